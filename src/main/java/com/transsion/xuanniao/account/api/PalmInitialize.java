package com.transsion.xuanniao.account.api;

import com.transsion.palmsdk.account.XNManager;

import java.io.Serializable;

import app.account.sdk.AccountProviderImpl;

public class PalmInitialize implements Serializable {
    /** Not a constant, so that the SDK's read of it (PalmDefaultImpl.palmInitialize) loads this class. */
    public static int initCode = 0;

    static {
        // Registers a logged-out provider on first class initialization.
        XNManager xNManager = XNManager.getInstance();
        AccountProviderImpl accountProvider = new AccountProviderImpl();
        accountProvider.loggedIn = false;
        xNManager.setAccountProvider(accountProvider);
    }
}
