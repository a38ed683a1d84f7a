/*
 * Builds the app's pop-up dialogs on a single Dialog instance. Each Show method swaps in its own
 * layout with setContentView, fills whichever title, message and button views it was given, and
 * calls show(). Resource-id overloads resolve their strings and delegate to the String overloads.
 * The constructor installs the download layout with its progress bar, and setProgress and the
 * String ShowDownLoadDialog both work on whatever layout is current. A button given text but no
 * listener falls back to a handler that dismisses the dialog.
 */
package com.transsion.tecnospot.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velsatec.misdk.app.Constants;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.CreditMedalRulesAdapter;

import java.util.List;

/**
 * Customized Dialog
 * 
 */

public class CustomDialog extends Dialog {

	/**
	 * Progress bar found in the download layout at construction. It keeps pointing at that view
	 * even after another Show method sets a different layout.
	 */
	private TSDownloadProgress mTSProgress;
	/**
	 * Context given at construction, used to resolve most resource ids. The confirm overloads read
	 * some or all of their strings from MyApp's global context instead.
	 */
	private Context mContext;

	public CustomDialog(Context context) {
		// R.style.dialog supplies the window theme. The download layout is installed right away,
		// so mTSProgress exists before any Show call.
		super(context, R.style.dialog);
		mContext = context;
		setContentView(R.layout.dialog_common_download);
		mTSProgress = findViewById(R.id.popup_progress);
	}

	public void setProgress(int progress) {
		mTSProgress.setProgress(progress);
	}
	
