package net.calnevio.store.ahacomponent.download;

import androidx.lifecycle.MutableLiveData;

/** How many of the store's games are downloading, for the "my games" badge. */
public final class DownloadCounter extends MutableLiveData<Integer> {
    private static final DownloadCounter INSTANCE = new DownloadCounter();

    public static DownloadCounter getInstance() {
        return INSTANCE;
    }
}
