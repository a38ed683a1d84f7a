/*
 * Collects a feedback title, message, type and optional images, and posts them to the forum API.
 * initData starts an asynchronous fetch of feedback types into typeNames and typeList. The type
 * dialog picks from these lists by position. selectedTypeIndex starts at -1, and the submit icon
 * becomes active only when the title, the content and a type are all set. Images picked in another
 * screen arrive through onActivityResult. On submit, each image is compressed, saved and uploaded
 * in its own request, and the replies are gathered into attachment and attachmentIds.
 * submitFeedback runs once the number of collected ids equals the number of images, or at once
 * when there are no images.
 */
package com.transsion.tecnospot.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.MapValue;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.utils.UserUtils;

import module.core.forum.config.ApiConfig;
import app.core.module.dialog.OptionDialog;
import lib.common.view.image.adapter.ImageAdapter;
import network.HttpClient;

import lib.base.common.listener.OnItemClickListener;
import foundation.base.app.util.BitmapUtils;
import json.JsonUtils;
import foundation.base.app.util.ImageCompressUtils;
import common.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.transsion.tecnospot.myview.AutoLineFeedLayoutManager;

/**
 * 意见反馈
 */
public class FeedbackActivity extends TECNOBaseActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_images)
    RecyclerView rvImage;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Paths of the images picked for attachment. The same list object is handed to imageAdapter,
     * so clearing and refilling it, then notifying the adapter, updates the grid.
     */
    private List<String> selectedImagePaths;
    private AutoLineFeedLayoutManager flowLayoutManager;
    private ImageAdapter imageAdapter;
    /**
     * typeNames and typeList are filled in the same order, so a position picked from typeNames
     * also indexes typeList.
     */
    private List<String> typeNames;
    private List<MapValue> typeList;

    /**
     * -1 means no type has been chosen yet. Every submit check tests against it, and
     * submitFeedback uses it as an index into typeList.
     */
    private int selectedTypeIndex = -1;

    private UserInfo currentUser;
    /**
     * Comma-joined attachment values and ids returned by the image uploads. They are reset to
     * empty on each submit and sent with the feedback.
     */
    private String attachment;
    private String attachmentIds;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.feedback_title);
    }

    @Override
    protected void initData() {
        currentUser = UserUtils.getUser(this);
        selectedImagePaths = new ArrayList<>();
        typeNames = new ArrayList<>();
        typeList = new ArrayList<>();

        flowLayoutManager = new AutoLineFeedLayoutManager();
        // The adapter shares selectedImagePaths, and deleting is turned off in the grid.
        imageAdapter = new ImageAdapter(FeedbackActivity.this, selectedImagePaths);
        imageAdapter.setDeletable(false);
        // The request is asynchronous, so typeNames stays empty until a successful reply arrives.
        loadFeedbackTypes();
    }

    private void loadFeedbackTypes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "getFeedbackType");
        HttpClient httpClient = new HttpClient();
        httpClient.post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String res) {
                BaseBean bean = JsonUtils.fromJson(res, BaseBean.class);
                // Retcode 0 marks success. Any other code leaves both type lists empty and shows
                // no message.
                if (bean.getRetcode() == 0) {
                    List<MapValue> list = JsonUtils.parseList(bean.getData(), MapValue.class);
                    typeList.addAll(list);
                    // Names are read from typeList after the add, so the two lists stay aligned
                    // index by index.
                    for (MapValue typeBean : typeList) {
                        typeNames.add(typeBean.getTitle());
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showError(FeedbackActivity.this, e);
            }
        });
    }

    @Override
    protected void initView() {
        rvImage.setLayoutManager(flowLayoutManager);
        rvImage.setAdapter(imageAdapter);
        // Starts with the inactive icon because nothing has been filled in yet.
        setRightIcon(R.mipmap.ic_upload);

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Repeats the three conditions of the submit click, so the icon shows whether a click
            // would submit. For example, title "Crash" with empty content keeps the icon inactive.
            @Override
            public void afterTextChanged(Editable s) {
                String title = etTitle.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && selectedTypeIndex != -1) {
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
            }

            // Same check as the title watcher, because either field can be the last one filled.
            @Override
            public void afterTextChanged(Editable s) {
                String title = etTitle.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && selectedTypeIndex != -1) {
                    setRightIcon(R.mipmap.ic_upload_on);
                } else {
                    setRightIcon(R.mipmap.ic_upload);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 101, the picked paths come under "select_result". The new selection
        // replaces the old one instead of adding to it.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                selectedImagePaths.clear();
                selectedImagePaths.addAll(paths);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tv_type, R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                String title = etTitle.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                // If any of the three inputs is missing, the click does nothing.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && selectedTypeIndex != -1) {
                    showLoading(getResources().getString(R.string.loading));

                    // Cleared before the uploads start, because the upload callbacks append to
                    // these strings and test whether they are empty to decide on a comma.
                    attachment = "";
                    attachmentIds = "";
                    if (selectedImagePaths.size() == 0) {
                        submitFeedback();
                    } else {
                        // Sends one upload request per image. Submission is triggered from the
                        // upload callbacks, not here.
                        for (String path : selectedImagePaths) {
                            uploadImage(path.toString());
                        }
                    }
                }
                break;
            case R.id.tv_type:
                OptionDialog optionDialog = new OptionDialog(FeedbackActivity.this);
                optionDialog.setItems(typeNames);
                optionDialog.setOnItemSelectedListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // The position indexes both typeNames and typeList, since the two were
                        // filled in the same order.
                        selectedTypeIndex = position;

                        String title = etTitle.getText().toString().trim();
                        String content = etContent.getText().toString().trim();
                        // Choosing a type re-checks the icon, because the text watchers only react
                        // to edits in the two fields.
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && selectedTypeIndex != -1) {
                            setRightIcon(R.mipmap.ic_upload_on);
                        } else {
                            setRightIcon(R.mipmap.ic_upload);
                        }
                        tvType.setText(typeNames.get(position).toString());
                    }
                });
                optionDialog.show();
                break;
        }
    }

    private void submitFeedback() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "addFeedback");

        params.put("uid", currentUser.getUid());
        // Relies on selectedTypeIndex being a valid position. This method is reached only after
        // the check that it is not -1.
        params.put("type", typeList.get(selectedTypeIndex).getTypeid());
        params.put("title", etTitle.getText().toString().trim());
        params.put("message", etContent.getText().toString().trim());
        // Both values are empty strings when no images were selected.
        params.put("attachment", attachment);
        params.put("attachmentaid", attachmentIds);
        HttpClient httpClient = new HttpClient();
        httpClient.post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String res) {
                dismissLoading();
                BaseBean bean = JsonUtils.fromJson(res, BaseBean.class);
                // On success the server message is shown and the screen closes. Otherwise the
                // message is shown and the user's input stays in place for another try.
                if (bean.getRetcode() == 0) {
                    ToastUtils.showToast(FeedbackActivity.this, bean.getRetmsg());
                    finish();
                } else {
                    ToastUtils.showToast(FeedbackActivity.this, bean.getRetmsg());
                }

            }

            @Override
            public void onFailure(String e) {
                dismissLoading();
                ToastUtils.showError(FeedbackActivity.this, e);
            }
        });
    }

    private void uploadImage(String path) {

        // Compressed copies are written under a MyImg folder in external storage. mkdirs also
        // creates any missing parent folders.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyImg");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The file name uses the image's position in the selection. For example, the third image
        // becomes feedback2.jpg, so each upload in one submit gets its own file.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyImg/" + "feedback" + selectedImagePaths.indexOf(path) + ".jpg";
        Bitmap bitmap = ImageCompressUtils.compress(path, 300);
        BitmapUtils.saveToFile(bitmap, filePath);

        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "uploadFeedbackImage");

        HttpClient httpClient = new HttpClient();
        // Sends the file in the "Filedata" form field, with mod and op as the other parameters.
        httpClient.postFile(ApiConfig.url, params, "Filedata", new File(filePath), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String res) {
                BaseBean bean = JsonUtils.fromJson(res, BaseBean.class);
                if (bean.getRetcode() == 0) {

                    // The first successful reply sets both strings, and later replies append after
                    // a comma. For example, ids go from "12" to "12,15".
                    if (TextUtils.isEmpty(attachmentIds)) {
                        attachment = JsonUtils.getString(bean.getData(), "attachment");
                        attachmentIds = JsonUtils.getString(bean.getData(), "aid");
                    } else {
                        attachment = attachment + "," + JsonUtils.getString(bean.getData(), "attachment");
                        attachmentIds = attachmentIds + "," + JsonUtils.getString(bean.getData(), "aid");
                    }

                    // Submit once every selected image has been uploaded
                    if (attachmentIds.split("\\,").length == selectedImagePaths.size()) {
                        // With two images, "12" splits into 1 part and waits, while "12,15" splits
                        // into 2 and submits. Replies may arrive in any order; only the count
                        // matters.
                        FeedbackActivity.this.submitFeedback();
                    }
                } else {
                    // A rejected upload ends the loading state. Its id is never added, so the
                    // count can no longer match and no feedback is submitted for this click.
                    dismissLoading();

                    ToastUtils.showToast(FeedbackActivity.this, bean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String e) {
                // A failed request ends this submit the same way a rejected upload does.
                dismissLoading();
                ToastUtils.showError(FeedbackActivity.this, e);
            }
        });
    }

}
