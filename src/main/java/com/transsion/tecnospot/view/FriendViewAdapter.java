/*
 * Binds a Friend to a friend_item row: the name, the user title, and an avatar fetched
 * asynchronously through the shared image cache. When showActionButtons is set, rows for users who
 * are not yet friends also get accept and decline buttons. Their clicks go to a
 * FriendViewAdapterListener along with both buttons and the friend. Tapping the row opens that
 * user's profile; the adapter is the single row listener for all rows and looks the friend up with
 * getData.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Friend;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;

public class FriendViewAdapter extends ViewAdapter implements View.OnClickListener{
	/**
	 * Passed to the image cache with every avatar request.
	 */
	private DownloadImageListener downloadImageListener;
	private boolean showActionButtons;
	private FriendViewAdapterListener actionButtonsListener;

	/**
	 * This constructor leaves showActionButtons false and the listener null, so accept and decline
	 * buttons never appear.
	 */
	public FriendViewAdapter(Context context, DownloadImageListener listener){
		super(R.layout.friend_item, context);
		this.downloadImageListener = listener;
	}
	
	public FriendViewAdapter(Context context, DownloadImageListener listener, boolean showActionButtons,
			FriendViewAdapterListener actionButtonsListener){
		this(context, listener);
		this.showActionButtons = showActionButtons;
		this.actionButtonsListener = actionButtonsListener;
	}

	@Override
	protected BaseViewHolder buildViewHolder(View convertView){
		FriendViewAdapter.ViewHolder holder = new ViewHolder();
		holder.usernameText = convertView.findViewById(R.id.username_text);
		holder.userTitleText = convertView.findViewById(R.id.user_title);
		holder.avatarImageView = convertView.findViewById(R.id.avatar);
		
		holder.acceptButton = convertView.findViewById(R.id.friend_accept);
		holder.declineButton = convertView.findViewById(R.id.friend_decline);
		holder.itemLayout = convertView.findViewById(R.id.item_layout);
		return holder;
	}

	@Override
	protected View fillView(Object object, BaseViewHolder viewHolder, View convertView){
		final Friend friend = (Friend) object;
		FriendViewAdapter.ViewHolder holder = (FriendViewAdapter.ViewHolder) viewHolder;
		final ViewHolder finalHolder = holder;
		holder.usernameText.setText(friend.getUsername());
		holder.userTitleText.setText(friend.getUsertitle());
		// Visibility is set on both branches because rows are recycled. Otherwise a row reused
		// from a pending request would keep its buttons for an existing friend.
		if(showActionButtons && !friend.isAlreadyFriend()){
			holder.acceptButton.setVisibility(View.VISIBLE);
			// New listeners are attached on every bind and capture this friend, replacing those
			// left from the row's previous item. With no actionButtonsListener, a tap does
			// nothing.
			holder.acceptButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(actionButtonsListener!=null){
						// Both buttons are passed so the listener can change either one after the
						// choice.
						actionButtonsListener.onAcceptClick(finalHolder.acceptButton, 
								finalHolder.declineButton, friend);
					}
				}
			});
			
			holder.declineButton.setVisibility(View.VISIBLE);
			holder.declineButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if(actionButtonsListener!=null){
						actionButtonsListener.onDeclineClick(finalHolder.acceptButton, 
								finalHolder.declineButton, friend);
					}
				}
			});
		}else{
			holder.acceptButton.setVisibility(View.GONE);
			holder.declineButton.setVisibility(View.GONE);
		}
		// The download runs asynchronously, and its outcome goes through downloadImageListener for
		// this avatar view.
		ServicesManager.getImageCache().asyncDownloadImage(friend.getAvatarurl(), this.downloadImageListener,
				holder.avatarImageView);
		convertView.setOnClickListener(this);
		return convertView;
	}
	
	/**
	 * Opens the profile of the friend bound to the tapped row, by its userid.
	 */
	public void onClick(View view){
		Friend friend = (Friend) getData(view);
		NavigationActivityHelper.startProfile(getContext(), friend.getUserid());
	}

	protected class ViewHolder extends BaseViewHolder{
		TextView usernameText;
		TextView userTitleText;
		ImageView avatarImageView;
		Button acceptButton;
		Button declineButton;
		LinearLayout itemLayout;
	}
	
	/**
	 * Receives accept and decline taps. In both calls, view1 is the accept button and view2 is the
	 * decline button.
	 */
	public interface FriendViewAdapterListener{
		public void onAcceptClick(View view1, View view2, Friend friend);
		public void onDeclineClick(View view1, View view2, Friend friend);
	}
}
