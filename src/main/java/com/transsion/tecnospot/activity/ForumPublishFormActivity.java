/*
 * Runs a forum posting form that creates a thread, replies to a thread, quotes a post or edits a
 * post, chosen by the intent action read in onCreate. On start it requests the forum's posting
 * limits from the server: setParentForum for new threads, setPostCharsLimits for the other
 * actions. Their listeners fill the limit fields that onClickSubmit later checks locally.
 * onClickSubmit validates the trimmed subject, body and tags, builds a request into the inherited
 * request field and runs it behind a waiting dialog. Its listener maps server error codes to
 * toasts, tightens tag and message limits from field errors, and on success clears attachments,
 * marks lists dirty and finishes. Spinner changes arrive through onDataChange, which updates the
 * target forum and the country id used for new threads.
 */
package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.HashInfo;
import com.transsion.tecnospot.model.beans.Post;
import com.transsion.tecnospot.model.beans.PostThreadInfo;
import com.transsion.tecnospot.model.beans.Thread;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.utils.DecodeBitmapUtil;
import com.transsion.tecnospot.utils.ForumPasswordHelper;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Uses the editor views, attachment lists and request field inherited from PublishFormActivity.
 */
public class ForumPublishFormActivity extends PublishFormActivity {
	public static final int ACTIVITY_FOR_RESULT_FORUM_LIST=2001;
	private Post originalPost;
	private Thread originalThread;
	private Forum parentForum;
	private String forumID;
	private CustomDialog waitingDialog;
	/**
	 * Starts at 0, so the local minimum-length checks pass any body until a server "tooshort"
	 * error supplies a value that later submits then enforce.
	 */
	private int messageMinLength = 0;
	/**
	 * Filled only by the success callback in setParentForum. While it is still 0, the new-thread
	 * title check in onClickSubmit rejects every title.
	 */
	private int threadTitleMaxChars;
	private int threadPostMinChars;
	/**
	 * Filled by setPostCharsLimits; a zero postPostMinChars turns off both the minimum-length and
	 * the quoted-size checks for replies, quotes and edits.
	 */
	private int postTitleMaxChars;
	private int postPostMinChars;
	
	private String prefixID = null;
	private List prefixOptionGroups;
	protected boolean prefixRequired;
	/**
	 * These defaults let any tag length pass until server errors overwrite them; tagsMax is
	 * replaced by the new-thread lookup.
	 */
	private int tagMaxLength =Integer.MAX_VALUE;
	private int tagMinLength = 0;
	private int tagsMax = 25;
	private String action;
	private ArrayList<String> mCountryList;
	/**
	 * Index into mCountryList kept as a string; "0" makes a new-thread submit ask for confirmation
	 * first.
	 */
	private String countryid="0";
	/**
	 * Set to 1 once the country confirmation has been shown, so the next submit posts without
	 * asking; reset to 0 after a successful post.
	 */
	private int showDialog=0;
	
	
	/**
	 * Stores the target forum, then asynchronously fetches its new-thread settings, using the
	 * password stored under forumID. Until the response arrives, the thread limit fields keep
	 * their previous values.
	 */
	private void setParentForum(Forum parentForum) {
		this.parentForum = parentForum;

		IServerRequest.ServerRequestListener<HashInfo> listener = new IServerRequest.ServerRequestListener<HashInfo>() {
			@Override
			public void onServerRequestCanceled() {
			}

			@Override
			public void onServerRequestError(AppError error) {
				// A missing forum password only shows a toast here; other errors go to onError,
				// which may finish the activity.
				if (ErrorCodes.FORUMPASSWORDMISSING.equals(error.getCode())) {
					showToast(R.string.forum_password_dialog);
				} else {
					onError(error);
				}
			}

			@Override
			public void onServerRequestSuccess(HashInfo hash) {
				threadTitleMaxChars = hash.getTitleMaxChars();
				threadPostMinChars = hash.getPostMinChars();
				prefixOptionGroups = hash.getPrefixOptionGroups();
				prefixRequired = hash.isPrefixRequired();
				tagsMax = hash.getMaxTags();
			}

		};

		ServicesManager.getServerRequestBuilder().buildNewThreadServerRequest(
				listener, 
				parentForum.getForumid(), 
				"0",
				ForumPasswordHelper.Passwords.get(forumID),
				Constance.DEVICE_NAME).asyncExecute();
	}

