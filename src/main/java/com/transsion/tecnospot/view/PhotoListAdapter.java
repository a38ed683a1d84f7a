/*
 * List adapter for an item's attachments that shows at most three of them and renders each through
 * a PhotoViewAdapter. The list data goes to the base UpdatableArrayAdapter with the application
 * context, while the view adapter gets the Activity itself.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.ActivityItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends UpdatableArrayAdapter {

	private PhotoViewAdapter photoViewAdapter;

	public PhotoListAdapter(Activity context,
			DownloadImageListener downloadImageListener) {

		// Starts with an empty attachment list.
		this(context, downloadImageListener, new ArrayList());
	}

	public PhotoListAdapter(Activity context,
			DownloadImageListener downloadImageListener, List attachmentList) {
		super(context.getApplicationContext(), R.id.title_text, attachmentList);
		this.photoViewAdapter = new PhotoViewAdapter(context,
				downloadImageListener);
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row reports itself as disabled, so the list gives rows no click or selection.
		return false;
	}

	@Override
	public int getCount() {
		// Caps the count at 3: five attachments show three rows, and two attachments show two.
		if (super.getCount() <= 3) {
			return super.getCount();
		} else {
			return 3;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each item must be an ActivityItem.Attach; the cast fails for any other type.
		ActivityItem.Attach attachment = (ActivityItem.Attach) this.getItem(position);
		return photoViewAdapter.getView(attachment, convertView, parent);
	}
}
