/*
 * Drives the post-writing form: a title with a live 0–90 counter, a body that accepts inline or
 * block emoji, a row of mentioned users, and optional topic and location pickers. The soft
 * keyboard's height is measured on every layout pass. That height lifts the bottom toolbar above
 * the keyboard and sizes the emoji panel that takes the keyboard's place. Topic and location come
 * back through Activity Result launchers, while mentioned users and chosen emoji arrive as
 * EventBus events on the main thread. The fields isIssueMode, hideTopicAndLocation and
 * initialTopic are read once in initView, so they must be set before the view is built.
 */
package com.transsion.tecnospot.activity.topicpublic.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.tencent.qcloud.tuicore.util.SoftKeyBoardUtil;
import com.transsion.lib_domain.EmotionBean;
import com.transsion.lib_domain.entity.LocationRequest;
import com.transsion.lib_domain.entity.TopicBean;
import com.transsion.lib_domain.entity.TopicResponse;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.AtUsers;
import com.transsion.tecnospot.mvvm.ui.emoji.EmojiFragment;
import com.transsion.tecnospot.mvvm.ui.location.ChooseLocationActivity;
import com.transsion.tecnospot.mvvm.ui.selectuser.NewSelectUsersActivity;
import com.transsion.tecnospot.mvvm.ui.topic.TopicActivity;
import com.transsion.tecnospot.myview.mentionedittext.bean.UserSearchResult;

import base.BaseFragment;

import adapter.MentionAdapter;

import emoji.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

import event.UserSearchEvent;

import net.quamebex.base.mylayout.FlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the EasyPermissions callback receiver, used here to react when location access is
 * denied.
 */
