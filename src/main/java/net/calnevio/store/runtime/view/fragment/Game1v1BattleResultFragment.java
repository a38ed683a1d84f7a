/*
 * Shows the result of a 1v1 battle. The screen opens in a loading state with a looping Lottie
 * animation and logs a show event. When a match update with state 25 arrives, it stops the loading
 * animation and fills both players' avatars, rings, names and crowns. It then switches to the
 * result content and slides the two player panels in from opposite sides. Every update is stored
 * in battleInfo so the click reports can attach its gameId before the again and exit buttons call
 * playAgain or exit on the shared GameLaunchViewModel.
 */
package net.calnevio.store.runtime.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;

import com.transsion.tecnospot.R;
import game.center.core.runtime.viewmodel.GameLaunchViewModel;

import net.calnevio.store.ahacomponent.view.BaseFragment;
import net.calnevio.store.runtime.bean2.Game1v1Match;
import net.calnevio.store.statistics.StatisticsReporter;
import net.calnevio.store.statistics.event.GameIdEvent;
import net.calnevio.store.statistics.event.StatAction;
import net.calnevio.store.statistics.event.StatEvent;
import net.calnevio.store.statistics.reporter.ClickStatReporter;
import net.calnevio.store.statistics.reporter.CommonReporter;
import net.calnevio.store.statistics.reporter.DefaultReporter;
import net.calnevio.store.statistics.reporter.Reporter;
import net.calnevio.store.statistics.reporter.ShowStatReporter;

