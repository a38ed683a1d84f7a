/*
 * An array adapter of ActivityItem whose every row is built by one shared ActivityItemViewAdapter,
 * which gets the Activity itself.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.ActivityItem;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends UpdatableArrayAdapter {

  private ActivityItemViewAdapter viewAdapter;

  
  public ActivityListAdapter(Activity activity, DownloadImageListener avatarDownloadImageListener) {

    this(activity,avatarDownloadImageListener, new ArrayList());
    
  }
  
  public ActivityListAdapter(Activity activity, 
      DownloadImageListener avatarDownloadImageListener,List list) {
    // The base adapter gets the application context, while the view adapter gets the Activity to
    // use for resources and navigation.
    super(activity.getApplicationContext(), R.id.title_text,list);

    this.viewAdapter = new ActivityItemViewAdapter(activity, avatarDownloadImageListener);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Every item must be an ActivityItem, or the cast throws ClassCastException.
    ActivityItem activityItem = (ActivityItem)getItem(position);
    return (viewAdapter.getView(activityItem, convertView, parent));
  }
}
