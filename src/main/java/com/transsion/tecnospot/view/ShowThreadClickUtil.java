/*
 * Static handlers shared by the thread and profile screens. The header, message and quote actions
 * first check NetworkConfig.isNetConnected and show a no-network toast when offline, then send
 * logged-out users to login through toLoginActivity before navigating. The gallery, camera and
 * forum-pick actions start activities for result with the request-code constants declared here, so
 * the calling Activity's result handling can tell them apart. Further helpers insert [video]
 * bbcode at the cursor, toggle the delete button, check whether a vote is allowed and pick a vote
 * URL suffix.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.ForumSimpleSelectListActivity;
import com.transsion.tecnospot.model.beans.Post;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.LoginWithHiAccount;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShowThreadClickUtil {

	public static void onHeaderClicked(Context context, String userId) {
		if (NetworkConfig.isNetConnected){
			if (!ServicesManager.getAuthenticator().isUserLogged()) {
				toLoginActivity(context);
			} else {
				NavigationActivityHelper.startProfile(context, userId);
			}
		}else{
			ShowToastUtil.showToast(R.string.no_network_tip);
		}
	}

	public static void onPmClicked(Context context, String userId) {
		// Same order of checks as onHeaderClicked; additionally, a message to one's own id is
		// silently dropped.
		if (NetworkConfig.isNetConnected){
			if (!ServicesManager.getAuthenticator().isUserLogged()) {
				toLoginActivity(context);
			} else {
				if(!userId.equals(ServicesManager.getAuthenticator().getUserId())){
					NavigationActivityHelper.startPMNewMessageForm(context, userId);
				}
			}
		}else{
			ShowToastUtil.showToast(R.string.no_network_tip);
		}
	}

    /**
     * Returned to the caller's onActivityResult; they differ from the copy/move codes 2001 and
     * 2002 so each result can be matched to its request.
     */
    public static final int REQUEST_IMAGE_FROM_LIBRARY = 2003;
    public static final int REQUEST_IMAGE_FROM_CAMERA = 2004;
	// 从图库获取头像
	public static void doPhotoFromLibrary(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, REQUEST_IMAGE_FROM_LIBRARY);
	}

	// 从拍照获取头像
	public static void doPhotoFromCamera(Activity activity) {
		// 创建调用相机的intent
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		// 创建一个ContentValues对象，保存拍得相片的信息
		ContentValues values = new ContentValues(1);
		// The quoted 'IMG' is a literal, giving names of the form IMG_yyyyMMdd_HHmmss.jpg from the
		// current time.
		String fileName = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
				.format(new Date(System.currentTimeMillis()))
				+ ".jpg";
		// The name is kept in CommonUtils and read back from there to build the full path in the
		// temporary picture directory.
		CommonUtils.setImagePath(fileName);
		values.put(MediaStore.Images.Media.DATA, new File(PhoneDeviceInfo
				.tempPictrueFileDir(), CommonUtils.getImagePath())
				.getAbsolutePath());
		// Inserting a MediaStore row whose DATA points at that path yields a content Uri; handing
		// it to the camera as EXTRA_OUTPUT makes the photo be written there.
		Uri photoUri = activity.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		activity.startActivityForResult(getImageByCamera, REQUEST_IMAGE_FROM_CAMERA);
	}

	public static void onClickQuote(Context context, Post post, com.transsion.tecnospot.model.beans.Thread thread,
			String sign, ArrayList posts) {

		if (NetworkConfig.isNetConnected){
			if (!ServicesManager.getAuthenticator().isUserLogged()) {
				toLoginActivity(context);
			} else {
				Post quote = new Post();
				Post tempPost = null;

				// The first element of posts is a fallback source, used only when it is a Post.
				if (posts != null && !posts.isEmpty() && posts.get(0) instanceof Post) {
					tempPost = (Post) posts.get(0);
				}
				if (post == null && tempPost == null) {
					ShowToastUtil.showToast(R.string.post_error);
					return;
				}
				if (post != null) {
					// Every run of newlines, even a single one, becomes one blank line: user
					// "amy", post id "42" and message "a\nb" give "[QUOTE=amy;42]a\n\nb[/QUOTE]".
					quote.setMessage_bbcode(String.format(
							"[QUOTE=%s;%s]%s[/QUOTE]", post.getUsername(),
							post.getPostid(), post.getMessage_bbcode()
									.replaceAll("(\n)+", "\n\n")));
				} else {
					quote.setMessage_bbcode(String.format(
							"[QUOTE=%s;%s]%s[/QUOTE]", tempPost.getUsername(),
							tempPost.getPostid(), tempPost.getMessage_bbcode()
									.replaceAll("(\n)+", "\n\n")));
				}
				NavigationActivityHelper.startPublishQuotePostForm(context, thread, quote, sign);
			}
		}else{
			ShowToastUtil.showToast(R.string.no_network_tip);
		}
	}

	public static void toLoginActivity(Context context) {
		LoginWithHiAccount.toLoginActivity(context);

	}

	public static void onClickShare(Context context, String path) {
		// A null or empty path only shows an error toast and shares nothing.
		if ((path == null || TextUtils.isEmpty(path))) {
			ShowToastUtil.showToast(R.string.share_path_error);
			return;
		}
		String str = null;
		if (!((path.startsWith("http://")) || (path.startsWith("https://")))) {
			str = "http://" + path;
		} else {
			str = path;
		}
		// The context must be an Activity; the chooser is titled with that activity's title.
		Activity activity = (Activity) context;
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "Share");
		share.putExtra(Intent.EXTRA_TEXT, str);
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(Intent.createChooser(share, activity.getTitle()));
	}

	public static void CheckDeletePostButton(Post post, View button) {
		// Hot posts leave the button as it already is. Otherwise posttime is read as epoch
		// seconds, and the button shows only on the user's own post within 600 seconds: posted at
		// 1000 and viewed at 1500 gives 500, so it is visible; viewed at 1700 it is hidden.
		if (!post.getIsHot()) {
			if ((System.currentTimeMillis() / 1000 - Long.parseLong(post
					.getPosttime())) < 10 * 60
					&& ServicesManager.getAuthenticator().getUserId()
							.equals(post.getUserid())) {
				button.setVisibility(View.VISIBLE);
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

	public static void insertVideoUrl(EditText et, String url) {
		String videoCoder = String.format("[video]%s[/video]", url);
		// The tag goes in at the selection start and the cursor moves just past it: with the
		// cursor at 5 and url "v", "[video]v[/video]" is 16 characters, so the cursor ends at 21.
		int index = et.getSelectionStart();
		Editable editable = et.getText();
		editable.insert(index, videoCoder);
		et.setSelection(index + videoCoder.length());
	}

	public static final int FORUM_RESULT_PICK_FOR_COPY = 2001;
	public static final int FORUM_RESULT_PICK_FOR_MOVE = 2002;
	/**
	 * Type 0 requests a forum for copying, type 1 for moving; the move intent also carries an
	 * action string for the picker to read. Any other type does nothing.
	 */
	public static void executeCopyMoveAction(Context context, int type) {
		Activity activity = (Activity) context;
		switch (type) {
		case 0:// 复制
			Intent toPickForum = new Intent(activity,
					ForumSimpleSelectListActivity.class);
			activity.startActivityForResult(toPickForum,
					FORUM_RESULT_PICK_FOR_COPY);
			break;
		case 1:// 移动
			Intent intent = new Intent(activity,
					ForumSimpleSelectListActivity.class);
			intent.setAction("com.transsion.tecnospot.activity.INTENT_EXTRA.forum");
			activity.startActivityForResult(intent,
					FORUM_RESULT_PICK_FOR_MOVE);
			break;
		}
	}

	public static void onClickInsertLink(Context context,final EditText replyEdit) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.album_new_video_dialog);
		TextView popupContent = dialog.findViewById(R.id.popup_content);
		popupContent.setVisibility(View.GONE);
		final EditText editText = dialog.findViewById(R.id.vidio_url);
		editText.setHint("http://");
		Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button okBtn = dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!"".equals(editText.getText().toString().trim())) {
					String url = editText.getText().toString().trim();
					if (!url.startsWith("http") && !url.startsWith("https")) {
						insertVideoUrl(replyEdit, "http://" + url);
					} else {
						insertVideoUrl(replyEdit, url);
					}
				}
			}
		});
		dialog.show();
	}

	public static boolean isVoteValid(Post post) {
		// A logged-out user, or user id "0", is sent to login and the vote is refused.
		if (!ServicesManager.getAuthenticator().isUserLogged()
				|| "0".equals(ServicesManager.getAuthenticator().getUserId())) {
			toLoginActivity(MyApp.getGlobalContext());
			return false;
		}
		// Voting on one's own post is refused, whether the post matches by user id or by the user
		// name stored in preferences.
		if (post != null && (post.getUserid().equals(
				ServicesManager.getAuthenticator().getUserId())
				|| post.getUsername().equals(
						SharedPreferencesHelper.getStringPreference(
								MyApp.getGlobalContext(), "userName", null)))) {
			Toast.makeText(MyApp.getGlobalContext(),
					R.string.you_can_not_like_yourself, Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

	public static String getApiUrlComponent(int is_vote) {
		// 0 maps to "_unvote"; every other value maps to "_vote".
		return is_vote == 0?"_unvote":"_vote";
	}
}
