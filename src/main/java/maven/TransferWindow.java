/*
 * A movable, fixed-size window that shows whether a world transfer is allowed and lets the player
 * pick a destination and request it. update rebuilds the status line, the condition list and the
 * destination box from a network event. The confirm button is added only when the type allows a
 * transfer and no condition is flagged. Confirming opens a TransferConfirmDialog, whose Yes calls
 * back into sendGoRequest with the selected destination index.
 */
package maven;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.mmorpg.helmo.tools.LM;
import com.mmorpg.helmo.tools.QuickUi;

import java.util.HashMap;
import java.util.Map;

public final class TransferWindow extends GameEntity
{
	private Label statusLabel;
	private Table condTable;
	private TextButton confirmButton;
	/**
	 * Replaced on each update; the confirm listener reads it when clicked, so it uses the box from
	 * the latest update.
	 */
	SelectBox<String> destSelect;
	
	public TransferWindow()
	{
		super(LM.ui("transferWorldTitle"), 1f);
		this.setResizable(false);
		this.setBounds(0, 0, 800, 400);
		this.setMovable(true);
		QuickUi.addCloseButtonToWindow(this);    
		
		this.setColor(1f, 1f, 1f, 1f);
		
		Label infoLabel = new Label(LM.ui("descTransferWorldBody"), this.getSkin(), "default");
		infoLabel.setWrap(true);
		this.add(infoLabel).width(750f).left().padTop(15f).padBottom(15f);
		this.row();
		
		statusLabel = new Label("", this.getSkin(), "default");
		this.add(statusLabel).width(750f).left().padTop(15f).padBottom(15f);
		this.row();
		
		condTable = new Table(this.getSkin());
		this.add(condTable).width(750f).height(350f).padBottom(10f).padTop(10f);
		
		this.pack();
	}
	
