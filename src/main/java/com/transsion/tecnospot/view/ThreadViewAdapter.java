/*
 * Binds one Thread to a thread-list row: title with a country image, author, date, reply, view and
 * vote counts, and the author's avatar loaded asynchronously. The owning list passes moderation
 * mode, forum password and parent forum in through the setters. fillView reads the mode on each
 * bind and wires row taps either to toggle the moderation checkbox or to open the thread via
 * onClick. onClick recovers the row's Thread through getData, which works because the click
 * listener is set on the same root view that ViewAdapter keys its holders by.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.LoginHiAccountActivity;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.Thread;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.ServicesManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ThreadViewAdapter extends ViewAdapter implements
        View.OnClickListener {

    private static final String TAG = "ThreadViewAdapter";

    /**
     * Indicator slots filled by fillIndicatorIcons; the ImageView array passed there needs at
     * least this many entries.
     */
    private static final int MAX_INDICATOR_ICONS = 2; // 最大显示图标的数目
    private static final int BACKGROUND_ALPHA_FULL_OPACITY = 255; // 背景透明度
                                                                  // 完全不透明
    private static final int BACKGROUND_ALPHA_THREAD_DELETED = 153; // 背景透明度
                                                                    // 删除的帖子
    private static final DateFormat longPostDateDf = new SimpleDateFormat(
            "MM-dd-yyyy hh:mm a"); // 设置日期显示的格式

    // 初始化为一个view的holder
    protected class ViewHolder extends BaseViewHolder {
        TextView titleText;
        TextView titlePic;
        TextView dateText;
        TextView usernameText;
        TextView countText;
        TextView visitText;
        CheckBox moderateForum;
        View repliedIcon;
        ImageView avatar;
        View itemLayout;
        TextView votes;
        ImageView voteImage;
        LinearLayout likeLayout;
    }

    private Drawable defaultBalloon;
    private Drawable hotBalloon;
    private Drawable stickyIcon;
    private Drawable moderateIcon;
    private Drawable closedIcon;
    private Drawable unreadIcon;
    private Activity activity;
    private CompoundButton.OnCheckedChangeListener moderateModeOnCheckedParentListener;
    /**
     * Used only in moderation mode: a tap anywhere on the row clicks the checkbox, whose listener
     * set in fillView records the choice on the Thread.
     */
    private View.OnClickListener moderateModeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Simply perform a click on the checkbox.
            ((CheckBox) v.findViewById(R.id.thread_checkbox)).performClick();
        }
    };

    /**
     * Opens the profile of the user id stored as the view's tag in fillView, or shows a no-network
     * toast when the connectivity flag is false.
     */
    private View.OnClickListener avatarOrUsernameClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkConfig.isNetConnected) {
                String userId = (String) v.getTag();
                NavigationActivityHelper.startProfile(
                        MyApp.getGlobalContext(), userId);
            } else {
                Toast.makeText(MyApp.getGlobalContext(),
                        R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Read on each fillView, so a change shows only on rows bound afterwards.
     */
    private boolean moderateMode;
    private DownloadImageListener downloadImageListener;

    /**
     * Passed with the parent forum to the post list opened by onClick.
     */
    private String forumPass;

    private Forum _parentForum;

    /**
     * The indicator and balloon drawables are loaded once here and reused by every row.
     */
    public ThreadViewAdapter(Activity activity,
            CompoundButton.OnCheckedChangeListener moderateModeOnCheckedParentListener,
            DownloadImageListener downloadImageListener) {
        super(R.layout.thread_list_item1, activity);
        this.activity = activity;
        this.moderateModeOnCheckedParentListener = moderateModeOnCheckedParentListener;
        this.downloadImageListener = downloadImageListener;
        Resources resources = activity.getResources();
        stickyIcon = resources.getDrawable(R.drawable.ic_sticky);
        moderateIcon = resources.getDrawable(R.drawable.ic_moderated);
        closedIcon = resources.getDrawable(R.drawable.ic_lock);
        unreadIcon = resources.getDrawable(R.drawable.ic_unread);
        defaultBalloon = resources.getDrawable(R.drawable.balloon);
        hotBalloon = resources.getDrawable(R.drawable.balloon_hot);
    }

    /**
     * 选择最多MAX_INDICATOR_ICONS个适当图标用来显示，并从stickyIcon , moderateIcon ,
     * closedIcon , and unreadIcon挑选
     */
    private void fillIndicatorIcons(ImageView[] indicatorIcons, Thread thread) {
        // Slots are filled in priority order: sticky, unmoderated, closed, unread. For example, a
        // sticky, closed, unread thread shows sticky then closed and drops unread. Any unused slot
        // is cleared so a recycled row keeps no stale icon.
        int icon = 0;
        if (thread.isSticky()) {
            indicatorIcons[icon].setImageDrawable(stickyIcon);
            icon++;
        }

        if (icon < MAX_INDICATOR_ICONS && !thread.isApproved()) {
            indicatorIcons[icon].setImageDrawable(moderateIcon);
            icon++;
        }

        if (icon < MAX_INDICATOR_ICONS && thread.isClosed()) {
            indicatorIcons[icon].setImageDrawable(closedIcon);
            icon++;
        }

        if (icon < MAX_INDICATOR_ICONS && thread.isNew()) {
            indicatorIcons[icon].setImageDrawable(unreadIcon);
            icon++;
        }

        for (; icon < MAX_INDICATOR_ICONS; ++icon) {
            indicatorIcons[icon].setImageDrawable(null);
        }

    }

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        final ViewHolder holder = new ViewHolder();
        holder.titleText = view.findViewById(R.id.title_text);
        holder.titlePic = view.findViewById(R.id.title_pic);
        holder.usernameText = view.findViewById(R.id.username_text);
        holder.dateText = view.findViewById(R.id.date_text);
        holder.countText = view.findViewById(R.id.comment_text);
        holder.visitText = view.findViewById(R.id.visit_text);
        holder.moderateForum = (CheckBox) view
                .findViewById(R.id.thread_checkbox);
        holder.repliedIcon = view.findViewById(R.id.replied_icon);
        holder.avatar = view.findViewById(R.id.avatar);
        holder.itemLayout = view.findViewById(R.id.item_layout);
        holder.votes = view.findViewById(R.id.like_count);
        holder.likeLayout = view.findViewById(R.id.like_layout);
        holder.voteImage = view.findViewById(R.id.vote_image);

        return holder;
    }

    @Override
    protected View fillView(Object object, BaseViewHolder viewHolder, View view) {
        final Thread thread = (Thread) object;

        final ViewHolder holder = (ViewHolder) viewHolder;

        String countryName = thread.getCountryName();
        // Lowercased with spaces removed, e.g. country "United States" gives drawable name
        // country_unitedstates; getCountryName must not return null here.
        String drawableName = "country_"
                + countryName.toLowerCase().replace(" ", "").trim();

        try {
            PackageInfo packageInfo = MyApp
                    .getGlobalContext()
                    .getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);

            // getIdentifier accepts the full "package:type/name" form with null type and package,
            // and returns 0 when no such drawable exists.
            String picPath = String.format("%s:drawable/%s",
                    packageInfo.packageName, drawableName);

            int resId = activity.getResources().getIdentifier(picPath, null,
                    null);

            // Parsing and then concatenating with an empty string drops the markup and keeps the
            // plain text, with entities decoded.
            String textHtml = Html.fromHtml(thread.getThreadtitle()) + "";

            // The resource id travels as the img src; the ImageGetter parses it back and returns
            // no drawable for 0, the unknown-country case.
            String strBuff = "<img src='" + resId + "'/>";
            Spanned span = Html.fromHtml(strBuff, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int resId = Integer.parseInt(source);
                    if (resId == 0) {
                        return null;
                    }
                    Drawable drawable = activity.getResources().getDrawable(
                            resId);
                    if (drawable == null)
                        return null;
                    int newWidth = drawable.getIntrinsicWidth();
                    int newHeight = drawable.getIntrinsicHeight();
                    // A drawable with unset bounds would occupy no space in the span, so its
                    // intrinsic size is applied.
                    drawable.setBounds(0, 0, newWidth, newHeight);
                    return drawable;
                }
            }, null);

            holder.titlePic.setText(span);
            holder.titleText.setText(textHtml);

        } catch (PackageManager.NameNotFoundException e) {

            // Only the app's own package is queried; if the lookup fails, both title views keep
            // whatever text the recycled row had.
            e.printStackTrace();
        }

        // Sticky threads get red title and image text; all others use the tag colour, set
        // explicitly because rows are recycled.
        if (thread.isSticky()) {
            holder.titleText.setTextColor(getContext().getResources().getColor(
                    R.color.red));
            holder.titlePic.setTextColor(getContext().getResources().getColor(
                    R.color.red));
        } else {
            holder.titleText.setTextColor(getContext().getResources().getColor(
                    R.color.publish_tags_color));
            holder.titlePic.setTextColor(getContext().getResources().getColor(
                    R.color.publish_tags_color));
        }
        long startTime = thread.getStartTime();

        // Start time is in seconds; the 1000L multiply turns it into the milliseconds Date
        // expects.
        Date startDate = new Date(startTime * 1000L);

        String formattedDate = longPostDateDf.format(startDate);

        holder.usernameText.setText(thread.getPostusername());
        // Overwrites the plain name set just above with the formatted author string.
        holder.usernameText.setText(getContext().getString(
                R.string.forum_thread_username_text,
                new Object[] { thread.getPostusername() }));
        holder.dateText.setText(formattedDate);

        holder.countText.setText(Integer.toString(thread.getReplycount()));
        holder.visitText.setText(Integer.toString(thread.getViews()));
        holder.votes.setText("" + thread.getVotes());
        // The author id rides on the avatar's tag for avatarOrUsernameClicked.
        holder.avatar.setTag(thread.getPostuserid());
        holder.avatar.setOnClickListener(avatarOrUsernameClicked);
        holder.repliedIcon
                .setVisibility(booleanToVisibility(thread.isReplied()));
        // In moderation mode the checkbox takes the place of the reply count; INVISIBLE keeps each
        // one's space in the layout.
        holder.moderateForum.setVisibility(moderateMode ? View.VISIBLE
                : View.INVISIBLE);
        holder.countText
                .setVisibility(moderateMode ? View.INVISIBLE : View.VISIBLE);

        // Starts an asynchronous load of the author's avatar URL into holder.avatar through the
        // shared image cache, passing the owner's listener.
        ServicesManager.getImageCache().asyncDownloadImage(
                thread.getPostUserAvatar(), downloadImageListener,
                holder.avatar);

        if (moderateMode) {
            view.setOnClickListener(moderateModeOnClickListener);
            // The old listener is detached first; otherwise setChecked on a recycled row would
            // fire the listener bound to the previous Thread and mark it wrongly.
            holder.moderateForum.setOnCheckedChangeListener(null);
            holder.moderateForum.setChecked(thread.isCheckedForModerate());
            holder.moderateForum
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                boolean isChecked) {
                            // Stores the choice on the Thread so getSelectedThreads can find it,
                            // then informs the owner's listener if there is one.
                            thread.setCheckedForModerate(isChecked);

                            if (moderateModeOnCheckedParentListener != null) {
                                moderateModeOnCheckedParentListener
                                        .onCheckedChanged(buttonView, isChecked);
                            }
                        }
                    });
        } else {
            // Outside moderation mode a row tap opens the thread through onClick.
            view.setOnClickListener(this);
        }
        return view;
    }

    /**
     * Shows a login-first toast and starts the login screen from the stored activity.
     */
    public void toLoginActivity() {
        Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT)
                .show();
        Intent intent = new Intent(activity, LoginHiAccountActivity.class);
        activity.startActivity(intent);
    }

    public boolean isModerateMode() {
        return moderateMode;
    }

    @Override
    public void onClick(View v) {
        // The row view is the key ViewAdapter stores its holder under, so getData returns the
        // Thread set at bind time.
        Thread thread = (Thread) getData(v);

        NavigationActivityHelper.startForumsPostList(getContext(), thread,
                _parentForum, forumPass);
    }

    public void setForumPass(String pass) {
        forumPass = pass;
    }

    public void setModerateMode(boolean moderate) {
        this.moderateMode = moderate;
    }

    public void setParentForum(Forum parentForum) {
        _parentForum = parentForum;
    }

    private int booleanToVisibility(boolean b) {
        // GONE removes the view from layout, unlike INVISIBLE.
        return b ? View.VISIBLE : View.GONE;
    }

    private String getApiUrlComponent() {
        return "_vote";
    }

}
