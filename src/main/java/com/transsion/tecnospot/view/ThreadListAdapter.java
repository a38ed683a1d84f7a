/*
 * List adapter that mixes three kinds of rows (thread entries, forum titles and subforum headers),
 * chosen by the class of each item: Thread, Forum or List. getView sends each item to the matching
 * ViewAdapter. The moderation mode and forum password are forwarded to the thread row adapter,
 * which holds that state. Adding a Forum also makes it the parent forum used when a thread row is
 * clicked.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.Thread;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表的适配器
 */
public class ThreadListAdapter extends ModerateArrayAdapter {

    /**
     * These values must stay below VIEW_TYPE_COUNT, since the list recycles rows per view type.
     */
    private static final int THREAD_ITEM_VIEW_TYPE = 0;
    private static final int FORUM_TITLE_ITEM_VIEW_TYPE = 1;
    private static final int SUBFORUMS_HEADER_VEW_TYPE = 2;

    private static final int VIEW_TYPE_COUNT = 3;

    private ThreadViewAdapter threadViewAdapter; // 帖子视图的适配器
    private SubforumsHeaderViewAdapter subforumsHeaderViewAdapter; // 子论坛标题视图的适配器
    private ForumCategoryViewAdapter forumTitleViewAdapter; // 论坛分类视图适配器

    public ThreadListAdapter(Activity activity,
            CompoundButton.OnCheckedChangeListener moderateModeOnCheckedParentListener,
            DownloadImageListener downloadImageListener) {
        this(activity, new ArrayList(), moderateModeOnCheckedParentListener,
                downloadImageListener);
    }

    public ThreadListAdapter(Activity activity, List objects,
            CompoundButton.OnCheckedChangeListener moderateModeOnCheckedParentListener,
            DownloadImageListener downloadImageListener) {
        // R.id.title_text is passed as the resource, but getView is overridden without calling the
        // base class, so rows are never built from it.
        super(activity.getApplicationContext(), R.id.title_text, objects);

        this.threadViewAdapter = new ThreadViewAdapter(activity,
                moderateModeOnCheckedParentListener, downloadImageListener);
        this.subforumsHeaderViewAdapter = new SubforumsHeaderViewAdapter(
                activity);
        this.forumTitleViewAdapter = new ForumCategoryViewAdapter(
                activity.getApplicationContext());
    }

    @Override
    public void add(Object object) {
        // The latest added Forum wins, so thread rows open with the forum added last before the
        // click.
        if (object instanceof Forum) {
            threadViewAdapter.setParentForum((Forum) object);
        }
        super.add(object);
    }

    @Override
    public int getItemViewType(int position) {
        // -1 matches AdapterView.ITEM_VIEW_TYPE_IGNORE, so rows of any other class are not
        // recycled.
        int type = -1; // 默认未知

        Object item = getItem(position);
        if (item instanceof Thread) {
            type = THREAD_ITEM_VIEW_TYPE;
        } else if (item instanceof Forum) {
            type = FORUM_TITLE_ITEM_VIEW_TYPE;
        } else if (item instanceof List) {
            type = SUBFORUMS_HEADER_VEW_TYPE;
        }

        return type;
    }

    public List getSelectedThreads() {
        List items = new ArrayList();
        // Walks all items and keeps only Thread rows whose moderation checkbox is ticked, in list
        // order; forum and header rows are skipped.
        for (int i = 0; i < getCount(); ++i) {
            if (!(getItem(i) instanceof Thread)) {
                continue;
            }
            Thread thread = (Thread) getItem(i);
            if (thread.isCheckedForModerate()) {
                items.add(thread);
            }
        }

        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // get the corresponding view adapter for every type of item
        int type = getItemViewType(position);

        // get the data object
        Object item = getItem(position);

        View view;
        switch (type) {
        case THREAD_ITEM_VIEW_TYPE:
            view = threadViewAdapter.getView(item, convertView, parent);
            break;
        case FORUM_TITLE_ITEM_VIEW_TYPE:
            view = forumTitleViewAdapter.getView((Forum) item, convertView,
                    parent);
            break;
        case SUBFORUMS_HEADER_VEW_TYPE:
            view = subforumsHeaderViewAdapter.getView((List) item,
                    convertView, parent);
            break;
        default:
            // Unknown item types get the recycled view back unchanged, which is null when nothing
            // was recycled.
            view = convertView;
            break;
        }
        return view;
    }
    @Override
    public boolean isModerateMode() {
        // Moderation state lives in threadViewAdapter; callers must refresh the list for visible
        // rows to pick up a change.
        return threadViewAdapter.isModerateMode();
    }

    public void setForumPass(String pass) {
        threadViewAdapter.setForumPass(pass);
    }

    @Override
    public void setModerateMode(boolean moderate) {
        threadViewAdapter.setModerateMode(moderate);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

}
