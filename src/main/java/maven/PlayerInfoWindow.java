/*
 * Shows a player's profile, built from the key-value data of a NetEvent passed to update. The
 * constructor lays out a scrolling content table and a bottom status table. Each update clears and
 * refills the content with the name line, optional guild line, outfit preview and a row of action
 * buttons. Each button sends an ActionMessage tagged with this window's id, an action key and
 * arguments. The buttons shown depend on whether the profile's name matches the logged-in user and
 * on flags in the data. setMsg replaces the bottom table's text.
 */
package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.mmorpg.helmo.tools.LM;
import com.mmorpg.helmo.tools.QuickUi;

import java.util.HashMap;

public final class PlayerInfoWindow extends GameEntity {

 	/**
 	 * Holds everything update draws; it is cleared on every update, so stale buttons never pile
 	 * up.
 	 */
 	private Table contentTable;
	private Table bottomTable;
	private ScrollPane scroll;
	
	private TextButton tradeButton;
	private TextButton partyButton;
	private TextButton declinePartyButton;
	private TextButton friendButton;

	private int selectedIndex = -1;
	private String shopMode = "sell";
	
	private OutfitView outfitView;

 	// Current player data
 	private NetEvent player = null;
 
 	/**
 	 * Builds a 600x400 scroll pane over the content table, with a 600x50 status strip below it.
 	 */
 	public PlayerInfoWindow() {
 		super("Player", 1.0f);
 		this.setResizable(false);
 		this.setBounds(0, 0, Gdx.graphics.getHeight(), Gdx.graphics.getWidth());
 
 		this.setMovable(true);
 
 		QuickUi.addCloseButtonToWindow(this);
 
 		contentTable = new Table(getSkin());
 
 		scroll = new ScrollPane(contentTable, getSkin());
 		scroll.setFadeScrollBars(false);
 		add(scroll).width(600).height(400);
 
 		contentTable.setBackground(new NinePatchDrawable(getSkin().getPatch("default-pane")));
 
 		row();
		
		
		bottomTable = new Table(getSkin());
 
 		add(bottomTable).pad(5).width(600).height(50);
 
 		bottomTable.setBackground(new NinePatchDrawable(getSkin().getPatch("default-pane")));
 
 		pack();
 	}
 
 	@Override
 	public void act(float delta) {
 		super.act(delta);
 	}
 
 	@Override
 	public void draw (Batch batch, float parentAlpha) {
 		super.draw(batch, parentAlpha);
 	}
 
