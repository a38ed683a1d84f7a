package app.ui.common;

import android.widget.TextView;

/**
 * Class containing adapter holder for optimization
 */
public final class FormatHolder
{
  /**
   * Set once when the row is inflated, then read back from the view tag.
   */
  public TextView textView;
}
