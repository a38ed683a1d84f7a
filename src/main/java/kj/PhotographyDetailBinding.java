/*
 * Inflates the photography post layout and keeps its views by id, and it also holds the post's
 * TopicDetail for the screen. inflate is the only way to create it. It inflates with no parent, so
 * the root gets layout params only when it is added to a container. setDetail only stores the
 * detail and writes no view, so the screen fills the header, text, users, photos and counts
 * itself.
 */
package kj;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.textlink.AutoLinkTextView;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicDetailBottomView;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicDetailTitleView;
import com.transsion.tecnospot.activity.home.topicdetail.view.UserListView;
import com.transsion.tecnospot.bean.home.TopicDetail;

/**
 * Binding of R.layout.activity_photography_detail, a photography post: its author header, text,
 * mentioned users, photos, comments and the bottom bar.
 */
public final class PhotographyDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TopicDetailTitleView headerView;
    public final NestedScrollView headerScrollView;
    public final LinearLayout contentContainer;
    public final AutoLinkTextView content;
    public final TextView dateView;
    public final UserListView atUsersView;
    public final RecyclerView photoList;
    public final TextView commentCountView;
    public final TopicDetailBottomView bottomView;
    private TopicDetail detail;

    private PhotographyDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The field names differ from the ids: headerView is found by user_info_top and bottomView
        // by bottom_comment_view.
        headerView = rootView.findViewById(R.id.user_info_top);
        headerScrollView = rootView.findViewById(R.id.headerScrollView);
        contentContainer = rootView.findViewById(R.id.contentContainer);
        content = rootView.findViewById(R.id.content);
        dateView = rootView.findViewById(R.id.dateView);
        atUsersView = rootView.findViewById(R.id.atUsersView);
        photoList = rootView.findViewById(R.id.photoList);
        commentCountView = rootView.findViewById(R.id.commentCountView);
        bottomView = rootView.findViewById(R.id.bottom_comment_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The layout's detail variable. */
    public void setDetail(TopicDetail detail) {
        // No view is refreshed here; a later call just replaces the stored detail, and getDetail
        // returns null until the first call.
        this.detail = detail;
    }

    public TopicDetail getDetail() {
        return detail;
    }

    public static PhotographyDetailBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        return new PhotographyDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_photography_detail, null, false));
    }
}
