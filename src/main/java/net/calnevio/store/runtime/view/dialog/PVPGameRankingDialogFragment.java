/*
 * Shows the ranking screen at the end of a 1v1 match. Views and a list adapter are bound in
 * initViews, and observeData then listens to the match data of the GameLaunchViewModel taken from
 * getViewModelStoreOwner. On an update whose state is 25, the list gets the ranking entries and
 * the personal row is filled from myPlayer; the score widgets are hidden when the score is
 * negative. The two buttons call playAgain and exit on that same view model, so nothing here moves
 * between screens itself.
 */
package net.calnevio.store.runtime.view.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import game.center.core.runtime.viewmodel.GameLaunchViewModel;

import net.calnevio.store.ahacomponent.ItemAdapter;
import net.calnevio.store.ahacomponent.view.BaseFragment;
import net.calnevio.store.runtime.bean2.Game1v1Match;

public class PVPGameRankingDialogFragment extends BaseFragment {
    private AppCompatTextView pointText;
    private AppCompatTextView nameText;
    private AppCompatTextView rankingText;
    private AppCompatTextView pointDescText;
    private AppCompatImageView avatarImage;
    private AppCompatImageView starImage;
    /**
     * Starts with null data and is filled by the observer in observeData, which dereferences it,
     * so initViews must already have run when the first match update arrives.
     */
    private ItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_ranking;
    }

    @Override
    protected void initViews(View view) {
        pointText = view.findViewById(R.id.ranking_personal_point);
        nameText = view.findViewById(R.id.ranking_personal_name);
        rankingText = view.findViewById(R.id.ranking_personal_ranking);
        pointDescText = view.findViewById(R.id.ranking_personal_point_desc);
        RecyclerView recyclerView = view.findViewById(R.id.ranking_recyclerView);
        avatarImage = view.findViewById(R.id.ranking_personal_avatar);
        starImage = view.findViewById(R.id.ranking_personal_star);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 300 ms add and remove durations animate rows as they appear or disappear when
        // setData swaps in a new ranking list.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(300);
        itemAnimator.setRemoveDuration(300);
        recyclerView.setItemAnimator(itemAnimator);
        // The assignment inside the call keeps the adapter in a field, because the observer needs
        // it later to push rankingList.
        recyclerView.setAdapter(adapter = new ItemAdapter(this, null));

        view.findViewById(R.id.tv_one_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new ViewModelProvider on the same store owner returns the existing
                // GameLaunchViewModel instance, so playAgain acts on the shared game flow rather
                // than on a fresh copy.
                new ViewModelProvider(getViewModelStoreOwner())
                        .get(GameLaunchViewModel.class)
                        .playAgain();
            }
        });

        view.findViewById(R.id.pvp_icon_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ViewModelProvider(getViewModelStoreOwner())
                        .get(GameLaunchViewModel.class)
                        .exit();
            }
        });

        // This empty click listener makes the root view clickable, so taps on blank areas of the
        // dialog are consumed instead of reaching views underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing
            }
        });
    }

    @Override
    protected void observeData() {
        GameLaunchViewModel viewModel = new ViewModelProvider(getViewModelStoreOwner()).get(GameLaunchViewModel.class);
        // Observing with the fragment as LifecycleOwner means LiveData delivers only while the
        // fragment is at least started and drops the observer when it is destroyed.
        viewModel.getMatchData().observe(this, new Observer<Game1v1Match>() {
            @Override
            public void onChanged(Game1v1Match game1v1Match) {
                // state carrying the ranking list
                if (game1v1Match.state == 25) {
                    // The list is replaced even when myPlayer is null; only the personal row
                    // depends on myPlayer.
                    adapter.setData(game1v1Match.rankingList);
                    if (game1v1Match.myPlayer != null) {
                        nameText.setText(game1v1Match.myPlayer.name);
                        // Negative ranks show a placeholder. For example, rank -1 shows "--" and
                        // rank 7 shows "7".
                        rankingText.setText(game1v1Match.myPlayer.rank < 0 ? "--" : String.valueOf(game1v1Match.myPlayer.rank));
                        // INVISIBLE rather than GONE keeps the space of the star and point views,
                        // so the row keeps its layout when a negative score hides them.
                        if (game1v1Match.myPlayer.score < 0) {
                            starImage.setVisibility(View.INVISIBLE);
                            pointText.setVisibility(View.INVISIBLE);
                            pointDescText.setVisibility(View.INVISIBLE);
                        } else {
                            // The views are made visible again explicitly because an earlier
                            // update may have hidden them and the same views serve every update.
                            starImage.setVisibility(View.VISIBLE);
                            pointText.setVisibility(View.VISIBLE);
                            pointDescText.setVisibility(View.VISIBLE);
                            pointText.setText(String.valueOf(game1v1Match.myPlayer.score));
                        }
                        // The avatar is loaded asynchronously through the page component's Glide
                        // request builder into avatarImage, replacing whatever image an earlier
                        // update loaded.
                        com.bumptech.glide.RequestBuilder<Drawable> request = getPageComponent()
                                .asDrawable();
                        request.load(game1v1Match.myPlayer.avatar);
                        request.into(avatarImage);
                    }
                }
            }
        });
    }
}
