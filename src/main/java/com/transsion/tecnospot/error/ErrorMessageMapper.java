/*
 * Turns an error code into localized text: init stores an Android Context and builds a table from
 * code strings to string resource ids, and getErrorMessage looks codes up in that table. init has
 * to run before the first lookup, because both static fields start out null.
 * AppError.getUserMessage goes through this lookup for its code. A code with no entry gets the
 * generic unknown-error string, formatted with the code itself.
 */
package com.transsion.tecnospot.error;

import android.content.Context;

import com.transsion.tecnospot.R;

import java.util.HashMap;

public class ErrorMessageMapper {
  /**
   * Every lookup shares this context, and each init call replaces it along with the table.
   */
  private static Context context;
  /**
   * A raw map holding String keys and Integer resource ids; keys are matched exactly, so case and
   * spelling must equal the code's value.
   */
  private static HashMap errorMessageMap;

  public static String getErrorMessage(String errorCode) {
    // The cast is needed because the map is raw, and an unmapped code yields null here.
    Integer messageId = (Integer) errorMessageMap.get(errorCode);
    // For example, "badlogin" resolves to R.string.badlogin_error_message, while "nosuchcode" is
    // passed as the format argument of R.string.generic_unknown_error_message.
    return messageId != null ? context.getString(messageId) : context.getString(R.string.generic_unknown_error_message, errorCode);
  }

