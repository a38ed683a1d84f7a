/*
 * Routes the app's navigation by building an explicit Intent for one screen in each static method,
 * packing the caller's data into string-keyed extras and an optional action string, and starting
 * it from the given Context. startActivityFromInAppUrl is the router for in-app forum links: it
 * parses the URL with VbLinkHelper, switches on the link verb, reads query parameters, and hands
 * off to the other start methods. Sign-in state from ServicesManager decides some branches. The
 * extra keys and action strings written here must match what the target activities read, so a
 * rename on one side breaks the hand-off with no compile error.
 */
package com.transsion.tecnospot.utils;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.ActivitySubscribe;
import com.transsion.tecnospot.activity.AlbumActivity;
import com.transsion.tecnospot.activity.AlbumListActivity;
import com.transsion.tecnospot.activity.AlbumPictureCommentList;
import com.transsion.tecnospot.activity.AlbumSlideShowActivity;
import com.transsion.tecnospot.activity.CommentActivity;
import com.transsion.tecnospot.activity.EditUserProfileActivity;
import com.transsion.tecnospot.activity.ForumPublishFormActivity;
import com.transsion.tecnospot.activity.ForumsMainList;
import com.transsion.tecnospot.activity.ForumsThreadList;
import com.transsion.tecnospot.activity.FriendListActivity;
import com.transsion.tecnospot.activity.FullScreenPictureActivity;
import com.transsion.tecnospot.activity.LoginActivity;
import com.transsion.tecnospot.activity.NotYetImplemented;
import com.transsion.tecnospot.activity.NotificationActivity;
import com.transsion.tecnospot.activity.PrivateMessageActivity;
import com.transsion.tecnospot.activity.PrivateMessageFormActivity;
import com.transsion.tecnospot.activity.PrivateMessagesActivity;
import com.transsion.tecnospot.activity.ProfileAboutList;
import com.transsion.tecnospot.activity.Register;
import com.transsion.tecnospot.activity.ShowPostListActivity;
import com.transsion.tecnospot.activity.UserProfileActivity;
import com.transsion.tecnospot.model.beans.ActivityItem;
import com.transsion.tecnospot.model.beans.AlbumPictureResponse;
import com.transsion.tecnospot.model.beans.Comment;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.model.beans.Picture;
import com.transsion.tecnospot.model.beans.Post;
import com.transsion.tecnospot.model.beans.PrivateShowPMResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class NavigationActivityHelper {
    /**
     * The log tag is taken from the class's simple name, so it follows a rename of the class.
     */
    private static final String TAG = NavigationActivityHelper.class.getSimpleName();

    private static FragmentTransaction transaction;


    /**
     * Asks the PackageManager for activities matching the intent, with no filter flags. It returns
     * true only when the list is non-null and has at least one entry, so a caller can check before
     * startActivity throws ActivityNotFoundException for lack of a handler.
     */
    private static boolean canResolveIntent(Context aCaller, Intent aIntent)
    {
        final PackageManager packageManager = aCaller.getPackageManager();
        List<ResolveInfo> acts = packageManager.queryIntentActivities(aIntent, 0);
        return acts != null && ! acts.isEmpty();
    }


    private static boolean isActivityStreamSupported()
    {
        // The server version string must already be loaded, since a null configuration or version
        // throws here. Any version starting with "3" gives false and everything else gives true;
        // for example "3.8.7" yields false and "4.2.0" yields true.
        if (ServicesManager.getAuthenticator().getConfigurationInfo().getVbulletinversion().startsWith("3")){
            return false;
        }
        else{
            return true;
        }
    }

    public static void startActivity(Context c, Class<?> activityClass){
        Intent i = new Intent();
        i.setClass(c, activityClass);
        // FLAG_ACTIVITY_NEW_TASK is added so the call also works from a non-Activity context such
        // as an Application or Service.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /**
     * 根据Intent_Extra来决定启动相应的Activity
     * @param c
     * @param activityClass
     * @param key
     * @param value
     */
    public static void startActivity(Context c, Class<?> activityClass, String key, String value){
        // The single key/value pair is the only data the target receives; screens needing more use
        // the dedicated methods below.
        Intent i = new Intent();
        i.setClass(c, activityClass);
        i.putExtra(key, value);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /**
     * 设置bbs中的app跳转链接，所谓InApp链接：就是线上的bbs发帖回复内容以及个人资料中链接到app内部的地址信息
     * 此方法可作为与bbs之间的链接路由
     * @param context
     * @param url
     */
    public static void startActivityFromInAppUrl(Context context,String url){
        // Logs the raw URL at error level on every call, so each routed link shows up in logcat.
        Log.e(TAG,url);
        VbLinkHelper.VbLink link = VbLinkHelper.parse(url);
        // getVerb() picks the branch. Verbs with no case fall to default, which only logs a
        // warning and opens nothing.
        switch(link.getVerb()){
            case FORUM:     // 注意这里的case条件语句后面是不加break的，当匹配该条件以后，执行之后的代码
            case FORUMDISPLAY:
                Forum tmpForum = new Forum();
                // The forum id comes from the "f" parameter. If it is absent, the Forum still gets
                // a null id and the thread list opens anyway, with a null country id.
                tmpForum.setForumid((String)link.getParameters().get("f"));
                startForumsThreadList(context, tmpForum, null);
                break;
            case INDEX:
                // CLEAR_TOP returns to an existing forum main list by finishing the activities
                // above it.
                startActivityWithClearTop(context, ForumsMainList.class);
                break;
            case SHOWTHREAD:
                // With a "p" parameter, the parsed post id goes to the private overload's
                // jumptopage extra; for example t=55&p=1234 sends thread "55" and 1234. A
                // non-numeric "p" throws NumberFormatException before anything starts.
                String postid = (String)link.getParameters().get("p");
                if ( postid != null )
                    startForumsPostList(context, (String)link.getParameters().get("t"), null, Integer.parseInt(postid));
                else
                    startForumsPostList(context, (String)link.getParameters().get("t"), null);
                break;
            case REGISTER:
                // Register and login screens open only for a signed-out user; for a signed-in user
                // these links do nothing.
                if (! ServicesManager.getAuthenticator().isUserLogged())
                    startActivityWithClearTop(context, Register.class);
                break;
            case SENDMESSAGE:
                // Opens the message form with no action and no recipients.
                startActivityWithClearTop(context, PrivateMessageFormActivity.class);
                break;
            case SUBSCRIPTION:
                // Subscriptions open only for a signed-in user; otherwise the link is ignored
                // without any log.
                if (ServicesManager.getAuthenticator().isUserLogged())
                    startActivityWithClearTop(context, ActivitySubscribe.class);
                break;
            case LOGIN:
                if (! ServicesManager.getAuthenticator().isUserLogged())
                    startActivityWithClearTop(context, LoginActivity.class);
                break;
            case NEWTHREAD:
                // getEither is given "f" and "forumid". A null result logs a warning instead of
                // opening the new-thread form.
                String forumId = link.getEither("f", "forumid");
                if (forumId != null) {
                    Forum f = new Forum();
                    f.setForumid(forumId);
                    startPublishThreadForm(context, f, null);
                } else {
                    Log.w(TAG, "vblink did not parse correctly!");
                }
                break;
            case PRIVATE:
                // Only do=newpm together with a user id pre-fills the recipient; for example
                // do=newpm&u=42 addresses the form to "42". In every other case a blank
                // new-message form opens: do=newpm without an id, another do value, or no do at
                // all.
                if( (String)link.getParameters().get("do") != null &&
                        "newpm".equals((String)link.getParameters().get("do"))) {
                    String userId = link.getEither("u", "userid");
                    if (userId != null) {
                        startPMNewMessageForm(context, userId);
                    } else {
                        startPMNewMessageForm(context);
                    }
                } else {
                    startPMNewMessageForm(context);
                }
                break;
            case NEWBLOG:
                // Recognized, but it opens and logs nothing, unlike the default branch.
                break;
            case NEWREPLY:
                String threadid =  null;
                // Builds a Thread holding only the id and opens the reply form with a null forum
                // password.
                threadid = link.getEither("t", "threadid");
                if ( threadid != null )
                {
                    com.transsion.tecnospot.model.beans.Thread thd = new com.transsion.tecnospot.model.beans.Thread();
                    thd.setThreadid(threadid);
                    startPublishReplyPostForm(context, thd, null);
                } else {
                    Log.w(TAG, "vblink did not parse correctly!");
                }
                break;
            case MEMBER:
                // startProfile then chooses between the own-profile screen and the other-user
                // screen.
                String userId = link.getEither("u", "userid");
                if (userId != null) {
                    startProfile(context, userId);
                } else {
                    Log.w(TAG, "vblink did not parse correctly!");
                }
                break;
            case PROFILE:
                // Opens the signed-in user's own profile; ignored when signed out.
                if (ServicesManager.getAuthenticator().isUserLogged())
                    startProfile(context, ServicesManager.getAuthenticator().getUserId());
                break;
            case ALBUM:
                // Parameters are checked from most to least specific. Album plus attachment opens
                // the slideshow, album alone opens that album, a user id alone opens that user's
                // album list, and none opens the general album list. For example,
                // albumid=7&attachmentid=90 starts the slideshow with 7 and 90, while albumid=7
                // alone calls startViewAlbum(7). Each parseInt throws on non-numeric text.
                String albumId = (String)link.getParameters().get("albumid");
                String attachmentId =  (String)link.getParameters().get("attachmentid");
                String memberId = link.getEither("u", "userid");
                if (attachmentId != null && albumId != null) {
                    Picture picture = new Picture();
                    picture.setAlbumId(Integer.parseInt(albumId));
                    picture.setAttachmentId(Integer.parseInt(attachmentId));
                    startAlbumSlideShowActivity(context, picture);
                } else if (albumId != null) {
                    startViewAlbum(context, Integer.parseInt(albumId));
                } else if (memberId != null) {
                    startUserAlbumListActivity(context,memberId);
                } else {
                    startActivityWithClearTop(context, AlbumListActivity.class);
                }
                break;
            default:
                Log.w(TAG, "vblink did not parse correctly!");
                break;
        }
    }

    public static void startActivityNotImplemented(Context context)
    {
        Intent i = new Intent(context, NotYetImplemented.class);
        context.startActivity(i);
    }

    public static void startActivityWithClearTop(Context c, Class<?> activityClass){
        Intent i = new Intent();
        i.setClass(c, activityClass);
        // setFlags replaces any flags rather than adding one, so FLAG_ACTIVITY_CLEAR_TOP is the
        // only one set. If the target already sits in the task, the activities above it are
        // finished. Without NEW_TASK, the caller should be an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        c.startActivity(i);
    }

    public static void startAlbumSlideShowActivity(Context context, Picture picture){
        Intent i = new Intent();
        i.setClass(context, AlbumSlideShowActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both ids come from the Picture; the ALBUM link route builds one holding only these two
        // values. The album id key is the same one startViewAlbum uses.
        i.putExtra("INTENT_EXTRA_PICTURE_ID", picture.getAttachmentId());
        i.putExtra("com.transsion.tecnospot.INTENT_EXTRA.album_id", picture.getAlbumId());
        context.startActivity(i);
    }

    public static void startComment(Context context, Comment comment){
        Intent i = new Intent();
        i.setAction("SHOW_COMMENT_ACTION");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClass(context, CommentActivity.class);
        // putExtra only compiles here if Comment is Serializable or Parcelable. The action
        // SHOW_COMMENT_ACTION travels alongside it.
        i.putExtra("INTENT_EXTRA_COMMENT", comment);

        context.startActivity(i);
    }

    public static void startEditProfile(Context context, MemberResponse memberResponse){
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Like Comment above, MemberResponse must be Serializable or Parcelable to be put as an
        // extra.
        i.putExtra("memberResponse",memberResponse);
        i.setClass(context, EditUserProfileActivity.class);
        context.startActivity(i);
    }

    public static void startEmailActivity(Context context, List<String> email, String subject, String body)
    {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/html");
        // Each argument is optional, and a null one simply skips its extra. The recipient list
        // becomes a String[] because EXTRA_EMAIL expects an array.
        if (email != null)
            i.putExtra(Intent.EXTRA_EMAIL, email.toArray(new String[0]));
        if (subject != null)
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null)
            i.putExtra(Intent.EXTRA_TEXT, body);

        // The chooser lets the user pick the sending app under the email_client_prompt title. With
        // no flags set, the context should be an Activity.
        context.startActivity(Intent.createChooser(i, context.getString(R.string.email_client_prompt)));
    }

    public static void startFolderAfterMoveActivity(Context context, int fFolderId)
    {
        // Folder id 0 opens the inbox action with no extra. Any other id, negatives included,
        // opens the folders action carrying that id; for example 5 gives LIST_PM_FOLDERS_ACTION
        // with folder id 5.
        if (fFolderId == 0) {
            Intent i = new Intent();
            i.setClass(context, PrivateMessagesActivity.class);
            i.setAction("LIST_PM_INBOX_ACTION");
            context.startActivity(i);
        } else {
            Intent i = new Intent();
            i.setClass(context, PrivateMessagesActivity.class);
            i.setAction("LIST_PM_FOLDERS_ACTION");
            i.putExtra("INTENT_EXTRA_FOLDER_FOLDERID",fFolderId);
            context.startActivity(i);
        }
    }

    public static void startForumsPostList(Context c, com.transsion.tecnospot.model.beans.Thread thread,Forum parentForum, String forumPass){
        // Sends the whole Thread object plus parent forum and forum password. A null parentForum
        // or forumPass is stored as a null extra.
        Intent i = new Intent();
        i.setClass(c, ShowPostListActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.thread", thread);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.parentforum", parentForum);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.forumpass", forumPass);
        c.startActivity(i);
    }

    /**
     *
     * @param c
     * @param thread
     * @param parentForum
     * @param forumPass
     * @param showPost 可能会显示回复内容，当bbs推来的回复消息时，可以显示该消息的内容
     */
    public static void startForumsPostList(Context c, com.transsion.tecnospot.model.beans.Thread thread,Forum parentForum, String forumPass, String showPost){
        Intent i = new Intent();
        i.setClass(c, ShowPostListActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.thread", thread);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.parentforum", parentForum);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.forumpass", forumPass);
        // Same extras as the four-argument overload, plus showPost under the "notif" key.
        i.putExtra("notif",showPost);
        c.startActivity(i);
    }

    public static void startForumsPostList(Context c, String threadId,Forum parentForum){
        Intent i = new Intent();
        i.setClass(c, ShowPostListActivity.class);
        // Only the id string is sent, under a key distinct from the Thread-object extra used by
        // the overloads above.
        i.putExtra("com.vbulletin.activity.ForumPostsList.threadId", threadId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.parentforum", parentForum);
        c.startActivity(i);
    }

    public static void startShowThreadViewActivity(Context context, Post post){
        // Hands over a single Post under its own key; no thread or forum extras are set.
        Intent i = new Intent();
        i.setClass(context, ShowPostListActivity.class);
        i.putExtra("com.transsion.tecnospot.INTENT_EXTRA.post",post);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void startForumsPostList(Context c, ActivityItem activityItem,Forum parentForum){
        Intent i = new Intent();
        i.setClass(c, ShowPostListActivity.class);
        // Starts the post list from an activity item instead of a Thread or thread id.
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.activityItem", activityItem);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.parentforum", parentForum);
        c.startActivity(i);
    }

    private static void startForumsPostList(Context c, String threadId,Forum parentForum, int jumpToPage){
        // Reachable only through the SHOWTHREAD route, which passes a parsed post id as jumpToPage
        // and a null parent forum.
        Intent i = new Intent();
        i.setClass(c, ShowPostListActivity.class);
        i.putExtra("com.vbulletin.activity.ForumPostsList.threadId", threadId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.parentforum", parentForum);
        i.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.jumptopage", jumpToPage);
        c.startActivity(i);
    }

    public static void startForumsThreadList(Context c, Forum parentForum,String countryId){
        Intent i = new Intent();
        i.setClass(c, ForumsThreadList.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // countryId may be null, as the FORUM link route passes it.
        i.setAction("FORUM_DISPLAY_ACTION");
        i.putExtra("com.transsion.tecnospot.activity.INTENT_EXTRA.forum", parentForum);
        i.putExtra("com.transsion.tecnospot.activity.INTENT_EXTRA.countryid", countryId);

        c.startActivity(i);
    }


    public static void startFriendListActivity(Context context){
        // No flags are set, so this needs an Activity context.
        Intent i = new Intent();
        i.setClass(context, FriendListActivity.class);
        context.startActivity(i);
    }

    public static void startFullScreenPictureActivity(Context context, String url){
        Intent i = new Intent();
        i.setClass(context, FullScreenPictureActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key constant is declared by FullScreenPictureActivity itself, so sender and receiver
        // share one definition.
        i.putExtra(FullScreenPictureActivity.INTENT_EXTRA_PICTURE_URL,url);
        context.startActivity(i);
    }

    /**
     * 从url中跳转到自定义的可用intent
     * @param context
     * @param url
     */
    public static void startIntentFromURL(Context context, String url){
        // The url is trimmed before parsing, so surrounding spaces don't end up in the Uri; a null
        // url throws on trim. The system picks the handler, and startActivity throws
        // ActivityNotFoundException if none matches.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        context.startActivity(i);
    }

    public static void startNotificationActivity(Context context, ArrayList notifications){
        Intent i = new Intent();
        i.setClass(context, NotificationActivity.class);
        // The raw ArrayList resolves to the Serializable putExtra overload, which ArrayList
        // satisfies; its elements must be serializable too.
        i.putExtra("com.transsion.tecnospot.newactivity.NotificationActivity.notifications", notifications);
        context.startActivity(i);
    }

    /**
     *
     * @param fPmId
     * @param fFolderId  指的是bbs中PM的folderId
     * @param context
     */
    public static void startPMActivity(Context context, String fPmId, int fFolderId){
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClass(context, PrivateMessageActivity.class);
        // SHOW_PM_ACTION plus the message id and its folder id tell the screen which single
        // message to display.
        i.setAction("SHOW_PM_ACTION");
        i.putExtra("INTENT_EXTRA_PM_ID", fPmId);
        i.putExtra("INTENT_EXTRA_PM_FOLDERID", fFolderId);
        context.startActivity(i);
    }

    public static void startPMForwardMessageForm(Context context, PrivateShowPMResponse showPMResponse)
    {
        Intent i = new Intent();
        // Forward, reply and new messages share one form activity, and the action string (FORWARD,
        // REPLY, NEW) selects the mode. Forward and reply carry the response of the message being
        // shown.
        i.setClass(context, PrivateMessageFormActivity.class);
        i.putExtra("com.vbulletin.activity.PrivateMessageFormActivity.showpmresponse", showPMResponse);
        i.setAction("com.vbulletin.activity.PrivateMessageFormActivity.FORWARD");
        context.startActivity(i);
    }

    public static void startPMNewMessageForm(Context context)
    {
        // No flags and no recipients extra, so the context should be an Activity; the PRIVATE link
        // route reaches here with the router's context.
        Intent i = new Intent();
        i.setClass(context, PrivateMessageFormActivity.class);
        i.setAction("com.vbulletin.activity.PrivateMessageFormActivity.NEW");
        context.startActivity(i);
    }

    public static void startPMNewMessageForm(Context context, String recipients)
    {
        Intent i = new Intent();
        i.setClass(context, PrivateMessageFormActivity.class);
        i.setAction("com.vbulletin.activity.PrivateMessageFormActivity.NEW");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // recipients is sent as a single string as given; the PRIVATE link route passes one user
        // id here.
        i.putExtra("com.vbulletin.activity.PrivateMessageFormActivity.recipients",recipients);
        context.startActivity(i);
    }

    public static void startPMReplyMessageForm(Context context, PrivateShowPMResponse showPMResponse)
    {
        Intent i = new Intent();
        i.setClass(context, PrivateMessageFormActivity.class);
        i.putExtra("com.vbulletin.activity.PrivateMessageFormActivity.showpmresponse", showPMResponse);
        i.setAction("com.vbulletin.activity.PrivateMessageFormActivity.REPLY");
        context.startActivity(i);
    }


    public static void startPictureCommentsList(Context context, AlbumPictureResponse response){
        Intent i = new Intent();
        i.setClass(context, AlbumPictureCommentList.class);
        // LIST_COMMENTS_ACTION with the picture response lets the comment list show that picture's
        // comments.
        i.setAction("LIST_COMMENTS_ACTION");
        i.putExtra("INTENT_RESPONSE_DATA", response);
        context.startActivity(i);
    }

    public static void startProfile(Context context, String memberId) {
        // Delegates with a null action, which the three-argument version turns into the default.
        startProfile(context, memberId, null);
    }

    public static void startProfile(Context context, String memberId, String action) {
        String loggedMemberId = ServicesManager.getAuthenticator().getUserId();
        // A null logged-in id never equals memberId, so a signed-out caller always gets
        // UserProfileActivity. A null memberId starts nothing at all.
        Boolean userIsMe = loggedMemberId != null && loggedMemberId.equals(memberId);

        if (memberId!=null){
            if (!userIsMe){
                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(context, UserProfileActivity.class);
                // Other users always get an action, SHOW_USER_PROFILE_ACTION by default, plus the
                // member id. The own-profile screen receives no id and gets an action only when
                // one is passed.
                i.setAction(action == null
                        ? "SHOW_USER_PROFILE_ACTION"
                        : action);
                i.putExtra("com.transsion.tecnospot.activity.ForumsThreadList.userid", memberId);
                context.startActivity(i);
            } else{
                Intent i = new Intent(context,ProfileAboutList.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (action != null)
                    i.setAction(action);
                context.startActivity(i);
            }
        }
    }

    public static void startPublishCommentForm (Context context,com.transsion.tecnospot.model.beans.Thread threadData){
        Intent i = new Intent();
        i.setClass(context, ForumPublishFormActivity.class);
        // Reuses the reply-thread action but puts the thread under INTENT_EXTRA_BLOG_DATA rather
        // than the thread key that startPublishReplyPostForm uses.
        i.putExtra("INTENT_EXTRA_BLOG_DATA", threadData);
        i.setAction("com.vbulletin.activity.PublishFormActivity.REPLY_THREAD");
        context.startActivity(i);
    }

    public static void startPublishEditPostForm(Context context,com.transsion.tecnospot.model.beans.Thread thread, Post replyPost, String forumPass) {
        Intent i = new Intent();
        i.setClass(context, ForumPublishFormActivity.class);
        i.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.thread", thread);
        i.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.post", replyPost);
        // EDIT_POST carries the thread, the post being edited and the forum password; unlike the
        // quote form, no NEW_TASK flag is set.
        i.setAction("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST");
        i.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.forumpass", forumPass);
        context.startActivity(i);
    }

    public static void startPublishQuotePostForm(Context context,
                                                 com.transsion.tecnospot.model.beans.Thread thread, Post replyPost, String forumPass) {
        Intent i = new Intent();
        i.setClass(context, ForumPublishFormActivity.class);
        i.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.thread", thread);
        i.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.post", replyPost);
        i.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.forumpass", forumPass);
        // Same three extras as the edit form, but with QUOTE_POST and FLAG_ACTIVITY_NEW_TASK.
        i.setAction("com.transsion.tecnospot.activity.PublishFormActivity.QUOTE_POST");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void startPublishReplyPostForm(Context context,
                                                 com.transsion.tecnospot.model.beans.Thread thread, String forumPass) {
        Intent i = new Intent();
        i.setClass(context, ForumPublishFormActivity.class);
        i.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.thread", thread);
        // This action string has a different prefix from EDIT_POST and QUOTE_POST, so it must be
        // matched exactly as written.
        i.setAction("com.vbulletin.activity.PublishFormActivity.REPLY_THREAD");
        i.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.forumpass", forumPass);
        context.startActivity(i);
    }

    public static void startPublishThreadForm(Context context, Forum forum, String forumPass) {
        Intent i = new Intent();
        i.setClass(context, ForumPublishFormActivity.class);
        i.putExtra("com.transsion.tecnospot.activity.INTENT_EXTRA.forum", forum);
        i.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.forumpass", forumPass);
        // NEW_THREAD needs only the target Forum; the NEWTHREAD link route supplies one holding
        // just its id and a null password.
        i.setAction("com.transsion.tecnospot.activity.PublishFormActivity.NEW_THREAD");
        context.startActivity(i);
    }

    public static void startUserAlbumListActivity(Context context, String userId) {
        Intent i = new Intent(context,AlbumListActivity.class);
        // userId becomes an int before sending; for example "15" becomes 15. Non-numeric or null
        // text throws NumberFormatException before anything starts.
        i.putExtra("com.transsion.tecnospot.INTENT_EXTRA.userid", Integer.parseInt(userId));
        context.startActivity(i);
    }

    public static void startViewAlbum(Context context, int albumId){
        Intent i=new Intent();
        i.setClass(context, AlbumActivity.class);
        // The album id is sent under the same key as the slideshow's album id.
        i.putExtra("com.transsion.tecnospot.INTENT_EXTRA.album_id", albumId);
        context.startActivity(i);
    }

    /**
     * 用于打开YouTube的链接
     * @param context
     * @param url
     */
    public static void startYoutubeVideo(Context context, String url)
    {
        Uri vid = Uri.parse(url);
        String id = vid.getQueryParameter("v");
        // Takes the "v" query parameter, else the last path segment. For example ?v=abc gives
        // "abc", and /embed/xyz with no "v" gives "xyz".
        if (TextUtils.isEmpty(id) && ! vid.getPathSegments().isEmpty()) {
            id = vid.getPathSegments().get(vid.getPathSegments().size() - 1);
        }

        // Views the trimmed original url, so whichever installed app handles that link opens it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        context.startActivity(intent);
    }

}
