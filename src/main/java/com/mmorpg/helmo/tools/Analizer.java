package com.mmorpg.helmo.tools;

import java.util.Locale;

import maven.Avatar;

/**
 * Experience per hour, counted from the first call.
 */
public final class Analizer {

	private long startTime;

	private long startExp;

	/** The experience per hour since the first call, as "XP/H: 1,234". */
	public String getInfo(Avatar avatar) {
		long now = System.currentTimeMillis();
		if (startTime == 0) {
			startTime = now;
			startExp = avatar.getExp();
		}
		long elapsed = now - startTime;
		long perHour = elapsed > 0 ? (avatar.getExp() - startExp) * 3600000L / elapsed : 0;
		return LM.ui("expHour") + ": " + String.format(Locale.ENGLISH, "%,d", perHour);
	}
}
