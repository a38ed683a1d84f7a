/*
 * Holds one shared, one-element int array of attribute ids.
 */
package app.res.attrs;

public abstract class StyleableAttrs {

    public static final int[] ATTRS = new int[]{
            2130969084
    };

}
