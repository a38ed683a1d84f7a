/*
 * Runs a Cocos runtime game inside an activity, choosing the game from a QuickAppArgument read
 * from the saved state or the intent extras. onCreate parses that argument and builds the views,
 * then observeLaunchState loads a session and app pair. loadGameIcon shows the loading screen and
 * follows the runtime's load state. When mode 45 arrives, it attaches a scene-specific observer
 * for gameAttribute values 1 to 4, which swaps the 1v1 and ranking fragments by stage, and it
 * calls runGame2 to start the game and wire up the game handle. The launchArgument,
 * gameSessionInfo, smallApp, gameHandle and customCommandHandler fields link these steps, and
 * every exit path goes through exitGame.
 */
package net.calnevio.store.runtime.view.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.RequestBuilder;
import com.cocos.game.CocosGameHandle;
import com.cocos.game.CocosGameRuntime;
import com.transsion.tecnospot.R;

import app.core.CoreUtils;
import game.center.core.network.NetworkUtil;
import app.game.core.runtime.GameInfoProvider;
import app.game.core.runtime.GameRuntimeManager;
import app.game.core.runtime.command.GameCustomCommandHandler;
import app.game.core.runtime.dialog.GameAuthorityDialog;
import game.center.core.runtime.viewmodel.GameLaunchViewModel;
import app.game.core.runtime.viewmodel.GameRuntimeViewModel;
import game.center.core.runtime.viewmodel.UserInfoViewModel;
import common.app.core.executor.BackgroundExecutor;
import core.base.app.util.DimenUtils;
import game.center.core.ui.ToastUtil;
import app.game.core.util.WindowUtils;

import java.util.Map;

import net.calnevio.store.ahacomponent.ComponentConfig;
import net.calnevio.store.ahacomponent.view.BaseActivity;
import net.calnevio.store.ahacomponent.view.BaseFragment;
import net.calnevio.store.login.table.UserInfo;
import net.calnevio.store.login.table.UserInfoAndStatus;
import net.calnevio.store.runtime.bean.RuntimeCoreVersion;
import net.calnevio.store.runtime.bean.SmallApp;
import net.calnevio.store.runtime.bean2.GameActivityParams;
import net.calnevio.store.runtime.bean2.Game1v1Match;
import net.calnevio.store.runtime.bean2.GameSessionInfo;
import net.calnevio.store.runtime.bean2.QuickAppArgument;
import net.calnevio.store.runtime.bean2.RunTimeGameState;
import net.calnevio.store.runtime.view.dialog.PVPGameRankingDialogFragment;
import net.calnevio.store.runtime.view.fragment.Game1v1BattleResultFragment;
import net.calnevio.store.runtime.view.fragment.Game1v1MatchFragment;
import net.calnevio.store.runtime.view.fragment.Game1v1PrepareFragment;
import net.calnevio.store.runtime.view.fragment.Game1v1ResultFragment;
import net.calnevio.store.runtime.view.fragment.Game1v1ScoreFragment;
import net.calnevio.store.runtime.view.fragment.GameCenterBottomDialogFragment;
import net.calnevio.store.runtime.widget.CustomCircleProgressBar;
import net.calnevio.store.statistics.LifecycleStat;
import net.calnevio.store.statistics.event.GameLaunchStatEvent;
import net.calnevio.store.statistics.event.StatEvent;

public class GameActivity extends BaseActivity implements GameInfoProvider, View.OnClickListener {
    /**
     * Key for the parcelable QuickAppArgument in intent extras and saved state.
     * showGameCenterDialog also reuses it for the fragment arguments it builds.
     */
    static final String KEY_DATA = "key.data";

    private static final String TAG = GameActivity.class.getSimpleName();

    /** The screen that runs the game the argument names. */
    public static Intent createIntent(Context context, QuickAppArgument argument) {
        // parseArgument reads the argument back in onCreate under the same key, so the two must
        // stay in step.
        return new Intent(context, GameActivity.class).putExtra(KEY_DATA, argument);
    }

    /**
     * Static, so one value is shared by every instance in the process and remains after an
     * instance is destroyed. observeLaunchState writes it only for PVP scenes, and only when a
     * non-null user info arrives.
     */
    private static UserInfo currentUserInfo;

    /**
     * Opaque ARGB colour that initViews applies to the navigation bar on API 21 and above.
     */
    private final int navigationBarColor = Color.parseColor("#FF121212");

    /**
     * Set to true once, when the runtime state first reaches mode 45. It stops repeated state
     * emissions, and the extra observers that retries add, from starting the game a second time.
     * Nothing in this class sets it back to false.
     */
    boolean hasStartedRun = false;
    /**
     * Delayed removal of the loading view, posted in runGame2's success callback. Any earlier
     * instance is cancelled before a new one is posted, and onDestroy cancels it, so at most one
     * is pending.
     */
    private Runnable hideLoadingRunnable;
    /**
     * Observer attached with observeForever by one of the loadGameFor* methods. It is not bound to
     * the lifecycle, so onDestroy must remove it by hand.
     */
    private Observer<Game1v1Match> launchObserver;

    private SmallApp smallApp;
    /**
     * Loading-screen views bound in initViews. loadGameIcon and showNoNetworkState switch them
     * between the progress state and the failure state by toggling their visibility.
     */
    private FrameLayout loadLayout;
    private ImageView roundImage;
    TextView progressText;
    TextView progressPercentText;
    CustomCircleProgressBar progressBar;
    private LinearLayout loadingPercentLayout;
    ImageView loadingStateImage;

    TextView loadingProgressTips;
    TextView loadingRetryText;
    TextView loadingFailTips;
    private View loadingView;
    private FrameLayout loadingProgressLayout;
    /**
     * Null until the runtime calls onGameHandleCreated, so every lifecycle forward checks it
     * first. onDestroy destroys it and clears it.
     */
    public CocosGameHandle gameHandle;
    private FrameLayout gameLayout;

