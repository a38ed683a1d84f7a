/*
 * Shows one forum thread in a RecyclerView from a single mixed list that holds a ThreadInfo
 * header, Integer section markers and Post replies. getAdapterItemViewType maps each entry to a
 * view type, onCreateViewHolder inflates a layout for that type, and onBindViewHolder sends the
 * item to setDataToView for the header, setPostComment for replies, or wires the sort button on a
 * marker. onDataChanged fills the list: a full reload clears it, then adds the header and hot
 * replies, while other loads only append replies. Vote and delete clicks send async server
 * requests; votes change the Post and its row in place, while deletes are reported to the owner
 * through CallBack. The isAscend flag is shared by the sort click and setIsAscend.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.refreshview.recyclerview.BaseRecyclerAdapter;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.FullScreenPictureActivity;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.interf.DeletePostCallback;
import com.transsion.tecnospot.model.beans.Attachment;
import com.transsion.tecnospot.model.beans.Post;
import com.transsion.tecnospot.model.beans.ShowThreadResponse;
import com.transsion.tecnospot.model.beans.ThreadInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.RecycleViewUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.bbcode.HtmlHelper;
import com.transsion.tecnospot.view.CustomDialog;
import com.transsion.tecnospot.view.ShowThreadClickUtil;
import com.transsion.viewholder.BannerRecyclerAdapterViewHolder;
import com.transsion.viewholder.MainPostViewHolder;
import com.transsion.viewholder.PostCategoryViewHolder;
import com.transsion.viewholder.PostCommentViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Items are not typed: the list holds ThreadInfo, Post and Integer entries side by side, and every
 * method that reads it checks or casts the entry's class.
 */
public class PostThreadAdapter extends BaseRecyclerAdapter<BannerRecyclerAdapterViewHolder> {

    /**
     * Set from the header post each time setDataToView runs with a thread, then written straight
     * into the header's view and reply count fields.
     */
    private int viewCount = 0;
    private String replycount = null;
    /**
     * Entries are kept in display order: ThreadInfo header, marker 0, hot posts, marker 1, then
     * ordinary posts. New entries are always appended at the end through insert.
     */
    private List postList;
    /**
     * Set by setThead during a full reload, and later handed to the quote action on each reply.
     */
    private com.transsion.tecnospot.model.beans.Thread mThread;
    /**
     * Used to build the two dialogs and to load medal images with Glide; all other views use the
     * global app context.
     */
    private WeakReference<Context> contextWeakReference;
    private DownloadImageListener downloadImageListener;
    private CallBack callBack;
    private DeletePostCallback deletePostCallback;
    /**
     * Handed to CallBack.sortByClick when a section marker's sort button is tapped, and replaced
     * through setIsAscend.
     */
    private boolean isAscend = true;
    /**
     * Reset to true on each full reload and cleared once marker 0 is added, so the hot section
     * header appears at most once per load.
     */
    private boolean hasHot = true;

    /**
     * Forwarded unchanged to the quote action of each reply.
     */
    private String forumPass;
    /**
     * When it holds one of the three values checked in isNotification, onDataChanged skips the
     * header and hot replies. It is also passed to every category view holder.
     */
    private String notif;
    /**
     * Confirmation dialog for deleting a reply; created once and reused for every delete tap.
     */
    private CustomDialog mDeleteDialog;

    /**
     * Progress dialog shown while a delete request is running. Every request outcome dismisses it.
     */
    private CustomDialog waitingDialog;




    /**
     * Both dialogs are created at once from the context, so the context must still be alive when
     * the adapter is constructed.
     */
    public PostThreadAdapter(final  Context context, CallBack callBack, DownloadImageListener downloadImageListener) {
        this.contextWeakReference = new WeakReference<Context>(context);
        this.downloadImageListener = downloadImageListener;
        this.callBack = callBack;
        postList = new ArrayList();
        mDeleteDialog = new CustomDialog(contextWeakReference.get());
        waitingDialog = new CustomDialog(contextWeakReference.get());
    }


    @Override
    public BannerRecyclerAdapterViewHolder getViewHolder(View v) {
        return new BannerRecyclerAdapterViewHolder(v);
    }

    @Override
    public int getAdapterItemCount() {
        return postList.size();
    }

