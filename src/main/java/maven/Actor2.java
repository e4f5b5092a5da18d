/*
 * Builds a server-driven window whose kind picks its single panel: "hunt" makes a HuntStatsPanel,
 * and any other kind makes an AssistantWindow. Each server update goes to whichever panel exists.
 * A message has its {key} texts filled in and is shown as a notice dialog on the window's stage.
 */
package maven;

import com.mmorpg.helmo.tools.LM;
import com.mmorpg.helmo.tools.QuickUi;

/**
 * Window holding one panel: the assistant settings ("assistant") or the hunt statistics ("hunt").
 */
public final class Actor2 extends GameEntity {

	private AssistantWindow assistant;

	private HuntStatsPanel hunt;

	public Actor2(String kind) {
		super(LM.ui(kind.equals("hunt") ? "huntTitle" : "assistantTitle"), 1f);

		QuickUi.addCloseButtonToWindow(this);

		if (kind.equals("hunt")) {
			hunt = new HuntStatsPanel(this, getSkin());
			add(hunt);
		} else {
			assistant = new AssistantWindow(this, getSkin());
			add(assistant);
		}

		pack();
	}

	@Override
	public final void update(NetEvent event) {
		if (hunt != null)
			hunt.updateSession(event);
		else
			assistant.load(event);
	}

	@Override
	public final void setMsg(String msg) {
		QuickUi.showErrorWindow(LM.ui("notice"), LM.processMessageString(msg), getStage());
	}
}
