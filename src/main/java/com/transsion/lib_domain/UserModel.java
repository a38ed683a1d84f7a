package com.transsion.lib_domain;

import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.model.user.UserLoginModel;

/** The signed-in member: the access token of the account's login, empty while signed out. */
public class UserModel {
    private static final UserModel INSTANCE = new UserModel();

    public static UserModel getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        TecnoIdLoginModel.LoggedInInfo info = UserLoginModel.Companion.getInstance().checkLogin();
        return info == null ? "" : info.getTspotToken();
    }
}
