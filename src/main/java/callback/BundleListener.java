/*
 * Callback that receives a Bundle together with a payload string.
 */
package callback;

import android.os.Bundle;

public interface BundleListener {
    void onBundle(Bundle bundle, String payload);
}
