/*
 * Shows a hunting session's statistics in four side-by-side boxes: status, loot, kills and
 * supplies used. updateSession decodes the session JSON carried by a network event and rebuilds
 * every box from scratch, so each update replaces the previous contents. The rows are built by
 * addStatRow and fillItemTable, and colored through text markup prefixes. The top button sends a
 * "new" action for the owner's id to the network.
 */
package maven;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.mmorpg.helmo.tools.LM;
import com.mmorpg.helmo.tools.StaticTools;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HuntStatsPanel extends Table {

    private final GameEntity owner;
    private final Skin skin;
    private final Table statusTable = new Table();
    private final Table lootTable = new Table();
    private final Table killsTable = new Table();
    private final Table suppliesTable = new Table();

    private HuntSession session;

    public HuntStatsPanel(Actor2 owner, Skin skin) {
        this.owner = owner;
        this.skin = skin;

        TextButton btn = new TextButton(LM.ui("createNew"), skin);
        btn.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // The payload map is empty; only the owner's id and the "new" action name identify
                // the request.
                GameContext.getInstance().getNetwork().send(new ActionMessage(owner.getId(), "new", new HashMap<>()));
                super.clicked(event, x, y);
            }
        });
        add(btn).pad(5).row();

        Table content = new Table(skin);
        content.top().left();

        // Four 250-wide boxes plus padding are wider than the 900-wide outer pane, so that pane
        // scrolls horizontally while vertical scrolling stays disabled.
        content.add(createPanel("Status:", statusTable)).pad(2).width(250).height(360);
        content.add(createPanel("Looted Items:", lootTable)).pad(2).width(250).height(360);
        content.add(createPanel("Killed Monsters:", killsTable)).pad(2).width(250).height(360);
        content.add(createPanel("Used Supplies:", suppliesTable)).pad(2).width(250).height(360);

        ScrollPane scroll = new ScrollPane(content, skin);
        scroll.setFadeScrollBars(false);
        scroll.setScrollingDisabled(false, true);
        scroll.setOverscroll(false, false);
        scroll.setForceScroll(false, false);

        add(scroll).width(900).height(410);
        pack();
    }

    /**
     * Wraps a content table in a titled, nine-patch-backed box whose own scroll pane allows both
     * axes, so long lists scroll inside the box.
     */
    private Table createPanel(String title, Table tbl) {
        Table panel = new Table(skin);
        panel.setBackground(new NinePatchDrawable(skin.getPatch("textbox")));
        panel.add(new Label(title, skin, "small")).pad(2).width(180).row();

        ScrollPane scroll = new ScrollPane(tbl, skin);
        scroll.setFadeScrollBars(false);
        scroll.setScrollingDisabled(false, false);

        tbl.top().left();
        panel.add(scroll).expand().fill();
        return panel;
    }

    public void updateSession(NetEvent event) {
        String sessionJson;
        // Events without a "session" entry leave the panel and the stored session unchanged.
        if ((sessionJson = event.data.get("session")) == null) return;

        session = StaticTools.getJson().fromJson(HuntSession.class, sessionJson);

        statusTable.clear();
        // Elapsed time is measured against the local clock only when an update arrives, so the
        // displayed duration stays fixed between updates.
        long elapsed = System.currentTimeMillis() - session.init;
        addStatRow(statusTable, "Session", StaticTools.millisToHMS(elapsed));

        long elapsedMin = elapsed / 60000;

        addStatRow(statusTable, "XP Gain:", formatGreen(String.format("%,d", session.exp)));
        // Under one minute shows the raw XP. Past it, the rate comes from the exact elapsed time,
        // multiplied before dividing: 100 XP over 1 min 30 s gives 360,000,000 / 90,000 = 4,000.
        addStatRow(statusTable, "XP/H:", formatGreen(String.format("%,d",
            elapsedMin > 0 ? session.exp * 3600000 / elapsed : session.exp)));

        addStatRow(statusTable, "Gold:", formatGreen(String.format("%,d", session.gold)));
        addStatRow(statusTable, "Damage:", formatGreen(String.format("%,d", session.damage)));
        statusTable.row();

        // Share of each damage type in the total damage, largest first
        sortByValueDesc(Map.of(
            "Physical:", session.physical, "Fire:", session.fire,
            "Ice:", session.ice, "Holy:", session.holy,
            "Death:", session.death, "Earth:", session.earth,
            "Energy:", session.energy, "Mana D:", session.mana, "Life D:", session.life
        )).forEach((k, v) ->
            addStatRow(statusTable, k, formatGreen(v > 0 ? (v * 100 / session.damage) + "%" : "0%"))
        );

        // Blank row used as a spacer between the damage and economy sections.
        addStatRow(statusTable, "", "");
        addStatRow(statusTable, "Loot:", formatGreen(String.format("%,d", session.income)));
        addStatRow(statusTable, "Supplies:", formatGreen(String.format("%,d", session.expense)));
        long balance = session.income - session.expense;
        // The balance is red when negative and gold otherwise; income 500 with supplies 800 gives
        // -300 in red.
        String balStr = balance < 0 ? "[#ff3030]" + String.format("%,d", balance) : "[#ffd700]" + String.format("%,d", balance);
        addStatRow(statusTable, "Balance:", balStr);

        fillItemTable(lootTable, session.itemQtde);
        fillItemTable(killsTable, session.mobQtde);
        fillItemTable(suppliesTable, session.suppliesQtde);

    }

    /**
     * Lists the entries by count, highest first. Each name is capped at 13 characters after case
     * conversion, so a 20-character name shows only its first 13.
     */
    private void fillItemTable(Table tbl, Map<String, Long> data) {
        tbl.clear();
        sortByValueDesc(data).forEach((k, v) -> {
            String name = StaticTools.UpperCaseWords(k, "_");
            if (name.length() > 13) name = name.substring(0, 13);

            Label l1 = new Label(name, skin, "small");
            l1.setAlignment(Align.left);

            Label l2 = new Label(formatGreen(v), skin, "small");
            l2.setAlignment(Align.right);

            tbl.add(l1).padLeft(2).width(130);
            tbl.add(l2).padLeft(2).width(55);
            tbl.row();
        });
    }

    /**
     * Two fixed 95-wide columns keep labels left-aligned and values right-aligned across all
     * status rows.
     */
    private void addStatRow(Table tbl, String label, String value) {
        Label l1 = new Label(label, skin, "small");
        l1.setAlignment(Align.left);

        Label l2 = new Label(value, skin, "small");
        l2.setAlignment(Align.right);

        tbl.add(l1).padLeft(2).width(95);
        tbl.add(l2).padLeft(2).width(95);
        tbl.row();
    }

    /**
     * The prefix is a color markup tag, which shows as color only if the font has markup enabled.
     */
    private static String formatGreen(Object value) {
        return "[#30ff00]" + value;
    }

    /**
     * The comparator swaps its arguments to sort in descending order. A LinkedHashMap is used so
     * the result keeps that sorted order when iterated. The order of equal values is not fixed,
     * because Map.of and HashMap inputs iterate in no set order. HashMap::putAll is the combiner,
     * which the collect call uses only when results from a parallel stream are merged.
     */
    private static LinkedHashMap<String, Long> sortByValueDesc(Map<String, Long> map) {
        return map.entrySet().stream()
            .sorted((e1, e2) -> Long.compare(e2.getValue(), e1.getValue()))
            .collect(LinkedHashMap::new, (m, e) -> m.put(e.getKey(), e.getValue()), HashMap::putAll);
    }
}