    /**
     * Stays null until initViews binds it, and setBannerLayout returns early while it is null.
     */
    private FrameLayout bannerAdContainer;

    /**
     * Set by parseIntent2 before super.onCreate. onCreate finishes the activity when it is null,
     * so later code, including the isScene checks, reads it without a null check.
     */
    QuickAppArgument launchArgument;
    private View quickAppMenuView;
    /**
     * The most recent runtime settings dialog. It is replaced each time the runtime opens one.
     */
    private GameAuthorityDialog authorityDialog;

    /**
     * First half of the pair from loadGameSession. loadGameIcon observes the load state only when
     * it is set, and exitGame and runGame2 read its sessionId.
     */
    private GameSessionInfo gameSessionInfo;

    /**
     * Created in onGameHandleCreated. runGameScript and retryGameScript exit the game if it is
     * still null.
     */
    GameCustomCommandHandler customCommandHandler;

    /**
     * These three listeners go to the game handle in onGameHandleCreated. onDestroy nulls them
     * before it destroys the handle.
     */
    CocosGameHandle.GameOpenSettingDialogListener openSettingDialogListener = new SettingDialogListener();
    CocosGameHandle.GameQueryPermissionDialogListener queryPermissionDialogListener = new PermissionQueryDialogListener();
    CocosGameHandle.GameOpenSysPermTipDialogListener sysPermTipDialogListener = new SysPermTipDialogListener();


    /**
     * Page statistics for this screen. When the launch argument carries exprData, entry is
     * reported as a GameLaunchStatEvent built from it; otherwise the default entry report is used.
     */
    private class Stat extends LifecycleStat {
        public Stat(LifecycleOwner owner) {
            super(owner);
        }

        @Override
        protected void reportEnter() {
            if (launchArgument != null && !TextUtils.isEmpty(launchArgument.exprData)) {
                GameLaunchStatEvent event = new GameLaunchStatEvent(launchArgument.exprData);
                reportPage(new StatEvent[]{event}, null);
            } else {
                super.reportEnter();
            }
        }
    }

    @Override
    protected void trackLifecycle() {
        // Hooks the custom Stat into this activity's lifecycle, in place of the base class's
        // default tracking.
        LifecycleStat.register(this, new Stat(this));
    }

