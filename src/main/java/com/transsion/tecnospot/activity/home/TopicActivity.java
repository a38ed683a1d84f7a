/*
 * Screen for writing a new forum topic or editing an existing one, then sending it to the forum
 * API. When the intent carries a TopicDetail under info, initViews splits its message into text,
 * image and media parts, and insertPendingParts replays them into the editor, pausing at each
 * image part until an ImageUploadThread success advances uploadIndex. Board and category choices
 * come from static fields on PlateActivity and SelectCategoryActivity, which onResume reads, and
 * the submit icon lights only when a category, a title and body text are all present. On submit,
 * each media URL in the body is swapped for its stored media tag before posting.
 */
package com.transsion.tecnospot.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.plate.PlateActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.bean.home.TopicType;
import com.transsion.tecnospot.myview.PictureAndTextEditorView;
import com.transsion.tecnospot.utils.TextFormatter;
import com.transsion.tecnospot.utils.TagExtractor;
import com.transsion.tecnospot.utils.UserUtils;

import foundation.base.app.dialog.TipDialog;
import app.helper2.PermissionCallback;
import json.JsonUtils;
import common.ToastUtils;

import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import module.core.forum.dialog.MediaLinkDialog;
import network.HttpClient;
import analytics.EventReporter;
import net.quamebex.image.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicActivity extends TECNOBaseActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    PictureAndTextEditorView etContent;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    /**
     * Request code of the latest picker launch, 100 for the camera and 101 for the gallery;
     * onActivityResult ignores any other code, and openImagePicker uses it to choose camera mode.
     */
    private int pickRequestCode = 0;
    /**
     * Set when an existing topic arrives in the intent; it turns submitTopic into an update,
     * blocks changing the board and hides the uploading indicator.
     */
    boolean isEditing;
    private TopicDetail editingTopic;
    /**
     * Maps each media URL as it appears in the body to the text that replaces it on submit, e.g.
     * abc maps to [media=x,500,375]abc[/media].
     */
    private Map<String, String> mediaTagMap;
    /**
     * Parts of the edited message in their original order, filled by initViews and consumed by
     * insertPendingParts starting at uploadIndex.
     */
    private List<TopicType> topicParts;
    /**
     * Index of the next part to insert; insertPendingParts leaves it on the image part where it
     * stopped, and ImageUploadThread increments it after an upload in edit mode.
     */
    int uploadIndex = 0;
    /**
     * Attachment entries taken from the edited message and from each successful upload;
     * package-private so ImageUploadThread can append to it.
     */
    List<String> attachments = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.topic_title);
    }

    @Override
    protected void initViews() {
        setRightIcon(R.mipmap.ic_upload);
        // The submit icon lights only if a category id is chosen and both the trimmed title and
        // the trimmed body are non-empty; the body watcher and onResume apply the same check.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(SelectCategoryActivity.selectedTypeId) && !TextUtils.isEmpty(etTitle.getText().toString().trim()) && !TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    setRightIcon(R.mipmap.ic_upload_on);
                } else {
                    setRightIcon(R.mipmap.ic_upload);
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single deleted character right after an image span removes the whole span
                if (before == 1 && count == 0) {
                    Editable editable = etContent.getText();
                    int len = etContent.getText().length();
                    ImageSpan[] image_spans = editable.getSpans(0, len,
                            ImageSpan.class);
                    for (ImageSpan imageSpan : image_spans) {
                        // A span counts as hit when its end equals start, where the character was
                        // removed; nothing is deleted if the new text ends with [/attach]. Only
                        // the first matching span is removed before the method returns.
                        if (etContent.getText().getSpanEnd(imageSpan) == start && !s.toString().endsWith("[/attach]")) {
                            etContent.getText().delete(etContent.getText().getSpanStart(imageSpan), etContent.getText().getSpanEnd(imageSpan));
                            return;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Kept identical to the title watcher so typing in either field re-evaluates the
                // submit icon.
                if (!TextUtils.isEmpty(SelectCategoryActivity.selectedTypeId) && !TextUtils.isEmpty(etTitle.getText().toString().trim()) && !TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    setRightIcon(R.mipmap.ic_upload_on);
                } else {
                    setRightIcon(R.mipmap.ic_upload);
                }
            }
        });

        // Edit mode starts only when the intent carries a serializable info extra; topicParts and
        // mediaTagMap must already exist here, as initData creates them.
        if (getIntent().getSerializableExtra("info") != null) {
            isEditing = true;
            editingTopic = (TopicDetail) getIntent().getSerializableExtra("info");
            etTitle.setText(editingTopic.getSubject());
            String message = editingTopic.getMessage();
            // Split the message into text (0), image (1) and media (2) parts
            for (int i = 0, n = message.length(); i < n; i++) {
                // Each pass finds whichever of [attach] and <iframe comes first and cuts the
                // message after that tag; the loop breaks when neither is left, and the counter
                // only caps the passes at the original length.
                int attachIndex = message.indexOf("[attach]");
                int phpIndex = message.indexOf("<iframe");
                if (attachIndex == -1 && phpIndex == -1) {
                    topicParts.add(new TopicType(0, message));
                    break;
                } else if ((attachIndex != -1 && phpIndex != -1 && attachIndex < phpIndex) || (attachIndex != -1 && phpIndex == -1)) {
                    topicParts.add(new TopicType(0, message.substring(0, attachIndex)));
                    String leftMessage = message.substring(attachIndex);
                    String imageAid = TagExtractor.extract(leftMessage, "[attach]", "[/attach]");
                    topicParts.add(new TopicType(1, imageAid));
                    message = leftMessage.replace("[attach]" + imageAid + "[/attach]", "");
                    attachments.add("[attach]" + imageAid + "[/attach]");
                } else if ((attachIndex != -1 && phpIndex != -1 && phpIndex < attachIndex) || (attachIndex == -1 && phpIndex != -1)) {
                    topicParts.add(new TopicType(0, message.substring(0, phpIndex)));
                    String leftMessage = message.substring(phpIndex);
                    String phpUrl = TagExtractor.extract(leftMessage, "[media]", "[/media]");
                    topicParts.add(new TopicType(2, phpUrl));
                    // An empty URL still becomes a part but gets no replacement entry, so
                    // submitTopic leaves it as is.
                    if (!TextUtils.isEmpty(phpUrl)) {
                        mediaTagMap.put(phpUrl, "[media=x,500,375]" + phpUrl + "[/media]");
                    }
                    message = leftMessage.replace("[media]" + phpUrl + "[/media]", "");
                }
            }
            // Inserts the leading text and media parts now and stops at the first image part.
            insertPendingParts();
        }
    }

    /**
     * Appends parts from uploadIndex onward to the end of the editor and stops at the first image
     * part, leaving uploadIndex on it; if every remaining part is inserted, uploadIndex rests on
     * the last index. Media parts go in as their bare URL, which submitTopic turns back into a tag
     * through mediaTagMap.
     */
    final void insertPendingParts() {
        for (int i = uploadIndex; i < topicParts.size(); i++) {
            uploadIndex = i;
            if (topicParts.get(i).getType() == 0 || topicParts.get(i).getType() == 2) {
                // With the cursor moved to the end, idx equals the length, so the else branch
                // appends.
                Selection.setSelection(etContent.getText(), etContent.getText().length());
                Editable eb = etContent.getEditableText();
                int idx = etContent.getSelectionStart();
                SpannableString ss = new SpannableString(topicParts.get(i).getContent());
                if (idx >= 0 && idx < eb.length()) {
                    eb.insert(idx, ss);
                } else {
                    eb.append(ss);
                }
            } else {
                break;
            }
        }
    }

    @Override
    protected void initData() {
        // Creates the collections that initViews fills when editing.
        mediaTagMap = new HashMap<>();
        topicParts = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @OnClick({R.id.tv_plate, R.id.tv_category, R.id.iv_back, R.id.iv_galley, R.id.tv_aite, R.id.iv_carmer, R.id.iv_youtube, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                confirmExit();
                break;
            case R.id.tv_plate:
                // The board cannot be changed for a topic that is being edited.
                if (!isEditing) {
                    startActivity(new Intent(this, PlateActivity.class));
                }
                break;
            case R.id.iv_galley://图库
                // Stored before the picker opens so the result and the camera mode can be matched
                // to this choice.
                pickRequestCode = 101;
                openImagePicker();
                break;
            case R.id.tv_category:
                // When the edited topic belongs to a site other than SiteConfig.currentSite, the
                // category stays fixed.
                if (isEditing && !SiteConfig.currentSite.equals(editingTopic.getTid_country())) {
                    return;
                }
                startActivity(new Intent(this, SelectCategoryActivity.class));
                break;
            case R.id.iv_carmer: //照相机
                pickRequestCode = 100;
                openImagePicker();
                break;
            case R.id.iv_youtube:
                // The link is inserted as plain text at the end of the body and remembered in
                // mediaTagMap, so its tag form is only produced at submit time.
                MediaLinkDialog dialog = new MediaLinkDialog(this);
                dialog.setOnLinkConfirmListener(new MediaLinkDialog.OnLinkConfirmListener() {
                    @Override
                    public void onConfirm(String url) {
                        dialog.dismiss();
                        mediaTagMap.put(url, "[media=x,500,375]" + url + "[/media]");
                        Selection.setSelection(etContent.getText(), etContent.getText().length());
                        Editable eb = etContent.getEditableText();
                        int idx = etContent.getSelectionStart();
                        SpannableString ss = new SpannableString(url);

                        if (idx >= 0 && idx < eb.length()) {
                            eb.insert(idx, ss);
                        } else {
                            eb.append(ss);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.iv_right: //上传
                // Submitting needs the same three conditions that light the icon; otherwise the
                // click does nothing. The click event is reported before the post is sent.
                if (!TextUtils.isEmpty(SelectCategoryActivity.selectedTypeId) && !TextUtils.isEmpty(etTitle.getText().toString().trim()) && !TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", UserUtils.getUid(this));
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    EventReporter event = new EventReporter("submit_click", 949260000059L);
                    event.putParams(bundle);
                    event.report();
                    submitTopic();
                }
                break;
            // tv_aite is bound to this method but has no case, so its click ends here.
            default:
                break;
        }
    }

    public void submitTopic() {
        // Every occurrence of each remembered URL is replaced, in map iteration order.
        String message = etContent.getText().toString().trim();
        for (String key : mediaTagMap.keySet()) {
            message = message.replace(key, mediaTagMap.get(key));
        }
        HashMap<String, String> para = new HashMap<>();
        para.put("mod", "postThread");
        // Edit mode updates the existing thread identified by tid and pid; otherwise a new thread
        // is posted.
        if (isEditing) {
            para.put("op", "updateThread");
            para.put("allownoticeauthor", "1");
            para.put("tid", editingTopic.getTid());
            para.put("pid", editingTopic.getPid());
        } else {
            para.put("op", "postNewThread");
        }
        para.put("uid", UserUtils.getUid(this));
        para.put("typeid", SelectCategoryActivity.selectedTypeId);
        para.put("subject", TextFormatter.format(this, etTitle.getText().toString().trim()));
        para.put("message", TextFormatter.format(this, message));
        // Board and category come from the static selections made in PlateActivity and
        // SelectCategoryActivity.
        para.put("fid", PlateActivity.selectedFid);
        para.put("equipmentmodel", Build.MODEL);

        showLoading(getString(R.string.loading));

        HttpClient mHttpClient = new HttpClient();
        mHttpClient.post(ApiConfig.apiUrl, para, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                BaseBean bean = JsonUtils.fromJson(response, BaseBean.class);
                // On retcode 0 the success event is reported, with an empty uid for a logged-out
                // user, RESULT_OK is set and the screen closes; any other code shows the server
                // message and keeps the draft.
                if (bean.getRetcode() == 0) {
                    Bundle bundle = new Bundle();
                    if (UserUtils.isLogin(TopicActivity.this)) {
                        bundle.putString("uid", UserUtils.getUid(TopicActivity.this));
                    } else {
                        bundle.putString("uid", "");
                    }
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    EventReporter event = new EventReporter("send_success", 949260000061L);
                    event.putParams(bundle);
                    event.report();
                    ToastUtils.show(TopicActivity.this, "success");
                    TopicActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(TopicActivity.this, bean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showError(TopicActivity.this, errorMsg);
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the code of the latest picker launch is accepted, and only the first selected path
        // is uploaded; an empty or missing list ends here.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList == null || pathList.size() == 0) {
                return;
            }
            uploadImage(pathList.get(0).toString());
        }
    }

    private void openImagePicker() {
        // Storage and camera permissions are requested together; denial does nothing.
        checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onGranted() {
                ImageSelector picker = ImageSelector.create(TopicActivity.this);
                picker.showCamera(true);
                // Single selection; code 100 opens the camera directly, and any other code shows
                // the gallery without the camera tile.
                picker.single();

                if (pickRequestCode == 100) {
                    picker.openCamera(true);
                } else {
                    picker.openCamera(false);
                    picker.showCamera(false);
                }
                picker.origin(new ArrayList<>());
                picker.start(TopicActivity.this, pickRequestCode);  //requestcode
            }

            @Override
            public void onDenied() {
            }
        });
    }

    private void uploadImage(String path) {
        // Every upload writes its compressed copy to the same file, MyImg/user_header.jpg on
        // external storage, so a new pick overwrites the previous one.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyImg");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String newPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyImg/user_header.jpg";
        // Edit mode shows no uploading indicator, but the upload thread still calls hideLoading on
        // either result.
        if (!isEditing) {
            showLoading(getResources().getString(R.string.uploading));
        }
        new ImageUploadThread(this, path, newPath).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The exit check is shown on key down, and the back key is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // An empty title and body close the screen at once; otherwise a dialog asks first.
        // Confirming closes the screen and reports the cancel event, while the cancel button has
        // no listener.
        if (TextUtils.isEmpty(etTitle.getText().toString().trim()) && TextUtils.isEmpty(etContent.getText().toString().trim())) {
            finish();
        } else {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setTipTitle(getString(R.string.tip));
            tipDialog.setTipMessage(getString(R.string.tip_exit));
            tipDialog.setConfirmButton(getString(R.string.confirm), new TipDialog.OnButtonClickListener() {
                @Override
                public void onClick() {

                    finish();

                    Bundle bundle = new Bundle();
                    bundle.putString("uid", UserUtils.getUid(TopicActivity.this));
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    EventReporter event = new EventReporter("add_post_cancel", 949260000060L);
                    event.putParams(bundle);
                    event.report();
                }
            });
            tipDialog.setCancelButton(getString(R.string.search_cancel), null);
            tipDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the labels and the submit icon from the static selections, which PlateActivity
        // or SelectCategoryActivity may have changed while this screen was paused.
        tvPlate.setText(PlateActivity.selectedForumName);
        tvCategory.setText(SelectCategoryActivity.selectedTypeName);
        if (!TextUtils.isEmpty(SelectCategoryActivity.selectedTypeId) && !TextUtils.isEmpty(etTitle.getText().toString().trim()) && !TextUtils.isEmpty(etContent.getText().toString().trim())) {
            setRightIcon(R.mipmap.ic_upload_on);
        } else {
            setRightIcon(R.mipmap.ic_upload);
        }
    }
}
