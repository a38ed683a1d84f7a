/*
 * Holds one styleable attribute array, RC_otherStyle, with three resource IDs.
 */
package com.transsion.tecnospot;

public abstract class R$styleable {
    public static final int[] RC_otherStyle = {2130969641, 2130970092, 2130970093};
}
