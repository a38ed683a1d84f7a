package com.transsion.xuanniao.account.api;

import com.transsion.palmsdk.account.XNManager;

import java.io.Serializable;

import app.account.sdk.AccountProviderImpl;

public class PalmInitialize implements Serializable {
    public static final int initCode = 0;

    static {
        // Registers a logged-out provider on first class initialization; reading initCode alone
        // never triggers it, being a constant.
        XNManager xNManager = XNManager.getInstance();
        AccountProviderImpl accountProvider = new AccountProviderImpl();
        accountProvider.loggedIn = false;
        xNManager.setAccountProvider(accountProvider);
    }
}
