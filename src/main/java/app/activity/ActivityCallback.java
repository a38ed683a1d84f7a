package app.activity;

import androidx.activity.ComponentActivity;

/**
 * Callback that receives a {@link ComponentActivity}.
 */
public interface ActivityCallback {
    /**
     * Implementations receive the activity to act on; nothing is returned.
     */
    void attach(ComponentActivity activity);
}