public class Game1v1BattleResultFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Replaced on every match update, whatever its state. reportClick reads gameId from it.
     */
    private Game1v1Match battleInfo;

    private LottieAnimationView resultLoadingAnim;
    private TextView loadingText;
    private ImageView resultIcon;
    private TextView againButton;
    private TextView exitButton;

    private View personalView;
    private ImageView personalAvatarBg;
    private ImageView personalAvatar;
    private ImageView personalCrown;
    private TextView personalName;

    private View oppositeView;
    private ImageView oppositeAvatarBg;
    private ImageView oppositeAvatar;
    private ImageView oppositeCrown;
    private TextView oppositeName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game1v1_battle_result;
    }

    @Override
    protected void initViews(View view) {
        resultLoadingAnim = view.findViewById(R.id.game_result_loading_anim);
        loadingText = view.findViewById(R.id.game_result_loading_text);
        resultIcon = view.findViewById(R.id.game_result_icon);
        againButton = view.findViewById(R.id.game_result_again);
        exitButton = view.findViewById(R.id.game_result_exit);

        personalView = view.findViewById(R.id.game_result_personal);
        personalAvatarBg = view.findViewById(R.id.game_result_personal_avatar_bg);
        personalAvatar = view.findViewById(R.id.game_result_personal_avatar);
        personalCrown = view.findViewById(R.id.game_result_personal_crown);
        personalName = view.findViewById(R.id.game_result_personal_name);

        oppositeView = view.findViewById(R.id.game_result_opposite);
        oppositeAvatarBg = view.findViewById(R.id.game_result_opposite_avatar_bg);
        oppositeAvatar = view.findViewById(R.id.game_result_opposite_avatar);
        oppositeCrown = view.findViewById(R.id.game_result_opposite_crown);
        oppositeName = view.findViewById(R.id.game_result_opposite_name);

        againButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        // The loading state is set before any data arrives, so the result views stay GONE until an
        // update with state 25 comes in.
        showLoading();

        reportShow();
    }

    @Override
    protected void observeData() {
        GameLaunchViewModel viewModel = new ViewModelProvider(getViewModelStoreOwner())
                .get(GameLaunchViewModel.class);
        viewModel.getMatchData().observe(this, new Observer<Game1v1Match>() {
            @Override
            public void onChanged(Game1v1Match match) {
                // Stored before the state check, so even updates that do not change the screen
                // refresh the game id used in click reports.
                battleInfo = match;

                // state carrying the battle result
                if (match.state == 25) {
                    // The loading animation was started with an effectively endless repeat count,
                    // so it has to be cancelled here.
                    resultLoadingAnim.cancelAnimation();

                    if (match.myPlayer != null) {
                        // The icon follows the local player's result code, and the scale-and-fade
                        // animation plays each time a state 25 update is handled.
                        resultIcon.setImageResource(getResultIconRes(match.myPlayer.result));
                        resultIcon.startAnimation(createScaleFadeAnimation());

                        com.bumptech.glide.RequestBuilder<Drawable> request =
                                getPageComponent().asDrawable();
                        request.load(match.myPlayer.avatar);
                        request.into(personalAvatar);

                        // Only result 1 gets the distinct ring image; every other code falls back
                        // to the normal ring drawable.
                        personalAvatarBg.setImageResource(getResultRingRes(match.myPlayer.result));
                        personalName.setText(match.myPlayer.name);
                        // The crown appears only for result 1. GONE removes it from the layout for
                        // every other code.
                        personalCrown.setVisibility(match.myPlayer.result == 1 ? View.VISIBLE : View.GONE);
                    }
                    // Filled independently of myPlayer, so either side can be missing and the
                    // other is still shown.
                    if (match.enemyPlayer != null) {
                        com.bumptech.glide.RequestBuilder<Drawable> request =
                                getPageComponent().asDrawable();
                        request.load(match.enemyPlayer.avatar);
                        request.into(oppositeAvatar);

                        oppositeAvatarBg.setImageResource(getResultRingRes(match.enemyPlayer.result));
                        oppositeName.setText(match.enemyPlayer.name);
                        oppositeCrown.setVisibility(match.enemyPlayer.result == 1 ? View.VISIBLE : View.GONE);
                    }

                    // The argument is the loading flag, so false hides the loading views and shows
                    // the result content.
                    setContentVisible(false);
                    // The two panels enter from opposite sides: the personal panel from the right
                    // and the opponent panel from the left.
                    personalView.startAnimation(createSlideInFromRight());
                    oppositeView.startAnimation(createSlideInFromLeft());
                }
            }
        });
    }

    /**
     * Maps result codes to icons: 1 selects the win image, 2 the fail image, and any other value,
     * such as 0 or -1, the tie image.
     */
    private int getResultIconRes(int result) {
        if (result == 1) {
            return R.mipmap.game_center_result_win;
        } else if (result == 2) {
            return R.mipmap.game_center_result_fail;
        } else {
            return R.mipmap.game_center_result_tie;
        }
    }

    /**
     * Result 1 selects the highlighted avatar ring; every other value uses the plain ring
     * drawable.
     */
    private int getResultRingRes(int result) {
        if (result == 1) {
            return R.mipmap.game_center_match_avatar_bg;
        } else {
            return R.drawable.bg_game1v1_result_ring_normal;
        }
    }

    /**
     * The fragment is the click listener for both buttons, so the view id decides the action. Each
     * branch logs its click before calling into the view model.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.game_result_again) {
            reportClick("OnceMore");
            new ViewModelProvider(getViewModelStoreOwner())
                    .get(GameLaunchViewModel.class)
                    .playAgain();
        } else if (view.getId() == R.id.game_result_exit) {
            reportClick("Exit");
            new ViewModelProvider(getViewModelStoreOwner())
                    .get(GameLaunchViewModel.class)
                    .exit();
        }
    }

    /**
     * Fades from 50% to full opacity over 300 ms while moving from half its own width to the right
     * back to its place over 500 ms. AnimationSet(true) makes both children share the set's
     * interpolator.
     */
    private AnimationSet createSlideInFromRight() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        alphaAnimation.setDuration(300);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(500);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Mirrors createSlideInFromRight, starting half its own width to the left (-0.5) instead.
     */
    private AnimationSet createSlideInFromLeft() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        alphaAnimation.setDuration(300);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.5f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(500);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Grows from half size to full size about the view's centre (both pivots at 0.5 of its own
     * size) while fading in. For example, a 200px icon starts 100px wide and centred.
     */
    private AnimationSet createScaleFadeAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        alphaAnimation.setDuration(300);

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.5f,
                1f,
                0.5f,
                1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * Puts the screen into its loading state and starts the Lottie animation, which takes its
     * images from the images_game_result_loading assets folder. Integer.MAX_VALUE repeats keep it
     * looping until the observer cancels it.
     */
    private void showLoading() {
        setContentVisible(true);

        loadingText.setText(R.string.game_center_result_loading);

        resultLoadingAnim.setImageAssetsFolder("images_game_result_loading/");
        resultLoadingAnim.setAnimation("game_result_loading.json");
        resultLoadingAnim.setRepeatCount(Integer.MAX_VALUE);
        resultLoadingAnim.playAnimation();
    }

    /**
     * Loading and content are mutually exclusive. Passing true shows the animation and text and
     * sets the five content views to GONE, and false does the reverse.
     */
    private void setContentVisible(boolean loading) {
        int loadingVisibility;
        int contentVisibility;
        if (loading) {
            loadingVisibility = View.VISIBLE;
            contentVisibility = View.GONE;
        } else {
            loadingVisibility = View.GONE;
            contentVisibility = View.VISIBLE;
        }

        resultLoadingAnim.setVisibility(loadingVisibility);
        loadingText.setVisibility(loadingVisibility);

        resultIcon.setVisibility(contentVisibility);
        againButton.setVisibility(contentVisibility);
        exitButton.setVisibility(contentVisibility);
        personalView.setVisibility(contentVisibility);
        oppositeView.setVisibility(contentVisibility);
    }

    /**
     * Sends a "Show" action through the common, default and show reporters. Unlike reportClick, it
     * attaches no game id.
     */
    private void reportShow() {
        StatisticsReporter.report(this,
                null,
                new StatEvent[]{
                        new StatAction("Show")
                },
                new Reporter[]{
                        new CommonReporter(),
                        new DefaultReporter(),
                        new ShowStatReporter()
                });
    }

    /**
     * Sends the given action together with the current game id, turned into a string by
     * concatenation (42 becomes "42"). It is called with "OnceMore" or "Exit".
     */
    private void reportClick(String name) {
        StatisticsReporter.report(this,
                null,
                new StatEvent[]{
                        new GameIdEvent(battleInfo.gameId + ""),
                        new StatAction(name)
                },
                new Reporter[]{
                        new CommonReporter(),
                        new DefaultReporter(),
                        new ClickStatReporter()
                });
    }
}
