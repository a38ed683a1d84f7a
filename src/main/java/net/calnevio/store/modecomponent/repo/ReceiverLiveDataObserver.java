/*
 * Reacts only to ON_DESTROY. It drops the destroyed owner from the linked ReceiverLiveData's owner
 * list and, once that list is empty, unregisters the shared receiver.
 */
package net.calnevio.store.modecomponent.repo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

class ReceiverLiveDataObserver implements LifecycleEventObserver {
    ReceiverLiveData liveData;

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // liveData must be assigned before any lifecycle event arrives, since it is read here
        // without a null check.
        if (event == Lifecycle.Event.ON_DESTROY) {
            // removeObserver(this) is called only for owners that were actually in the list.
            if (liveData.observers.remove(owner)) {
                owner.getLifecycle().removeObserver(this);
            }
            // The registered check stops a later destroy, seen while the list is already empty,
            // from unregistering the receiver a second time; the flag is cleared right after.
            if (liveData.observers.isEmpty() && liveData.registered) {
                liveData.unregisterReceiver(liveData.receiver);
                liveData.registered = false;
            }
        }
    }
}
