package com.transsion.xuanniao.account.bind;

/** The binding screens' scenes, as the selection screen hands them on. */
public final class ConstValue {
    public static final class BindScene {
        public static final String bind_phone = "bind_phone";
        public static final String bind_email = "bind_email";
    }
}
