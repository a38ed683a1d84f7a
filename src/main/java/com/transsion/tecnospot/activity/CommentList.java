package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.ResponseWithComments;
import com.transsion.tecnospot.model.helper.CommentsListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.view.CommentListAdapter;
import com.transsion.tecnospot.view.PaginableListAdapter;
import com.transsion.tecnospot.view.PaginableListView;

/**
 * The CommentList activity that shows a list of comments for a blog, Blog Comment etc.
 * 
 *
 */
public abstract class CommentList extends BaseListActivity implements View.OnClickListener{

	public static final String LIST_COMMENTS_ACTION = "LIST_COMMENTS_ACTION";
	public static final String NEW_COMMENT_ACTION = "NEW_COMMENT_ACTION";
	public static final String INTENT_RESPONSE_DATA = "INTENT_RESPONSE_DATA";
	
	
	private static final String TAG = "CommentList";
	
	// The response
	protected ResponseWithComments response;
	private TextView noDataText;
	private ImageView newButton;
	
	// The server request 
	private PaginableServerRequest serverRequest;
	
	// The server request listener
	private IServerRequest.ServerRequestListener serverRequestListener;
	private DownloadImageListener avatarDownloadImageListener;
	
	// The list adapter 
	private CommentListAdapter listAdapter;
	private PaginableListAdapter paginableListAdapter;
	
	
	/**
	 * Method to be implemented by subclasses to create the server request
	 * 
	 * @return
	 * 		 The paginable ServerRequest of the comments
	 */
	protected abstract PaginableServerRequest getServerRequest(IServerRequest.ServerRequestListener serverRequestListener2, ResponseWithComments response2);

	/**
	 * Creates the ServerRequestListener for the particular ServerRequest
	 */
	private IServerRequest.ServerRequestListener createServerRequestListener() {
		return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {

			@Override
			public void onServerRequestError(AppError e) {
					showDialog(e);
			}

			@Override
			public void onServerRequestSuccess(PaginableServerResponse responseContent) {
				onDataChanged((ResponseWithComments)responseContent.getResponseContent());
				// Button visibility is recomputed after every successful page load, so a logout
				// takes effect on the next response.
				if (canComment() && ServicesManager.getAuthenticator().isUserLogged())
				{
					newButton.setVisibility(View.VISIBLE);
					newButton.setEnabled(true);
					
					// Call onNewComment method in action is 'New Comment'
					if (NEW_COMMENT_ACTION.equals(getIntent().getAction()) ) 
					{
						// The action is rewritten before onNewComment so the new-comment flow runs
						// only once, not again on later page loads or refreshes.
						getIntent().setAction(LIST_COMMENTS_ACTION);
						onNewComment((ResponseWithComments)responseContent.getResponseContent());
					}
					
				} else {
					newButton.setVisibility(View.GONE);
				}
				
			}

			@Override
			public void onServerRequestCanceled() {
				
			}

		};
	}

	protected abstract void onNewComment(ResponseWithComments data);

	/**
	 * 
	 * Gets the comments response passed in the intent
	 * 
	 * @return
	 * 		The ResponseWithComments object contained in the intent extra with the key INTENT_RESPONSE_DATA 
	 * 
	 */
	private ResponseWithComments getDataFromIntent() {
		Intent intent = getIntent();
		
		ResponseWithComments databeanExtra =  (ResponseWithComments) intent.getSerializableExtra(INTENT_RESPONSE_DATA);
		return  databeanExtra;
	}

	/**
	 * Called when the new content has been downloaded
	 * 
	 * @param aResponse
	 */
	private void onDataChanged(ResponseWithComments aResponse) {
		// The field is replaced even with null. The no-data text is then left as it was.
		this.response = aResponse;
		if (response !=null)
		{
			if (!this.response.hasComments())
			{
				noDataText.setText(R.string.blogs_no_comments_tag);
				noDataText.setVisibility(View.VISIBLE);
			} else
			{
				noDataText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == newButton)
		{
			// This passes the response last given to onDataChanged, which may be the one from the
			// intent if no request has succeeded yet.
			onNewComment(response);
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paginable_list_with_button);
		
		TextView textView = findViewById(R.id.title_text);
		textView.setText(R.string.comments_title_text);
		
		noDataText = findViewById( R.id.no_data_view);
		newButton = findViewById( R.id.topbar_button);
		newButton.setOnClickListener(this);
		// The button stays disabled and hidden until a successful response shows it.
		newButton.setEnabled(false);
		newButton.setVisibility(View.GONE);
	
		// Get the ResponseWithComments object from the intent
		response = getDataFromIntent();
		
		// Without the extra nothing is set up. paginableListAdapter then stays null, and
		// refreshData requires it.
		if (response != null) {
			// Put all the data and listeners in the views and adapters
			onDataChanged(response);
			
			// Create the server request
			serverRequestListener = createServerRequestListener();
			serverRequest = getServerRequest(serverRequestListener, response);
			
			// Create the adapters
			avatarDownloadImageListener = new ImageViewDownloadImageListener(R.drawable.default_logged_user_avatar,R.drawable.loading);
			listAdapter = new CommentListAdapter(this, avatarDownloadImageListener);
			
			// This adapter drives paging: it issues serverRequest, extracts items with
			// CommentsListExtractor and reports results through serverRequestListener.
			paginableListAdapter = new PaginableListAdapter(this, 
					(PaginableListView) findViewById(R.id.list_paginble), 
					listAdapter, serverRequest, new CommentsListExtractor(), serverRequestListener);
			
			getListView().setAdapter(paginableListAdapter);
			
			// Ask for the list data
			refreshData();
		}
	}

	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// When the commentListDirty preference is true the list reloads, and the flag is cleared
		// afterwards so the reload happens once.
		if (paginableListAdapter != null && SharedPreferencesHelper.getBooleanPreference(getApplicationContext(), "commentListDirty", false)) {
			refreshData();
			SharedPreferencesHelper.setPreference(getApplicationContext(), "commentListDirty", false);
		}
	}

	private void refreshData() {
		paginableListAdapter.refresh();
	}

	/**
	 * Override on subclasses if they do not support new comments
	 * @return
	 */
	protected boolean canComment (){
		return true;
	}
	
	
}
