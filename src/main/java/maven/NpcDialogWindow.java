package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.mmorpg.helmo.tools.LM;
import com.mmorpg.helmo.tools.npcdialogs.NpcDialog;

import java.util.ArrayList;

/**
 * Dialog that types its text out one character at a time. It either plays a list of messages or,
 * when usesId is set, shows one looked-up dialog with choice buttons.
 */
public final class NpcDialogWindow extends GameWindow {

	private Label textLabel;
	private ArrayList<String> messageList;
	// Typewriter effect vars
	private float elapsed = 0;
	private int messageIndex = -1;
	private String text;
	private int charIndex = 0;
	private boolean finished = false;
	private boolean interruptable = false;
	private boolean usesId = false;
	private ArrayList<String> choices;
	private ArrayList<String> messages;

	public NpcDialogWindow(String title, DialogData dialogData) {
		super(title, GameContext.getInstance().getSkin(), 0.5f);

		this.setMovable(false);

		this.setBounds(getX(), getY(), 400f, 150);

		usesId = dialogData.usesId;
		if(usesId) {
			NpcDialog dialog = GameContext.getInstance().getDialogs().getNpcDialogById(dialogData.prefix, dialogData.name);
			text = LM.processMessageString(dialog.message);
			// choices and messages are paired by index. messages.get(i) is what choice i sends.
			choices = dialog.choices;
			messages = dialogData.messages;
		}
		else {
			messageList = dialogData.messages;
			setName(dialogData.name);
			nextMessage();
		}

		interruptable = dialogData.interruptable;

		textLabel = new Label("", getSkin(), "small");
		textLabel.setWrap(true);
		textLabel.setAlignment(Align.left);

		add(textLabel).width(380f).pad(10);
		resizeToContent();

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				// A click on a choice button is that button's alone, so it does not advance too.
				if (e.getTarget().firstAscendant(TextButton.class) == null) {
					advance();
				}
				super.clicked(e, x, y);
			}
		});

		this.pack();
	}

	@Override
	public void pack() {
		super.pack();
		// Every pack pins the window at y 20, 400 wide and at least 150 high.
		setY(20);
		this.setBounds(getX(), getY(), 400f, Math.max(getHeight(), 150));
	}

	private void advance() {
		if (!finished) {
			finishTyping();
		}
		else {
			if(!usesId) {
				nextMessage();
				return;
			}

			// we should either send the single result to id, or quit.
			if(messages.size()>0){
				if(messages.size()==1){
					GameContext.getInstance().getNetwork().send(new NpcChoiceMessage(messages.get(0)));
				}
			} else {
				remove();
			}

		}
	}

	@Override
	public void act(float delta) {
		if (!finished) {
			elapsed += delta;
			float CHAR_TIME = 0.03f;
			if (elapsed >= CHAR_TIME) {
				// Subtracting keeps the leftover time, but at most one character is revealed per
				// frame.
				elapsed -= CHAR_TIME;
				charIndex++;

				// Skip markup tags in brackets; a tag left open runs to the end of the text
				if (text.charAt(charIndex - 1) == '[') {
					while (charIndex < text.length() && text.charAt(charIndex - 1) != ']') {
						charIndex++;
					}
				}

				textLabel.setText(text.substring(0, charIndex));
				resizeToContent();
				if (charIndex >= text.length()) {
					finishTyping();
				}
			}
		}

		// Z or X advances message
		if (Gdx.input.isKeyJustPressed(Input.Keys.Z) || Gdx.input.isKeyJustPressed(Input.Keys.X)) {
			advance();
		}
		super.act(delta);
	}

	private void finishTyping() {
		finished = true;
		charIndex = text.length();

		textLabel.setText(text.substring(0, charIndex));

		if(usesId){
			if(choices!=null && choices.size()>0){

				// Number of cells before the buttons are added. cellCount tracks the index of each
				// newly added button cell.
				int cellCount = getCells().size;

				row();

				for(int i=0; i<choices.size();i++){
					final String choice = messages.get(i);
					TextButton b = new TextButton(choices.get(i),getSkin());
					b.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							// An empty paired message closes the window instead of sending a
							// choice.
							if(choice.equals("")){
								remove();
							}
							else{
								GameContext.getInstance().getNetwork().send(new NpcChoiceMessage(choice));
							}
							super.clicked(event, x, y);
						}
					});

					this.add(b).left().pad(2);
					cellCount++;
					// Let the new cell expand horizontally
					getCells().get(cellCount - 1).expand(true, false);

					row();
				}
			}
		}

		resizeToContent();
	}

	private void resizeToContent() {
		this.pack();
		// Keeps 400x150 as the minimum size.
		if (getHeight() <= 150) {
			this.setBounds(getX(), getY(), 400f, 150);
		}
	}

	private void nextMessage() {
		charIndex = 0;
		finished = false;
		messageIndex++;

		// Going past the last message closes the window.
		if (messageIndex >= messageList.size()) {
			remove();
		} else {
			text = LM.processMessageString(messageList.get(messageIndex));
			// The label does not exist yet on the first call from the constructor
			if (textLabel != null) {
				textLabel.setText(text.substring(0, charIndex));
				resizeToContent();
			}
		}
	}
}
