package app.ui.common;

import android.widget.TextView;

/**
 * The <code>ItemHolder</code> holder class is designed to hold references to the views
 * inside each suggestion item so we do not have to retrieve them over and over
 * on each call to <code>getView</code>
 */
public final class ItemHolder 
{
  /**
   * Set once when the row is inflated, then read back from the view tag.
   */
  public TextView textView;
}
