/*
 * Runs the screen for composing a post: a subject field, a rich body editor, a tags field and
 * forum and country drop-downs, plus toolbar buttons that insert photos, links, smileys and
 * formatting markup into the body. Photos come from the gallery or camera through
 * startActivityForResult; onActivityResult decodes each one, draws a watermark, writes it as a
 * JPEG into the temp picture directory, records the path in insertImages and inserts it into the
 * editor. Body text and key listeners delete any recorded image file whose path no longer appears
 * in the text. Subclasses supply the title and onClickSubmit, and getServerRequestListener closes
 * the screen when a request succeeds. onCreate runs initSpinner, initView and initList before any
 * click handler can touch the views or lists.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.permission.PermissionsActivity;
import com.transsion.permission.PermissionsChecker;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.BalloonBaseAdapter;
import com.transsion.tecnospot.adapter.FontSizeAdapter;
import com.transsion.tecnospot.adapter.FontStyleAdapter;
import com.transsion.tecnospot.adapter.SmileyAdapter;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.DecodeBitmapUtil;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.WaterMarkImageUtils;
import com.transsion.tecnospot.view.CustomDialog;
import com.transsion.tecnospot.view.ui.DropDownListViewT;
import com.transsion.tecnospot.view.ui.NoScrollGridView;
import com.transsion.tecnospot.view.ui.PictureAndTextEditorView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Abstract base: subclasses decide what gets submitted, while this class handles editing, media
 * capture and leaving with unsaved text.
 */
