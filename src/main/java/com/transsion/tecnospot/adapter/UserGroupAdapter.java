/*
 * Shows user groups as an expandable list. Each group row shows the group's title with an arrow
 * that reflects whether it is expanded. Each child row shows one member's name, uses the group
 * title as the description and loads an avatar with Glide. Tapping an avatar passes that member's
 * user id to ShowThreadClickUtil.onHeaderClicked. Group and child rows use different layouts but
 * share one ViewHolder class and one holder field, which each view call overwrites before using
 * it.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.UserGroupsInfo;
import com.transsion.tecnospot.view.CircularImage;
import com.transsion.tecnospot.view.ShowThreadClickUtil;

import java.util.List;

public class UserGroupAdapter extends BaseExpandableListAdapter {

	private static final String TAG = "UserGroupAdapter";

	private Context mContext;
	private List userGroupList;
	private LayoutInflater inflater;
	/**
	 * Reassigned at the start of every group or child bind, so it holds a meaningful value only
	 * within a single call.
	 */
	private ViewHolder holder;

	public UserGroupAdapter(Context context, List list) {
		this.mContext = context;
		this.userGroupList = list;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getGroupCount() {
		return userGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Expects every element to be a UserGroupsInfo whose users list is not null.
		return ((UserGroupsInfo)userGroupList.get(groupPosition)).getUsersList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return userGroupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((UserGroupsInfo)userGroupList.get(groupPosition)).getUsersList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions inside their group, so they repeat across groups; hasStableIds
		// returns false, so the list does not treat them as stable.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		UserGroupsInfo groupsInfo = (UserGroupsInfo) userGroupList.get(groupPosition);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.usergroup_item_header, null, false);
			holder = new ViewHolder();
			// A header holder fills only the title and arrow fields; its child fields stay null.
			holder.userGrouptitle = convertView.findViewById(R.id.usergroup_title_header);
			holder.arrow = convertView.findViewById(R.id.item_arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (groupsInfo != null) {
			holder.userGrouptitle.setText(groupsInfo.getUsertitle());
		}
		if (isExpanded) {
			holder.arrow.setBackgroundResource(R.drawable.up);
		} else {
			holder.arrow.setBackgroundResource(R.drawable.shang);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		UserGroupsInfo groupsInfo = (UserGroupsInfo) userGroupList.get(groupPosition);
		final UserGroupsInfo.UserInfo info = groupsInfo.getUsersList().get(childPosition);
		if (convertView == null) {
			// A child holder fills only the avatar, name and description fields.
			convertView = inflater.inflate(R.layout.usergroup_userinfo_item, null, false);
			holder = new ViewHolder();
			holder.userAvatar = convertView.findViewById(R.id.user_avatar);
			holder.userName = convertView.findViewById(R.id.user_name);
			holder.userDescription = convertView.findViewById(R.id.user_description);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (info != null) {
			holder.userName.setText(info.getUserName());
			// The description line shows the group title rather than any text specific to the
			// user.
			holder.userDescription.setText(groupsInfo.getUsertitle());
			// The avatar URL is made absolute first; the placeholder shows while the image loads,
			// and DiskCacheStrategy.DATA keeps the downloaded data on disk.
			Glide.with(MyApp.getGlobalContext()).load(getFullUrl(info.getUserAvatarUrl()))
					.placeholder(R.drawable.default_avatar2)
					.diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false)
					.into(holder.userAvatar);
		}
		holder.userAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// info is the final local captured for this row, so each listener opens the member
				// that was bound when it was created.
				ShowThreadClickUtil.onHeaderClicked(mContext, info.getUserId());
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private String getFullUrl(String url) {
		if ((url != null) && (!url.startsWith("http://")) && (!url.startsWith("https://")) && (!url.startsWith(BrandConstants.BRAND_URL))) {
			return BrandConstants.BRAND_URL + "/" + url;
		}

		return url;
	}

	public static class ViewHolder {
		TextView userGrouptitle;
		ImageView arrow;
		TextView userDescription;
		TextView userName;
		CircularImage userAvatar;
	}
}