	@Override
	public final void act(float delta)
	{
		super.act(delta);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * Returns without a player or an event. The transfer, opt and type keys must be present, and
	 * transfer must hold at least seven semicolon-separated fields, since indexes 1 to 6 are read
	 * and index 0 is ignored. For example, "x;0;0;1;0;0;0" marks condition 3 red and leaves out
	 * the confirm button.
	 */
	@Override
	public final void update(final NetEvent event)
	{
		if (GameContext.getInstance().getSession().getPlayer() == null || event == null)
			return;
		
		// The limit of -1 keeps trailing empty fields, so the field count does not shrink when the
		// last values are empty.
		String[] transfer = event.data.get("transfer").split("\\;", -1);
		String[] possible = event.data.get("opt").split("\\;", -1);
		
		String type = event.data.get("type");
		// Cleared by a blocking type or by any flagged condition; it decides whether the confirm
		// button is added at the end.
		boolean transferOk = true;
		
		// Only "0" and "1" allow a transfer; any other type, including an empty one, blocks it. The
		// status starts white each update, so a blocked one before leaves no red behind.
		statusLabel.setColor(Color.WHITE);
		if (type.equals("0"))
			statusLabel.setText(LM.ui("transferNormal"));
		else if (type.equals("1"))
			statusLabel.setText(LM.ui("transferExpress"));
		else
		{
			statusLabel.setText(LM.ui("transferBlock"));
			statusLabel.setColor(Color.RED);
			
			transferOk = false;
		}
		
		// The whole list is rebuilt on each update, so a confirm button from an earlier update
		// does not linger.
		condTable.clear();
		condTable.align(Align.top);
		
		// Each condition flagged "1" is shown in red and blocks the transfer
		Label transferCondLabel1 = new Label(LM.ui("transferCond1"), this.getSkin(), "small");
		if (transfer[1].equals("1"))
		{
			transferCondLabel1.setColor(Color.RED);
			transferOk = false;
		}
		else
			transferCondLabel1.setColor(Color.GREEN);
		
		condTable.add(transferCondLabel1).width(700f).left().padBottom(10f);
		condTable.row();
		
		Label transferCondLabel2 = new Label(LM.ui("transferCond2"), this.getSkin(), "small");
		if (transfer[2].equals("1"))
		{
			transferCondLabel2.setColor(Color.RED);
			transferOk = false;
		}
		else
			transferCondLabel2.setColor(Color.GREEN);
		
		condTable.add(transferCondLabel2).width(700f).left().padBottom(10f);
		condTable.row();
		
		Label transferCondLabel3 = new Label(LM.ui("transferCond3"), this.getSkin(), "small");
		if (transfer[3].equals("1"))
		{
			transferCondLabel3.setColor(Color.RED);
			transferOk = false;
		}
		else
			transferCondLabel3.setColor(Color.GREEN);
		
		condTable.add(transferCondLabel3).width(700f).left().padBottom(10f);
		condTable.row();
		
		Label transferCondLabel4 = new Label(LM.ui("transferCond4"), this.getSkin(), "small");
		if (transfer[4].equals("1"))
		{
			transferCondLabel4.setColor(Color.RED);
			transferOk = false;
		}
		else
			transferCondLabel4.setColor(Color.GREEN);
		
		condTable.add(transferCondLabel4).width(700f).left().padBottom(10f);
		condTable.row();
		
		Label transferCondLabel5 = new Label(LM.ui("transferCond5"), this.getSkin(), "small");
		if (transfer[5].equals("1"))
		{
			transferCondLabel5.setColor(Color.RED);
			transferOk = false;
		}
		else
			transferCondLabel5.setColor(Color.GREEN);
		
		condTable.add(transferCondLabel5).width(700f).left().padBottom(10f);
		condTable.row();
		
		Label transferCondLabel6 = new Label(LM.ui("transferCond6"), this.getSkin(), "small");
		if (transfer[6].equals("1"))
		{
			transferCondLabel6.setColor(Color.RED);
			transferOk = false;
		}
		else
			transferCondLabel6.setColor(Color.GREEN);
		
		// Only the last condition wraps; the others stay on one line within their 700 width.
		transferCondLabel6.setWrap(true);
		condTable.add(transferCondLabel6).width(700f).left().padBottom(15f);
		condTable.row();
		
		Label destLabel = new Label(LM.ui("destination") + ":", this.getSkin(), "small");
		condTable.add(destLabel).width(100f).left().padBottom(10f);
		condTable.row();
		
		// The items are the opt entries in order, so the selected index matches the entry's
		// position in opt.
		destSelect = new SelectBox<String>(GameContext.getInstance().getSkin());
		destSelect.setItems(possible);
		condTable.add(destSelect).width(200f).left().padBottom(8f);
		condTable.row();
		
		Label moreInfo = new Label(LM.ui("infoOkTransfer"), this.getSkin(), "small");
		moreInfo.setWrap(true);
		condTable.add(moreInfo).width(700f).left().padTop(15f).padBottom(10f);
		condTable.row();
		
		if (transferOk)
		{
			confirmButton = new TextButton(LM.ui("confirm"), this.getSkin());
			confirmButton.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
			    	// The destination is the selected index as text, so the third entry gives "2",
			    	// or "-1" when nothing is selected.
			    	TransferConfirmDialog dialog = new TransferConfirmDialog(TransferWindow.this, 
			    			LM.ui("goTravelTitle"), GameContext.getInstance().getSkin(), "dialog", "" + destSelect.getSelectedIndex());
			    	
					// On mobile the dialog is drawn at double scale; transform must be on for
					// setScale to take effect.
					if (GameContext.isMobile)
					{
						dialog.setTransform(true);
						dialog.setScale(2f);
					}
					
			    	Label messageLabel = new Label(LM.ui("goTravelMsg"), GameContext.getInstance().getSkin());
			    	messageLabel.setFontScale(1.5f);
			    	messageLabel.setWrap(true);
			    	messageLabel.setAlignment(Align.center);
			    	dialog.getContentTable().add(messageLabel).width(500f);
					
					QuickUi.addCloseButtonToWindow(dialog);
		    		// Yes passes true and No passes false to TransferConfirmDialog.result; Enter
		    		// and Escape also pass false, so only an explicit Yes sends the transfer.
		    		dialog.button(LM.ui("yes"), true);
		        	dialog.button(LM.ui("no"), false);
		        	dialog.key(Input.Keys.ENTER, false);
		        	dialog.key(Input.Keys.ESCAPE, false);
		        	dialog.show(getStage());
		        	
		        	super.clicked(event, x, y);
				}
			});
			
			condTable.add(confirmButton).width(150f).center();
		}
	}
	
	/**
	 * Sends a "go" action tagged with this window's id, with the destination under "slot";
	 * TransferConfirmDialog calls it after Yes.
	 */
	public final void sendGoRequest(String dest)
	{
		Map<String,String> actionData = new HashMap<String,String>();
		actionData.put("slot", dest);
		
		GameContext.getInstance().getNetwork().send(new ActionMessage(this.id, "go", actionData));
	}

	/**
	 * msg is looked up as a UI text key and shown in an error window titled Notice on this
	 * window's stage.
	 */
	@Override
	public final void setMsg(String msg)
	{
		QuickUi.showErrorWindow("Notice", LM.ui(msg), this.getStage());
	}
}
