/*
 * Shows the live score panel during a one-on-one match: a count, both players' avatars and scores,
 * and a bar weighted by my share of the combined score. initViews binds the views and resets them
 * to zeros, default avatars and a centred bar. observeData registers an observer with
 * observeForever on the shared GameLaunchViewModel match data, and onDestroyView removes it again.
 * Updates in states 22 and 25 refresh the display, state 31 resets it, and error code 1 makes the
 * view model exit. Avatars are loaded until both URLs are present, tracked by avatarsLoaded.
 */
package net.calnevio.store.runtime.view.fragment;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import game.center.core.runtime.AppContext;
import com.transsion.tecnospot.R;
import game.center.core.runtime.viewmodel.GameLaunchViewModel;
import game.center.core.ui.ToastUtil;

import net.calnevio.store.ahacomponent.view.BaseFragment;
import net.calnevio.store.runtime.bean2.Game1v1Match;

public class Game1v1ScoreFragment extends BaseFragment {

    private TextView countText;
    private ProgressBar scoreProgress;
    private ImageView personalAvatar;
    private TextView personalScore;
    private ImageView oppositeAvatar;
    private TextView oppositeScore;

    /**
     * Stays false until both avatar URLs are non-empty, so later updates retry the load while
     * either is missing; resetScores clears it for a new round.
     */
    private boolean avatarsLoaded = false;
    private Observer<Game1v1Match> scoreObserver;

    /**
     * Both players must be non-null; the observer checks this before calling.
     */
    private void loadAvatars(Game1v1Match match) {
        // 显示头像
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder1 = getPageComponent().asDrawable();
        requestBuilder1.load(match.myPlayer.avatar);
        requestBuilder1.into(personalAvatar);

        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder2 = getPageComponent().asDrawable();
        requestBuilder2.load(match.enemyPlayer.avatar);
        requestBuilder2.into(oppositeAvatar);

        // An empty URL on either side leaves the flag false, so the next update loads both avatars
        // again.
        avatarsLoaded = !TextUtils.isEmpty(match.myPlayer.avatar) && !TextUtils.isEmpty(match.enemyPlayer.avatar);
    }

    /**
     * Returns my share of the combined score as a percent clamped to 5..95, e.g. 3 vs 1 gives
     * 3/4*100 = 75 and 1 vs 99 gives 1, raised to 5. With 0 vs 0 the division would be 0/0, so the
     * early return yields the centre value 50.
     */
    private int calcProgressPercent(int myScore, int opponentScore) {
        if (myScore == 0 && opponentScore == 0) {
            return 50;
        }

        // 计算比分
        double calcMyScore = myScore;
        double calcTotalScore = myScore + opponentScore;
        int calcPercent = (int) (calcMyScore * 1f / calcTotalScore * 100);
        if (calcPercent < 5) {
            calcPercent = 5;
        } else if (calcPercent > 95) {
            calcPercent = 95;
        }
        return calcPercent;
    }

    /**
     * The flag is cleared before the null check, so a reset arriving before initViews still forces
     * the avatars to reload; a null countText means the views are not bound yet, and all six are
     * bound together.
     */
    private void resetScores() {
        avatarsLoaded = false;
        if (countText == null) {
            return;
        }
        countText.setText("0");
        scoreProgress.setProgress(50);

        personalAvatar.setImageResource(R.drawable.game_center_match_avatar);
        personalScore.setText("0");
        oppositeAvatar.setImageResource(R.drawable.game_center_match_avatar);
        oppositeScore.setText("0");
    }

    /**
     * Animates the bar from the old to the new value over 100 ms, writing each animated integer as
     * progress; equal values skip creating an animator.
     */
    private void animateProgress(ProgressBar bar, int oldProgress, int newProgress) {
        if (oldProgress == newProgress) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofInt(oldProgress, newProgress);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String newV = animation.getAnimatedValue() + "";
                bar.setProgress((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game1v1_score;
    }

    @Override
    protected void initViews(View view) {
        countText = view.findViewById(R.id.game_room_count);
        scoreProgress = view.findViewById(R.id.game_room_score_bar);
        personalAvatar = view.findViewById(R.id.game_room_personal_avatar);
        personalScore = view.findViewById(R.id.game_room_personal_score);
        oppositeAvatar = view.findViewById(R.id.game_room_opposite_avatar);
        oppositeScore = view.findViewById(R.id.game_room_opposite_score);

        resetScores();
    }

    @Override
    protected void observeData() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStoreOwner());
        GameLaunchViewModel gameLaunchViewModel = viewModelProvider.get(GameLaunchViewModel.class);
        // Kept in a field so onDestroyView can remove this exact observer instance.
        scoreObserver = new Observer<Game1v1Match>() {
            @Override
            public void onChanged(Game1v1Match match) {
                if (match.state == 22
                        || match.state == 25) {
                    // The count is written before the error and player checks, so it updates even
                    // when the rest of the update is skipped.
                    countText.setText(String.valueOf(match.count));


                    if (match.errorCode == 1) {
                        // 网络错误，直接退出
                        ToastUtil.show(AppContext.get(), R.string.network_unavailable,
                                Toast.LENGTH_LONG);
                        gameLaunchViewModel.exit();
                        return;
                    }

                    if (match.myPlayer == null || match.enemyPlayer == null) {
                        // 没有整好就不更新显示了
                        return;
                    }

                    // 首次显示头像
                    if (!avatarsLoaded) {
                        loadAvatars(match);
                    }

                    // 更新得分
                    personalScore.setText(String.valueOf(match.myPlayer.score));
                    oppositeScore.setText(String.valueOf(match.enemyPlayer.score));

                    // 更新比分进度条
                    animateProgress(scoreProgress, scoreProgress.getProgress(),
                            calcProgressPercent(match.myPlayer.score, match.enemyPlayer.score));

                } else if (match.state == 31) {
                    resetScores();
                }
            }
        };
        // observeForever is not tied to a lifecycle, so updates keep arriving while the fragment
        // is stopped until onDestroyView removes the observer.
        gameLaunchViewModel.getMatchData().observeForever(scoreObserver);
    }

    /**
     * If observeData never ran, scoreObserver is null and nothing is removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (scoreObserver != null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStoreOwner());
            GameLaunchViewModel gameLaunchViewModel = viewModelProvider.get(GameLaunchViewModel.class);
            gameLaunchViewModel.getMatchData().removeObserver(scoreObserver);
        }
    }
}
