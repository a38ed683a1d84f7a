/*
 * Lets a user compose a new poll thread or edit an existing one, with a title, a body holding
 * text, images and media links, and a list of vote options, and sends it to the forum API. When a
 * serialized TopicDetail arrives under "info", the screen enters editing mode and fills the title
 * and options from the poll info. It then splits the message into text, attachment and media
 * segments and replays them into the editor, pausing at attachments and resuming after each
 * successful image upload. The send icon follows one readiness rule, re-checked on resume, on
 * title and body edits and on option content changes: a chosen category id, at least two nonempty
 * options, and nonempty trimmed title and body. Forum and category choices come through static
 * fields of PlateActivity and SelectCategoryActivity, and extra poll settings come back from
 * VoteMoreSettingActivity.
 */
package com.transsion.tecnospot.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.plate.PlateActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Pollinfo;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.bean.home.TopicType;
import com.transsion.tecnospot.bean.home.VoteOption;
import com.transsion.tecnospot.myview.MyRecycleView;
import com.transsion.tecnospot.myview.PictureAndTextEditorView;
import com.transsion.tecnospot.utils.TextFormatter;
import com.transsion.tecnospot.utils.TagExtractor;
import com.transsion.tecnospot.utils.UserUtils;

import analytics.EventReporter;
import net.quamebex.image.ImageSelector;
import lib.core.forum.adapter.VoteOptionAdapter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import module.core.forum.dialog.MediaLinkDialog;
import network.HttpClient;

