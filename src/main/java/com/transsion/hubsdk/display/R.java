package com.transsion.hubsdk.display;

public final class R {

    private R() {
    }

}
