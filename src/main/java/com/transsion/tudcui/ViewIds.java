/*
 * Exposes the view ids that the account UI kit's screens look up, each copied from the app's R.id
 * field of the same name, with one from the platform. Kit code depends on this class alone for
 * ids, while the Android build still assigns the values.
 */
package com.transsion.tudcui;

import com.transsion.tecnospot.R;

/** The views that the TUDC UI kit's screens look up. */
public final class ViewIds {
    /**
     * Each field only copies the int in R.id. If an id is removed from every layout, its R field
     * disappears and this line stops compiling, so kit layouts and this list must change together.
     */
    public static final int age_return = R.id.age_return;
    public static final int change_button = R.id.change_button;
    public static final int change_password_back = R.id.change_password_back;
    /**
     * Names follow R exactly, including mixed case such as country_and_contryCode, because R
     * derives its field names from the ids written in the XML.
     */
    public static final int country_and_contryCode = R.id.country_and_contryCode;
    public static final int country_back = R.id.country_back;
    public static final int country_cancel_text = R.id.country_cancel_text;
    public static final int country_list = R.id.country_list;
    public static final int custom_facebook_btn = R.id.custom_facebook_btn;
    public static final int custom_google_btn = R.id.custom_google_btn;
    public static final int custom_hiaccount_btn = R.id.custom_hiaccount_btn;
    public static final int custom_twitter_btn = R.id.custom_twitter_btn;
    /**
     * An id declared in more than one layout gets a single R value, so one field such as day can
     * find views in several different screens.
     */
    public static final int day = R.id.day;
    public static final int dialog_title_view = R.id.dialog_title_view;
    public static final int divider_view = R.id.divider_view;
    /**
     * The edit_personal_info_ ids and the personal_info_ ids further down are distinct values, so
     * a view declared under one name is not found under the other.
     */
    public static final int edit_personal_info_back = R.id.edit_personal_info_back;
    public static final int edit_personal_info_birthday = R.id.edit_personal_info_birthday;
    public static final int edit_personal_info_country = R.id.edit_personal_info_country;
    public static final int edit_personal_info_fr_title = R.id.edit_personal_info_fr_title;
    public static final int edit_personal_info_gender = R.id.edit_personal_info_gender;
    public static final int edit_personal_info_region = R.id.edit_personal_info_region;
    public static final int edit_personal_info_save = R.id.edit_personal_info_save;
    public static final int et_password = R.id.et_password;
    public static final int findPwByMessage_back = R.id.findPwByMessage_back;
    public static final int framelayout_password = R.id.framelayout_password;
    public static final int framelayout_password_new = R.id.framelayout_password_new;
    public static final int iv_password_eye = R.id.iv_password_eye;
    public static final int iv_subtitle = R.id.iv_subtitle;
    public static final int layout_birthday = R.id.layout_birthday;
    public static final int layout_country = R.id.layout_country;
    public static final int layout_gender = R.id.layout_gender;
    public static final int layout_region = R.id.layout_region;
    /**
     * ll is used as it stands; findViewById returns the first match in the hierarchy it searches,
     * so a short id reused in included layouts resolves to whichever comes first.
     */
    public static final int ll = R.id.ll;
    public static final int login_button = R.id.login_button;
    public static final int login_country = R.id.login_country;
    public static final int login_countryCode = R.id.login_countryCode;
    public static final int login_to_forgetPw = R.id.login_to_forgetPw;
    public static final int login_to_register = R.id.login_to_register;
    public static final int login_username = R.id.login_username;
    public static final int membership_img = R.id.membership_img;
    public static final int month = R.id.month;
    public static final int navigation_back = R.id.navigation_back;
    public static final int navigation_info_membership = R.id.navigation_info_membership;
    public static final int navigation_setting = R.id.navigation_setting;
    public static final int personal_info_back = R.id.personal_info_back;
    public static final int personal_info_birthday = R.id.personal_info_birthday;
    public static final int personal_info_country = R.id.personal_info_country;
    public static final int personal_info_divider_v2 = R.id.personal_info_divider_v2;
    public static final int personal_info_email = R.id.personal_info_email;
    public static final int personal_info_gender = R.id.personal_info_gender;
    public static final int personal_info_headPortrait = R.id.personal_info_headPortrait;
    public static final int personal_info_layout_membership = R.id.personal_info_layout_membership;
    public static final int personal_info_membership = R.id.personal_info_membership;
    public static final int personal_info_modify = R.id.personal_info_modify;
    public static final int personal_info_phone = R.id.personal_info_phone;
    public static final int personal_info_region = R.id.personal_info_region;
    public static final int personal_info_setting = R.id.personal_info_setting;
    public static final int rb_female = R.id.rb_female;
    public static final int rb_male = R.id.rb_male;
    public static final int register_back = R.id.register_back;
    public static final int register_button = R.id.register_button;
    public static final int register_phone_EditText = R.id.register_phone_EditText;
    public static final int rg_selector_gender = R.id.rg_selector_gender;
    public static final int rippleview_get_code = R.id.rippleview_get_code;
    public static final int search_box = R.id.search_box;
    public static final int search_icon_left = R.id.search_icon_left;
    public static final int setting_back_rv = R.id.setting_back_rv;
    public static final int setting_current_version = R.id.setting_current_version;
    public static final int setting_logout = R.id.setting_logout;
    public static final int setting_modify_password = R.id.setting_modify_password;
    public static final int success_done = R.id.success_done;
    public static final int success_message = R.id.success_message;
    /**
     * text1 comes from android.R. It is the text view inside the platform's simple_list_item rows
     * that LayoutIds exposes, so the app's own layouts need no entry for it.
     */
    public static final int text1 = android.R.id.text1;
    public static final int textview_get_code = R.id.textview_get_code;
    public static final int textview_login_prompt = R.id.textview_login_prompt;
    public static final int textview_register_prompt = R.id.textview_register_prompt;
    public static final int textview_title = R.id.textview_title;
    public static final int tv_code = R.id.tv_code;
    public static final int tv_info_membership = R.id.tv_info_membership;
    /**
     * Nothing checks that an id exists in the layout a screen actually inflates; a wrong pairing
     * only shows up at run time, when findViewById returns null.
     */
    public static final int year = R.id.year;

    private ViewIds() {
    }
}
