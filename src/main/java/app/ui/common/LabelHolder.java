package app.ui.common;

import android.widget.TextView;

/**
 * Class containing adapter holder for optimization
 */
public final class LabelHolder
{
  public TextView textView;
}
