/*
 * Click callback taking the View; ThrottledClickableSpan calls it when the click is not throttled.
 */
package app.ui.common;

import android.view.View;

public interface ClickCallback
{
    void onClick(View view);
}
