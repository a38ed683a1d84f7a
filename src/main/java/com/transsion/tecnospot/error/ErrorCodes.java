/*
 * Holds the string error codes that the app compares against, and decides which of them mean the
 * user's credentials or session are no longer accepted. Each constant is a public static String
 * that is not final, and ErrorMessageMapper uses many of these values as keys when it turns a code
 * into a user message. Codes absent from that map still work as codes but get the generic
 * unknown-error text. isInvalidTokenErrorCode matches without regard to case, whereas the mapper's
 * lookup is exact.
 */
package com.transsion.tecnospot.error;

import com.transsion.tecnospot.utils.ServicesManager;

/**
 * Contains the constants of the possible errors that can occur during the operation of the application.
 */
public class ErrorCodes {
    /**
     * isInvalidTokenErrorCode treats this as an invalid-token code, but ErrorMessageMapper has no
     * entry for it, so its user message is the generic text with this code filled in.
     */
    public static String SESSION_TIMED_OUT_LOGIN = "session_timed_out_login";

    // API Errors

    public static String INVALID_API_SIGNATURE = "invalid_api_signature";
    /**
     * isInvalidTokenErrorCode always accepts this code and INVALID_API_SIGNATURE above it, and
     * neither has a mapped message.
     */
    public static String INVALID_CLIENT_ID = "invalid_clientid";

    /**
     * These two are invalid-token codes, and each is mapped to its own message in
     * ErrorMessageMapper.
     */
    public static String INVALID_ACCESS_TOKEN_ERROR_CODE = "invalid_accesstoken";
    public static String INVALID_SESSION_HASH_ERROR_CODE = "invalid_sessionhash";

    public static String APICLIENTINFOMISSING_ERROR_CODE =  "apiclientinfomissing";
    public static String BADLOGIN_ERROR_CODE = "badlogin";
    /**
     * This code has its own message in ErrorMessageMapper, while the next code, badlogin_facebook,
     * has none and falls back to the generic text.
     */
    public static String BADLOGIN_STRIKES_ERROR_CODE = "badlogin_strikes";
    public static String BADLOGIN_FACEBOOK_ERROR_CODE = "badlogin_facebook";
    /**
     * Neither this code nor the under-thirteen code has an entry in ErrorMessageMapper.
     */
    public static String FIELD_MISSING_PARENT_EMAIL = "fieldmissing_parentemail";
    public static String REGISTRATION_UNDER_13_DENIED = "under_thirteen_registration_denied";

    /**
     * ErrorMessageMapper gives this code the same message resource as BADLOGIN_ERROR_CODE.
     */
    public static String BADLOGIN_PASSTHRU_ERROR_CODE = "badlogin_passthru";

    public static String HEADER_REDIRECT = "header_redirect";

    public static String FORUMPASSWORDMISSING = "forumpasswordmissing";

    public static String NONEXTOLDEST = "nonextoldest";

    public static String NONEXTNEWEST = "nonextnewest";

    public static String UNREGISTEREDUSER = "unregistereduser";

    /**
     * This code has no mapped message, so its user message is the generic text.
     */
    public static String REQUIRED_FIELD_X_MISSING_OR_INVALID = "required_field_x_missing_or_invalid";

    // Redirect messages -------------------------------------------------------------------------------------------------

    public static String REDIRECT_LOGIN_ERROR_CODE = "redirect_login";
    /**
     * Of the redirect codes in this group, from REDIRECT_LOGIN_ERROR_CODE through
     * REDIRECT_MOVETHREAD_ERROR_CODE, only emaildisabled has a message in ErrorMessageMapper.
     */
    public static String REDIRECT_POSTTHANKS_ERROR_CODE = "redirect_postthanks";
    public static String REDIRECT_POSTTHANKS_MODERATE_ERROR_CODE = "redirect_postthanks_moderate";
    public static String REDIRECT_EDITTHANKS_ERROR_CODE = "redirect_editthanks";
    public static String REDIRECT_UPDATETHANKS = "redirect_updatethanks";
    public static String REDIRECT_BLOG_COMMENTTHANKS_ERROR_CODE = "redirect_blog_commentthanks";
    public static String REDIRECT_BLOG_COMMENTTHANKS_MODERATE_ERROR_CODE = "redirect_blog_commentthanks_moderate";
    public static String REDIRECT_REPORTTHANKS_ERROR_CODE = "redirect_reportthanks";
    /**
     * Unlike the codes around it, this value carries no redirect_ prefix.
     */
    public static String REDIRECT_EMAILDISABLED_ERROR_CODE = "emaildisabled";

    public static String REDIRECT_MOVETHREAD_ERROR_CODE = "redirect_movethread";

