package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.mmorpg.helmo.tools.Hots;
import com.mmorpg.helmo.tools.Prefs;
import com.mmorpg.helmo.tools.StaticTools;

import java.util.HashMap;

/**
 * Holds 18 hotkey slots in a 6-column grid. At zoom 1 the slots are 96 px and the grid starts 612
 * px from the right edge. Row 0 sits at y 210 and row 2 at y 18, so the grid occupies the
 * bottom-right corner.
 */
public final class HotkeyBar implements HotSlot.Listener {

	/**
	 * Referencia hacia el objeto principal de la pantalla de juego, que
	 * contiene informacion del player en el juego y algunos datos que di
	 * importancia en este mismo.
	 */
	private GameScreen hud;

	/**
	 * Slots de la parilla de hostkeys. (actions).
	 *
	 */
	private HotSlot[] slots;

	/**
	 * Teclas de cada hotkey que cliquean acciones. (teclado).
	 *
	 */
	private int[] slotKeys = null;

	/**
	 * Slot seleccionado que espera un objetivo.
	 *
	 */
	private int selectedSlot = -1;

	/**
	 * Hotkeys que el usuario ha asignado a la grilla.
	 *
	 */
	private Hots[] hotkeys = null;

	/**
	 * Instance de las preferencias del usuario (settings).
	 */
	private Prefs prefs;

	/**
	 * Para saber si la configuracion inicial de la hotkey bar
	 * ya se inicializo completamente.
	 */
	private boolean initialized = false;

	/**
	 * Ancho predeterminado para la imagen de la grilla de hotkeys.
	 */
	private int baseWidth = 612;

	/**
	 * Alto predteterminado para la imagen de la grilla de hotkeys.
	 */
	private int baseHeight = 306;

	/**
	 * Ancho actual de la grilla de hotkeys en pantalla.
	 */
	private int slotsWidth;

	/**
	 * Alto actual de la grilla de hotkeys en pantalla.
	 */
	private int slotsHeight;

	/**
	 * Ancho del panel que cubre la grilla de hotkeys.
	 */
	private int panelWidth = 520;

	/**
	 * Separacion normal entre los slots de la hotkeybar
	 */
	private int padding = 30;

	/**
	 * Identificador del tipo de accion a realizar con el slot
	 * seleccionado.
	 */
	private String pendingType = "";

	private String pendingAction = "";

	/**
	 * Data que se le pasara al servidor dependiendo de la accion.
	 */
	private HashMap<String, String> requestData = new HashMap<>();
	private HashMap<String, String> pendingData = new HashMap<>();

	private NetEvent savedState;

	private long lastUpdate = 0L;

	boolean editMode = false;

	public HotkeyBar(GameScreen hud) {
		this.hud = hud;
		this.prefs = GameContext.getInstance().getSettings();
		// The persisted hotkey and key arrays must both hold exactly 18 entries to match these
		// slots.
		this.slots = new HotSlot[18];

		float scale = prefs.getZoomUi();

		// Mobile adds 0.2 to the zoom. Zoom 1 becomes 1.2, which gives a grid 734 px wide and 115
		// px slots.
		if (GameContext.mobileUi)
			scale += 0.2f;

		slotsWidth = (int) (baseWidth * scale);
		slotsHeight = (int) (baseHeight * scale);

		panelWidth = slotsWidth + 2;
		padding = 10;
	}

