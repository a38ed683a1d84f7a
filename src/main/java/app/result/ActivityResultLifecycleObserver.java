/*
 * Ties a result callback's registration to a lifecycle. On start it records the callback and
 * contract under its key in the registry, then hands over any result that was stored earlier. On
 * stop it drops that callback entry, and on destroy it asks the registry to unregister the key.
 * Other events are ignored.
 */
package app.result;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.compat.BundleUtils;
import app.contract.ResultContract;
import app.registry.ResultRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultLifecycleObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ResultCallback callback;
    public final ResultContract contract;

    public ActivityResultLifecycleObserver(ResultRegistry registry, String key, ResultCallback callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ResultRegistry registry = this.registry;
        Map map = registry.callbacksByKey;
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        String key = this.key;
        if (startEvent == event) {
            Bundle bundle = registry.pendingResults;
            LinkedHashMap parsedResults = registry.pendingParsedResults;
            ResultCallback resultCallback = this.callback;
            ResultContract contract = this.contract;
            map.put(key, new RegisteredCallback(resultCallback, contract));
            // containsKey is used rather than a null check, so a stored null result is still
            // delivered. The result is removed before the call, so it is handed over only once.
            if (parsedResults.containsKey(key)) {
                Object pending = parsedResults.get(key);
                parsedResults.remove(key);
                resultCallback.onResult(pending);
            }
            // A raw ActivityResult kept in the bundle is parsed through the contract using its
            // result code and data. Both this result and a parsed one can be delivered in the same
            // start.
            ActivityResult activityResult = (ActivityResult) BundleUtils.getParcelable(bundle, key);
            if (activityResult != null) {
                bundle.remove(key);
                resultCallback.onResult(contract.parseResult(activityResult.getResultCode(), activityResult.getData()));
                return;
            }
            return;
        }
        if (Lifecycle.Event.ON_STOP == event) {
            // Stopping removes only the callback map entry. Unregistering the key is left to
            // ON_DESTROY.
            map.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key);
        }
    }
}
