/*
 * Binds Post objects into the rows of a thread's post list and wires each row's buttons to server
 * requests or to other screens. buildViewHolder looks up the row's child views once, and fillView
 * then fills them for one post. The opening post gets a title, tags, view and reply counts and a
 * thread-level like button, while replies get a device line, a quote button and their own like
 * button. Content is rendered from bbcode through HtmlHelper, and attachments become linked text.
 * The two like flags are shared by every row, so only one vote request of each kind runs at a
 * time, and _parentThread must be non-null before any row is filled.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.ForumPostActivity;
import com.transsion.tecnospot.activity.LoginHiAccountActivity;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.interf.DeletePostCallback;
import com.transsion.tecnospot.model.beans.Attachment;
import com.transsion.tecnospot.model.beans.Post;
import com.transsion.tecnospot.server.requests.IServerRequest.ServerRequestListener;
import com.transsion.tecnospot.utils.LastReadPostHelper;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.bbcode.HtmlHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Item adapter used post list
 * </p>
 */
public class ShowThreadItemViewAdapter extends ViewAdapter implements OnClickListener {
    private static final int BACKGROUND_ALPHA_POST_DELETED = 153;

    private View currentView;
    private DownloadImageListener _downloadListener;
    private com.transsion.tecnospot.model.beans.Thread _parentThread;
    private int _page;
    private String forumPass;

    private DeletePostCallback callback;
    private boolean moderateMode;
    private boolean postLikeClickable = true;
    private boolean threadLikeClickable = true;

    private Context context;
    private PostContentWithAttachmentViewAdapter contentViewAdapter;

    private CustomDialog waitingDialog;
    private CustomDialog mCustomDialog;
    private int views = 0;
    private String replycount = null;

    /**
     * Keeps two separate dialogs so the delete confirmation can be dismissed while the waiting
     * dialog is shown for the same request; both are created once and reused by every row.
     */
    public ShowThreadItemViewAdapter(Context cont, DownloadImageListener downloadListener, com.transsion.tecnospot.model.beans.Thread parentThread, DeletePostCallback callBack) {
        super(R.layout.thread_post_list_item, cont);
        _downloadListener = downloadListener;
        _parentThread = parentThread;
        context = cont;
        callback = callBack;

        waitingDialog = new CustomDialog(context);
        mCustomDialog = new CustomDialog(context);
    }

    /**
     * Makes the links of the given text view clickable, if they are not already.
     */
    private final void addLinkMovementMethod(TextView view) {
        // A LinkMovementMethod is needed for the ClickableSpans that Linkify adds in
        // fillAttachments to react to taps; an existing one is left in place, and nothing is
        // installed when the view has link clicks turned off.
        MovementMethod m = view.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (view.getLinksClickable()) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Builds one text block for a list of attachments, with one line each, and shows or hides the
     * enclosing group. When fill is false the list is not touched at all, so a null list is
     * accepted in that case.
     */
    private void fillAttachments(boolean fill, List attachments, ViewGroup viewGroup, TextView textView) {
        if (fill) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            String attachmentDataTemplate = "%s (%s %s)%s";
            Iterator attachmentsIterator = attachments.iterator();
            while (attachmentsIterator.hasNext()) {
                Attachment attachment = (Attachment) attachmentsIterator.next();
                // The size unit is chosen by the presence of a decimal point: "512" is shown as
                // "(512 bytes)" and "1.5" as "(1.5 KB)"; the number itself is printed unchanged.
                String border = attachment.getFilesize().indexOf(".") < 0 ? "bytes" : "KB";
                String title = Html.fromHtml(attachment.getFilename()).toString();

                // An empty file name falls back to the attachment id, so the line still has text
                // that the link pattern below can match.
                if ("".equals(title) || title == null) {
                    title = Html.fromHtml(attachment.getAttachmentid()).toString();
                }
                // The last attachment gets no trailing newline; for instance two attachments a and
                // b give "a (3 bytes)\nb (1.5 KB)".
                String text = String.format(attachmentDataTemplate,
                        title, attachment.getFilesize(),
                        border,
                        !attachmentsIterator.hasNext() ? "" : "\n");

                stringBuilder.append(text);
                if (attachment.getUrl() != null) {
                    // The title is matched literally, so regex characters in file names cannot
                    // break the pattern, and the transform filter ignores the matched text and
                    // always returns this attachment's URL.
                    Pattern p = Pattern.compile(title, Pattern.LITERAL);
                    final String url = attachment.getUrl();
                    Linkify.addLinks(stringBuilder, p, "", null, new Linkify.TransformFilter() {
                        @Override
                        public String transformUrl(Matcher match, String matched) {
                            return url;
                        }
                    });
                    addLinkMovementMethod(textView);
                }
            }
            // The text is set only after the loop, once every line and its link spans have been
            // appended to the builder.
            textView.setText(stringBuilder);
        }
        // The group is hidden whenever there is nothing of this kind, which keeps recycled rows
        // from showing an earlier post's attachments.
        viewGroup.setVisibility(fill ? View.VISIBLE : View.GONE);
    }