	/**
	 * Runs once. When the stored data is unreadable or not 18 entries long, a default set is
	 * written back to the prefs and parsed again.
	 */
	public final void loadSlots() {

		if (initialized)
			return;

		try {

			prefs.loadHotkeyByCharacter(this.hud.getSession().getPlayer().getName());

			hotkeys = StaticTools.getJson().fromJson(Hots[].class, prefs.getHotkey());

			if (hotkeys.length != slots.length) {

				prefs.setHotkey(hud.getSession().getPlayer().getName(),
						"[{id:thigh,type:1,x:-1,y:-1,group:consumable},{id:small_mana_potion,type:1,x:-1,y:-1,group:consumable},{id:small_health_potion,type:1,x:-1,y:-1,group:consumable},{id:light_healing,type:2,x:-1,y:-1,group:healing},null,null,null,null,null,null,null,null,null,null,null,null,null,null]");

				hotkeys = StaticTools.getJson().fromJson(Hots[].class, prefs.getHotkey());

			}

		} catch (Exception e) {

			prefs.setHotkey(this.hud.getSession().getPlayer().getName(),
					"[{id:thigh,type:1,x:-1,y:-1,group:consumable},{id:small_mana_potion,type:1,x:-1,y:-1,group:consumable},{id:small_health_potion,type:1,x:-1,y:-1,group:consumable},{id:light_healing,type:2,x:-1,y:-1,group:healing},null,null,null,null,null,null,null,null,null,null,null,null,null,null]");

			hotkeys = StaticTools.getJson().fromJson(Hots[].class, prefs.getHotkey());
		}

		try {

			// A key of -1 means the slot has no key bound.
			slotKeys = StaticTools.getJson().fromJson(int[].class, prefs.getSlotkeys());

			if (slotKeys.length != slots.length) {
				prefs.setSlotkeys(this.hud.getSession().getPlayer().getName(),
						"[-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1]");
				slotKeys = StaticTools.getJson().fromJson(int[].class, prefs.getSlotkeys());
			}

		} catch (Exception e) {
			prefs.setSlotkeys(this.hud.getSession().getPlayer().getName(),
					"[-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1]");
			slotKeys = StaticTools.getJson().fromJson(int[].class, prefs.getSlotkeys());
		}

		int col = 0;
		int row = 0;
		for (int i = 0; i < slots.length; i++) {

			HotSlot slot = new HotSlot(hotkeys[i], i, this);

			slot.setBounds(0, 0, slotSize(), slotSize());
			slot.setPosition(Gdx.graphics.getWidth() - (slotsWidth - (col * slotSize())),
					slotsHeight - (row * slotSize()) - slotSize());

			if (slotKeys[i] >= 0) {
				slot.setKeyLabel(Input.Keys.toString(slotKeys[i]));
			}

			slot.refresh();
			slot.addListener(new DragListener() {
				@Override
				public final void touchDragged(InputEvent event, float x, float y, int pointer) {

					// Dragging only works in edit mode. It unlocks the slot so that saveSlots
					// keeps its custom position.
					if (editMode) {

						slot.setLocked(false);

						slot.moveBy(x - slot.getWidth() / 2f, y - slot.getHeight() / 2f);

						slot.refresh();
					}
				}

			});

			hud.getStage().addActor(slot);

			slots[i] = slot;

			col++;

			if (col >= 6) {
				col = 0;
				row++;
			}

		}

		// Passing false keeps the positions the player saved.
		layout(false);

		initialized = true;

		// Replays an inventory event that arrived before the slots existed.
		if (savedState != null) {
			restore(savedState);
		}

	}

