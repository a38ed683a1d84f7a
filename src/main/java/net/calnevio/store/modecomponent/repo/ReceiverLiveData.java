/*
 * LiveData base that keeps the lifecycle owners watching it, one broadcast receiver and a flag
 * saying whether that receiver is registered; subclasses supply the unregister step.
 */
package net.calnevio.store.modecomponent.repo;

import android.content.BroadcastReceiver;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

public abstract class ReceiverLiveData<T> extends LiveData<T> {
    ArrayList<LifecycleOwner> observers;
    boolean registered;
    BroadcastReceiver receiver;

    public abstract void unregisterReceiver(BroadcastReceiver receiver);
}
