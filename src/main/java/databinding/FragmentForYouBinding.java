/*
 * Wraps an already inflated for-you feed view rather than inflating one: bind casts the given view
 * to FrameLayout and looks up the banner, a titled small list with its page indicator, a frame for
 * Compose content, the refreshable main list, and empty and progress views. The caller owns
 * inflation and passes the root in.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.youth.banner.Banner;

import indicator.RecyclerViewIndicator;

/**
 * View binding of R.layout.fragment_for_you, the For-You feed tab.
 */
public final class FragmentForYouBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Banner bannerView;
    public final TextView smallTitle;
    public final RecyclerView smallRecyclerView;
    public final RecyclerViewIndicator indicator;
    /**
     * composeContainer is a FrameLayout, so a ComposeView or any other child can be added into it
     * at runtime.
     */
    public final FrameLayout composeContainer;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView mainRecyclerView;
    public final View emptyView;
    public final View progressView;

    private FragmentForYouBinding(FrameLayout rootView) {
        this.rootView = rootView;
        bannerView = rootView.findViewById(R.id.bannerView);
        smallTitle = rootView.findViewById(R.id.smallTitle);
        smallRecyclerView = rootView.findViewById(R.id.smallRecyclerView);
        indicator = rootView.findViewById(R.id.indicator);
        composeContainer = rootView.findViewById(R.id.composeContainer);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mainRecyclerView = rootView.findViewById(R.id.mainRecyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
        progressView = rootView.findViewById(R.id.progressView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentForYouBinding bind(View view) {
        // The view passed in must be the layout's FrameLayout root; any other type throws
        // ClassCastException, and a FrameLayout lacking these ids leaves the matching fields null.
        return new FragmentForYouBinding((FrameLayout) view);
    }
}
