/*
 * Gathers the string resource ids the account UI kit's screens show, each under the name of the
 * app's R.string field it copies, so kit code refers to its text through one class. Each field is
 * a plain int id; turning it into text needs a Context or Resources, for example
 * context.getString(StringIds.cancel).
 */
package com.transsion.tudcui;

import com.transsion.tecnospot.R;

/** The texts of the TUDC UI kit's screens. */
public final class StringIds {
    /**
     * The ids point into the app's own string resources, so the translated text comes from the
     * app's locale folders, and a string removed from the XML makes its line fail to compile.
     */
    public static final int camera_permissions = R.string.camera_permissions;
    public static final int cancel = R.string.cancel;
    public static final int choose_gender = R.string.choose_gender;
    public static final int choose_picture = R.string.choose_picture;
    public static final int current_version = R.string.current_version;
    public static final int exit_prompt = R.string.exit_prompt;
    /**
     * Ids such as failed_please_try_again only name text; when that text appears is decided by the
     * code that reads it.
     */
    public static final int failed_please_try_again = R.string.failed_please_try_again;
    public static final int female = R.string.female;
    public static final int from_gallery = R.string.from_gallery;
    public static final int info_error = R.string.info_error;
    public static final int login_fail = R.string.login_fail;
    public static final int login_progress = R.string.login_progress;
    public static final int login_prompt = R.string.login_prompt;
    public static final int male = R.string.male;
    public static final int modify_progress = R.string.modify_progress;
    /**
     * network_error and network_unavailable are separate resources, so each one must exist in the
     * app's strings for this class to compile.
     */
    public static final int network_error = R.string.network_error;
    public static final int network_unavailable = R.string.network_unavailable;
    public static final int new_password = R.string.new_password;
    public static final int old_password = R.string.old_password;
    /**
     * Adding a message for the kit takes two steps: a string in the app's resources and a field
     * here with exactly the same name.
     */
    public static final int password_too_weak = R.string.password_too_weak;
    public static final int phone_already_exist = R.string.phone_already_exist;
    public static final int phone_no_exist = R.string.phone_no_exist;
    public static final int please_wait = R.string.please_wait;
    public static final int pwdlength_info_error = R.string.pwdlength_info_error;
    public static final int register_progress = R.string.register_progress;
    public static final int register_prompt = R.string.register_prompt;
    public static final int register_success = R.string.register_success;
    public static final int resend_code = R.string.resend_code;
    public static final int retrieve_progress = R.string.retrieve_progress;
    public static final int retrieve_success = R.string.retrieve_success;
    public static final int save_progress = R.string.save_progress;
    public static final int storage_permissions = R.string.storage_permissions;
    public static final int take_photo = R.string.take_photo;
    /**
     * Names are kept exactly as the resources spell them, including the tudc_ prefix below,
     * because R derives its field names from them.
     */
    public static final int toast_login_via_facebook_cancel = R.string.toast_login_via_facebook_cancel;
    public static final int tudc_password_cannot_empty = R.string.tudc_password_cannot_empty;
    public static final int tudc_phone_cannot_empty = R.string.tudc_phone_cannot_empty;
    public static final int tudc_sms_code_cannot_empty = R.string.tudc_sms_code_cannot_empty;
    public static final int username_or_password_is_empty = R.string.username_or_password_is_empty;

    private StringIds() {
    }
}
