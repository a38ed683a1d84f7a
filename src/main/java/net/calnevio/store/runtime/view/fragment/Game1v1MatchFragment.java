/*
 * Runs the 1v1 matchmaking screen as a state machine over the shared match data. Depending on the
 * state, an update shows data and calls the next view model step. In order, it loads the local
 * player, starts matching with the gameId argument, confirms the opponent, and after the ready
 * state starts the game. The observer is registered with observeForever and removed in
 * onDestroyView. matchingStarted stops the matching visuals from being rebuilt on every state 4
 * update, and networkErrorShown limits the error toast-and-exit to once per second.
 */
package net.calnevio.store.runtime.view.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;

import game.center.core.runtime.AppContext;
import com.transsion.tecnospot.R;
import game.center.core.runtime.viewmodel.GameLaunchViewModel;
import common.app.core.executor.BackgroundExecutor;
import game.center.core.ui.ToastUtil;

import java.util.Locale;

import net.calnevio.store.ahacomponent.view.BaseFragment;
import net.calnevio.store.runtime.bean2.Game1v1Match;

public class Game1v1MatchFragment extends BaseFragment {
    private LottieAnimationView bgAnim;
    private TextView aboveName;
    private ImageView aboveAvatar;
    private TextView aboveReadyText;
    private ImageView aboveReadyIcon;
    private TextView belowName;
    private ImageView belowAvatar;
    private ImageView belowAvatarBg;
    private TextView belowReadyText;
    private TextView belowUnitText;
    private ImageView belowReadyIcon;
    /**
     * Kept so onDestroyView can remove exactly this observer. observeForever is not tied to a
     * lifecycle and would otherwise keep receiving updates.
     */
    private Observer<Game1v1Match> matchObserver;