	/**
	 * Prefills the editors with the original post's BBCode body and title so an edit starts from
	 * the existing text.
	 */
	private void setPost(Post post) {
		originalPost = post;

		editorBody.setText(post.getMessage_bbcode());
		editorSubject.setText(post.getTitle());
	}

	/**
	 * Loads title and body limits for a reply, quote or edit. The edit action queries by
	 * originalPost and every other action by originalThread, so the matching setter must run
	 * first, as onCreate and resubmitWithPassword do.
	 */
	private void setPostCharsLimits() {
		IServerRequest.ServerRequestListener<HashInfo> listener = new IServerRequest.ServerRequestListener<HashInfo>() {
			@Override
			public void onServerRequestCanceled() {
			}

			@Override
			public void onServerRequestError(AppError error) {
				if (ErrorCodes.FORUMPASSWORDMISSING.equals(error.getCode())) {
					ShowToastUtil.showToast(R.string.forum_password_dialog);
				} else {
					onError(error);
				}
			}

			@Override
			public void onServerRequestSuccess(HashInfo hash) {
				postTitleMaxChars = hash.getTitleMaxChars();
				postPostMinChars = hash.getPostMinChars();
				prefixOptionGroups = hash.getPrefixOptionGroups();
				prefixRequired = hash.isPrefixRequired();
			}
		};
		
		// Relies on the action field, which onCreate sets before this call.
		if ("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST".equals(action)) {
			ServicesManager.getServerRequestBuilder().buildEditPostServerRequest(
					listener, 
					originalPost.getPostid(), 
					ForumPasswordHelper.Passwords.get(forumID),
					Constance.DEVICE_NAME).asyncExecute();
		} else {
			ServicesManager.getServerRequestBuilder().buildNewReplyServerRequest(
					listener, 
					originalThread.getThreadid(), 
					ForumPasswordHelper.Passwords.get(forumID),
					Constance.DEVICE_NAME).asyncExecute();
		}
		
	}

	private void setThread(Thread thread) {
		originalThread = thread;
	}

	/**
	 * Reads the action from the intent on each call; an unrecognised action falls back to the
	 * new-thread title.
	 */
	@Override
	protected int getActivityTitle() {
		String action = getIntent().getAction();
		if ("com.transsion.tecnospot.activity.PublishFormActivity.NEW_THREAD".equals(action)) {
			return R.string.publish_title_new_thread;
		} else if ("com.vbulletin.activity.PublishFormActivity.REPLY_THREAD".equals(action)) {
			return R.string.publish_title_reply_thread;
		} else if ("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST".equals(action)) {
			return R.string.publish_title_edit_post;
		} else if ("com.transsion.tecnospot.activity.PublishFormActivity.QUOTE_POST".equals(action)) {
			return R.string.publish_title_edit_quote;
		}
		return R.string.publish_title_new_thread;
	}

