/*
 * Lists forums using two kinds of row, a root category header and an ordinary forum row, each
 * drawn by its own ViewAdapter. getItemViewType picks the kind from the Forum, and getView hands
 * the item and the recycled view to the matching adapter. isEnabled makes every category row
 * unselectable.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.Forum;

import java.util.ArrayList;
import java.util.List;

public class ForumListAdapter extends UpdatableArrayAdapter {

	/**
	 * The different type of item
	 */
	protected static final int FORUM_ITEM_VIEW_TYPE = 0;
	protected static final int FORUM_CATEGORY_ITEM_VIEW_TYPE = 1;
	/**
	 * Must match the values getItemViewType can return (0 and 1), because ListView keeps one
	 * recycle pool per type.
	 */
	protected static final int VIEW_TYPE_COUNT = 2;

	/**
	 * A different view adapter for each view type of item
	 */
	private ViewAdapter forumItemViewAdapter;
	private ViewAdapter forumCategoryViewAdapter;

	public ForumListAdapter(Context context){
		this(context, new ArrayList());
	}

	public ForumListAdapter(Context context, List list){
		// The base adapter and the category adapter get the application context. The item adapter
		// gets the caller's context, which item click handlers use; ForumSimpleItemViewAdapter
		// casts it to Activity.
		super(context.getApplicationContext(), R.id.title_text, list);
		forumItemViewAdapter = createItemViewAdapter(context);
		forumCategoryViewAdapter = new ForumCategoryViewAdapter(context
				.getApplicationContext());
	}

	/**
	 * Overridable hook that lets a subclass supply another row adapter for ordinary forums.
	 */
	protected ViewAdapter createItemViewAdapter(Context context){
		return new ForumItemViewAdapter(context);
	}

	@Override
	public int getViewTypeCount(){
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position){
		Forum forum = (Forum) getItem(position);
		// Only a root category (parentid -1) gets the header row. A category with parentid 5, for
		// example, is drawn with the forum row layout.
		if (forum.isCategory() && forum.getParentid() == -1){
			return FORUM_CATEGORY_ITEM_VIEW_TYPE;
		}
		else{
			return FORUM_ITEM_VIEW_TYPE;
		}
	}

	@Override
	public boolean isEnabled(int position){
		Forum forum = (Forum) getItem(position);
		// Every category is disabled, including nested ones drawn with the forum row layout.
		return !forum.isCategory();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		int viewType = getItemViewType(position);
		Forum forum = (Forum) getItem(position);

		// No default case is needed because getItemViewType returns only these two values.
		switch (viewType) {
			case FORUM_ITEM_VIEW_TYPE:
				convertView = forumItemViewAdapter.getView(forum,
						convertView, parent);
				break;
			case FORUM_CATEGORY_ITEM_VIEW_TYPE:
				convertView = forumCategoryViewAdapter.getView(forum,
						convertView, parent);
				break;
		}
		return convertView;
	}
}