import foundation.base.app.dialog.TipDialog;
import app.helper2.PermissionCallback;
import foundation.base.app.util.BitmapUtils;
import json.JsonUtils;
import common.ToastUtils;
import foundation.base.app.util.ImageCompressUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteActivity extends TECNOBaseActivity {

    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    PictureAndTextEditorView etContent;
    @BindView(R.id.rv_option)
    MyRecycleView rvOption;

    /**
     * Request code for the image picker: 100 for camera and 101 for gallery. It is set before
     * pickImage and matched in onActivityResult, and stays 0 until a picker is opened.
     */
    private int pickSource = 0;
    /**
     * Poll settings sent as strings with the post. These defaults apply unless
     * VoteMoreSettingActivity returns a nonempty value, or editing mode loads expiration,
     * maxChoices and overt from the poll info.
     */
    private String expiration = "0";
    private String visible = "0";
    private String maxChoices = "3";
    private String overt = "0";
    /**
     * Passed to VoteMoreSettingActivity as "first". It is cleared after the first opening, and
     * editing mode sets it false from the start.
     */
    private boolean firstSetting = true;
    private List<VoteOption> optionList;
    /**
     * Number of options with nonempty content, recounted after every option add, remove or edit;
     * the send rule needs at least 2.
     */
    private int validOptionCount;
    VoteOptionAdapter optionAdapter;
    /**
     * True when an existing thread was passed in. It changes option deletion, the plate picker,
     * upload feedback and which submit request is sent.
     */
    private boolean editing;
    private TopicDetail topicDetail;
    /**
     * Parsed pieces of the existing message, typed 0 for text, 1 for attachment and 2 for media,
     * filled once in initListeners.
     */
    private List<TopicType> topicSegments;
    /**
     * Position in topicSegments where insertTopicSegments resumes. It is left on the segment that
     * stopped the last run and advanced by one after each successful upload in editing mode.
     */
    private int uploadIndex = 0;
    /**
     * Maps each raw media link as it appears in the editor to its tagged form; submitPost applies
     * these by plain string replacement.
     */
    private Map<String, String> mediaReplacements;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is intercepted, so the exit check runs once per press and the
        // event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        // Other keys still go to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // With trimmed title and body both empty there is nothing to lose, so the screen closes at
        // once without a dialog; filled-in options alone do not trigger the prompt.
        if (TextUtils.isEmpty(etTitle.getText().toString().trim()) && TextUtils.isEmpty(etContent.getText().toString().trim())) {
            finish();
        } else {
            TipDialog exitDialog = new TipDialog(this);
            exitDialog.setTipTitle(getString(R.string.tip));
            exitDialog.setTipMessage(getString(R.string.tip_exit));
            exitDialog.setConfirmButton(getString(R.string.confirm), new TipDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    // Confirm closes the screen, then reports an add_post_cancel event tagged with
                    // the user id and the current site name.
                    finish();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", UserUtils.getUid(VoteActivity.this));
                    mBundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    EventReporter analyticsEvent = new EventReporter("add_post_cancel", 949260000060L);
                    analyticsEvent.putParams(mBundle);
                    analyticsEvent.report();
                }
            });
            // The cancel button gets no listener.
            exitDialog.setCancelButton(getString(R.string.search_cancel), null);
            exitDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forum and category names are read from static fields that PlateActivity and
        // SelectCategoryActivity set, so returning from either picker refreshes them here.
        tvPlate.setText(PlateActivity.selectedForumName);
        tvCategory.setText(SelectCategoryActivity.selectedTypeName);
        // Same readiness rule as the text watchers: the lit icon needs a category id, two or more
        // nonempty options, and nonempty trimmed title and body.
        if (TextUtils.isEmpty(SelectCategoryActivity.selectedTypeId) || validOptionCount < 2 || TextUtils.isEmpty(etTitle.getText().toString().trim()) || TextUtils.isEmpty(etContent.getText().toString().trim())) {
            setRightIcon(R.mipmap.ic_upload);
        } else {
            setRightIcon(R.mipmap.ic_upload_on);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote;
    }

    @Override
    protected void initData() {
        // Creates the shared collections and binds optionAdapter to optionList. initListeners uses
        // the adapter and fills these lists, so they must exist before it runs.
        mediaReplacements = new HashMap<String, String>();
        optionList = new ArrayList<>();
        topicSegments = new ArrayList<>();
        optionAdapter = new VoteOptionAdapter(this, R.layout.item_vote_option, optionList);
        rvOption.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvOption.setAdapter(optionAdapter);
        rvOption.setHasFixedSize(true);
        // Nested scrolling is turned off so the option list does not join nested scroll handling
        // with its parent.
        rvOption.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListeners() {
        // Starts in the unlit state; the listeners below switch it as fields change.
        setRightIcon(R.mipmap.ic_upload);
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated after every title change, so clearing the title dims the icon
                // again.
                if (TextUtils.isEmpty(SelectCategoryActivity.selectedTypeId) || validOptionCount < 2 || TextUtils.isEmpty(etTitle.getText().toString().trim()) || TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    setRightIcon(R.mipmap.ic_upload);
                } else {
                    setRightIcon(R.mipmap.ic_upload_on);
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated after every body change, including text written by
                // insertTopicSegments and image or link insertion.
                if (TextUtils.isEmpty(SelectCategoryActivity.selectedTypeId) || validOptionCount < 2 || TextUtils.isEmpty(etTitle.getText().toString().trim()) || TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    setRightIcon(R.mipmap.ic_upload);
                } else {
                    setRightIcon(R.mipmap.ic_upload_on);
                }
            }
        });
        optionAdapter.setOnOptionListener(new VoteOptionAdapter.OnOptionListener() {
            @Override
            public void onAddOrRemove(int position, boolean isDelete) {
                // Deletion keeps at least three entries in the list, so a list of exactly three
                // refuses to shrink.
                if (isDelete) {
                    if (editing) {
                        // Options that already exist on the server cannot be removed
                        if (position >= topicDetail.getPollinfo().getPolloption().size()) {
                            // Only positions at or past the number of server options may go. For
                            // example, with 2 server options, indexes 0 and 1 are kept, and index
                            // 2 can be removed while the list holds more than 3 entries.
                            if (optionList.size() > 3) {
                                optionList.remove(position);
                                // notifyItemRemoved is followed by a full refresh so the remaining
                                // rows are rebound with their new positions.
                                optionAdapter.notifyItemRemoved(position);
                                optionAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (optionList.size() > 3) {
                            optionList.remove(position);
                            optionAdapter.notifyItemRemoved(position);
                            optionAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A new empty option is inserted just before the last entry, so that entry
                    // stays at the end.
                    optionList.add(optionList.size() - 1, new VoteOption());
                    optionAdapter.notifyDataSetChanged();
                }
                // The count is recomputed here, but the icon is not refreshed until the next text
                // or option content change, or onResume.
                validOptionCount = 0;
                for (VoteOption voteOption : optionList) {
                    if (!TextUtils.isEmpty(voteOption.getContent())) {
                        validOptionCount++;
                    }
                }
            }

            @Override
            public void onContentChanged(int position, String queryStr) {
                // The typed text is stored in the model before recounting, so both the count and a
                // later submit see the latest content.
                optionList.get(position).setContent(queryStr);
                validOptionCount = 0;
                for (VoteOption voteOption : optionList) {
                    if (!TextUtils.isEmpty(voteOption.getContent())) {
                        validOptionCount++;
                    }
                }
                if (TextUtils.isEmpty(SelectCategoryActivity.selectedTypeId) || validOptionCount < 2 || TextUtils.isEmpty(etTitle.getText().toString().trim()) || TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    setRightIcon(R.mipmap.ic_upload);
                } else {
                    setRightIcon(R.mipmap.ic_upload_on);
                }
            }
        });

        // A serialized TopicDetail under "info" switches to editing mode; without it, a fresh poll
        // starts with three empty options.
        if (getIntent().getSerializableExtra("info") != null) {
            editing = true;
            firstSetting = false;
            topicDetail = (TopicDetail) getIntent().getSerializableExtra("info");
            etTitle.setText(topicDetail.getSubject());
            expiration = topicDetail.getPollinfo().getExpiration();
            maxChoices = topicDetail.getPollinfo().getMaxchoices() + "";
            // overt takes the poll's voters value.
            overt = topicDetail.getPollinfo().getVoters();
            List<Pollinfo.PolloptionBean> polloptions = topicDetail.getPollinfo().getPolloption();
            for (int i = 0; i < polloptions.size(); i++) {
                // Each server option becomes a VoteOption built from its text with false as the
                // second argument; one empty entry is then appended at the end.
                optionList.add(new VoteOption(polloptions.get(i).getPolloption(), false));
            }
            optionList.add(new VoteOption());
            optionAdapter.notifyDataSetChanged();
            validOptionCount = 0;
            for (VoteOption voteOption : optionList) {
                if (!TextUtils.isEmpty(voteOption.getContent())) {
                    validOptionCount++;
                }
            }

            // Split the message into text (0), attachment (1) and media (2) segments
            String voteContent = topicDetail.getMessage();
            // The loop bound only caps the number of passes. Each pass consumes one leading text
            // piece plus one tag from voteContent, and the break ends the loop once no tag
            // remains. Example: for "Hi [attach]7[/attach] ok", the first pass adds text "Hi " and
            // the extracted value as type 1. If that value is 7, the tagged span is stripped. The
            // second pass then adds " ok" as text and stops.
            for (int i = 0, n = voteContent.length(); i < n; i++) {
                int attachIndex = voteContent.indexOf("[attach]");
                int mediaIndex = voteContent.indexOf("<iframe");
                if (attachIndex == -1 && mediaIndex == -1) {
                    topicSegments.add(new TopicType(0, voteContent));
                    break;
                } else if (attachIndex != -1 && mediaIndex != -1 && attachIndex < mediaIndex || attachIndex != -1 && mediaIndex == -1) {
                    topicSegments.add(new TopicType(0, voteContent.substring(0, attachIndex)));
                    voteContent = voteContent.substring(attachIndex);
                    String segment = TagExtractor.extract(voteContent, "[attach]", "[/attach]");
                    topicSegments.add(new TopicType(1, segment));
                    // replace removes every occurrence of the rebuilt tagged span, not just the
                    // first.
                    voteContent = voteContent.replace("[attach]" + segment + "[/attach]", "");
                } else if (attachIndex != -1 && mediaIndex != -1 && mediaIndex < attachIndex || attachIndex == -1 && mediaIndex != -1) {
                    topicSegments.add(new TopicType(0, voteContent.substring(0, mediaIndex)));
                    voteContent = voteContent.substring(mediaIndex);
                    String segment = TagExtractor.extract(voteContent, "[media]", "[/media]");
                    topicSegments.add(new TopicType(2, segment));
                    if (!TextUtils.isEmpty(segment)) {
                        // A nonempty media segment is registered for re-wrapping on submit, just
                        // like links added through the media dialog.
                        mediaReplacements.put(segment, "[media=x,500,375]" + segment + "[/media]");
                    }
                    voteContent = voteContent.replace("[media]" + segment + "[/media]", "");
                }
            }
            // Writes segments into the editor up to the first attachment.
            insertTopicSegments();
        } else {
            optionList.add(new VoteOption());
            optionList.add(new VoteOption());
            optionList.add(new VoteOption());
            optionAdapter.notifyDataSetChanged();
        }
    }

    // Appends text and media segments to the editor, stopping at the first attachment
    private void insertTopicSegments() {
        // Starts at uploadIndex so a later call resumes after the segment that stopped the
        // previous run.
        for (int i = uploadIndex; i < topicSegments.size(); i++) {
            uploadIndex = i;
            TopicType topicType = topicSegments.get(i);
            // Any type other than 0 and 2 ends the run, leaving uploadIndex on that segment.
            if (topicType.getType() != 0 && topicType.getType() != 2) {
                break;
            }
            // The selection is moved to the end first. The insert branch only applies to a cursor
            // strictly inside the text, so a cursor at the end falls through to append.
            Selection.setSelection(etContent.getText(), etContent.getText().length());
            Editable editable = etContent.getEditableText();
            int cursorPosition = etContent.getSelectionStart();
            SpannableString spannableString = new SpannableString(topicType.getContent());
            if (cursorPosition >= 0 && cursorPosition < editable.length()) {
                editable.insert(cursorPosition, spannableString);
            } else {
                editable.append(spannableString);
            }
        }
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.vote_title);
    }

    @OnClick({R.id.iv_back, R.id.tv_category, R.id.tv_plate, R.id.iv_right, R.id.tv_more_setting, R.id.iv_carmer, R.id.iv_galley, R.id.iv_youtube})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                confirmExit();
                break;
            case R.id.tv_plate:
                // The forum cannot be changed while editing an existing thread.
                if (!editing) {
                    Intent intent1 = new Intent(this, PlateActivity.class);
                    intent1.putExtra("vote", true);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_category:
                Intent intent = new Intent(this, SelectCategoryActivity.class);
                intent.putExtra("vote", true);
                startActivity(intent);
                break;
            case R.id.iv_right:
                // Same rule as the icon: the tap does nothing unless a category is chosen, at
                // least two options are nonempty, and title and body are nonempty. A passing tap
                // reports submit_click before submitting.
                if (!TextUtils.isEmpty(SelectCategoryActivity.selectedTypeId) && validOptionCount > 1 && !TextUtils.isEmpty(etTitle.getText().toString().trim()) && !TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", UserUtils.getUid(this));
                    mBundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    EventReporter analyticsEvent = new EventReporter("submit_click", 949260000059L);
                    analyticsEvent.putParams(mBundle);
                    analyticsEvent.report();
                    submitPost();
                }
                break;
            case R.id.tv_more_setting:
                Intent intent3 = new Intent(this, VoteMoreSettingActivity.class);
                // Current settings are passed so the settings screen can show them; results come
                // back under request code 0x03.
                intent3.putExtra("first", firstSetting);
                intent3.putExtra("expiration", expiration);
                intent3.putExtra("maxchoices", maxChoices);
                intent3.putExtra("visible", visible);
                intent3.putExtra("overt", overt);
                startActivityForResult(intent3, 0x03);
                // Cleared right after launch, whatever the screen returns.
                firstSetting = false;
                break;
            case R.id.iv_carmer:
                // The source value doubles as the request code checked in onActivityResult.
                pickSource = 100;
                pickImage();
                break;
            case R.id.iv_galley:
                pickSource = 101;
                pickImage();
                break;
            case R.id.iv_youtube:
                MediaLinkDialog mediaDialog = new MediaLinkDialog(this);
                mediaDialog.setOnLinkConfirmListener(new MediaLinkDialog.OnLinkConfirmListener() {
                    @Override
                    public void onConfirm(String messMedia) {
                        mediaDialog.dismiss();
                        // The raw link is registered for wrapping and inserted as plain text at
                        // the end of the body.
                        mediaReplacements.put(messMedia, "[media=x,500,375]" + messMedia + "[/media]");
                        Selection.setSelection(etContent.getText(), etContent.getText().length());
                        Editable editable = etContent.getEditableText();
                        int cursorPosition = etContent.getSelectionStart();
                        SpannableString spannableString = new SpannableString(messMedia);
                        if (cursorPosition >= 0 && cursorPosition < editable.length()) {
                            editable.insert(cursorPosition, spannableString);
                        } else {
                            editable.append(spannableString);
                        }
                    }
                });
                mediaDialog.show();
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results must match the last chosen source. Each returned path is compressed and
        // uploaded separately, with uploads started in list order.
        if (requestCode == pickSource && resultCode == RESULT_OK) {
            ArrayList<String> selectedPictures = data.getStringArrayListExtra("select_result");
            // A null or empty selection does nothing.
            if (selectedPictures != null && selectedPictures.size() != 0) {
                for (int i = 0; i < selectedPictures.size(); i++) {
                    uploadImage(selectedPictures.get(i).toString());
                }
            }
        } else if (requestCode == 0x03 && resultCode == RESULT_OK) {
            // Each setting is overwritten only by a nonempty returned value, so missing extras
            // keep the earlier value.
            if (!TextUtils.isEmpty(data.getStringExtra("expiration"))) {
                expiration = data.getStringExtra("expiration");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("visible"))) {
                visible = data.getStringExtra("visible");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("maxchoices"))) {
                maxChoices = data.getStringExtra("maxchoices");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("overt"))) {
                overt = data.getStringExtra("overt");
            }
        }
    }

    private void uploadImage(final String path) {
        // In editing mode no loading dialog is shown, though both callbacks still call
        // hideLoading.
        if (!editing) {
            showLoading(getResources().getString(R.string.uploading));
        }
        // Creates a MyImg folder on external storage if needed and writes the compressed image to
        // one fixed file, vote.jpg, which is the file that gets uploaded.
        File destDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyImg");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyImg/vote.jpg";
        BitmapUtils.saveToFile(ImageCompressUtils.compress(path, 512), filename);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mod", "postThread");
        params.put("op", "uploadImage");
        params.put("type", "image");
        params.put("uid", UserUtils.getUid(this));
        HttpClient sHttpClient = new HttpClient();
        // The file is sent as the Filedata part of a multipart upload with the postThread and
        // uploadImage parameters.
        sHttpClient.uploadFile(ApiConfig.BASE_URL, params, "Filedata", new File(filename), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String string) {
                hideLoading();
                BaseBean baseBean = JsonUtils.fromJson(string, BaseBean.class);
                // A retcode of 0 means success. The editor then receives the local path, the
                // insertaid value from the response data and the editing flag.
                if (baseBean.getRetcode() == 0) {
                    etContent.insertImage(path, JsonUtils.getString(baseBean.getData(), "insertaid"), editing);
                    // In editing mode a successful upload advances past the segment where replay
                    // paused and resumes inserting the rest.
                    if (editing) {
                        uploadIndex++;
                        insertTopicSegments();
                    }
                } else {
                    // Otherwise the server's retmsg is shown and nothing is inserted.
                    ToastUtils.show(VoteActivity.this, baseBean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.showError(VoteActivity.this, msg);
            }
        });
    }

    private void pickImage() {
        // Storage and camera permissions are requested together for both sources; a denial does
        // nothing.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        checkPermissions(perms, new PermissionCallback() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                ImageSelector selector = ImageSelector.create(VoteActivity.this);
                selector.showCamera(true);
                selector.count(1);
                selector.multi();
                // The camera source opens the camera directly; the gallery source hides the camera
                // entry and does not open it. Both start with an empty preselection.
                if (pickSource == 100) {
                    selector.openCamera(true);
                } else {
                    selector.openCamera(false);
                    selector.showCamera(false);
                }
                selector.origin(new ArrayList<>());
                selector.start(VoteActivity.this, pickSource);
            }
        });
    }

    public void submitPost() {
        // In the trimmed body text, each registered raw link is replaced by its tagged form, in
        // HashMap key order, before either request is built.
        String cont = etContent.getText().toString().trim();
        for (String key : mediaReplacements.keySet()) {
            cont = cont.replace(key, mediaReplacements.get(key));
        }
        if (editing) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mod", "postThread");
            params.put("op", "updateThread");
            // An edit goes as a POST to updateThread carrying the thread and post ids plus the
            // current title, body, forum, category and settings; subject and message pass through
            // TextFormatter.format.
            params.put("special", "1");
            params.put("allownoticeauthor", "1");
            params.put("uid", UserUtils.getUid(this));
            params.put("subject", TextFormatter.format(this, etTitle.getText().toString().trim()));
            params.put("message", TextFormatter.format(this, cont));
            params.put("fid", PlateActivity.selectedFid);
            params.put("typeid", SelectCategoryActivity.selectedTypeId);
            params.put("expiration", expiration);
            params.put("visible", visible);
            params.put("maxchoices", maxChoices);
            params.put("overt", overt);
            params.put("tid", topicDetail.getTid());
            params.put("pid", topicDetail.getPid());
            params.put("equipmentmodel", Build.MODEL);
            Map<String, String> options = new HashMap<String, String>();
            Map<String, String> newoptions = new HashMap<String, String>();
            int count = 1;
            // The last list entry is the empty "add option" row
            for (int i = 0; i < optionList.size() - 1; i++) {

                // Entries at server-option positions send their id mapped to the option text
                // stored in topicDetail; later nonempty entries are numbered from 1 as new
                // options. Example: 2 server options and list [A, B, C, empty, last] give options
                // {idA: A, idB: B} and newoptions {1: C}.
                if (i < topicDetail.getPollinfo().getPolloption().size()) {
                    String pollid = topicDetail.getPollinfo().getPolloption().get(i).getPolloptionid();
                    String poll = topicDetail.getPollinfo().getPolloption().get(i).getPolloption();
                    options.put(pollid, poll);
                } else {
                    if (!TextUtils.isEmpty(optionList.get(i).getContent())) {
                        newoptions.put("" + count, optionList.get(i).getContent());
                        count++;
                    }
                }
            }
            // Both maps are sent as JSON strings.
            String optionsJson = JsonUtils.toJson(options);
            String newoptionsJson = JsonUtils.toJson(newoptions);
            params.put("options", optionsJson);
            params.put("newoptions", newoptionsJson);
            showLoading(getString(R.string.loading));
            HttpClient sHttpClient = new HttpClient();
            sHttpClient.post(ApiConfig.BASE_URL, params, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(String string) {
                    hideLoading();
                    BaseBean baseBean = JsonUtils.fromJson(string, BaseBean.class);
                    // On success a send_success event is reported, RESULT_OK is set for the caller
                    // and the screen closes. A failure code shows retmsg and keeps the screen
                    // open.
                    if (baseBean.getRetcode() == 0) {

                        Bundle mBundle = new Bundle();
                        mBundle.putString("uid", UserUtils.getUid(VoteActivity.this));
                        mBundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                        EventReporter analyticsEvent = new EventReporter("send_success", 949260000061L);
                        analyticsEvent.putParams(mBundle);
                        analyticsEvent.report();

                        ToastUtils.show(VoteActivity.this, "success");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(VoteActivity.this, baseBean.getRetmsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    ToastUtils.showError(VoteActivity.this, msg);
                }
            });
        } else {
            // A new poll goes as a GET, with every field concatenated into the query string after
            // TextFormatter.format, and no loading dialog is shown.
            String url = ApiConfig.BASE_URL + "?mod=postThread&op=postNewThreadPoll&expiration=" + expiration + "&visible=" + visible + "&maxchoices=" + maxChoices + "&overt=" + overt + "&uid=" + UserUtils.getUid(this) + "&typeid=" + SelectCategoryActivity.selectedTypeId + "&subject=" + TextFormatter.format(this, etTitle.getText().toString().trim()) + "&message=" + TextFormatter.format(this, cont) + "&fid=" + PlateActivity.selectedFid;
            // Each nonempty option, the last entry included, is appended as a repeated option[]
            // parameter in list order.
            for (int i = 0; i < optionList.size(); i++) {
                if (!TextUtils.isEmpty(optionList.get(i).getContent())) {
                    url += "&option[]=" + TextFormatter.format(this, optionList.get(i).getContent());
                }
            }
            HttpClient sHttpClient = new HttpClient();
            sHttpClient.get(url, null, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(String string) {
                    BaseBean baseBean = JsonUtils.fromJson(string, BaseBean.class);
                    // Success closes the screen without setting a result.
                    if (baseBean.getRetcode() == 0) {
                        ToastUtils.show(VoteActivity.this, "success");
                        finish();
                    } else {
                        ToastUtils.show(VoteActivity.this, baseBean.getRetmsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showError(VoteActivity.this, msg);
                }
            });
        }
    }
}
