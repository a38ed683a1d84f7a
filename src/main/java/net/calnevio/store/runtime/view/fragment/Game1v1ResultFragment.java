/*
 * Shows the end-of-match screen for a one-on-one game: a looping loading animation first, then a
 * result icon, the player's avatar and name, and buttons to play again or exit. initViews binds
 * the views, wires both buttons to onClick, switches to the loading state and reports a show
 * statistic. observeData then watches the match data of the shared GameLaunchViewModel, keeps the
 * latest match in matchState, and on state 25 swaps the loading views for the result views. The
 * icon comes from the opponent's state and both scores. Each button click reports a statistic
 * before asking the view model to replay or exit.
 */
package net.calnevio.store.runtime.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;

import com.transsion.tecnospot.R;
import game.center.core.runtime.viewmodel.GameLaunchViewModel;

import net.calnevio.store.ahacomponent.view.BaseFragment;
import net.calnevio.store.runtime.bean.Game1v1Player;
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

public class Game1v1ResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound in initViews; showLoading, setResultVisible and the observer all assume initViews has
     * already run.
     */
    private LottieAnimationView loadingAnim;
    private TextView loadingText;
    private ImageView resultIcon;
    private ImageView avatarBg;
    private ImageView avatar;
    private TextView nameText;
    private TextView againButton;
    private TextView exitButton;

    /**
     * Latest match delivered by the observer, whatever its state; reportClick reads its gameId, so
     * it stays null until the first update arrives.
     */
    private Game1v1Match matchState;

    /**
     * Puts the screen into its loading state and starts the Lottie animation from the bundled
     * asset folder and JSON file, repeating it until the observer cancels it once results arrive.
     */
    private void showLoading() {

        setResultVisible(true);

        loadingText.setText(R.string.game_center_result_loading);

        loadingAnim.setImageAssetsFolder("images_game_result_loading/");
        loadingAnim.setAnimation("game_result_loading.json");
        loadingAnim.setRepeatCount(Integer.MAX_VALUE);
        loadingAnim.playAnimation();
    }

    /**
     * Switches between two groups that never show together: true shows only the loading animation
     * and text, false hides them and shows the icon, avatar background, avatar, name and both
     * buttons.
     */
    private void setResultVisible(boolean showLoading) {
        if (showLoading) {
            loadingAnim.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            resultIcon.setVisibility(View.GONE);
            avatarBg.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            againButton.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
        } else {
            loadingAnim.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            resultIcon.setVisibility(View.VISIBLE);
            avatarBg.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            againButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the pop-in for the result icon: alpha rises from half to full over 300 ms while the
     * icon grows from half size to full around its own centre over 500 ms; the true argument makes
     * both children share the set's interpolator.
     */
    private AnimationSet createResultAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        return animationSet;
    }

    /**
     * Maps the score comparison to a drawable, e.g. 3 vs 5 gives the fail icon, 5 vs 3 the win
     * icon and 4 vs 4 the tie icon.
     */
    @DrawableRes
    private int resultFromScores(int myScore, int opponentScore) {
        if (myScore < opponentScore) {
            return R.drawable.game_center_result_fail;
        } else if (myScore > opponentScore) {
            return R.drawable.game_center_result_win;
        } else {
            return R.drawable.game_center_result_tie;
        }
    }

    /**
     * 根据对手状态选择结算图标
     */
    @DrawableRes
    private int pickResultResource(Game1v1Player myPlayer, Game1v1Player enemyPlayer) {
        // This check runs before the scores are compared, so the win icon shows even when my score
        // is lower; both players must be non-null, which the observer checks first.
        if (enemyPlayer.state == 4) {
            // 对手状态为4时直接判胜
            return R.drawable.game_center_result_win;
        }

        // 用分数比较结果
        return resultFromScores(myPlayer.score, enemyPlayer.score);
    }

    /**
     * Sends a click statistic tagged with the current game id and the given action name through
     * the common, default and click reporters; the id comes from matchState as set by the
     * observer.
     */
    private void reportClick(String election) {
        StatisticsReporter.report(this, null, new StatEvent[]{
                new GameIdEvent(matchState.gameId + ""),
                new StatAction(election)},
                new Reporter[]{new CommonReporter(), new DefaultReporter(), new ClickStatReporter()});
    }

    /**
     * Reports a single "Show" action through the common, default and show reporters, with no game
     * id attached.
     */
    private void reportShow() {
        StatisticsReporter.report(this, null, new StatEvent[]{new StatAction("Show")},
                new Reporter[]{new CommonReporter(), new DefaultReporter(), new ShowStatReporter()});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game1v1_result;
    }

    /**
     * Views are bound before the listeners are set and before showLoading, because showLoading
     * touches every view field.
     */
    @Override
    protected void initViews(View view) {
        loadingAnim = view.findViewById(R.id.game_result_loading_anim);
        loadingText = view.findViewById(R.id.game_result_loading_text);
        resultIcon = view.findViewById(R.id.game_result_icon);
        avatarBg = view.findViewById(R.id.game_result_avatar_bg);
        avatar = view.findViewById(R.id.game_result_avatar);
        nameText = view.findViewById(R.id.game_result_name);
        againButton = view.findViewById(R.id.game_result_again);
        exitButton = view.findViewById(R.id.game_result_exit);

        againButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        showLoading();
        reportShow();
    }

    /**
     * The view model comes from getViewModelStoreOwner, as in onClick, so the observer and the
     * buttons use the same instance for that owner.
     */
    @Override
    protected void observeData() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStoreOwner());
        GameLaunchViewModel gameLaunchViewModel = viewModelProvider.get(GameLaunchViewModel.class);

        // Observing with this fragment as lifecycle owner means LiveData delivers updates only
        // while the fragment is at least started.
        gameLaunchViewModel.getMatchData().observe(this, new Observer<Game1v1Match>() {
            @Override
            public void onChanged(Game1v1Match match) {
                // Stored before the state check so later click reports carry the newest game id
                // even for states other than 25.
                matchState = match;

                // Any other state leaves the loading screen as it is.
                if (match.state == 25) {
                    // 隐藏结算Loading，显示结算界面
                    setResultVisible(false);
                    // Stops the loading loop now that its view is hidden, since its repeat count
                    // would otherwise keep it running.
                    loadingAnim.cancelAnimation();

                    // The avatar and name need only my player, but the icon also needs the
                    // opponent; with no opponent the icon view is shown but keeps whatever image
                    // it already had.
                    if (match.myPlayer != null) {
                        if (match.enemyPlayer != null) {
                            // 显示结算图标并播放动画
                            resultIcon.setImageResource(pickResultResource(match.myPlayer, match.enemyPlayer));
                            resultIcon.startAnimation(createResultAnimation());
                        }

                        // 显示头像和名字
                        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = getPageComponent().asDrawable();
                        requestBuilder.load(match.myPlayer.avatar);
                        requestBuilder.into(avatar);
                        nameText.setText(match.myPlayer.name);
                    }
                }

            }
        });
    }

    /**
     * Each button reports its click first and then hands the action to the shared view model,
     * which decides what replaying or exiting does.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.game_result_again) {
            reportClick("OnceMore");
            ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStoreOwner());
            GameLaunchViewModel gameLaunchViewModel = viewModelProvider.get(GameLaunchViewModel.class);
            gameLaunchViewModel.playAgain();
        } else if (v.getId() == R.id.game_result_exit) {
            reportClick("Exit");
            ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStoreOwner());
            GameLaunchViewModel gameLaunchViewModel = viewModelProvider.get(GameLaunchViewModel.class);
            gameLaunchViewModel.exit();
        }
    }
}