	/**
	 * Validates the form for the current action, then builds and sends the matching request. Every
	 * validation failure shows a toast and returns without sending.
	 */
	@Override
	public void onClickSubmit(View v) {
		final String action = getIntent().getAction();
		IServerRequest.ServerRequestListener<Object> listener = new IServerRequest.ServerRequestListener<Object>() {
			@Override
			public void onServerRequestCanceled() {
				// Deletes the inserted image files when the request is cancelled.
				DecodeBitmapUtil.deleteAttachmentsList(insertImages);
				if(waitingDialog.isShowing()){
					waitingDialog.dismiss();
				}
			}

			@Override
			public void onServerRequestError(AppError error) {
				if(waitingDialog!= null && waitingDialog.isShowing()){
					waitingDialog.dismiss();
				}
				if (ErrorCodes.FORUMPASSWORDMISSING.equals(error.getCode())) {
					showToast(R.string.forum_password_dialog);
				} else if ("thread_prefix_required".equals(error.getCode())) {
					showToast(R.string.thread_prefix_required);

				} else if ("postfloodcheck".equals(error.getCode())){

					showToast(R.string.pm_wait_try_again);

				} else if ("duplicate_post".equals(error.getCode())){

					showToast(R.string.duplicate_post);

				} else {
					// Fall back to the server message when no known field error was reported
					boolean show_generic = true;
					// Field errors are checked one by one, so several recognised keys show several
					// toasts. The generic server message appears only when no key matched.
					for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) error.getErrors().entrySet()) {
						if ("tag_too_short_min_x".equals(entry.getKey())) {
							
							hideModalProgressDialog();
							try {
								// A value that cannot be parsed keeps the previous limit. A value
								// of "3" sets the limit to 3, so the local check on the next
								// submit rejects a tag such as "ab".
								tagMinLength = Integer.parseInt(entry.getValue());
							} catch (NumberFormatException nfe) {}
							show_generic = false;
							showToast(R.string.new_thread_tag_too_short);

						} else if ("tag_too_long_max_x".equals(entry.getKey())) {

							try {
								tagMaxLength = Integer.parseInt(entry.getValue());
							} catch (NumberFormatException nfe) {}
							show_generic = false;
							showToast(R.string.new_thread_tag_too_long);

						} else if ("tooshort".equals(entry.getKey())) {

							try {
								// Stores the server's minimum so the local body checks enforce it
								// on later submits.
								messageMinLength = Integer.parseInt(entry.getValue());
							} catch (NumberFormatException nfe) {}
							show_generic = false;
							showToast(R.string.new_thread_message_too_short);

						} else if ("toolong".equals(entry.getKey())  || "maxchars_exceeded_x_y".equals(entry.getKey())) {
							
							show_generic = false;
							// These keys carry a server-formatted message, which is shown as is.
							showToast(error.getUserMessage());

						} else if ("nosubject".equals(entry.getKey())) {

							show_generic = false;
							showToast(R.string.new_thread_subject_missing);

						} else if ("number_tags_add_exceeded_x".equals(entry.getKey())) {

							show_generic = false;
							showToast(R.string.new_thread_tags_too_many);

						} else if ("tag_x_not_be_common_words".equals(entry.getKey())) {

							show_generic = false;
							showToast(R.string.new_thread_tag_common);

						} else if ("please_enter_message_x_chars".equals(entry.getKey())) {

							show_generic = false;
							showToast(R.string.new_thread_message_too_short);

						}
					}

					if (show_generic) {
						showToast(error.getUserMessage());
					}
					
				}
			}

