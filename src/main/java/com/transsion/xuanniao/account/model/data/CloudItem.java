package com.transsion.xuanniao.account.model.data;

/**
 * One category of cloud-synced data (contacts, block list ...) as the device's cloud-sync provider
 * lists it: its name's string resource, its category, and whether the user chose it.
 */
public class CloudItem {
    public int resId;
    public int category;
    public boolean select;
}
