/*
 * Defers one of two actions to a later run call. The constructor that is used sets kind, and the
 * four Object fields are reinterpreted according to that kind.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class DeferredTaskRunnable implements Runnable {
	public final Object item;
	public final Object target;
	public final Object owner;
	public final Object callback;
	public final byte kind;

	public DeferredTaskRunnable(PopupHolder owner, PopupMenuInfo target, MenuEntry item, MenuModel callback) {
		// With kind 0, the runnable closes the previously focused submenu and opens the new item's
		// submenu.
		this.kind = 0;
		this.owner = owner;
		this.target = target;
		this.item = item;
		this.callback = callback;
	}

	public DeferredTaskRunnable(View target, InsetsAnimation item, BoundsCompat callback, ValueAnimator owner) {
		// With kind 1, the runnable dispatches an insets animation start and then starts the
		// animator.
		this.kind = (byte) 1;
		this.target = target;
		this.item = item;
		this.callback = callback;
		this.owner = owner;
	}

	@Override
	public final void run() {
		byte kind = this.kind;
		Object owner = this.owner;
		Object callback = this.callback;
		Object item = this.item;
		Object target = this.target;

		switch (kind) {
			case 0: {
				CascadingPopup container = (CascadingPopup) ((PopupHolder) owner).popup;
				MenuEntry newFocusedItem = (MenuEntry) item;
				PopupMenuInfo oldFocusedItem = (PopupMenuInfo) target;
				if (oldFocusedItem != null) {
					// closeImmediately is true only while close(false) runs and is reset right
					// after.
					container.closeImmediately = true;
					oldFocusedItem.menu.close(false);
					container.closeImmediately = false;
				}

				// The action runs, with flag 4, only for an enabled item that has a submenu.
				if (newFocusedItem.isEnabled() && newFocusedItem.hasSubMenu()) {
					((MenuModel) callback).performItemAction(newFocusedItem, null, 4);
				}

				return;
			}
			default:
				// The start is dispatched before the animator begins.
				InsetsAnimationDispatcher.dispatchStart((View) target, (InsetsAnimation) item, (BoundsCompat) callback);
				((ValueAnimator) owner).start();
				return;
		}
	}
}
