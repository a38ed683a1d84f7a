/*
 * Caches one InterstitialAd and one BannerAd per activity, so repeated requests from the same
 * screen reuse the same objects. Holders live in a static SparseArray keyed by the owner's
 * identity hash. Each cached owner gets its own observer, which drops the holder, and the ads with
 * it, when the owner reaches ON_DESTROY.
 */
package com.transsion.gamead;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class AdLifecycleObserver implements LifecycleEventObserver {

    private static final SparseArray<AdHolder> holders = new SparseArray<>(4);

    private static class AdHolder {
        private InterstitialAd interstitialAd;
        private BannerAd rewardAd;
    }

    /**
     * The listener is used only when the ad is first created; later calls get the cached ad with
     * its original listener.
     */
    public static BannerAd getRewardAd(FragmentActivity activity, BannerAdListener listener) {
        AdHolder holder = getHolder(activity);
        BannerAd ad = holder.rewardAd;
        if (ad == null) {
            ad = new BannerAd(activity, listener);
            holder.rewardAd = ad;
        }
        return ad;
    }

    private static AdHolder getHolder(LifecycleOwner owner) {
        int key = System.identityHashCode(owner);
        AdHolder holder = holders.get(key);
        if (holder == null) {
            holder = new AdHolder();
            // A holder is stored, and the observer added, only once the lifecycle is at least
            // CREATED; before that the new holder is returned without caching, so each such call
            // builds new ads.
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                owner.getLifecycle().addObserver(new AdLifecycleObserver());
                holders.put(key, holder);
            }
        }
        return holder;
    }


    public static InterstitialAd getInterstitialAd(FragmentActivity activity, InterstitialAdListener insListener, AdProperty property) {
        AdHolder holder = getHolder(activity);
        InterstitialAd ad = holder.interstitialAd;
        if (ad == null) {
            ad = new InterstitialAd(activity, insListener, property);
            holder.interstitialAd = ad;
        }
        return ad;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            int key = System.identityHashCode(source);
            holders.remove(key);
        }
    }

}
