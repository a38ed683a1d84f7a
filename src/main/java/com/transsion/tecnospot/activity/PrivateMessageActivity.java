/*
 * Shows one private message loaded from the server and lets the user reply to it, forward it, move
 * it, report it or delete it. onCreate reads the message id and folder id from the launching
 * intent, builds one show-PM request and starts it through refreshData. The result reaches
 * ShowPMServerRequestListener, which holds the activity weakly, fills the views through
 * onDataChanged and reveals the bottom bar. privateShowPMResponse is the state shared by the
 * reply, forward, report and delete actions, so those actions read whatever the last successful
 * load stored. Move and report run as managed dialogs built in onCreateDialog. Delete asks for
 * confirmation, sends a manage request, marks cached message lists dirty and closes the screen
 * after a toast.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.menu.IconContextMenu;
import com.transsion.tecnospot.model.beans.Post;
import com.transsion.tecnospot.model.beans.PrivateEditFoldersItem;
import com.transsion.tecnospot.model.beans.PrivateEditFoldersResponse;
import com.transsion.tecnospot.model.beans.PrivateManagePMResponse;
import com.transsion.tecnospot.model.beans.PrivateShowPMResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.server.requests.apimethods.PrivateEditFoldersServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.DialogHelper;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.bbcode.HtmlHelper;
import com.transsion.tecnospot.view.CustomDialog;
import com.transsion.tecnospot.view.HtmlView;
import com.transsion.tecnospot.view.PrivateMessageViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PrivateMessageActivity extends BaseActivity {

    /**
     * Action used to show a private message.
     */
    public static final String SHOW_PM_ACTION = "SHOW_PM_ACTION";

    /**
     * Intent extra name used to pass the private message ID parameter
     */
    public static final String INTENT_EXTRA_PM_ID = "INTENT_EXTRA_PM_ID";
    /**
     * Intent extra holding the id of the folder the message is shown from; it is read only with
     * SHOW_PM_ACTION and defaults to 0.
     */
    public static final String INTENT_EXTRA_PM_FOLDERID = "INTENT_EXTRA_PM_FOLDERID";

    private static final String TAG = PrivateMessageActivity.class.getSimpleName();

    /**
     * Returned by getMenuEntryClass, so this activity reports itself as its own menu entry.
     */
    private static final Class<? extends Activity> MAIN_MENU_ENTRY_CLASS = PrivateMessageActivity.class;

    /**
     * mCustomDialog hosts the delete confirmation; waitingDialog shows a spinner while the delete
     * request runs.
     */
    private CustomDialog mCustomDialog, waitingDialog;
    private ProgressBar mProgressbar;
    private TextView mLoadingText;
    private ImageButton mBackBtn;
    /**
     * If this dialog is showing when delete is pressed, it is dismissed before the confirmation
     * opens.
     */
    private Dialog moveMenu = null;
    private HtmlView postContentText;
    private TextView title;
    private TextView postTitleText;
    private TextView pmUsername;
    private ImageView avatarImage;
    private Button reportButton;

    private String pmId;
    /**
     * A value of 0 is treated as the inbox: when folderId is not 0 the move menu adds an Inbox
     * entry with id 0, and the current folder is always left out of the list.
     */
    private int folderId; //optional
    /**
     * Cleared by refreshData before each load and set by onDataChanged on success.
     */
    private PrivateShowPMResponse privateShowPMResponse;
    private ImageViewDownloadImageListener avatarDownloadImageListener;
    private PrivateMessageViewAdapter pmViewAdapter;

    /**
     * The listener and the request are built once in onCreate and reused by each refreshData call.
     */
    private IServerRequest.ServerRequestListener<PrivateShowPMResponse> serverRequestListener;

    private ServerRequest serverRequest;

    @Override
    public Class<? extends Activity> getMenuEntryClass() {
        return MAIN_MENU_ENTRY_CLASS;
    }

    /**
     * Runs from the move-success toast's callback, so opening the target folder waits until the
     * toast has finished.
     */
    private void afterMoveToastDone(int targetFolderId) {
        NavigationActivityHelper.startFolderAfterMoveActivity(this, targetFolderId);
    }

    /**
     * The listener keeps only a weak reference, so a pending request does not keep a closed
     * activity reachable.
     */
    private IServerRequest.ServerRequestListener<PrivateShowPMResponse> createShowPMServerRequestListener() {
        return new ShowPMServerRequestListener(this);
    }

    /**
     * Only SHOW_PM_ACTION carries a folder id. Any other action, including null, creates and
     * catches an UnsupportedOperationException only to print its stack trace, and then returns -1.
     */
    private int getFolderIdFromIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();

        if (SHOW_PM_ACTION.equals(action)) {
            return intent.getIntExtra(INTENT_EXTRA_PM_FOLDERID, 0);
        }

        try {
            throw new UnsupportedOperationException("The action '" + action + "' is not supported by "
                    + PrivateMessageActivity.class.getSimpleName());
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }


        return -1;
    }

    /**
     * Uses the same pattern as getFolderIdFromIntent but returns "0" for other actions; onCreate
     * parses that value to 0.
     */
    private String getPMIdFromIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();

        if (SHOW_PM_ACTION.equals(action)) {
            return intent.getStringExtra(INTENT_EXTRA_PM_ID);
        }

        try {
            throw new UnsupportedOperationException("The action '" + action + "' is not supported by "
                    + PrivateMessageActivity.class.getSimpleName());
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }


        return "0";
    }

    /**
     * All views are looked up before refreshData, because the load listener writes to
     * mProgressbar, mLoadingText and avatarImage.
     */
    protected void onCreate(Bundle bun) {
        super.onCreate(bun);

        setContentView(R.layout.private_message);

        final TextView titleText = findViewById(R.id.title_text);
        titleText.setText(R.string.privatemessages_title);
        mBackBtn = findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        waitingDialog = new CustomDialog(this);
        mCustomDialog = new CustomDialog(this);

        mProgressbar = findViewById(R.id.progress_image);
        mProgressbar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
        // The spinner and loading text start out visible, and each of the three load callbacks
        // hides them again.
        mProgressbar.setVisibility(View.VISIBLE);
        mLoadingText = findViewById(R.id.loading_tip);
        mLoadingText.setVisibility(View.VISIBLE);
        postContentText = findViewById(R.id.post_data_text);
        title = findViewById(R.id.pm_title_text);

        pmUsername = findViewById(R.id.pm_username_text);
        postTitleText = findViewById(R.id.post_title_text);
        reportButton = findViewById(R.id.report);
        avatarImage = findViewById(R.id.avatar);

        addFooterWhirlAds();

        pmId = getPMIdFromIntent();

        folderId = getFolderIdFromIntent();
        serverRequestListener = createShowPMServerRequestListener();
        // The id string is parsed to an int here, and the built request is kept so that
        // refreshData can run it again.
        serverRequest = ServicesManager.getServerRequestBuilder().buildPrivateShowPMServerRequest(Integer.parseInt(pmId), serverRequestListener);
        avatarDownloadImageListener = new ImageViewDownloadImageListener(R.drawable.default_logged_user_avatar, R.drawable.loading);
        // The adapter gets its own image listener with the bg_avatar placeholder, separate from
        // the header avatar listener.
        pmViewAdapter = new PrivateMessageViewAdapter(this, new ImageViewDownloadImageListener(R.drawable.bg_avatar, R.drawable.loading));
        refreshData();
    }

    private void refreshData() {
        showInderterminateProgressBar();
        // Drops the previous result so that old data is not kept while the new request is pending.
        privateShowPMResponse = null;

        serverRequest.asyncExecute();
    }

    /**
     * Dialog ids are string resource ids. pm_move_prompt builds the folder menu, pm_report_prompt
     * builds the report form, and every other id is passed to DialogHelper.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            case R.string.pm_move_prompt:
                showInderterminateProgressBar();
                ServerRequestResponse response;
                try {
                    // The folder list is fetched with a blocking execute(), so the menu is built
                    // only after the response arrives; the progress bar is hidden on every exit
                    // path.
                    PrivateEditFoldersServerRequest sr = ServicesManager.getServerRequestBuilder()
                            .buildPrivateEditFoldersServerRequest(null);
                    response = sr.execute(PrivateEditFoldersServerRequest.createPrivateEditFoldersRequestParams());

                    // On a server error an error dialog is shown and null is returned, so no move
                    // dialog is created.
                    if (response.getError() != null) {
                        hideInderterminateProgressBar();
                        showDialog(response.getError());
                        return null;
                    }
                    hideInderterminateProgressBar();

                    PrivateEditFoldersResponse privateEditFoldersResponse = (PrivateEditFoldersResponse) response.getContent();
                    // With no folders, the base class builds the dialog for the pm_move_no_folders
                    // id instead.
                    if (privateEditFoldersResponse.getEditfoldersitem().isEmpty()) {
                        return super.onCreateDialog(R.string.pm_move_no_folders);
                    }

                    Resources res = getResources();
                    IconContextMenu menu = new IconContextMenu(this);

                    // Example: viewing from folder 3 with folders 3 and 5 gives Inbox (0) and
                    // folder 5. Viewing from the inbox (0) with the same folders gives 3 and 5,
                    // with no Inbox entry.
                    if (folderId != 0) {
                        menu.addItem(res, "Inbox", R.drawable.blank, 0);
                    }

                    for (PrivateEditFoldersItem privateEditFoldersItem : privateEditFoldersResponse.getEditfoldersitem()) {
                        if (privateEditFoldersItem.getFolderid() != folderId) {
                            menu.addItem(res, privateEditFoldersItem.getFoldername(), R.drawable.blank, privateEditFoldersItem.getFolderid());
                        }
                    }

                    return menu.createMenu(getString(R.string.pm_move_prompt));
                } catch (Exception error) {
                    hideInderterminateProgressBar();
                    showDialog(new AppError(error.getMessage()));
                    return null;
                }
                // when the folders could not be loaded, no dialog is built

            case R.string.pm_report_prompt:


                final AlertDialog.Builder alert = new AlertDialog.Builder(this);


                alert.setTitle(R.string.pm_report_prompt);
                alert.setIcon(R.drawable.ic_button_report);

                // A four-line, top-left aligned text field whose content becomes the report
                // message sent on OK.
                final EditText et = new EditText(this);
                et.setLines(4);

                et.setGravity(Gravity.TOP | Gravity.LEFT);
                et.setVerticalScrollBarEnabled(true);

                alert.setView(et);

                alert.setPositiveButton(R.string.dialog_ok_button_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String reportMessage = et.getText().toString();

                        // Sends the report for the loaded message id. The modal progress dialog is
                        // shown right after the async start and hidden in each of the three
                        // callbacks.
                        ServicesManager.getServerRequestBuilder()
                                .buildPrivateSendemailServerRequest(privateShowPMResponse.getPmid(), reportMessage, new IServerRequest.ServerRequestListener<Boolean>() {
                                    @Override
                                    public void onServerRequestCanceled() {
                                        hideModalProgressDialog();
                                    }

                                    @Override
                                    public void onServerRequestError(AppError error) {
                                        hideModalProgressDialog();

                                        // The email-disabled code is matched case-insensitively
                                        // and gets its own message; any other error goes to the
                                        // generic error dialog.
                                        if (ErrorCodes.REDIRECT_EMAILDISABLED_ERROR_CODE.equalsIgnoreCase(error.getCode())) {
                                            showDialog(R.string.report_email_disabled_dialog_message);
                                        } else {
                                            showDialog(error);
                                        }
                                    }

                                    @Override
                                    public void onServerRequestSuccess(Boolean successResponse) {
                                        hideModalProgressDialog();
                                        showDialog(R.string.post_report_success_dialog);
                                    }
                                }).asyncExecute();
                        showModalProgressDialog();
                    }
                });

                return alert.create();
            default:
                return DialogHelper.onCreateDialog(this, id);
        }
    }

    public void onDeleteButtonClick(View v) {
        if (moveMenu != null && moveMenu.isShowing()) {
            moveMenu.dismiss();
        }
        // DeleteClickListener runs only when OK is pressed; the cancel listener is null, so cancel
        // only closes the dialog.
        mCustomDialog.ShowConfirmDialog(getString(R.string.pm_delete_prompt),
                getString(R.string.dialog_ok_button_text),
                getString(R.string.dialog_cancel_button_text), new DeleteClickListener(), null);
    }

    public void onForwardButtonClick(View v) {
        // Passes the stored response to the forward form, so the form gets whatever the last
        // successful load stored.
        NavigationActivityHelper.startPMForwardMessageForm(this, privateShowPMResponse);
    }

    /**
     * The toast's runnable opens the target folder once the toast is done.
     */
    protected void onMovePMSuccess(final int targetFolderId) {
        ShowToastUtil.showToast(R.string.privatemessages_move_success,
                new Runnable() {
                    @Override
                    public void run() {
                        afterMoveToastDone(targetFolderId);
                    }
                });
    }


    public void onReplyButtonClick(View v) {
        // Like forward, the reply form receives the stored response object.
        NavigationActivityHelper.startPMReplyMessageForm(this, privateShowPMResponse);
    }

    /**
     * The response is stored before the body is checked, so actions still get it even when the
     * body is null and the header views stay unchanged.
     */
    private void onDataChanged(PrivateShowPMResponse response) {
        this.privateShowPMResponse = response;

        final Post post = response.getBody();
        if (post != null) { // it shouldn't be null, but just to be sure
            View.OnClickListener headerClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderClicked(post.getUserid());
                }
            };

            pmUsername.setText(post.getUsername());
            String postContent = post.getMessage_bbcode();
            HtmlHelper.bbCodeToView(postContentText, postContent);
            String pmDate = post.getFormattedPostDate();
            // The formatted post date is inserted into the pm_sent_on_tag string.
            title.setText(getString(R.string.pm_sent_on_tag, pmDate));

            // Only the avatar receives the click listener, which opens the sender's profile by
            // user id.
            avatarImage.setOnClickListener(headerClickListener);
            postTitleText.setText(post.getTitle());
            // The avatar URL is downloaded through the shared image cache and shown in avatarImage
            // by the avatar listener.
            ServicesManager.getImageCache().asyncDownloadImage(post.getAvatarurl(), avatarDownloadImageListener, avatarImage);
        }
    }

    private void onHeaderClicked(String userId) {
        NavigationActivityHelper.startProfile(this, userId);
    }

    /**
     * A static nested class holds no hidden outer reference; every callback checks that the weakly
     * held activity still exists before it touches any views.
     */
    protected static class ShowPMServerRequestListener implements IServerRequest.ServerRequestListener<PrivateShowPMResponse> {
        private WeakReference<PrivateMessageActivity> activityWeakReference;

        ShowPMServerRequestListener(PrivateMessageActivity activity) {
            this.activityWeakReference = new WeakReference<PrivateMessageActivity>(activity);
        }

        @Override
        public void onServerRequestCanceled() {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().mProgressbar.setVisibility(View.GONE);
                activityWeakReference.get().mLoadingText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onServerRequestError(AppError error) {
            if (activityWeakReference != null
                    && activityWeakReference.get() != null) {
                activityWeakReference.get().mProgressbar.setVisibility(View.GONE);
                activityWeakReference.get().mLoadingText.setVisibility(View.GONE);
                // Load errors are reported only as a toast; the rest of the screen stays as it
                // was.
                ShowToastUtil.showToast(error.getUserMessage());
            }
        }

        @Override
        public void onServerRequestSuccess(PrivateShowPMResponse successResponse) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().onDataChanged(successResponse);
                // bottom_bar_layout is made visible only here, after a successful load.
                activityWeakReference.get().findViewById(R.id.bottom_bar_layout).setVisibility(View.VISIBLE);
                activityWeakReference.get().mProgressbar.setVisibility(View.GONE);
                activityWeakReference.get().mLoadingText.setVisibility(View.GONE);
                activityWeakReference.get().avatarImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An inner class, so it works directly on the activity's dialogs and its stored response.
     */
    protected class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
            // The confirmation is closed first and the waiting dialog takes its place until a
            // callback dismisses it.
            waitingDialog.ShowWaitingDialogNoSoftKey(null);
            List<Integer> pmIds = new ArrayList<Integer>();
            pmIds.add(privateShowPMResponse.getPmid());
            // The request carries the action "delete", a one-element id list holding the loaded
            // message id, and -2 as the folder argument.
            ServerRequest manageRequest = ServicesManager.getServerRequestBuilder().buildPrivateManagePMServerRequest("delete", pmIds, -2, new IServerRequest.ServerRequestListener<PrivateManagePMResponse>() {
                @Override
                public void onServerRequestCanceled() {
                    // The waiting dialog is dismissed only while the activity is neither destroyed
                    // nor finishing.
                    if (!isDestroyed() && !isFinishing()) {
                        if (waitingDialog.isShowing())
                            waitingDialog.dismiss();
                    }
                }

                @Override
                public void onServerRequestError(final AppError error) {
                    if (!isDestroyed() && !isFinishing()) {
                        if (waitingDialog.isShowing())
                            waitingDialog.dismiss();
                    }

                    // The error toast is shown whether or not the activity is still alive.
                    ShowToastUtil.showToast(error.getUserMessage());
                }

                @Override
                public void onServerRequestSuccess(PrivateManagePMResponse successResponse) {
                    // On success the waiting dialog is dismissed without the lifecycle check used
                    // in the other two callbacks.
                    if (waitingDialog.isShowing())
                        waitingDialog.dismiss();

                    // The inbox, sent and folder lists are flagged dirty in shared preferences,
                    // and Constance.DELETE_SUCCESS is set, before the toast starts, so all four
                    // are set before finish() runs.
                    SharedPreferencesHelper.setPreference(getApplicationContext(), "pmListInboxDirty", true);
                    SharedPreferencesHelper.setPreference(getApplicationContext(), "pmListSentDirty", true);
                    SharedPreferencesHelper.setPreference(getApplicationContext(), "pmFolderListDirty", true);
                    Constance.DELETE_SUCCESS = true;
                    // The activity finishes only after the success toast has finished.
                    ShowToastUtil.showToast(R.string.privatemessages_delete_success,
                            new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                }
            });

            manageRequest.asyncExecute();
        }
    }
}
