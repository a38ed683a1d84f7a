/*
 * Declares one static array of six int constants for other code to read.
 */
package resources;

public abstract class ResourceIds {
   public static final int[] attrIds = new int[]{2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921};
}