    /**
     * Entries map to view types as follows: ThreadInfo is 0, a hot Post is 1, another Post is 2,
     * Integer 0 is 3, any other Integer is 4, and anything else is -1. For example, [ThreadInfo,
     * 0, hotPost, 1, post] gives types 0, 3, 1, 4, 2.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (postList == null && postList.size() <= 0) {
            return -1;
        }

        Object object = postList.get(position);
        if (object instanceof ThreadInfo) {
            return 0;
        }

        if (object instanceof Post) {
            Post post = (Post) object;
            if (post.getIsHot()) {
                return 1;
            }
            return 2;
        }


        if (object instanceof Integer) {
            Integer integer = (Integer) object;
            if (integer == 0) {
                return 3;
            } else {
                return 4;
            }
        }
        return -1;
    }

    /**
     * Types 1 and 2 share one binder, and so do 3 and 4. The marker rows only get a sort listener,
     * which passes the current isAscend and this holder so the owner can call setIsAscend with the
     * same holder to update its icon.
     */
    @Override
    public void onBindViewHolder(BannerRecyclerAdapterViewHolder holder, int position, boolean isItem) {
        int type = getAdapterItemViewType(position);
        Object item = null;
        if (postList != null && postList.size() >= 0) {
            item = postList.get(position);
        }

        switch (type) {
            case 0:
                setDataToView(holder, (ThreadInfo) item);
                break;

            case 1:
            case 2:
                setPostComment(holder, position);
                break;
            case 3:
            case 4:
                holder.sortBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.sortByClick(isAscend, holder);
                    }
                });
                break;
        }
    }

    /**
     * Layouts are inflated with the global app context. Any unknown type, such as -1, gets an
     * empty FrameLayout holder, so nothing is drawn for it.
     */
    @Override
    public BannerRecyclerAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(MyApp.getGlobalContext()).inflate(R.layout.showthread_mainthread, parent, false);
                return new MainPostViewHolder(view);
            }
            case 1:
            case 2: {
                View view = LayoutInflater.from(MyApp.getGlobalContext()).inflate(R.layout.showthread_post, parent, false);
                return new PostCommentViewHolder(view);
            }
            case 3:
            case 4: {
                View view = LayoutInflater.from(MyApp.getGlobalContext()).inflate(R.layout.comment_category, parent, false);
                // The view type tells the category holder whether it heads the hot section (3) or
                // the ordinary replies (4).
                return new PostCategoryViewHolder(view,viewType,notif);
            }
            default: {
                return new BannerRecyclerAdapterViewHolder(new FrameLayout(MyApp.getGlobalContext()));
            }
        }
    }

    private boolean isNotification() {
        return "nodeid".equals(notif) || "liked_nodeid".equals(notif) || "parentid".equals(notif);
    }

    /**
     * A from value of 1 means a full reload: the list is rebuilt with the header and hot replies
     * before the ordinary replies are added. Any other value only appends the response's post
     * bits. Returns the live list, or null when a reload response has no thread.
     */
    public List onDataChanged(ShowThreadResponse threadResponse, int from) {
        List postBits = null;
        if (from == 1) {
            clear();
            if (postList == null) {
                postList = new ArrayList();
            }
            hasHot = true;
            if (!isNotification()) {
                ThreadInfo threadInfo = new ThreadInfo();
                threadInfo.thread = threadResponse.getThread();
                threadInfo.post = threadResponse.getPost();
                // The list has already been cleared at this point, so a reload without a thread
                // leaves the adapter empty besides showing a toast.
                if (threadInfo.thread == null) {
                    ShowToastUtil.showToast(R.string.post_error);
                    return null;
                }
                setThead(threadInfo.thread);
                insert(postList, threadInfo, getAdapterItemCount());
                List hotResponse = threadResponse.getHotResponses();
                if (hotResponse != null && hotResponse.size() > 0) {
                    for (int i = 0; i < hotResponse.size(); i++) {
                        postBits = hotResponse;
                        Post mPost = (Post) postBits.get(i);
                        // Hot responses without a post id are skipped entirely.
                        if (!(mPost.getPostid() == null)) {
                            // A hot response needs more than 15 votes to be shown: 16 votes
                            // qualifies, 15 does not.
                            if (mPost.getVotes() > 15) {
                                if (hasHot) {
                                    // Marker 0 goes in just before the first qualifying hot post.
                                    // If no hot post qualifies, the hot section and its marker are
                                    // left out.
                                    insert(postList, 0, getAdapterItemCount());
                                    hasHot = false;
                                }
                                // Flagging the post as hot makes getAdapterItemViewType return 1
                                // for it.
                                mPost.setIsHot(true);
                                insert(postList, mPost, getAdapterItemCount());
                            }
                        }
                    }
                }
            }
        }
        postBits = threadResponse.getPostbits();
        if (postBits != null && postBits.size() > 0) {
            if (from == 1) {
                // Marker 1 is added only on a full reload that has replies. When more pages load,
                // their posts follow the existing rows directly.
                insert(postList, 1, getAdapterItemCount());
            }
            for (int i = 0; i < postBits.size(); i++) {
                Post post = (Post) postBits.get(i);
                // Each ordinary reply has its hot flag cleared, so it always maps to view type 2.
                post.setIsHot(false);
                insert(postList, post, getAdapterItemCount());
            }
        }
        return postList;
    }

    /**
     * 添加单条回帖.
     */
    public void insert(Object obj) {
        // Appends after the current last entry.
        insert(postList, obj, getAdapterItemCount());
    }

    /**
     * Reads through the base class helper, so the position counts header and marker entries as
     * well.
     */
    public Object getItem(int position) {
        return getItem(postList, position);
    }

    public void remove(int position) {
        remove(postList, position);
    }


    /**
     * A null argument is ignored.
     */
    public void remove(Object object) {
        if (object != null) {
            remove(postList, object);
        }
    }

    /**
     * Scans the whole list linearly and compares post ids. The header and marker entries are
     * skipped because they are not Post objects. The given post must have a non-null id, because
     * its id is the receiver of equals.
     */
    public boolean isPostExist(Post post) {
        if (post == null) {
            return false;
        }

        for (int i = 0; i < postList.size(); i++) {
            Object item = postList.get(i);
            if (item instanceof Post) {
                Post p1 = (Post) item;
                if (post.getPostid().equals(p1.getPostid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empties the shared list through the base class; onDataChanged calls this at the start of
     * every full reload.
     */
    public void clear() {
        clear(postList);
    }

    public void setNotif(String notif) {
        this.notif = notif;
    }

    /**
     * Called by onDataChanged, and must run before any reply's quote button is tapped, because
     * that action reads mThread.
     */
    public void setThead(com.transsion.tecnospot.model.beans.Thread thread) {
        this.mThread = thread;
    }

    public void setForumPass(String forumPass) {
        this.forumPass = forumPass;
    }


    /**
     * Nothing happens unless ShowThreadClickUtil accepts the post. The request path is chosen from
     * the post's current canlike value, the row changes only after the server succeeds, and every
     * server error shows the same already-voted toast.
     */
    private void onVoteClicked(final BannerRecyclerAdapterViewHolder holder, final Post post, final int likeResourse, final int unikeResourse) {
        if (!ShowThreadClickUtil.isVoteValid(post)) {
            return;
        }

        // Doing the vote click
        ServicesManager.getServerRequestBuilder().buildVoteCompleteServerRequest(new IServerRequest.ServerRequestListener<Object>() {
            @Override
            public void onServerRequestError(AppError error) {
                ShowToastUtil.showToast(R.string.you_have_already_had_it);
            }

            @Override
            public void onServerRequestSuccess(Object voteInfo) {
                refreshVoteUI(post, holder, likeResourse, unikeResourse);
            }

            @Override
            public void onServerRequestCanceled() {

            }
        }, post.getPostid(), ShowThreadClickUtil.getApiUrlComponent(post.getCanlike())).asyncExecute();
    }

    /**
     * A canlike of -1 or 1 means not yet liked: the count rises and canlike becomes 0. Any other
     * value means liked: the count falls and canlike becomes 1. For example, 3 votes with canlike
     * 1 become 4 votes with canlike 0. The Post object itself is changed, so rebinding the row
     * shows the same state.
     */
    private void refreshVoteUI(Post post, final BannerRecyclerAdapterViewHolder holder, int likeResourse, int unikeResourse) {
        switch (post.getCanlike()) {
            case -1:
            case 1:// 尚未点赞，点击后变为已点赞
                post.setVotes(post.getVotes() + 1);
                post.setCanlike(0);
                holder.mLikeCountText.setText(post.getVotes() + "");
                holder.mVoteImageBtn.setImageResource(likeResourse);
                break;
            default:// 已点赞，点击后取消
                post.setVotes(post.getVotes() - 1);
                post.setCanlike(1);
                holder.mLikeCountText.setText(post.getVotes() + "");
                holder.mVoteImageBtn.setImageResource(unikeResourse);
                break;
        }
    }

    /**
     * Binds the opening post. It returns before touching the holder if the post or its username is
     * missing. Tags, counters, title and device text are set only when the ThreadInfo has a
     * thread, while the body, author, avatar, attachments and listeners are always set.
     */
    public void setDataToView(final BannerRecyclerAdapterViewHolder viewHolder, Object threadInfoObject) {
        ThreadInfo threadInfo = (ThreadInfo) threadInfoObject;
        final Post post = threadInfo.getPost();
        if (post == null || post.getUsername() == null || "".equals(post.getUsername())) {
            return;
        }

        int likeFlag = post.getCanlike();
        // Collapses each run of newlines into one blank line, so "a\n\n\nb" becomes "a\n\nb".
        String title_large = post.getMessage_bbcode().replaceAll("(\n)+", "\n\n");
        String title = post.getTitle();
        String tagsFrom = MyApp.getGlobalContext().getResources().getString(R.string.thread_tags);
        String postFrom = MyApp.getGlobalContext().getResources().getString(R.string.post_from);
        String deviceName = post.getDevicename();
        String tagName;
        String postFromName;
        String msg;
        msg = title_large;
        if (threadInfo.thread != null) {
            // A tag list of "0", null or empty is shown as "None" inside the tags format string.
            if ("0".equals(threadInfo.thread.getTagslist()) || threadInfo.thread.getTagslist() == null || "".equals(threadInfo.thread.getTagslist())) {
                tagName = String.format(tagsFrom, "None");
            } else {
                tagName = String.format(tagsFrom, threadInfo.thread.getTagslist());
            }

            if (deviceName != null) {
                // Underscores in the device name become spaces before it is put into the post-from
                // format string. With no device name the field is left blank.
                postFromName = String.format(postFrom, deviceName.replace("_", " "));
            } else {
                postFromName = "";
            }

            // Medal views are added again on each bind, so old ones are removed first to keep a
            // recycled holder from stacking them.
            viewHolder.mUserMedalLayout.removeAllViews();
            viewHolder.mLikeCountText.setText(post.getVotes() + "");

            viewHolder.mPostFromText.setText(postFromName);
            viewHolder.mUserCreditText.setText(post.getUsercredit());
            // Video tags are rewritten as url tags, so the bbcode renderer shows videos as links.
            msg = msg.replace("<br />", "");
            msg = msg.replace("[video]", "[url]");
            msg = msg.replace("[/video]", "[/url]");
            viewCount = post.getViews();
            replycount = post.getReplyCount();

            if (threadInfo.post.isOP()) {
                viewHolder.mPreMsgImageBtn.setVisibility(View.GONE);
            } else {
                viewHolder.mPreMsgImageBtn.setVisibility(View.VISIBLE);
            }
            viewHolder.mViewText.setText(viewCount + "");
            viewHolder.mCommentText.setText(replycount);
            // The title and body views are reset before new bbcode is rendered into them.
            RecycleViewUtil.recycle(viewHolder.mPostTitleText, false, false);
            RecycleViewUtil.recycle(viewHolder.mPostContentText, false, false);
            HtmlHelper.bbCodeToView(viewHolder.mPostTitleText, title);
            viewHolder.mPostContentText.setVisibility(View.VISIBLE);
            viewHolder.mPostTagsText.setVisibility(View.VISIBLE);
            viewHolder.mPostFromText.setVisibility(View.VISIBLE);
            viewHolder.mPostTagsText.setText(tagName);
        }
        // A canlike of -1 or 1 shows the unliked icon and 0 shows the liked icon. Any other value
        // leaves whatever icon the holder already had.
        if (likeFlag == -1) {
            viewHolder.mVoteImageBtn.setImageResource(R.drawable.reply_unlike);
        } else if (likeFlag == 1) {
            viewHolder.mVoteImageBtn.setImageResource(R.drawable.reply_unlike);
        } else if (likeFlag == 0) {
            viewHolder.mVoteImageBtn.setImageResource(R.drawable.reply_like);
        }
        String userId = ServicesManager.getAuthenticator().getUserId();

        // The post counts as the user's own if the signed-in id matches its author, or if the
        // stored "userName" preference matches the header post's author. For their own post the
        // message button is hidden and the liked icon is forced. getUserId must not return null
        // here.
        if (userId.equals(post.getUserid())
                || threadInfo.post.getUserid().equals(SharedPreferencesHelper.getStringPreference(MyApp.getGlobalContext(), "userName", null))) {
            viewHolder.mPreMsgImageBtn.setVisibility(View.GONE);
            viewHolder.mVoteImageBtn.setImageResource(R.drawable.reply_like);
        }

        HtmlHelper.bbCodeToView(viewHolder.mPostContentText, msg);
        String[] mUserMadel = post.getMedalurl();
        String url = null;

        // At most five medals are shown as images. Reaching index 5 adds a "..." label and stops
        // the loop. For example, 8 medals give 5 images plus "...", and exactly 5 medals give 5
        // images with no label.
        if (mUserMadel != null) {
            for (int i = 0; i < mUserMadel.length; i++) {
                if (i < 5) {
                    url = mUserMadel[i];
                    ImageView view = new ImageView(MyApp.getGlobalContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(layoutParams);
                    // A null medal URL produces no view at all, so later medals move left to fill
                    // its place.
                    if (url != null && contextWeakReference != null) {
                        Glide.with(contextWeakReference.get()).load(url).fitCenter().into(view);
                        viewHolder.mUserMedalLayout.addView(view);
                    }
                } else if (i == 5) {
                    TextView tv = new TextView(MyApp.getGlobalContext());
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.setMargins(4, 0, 3, 0);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(param);
                    tv.setText("...");
                    viewHolder.mUserMedalLayout.addView(tv);
                    break;
                }
            }
        }

        viewHolder.mPostDateText.setText(post.getLongFormattedPostDate());
        viewHolder.mUserNameText.setText(post.getUsername());
        viewHolder.mUserTitleText.setText(post.getUsertitle());
        viewHolder.mUserCountryText.setText(post.getUsercountry());

        // A title without "LV" is drawn in the border color. A null title, or one that contains
        // "LV", uses the primary text color.
        if (post.getUsertitle() != null && !post.getUsertitle().contains("LV")) {
            viewHolder.mUserTitleText.setTextColor(MyApp.getGlobalContext().getResources().getColor(R.color.user_title_border));
        } else {
            viewHolder.mUserTitleText.setTextColor(MyApp.getGlobalContext().getResources().getColor(R.color.text_primary));
        }

        // The local login drawable is loaded first as a placeholder. The request below replaces it
        // unless the avatar URL marks a default avatar.
        Glide.with(MyApp.getGlobalContext())
                .load(R.drawable.login)
                .diskCacheStrategy(DiskCacheStrategy.DATA)// 缓存的是原始图大小
                .skipMemoryCache(false)
                .into(viewHolder.mUserAvatarImg);

        // A null avatar URL goes to getFullUrl, which returns it unchanged as null.
        if (post.getAvatarurl() != null && post.getAvatarurl().contains("default")) {
            Glide.with(MyApp.getGlobalContext())
                    .load(R.drawable.login)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)// 缓存的是原始图大小
                    .skipMemoryCache(false)
                    .into(viewHolder.mUserAvatarImg);
        } else {
            Glide.with(MyApp.getGlobalContext())
                    .load(getFullUrl(post.getAvatarurl()))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)// 缓存的是原始图大小
                    .skipMemoryCache(false)
                    .into(viewHolder.mUserAvatarImg);
        }

        // Each of the three attachment sections shows or hides its own container through
        // fillAttachments. With no attachments of any kind, all three containers are hidden.
        if (post.hasAttachments() || post.hasModeratedAttachments()) {
            // There is attachments to show
            fillAttachments(post.hasModeratedAttachments(), post.getModeratedattachments(), viewHolder.mAttachApprovalListView, viewHolder.mPostAttachPendingText);
            fillAttachments(post.hasImageAttachments(), post.getAllImageAttachments(), viewHolder.mAttachImageListView, viewHolder.mPostAttachImagesText);
            fillAttachments(post.hasOtherAttachments(), post.getOtherattachments(), viewHolder.mAttachOtherListView, viewHolder.mPostAttachOtherText);
        } else {
            viewHolder.mAttachApprovalListView.setVisibility(View.GONE);
            viewHolder.mAttachImageListView.setVisibility(View.GONE);
            viewHolder.mAttachOtherListView.setVisibility(View.GONE);
        }

        viewHolder.mUserAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowThreadClickUtil.onHeaderClicked(MyApp.getGlobalContext(), post.getUserid());
            }
        });

        viewHolder.mPreMsgImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowThreadClickUtil.onPmClicked(MyApp.getGlobalContext(), post.getUserid());
            }
        });

        viewHolder.mVoteImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header passes its own like and unlike drawables, which refreshVoteUI applies
                // after a successful vote.
                onVoteClicked(viewHolder, post, R.drawable.reply_like, R.drawable.reply_unlike);
            }
        });
    }

    /**
     * Binds a hot or ordinary reply, reading the Post straight from postList at the bound
     * position. Like the header, it returns early when the username is missing. Unlike the header,
     * it has a quote button and a delete button.
     */
    public void setPostComment(final BannerRecyclerAdapterViewHolder viewHolder, final int position) {
        final Post post = (Post) postList.get(position);
        if (post == null || post.getUsername() == null || "".equals(post.getUsername())) {
            return;
        }
        viewHolder.mItemLayout.setVisibility(View.VISIBLE);
        int FlagFlag = post.getCanlike();
        String msg;
        String ori_msg;
        String postFrom = MyApp.getGlobalContext().getResources().getString(R.string.post_from);
        String deviceName = post.getDevicename();
        String postFromName;
        ori_msg = post.getMessage_bbcode().replaceAll("(\n)+", "\n\n");
        if (deviceName != null) {
            postFromName = String.format(postFrom, deviceName.replace("_", " "));
        } else {
            postFromName = "";
        }

        viewHolder.mLikeCountText.setText(post.getVotes() + "");
        viewHolder.mPostFromText.setText(postFromName);
        viewHolder.mUserCreditText.setText(post.getUsercredit());
        msg = ori_msg;
        if (msg != null) {
            msg = msg.replace("<br />", "");
            msg = msg.replace("[video]", "[url]");
            msg = msg.replace("[/video]", "[/url]");
        }
        // The reply and content views are set back to visible because the holder may have been
        // recycled from another row.
        viewHolder.mReplyImage.setVisibility(View.VISIBLE);
        viewHolder.mPostContentText.setVisibility(View.VISIBLE);
        viewHolder.mPostFromText.setVisibility(View.VISIBLE);
        // The delete button starts hidden on each bind, and CheckDeletePostButton below decides
        // whether to show it for this post.
        viewHolder.mPostDeleteBtn.setVisibility(View.GONE);
        // The icon rule matches the header's: -1 and 1 show the unliked icon and 0 shows the liked
        // icon, using the reply drawables.
        if (FlagFlag == -1) {
            viewHolder.mVoteImageBtn.setImageResource(R.drawable.post_reply_unlike);
        } else if (FlagFlag == 1) {
            viewHolder.mVoteImageBtn.setImageResource(R.drawable.post_reply_unlike);
        } else if (FlagFlag == 0) {
            viewHolder.mVoteImageBtn.setImageResource(R.drawable.post_reply_like);
        }
        String userId = ServicesManager.getAuthenticator().getUserId();

        // The liked icon is forced when the signed-in id, or the stored "userName" preference
        // (default "0"), matches the reply's author.
        if (userId.equals(post.getUserid())
                || SharedPreferencesHelper.getStringPreference(MyApp.getGlobalContext(), "userName", "0").equals(post.getUserid())) {
            viewHolder.mVoteImageBtn.setImageResource(R.drawable.post_reply_like);
        }
        RecycleViewUtil.recycle(viewHolder.mPostContentText, false, false);
        HtmlHelper.bbCodeToView(viewHolder.mPostContentText, msg);

        viewHolder.mPostDateText.setText(post.getLongFormattedPostDate());
        viewHolder.mUserNameText.setText(post.getUsername());
        viewHolder.mUserTitleText.setText(post.getUsertitle());
        viewHolder.mUserCountryText.setText(post.getUsercountry());

        // Same color rule as the header, written the other way round: null or "LV" titles use the
        // primary color.
        if (post.getUsertitle() == null || post.getUsertitle().contains("LV")) {
            viewHolder.mUserTitleText.setTextColor(MyApp.getGlobalContext().getResources().getColor(R.color.text_primary));
        } else {
            viewHolder.mUserTitleText.setTextColor(MyApp.getGlobalContext().getResources().getColor(R.color.user_title_border));
        }
        Glide.with(MyApp.getGlobalContext())
                .load(R.drawable.login)
                .diskCacheStrategy(DiskCacheStrategy.DATA)// 缓存的是原始图大小
                .skipMemoryCache(false)
                .into(viewHolder.mUserAvatarImg);
        if (post.getAvatarurl() != null && post.getAvatarurl().contains("default")) {
            Glide.with(MyApp.getGlobalContext())
                    .load(R.drawable.login)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)// 缓存的是原始图大小
                    .skipMemoryCache(false)
                    .into(viewHolder.mUserAvatarImg);
        } else {
            Glide.with(MyApp.getGlobalContext())
                    .load(getFullUrl(post.getAvatarurl()))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)// 缓存的是原始图大小
                    .skipMemoryCache(false)
                    .into(viewHolder.mUserAvatarImg);
        }


        // Attachment sections are handled as in setDataToView, so a recycled row never keeps
        // another post's attachment lists visible.
        if (post.hasAttachments() || post.hasModeratedAttachments()) {
            // There is attachments to show
            fillAttachments(post.hasModeratedAttachments(), post.getModeratedattachments(), viewHolder.mAttachApprovalListView, viewHolder.mPostAttachPendingText);
            fillAttachments(post.hasImageAttachments(), post.getAllImageAttachments(), viewHolder.mAttachImageListView, viewHolder.mPostAttachImagesText);
            fillAttachments(post.hasOtherAttachments(), post.getOtherattachments(), viewHolder.mAttachOtherListView, viewHolder.mPostAttachOtherText);
        } else {
            viewHolder.mAttachApprovalListView.setVisibility(View.GONE);
            viewHolder.mAttachImageListView.setVisibility(View.GONE);
            viewHolder.mAttachOtherListView.setVisibility(View.GONE);
        }

        ShowThreadClickUtil.CheckDeletePostButton(post, viewHolder.mPostDeleteBtn);
        viewHolder.mUserAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowThreadClickUtil.onHeaderClicked(MyApp.getGlobalContext(), post.getUserid());
            }
        });
        // The quote action needs mThread and forumPass, so setThead and setForumPass must be
        // called before replies can be quoted.
        viewHolder.mReplyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowThreadClickUtil.onClickQuote(v.getContext(), post, mThread, forumPass, null);
            }
        });

        viewHolder.mVoteImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoteClicked(viewHolder, post, R.drawable.post_reply_like, R.drawable.post_reply_unlike);
            }
        });

        // The bound position is captured here, but the delete result hands the Post object itself,
        // not the position, to the owner.
        viewHolder.mPostDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelete(post, position);
            }
        });
    }

    private String getFullUrl(String url) {
        if ((url != null) &&
                (!url.startsWith("http://")) &&
                (!url.startsWith("https://")) &&
                (!url.startsWith(BrandConstants.BRAND_URL))) {
            url = BrandConstants.BRAND_URL + "/" + url;
        }

        return url;
    }

    /**
     * Asks for confirmation before deleting. On OK, the confirmation closes, the waiting dialog
     * opens and a delete request for this single post id is sent. Every outcome closes the waiting
     * dialog. Success passes the post to callBack.deleteClickBack, error shows a time-out toast,
     * and cancel does nothing more. The adapter never removes the row itself.
     */
    private void onClickDelete(final Post post, final int position) {
        mDeleteDialog.ShowConfirmDialog(MyApp.getGlobalContext().getResources().getString(R.string.post_delete_prompt),
                MyApp.getGlobalContext().getResources().getString(R.string.dialog_ok_button_text),
                MyApp.getGlobalContext().getResources().getString(R.string.dialog_cancel_button_text),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mDeleteDialog.isShowing()) {
                            mDeleteDialog.dismiss();
                        }

                        waitingDialog.ShowWaitingDialogNoSoftKey(null);
                        List postIds = new ArrayList<>();
                        postIds.add(post.getPostid());

                        IServerRequest.ServerRequestListener serverRequestListener = new IServerRequest.ServerRequestListener<Boolean>() {
                            @Override
                            public void onServerRequestError(AppError error) {
                                if (waitingDialog.isShowing()) {
                                    waitingDialog.dismiss();
                                }
                                ShowToastUtil.showToast(R.string.invalid_request_time_out_tip);
                            }

                            @Override
                            public void onServerRequestSuccess(Boolean object) {
                                if (waitingDialog.isShowing()) {
                                    waitingDialog.dismiss();
                                }
                                callBack.deleteClickBack(post);
                                ShowToastUtil.showToast(R.string.delete_success_notification);
                            }

                            @Override
                            public void onServerRequestCanceled() {
                                if (waitingDialog.isShowing()) {
                                    waitingDialog.dismiss();
                                }
                            }
                        };
                        ServicesManager.getServerRequestBuilder().buildInlinemodDoDeletePostServerRequest(postIds, serverRequestListener).asyncExecute();
                    }
                }, null);
    }

    /**
     * When hasAttachments is true, listLayout is rebuilt with one TextView per attachment, and
     * attacmentsList must be non-null. When it is false, the list is left as it is and only
     * hidden. In both cases the container's visibility follows the flag.
     */
    private void fillAttachments(boolean hasAttachments, List attacmentsList, ViewGroup container, LinearLayout listLayout) {
        if (hasAttachments) {
            final SpannableStringBuilder sp = new SpannableStringBuilder();
            Iterator iterator = attacmentsList.iterator();

            listLayout.removeAllViews();

            while (iterator.hasNext()) {
                // One builder is reused for every row, so it is emptied before each attachment's
                // text is built. Null entries are skipped without adding a row.
                sp.clear();
                final Attachment attachment = (Attachment) iterator.next();
                String size = "KB";
                if (attachment == null) {
                    continue;
                }

                // A size with a decimal point is labelled KB, one without is labelled bytes, and a
                // missing size is labelled KB. For example, "12.5" gives "12.5 KB" and "800" gives
                // "800 bytes".
                if (attachment.getFilesize() != null) {
                    if (attachment.getFilesize().indexOf(".") >= 0) {
                        size = "KB";
                    } else {
                        size = "bytes";
                    }
                } else {
                    size = "KB";
                }

                // The file name is HTML-decoded and trimmed. If that leaves it empty, the decoded
                // attachment id with ".jpg" added is shown instead.
                String attachid = Html.fromHtml(attachment.getFilename()).toString().trim();

                if ("".equals(attachid) || attachid == null) {
                    attachid = Html.fromHtml(attachment.getAttachmentid()).toString().trim() + ".jpg";
                }

                String fileSize = attachment.getFilesize();
                TextView textView = new TextView(MyApp.getGlobalContext());
                // Each row reads "name (size unit)". A null size is printed as "null".
                sp.append(String.format("%s (%s %s)", attachid, fileSize, size));
                textView.setTextColor(MyApp.getGlobalContext().getResources().getColor(R.color.title_color));
                textView.setTextSize(14);
                if (attachment.getUrl() != null) {
                    // Only the name part of the row becomes a link. Pattern.LITERAL stops
                    // characters in the name from being read as regex syntax, and the attachment
                    // URL is passed as Linkify's scheme argument. A tap on the row opens the
                    // full-screen picture screen with the attachment URL.
                    Linkify.addLinks(sp, Pattern.compile(attachid, Pattern.LITERAL), attachment.getUrl());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationActivityHelper.startActivity(MyApp.getGlobalContext(), FullScreenPictureActivity.class, FullScreenPictureActivity.INTENT_EXTRA_PICTURE_URL, attachment.getUrl());
                        }
                    });
                }

                textView.setText(sp);
                listLayout.addView(textView);
            }
        }

        container.setVisibility(hasAttachments ? View.VISIBLE : View.GONE);
    }


    /**
     * Shows the ascending icon when isAscend is true and the other icon otherwise, then stores the
     * flag for the next sort tap. The flag is stored even when the holder is null.
     */
    public void setIsAscend(boolean isAscend, final RecyclerView.ViewHolder holder) {
        final BannerRecyclerAdapterViewHolder viewHolder = (BannerRecyclerAdapterViewHolder) holder;
        if (viewHolder != null) {
            if (isAscend && viewHolder.sortBtn != null) {
                viewHolder.sortBtn.setImageResource(R.drawable.shang);
            } else {
                viewHolder.sortBtn.setImageResource(R.drawable.up);
            }
        }
        this.isAscend = isAscend;
    }

    /**
     * Implemented by the screen that owns the adapter. sortByClick receives the current order and
     * the marker row's holder, and deleteClickBack receives the deleted Post only after the server
     * confirms the delete.
     */
    public interface CallBack {
        void sortByClick(boolean isAscend, RecyclerView.ViewHolder holder);

        void deleteClickBack(Object object);
    }
}