    /**
     * Places the banner container by stage. For stage 2 it goes to the bottom with side margins
     * and half a margin below. For stage 1 it goes to the top, below the status bar and a 50dp
     * toolbar. For example, a 63 px status bar plus 150 px for dp50 gives a 213 px top margin.
     * Null or any other stage leaves the container as it was.
     */
    public void setBannerLayout(Integer stage) {
        if (stage == null) {
            return;
        }
        if (bannerAdContainer == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = null;
        // GONE is never applied: for stages other than 1 and 2 the layout params stay null, and
        // the early return below skips the update.
        int visibility = View.GONE;
        int topToolbarHeight = getResources().getDimensionPixelSize(R.dimen.dp50);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_16);
        if (stage == 2) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.bottomMargin = margin / 2;
            layoutParams.gravity = Gravity.BOTTOM;
            visibility = View.VISIBLE;
        } else if (stage == 1) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP;
            layoutParams.topMargin = CoreUtils.getStatusBarHeight(getApplicationContext()) + topToolbarHeight;
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            visibility = View.VISIBLE;
        }
        if (layoutParams == null) {
            return;
        }
        bannerAdContainer.setLayoutParams(layoutParams);
        bannerAdContainer.setVisibility(visibility);
    }

    @Nullable
    @Override
    public String getGameId() {
        if (launchArgument == null) {
            return null;
        }
        if (launchArgument.cpkId != null) {
            return launchArgument.cpkId.toString();
        } else if (!TextUtils.isEmpty(launchArgument.packageName)) {
            return launchArgument.packageName;
        } else if(gameSessionInfo != null) {
            return gameSessionInfo.gameId + "";
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of back is handled. If the game-center sheet is open, closing it
        // consumes the press. Otherwise exitGame starts, and the event still reaches super, so the
        // default back handling runs as well.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (hideGameCenterDialog()) {
                        return true;
                    }
                    exitGame();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public GameActivityParams getGameParams() {
        final int gameId;
        if (launchArgument != null && launchArgument.cpkId != null) {
            gameId = launchArgument.cpkId.intValue();
        } else {
            gameId = 0;
        }
        final String pkgName = launchArgument == null ? null : launchArgument.packageName;
        return new GameActivityParams(Process.myPid(), gameId, pkgName);
    }

    @Override
    public void onClick(View v) {
        // iv_back and iv_dialog here are the activity layout's buttons. showOpenGameView wires its
        // own copies of them on the overlay.
        int id = v.getId();
        if (id == R.id.iv_back) {
            exitGame();
        } else if (id == R.id.iv_dialog) {
            if (smallApp == null) {
                return;
            }
            // The dialog button does nothing until observeLaunchState has set smallApp.
            showGameCenterDialog(smallApp);
        }
    }

    @Override
    protected void handleBackTarget() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the intent because onSaveInstanceState stores
        // launchArgument under the same key. Parsing happens before super.onCreate, so the base
        // class setup already sees launchArgument.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        parseIntent2(bundle);
        super.onCreate(savedInstanceState);
        // With no bundle or no argument, the activity closes at once. On API 21 and above it is
        // also removed from the recent tasks list.
        if (bundle == null || launchArgument == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
            return;
        }

        // The views must be bound before observeLaunchState, because its callbacks write to them.
        setContentView(R.layout.game_center_activity_game);
        initViews();
        observeLaunchState();

    }

    @Override
    protected void onDestroy() {
        // Teardown order matters. The pending loading removal is cancelled first. The game view is
        // detached from gameLayout before the handle is destroyed. Then the forever observer is
        // removed, the fragments are cleared, and the process ends.
        if (hideLoadingRunnable != null) {
            BackgroundExecutor.removeCallbacks(hideLoadingRunnable);
            hideLoadingRunnable = null;
        }
        if (gameHandle != null) {
            View gameView = gameHandle.getGameView();
            if (gameView != null) {
                gameLayout.removeView(gameView);
            }
            openSettingDialogListener = null;
            queryPermissionDialogListener = null;
            sysPermTipDialogListener = null;
            gameHandle.onDestroy();
            gameHandle = null;
        }
        if (launchObserver != null) {
            // A ViewModelProvider on the same owner returns the GameLaunchViewModel instance that
            // the loadGameFor* methods used.
            ViewModelProvider viewModelProvider = new ViewModelProvider(this);
            GameLaunchViewModel launchViewModel = viewModelProvider.get(GameLaunchViewModel.class);
            launchViewModel.getMatchData().removeObserver(launchObserver);
        }
        resetFragments();
        super.onDestroy();
        // Ends the whole process after teardown; nothing after this line runs.
        System.exit(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents with no extras or no argument are ignored.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        QuickAppArgument newArguments = intent.getParcelableExtra(KEY_DATA);
        if (newArguments == null) {
            return;
        }

        if (launchArgument != null) {
            // Intents for the game already running are ignored: a matching cpkId, or else a
            // matching packageName. For example, current cpkId 5 with new cpkId 6 but the same
            // packageName is still ignored.
            if (launchArgument.cpkId != null && launchArgument.cpkId.equals(newArguments.cpkId)) {
                return;
            } else if (launchArgument.packageName != null && launchArgument.packageName.equals(newArguments.packageName)) {
                return;
            }
        }

        // Only the stored intent and launchArgument change here. The loading and observers set up
        // in onCreate are not started again.
        setIntent(intent);
        parseIntent2(bundle);
    }

    @Override
    public void onCreateSupportNavigateUpTaskStack(androidx.core.app.TaskStackBuilder phi) {
        super.onCreateSupportNavigateUpTaskStack(phi);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle callback here is passed to the game handle only after the runtime has
        // created it.
        if (gameHandle != null) {
            gameHandle.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gameHandle != null) {
            gameHandle.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate rebuild the same game after the activity is recreated.
        outState.putParcelable(KEY_DATA, launchArgument);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gameHandle != null) {
            gameHandle.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (gameHandle != null) {
            gameHandle.onWindowFocusChanged(hasFocus);
        }
    }

    final boolean isScene2() {
        // The isScene checks read gameAttribute from launchArgument, so they are only valid after
        // onCreate has confirmed the argument exists. isPvpScene is true for the values 1 to 4.
        return launchArgument.gameAttribute.intValue() == 2;
    }

    final boolean isScene1() {
        return launchArgument.gameAttribute.intValue() == 1;
    }

    final boolean isScene4() {
        return launchArgument.gameAttribute.intValue() == 4;
    }

    final boolean isScene3() {
        return launchArgument.gameAttribute.intValue() == 3;
    }

    private boolean isPvpScene() {
        return isScene2() || isScene1() || isScene4() || isScene3();
    }

    /**
     * Shows the app name in the task switcher, loads the icon into roundImage through the page's
     * Glide request builder, and sets the orientation. It then follows the runtime load state for
     * the session. The retry buttons call it again, and each call adds one more lifecycle-bound
     * observer.
     */
    final void loadGameIcon(final SmallApp smallApp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(smallApp.name);
            setTaskDescription(description);
        }
        RequestBuilder<Drawable> requestBuilder = getPageComponent().asDrawable();
        requestBuilder.load(smallApp.iconPictureLink);
        requestBuilder.into(roundImage);

        setOrientation(smallApp);

        if(gameSessionInfo != null ) {
            // Observing with this activity as owner stops delivery once the activity is destroyed.
            GameRuntimeManager.observeGameState(gameSessionInfo).observe(this, new Observer<RunTimeGameState>() {
                @Override
                public void onChanged(RunTimeGameState state) {
                    final int mode = state.mode;
                    // The cast truncates, so a percentage of 57.9 shows as 57.
                    final int percentage = (int) state.percentage;
                    progressBar.setProgress(percentage);
                    // Modes 30 and 45 clear the tips. Any other mode shows the download size, when
                    // the app has one.
                    if (mode == 30 || mode == 45) {
                        loadingProgressTips.setText("");
                    } else {
                        if (!TextUtils.isEmpty(smallApp.size)) {
                            loadingProgressTips.setText(getString(R.string.game_loading_size, smallApp.size));
                        }
                    }

                    // While the network type is -1 and the mode is neither 30 nor 45, the retry UI
                    // appears and the return skips the start check below. Retrying calls
                    // loadGameIcon again.
                    if (NetworkUtil.getNetworkType() == -1 && mode != 30 && mode != 45) {
                        showNoNetworkState(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGameIcon(smallApp);
                            }
                        });
                        return;
                    }

                    // state 1 shows the same retry UI but does not return, so a mode 45 update can
                    // still start the game.
                    if (state.state == 1) {
                        showNoNetworkState(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGameIcon(smallApp);
                            }
                        });
                    } else {
                        progressText.setText(String.valueOf(percentage));
                        progressPercentText.setVisibility(View.VISIBLE);
                        loadingRetryText.setVisibility(View.GONE);
                        loadingFailTips.setVisibility(View.GONE);
                        loadingStateImage.setVisibility(View.GONE);
                    }
                    // Start the game only once, when the loading reaches the ready state.
                    if (mode == 45 && !hasStartedRun) {
                        hasStartedRun = true;
                        // The scene observer is attached before runGame2, so match updates are
                        // handled while the game starts. Scenes 3 and 4 share one handler. Any
                        // other gameAttribute gets no observer, but the game still runs.
                        if (isScene1()) {
                            loadGameForScene1(smallApp);
                        } else if (isScene2()) {
                            loadGameForScene2(smallApp);
                        } else if (isScene4() || isScene3()) {
                            loadGameForScene(smallApp);
                        }
                        // Any exception thrown while starting the game ends the process.
                        try {
                            runGame2(smallApp);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.exit(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * For PVP scenes, caches the signed-in user in currentUserInfo. It then loads the session and
     * app for launchArgument. The no-network retry calls this method again, which registers a
     * fresh pair of observers.
     */
    private void observeLaunchState() {
        if (isPvpScene()) {
            ViewModelProvider provider = ViewModelProviders.of(this);
            UserInfoViewModel userInfoViewModel = provider.get(UserInfoViewModel.class);
            userInfoViewModel.getUserInfo().observe(this, new Observer<UserInfoAndStatus>() {
                @Override
                public void onChanged(UserInfoAndStatus userInfoAndStatus) {
                    if (userInfoAndStatus != null && userInfoAndStatus.userInfo != null) {
                        currentUserInfo = userInfoAndStatus.userInfo;
                    }
                }
            });
        }
        GameRuntimeViewModel gameRuntimeViewModel = ViewModelProviders.of(this).get(GameRuntimeViewModel.class);
        gameRuntimeViewModel.loadGameSession(launchArgument).observe(this, new Observer<Pair<GameSessionInfo, SmallApp>>() {
            @Override
            public void onChanged(@Nullable final Pair<GameSessionInfo, SmallApp> pair) {
                // A null pair means loading failed. With network type -1 the retry UI is offered.
                // Otherwise a toast is shown and the activity finishes.
                if (pair == null) {
                    if (NetworkUtil.getNetworkType() == -1) {
                        showNoNetworkState(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                observeLaunchState();
                            }
                        });
                    } else {
                        ToastUtil.show(getApplicationContext(), R.string.resource_is_not_found, Toast.LENGTH_LONG);
                        finish();
                    }
                    return;
                }
                // gameSessionInfo must be set before loadGameIcon, which only observes the load
                // state when a session exists.
                gameSessionInfo = pair.first;
                // The quick-app menu stays hidden from initViews until a session exists.
                // runGame2's success callback hides it again.
                quickAppMenuView.setVisibility(View.VISIBLE);
                smallApp = pair.second;
                loadGameIcon(smallApp);
            }
        });
    }

    /**
     * Looks up the game-center sheet by the same canonical-name tag that showGameCenterDialog
     * uses. It returns whether a sheet was found and removed, so the back key can consume the
     * press.
     */
    private boolean hideGameCenterDialog() {
        Fragment oldFragment;
        FragmentManager manager = getSupportFragmentManager();
        String canonicalName = GameCenterBottomDialogFragment.class.getCanonicalName();
        oldFragment = manager.findFragmentByTag(canonicalName);
        final boolean existed = oldFragment != null;
        if (existed) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(oldFragment);
            ft.commit();
        }
        return existed;
    }

    private void initViews() {
        final Window w = getWindow();
        // Hides the navigation bar in immersive mode before the window flags and the colour are
        // applied.
        hideSystemUi(w);
        WindowUtils.applyWindowFlags(w);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setNavigationBarColor(navigationBarColor);
        }

        bannerAdContainer = findViewById(R.id.banner_ad_container);
        loadingProgressLayout = findViewById(R.id.loading_progress_layout);
        loadingPercentLayout = findViewById(R.id.loading_progress_percent_layout);
        View dialogView = findViewById(R.id.iv_dialog);
        dialogView.setOnClickListener(this);
        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        quickAppMenuView = findViewById(R.id.ll_menu_quick_app);
        quickAppMenuView.setVisibility(View.GONE);
        loadLayout = findViewById(R.id.fl_game_load);
        roundImage = findViewById(R.id.game_round_image);
        progressText = findViewById(R.id.tv_progress);
        View statusBar = findViewById(R.id.status_bar);
        // Writes the status bar height into the placeholder's existing params. This runs in
        // onCreate, before the first layout pass.
        ViewGroup.LayoutParams geneLayoutParams = statusBar.getLayoutParams();
        geneLayoutParams.height = CoreUtils.getStatusBarHeight(getApplicationContext());

        progressBar = findViewById(R.id.progress_bar);
        loadingView = findViewById(R.id.ll_game_loading);
        loadingStateImage = findViewById(R.id.loading_state_image);
        loadingProgressTips = findViewById(R.id.loading_progress_tips);
        loadingRetryText = findViewById(R.id.loading_retry);
        loadingFailTips = findViewById(R.id.loading_fail_tips);
        progressPercentText = findViewById(R.id.loading_progress_percent);

        gameLayout = findViewById(R.id.game_layout);
        // Removes any score, match, prepare, result or ranking fragment left in the fragment
        // manager, and collapses the score area.
        resetFragments();
    }

    private static void hideSystemUi(Window w) {
        // Sticky immersive mode: the navigation bar stays hidden and reappears only briefly on a
        // swipe.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Handles the runtime's permission settings screen. onSettingDialogOpen builds the dialog from
     * the current permission map, and dismissing it calls handle.finish to report that the user is
     * done. onPermissionChanged writes to that dialog, so it relies on onSettingDialogOpen having
     * run first.
     */
    private class SettingDialogListener implements CocosGameHandle.GameOpenSettingDialogListener {

        @Override
        public void onPermissionChanged(final CocosGameHandle.Permission permission, boolean value) {
            authorityDialog.setPermission(permission, value);
        }

        @Override
        public void onSettingDialogOpen(final CocosGameHandle.GameAuthoritySettingHandle handle, Map<CocosGameHandle.Permission, Boolean> permMap) {
            authorityDialog = new GameAuthorityDialog(GameActivity.this, handle);
            authorityDialog.setPermissions(permMap);
            authorityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    handle.finish();
                }
            });
            authorityDialog.show();
        }
    }

    /**
     * Asks the user about one in-game permission. The dialog cannot be cancelled, so the handle
     * always gets an answer: true from the grant button, false from the negative button.
     */
    private class PermissionQueryDialogListener implements CocosGameHandle.GameQueryPermissionDialogListener {

        @Override
        public void onAuthDialogShow(final CocosGameHandle.GameAuthDialogHandle handle, final CocosGameHandle.Permission permission) {
            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this, AlertDialog.THEME_HOLO_LIGHT);
            String title = getString(R.string.game_dlg_auth_title);
            String hint = getString(R.string.game_dlg_grant_hint);
            String negativeHint = getString(R.string.game_dlg_negative_hint);
            builder.setIcon(null);
            builder.setCancelable(false);
            builder.setTitle(title);
            String message = getPermissionMessage(permission);
            builder.setMessage(message);
            builder.setPositiveButton(hint, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handle.handleGamePermission(permission, true);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(negativeHint, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handle.handleGamePermission(permission, false);
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Same flow as the in-game permission prompt, but for a system permission. The text is
     * generic, the positive button is the go-to-settings label, and answers go to
     * handleSystemPermission.
     */
    private class SysPermTipDialogListener implements CocosGameHandle.GameOpenSysPermTipDialogListener {

        @Override
        public void onAuthDialogShow(final CocosGameHandle.GameAuthDialogHandle handle, final CocosGameHandle.Permission permission) {
            String message = getString(R.string.game_dlg_auth);
            String title = getString(R.string.game_dlg_auth_title);
            String confirm = getString(R.string.go_to_set);
            String cancel = getString(android.R.string.cancel);
            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setIcon(null);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handle.handleSystemPermission(permission, true);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handle.handleSystemPermission(permission, false);
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Match handler for scenes 3 and 4. errorCode 2 shows a toast and reports the failure, and the
     * stage is ignored. Stage 1 starts the ranking game and records the launch time. Stage 23
     * shows the ranking fragment. Stage 31 removes that fragment and reloads off the main flow.
     * Stage 32 exits.
     */
    final void loadGameForScene(final SmallApp smallApp) {
        ViewModelProvider provider = new ViewModelProvider(this);
        final GameLaunchViewModel viewModel = provider.get(GameLaunchViewModel.class);
        LiveData<Game1v1Match> game1v1MatchLiveData = viewModel.loadGame(launchArgument.gameAttribute, smallApp);
        launchObserver = new Observer<Game1v1Match>() {
            @Override
            public void onChanged(final Game1v1Match game1v1Match) {
                if (game1v1Match.errorCode == 2) {
                    ToastUtil.show(getApplicationContext(), R.string.http_request_fail, Toast.LENGTH_LONG);
                    viewModel.reportFailure();
                    return;
                }
                switch (game1v1Match.stage) {
                    case 1: {
                        viewModel.startRankingGame();
                        viewModel.recordLaunch(smallApp, System.currentTimeMillis());
                        break;
                    }
                    case 23: {
                        showFragment(R.id.fl_game_load, PVPGameRankingDialogFragment.class, null);
                        break;
                    }
                    case 31: {
                        removeFragment(PVPGameRankingDialogFragment.class);

                        BackgroundExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                // loadGame is called again with the same attribute and app; the
                                // LiveData it returns is not observed here.
                                viewModel.loadGame(launchArgument.gameAttribute, smallApp);
                                if (customCommandHandler != null) {
                                    customCommandHandler.setOnStartListener(null);
                                }
                            }
                        });
                        break;
                    }
                    case 32: {
                        exitGame();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
        // Registered forever, so onDestroy must remove it through launchObserver.
        game1v1MatchLiveData.observeForever(launchObserver);
    }

    /**
     * Match handler for scene 1. Stage 1 shows the match fragment with the game id and calls
     * onGameStart. Stage 13 swaps it for the prepare fragment and starts the countdown. Stage 15
     * removes the prepare fragment and retries the script once the game is ready. Stage 23 shows
     * the result fragment. Stage 31 removes it and reloads. Stage 32 exits. Any other stage does
     * nothing.
     */
    final void loadGameForScene1(final SmallApp smallApp) {
        ViewModelProvider provider = new ViewModelProvider(this);
        final GameLaunchViewModel viewModel = provider.get(GameLaunchViewModel.class);
        LiveData<Game1v1Match> game1v1MatchLiveData = viewModel.loadGame(launchArgument.gameAttribute, smallApp);
        launchObserver = new Observer<Game1v1Match>() {
            @Override
            public void onChanged(final Game1v1Match game1v1Match) {
                if (game1v1Match.errorCode == 2) {
                    ToastUtil.show(getApplicationContext(), R.string.http_request_fail, Toast.LENGTH_LONG);
                    viewModel.reportFailure();
                    return;
                }
                switch (game1v1Match.stage) {
                    case 1: {
                        showMatchFragment(smallApp.id);
                        viewModel.onGameStart();
                        break;
                    }
                    case 13: {
                        removeFragment(Game1v1MatchFragment.class);
                        showFragment(R.id.fl_game_load, Game1v1PrepareFragment.class, null);
                        viewModel.startCountdown();
                        break;
                    }
                    case 15: {
                        removeFragment(Game1v1PrepareFragment.class);
                        // If ready is already true, the script runs at once. Otherwise a
                        // lifecycle-bound observer waits for the first true value and then removes
                        // itself. A null ready LiveData skips both.
                        if (viewModel.getReadyLiveData() != null) {
                            if (viewModel.getReadyLiveData().getValue() != null && viewModel.getReadyLiveData().getValue()) {
                                retryGameScript(viewModel);
                            } else {
                                viewModel.getReadyLiveData().observe(GameActivity.this, new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean aBoolean) {
                                        if (aBoolean != null && aBoolean) {
                                            retryGameScript(viewModel);
                                            viewModel.getReadyLiveData().removeObserver(this);
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    }
                    case 32: {
                        exitGame();
                        break;
                    }
                    case 31: {
                        removeFragment(Game1v1ResultFragment.class);

                        BackgroundExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.loadGame(launchArgument.gameAttribute, smallApp);
                                if (customCommandHandler != null) {
                                    customCommandHandler.setOnStartListener(null);
                                }
                            }
                        });
                        break;
                    }
                    case 23: {
                        showFragment(R.id.fl_game_load, Game1v1ResultFragment.class, null);
                        if (customCommandHandler != null) {
                            customCommandHandler.onShowResult(null);
                        }
                        break;
                    }
                }
            }
        };
        game1v1MatchLiveData.observeForever(launchObserver);
    }

    /**
     * Match handler for scene 2. It matches scene 1 for stages 1, 31 and 32. Stage 13 goes
     * straight from the match fragment to running the match's script once the game is ready, and
     * records the launch time. Stages 23 and 31 use the battle result fragment instead.
     */
    final void loadGameForScene2(final SmallApp smallApp) {
        ViewModelProvider provider = new ViewModelProvider(this);
        final GameLaunchViewModel viewModel = provider.get(GameLaunchViewModel.class);
        LiveData<Game1v1Match> game1v1MatchLiveData = viewModel.loadGame(launchArgument.gameAttribute, smallApp);
        launchObserver = new Observer<Game1v1Match>() {
            @Override
            public void onChanged(final Game1v1Match game1v1Match) {
                if (game1v1Match.errorCode == 2) {
                    ToastUtil.show(getApplicationContext(), R.string.http_request_fail, Toast.LENGTH_LONG);
                    viewModel.reportFailure();
                    return;
                }
                switch (game1v1Match.stage) {
                    case 1: {
                        showMatchFragment(smallApp.id);
                        viewModel.onGameStart();
                        break;
                    }
                    case 13: {
                        removeFragment(Game1v1MatchFragment.class);
                        if (viewModel.getReadyLiveData() != null) {
                            if (viewModel.getReadyLiveData().getValue() != null && viewModel.getReadyLiveData().getValue()) {
                                // The script and the launch time are taken when ready becomes
                                // true. The observer branch captures the same game1v1Match for
                                // that.
                                runGameScript(game1v1Match.getScript());
                                viewModel.recordLaunch(smallApp, System.currentTimeMillis());
                            } else {
                                viewModel.getReadyLiveData().observe(GameActivity.this, new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean aBoolean) {
                                        if (aBoolean != null && aBoolean) {
                                            runGameScript(game1v1Match.getScript());
                                            viewModel.recordLaunch(smallApp, System.currentTimeMillis());
                                            viewModel.getReadyLiveData().removeObserver(this);
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    }
                    case 23: {
                        showFragment(R.id.fl_game_load, Game1v1BattleResultFragment.class, null);
                        if (customCommandHandler != null) {
                            customCommandHandler.onShowResult(null);
                        }
                        break;
                    }
                    case 31: {
                        removeFragment(Game1v1BattleResultFragment.class);

                        BackgroundExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.loadGame(launchArgument.gameAttribute, smallApp);
                                if (customCommandHandler != null) {
                                    customCommandHandler.setOnStartListener(null);
                                }
                            }
                        });
                        break;
                    }
                    case 32: {
                        exitGame();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
        game1v1MatchLiveData.observeForever(launchObserver);
    }

    private void setupScoreFragment() {
        // Undoes showScoreFragmentDelayed: hides the score container, sets the game's top margin
        // back from 80dp to 0, and removes the score fragment.
        View scoreView = findViewById(R.id.game_score_container);
        if (scoreView != null) {
            scoreView.setVisibility(View.GONE);
        }
        if (gameLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gameLayout.getLayoutParams();
            layoutParams.topMargin = DimenUtils.dpToPx(getResources(), 0.0F);
            gameLayout.setLayoutParams(layoutParams);
        }
        removeFragment(Game1v1ScoreFragment.class);
    }

    private void resetFragments() {
        // Covers all six fragment classes that createFragment can build. The game-center sheet is
        // not included.
        setupScoreFragment();
        removeFragment(Game1v1MatchFragment.class);
        removeFragment(Game1v1PrepareFragment.class);
        removeFragment(Game1v1ResultFragment.class);
        removeFragment(Game1v1BattleResultFragment.class);
        removeFragment(PVPGameRankingDialogFragment.class);
    }

    /**
     * Each class's canonical name is its tag, so there is at most one instance per class. An
     * existing instance is shown again and capped at RESUMED. Classes that createFragment does not
     * know are silently ignored. commit() throws once the activity state has been saved, unlike
     * removeFragment.
     */
    final void showFragment(int containerViewId, final Class<?> cls, @Nullable Bundle args) {
        final FragmentManager manager = getSupportFragmentManager();
        final String tag = cls.getCanonicalName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(cls);
            if (fragment == null) {
                return;
            }
            if (args != null) {
                fragment.setArguments(args);
            }
            FragmentTransaction trans = manager.beginTransaction();
            trans.add(containerViewId, fragment, tag);
            trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            trans.commit();
        } else {
            FragmentTransaction trans = manager.beginTransaction();
            trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            trans.show(fragment);
            trans.commit();
        }
    }

    /**
     * Returns whether a fragment with the class's tag was found. commitAllowingStateLoss allows
     * this to run after the state has been saved, as onDestroy does through resetFragments.
     */
    final boolean removeFragment(final Class<?> cls) {
        Fragment fragment;
        final FragmentManager manager = getSupportFragmentManager();
        final String tag = cls.getCanonicalName();
        fragment = manager.findFragmentByTag(tag);
        final boolean existed = fragment != null;
        if (existed) {
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove(fragment);
            trans.commitAllowingStateLoss();
        }
        return existed;
    }

    /**
     * Only these six classes can be created. Any other class, such as the game-center sheet,
     * returns null, and showFragment then does nothing.
     */
    private BaseFragment createFragment(final Class<?> cls) {
        if (Game1v1MatchFragment.class.equals(cls)) {
            return new Game1v1MatchFragment();
        } else if (Game1v1ScoreFragment.class.equals(cls)) {
            return new Game1v1ScoreFragment();
        } else if (Game1v1PrepareFragment.class.equals(cls)) {
            return new Game1v1PrepareFragment();
        } else if (Game1v1ResultFragment.class.equals(cls)) {
            return new Game1v1ResultFragment();
        } else if (Game1v1BattleResultFragment.class.equals(cls)) {
            return new Game1v1BattleResultFragment();
        } else if (PVPGameRankingDialogFragment.class.equals(cls)) {
            return new PVPGameRankingDialogFragment();
        }
        return null;
    }

    @SuppressLint("StringFormatInvalid")
    private String getPermissionMessage(CocosGameHandle.Permission permission) {
        StringBuilder permStr = new StringBuilder();
        switch (permission) {
            case USER_INFO:
                permStr.append(getString(R.string.permission_userinfo));
                break;
            case LOCATION:
                permStr.append(getString(R.string.permission_location));
                break;
            case RECORD:
                permStr.append(getString(R.string.permission_record));
                break;
            case WRITE_PHOTOS_ALBUM:
                permStr.append(getString(R.string.permission_write_photos_album));
                break;
            case CAMERA:
                permStr.append(getString(R.string.permission_camera));
                break;
            default:
                break;
        }
        return String.format(getString(R.string.game_dlg_auth_content), permStr.toString());
    }

    @SuppressLint("StringFormatInvalid")
    final void showNoNetworkState(final View.OnClickListener l) {
        progressText.setText(R.string.game_loading_no_network);
        progressPercentText.setVisibility(View.GONE);
        loadingRetryText.setVisibility(View.VISIBLE);
        loadingFailTips.setVisibility(View.VISIBLE);
        loadingStateImage.setVisibility(View.VISIBLE);
        if (NetworkUtil.getNetworkType() == -1) {
            loadingStateImage.setImageResource(R.drawable.game_loading_state_netless);
        } else {
            loadingStateImage.setImageResource(R.drawable.game_loading_state_retry);
        }
        loadingRetryText.setOnClickListener(l);
    }

    /**
     * A successful script needs no follow-up. A failure, or a handler that does not exist yet,
     * exits the game.
     */
    final void runGameScript(String script) {
        if (customCommandHandler != null) {
            customCommandHandler.runScript(script, new CocosGameHandle.GameRunScriptListener() {
                @Override
                public void onSuccess(String s, Bundle bundle) {
                }

                @Override
                public void onFailure(@NonNull Throwable e) {
                    exitGame();
                }
            });
        } else {
            exitGame();
        }
    }

    /**
     * Repeats the script until it succeeds, then resumes the game through the view model. Each
     * failure calls this method again with the same view model, with no count or delay. With no
     * handler, the game exits.
     */
    final void retryGameScript(final GameLaunchViewModel viewModel) {
        if (customCommandHandler != null) {
            customCommandHandler.retryScript(new CocosGameHandle.GameRunScriptListener() {
                @Override
                public void onSuccess(String s, Bundle bundle) {
                    viewModel.resumeGame();
                }

                @Override
                public void onFailure(@NonNull Throwable e) {
                    retryGameScript(viewModel);
                }
            });
        } else {
            exitGame();
        }
    }

    /**
     * When both the runtime and the session id exist, the runtime closes the session first.
     * Success finishes the activity. Failure closes the task's activities, ignoring any error, and
     * ends the process. Without a runtime or session, the activity simply finishes.
     */
    final void exitGame() {
        final CocosGameRuntime runtime = GameRuntimeManager.getRuntime();
        if (runtime != null && gameSessionInfo != null && gameSessionInfo.sessionId != null) {
            runtime.exitGame(gameSessionInfo.sessionId, new CocosGameRuntime.GameExitListener() {
                @Override
                public void onSuccess() {
                    finish();
                }

                @Override
                public void onFailure(@NonNull Throwable e) {
                    try {
                        finishAffinity();
                    } catch (Exception exception) {
                    }
                    gameHandle = null;
                    System.exit(0);
                }
            });
        } else {
            finish();
        }
    }

    final void runGame2(final SmallApp smallApp) {
        // Any open game-center sheet is closed before the game starts.
        hideGameCenterDialog();
        RuntimeCoreVersion version = GameRuntimeManager.getCoreVersion();
        // A missing version object is replaced by a new instance, so the emptiness check below
        // runs without a null dereference. An empty core version exits instead of running.
        if (version == null) {
            version = new RuntimeCoreVersion();
        }
        if (TextUtils.isEmpty(version.core_package_version)) {
            exitGame();
            return;
        }
        final Bundle args = new Bundle();
        // Run options for the runtime: the core version, the app's versionCode as a string, the
        // configured core key, and the custom JS entry inside the app assets.
        args.putString("rt_run_opt_core_version", version.core_package_version);
        args.putString("rt_run_opt_version", smallApp.versionCode + "");
        args.putString("rt_run_opt_core_secret_key", ComponentConfig.coreSecretKey);
        args.putString("rt_run_opt_custom_js_entry", "@assets/interface-interaction.js");
        GameRuntimeManager.getRuntime().runGame(this, gameSessionInfo.sessionId, args, new CocosGameRuntime.GameRunListener() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onFailure(@NonNull Throwable throwable) {
                // On failure the loading view is removed and the toast remains. Scene 1 still
                // reserves the score area.
                ToastUtil.show(getApplicationContext(), R.string.open_game_fail, Toast.LENGTH_SHORT);
                throwable.printStackTrace();
                loadLayout.removeView(loadingView);
                if (isScene1()) {
                    showScoreFragmentDelayed();
                }
            }

            @Override
            public void onSuccess() {
                // On success the menu is hidden, an overlay with its own back and menu buttons is
                // added, and the loading view is removed 1500 ms later. Any earlier removal is
                // cancelled before the new one is posted.
                quickAppMenuView.setVisibility(View.GONE);
                showOpenGameView(smallApp);
                if (hideLoadingRunnable != null) {
                    BackgroundExecutor.removeCallbacks(hideLoadingRunnable);
                }
                hideLoadingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        loadLayout.removeView(loadingView);
                    }
                };
                BackgroundExecutor.postDelayed(hideLoadingRunnable, 1500);
            }

            @Override
            public void onGameHandleCreated(@NonNull CocosGameHandle gameHandle) {
                // Index 0 puts the game view under the other children of gameLayout, including the
                // overlay that onSuccess adds later.
                GameActivity.this.gameHandle = gameHandle;
                View gameView = gameHandle.getGameView();
                gameLayout.addView(gameView, 0);
                if (isScene1()) {
                    showScoreFragmentDelayed();
                }

                gameHandle.setGameOpenSettingDialogListener(openSettingDialogListener);
                gameHandle.setGameQueryPermissionDialogListener(queryPermissionDialogListener);
                gameHandle.setGameOpenSysPermTipDialogListener(sysPermTipDialogListener);
                // The command handler is created only now, because it needs the handle. The script
                // methods check for it.
                customCommandHandler = new GameCustomCommandHandler(GameActivity.this, gameHandle, smallApp);
                gameHandle.setCustomCommandListener(customCommandHandler);
            }
        });
    }

    /**
     * After 1500 ms, shows the score container, moves the game down by 80dp (240 px at density 3),
     * and adds the score fragment to that container.
     */
    private void showScoreFragmentDelayed() {
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                final View scoreView = findViewById(R.id.game_score_container);
                scoreView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gameLayout.getLayoutParams();
                layoutParams.topMargin = DimenUtils.dpToPx(getResources(), 80.0F);
                gameLayout.setLayoutParams(layoutParams);
                showFragment(R.id.game_score_container, Game1v1ScoreFragment.class, null);
            }
        };
        BackgroundExecutor.postDelayed(pendingRunnable, 1500);
    }

    public static QuickAppArgument parseArgument(Bundle bundle) {
        // Returns null for a null bundle or a missing key; onCreate treats either case as a reason
        // to finish.
        if (bundle == null) {
            return null;
        }
        return bundle.getParcelable(KEY_DATA);
    }

    private void parseIntent2(Bundle bundle) {
        // Overwrites launchArgument every time it is called, with null when the bundle lacks the
        // key.
        launchArgument = parseArgument(bundle);
        String message = "parseIntent()-> " + launchArgument;
    }

    final void showMatchFragment(int gameId) {
        // The match fragment receives the game id under the "gameId" argument key.
        Bundle arg = new Bundle();
        arg.putInt("gameId", gameId);
        showFragment(R.id.fl_game_load, Game1v1MatchFragment.class, arg);
    }

    /**
     * Follows the same tag-lookup pattern as showFragment, but builds the sheet itself. It passes
     * the app converted by smallAppToQuickAppTable under KEY_DATA and adds the sheet over the
     * loading area.
     */
    private void showGameCenterDialog(@NonNull SmallApp app) {
        FragmentManager manager = getSupportFragmentManager();
        String canonicalName = GameCenterBottomDialogFragment.class.getCanonicalName();
        Fragment fragment = manager.findFragmentByTag(canonicalName);
        if (fragment == null) {
            Fragment newFragment = new GameCenterBottomDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable(KEY_DATA, SmallApp.smallAppToQuickAppTable(app, null));
            newFragment.setArguments(arguments);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.fl_game_load, newFragment, canonicalName);
            ft.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED);
            ft.commit();
        } else {
            FragmentTransaction ft = manager.beginTransaction();
            ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            ft.show(fragment);
            ft.commit();
        }
    }

    /**
     * Inflates the open-game overlay onto gameLayout, on top of the game view. Its back and menu
     * buttons do the same as the activity's own: exit the game and show the game-center sheet.
     */
    private void showOpenGameView(@NonNull SmallApp smallApp) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View openView = inflater.inflate(R.layout.view_open_game, loadLayout, false);
        gameLayout.addView(openView);
        openView.findViewById(R.id.iv_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGameCenterDialog(smallApp);
            }
        });
        View back = openView.findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitGame();
            }
        });
    }

    private void setOrientation(SmallApp smallApp) {
        // Orientation 0 requests landscape and moves three loading views' margins in place to fit
        // it. Any other value, or a null app, requests portrait.
        if (smallApp != null && smallApp.orientation == 0) {
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) loadingProgressLayout.getLayoutParams();
            params1.setMargins(0, getResources().getDimensionPixelSize(R.dimen.instant_game_loading_dp40), 0, 0);
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) loadingPercentLayout.getLayoutParams();
            params2.setMargins(0, getResources().getDimensionPixelSize(R.dimen.instant_game_loading_dp200), 0, 0);
            ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) loadingFailTips.getLayoutParams();
            params3.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.instant_game_loading_dp27));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

}
