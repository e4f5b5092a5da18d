/*
 * A yes/no dialog that, on a true result, has its TransferWindow send the request for the stored
 * destination, then closes.
 */
package maven;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class TransferConfirmDialog extends Dialog
{
	private String slotId;
	private TransferWindow owner;
	
	TransferConfirmDialog(final TransferWindow window, final String title, final Skin skin, final String styleName, final String dest)
	{
		super(title, skin, styleName);
		
		owner = window;
		slotId = dest;
	}
	
	@Override
    public final void result(final Object object)
	{
		// The cast assumes every result is a Boolean, as the yes and no buttons pass.
		boolean confirmed = (boolean)object;
		
        if (confirmed)
        	owner.sendGoRequest(slotId);
        
        this.remove();
    }
}
