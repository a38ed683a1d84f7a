/*
 * Shows forum notifications in a pull-to-refresh list, loading them page by page through the
 * server request builder and letting each row be dismissed or opened. onCreate makes the first
 * page-1 request, and the shared request listener hands each response to showContent, which
 * replaces or extends notificationList and refreshes NotificationAdapter, which reads that same
 * list directly. The static pull state set through setOnPullToRefreshState decides whether a pull
 * restarts from page 1 or fetches nextPage. Dismiss and row clicks send a dismiss request carrying
 * the comma-separated ids built by parseListToString, and a per-row listener then removes the
 * entry and appends any notification the server returns. onPause cancels list requests and
 * onResume reloads page 1 if the first load was cut short.
 */
package com.transsion.tecnospot.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.spinkit.style.Circle;
import com.markupartist.android.widget.library.PullToRefreshBase;
import com.markupartist.android.widget.library.PullToRefreshScrollView;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.ApiForumResponse;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.Notification;
import com.transsion.tecnospot.model.beans.NotificationInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.view.ui.TSListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scroll view's scroll listener so the view can report its pull state through
 * setOnPullToRefreshState; onScroll itself does nothing.
 */
public class NotificationActivity extends BaseActivity implements PullToRefreshScrollView.OnScrollListener {
    /**
     * Each type name is compared with NotificationInfo.getTypename in getView to choose the text
     * template for a row.
     */
    private static final String NOTIFICATION_TYPENAME_REPLY = "Reply";
    private static final String NOTIFICATION_TYPENAME_QUOTE = "Quote";
    private static final String NOTIFICATION_TYPENAME_COMMENT = "Comment";
    private static final String NOTIFICATION_TYPENAME_LIKE = "LikedNode";
    private static final String NOTIFICATION_TYPENAME_USERMENTION = "UserMention";
    private static final String NOTIFICATION_TYPENAME_SUBSCRIPTION = "Subscription";

    /**
     * Only the response entry whose phrase equals this value is read by showContent; other entries
     * are ignored.
     */
    private static final String NOTIFICATION_PHRASE = "Notifications";

    private TSListView mNotifiListView;
    private NotificationAdapter adapter;

    private ImageButton mBackButton;

    private PullToRefreshScrollView mPullToRefreshScrollView;

    private TextView mNoDataText;

    /**
     * Static, so the value is shared by every instance of this activity. 0 makes a pull restart
     * from page 1 and 1 makes it ask for nextPage; any other value does nothing.
     */
    private static int state;

    /**
     * Raw list of NotificationInfo items; the adapter reads it directly, so it must be changed
     * only on the UI thread and followed by notifyDataSetChanged.
     */
    private ArrayList notificationList;
    /**
     * currentPage is the page refreshData asks for; nextPage is the page after the last one
     * loaded; notifiTotal is the server's count of all notifications, used to stop loading more.
     */
    private int currentPage = 1;
    private int nextPage = 1;
    private int notifiTotal;

    private ProgressBar notifiProgressbar;

    private ServerRequest notificationRequest;
    /**
     * True when onPause cancelled a request while the progress bar was still showing, meaning the
     * first page never arrived.
     */
    private boolean firstPageCanceledOnPause;
    /**
     * Comma-separated ids of the listed notifications, sent with every dismiss request.
     */
    private StringBuffer idsOnpage;
    private IServerRequest.ServerRequestListener requestListener;
    private IServerRequest.ServerRequestListener dismissNoticeRequestlistener;

