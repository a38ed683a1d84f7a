/*
 * Holds one isRemove flag, fixed at construction, with no setter.
 */
package com.transsion.lib_domain;

public class Emoji {
    private boolean isRemove;

    public Emoji(boolean isRemove) {
        this.isRemove = isRemove;
    }
}
