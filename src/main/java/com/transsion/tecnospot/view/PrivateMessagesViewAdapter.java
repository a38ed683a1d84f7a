/*
 * Renders a private message list entry and opens it on tap. buildViewHolder finds the row's views.
 * fillView writes the title, recipients, date and unread state, then makes this adapter the row's
 * click listener. onClick reads the row's item back through getData, sets dirty flags when the
 * message was unread, and starts the message screen.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.PrivateMessageListItem;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;

public class PrivateMessagesViewAdapter extends ViewAdapter implements View.OnClickListener {

	
	public PrivateMessagesViewAdapter(Activity context) {
		 super(R.layout.privatemessages_list_item, context);
		}

	protected class ViewHolder extends BaseViewHolder {
		TextView titleText;
		RelativeLayout itemLayout;
		TextView usernameAndDateText;
		TextView contentText;
		ImageView unreadIcon;

	}

	@Override
	protected BaseViewHolder buildViewHolder(View rowView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.titleText = rowView.findViewById(R.id.title_text);
		viewHolder.usernameAndDateText = rowView.findViewById(R.id.username_and_date_text);
		viewHolder.contentText = rowView.findViewById(R.id.content_text);
		viewHolder.unreadIcon = rowView.findViewById(R.id.unread_icon);
		viewHolder.itemLayout = rowView.findViewById(R.id.item_layout);

		return viewHolder;
	}

	@Override
	protected View fillView(Object o, BaseViewHolder baseViewHolder, View rowView) {

		PrivateMessageListItem item = (PrivateMessageListItem) o;

		ViewHolder holder = (ViewHolder) baseViewHolder;
		holder.titleText.setText(item.getTitle());
		// Joins recipient usernames with ", " and cuts off the trailing two characters: names a
		// and b give "a, b, " and then "a, b"; no recipients leave an empty string.
		String usernames = "";
		if (item.getRecipientinfos().size() > 0) {
			for (Object pmfrom : item.getRecipientinfos()) {
				usernames += ((PrivateMessageListItem.RecipientInfo) pmfrom).getUsername() + ", ";
			}
			usernames = usernames.substring(0, usernames.length() - 2);
		}
		// Folder id 0 uses the "from" string resource and any other folder uses the "to" string;
		// each is filled with the names and the formatted date.
		if (item.getFolderid() == 0) {
			holder.usernameAndDateText.setText(getContext().getString(R.string.pm_from_username_sent_on_tag, usernames,
					item.getFormattedDate()));
		} else {
			holder.usernameAndDateText.setText(getContext().getString(R.string.pm_to_username_sent_on_tag, usernames,
					item.getFormattedDate()));
		}
		if (item.isUnread()) {
			holder.unreadIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space in the layout.
			holder.unreadIcon.setVisibility(View.INVISIBLE);
		}
		// One listener serves every row; onClick tells rows apart through getData.
		rowView.setOnClickListener(this);

		return rowView;
	}

	@Override
	public void onClick(View view) {
		// Casts the item that getData finds for the clicked view.
		PrivateMessageListItem item = (PrivateMessageListItem) this.getData(view);
		// Only an unread message sets the inbox, sent and folder-list dirty preferences to true; a
		// read message leaves them as they are.
		if (item.isUnread()) {
			SharedPreferencesHelper.setPreference(getContext(), "pmListInboxDirty",
					true);
			SharedPreferencesHelper.setPreference(getContext(), "pmListSentDirty",
					true);
			SharedPreferencesHelper.setPreference(getContext(), "pmFolderListDirty",
					true);
		}
		// Set on every open, read or unread, before the message screen starts with the pm id and
		// folder id.
		Constance.DELETE_SUCCESS=true;
		NavigationActivityHelper.startPMActivity(getContext(), item.getPmid(), item.getFolderid());
	}

}