			@Override
			public void onServerRequestSuccess(Object result) {
				// Resets the confirmation flag so the next new thread without a country asks
				// again.
				showDialog =0;
				DecodeBitmapUtil.deleteAttachmentsList(insertImages);
				// Static flags read by other screens to reload their data.
				Constance.NEED_TO_REFRESH = true;
				attachments.clear();
				Constance.COMMENT_SUCCESS = true;
				if(waitingDialog!= null && waitingDialog.isShowing()){
					waitingDialog.dismiss();
				}
				// A PostThreadInfo result opens the post list through a stub Thread that holds
				// only the new id and the typed subject, with no forum.
				if (result instanceof PostThreadInfo) {
					int threadid = ((PostThreadInfo) result).getThreadid();
					Thread t = new Thread();
					t.setThreadid(""+((PostThreadInfo) result).getThreadid());
					t.setThreadtitle(editorSubject.getText().toString());
					NavigationActivityHelper.startForumsPostList(
							ForumPublishFormActivity.this, 
							t,
							(Forum) null,
							""+threadid);
				}
				SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(), "threadListDirty", true);
            	SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(), "postListDirty", true);
				// Only the edit action reports RESULT_OK to the caller; new-thread and reply
				// actions simply finish after their toast.
				if ("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST".equals(action)) {

					ShowToastUtil.showToast(R.string.edit_post_success, new Runnable() {
						@Override
						public void run() {
							setResult(RESULT_OK);
							finish();
						}
					});

				} else if ("com.transsion.tecnospot.activity.PublishFormActivity.NEW_THREAD".equals(action)) {

					ShowToastUtil.showToast(R.string.new_thread_success, new Runnable() {
						@Override
						public void run() {
							finish();
						}
					});
					
				} else if ("com.vbulletin.activity.PublishFormActivity.REPLY_THREAD".equals(action)) {

					ShowToastUtil.showToast(R.string.reply_thread_success, new Runnable(){
						@Override
						public void run() {
							finish();
						}
					});
				} else {
					
					if (result instanceof Post) {
					}

					// Any other action finishes at once without a toast.
					finish();
				}
			}
		};
		
		// The trimmed text is used for every length check and is what gets sent.
		String newTitle = editorSubject.getText().toString().trim();
		String newBody = editorBody.getText().toString().trim();
		
		if ("com.transsion.tecnospot.activity.PublishFormActivity.NEW_THREAD".equals(action)) {

			// Requires parentForum, which onCreate sets or a forum spinner change replaces.
			String forumid = parentForum.getForumid();

			String tags = editorTags.getText().toString();
			
			boolean invalid_tags = false;
			// A tag that is too short or too long is only flagged here and the loop stops. The
			// flag blocks sending below, but the checks in between can still show their own
			// toasts.
			for (String tag : tags.split(",")) {
				if (tag.trim().length() < tagMinLength) {
					invalid_tags = true;
					ShowToastUtil.showToast(R.string.new_thread_tag_too_short);
					break;
				}
				if (tag.trim().length() > tagMaxLength) {
					invalid_tags = true;
					ShowToastUtil.showToast(R.string.new_thread_tag_too_long);
					break;
				}
			}
			
			// Inside this branch the action is always NEW_THREAD, so only the length bounds
			// decide. A title needs between 10 and threadTitleMaxChars characters; with a maximum
			// of 80, a 9-character title is rejected.
			if ((action.equals("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST") || action.equals("com.transsion.tecnospot.activity.PublishFormActivity.NEW_THREAD")) && 
					(newTitle.length() > threadTitleMaxChars || newTitle.length() < 10)) {
				
			    showToast(getString(R.string.publish_invalid_title));
			    	return;
			}
			
			if (newBody.length() < messageMinLength) {
				ShowToastUtil.showToast(R.string.new_thread_message_too_short);
				return;
			}
			
			// String.split drops trailing empty parts, so "a,b," counts as 2 tags and an empty
			// field counts as 1.
			if (tags.split(",").length > tagsMax) {
				ShowToastUtil.showToast(R.string.new_thread_tags_too_many);
				return;
			}
			
			// Applies only when the server returned a positive minimum.
			if (threadPostMinChars > 0) {
				if (newBody.length() < threadPostMinChars) {
					ShowToastUtil.showToast(R.string.forum_post_content_less_than_min);
					return;
				}
			}
			
			if (!invalid_tags) {
				
				 // Built before the country check so the confirmation dialog's continue handler
				 // can send the same request.
				 request = ServicesManager.getServerRequestBuilder()
						 	.buildNewThreadCompleteServerRequest(
						 			listener,
									forumid,
									countryid,
									ForumPasswordHelper.Passwords.get(forumID),
									newBody,
									newTitle,
									prefixID,
									tags,
									attachments,
									insertImages,
									Constance.DEVICE_NAME);
				 	// No country selected: ask for confirmation once before posting
				 	if("0".equals(countryid) && showDialog ==0){
				 		// The first submit without a country only shows the dialog and returns.
				 		// Continue sends the request. Cancel has no handler, but the flag stays 1,
				 		// so the next submit sends without asking.
				 		showDialog =1;
				 		final CustomDialog cd = new CustomDialog(this);
				 		cd.ShowConfirmDialog(getString(R.string.post_forum_confirm_tip),getString(R.string.post_forum_confirm_continue),getString(R.string.dialog_cancel_button_text), new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								cd.dismiss();
								waitingDialog.ShowWaitingDialogNoSoftKey(R.string.loading);
				            	request.asyncExecute();
							}
						}, null);
				 		return;
				 	}
					waitingDialog.ShowWaitingDialogNoSoftKey(R.string.loading);
	            	request.asyncExecute();
			}
			
		} else {
			
			// Reply, quote and edit branch: the title limit comes from setPostCharsLimits.
			if (newTitle.length() > postTitleMaxChars) {
				ShowToastUtil.showToast(R.string.forum_post_title_exceeds_max);
				return;
			}
			
			if (newBody.length() < messageMinLength) {
				ShowToastUtil.showToast(R.string.new_thread_message_too_short);
				return;
			}
			
			// Quoted text does not count towards the minimum post length
			String truncatedBody;
			if ("com.transsion.tecnospot.activity.PublishFormActivity.QUOTE_POST".equals(action)) {
				// Strips quoted blocks in upper or lower case so quoted text does not count toward
				// the minimum. Without DOTALL, "." stops at line breaks, so only quotes on a
				// single line are removed. The match is greedy, so it runs to the last closing tag
				// on that line. For example, "[quote]hi[/quote] ok" becomes " ok", which has
				// length 3.
				truncatedBody = newBody.replaceAll("\\[QUOTE\\].*\\[\\/QUOTE\\]", "").replaceAll("\\[quote\\].*\\[\\/quote\\]", "");
			} else {
				truncatedBody = newBody;
			}
			
			if (postPostMinChars > 0) {
				if (truncatedBody.length() < postPostMinChars) {
					ShowToastUtil.showToast(R.string.new_thread_message_too_short);
					return;
				}
				// The removed quoted text is the length difference; more than 10000 characters of
				// it is rejected, and this is checked only when postPostMinChars is positive.
				if (newBody.length() - truncatedBody.length() > 10000) {
					ShowToastUtil.showToast(R.string.new_thread_message_too_long);
					return;
				}
			}
			waitingDialog.ShowWaitingDialogNoSoftKey(R.string.loading);
			// The user id is passed only to the edit request.
			String userid = ServicesManager.getAuthenticator().getUserId();
			// Replies and quotes both post a new reply to originalThread and keep its current
			// subscription state.
			if ("com.vbulletin.activity.PublishFormActivity.REPLY_THREAD".equals(action) || "com.transsion.tecnospot.activity.PublishFormActivity.QUOTE_POST".equals(action)) {
				request = ServicesManager.getServerRequestBuilder().buildNewReplyCompleteServerRequest(
						listener, 
						originalThread.getThreadid(), 
						ForumPasswordHelper.Passwords.get(forumID),
						newBody,
						newTitle,
						originalThread.isSubscribed(),	
						attachments,
						insertImages,
						Constance.DEVICE_NAME);
				waitingDialog.ShowWaitingDialogNoSoftKey(R.string.loading);
            	request.asyncExecute();
			} else if ("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST".equals(action)) {
				// Edits target the original post id and send the current prefixID with the new
				// title and body.
				request = ServicesManager.getServerRequestBuilder().buildEditPostCompleteServerRequest(
						userid,
						null,
						originalPost.getPostid(),
						newTitle,
						prefixID,
						newBody,
						ForumPasswordHelper.Passwords.get(forumID),
						attachments,
						insertImages,
						listener, 
						Constance.DEVICE_NAME);
				
				request.asyncExecute();
			}
			
		}
		
	}
	/**
	 * Reads the action once into the field, registers this activity for both dropdown changes and
	 * configures the form for the action. New-thread intents must carry the forum extra, and
	 * reply, quote and edit intents must carry the thread extra, because these are dereferenced
	 * directly.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		action = intent.getAction();
		String pass= null;
		// The forum password extra is read only when non-empty; otherwise forumID stays null.
		if(!StringUtils.isEmpty(intent.getStringExtra("com.transsion.tecnospot.activity.PublishFormActivity.forumpass"))){
			
			 pass = intent.getStringExtra("com.transsion.tecnospot.activity.PublishFormActivity.forumpass");
		}
		waitingDialog=new CustomDialog(this);
		// The position of a country in this stored list becomes its id in onDataChange.
		mCountryList = SharedPreferencesHelper.loadArray(this, "country");
		mCountryDropDownListView.setOnDataChangeListener(this);
		mForumDropDownListView.setOnDataChangeListener(this);
		forumID = pass;
		if ("com.transsion.tecnospot.activity.PublishFormActivity.NEW_THREAD".equals(action)) {
			Forum f = (Forum) intent.getSerializableExtra("com.transsion.tecnospot.activity.INTENT_EXTRA.forum");
			mForumDropDownListView.setItemsData(f.getTitle());
			setParentForum(f);
		} else if ("com.vbulletin.activity.PublishFormActivity.REPLY_THREAD".equals(action)) {
			editorTags.setVisibility(View.GONE);
			setThread((Thread) getIntent().getSerializableExtra("com.transsion.tecnospot.activity.PublishFormActivity.thread"));
			setPostCharsLimits();
			editorSubject.setVisibility(View.GONE);
			// Replies hide the subject, tags and spinners, so only the body is edited.
			findViewById(R.id.spinner_content).setVisibility(View.GONE);
		} else if ("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST".equals(action) || "com.transsion.tecnospot.activity.PublishFormActivity.QUOTE_POST".equals(action)) {
			editorTags.setVisibility(View.GONE);
			editorSubject.setVisibility(View.GONE);
			findViewById(R.id.spinner_content).setVisibility(View.GONE);
			setThread((Thread) getIntent().getSerializableExtra("com.transsion.tecnospot.activity.PublishFormActivity.thread"));
			setPost((Post) getIntent().getSerializableExtra("com.transsion.tecnospot.activity.PublishFormActivity.post"));
			setPostCharsLimits();
		}
	}
	/**
	 * Hides the tag editor, then picks a reaction by error code; the code must be non-null because
	 * the first comparisons call equals on it.
	 */
	protected void onError(AppError error) {
		editorTags.setVisibility(View.GONE);
		
		if (error.getCode().equals(ErrorCodes.INVALIDID_ERROR_CODE)
				|| error.getCode().equals(ErrorCodes.NOPERMISSION_LOGGEDIN_ERROR_CODE)
				|| error.getCode().equals(ErrorCodes.NOPERMISSION_LOGGEDOUT_ERROR_CODE)
				|| "threadclosed".equals(error.getCode())
				|| error.getCode().equals(ErrorCodes.FORUMCLOSED_ERROR_CODE)
				) {
			
			String text;
			// Permission and closed errors get an action-specific message and finish the activity
			// once the toast is done.
			if ("com.transsion.tecnospot.activity.PublishFormActivity.NEW_THREAD".equals(action)) {
				text = getString(R.string.forums_no_permission_create_thread);
			} else if ("com.vbulletin.activity.PublishFormActivity.REPLY_THREAD".equals(action)) {
				text = getString(R.string.forums_no_permission_reply_thread);
			} else if ("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST".equals(action)) {
				text = getString(R.string.forums_no_permission_edit_post);
			} else {
				text = getString(R.string.forums_no_permission_generic);
			}
			
			showToast(text, new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
			
		} else if ("prefixes_not_supported_on_android".equals(error.getCode())) {

			// An unsupported-prefix error also closes the form after its toast.
			showToast(getString(R.string.prefixes_not_supported), new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
	
		} else {
			showToast(error.getUserMessage());
		}
	}
	
	/**
	 * Stores the entered password under forumID and reruns the limit lookup for the current action
	 * so it uses that password. The list screens are flagged dirty before the lookup runs.
	 */
	protected void resubmitWithPassword(String pass) {


		SharedPreferencesHelper.setPreference(this.getApplicationContext(),
				"postListDirty", true);

		SharedPreferencesHelper.setPreference(this.getApplicationContext(),
				"threadListDirty", true);
		
		ForumPasswordHelper.Passwords.put(forumID, pass);
		Intent intent = getIntent();
		action = intent.getAction();
		if ("com.transsion.tecnospot.activity.PublishFormActivity.NEW_THREAD".equals(action)) {
			setParentForum((Forum) intent.getSerializableExtra("com.transsion.tecnospot.activity.INTENT_EXTRA.forum"));
		} else if ("com.vbulletin.activity.PublishFormActivity.REPLY_THREAD".equals(action)) {
			editorTags.setVisibility(View.GONE);
			setThread((Thread) intent.getSerializableExtra("com.transsion.tecnospot.activity.PublishFormActivity.thread"));
			setPostCharsLimits();
			// Hides the change button for replies, which it does not apply to.
			findViewById(R.id.publish_button_change).setVisibility(View.GONE);
		} else if ("com.transsion.tecnospot.activity.PublishFormActivity.EDIT_POST".equals(action) || "com.transsion.tecnospot.activity.PublishFormActivity.QUOTE_POST".equals(action)) {
			editorTags.setVisibility(View.GONE);
			setThread((Thread) intent.getSerializableExtra("com.transsion.tecnospot.activity.PublishFormActivity.thread"));
			setPost((Post) intent.getSerializableExtra("com.transsion.tecnospot.activity.PublishFormActivity.post"));
			setPostCharsLimits();
			findViewById(R.id.publish_button_change).setVisibility(View.GONE);
		}

}

	/**
	 * Applies a dropdown selection: for the forum spinner it finds the stored forum whose title
	 * equals the selected value, and for the country spinner it finds the index of the selected
	 * name.
	 */
	@Override
	public void onDataChange(View v, Object o) {
		
		switch (v.getId()) {
		case R.id.forums_spinner:
			
			List<Forum> array = SharedPreferencesHelper.getListPreference(this, "forums");
			// If several forums share a title, the last match wins; with no match parentForum is
			// left unchanged.
			for (Forum forum : array) {
				if (o.equals(forum.getTitle())) {
					parentForum = forum;
				}
			}
			break;
			
		case R.id.country_spinner:
			
			for (int i=0;i<mCountryList.size();i++) {
				if(o.equals(mCountryList.get(i))){
					// With a list of A, B, C and a selection of "C", countryid becomes "2"; with
					// no match the previous id stays.
					countryid = "" +i;
				}
			}
			break;
		}
	}
	
	/**
	 * Dismisses the waiting dialog if it is still showing so it is not left attached to the
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
			waitingDialog = null;
		}
	}
	
}