    /**
     * Set at the first state 4 update and cleared at state 5 or when the view is destroyed, so the
     * matching visuals are set up once per matching round.
     */
    private boolean matchingStarted = false;
    /**
     * Suppresses repeated network errors. It is set when the error is handled and cleared by a
     * task posted 1000 ms later.
     */
    private boolean networkErrorShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game1v1_match;
    }

    @Override
    protected void initViews(View view) {
        bgAnim = view.findViewById(R.id.game_match_bg_anim);
        aboveName = view.findViewById(R.id.game_match_above_name);
        aboveAvatar = view.findViewById(R.id.game_match_above_avatar);
        aboveReadyText = view.findViewById(R.id.game_match_above_ready);
        aboveReadyIcon = view.findViewById(R.id.game_match_above_ready_icon);
        belowName = view.findViewById(R.id.game_match_below_name);
        belowAvatar = view.findViewById(R.id.game_match_below_avatar);
        belowAvatarBg = view.findViewById(R.id.game_match_below_avatar_bg);
        belowReadyText = view.findViewById(R.id.game_match_below_ready);
        belowUnitText = view.findViewById(R.id.game_match_below_unit);
        belowReadyIcon = view.findViewById(R.id.game_match_below_ready_icon);

        // The two panels slide in from opposite edges at the same time. The direction of each
        // depends on whether the locale is right-to-left.
        view.findViewById(R.id.game_match_above)
                .startAnimation(createAboveSlideAnimation());
        view.findViewById(R.id.game_match_below)
                .startAnimation(createBelowSlideAnimation());

        bgAnim.setImageAssetsFolder("images_game_match/");
        bgAnim.setAnimation("game_match.json");
        // The background Lottie animation loops continuously for as long as this view exists. It
        // is never stopped here.
        bgAnim.setRepeatCount(Integer.MAX_VALUE);
        bgAnim.playAnimation();
    }

    @Override
    protected void observeData() {
        // Without arguments no observer is registered, so the matching flow never starts from this
        // screen.
        if (getArguments() == null) {
            return;
        }
        // Bundle.getInt gives 0 when the key is absent, so a missing gameId reaches startMatch as
        // 0.
        int gameId = getArguments().getInt("gameId");

        GameLaunchViewModel viewModel = new ViewModelProvider(getViewModelStoreOwner())
                .get(GameLaunchViewModel.class);
        viewModel.getMatchData().observeForever(matchObserver = new Observer<Game1v1Match>() {
            @Override
            public void onChanged(Game1v1Match match) {
                // The error check runs before the state switch and returns, so an update with
                // error code 1 never triggers any state step.
                if (match.errorCode == 1) {
                    // The first error shows the toast and calls exit. Further errors within 1000
                    // ms are ignored. For example, errors at 0 ms and 400 ms give one toast, and a
                    // third at 1200 ms gives another.
                    if (!networkErrorShown) {
                        networkErrorShown = true;
                        ToastUtil.show(AppContext.get(), R.string.network_unavailable, Toast.LENGTH_LONG);
                        viewModel.exit();
                        BackgroundExecutor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                networkErrorShown = false;
                            }
                        }, 1000);
                    }
                    return;
                }
                switch (match.state) {
                    case 2: {
                        // State 2 only requests the local player. The next step comes from the
                        // update that follows.
                        viewModel.loadMyPlayer();
                    }
                    break;
                    case 3: {
                        // State 3 dereferences myPlayer directly, so it must be set on that
                        // update. Once the top panel is filled, matching starts for gameId.
                        aboveName.setText(match.myPlayer.name);

                        com.bumptech.glide.RequestBuilder<Drawable> request =
                                getPageComponent().asDrawable();
                        request.load(match.myPlayer.avatar);
                        request.into(aboveAvatar);

                        viewModel.startMatch(gameId);
                    }
                    break;
                    case 4: {
                        // The counter text updates on every state 4 tick. The block below runs
                        // only on the first tick of a round.
                        belowReadyText.setText(String.valueOf(match.count));

                        if (!matchingStarted) {
                            aboveReadyText.setVisibility(View.VISIBLE);
                            aboveReadyIcon.setVisibility(View.VISIBLE);
                            belowAvatar.setImageResource(R.mipmap.game_center_match_avatar);
                            belowName.setText(R.string.game_center_match_matching);

                            // Starts spinning the placeholder ring behind the opponent avatar. It
                            // keeps spinning until state 12 clears it.
                            startRotateAnimation();

                            matchingStarted = true;
                        }
                    }
                    break;
                    case 5: {
                        // State 5 dereferences enemyPlayer directly. It fills the lower panel with
                        // the opponent, confirms the match, and resets matchingStarted so a later
                        // state 4 sets up the matching visuals again.
                        belowReadyText.setText(String.valueOf(match.count));

                        com.bumptech.glide.RequestBuilder<Drawable> request =
                                getPageComponent().asDrawable();
                        request.load(match.enemyPlayer.avatar);
                        request.into(belowAvatar);

                        belowName.setText(match.enemyPlayer.name);

                        viewModel.confirmMatch();
                        matchingStarted = false;
                    }
                    break;
                    case 11: {
                        // State 11 only refreshes the counter.
                        belowReadyText.setText(String.valueOf(match.count));
                    }
                    break;
                    case 12: {
                        // State 12 marks the opponent as ready, hides the unit label and stops the
                        // ring. Then it waits 500 ms before startGame so the ready state is
                        // visible first.
                        belowReadyIcon.setVisibility(View.VISIBLE);
                        belowUnitText.setVisibility(View.GONE);
                        belowReadyText.setText(R.string.game_center_match_ready);

                        stopRotateAnimation();

                        BackgroundExecutor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.startGame();
                            }
                        }, 500);
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a recreated view sets up its matching visuals again on the next state 4
        // update.
        matchingStarted = false;
        if (matchObserver != null) {
            GameLaunchViewModel viewModel = new ViewModelProvider(getViewModelStoreOwner())
                    .get(GameLaunchViewModel.class);
            // Removing the observer stops updates from reaching views that no longer exist once
            // the view is destroyed.
            viewModel.getMatchData().removeObserver(matchObserver);
        }
    }

    /**
     * In the set, setDuration(800) applies to both children. The translation starts one full width
     * toward the start side: -1 in left-to-right layouts and +1 in right-to-left ones.
     */
    private AnimationSet createAboveSlideAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(1);
        animationSet.setDuration(800);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        animationSet.addAnimation(alphaAnimation);

        TranslateAnimation translateAnimation;
        if (isRtlLayout()) {
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
        } else {
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
        }
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Mirrors createAboveSlideAnimation, so the lower panel enters from the opposite edge: +1
     * width in left-to-right layouts and -1 in right-to-left ones.
     */
    private AnimationSet createBelowSlideAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(1);
        animationSet.setDuration(800);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        animationSet.addAnimation(alphaAnimation);

        TranslateAnimation translateAnimation;
        if (isRtlLayout()) {
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
        } else {
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
        }
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * One full turn about the centre every 1000 ms at constant speed. It restarts endlessly until
     * stopRotateAnimation clears it.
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
        belowAvatarBg.startAnimation(rotateAnimation);
    }

    private void stopRotateAnimation() {
        belowAvatarBg.clearAnimation();
    }

    /**
     * The direction comes from the default locale, not from a view's resolved layout direction.
     */
    private boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
    }

}