	public final void saveSlots() {

		try {

			Hots[] saved = new Hots[slots.length];

			for (int i = 0; i < slots.length; i++) {

				if (slots[i] != null) {
					saved[i] = slots[i].getHots();

					if (saved[i] != null) {

						// Locked slots are saved with x and y set to -1, which makes layout put
						// them back on the grid.
						if (!slots[i].isLocked()) {
							saved[i].x = slots[i].getX();
							saved[i].y = slots[i].getY();
						} else {
							saved[i].x = -1f;
							saved[i].y = -1f;
						}

					}

				} else {
					saved[i] = null;
				}

			}

			String json = StaticTools.getJson().toJson(saved);

			prefs.setHotkey(hud.getSession().getPlayer().getName(), json);

			prefs.setSlotkeys(hud.getSession().getPlayer().getName(), StaticTools.getJson().toJson(slotKeys));

			this.hotkeys = saved;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final String getPendingAction() {
		return pendingAction;
	}

	/**
	 * The index must be 0..17. An existing Hots is reused and its args are reset to "".
	 */
	public final void setSlot(String id, int type, int index, String group, boolean arg, String use) {

		if (slots[index].getHots() != null) {

			slots[index].getHots().id = id;
			slots[index].getHots().type = type;
			slots[index].getHots().group = group;
			slots[index].getHots().arg = arg;
			slots[index].getHots().args = "";
			slots[index].getHots().use = use;

		} else {

			Hots hots = new Hots(id, type, group);
			hots.arg = arg;
			hots.use = use;

			slots[index].setHots(hots);
		}

	}

	public final int findEmptySlot() {

		for (int i = 0; i < slots.length; i++) {
			if (slots[i].getHots() == null) {
				return i;
			}
		}

		// A full bar also returns 0, the same result as an empty slot 0.
		return 0;
	}

	public final HotSlot[] getSlots() {
		return slots;
	}

	public final Hots[] getHotkeys() {
		return hotkeys;
	}

	public final int[] getSlotKeys() {
		return slotKeys;
	}

	/**
	 * Permite ejecutar una acción que posteriormente se aplicará sobre una
	 * entidad, el objeto, la acción a realizar y otros datos se almacenan y
	 * o prepara el mouse para injectarle los datos para objetos, jugadores,
	 * etc ...
	 */
	@Override
	public final void onSlotUsed(int index, Hots slotData) {

		// Slots cannot be used while they are being rearranged.
		if (this.editMode) {
			return;
		}

		// evitar multiples clicks en lapsos de 400 milisegundos
		if (slotData != null) {
			if (System.currentTimeMillis() - slotData.lastCliked < 400) {
				return;
			} else {
				slotData.lastCliked = System.currentTimeMillis();
			}
		}

		// determina si el objeto que se esta usando solicita un targeter.
		boolean cursor = false;
		pendingType = "item";

		// Using the slot that is already waiting for a target cancels it and restores the arrow
		// cursor.
		if (selectedSlot == index) {

			pendingData.clear();
			pendingAction = "";

			slots[selectedSlot].pressed = false;
			selectedSlot = -1;
			Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);

			return;
		}

		if (slotData != null) {

			if (slotData.type == 1) {

				requestData.put("item", "" + slotData.id);
				requestData.put("use", "" + slotData.use);
				ItemType type = ItemType.getItemTypeById(slotData.id);

				if (type != null && type.clickUse) {

					// An item that needs a target arms the crosshair and waits for useAt. All
					// other items are sent at once.
					if (slotData.use.equals("2") || !type.hotConfig) {

						cursor = true;
						// The item goes with the target in pendingData, so the next request does
						// not carry it.
						requestData.clear();
						pendingAction = "item";
						pendingData.put("item", "" + slotData.id);
						pendingData.put("use", "" + slotData.use);

						if (selectedSlot >= 0) {
							slots[selectedSlot].pressed = false;
						}

						selectedSlot = index;
						slots[index].pressed = true;

						// eliminar el cursor anterior y establecerle el respectivo según el tipo de
						// historia.
						Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Crosshair);
					}
				}

			} else if (slotData.type == 2) {

				// Spells are sent with the player's current facing direction.
				pendingType = "spell";

				requestData.put("spell", "" + slotData.id);
				requestData.put("args", "" + slotData.args);

				requestData.put("dir", "" + GameContext.getInstance().getWorld().getPlayer().getFacing().direction.ordinal());

			} else if (slotData.type == 3) {

				// enviar un mensaje de chat.
				if (!slotData.args.equals("")) {
					GameContext.getInstance().getNetwork().send(new ChatMessage(slotData.args, "global"));
				}

				return;
			}

			if (!cursor) {

				// enviar a ejecutar la accion.
				GameContext.getInstance().getNetwork().send(new ActionRequest(pendingType, requestData));

				// limpiar la data.
				requestData.clear();
				pendingType = "";

				// The crosshair stays while another slot is still waiting for a target.
				if (selectedSlot == -1) {
					Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
				}

			}

		}

	}

	public final void useAt(int wx, int wy) {

		if (selectedSlot >= 0) {

			// If the armed slot is cooling down, the selection and crosshair are kept and nothing
			// is sent.
			if (slots[selectedSlot].isCoolingDown())
				return;

			slots[selectedSlot].pressed = false;
		}

		this.pendingData.put("x", "" + wx);
		this.pendingData.put("y", "" + wy);
		GameContext.getInstance().getNetwork().send(new ActionRequest(pendingAction, pendingData));

		this.pendingData.clear();
		this.pendingAction = "";
		selectedSlot = -1;

		// eliminar el cursor anterior y establecerle el respectivo según el tipo de
		// historia.
		Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
	}

	@Override
	public final void openSlotEditor(int index, Hots slotData) {

		if (GameContext.getInstance().isModalOpen()) {
			return;
		}

		SlotEditorDialog dlg = new SlotEditorDialog(hud, index, slotData);
		dlg.centerOnScreen();

		hud.getStage().addActor(dlg);

	}