public class PublishContentFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.fl_list)
    FlowLayout fl_list;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.emo_btn)
    ImageView emoBtn;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_notice_number)
    TextView tv_notice_number;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.rl_location_divider)
    View rl_location_divider;

    @BindView(R.id.tv_location_name)
    TextView tv_location_name;
    @BindView(R.id.rl_topic)
    RelativeLayout rl_topic;
    @BindView(R.id.tv_topic_name)
    TextView tv_topic_name;

    @BindView(R.id.icon_topic_next)
    ImageView icon_topic_next;

    @BindView(R.id.icon_location_next)
    ImageView icon_location_next;

    @BindView(R.id.content)
    RelativeLayout content;

    @BindView(R.id.bottom_view)
    FrameLayout bottomView;
    @BindView(R.id.container)
    FrameLayout container;


    public MentionAdapter mentionAdapter;
    /**
     * Mentioned users in display order; initData seeds a placeholder with uid "-1", and new users
     * go just before the last entry, so that placeholder stays at the end.
     */
    public List<AtUsers> atUsers = new ArrayList<>();

    public EmojiFragment emojiFragment;

    /**
     * True while the emoji panel stands in for the keyboard; the layout listener then keeps the
     * toolbar visible after the keyboard closes.
     */
    public boolean emojiShown = false;
    /**
     * Last measured keyboard height in pixels, refreshed on every global layout; 5 or less is
     * treated as keyboard closed.
     */
    public int keyboardHeight;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Last place returned by the location chooser, or null until one is picked.
     */
    public LocationRequest location;
    public ActivityResultLauncher topicLauncher;
    public ActivityResultLauncher locationLauncher;
    public TopicResponse selectedTopic;

    /**
     * Ties the permission request to the annotated agreePermissions, so EasyPermissions can call
     * it again after a grant.
     */
    private static final int AGREE_RC = 124;

    public String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

    public boolean isIssueMode;
    public boolean hideTopicAndLocation;

    public TopicBean initialTopic;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_content;
    }

    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(getActivity(), locationPermissions);
    }

    /**
     * Builds a new adapter over atUsers and hands it to the flow layout; every change to the list
     * calls this again instead of notifying the old adapter. Action 0 removes the tapped entry
     * when the index is in range; action 1 opens the user picker, whose pick returns as a
     * UserSearchEvent.
     */
    private void setupMentionList() {
        mentionAdapter = new MentionAdapter(getActivity(), atUsers);
        mentionAdapter.setOnItemActionListener(new MentionAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int pos, int action) {
                if (action == 0) {
                    if (atUsers.size() > pos) {
                        atUsers.remove(pos);
                        setupMentionList();
                    }
                } else if (action == 1) {
                    if (getActivity() != null) {

                        startActivity(NewSelectUsersActivity.FACTORY.newTypeIntent(getActivity(), "2"));
                    }
                }
            }
        });

        fl_list.setAdapter(getContext(), mentionAdapter);
    }

    /**
     * Wires the focus, touch, layout and emoji-button handlers; initView calls it last because the
     * handlers use keyboardHeight, emojiFragment and the bound views.
     */
    private void setupListeners() {


        et_title.setOnFocusChangeListener((view, hasFocus) -> {

            if (view.getId() == R.id.et_title) {
                bottomView.setTranslationY(0);
                bottomView.setVisibility(View.GONE);
            } else {
                bottomView.setTranslationY(-keyboardHeight);
                bottomView.setVisibility(View.VISIBLE);
            }
        });

        // Gaining focus lifts the toolbar by the current keyboard height and closes any emoji
        // panel; losing focus drops and hides both.
        et_content.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                bottomView.setTranslationY(-keyboardHeight);
                bottomView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);

            } else {
                bottomView.setTranslationY(0);
                container.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }
        });

        // Returning false leaves the touch to the EditText, so the cursor moves and the keyboard
        // opens as usual; only the emoji button icon is switched back.
        et_content.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (emojiShown) {
                        emoBtn.setImageResource(R.mipmap.emo_ic);
                    }
                    break;
            }
            return false;
        });


        // Runs on every layout pass, including keyboard open and close, to estimate the keyboard
        // height from the visible window frame.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                container.getWindowVisibleDisplayFrame(r);
                int screenHeight = content.getRootView().getHeight();
                Resources resources = getResources();

                // If the setting is missing or no activity is attached, the mode stays 0 and the
                // navigation bar height is subtracted.
                int navBarMode = 0;
                try {
                    if (getActivity() != null) {
                        navBarMode = Settings.Secure.getInt(getActivity()
                                .getContentResolver(), "navigation_mode");
                    }

                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

                int inputBarHeight = 0;

                // only the three-button navigation mode reserves the navigation bar height
                if (navBarMode == 0) {
                    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        inputBarHeight = resources.getDimensionPixelSize(resourceId);
                    }
                }
                // Example: a root view 2400 px tall, a visible frame ending at 1500 and a 126 px
                // navigation bar give 2400 - 1500 - 126 = 774 px.
                keyboardHeight = screenHeight - (r.bottom) - inputBarHeight;
                int keyboardHeight1 = keyboardHeight;
                // Above 5 px the keyboard counts as open, and the toolbar follows it only while
                // the body field has focus.
                if (keyboardHeight1 > 5) {
                    if (et_content.hasFocus()) {
                        bottomView.setTranslationY(-keyboardHeight);
                        bottomView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With the keyboard closed, the toolbar is hidden unless the emoji panel is
                    // open in its place.
                    if (!emojiShown) {
                        bottomView.setTranslationY(0);
                        bottomView.setVisibility(View.GONE);
                        emojiShown = false;
                    }
                }
            }
        });


        // Opening sizes the panel to the last keyboard height so the layout keeps its place, swaps
        // in the emoji fragment and hides the keyboard. Closing reopens the keyboard and hides the
        // panel, and the layout listener then repositions the toolbar.
        emoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!emojiShown) {
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.height = keyboardHeight;
                    container.setLayoutParams(layoutParams);
                    emojiShown = true;
                    getChildFragmentManager().beginTransaction().replace(R.id.container, emojiFragment).commit();
                    if (getActivity() != null) {
                        SoftKeyBoardUtil.hideKeyBoard(getActivity().getWindow());
                    }
                    container.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                    emoBtn.setImageResource(R.mipmap.keyboard_icon);
                } else {
                    emojiShown = false;
                    if (getActivity() != null) {
                        SoftKeyBoardUtil.showKeyBoard(getActivity().getWindow());
                    }
                    container.setVisibility(View.GONE);

                    emoBtn.setImageResource(R.mipmap.emo_ic);
                }
            }
        });

    }

    /**
     * Both launchers must be registered before the fragment is started, per the Activity Result
     * API; initView calls this during view setup.
     */
    private void registerLaunchers() {
        locationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // A result with no data or a code other than RESULT_OK, such as a
                        // cancelled chooser, leaves the location and label unchanged.
                        if (result != null && result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            // The chooser returns a LocationRequest under "chooseLocation"; a name
                            // containing the "Don’t show location" text means no location, so the
                            // label is cleared back to its hint.
                            location = (LocationRequest) data.getExtras().get("chooseLocation");
                            if (location.getName().contains("Don\u2019t show location")) {
                                if (!TextUtils.isEmpty(tv_location_name.getText())) {
                                    tv_location_name.setText("");
                                }
                                tv_location_name.setHint(R.string.loacation);

                            } else {
                                tv_location_name.setText(location.getName());
                            }
                        }
                    }
                });


        topicLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onTopicResult(result));
    }

    /**
     * Opens the location chooser when coarse location is held, and otherwise requests it; after a
     * grant EasyPermissions calls this method again through AGREE_RC. The current place name goes
     * to the chooser unless none is set or the opt-out entry was chosen.
     */
    @AfterPermissionGranted(AGREE_RC)
    private void agreePermissions() {
        if (hasLocationPermission()) {
            if (location != null && !location.getName().contains("Don\u2019t show location")) {
                locationLauncher.launch(ChooseLocationActivity.Companion.createIntentWithLocation(getActivity(), location.getName()));

            } else {
                locationLauncher.launch(ChooseLocationActivity.Companion.createIntent(getActivity()));

            }
        } else {
            EasyPermissions.requestPermissions(getActivity(), getString(R.string.add_get_related_permissions), AGREE_RC, locationPermissions);
        }
    }


    /**
     * Matches by uid only, so the same user with a different name or avatar still counts as
     * present.
     */
    public final boolean containsUser(AtUsers atUser) {
        for (AtUsers user : atUsers) {
            if (TextUtils.equals(user.getUid(), atUser.getUid())) {
                return true;
            }
        }
        return false;
    }

    public final void onLocationClick(View view) {
        agreePermissions();

    }


    /**
     * Reads the chosen TopicResponse from "choose_topic", strips newlines from its name and shows
     * it in the selected blue.
     */
    public final void onTopicResult(ActivityResult result) {
        if (result != null && result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            selectedTopic = (TopicResponse) data.getSerializableExtra("choose_topic");
            tv_topic_name.setText(selectedTopic.getTopicName().replace("\n", ""));
            tv_topic_name.setTextColor(Color.parseColor("#0082FF"));
        }
    }


    @Override
    public void initData() {
        // The uid "-1" entry is the search-users button at the end of the row; clearing first
        // stops repeated calls from adding it twice.
        atUsers.clear();
        AtUsers atUser = new AtUsers();
        atUser.setUid("-1");
        atUser.setName(getString(R.string.search_users));
        atUsers.add(atUser);
        setupMentionList();

        // Stroking the glyphs with FILL_AND_STROKE at 0.8 px makes both labels render slightly
        // bolder.
        TextPaint paint = tv_location_name.getPaint();
        paint.setStrokeWidth(0.8f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        TextPaint topicPaint = tv_topic_name.getPaint();
        topicPaint.setStrokeWidth(0.8f);
        topicPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    @Override
    public void initView() {
        tv_notice_number.setText(Html.fromHtml("<font color='#333333'>0/90</font>"));
        //text change
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // The colour follows the trimmed length but the count shows the raw length, so "
                // ab " reads 5/90 in grey; from 3 to 90 trimmed characters the count turns blue.
                if (et_title.getText().toString().trim().length() < 3) {
                    int len = et_title.getText().toString().length();
                    tv_notice_number.setText(Html.fromHtml("<font color='#333333'>" + len + "/90</font>"));
                } else {
                    //second level
                    if (et_title.getText().toString().trim().length() <= 90) {
                        int len = et_title.getText().toString().length();
                        tv_notice_number.setText(Html.fromHtml("<font color='#0082FF'>" + len + "</font><font color='#333333'>/90</font>"));
                    } else {
                        //more than 90 is not allowed
                        et_title.setText(et_title.getText().toString().substring(0, 90));
                        // The setText above runs this watcher again with 90 characters, which
                        // takes the blue branch; this line then writes the same 90/90.
                        tv_notice_number.setText(Html.fromHtml("<font color='#0082FF'>" + 90 + "</font><font color='#333333'>/90</font>"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The listener set below replaces this one, so a tap also closes the toolbar and emoji
        // panel before the permission check.
        rl_location.setOnClickListener(PublishContentFragment.this::onLocationClick);
        // The location row starts hidden in every mode.
        rl_location.setVisibility(View.GONE);
        rl_location_divider.setVisibility(View.GONE);


        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.setTranslationY(0);
                bottomView.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                agreePermissions();
            }
        });

        // Hides the toolbar and emoji panel before opening the topic picker; its result goes to
        // onTopicResult.
        rl_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.setTranslationY(0);
                bottomView.setVisibility(View.GONE);
                container.setVisibility(View.GONE);

                topicLauncher.launch(TopicActivity.Companion.newIntent(getActivity()));
            }
        });

        registerLaunchers();

        // Enables both onEventMain handlers, for emoji picks and user-search results.
        EventBus.getDefault().register(this);

        if (initialTopic != null) {
            tv_topic_name.setText(initialTopic.getTopicName());
            tv_topic_name.setTextColor(Color.parseColor("#0082FF"));
        }

        // Issue mode hides the topic and location rows and replaces both field hints.
        if (hideTopicAndLocation || isIssueMode) {
            rl_location.setVisibility(View.GONE);
            rl_topic.setVisibility(View.GONE);
        }

        if (isIssueMode) {
            et_title.setHint("Hit us with your issue! Just the headlines");
            et_content.setHint("Now, lets dive in. Tell us more about your issue");
        }

        // Created once and reused each time the emoji button opens the panel.
        emojiFragment = new EmojiFragment();

        setupListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //insert the selected emotion at the cursor
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(EmotionBean emotion) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The edit runs as a task posted to the main looper, after the current event delivery
        // finishes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int emoPos = et_content.getSelectionStart();
                // Skipped when the fragment is detached, since the emoji span needs a Context.
                if (getContext() != null) {
                    // Type "1" goes inline at the cursor. Any other type goes on its own line:
                    // first a newline unless the cursor is at position 0, then the item, then a
                    // trailing newline.
                    if (emotion.getType().equals("1")) {
                        Editable editable = et_content.getText();
                        editable.insert(emoPos, EmojiUtils.getEmojiText(emotion.getPlaceholder(), getContext(), false));
                    } else {
                        if (emoPos != 0) {
                            et_content.getText().insert(emoPos, "\n");
                        }
                        // The selection is read again after each insert because inserting at the
                        // cursor moves it past the new text, so each piece follows the previous
                        // one.
                        et_content.getText().insert(et_content.getSelectionStart(), EmojiUtils.getEmojiText(emotion.getPlaceholder(), getContext(), true));
                        et_content.getText().insert(et_content.getSelectionStart(), "\n");

                    }
                }
            }
        });
    }

    //Permission callbacks
    @Override
    public void onPermissionsGranted(int i, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, List<String> perms) {
        // The app-settings dialog opens only when a permission is permanently denied, since a new
        // request would show no prompt.
        if (perms != null && !perms.isEmpty() && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen starts with the toolbar and emoji panel hidden; emojiShown is
        // left as it was.
        bottomView.setTranslationY(0);
        bottomView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(UserSearchEvent userSearchEvent) {
        // Only the first result is used; it is inserted before the trailing placeholder unless its
        // uid is already listed, so [A, search] plus B gives [A, B, search].
        ArrayList<UserSearchResult> userList = userSearchEvent.getResults();
        if (userList.size() > 0) {
            AtUsers atUser = new AtUsers();
            atUser.setName(userList.get(0).getUsername());
            atUser.setUid(userList.get(0).getUid());
            atUser.setAvatarImg(userList.get(0).getAvatarImg());
            if (!containsUser(atUser)) {
                if (atUsers.size() > 0) {
                    atUsers.add(atUsers.size() - 1, atUser);
                } else {
                    atUsers.add(atUser);
                }
                setupMentionList();
            }
        }
    }
}
