package com.transsion.hubsdk.common.api;

import com.transsion.hubsdk.common.version.TranVersion;

import java.util.function.Supplier;

/**
 * Holds a facade's two implementations, built on first use: the Thub one, which calls the
 * vendor's system services, where the device's Thub core implements the version asked for, and
 * the AOSP one everywhere else.
 */
public class TranAdapter<T> {
    private final Supplier<? extends T> mAospSupplier;
    private final Supplier<? extends T> mThubSupplier;
    private T mAospImpl;
    private T mThubImpl;

    public TranAdapter(Supplier<? extends T> aospSupplier, Supplier<? extends T> thubSupplier) {
        mAospSupplier = aospSupplier;
        mThubSupplier = thubSupplier;
    }

    public synchronized T getImpl(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubImpl == null) {
                mThubImpl = mThubSupplier.get();
            }
            return mThubImpl;
        }
        if (mAospImpl == null) {
            mAospImpl = mAospSupplier.get();
        }
        return mAospImpl;
    }
}