	/**
	 * Shows a rules dialog: a title from titleID, optional icon text, name and value, and a list
	 * drawn by CreditMedalRulesAdapter with the given type. Strings are resolved through mContext,
	 * while the list adapter gets the context argument. An empty string leaves its view untouched.
	 */
	public void ShowUserRulesDialog(Context context, int titleID, String iconText, String imgName, String imgNum, List list, int type){
		setContentView(R.layout.user_rules_dialog);
		TextView titleText = null;
		ListView listView = null;
		// getString does not return null, so the title is skipped only when the resource string
		// itself is empty.
		String title_text = mContext.getResources().getString(titleID);
		if (!TextUtils.isEmpty(title_text)){
			titleText = findViewById(R.id.title_text);
			titleText.setText(title_text);
		}
		
		if(!TextUtils.isEmpty(iconText)){
			TextView iconTextView = findViewById(R.id.item_img);
			iconTextView.setVisibility(View.VISIBLE);
			iconTextView.setText(iconText);
		}
		
		if(!TextUtils.isEmpty(imgName)){
			TextView imgNameText = findViewById(R.id.item_name);
			imgNameText.setText(imgName);
		}
				
		if(!TextUtils.isEmpty(imgNum)){
			TextView imgNumText = findViewById(R.id.item_value);
			imgNumText.setText(imgNum);
		}
		
		// A null or empty list leaves the ListView without an adapter.
		if(list != null && list.size() > 0){
			listView = findViewById(R.id.user_rules_listview);
			CreditMedalRulesAdapter adapter = new CreditMedalRulesAdapter(context, list, type);
			listView.setAdapter(adapter);
		}
		
		// The OK button only dismisses the dialog; callers get no hook for it.
		Button ok_btn = findViewById(R.id.pop_ok_btn);
		ok_btn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				dismiss();
			}
		});
		show();
		
	}

	/**
	 * Show pop dialog for album add picture
	 */
	public void ShowUpLoadPhotoDialog(String content,
			String fromCameraText,
			View.OnClickListener fromCameraListener,
			String fromLibraryText, 
			View.OnClickListener fromLibraryListener) {
		// Shows the photo source picker. A null content hides the prompt entirely rather than
		// showing an empty line.
		setContentView(R.layout.album_new_photo_dialog);
		TextView titleContent = findViewById(R.id.popup_content);
		if(content != null){
			titleContent.setText(content);
			titleContent.setGravity(Gravity.CENTER);			
		}else{
			titleContent.setVisibility(View.GONE);
		}
		
		// camera
		Button fromCameraBtn = findViewById(R.id.from_camera_button);
		// A null label leaves the button as the layout defines it, with no listener set. A label
		// without a listener gets a plain dismiss.
		if(fromCameraText != null){
			fromCameraBtn.setText(fromCameraText);
			if(fromCameraListener != null){
				fromCameraBtn.setOnClickListener(fromCameraListener);
			}else{
				fromCameraBtn.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dismiss();
					}

				});
			}
		}
		// library
		Button fromLibraryBtn = findViewById(R.id.from_library_button);
		// Follows the same rule as the camera button.
		if(fromLibraryText != null){
			fromLibraryBtn.setText(fromLibraryText);
			if(fromLibraryListener != null){
				fromLibraryBtn.setOnClickListener(fromLibraryListener);
			}else{
				fromLibraryBtn.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dismiss();
					}

				});
			}
		}
		
		show();
	}
	
	/**
	 * Common download pop dialog
	 * 
	 * @param TitleText
	 * @param CancalText
	 * @param mListener
	 */
	public void ShowDownLoadDialog(int TitleText, int CancalText,
			View.OnClickListener mListener) {
		// Resolves both ids through the constructor's context before delegating.
		String title_text = mContext.getResources().getString(TitleText);
		String cancal_text = mContext.getResources().getString(CancalText);
		ShowDownLoadDialog(title_text, cancal_text, mListener);
	}
	
	/**
	 * Common download pop dialog
	 * 
	 * @param TitleText
	 * @param CancalText
	 * @param listener
	 */
	public void ShowDownLoadDialog(String TitleText, String CancalText,
			View.OnClickListener listener) {
		// This method has no setContentView, so it fills whatever layout is current. That is the
		// constructor's download layout only until another Show method replaces it on this
		// instance.
		if (!TextUtils.isEmpty(TitleText)) {
			TextView mPopTitleText = findViewById(R.id.popup_title);
			mPopTitleText.setText(TitleText);
		}
		Button mCancelBtn = findViewById(R.id.popup_cancel);
		if(CancalText != null){
			mCancelBtn.setText(CancalText);
			if(listener != null){
				mCancelBtn.setOnClickListener(listener);
			}else{
				// Unlike the other default handlers, this one also sets the static Constants.is to
				// true before dismissing.
				mCancelBtn.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
						Constants.is = true;
						dismiss();
					}
				});
			}
		}
		show();
	}

	/**
	 * Birthday tips
	 * 
	 * @param mListener
	 */
	public void ShowBirthDayDialog(View.OnClickListener mListener) {
		// The listener is attached as given, with no dismiss fallback. A null listener leaves the
		// button without an action.
		setContentView(R.layout.birthday_dialog_layout);
		ImageButton okButton = findViewById(R.id.popup_ok);
		okButton.setOnClickListener(mListener);
		show();
	}

	/**
	 * The layout parameter is used as a string resource id for the message body. All three ids are
	 * resolved through MyApp's global context.
	 */
	public void ShowConfirmDialog(int layout,  int OKText, int CancalText,
			View.OnClickListener okListener, View.OnClickListener cancelListener){
		String content_text_str = MyApp.getGlobalContext().getResources()
				.getString(layout);
		String OK_text = MyApp.getGlobalContext().getResources()
				.getString(OKText);
		String cancal_text = MyApp.getGlobalContext().getResources()
				.getString(CancalText);
		ShowConfirmDialog(content_text_str, OK_text, cancal_text,
				okListener, cancelListener);
	}
	/**
	 * Confirm pop dialog
	 * 
	 * @param confirmText
	 * @param cancelText
	 * @param listener
	 */
	public void ShowConfirmDialog(int confirmText,
			int cancelText, View.OnClickListener listener) {
		String content_text_str = MyApp.getGlobalContext().getResources()
				.getString(confirmText);
		String cancal_text = mContext.getResources().getString(cancelText);
		// The empty OK text makes the full overload hide the OK button. The dialog therefore has a
		// single button, labelled cancelText and wired to listener.
		ShowConfirmDialog(content_text_str, "", cancal_text, null, listener);
	}

	/**
	 * Confirm pop dialog
	 * 
	 * @param confirmText
	 * @param okListener
	 * @param cancelListener
	 */
	public void ShowConfirmDialog(String confirmText, String okText,
			String cancelText, View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		setContentView(R.layout.custom_dialog_layout);

		// These checks use TextUtils.isEmpty, so both null and "" hide a button here.
		// ShowMessageDialog hides a button only on null.
		if (!TextUtils.isEmpty(confirmText)) {
			TextView mContentText = findViewById(R.id.popup_content);
			mContentText.setText(confirmText);
		}
		Button mOkBtn = findViewById(R.id.popup_ok);
		if (!TextUtils.isEmpty(okText)) {
			mOkBtn.setText(okText);
			if (okListener != null) {
				mOkBtn.setOnClickListener(okListener);
			} else {
				mOkBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						dismiss();
					}
				});
			}
		} else {
			mOkBtn.setVisibility(View.GONE);
		}
		Button mCancelBtn = findViewById(R.id.popup_cancel);
		if (!TextUtils.isEmpty(cancelText)) {
			mCancelBtn.setText(cancelText);
			if (cancelListener != null) {
				mCancelBtn.setOnClickListener(cancelListener);
			} else {
				mCancelBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						dismiss();
					}
				});
			}
		} else {
			mCancelBtn.setVisibility(View.GONE);
		}
		show();
	}

	/**
	 * getString does not return null, so this overload always shows both buttons. To hide one,
	 * call the String overload with null.
	 */
	public void ShowMessageDialog(int TitleText, int ContentText,  int OkText,
			View.OnClickListener mOkListener, int CancelText,  View.OnClickListener mCancelListener){
		String title_str = mContext.getResources()
				.getString(TitleText);
		String content_text_str = mContext.getResources()
				.getString(ContentText);
		String ok_text_str = mContext.getResources()
				.getString(OkText);
		String cancel_text_str = mContext.getResources()
				.getString(CancelText);
		ShowMessageDialog(title_str, content_text_str, ok_text_str,
				mOkListener, cancel_text_str, mCancelListener);
	}
	/**
	 * Message pop dialog
	 * 
	 * @param TitleText
	 * @param contentText
	 * @param OkText
	 * @param mOkListener
	 * @param CancelText
	 * @param mCancelListener
	 */
	public void ShowMessageDialog(String TitleText, String contentText,
			String OkText, View.OnClickListener mOkListener, String CancelText,
			View.OnClickListener mCancelListener) {
		setContentView(R.layout.dialog_common_layout);
		TextView mPopTitleText = findViewById(R.id.popup_title);
		if (!TextUtils.isEmpty(TitleText)) {
			mPopTitleText.setText(TitleText);
		} else {
			// INVISIBLE rather than GONE keeps the title's space in the layout when there is no
			// title.
			mPopTitleText.setVisibility(View.INVISIBLE);
		}
		if(!TextUtils.isEmpty(contentText)){
			TextView mPopContentText = findViewById(R.id.popup_content);
			mPopContentText.setText(contentText);
		}
		// Only a null label hides a button; an empty string still shows it. When both labels are
		// null, the whole button row is removed.
		if (OkText != null || CancelText != null) {
			Button mOkBtn = findViewById(R.id.popup_ok);
			Button mCancelBtn = findViewById(R.id.popup_cancel);
			// ok
			if (OkText != null) {
				mOkBtn.setText(OkText);
				if (mOkListener != null) {
					mOkBtn.setOnClickListener(mOkListener);
				} else {
					mOkBtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							dismiss();
						}
					});
				}
			} else {
				mOkBtn.setVisibility(View.GONE);
			}
			// cancel
			if (CancelText != null) {
				mCancelBtn.setText(CancelText);
				if (mCancelListener != null) {
					mCancelBtn.setOnClickListener(mCancelListener);
				} else {
					mCancelBtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							dismiss();
						}
					});
				}
			} else {
				mCancelBtn.setVisibility(View.GONE);
			}
		} else {
			LinearLayout mPopBtnLayout = findViewById(R.id.popup_btn_layout);
			mPopBtnLayout.setVisibility(View.GONE);
		}

		show();
	}

	/**
	 * Common waiting pop dialog
	 * 
	 * @param content_text_id
	 * @param ok_text_id
	 * @param okListener
	 * @param cancel_text_id
	 * @param cancelListener
	 */
	public void ShowWaitingDialog(int content_text_id, int ok_text_id,
			View.OnClickListener okListener, int cancel_text_id,
			View.OnClickListener cancelListener) {
		String content_text_str = mContext.getResources().getString(content_text_id);
		String ok_text_str = mContext.getResources().getString(ok_text_id);
		String cancel_text_str = mContext.getResources().getString(
				cancel_text_id);
		// Resolves all three ids through mContext before delegating.
		ShowWaitingDialog(content_text_str, ok_text_str, okListener,
				cancel_text_str, cancelListener);
	}

	/**
	 * Common waiting pop dialog
	 * 
	 * @param contentText
	 * @param OkText
	 * @param OkListener
	 * @param CancelText
	 * @param CancelListener
	 */
	public void ShowWaitingDialog(String contentText, String OkText,
			View.OnClickListener OkListener, String CancelText,
			View.OnClickListener CancelListener) {
		setContentView(R.layout.dialog_common_waiting);
		if (!TextUtils.isEmpty(contentText)) {
			TextView contenttextview = findViewById(R.id.popup_content);
			contenttextview.setText(contentText);
		}
		// Unlike ShowMessageDialog, a null label here does not hide its button. That button keeps
		// the layout's own visibility and gets no listener.
		if (OkText != null || CancelText != null) {
			Button mOkBtn = null;
			Button mCancelBtn = null;
			// ok
			if (OkText != null) {
				mOkBtn = findViewById(R.id.popup_ok);
				mOkBtn.setText(OkText);
				if (OkListener != null) {
					mOkBtn.setOnClickListener(OkListener);
				} else {
					mOkBtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							dismiss();
						}
					});
				}
			}
			// cancel
			if (CancelText != null) {
				mCancelBtn = findViewById(R.id.popup_cancel);
				mCancelBtn.setText(CancelText);
				if (CancelListener != null) {
					mCancelBtn.setOnClickListener(CancelListener);
				} else {
					mCancelBtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							dismiss();
						}
					});
				}
			}
		} else {
			LinearLayout mPopBtnLayout = findViewById(R.id.popup_btn_layout);
			mPopBtnLayout.setVisibility(View.GONE);
		}
		show();
	}

	/**
	 * Common waiting with no soft dialog
	 * 
	 * @param content_text_id
	 */
	public void ShowWaitingDialogNoSoftKey(int content_text_id) {
		String content_text_str = mContext.getResources().getString(
				content_text_id);
		ShowWaitingDialogNoSoftKey(content_text_str);
	}

	/**
	 * Common waiting with no soft dialog
	 * 
	 * @param contentText
	 */
	public void ShowWaitingDialogNoSoftKey(String contentText) {
		// Reuses the waiting layout without buttons. The content text is recoloured with
		// text_category, the button row is removed, and touches outside no longer cancel the
		// dialog. The back key is not blocked by this call.
		setContentView(R.layout.dialog_common_waiting);
		if (!TextUtils.isEmpty(contentText)) {
			TextView mContentText = findViewById(R.id.popup_content);
			mContentText.setTextColor(MyApp.getGlobalContext().getResources()
					.getColor(R.color.text_category));
			mContentText.setText(contentText);
		}
		LinearLayout mPopBtnLayout = findViewById(R.id.popup_btn_layout);
		mPopBtnLayout.setVisibility(View.GONE);
		setCanceledOnTouchOutside(false);
		show();
	}
}
