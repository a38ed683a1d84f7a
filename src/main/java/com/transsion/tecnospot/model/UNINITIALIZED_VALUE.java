/*
 * A single marker object that _LazyResetImpl compares by identity to tell an empty cache from a
 * cached null.
 */
package com.transsion.tecnospot.model;

public final class UNINITIALIZED_VALUE {
    public static final UNINITIALIZED_VALUE INSTANCE = new UNINITIALIZED_VALUE();
}
