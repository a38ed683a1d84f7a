/*
 * Binds a member record to the user panel: buildViewHolder finds the name, title, avatar and
 * message-button views and attaches click handlers, then fillView writes the member's fields into
 * them and starts the avatar download. Both click handlers read the shared userId field, which
 * every fillView call overwrites, so a tap acts on the member bound most recently. Tapping the
 * logged-in user's own avatar opens a photo source on the hosting ProfileAboutList. The message
 * button opens a new private message form addressed to the member.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.ProfileAboutList;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.MemberInfo;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;

public class ProfileUserViewAdapter extends ViewAdapter {
	private String userId;
	/**
	 * Passed unchanged to every avatar download started in fillView.
	 */
	private DownloadImageListener downloadImageListener;
	private ViewHolder viewHolder;

	public ProfileUserViewAdapter(Context context, DownloadImageListener downloadImageListener) {
		super(R.layout.user_panel, context);
		this.downloadImageListener = downloadImageListener;
	}

	@Override
	protected BaseViewHolder buildViewHolder(View view) {
		final ViewHolder holder = new ViewHolder();
		holder.userNameText = view.findViewById(R.id.username_text);
		holder.userTitleText = view.findViewById(R.id.user_title);
		holder.avatarImage = view.findViewById(R.id.avatar);
		holder.sendPMEditProfileButton = view.findViewById(R.id.sendpm_button);
		holder.avatarImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the logged-in user's own avatar reacts to taps; taps on other members'
				// avatars do nothing, and a null userId (nothing bound yet) is ignored.
				if (userId != null && userId.equals(ServicesManager.getAuthenticator().getUserId())) {
					// Without a camera the library picker opens directly; otherwise the activity's
					// dialog offers a choice. Either way the context must be a ProfileAboutList
					// for the cast to succeed.
					if (!getContext().getPackageManager().hasSystemFeature(
							PackageManager.FEATURE_CAMERA)) {
						((ProfileAboutList) getContext()).doPhotoFromLibrary();
					} else {
						((ProfileAboutList) getContext()).onCreateDialog();
					}
				} 
			}
		});
		holder.sendPMEditProfileButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sending a message to one's own id is skipped here as well, although fillView
				// already hides the button in that case.
				if(!userId.equals(ServicesManager.getAuthenticator().getUserId())){
					NavigationActivityHelper.startPMNewMessageForm(getContext(), userId);
				}
			}
		});
		viewHolder = holder;
		return (holder);
	}

	@Override
	protected View fillView(Object object, BaseViewHolder viewHolder, View view) {
		MemberInfo user = (MemberInfo) object;
		userId = user.getUserid();
		ViewHolder holder = (ViewHolder) viewHolder;
		holder.userNameText.setText(user.getUsername());
		holder.userTitleText.setText(user.getUsertitle());
		// The message button is hidden on the logged-in user's own panel and shown on everyone
		// else's.
		if (userId.equals(ServicesManager.getAuthenticator().getUserId())) {
			holder.sendPMEditProfileButton.setVisibility(View.GONE);
		} else {
			holder.sendPMEditProfileButton.setVisibility(View.VISIBLE);
		}
		if (ServicesManager.isFacebookLoginEnabled()) {
			ServicesManager.getAuthenticator().getUserId().equals(userId);
		}
		// The avatar loads asynchronously into the avatar view, so the text fields are visible
		// before the image arrives.
		ServicesManager.getImageCache().asyncDownloadImage(user.getAvatarurl(),
				downloadImageListener, holder.avatarImage);
		return (view);
	}

	protected class ViewHolder extends BaseViewHolder {
		TextView userNameText;
		CircularImage avatarImage;
		TextView userTitleText;
		ImageView sendPMEditProfileButton;
	}
}
