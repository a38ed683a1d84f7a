/*
 * Wraps one list of HomeConfigureBean. setBean stores the given reference as it is, and getBean
 * returns null until it is set.
 */
package com.transsion.lib_domain.entity;

import java.util.ArrayList;

public class ConfigBean {
    private ArrayList<HomeConfigureBean> bean;

    public ArrayList<HomeConfigureBean> getBean() {
        return this.bean;
    }

    public void setBean(ArrayList<HomeConfigureBean> bean) {
        this.bean = bean;
    }
}
