/*
 * Shows a two-column staggered grid of NormalCommonBean items inside a ContentLayout, and keeps
 * its own copy of the items in beans for the content-state helpers. Construction inflates the
 * layout and then configures the RecyclerView, and that step creates the adapter, so setItems and
 * the item decoration can rely on it. Paged data arrives through setItems, which replaces or
 * appends the items and then refreshes the content state. updateState passes the same list to the
 * error-state helper.
 */
package com.transsion.tecnospot.activity.usercenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.myview.ContentLayout;

import java.util.ArrayList;
import java.util.List;

import shared.core.main.util.ContentStateHelper;
import shared.core.main.usercenter.adapter.UserTopicAdapter;

import frame.base.kit.util.ConfigUtils;

public class UserBottomView extends LinearLayout {
    public RecyclerView rvTopic;
    public Activity activity;
    /**
     * Holds every item passed to setItems, in order; this list, not the adapter's data, is what
     * ContentStateHelper receives.
     */
    public List<NormalCommonBean> beans;
    public ContentLayout contentLayout;
    public UserTopicAdapter adapter;

    public UserBottomView(Context context) {
        this(context, null);
    }

    public UserBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        beans = new ArrayList<>();
        // The cast requires an Activity context; inflating this view with any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        // With attachToRoot set to true, the returned view is this layout, so the lookups below
        // search its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_usercenter_bottom_view, this, true);
        contentLayout = (ContentLayout) view.findViewById(R.id.contentLayout);
        rvTopic = (RecyclerView) view.findViewById(R.id.rv_topic);

        // Must run after rvTopic is found, because it configures rvTopic and creates the adapter
        // that setItems uses.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // GAP_HANDLING_NONE stops the manager from moving items between the two spans on its own,
        // so the scroll listener below asks for reassignment explicitly.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvTopic.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) rvTopic.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) rvTopic.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and a zero change duration, updated items redraw in place
        // without a cross-fade.
        rvTopic.getItemAnimator().setChangeDuration(0);
        rvTopic.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);
                // Items of view type 0 get no offsets; every other type gets spacing that depends
                // on its column.
                int type = adapter.getItemViewType(position);
                if (type != 0) {
                    //获取view 在整列中的位置
                    int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    // Offsets are raw pixels: the left column gets 7 outside and 3 inside, and the
                    // right column mirrors this, so the gap between columns is 3+3=6 and the outer
                    // margins are 7.
                    outRect.top = 7;
                    if (spanIndex == 0) {
                        outRect.left = 7;
                        outRect.right = 3;
                    } else {
                        outRect.right = 7;
                        outRect.left = 3;
                    }
                }
            }
        };

        rvTopic.addItemDecoration(itemDecoration);
        // The decoration is added before the adapter exists, but it only reads adapter during
        // layout, which starts after setAdapter.
        adapter = new UserTopicAdapter(activity, ConfigUtils.getConfig());
        rvTopic.setAdapter(adapter);

        //停止滚动且第一个完全可见项为1时，重新分配列
        rvTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Two slots, one for each span; findFirstCompletelyVisibleItemPositions fills one
                // entry per span.
                int[] firstCompletelyPos = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstCompletelyPos);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with item 1 as the first fully visible item in either
                    // column, the span assignments are cleared so the next layout can place items
                    // into columns again.
                    if (firstCompletelyPos[0] == 1 || firstCompletelyPos[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }

        });
    }

    public void updateState() {
        ContentStateHelper.showErrorState(beans, contentLayout);
    }

    /**
     * On page 1 both lists are replaced and on later pages they are appended; for example, page 1
     * with 10 items followed by page 2 with 10 items leaves beans at 20.
     */
    public void setItems(int page,List<NormalCommonBean> items) {
        if(page == 1){
            beans.clear();
            beans.addAll(items);
            adapter.setNewData(items);
        }else{
            beans.addAll(items);
            adapter.addData(items);
        }
        // Runs for both branches, so the content state always reflects the full accumulated beans
        // list.
        ContentStateHelper.refreshState(beans, contentLayout);
    }
}
