/*
 * Shows one forum thread's posts in a paged, pull-to-refresh list and lets the logged-in user
 * reply, subscribe or unsubscribe, and copy or move the posts they have checked. A reply can carry
 * formatted text, smileys and up to five photo attachments. initData reads the thread from the
 * launching intent and calls refreshData, which sends a show-thread request; its listener passes
 * the result to onDataChanged, which refills the adapter, updates the page counters and sets the
 * subscribe label. Picked or captured photos return through onActivityResult, get a watermark and
 * are saved as JPEG, then go to addPhotoAttachment, which keeps imageItem, attachments and
 * gridAttachments in step. onClickSubmit checks the reply and sends it with the attachments, and a
 * successful reply empties all three lists.
 */
package com.transsion.tecnospot.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.refreshview.XRefreshView;
import com.refreshview.XRefreshViewFooter;
import com.transsion.permission.PermissionsActivity;
import com.transsion.permission.PermissionsChecker;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.AttachGridViewAdapter2;
import com.transsion.tecnospot.adapter.BalloonBaseAdapter;
import com.transsion.tecnospot.adapter.FontSizeAdapter;
import com.transsion.tecnospot.adapter.FontStyleAdapter;
import com.transsion.tecnospot.adapter.PostThreadAdapter;
import com.transsion.tecnospot.adapter.SmileyAdapter;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.ActivityItem;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.ModerateItem;
import com.transsion.tecnospot.model.beans.Post;
import com.transsion.tecnospot.model.beans.ResultInfo;
import com.transsion.tecnospot.model.beans.ShowThreadResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.IServerRequest.ServerRequestListener;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.DoAddSubscriptionServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.RemoveSubscriptionServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.ShowThreadServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.DateFormatUtil;
import com.transsion.tecnospot.utils.DecodeBitmapUtil;
import com.transsion.tecnospot.utils.FingerPositionHelper;
import com.transsion.tecnospot.utils.ForumPasswordHelper;
import com.transsion.tecnospot.utils.KeyboardUtil;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.RecycleViewUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.utils.WaterMarkImageUtils;
import com.transsion.tecnospot.view.CustomDialog;
import com.transsion.tecnospot.view.ShowThreadClickUtil;
import com.transsion.tecnospot.view.ui.NoScrollGridView;
import com.transsion.tecnospot.view.ui.PictureAndTextEditorView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity also acts as the post adapter's CallBack for sort and delete, and as the attachment
 * grid's RefreshViewListener. It handles item clicks from the smiley, font-style and font-size
 * grids.
 */
public class ShowPostListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PostThreadAdapter.CallBack, AttachGridViewAdapter2.RefreshViewListener {
    private static final String TAG = ShowPostListActivity.class.getSimpleName();
    /**
     * Both permissions are checked together before either photo source opens, so lacking either
     * one sends the user through PermissionsActivity first.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final int MIN_POST_TITLE_CHARS = 4;
    /**
     * Request code for PermissionsActivity. The returned intent's action,
     * REQUEST_PERMISSION_CAMERA or REQUEST_PERMISSION_LIBRARY, tells onActivityResult which picker
     * to open once permission is granted.
     */
    private static final int REQUEST_CODE_PERMISSION = 0;

    // Move/Copy
    public static final int FORUM_RESULT_PICK_FOR_COPY = 2001;
    public static final int FORUM_RESULT_PICK_FOR_MOVE = 2002;
    public static final int REQUEST_IMAGE_FROM_LIBRARY = 2003;
    public static final int REQUEST_IMAGE_FROM_CAMERA = 2004;

    /**
     * Sent to PermissionsActivity as the pending action and read back with data.getAction() in
     * onActivityResult.
     */
    public static final String REQUEST_PERMISSION_CAMERA = "camera";
    public static final String REQUEST_PERMISSION_LIBRARY = "library";
    /**
     * Stored in state when a gesture starts a load, so that onDataChanged and refreshCanceled stop
     * the matching animation. The field is static, so every instance of this activity shares it.
     * Its initial value of 0 matches neither case, so loads started by other paths stop nothing.
     */
    private static final int ACTION_PULLDOWN_TO_REFRESH = 2;
    private static final int ACTION_PULLUP_TO_LOADMORE = 3;
    private static int state = 0;

    /**
     * 0x0b is 11, the value onClickSubmit stores in submit_type after a reply succeeds. When the
     * next onDataChanged sees that match, it scrolls to the last item.
     */
    private static final int ACTION_REPLY = 0x0b;
    private static final int COMMENT_SORTBY_ASCEND = 0;
    private static final int COMMENT_SORTBY_DESCEND = 1;
    /**
     * Sent to the server with every show-thread request. onDataChanged passes the inverse boolean
     * to the adapter's setIsAscend: ascending sends false.
     */
    private int sortBy = COMMENT_SORTBY_ASCEND;
    /**
     * Mirrors the last subscription state, either from the server response or from updateViews. It
     * picks the confirm-dialog text and chooses between the add and remove requests. Being static,
     * its value is shared across instances.
     */
    private static boolean isSubscription = false;
    /**
     * Assigned in initData from the thread id, not from a forum. It is the key into
     * ForumPasswordHelper.Passwords and the id sent in show-thread requests.
     */
    private String forumID;
    private String forumTitle;
    private String threadUrl;
    private String notif = null;
    /**
     * Set to 11 after a successful reply. It is compared with ACTION_REPLY in onDataChanged to
     * decide whether to scroll to the end.
     */
    private int submit_type = 0;
    /**
     * The add-picture tile bitmap. resetImageList keeps it as the last element of imageItem, so
     * the grid's final cell always opens the picker.
     */
    private Bitmap bmp;
    private File outFile = null;
    /**
     * Thumbnails shown in the attachment grid, with the add tile always last. Index i matches
     * attachments and gridAttachments at index i.
     */
    private ArrayList<Bitmap> imageItem; // attach
    /**
     * A reply's trimmed length must be greater than this. It starts at 0 and is raised when the
     * server reports a numeric "tooshort" error.
     */
    private int messageMinLength = 0;
    /**
     * The page number the server reported for the last loaded page. onLoadMore requests pagenumber
     * + 1 while it is below totalPages.
     */
    private int pagenumber = 1;
    private int currentPage = 1;
    /**
     * An alternative launch source: when the intent has no Thread, initData builds one from this
     * item's threadinfo.
     */
    private ActivityItem activityItem;
    /**
     * The view holder last passed to sortByClick. onDataChanged hands it back to the adapter's
     * setIsAscend.
     */
    private RecyclerView.ViewHolder viewHolder;

    /**
     * Holds the activity only weakly, so a pending request does not keep a finished activity
     * alive. Each callback does nothing once the activity has been collected.
     */
    protected static class SubscriptionListener implements ServerRequestListener<Boolean> {

        private WeakReference<ShowPostListActivity> activityWeakReference;

