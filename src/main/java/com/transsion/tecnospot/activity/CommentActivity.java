package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.api.TLog;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.model.beans.Comment;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.view.CommentViewAdapter;

/**
 * The activity that shows a single comment
 * 
 */
public class CommentActivity extends BaseActivity {
	
	public static final String SHOW_COMMENT_ACTION = "SHOW_COMMENT_ACTION";
	public static final String INTENT_EXTRA_COMMENT = "INTENT_EXTRA_COMMENT";
	
	private static final String TAG = "CommentActivity";

	@Override
	public Class getMenuEntryClass() {
		// The menu entry class is this activity itself.
		return MAIN_MENU_ENTRY_CLASS;
	}

	private static final Class MAIN_MENU_ENTRY_CLASS = CommentActivity.class;
	
	// The comment data
	private Comment comment;
	
	// Some widgets
	private ImageButton hasAttach;
	private TextView username;
	private TextView dateText;
	private ImageView avatarImage;
	
	private ImageViewDownloadImageListener avatarDownloadImageListener;
	
	// Panels
	private View contentView;
	private CommentViewAdapter contentViewAdapter; 

	private ImageViewDownloadImageListener downloadImageListener;
	
	/**
	 * 
	 * Checks if the action to be executed by this activity 
	 * is valid and contains the Comment extra
	 * 
	 * @return
	 * 		The Comment object contained in the intent extra with the key INTENT_EXTRA_COMMENT 
	 * 
	 */
	private Comment getCommentFromIntent() {
		
		Intent intent = getIntent();
		// The action may be null. The equals check then fails and the unsupported-action branch
		// logs it.
		String action = intent.getAction();
		
		if (SHOW_COMMENT_ACTION.equals(action))
		{
			// Returns null if the extra is absent or was stored under a different key.
			Comment comment = (Comment) intent.getSerializableExtra(INTENT_EXTRA_COMMENT);
			return comment;
		} 
		else 
		{
			TLog.e("The action '" + action + "' is not supported by " + CommentActivity.class.getSimpleName());
		}
		
		return null;
	}

	/**
	 * Called when the content of the comment is changed
	 * 
	 * @param comment
	 * 	The comment data 
	 */
	private void onDataChanged(final Comment comment) {
		// A null comment leaves every field blank and the header without click listeners.
		if (comment != null) {
			
			String insultuser = comment.getUsername();
			username.setText(insultuser);
			
			dateText.setText(comment.getFormattedDate());
			
			// Download the avatar image
			ServicesManager.getImageCache().asyncDownloadImage(comment.getAvatarurl(), avatarDownloadImageListener, avatarImage);
			
			// Put the body image
			contentViewAdapter.getView(comment, contentView, (ViewGroup) null);
				
			// Set the OnClickListner for the avatarImage and userName
			View.OnClickListener headerClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener captures the comment passed in, not the field, so it keeps the
					// user id it was built with.
					onHeaderClicked(comment.getUserid());
				}
			};
			avatarImage.setOnClickListener(headerClickListener);
			username.setOnClickListener(headerClickListener);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		
		TextView textView = findViewById(R.id.title_text);
		textView.setText(R.string.comments_title_text);
		
		username = findViewById(R.id.username_text);
		dateText = findViewById(R.id.date_text);
		avatarImage = findViewById(R.id.avatar);
		hasAttach = findViewById(R.id.has_attach);
		// The attach button stays hidden on this screen.
		hasAttach.setVisibility(View.GONE);
		
		contentView = findViewById(R.id.content_panel);
	
		// Get the comment from the intent
		comment = getCommentFromIntent();
		
		// Create all the listeners
		avatarDownloadImageListener = new ImageViewDownloadImageListener(R.drawable.bg_avatar,R.drawable.loading);
		
		downloadImageListener = new ImageViewDownloadImageListener();
	
		// The adapter and listeners must exist before onDataChanged, which uses them immediately.
		contentViewAdapter = new CommentViewAdapter(this,  downloadImageListener);
	
		// Put all the data in the views
		onDataChanged(comment);
		
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	
	/**
	 * Callback method called then the user click on the username
	 * It opens the profile of the user
	 * @param userId
	 */
	public void onHeaderClicked(String userId) {
			NavigationActivityHelper.startProfile(this, userId);
	}
	

	/**
	 * Callback method called when the attach button is tapped. 
	 * It toggles the two panels
	 * 
	 * @param view
	 */
	public void onClickAttach(View view) {
		contentViewAdapter.swapContent(contentView);
	}


}
