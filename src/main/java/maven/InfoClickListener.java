/*
 * Shows the item's info text in a window titled "Informations" on the owning panel's stage when
 * clicked. The panel and item are fixed at construction.
 */
package maven;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.mmorpg.helmo.tools.QuickUi;

final class InfoClickListener extends ClickListener {
    
    private Item source;
    private ItemPanel owner;
    
    InfoClickListener(ItemPanel panel, Item item) {
        super();
        owner = panel;
        source = item;
    }
    
    @Override
    public void clicked(InputEvent e, float x, float y) {
        QuickUi.showErrorWindow("Informations", source.getInfo(), owner.actor.getStage());
    }
}
