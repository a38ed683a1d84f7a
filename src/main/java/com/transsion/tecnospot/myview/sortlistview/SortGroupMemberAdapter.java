/*
 * Adapts a list of members, already sorted by sort letter, into list rows. Each row shows a letter
 * header only when it is the first row of its group, and hides its divider line when the next row
 * starts a new group. A section is the character code of a row's first sort letter, and
 * getSectionForPosition and getPositionForSection turn positions and sections into each other to
 * make those choices. The title comes from a string resource looked up by member id, falling back
 * to the member's name.
 */
package com.transsion.tecnospot.myview.sortlistview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.transsion.tecnospot.R;

import java.util.HashMap;
import java.util.List;

import logging.Logger;

public class SortGroupMemberAdapter extends BaseAdapter implements SectionIndexer {
	private List<GroupMemberBean> list = null;
	private final Context mContext;
	/**
	 * Maps a member id to a string resource id; when a mapping exists, that string is shown as the
	 * title instead of the name.
	 */
	private HashMap<String,Integer> hashMap;

	public SortGroupMemberAdapter(Context mContext, List<GroupMemberBean> list, HashMap<String,Integer> hashMap) {
		this.mContext = mContext;
		this.list = list;
		this.hashMap = hashMap;
	}
	
	/**
	 * Keeps a reference to the given list itself and asks the view to redraw every row from it.
	 */
	public void updateListView(List<GroupMemberBean> list){
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {

		return this.list.size();
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		final GroupMemberBean mContent = list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_group_member_item, null);
			viewHolder.tvTitle = convertView.findViewById(R.id.title);
			viewHolder.tvLetter = convertView.findViewById(R.id.catalog);
			viewHolder.mobile =convertView.findViewById(R.id.mobile);
			viewHolder.tvLine = convertView.findViewById(R.id.tvLine);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// For sort letters "B" the section is 66. The header shows only if this row is the first
		// index getPositionForSection finds for 66.
		int section = getSectionForPosition(position);

		if(position == getPositionForSection(section)){
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		}else{
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		// On the last row, getSectionForPosition(position+1) returns -1, and
		// getPositionForSection(-1) also returns -1 because no char equals -1. So the comparison
		// fails and the line stays visible. On other rows the line is hidden when the next row is
		// the first of its group.
		if((position+1) == getPositionForSection(getSectionForPosition(position+1))){
			viewHolder.tvLine.setVisibility(View.GONE);
		}else{
			viewHolder.tvLine.setVisibility(View.VISIBLE);
		}
		viewHolder.mobile.setText("+"+list.get(position).getPhone());
		// The mapped value is a resource id, so getString below resolves it in the current locale.
		Integer valueIds = hashMap.get(list.get(position).getId());
		Logger.log("id-====:"+list.get(position).getId()+"=valueIds==="+valueIds);

		if(valueIds!=null){
			final String title = mContext.getString(valueIds);
			Logger.log("title:"+title);


			// A resource that resolves to an empty string falls back to the member's name, just as
			// a missing mapping does.
			if(!TextUtils.isEmpty(title)){
				viewHolder.tvTitle.setText(title);
			}else{
				viewHolder.tvTitle.setText(list.get(position).getName());
			}

		}else{
			viewHolder.tvTitle.setText(list.get(position).getName());
		}
		return convertView;

	}


	/**
	 * Holds a row's four views in the row's tag so that a recycled row skips findViewById.
	 */
	public static final class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		TextView mobile;
		TextView tvLine;
	}


	/**
	 * 根据首字母的ASCII值获取该分类第一次出现的位置，找不到时返回-1
	 */
	public int getPositionForSection(int section) {
		// A linear scan that returns the first match, so groups must be contiguous for the header
		// logic to hold. The first character is uppercased here before it is compared.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}

	
	/**
	 * 根据位置获取首字母的ASCII值，越界时返回-1
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Any position past the end gives -1, which getView relies on for the last row.
		if (position <= list.size() - 1) {
			return list.get(position).getSortLetters().charAt(0);
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	private String getAlpha(String str) {
		// The first non-blank character is uppercased and kept only if it is A–Z: " zhang" gives
		// "Z" and "1abc" gives "#". An empty or all-space string makes substring throw.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

}
