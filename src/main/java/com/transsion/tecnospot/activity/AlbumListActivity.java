/*
 * Lists a user's albums in a paginated list view. onCreate builds an album-user request for the
 * user id from the intent and wraps an AlbumListAdapter in a PaginableListAdapter, together with
 * the request, an AlbumInfoListExtractor and the shared listener, then refreshes it. The embedded
 * action hides the title bar and keeps the add button hidden. A response that allows new albums
 * shows the add button, which opens NewAlbumFormActivity. onResume reloads when the albumListDirty
 * preference, which AlbumActivity sets after an upload, is true.
 */
package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.AlbumUserResponse;
import com.transsion.tecnospot.model.helper.AlbumInfoListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest.ServerRequestListener;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.view.AlbumListAdapter;
import com.transsion.tecnospot.view.PaginableListAdapter;
import com.transsion.tecnospot.view.PaginableListView;

public class AlbumListActivity extends BaseListActivity {
	private static final String TAG = AlbumListActivity.class.getName();

	/**
	 * Intent action for showing the list inside another screen: the title bar is hidden and the
	 * add button is never shown.
	 */
	public static final String INTENT_ACTION_EMBEDDED = "INTENT_ACTION_EMBEDDED";

	/**
	 * The initial -1 is replaced in onCreate by the intent extra, which defaults to 0.
	 */
	private int userId = -1;

	private PaginableServerRequest albumsRequest;
	private AlbumListAdapter albumListAdapter;
	private DownloadImageListener albumDownloadImageListener;
	private PaginableListAdapter paginableListAdapter;

	private ServerRequestListener createMemberServerRequestListener() {
		return new ServerRequestListener() {
			public void onServerRequestSuccess(final Object result) {

				Intent intent = getIntent();
				// Shows the add button only outside embedded mode and when the response allows a
				// new album; later responses never hide it again.
				if (!INTENT_ACTION_EMBEDDED.equals(intent.getAction()) && (((AlbumUserResponse) ((PaginableServerResponse) result).getResponseContent()).canMakeNewAlbum())) {
					// There is no "add" button in the topbar while embedded
					View v = findViewById(R.id.topbar_button);
					v.setVisibility(View.VISIBLE);
				}
			}

			public void onServerRequestError(AppError error) {
				showDialog(error);
			}

			public void onServerRequestCanceled() {
			}
		};
	}

	public void onClickTopBarButton(View v) {
		NavigationActivityHelper.startActivity(this, NewAlbumFormActivity.class);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albums_list);

		// Setup the top bar
		ImageView topbar_button = findViewById(R.id.topbar_button);
		// Hidden until a response allows a new album.
		topbar_button.setVisibility(View.GONE);

		ServerRequestListener listener = createMemberServerRequestListener();

		// There may be intents to load a specific user's list
		Intent intent = getIntent();
		if (INTENT_ACTION_EMBEDDED.equals(intent.getAction())) {
			findViewById(R.id.title_bar).setVisibility(View.GONE);
		}
		// A missing userid extra gives 0, which is passed unchanged to the request builder.
		userId = intent.getIntExtra("com.transsion.tecnospot.INTENT_EXTRA.userid", 0);

		albumsRequest = ServicesManager.getServerRequestBuilder().buildAlbumUserServerRequest(userId, listener);
		albumDownloadImageListener = new ImageViewDownloadImageListener(R.drawable.default_avatar, R.drawable.loading);

		albumListAdapter = new AlbumListAdapter(this, albumDownloadImageListener);
		// The paginable adapter, not albumListAdapter, is the one set on the list view.
		paginableListAdapter = new PaginableListAdapter(this, (PaginableListView) findViewById(R.id.list_paginble), albumListAdapter, albumsRequest, new AlbumInfoListExtractor(), listener);
		getListView().setAdapter(paginableListAdapter);
		paginableListAdapter.refresh();
	}

	protected void onResume() {
		super.onResume();

		// The default of true means a missing preference also triggers a reload, so the first
		// onResume after onCreate refreshes again unless the flag was already cleared; the flag is
		// cleared here after each reload.
		if (SharedPreferencesHelper.getBooleanPreference(getApplicationContext(), "albumListDirty", true)) {
			paginableListAdapter.refresh();
			SharedPreferencesHelper.setPreference(getApplicationContext(), "albumListDirty", false);
		}
	};

	/**
	 * Overridden with an empty body, so this screen does nothing here.
	 */
	protected void setTranslucentStatus() {
	}

}
