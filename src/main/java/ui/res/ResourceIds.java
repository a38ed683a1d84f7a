/*
 * Holds groups of integer attribute ids as public int arrays, some empty and some with one to
 * seven values. Every non-empty array lists its values in ascending order, and a value is found by
 * its index within its own array.
 */
package ui.res;

public abstract class ResourceIds {

  /**
   * Each of the twelve empty arrays is a separate instance, so they are equal by content but not
   * by ==.
   */
  public static final int[] EMPTY_ATTRS = new int[]{};
  /**
   * Single-value arrays such as this one hold their only id at index 0.
   */
  public static final int[] ANDROID_STATE_ATTRS = new int[]{16842931};
  public static final int[] ANDROID_LAYOUT_ATTRS = new int[]{16843071};
  /**
   * A new id added to any array must go at its sorted place to keep the ascending order. Doing so
   * shifts the index of every larger value after it.
   */
  public static final int[] CHIP_STYLE_ATTRS = new int[]{
      2130968688,
      2130968695,
      2130968870,
      2130969252,
      2130970155,
      2130970318
  };
  public static final int[] BADGE_ATTRS = new int[]{
      2130969120,
      2130969304
  };
  public static final int[] EMPTY_ATTRS_2 = new int[]{};
  public static final int[] BUTTON_ATTRS = new int[]{
      16843033,
      2130970118,
      2130970301,
      2130970302
  };
  public static final int[] CARD_ATTRS = new int[]{
      16843074,
      2130970293,
      2130970294,
      2130970295
  };
  public static final int[] DRAWABLE_ATTRS = new int[]{
      16842804,
      16843117,
      16843118,
      16843119,
      16843120,
      16843666,
      16843667
  };
  public static final int[] EMPTY_ATTRS_3 = new int[]{};
  public static final int[] EMPTY_ATTRS_4 = new int[]{};
  public static final int[] INDICATOR_ATTRS = new int[]{2130968655};
  public static final int[] LIST_ATTRS = new int[]{
      16843016,
      2130968812,
      2130968813,
      2130968814
  };
  public static final int[] MENU_ATTRS = new int[]{
      16843015,
      2130968766,
      2130968776,
      2130968777
  };
  public static final int[] EMPTY_ATTRS_5 = new int[]{};
  public static final int[] EMPTY_ATTRS_6 = new int[]{};
  public static final int[] TEXT_ATTRS = new int[]{
      16843436,
      16843437
  };
  public static final int[] TOOLBAR_ATTRS = new int[]{
      16842766,
      16842960,
      16843156,
      16843230,
      16843231,
      16843232
  };
  public static final int[] EMPTY_ATTRS_7 = new int[]{};
  public static final int[] EMPTY_ATTRS_8 = new int[]{};
  /**
   * The same id can appear in several arrays: 16843126 is in both SWITCH_ATTRS and SLIDER_ATTRS,
   * at index 0 here and index 1 there. An index therefore means something only within its own
   * array.
   */
  public static final int[] SWITCH_ATTRS = new int[]{
      16843126,
      16843465,
      2130969905
  };
  public static final int[] TAB_ATTRS = new int[]{
      2130969907,
      2130969914
  };
  public static final int[] EMPTY_ATTRS_9 = new int[]{};
  public static final int[] SLIDER_ATTRS = new int[]{
      16842930,
      16843126,
      16843131,
      16843362,
      2130969953
  };
  public static final int[] EMPTY_ATTRS_10 = new int[]{};
  public static final int[] EMPTY_ATTRS_11 = new int[]{};
  public static final int[] EMPTY_ATTRS_12 = new int[]{};
  public static final int[] PROGRESS_ATTRS = new int[]{
      16842752,
      16842970,
      2130969909,
      2130969912,
      2130970273
  };
  public static final int[] RATING_ATTRS = new int[]{
      16842964,
      2130968697,
      2130968698
  };
  /**
   * 16842960 also opens TOOLBAR_ATTRS at index 1, while here it is index 0. In this array 16842994
   * sits at index 1, so inserting a smaller value ahead of it would move it to index 2.
   */
  public static final int[] SPINNER_ATTRS = new int[]{
      16842960,
      16842994,
      16842995
  };
}
