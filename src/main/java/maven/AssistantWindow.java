/*
 * Builds a settings panel with three 0 to 100 percent sliders, a target-on-spell check box and
 * three rows of selectable option boxes, and sends the chosen settings to the server. load reads
 * the option lists and stored settings from a network event, sets the controls and rebuilds each
 * option row. The slider listeners and onOptionSelected then write straight into the shared
 * settings object, and save turns it into JSON and sends it. settings is null until load runs, so
 * load must come before any slider change, selection or save.
 */
package maven;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.mmorpg.helmo.tools.LM;
import com.mmorpg.helmo.tools.StaticTools;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

public final class AssistantWindow extends Table implements OptionBox.Listener
{
	private final Skin skin;
	private final GameEntity owner;
	/**
	 * Inner table that sits inside the scroll pane; each slider row, its option row, the check box
	 * and the confirm button are stacked in it, one per row.
	 */
	private final Table optionsTable;
	
	private OptionBox[] healthOptions;
	private OptionBox[] manaOptions;
	/**
	 * Set by fillOptions on each load; onOptionSelected walks these arrays so that one box per row
	 * stays selected.
	 */
	private OptionBox[] spellHealOptions;
	
	private Slider healthSlider;
	private Slider manaSlider;
	private Slider spellHealSlider;
	
	private Label healthLabel;
	private Label manaLabel;
	private Label spellHealLabel;
	
	private Table healthTable;
	private Table manaTable;
	private Table spellHealTable;
	
	private TextButton confirmButton;
	private CheckBox targetOnSpellCheck;

	/**
	 * Holds the values that the sliders, check box and option rows edit; replaced on each load and
	 * sent whole by save.
	 */
	private AssistantSettings settings;
	
	public AssistantWindow(final Actor2 owner, final Skin skin)
	{
		this.owner = owner;
		this.skin = skin;
		

		this.setBackground(new NinePatchDrawable(skin.getPatch("textbox")));
			
		this.optionsTable = new Table(skin);
		
		Label infoLabel = new Label(LM.ui("descAssistantBody"), skin, "default");
		infoLabel.setWrap(true);
		// The fixed width gives the wrapping label a width to wrap against.
		this.add(infoLabel).width(750f).center().padTop(10f);
		this.row();
		
		// The range is 0 to 100 in steps of 1, so the int cast in addSliderRow always yields a
		// whole percent.
		healthSlider = new Slider(0f, 100f, 1f, false, skin);
		healthLabel = new Label("0%", skin, "menu-title");
		healthTable = new Table(skin);
		// Each slider row is followed by its own empty table, which fillOptions later fills with
		// that category's option boxes.
		addSliderRow("Health Potion: ", healthSlider, (value) -> {
			healthLabel.setText(value + "%");
			settings.healthValue = value;
		}, healthLabel, healthTable);
		
		manaSlider = new Slider(0f, 100f, 1f, false, skin);
		manaLabel = new Label("0%", skin, "menu-title");
		manaTable = new Table(skin);
		addSliderRow("Mana Potion: ", manaSlider, (value) -> {
			manaLabel.setText(value + "%");
			settings.manaValue = value;
		}, manaLabel, manaTable);
		
		spellHealSlider = new Slider(0f, 100f, 1f, false, skin);
		spellHealLabel = new Label("0%", skin, "menu-title");
		spellHealTable = new Table(skin);
		addSliderRow("Spell Heal: ", spellHealSlider, (value) -> {
			spellHealLabel.setText(value + "%");
			settings.spellHealValue = value;
		}, spellHealLabel, spellHealTable);
		
		targetOnSpellCheck = new CheckBox("    Set mob as target when using spell.", skin);
		optionsTable.add(targetOnSpellCheck).width(150f).pad(5f).padTop(10f);
		optionsTable.row();
		
		this.confirmButton = new TextButton(LM.ui("confirm"), skin);
		confirmButton.addListener(new ClickListener()
		{
			@Override
			public final void clicked(InputEvent event, float x, float y)
			{
				// save sends the settings and then removes the owner, so confirming also closes
				// the window.
				save();
					
				super.clicked(event, x, y);
			}
		});
		
		optionsTable.add(confirmButton).width(100f).padLeft(10f).padTop(20f).left();
		optionsTable.row();
				
		ScrollPane scrollPane = new ScrollPane(optionsTable, skin);
    	scrollPane.setFadeScrollBars(false);
    	// Scrolls only vertically: horizontal scrolling is off, and the vertical bar is always
    	// shown and never fades.
    	scrollPane.setScrollingDisabled(true, false);
    	scrollPane.setForceScroll(false, true);
    	scrollPane.setOverscroll(false, false);
    	scrollPane.setSmoothScrolling(true);
	    
		this.add(scrollPane).width(800).height(410).padTop(20f);
		
		// Sizes this table to the preferred size of its content.
		this.pack();
	}

	/**
	 * Adds a row holding a caption, a scaled slider and a value label to the field optionsTable,
	 * then adds the given table beneath it. The parameter shadows the field, so this.optionsTable
	 * is the container and the bare name is the per-category row. The listener truncates the
	 * slider value to int before passing it on, so 42.0 becomes 42.
	 */
	private final void addSliderRow(	final String text, final Slider slider, final IntConsumer sliderCallback, 
										final Label valueLabel, final Table optionsTable)
	{
    	Table rootTable = new Table(skin);
		
		rootTable.add(new Label(text, skin, "menu-title")).width(115f).pad(10f).left();
		Container<Slider> sliderContainer = new Container<Slider>(slider);
		// Transform must be on for setScale to change how the container draws its slider, here at
		// 1.5 times its size.
		sliderContainer.setTransform(true);
		sliderContainer.setScale(1.5f);
		rootTable.add(sliderContainer).width(100f).padLeft(35f).left().padTop(12f);
		
		rootTable.add(valueLabel).width(50f).padLeft(100f).left();
		
		slider.addListener(new ChangeListener()
		{
			@Override
			public final void changed(final ChangeEvent event, final Actor actor)
			{
				sliderCallback.accept((int)slider.getValue());
			}});
    	
		this.optionsTable.add(rootTable).center();
		this.optionsTable.row();
		
		this.optionsTable.add(optionsTable).width(210f).height(40f).left().pad(10f).padLeft(100f);
		this.optionsTable.row();
	}
	
