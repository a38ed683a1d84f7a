/*
 * Builds the header row above a post's comments and picks its label and sort button from two
 * inputs. A type of 3 shows the hot-comments label and hides sorting. Otherwise a source marked as
 * a notification shows the plain comment label and hides sorting, and any other source shows the
 * all-comments label with sorting visible. Strings come from the application-wide context.
 */
package com.transsion.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;

public class PostCategoryViewHolder extends BannerRecyclerAdapterViewHolder {

    public PostCategoryViewHolder(View itemView, int mType, String mFrom) {
        super(itemView);
        init(itemView, mType, mFrom);
    }

    private void init(View itemView, int mType, String from) {
        category = itemView.findViewById(R.id.comment_category);
        sortBtn = itemView.findViewById(R.id.comment_sort_btn);
        // Example: mType 3 with from "nodeid" still takes this branch, because the type is checked
        // first.
        if (mType == 3) {
            category.setText(MyApp.getGlobalContext().getResources().getString(R.string.post_hot_comment));
            sortBtn.setVisibility(View.GONE);
        } else {
            // Example: mType 0 with from "parentid" hides sorting and shows the plain comment
            // label.
            if (isNotification(from)) {//from message
                sortBtn.setVisibility(View.GONE);
                category.setText(MyApp.getGlobalContext().getResources().getString(R.string.post_comment));
            } else {
                category.setText(MyApp.getGlobalContext().getResources().getString(R.string.post_all_comment));
                sortBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true only for the three exact strings; a null or unknown mFrom returns false, since
     * calling equals on a literal never throws.
     */
    private boolean isNotification(String mFrom) {
        if ("nodeid".equals(mFrom)
                || "liked_nodeid".equals(mFrom)
                || "parentid".equals(mFrom)) {
            return true;
        } else {
            return false;
        }
    }
}