    // Redirect INLINE messages ------------------------------------------------------------------------------------------------

    public static String REDIRECT_INLINE_OPENED_ERROR_CODE = "redirect_inline_opened";
    public static String REDIRECT_INLINE_UNAPPROVEDPOSTS_ERROR_CODE = "redirect_inline_unapprovedposts";
    public static String REDIRECT_INLINE_CLOSED_ERROR_CODE = "redirect_inline_closed";
    public static String REDIRECT_INLINE_APPROVEDTHREADS_ERROR_CODE = "redirect_inline_approvedthreads";
    public static String REDIRECT_INLINE_APPROVEDPOSTS_ERROR_CODE = "redirect_inline_approvedposts";
    /**
     * The copiedposts, movedposts and undeleteposts codes are the only inline codes without a
     * mapped message.
     */
    public static String REDIRECT_INLINE_COPIEDPOSTS_ERROR_CODE = "redirect_inline_copiedposts";
    public static String REDIRECT_INLINE_MOVEDPOSTS_ERROR_CODE = "redirect_inline_movedposts";
    public static String REDIRECT_INLINE_DELETEDPOSTS_ERROR_CODE = "redirect_inline_deletedposts";
    public static String REDIRECT_INLINE_UNDELETEPOSTS_ERROR_CODE = "redirect_inline_undeleteposts";

    public static String REDIRECT_INLINE_UNAPPROVEDTHREADS_ERROR_CODE = "redirect_inline_unapprovedthreads";
    public static String REDIRECT_INLINE_STUCK_ERROR_CODE = "redirect_inline_stuck";
    public static String REDIRECT_INLINE_UNSTUCK_ERROR_CODE = "redirect_inline_unstuck";
    public static String REDIRECT_INLINE_MOVED_ERROR_CODE = "redirect_inline_moved";
    public static String REDIRECT_INLINE_UNDELETED_ERROR_CODE = "redirect_inline_undeleted";
    /**
     * Its value, redirect_inline_undeletedpost, differs from redirect_inline_undeleteposts in
     * REDIRECT_INLINE_UNDELETEPOSTS_ERROR_CODE, and the mapper matches exactly, so each needs its
     * own entry.
     */
    public static String REDIRECT_INLINE_UNDELETEDPOSTS_ERROR_CODE = "redirect_inline_undeletedpost";
    public static String REDIRECT_INLINE_DELETED_ERROR_CODE = "redirect_inline_deleted";
    public static String REDIRECT_INLINE_APPROVEDATTACHMENTS_ERROR_CODE = "redirect_inline_approvedattachments";
    public static String REDIRECT_INLINE_UNAPPROVEDATTACHMENTS_ERROR_CODE = "redirect_inline_unapprovedattachments";

    // Blog related --------------------------------------------------------------------------------------------------------

    public static String BLOG_NOBLOG_ERROR_CODE = "blog_noblog";
    public static String BLOG_NO_ENTRIES_ERROR_CODE = "blog_no_entries";
    /**
     * This code is matched by its value blogx_no_comments, which is also the key
     * ErrorMessageMapper uses.
     */
    public static String BLOG_NO_COMMENTS_ERROR_CODE = "blogx_no_comments";

    // Moderate messages ------------------------------------------------------------------------------------------

    public static String YOU_DID_NOT_SELECT_ANY_VALID_THREADS_ERROR_CODE = "you_did_not_select_any_valid_threads";
    /**
     * Every code in this moderation group has its own message in ErrorMessageMapper.
     */
    public static String YOU_DO_NOT_HAVE_PERMISSION_TO_OPENCLOSE_THREADS_ERROR_CODE = "you_do_not_have_permission_to_openclose_threads";
    public static String YOU_DO_NOT_HAVE_PERMISSION_TO_STICKUNSTICK_THREADS_ERROR_CODE = "you_do_not_have_permission_to_stickunstick_threads";
    public static String NO_APPLICABLE_POSTS_SELECTED_ERROR_CODE = "no_applicable_posts_selected";
    public static String YOU_ARE_LIMITED_TO_WORKING_WITH_X_POSTS_ERROR_CODE = "you_are_limited_to_working_with_x_posts";
    public static String YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_MODERATED_THREADS_AND_POSTS_ERROR_CODE = "you_do_not_have_permission_to_manage_moderated_threads_and_posts";
    public static String YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_DELETED_THREADS_AND_POSTS_ERROR_CODE = "you_do_not_have_permission_to_manage_deleted_threads_and_posts";
    /**
     * The value itself ends in _error_message; it is this value, not the constant name, that is
     * compared and used as a map key.
     */
    public static String YOU_DO_NOT_HAVE_PERMISSION_TO_DELETE_THREADS_AND_POSTS_ERROR_CODE = "you_do_not_have_permission_to_delete_threads_and_posts_error_message";
    public static String YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_MODERATED_THREADS_AND_POSTS_IN_DESTINATION_FORUM_ERROR_CODE = "you_do_not_have_permission_to_manage_moderated_threads_and_posts_in_destination_forum";
    public static String YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_DELETED_THREADS_AND_POSTS_IN_DESTINATION_FORUM_ERROR_CODE = "you_do_not_have_permission_to_manage_deleted_threads_and_posts_in_destination_forum";
    public static String YOU_DO_NOT_SHARE_DELETE_PERMISSION_ERROR_CODE = "you_do_not_share_delete_permission";
    public static String YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_THREAD_REDIRECTS_ERROR_CODE = "you_do_not_have_permission_to_manage_thread_redirects";