 	@Override
 	public void update(final NetEvent pl) {
 		player = pl;
 		// Drops the previous player's widgets before rebuilding.
 		contentTable.clear();
 		
 		// The bracketed colour tag tints the promotion and vocation part of the line.
 		Label msg = new Label(pl.data.get("name") + " Lv. " + pl.data.get("level") + " - [#FFD700]" + pl.data.get("promo") + " " + pl.data.get("vocation") , getSkin(), "default");
 
 		// With a guild, the large bottom gap moves from the name line to the guild line below it.
 		if(!pl.data.get("guild").equals("")) {
			contentTable.add(msg).center();
			contentTable.row();
 
 			// The guild field is split on '|'; the fourth element is shown before "of the" and the
 			// second before "guild!".
 			String[] guild = pl.data.get("guild").split("\\|");
 			Label guildName = new Label("[#FF6700]" + guild[3] + " of the " + guild[1] + " guild!" , getSkin(), "default");
 			contentTable.add(guildName).center().padBottom(90);
 			contentTable.row();
 		}
 		else {
 			contentTable.add(msg).center().padBottom(90);
 			contentTable.row();
 		}
		
				
		// The preview is built from the viewed player's outfit string together with the local
		// player's current outfit.
		outfitView = new OutfitView(new Item[10], true, pl.data.get("outfit"), GameContext.getInstance().getWorld().getPlayer().getOutfit());
		contentTable.add(outfitView).width(150).height(150).center().padBottom(5);
 
 		contentTable.row();
 
 
 
		Table tb = new Table(getSkin());

		// Captured as finals so the click listeners below can use them after update returns.
		final String id = this.getId();
		final String name = pl.data.get("name");
		
		// Shown for every profile; it asks the server for the friend list and also passes the
		// viewed name.
		TextButton button = new TextButton(LM.ui("friends"), getSkin());
		button.addListener(new ClickListener() {
		@Override
		public void clicked(InputEvent e, float x, float y) {
			String key = "friends";
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("friendAction", "list");
			args.put("friendInvited", name);
			
			GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));
			
			super.clicked(e, x, y);
			}
		});
		tb.add(button).pad(2);
				
		button = new TextButton(LM.ui("guild"), getSkin());
					button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				String key = "guild";
				HashMap<String, String> args = new HashMap<String, String>();
				args.put("guildAction", "list");
					
				GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));
						
				super.clicked(e, x, y);
			}
		});
			
 		tb.add(button).pad(2);
    		
 		// Chat, friend and trade-invite buttons only appear for other players; the comparison
 		// ignores case.
 		if(!name.equalsIgnoreCase(GameContext.getInstance().getUser().getName())) {
 			button = new TextButton(LM.ui("chat"), getSkin());
 			button.addListener(new ClickListener() {
 				@Override
 				public void clicked(InputEvent event, float x, float y) {
					// Assumes the current screen is a ChatWindow; the profile window closes once
					// the private chat opens.
					ChatWindow ch = (ChatWindow)GameContext.getInstance().getScreens().getScreen();
					ch.getPrivateChat().openPrivate(name);
					
					PlayerInfoWindow.this.remove();
  					super.clicked(event, x, y);
  				}
 			});
 			
 			tb.add(button).pad(2);
 		
    		}
 		
		if(!name.equalsIgnoreCase(GameContext.getInstance().getUser().getName())) {
			// A friend flag of "0" offers adding; any other value offers removing.
			if(pl.data.get("friend").equals("0")) {
				friendButton = new TextButton(LM.ui("addFriend"), getSkin());
				friendButton.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent e, float x, float y) {
						String key = "friends";
						HashMap<String, String> args = new HashMap<String, String>();
						args.put("friendAction", "add");
						args.put("friendInvited", name);
		
						GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));
		
						super.clicked(e, x, y);
					}
				});
			}
			else {
				friendButton = new TextButton(LM.ui("removeFriend"), getSkin());
				friendButton.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent e, float x, float y) {
						String key = "friends";
						HashMap<String, String> args = new HashMap<String, String>();
						args.put("friendAction", "remove");
						args.put("friendInvited", name);
		
						GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));
		
						super.clicked(e, x, y);
					}
				});
			}
			
			tb.add(friendButton).pad(2);
		}

 		// On one's own profile, a pending party invite gives accept and decline buttons. Otherwise
 		// membership gives a leave button, and with neither flag no party button appears.
 		if(name.equalsIgnoreCase(GameContext.getInstance().getUser().getName())) {
 			if(pl.data.get("invited").equals("1")) {
 				partyButton = new TextButton(LM.ui("acceptParty"), getSkin());
 				partyButton.addListener(new ClickListener() {
 					@Override
 					public void clicked(InputEvent e, float x, float y) {
						String key = "party";
						HashMap<String, String> args = new HashMap<String, String>();
						args.put("partyAction", "accept"); 

						GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));

 						super.clicked(e, x, y);
 					}
 				});
 				tb.add(partyButton).pad(2);

				declinePartyButton = new TextButton(LM.ui("declineParty"), getSkin());
				declinePartyButton.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent e, float x, float y) {
						String key = "party";
						HashMap<String, String> args = new HashMap<String, String>();
						args.put("partyAction", "decline");

						GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));

						super.clicked(e, x, y);
					}
				});

				tb.add(declinePartyButton).pad(2);

 			}
			else if(pl.data.get("inparty").equals("1")) {
				partyButton = new TextButton(LM.ui("leaveParty"), getSkin());
				partyButton.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent e, float x, float y) {
						String key = "party";
						HashMap<String, String> args = new HashMap<String, String>();
						args.put("partyAction", "leave");

						GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));

						super.clicked(e, x, y);
					}
				});
				tb.add(partyButton).pad(2);
			}
 		} else {
			// On another player's profile an invite button is always offered, naming that player.
			partyButton = new TextButton(LM.ui("inviteParty"), getSkin());
			partyButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent e, float x, float y) {
					String key = "party";
					HashMap<String, String> args = new HashMap<String, String>();
					args.put("partyAction", "invite");
					args.put("partyInvited", name);

					GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));

					super.clicked(e, x, y);
				}
			});
			tb.add(partyButton).pad(2);
		}
		
		// On one's own profile a trade button appears only while a trade invite is pending, and it
		// accepts it.
		if(name.equalsIgnoreCase(GameContext.getInstance().getUser().getName())) {
			if(pl.data.get("invitedTrade").equals("1")) {
				tradeButton = new TextButton("Open Trade", getSkin());
				tradeButton.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent e, float x, float y) {
						String key = "trade";
						HashMap<String, String> args = new HashMap<String, String>();
						args.put("tradeAction", "accept"); 
		
						GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));
					
						super.clicked(e, x, y);
					}
				});
				tb.add(tradeButton).pad(2);
			}
		} else {
			tradeButton = new TextButton(LM.ui("trade"), getSkin());
			tradeButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent e, float x, float y) {
					String key = "trade";
					HashMap<String, String> args = new HashMap<String, String>();
					args.put("tradeAction", "invite"); 
					args.put("tradeInvited", name);
	
					GameContext.getInstance().getNetwork().send(new ActionMessage(id, key, args));
				
					super.clicked(e, x, y);
				}
			});
			tb.add(tradeButton).pad(2);
		}
		
		// The button row goes last, under the outfit preview.
		contentTable.add(tb).padTop(40);
 		
		
 	}
    
 	@Override
 	public void setMsg(String msg) {
 		// Only one status message is shown at a time; each call replaces the last.
 		bottomTable.clear();
 		Label lb = new Label(LM.processMessageString(msg), getSkin());
		bottomTable.add(lb);
 	}
}
