/*
 * Maps the store sign-in dialog's message names to the app's string resources, so the dialog reads
 * its failure, cancel, network and Google service texts through these constants.
 */
package net.calnevio.store.login;

import com.transsion.tecnospot.R;

/** The texts of the store's sign-in dialog. */
public final class StringIds {
    public static final int login_failed = R.string.login_failed;
    public static final int login_isCanceled = R.string.login_isCanceled;
    public static final int check_network_retry = R.string.check_network_retry;
    public static final int appcenter_no_network = R.string.appcenter_no_network;
    public static final int update_google_service = R.string.update_google_service;

    private StringIds() {
    }
}
