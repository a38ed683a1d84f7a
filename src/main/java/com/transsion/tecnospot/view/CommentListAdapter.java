/*
 * Lists Comments, with every row built by one shared CommentItemViewAdapter. The base adapter gets
 * the application context, while the item adapter gets the Activity it uses to start other
 * screens.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends UpdatableArrayAdapter {
    
    private CommentItemViewAdapter viewAdapter;    

    public CommentListAdapter(Activity context, DownloadImageListener avatarDownloadListener) {      
        // Starts with an empty, growable list.
        this(context,avatarDownloadListener,new ArrayList());
    }
    
    public CommentListAdapter(Activity context,DownloadImageListener avatarDownloadListener,List<Comment> messages) {        
        super(context.getApplicationContext(), R.id.title_text, messages);
        viewAdapter=new CommentItemViewAdapter(context,avatarDownloadListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item at the position and the recycled view are passed straight to the item adapter,
        // which builds or refills the row.
        return viewAdapter.getView(getItem(position), convertView, parent);
    }

}
