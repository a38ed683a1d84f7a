/*
 * Shows the game centre list: a grid of paged data items in which every item fills the whole row,
 * with pull-to-refresh, a spinner during the first load and a guide overlay that follows
 * scrolling. initViews builds the RecyclerView, its adapter and the refresh listener. observeData
 * then connects the activity-scoped UserInfoViewModel and its GameCenterRepository to the view.
 * The paged list feeds the adapter, load status hides the spinner and reaches the adapter, guide
 * state drives the guide layout, and refresh status ends the refresh animation with a toast.
 * Pulling to refresh asks the view model only when a network type is available.
 */
package net.calnevio.store.runtime.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.recycler.base.data.item.DataItem;

import game.center.core.network.NetworkUtil;
import game.center.core.runtime.AppContext;
import com.transsion.tecnospot.R;
import game.center.core.runtime.viewmodel.UserInfoViewModel;
import game.center.core.ui.ToastUtil;

import java.util.Objects;

import net.calnevio.store.ahacomponent.manager.AppManager;
import net.calnevio.store.ahacomponent.view.BaseFragment;
import net.calnevio.store.modecomponent.repo.GameCenterRepository;
import net.calnevio.store.publicinterface.LoadStatus;
import net.calnevio.store.runtime.bean2.GameGuideState;
import net.calnevio.store.runtime.widget.GameGuideLayout;

public class GameCenterBaseFragment extends BaseFragment {

    private static String TAG = GameCenterBaseFragment.class.getCanonicalName();
    /**
     * Guards building the guide-state debug message in the guide observer; it starts false.
     */
    private static boolean logEnabled = false;
    private GameGuideLayout guideLayout;
    /**
     * Created in initViews and used by the observers, so observeData must run after initViews.
     */
    private net.calnevio.store.ahacomponent.CommonAdapter adapter;
    private ImageView progressBar;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * With no item animator, adapter updates change the items without add, remove or change
     * animations.
     */
    private void disableItemAnimator(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(null);
    }

