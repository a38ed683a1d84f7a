/*
 * Abstract updatable array adapter whose subclasses must also supply the moderate-mode toggle.
 */
package com.transsion.tecnospot.view;

import android.content.Context;

import java.util.List;

public abstract class ModerateArrayAdapter extends UpdatableArrayAdapter
        implements ModerateView {
	public ModerateArrayAdapter(Context context, int resource,
			List list) {
		super(context, resource, list);
	}
}