	/**
	 * Stores the check box as "1" or "0", serializes settings to JSON under the key optSel, and
	 * sends it as an "assistant" action tagged with the owner's id before removing the owner.
	 */
	public final void save()
	{
		settings.targetOnSpell = targetOnSpellCheck.isChecked() ? "1" : "0";
		
    	Map<String,String> actionData = new HashMap<String,String>();
		actionData.put("optSel", StaticTools.getJson().toJson(settings, AssistantSettings.class));
		
		GameContext.getInstance().getNetwork().send(new ActionMessage(owner.getId(), "assistant", actionData));
		
		owner.remove();
	}
	
	/**
	 * Does nothing without a player or an event. opt1, opt2 and opt3 must be present; split with
	 * limit -1 keeps trailing empty entries, so "a;b;" gives three entries, the last one empty,
	 * and each entry becomes its own box.
	 */
	public final void load(NetEvent event)
	{
		if (GameContext.getInstance().getSession().getPlayer() == null || event == null)
			return;
		
		String[] healthOpt = event.data.get("opt1").split(";", -1);
		String[] manaOpt = event.data.get("opt2").split(";", -1);
		String[] spellHealOpt = event.data.get("opt3").split(";", -1);
		
		String active = event.data.get("a");
		
		// Confirm is shown only when "a" is present and is not "0".
		confirmButton.setVisible(active != null && !active.equals("0"));
		
		// Leniency applies to this one parse: unknown fields in optSel are skipped, and the flag
		// is set back to false straight after.
		StaticTools.getJson().setIgnoreUnknownFields(true);
		String optSel = event.data.get("optSel");
		settings = optSel == null ? null : StaticTools.getJson().fromJson(AssistantSettings.class, optSel);
		StaticTools.getJson().setIgnoreUnknownFields(false);
		
		// A missing optSel gives default settings, so the controls below always have an object to
		// read.
		if (settings == null)
			settings = new AssistantSettings();

		// These calls run only after settings is assigned, because any change events they fire
		// write into settings.
		healthSlider.setValue(settings.healthValue);
		manaSlider.setValue(settings.manaValue);
		spellHealSlider.setValue(settings.spellHealValue);
		
		targetOnSpellCheck.setChecked(settings.targetOnSpell.equals("1"));
		
		// The last two arguments are the box size and the category type; types 1 and 2 route
		// onOptionSelected to the health and mana arrays, and any other type to spell heal.
		fillOptions(	healthTable, healthOpt, (options) -> { healthOptions = options; }, 
						settings.health, 1, 1);
		
		fillOptions(	manaTable, manaOpt, (options) -> { manaOptions = options; }, 
						settings.mana, 1, 2);

		fillOptions(	spellHealTable, spellHealOpt, (options) -> { spellHealOptions = options; }, 
						settings.spellHeal, 2, 3);
	}

	/**
	 * Clears the row, creates one OptionBox per option string with its index and this window as
	 * listener, and preselects each box whose string equals selected. A null selected preselects
	 * none. The new array is handed to optionGroup, which stores it in the matching field.
	 */
	private final void fillOptions(	final Table table, final String[] options, final Consumer<OptionBox[]> optionGroup, 
									final String selected, final int size, final int type)
	{
		table.clear();
		
		OptionBox[] boxes = new OptionBox[options.length];
		
		for (int i = 0; i < options.length; i++)
		{
			OptionBox.Entry entry = new OptionBox.Entry(options[i], size, type);
			OptionBox box = new OptionBox(entry, i, this);
			
			boxes[i] = box;
			
			if (options[i].equals(selected))
				box.select();
			
			table.add(box).width(UiConstants.SLOT_SIZE).height(UiConstants.SLOT_SIZE).pad(1f);
		}
		
		optionGroup.accept(boxes);
	}
	
	/**
	 * Routes by entry.type: 1 goes to health, 2 to mana, anything else to spell heal. Only the box
	 * at selectedIndex stays selected and its entry value is copied into settings. An index
	 * outside the array deselects every box and leaves the setting unchanged.
	 */
	@Override
	public final void onOptionSelected(final int selectedIndex, OptionBox.Entry entry)
	{
		if (entry.type == 1)
		{
			for (int i = 0; i < healthOptions.length; i++)
			{
				boolean select = selectedIndex == i;
				
				healthOptions[i].setSelected(select);
				
				if (select)
					settings.health = healthOptions[i].getEntry().value;
			}
		}
		else if (entry.type == 2)
		{
			for (int i = 0; i < manaOptions.length; i++)
			{
				boolean select = selectedIndex == i;
				
				manaOptions[i].setSelected(select);
				
				if (select)
					settings.mana = manaOptions[i].getEntry().value;
			}
		}
		else
		{
			for (int i = 0; i < spellHealOptions.length; i++)
			{
				boolean select = selectedIndex == i;
				
				spellHealOptions[i].setSelected(select);
				
				if (select)
					settings.spellHeal = spellHealOptions[i].getEntry().value;
			}
		}
	}
}
