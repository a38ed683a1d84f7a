/*
 * An array adapter of AlbumInfo that hands every row to one shared AlbumViewAdapter built from the
 * Activity and the avatar image listener.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends UpdatableArrayAdapter {

  private AlbumViewAdapter albumViewAdapter;

  
  public AlbumListAdapter(Activity activity, DownloadImageListener avatarDownloadImageListener) {

    this(activity,avatarDownloadImageListener, new ArrayList());
    
  }
  
  public AlbumListAdapter(Activity activity, 
      DownloadImageListener avatarDownloadImageListener,List list) {
    // The base adapter gets the application context, while the row adapter keeps the Activity.
    super(activity.getApplicationContext(), R.id.title_text,list);

    this.albumViewAdapter = new AlbumViewAdapter(activity, avatarDownloadImageListener);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Every item must be an AlbumInfo, or the cast throws ClassCastException.
    AlbumInfo albumActivity = (AlbumInfo)getItem(position);
    return (albumViewAdapter.getView(albumActivity, convertView, parent));
  }
}