public abstract class PublishFormActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, DropDownListViewT.OnDataChangeListener {
    /**
     * Request code handed to PermissionsActivity; onActivityResult uses it to resume the camera or
     * gallery action once permissions are granted.
     */
    private static final int REQUEST_CODE_PERMISSION = 0;
    /**
     * Both photo buttons ask for this whole array, because lacksPermissions is checked against all
     * of it rather than per source.
     */
    private static final String[] PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };
    /**
     * Sent to PermissionsActivity and read back from the result intent's action to decide which
     * photo source to open after the grant.
     */
    public static final String REQUEST_PERMISSION_CAMERA = "camera";
    public static final String REQUEST_PERMISSION_LIBRARY = "library";
    private PermissionsChecker mPermissionsChecker;

    /**
     * Common
     */
    protected ServerRequest request;

    /**
     * UI
     */
    protected PictureAndTextEditorView editorBody;
    protected EditText editorSubject;
    private ImageView insertImageButton;
    private ImageView insertTakeImageButton;
    private ImageView insertVideoButton;
    private ImageView styleButton;
    private ImageView sizeButton;
    private ImageView smileyButton;
    private TextView tagsButton;
    protected EditText editorTags;
    /**
     * Both filled in initSpinner from values kept in shared preferences.
     */
    protected DropDownListViewT mForumDropDownListView, mCountryDropDownListView;
    private ImageView mBackImage;
    private ImageView mPublishImage;
    private InputMethodManager inputMethodManager;
    /**
     * Data
     */
    protected List attachments;
    protected List gridAttachments;
    /**
     * Absolute paths of the watermarked image files inserted into the body; the text and key
     * listeners compare each path with the body text and delete the file once its path is gone.
     */
    protected List insertImages;
    /**
     * Request code for AttachVideoActivity; the data string of its result is inserted into the
     * body as a video tag.
     */
    private static final int ACTIVITY_FOR_RESULT_PICK_VIDEO = 100001;

    /**
     * 弹出表情等
     */
    private GridView mExpressionGridView;
    /**
     * Only one of the three panels is open at a time: each toggle method hides the other two
     * before flipping its own.
     */
    private NoScrollGridView mFontStyleGridView;
    private NoScrollGridView mFontSizeGridView;
    private SmileyAdapter smileyAdapter;
    private FontSizeAdapter fontSizeAdapter;
    private FontStyleAdapter fontStyleAdapter;

    /*
     * 拍摄和存放照片路径
     */

    private File outFile = null;
    /**
     * Both are overwritten by every photo result; outFile is the source file, and outFileWaterMark
     * is the JPEG that is actually inserted into the body.
     */
    private File outFileWaterMark = null;

    private CustomDialog mCustomDialog;

    private static final int ACTIVITY_FOR_RESULT_PICK_PHOTO_FROM_GALLERY = 1001;
    private static final int ACTIVITY_FOR_RESULT_PICK_PHOTO_FROM_CAMERA = 1002;

    /**
     * String resource id that initView puts into the title bar.
     */
    protected abstract int getActivityTitle();

    /**
     * Reached from the publish button through ButtonOnClickListener and from onClickTopBarButton.
     */
    public abstract void onClickSubmit(View v);

    /**
     * Listener for a request with a Boolean result: success hides the progress dialog and finishes
     * the activity, an error hides it and toasts the error's user message, and a cancel only hides
     * it. The Boolean value itself is never examined.
     */
    protected IServerRequest.ServerRequestListener getServerRequestListener() {
        return new IServerRequest.ServerRequestListener<Boolean>() {

            @Override
            public void onServerRequestSuccess(Boolean result) {
                hideModalProgressDialog();
                finish();
            }

            @Override
            public void onServerRequestError(AppError result) {
                hideModalProgressDialog();
                showToast(result.getUserMessage());
            }

            @Override
            public void onServerRequestCanceled() {
                hideModalProgressDialog();
            }

        };
    }

    /**
     * Opens the system picker for images on external media; the chosen URI comes back to
     * onActivityResult under the gallery request code.
     */
    public void doPhotoFromLibrary() {

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // setDataAndType keeps the same URI and adds an image MIME filter, so the picker only
        // offers images.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent,
                ACTIVITY_FOR_RESULT_PICK_PHOTO_FROM_GALLERY);

    }

    /**
     * Asks the camera app to write its photo into a new MediaStore row whose DATA column points at
     * a timestamped file in the temp picture directory. The name is stored through
     * CommonUtils.setImagePath so that the camera result branch can rebuild the same path later.
     */
    protected void doPhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues(1);
        // The quoted 'IMG' in the pattern is a literal, so names take the form IMG_ followed by
        // date digits, an underscore, time digits and .jpg.
        CommonUtils.setImagePath(new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss").format(new Date(System
                .currentTimeMillis())) + ".jpg");
        values.put(MediaStore.MediaColumns.DATA, new File(
                PhoneDeviceInfo.tempPictrueFileDir(), CommonUtils
                .getImagePath()).getAbsolutePath());
        Uri u = getContentResolver().insert(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
        // With EXTRA_OUTPUT set, the camera writes the full image to that URI, which is why the
        // result branch reads the file from disk instead of reading the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        startActivityForResult(intent,
                ACTIVITY_FOR_RESULT_PICK_PHOTO_FROM_CAMERA);
    }

    /**
     * Wraps the URL in [video] tags and inserts it at the selection start, then moves the cursor
     * past it. For example, with the cursor at 10 and the URL abc, the inserted text
     * [video]abc[/video] is 18 characters long, so the cursor ends at 28.
     */
    private void insertVideoUrl(String videoUrl) {
        String url = String.format("[video]%s[/video]", videoUrl);
        int cursorStartOffset = editorBody.getSelectionStart();

        Editable editable = editorBody.getText();
        editable.insert(cursorStartOffset, url);
        editorBody.setSelection(cursorStartOffset + url.length());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Shared by both photo branches; only the camera branch creates the directory when it is
        // missing.
        final File attachDir = PhoneDeviceInfo.tempPictrueFileDir();
        switch (requestCode) {

            // Result of the permission flow: when not denied, the intent's action names which
            // photo source to open now.
            case REQUEST_CODE_PERMISSION:
                // result code 1 means the permissions were denied
                if (resultCode != PermissionsActivity.PERMISSIONS_DENIED && intent != null) {
                    String type = intent.getAction();
                    if (REQUEST_PERMISSION_CAMERA.equals(type)) {
                        doPhotoFromCamera();
                    }
                    if (REQUEST_PERMISSION_LIBRARY.equals(type)) {
                        doPhotoFromLibrary();
                    }
                }
                break;
            // The returned data string is inserted as is, wrapped in video tags.
            case ACTIVITY_FOR_RESULT_PICK_VIDEO:
                if (resultCode == Activity.RESULT_OK) {
                    insertVideoUrl(intent.getDataString());
                }
                break;


            // Gallery result: resolve a file path, decode it, add the watermark, save it as a
            // TS-prefixed JPEG, then insert it.
            case ACTIVITY_FOR_RESULT_PICK_PHOTO_FROM_GALLERY: {
                // 选中图片结果
                if (resultCode == Activity.RESULT_OK) {
                    // 得到图片的全路径
                    Uri uri = intent.getData();
                    // When CommonUtils.getPath yields null, the URI's own path is used as the file
                    // path.
                    String imageFilePath = CommonUtils.getPath(PublishFormActivity.this, uri);
                    if (imageFilePath == null) {
                        imageFilePath = uri.getPath();
                    }
                    final String file_name = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".jpg";
                    outFile = new File(attachDir, file_name);
                    // Decodes the image with the 2000 and 1500 size arguments; a null bitmap ends
                    // onActivityResult at once, so nothing is saved or inserted.
                    Bitmap bitmap = DecodeBitmapUtil.decodeSampledBitmapFromFd(
                            imageFilePath, 2000, 1500);
                    if (bitmap == null) {
                        return;
                    }
                    // Draws the water_mark string onto the decoded bitmap with the size, opaque
                    // gray color and spacing arguments given here.
                    Bitmap newBitmap = WaterMarkImageUtils.drawTextToRightBottom(
                            this, bitmap, getResources().getString(R.string.water_mark),
                            16, Color.argb(255, 120, 120, 120), 20, 15);
                    // The TS prefix keeps the saved copy's name apart from a plain timestamped
                    // name in the same directory.
                    final String newfile_name = "TS" + new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".jpg";
                    outFileWaterMark = new File(attachDir, newfile_name);

                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(outFileWaterMark.getAbsolutePath());
                        // JPEG quality 30 keeps files small; the path is recorded and inserted
                        // only when compress reports success, so insertImages lists only files
                        // that were written.
                        if (newBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fout)) {

                            this.insertImages.add(outFileWaterMark.getAbsolutePath());
                            editorBody.insertBitmap(outFileWaterMark.getAbsolutePath());
                        }

                        // The close here covers the normal path; the finally block closes again so
                        // the stream is also released when an exception skips this line.
                        if (fout != null) {
                            fout.close();
                        }
                        // Recycling frees the watermarked bitmap's pixels once they are on disk;
                        // the editor works from the file path, not from this bitmap.
                        if (newBitmap != null) {
                            if (!newBitmap.isRecycled()) {
                                newBitmap.recycle();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fout != null) {
                            try {
                                fout.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                }

                break;
            }

            // Camera result: rebuilds the photo path from the name that doPhotoFromCamera stored,
            // so that method must have run before this result arrives.
            case ACTIVITY_FOR_RESULT_PICK_PHOTO_FROM_CAMERA: {
                // 拍摄图片结果
                if (resultCode == Activity.RESULT_OK) {
                    // 得到图片的全路径
                    if (!attachDir.exists()) {
                        attachDir.mkdir();
                    }
                    outFile = new File(attachDir, CommonUtils.getImagePath());
                    Bitmap bitmap = DecodeBitmapUtil.decodeSampledBitmapFromFd(
                            outFile.getAbsolutePath(), 2000, 1500);
                    if (bitmap == null) {
                        return;
                    }

                    Bitmap newBitmap = WaterMarkImageUtils.drawTextToRightBottom(
                            this, bitmap, getResources().getString(R.string.water_mark),
                            16, Color.argb(255, 102, 102, 102), 20, 15);
                    outFileWaterMark = new File(attachDir, "TS" + CommonUtils.getImagePath());

                    // The camera's own file is deleted once the watermarked bitmap exists, so only
                    // the TS copy remains on disk.
                    DecodeBitmapUtil.deleteFile(outFile);

                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(outFileWaterMark.getAbsolutePath());
                        // Same rule as the gallery branch: only a successful compress adds the
                        // path to insertImages and the image to the body.
                        if (newBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fout)) {
                            this.insertImages.add(outFileWaterMark.getAbsolutePath());
                            editorBody.insertBitmap(outFileWaterMark.getAbsolutePath());
                        }
                        if (fout != null) {
                            fout.close();
                        }
                        if (newBitmap != null) {
                            if (!newBitmap.isRecycled()) {
                                newBitmap.recycle();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fout != null) {
                            try {
                                fout.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                break;
            }

        }
    }

    /**
     * The button's tag holds the path; it leaves both lists, but the file itself is not deleted
     * here.
     */
    public void onClickDeleteAttach(View v) {
        String path = (String) v.getTag();
        attachments.remove(path);
        gridAttachments.remove(path);
    }

    /**
     * Opening the smiley panel first closes the style and size panels; a second tap on the same
     * button closes it again.
     */
    public void onClickSmiley(View view) {
        editorBody.requestFocus();
        if (mFontStyleGridView.getVisibility() == View.VISIBLE) {
            mFontStyleGridView.setVisibility(View.GONE);
        }
        if (mFontSizeGridView.getVisibility() == View.VISIBLE) {
            mFontSizeGridView.setVisibility(View.GONE);
        }
        if (mExpressionGridView.getVisibility() == View.GONE) {
            mExpressionGridView.setVisibility(View.VISIBLE);
        } else {
            mExpressionGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle pattern as onClickSmiley, with the style panel as the one that flips.
     */
    public void onClickFontStyle(View view) {
        editorBody.requestFocus();
        if (mExpressionGridView.getVisibility() == View.VISIBLE) {
            mExpressionGridView.setVisibility(View.GONE);
        }
        if (mFontSizeGridView.getVisibility() == View.VISIBLE) {
            mFontSizeGridView.setVisibility(View.GONE);
        }
        if (mFontStyleGridView.getVisibility() == View.GONE) {
            mFontStyleGridView.setVisibility(View.VISIBLE);
        } else {
            mFontStyleGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle pattern again, for the size panel.
     */
    public void onClickFontSize(View view) {
        editorBody.requestFocus();
        if (mExpressionGridView.getVisibility() == View.VISIBLE) {
            mExpressionGridView.setVisibility(View.GONE);
        }
        if (mFontStyleGridView.getVisibility() == View.VISIBLE) {
            mFontStyleGridView.setVisibility(View.GONE);
        }
        if (mFontSizeGridView.getVisibility() == View.GONE) {
            mFontSizeGridView.setVisibility(View.VISIBLE);
        } else {
            mFontSizeGridView.setVisibility(View.GONE);
        }
    }

    /**
     * With any permission missing, the request goes through PermissionsActivity, tagged with the
     * source so onActivityResult can resume it; otherwise the gallery or camera opens directly.
     * Other view ids do nothing.
     */
    public void onClickInsertImage(View view) {
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            switch (view.getId()) {
                case R.id.insert_image:
                    PermissionsActivity.startActivityForResult(PublishFormActivity.this, REQUEST_CODE_PERMISSION, REQUEST_PERMISSION_LIBRARY, PERMISSIONS);
                    break;
                case R.id.insert_take_image:
                    PermissionsActivity.startActivityForResult(PublishFormActivity.this, REQUEST_CODE_PERMISSION, REQUEST_PERMISSION_CAMERA, PERMISSIONS);
                    break;
                default:
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.insert_image:
                    doPhotoFromLibrary();
                    break;
                case R.id.insert_take_image:
                    doPhotoFromCamera();
                    break;
                default:
                    break;
            }
        }
    }

    public void onClickInsertVideo(View v) {

        boolean videoStatus = !TextUtils.isEmpty("")
                && !TextUtils.isEmpty("") && !TextUtils.isEmpty("");
        if (videoStatus) {
            Intent intent = new Intent(PublishFormActivity.this,
                    AttachVideoActivity.class);
            startActivityForResult(intent, ACTIVITY_FOR_RESULT_PICK_VIDEO);
        } else {
            onCreateDialog(v);
        }
    }

    /**
     * The top bar submits the same way as the publish button, through the subclass.
     */
    public void onClickTopBarButton(View v) {
        onClickSubmit(v);
    }

    /**
     * The tags field is hidden only when it is visible and its trimmed text is empty; any other
     * tap shows it, so typed tags never disappear.
     */
    public void onClickTags(View view) {
        editorTags.requestFocus();
        String tags = editorTags.getText().toString().trim();

        if (editorTags.getVisibility() == View.VISIBLE && "".equals(tags)) {
            editorTags.setVisibility(View.GONE);
        } else {
            editorTags.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Order matters: the views must be found in initSpinner and initView before use, and the lists
     * created in initList must exist before the listeners set in initView first fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_form);
        mCustomDialog = new CustomDialog(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mPermissionsChecker = new PermissionsChecker(this);

        initSpinner();
        initView();
        initList();

    }

    private void initList() {
        attachments = new ArrayList();// 全部预览图ID
        gridAttachments = new ArrayList();// 九宫格预览图ID
        insertImages = new ArrayList();
    }

    /**
     * Forum titles come from the stored Forum list, with null entries skipped; the country list is
     * loaded straight from shared preferences.
     */
    private void initSpinner() {
        // 初始化spinner
        mCountryDropDownListView = findViewById(R.id.country_spinner);
        mForumDropDownListView = findViewById(R.id.forums_spinner);

        ArrayList<Forum> forumsList = SharedPreferencesHelper.getListPreference(this, "forums");
        ArrayList<String> forumsStringList = new ArrayList<String>();

        for (Forum forum : forumsList) {
            if (forum != null) {
                forumsStringList.add(forum.getTitle());
            }
        }
        mCountryDropDownListView.setItemsData(SharedPreferencesHelper.loadArray(this, "country"));
        mForumDropDownListView.setItemsData(forumsStringList);
        mCountryDropDownListView.setBackground(getResources().getDrawable(
                R.drawable.content_bg));
        mForumDropDownListView.setBackground(getResources().getDrawable(
                R.drawable.content_bg));

    }

    private void initView() {
        ((TextView) findViewById(R.id.title_text)).setText(getActivityTitle());
        editorBody = findViewById(R.id.publish_body);

        editorSubject = findViewById(R.id.publish_title);
        insertImageButton = findViewById(R.id.insert_image);
        insertTakeImageButton = findViewById(R.id.insert_take_image);
        insertVideoButton = findViewById(R.id.insert_link);
        styleButton = findViewById(R.id.font_style);
        sizeButton = findViewById(R.id.font_size);
        smileyButton = findViewById(R.id.smiley);
        tagsButton = findViewById(R.id.tv_tags);
        mExpressionGridView = findViewById(R.id.expression_gridview);
        mFontStyleGridView = findViewById(R.id.font_style_gridview);

        mFontSizeGridView = findViewById(R.id.font_size_gridview);
        mBackImage = findViewById(R.id.back_button);
        mBackImage.setVisibility(View.VISIBLE);
        mPublishImage = findViewById(R.id.publish);
        mPublishImage.setVisibility(View.VISIBLE);

        if (CommonUtils.isIconShouldRevert()){
            editorBody.setGravity(Gravity.RIGHT);
            editorSubject.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }

        // After each change, any recorded image path that no longer occurs in the body has its
        // file deleted and is removed from insertImages. The i-- after removal rechecks the slot
        // that the next element shifted into; with paths a, b, c and b gone at index 1, c moves to
        // 1, and i-- followed by i++ tests index 1 again.
        editorBody.setTSTextWatcher(new PictureAndTextEditorView.TSTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String content = s.toString();

                for (int i = 0; i < insertImages.size(); i++) {
                    if (!content.contains((String) insertImages.get(i))) {
                        DecodeBitmapUtil
                                .deleteFile((String) insertImages.get(i));
                        insertImages.remove(i);
                        i--;
                    }

                }

            }
        });

        // On the delete key, the same check runs, and each missing path is also stripped from the
        // text before the text is set again. Returning false lets the editor still handle the key.
        editorBody.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    String content = editorBody.getText().toString();

                    for (int i = 0; i < insertImages.size(); i++) {
                        String para = (String) insertImages.get(i);
                        if (!content.contains(para)) {
                            DecodeBitmapUtil
                                    .deleteFile((String) insertImages.get(i));
                            insertImages.remove(i);
                            i--;
                            content = content.replace(para, "");
                            editorBody.setText(content);
                        }


                    }
                }
                return false;
            }
        });

        // While a finger is on the body, the parent is told not to intercept, so the editor gets
        // the scroll; on ACTION_UP that is released and the smiley panel closes. ACTION_MASK
        // strips the pointer index bits from the action.
        editorBody.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
                    case MotionEvent.ACTION_UP:
                        v.getParent()
                                .requestDisallowInterceptTouchEvent(false);
                        mExpressionGridView.setVisibility(View.GONE);
                        break;

                }
                return false;
            }
        });

        // Same touch handling for the smiley grid, so it scrolls itself inside the parent, but
        // without hiding anything.
        mExpressionGridView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
                    case MotionEvent.ACTION_UP:
                        v.getParent()
                                .requestDisallowInterceptTouchEvent(false);

                        break;
                }
                return false;
            }
        });


        // Each button gets its own listener instance; every instance dispatches only by view id,
        // so they behave alike.
        mBackImage.setOnClickListener(new ButtonOnClickListener());
        mPublishImage.setOnClickListener(new ButtonOnClickListener());
        insertImageButton.setOnClickListener(new ButtonOnClickListener());
        insertTakeImageButton.setOnClickListener(new ButtonOnClickListener());
        styleButton.setOnClickListener(new ButtonOnClickListener());
        sizeButton.setOnClickListener(new ButtonOnClickListener());
        smileyButton.setOnClickListener(new ButtonOnClickListener());
        insertVideoButton.setOnClickListener(new ButtonOnClickListener());
        tagsButton.setOnClickListener(new ButtonOnClickListener());

        smileyAdapter = new SmileyAdapter(this);
        fontSizeAdapter = new FontSizeAdapter(this);
        fontStyleAdapter = new FontStyleAdapter(this);
        mExpressionGridView.setAdapter(smileyAdapter);
        mFontSizeGridView.setAdapter(fontSizeAdapter);
        mFontStyleGridView.setAdapter(fontStyleAdapter);

        // This activity handles item clicks from all three grids; onItemClick tells them apart by
        // the adapter's type.
        mExpressionGridView.setOnItemClickListener(this);
        mFontSizeGridView.setOnItemClickListener(this);
        mFontStyleGridView.setOnItemClickListener(this);

        editorTags = findViewById(R.id.publish_tags);

        editorBody.requestFocus();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Selection start can exceed end when the user selects backward, so the two are swapped to
        // give min less than or equal to max.
        int maxCursorIndex = this.editorBody.getSelectionStart();
        int minCursorIndex = this.editorBody.getSelectionEnd();

        if (maxCursorIndex < minCursorIndex) {
            int exchangePosition = minCursorIndex;
            minCursorIndex = maxCursorIndex;
            maxCursorIndex = exchangePosition;
        }

        BalloonBaseAdapter adapter = (BalloonBaseAdapter) adapterview
                .getAdapter();
        // Smiley items are resolved by name to a drawable in this app's package and inserted as an
        // image with the item's text, returning early. If the package lookup throws, the code
        // falls through to the format path below.
        if (adapter instanceof SmileyAdapter) {
            try {
                PackageInfo info = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
                String imageName = (String) adapter.getImagesItemId(i);

                int drawableId = getResources().getIdentifier(
                        String.format("%s:drawable/%s", info.packageName,
                                imageName), null, null);
                this.editorBody.insertBitmap((String) adapter.getItem(i),
                        drawableId);
                return;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Style and size items are format strings whose %s receives the selected text. For
        // example, if an item were [b]%s[/b] and hi were selected from 4 to 6, that range would
        // become [b]hi[/b].
        String selectedText = (editorBody.getText().subSequence(
                minCursorIndex, maxCursorIndex).toString());
        String insertString = String.format(((String) adapter.getItem(i)),
                selectedText);
        editorBody.getText().replace(minCursorIndex, maxCursorIndex,
                insertString);

        // The new cursor is the old max plus the adapter's offset for the item plus the selected
        // length, clamped to the text length; with max 6, offset 3 and 2 selected characters, it
        // lands at 11 when the text is at least that long.
        int cursorPosition = maxCursorIndex
                + adapter.getCursorOffset(i) + selectedText.length();

        editorBody
                .setSelection(cursorPosition > editorBody.getText().length() ? editorBody
                        .getText().length() : cursorPosition);
    }

    /**
     * Handles only the insert_video id: it shows a URL dialog and inserts a trimmed, non-empty URL
     * as a video tag. Any other id does nothing.
     */
    protected void onCreateDialog(View v) {

        switch (v.getId()) {
            case R.id.insert_video:
                final Dialog vidDialog = new Dialog(this);
                vidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                vidDialog.setContentView(R.layout.album_new_video_dialog);

                final EditText vidioEdit = (EditText) vidDialog
                        .findViewById(R.id.vidio_url);

                Button cancelBtn = (Button) vidDialog
                        .findViewById(R.id.cancel_btn);
                cancelBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vidDialog.dismiss();
                    }
                });

                Button okBtn = vidDialog.findViewById(R.id.ok_btn);
                okBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vidDialog.dismiss();
                        String url = vidioEdit.getText().toString().trim();
                        if (!"".equals(url)) {
                            insertVideoUrl(url);
                        }
                    }
                });

                vidDialog.show();

                break;

            default:
                break;
        }
    }

    /**
     * Shows a dialog for inserting a link.
     *
     * @param v
     */
    public void onClickInsertLine(View v) {
        // Reuses the video dialog layout, hides its content text and hints at an http address.
        final Dialog vidDialog = new Dialog(this);
        vidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vidDialog.setContentView(R.layout.album_new_video_dialog);

        TextView dialogContentTextView = (TextView) vidDialog
                .findViewById(R.id.popup_content);
        dialogContentTextView.setVisibility(View.GONE);
        final EditText vidioEdit = (EditText) vidDialog
                .findViewById(R.id.vidio_url);
        vidioEdit.setHint("http://");

        Button cancelBtn = vidDialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vidDialog.dismiss();
            }
        });

        Button okBtn = vidDialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vidDialog.dismiss();
                String url = vidioEdit.getText().toString().trim();
                if (!"".equals(url)) {
                    String httpString = "http";
                    String httpsString = "https";
                    if (url.startsWith(httpString)
                            || url.startsWith(httpsString)) {
                        insertVideoUrl(url);
                    } else {
                        insertVideoUrl("http://" + url);
                    }
                }
            }
        });

        vidDialog.show();
    }

    /**
     * Routes toolbar and top bar clicks by view id; the insert_link button found in initView ends
     * up in onClickInsertLine.
     */
    public class ButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.publish:
                    onClickSubmit(v);
                    break;
                case R.id.back_button:
                    onBackPressed1();
                    break;
                case R.id.insert_image:
                    onClickInsertImage(v);
                    break;
                case R.id.insert_take_image:
                    onClickInsertImage(v);
                    break;
                case R.id.font_style:
                    onClickFontStyle(v);
                    break;
                case R.id.font_size:
                    onClickFontSize(v);
                    break;
                case R.id.smiley:
                    onClickSmiley(v);
                    break;
                case R.id.insert_video:
                    onClickInsertVideo(v);
                    break;
                case R.id.insert_link:
                    onClickInsertLine(v);
                    break;
                case R.id.tv_tags:
                    onClickTags(v);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The back key is consumed so that unsaved text always goes through the confirm dialog in
     * onBackPressed1.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed1();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With any subject or body text, a confirm dialog is shown: confirming deletes the files in
     * attachments and finishes, and cancel has no listener. With both fields empty, the screen
     * finishes at once.
     */
    private void onBackPressed1() {
        if (editorSubject.getText().length() > 0
                || editorBody.getText().length() > 0) {
            mCustomDialog.ShowConfirmDialog(getString(R.string.dialog_confirm_back), getString(R.string.dialog_ok_button_text),
                    getString(R.string.dialog_cancel_button_text),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DecodeBitmapUtil.deleteAttachmentsList(attachments);
                            mCustomDialog.dismiss();
                            PublishFormActivity.this.finish();
                        }

                    }, null);
        } else {
            PublishFormActivity.this.finish();
        }
    }


}
