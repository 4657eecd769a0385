/*
 * Handles a click on a span of accessible text by putting the span id in a Bundle and asking the
 * holder's provider to perform the stored action with it.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
    public final int id;
    public final ProviderHolder holder;
    public final int action;

	public AccessibilitySpan(int id, ProviderHolder holder, int action) {
		this.id = id;
	    this.holder = holder;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", id);
        holder.provider.performAction(action, args);
    }
}