    /**
     * Created lazily once and reused, so every list request shares one listener and
     * cancelRequestsForListener in onPause and onDestroy can cancel all of them together.
     */
    private IServerRequest.ServerRequestListener getRequestListener() {
        if (requestListener == null) {
            requestListener = new IServerRequest.ServerRequestListener<ApiForumResponse>() {
                @Override
                public void onServerRequestSuccess(ApiForumResponse response) {
                    // The refresh indicator is closed on success, error and cancel alike, so a
                    // pull never leaves it spinning.
                    mPullToRefreshScrollView.onRefreshComplete();
                    showContent(response);
                }

                @Override
                public void onServerRequestError(AppError error) {
                    mPullToRefreshScrollView.onRefreshComplete();
                    Toast.makeText(NotificationActivity.this, error.getUserMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onServerRequestCanceled() {
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            };
        }
        return requestListener;
    }

    /**
     * Builds a fresh listener for one dismiss click; position is looked up at once, and a position
     * past the end of the list yields a null entry.
     */
    private IServerRequest.ServerRequestListener createDismissNoticeRequestListener(final View view, final int position) {
        final Object dismissedItem = position < notificationList.size() ? notificationList.get(position) : null;
        return new IServerRequest.ServerRequestListener<ApiForumResponse>() {
            @Override
            public void onServerRequestSuccess(ApiForumResponse response) {
                // Clears the spinner drawable that the dismiss button shows while its request
                // runs.
                if (view instanceof Button) {
                    ((Button) view).setCompoundDrawables(null, null, null, null);
                }
                try {
                    // The entry captured at click time is removed, so later changes to the list
                    // do not shift which entry goes.
                    notificationList.remove(dismissedItem);
                    // The server may return a further notification; it is appended at the end of
                    // the list rather than put in the dismissed entry's place.
                    NotificationInfo notifiInfo = (NotificationInfo) response.getNotificationInfo();
                    if (notifiInfo != null) {
                        notificationList.add(notifiInfo);
                    }
                    // Rebuilds the id string so the next dismiss request matches what is now
                    // listed.
                    parseListToString(notificationList);
                    if (notificationList.size() == 0) {
                        mNoDataText.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataText.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServerRequestError(AppError error) {
                // On error the spinner is cleared and the entry stays in the list.
                if (view instanceof Button) {
                    ((Button) view).setCompoundDrawables(null, null, null, null);
                }
                Toast.makeText(NotificationActivity.this, error.getUserMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerRequestCanceled() {

            }
        };
    }

    /**
     * A null response or one with no notifications leaves the list, the progress bar and nextPage
     * unchanged.
     */
    private void showContent(ApiForumResponse response) {
        if (response == null || response.getNotifications() == null) {
            return;
        }
        // Example: first load has currentPage 1 and nextPage 1; this makes nextPage 2 and the
        // page-1 branch sets it to 2 again and replaces the list. A later load-more sets
        // currentPage to 2; nextPage becomes 3, currentPage differs from it, so page 2 is
        // appended.
        nextPage++;
        List<Notification> list = (List<Notification>) response.getNotifications();
        for (Notification notifi : list) {
            if (NOTIFICATION_PHRASE.equals(notifi.getPhrase())) {
                // Integer.parseInt throws NumberFormatException if the total is missing or not a
                // plain integer.
                notifiTotal = Integer.parseInt(notifi.getAllnotification());
                if (currentPage == 1) {
                    nextPage = 2;
                    notificationList.clear();
                    // The list reference is swapped for the response's own list, so later appends
                    // and removals change that list.
                    notificationList = (ArrayList) notifi.getNotifiList();
                } else if (currentPage != nextPage) {
                    notificationList.addAll((ArrayList) notifi.getNotifiList());
                }
                parseListToString(notificationList);
            }
        }
        // Hides the first-load progress bar; onPause reads its visibility to tell whether the
        // first page arrived.
        notifiProgressbar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins each entry's notification id with commas, e.g. ids 7, 9 and 12 give "7,9,12". For a
     * null or empty list idsOnpage keeps its previous value.
     */
    private void parseListToString(ArrayList list) {
        if (list != null && list.size() > 0) {
            idsOnpage = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                NotificationInfo notificationInfo = (NotificationInfo) list.get(i);
                if (!(notificationInfo instanceof NotificationInfo)) {
                    continue;
                }
                if (notificationInfo == null) {
                    continue;
                }
                idsOnpage.append(notificationInfo.getNotificationId());
                // The separator is skipped after the last index so the string has no trailing
                // comma.
                if (i < list.size() - 1) {
                    idsOnpage.append(",");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_activity);
        TextView title = findViewById(R.id.title_text);
        title.setText(R.string.notifications_title);
        mNoDataText = findViewById(R.id.no_data_view);
        mNoDataText.setText(R.string.notifications_empty_list);

        mBackButton = findViewById(R.id.back_button);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 下列下拉动作
        mPullToRefreshScrollView = findViewById(R.id.scroll);
        // Registering this activity as the scroll listener is what lets setOnPullToRefreshState
        // update state before onRefresh reads it.
        mPullToRefreshScrollView.setOnScrollListener(this);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                switch (state) {
                    case 0:
                        currentPage = 1;
                        nextPage = 1;
                        refreshData();
                        break;
                    case 1:
                        // More is fetched only while fewer entries are held than the server's
                        // total; otherwise the indicator is closed at once so the pull ends.
                        if (notificationList.size() < notifiTotal) {
                            currentPage = nextPage;
                            refreshData();
                        } else {
                            Toast.makeText(MyApp.getGlobalContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                            mPullToRefreshScrollView.onRefreshComplete();
                        }
                        break;
                    default:
                        break;
                }
            }

        });
        notifiProgressbar = findViewById(R.id.notification_progressbar);
        // Replaces the default spinner with the app's animated drawable.
        notifiProgressbar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));

        // notificationList is null only on a fresh instance, so the first page is requested
        // exactly once here with currentPage and nextPage at 1.
        if (notificationList == null) {
            notificationList = new ArrayList();
            notifiProgressbar.setVisibility(View.VISIBLE);
            refreshData();
        }
        mNotifiListView = findViewById(R.id.notification_listview);
        adapter = new NotificationAdapter(this);
        mNotifiListView.setAdapter(adapter);
    }

    /**
     * Sends an asynchronous request for currentPage; the result arrives through the shared
     * listener from getRequestListener.
     */
    private void refreshData() {
        notificationRequest = ServicesManager.getServerRequestBuilder().buildForumServerRequest(getRequestListener(), currentPage, 0);
        notificationRequest.asyncExecute();
    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void setOnPullToRefreshState(int tempState) {
        state = tempState;
    }

    /**
     * List requests are cancelled when the activity leaves the foreground; their listener then
     * only closes the refresh indicator.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (requestListener != null) {
            firstPageCanceledOnPause = notifiProgressbar.getVisibility() == View.VISIBLE;
            ServerRequest.cancelRequestsForListener(requestListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestListener != null) {
            ServerRequest.cancelRequestsForListener(requestListener);
        }
    }

    @Override
    protected void onResume() {
        // Redraws rows first so changes made while paused, such as a dismissed entry, show at
        // once.
        adapter.notifyDataSetChanged();
        super.onResume();
        // If the first page was cut short by onPause, loading restarts from page 1.
        if (firstPageCanceledOnPause) {
            firstPageCanceledOnPause = false;
            currentPage = 1;
            nextPage = 1;
            refreshData();
        } else if (notifiTotal > 20 && adapter.getCount() < 20) {
            refreshData();
        }
    }

    private class NotificationAdapter extends BaseAdapter {
        private Context context;
        /**
         * One Circle drawable shared by all rows, shown on a dismiss button while its request
         * runs.
         */
        Circle mCircleDrawable = new Circle();

        public NotificationAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return notificationList.size();
        }

        @Override
        public Object getItem(int position) {
            return notificationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across removals.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            NotificationHolder notificationHolder = null;
            View notifiView = null;

            final NotificationInfo notifiInfo = (NotificationInfo) notificationList.get(position);

            // New rows are inflated once and their child views cached in a NotificationHolder
            // through setTag; recycled rows reuse that holder.
            if (convertView == null) {
                notificationHolder = new NotificationHolder();
                notifiView = LayoutInflater.from(context).inflate(R.layout.notification_item_layout, null);

                notificationHolder.notifiContent = notifiView.findViewById(R.id.notifi_item_text);
                notificationHolder.notifiPostTime = notifiView.findViewById(R.id.notifi_posttime);
                notificationHolder.notifiUserAvatar = notifiView.findViewById(R.id.notification_useravatar);
                notificationHolder.notifiDismissBtn = notifiView.findViewById(R.id.notifi_dismiss_btn);
                notifiView.setTag(notificationHolder);
            } else {
                notificationHolder = (NotificationHolder) convertView.getTag();
                notifiView = convertView;
            }

            if (notifiInfo != null) {
                String postTitle = StringUtils.formatForumString(notifiInfo.getPostTitle());
                String senderName = StringUtils.formatForumString(notifiInfo.getSenderName());
                String template;
                notificationHolder.notifiUserAvatar.setVisibility(View.VISIBLE);
                // Types not matched here fall to the commented-post template; the two checks below
                // then overwrite the text for Comment and UserMention.
                if (NOTIFICATION_TYPENAME_REPLY.equals(notifiInfo.getTypename())) {
                    template = context.getResources().getString(R.string.notifications_type_subscription);
                    notificationHolder.notifiContent.setText(Html.fromHtml(String.format(template, senderName, postTitle)));
                } else if (NOTIFICATION_TYPENAME_LIKE.equals(notifiInfo.getTypename())) {
                    template = context.getResources().getString(R.string.notifications_type_like_post);
                    notificationHolder.notifiContent.setText(Html.fromHtml(String.format(template, senderName, postTitle)));
                } else if (NOTIFICATION_TYPENAME_QUOTE.equals(notifiInfo.getTypename())) {
                    template = context.getResources().getString(R.string.notifications_type_quote_post);
                    notificationHolder.notifiContent.setText(Html.fromHtml(String.format(template, senderName, postTitle)));
                } else if (NOTIFICATION_TYPENAME_SUBSCRIPTION.equals(notifiInfo.getTypename())) {
                    template = context.getResources().getString(R.string.notifications_type_subscription);
                    notificationHolder.notifiContent.setText(Html.fromHtml(String.format(template, senderName, postTitle)));
                } else {
                    template = context.getResources().getString(R.string.notifications_type_commented_post);
                    notificationHolder.notifiContent.setText(Html.fromHtml(String.format(template, senderName, postTitle)));
                }
                if (NOTIFICATION_TYPENAME_COMMENT.equals(notifiInfo.getTypename())) {
                    template = context.getResources().getString(R.string.notifications_type_commented_post);
                    notificationHolder.notifiContent.setText(Html.fromHtml(String.format(template, senderName, postTitle)));
                }
                if (NOTIFICATION_TYPENAME_USERMENTION.equals(notifiInfo.getTypename())) {
                    template = context.getResources().getString(R.string.notifications_type_mentioned_post);
                    notificationHolder.notifiContent.setText(Html.fromHtml(String.format(template, senderName, postTitle)));
                }

                // setCompoundDrawables uses a drawable's existing bounds, so the circle is given
                // 60 by 60 bounds before any dismiss button shows it.
                mCircleDrawable.setBounds(0, 0, 60, 60);
                mCircleDrawable.setColor(Color.WHITE);
                mCircleDrawable.start();
                // Formats the time as month-day-year with a 12-hour clock and AM/PM marker.
                notificationHolder.notifiPostTime.setText(new SimpleDateFormat("MM-dd-yyyy hh:mm a").format(notifiInfo.getLastSentTime()));
                ServicesManager.getImageCache().asyncDownloadImage(
                        notifiInfo.getSenderAvatarPath(),
                        new ImageViewDownloadImageListener(R.drawable.default_avatar, R.drawable.loading),
                        notificationHolder.notifiUserAvatar);
            }
            // A final copy of the holder so the click listener below can reach this row's dismiss
            // button.
            final NotificationHolder tempNoticeHolder = notificationHolder;
            notificationHolder.notifiDismissBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // The listener field is replaced on every click, so it holds only the latest
                    // dismiss request's listener.
                    dismissNoticeRequestlistener = createDismissNoticeRequestListener(clickedView, position);
                    // Nothing is sent, and no spinner shown, unless a user is logged in and the
                    // row has data.
                    if (ServicesManager.getAuthenticator().isUserLogged()) {
                        if (notifiInfo != null) {
                            tempNoticeHolder.notifiDismissBtn.setCompoundDrawables(null, null, mCircleDrawable, null);
                            String notificationId = notifiInfo.getNotificationId();
                            String dispatchOrdinal = position / notificationList.size() + "";
                            ServerRequest dismissNoticetServerRequest = ServicesManager.getServerRequestBuilder().buildDismissNoticetServerRequest(notificationId, idsOnpage.toString(), dismissNoticeRequestlistener, dispatchOrdinal);
                            dismissNoticetServerRequest.asyncExecute();
                        }
                    }
                }
            });
            notificationHolder.notifiUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // Opening a profile is refused with a toast when the app's network flag
                    // reports no connection.
                    if (!NetworkConfig.isNetConnected) {
                        Toast.makeText(MyApp.getGlobalContext(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    NavigationActivityHelper.startProfile(NotificationActivity.this, notifiInfo.getSenderId());
                }
            });

            notifiView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    if (notifiInfo == null) {
                        Toast.makeText(context, R.string.notifications_error_tip, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The post id is taken from the notification's lookup id and used both as the
                    // thread id and as the post to open.
                    int postid = StringUtils.getPostId(notifiInfo.getLookupId());
                    com.transsion.tecnospot.model.beans.Thread thread = new com.transsion.tecnospot.model.beans.Thread();
                    thread.setThreadid(postid + "");
                    thread.setThreadtitle(notifiInfo.getPostTitle());
                    NavigationActivityHelper.startForumsPostList(NotificationActivity.this, thread, (Forum) null, postid + "", StringUtils.notif);
                    String dispatchOrdinal = position / notificationList.size() + "";
                    // A listener is created for this row so the response removes this entry.
                    dismissNoticeRequestlistener = createDismissNoticeRequestListener(clickedView, position);
                    // Opening a notification also dismisses it, with no login check unlike the
                    // dismiss button.
                    ServerRequest dismissNoticetServerRequest = ServicesManager.getServerRequestBuilder().buildDismissNoticetServerRequest(notifiInfo.getNotificationId(), idsOnpage.toString(), dismissNoticeRequestlistener, dispatchOrdinal);
                    dismissNoticetServerRequest.asyncExecute();
                }
            });
            return notifiView;
        }

    }

    /**
     * Caches a row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    private class NotificationHolder {
        TextView notifiContent;
        TextView notifiPostTime;
        ImageView notifiUserAvatar;
        Button notifiDismissBtn;
    }
}
