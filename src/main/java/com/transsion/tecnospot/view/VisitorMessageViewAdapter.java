/*
 * Binds VisitorMessage objects to rows of the visitor_message_item layout through the ViewAdapter
 * base class. buildViewHolder looks up the four child views of a row once. fillView fills them for
 * each message and makes this adapter the row's click listener, and onClick finds that row's
 * message again through getData(view). Avatars come asynchronously from the shared image cache,
 * which reports to the listener given at construction.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.VisitorMessage;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;

/**
 * Row of a profile's visitor messages: the writer's avatar, name and date, and the message. Tapping
 * the row of a writer other than the profile's owner opens the writer's profile.
 */
public class VisitorMessageViewAdapter extends ViewAdapter implements View.OnClickListener {

	private final DownloadImageListener downloadImageListener;
	/**
	 * The id of the profile being shown; taps on messages written by this user do nothing.
	 */
	private final String profileUserId;

	public VisitorMessageViewAdapter(Context context, DownloadImageListener listener, String profileUserId) {
		super(R.layout.visitor_message_item, context);
		this.downloadImageListener = listener;
		this.profileUserId = profileUserId;
	}

	@Override
	protected BaseViewHolder buildViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.avatarImageView = convertView.findViewById(R.id.avatar);
		holder.usernameText = convertView.findViewById(R.id.username_text);
		holder.dateText = convertView.findViewById(R.id.date_text);
		holder.messageText = convertView.findViewById(R.id.message_text);
		return holder;
	}

	@Override
	protected View fillView(Object object, BaseViewHolder viewHolder, View convertView) {
		VisitorMessage message = (VisitorMessage) object;
		ViewHolder holder = (ViewHolder) viewHolder;
		holder.usernameText.setText(message.getUsername());
		holder.dateText.setText(message.getFormattedDate());
		holder.messageText.setText(message.getMessage());
		// The download is asynchronous, so the text is set at once and the avatar appears later;
		// every row reports to the same listener.
		ServicesManager.getImageCache().asyncDownloadImage(message.getAvatarurl(), downloadImageListener,
				holder.avatarImageView);
		// One listener serves every row; onClick tells the rows apart through getData(view), not
		// through a per-row object.
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		VisitorMessage message = (VisitorMessage) getData(view);
		// Ids are compared as strings: on profile "42", a message from writer "42" does nothing,
		// while one from writer "7" opens profile 7.
		if (!message.getUserid().equals(profileUserId)) {
			NavigationActivityHelper.startProfile(getContext(), message.getUserid());
		}
	}

	/**
	 * Keeps a row's child views so fillView does not search the view hierarchy each time a row is
	 * filled.
	 */
	protected class ViewHolder extends BaseViewHolder {
		ImageView avatarImageView;
		TextView usernameText;
		TextView dateText;
		TextView messageText;
	}
}
