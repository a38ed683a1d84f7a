/*
 * ArrayAdapter whose whole contents are replaced by onDataChanged; a null list just clears it.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class UpdatableArrayAdapter extends ArrayAdapter {

	public UpdatableArrayAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
	}

	public void onDataChanged(List objects) {
		// Silences per-add refreshes; the single notifyDataSetChanged at the end also turns
		// auto-notify back on.
		setNotifyOnChange(false);
		clear();
		if (objects != null) {
			for (Object object : objects) {
				add(object);
			}
		}

		notifyDataSetChanged();
	}
}
