/*
 * Click listener that passes a click to onDebouncedClick only when more than one second has passed
 * since the last accepted click.
 */
package app.ui.common;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public Long lastClickTime = 0L;

    public void onFastClick(View v) {
        Log.d("CustomClickListener", "onFastClick");
    }

    @Override
    public void onClick(View view) {
        long clickTime = SystemClock.elapsedRealtime();
        if (clickTime - lastClickTime > 1000) {
            // the click counts when the interval exceeds one second
            onDebouncedClick(view);
            lastClickTime = clickTime;
        }
        // Runs for every click, whether accepted or dropped; the default only logs.
        onFastClick(view);
    }

    public abstract void onDebouncedClick(View v);
}
