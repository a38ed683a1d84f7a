/*
 * Inflates the ranking page and holds its back button, a search-container frame, a nested scroll
 * view, a banner, the search history section with its tag flow, and a frame container. The history
 * section is exposed as a plain View, historyLayout, so the whole block can be shown or hidden
 * while flowLayout carries the tags.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.transsion.tecnospot.R;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding of R.layout.activity_ranking, the ranking page: the search bar's container, the banner,
 * the search history tags and the container of the ranking lists.
 */
public final class ActivityRankingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final FrameLayout searchContainer;
    public final NestedScrollView scrollView;
    public final View historyLayout;
    public final TagFlowLayout flowLayout;
    public final Banner banner;
    /**
     * container is a FrameLayout, so content can be added to or swapped inside it at runtime.
     */
    public final FrameLayout container;

    private ActivityRankingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        searchContainer = rootView.findViewById(R.id.search_container);
        scrollView = rootView.findViewById(R.id.scroll_view);
        historyLayout = rootView.findViewById(R.id.history_layout);
        flowLayout = rootView.findViewById(R.id.flow_layout);
        banner = rootView.findViewById(R.id.banner);
        container = rootView.findViewById(R.id.container);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRankingBinding inflate(LayoutInflater inflater) {
        // Inflated detached from any parent; the layout's root element must be a LinearLayout or
        // this cast throws.
        return new ActivityRankingBinding((LinearLayout) inflater.inflate(R.layout.activity_ranking, null, false));
    }
}
