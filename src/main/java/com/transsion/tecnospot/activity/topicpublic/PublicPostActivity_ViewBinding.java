/*
 * ButterKnife binder for PublicPostActivity: the constructor looks up the RecyclerView with id
 * rc_view in the source view through Utils.findRequiredViewAsType, which throws when that view is
 * absent or of another type. The target is not kept, and unbind raises an IllegalStateException
 * with a bindings-cleared message.
 */
package com.transsion.tecnospot.activity.topicpublic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;

import butterknife.internal.Utils;

public class PublicPostActivity_ViewBinding implements Unbinder {


    public PublicPostActivity_ViewBinding(PublicPostActivity target, View source) {

        RecyclerView rc_view = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rc_view'", RecyclerView.class);
        // always fails with a NullPointerException
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