    /**
     * A network type of -1 counts as no network: the view model is not asked to refresh, so this
     * branch shows the toast and stops the refresh spinner itself, since no refresh status would
     * follow.
     */
    private void refreshData() {
        int networkType = NetworkUtil.getNetworkType();
        if (networkType != -1) {
            UserInfoViewModel userInfoViewModel =
                    ViewModelProviders.of(getViewModelStoreOwner())
                            .get(UserInfoViewModel.class);
            userInfoViewModel.refresh();
        } else {
            Context context = AppContext.get();
            ToastUtil.showText(context, AppManager.getContext().getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_center;
    }

    @Override
    protected void initViews(View rootView) {
        guideLayout = rootView.findViewById(R.id.game_guide_layout);

        progressBar = rootView.findViewById(R.id.progress_bar);
        // The spinner shows from the start until the first load status other than LOADING_INIT
        // arrives.
        progressBar.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        // With scale set to true, the refresh indicator grows as it is pulled and stops 280 pixels
        // from the top.
        swipeRefresh.setProgressViewEndTarget(true, 280);
        swipeRefresh.setColorSchemeResources(R.color.color_refresh_start,
                R.color.color_refresh_middle,
                R.color.color_refresh_end);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        GridLayoutManager layout = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layout);
        // The adapter takes this fragment, a diff callback used when submitted lists are compared,
        // and a retry action for failed loads.
        adapter = new net.calnevio.store.ahacomponent.CommonAdapter(
                this, new DiffUtil.ItemCallback<DataItem<?>>() {
            @Override
            public boolean areContentsTheSame(DataItem<?> oldItem, DataItem<?> newItem) {
                // Contents are equal when Objects.equals holds on the data, so two null data
                // values count as equal.
                return Objects.equals(oldItem.data, newItem.data);
            }

            @Override
            public boolean areItemsTheSame(DataItem<?> oldItem, DataItem<?> newItem) {
                // Items match on type alone, so a new list whose item at a place keeps its type is
                // treated as an update of that item and is then checked with areContentsTheSame.
                return oldItem.type == newItem.type;
            }
        }, new Runnable() {
            @Override
            public void run() {
                // A retry can arrive after the fragment is detached; with no activity it does
                // nothing.
                FragmentActivity host = getActivity();
                if (host == null) {
                    return;
                }
                UserInfoViewModel userInfoViewModel =
                        ViewModelProviders.of(host)
                                .get(UserInfoViewModel.class);
                GameCenterRepository gameCenterRepository = userInfoViewModel.getRepository();
                // Runs the repository's retryAction, fetched through the activity-scoped view
                // model, the same one observeData uses.
                gameCenterRepository.retryAction.run();
            }
        });
        recyclerView.setAdapter(adapter);

        disableItemAnimator(recyclerView);
        // The grid has 3 spans but every position takes all 3, so each item fills a full row.
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 3;
            }
        });
        // On each scroll passes the deltas and the total vertical offset to the guide layout so it
        // can reposition its overlay.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int y = recyclerView.computeVerticalScrollOffset();
                guideLayout.setPositionOffset(dx, dy, y);
            }
        });
    }

    @Override
    protected void observeData() {
        // requireNonNull throws if the fragment is not attached to an activity when observeData
        // runs.
        FragmentActivity host = Objects.requireNonNull(getActivity());
        UserInfoViewModel userInfoViewModel =
                ViewModelProviders.of(host).get(UserInfoViewModel.class);
        GameCenterRepository gameCenterRepository = userInfoViewModel.getRepository();

        gameCenterRepository.pagedList.observe(
                this,
                new Observer<PagedList<DataItem<?>>>() {
                    @Override
                    public void onChanged(PagedList<DataItem<?>> pagedList) {
                        adapter.submitList(pagedList);
                    }
                });

        gameCenterRepository.loadStatus.observe(
                this,
                new Observer<LoadStatus>() {
                    @Override
                    public void onChanged(LoadStatus loadStatus) {
                        // Only the first status other than LOADING_INIT hides the spinner; later
                        // ones skip the write, but every status still reaches the adapter.
                        if (loadStatus != LoadStatus.LOADING_INIT
                                && progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        adapter.setLoadStatus(loadStatus);
                    }
                });

        userInfoViewModel.getGuideState().observe(
                this,
                new Observer<GameGuideState>() {
                    @Override
                    public void onChanged(GameGuideState guideState) {
                        if (logEnabled) {
                            String tag = TAG;
                            String message = "111observe回调:" + guideState.type + "x:" + guideState.x + "y:" + guideState.y + " height:" + guideState.height + " hasPlayed:" + guideState.hasPlayed;
                        }
                        // A dismiss action closes the guide only if its type is the one currently
                        // shown; otherwise type 3 first receives hasPlayed, then the height is set
                        // before the guide is shown if needed.
                        if (guideState.action == GameGuideState.ACTION_DISMISS) {
                            guideLayout.dismissIfCurrent(guideState.type);
                        } else {
                            if (3 == guideState.type) {
                                guideLayout.setRecentExit(guideState.hasPlayed);
                            }
                            guideLayout.setHeight(guideState.type, guideState.height);
                            guideLayout.showGuideIfNeeded(guideState.type);
                        }
                    }
                });

        userInfoViewModel.getRefreshStatus().observe(this, new Observer<LoadStatus>() {
            @Override
            public void onChanged(LoadStatus loadStatus) {
                // Both outcomes stop the refresh animation with a toast; any other status leaves
                // it running.
                if (loadStatus == LoadStatus.REFRESH_FAIL) {
                    Context context = AppContext.get();
                    ToastUtil.showText(context, AppManager.getContext().getString(R.string.refresh_fail2), Toast.LENGTH_SHORT);
                    swipeRefresh.setRefreshing(false);
                } else if (loadStatus == LoadStatus.REFRESH_SUCCESS) {
                    Context context = AppContext.get();
                    ToastUtil.showText(context, AppManager.getContext().getString(R.string.refresh_succed2), Toast.LENGTH_SHORT);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }
}
