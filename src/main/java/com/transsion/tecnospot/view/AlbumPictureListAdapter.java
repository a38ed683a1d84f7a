/*
 * Loads every picture of an album by requesting the pages one after another. Pages start at 1 on
 * refresh, and each success calls processPage, which asks for the next page. When the last page
 * arrives, the combined list fills the adapter and is passed to the outer listener. Cancel and
 * error events go straight to the outer listener, which stops the chain.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.AlbumResponse;
import com.transsion.tecnospot.model.beans.Picture;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AlbumPictureListAdapter extends UpdatableArrayAdapter {

  private AlbumPictureViewAdapter albumViewAdapter;
  private PaginableServerRequest request;
  /**
   * Collects pictures across all pages of one load; refresh clears it before a new load.
   */
  private Vector pictures = new Vector();
  private IServerRequest.ServerRequestListener listener;
 
  
  public AlbumPictureListAdapter(Activity activity, 
      DownloadImageListener avatarDownloadImageListener,PaginableServerRequest p_request, IServerRequest.ServerRequestListener pm_listener) {

    this(activity,avatarDownloadImageListener, p_request, pm_listener, new ArrayList());
    
  }
  
  public AlbumPictureListAdapter(Activity activity, 
      DownloadImageListener avatarDownloadImageListener,PaginableServerRequest p_request, IServerRequest.ServerRequestListener pm_listener, List list) {
    super(activity.getApplicationContext(), R.id.title_text,list);
    this.request = p_request;
    this.listener = pm_listener;
    this.albumViewAdapter = new AlbumPictureViewAdapter(activity, avatarDownloadImageListener);
  }

  /**
   * Each page request gets a new wrapper. Only success is handled here, through processPage, so
   * the page chain continues; cancel and error are forwarded unchanged.
   */
  private IServerRequest.ServerRequestListener createServerRequestListener() {
    return (new IServerRequest.ServerRequestListener() {
      public void onServerRequestCanceled() {
        listener.onServerRequestCanceled();
      }

      public void onServerRequestError(AppError error) {
        listener.onServerRequestError(error);
      }

      public void onServerRequestSuccess(Object response) {
        processPage((PaginableServerResponse)response);
      }

    });
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Every item must be a Picture, or the cast throws ClassCastException.
    Picture activity = (Picture)getItem(position);
    return (albumViewAdapter.getView(activity, convertView, parent));
  }
  
  // collects the pictures of every page, then publishes them once the last page is reached
  protected void processPage(PaginableServerResponse result) {

    // Each page's content must be an AlbumResponse, or the cast throws.
    AlbumResponse activityStream = (AlbumResponse) result.getResponseContent();
    
    for(Picture item : (List<Picture>) activityStream.getPictures()) {
      pictures.add(item);
    }

    // The chain stops when the page number equals the total. For example, with 3 total pages, page
    // 1 asks for 2, page 2 asks for 3, and page 3 publishes.
    if (result.getPageNav().getPagenumber() != result.getPageNav().getTotalpages()) {
      request.asyncExecuteForPage(result.getPageNav().getPagenumber() + 1, createServerRequestListener());
    } else {
      onDataChanged(pictures);
      // The last response's pictures are replaced with the combined list, so the outer listener
      // sees every page, not just the final one.
      activityStream.setPictures(pictures);
      listener.onServerRequestSuccess(result);
    }
  }

  public void refresh() {
    // Without a request nothing is loaded and the current items stay.
    if(request!=null){
      // Cleared first so a repeated refresh does not add the same pictures twice.
      pictures.clear();
      request.asyncExecuteForPage(1, createServerRequestListener());
    }
    
  }
}