    @Override
    protected BaseViewHolder buildViewHolder(View v) {
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.username = v.findViewById(R.id.username_text);
        viewHolder.saidText = v.findViewById(R.id.said_text);
        viewHolder.postDate = v.findViewById(R.id.post_date_text);
        viewHolder.posttags = v.findViewById(R.id.post_tags_text);
        viewHolder.postfrom = v.findViewById(R.id.post_from_text);
        viewHolder.avatar = v.findViewById(R.id.avatar);

        viewHolder.pmImage = v.findViewById(R.id.pm_image);
        viewHolder.replyImage = v.findViewById(R.id.reply_image);

        viewHolder.postTitleData = v.findViewById(R.id.post_title_text);
        viewHolder.postContentData = v.findViewById(R.id.post_data_text);

        viewHolder.attachList = v.findViewById(R.id.post_attach_data);
        viewHolder.attachImageList = v.findViewById(R.id.post_attach_images_data);
        viewHolder.attachimages = v.findViewById(R.id.post_attach_images);
        viewHolder.attachOtherList = v.findViewById(R.id.post_attach_other_data);
        viewHolder.attachothers = v.findViewById(R.id.post_attach_other);

        //APPROVAL
        viewHolder.attachApprovalList = v.findViewById(R.id.post_attach_pending_data);
        viewHolder.attachapproval = v.findViewById(R.id.post_attach_pending);

        viewHolder.itemLayout = v.findViewById(R.id.item_layout);
        viewHolder.viewLayout = v.findViewById(R.id.view_layout);

        viewHolder.visitText = v.findViewById(R.id.visit_text);
        viewHolder.commentText = v.findViewById(R.id.comment_text);

        viewHolder.userMedalLayout = v.findViewById(R.id.usermedal_layout);

        // Like,reply contains view
        viewHolder.likeReplyLayout = v.findViewById(R.id.like_view_layout);
        viewHolder.likeLayout = v.findViewById(R.id.like_layout);
        viewHolder.likeCount = v.findViewById(R.id.like_view_count);
        viewHolder.votes = v.findViewById(R.id.like_count);
        viewHolder.postLikeView = v.findViewById(R.id.post_like_view);
        viewHolder.voteImage = v.findViewById(R.id.vote_image);
        viewHolder.divider = v.findViewById(R.id.post_divider);
        viewHolder.deletePostBtn = v.findViewById(R.id.post_delete);

        return viewHolder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View fillView(Object item, BaseViewHolder viewHolder, View convertView) {
        // Every listener created below captures this post and holder as finals, so each click acts
        // on the post the row was last bound to.
        final Post post = (Post) item;
        currentView = convertView;
        final int canlike = post.getCanlike();
        final String postTitle = post.getTitle();
        post.getMessage_html();

        final String postContentText = post.getMessage_bbcode();
        post.getMessage();

        final ViewHolder holder = (ViewHolder) viewHolder;
        final String tags = context.getResources().getString(R.string.thread_tags);
        final String postfrom = context.getResources().getString(R.string.post_from);
        String device = post.getDevicename();

        // Tags show the thread's tag list when it is non-null, non-empty and not "0"; any other
        // value shows "None". The same text is used for every post of the thread, but only the
        // opening post displays it.
        String tag = "";
        if (!"0".equals(_parentThread.getTagslist()) && _parentThread.getTagslist() != null && !"".equals(_parentThread.getTagslist())) {
            tag = String.format(tags, _parentThread.getTagslist());
        } else {
            tag = String.format(tags, "None");
        }

        // Underscores in the device name become spaces before formatting, for example "A_B"
        // becomes "A B"; a null device leaves the line empty.
        if (device != null) {
            device = String.format(postfrom, device.replace("_", " "));
        } else {
            device = "";
        }

        // Delete visibility is decided first from age and ownership; the opening-post branch below
        // hides the button again in every case.
        CheckDeletePostButton(post, holder.deletePostBtn);
        // Medal views are cleared on each bind so a recycled row does not keep the previous post's
        // medals.
        holder.userMedalLayout.removeAllViews();

        // Both count views get the vote total because the opening post shows it next to voteImage
        // and replies show it in likeCount; only one of the two layouts is visible.
        holder.likeCount.setText(post.getVotes() + "");
        holder.votes.setText(post.getVotes() + "");
        holder.postfrom.setText(device);


        // Line-break tags are stripped, and video tags are turned into url tags so the bbcode
        // renderer shows videos as plain links; for instance "[video]x[/video]" becomes
        // "[url]x[/url]".
        String _postContentText = postContentText.replace("<br />", "");
        _postContentText = _postContentText.replace("[video]", "[url]");
        _postContentText = _postContentText.replace("[/video]", "[/url]");

        // These fields are overwritten on every bind, so they hold only the last bound post's
        // values.
        views = post.getViews();

        replycount = post.getReplyCount();
        // The opening post shows its title, tags, device line, view/reply counts and the
        // thread-level vote image, and hides the quote button and the per-post like layout.
        if (post.isOP()) {
            holder.visitText.setText(views + "");
            holder.commentText.setText(replycount);

            HtmlHelper.bbCodeToView(holder.postTitleData, postTitle);

            holder.replyImage.setVisibility(View.GONE);
            holder.pmImage.setVisibility(View.VISIBLE);
            holder.postTitleData.setVisibility(View.VISIBLE);
            holder.posttags.setVisibility(View.VISIBLE);
            holder.postfrom.setVisibility(View.VISIBLE);
            holder.viewLayout.setVisibility(View.VISIBLE);
            holder.likeReplyLayout.setVisibility(View.GONE);

            holder.posttags.setText(tag);
            holder.voteImage.setClickable(false);
            holder.divider.setVisibility(View.VISIBLE);
            holder.deletePostBtn.setVisibility(View.GONE);

            // canlike -1 and 1 both show the not-yet-liked icon, 0 shows the liked icon, and any
            // other value keeps whatever icon the recycled view had.
            if (canlike == -1) {
                holder.voteImage.setImageResource(R.drawable.reply_unlike);
            } else if (canlike == 1) {
                holder.voteImage.setImageResource(R.drawable.reply_unlike);
            } else if (canlike == 0) {
                holder.voteImage.setImageResource(R.drawable.reply_like);
            }

            // For the user's own post the PM button is hidden and the liked icon is forced,
            // matching the vote handler, which refuses self-votes. Ownership is an id match
            // against either the authenticated id or the stored "userName" preference.
            if (post.getUserid().equals(ServicesManager.getAuthenticator().getUserId()) || post.getUserid().equals(SharedPreferencesHelper.getStringPreference(context, "userName", null))) {
                holder.pmImage.setVisibility(View.GONE);
                holder.voteImage.setImageResource(R.drawable.reply_like);
            }
        } else {
            // Replies show the like/reply layout and the quote button, put the device text into
            // the tags view, and hide the title, the view counts and the separate device line.
            holder.likeReplyLayout.setVisibility(View.VISIBLE);
            holder.viewLayout.setVisibility(View.GONE);
            holder.postTitleData.setVisibility(View.GONE);
            holder.replyImage.setVisibility(View.VISIBLE);
            holder.pmImage.setVisibility(View.GONE);
            holder.posttags.setVisibility(View.VISIBLE);
            holder.posttags.setText(device);
            holder.postfrom.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

            if (canlike == -1) {
                holder.postLikeView.setImageResource(R.drawable.post_reply_unlike);
            } else if (canlike == 1) {
                holder.postLikeView.setImageResource(R.drawable.post_reply_unlike);
            } else if (canlike == 0) {
                holder.postLikeView.setImageResource(R.drawable.post_reply_like);
            }


            // As for the opening post, the user's own reply hides the quote button and shows the
            // liked icon.
            if (post.getUserid().equals(ServicesManager.getAuthenticator().getUserId()) || post.getUserid().equals(SharedPreferencesHelper.getStringPreference(MyApp.getGlobalContext(), "userName", null))) {
                holder.replyImage.setVisibility(View.GONE);
                holder.postLikeView.setImageResource(R.drawable.post_reply_like);
            }
        }

        HtmlHelper.bbCodeToView(holder.postContentData, _postContentText);

        if (post.hasAttachments()) {
            new ImageViewDownloadImageListener(R.drawable.bg_avatar, R.drawable.bg_avatar);
        }

        holder.postDate.setText(post.getLongFormattedPostDate());
        holder.username.setText(post.getUsername());
        holder.saidText.setText(post.getUsertitle());

        // User titles containing "LV", and a missing title, use the primary text color; all others
        // use the border color.
        if (post.getUsertitle() != null && !post.getUsertitle().contains("LV")) {
            holder.saidText.setTextColor(context.getResources().getColor(R.color.user_title_border));
        } else {
            holder.saidText.setTextColor(context.getResources().getColor(R.color.text_primary));
        }

        // The avatar is loaded asynchronously into the holder's image view through the shared
        // listener passed to the constructor.
        ServicesManager.getImageCache().asyncDownloadImage(post.getAvatarurl(), _downloadListener, holder.avatar);

        // The outer attachment area is shown if any normal or moderated attachments exist; each
        // call below then shows or hides its own group, so a post with only images shows only the
        // image group.
        if (!(post.hasAttachments() || post.hasModeratedAttachments())) {
            holder.attachList.setVisibility(View.GONE);
        } else {
            holder.attachList.setVisibility(View.VISIBLE);
            fillAttachments(post.hasModeratedAttachments(), post.getModeratedattachments(), holder.attachApprovalList, holder.attachapproval);
            fillAttachments(post.hasImageAttachments(), post.getAllImageAttachments(), holder.attachImageList, holder.attachimages);
            fillAttachments(post.hasOtherAttachments(), post.getOtherattachments(), holder.attachOtherList, holder.attachothers);

        }

        // Every outcome dismisses the waiting dialog opened by the delete button. Only success
        // reports the post to the callback with the value 1 and shows a confirmation toast.
        final ServerRequestListener<Boolean> listener = new ServerRequestListener<Boolean>() {
            @Override
            public void onServerRequestCanceled() {
                if (waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }
            }

            @Override
            public void onServerRequestError(AppError error) {
                if (waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }
            }

            @Override
            public void onServerRequestSuccess(Boolean result) {
                if (waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }
                callback.deleteClick(post, 1);
                Toast.makeText(MyApp.getGlobalContext(), R.string.delete_success_notification, Toast.LENGTH_LONG).show();
            }
        };

        // Deletion takes two steps: the confirm dialog's OK closes it, opens a waiting dialog and
        // sends a delete request for a list holding only this post's id; cancel passes a null
        // listener.
        holder.deletePostBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomDialog.ShowConfirmDialog(context.getResources().getString(R.string.post_delete_prompt),
                        context.getResources().getString(R.string.dialog_ok_button_text),
                        context.getResources().getString(R.string.dialog_cancel_button_text), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mCustomDialog.isShowing()) {
                                    mCustomDialog.dismiss();
                                }
                                waitingDialog.ShowWaitingDialogNoSoftKey(null);
                                List<String> ids = new ArrayList<String>();
                                ids.add(post.getPostid());
                                ServicesManager.getServerRequestBuilder().buildInlinemodDoDeletePostServerRequest(ids, listener).asyncExecute();
                            }
                        }, null);
            }
        });

        final OnClickListener headerClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                onHeaderClicked(post.getUserid());
            }
        };
        holder.avatar.setOnClickListener(headerClickListener);


        OnClickListener pmClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {

                onPmClicked(post.getUserid());
            }
        };
        holder.pmImage.setOnClickListener(pmClickListener);

        OnClickListener replyClickListener = new OnClickListener() {


            @Override
            public void onClick(View v) {
                onClickQuote(post);
            }
        };
        holder.replyImage.setOnClickListener(replyClickListener);

        // Thread-level vote handler. The shared flag is cleared on entry and set back on every
        // exit path, so taps made while a request is pending, on any row, are ignored.
        final OnClickListener voteClickListener = new OnClickListener() {


            @Override
            public void onClick(View v) {
                if (threadLikeClickable) {
                    threadLikeClickable = false;
                    // A user id of "0" counts as not logged in, as does a logged-out
                    // authenticator; both reset the flag and open the login screen.
                    if (!ServicesManager.getAuthenticator().isUserLogged() || "0".equals(ServicesManager.getAuthenticator().getUserId())) {
                        threadLikeClickable = true;
                        toLoginActivity();
                        return;
                    }

                    // Self-votes are refused on the client with the same id-or-username test used
                    // when the icon is chosen.
                    if (post.getUserid().equals(ServicesManager.getAuthenticator().getUserId()) || post.getUserid().equals(SharedPreferencesHelper.getStringPreference(context, "userName", null))) {
                        Toast.makeText(MyApp.getGlobalContext(), R.string.you_can_not_like_yourself, Toast.LENGTH_SHORT).show();
                        threadLikeClickable = true;
                        return;
                    }

                    ServerRequestListener listener = new ServerRequestListener<Object>() {

                        @Override
                        public void onServerRequestCanceled() {
                            threadLikeClickable = true;
                        }

                        // Every request error shows the already-liked message, whatever the error
                        // was.
                        @Override
                        public void onServerRequestError(AppError error) {
                            threadLikeClickable = true;
                            Toast.makeText(MyApp.getGlobalContext(),R.string.you_have_already_had_it,Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onServerRequestSuccess(Object result) {
                            // On success the post model is updated too, not just the views, so a
                            // later bind of this row shows the new count and, with canlike 0, the
                            // liked icon. For example, 4 votes become 5.
                            threadLikeClickable = true;
                            post.setVotes(post.getVotes()+1);
                            post.setCanlike(0);
                            holder.votes.setText(post.getVotes()+"");
                            holder.voteImage.setImageResource(R.drawable.reply_like);
                        }
                    };
                    ServicesManager.getServerRequestBuilder().buildVoteCompleteServerRequest(listener, post.getPostid(),getApiUrlComponent()).asyncExecute();



                }
            }
        };
        holder.voteImage.setOnClickListener(voteClickListener);

        // Per-post like handler for replies, built the same way as the thread handler but with its
        // own flag, its own count view and its own icon.
        final OnClickListener postLikeClickListener = new OnClickListener() {


            @Override
            public void onClick(View v) {
                if (postLikeClickable) {
                    postLikeClickable = false;
                    if (!ServicesManager.getAuthenticator().isUserLogged() || "0".equals(ServicesManager.getAuthenticator().getUserId())) {
                        postLikeClickable = true;
                        toLoginActivity();
                        return;

                    }

                    if (post.getUserid().equals(ServicesManager.getAuthenticator().getUserId()) || post.getUserid().equals(SharedPreferencesHelper.getStringPreference(MyApp.getGlobalContext(), "userName", null))) {
                        postLikeClickable = true;
                        Toast.makeText(MyApp.getGlobalContext(), R.string.you_can_not_like_yourself, Toast.LENGTH_SHORT).show();
                        return;
                    }


                    ServerRequestListener listener = new ServerRequestListener<Object>() {

                        @Override
                        public void onServerRequestCanceled() {
                            postLikeClickable = true;
                        }

                        @Override
                        public void onServerRequestError(AppError error) {
                            postLikeClickable = true;
                            Toast.makeText(MyApp.getGlobalContext(),R.string.you_have_already_had_it,Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onServerRequestSuccess(Object result) {
                            postLikeClickable = true;
                            post.setVotes(post.getVotes() + 1);
                            post.setCanlike(0);
                            holder.likeCount.setText("" + post.getVotes());
                            holder.postLikeView.setImageResource(R.drawable.post_reply_like);
                        }
                    };
                    // Both handlers send the same vote request for this post's id, with the suffix
                    // from getApiUrlComponent.
                    ServicesManager.getServerRequestBuilder().buildVoteCompleteServerRequest(listener, post.getPostid(),getApiUrlComponent()).asyncExecute();

                }

            }
        };
        holder.postLikeView.setOnClickListener(postLikeClickListener);

        return convertView;
    }


    /**
     * Shows the delete button only to the author, and only within 600 seconds of posting; both
     * times are in epoch seconds. For example, a post made at 1000 is deletable at 1500
     * (difference 500) but not at 1700 (difference 700).
     */
    private void CheckDeletePostButton(Post item, View deleteButton) {
        final int delete_time = 600;
        long current_time = System.currentTimeMillis() / 1000;
        // Posttime must be a decimal number string; anything else makes Long.parseLong throw
        // NumberFormatException while the row is being filled.
        long post_time = Long.parseLong(item.getPosttime());

        // The null check on the current user id comes before equals, so a logged-out user just
        // gets the button hidden.
        if (current_time - post_time < delete_time && ServicesManager.getAuthenticator().getUserId() != null && ServicesManager.getAuthenticator().getUserId().equals(item.getUserid())) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    public boolean isModerateMode() {
        return moderateMode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        if (_parentThread != null) {
            Post item = (Post) getData(v);

            boolean linkClicked = item.isDeleted() || "postbit_ignore".equalsIgnoreCase(item.getPostbit_type());

            if (!linkClicked) {
                // The last-read position (thread id, current page, post id) is stored before the
                // post screen opens; the page is whatever setThread last supplied.
                LastReadPostHelper.setLastReadPost(getContext(), _parentThread.getThreadid(), _page, item.getPostid());
                Intent intent = new Intent(getContext(), ForumPostActivity.class);
                intent.putExtra(Post.class.getName(), item);
                intent.putExtra("com.vbulletin.activity.ForumPostsList.thread", _parentThread);
                intent.putExtra("com.vbulletin.activity.ForumPostsList.forumpass", forumPass);
                getContext().startActivity(intent);
            }

        }
    }

    /**
     * Opens the reply form with the quoted post pre-filled. For user "u1", post id "42" and
     * message "hi", the new post's bbcode is "[QUOTE=u1;42]hi[/QUOTE]".
     */
    public void onClickQuote(final Post quotePost) {
        // The network check comes before the login check, so offline users see only the no-network
        // toast and are not sent to login.
        if (!NetworkConfig.isNetConnected) {
            Toast.makeText(MyApp.getGlobalContext(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            toLoginActivity();
        } else {
            Post newMsgPost = new Post();
            newMsgPost.setMessage_bbcode(String.format("[QUOTE=%s;%s]%s[/QUOTE]",
                    quotePost.getUsername(), quotePost.getPostid(), quotePost.getMessage_bbcode()));
            NavigationActivityHelper.startPublishQuotePostForm(context, _parentThread, newMsgPost, forumPass);
        }
    }

    /**
     * Shows the login-first toast and starts the login activity from the adapter's context; every
     * like and quote path that needs a session goes through here.
     */
    public void toLoginActivity() {
        Toast.makeText(context, R.string.login_first, Toast.LENGTH_SHORT)
                .show();
        Intent loginactivity = new Intent(context, LoginHiAccountActivity.class);
        context.startActivity(loginactivity);
    }

    /**
     * Opens a new private message to uid after the same network and login checks as quoting;
     * messaging oneself returns silently.
     */
    public void onPmClicked(String uid) {
        if (!NetworkConfig.isNetConnected) {
            Toast.makeText(MyApp.getGlobalContext(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            toLoginActivity();
        } else {
            if (uid.equals(ServicesManager.getAuthenticator().getUserId())) {
                return;
            }
            NavigationActivityHelper.startPMNewMessageForm(context, uid);
        }
    }

    /**
     * Opening a profile needs only network, not a login.
     */
    public void onHeaderClicked(String uid) {
        if (!NetworkConfig.isNetConnected) {
            Toast.makeText(MyApp.getGlobalContext(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        NavigationActivityHelper.startProfile(getContext(), uid);
    }

    /**
     * Holds the views of one row, filled by buildViewHolder. Some views are used only by the
     * opening post (title, view counts, voteImage, votes) and others only by replies
     * (likeReplyLayout, postLikeView, likeCount, replyImage).
     */
    protected class ViewHolder extends BaseViewHolder {
        View itemLayout;
        ImageView avatar;
        TextView username;
        TextView saidText;
        TextView postDate;
        TextView posttags;
        TextView postfrom;

        HtmlView postTitleData;
        HtmlView postContentData;
        ImageButton pmImage;
        ImageButton replyImage;

        ViewGroup attachList;

        ViewGroup attachImageList;
        TextView attachimages;

        ViewGroup attachOtherList;
        TextView attachothers;

        ViewGroup attachApprovalList;
        TextView attachapproval;

        LinearLayout viewLayout;
        TextView visitText;
        TextView commentText;


        LinearLayout userMedalLayout;
        RelativeLayout likeReplyLayout;
        LinearLayout likeLayout;
        TextView likeCount;
        TextView votes;
        ImageButton postLikeView;
        ImageButton voteImage;

        View divider;
        ImageButton deletePostBtn;
    }

    /**
     * This value is passed on unchanged to the post screen and the quote form.
     */
    public void setForumPass(String forumPass) {
        this.forumPass = forumPass;
    }


    public void setModerateMode(boolean moderateMode) {
        this.moderateMode = moderateMode;
    }

    /**
     * Replaces the thread used for tags and navigation and records the page used by onClick when
     * it stores the last-read post.
     */
    public void setThread(com.transsion.tecnospot.model.beans.Thread thread, int page) {
        _parentThread = thread;
        _page = page;
    }

    /**
     * Returns the fixed suffix that both vote handlers pass with the post id when building the
     * vote request.
     */
    private String getApiUrlComponent()
    {
    	return "_vote";
   
    }
}