  /**
   * Builds a fresh table on every call, so a repeated call discards the earlier entries; resource
   * ids are boxed to Integer as they are stored.
   */
  public static void init(Context context) {
    ErrorMessageMapper.context = context;

    errorMessageMap = new HashMap<String, Integer>();
    // App error codes to resource id map
    errorMessageMap.put("pm_adminoff", R.string.pms_disabled);
    errorMessageMap.put("avatardisabled", R.string.avatar_disabled);
    // Keys are read from ErrorCodes when this runs, so a code changed afterwards no longer matches
    // its entry.
    errorMessageMap.put(ErrorCodes.CONNECTION_ERROR_CODE, R.string.connection_error_message);
    errorMessageMap.put(ErrorCodes.TOO_MANY_PENDING_REQUESTS_ERROR_CODE, R.string.too_many_pending_requests_error_message);
    errorMessageMap.put(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE, R.string.unexpected_server_response_error_message);
    errorMessageMap.put(ErrorCodes.INVALID_ACCESS_TOKEN_ERROR_CODE, R.string.invalid_access_token_error_message);
    errorMessageMap.put(ErrorCodes.INVALID_SESSION_HASH_ERROR_CODE, R.string.invalid_session_hash_error_message);
    errorMessageMap.put(ErrorCodes.APICLIENTINFOMISSING_ERROR_CODE, R.string.apiclientinfomissing_error_message);
    errorMessageMap.put(ErrorCodes.BADLOGIN_ERROR_CODE, R.string.badlogin_error_message);
    errorMessageMap.put(ErrorCodes.BADLOGIN_STRIKES_ERROR_CODE, R.string.badlogin_strikes_error_message);
    // Passthru logins show the same resource as a plain bad login.
    errorMessageMap.put(ErrorCodes.BADLOGIN_PASSTHRU_ERROR_CODE, R.string.badlogin_error_message);
    errorMessageMap.put(ErrorCodes.HEADER_REDIRECT, R.string.headerredirect_error_message);
    errorMessageMap.put(ErrorCodes.TITLEMAXCHARS_LIMIT_EXCEEDED_ERROR_CODE, R.string.client_titlemaxchars_limit_exceeded);
    errorMessageMap.put(ErrorCodes.POSTMINCHARS_LIMIT_VALIDATION_ERROR_CODE, R.string.client_postminchars_validation);
    errorMessageMap.put(ErrorCodes.INVALID_SECTION_ERROR_CODE, R.string.client_invalid_section_validation);
    errorMessageMap.put(ErrorCodes.UNREGISTEREDUSER, R.string.unregistereduser_error_message);
    // The banned and banned-by-infraction codes point to different messages.
    errorMessageMap.put(ErrorCodes.NOPERMISSION_BANNED_ERROR_CODE, R.string.nopermission_banned_error_message);
    errorMessageMap.put(ErrorCodes.NOPERMISSION_BANNED_INFRACTION_ERROR_CODE, R.string.nopermission_banned_infraction_error_message);
    errorMessageMap.put(ErrorCodes.NOPERMISSION_LOGGEDIN_ERROR_CODE, R.string.nopermission_loggedin_error_message);
    // This code is mapped even though ErrorCodes.isInvalidTokenErrorCode may also treat it as an
    // invalid token.
    errorMessageMap.put(ErrorCodes.NOPERMISSION_LOGGEDOUT_ERROR_CODE, R.string.nopermission_loggedout_error_message);
    errorMessageMap.put(ErrorCodes.SEARCHDISABLED_ERROR_CODE, R.string.searchdisabled_error_message);
    errorMessageMap.put(ErrorCodes.WORDS_VERY_COMMON_ERROR_CODE, R.string.words_very_common_error_message);
    errorMessageMap.put(ErrorCodes.FORUMPASSWORDMISSING, R.string.forumpasswordmissing_error_message);
    errorMessageMap.put(ErrorCodes.FORUMCLOSED_ERROR_CODE, R.string.forumclosed_error_message);
    errorMessageMap.put(ErrorCodes.NONEXTOLDEST, R.string.nonextoldest_error_message);
    errorMessageMap.put(ErrorCodes.NONEXTNEWEST, R.string.nonextnewest_error_message);
    // These blog keys include blogx_no_comments through BLOG_NO_COMMENTS_ERROR_CODE; the key is
    // that value, not the constant's name.
    errorMessageMap.put(ErrorCodes.BLOG_NOBLOG_ERROR_CODE, R.string.blog_noblog_error_message);
    errorMessageMap.put(ErrorCodes.BLOG_NO_ENTRIES_ERROR_CODE, R.string.blog_no_entries_error_message);
    errorMessageMap.put(ErrorCodes.BLOG_NO_COMMENTS_ERROR_CODE, R.string.blog_no_comments_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_EMAILDISABLED_ERROR_CODE, R.string.redirect_emaildisabled_error_message);
    errorMessageMap.put(ErrorCodes.INVALIDID_ERROR_CODE, R.string.invalidid_error_message);
    errorMessageMap.put(ErrorCodes.NOID_ERROR_CODE, R.string.noid_error_message);
    // Three inline redirect codes (copiedposts, movedposts, undeleteposts) get no entry and so
    // fall back to the generic text.
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_OPENED_ERROR_CODE, R.string.redirect_inline_opened_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_UNAPPROVEDPOSTS_ERROR_CODE, R.string.redirect_inline_unapprovedposts_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_CLOSED_ERROR_CODE, R.string.redirect_inline_closed_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_APPROVEDTHREADS_ERROR_CODE, R.string.redirect_inline_approvedthreads_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_APPROVEDPOSTS_ERROR_CODE, R.string.redirect_inline_approvedposts_error_code);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_UNAPPROVEDTHREADS_ERROR_CODE, R.string.redirect_inline_unapprovedthreads_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_STUCK_ERROR_CODE, R.string.redirect_inline_stuck_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_UNSTUCK_ERROR_CODE, R.string.redirect_inline_unstuck_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_MOVED_ERROR_CODE, R.string.redirect_inline_moved_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_UNDELETED_ERROR_CODE, R.string.redirect_inline_undeleted_error_message);
    // This entry is separate from the UNDELETED one above because the two values differ, so both
    // are needed.
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_UNDELETEDPOSTS_ERROR_CODE, R.string.redirect_inline_undeletedposts_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_DELETED_ERROR_CODE, R.string.redirect_inline_deleted_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_DELETEDPOSTS_ERROR_CODE, R.string.redirect_inline_deletedposts_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_APPROVEDATTACHMENTS_ERROR_CODE, R.string.redirect_inline_approvedattachments_error_message);
    errorMessageMap.put(ErrorCodes.REDIRECT_INLINE_UNAPPROVEDATTACHMENTS_ERROR_CODE, R.string.redirect_inline_unapprovedattachments_error_message);

    // One entry for each of the twelve moderation codes in ErrorCodes, so none of them reaches the
    // generic message.
    errorMessageMap.put(ErrorCodes.YOU_DID_NOT_SELECT_ANY_VALID_THREADS_ERROR_CODE, R.string.you_did_not_select_any_valid_threads_error_message);
    errorMessageMap.put(ErrorCodes.YOU_DO_NOT_HAVE_PERMISSION_TO_OPENCLOSE_THREADS_ERROR_CODE, R.string.you_do_not_have_permission_to_openclose_threads_error_message);
    errorMessageMap.put(ErrorCodes.YOU_DO_NOT_HAVE_PERMISSION_TO_STICKUNSTICK_THREADS_ERROR_CODE, R.string.you_do_not_have_permission_to_stickunstick_threads_error_message);
    errorMessageMap.put(ErrorCodes.NO_APPLICABLE_POSTS_SELECTED_ERROR_CODE, R.string.no_applicable_posts_selected_error_message);
    errorMessageMap.put(ErrorCodes.YOU_ARE_LIMITED_TO_WORKING_WITH_X_POSTS_ERROR_CODE, R.string.you_are_limited_to_working_with_x_posts_error_message);
    errorMessageMap.put(ErrorCodes.YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_MODERATED_THREADS_AND_POSTS_ERROR_CODE, R.string.you_do_not_have_permission_to_manage_moderated_threads_and_posts_error_message);
    errorMessageMap.put(ErrorCodes.YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_DELETED_THREADS_AND_POSTS_ERROR_CODE, R.string.you_do_not_have_permission_to_manage_deleted_threads_and_posts_error_message);
    errorMessageMap.put(ErrorCodes.YOU_DO_NOT_HAVE_PERMISSION_TO_DELETE_THREADS_AND_POSTS_ERROR_CODE, R.string.you_do_not_have_permission_to_delete_threads_and_posts_error_message);
    errorMessageMap.put(ErrorCodes.YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_DELETED_THREADS_AND_POSTS_IN_DESTINATION_FORUM_ERROR_CODE, R.string.you_do_not_have_permission_to_manage_deleted_threads_and_posts_in_destination_forum_error_message);
    errorMessageMap.put(ErrorCodes.YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_MODERATED_THREADS_AND_POSTS_IN_DESTINATION_FORUM_ERROR_CODE, R.string.you_do_not_have_permission_to_manage_moderated_threads_and_posts_in_destination_forum_error_message);
    errorMessageMap.put(ErrorCodes.YOU_DO_NOT_HAVE_PERMISSION_TO_MANAGE_THREAD_REDIRECTS_ERROR_CODE, R.string.you_do_not_have_permission_to_manage_thread_redirects_error_message);
    // Any code not put in by this point, such as the updatelist codes or session_timed_out_login,
    // gets the generic text.
    errorMessageMap.put(ErrorCodes.YOU_DO_NOT_SHARE_DELETE_PERMISSION_ERROR_CODE, R.string.you_do_not_share_delete_permission_error_message);

  }
}
