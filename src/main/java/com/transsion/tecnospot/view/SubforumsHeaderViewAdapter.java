/*
 * Fills a collapsible header that lists subforums: the bound data is a List of Forum, and each
 * entry becomes a child row of a LinearLayout, drawn by a separate ForumItemViewAdapter. Rows left
 * in the layout by an earlier fill are refilled in place, missing rows are appended, and trailing
 * rows beyond the reused count are removed. The toggle button is checked when the holder is built
 * and shows or hides the whole row layout.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.Forum;

import java.util.List;

public class SubforumsHeaderViewAdapter extends ViewAdapter {
	protected class ViewHolder extends BaseViewHolder {
		ToggleButton expandButton;
		LinearLayout subforumsLayout;
		TextView subforumsTitleText;
	}

	private ForumItemViewAdapter forumItemViewAdapter;

	public SubforumsHeaderViewAdapter(Activity activity) {
		super(R.layout.subforums_header, activity);
		forumItemViewAdapter = new ForumItemViewAdapter(activity);
	}

	@Override
	protected BaseViewHolder buildViewHolder(View view) {
		final ViewHolder viewHolder = new ViewHolder();
		viewHolder.subforumsTitleText = view.findViewById(R.id.subforums_title_text);

		viewHolder.expandButton = view.findViewById(R.id.expand_button);
		viewHolder.expandButton.setChecked(true);

		viewHolder.subforumsLayout = view.findViewById(R.id.subforums_layout);
		return viewHolder;
	}

	@Override
	protected View fillView(Object data, BaseViewHolder viewHolder, View view) {
		@SuppressWarnings("unchecked")
		List<Forum> subforums = (List<Forum>) data;
		final ViewHolder holder = (ViewHolder) viewHolder;

		// Set again on each fill; GONE rather than INVISIBLE so the collapsed header takes no
		// space.
		holder.expandButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				holder.subforumsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});

		LinearLayout subforumsLayout = holder.subforumsLayout;
		// Rows present before this fill; i counts how many of them get reused, and that count
		// drives the removal loop below.
		int subforumViewCount = subforumsLayout.getChildCount();

		int i = 0;

		if (subforums != null && !subforums.isEmpty()) {
			holder.subforumsTitleText.setText(getContext().getString(R.string.forum_thread_subforums_text, subforums.size()));
			for (Forum subforum : subforums) {
				// Recycle old subforum views if any.
				if (i < subforumViewCount) {
					// The returned view is ignored, so this relies on the existing child being
					// refilled.
					forumItemViewAdapter.getView(subforum, subforumsLayout.getChildAt(i), subforumsLayout);
					i++;
					continue;
				}

				// Create new ones if need.
				subforumsLayout.addView(forumItemViewAdapter.getView(subforum, null, subforumsLayout));
			}
			subforumsLayout.forceLayout();
		}

		// Remove all unrecycled views, from the end so indices stay valid.
		for (int j = subforumViewCount - 1; j >= i; --j) {
			subforumsLayout.removeViewAt(j);
		}

		return view;
	}
}
