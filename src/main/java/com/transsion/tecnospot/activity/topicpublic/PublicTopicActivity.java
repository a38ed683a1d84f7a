/*
 * Lets the user compose and publish a forum post made of a title, a body with inline topic and
 * user mentions, up to nine images or one video, chosen category tags and an optional location. A
 * release click goes through validateAndSubmit, which checks the network and the field lengths.
 * Images then go through uploadImages and uploadImage, which collect server attachment ids (aids)
 * and call submitTopic once enough have arrived. A video goes through uploadVideo, whose progress
 * reaches the views through ProgressHandler, and then submitWithAid. imageList is the shared model
 * for the grid, and a trailing "add" tile (isAdd, index -1) lets the user pick more media. Draft
 * state is written in onSaveInstanceState and read back in onRestoreInstanceState, which also
 * restarts a submit that was in flight when the state was saved.
 */
package com.transsion.tecnospot.activity.topicpublic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.transsion.lib_domain.entity.LocationRequest;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.topicpublic.selecttag.SelectTagActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.TopicImgBean;
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity;
import com.transsion.tecnospot.mvvm.ui.location.ChooseLocationActivity;
import com.transsion.tecnospot.mvvm.ui.selectCategories.SelectCategoriesActivity;
import com.transsion.tecnospot.mvvm.ui.selectuser.NewSelectUsersActivity;
import com.transsion.tecnospot.myview.mentionedittext.MentionEditText;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.myview.mentionedittext.bean.UserSearchResult;
import com.transsion.lib_domain.entity.InsertData;
import com.transsion.tecnospot.utils.ClickUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.FileNameUtils;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import adapter.TopicImageAdapter;
import util.DensityUtils;
import foundation.base.app.util.BitmapUtils;
import foundation.base.app.util.ImageCompressUtils;
import json.JsonUtils;
import common.ToastUtils;
import com.transsion.tecnospot.utils.NetworkConfig;
import decoration.SpacingItemDecoration;
import app.dialog.AlertDialogBuilder;
import events.EmptyEvent;
import event.TopicSearchEvent;
import event.UserSearchEvent;
import network.HttpClient;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PublicTopicActivity extends TECNOBaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public RecyclerView recyclerView;
    public ImageView backButton2;
    public RelativeLayout locationLayout;
    public TextView releaseButton;
    public TopicImageAdapter imageAdapter;
    public ProgressBar progressBar;
    public ImageView videoThumb;
    /**
     * Last percentage the ProgressHandler showed; only written from progress messages (what == 0).
     */
    public int progressValue = 0;
    /**
     * Set to true when an image or video upload starts and cleared when the video upload ends; it
     * is saved as "isUpload" so a restored activity can call validateAndSubmit again.
     */
    public boolean uploading;
    /**
     * Path and size of the video handed to uploadVideo, kept so they can be written to and read
     * back from the saved instance state.
     */
    public String videoPath;
    public int videoWidth;
    public int videoHeight;
    public TextView uploadFailedText;
    public TextView progressText;
    public RelativeLayout uploadingLayout;
    public LinearLayout bottomLayout;
    /**
     * Attachment ids returned by the server or reused from beans that already carry one. Upload
     * callbacks compare its size with the list size to detect that the last upload has finished.
     * submitTopic rebuilds it from imageList, so the posted order follows the grid and not the
     * order in which uploads completed.
     */
    public final List<Long> uploadedAids = new ArrayList<>();
    public boolean contentFocused;
    public MentionEditText contentEdit;
    public TextView categoryText;
    /**
     * Tag names and ids set by the category picker result and by restored state; validateAndSubmit
     * refuses to submit while selectedTags is empty.
     */
    public ArrayList<String> selectedTags = new ArrayList<>();
    public ArrayList<Integer> selectedTagIds = new ArrayList<>();
    public EditText titleEdit;
    public TextView mentionText;
    /**
     * Static, so the category id array is shared by every instance of this activity and outlives
     * any single one. Both submit methods put it under "fid", replacing the plain "fid" value
     * written just before.
     */
    public static JSONArray selectedCategoryIds = new JSONArray();
    /**
     * Grid model: picked images (type "0") or a single video bean (type "1"), normally followed by
     * one add tile. onCreate may replace this list with the one passed in the intent, and
     * onRestoreInstanceState replaces it with a rebuilt list.
     */
    public List<TopicImgBean> imageList = new ArrayList<>();
    public AnimationSet enterAnimation;
    public AnimationSet exitAnimation;
    public TextView locationText;
    public Toolbar toolbar;
    /**
     * Kind of media in the grid, read from the "mType" extra. In validateAndSubmit the value 2
     * takes the video path and any other value takes the image path; the picker callback appends
     * images only for 1.
     */
    public int mediaType = 1;
    /**
     * Null until the location picker or restored state supplies a value. A name containing "Don’t
     * show location" is treated as clearing the location text, yet the object is still sent as
     * locationVO.
     */
    public LocationRequest location; // 当前定位信息
    public ActivityResultLauncher<Intent> mediaPickerLauncher;
    public ActivityResultLauncher<Intent> locationLauncher;
    public ActivityResultLauncher<Intent> tagSelectLauncher;
    public ProgressHandler progressHandler;
    /**
     * Only coarse location is requested, both when checking and when asking through
     * EasyPermissions.
     */
    public String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Topics received through TopicSearchEvent. getMatchedTopics keeps those whose name still
     * appears in the body at submit time.
     */
    public final List<TopicSearchResult> topicResults = new ArrayList<>(); // @话题列表
    /**
     * Users received through UserSearchEvent. getMentionedUsers keeps those whose username still
     * appears in the body at submit time.
     */
    public final List<UserSearchResult> userResults = new ArrayList<>(); // @用户列表
    public List mentionedUsers = new ArrayList<>();

    /**
     * Main-thread handler that upload callbacks post to. Message what 0 carries an Integer
     * percentage for the progress views, and what 1 carries a file path whose frame becomes the
     * video thumbnail. The activity is held through a WeakReference, so queued messages do not
     * keep a finished activity reachable, and every message is dropped once it has been collected.
     */
    public static class ProgressHandler extends Handler {

        public final WeakReference activityRef;

        public ProgressHandler(PublicTopicActivity activity) {
            activityRef = new WeakReference<PublicTopicActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                PublicTopicActivity activity = (PublicTopicActivity) activityRef.get();
                if (msg.what == 0) {
                    activity.uploadingLayout.setVisibility(View.VISIBLE);
                    activity.uploadFailedText.setVisibility(View.GONE);
                    // msg.obj holds a boxed Integer, so the cast unboxes it; any other object type
                    // would throw here.
                    int value = (int) msg.obj;
                    if (value != activity.progressValue) {
                        activity.progressValue = value;
                    }
                    activity.progressText.setText(msg.obj + "%");
                    activity.progressBar.setProgress((int) msg.obj);
                    // The loading dialog is shown again on each progress message, including the
                    // final 100% one sent from onSuccess.
                    PublicTopicActivity currentActivity = (PublicTopicActivity) activityRef.get();
                    if (currentActivity != null) {
                        LoadingDialog.Companion companion = LoadingDialog.Companion;
                        companion.show(currentActivity);
                    }

                } else if (msg.what == 1) {
                    // The path is loaded with Glide's video frame option set to 1000000
                    // microseconds, so the thumbnail is the frame one second into the clip. It is
                    // center-cropped with all four corners rounded by 5dp.
                    String pic = (String) msg.obj;
                    Glide.with((FragmentActivity) activityRef.get())
                            .applyDefaultRequestOptions(new RequestOptions().frame(1000000L).centerCrop())
                            .load(pic)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px((Context) activityRef.get(), 5), 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into(activity.videoThumb);
                }
            }
        }
    }

    /**
     * Builds the three-column image grid. Each tile's side is one third of the screen width after
     * 38dp of margins. For example, a 1080px screen at density 3 gives (1080 - 114) / 3 = 322px.
     */
    private void initImageGrid() {
        //计算item宽高
        int imgHandW = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 38)) / 3;
        imageAdapter = new TopicImageAdapter(R.layout.item_topic_img, imageList, imgHandW);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageAdapter);
        // initImageGrid runs again from onRestoreInstanceState, and this guard stops a second
        // spacing decoration from doubling the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(16, 6, this));
        }
        // A tile click may open the media picker (see onAddImageClick), and the delete callback
        // removes a tile by its stored index.
        imageAdapter.setOnItemClickListener(((adapter, view, position) -> onAddImageClick(adapter, view, position)));
        imageAdapter.setOnDeleteListener(this::removeImageAt);
    }


    // 定位权限申请
    @AfterPermissionGranted(124)
    private void agreePermissions() {
        // The AfterPermissionGranted(124) annotation makes EasyPermissions call this method again
        // after request 124 is granted, so the picker opens without a second tap.
        if (hasLocationPermission()) {
            // A real earlier choice is passed to the picker so it opens with that place; the
            // "Don’t show location" choice opens the picker fresh.
            if (location != null && !location.getName().contains("Don’t show location")) {
                ActivityResultLauncher<Intent> activityResultLauncher = locationLauncher;
                activityResultLauncher.launch(ChooseLocationActivity.Companion.createIntentWithLocation(this, location.getName()));
            } else {
                locationLauncher.launch(ChooseLocationActivity.Companion.createIntent(this));
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.add_get_related_permissions), 124, locationPermissions);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 退出页面
    private void exitPage() {
        finish();
    }

    // 注册回调
    private void registerResultLaunchers() {
        // Registers the result launchers for the category picker and the location picker.
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // has to run during setup and not on a click.
        tagSelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onTagSelected(result));
        locationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only an OK result that carries data replaces location; a cancelled picker leaves
                // the previous choice and text as they were.
                if (result != null && result.getData() != null && result.getResultCode() == RESULT_OK) {
                    location = (LocationRequest) result.getData().getExtras().get("chooseLocation");
                    // The "Don’t show location" choice clears any shown name and puts back the
                    // "location" hint.
                    if (location.getName().contains("Don’t show location")) {
                        if (!TextUtils.isEmpty(locationText.getText())) {
                            locationText.setText("");
                        }
                        locationText.setHint("location");
                    } else {
                        locationText.setText(location.getName());
                    }
                }
            }
        });
    }

    /**
     * Appends the picker tile. Its index of -1 is what removeImageAt's reindexing skips, and isAdd
     * is what the validation and save code test for.
     */
    public final void addAddButton() {
        TopicImgBean addBean = new TopicImgBean();
        addBean.setAdd(true);
        addBean.setIndex(-1);
        imageList.add(addBean);
    }

    /**
     * Merges newly picked images in front of the add tile. Example: [A(0), B(1), add] gives
     * startIndex 2, the add tile is dropped, two new images become indexes 2 and 3, and the add
     * tile is appended again. A list holding only the add tile is cleared and numbering starts at
     * 0. Any exception, such as a ClassCastException from the list, is printed and swallowed,
     * which can leave the list without its add tile.
     */
    public final void appendImages(List list) {
        try {
            int startIndex = 0;
            if (imageList.size() == 1) {
                imageList.clear();
            } else if (imageList.size() > 1) {
                startIndex = imageList.size() - 1;
                imageList.remove(imageList.size() - 1);
            }
            List<TopicImgBean> newItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                TopicImgBean bean = (TopicImgBean) list.get(i);
                bean.setIndex(startIndex + i);
                // Type "0" marks a bean as an image; uploadImages uploads only beans of this type.
                bean.setType("0");
                newItems.add(bean);
            }
            imageList.addAll(newItems);
            addAddButton();
            imageAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Replaces the grid with one video bean. The path goes to ProgressHandler as message 1 so the
     * thumbnail loads on the main thread. The bean gets index 0 and type "1", and then the add
     * tile is appended.
     */
    public final void applySingleImage(TopicImgBean bean) {
        imageList.clear();
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = bean.getPath();
        progressHandler.sendMessage(msg);

        bean.setIndex(0);
        bean.setType("1");
        imageList.add(bean);
        addAddButton();
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Compresses one image into the app's external cache under MyImg/<name>.jpg and uploads it,
     * sending its size and its position as "sort". On success the bean at that position is marked
     * uploaded and given the returned aid. Once uploadedAids holds at least as many ids as
     * imageList has entries, the post is submitted. This works because validateAndSubmit removed
     * the add tile from imageList itself before uploading began.
     */
    public final void uploadImage(String originPath, String name, int index, int width, int height) {
        String compressedPath = getExternalCacheDir().getAbsolutePath() + "/MyImg/" + name + ".jpg";
        // Creates the MyImg folder on first use; without it saveToFile would have nowhere to
        // write.
        new File(compressedPath).getParentFile().mkdirs();
        BitmapUtils.saveToFile(ImageCompressUtils.compress(originPath, 512), compressedPath);
        Map params = HttpClient.getBaseParams("forumPlate", "uploadFile");
        String url = HttpClient.getUrl("forumPlate", "uploadFile");
        params.put("width", width + "");
        params.put("height", height + "");
        params.put("sort", String.valueOf(index));
        HttpClient netUtils = new HttpClient();
        File file = new File(compressedPath);
        netUtils.upload(url, params, "file", file, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                LoadingDialog.Companion companion = LoadingDialog.Companion;
                companion.dismiss(PublicTopicActivity.this);
                ToastUtils.showTip(PublicTopicActivity.this, msg);
                releaseButton.setClickable(true);
                // The add tile was taken off for the upload, so a failure puts it back unless the
                // last tile already is one, letting the user edit the images again.
                if (imageList.isEmpty() || !imageList.get(imageList.size() - 1).isAdd()) {
                    addAddButtonAndRefresh();
                }
            }

            @Override
            public void onSuccess(String data) {
                LoadingDialog.Companion companion = LoadingDialog.Companion;
                companion.dismiss(PublicTopicActivity.this);
                BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                // Code 0 means success, and data holds the new attachment id as a decimal string
                // parsed into a long.
                if (baseBean.getCode() == 0) {
                    uploadedAids.add(Long.parseLong(baseBean.getData()));
                    imageList.get(index).setUpload(true);
                    imageList.get(index).setAid(baseBean.getData());
                    if (uploadedAids.size() >= imageList.size()) {
                        submitTopic();
                    }
                    return;
                }
                releaseButton.setClickable(true);
                if (imageList.isEmpty() || !imageList.get(imageList.size() - 1).isAdd()) {
                    addAddButtonAndRefresh();
                }
                ToastUtils.showMessage(PublicTopicActivity.this, baseBean.getMessage());
            }
        });
    }

    /**
     * Starts one upload per image that has no aid yet and reuses the aid of any image already
     * uploaded by an earlier attempt. Example: three images where the first two kept their aids
     * from a failed submit; only the third is sent, and its callback triggers submitTopic. If
     * every image already has an aid, the last one reached fills uploadedAids to the list size and
     * submits directly.
     */
    public final void uploadImages(List list) {
        uploadedAids.clear();
        for (int i = 0; i < list.size(); i++) {
            TopicImgBean item = (TopicImgBean) list.get(i);
            if (!item.isAdd() && TextUtils.equals(item.getType(), "0")) {
                if (TextUtils.isEmpty(item.getAid())) {
                    uploading = true;
                    // Images without a name get the current time in milliseconds as the base name
                    // of their compressed copy.
                    String name = TextUtils.isEmpty(item.getImgName()) ? System.currentTimeMillis() + "" : item.getImgName();
                    uploadImage(item.getPath(), name, i, item.getWidth(), item.getHeight());
                } else {
                    uploadedAids.add(Long.parseLong(item.getAid()));
                    item.setUpload(true);
                    if (uploadedAids.size() >= list.size()) {
                        uploading = false;
                        submitTopic();
                    }
                }
            }
        }
    }

    /**
     * Posts an image thread as JSON. The aids come from imageList. topicIds and atUsers hold the
     * stored topics and users whose names still appear in the body. fid is the category id array,
     * and the location object is added when one is set. The button is disabled with the "release"
     * background while the request runs and restored on failure. On code 0 the activity sets
     * RESULT_OK and finishes.
     */
    public final void submitTopic() {
        uploadedAids.clear();
        for (int i = 0; i < imageList.size(); i++) {
            if (!TextUtils.isEmpty(imageList.get(i).getAid())) {
                uploadedAids.add(Long.parseLong(imageList.get(i).getAid()));
            }
        }
        String content = contentEdit.getText().toString().trim();
        Map params = new HashMap<>();
        String url = HttpClient.getUrl("forumPlate", "postNewThread");
        params.put("uid", UserUtils.getUid(this));
        params.put("subject", titleEdit.getText().toString());
        params.put("message", content);
        params.put("equipmentmodel", Build.MODEL);
        params.put("fid", "252");
        // 转换为 JSONObject
        JSONObject jsonObject = new JSONObject();
        // putAll copies the plain fields first; the later put("fid", ...) then replaces the "252"
        // string with the selected category ids.
        jsonObject.putAll(params);
        JSONArray jSONArray = new JSONArray();
        jSONArray.addAll(uploadedAids);
        jsonObject.put("aids", jSONArray);
// 生成topicIds字段
        JSONArray topicArray = new JSONArray();
        ArrayList<TopicSearchResult> matchedTopics = getMatchedTopics(contentEdit.getText().toString());
        for (TopicSearchResult topic : matchedTopics) {
            JSONObject topicObj = new JSONObject();
            topicObj.put("topicId", topic.getTopicId());
            topicObj.put("topicName", topic.getTopicName());
            topicArray.add(topicObj);
        }
        jsonObject.put("topicIds", topicArray);
// 生成atUsers字段
        JSONArray userArray = new JSONArray();
        ArrayList<UserSearchResult> mentionedUsers = getMentionedUsers(contentEdit.getText().toString());
        for (UserSearchResult user : mentionedUsers) {
            JSONObject userObj = new JSONObject();
            userObj.put("uid", user.getUid());
            userObj.put("name", user.getUsername());
            userArray.add(userObj);
        }
        jsonObject.put("atUsers", userArray);
        jsonObject.put("fid", selectedCategoryIds);
        if (location != null) {
            jsonObject.put("locationVO", location);
        }
        String jsonString = JSON.toJSONString(jsonObject);

        LoadingDialog.Companion companion = LoadingDialog.Companion;
        companion.show(this);
        releaseButton.setClickable(false);
        releaseButton.setBackgroundResource(R.drawable.rounded_rectangle_release);
        // Tracking payload shared by both callbacks, which add "result" before sending it.
        // post_type "0" marks an image post; submitWithAid sends "1".
        HashMap eventData = new HashMap();
        eventData.put("action", "release_click");
        eventData.put("page", "release");
        eventData.put("event_ts", System.currentTimeMillis() + "");
        eventData.put("uid", UserUtils.getUid(this));
        eventData.put("post_type", "0");
        HttpClient httpUtils = new HttpClient();
        httpUtils.postJson(url, jsonString, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                releaseButton.setClickable(true);
                releaseButton.setBackgroundResource(R.drawable.rounded_rectangle_enable);
                ToastUtils.showTip(PublicTopicActivity.this, msg);
                LoadingDialog.Companion companion = LoadingDialog.Companion;
                companion.dismiss(PublicTopicActivity.this);
                eventData.put("result", "failure");
                EventTracker.track("tspot_common_click", eventData);
            }

            @Override
            public void onSuccess(String data) {
                releaseButton.setClickable(true);
                LoadingDialog.Companion companion = LoadingDialog.Companion;
                companion.dismiss(PublicTopicActivity.this);
                BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    ToastUtils.showMessage(PublicTopicActivity.this, getString(R.string.success_notice));
                    PublicTopicActivity.this.setResult(RESULT_OK);
                    eventData.put("result", "success");
                    EventTracker.track("tspot_common_click", eventData);
                    OkHttpUtils.getInstance().cancelTag(this);
                    finish();
                } else {
                    releaseButton.setBackgroundResource(R.drawable.rounded_rectangle_enable);
                    eventData.put("result", "failure");
                    EventTracker.track("tspot_common_click", eventData);
                    ToastUtils.showMessage(PublicTopicActivity.this, baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Runs the submit checks in order: network, title present, title length 3–90 after trim, body
     * present, body length 3–10000 after trim, at least one media item, at least one tag. Example:
     * the title "ab " trims to two characters and fails the length check. The button is disabled
     * at the start, and each failed check enables it again before showing its tip.
     */
    public final void validateAndSubmit() {
        if (!NetworkConfig.isConnected()) {
            ToastUtils.showError(this, getString(R.string.net_error));
            return;
        }
        releaseButton.setClickable(false);
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            releaseButton.setClickable(true);
            ToastUtils.showTip(this, getResources().getString(R.string.title_null));
        } else if (titleEdit.getText().toString().trim().length() < 3 || titleEdit.getText().toString().trim().length() > 90) {
            releaseButton.setClickable(true);
            ToastUtils.showTip(this, getResources().getString(R.string.title_length_notice));
        } else if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            releaseButton.setClickable(true);
            ToastUtils.showTip(this, getResources().getString(R.string.content_null));
        } else if (contentEdit.getText().toString().trim().length() < 3 || contentEdit.getText().toString().trim().length() > 10000) {
            releaseButton.setClickable(true);
            ToastUtils.showTip(this, getResources().getString(R.string.title_length_content));
        } else {
            // A list with no entries, or with only the add tile, means nothing was picked.
            boolean noPictureSelect = false;
            if (imageList.size() == 1)
                noPictureSelect = imageList.get(0).isAdd();
            if (imageList.size() == 0 || (imageList.size() == 1 && noPictureSelect)) {
                releaseButton.setClickable(true);
                ToastUtils.showTip(this, getResources().getString(R.string.img_null));
                return;
            }
            if (selectedTags.size() <= 0) {
                releaseButton.setClickable(true);
                ToastUtils.showTip(this, getString(R.string.tag_toast));
                return;
            }
            LoadingDialog.Companion companion = LoadingDialog.Companion;
            companion.show(this);
            // A video that already has an aid from an earlier upload is posted directly without
            // uploading it again.
            if (mediaType == 2) {
                TopicImgBean bean = imageList.get(0);
                if (TextUtils.isEmpty(bean.getAid())) {
                    uploadVideo(imageList.get(0).getPath(), imageList.get(0).getWidth(), imageList.get(0).getHeight());
                } else {
                    submitWithAid(bean.getAid());
                }
            } else {
                // cloneList refers to the same list object as imageList, so removing the trailing
                // add tile here also removes it from the grid's model. The upload callbacks rely
                // on that when they compare counts, and they restore the tile on failure.
                List<TopicImgBean> cloneList = imageList;

                if (cloneList.size() > 1 && cloneList.get(cloneList.size() - 1).isAdd()) {
                    cloneList.remove(cloneList.size() - 1);
                }
                uploadImages(cloneList);
            }
        }
    }

    /**
     * Uploads the video with progress reporting. Path and size are stored first so saved state can
     * restore them. While progress is below 100% the button stays disabled and each percentage is
     * posted to ProgressHandler. A success posts 100% and calls submitWithAid with the returned
     * aid. A failure shows the "upload failed" text and enables the button again. If FileNameUtils
     * throws an IOException, it is printed and the upload goes ahead without a fileName parameter.
     */
    public final void uploadVideo(String filePath, int width, int height) {
        videoPath = filePath;
        videoHeight = height;
        videoWidth = width;
        Map params = HttpClient.getBaseParams("forumPlate", "uploadFile");
        String url = HttpClient.getUrl("forumPlate", "uploadFile");
        params.put("uid", UserUtils.getUid(this));
        params.put("width", width + "");
        params.put("height", height + "");
        try {
            params.put("fileName", FileNameUtils.getFileName(new File(filePath)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        releaseButton.setClickable(false);
        uploading = true;
        HttpClient httpUtils = new HttpClient();
        httpUtils.uploadWithProgress(url, params, "file", new File(filePath), this, new HttpClient.UploadCallback() {
            @Override
            public void onError(String msg) {
                // An error message of exactly "Canceled" skips the toast and the UI reset; only
                // the uploading flag is cleared.
                if (!TextUtils.equals("Canceled", msg)) {
                    ToastUtils.showTip(PublicTopicActivity.this, msg);
                    LoadingDialog.Companion companion = LoadingDialog.Companion;
                    companion.dismiss(PublicTopicActivity.this);
                    uploadFailedText.setVisibility(View.VISIBLE);
                    uploadingLayout.setVisibility(View.GONE);
                    releaseButton.setClickable(true);
                }

                uploading = false;
            }

            @Override
            public void onProgress(float percent) {
                // percent is a fraction: 0.456 rounds to 46. Values that round to 100 are not
                // posted here, because onSuccess posts the 100% message.
                int progress = Math.round(percent * 100);
                if (progress < 100) {
                    releaseButton.setClickable(false);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = progress;
                    progressHandler.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                LoadingDialog.Companion companion = LoadingDialog.Companion;
                companion.dismiss(PublicTopicActivity.this);
                uploading = false;
                BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = 100;
                    progressHandler.sendMessage(msg);
                    submitWithAid(baseBean.getData());
                } else {
                    ToastUtils.showMessage(PublicTopicActivity.this, baseBean.getMessage());
                    uploadFailedText.setVisibility(View.VISIBLE);
                    uploadingLayout.setVisibility(View.GONE);
                    releaseButton.setClickable(true);
                }
            }
        });
    }

    /**
     * Posts a video thread with the given aid, using the base parameters plus "aid" and a
     * single-entry "aids" array. The body length is checked again here, but only when the body is
     * not empty. If that check fails the method returns before the request is built. The JSON
     * otherwise gets the same topicIds, fid, locationVO and atUsers fields as in submitTopic.
     */
    public final void submitWithAid(String aidString) {
        String content = contentEdit.getText().toString().trim();
        Map params = HttpClient.getBaseParams("forumPlate", "postNewThread");
        String url = HttpClient.getUrl("forumPlate", "postNewThread");
        params.put("uid", UserUtils.getUid(this));
        params.put("subject", titleEdit.getText().toString());
        params.put("message", content);
        params.put("equipmentmodel", Build.MODEL);
        params.put("aid", aidString);
        if (!TextUtils.isEmpty(contentEdit.getText().toString()) && (contentEdit.getText().toString().trim().length() < 3 || contentEdit.getText().toString().trim().length() > 10000)) {
            ToastUtils.showTip(this, getResources().getString(R.string.title_length_content));
            return;
        }
        params.put("fid", "252");
        LoadingDialog.Companion companion = LoadingDialog.Companion;
        companion.show(this);
        List tempTopic = new ArrayList<>();
        tempTopic.add(Long.parseLong(aidString));
        JSONObject jsonObject = new JSONObject();

        // Each parameter is copied into the JSON object one at a time and echoed to standard
        // output.
        Set entries = params.entrySet();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapping = (Map.Entry) iterator.next();
            jsonObject.put((String) mapping.getKey(), mapping.getValue());
            System.out.println("键 key ：" + (String) mapping.getKey() + " 值value ：" + (String) mapping.getValue());
        }

        JSONArray jSONAidsArray = new JSONArray();
        jSONAidsArray.add(Long.parseLong(aidString));
        jsonObject.put("aids", jSONAidsArray);
        ArrayList<TopicSearchResult> matchedTopics = getMatchedTopics(contentEdit.getText().toString());
        // 生成topicIds字段
        JSONArray jSONTopicArray = new JSONArray();
        Iterator topicIdIterator = matchedTopics.iterator();
        while (topicIdIterator.hasNext()) {
            TopicSearchResult topic = (TopicSearchResult) topicIdIterator.next();
            JSONObject topicObj = new JSONObject();
            topicObj.put("topicId", topic.getTopicId());
            topicObj.put("topicName", topic.getTopicName());
            jSONTopicArray.add(topicObj);
        }
        jsonObject.put("topicIds", jSONTopicArray);

        // Written after the params copy, so the category id array replaces the "252" value put
        // into params.
        jsonObject.put("fid", selectedCategoryIds);
        if (location != null) {
            jsonObject.put("locationVO", location);
        }
        // 生成atUsers字段
        JSONArray userArray = new JSONArray();
        ArrayList<UserSearchResult> mentionedUsers = getMentionedUsers(contentEdit.getText().toString());
        Iterator userIdIterator = mentionedUsers.iterator();
        while (userIdIterator.hasNext()) {
            UserSearchResult user = (UserSearchResult) userIdIterator.next();
            JSONObject userObj = new JSONObject();
            userObj.put("uid", user.getUid());
            userObj.put("name", user.getUsername());
            userArray.add(userObj);
        }
        jsonObject.put("atUsers", userArray);
        String jsonString = JSON.toJSONString(jsonObject);
        releaseButton.setClickable(false);
        releaseButton.setBackgroundResource(R.drawable.rounded_rectangle_release);
        HashMap eventData = new HashMap();
        eventData.put("action", "release_click");
        eventData.put("page", "release");
        eventData.put("event_ts", System.currentTimeMillis() + "");
        eventData.put("uid", UserUtils.getUid(this));
        eventData.put("post_type", "1");
        HttpClient httpUtils = new HttpClient();
        httpUtils.postJson(url, jsonString, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                ToastUtils.showTip(PublicTopicActivity.this, msg);
                releaseButton.setClickable(true);
                releaseButton.setBackgroundResource(R.drawable.rounded_rectangle_enable);
                LoadingDialog.Companion companion = LoadingDialog.Companion;
                companion.dismiss(PublicTopicActivity.this);
                eventData.put("result", "failure");
                EventTracker.track("tspot_common_click", eventData);
                PublicTopicActivity.this.releaseButton.setClickable(true);
            }

            @Override
            public void onSuccess(String data) {
                LoadingDialog.Companion companion = LoadingDialog.Companion;
                companion.dismiss(PublicTopicActivity.this);
                releaseButton.setClickable(true);
                BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    ToastUtils.showMessage(PublicTopicActivity.this, getString(R.string.success_notice));
                    PublicTopicActivity.this.setResult(RESULT_OK);
                    eventData.put("result", "success");
                    OkHttpUtils.getInstance().cancelTag(this);
                    EventTracker.track("tspot_common_click", eventData);
                    finish();
                } else {
                    releaseButton.setBackgroundResource(R.drawable.rounded_rectangle_enable);
                    ToastUtils.showMessage(PublicTopicActivity.this, baseBean.getMessage());
                    eventData.put("result", "failure");
                    EventTracker.track("tspot_common_click", eventData);
                }
            }
        });
    }


    public final ArrayList<UserSearchResult> getMentionedUsers(String text) {
        ArrayList<UserSearchResult> matches = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < userResults.size(); i++) {
                if (text.contains(userResults.get(i).getUsername()) && !matches.contains(userResults.get(i)) && !TextUtils.isEmpty(userResults.get(i).getUsername())) {
                    matches.add(userResults.get(i));
                }
            }
        }
        return matches;
    }


    /**
     * Matches topics the same way as getMentionedUsers: by substring on the topic name, without
     * duplicates, ignoring empty names.
     */
    public final ArrayList<TopicSearchResult> getMatchedTopics(String text) {

        ArrayList<TopicSearchResult> matches = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < topicResults.size(); i++) {
                if (text.contains(topicResults.get(i).getTopicName()) && !matches.contains(topicResults.get(i)) && !TextUtils.isEmpty(topicResults.get(i).getTopicName())) {
                    matches.add(topicResults.get(i));

                }
            }
        }
        return matches;
    }


    /**
     * Checked before the location picker opens; agreePermissions requests the permission when this
     * returns false.
     */
    public final boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(this, locationPermissions);
    }

    /**
     * Builds the enter animation as a fade-in combined with a horizontal stretch from zero width
     * around the view's center, lasting 500 ms. Only the fade and the scale are added to the set.
     */
    public final void initEnterAnimation() {
        enterAnimation = new AnimationSet(true);
        AnimationSet xOffset = enterAnimation;
        ScaleAnimation zoomIn = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        TranslateAnimation slideFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        xOffset.addAnimation(fadeIn);
        xOffset.addAnimation(zoomIn);
        enterAnimation.setDuration(500L);
    }

    /**
     * Builds the exit animation as a linear fade-out combined with an upward slide by the view's
     * own height, lasting 500 ms.
     */
    public final void initExitAnimation() {
        exitAnimation = new AnimationSet(true);
        AnimationSet exitAnimation1 = exitAnimation;
        exitAnimation1.setInterpolator(new LinearInterpolator());
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        TranslateAnimation slideToTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
        exitAnimation1.addAnimation(fadeOut);
        exitAnimation1.addAnimation(slideToTop);
        exitAnimation.setDuration(500L);
    }

    /**
     * Opens the media picker when the grid holds one item or when the tapped tile is the add tile.
     * Example: four images plus the add tile gives size 5, so up to 9 - 4 = 5 more images may be
     * picked. When the grid holds a video the limit is 1. With one item or fewer the picker gets
     * type 0 and a limit of 9; otherwise it gets the current mediaType.
     */
    public final void onAddImageClick(BaseQuickAdapter adapter, View view, int position) {
        int maxSelect = 9;
        if (imageList.size() == 1 || (imageList.size() > position && imageList.get(position).isAdd())) {
            if (imageList.size() > 1)
                maxSelect = mediaType == 1 ? maxSelect - (imageList.size() - 1) : 1;
            int selectType = imageList.size() > 1 ? mediaType : 0;
            Intent intent = new Intent(this, SelectMediaFileActivity.class);
            intent.putExtra("KEY_PICTURE_SELECT_NUMBER", maxSelect);
            intent.putExtra("PublicTopicActivity_type", selectType);
            intent.putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "PublicTopicActivity");
            mediaPickerLauncher.launch(intent);
        }
    }

    /**
     * Used after the grid is created and after failed uploads to put the add tile back and redraw
     * the grid.
     */
    public void addAddButtonAndRefresh() {
        addAddButton();
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Both animation sets are built here; nothing else in this class starts them.
        initEnterAnimation();
        initExitAnimation();
    }


    @Override
    public void initView() {
        // Registers the media picker callback. The picker's "mType" (default 1) replaces
        // mediaType. A list under "data" is appended as images for type 1; for any other type its
        // first element becomes the single video bean. Empty or missing lists are ignored.
        mediaPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null && result.getResultCode() == RESULT_OK) {
                    mediaType = result.getData().getIntExtra("mType", 1);
                    List list = (List) result.getData().getSerializableExtra("data");
                    if (list != null && list.size() > 0) {
                        if (mediaType == 1) {
                            appendImages(list);
                        } else {
                            applySingleImage((TopicImgBean) list.get(0));
                        }
                    }
                }
            }
        });
        registerResultLaunchers();
    }

    /**
     * Removes the bean whose stored index equals the tapped position, then numbers the remaining
     * non-add beans by their new positions. Example: [A0, B1, C2, add] with position 1 becomes
     * [A0, C1, add]. Any pending requests tagged with this activity are cancelled, and the upload
     * views and loading dialog are hidden.
     */
    public final void removeImageAt(int position) {
        Iterator iterator = imageList.iterator();
        while (iterator.hasNext()) {
            TopicImgBean bean = (TopicImgBean) iterator.next();
            int beanIndex = bean.getIndex();
            if (beanIndex == position && !imageList.get(beanIndex).isAdd()) {
                iterator.remove();
            }
        }
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getIndex() != -1) {
                imageList.get(i).setIndex(i);
            }
        }
        imageAdapter.setList(imageList);
        imageAdapter.notifyDataSetChanged();
        uploadingLayout.setVisibility(View.GONE);
        uploadFailedText.setVisibility(View.GONE);
        OkHttpUtils.getInstance().cancelTag(this);
        LoadingDialog.Companion companion = LoadingDialog.Companion;
        companion.dismiss(this);
    }


    public final void onReleaseClick() {
        // Ignores a repeat press within 3000 ms. This is the path runAfterLogin replays after
        // login.
        if (ClickUtils.isValidClick(3000)) {
            validateAndSubmit();
        }
    }

    public final void exitPageOnKey() {
        finish();
    }

    /**
     * Stores the category picker's names and ids, removes repeated names while keeping first-seen
     * order, and shows them joined with commas. Example: ["a", "b", "a"] is shown as "a,b". The
     * ids go unchanged into the static array used as fid.
     */
    public final void onTagSelected(ActivityResult result) {
        if (result != null && result.getData() != null && result.getResultCode() == RESULT_OK) {
            selectedTags = result.getData().getStringArrayListExtra("select_list");
            selectedTagIds = result.getData().getIntegerArrayListExtra("select_id");
            StringBuilder tagBuilder = new StringBuilder();
            List<String> uniqueTags = new ArrayList<>();
            for (int i = 0; i < selectedTags.size(); i++) {
                if (!uniqueTags.contains(selectedTags.get(i))) {
                    uniqueTags.add(selectedTags.get(i));
                }
            }
            selectedTags.clear();
            selectedTags.addAll(uniqueTags);
            for (int i = 0; i < selectedTags.size(); i++) {
                if (i == selectedTags.size() - 1) {
                    tagBuilder.append(selectedTags.get(i));
                } else {
                    tagBuilder.append(selectedTags.get(i));
                    tagBuilder.append(",");
                }
            }
            JSONArray tagIds = new JSONArray();
            tagIds.addAll(selectedTagIds);
            selectedCategoryIds = tagIds;
            categoryText.setText(tagBuilder.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Location opens the permission-gated picker. Back asks for confirmation before finishing.
        // Release needs a logged-in user and otherwise queues onReleaseClick to run after login.
        // The topic and user pickers are started without a result launcher, and the mentions
        // appear through the EventBus handlers further down.
        switch (v.getId()) {
            case R.id.location:
                agreePermissions();
                break;
            case R.id.back_btn:
                new AlertDialogBuilder(this).setTitle(getResources().getString(R.string.tip)).setMessage(getString(R.string.there_are_unsaved_content)).setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> exitPage()).setNegativeButton(getResources().getString(R.string.search_cancel), null).show();
                break;
            case R.id.topic_release:
                if (UserUtils.checkLogin(this, true)) {
                    if (ClickUtils.isValidClick(3000)) {
                        validateAndSubmit();
                    }
                } else {
                    MyApp.getInstance().runAfterLogin(() -> onReleaseClick());
                }
                break;
            case R.id.tv_category:
                tagSelectLauncher.launch(SelectCategoriesActivity.Companion.createIntent(this));
                break;
            case R.id.tv_topic_tag:
                Intent intent = new Intent(this, SelectTagActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mention_user:
                startActivity(NewSelectUsersActivity.FACTORY.newTypeIntent(this, "2"));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 1000 the same way as onTagSelected, but without removing repeated
        // names.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            selectedTags = data.getStringArrayListExtra("select_list");
            selectedTagIds = data.getIntegerArrayListExtra("select_id");
            StringBuilder tagBuilder = new StringBuilder();
            for (int i = 0; i < selectedTags.size(); i++) {
                if (i == selectedTags.size() - 1) {
                    tagBuilder.append(selectedTags.get(i));
                } else {
                    tagBuilder.append(selectedTags.get(i));
                    tagBuilder.append(",");
                }
            }
            JSONArray tagIds = new JSONArray();
            tagIds.addAll(selectedTagIds);
            selectedCategoryIds = tagIds;
            categoryText.setText(tagBuilder.toString());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When a permission has been denied permanently, EasyPermissions can no longer ask for it,
        // so the system settings dialog is shown instead.
        if (perms != null && !perms.isEmpty() && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        super.onRequestPermissionsResult(i, strings, ints);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering search events to a destroyed activity.
        // Clearing the handler's queue stops pending progress or thumbnail messages from touching
        // views that are gone.
        EventBus.getDefault().unregister(this);
        Handler handler = progressHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        List list = imageList;
        if (list != null) {
            list.clear();
        }
        // Cancels requests tagged with this activity so their callbacks do not run after destroy.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle instanceState) {
        // Rebuilds the draft from saved state. Up to nine beans are read back from the keys
        // imgDataSave0 to imgDataSave8 and the grid is rebuilt with the add tile. The location
        // text is restored as in the picker callback. Tags are restored only when both the name
        // list and the id list are non-empty. Inside that branch, a submit that was uploading when
        // the state was saved is started again through validateAndSubmit.
        super.onRestoreInstanceState(instanceState);
        if (instanceState != null) {
            videoPath = instanceState.getString("videoPath");
            videoHeight = instanceState.getInt("videoHeight");
            // Reads "videoWith", the same key onSaveInstanceState writes.
            videoWidth = instanceState.getInt("videoWith");
            mediaType = instanceState.getInt("mType");
            uploading = instanceState.getBoolean("isUpload");
            List<TopicImgBean> list = new ArrayList<>();
            // Nine matches the most images onAddImageClick allows, and onSaveInstanceState writes
            // each bean under its position in the list.
            for (int i = 0; i < 9; i++) {
                TopicImgBean bean = (TopicImgBean) instanceState.getSerializable("imgDataSave" + i);
                if (bean != null) {
                    list.add(bean);
                }
            }
            imageList = list;
            initImageGrid();
            addAddButtonAndRefresh();
            ArrayList<Integer> idList = instanceState.getIntegerArrayList("select_id");
            location = (LocationRequest) instanceState.getSerializable("locationRequest");
            if (location != null) {
                if (location.getName().contains("Don’t show location")) {
                    if (!TextUtils.isEmpty(locationText.getText())) {
                        locationText.setText("");
                    }
                    locationText.setHint("location");
                } else {
                    locationText.setText(location.getName());
                }
            }
            ArrayList<String> nameList = instanceState.getStringArrayList("select_list");
            if (idList != null && idList.size() > 0 && nameList != null && nameList.size() > 0) {
                selectedTags = nameList;
                selectedTagIds = idList;
                StringBuilder tagBuilder = new StringBuilder();
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (i == selectedTags.size() - 1) {
                        tagBuilder.append(selectedTags.get(i));
                    } else {
                        tagBuilder.append(selectedTags.get(i));
                        tagBuilder.append(",");
                    }
                }
                JSONArray tagIds = new JSONArray();
                tagIds.addAll(selectedTagIds);
                selectedCategoryIds = tagIds;
                categoryText.setText(tagBuilder.toString());
                // The upload views are shown again only for a video. Either way the whole
                // validation and upload flow is run again, and uploads that already have an aid
                // are reused.
                if (uploading) {
                    if (!TextUtils.isEmpty(videoPath)) {
                        uploadingLayout.setVisibility(View.VISIBLE);
                        uploadFailedText.setVisibility(View.GONE);
                    }
                    validateAndSubmit();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the media type, each non-add bean under its position, tags and ids only when
        // non-empty, the location when set, and the video path, size and uploading flag.
        outState.putInt("mType", mediaType);
        // The add tile is not saved. It may already be gone from the list while images upload.
        if (imageList != null) {
            for (int i = 0; i < imageList.size(); i++) {
                if (!imageList.get(i).isAdd()) {
                    outState.putSerializable("imgDataSave" + i, (Serializable) imageList.get(i));
                }
            }
        }
        if (selectedTags != null && selectedTags.size() > 0) {
            outState.putStringArrayList("select_list", selectedTags);
        }
        if (selectedTagIds != null && selectedTagIds.size() > 0) {
            outState.putIntegerArrayList("select_id", selectedTagIds);
        }
        if (location != null) {
            outState.putSerializable("locationRequest", location);
        }
        outState.putString("videoPath", videoPath);
        outState.putInt("videoHeight", videoHeight);
        outState.putInt("videoWith", videoWidth);
        outState.putBoolean("isUpload", uploading);
    }

    @Override
    public void onWindowLayoutInfoAccept(boolean flag) {
        super.onWindowLayoutInfoAccept(flag);
    }

    @Override
    public void onNetworkReconnected() {
        super.onNetworkReconnected();
        // A lost connection can leave the button disabled, so reconnecting enables it again.
        releaseButton.setClickable(true);
    }

    @Override
    public String getTitleResId() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_topic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler is created and EventBus is registered before any upload or event can arrive.
        // Views are looked up before initImageGrid and addAddButtonAndRefresh use them. A "data"
        // list in the intent replaces imageList before the grid is built, so the adapter receives
        // it with the add tile appended.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_topic);
        progressHandler = new ProgressHandler(this);
        EventBus.getDefault().register(this);
        progressBar = findViewById(R.id.progress);
        videoThumb = findViewById(R.id.iv_video);
        backButton2 = findViewById(R.id.back_btn);
        backButton2.setOnClickListener(this);
        uploadingLayout = findViewById(R.id.rl_uploading);
        uploadFailedText = findViewById(R.id.tv_up_load_failed);
        progressText = findViewById(R.id.tv_progress);
        locationLayout = findViewById(R.id.location);
        releaseButton = findViewById(R.id.topic_release);
        releaseButton.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        // The location row is hidden here; its click handler is still attached.
        locationLayout.setVisibility(View.GONE);
        categoryText = findViewById(R.id.tv_category);
        categoryText.setOnClickListener(this);
        locationText = findViewById(R.id.tv_location);
        mentionText = findViewById(R.id.tv_mention_user);
        mentionText.setText("@" + getString(R.string.mention_user));
        mentionText.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().show();
        if (getIntent().getSerializableExtra("data") != null) {
            imageList = (List) getIntent().getSerializableExtra("data");
        }
        mediaType = getIntent().getIntExtra("mType", 1);
        recyclerView = findViewById(R.id.rl_recyclerview);
        bottomLayout = findViewById(R.id.ll_bottom);
        TextView topicTagLabel = findViewById(R.id.tv_topic_tag);
        topicTagLabel.setOnClickListener(this);
        contentEdit = findViewById(R.id.et_content);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        titleEdit = findViewById(R.id.et_title);
        initData();
        initImageGrid();
        addAddButtonAndRefresh();
        // Whenever the keyboard opens while the body has focus, the bottom toolbar is made
        // visible; this listener never hides it.
        KeyboardVisibility.setListener(this, new KeyboardVisibility.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                contentFocused = contentEdit.hasFocus();
            }

            @Override
            public void onKeyboardShown(int height) {
                contentFocused = contentEdit.hasFocus();
                if (contentEdit.hasFocus()) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(TopicSearchEvent event) {
        List result = event.getTopics();

        if (result != null) {
            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
                TopicSearchResult topic = (TopicSearchResult) iterator.next();
                contentEdit.insert(this, topic, 1, topic.getTopicId());
            }

        }
        if (result != null && result.size() > 0) {
            topicResults.addAll(result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on key down and a confirm dialog is shown, so leaving the page
        // always asks first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 创建退出对话框
            new AlertDialogBuilder(this).setTitle(getResources().getString(R.string.tip)).setMessage(getString(R.string.there_are_unsaved_content)).setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> exitPageOnKey()).setNegativeButton(getResources().getString(R.string.search_cancel), null).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(UserSearchEvent event) {
        ArrayList result = event.getResults();
        // 为指定的用户@
        for (int i = 0; i < result.size(); i++) {
            contentEdit.insert(this, (InsertData) result.get(i), 0, ((UserSearchResult) result.get(i)).getUid());
        }
        userResults.addAll(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(EmptyEvent event) {
        throw null;
    }

    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDTATE
    }

}
