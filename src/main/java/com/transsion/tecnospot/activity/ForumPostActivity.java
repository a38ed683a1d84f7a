/*
 * Shows one forum post from a thread, using the Post, Thread and forum-pass string passed in
 * through the Intent. onCreate fills the header, avatar and content panel. refresh redraws them
 * from the current post. Editing goes through ForumPublishFormActivity with request code 0. When
 * that returns RESULT_OK, onActivityResult reloads the post's page of the thread, swaps in the
 * post with the same id and calls refresh. Quote and reply open publish forms. Report sends a
 * reason typed into a dialog, and the avatar or name opens the author's profile.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.Post;
import com.transsion.tecnospot.model.beans.ShowThreadResponse;
import com.transsion.tecnospot.model.beans.Thread;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.utils.ForumPasswordHelper;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.view.PostContentWithAttachmentViewAdapter;

import java.util.List;

/**
 * The activity's type declaration.
 */
public class ForumPostActivity extends BaseActivity {
    private static final String TAG = ForumPostActivity.class.getSimpleName();
    /**
     * Intent extra key for the parent Thread. onCreate calls getThreadtitle on it, so it must be
     * present.
     */
    public static final String INTENT_EXTRA_THREAD = "com.vbulletin.activity.ForumPostsList.thread";
    /**
     * Intent extra key whose value onCreate stores in forumID.
     */
    public static final String INTENT_EXTRA_FORUMPASS = "com.vbulletin.activity.ForumPostsList.forumpass";
    /**
     * Fills contentView from a Post and can swap between the message view and the attachment view
     * in that panel.
     */
    private PostContentWithAttachmentViewAdapter contentViewAdapter;
    private TextView username;
    private TextView postDate;
    private View hasAttach;
    private TextView textView;
    private View contentView;
    /**
     * The post on display. It can be replaced after an edit, and the click listeners read it at
     * click time.
     */
    private Post post;
    private Thread parentThread;
    /**
     * Null when the forum-pass extra is empty. It is passed unchanged to the publish forms and
     * used as the key into ForumPasswordHelper.Passwords.
     */
    private String forumID;
    private View.OnClickListener profileLink = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NavigationActivityHelper.startProfile(ForumPostActivity.this, post.getUserid());
        }
    };

    /**
     * Redraws every post-dependent view after the post field changes. The edit button is shown
     * only when post.canEdit() is true.
     */
    private void refresh() {
        this.postDate.setText(post.getLongFormattedPostDate());
        this.username.setText(post.getUsername());
        hasAttach.setVisibility(post.hasAttachments() ? View.VISIBLE : View.GONE);

        if (post.canEdit()) {
            findViewById(R.id.post_edit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.post_edit).setVisibility(View.GONE);
        }
        contentViewAdapter.getView(post, contentView, (ViewGroup) null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // Zero is the request code used by onClickEdit, so only a finished edit triggers this
            // reload.
            if (0 == requestCode) {
                showInderterminateProgressBar();
                ServicesManager.getServerRequestBuilder().buildShowThreadServerRequest(
                        parentThread.getThreadid(),
                        ForumPasswordHelper.Passwords.get(forumID),
                        false,
                        new IServerRequest.ServerRequestListener<PaginableServerResponse>() {
                            @Override
                            public void onServerRequestSuccess(PaginableServerResponse response) {
                                hideInderterminateProgressBar();
                                ShowThreadResponse thread = (ShowThreadResponse) response.getResponseContent();
                                List<Post> posts = (List<Post>) thread.getPostbits();
                                // Finds the post by postid within the page that was loaded. If no
                                // id matches, the old post object is kept, but refresh still runs.
                                for (Post post : posts) {
                                    if (post.getPostid().equals(ForumPostActivity.this.post.getPostid())) {
                                        ForumPostActivity.this.post = post;
                                        break;
                                    }
                                }
                                refresh();
                            }

                            @Override
                            public void onServerRequestError(AppError error) {
                                hideInderterminateProgressBar();
                                showDialog(error);
                            }

                            @Override
                            public void onServerRequestCanceled() {
                                hideInderterminateProgressBar();
                            }
                        },
                        "1",
                        0).asyncExecuteForPage(post.getPage());
            }
        }
    }

    public void onClickAttach(View view) {
        // Switches contentView between the post's content views.
        contentViewAdapter.swapContent(contentView);
    }

    public void onClickEdit(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ForumPublishFormActivity.class);
        // The form receives the thread, the post and forumID under its own extra keys. The
        // EDIT_POST action selects edit mode.
        intent.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.thread", parentThread);
        intent.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.post", post);
        intent.putExtra("com.transsion.tecnospot.activity.PublishFormActivity.forumpass", forumID);
        intent.setAction("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST");
        startActivityForResult(intent, 0);
    }

    public void onClickQuote(View view) {
        Post quotedPost = new Post();
        // For example, username U, postid 42 and message "hi" become "[QUOTE=U;42]hi[/QUOTE]" as
        // the body of the new post.
        quotedPost.setMessage_bbcode(String.format("[QUOTE=%s;%s]%s[/QUOTE]",
                post.getUsername(), post.getPostid(), post.getMessage_bbcode()));

        NavigationActivityHelper.startPublishQuotePostForm(
                this, parentThread, quotedPost, forumID);
    }

    public void onClickReply(View view) {
        NavigationActivityHelper.startPublishReplyPostForm(
                this, parentThread, forumID);
    }

    public void onClickReport(View view) {
        // Built first so that the dialog's OK handler can pass it along. Each of its callbacks
        // dismisses the progress dialog shown after sending.
        final IServerRequest.ServerRequestListener reportListener = new IServerRequest.ServerRequestListener<Boolean>() {
            @Override
            public void onServerRequestSuccess(Boolean response) {
                hideModalProgressDialog();
                Toast.makeText(ForumPostActivity.this, R.string.post_report_success_dialog, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerRequestError(AppError error) {
                hideModalProgressDialog();
                // The code is compared ignoring case, and a match gets its own fixed message
                // instead of the server's text.
                if (ErrorCodes.REDIRECT_EMAILDISABLED_ERROR_CODE.equalsIgnoreCase(error.getCode())) {
                    Toast.makeText(ForumPostActivity.this, R.string.report_email_disabled_dialog_message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ForumPostActivity.this, error.getUserMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onServerRequestCanceled() {
                hideModalProgressDialog();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.publish_post_report_reason_title);
        builder.setIcon(R.drawable.ic_button_report);

        final EditText reasonEditText = new EditText(this);
        reasonEditText.setLines(4);
        reasonEditText.setGravity(Gravity.LEFT | Gravity.TOP);
        reasonEditText.setVerticalScrollBarEnabled(true);

        builder.setView(reasonEditText);
        builder.setPositiveButton(R.string.dialog_ok_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reason is sent as typed, even when it is empty. Cancelling the dialog sends
                // nothing.
                String reason = reasonEditText.getText().toString();
                ServicesManager.getServerRequestBuilder().
                        buildReportSendemailServerRequest(post.getPostid(), reason, reportListener).asyncExecute();
                showModalProgressDialog();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thread_post);

        post = (Post) getIntent().getSerializableExtra(Post.class.getName());
        // Reads the forum-pass extra and turns an empty value into null.
        forumID = StringUtils.isEmpty(getIntent().getStringExtra(INTENT_EXTRA_FORUMPASS)) == false ? getIntent().getStringExtra(INTENT_EXTRA_FORUMPASS) : null;
        parentThread =  (Thread) getIntent().getSerializableExtra(INTENT_EXTRA_THREAD);

        this.username = findViewById(R.id.username_text);
        this.postDate = findViewById(R.id.date_text);
        ImageView avatar = findViewById(R.id.avatar);
        this.hasAttach = (ImageView) findViewById(R.id.has_attach);
        textView = findViewById(R.id.title_text);
        // The title comes from the parent thread, not from the post.
        textView.setText(parentThread.getThreadtitle());

        contentView = findViewById(R.id.content_panel);
        avatar.setOnClickListener(profileLink);
        username.setOnClickListener(profileLink);

        this.postDate.setText(post.getLongFormattedPostDate());
        this.username.setText(post.getUsername());
        this.hasAttach.setVisibility(post.hasAttachments() ? View.VISIBLE : View.GONE);
        if (post.canEdit()) {
            findViewById(R.id.post_edit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.post_edit).setVisibility(View.GONE);
        }

        ImageViewDownloadImageListener avatarDownloadCallback = new ImageViewDownloadImageListener(
                R.drawable.default_avatar, R.drawable.loading);

        // The attachment image callback is created only when the post has attachments. Otherwise
        // the adapter gets null.
        ImageViewDownloadImageListener attachmentDownloadCallback =
                post.hasAttachments() ? new ImageViewDownloadImageListener(R.drawable.bg_avatar, R.drawable.loading) : null;

        contentViewAdapter = new PostContentWithAttachmentViewAdapter(
                this, attachmentDownloadCallback);

        contentViewAdapter.getView(post, contentView, (ViewGroup) null);
        // The avatar loads asynchronously. The listener's two drawables are the default-avatar and
        // loading images.
        ServicesManager.getImageCache().asyncDownloadImage(
                post.getAvatarurl(), avatarDownloadCallback, avatar);

        // Reads the post field when clicked, so after a refresh the profile opened belongs to the
        // newly loaded post's author.
        View.OnClickListener headerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHeaderClicked(ForumPostActivity.this.post.getUserid());
            }
        };

        // These replace the profileLink listeners set earlier, and both open the post author's
        // profile.
        avatar.setOnClickListener(headerClickListener);
        username.setOnClickListener(headerClickListener);
    }

    public void onHeaderClicked(String userId) {
        NavigationActivityHelper.startProfile(this, userId);
    }
}
