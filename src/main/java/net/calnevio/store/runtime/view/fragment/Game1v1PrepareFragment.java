/*
 * Shows the countdown before a battle. A background image spins from the start, and the counter
 * text is refreshed from the shared match data on each update whose state is 14. The observer is
 * registered with observeForever, kept in countObserver and removed in onDestroyView, so it stops
 * receiving updates once the view is destroyed.
 */
package net.calnevio.store.runtime.view.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.transsion.tecnospot.R;
import game.center.core.runtime.viewmodel.GameLaunchViewModel;

import net.calnevio.store.ahacomponent.view.BaseFragment;
import net.calnevio.store.runtime.bean2.Game1v1Match;

public class Game1v1PrepareFragment extends BaseFragment {
    /**
     * Kept so onDestroyView can remove exactly this observer, since observeForever is not bound to
     * a lifecycle.
     */
    private Observer<Game1v1Match> countObserver;

    private TextView countText;
    private ImageView countBg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game1v1_prepare;
    }

    @Override
    protected void initViews(View view) {
        countText = view.findViewById(R.id.game_prepare_count);
        countBg = view.findViewById(R.id.game_prepare_count_bg);
        // The spin starts during view setup and does not depend on any match data.
        startRotateAnimation();
    }

    @Override
    protected void observeData() {
        GameLaunchViewModel viewModel = new ViewModelProvider(getViewModelStoreOwner())
                .get(GameLaunchViewModel.class);
        viewModel.getMatchData().observeForever(countObserver = new Observer<Game1v1Match>() {
            @Override
            public void onChanged(Game1v1Match match) {
                // Updates with any state other than 14 are ignored.
                switch (match.state) {
                    // countdown before the battle starts
                    case 14: {
                        // The count is shown as plain digits, so 3 displays as "3".
                        countText.setText(String.valueOf(match.count));
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countObserver != null) {
            GameLaunchViewModel viewModel = new ViewModelProvider(getViewModelStoreOwner())
                    .get(GameLaunchViewModel.class);
            viewModel.getMatchData().removeObserver(countObserver);
        }
    }

    /**
     * Turns countBg once about its centre every 1000 ms at constant speed and restarts endlessly.
     * Nothing here clears the animation.
     */
    private void startRotateAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        countBg.startAnimation(rotateAnimation);
    }
}