    // Permission messages -------------------------------------------------------------------------------------------

    public static String NOPERMISSION_LOGGEDOUT_ERROR_CODE = "nopermission_loggedout";
    /**
     * All four permission codes are mapped, and nopermission_loggedout also counts as an invalid
     * token while a user is logged in.
     */
    public static String NOPERMISSION_LOGGEDIN_ERROR_CODE = "nopermission_loggedin";
    public static String NOPERMISSION_BANNED_ERROR_CODE = "nopermission_banned";
    public static String NOPERMISSION_BANNED_INFRACTION_ERROR_CODE = "nopermission_banned_infraction";

    // Update list messages ------------------------------------------------------------------------------------------

    public static String UPDATELIST_BUDDY_ERROR_CODE = "updatelist_buddy";
    /**
     * None of the three updatelist codes has an entry in ErrorMessageMapper.
     */
    public static String UPDATELIST_IGNORE_ERROR_CODE = "updatelist_ignore";
    public static String UPDATELIST_INCOMING_ERROR_CODE = "updatelist_incoming";

    // Custom API error messages --------------------------------------------------------------------------------------

    public static String UNEXPECTED_SERVER_RESPONSE_ERROR_CODE = "client_unexpected_server_response";
    /**
     * These values share the client_ prefix, as does CONNECTION_ERROR_CODE below, which sets them
     * apart from the other codes here, and all of them are mapped.
     */
    public static String TOO_MANY_PENDING_REQUESTS_ERROR_CODE = "client_scheduler_too_many_pending_requets";
    public static String INVALID_SECTION_ERROR_CODE = "client_invalid_section_validation";
    public static String POSTMINCHARS_LIMIT_VALIDATION_ERROR_CODE = "client_postminchars_validation";
    public static String TITLEMAXCHARS_LIMIT_EXCEEDED_ERROR_CODE = "client_titlemaxchars_limit_exceeded";

    // Post / pre procesing messages ---------------------------------------------------------------------------------

    public static String NOID_ERROR_CODE = "noid";
    public static String INVALIDID_ERROR_CODE = "invalidid";
    public static String FORUMCLOSED_ERROR_CODE = "forumclosed";
    public static String SEARCHDISABLED_ERROR_CODE = "searchdisabled";
    public static String WORDS_VERY_COMMON_ERROR_CODE = "words_very_common";
    public static String CONNECTION_ERROR_CODE = "client_connection_error";

    /**
     * This code has no mapped message, so it gets the generic text.
     */
    public static String NOSELECT_PICTURES_ERROR_CODE = "no_select_pictures_upload";

    /**
     * Determine if the returned error code corresponds to a non valid token
     */
    public static boolean isInvalidTokenErrorCode(String errorCode) {
        // A null code matches nothing, since equalsIgnoreCase returns false for null. The
        // Authenticator is consulted only for nopermission_loggedout, after the four token codes
        // have failed to match: "NOPERMISSION_LOGGEDOUT" gives true when a user is logged in and
        // false otherwise, while "Invalid_AccessToken" gives true either way.
        return INVALID_API_SIGNATURE.equalsIgnoreCase(errorCode) ||
                INVALID_CLIENT_ID.equalsIgnoreCase(errorCode) ||
                INVALID_ACCESS_TOKEN_ERROR_CODE.equalsIgnoreCase(errorCode) ||
                INVALID_SESSION_HASH_ERROR_CODE.equalsIgnoreCase(errorCode) ||
                (NOPERMISSION_LOGGEDOUT_ERROR_CODE.equalsIgnoreCase(errorCode) &&
                        ServicesManager.getAuthenticator().isUserLogged()) ||
                SESSION_TIMED_OUT_LOGIN.equalsIgnoreCase(errorCode);
    }
}
