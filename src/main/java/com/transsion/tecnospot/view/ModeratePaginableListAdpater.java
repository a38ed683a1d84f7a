/*
 * Paginated list adapter whose wrapped adapter is a ModerateArrayAdapter. It forwards the
 * moderate-mode flag to that adapter and gathers the rows the user has checked.
 */
package com.transsion.tecnospot.view;

import android.content.Context;

import com.transsion.tecnospot.model.beans.ModerateItem;
import com.transsion.tecnospot.model.helper.ListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;

import java.util.ArrayList;
import java.util.List;

public class ModeratePaginableListAdpater extends PaginableListAdapter
		implements ModerateView {
	private static final String TAG = "ModeratePaginableListAdpater";

	public ModeratePaginableListAdpater(Context context,
			PaginableListView listView,
			ModerateArrayAdapter moderateArrayAdapter,
			PaginableServerRequest request,
			ListExtractor listExtractor,
			IServerRequest.ServerRequestListener serverRequestListener) {
		super(context, listView, moderateArrayAdapter,
				request, listExtractor,
				serverRequestListener);
	}
	
	public void cancelRequestsForListener() {
		super.cancelRequestsForListener();
	}
	
	/**
	 * Walks every position in order and keeps items that are ModerateItem and checked for
	 * moderation. Other item types are skipped, and the result is empty when nothing is checked.
	 */
	public List getModerateItems() {
		ArrayList moderateItems = new ArrayList();
		int count = getCount();
		for (int index = 0; index < count; index++) {
			Object item = getItem(index);
			if (!(item instanceof ModerateItem)
					|| !((ModerateItem) item).isCheckedForModerate())
				continue;
			moderateItems.add(item);
		}
		return moderateItems;
	}

	public boolean isModerateMode() {
		// The cast requires the wrapped adapter to be a ModerateArrayAdapter.
		return ((ModerateArrayAdapter) getWrappedAdapter()).isModerateMode();
	}

	public void setModerateMode(boolean moderateMode) {
		((ModerateArrayAdapter) getWrappedAdapter())
				.setModerateMode(moderateMode);
		// Refreshes the list so rows redraw in the new mode.
		notifyDataSetChanged();
	}
}