        SubscriptionListener(ShowPostListActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onServerRequestCanceled() {
            if (activityWeakReference != null && activityWeakReference.get() !=
                    null) {
                activityWeakReference.get().canceledProgress();
            }
        }

        @Override
        public void onServerRequestError(AppError e) {
            if (activityWeakReference != null && activityWeakReference.get() !=
                    null) {
                activityWeakReference.get().canceledProgress();
                ShowToastUtil.showToast(e.getUserMessage());
            }
        }

        @Override
        public void onServerRequestSuccess(Boolean subscribed) {
            if (activityWeakReference != null && activityWeakReference.get() !=
                    null) {
                activityWeakReference.get().refreshSubscribeBtn(subscribed);
                activityWeakReference.get().canceledProgress();
            }
        }
    }

    /**
     * Receives show-thread responses for every page load started by refreshData. It holds the
     * activity weakly, like SubscriptionListener.
     */
    protected static class ShowThreadServerRequestListener
            implements ServerRequestListener<PaginableServerResponse> {

        private WeakReference<ShowPostListActivity> activityWeakReference;

        ShowThreadServerRequestListener(ShowPostListActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onServerRequestCanceled() {
            if (activityWeakReference != null && activityWeakReference.get() !=
                    null) {
                activityWeakReference.get().refreshCanceled();
                activityWeakReference.get().canceledProgress();
                // The no-network view appears when the device is offline, the adapter is missing,
                // or the adapter is empty. While online, an already filled list stays visible
                // after a failed or cancelled load.
                if (!NetworkConfig.isConnected()
                        || activityWeakReference.get().commentRecyclerAdater == null
                        || (activityWeakReference.get().commentRecyclerAdater != null
                        && activityWeakReference.get().commentRecyclerAdater.getAdapterItemCount() == 0)) {
                    activityWeakReference.get().mNoNetworkTV.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public void onServerRequestError(AppError e) {
            if (activityWeakReference != null && activityWeakReference.get() !=
                    null) {
                activityWeakReference.get().refreshCanceled();
                activityWeakReference.get().canceledProgress();
                if (!NetworkConfig.isConnected()
                        || activityWeakReference.get().commentRecyclerAdater == null
                        || (activityWeakReference.get().commentRecyclerAdater != null
                        && activityWeakReference.get().commentRecyclerAdater.getAdapterItemCount() == 0)) {
                    activityWeakReference.get().mNoNetworkTV.setVisibility(View.VISIBLE);
                }
                ShowToastUtil.showToast(e.getUserMessage());
            }
        }

        @Override
        public void onServerRequestSuccess(PaginableServerResponse response) {
            if (activityWeakReference != null && activityWeakReference.get() !=
                    null) {
                activityWeakReference.get().canceledProgress();
                activityWeakReference.get().bottomBarLayout.setVisibility(View.VISIBLE);
                activityWeakReference.get().forumButtons.setVisibility(View.VISIBLE);
                activityWeakReference.get().publishView.setVisibility(View.GONE);
                if (response != null && response.getPageNav() != null) {
                    activityWeakReference.get().onDataChanged((ShowThreadResponse)
                                    response.getResponseContent(),
                            response.getPageNav().getPagenumber());
                    Constance.COMMENT_SUCCESS = false;
                } else {
                    ShowToastUtil.showToast(R.string.post_error);
                    activityWeakReference.get().finish();
                }
            }
        }
    }

    /**
     * Attachments !
     */
    protected List attachments;
    protected List gridAttachments;

    private ImageButton mBackButton;
    private InputMethodManager inputMethodManager;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RemoveSubscriptionServerRequest removeSubscriptionRequest;
    private PictureAndTextEditorView replyEdit;
    private GridView mExpressionGridView;
    private NoScrollGridView mFontStyleGridView;
    private NoScrollGridView mFontSizeGridView;
    private SmileyAdapter smileyAdapter;
    private FontSizeAdapter fontSizeAdapter;
    private FontStyleAdapter fontStyleAdapter;
    private NoScrollGridView mAttachGridView; // attach
    private ShowThreadServerRequest showThreadServerRequest;
    private IServerRequest.ServerRequestListener showThreadListener;
    private AttachGridViewAdapter2 attachGridViewAdapter; // attach

    private IServerRequest.ServerRequestListener subscriptionListener;
    private DoAddSubscriptionServerRequest addSubscriptionRequest;
    private XRefreshView xRefreshView;
    private LinearLayout editContent; // 表情
    private TextView titleTextView;
    private TextView backToTop;
    private TextView tv_subscribed;
    private Post mPost;
    private Post newPost;
    private PostThreadAdapter commentRecyclerAdater;
    private ArrayList forumbit;
    private CustomDialog mCustomDialog;
    private ProgressBar progress;
    private RelativeLayout progressLayout;
    /**
     * The page count from the last response. It bounds onLoadMore, and onClickSubmit reads it to
     * choose between reloading and inserting locally.
     */
    private int totalPages;
    private Post quotePost;
    private com.transsion.tecnospot.model.beans.Thread thread;
    private Forum parentForum;
    private ViewGroup forumButtons;
    private ViewGroup publishView;
    private LinearLayout bottomBarLayout;

    /**
     * for copy or move.
     */
    private LinearLayout mMoveLayout;

    /**
     * for error network.
     */
    private RelativeLayout mNoNetworkTV;
    /**
     * The most recent reply request, kept so onDestroy can drop the reference.
     */
    protected ServerRequest newReplyServerRequest;
    private PermissionsChecker mPermissionsChecker;
    // Y position of the last touch down
    private int moveY = 0;


    /**
     * Each call creates a new weakly referencing listener. initData creates this one once, so
     * every page load shares it, and onDestroy can cancel by it.
     */
    private ServerRequestListener createShowThreadServerRequestListener() {
        return new ShowThreadServerRequestListener(this);
    }

    private ServerRequestListener createSubscriptionListener() {
        return new SubscriptionListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recylerview);

        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mPermissionsChecker = new PermissionsChecker(this);

        initView();
        initCommentView();
        initData();
        decodePicture();
    }

    /**
     * Binds the views and wires the click listeners. The bottom bar stays hidden until the first
     * successful load, and the progress overlay is shown at once.
     */
    private void initView() {

        mMoveLayout = findViewById(R.id.move_btn);

        forumButtons = findViewById(R.id.forum_bottom_buttons);

        bottomBarLayout = findViewById(R.id.bottom_bar_layout);
        bottomBarLayout.setVisibility(View.GONE);

        publishView = findViewById(R.id.publish_view);
        titleTextView = findViewById(R.id.title_text);
        backToTop = findViewById(R.id.back_to_button);
        tv_subscribed = findViewById(R.id.subscribed_text);

        mBackButton = findViewById(R.id.back_button);
        mBackButton.setVisibility(View.VISIBLE);

        progress = findViewById(R.id.progress);
        progress.setIndeterminateDrawable(
                AdminationViewUtil.createProgressBarAdmination(this));
        progressLayout = findViewById(R.id.progressbar_layout);
        progressLayout.setVisibility(View.VISIBLE);

        backToTop.setVisibility(View.VISIBLE);
        backToTop.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xRefreshView.scrollToTop();
                    }
                });

        mExpressionGridView = findViewById(R.id.expression_gridview);
        mFontStyleGridView = findViewById(R.id.font_style_gridview);
        mFontSizeGridView = findViewById(R.id.font_size_gridview);
        mAttachGridView = findViewById(R.id.attach_gridview);
        editContent = findViewById(R.id.edit_content);
        replyEdit = findViewById(R.id.reply_edit);
        editorTags = findViewById(R.id.publish_tags);

        mCustomDialog = new CustomDialog(this);
        mNoNetworkTV = findViewById(R.id.no_network_view);

        // Reads the NetworkConfig.isNetConnected field. The request listeners call
        // NetworkConfig.isConnected() instead.
        if (!NetworkConfig.isNetConnected) {
            ShowToastUtil.showToast(R.string.no_network_tip);
            mNoNetworkTV.setVisibility(View.VISIBLE);
        }

        // Tapping the no-network view retries page 1 and switches back to the progress overlay.
        mNoNetworkTV.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshData(1);
                        mNoNetworkTV.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                    }
                });

        // 快速回复
        replyEdit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        replyEdit.requestFocus();
                        mExpressionGridView.setVisibility(View.GONE);
                        mFontStyleGridView.setVisibility(View.GONE);
                        mFontSizeGridView.setVisibility(View.GONE);
                        mAttachGridView.setVisibility(View.GONE);
                        editContent.setVisibility(View.GONE);
                    }
                });

        // 返回
        mBackButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtil.hideKeyboard(ShowPostListActivity.this,
                                replyEdit.getWindowToken());
                        finish();
                    }
                });

        /**
         * 设置对应的Adapter
         */
        smileyAdapter = new SmileyAdapter(this);
        fontSizeAdapter = new FontSizeAdapter(this);
        fontStyleAdapter = new FontStyleAdapter(this);
        mExpressionGridView.setAdapter(smileyAdapter);
        mFontSizeGridView.setAdapter(fontSizeAdapter);
        mFontStyleGridView.setAdapter(fontStyleAdapter);
        mExpressionGridView.setOnItemClickListener(this);
        mFontSizeGridView.setOnItemClickListener(this);
        mFontStyleGridView.setOnItemClickListener(this);
    }

    /**
     * Sets up the pull-to-refresh container and the post adapter. Pull-up loading stays disabled
     * until onDataChanged enables it after the first page arrives.
     */
    private void initCommentView() {
        xRefreshView = findViewById(R.id.xrefreshview);
        xRefreshView.setPullLoadEnable(false);
        recyclerView = findViewById(R.id.recycler_view_test_rv);
        recyclerView.setHasFixedSize(true);

        xRefreshView.setLoadComplete(true);
        commentRecyclerAdater =
                new PostThreadAdapter(this, ShowPostListActivity.this,
                        new ImageViewDownloadImageListener(R.drawable
                                .login,
                                R.drawable.login));

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentRecyclerAdater);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);

        XRefreshViewFooter xRefreshViewFooter = new XRefreshViewFooter(this);
        commentRecyclerAdater.setCustomLoadMoreView(xRefreshViewFooter);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always reloads page 1 with the current sort order.
                state = ACTION_PULLDOWN_TO_REFRESH;
                refreshData(1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // For example, with pagenumber 2 and totalPages 3 this requests page 3. At 3 of 3
                // it marks loading as complete and shows a toast instead.
                state = ACTION_PULLUP_TO_LOADMORE;
                if (pagenumber < totalPages) {
                    refreshData(pagenumber + 1);
                } else {
                    xRefreshView.setLoadComplete(true);
                    ShowToastUtil.showToast(R.string.no_more_data);
                }
            }
        });
    }

    /**
     * Finds the thread to show. A Thread extra takes precedence; otherwise a Thread is built from
     * activityItem's threadinfo with a default title and its tag list. If neither is present, the
     * activity shows an error and finishes.
     */
    private void initData() {

        Intent intent = getIntent();

        String forumpass = null;
        final String EXTRA_FORUMPASS =
                "com.transsion.tecnospot.activity.ShowPostListActivity"
                        + ".forumpass";

        if (!StringUtils.isEmpty(intent.getStringExtra(EXTRA_FORUMPASS))) {
            forumpass = intent.getStringExtra(EXTRA_FORUMPASS);
        }

        if (!StringUtils.isEmpty(intent.getStringExtra("notif"))) {
            notif = intent.getStringExtra("notif");
        }
        commentRecyclerAdater.setNotif(notif);
        quotePost = (Post) intent.getSerializableExtra("com.transsion.tecnospot.INTENT_EXTRA.post");
        thread = (com.transsion.tecnospot.model.beans.Thread)
                intent.getSerializableExtra("com.transsion.tecnospot.activity.ShowPostListActivity.thread");
        parentForum = (Forum) intent.getSerializableExtra(
                "com.transsion.tecnospot.activity.ShowPostListActivity.parentforum");

        activityItem = (ActivityItem) intent.getSerializableExtra(
                "com.transsion.tecnospot.activity.ShowPostListActivity.activityItem");

        if (thread != null) {
            forumpass = thread.getThreadid();
            forumTitle = thread.getThreadtitle();
        } else if (activityItem != null) {
            forumpass = activityItem.getThreadinfo().getThreadid();
            // The synthesized Thread gives later code a thread id to use through
            // thread.getThreadid() before the server's copy arrives in onDataChanged.
            thread = new com.transsion.tecnospot.model.beans.Thread();
            thread.setThreadid(forumpass);
            thread.setThreadtitle(getString(R.string
                    .forum_post_list_default_title));
            thread.setTagslist(activityItem.getThreadinfo().getTaglist());
            forumTitle = activityItem.getThreadinfo().getTitle();
        } else {
            ShowToastUtil.showToast(R.string.post_error);
            finish();
        }

        if (forumTitle != null) {
            titleTextView.setText(forumTitle);
        }
        // forumpass holds the thread id here, so forumID becomes the thread id.
        forumID = forumpass;
        // The listener must exist before refreshData, because each request is built with it.
        showThreadListener = createShowThreadServerRequestListener();
        refreshData(1);
    }

    /**
     * Creates the attachment lists and the add-picture tile, sized from the same dimension as the
     * grid cells, and binds the grid adapter to imageItem.
     */
    private void decodePicture() {
        /**
         * 用来存储图片的选择
         */
        attachments = new ArrayList();
        gridAttachments = new ArrayList();

        int imgWidthHeightDefault = (int) getResources().getDimension(R.dimen
                .show_thread_attach_img_height_width);

        // 为图片路径分配空间
        imageItem = new ArrayList();
        bmp = DecodeBitmapUtil.decodeSampledBitmapFromResource(
                getResources(), R.drawable.add_pic, imgWidthHeightDefault,
                imgWidthHeightDefault);
        resetImageList(); // attach

        attachGridViewAdapter = new AttachGridViewAdapter2(this, imageItem, this);
        mAttachGridView.setAdapter(attachGridViewAdapter);

        mAttachGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The last position is the add tile and opens the photo library. Any other
                        // position opens ShowImageActivity with the path at the same index in
                        // attachments, which works only while the lists stay aligned.
                        if (position == imageItem.size() - 1) {
                            ShowThreadClickUtil.doPhotoFromLibrary(ShowPostListActivity.this);
                        } else {
                            Intent intent = new Intent(ShowPostListActivity.this,
                                    ShowImageActivity.class);
                            intent.putExtra("path", attachments.get(position)
                                    .toString());
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Leaves imageItem with only the add tile. The thumbnails are dropped, but the tile bitmap is
     * reused.
     */
    private void resetImageList() { // attach
        imageItem.clear();
        imageItem.add(bmp);
    }

    /**
     * 点击订阅按钮的监听.
     *
     */
    protected class onCreateDialog implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
            executeSubscriptionAction();
        }

    }

    public void onClickShare(View view) {
        ShowThreadClickUtil.onClickShare(this, threadUrl);
    }

    public void onClickQuote(View view) {
        ShowThreadClickUtil.onClickQuote(this, mPost, thread,
                forumID, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        ResultInfo result;
        File fileDir = PhoneDeviceInfo.tempPictrueFileDir(); // attach

        switch (requestCode) { // attach
            case REQUEST_CODE_PERMISSION:
                // A grant continues straight to the picker that the user originally asked for.
                if (resultCode != PermissionsActivity.PERMISSIONS_DENIED && data != null) {
                    String action = data.getAction();
                    if (REQUEST_PERMISSION_CAMERA.equals(action)) {
                        ShowThreadClickUtil.doPhotoFromCamera(this);
                    }
                    if (REQUEST_PERMISSION_LIBRARY.equals(action)) {
                        ShowThreadClickUtil.doPhotoFromLibrary(this);
                    }
                }
                break;

            case FORUM_RESULT_PICK_FOR_COPY:
            case FORUM_RESULT_PICK_FOR_MOVE:
                if (resultCode == RESULT_OK) {
                    // The picked destination comes back as a ResultInfo under this extra key and
                    // holds the target forum and country id.
                    result = (ResultInfo) data
                            .getSerializableExtra("com.vbulletin.activity.INTENT_EXTRA.resultinfo");
                    executeCopyMovePostAction(result, requestCode);
                }
                break;

            case REQUEST_IMAGE_FROM_LIBRARY:
                if (resultCode == RESULT_OK) {

                    Uri uri = data.getData();
                    // The content URI is resolved to a file path where possible; otherwise the
                    // URI's own path is used.
                    String path = CommonUtils.getPath(
                            ShowPostListActivity.this, uri);
                    if (path == null) {
                        path = uri.getPath();
                    }

                    Bitmap decodeBitmap = null;

                    // The picked image is decoded with limits of 2000 by 1500. A null decode ends
                    // the method, so no attachment is added.
                    int width = 2000;
                    int height = 1500;
                    decodeBitmap = DecodeBitmapUtil.decodeBitmap(path,
                            width, height);

                    if (decodeBitmap == null) {
                        return;
                    }

                    // outFile is only assigned in this branch. The watermarked copy is written to
                    // imageFile, whose name has a "TS" prefix.
                    String fileName = DateFormatUtil.postImageDateDf
                            .format(new Date(System.currentTimeMillis())) + ".jpg";
                    outFile = new File(fileDir, fileName);
                    // Add the watermark
                    decodeBitmap = WaterMarkImageUtils.drawTextToRightBottom(
                            this, decodeBitmap,
                            getResources().getString(R.string.water_mark),
                            16, Color.argb(255, 120, 120, 120), 20, 15);
                    FileOutputStream os = null;
                    String imageName = "TS" + DateFormatUtil.postImageDateDf
                            .format(new Date(System.currentTimeMillis())) + ".jpg";
                    File imageFile = new File(fileDir, imageName);
                    try {
                        // Save the file
                        String imagePath = imageFile.getAbsolutePath();
                        os = new FileOutputStream(imagePath);
                        // The copy is saved as JPEG at quality 30. Only when compress succeeds is
                        // the attachment recorded. The original path is passed so
                        // addPhotoAttachment can detect GIFs.
                        if (decodeBitmap.compress(Bitmap.CompressFormat.JPEG,
                                30, os)) { // JPEG quality 30
                            addPhotoAttachment(path, imagePath);
                        }
                        if (os != null) { // Close the stream
                            os.close();
                        }
                        if (decodeBitmap != null
                                && !decodeBitmap.isRecycled()) {
                            decodeBitmap.recycle(); // Recycled
                        }
                    } catch (Exception e) {
                        Log.e("lsm", "e: " + e.getMessage());
                    }
                }
                break;
            case REQUEST_IMAGE_FROM_CAMERA:
                if (resultCode == RESULT_OK) {

                    // The camera is expected to have written its picture into fileDir under
                    // CommonUtils.getImagePath(). That file is decoded here, with the same limits
                    // as library images.
                    if (!fileDir.exists()) {
                        fileDir.mkdir();
                    }

                    // Get the resulting picture
                    outFile = new File(fileDir, CommonUtils.getImagePath());
                    Bitmap decodeBitmap = DecodeBitmapUtil.decodeBitmap(
                            outFile.getAbsolutePath(), 2000, 1500);
                    if (decodeBitmap == null) {
                        return;
                    }
                    // Add the watermark
                    Bitmap newBitmap = WaterMarkImageUtils.drawTextToRightBottom(this,
                            decodeBitmap, getResources().getString(R.string.water_mark), 16, Color.argb(255, 102, 102, 102), 20, 15);

                    File imageFile = new File(fileDir, "TS" + CommonUtils.getImagePath());
                    // The raw camera file is deleted once its bitmap is in memory. Only the
                    // watermarked "TS" copy remains on disk.
                    DecodeBitmapUtil.deleteFile(outFile);
                    FileOutputStream os = null;

                    try {
                        //Save the file
                        String imagePath = imageFile.getAbsolutePath();
                        os = new FileOutputStream(imagePath);
                        if (newBitmap.compress(Bitmap.CompressFormat.JPEG, 30, os)) {// JPEG quality 30
                            // A null original path means the camera photo is never handled as a
                            // GIF; the saved JPEG becomes the attachment.
                            addPhotoAttachment(null, imagePath);
                        }
                        if (os != null) { //Close the stream
                            os.close();
                        }
                        if (newBitmap != null && !newBitmap.isRecycled()) {
                            newBitmap.recycle(); //Recycled
                        }
                    } catch (Exception e) {
                        Log.e("lsm", "e: " + e.getMessage());
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Guests go to the login screen. Logged-in users get the reply editor in place of the forum
     * buttons, with focus and the soft keyboard.
     */
    public void onClickEditButton(View view) { // 回复
        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            ShowThreadClickUtil.toLoginActivity(this);
            return;
        }
        forumButtons.setVisibility(View.GONE);
        publishView.setVisibility(View.VISIBLE);
        replyEdit.requestFocus();
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Needs a network connection and a logged-in user. The confirm dialog asks to subscribe or
     * unsubscribe depending on isSubscription, and its OK button runs executeSubscriptionAction.
     */
    public void buttonSubscribeClick(View view) {
        if (!NetworkConfig.isNetConnected) {
            ShowToastUtil.showToast(R.string.no_network_tip);
            return;
        }
        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            ShowThreadClickUtil.toLoginActivity(this);
        } else {
            if (isSubscription == false) {
                mCustomDialog.ShowConfirmDialog(getString(R.string.forum_subscribe_this_thread), getString(R.string.dialog_ok_button_text),
                        getString(R.string.dialog_cancel_button_text), new onCreateDialog(), null);
            } else {
                mCustomDialog.ShowConfirmDialog(getString(R.string.forum_unsubscribe_this_thread), getString(R.string.dialog_ok_button_text),
                        getString(R.string.dialog_cancel_button_text), new onCreateDialog(), null);

            }
        }
    }

    // 发帖时收起底部带图标的布局
    public void onClickTaskDown(View view) {
        forumButtons.setVisibility(View.VISIBLE);
        publishView.setVisibility(View.GONE);
        editContent.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(ShowPostListActivity.this,
                replyEdit.getWindowToken());
    }

    /**
     * Toggles the extra-content area. The attachment grid reappears only when imageItem holds more
     * than the add tile, meaning at least one photo is attached.
     */
    public void onClickAddAction(View view) {

        if (editContent.getVisibility() == View.GONE) {
            editContent.setVisibility(View.VISIBLE);

            if (1 < imageItem.size()) {
                mAttachGridView.setVisibility(View.VISIBLE);
            }
        } else {
            editContent.setVisibility(View.GONE);
            mFontSizeGridView.setVisibility(View.GONE);
            mFontStyleGridView.setVisibility(View.GONE);
            mExpressionGridView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击文字样式
     */
    public void onClickFontStyle(View v) {
        if (mExpressionGridView.getVisibility() == View.VISIBLE) {
            mExpressionGridView.setVisibility(View.GONE);
        }
        if (mFontSizeGridView.getVisibility() == View.VISIBLE) {
            mFontSizeGridView.setVisibility(View.GONE);
        }

        // 如果选择文字样式的GridView为隐藏, 就显示出来, 反之隐藏
        if (mFontStyleGridView.getVisibility() == View.GONE) {
            mFontStyleGridView.setVisibility(View.VISIBLE);
            mAttachGridView.setVisibility(View.GONE);
        } else {
            mFontStyleGridView.setVisibility(View.GONE);
            mExpressionGridView.setVisibility(View.GONE);
            if (1 < imageItem.size()) {
                mAttachGridView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点击文字大小
     */
    public void onClickFontSize(View v) {
        if (mExpressionGridView.getVisibility() == View.VISIBLE) {
            mExpressionGridView.setVisibility(View.GONE);
        }
        if (mFontStyleGridView.getVisibility() == View.VISIBLE) {
            mFontStyleGridView.setVisibility(View.GONE);
        }

        // 如果选择文字大小的GridView为隐藏, 就显示出来, 反之隐藏
        if (mFontSizeGridView.getVisibility() == View.GONE) {
            mFontSizeGridView.setVisibility(View.VISIBLE);
            mAttachGridView.setVisibility(View.GONE);
        } else {
            mFontSizeGridView.setVisibility(View.GONE);
            mExpressionGridView.setVisibility(View.GONE);
            if (1 < imageItem.size()) {
                mAttachGridView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The tapped view's id picks the library or the camera. When permissions are missing,
     * PermissionsActivity runs first and onActivityResult continues with the same choice.
     */
    public void onClickInsertImage(View view) {
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            switch (view.getId()) {
                case R.id.insert_image:
                    PermissionsActivity.startActivityForResult(this,
                            REQUEST_CODE_PERMISSION,
                            REQUEST_PERMISSION_LIBRARY, PERMISSIONS);
                    break;
                case R.id.insert_take_image:
                    PermissionsActivity.startActivityForResult(this,
                            REQUEST_CODE_PERMISSION,
                            REQUEST_PERMISSION_CAMERA, PERMISSIONS);
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.insert_image:
                    ShowThreadClickUtil.doPhotoFromLibrary(this);
                    break;
                case R.id.insert_take_image:
                    ShowThreadClickUtil.doPhotoFromCamera(this);
                    break;
            }
        }
    }

    /**
     * 插入表情图标的监听事件.
     */
    public void onClickSmiley(View v) {
        if (mFontStyleGridView.getVisibility() == View.VISIBLE) {
            mFontStyleGridView.setVisibility(View.GONE);
        }

        if (mFontSizeGridView.getVisibility() == View.VISIBLE) {
            mFontSizeGridView.setVisibility(View.GONE);
        }

        // 如果选择表情的GridView为隐藏, 就显示出来, 反之隐藏
        if (mExpressionGridView.getVisibility() == View.GONE) {
            mExpressionGridView.setVisibility(View.VISIBLE);
            mAttachGridView.setVisibility(View.GONE);
        } else {
            mExpressionGridView.setVisibility(View.GONE);
            if (1 < imageItem.size()) {
                mAttachGridView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点击添加链接的监听事件.
     */

    public void onClickInsertLink(View v) {
        // Delegates link insertion into the reply field to ShowThreadClickUtil.
        ShowThreadClickUtil.onClickInsertLink(this, replyEdit);
    }

    protected EditText editorTags;

    /**
     * Builds the reply listener first, then checks login and message length, and sends the reply
     * with the current attachments while a waiting dialog is shown.
     */
    public void onClickSubmit(View view) {
        IServerRequest.ServerRequestListener mListener = new IServerRequest.ServerRequestListener<Object>() {
            @Override
            public void onServerRequestCanceled() {
                // A cancelled send deletes the attachment files, but the lists and thumbnails stay
                // in place.
                DecodeBitmapUtil.deleteAttachmentsList(attachments);
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
            }

            @Override
            public void onServerRequestError(AppError e) {
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // Whole-request error codes map to specific messages. Other errors are checked
                // field by field below.
                if (ErrorCodes.FORUMPASSWORDMISSING.equals(e.getCode())) {
                    ShowToastUtil.showToast(R.string.forum_password_dialog);
                } else if ("thread_prefix_required".equals(e.getCode())) {
                    ShowToastUtil.showToast(R.string.thread_prefix_required);
                } else if ("postfloodcheck".equals(e.getCode())) {
                    ShowToastUtil.showToast(R.string.pm_wait_try_again);
                } else if ("duplicate_post".equals(e.getCode())) {
                    ShowToastUtil.showToast(R.string.duplicate_post);
                } else {
                    boolean showGenericError = true;
                    // Each recognized field error shows its own message and suppresses the generic
                    // one. For "tooshort" the server's value also replaces messageMinLength: a
                    // value of "10" makes the next local check require at least 11 trimmed
                    // characters. A non-numeric value leaves the old limit.
                    for (Map.Entry entry : (Set<Map.Entry>) e.getErrors().entrySet()) {
                        if ("tooshort".equals(entry.getKey())) {
                            try {
                                messageMinLength = Integer.parseInt((String) entry.getValue());
                            } catch (NumberFormatException n) {

                            }
                            ShowToastUtil.showToast(R.string.new_thread_message_too_short);
                            showGenericError = false;
                        } else if ("toolong".equals(entry.getKey()) || "maxchars_exceeded_x_y".equals(entry.getKey())) {
                            ShowToastUtil.showToast(e.getUserMessage());
                            showGenericError = false;
                        } else if ("nosubject".equals(entry.getKey())) {
                            ShowToastUtil.showToast(R.string.new_thread_subject_missing);
                            showGenericError = false;
                        } else if ("number_tags_add_exceeded_x".equals(entry.getKey())) {
                            ShowToastUtil.showToast(R.string.new_thread_tags_too_many);
                            showGenericError = false;
                        } else if ("tag_x_not_be_common_words".equals(entry.getKey())) {
                            ShowToastUtil.showToast(R.string.new_thread_tag_common);
                            showGenericError = false;
                        } else if ("please_enter_message_x_chars".equals(entry.getKey())) {
                            ShowToastUtil.showToast(R.string.new_thread_message_too_short);
                            showGenericError = false;
                        }
                    }
                    if (showGenericError) {
                        ShowToastUtil.showToast(e.getUserMessage());
                    }
                }
            }

            @Override
            public void onServerRequestSuccess(Object response) {
                // 11 matches ACTION_REPLY, so the next onDataChanged scrolls to the bottom.
                submit_type = 11; // 回复成功
                ShowToastUtil.showToast(R.string.reply_thread_success);
                replyEdit.setText("");
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // Flags the thread and post lists as stale for the screens that read these
                // preferences.
                SharedPreferencesHelper.
                        setPreference(MyApp.getGlobalContext(), "threadListDirty", true);
                SharedPreferencesHelper.
                        setPreference(MyApp.getGlobalContext(), "postListDirty", true);
                // Resets all three attachment lists together so grid positions stay aligned with
                // the paths.
                resetImageList();

                attachments.clear();
                // Both lists are emptied together with resetImageList so grid positions and
                // attachments stay aligned. The grid holds the temporary copies, which go too; a
                // GIF's attachment is the picked file itself.
                DecodeBitmapUtil.deleteAttachmentsList(gridAttachments);
                gridAttachments.clear();
                mAttachGridView.setVisibility(View.GONE);

                attachGridViewAdapter.notifyDataSetChanged();

                bottomBarLayout.setVisibility(View.VISIBLE);
                forumButtons.setVisibility(View.VISIBLE);
                publishView.setVisibility(View.GONE);
                // A single page with fewer than 20 items is reloaded from the server. Otherwise
                // the returned Post is inserted locally and remembered in newPost, so later loads
                // can remove or re-add it.
                if (totalPages == 1 && commentRecyclerAdater.getAdapterItemCount() < 20) {
                    refreshData(1);
                } else if (response instanceof Post) {
                    newPost = (Post) response;
                    commentRecyclerAdater.insert(newPost);
                }
                recyclerView.scrollToPosition(commentRecyclerAdater.getAdapterItemCount());
            }
        };


        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            ShowToastUtil.showToast(R.string.login_first);
            ShowThreadClickUtil.toLoginActivity(this);
            return;
        }
        replyEdit.clearFocus();
        Intent intent = getIntent();
        String intentAction = intent.getAction();

        // The trimmed length must lie above messageMinLength and at most 10000. With the default
        // limit of 0, only an empty message is rejected; "hi" passes.
        String message = replyEdit.getText().toString().trim();
        if (message.length() <= messageMinLength) {
            ShowToastUtil.showToast(R.string.new_thread_message_too_short);
            return;
        }
        if (message.length() > 10000) {
            ShowToastUtil.showToast(R.string.new_thread_message_too_long);
            return;
        }
        // A reply inserted locally earlier is removed before sending, because the next load may
        // contain it and the new success handler may insert another one.
        if (newPost != null) {
            commentRecyclerAdater.remove(newPost);
            newPost = null;
        }
        mCustomDialog.ShowWaitingDialogNoSoftKey(R.string.loading);
        String userId = ServicesManager.getAuthenticator()
                .getUserId();

        String threadId = thread.getThreadid();
        // The reply uses the thread id, the password stored under forumID, the thread's
        // subscription flag, the attachment paths and the device name.
        newReplyServerRequest = ServicesManager.getServerRequestBuilder()
                .buildNewReplyCompleteServerRequest(mListener,
                        threadId, ForumPasswordHelper.Passwords.get(forumID),
                        message, null,
                        thread.isSubscribed(), null, attachments, Constance.DEVICE_NAME);
        newReplyServerRequest.asyncExecute();
    }


    public void onClickMove(View view) {
        ShowThreadClickUtil.executeCopyMoveAction(this, 1);
    }


    @Override
    public View onCreateView(View parent, String name, Context context,
                             AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }


    /**
     * The label shows the action a tap would take: "unsubscribe" while subscribed. It also stores
     * the state that buttonSubscribeClick and executeSubscriptionAction read.
     */
    private void refreshSubscribeBtn(boolean subscribed) {
        if (subscribed) {
            tv_subscribed.setText(R.string.forum_unsubscribe);
        } else {
            tv_subscribed.setText(R.string.forum_subscribe);
        }
        isSubscription = subscribed;
    }

    /**
     * The add and remove requests are each built once, on first use, with the current thread id
     * and password, and are reused afterwards. Both report to the same SubscriptionListener.
     */
    private void executeSubscriptionAction() {
        progressLayout.setVisibility(View.VISIBLE);

        if (subscriptionListener == null) {
            subscriptionListener = this.createSubscriptionListener();
        }
        if (isSubscription == false) {
            if (addSubscriptionRequest == null) {
                addSubscriptionRequest = ServicesManager.getServerRequestBuilder()
                        .buildDoAddSubscriptionServerRequest((String) null, thread.getThreadid(),
                                ForumPasswordHelper.Passwords.get(forumID), subscriptionListener);
            }
            addSubscriptionRequest.asyncExecute();
        } else {
            if (removeSubscriptionRequest == null) {
                removeSubscriptionRequest = ServicesManager.getServerRequestBuilder()
                        .buildRemoveSubscriptionServerRequest((String) null, thread.getThreadid(),
                                ForumPasswordHelper.Passwords.get(forumID), subscriptionListener);
            }
            removeSubscriptionRequest.asyncExecute();
        }
    }

    /**
     * Refreshes the subscribe label only for logged-in, non-anonymous users when updateThreadList
     * is true. It stores totalPages only when thread is non-null.
     */
    protected void updateViews(com.transsion.tecnospot.model.beans.Thread thread, int pageNum, boolean updateThreadList, int totalPages) {

        if (thread != null) {

            if (updateThreadList && ServicesManager.getAuthenticator().isUserLogged() && !ServicesManager.getAuthenticator()
                    .isAnonymous()) {
                refreshSubscribeBtn(thread.isSubscribed());
            }

            this.totalPages = totalPages;
        }

    }

    /**
     * 操作成功后更新列表数据
     */
    private void onDataChanged(ShowThreadResponse response, int pageNum) {
        if (response == null) {
            ShowToastUtil.showToast(R.string.post_error);
            return;
        }
        // The server's page number string must parse as an integer here.
        pagenumber = Integer.parseInt(response.getPagenumber());

        // The local reply is taken out before the adapter refills. It is added back only if the
        // loaded page does not already contain it, so it never appears twice.
        if (newPost != null) {
            commentRecyclerAdater.remove(newPost);
        }
        commentRecyclerAdater.onDataChanged(response, pagenumber);
        if (newPost != null && !commentRecyclerAdater.isPostExist(newPost)) {

            commentRecyclerAdater.insert(newPost);
        }

        if(sortBy == COMMENT_SORTBY_ASCEND){
            commentRecyclerAdater.setIsAscend(false,viewHolder);
        }else {
            commentRecyclerAdater.setIsAscend(true,viewHolder);
        }
        switch (state) {
            case ACTION_PULLDOWN_TO_REFRESH:
                xRefreshView.stopRefresh();
                break;
            case ACTION_PULLUP_TO_LOADMORE:
                xRefreshView.stopLoadMore();
                break;
        }

        // The server's thread replaces the one from the intent. A null thread ends the activity
        // before any view relies on it.
        thread = response.getThread();
        threadUrl = response.getThreadUrl();
        forumbit = (ArrayList) response.getPostbits();
        Post post = response.getPost();
        // mPost keeps its old value when the response has no post, so quoting and the move button
        // keep working.
        if (post != null) mPost = post;

        totalPages = response.getTotalPages();

        xRefreshView.setPullLoadEnable(true);

        if (thread == null) {
            Log.e(TAG, "Post error.");
            ShowToastUtil.showToast(R.string.post_error);
            finish();
            return;
        }

        updateViews(thread, pageNum, true, response.getTotalPages());

        // For example, page 1 of 3 leaves pull-up loading open; page 3 of 3 marks it complete.
        if (pagenumber < totalPages) {
            xRefreshView.setLoadComplete(false);
        } else {
            xRefreshView.setLoadComplete(true);
        }
        showMoveButton(post);
        commentRecyclerAdater.setForumPass(forumID);
        commentRecyclerAdater.notifyDataSetChanged();
        // After a reply succeeds, the list scrolls to the last item.
        if (submit_type == ACTION_REPLY) {
            recyclerView.scrollToPosition(commentRecyclerAdater.getAdapterItemCount());
        }
    }

    /**
     * The move and copy controls appear only when the thread's post belongs to the logged-in user.
     */
    private void showMoveButton(Post post) {
        if (post != null && post.getUserid() != null && post.getUserid().equals
                (ServicesManager.getAuthenticator().getUserId())) {
            mMoveLayout.setVisibility(View.VISIBLE);
        } else {
            mMoveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new request for the given page, with forumID, its password and the
     * current sort order. Every result goes through the shared showThreadListener to
     * onDataChanged.
     */
    private void refreshData(int pageNum) {
        showThreadServerRequest = ServicesManager
                .getServerRequestBuilder()
                .buildShowThreadServerRequest(
                        forumID,
                        ForumPasswordHelper.Passwords.get(forumID),
                        false,
                        showThreadListener, ""+pageNum, sortBy);

        showThreadServerRequest.asyncExecute();
    }

    /**
     * Stops whichever animation the current state started, so a failed or cancelled load does not
     * leave the spinner running.
     */
    private void refreshCanceled() {
        switch (state) {
            case ACTION_PULLDOWN_TO_REFRESH:
                if(xRefreshView!=null){
                    xRefreshView.stopRefresh();
                }
                break;
            case ACTION_PULLUP_TO_LOADMORE:
                if(xRefreshView!=null) {
                    xRefreshView.stopLoadMore();
                }
                break;
        }
    }

    private void canceledProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Collects the post ids of the checked items and asks for confirmation. On a successful move,
     * it removes those posts, flags the lists for refresh and finishes the activity; a successful
     * copy changes nothing here.
     */
    public void executeCopyMovePostAction(ResultInfo result,
                                          final int requestCode) {
        ServerRequestListener mListener = new ServerRequestListener<Boolean>() {
            @Override
            public void onServerRequestCanceled() {
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                canceledProgress();
            }

            @Override
            public void onServerRequestError(AppError e) {
                canceledProgress();
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                ShowToastUtil.showToast(e.getUserMessage());
            }

            @Override
            public void onServerRequestSuccess(Boolean success) {
                canceledProgress();
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                if (requestCode == FORUM_RESULT_PICK_FOR_COPY) {
                    //Copy succeed. Do nothing.
                } else if (requestCode == FORUM_RESULT_PICK_FOR_MOVE) {
                    for (Post item : (List<Post>) getModerateItems()) {
                        commentRecyclerAdater.remove(item);
                    }
                    Constance.NEED_TO_REFRESH = true;
                    ShowToastUtil.showToast(R.string.topics_move_success_tip);
                    commentRecyclerAdater.notifyDataSetChanged();

                    SharedPreferencesHelper
                            .setPreference(MyApp.getGlobalContext(), "threadListDirty", true);
                    finish();
                }
            }
        };

        List list = new ArrayList<String>();
        for (Post post : (List<Post>) getModerateItems()) {
            list.add(post.getPostid());
        }
        showTitleDialog(mListener, list, result, requestCode);
    }

    /**
     * Scans every adapter position and keeps the items that are ModerateItems checked for
     * moderation. Callers cast the returned items to Post.
     */
    public List getModerateItems() {
        ArrayList moderatePostList = new ArrayList();

        int itemCount = commentRecyclerAdater.getAdapterItemCount();
        for (int i = 0; i < itemCount; ++i) {
            Object item =
                    commentRecyclerAdater.getItem(i);
            if (item instanceof ModerateItem) {
                if (((ModerateItem) item).isCheckedForModerate()) {
                    moderatePostList.add(item);
                }
            }
        }
        return moderatePostList;
    }

    /**
     * Copy sends the checked post ids to the target forum. Move sends the thread id with the
     * picked country and forum, and does not use mIdList. The progress overlay appears only after
     * a request has been sent.
     */
    private void showTitleDialog(final ServerRequestListener mListener,
                                 final List mIdList, final ResultInfo result, final int requestCode) {
        String html = String.format(getResources().getString(R.string.topics_move_confirm), result.getForum().getTitle());
        // The formatted string is parsed as HTML and shown as plain text with the forum title
        // inserted.
        CharSequence seq = Html.fromHtml(html);

        mCustomDialog.ShowConfirmDialog(seq.toString(), getString(R.string.dialog_ok_button_text),
                getString(R.string.dialog_cancel_button_text), new onCreateDialog() {
                    @Override
                    public void onClick(View v) {

                        switch (requestCode) {
                            case FORUM_RESULT_PICK_FOR_COPY:
                                ServicesManager.getServerRequestBuilder()
                                        .buildInlinemodDoCopyPostServerRequest(
                                                mIdList, result.getForum().getForumid(),
                                                null, mListener).asyncExecute();
                                break;
                            case FORUM_RESULT_PICK_FOR_MOVE:
                                ServicesManager.getServerRequestBuilder()
                                        .buildDoMoveThreadsServerRequest(
                                                thread.getThreadid(), result.getCountryId(),
                                                result.getForum().getForumid(), mListener)
                                        .asyncExecute();
                                break;
                            default:
                                return;
                        }

                        progressLayout.setVisibility(View.VISIBLE);
                    }
                }, null);

    }

    // 返回事件的处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back deletes the attachment files and finishes the activity, skipping the base class's
        // handling of the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DecodeBitmapUtil.deleteAttachmentsList(attachments);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inserts the tapped smiley or formatting template at the cursor or around the selection in
     * the reply field.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 表情也是对输入框的文字操作
        replyEdit.requestFocus();
        inputMethodManager.showSoftInput(replyEdit,
                InputMethodManager.SHOW_FORCED);
        int start = replyEdit.getSelectionStart();
        int end = replyEdit.getSelectionEnd();

        // start holds the larger offset, end the smaller one
        if (end >= start) {
            int temp = end;
            end = start;
            start = temp;
        }
        BalloonBaseAdapter adapter = (BalloonBaseAdapter) parent.getAdapter();
        // A smiley is resolved to a drawable by name in this package and inserted as an image. A
        // lookup failure falls through to plain template insertion.
        if (adapter instanceof SmileyAdapter) {
            try {
                PackageInfo packageInfo = getPackageManager()
                        .getPackageInfo(getPackageName(), 0);

                String imageId = (String) adapter.getImagesItemId(position);
                int resId = getResources().getIdentifier(String.format(
                        "%s:drawable/%s", packageInfo.packageName, imageId), null, null);
                replyEdit.insertBitmap((String) adapter.getItem(position), resId);
                return;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        int index = start;
        String selection = replyEdit.getText().subSequence(end, start).toString();
        // The adapter item is a format template whose placeholder receives the selected text, and
        // the result replaces the selection.
        CharSequence editString = String.format((String) adapter.getItem(position), selection);
        replyEdit.getText().replace(end, start, editString);
        // For example, with a selection of 3 characters ending at 6 and a cursor offset of 4, the
        // cursor moves to 13, capped at the text length.
        index += adapter.getCursorOffset(position) + selection.length();
        index = index > replyEdit.getText().length() ? replyEdit.getText().length() : index;
        replyEdit.setSelection(index);
    }

    /**
     * Records the sort order and the header's view holder, then reloads from page 1.
     */
    @Override
    public void sortByClick(boolean isAscend , RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        if (isAscend) {
            sortBy = COMMENT_SORTBY_ASCEND;
        } else {
            sortBy = COMMENT_SORTBY_DESCEND;
        }
        refreshData(1);
    }

    @Override
    public void deleteClickBack(Object o) {
        // Clearing newPost keeps onDataChanged from re-inserting a deleted local reply.
        newPost = null;
        commentRecyclerAdater.remove(o);
    }

    @Override
    public void hideView(boolean isHidden) {
        mAttachGridView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshAdapter() {
        attachGridViewAdapter.notifyDataSetChanged();
    }

    /**
     * 把选中的图片加入附件列表.
     */
    private void addPhotoAttachment(String path, String outFile) {
        String fileExtendName = "";
        if (gridAttachments.size() == 0) {
            mAttachGridView.setVisibility(View.VISIBLE);
        }
        int size = (int) getResources().getDimension(
                R.dimen.show_thread_attach_img_height_width);
        Bitmap bmp = DecodeBitmapUtil.decodeBitmap(outFile, size, size);
        if (bmp == null)
            return;
        fileExtendName = (path != null) ? DecodeBitmapUtil.parsePathSuffix(path) : "";
        String attachmentFile = outFile;
        fileExtendName = fileExtendName.toLowerCase();
        // GIFs are attached from the original file
        if ("gif".equals(fileExtendName)) {
            attachmentFile = path;
        }
        mAttachGridView.setVisibility(View.VISIBLE);

        // add attachments
        if (imageItem.size() < 6) {
            imageItem.add(imageItem.size() - 1, bmp);
            attachments.add(attachmentFile);
            gridAttachments.add(outFile);

            // Constance.Thrumil_url receives a reference to the same attachments list, so later
            // changes to the list show through it.
            Constance.Thrumil_url = attachments;
        } else {
            ShowToastUtil.showToast(R.string.picture_limit);
        }
        attachGridViewAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels outstanding show-thread requests for the shared listener before the references are
     * dropped, so no late response reaches the cleared views.
     */
    @Override
    protected void onDestroy() {
        if (showThreadListener != null) {
            ServerRequest.cancelRequestsForListener(showThreadListener);
        }
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }
        RecycleViewUtil.recycleList();
        xRefreshView.removeAllViews();
        xRefreshView = null;
        System.gc();
        showThreadListener = null;
        subscriptionListener = null;
        addSubscriptionRequest = null;
        removeSubscriptionRequest = null;
        showThreadServerRequest = null;
        newReplyServerRequest = null;
        inputMethodManager = null;
        commentRecyclerAdater = null;
        smileyAdapter = null;
        fontSizeAdapter = null;
        fontStyleAdapter = null;
        attachGridViewAdapter = null;

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a login elsewhere sets Constance.FORUM_LOGIN_ACTON, page 1 is reloaded once and
        // the flag is cleared.
        if (ServicesManager.getAuthenticator().isUserLogged() && Constance.FORUM_LOGIN_ACTON) {
            refreshData(1);
            Constance.FORUM_LOGIN_ACTON = false;
        }
    }


    /**
     * 获得触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            moveY = (int) event.getY();
            FingerPositionHelper.setX(event.getX());
            FingerPositionHelper.setY(event.getY());

            if (KeyboardUtil.isShouldHideKeyboard(publishView, event)) {
                KeyboardUtil.hideKeyboard(this, publishView.getWindowToken());
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs((int) event.getY() - moveY) > 200 && commentRecyclerAdater.getAdapterItemCount() > 0) {
                bottomBarLayout.setVisibility(View.VISIBLE);
                forumButtons.setVisibility(View.VISIBLE);
                publishView.setVisibility(View.GONE);

            }

        }
        return super.dispatchTouchEvent(event);
    }
}
