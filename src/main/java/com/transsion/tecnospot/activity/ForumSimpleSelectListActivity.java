/*
 * Adds a forum picker on top of the forum list screen. It swaps in an adapter whose rows are built
 * by ForumSimpleItemViewAdapter, and it flattens the whole forum tree into a single list. The base
 * class calls createListAdapter and onDataChanged, and reaches this file's flattening through
 * them.
 */
package com.transsion.tecnospot.activity;

import android.content.Context;

import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.view.ForumListAdapter;
import com.transsion.tecnospot.view.ForumSimpleItemViewAdapter;
import com.transsion.tecnospot.view.UpdatableArrayAdapter;
import com.transsion.tecnospot.view.ViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForumSimpleSelectListActivity extends ForumsMainList {

    /**
     * Intent extra key for a country value; nothing in this file reads or writes it.
     */
    public static final String INTENT_EXTRA_COUNTRY = "com.tecnospot.activity.INTENT_EXTRA.country";

    /**
     * Intent extra key for the ResultInfo that ForumsMainList.onActivityResult passes back to its
     * caller.
     */
    public static final String INTENT_EXTRA_RESULTINFO = "com.vbulletin.activity.INTENT_EXTRA.resultinfo";

    @Override
    protected UpdatableArrayAdapter createListAdapter() {
        return new ForumSimpleListAdapter(this);
    }

    @Override
    protected List getPlainedForumList(List forumList) {
        // Unlike the base version, which opens only one level under categories, this walks every
        // level of the tree.
        List list = new ArrayList();

        plainForums(forumList, list);

        return list;
    }

    /** To manage sub-forums */
    private void plainForums(List forumList, List newList) {
        // Walks depth-first in pre-order, so each parent comes just before its descendants. For
        // example, [A{B{C}}, D] becomes [A, B, C, D].
        for (Object object : forumList) {
            Forum forum = (Forum) object;
            newList.add(forum);

            List subForumList = forum.getSubforums();
            if (subForumList != null) {
                plainForums(subForumList, newList);
            }
        }
    }

    @Override
    protected void onDataChanged(List mForumList) {
        // Goes through getListViewAdapter because the base class keeps its adapter field private.
        getListViewAdapter().onDataChanged(getPlainedForumList(mForumList));
    }

    protected class ForumSimpleListAdapter extends ForumListAdapter {

        public ForumSimpleListAdapter(Context context) {
            super(context);
        }

        protected ViewAdapter createItemViewAdapter(Context context) {
            return new ForumSimpleItemViewAdapter(context);
        }
    }

}
