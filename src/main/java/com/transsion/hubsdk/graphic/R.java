package com.transsion.hubsdk.graphic;

@SuppressWarnings("java:S2386")
public final class R {

    private R() {
    }
}
