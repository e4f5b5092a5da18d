package com.mmorpg.helmo.tools;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import maven.GameContext;

/**
 * Small helpers for the scene2d windows.
 */
public final class QuickUi {

	/** Shows a dialog with the text and an OK button on the stage. */
	public static void showErrorWindow(String title, String text, Stage stage) {
		Dialog dialog = new Dialog(title, GameContext.getInstance().getSkin());
		dialog.text(text);
		dialog.button(LM.ui("ok"));
		dialog.show(stage);
	}

	/** Adds an X button to the window's title bar; a click on it removes the window. */
	public static void addCloseButtonToWindow(final Window window) {
		TextButton close = new TextButton("X", GameContext.getInstance().getSkin());
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				window.remove();
			}
		});
		window.getTitleTable().add(close);
	}
}
