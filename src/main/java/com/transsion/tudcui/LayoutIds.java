/*
 * Maps each layout name the account UI kit uses to a resource id, mostly from the app's R and two
 * from the platform.
 */
package com.transsion.tudcui;

import com.transsion.tecnospot.R;

/** The layouts of the TUDC UI kit's screens. */
public final class LayoutIds {
    /**
     * Each value is read from the app's R.layout field of the same name, so a renamed or removed
     * layout file breaks compilation here.
     */
    public static final int age_layout = R.layout.age_layout;
    public static final int choice_gender = R.layout.choice_gender;
    public static final int info_setting = R.layout.info_setting;
    /**
     * These two come from android.R, the platform's stock list rows, so the app ships no layout
     * file for them.
     */
    public static final int simple_list_item_1 = android.R.layout.simple_list_item_1;
    public static final int simple_list_item_2 = android.R.layout.simple_list_item_2;
    public static final int time_picker = R.layout.time_picker;
    /**
     * The field names copy the layout file names exactly as spelled, because R derives its field
     * names from the file names.
     */
    public static final int tudc_acitvity_change_password = R.layout.tudc_acitvity_change_password;
    public static final int tudc_acitvity_register = R.layout.tudc_acitvity_register;
    public static final int tudc_acitvity_retrievepassword = R.layout.tudc_acitvity_retrievepassword;
    public static final int tudc_activity_login = R.layout.tudc_activity_login;
    public static final int tudc_activity_login3rd = R.layout.tudc_activity_login3rd;
    public static final int tudc_activity_phonesel = R.layout.tudc_activity_phonesel;
    public static final int tudc_activity_profile = R.layout.tudc_activity_profile;
    public static final int tudc_activity_profile_edit = R.layout.tudc_activity_profile_edit;
    public static final int tudc_activity_success = R.layout.tudc_activity_success;
    public static final int tudc_dialog_title_view = R.layout.tudc_dialog_title_view;

    private LayoutIds() {
    }
}
