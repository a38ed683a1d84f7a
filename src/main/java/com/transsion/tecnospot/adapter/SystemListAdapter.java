/*
 * Builds the system settings list with two fixed rows, the app version name and the total cache
 * size, each shown as a value beside its title with the open arrow hidden. The row count follows
 * the titles array, and getView chooses what each row shows by its position.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.DataCleanUtils;

public class SystemListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The row order is fixed here; the position checks in getView expect the version at 0 and the
	 * cache at 1.
	 */
	private int[] titles = new int[] {R.string.settings_version, R.string.setting_cached};

	public SystemListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sys_settings_list_item, null);
			holder.settingContent = convertView.findViewById(R.id.setting_item_content);
			holder.titleText = convertView.findViewById(R.id.title_text);
			holder.valueText = convertView.findViewById(R.id.title_value);
			holder.openImage = convertView.findViewById(R.id.open_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every branch sets the visibility of valueText and openImage, because a recycled row may
		// arrive in either state.
		holder.titleText.setText(context.getString(titles[position]));
		if (position == 0) {
			holder.valueText.setVisibility(View.VISIBLE);
			holder.valueText.setText(CommonUtils.getAppVersionName(context));
			holder.openImage.setVisibility(View.GONE);
		} else if (position==1) {
			holder.valueText.setVisibility(View.VISIBLE);
			try {
				// The cache size is recomputed on every bind. On failure the error is logged
				// and valueText is cleared.
				String cacheSize = DataCleanUtils.getTotalCacheSize();
				holder.valueText.setText(cacheSize);
			} catch (Exception ex) {
				ex.printStackTrace();
				holder.valueText.setText("");
			}
			holder.openImage.setVisibility(View.GONE);
		} else {
			holder.valueText.setVisibility(View.GONE);
			holder.openImage.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the title resource.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		RelativeLayout settingContent;
		TextView titleText;
		TextView valueText;
		ImageView openImage;
	}
}
