package com.telnovel.tudcsdk.internal.bean;

import java.io.Serializable;

/**
 * A third-party account (1 Facebook, 2 Google, 3 Twitter) to join to a TUDC account when it
 * registers: its open id, token and secret, app key and secret, and the Google mail.
 */
public class ThirdPartParam implements Serializable {
    public int type;
    public String open_id;
    public String token;
    public String token_secret;
    public String api_key;
    public String api_secret;
    public String gmail;
}