	public final void restore(NetEvent event) {

		try {

			// The event is stored first, so loadSlots can replay it after initialisation.
			this.savedState = event;

			if (!initialized)
				return;

			var stored = StaticTools.getJson().fromJson(ItemQuantity[].class, event.data.get("0"));

			// Every quantity is zeroed first, so an item missing from the list (or an empty list)
			// shows none.
			for (int j = 0; j < slots.length; j++) {
				if (slots[j] != null && slots[j].getHots() != null) {
					slots[j].getHots().quantity = 0;
				}
			}

			for (int i = 0; i < stored.length; i++) {

				for (int j = 0; j < slots.length; j++) {

					if (slots[j] != null && slots[j].getHots() != null) {

						if (slots[j].getHots().id.equals(stored[i].name)) {
							slots[j].getHots().quantity = stored[i].value;
						}

					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void consumeItem(String name) {

		for (int i = 0; i < slots.length; i++) {

			if (slots[i] != null && slots[i].getHots() != null) {

				if (slots[i].getHots().id.equals(name)) {
					slots[i].getHots().quantity--;
				}

				// Counts never go below zero.
				if (slots[i].getHots().quantity < 0) {
					slots[i].getHots().quantity = 0;
				}
			}

		}
	}

	/**
	 * Passing true forces every slot back onto the grid and locks it. Any exception is swallowed,
	 * which leaves the remaining slots unplaced.
	 */
	public final void layout(boolean standard) {

		try {

			float scale = prefs.getZoomUi();

			if (GameContext.mobileUi)
				scale += 0.2f;

			// Recalcular dimensiones base actuales usando el zoom de UI
			slotsWidth = (int) (baseWidth * scale);
			slotsHeight = (int) (baseHeight * scale);
			panelWidth = slotsWidth + 2;
			padding = 10;

			int col = 0;
			int row = 0;

			// (Re)posicionar slots con los nuevos tamaños/paddings
			for (int i = 0; i < slots.length; i++) {

				HotSlot slot = slots[i];

				// setBounds moves the slot to 0,0, so the moveBy that follows acts as an absolute
				// position.
				slot.setBounds(0, 0, slotSize(), slotSize());

				if (standard || slot.getHots() == null || slot.getHots().x == -1) {

					slot.moveBy(Gdx.graphics.getWidth() - (slotsWidth - (col * slotSize())),
							slotsHeight - (row * slotSize()) - slotSize());
					slot.setLocked(true);
				} else {
					slot.moveBy(slot.getHots().x, slot.getHots().y);
					slot.setLocked(false);
				}

				slot.refresh();

				col++;

				if (col >= 6) {
					col = 0;
					row++;
				}

			}

		} catch (Exception e) {
		}
	}

	/**
	 * A slot is 96 px times the zoom, so zoom 1.5 gives 144 px.
	 */
	private int slotSize() {

		float scale = prefs.getZoomUi();

		if (GameContext.mobileUi)
			scale += 0.2f;

		return (int) (96 * scale);
	}

	/**
	 * Each slot's cooldown comes from its item id first, then its group, then "all", and finally
	 * "clean", which ticks the cooldown down. A value that fails to parse stops all the slots
	 * after it.
	 */
	public final void applyCooldowns(NetEvent event) {

		try {

			String cdnall = event.data.get("all");
			String clean = event.data.get("clean");

			for (int i = 0; i < slots.length; i++) {

				if (slots[i] != null && slots[i].getHots() != null) {

					String cdn_item = event.data.get(slots[i].getHots().id);
					String cdn_group = event.data.get(slots[i].getHots().group);

					if (cdn_item != null) {

						float cdn = Float.parseFloat(cdn_item);
						slots[i].setCooldown(cdn, false);
						slots[i].setCooldownStart(GameContext.getServerTime());

					} else if (cdn_group != null) {

						float cdn = Float.parseFloat(cdn_group);

						// A group cooldown only replaces a shorter one.
						if (slots[i].getCooldown() < cdn) {
							slots[i].setCooldown(cdn, true);
							slots[i].setCooldownStart(GameContext.getServerTime());
						}

					} else if (cdnall != null) {

						float cdn = Float.parseFloat(cdnall);
						slots[i].setCooldown(cdn, false);
						slots[i].setCooldownStart(GameContext.getServerTime());

					} else if (clean != null) {

						float cdn = Float.parseFloat(clean);
						slots[i].tickCooldown(cdn);

					}

				}

			}

		} catch (Exception e) {
		}

	}

	/**
	 * Discards custom positions and saves the grid layout.
	 */
	public final void refresh() {
		layout(true);
		saveSlots();
	}

	/**
	 * Trigger slot action by key.
	 */
	public final boolean triggerHotkey(int keycode) {

		// Locked input leaves the key unconsumed.
		if (GameContext.inputLocked) {
			return false;
		}

		for (int i = 0; i < slots.length; i++) {

			if (slots[i] != null && slotKeys[i] >= 0) {

				if (slotKeys[i] == keycode) {

					if (slots[i].getHots() != null) {
						// Resets the 400 ms click guard so key presses are never swallowed by it.
						slots[i].getHots().lastCliked = 0L;
					}

					var listeners = slots[i].getListeners();
					for (int j = 0; j < listeners.size; j++) {
						// Only the first ClickListener fires, and it gets a null event.
						if (listeners.get(j) instanceof ClickListener) {
							((ClickListener) listeners.get(j)).clicked(null, 0, 0);
							return true;
						}
					}
					// The key is consumed even when the slot has no click listener.
					return true;
				}
			}
		}

		return false;
	}

	public final void toggleEditMode() {

		editMode = !editMode;

		for (int i = 0; i < slots.length; i++) {
			HotSlot slot = slots[i];
			slot.setEditMode(editMode);
		}

		// when turning off edit mode, persist any changes immediately
		if (!editMode) {
			saveSlots();
		}
	}
}
