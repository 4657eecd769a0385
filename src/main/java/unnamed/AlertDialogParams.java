/*
 * Mutable holder of settings for building an alert dialog. It keeps a themed context and the
 * inflater taken from it, plus optional icon, title, custom view, item list or adapter, click
 * listener and check state that callers set and read directly.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {

  /**
   * Starts at -1, below the valid item indices, which begin at 0.
   */
  public int checkedItem = -1;
  public final ContextThemeWrapper context;
  public final LayoutInflater inflater;

  public Drawable icon;
  public CharSequence title;
  public View customView;
  public CharSequence[] items;
  public ListAdapter adapter;
  public DialogInterface.OnClickListener onClickListener;

  public boolean checked;

  public AlertDialogParams(ContextThemeWrapper contextThemeWrapper) {
    this.context = contextThemeWrapper;
    // The inflater is requested from the themed wrapper rather than a bare context, so views it
    // inflates resolve attributes against that theme.
    this.inflater = (LayoutInflater) contextThemeWrapper
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

}
