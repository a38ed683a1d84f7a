/*
 * Hosts the main screen: a four-page pager (home, forums, publish, user center) kept in step with
 * a bottom radio group, a title bar whose buttons change per page, and first-run guide overlays.
 * onCreate wires the views, broadcast receivers, analytics tracker and a startup permission
 * request. onStart schedules background notification polling, and onResume reloads the forum list
 * and member data. A TecnoHandler holding the activity weakly is the shared message channel:
 * receivers, the guide manager and the user center fragment are handed it, and its message codes
 * reload forums and countries, toggle the notification button or refresh the home page. The static
 * listener classes also hold the activity weakly, so callbacks that arrive after it is gone do
 * nothing.
 */
package com.transsion.tecnospot.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.transsion.api.TLog;
import com.transsion.gcm.RlkGcm;
import com.transsion.permission.PermissionsActivity;
import com.transsion.permission.PermissionsChecker;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.TSManager;
import com.transsion.tecnospot.adapter.AdapterFragmentPager;
import com.transsion.tecnospot.broadcastreceiver.ConnectBroadcastReceiver;
import com.transsion.tecnospot.broadcastreceiver.NotifiBroadcastReceiver;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.fragment.ForumFragment;
import com.transsion.tecnospot.fragment.HomeFragment;
import com.transsion.tecnospot.fragment.PublishForumFragment;
import com.transsion.tecnospot.fragment.UserCenterFragment;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.helper.GuideManager;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.CountryListServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.ForumListServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.services.NotificationJobService;
import com.transsion.tecnospot.services.NotificationService;
import com.transsion.tecnospot.utils.ActivityDataUtil;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.KeyboardUtil;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.RequestListenerHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.CustomDialog;
import com.transsion.tecnospot.view.ui.DropDownListView;
import com.transsion.tecnospot.myview.NoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TecnoSpotActivity extends BaseActivity implements GuideManager.ForumGuideStartListener {

    /**
     * Preference key for the forum guide; a missing value reads as true, so the guide shows until
     * its button stores false.
     */
    public static final String FORUM_GUIDE_FIRST_START = "forum_guide_first_start";
    /**
     * Preference key for the main guide; it reads true by default and is set false only when the
     * last guide step is passed.
     */
    public static final String APP_FIRST_START = "app_first_start";

    private static String TAG = "TecnoSpotActivity";
    private static String PERMISSION_QR_SCAN_REQUEST = "qr_scan";
    /**
     * Built from TAG, so the stored key is "TecnoSpotActivity_COUNTRYID"; it holds the selected
     * country index as a string.
     */
    private static final String COUNTRYID_SPKEY = TAG + "_COUNTRYID";
    /**
     * Both permission requests share this code, so onActivityResult tells them apart by the action
     * of the returned intent.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * Requested together at startup on Android M and later.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Message code handled by TecnoHandler to refresh the home page; it is public so other classes
     * can post it to the handler.
     */
    public static final int HOME_REFRESH_ACTIVITY_STREAM_DELAY = 4;

    private RadioGroup mRadioGroup;
    private HomeFragment mHomeFragment;
    private ForumFragment mForumFragment;
    private UserCenterFragment mUserCenterFragment;
    private PublishForumFragment mPublishForumFragment;
    private ImageButton mSettings;
    private ImageButton mPublish;
    private ImageButton mNotifications;
    /**
     * The order of this list fixes the page indices (0 home, 1 forums, 2 publish, 3 user center),
     * which refreshView, onPageSelected and CheckedChangeListener all assume.
     */
    private ArrayList<Fragment> fragmentList;
    private NoScrollViewPager mPager;
    private AdapterFragmentPager mFragmentPager;
    private DropDownListView mTopRightMenu;
    private DropDownListView mDropDownListView;
    /**
     * Country names; a name's position in this list is used as its country id.
     */
    private ArrayList<String> countryList;
    private ArrayList forumList;
    private CustomDialog mCustomDialog;
    private TextView forumguideText;
    /**
     * Country id as a decimal string, "0" by default; set from the spinner index or from the forum
     * fragment's callback.
     */
    private String countryid;
    private String countryname;
    private String language;

    private LinearLayout guide_layout;
    private RelativeLayout guide01_layout;
    private RelativeLayout guide02_layout;
    private RelativeLayout guide03_layout;
    private RelativeLayout guide04_layout;
    private Button guide_button;

    private LinearLayout forum_guide;
    private Button forum_guide_button;

    private LinearLayout bottom_bar_guide;
    private View post_tab_bar_guide;

    private Tracker mTracker;
    private ConnectBroadcastReceiver mConnectReceiver;
    private NotifiBroadcastReceiver mNotifiReceiver;

    /**
     * Time of the last back press that showed the exit toast, used for the double-press exit.
     */
    private long exitTime = 0;
    /**
     * Counts taps on the guide button; values 0 to 2 advance the panels, and anything higher
     * closes the guide.
     */
    private int guidecount = 0;
    private int mCurrentIndex = 0;
    private Intent mIntent;
    private PermissionsChecker mPermissionsChecker;

    /**
     * True when the stored first-start flag is already false, meaning the main guide has been
     * completed.
     */
    private boolean isStartGuide = false;
    /**
     * Remembers a pending notification so refreshView can restore the button when the user comes
     * back to the home page.
     */
    private boolean haveNotifi = false;

    /**
     * Flat forum list filled by ForumListServerRequestListener and saved under the "forums"
     * preference.
     */
    private ArrayList<Forum> list;
    private ForumListServerRequest forumListServerRequest;
    private CountryListServerRequest countryListServerRequest;
    private MemberServerRequest memberRequest;

    private String userId;

    /**
     * Created at field initialisation with a weak reference to this activity; onDestroy clears its
     * queue and nulls it.
     */
    private Handler handler = new TecnoHandler(this);

    /**
     * Runs only for a logged-in user and uses the userId read in onStart, which the lifecycle
     * always runs before onResume calls this. The result goes to the shared listener from
     * RequestListenerHelper.
     */
    public void refreshNotifiDate() {
        if (ServicesManager.getAuthenticator().isUserLogged()) {
            memberRequest = ServicesManager.getServerRequestBuilder()
                    .buildMemberServerRequest(
                            RequestListenerHelper.createMemberServerRequestListener(),
                            userId, "friends");
            memberRequest.asyncExecute();
        }

    }

    @SuppressLint("ResourceAsColor")
    private void initGuideView() {
        this.guide_layout = findViewById(R.id.guideview);
        this.guide01_layout = findViewById(R.id.guide01_layout);
        this.guide02_layout = findViewById(R.id.guide02_layout);
        this.guide03_layout = findViewById(R.id.guide03_layout);
        this.guide04_layout = findViewById(R.id.guide04_layout);
        this.bottom_bar_guide = findViewById(R.id.bottom_bar_guide);
        this.post_tab_bar_guide = findViewById(R.id.post_tab_bar_guide);

        // The empty listener makes the overlay consume taps, so touches don't reach the pager and
        // tabs behind it.
        this.guide_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        forum_guide = findViewById(R.id.forum_guideview);
        forum_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Positions the post-tab highlight before the guide steps make it visible.
        configurationChanged();

        guide_button = findViewById(R.id.guide_next);
        guide_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves one step: tap 1 shows panel 2, tap 2 shows panel 3 with the
                // post-tab highlight, tap 3 shows panel 4 with the bottom-bar highlight, and tap 4
                // closes the overlay and finishes the guide.
                if (guidecount == 0) {
                    guide01_layout.setVisibility(View.GONE);
                    guide02_layout.setVisibility(View.VISIBLE);
                } else if (guidecount == 1) {
                    guide02_layout.setVisibility(View.GONE);
                    guide03_layout.setVisibility(View.VISIBLE);
                    post_tab_bar_guide.setVisibility(View.VISIBLE);
                } else if (guidecount == 2) {
                    guide03_layout.setVisibility(View.GONE);
                    guide04_layout.setVisibility(View.VISIBLE);
                    bottom_bar_guide.setVisibility(View.VISIBLE);
                    post_tab_bar_guide.setVisibility(View.GONE);
                } else {
                    guide_layout.setVisibility(View.GONE);
                    // Storing false stops GuideListener.guideStart from showing the guide again on
                    // later launches.
                    SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(), APP_FIRST_START, false);
                    if (null != mHomeFragment && null != mHomeFragment.getHomeHandler()) {
                        mHomeFragment.getHomeHandler().sendEmptyMessage(0);
                    }
                    ((RadioButton) findViewById(R.id.rb_home)).setClickable(true);
                    ((RadioButton) findViewById(R.id.rb_forums)).setClickable(true);
                    ((RadioButton) findViewById(R.id.rb_publish)).setClickable(true);
                    ((RadioButton) findViewById(R.id.rb_mine)).setClickable(true);
                    mPager.setNoScroll(false);
                }
                guidecount++;
            }
        });


        forum_guide_button = findViewById(R.id.forum_guide_btn);
        forum_guide_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persisting false keeps forumguideStart from showing this overlay again.
                forum_guide.setVisibility(View.GONE);
                SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(),
                        FORUM_GUIDE_FIRST_START, false);
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Process-wide flag that onDestroy resets to false.
        Constance.isAppAlive = true;
        mPermissionsChecker = new PermissionsChecker(this);
        ConfigUtil.setTranslucentStatus(this);

        // The guide manager singleton gets this activity and its handler; GuideManager.destroy in
        // onDestroy releases them.
        GuideManager.getInstance().setGuideStartListener(this);
        GuideManager.getInstance().setActivityHandler(handler);

        // Clears per-session first-visit keys; onDestroy clears them again.
        removeSharedPreferences();
        // initView must run before initGuideView, because the last guide step uses mPager and
        // mHomeFragment, which initView creates.
        initView();
        initGuideView();
        // Both receivers are registered once here and unregistered in onDestroy, so the two calls
        // must stay paired.
        registerConnectReceiver();
        registerNotifiReceiver();

        MyApp app = (MyApp) getApplication();
        mTracker = app.getDefaultTracker();

        RlkGcm.init(this);

        // Runtime permissions exist only from Android M, so older versions skip the request
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            startPermissionsActivity();
        }

        mCustomDialog = new CustomDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Job id 1 is fixed, so each onStart replaces the previously scheduled job instead of
        // adding another. The period is 10 × 60 × 1000 = 600000 ms, i.e. every ten minutes, and
        // userId is re-read each time so it follows login changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final JobInfo.Builder builder =
                    new JobInfo.Builder(1, new ComponentName(TecnoSpotActivity.this, NotificationJobService.class));
            PersistableBundle bundle = new PersistableBundle();
            userId = ServicesManager.getAuthenticator().getUserId();
            bundle.putString("userid", userId);
            builder.setExtras(bundle);
            builder.setPeriodic(10 * 60 * 1000);

            final JobScheduler tm = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            tm.schedule(builder.build());
        } else {
            // Before Android O a plain service polls instead; mIntent is kept so onStop can stop
            // the same service.
            mIntent = new Intent(this, NotificationService.class);
            userId = ServicesManager.getAuthenticator().getUserId();
            mIntent.putExtra("userid", userId);
            startService(mIntent);
        }
    }

    /**
     * The receiver gets the shared handler and reports through its message codes; it listens only
     * for this custom action string.
     */
    public void registerNotifiReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mNotifiReceiver = new NotifiBroadcastReceiver(handler);
        mFilter.addAction("com.trassion.tecnospot.activity.TecnoSpotActivity");
        registerReceiver(mNotifiReceiver, mFilter);
    }

    /**
     * Connectivity changes go to the same shared handler.
     */
    private void registerConnectReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mConnectReceiver = new ConnectBroadcastReceiver(handler);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectReceiver, mFilter);
    }

    public void initData() {
        list = SharedPreferencesHelper
                .getListPreference(this, "forums");
        // The list is reset to a new, empty list that the success callback clears and fills.
        list = new ArrayList<Forum>();
        list.clear();
        // The request's success path persists the forums and refreshes the home page.
        forumListServerRequest = ServicesManager.getServerRequestBuilder()
                .buildForumListServerRequest(
                        new ForumListServerRequestListener(this));
        forumListServerRequest.asyncExecute();
    }

    /**
     * Title buttons start invisible; refreshView shows the ones that belong to the current page.
     */
    private void initView() {
        forumguideText = findViewById(R.id.category_guide);
        mSettings = findViewById(R.id.settings);
        mSettings.setVisibility(View.INVISIBLE);
        mPublish = findViewById(R.id.publish);
        mPublish.setVisibility(View.INVISIBLE);
        mNotifications = findViewById(R.id.new_nitification_btn);
        mNotifications.setVisibility(View.INVISIBLE);
        mSettings.setOnClickListener(new ImgListener());
        mPublish.setOnClickListener(new ImgListener());
        mNotifications.setOnClickListener(new ImgListener());
        mPager = findViewById(R.id.viewpager);

        // Countries saved from an earlier country-list response; refreshUIData saves newer ones.
        countryList = SharedPreferencesHelper.loadArray(this, "country");

        mRadioGroup = findViewById(R.id.bottom_content);
        // The home tab is checked before the listener is attached, so this first check doesn't run
        // CheckedChangeListener.
        mRadioGroup.check(R.id.rb_home);
        mRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener());

        countryid = "0";
        language = "en";

        mDropDownListView = findViewById(R.id.spinner);
        mDropDownListView.setVisibility(View.VISIBLE);
        mDropDownListView.setItemsData(countryList);
        mDropDownListView.setAdapterType(0);
        mDropDownListView.setDropIcon(R.drawable.ic_px);
        // Both drop-down menus share one listener class, which tells them apart by view id.
        mDropDownListView.setOnDataChangeListener(new DataChangeListener(this));

        mTopRightMenu = findViewById(R.id.spinner_country);
        mTopRightMenu.setVisibility(View.VISIBLE);
        mTopRightMenu.setDropIcon(R.drawable.top_right_menu);
        mTopRightMenu
                .setAdapterType(1);
        mTopRightMenu.setOnDataChangeListener(new DataChangeListener(this));

        fragmentList = new ArrayList<Fragment>();
        mHomeFragment = new HomeFragment();
        mForumFragment = new ForumFragment();
        mUserCenterFragment = new UserCenterFragment();
        mPublishForumFragment = new PublishForumFragment();

        // Choosing a country in the forum fragment returns to the home page, stores the new id,
        // refreshes the home content and persists the id.
        mForumFragment.setCountryListener(new ForumFragment.CheckCountryListener() {

            @Override
            public void check(String country) {
                mPager.setCurrentItem(0);
                refreshView(0);
                countryid = country;
                mHomeFragment.refreshCurrentPage();
                SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(),
                        COUNTRYID_SPKEY, countryid);
            }
        });
        mForumFragment.setActivity(this);
        mUserCenterFragment.setActivity(this);
        mPublishForumFragment.setActivity(this);
        // Only the user center fragment receives the handler, so it can post handler codes back to
        // this activity.
        mUserCenterFragment.setActivityHandler(handler);

        fragmentList.add(mHomeFragment);
        fragmentList.add(mForumFragment);
        fragmentList.add(mPublishForumFragment);
        fragmentList.add(mUserCenterFragment);
        mFragmentPager = new AdapterFragmentPager(getSupportFragmentManager(),
                fragmentList);
        mPager.setAdapter(mFragmentPager);
        mPager.setOnPageChangeListener(new TSOnPageChangeListener());
        // A limit of 3 with four pages keeps every fragment alive from any position, so page state
        // such as an unsent post survives tab switches.
        mPager.setOffscreenPageLimit(3);
        mPager.setCurrentItem(0);

        mHomeFragment.setGuideStartListener(new GuideListener(this));
        // A missing flag reads as true, making isStartGuide false until the guide has been
        // finished once.
        isStartGuide = !((Boolean) SharedPreferencesHelper
                .getSharedPreference().getBoolean(APP_FIRST_START, true));
    }

    @Override
    public boolean doSearchMethod() {
        NavigationActivityHelper.startActivity(this, SearchThreadListActivity.class);
        // Returning true reports that the search was handled.
        return true;
    }

    public void buttonSearchClick(View view) {
        doSearchMethod();
    }


    /**
     * Page 0 shows both menus and the notification button only when a notification is pending.
     * Page 2 shows only the publish button, page 3 only settings, and any other index hides every
     * title button.
     */
    private void refreshView(int position) {
        if (0 == position) {
            mDropDownListView.setVisibility(View.VISIBLE);
            mTopRightMenu.setVisibility(View.VISIBLE);
            if (haveNotifi) {
                mNotifications.setVisibility(View.VISIBLE);
            } else {
                mNotifications.setVisibility(View.INVISIBLE);
            }
            mSettings.setVisibility(View.INVISIBLE);
            mPublish.setVisibility(View.INVISIBLE);
        } else if (3 == position) {
            mDropDownListView.setVisibility(View.INVISIBLE);
            mTopRightMenu.setVisibility(View.INVISIBLE);
            mNotifications.setVisibility(View.INVISIBLE);
            mSettings.setVisibility(View.VISIBLE);
            mPublish.setVisibility(View.INVISIBLE);
        } else if (2 == position) {
            mDropDownListView.setVisibility(View.INVISIBLE);
            mTopRightMenu.setVisibility(View.INVISIBLE);
            mNotifications.setVisibility(View.INVISIBLE);
            mSettings.setVisibility(View.INVISIBLE);
            mPublish.setVisibility(View.VISIBLE);
        } else {
            mDropDownListView.setVisibility(View.INVISIBLE);
            mTopRightMenu.setVisibility(View.INVISIBLE);
            mNotifications.setVisibility(View.INVISIBLE);
            mSettings.setVisibility(View.INVISIBLE);
            mPublish.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshUIData() {
        // Saves the countries before refreshing the spinner, so the next launch starts from the
        // same list in initView.
        SharedPreferencesHelper.saveArray(MyApp.getGlobalContext(), countryList,
                "country");
        refreshSpinner();
    }

    private void toSettingActivity(){
        NavigationActivityHelper.startActivity(this, UserSettingsActivity.class);
    }

    private void toNotificationsActivity(){
        NavigationActivityHelper.startActivity(this, NotificationsListActivity.class);
    }

    private void onSubmit() {
        // The title bar's publish button submits through the publish fragment.
        mPublishForumFragment.onClickSubmit();
    }

    private void removeSharedPreferences() {
        SharedPreferencesHelper.removePreference(this, "isForumFirst");
        SharedPreferencesHelper.removePreference(this, "needLogin");
        SharedPreferencesHelper.removePreference(this, "isHomeFirst");
        SharedPreferencesHelper.removePreference(this, "user_birthday");
        SharedPreferencesHelper.removePreference(this, "isUserFirst");
    }

    private void toLoginActivity() {
        ShowToastUtil.showToast(R.string.login_first);
        startActivity(new Intent(TecnoSpotActivity.this,
                LoginHiAccountActivity.class));
    }

    public void refreshSpinner() {
        mDropDownListView.setItemsData(countryList);
    }

    /**
     * Startup request for every permission in PERMISSIONS, with an empty action.
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, "", PERMISSIONS);
    }

    /**
     * Single-permission request whose action string comes back on the result intent, letting
     * onActivityResult resume the matching feature.
     */
    private void startPermissionsActivity(String permission, String activityAction) {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, activityAction, permission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A denial for either request ends here, before any action is resumed.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) return;
        if (null != data) {
            String actionStr = data.getAction();
            // After camera access is granted for a QR scan, the scanner opens here.
            if (PERMISSION_QR_SCAN_REQUEST.equals(actionStr)) {
                NavigationActivityHelper.startActivity(this, MipcaActivityCapture.class);
            }

            // Camera and library results belong to the publish fragment, so they are forwarded to
            // it.
            if ("camera".equals(actionStr) || "library".equals(actionStr)) {
                mPublishForumFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // With an empty post draft, two presses within 2000 ms exit. A press at t=10000 with
            // exitTime 0 shows the toast and sets exitTime to 10000, and a second press at t=11500
            // (1500 ms later) finishes the activity.
            if (mPublishForumFragment.isEditContextEmpty()) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ShowToastUtil.showToast(R.string.press_to_exit);
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            } else {
                // With unsaved text, a confirm dialog asks first; "yes" dismisses it and finishes,
                // and "no" only dismisses it.
                mCustomDialog.ShowConfirmDialog(getString(R.string.message_not_save_tips), getString(R.string.dialog_yes),
                        getString(R.string.dialog_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                            finish();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                    }
                });
            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forums are reloaded on every resume, then the screen view is sent to analytics.
        initData();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        refreshNotifiDate();

    }

    @Override
    protected void onStop() {
        super.onStop();

        // mIntent is set only below Android O, so only the pre-O polling service is stopped here;
        // the scheduled job keeps running.
        if (mIntent != null) {
            stopService(mIntent);
        }

        // Closes any open drop-down popups while the activity is not visible.
        if (mTopRightMenu != null) {
            mTopRightMenu.closePopWindow();
        }
        if (mDropDownListView != null) {
            mDropDownListView.closePopWindow();
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes the temporary picture directory returned by PhoneDeviceInfo.
        PhoneDeviceInfo.deleteDir(PhoneDeviceInfo.tempPictrueFileDir());
        removeSharedPreferences();
        // Unregisters the two receivers from onCreate; this runs exactly once per registration.
        unregisterReceiver(mConnectReceiver);
        unregisterReceiver(mNotifiReceiver);
        Constance.isAppAlive = false;
        forumListServerRequest = null;
        countryListServerRequest = null;
        mConnectReceiver = null;
        mNotifiReceiver = null;
        mTracker = null;
        // Clearing the queue drops pending or delayed messages, so none run against a destroyed
        // activity.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The home fragment's handler is cleared the same way before the fragment reference is
        // dropped.
        if (null != mHomeFragment && null != mHomeFragment.getHomeHandler()) {
            mHomeFragment.getHomeHandler().removeCallbacksAndMessages(null);
            mHomeFragment.destroyHomeHandler();
            mHomeFragment = null;
        }

        GuideManager.getInstance().destroy();

        // Dismisses a dialog that is still showing so it doesn't outlive the activity window.
        if (null != mCustomDialog && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        mCustomDialog = null;

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Removing the support fragment state stops the fragment manager from restoring old
        // fragments on recreation; onCreate always builds a fresh set.
        if (null != outState){
            outState.remove("android:support:fragments");
        }
    }

    @Override
    public void forumguideStart() {
        if ((Boolean) SharedPreferencesHelper.getSharedPreference().getBoolean(
                FORUM_GUIDE_FIRST_START, true)) {
            configurationChangedGuide();
            forum_guide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the main guide on first launch when the home fragment asks: it jumps to page 0 and
     * shows the overlay, and it does nothing once the activity is gone or the flag is false.
     */
    protected static class GuideListener implements
            HomeFragment.GuideStartListener {
        private WeakReference<TecnoSpotActivity> activityWeakReference;

        GuideListener(TecnoSpotActivity activity) {
            this.activityWeakReference = new WeakReference<TecnoSpotActivity>(
                    activity);
        }

        @Override
        public void guideStart() {
            if ((Boolean) SharedPreferencesHelper.getSharedPreference()
                    .getBoolean(APP_FIRST_START, true)
                    && null != activityWeakReference
                    && null != activityWeakReference.get()) {
                activityWeakReference.get().mPager.setCurrentItem(0);
                activityWeakReference.get().guide_layout
                        .setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles selections from both drop-down menus, which are told apart by view id, through a
     * weak reference to the activity.
     */
    protected static class DataChangeListener implements DropDownListView.OnDataChangeListener {
        private WeakReference<TecnoSpotActivity> activityWeakReference;

        DataChangeListener(TecnoSpotActivity activity) {
            this.activityWeakReference = new WeakReference<TecnoSpotActivity>(
                    activity);
        }

        @Override
        public void onDataChange(View view, Object data) {
            if (null != activityWeakReference
                    && null != activityWeakReference.get()) {
                TecnoSpotActivity tecnoSpotActivity = activityWeakReference
                        .get();
                switch (view.getId()) {
                    case R.id.spinner:
                        // For the country spinner, data is the chosen name and its index becomes
                        // the id. With countries [A, B, C], choosing "B" gives countryid "1". If a
                        // name appears more than once, each match refreshes the page and the last
                        // one wins.
                        tecnoSpotActivity.countryname = (String) data;
                        for (int i = 0;i < tecnoSpotActivity.countryList.size();i++) {
                            if (data.equals(tecnoSpotActivity.countryList.get(i))) {
                                tecnoSpotActivity.countryid = i + "";
                                tecnoSpotActivity.mHomeFragment.refreshCurrentPage();
                                SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(), TecnoSpotActivity.COUNTRYID_SPKEY, tecnoSpotActivity.countryid);
                            }
                        }
                        // The analytics event uses the country name, so a name missing from the
                        // list is still tracked.
                        tecnoSpotActivity.mTracker.send(new HitBuilders.EventBuilder().setCategory("Country")
                                .setAction(tecnoSpotActivity.countryname).build());
                        break;
                    case R.id.spinner_country:
                        // For the top-right menu, data is the item position: 0 opens search and 1
                        // opens the QR scanner.
                        int position = (Integer) data;
                        if (0 == position) {
                            tecnoSpotActivity.doSearchMethod();
                        } else if (1 == position) {
                            // Without camera permission, the request is sent with the QR action so
                            // onActivityResult can open the scanner after it is granted.
                            if (tecnoSpotActivity.mPermissionsChecker.lacksPermission(Manifest.permission.CAMERA)) {
                                tecnoSpotActivity.startPermissionsActivity(Manifest.permission.CAMERA, PERMISSION_QR_SCAN_REQUEST);
                            } else {
                                NavigationActivityHelper.startActivity(tecnoSpotActivity, MipcaActivityCapture.class);
                            }
                        }
                        break;

                    default:
                        break;
                }
            }

        }
    }

    /**
     * Receives the country list requested by handler code 0.
     */
    protected static class CountryListServerRequestListener implements IServerRequest.ServerRequestListener<Object> {

        private WeakReference<TecnoSpotActivity> activityWeakReference;

        CountryListServerRequestListener(TecnoSpotActivity activity) {
            this.activityWeakReference = new WeakReference<TecnoSpotActivity>(activity);
        }

        @Override
        public void onServerRequestError(AppError appError) {
            // Failures are only logged, and only when logging is enabled; the current list stays.
            if (TSManager.isLoggable()) {
                TLog.i(TAG, appError.getUserMessage());
            }
        }

        @Override
        public void onServerRequestSuccess(Object result) {
            // Only an ArrayList result is accepted. It replaces the contents of the existing list
            // object and then is saved and shown through refreshUIData.
            if (null != activityWeakReference && null != activityWeakReference.get() && null != result &&
                    result instanceof ArrayList<?>) {
                activityWeakReference.get().countryList.clear();
                activityWeakReference.get().countryList.addAll((ArrayList<String>) result);
                activityWeakReference.get().refreshUIData();
            }
        }

        @Override
        public void onServerRequestCanceled() {
            // Nothing to do
        }
    }

    /**
     * Receives the forum list requested by initData.
     */
    protected static class ForumListServerRequestListener implements IServerRequest.ServerRequestListener<List> {

        private WeakReference<TecnoSpotActivity> activityWeakReference;

        ForumListServerRequestListener(TecnoSpotActivity activity) {
            this.activityWeakReference = new WeakReference<TecnoSpotActivity>(activity);
        }

        @Override
        public void onServerRequestError(AppError appError) {
            // Failures are shown to the user as a toast.
            ShowToastUtil.showToast(appError.getUserMessage());
        }

        @Override
        public void onServerRequestSuccess(List result) {
            if (null != activityWeakReference && null != activityWeakReference.get()) {
                TecnoSpotActivity activity = activityWeakReference.get();
                // The list is rebuilt from the flattened result. A null result leaves it empty,
                // and the empty list is still saved over the "forums" preference.
                activity.list.clear();
                activity.forumList = (ArrayList) ActivityDataUtil
                        .getPlainedForumList(result);
                if (null != activity.forumList) {
                    for (Forum forum : (ArrayList<Forum>) activity.forumList) {
                        activityWeakReference.get().list.add(forum);
                    }
                }
                SharedPreferencesHelper.setObjectPreference(activity,
                        activity.list, "forums");
                // The home fragment may already be null after onDestroy, so it is checked before
                // refreshing.
                if (null != activity.mHomeFragment) {
                    activity.mHomeFragment.refreshCurrentPage();
                }
            }
        }

        @Override
        public void onServerRequestCanceled() {
            // Nothing to do
        }
    }

    /**
     * Sizes the post-tab guide highlight to the title height and places it img pixels below the
     * title bar's height.
     */
    private void configurationChangedUI(final int img) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimension(R.dimen.home_title_top_height));
        params.topMargin = img
                + (int) getResources().getDimension(
                R.dimen.home_title_top_height);
        post_tab_bar_guide.setLayoutParams(params);
    }

    private void configurationChangedGuide() {

    }

    private void configurationChanged() {
        // In portrait the offset is the window width divided by 1.9 and truncated, so w=1080 gives
        // 568; in landscape it stays 0.
        int w = PhoneDeviceInfo.getWinWidth();
        int img = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (TSManager.isLoggable()) {
                TLog.i(TAG, "ORIENTATION_LANDSCAPE");
            }
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (TSManager.isLoggable()) {
                TLog.i(TAG, "ORIENTATION_PORTRAIT");
            }
            img = (int) (w/1.9);
        }

        configurationChangedGuide();
        configurationChangedUI(img);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The guide highlight is positioned again for the new orientation.
        configurationChanged();

        final int keyboardShown = Configuration.HARDKEYBOARDHIDDEN_YES;
        if (keyboardShown != newConfig.hardKeyboardHidden) {
        }
    }

    /**
     * Keeps the radio group in step when pages change by swiping.
     */
    public class TSOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Checking a radio button also fires CheckedChangeListener, which sets the same page
            // again and refreshes the title bar.
            switch (position) {
                case 0:
                    mRadioGroup.check(R.id.rb_home);
                    break;
                case 1:
                    mRadioGroup.check(R.id.rb_forums);
                    break;
                case 2:
                    mRadioGroup.check(R.id.rb_publish);
                    break;
                case 3:
                    mRadioGroup.check(R.id.rb_mine);
                    break;
                default:
                    break;
            }

            refreshView(position);

        }
    }

    /**
     * Turns tab taps into page changes.
     */
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            // The keyboard is hidden first, so a keyboard opened on the publish page doesn't stay
            // up on another tab.
            KeyboardUtil.hideKeyboard(TecnoSpotActivity.this,
                    mRadioGroup.getWindowToken());

            switch (checkId) {
                case R.id.rb_home:
                    mCurrentIndex = 0;
                    mPager.setCurrentItem(mCurrentIndex);
                    refreshView(mCurrentIndex);
                    break;
                case R.id.rb_forums:
                    mCurrentIndex = 1;
                    mPager.setCurrentItem(mCurrentIndex);
                    refreshView(mCurrentIndex);
                    mForumFragment.cancelRequestForListener(mCurrentIndex);
                    break;
                case R.id.rb_publish:
                    mCurrentIndex = 2;
                    mPager.setCurrentItem(mCurrentIndex);
                    refreshView(mCurrentIndex);
                    mPublishForumFragment.cancelRequestForListener(mCurrentIndex);
                    break;
                case R.id.rb_mine:
                    mCurrentIndex = 3;
                    mPager.setCurrentItem(mCurrentIndex);
                    refreshView(mCurrentIndex);
                    mUserCenterFragment.cancelRequestForListener(mCurrentIndex);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Dispatches the three title-bar buttons by view id.
     */
    public class ImgListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.new_nitification_btn:
                    toNotificationsActivity();
                    break;
                case R.id.settings:
                    toSettingActivity();
                    break;
                case R.id.publish:
                    onSubmit();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the thread that created the activity, and uses a weak reference so queued messages
     * don't keep the activity alive.
     */
    private static class TecnoHandler extends Handler {
        private final WeakReference<TecnoSpotActivity> tecnoSpotRefer;

        public TecnoHandler(TecnoSpotActivity tecnoSpotActivity) {
            tecnoSpotRefer = new WeakReference<TecnoSpotActivity>(tecnoSpotActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            TecnoSpotActivity tecnoSpotActivity = tecnoSpotRefer.get();
            if(null != tecnoSpotActivity) {
                switch (msg.what) {
                    // Code 0 reloads forums and also fetches the country list, while code 1
                    // reloads only forums.
                    case 0:
                        tecnoSpotActivity.initData();
                        tecnoSpotActivity.countryListServerRequest = ServicesManager
                                .getServerRequestBuilder()
                                .buildCountryListServerRequest(
                                        new CountryListServerRequestListener(tecnoSpotActivity));
                        tecnoSpotActivity.countryListServerRequest.asyncExecute();
                        break;
                    case 1:
                        tecnoSpotActivity.initData();
                        break;
                    // Codes 2 and 3 record whether a notification is pending. The button changes
                    // at once only on the home tab; otherwise refreshView applies it when the user
                    // returns to page 0.
                    case 2:
                        tecnoSpotActivity.haveNotifi = true;
                        if(R.id.rb_home == tecnoSpotActivity.mRadioGroup.getCheckedRadioButtonId()){
                            tecnoSpotActivity.mNotifications.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        tecnoSpotActivity.haveNotifi = false;
                        if(R.id.rb_home == tecnoSpotActivity.mRadioGroup.getCheckedRadioButtonId()){
                            tecnoSpotActivity.mNotifications.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case HOME_REFRESH_ACTIVITY_STREAM_DELAY:
                        if (null != tecnoSpotActivity.mHomeFragment) {
                            tecnoSpotActivity.mHomeFragment.refreshCurrentPage();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
