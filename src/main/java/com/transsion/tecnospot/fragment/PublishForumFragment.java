/*
 * Drives a screen for composing and posting a new forum thread: a title, a rich body with inline
 * images, smileys and styled text, optional comma-separated tags, a chosen forum and a chosen
 * country. Forum and country lists come from shared preferences in updateData. Choosing a forum
 * fetches that forum's limits, and onClickSubmit checks the form against them before sending the
 * thread and its image paths to the server. Photos from the library or camera are watermarked,
 * recompressed into a temp directory and inserted into the body. insertImages tracks those files
 * so they are deleted when their path leaves the body text or after a successful post.
 * onCreateView marks the fragment prepared, and lazyLoad only loads data once it is both prepared
 * and visible.
 */
package com.transsion.tecnospot.fragment;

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
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.permission.PermissionsActivity;
import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.AttachVideoActivity;
import com.transsion.tecnospot.activity.LoginActivity;
import com.transsion.tecnospot.adapter.BalloonBaseAdapter;
import com.transsion.tecnospot.adapter.FontSizeAdapter;
import com.transsion.tecnospot.adapter.FontStyleAdapter;
import com.transsion.tecnospot.adapter.SmileyAdapter;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.HashInfo;
import com.transsion.tecnospot.model.beans.PostThreadInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.DecodeBitmapUtil;
import com.transsion.tecnospot.utils.ForumPasswordHelper;
import com.transsion.tecnospot.utils.LoginWithHiAccount;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.WaterMarkImageUtils;
import com.transsion.tecnospot.view.CustomDialog;
import com.transsion.tecnospot.view.ui.DropDownListViewT;
import com.transsion.tecnospot.view.ui.NoScrollGridView;
import com.transsion.tecnospot.view.ui.PictureAndTextEditorView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers itself as the click, grid item-click, body-touch and drop-down change listener, so
 * onClick, onItemClick, onTouch and onDataChange below receive the events of the views wired in
 * onCreateView.
 */
public class PublishForumFragment extends LazyFragment implements PictureAndTextEditorView.TSOnTouchListener, View.OnClickListener, AdapterView.OnItemClickListener, DropDownListViewT.OnDataChangeListener {

    protected PictureAndTextEditorView editorBody;
    protected EditText editorSubject;
    /**
     * Absolute paths of the watermarked temp images inserted into the body. An entry is dropped
     * and its file deleted once the body text no longer contains the path, and the remaining list
     * goes with the submit request.
     */
    protected List insertImages;
    protected EditText editorTags;
    protected TextView tagsTextView;
    /**
     * Attachment ids sent with the submit request. onClickDeleteAttach removes an id from this
     * list and from gridAttachments together, and the attachment container hides once this list is
     * empty.
     */
    protected List attachments;
    protected List gridAttachments;
    protected ViewGroup attachmentView;
    protected ServerRequest request;
    /**
     * Copied from the forum info fetched in setParentForum.
     */
    protected boolean prefixRequired;
    private String forumID;
    /**
     * Per-tag length limits checked locally in onClickSubmit. They start permissive, allowing any
     * length, and are tightened only from numbers the server returns when it rejects a submit.
     */
    private int tagMaxLength = Integer.MAX_VALUE;
    private int tagMinLength = 0;
    /**
     * Highest tag count accepted locally. It is replaced from forum info on success and set to 5
     * when that request fails or is cancelled.
     */
    private int tagsMax = 25;
    /**
     * Upper bound on the trimmed title length; the lower bound of 10 is fixed in onClickSubmit.
     */
    private int threadTitleMaxChars = 120;
    private String prefixID = null;
    private int threadPostMinChars;
    private List prefixOptionGroups;
    /**
     * The trimmed body must be strictly longer than this, so with the default 0 an empty body is
     * rejected; a "tooshort" server error can raise it.
     */
    private int messageMinLength = 0;
    /**
     * Request code of the permission screen; the action of its result intent tells which picker to
     * open.
     */
    private static final int REQUEST_CODE_PERMISSION = 0;
    public static final String REQUEST_PERMISSION_CAMERA = "camera";
    public static final String REQUEST_PERMISSION_LIBRARY = "library";
    /**
     * Both permissions are requested together for either picker, because lacksPermissions is
     * checked against the whole array.
     */
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Request codes matched in onActivityResult; the video screen uses the literal 100001 instead.
     */
    private static final int REQUEST_ATTACHMENT_IMAGE_FROM_LIBRARY = 3001;
    private static final int REQUEST_ATTACHMENT_IMAGE_FROM_CAMERA = 3002;
    private static final int REQUEST_INSERT_IMAGE_FROM_LIBRARY = 3003;
    private static final int REQUEST_INSERT_IMAGE_FROM_CAMERA = 3004;
    private ImageView insertTakeImageButton;
    private ImageView insertImageButton;
    private ImageView insertVideoButton;
    private ImageView smileyButton;
    private ImageView styleButton;
    private ImageView sizeButton;
    private GridView mExpressionGridView;
    private NoScrollGridView mFontStyleGridView;
    private NoScrollGridView mFontSizeGridView;
    private DropDownListViewT mForumDropDownListView;
    private DropDownListViewT mCountryDropDownListView;

    /**
     * outFile is the name of the unmarked source image, and outFileWaterMark is the "TS"-prefixed
     * watermarked copy that is kept and inserted.
     */
    private File outFile = null;
    private File outFileWaterMark = null;
    private CustomDialog mCommitDialog;
    private InputMethodManager inputMethodManager;
    private SmileyAdapter smileyAdapter;
    private FontSizeAdapter fontSizeAdapter;
    private FontStyleAdapter fontStyleAdapter;
    private String deviceName;
    /**
     * Index of the chosen country in mCountryList, held as a string. updateData sets it to "0",
     * and that value makes onClickSubmit ask for confirmation first.
     */
    private String countryId;
    /**
     * Forum the thread is posted into. It stays null until updateData finds stored forums, and
     * onClickSubmit refuses to send while it is null.
     */
    private Forum parentForum;
    private ArrayList<String> mForumsTitleList;
    private ArrayList<Forum> mForumsList;
    private ArrayList<String> mCountryList;
    /**
     * 0 while the country confirmation is still due. onClickSubmit sets it to 1 when it shows the
     * confirmation, and a successful post or a successful forum info fetch resets it to 0.
     */
    private int showDialog = 0;
    /**
     * Visibility flags for the three toggled grids and the tags field; each click handler flips
     * the matching view and its flag together.
     */
    private boolean isExpressShow = false;
    private boolean isFontSizeShow = false;
    private boolean isFontStyleShow = false;
    private boolean isTagsShow = false;
    private static final String TAG = "PublishForumFragment";
    /**
     * Set at the end of onCreateView so lazyLoad never touches views before they exist.
     */
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container.
        final View view = inflater.inflate(R.layout.fragment_publish, null);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Device model with spaces turned into underscores, so "Model X 1" becomes "Model_X_1".
        deviceName = android.os.Build.MODEL.replace(" ", "_");
        insertImageButton = view.findViewById(R.id.insert_image);
        insertTakeImageButton = view.findViewById(R.id.insert_take_image);
        insertVideoButton = view.findViewById(R.id.insert_link);
        styleButton = view.findViewById(R.id.font_style);
        sizeButton = view.findViewById(R.id.font_size);
        smileyButton = view.findViewById(R.id.smiley);
        mExpressionGridView = view.findViewById(R.id.expression_gridview);
        mFontStyleGridView = view.findViewById(R.id.font_style_gridview);
        mFontSizeGridView = view.findViewById(R.id.font_size_gridview);
        mCountryDropDownListView = view.findViewById(R.id.country_spinner);
        mForumDropDownListView = view.findViewById(R.id.forums_spinner);

        mCommitDialog = new CustomDialog(mContext);
        mForumsList = new ArrayList<Forum>();
        mCountryList = new ArrayList<String>();
        mForumsTitleList = new ArrayList<String>();
        // The drop-downs start on empty lists; updateData later hands them filled ones.
        mCountryDropDownListView.setItemsData(mCountryList);
        mForumDropDownListView.setItemsData(mForumsTitleList);
        mCountryDropDownListView.setOnDataChangeListener(this);
        mForumDropDownListView.setOnDataChangeListener(this);

        //set drawable border
        mCountryDropDownListView.setBackground(getResources().getDrawable(R.drawable.content_bg));
        mForumDropDownListView.setBackground(getResources().getDrawable(R.drawable.content_bg));

        insertImageButton.setOnClickListener(this);
        insertTakeImageButton.setOnClickListener(this);
        insertVideoButton.setOnClickListener(this);
        sizeButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        smileyButton.setOnClickListener(this);
        editorBody = view.findViewById(R.id.publish_body);
        editorSubject = view.findViewById(R.id.publish_title);
        editorTags = view.findViewById(R.id.publish_tags);
        tagsTextView = view.findViewById(R.id.tv_tags);
        tagsTextView.setOnClickListener(this);

        editorBody.setTSOnTouchListener(this);
        // Right-aligns the three editors when CommonUtils.isIconShouldRevert returns true.
        if (CommonUtils.isIconShouldRevert()) {
            editorBody.setGravity(Gravity.RIGHT | Gravity.TOP);
            editorSubject.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            editorTags.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        // Keeps insertImages in step with the body. After each edit, any stored path no longer
        // found in the text has its temp file deleted and its entry removed.
        editorBody.setTSTextWatcher(new PictureAndTextEditorView.TSTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                for (int i = 0; i < insertImages.size(); i++) {
                    if (!content.contains((String) insertImages.get(i))) {
                        DecodeBitmapUtil.deleteFile((String) insertImages.get(i));
                        // After a removal, i-- makes the next pass revisit the same index, which
                        // now holds the following element; without it, the element right after
                        // each removed one would be skipped.
                        insertImages.remove(i);
                        i--;
                    }
                }
            }

        });

        // Stops ancestors from intercepting the touch from the first event until the finger lifts,
        // so the smiley grid can scroll inside a scrolling parent. Returning false leaves the grid
        // to handle the event itself.
        mExpressionGridView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        attachmentView = view.findViewById(R.id.publish_attachments);

        smileyAdapter = new SmileyAdapter(getActivity());
        fontSizeAdapter = new FontSizeAdapter(getActivity());
        fontStyleAdapter = new FontStyleAdapter(getActivity());

        mExpressionGridView.setAdapter(smileyAdapter);
        mFontSizeGridView.setAdapter(fontSizeAdapter);
        mFontStyleGridView.setAdapter(fontStyleAdapter);
        mExpressionGridView.setOnItemClickListener(this);
        mFontSizeGridView.setOnItemClickListener(this);
        mFontStyleGridView.setOnItemClickListener(this);
        attachments = new ArrayList();
        gridAttachments = new ArrayList();
        insertImages = new ArrayList();
        // Rejects any inserted text that contains a carriage return or line feed. Returning ""
        // drops the whole inserted chunk, so pasting "a\nb" adds nothing, while returning null
        // accepts the text unchanged. This keeps the tags on a single line.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (start < 0) {
                        break;
                    } else if ('\r' == source.charAt(i) || '\n' == source.charAt(i)) {
                        return "";
                    }
                }
                return null;
            }
        };
        editorTags.setFilters(new InputFilter[]{filter});

        // Normalises the tags on both gaining and losing focus. The comma regex runs twice because
        // one pass can leave doubled commas: " a , ,b ," trims to "a , ,b ,", the first pass gives
        // "a,,b,", the second gives "a,b,", and dropping the leading and trailing comma leaves
        // "a,b".
        editorTags.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String tags = editorTags.getText().toString();
                tags = tags.trim().replaceAll("\\s*\\,+\\s*", ",").replaceAll("\\s*\\,+\\s*", ",").replaceAll("^\\,", "").replaceAll("\\,$", "");
                editorTags.setText(tags);
            }
        });
        // Marks the views ready before calling lazyLoad, which returns early without this flag.
        isPrepared = true;
        lazyLoad();
        return view;

    }

    /**
     * Treats the form as empty when the views are not built yet, or when body, subject and tags
     * each hold empty text or the literal "null".
     */
    public boolean isEditContextEmpty() {
        if (editorBody == null || editorSubject == null || editorTags == null) {
            return true;
        }
        return isEmpty(editorBody.getText().toString()) && isEmpty(editorSubject.getText().toString()) && isEmpty(editorTags.getText().toString());
    }

    private boolean isEmpty(String value) {
        return value == null || "".equals(value) || "null".equals(value);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes both drop-down popups when the fragment stops; either view is null if
        // onCreateView has not run.
        if (mCountryDropDownListView != null) {
            mCountryDropDownListView.closePopWindow();
        }
        if (mForumDropDownListView != null) {
            mForumDropDownListView.closePopWindow();
        }
    }

    /**
     * Reloads the forum and country lists from shared preferences. If either list is empty nothing
     * changes, so parentForum can stay null. Otherwise the titles are rebuilt, skipping null
     * forums, and both drop-downs get the new lists, because mCountryList now points to a fresh
     * list object.
     */
    public void updateData() {
        ArrayList<Forum> forums = SharedPreferencesHelper.getListPreference(mContext, "forums");
        ArrayList<String> countries = SharedPreferencesHelper.loadArray(mContext, "country");
        if (forums.isEmpty() || countries.isEmpty()) {
            return;
        }
        mForumsList = forums;
        mCountryList = countries;
        mForumsTitleList.clear();
        for (Forum f : mForumsList) {
            if (f != null) {
                mForumsTitleList.add(f.getTitle());
            }
        }
        // Resets the selection on each call to the first forum and country index "0".
        // setParentForum is not called here, so the limits keep their current values until a forum
        // is picked in the drop-down.
        parentForum = mForumsList.get(0);
        countryId = "0";
        mCountryDropDownListView.setItemsData(mCountryList);
        mForumDropDownListView.setItemsData(mForumsTitleList);
    }

    /**
     * Handles the results of the permission screen, the video screen and both image pickers. Both
     * image paths end the same way: decode, watermark and write a JPEG into the temp picture
     * directory. On success the path is recorded in insertImages and inserted into the body.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        File tempPictureDir = PhoneDeviceInfo.tempPictrueFileDir();
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // After a denied permission nothing opens. Otherwise, the action set when
                // PermissionsActivity was started selects the camera or the library.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    return;
                }
                if (data != null) {
                    String action = data.getAction();
                    if (REQUEST_PERMISSION_CAMERA.equals(action)) {
                        doPhotoFromCamera();
                    }
                    if (REQUEST_PERMISSION_LIBRARY.equals(action)) {
                        doPhotoFromLibrary();
                    }
                }
                break;
            // Result of the video screen: its data string is the URL, which is inserted wrapped in
            // video tags at the caret.
            case 100001:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                String videoUrl = data.getDataString();
                insertVideoUrl(videoUrl);
                break;
            case REQUEST_ATTACHMENT_IMAGE_FROM_LIBRARY:
                if (resultCode != Activity.RESULT_OK)
                    return;
                Uri uri = data.getData();
                // Prefers a file path resolved from the content Uri, and falls back to the Uri's
                // own path when resolution returns null.
                String path = CommonUtils.getPath((Activity) mContext, uri);
                if (path == null) {
                    path = uri.getPath();
                }
                // The quoted 'IMG' is literal text, so the names are IMG_ followed by the date and
                // the time to the second.
                String proName = "'IMG'_yyyyMMdd_HHmmss";
                SimpleDateFormat sDateFormat = new SimpleDateFormat(proName);
                String date = sDateFormat.format(new java.util.Date(System.currentTimeMillis()));
                String outFileName = date + ".jpg";
                outFile = new File(tempPictureDir, outFileName);
                // Decoded with 2000 and 1500 as the sampling size arguments; a null bitmap ends
                // handling with nothing inserted.
                Bitmap bitmap = DecodeBitmapUtil.decodeSampledBitmapFromFd(path, 2000, 1500);
                if (bitmap == null) {
                    return;
                }
                // Draws the water_mark string onto the decoded bitmap with size 16, a grey colour
                // and offsets 20 and 15.
                Bitmap newBitmap = WaterMarkImageUtils.drawTextToRightBottom(mContext, bitmap, getResources().getString(R.string.water_mark), 16, Color.argb(255, 120, 120, 120), 20, 15);
                String proName1 = "TS";
                SimpleDateFormat sDateFormat1 = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
                String date1 = sDateFormat1.format(new java.util.Date(System.currentTimeMillis()));
                // The kept file carries a "TS" prefix before the IMG_ timestamp name.
                String outFileWaterName = proName1 + date1 + ".jpg";
                outFileWaterMark = new File(tempPictureDir, outFileWaterName);
                try {
                    FileOutputStream outStream = new FileOutputStream(outFileWaterMark.getAbsolutePath());
                    // Written as a JPEG at quality 30. Only a successful compress adds the path to
                    // insertImages and to the body; after a failed compress the path is not
                    // tracked.
                    if (newBitmap.compress(Bitmap.CompressFormat.JPEG, 30, outStream)) {
                        insertImages.add(outFileWaterMark.getAbsolutePath());
                        editorBody.insertBitmap(outFileWaterMark.getAbsolutePath());
                    }
                    if (outStream != null) {
                        outStream.close();
                    }
                    // Recycles the watermarked bitmap once it is written, freeing its pixels right
                    // away.
                    if (newBitmap != null && !newBitmap.isRecycled()) {
                        newBitmap.recycle();
                        newBitmap = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Camera result: the photo was written to the file named by CommonUtils.getImagePath
            // in doPhotoFromCamera, so that name must still be set when this runs.
            case REQUEST_ATTACHMENT_IMAGE_FROM_CAMERA:
                if (resultCode != Activity.RESULT_OK)
                    return;

                if (!tempPictureDir.exists()) {
                    tempPictureDir.mkdir();
                }
                outFile = new File(tempPictureDir, CommonUtils.getImagePath());
                Bitmap bitmapCamera = DecodeBitmapUtil.decodeSampledBitmapFromFd(outFile.getAbsolutePath(), 2000, 1500);
                Bitmap newBitmapCamera = WaterMarkImageUtils.drawTextToRightBottom(mContext, bitmapCamera, getResources().getString(R.string.water_mark), 16, Color.argb(255, 102, 102, 102), 20, 15);
                outFileWaterMark = new File(tempPictureDir, "TS" + CommonUtils.getImagePath());
                // The camera's original file is deleted once the watermarked bitmap is in memory;
                // only the "TS" copy is kept.
                DecodeBitmapUtil.deleteFile(outFile);

                try {
                    FileOutputStream outStream = new FileOutputStream(outFileWaterMark.getAbsolutePath());
                    if (newBitmapCamera.compress(Bitmap.CompressFormat.JPEG, 30, outStream)) {
                        insertImages.add(outFileWaterMark.getAbsolutePath());
                        editorBody.insertBitmap(outFileWaterMark.getAbsolutePath());
                    }
                    if (outStream != null) {
                        outStream.close();
                    }
                    if (newBitmapCamera != null && !newBitmapCamera.isRecycled()) {
                        newBitmapCamera.recycle();
                        newBitmapCamera = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Opens the gallery picker for images; its result arrives under
     * REQUEST_ATTACHMENT_IMAGE_FROM_LIBRARY.
     */
    private void doPhotoFromLibrary() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ATTACHMENT_IMAGE_FROM_LIBRARY);
    }

    /**
     * Registers a MediaStore row whose DATA column points into the temp picture directory, and
     * passes its content Uri as EXTRA_OUTPUT so the camera app writes the full photo there. The
     * chosen file name is stored through CommonUtils.setImagePath so onActivityResult can find the
     * same file.
     */
    protected void doPhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues(1);
        String proName = "'IMG'_yyyyMMdd_HHmmss";
        SimpleDateFormat sDateFormat = new SimpleDateFormat(proName);
        String date = sDateFormat.format(new java.util.Date(System.currentTimeMillis()));
        String outFileName = date + ".jpg";
        CommonUtils.setImagePath(outFileName);
        values.put(MediaStore.Images.Media.DATA, new File(PhoneDeviceInfo.tempPictrueFileDir(), CommonUtils.getImagePath()).getAbsolutePath());
        Uri u = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        startActivityForResult(intent, REQUEST_ATTACHMENT_IMAGE_FROM_CAMERA);
    }

    /**
     * Inserts "[video]url[/video]" at the caret and moves the caret after it. For url "x" the
     * inserted text is 16 characters, so a caret at 5 moves to 21.
     */
    private void insertVideoUrl(String url) {
        String videoStr = String.format("[video]%s[/video]", url);
        int insertPos = editorBody.getSelectionStart();
        editorBody.getText().insert(insertPos, videoStr);
        editorBody.setSelection(insertPos + videoStr.length());
    }

    /**
     * canAttach is empty, so TextUtils.isEmpty is true and the link dialog opens.
     * AttachVideoActivity is launched only when canAttach holds text, and its result is handled
     * under 100001.
     */
    public void onClickInsertVideo(View view) {
        String canAttach = "";
        if (!TextUtils.isEmpty(canAttach)) {
            Intent intent = new Intent(getActivity(), AttachVideoActivity.class);
            startActivityForResult(intent, 100001);
        } else {
            onCreateDialog(view);
        }
    }

    /**
     * The button's tag holds the attachment id, and its grandparent is the attachment row that is
     * removed from attachmentView. Removing the id from both lists keeps them matched.
     */
    public void onClickDeleteAttach(View v) {
        String attId = (String) v.getTag();

        View attachV = (View) v.getParent().getParent();
        attachmentView.removeView(attachV);

        attachments.remove(attId);
        gridAttachments.remove(attId);

        if (attachments.size() == 0) {
            attachmentView.setVisibility(View.GONE);
        }
    }

    /**
     * Without the permissions, PermissionsActivity is started with an action naming the picker,
     * and onActivityResult opens that picker if permission is granted. With the permissions, the
     * picker opens at once. In both cases the clicked view id picks library or camera.
     */
    public void onClickInsertImage(View view) {
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            switch (view.getId()) {
                case R.id.insert_image:
                    PermissionsActivity.startActivityForResult((Activity) mContext, REQUEST_CODE_PERMISSION, REQUEST_PERMISSION_LIBRARY, PERMISSIONS);
                    break;
                case R.id.insert_take_image:
                    PermissionsActivity.startActivityForResult((Activity) mContext, REQUEST_CODE_PERMISSION, REQUEST_PERMISSION_CAMERA, PERMISSIONS);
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
            }
        }

    }

    /**
     * Shows the soft keyboard for the currently focused view. The token is only checked for null,
     * and nothing happens when no view has focus.
     */
    private void showKeyboard(IBinder ibinder) {
        if (ibinder != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focused = ((Activity) mContext).getCurrentFocus();
            if (focused != null) {
                imm.showSoftInput(focused, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Toggles the font size grid and its flag, showing the keyboard first; onClickFontStyle does
     * the same for the style grid.
     */
    public void onClickFontSize(View view) {
        showKeyboard(sizeButton.getWindowToken());
        if (!isFontSizeShow) {
            mFontSizeGridView.setVisibility(View.VISIBLE);
            isFontSizeShow = true;
        } else {
            mFontSizeGridView.setVisibility(View.GONE);
            isFontSizeShow = false;
        }
    }

    public void onClickFontStyle(View view) {
        showKeyboard(styleButton.getWindowToken());
        if (!isFontStyleShow) {
            mFontStyleGridView.setVisibility(View.VISIBLE);
            isFontStyleShow = true;
        } else {
            mFontStyleGridView.setVisibility(View.GONE);
            isFontStyleShow = false;
        }
    }

    /**
     * Toggles the smiley grid. Opening it focuses the body so a picked smiley lands there, and
     * onTouch also closes it when a touch on the body ends.
     */
    public void onClickSmiley(View view) {
        if (!isExpressShow) {
            editorBody.requestFocus();
            mExpressionGridView.setVisibility(View.VISIBLE);
            isExpressShow = true;
        } else {
            mExpressionGridView.setVisibility(View.GONE);
            isExpressShow = false;
        }
    }

    /**
     * The tags field hides again only if it is shown and holds nothing but whitespace. Otherwise a
     * tap shows and focuses it, so a field with tags in it cannot be hidden.
     */
    public void onClickTags(View view) {
        String tagStr = editorTags.getText().toString().trim();
        if (isTagsShow && "".equals(tagStr)) {
            editorTags.setVisibility(View.GONE);
            isTagsShow = false;
        } else {
            editorTags.setVisibility(View.VISIBLE);
            editorTags.requestFocus();
            isTagsShow = true;
        }

    }

    /**
     * Makes forum the target and fetches its posting rules, sending the given country and any
     * stored password for that forum. Success copies the minimum post length, the prefix options,
     * whether a prefix is required, the tag limit and the title limit, and resets showDialog so
     * the country confirmation appears again. An error or a cancel falls back to 1, 5 and 120.
     */
    private void setParentForum(Forum forum, String currentedCountry) {
        parentForum = forum;
        IServerRequest.ServerRequestListener<HashInfo> listener = new IServerRequest.ServerRequestListener<HashInfo>() {
            @Override
            public void onServerRequestError(AppError error) {
                threadPostMinChars = 1;
                tagsMax = 5;
                threadTitleMaxChars = 120;
                // A missing-password error shows the server's message; other errors go through
                // onError.
                if (ErrorCodes.FORUMPASSWORDMISSING.equals(error.getCode())) {
                    ShowToastUtil.showToast(error.getUserMessage());
                } else {
                    onError(error);
                }
            }

            @Override
            public void onServerRequestSuccess(HashInfo hashInfo) {
                if (hashInfo != null) {
                    threadPostMinChars = hashInfo.getPostMinChars();
                    prefixOptionGroups = hashInfo.getPrefixOptionGroups();
                    prefixRequired = hashInfo.isPrefixRequired();
                    tagsMax = hashInfo.getMaxTags();
                    threadTitleMaxChars = hashInfo.getTitleMaxChars();
                    showDialog = 0;
                }
            }

            @Override
            public void onServerRequestCanceled() {
                threadPostMinChars = 1;
                tagsMax = 5;
                threadTitleMaxChars = 120;
            }
        };
        ServerRequest request = ServicesManager.getServerRequestBuilder().buildNewThreadServerRequest(listener, forum.getForumid(), currentedCountry, ForumPasswordHelper.Passwords.get(forum.getForumid()), Constance.DEVICE_NAME);
        request.asyncExecute();
    }

    /**
     * Permission-related, closed-thread and closed-forum codes share one "no permission" message,
     * and the unsupported-prefix code has its own. Anything else shows the server's user message.
     * The Runnables passed to the toast are empty.
     */
    protected void onError(AppError error) {
        if ((error.getCode().equals(ErrorCodes.INVALIDID_ERROR_CODE)) || (error.getCode().equals(ErrorCodes.NOPERMISSION_LOGGEDIN_ERROR_CODE)) || (error.getCode().equals(ErrorCodes.NOPERMISSION_LOGGEDOUT_ERROR_CODE)) || ("threadclosed".equals(error.getCode())) || (error.getCode().equals(ErrorCodes.FORUMCLOSED_ERROR_CODE))) {
            String message = getString(R.string.forums_no_permission_create_thread);
            ShowToastUtil.showToast(message, new Runnable() {
                @Override
                public void run() {
                }
            });
        } else if ("prefixes_not_supported_on_android".equals(error.getCode())) {
            ShowToastUtil.showToast(getString(R.string.prefixes_not_supported), new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            ShowToastUtil.showToast(error.getUserMessage());
        }
    }

    /**
     * Only the link button has a dialog here: it asks for a URL and inserts it as a video tag.
     */
    protected void onCreateDialog(View view) {
        switch (view.getId()) {
            case R.id.insert_link:
                final Dialog dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.album_new_video_dialog);

                TextView popup_content = dialog.findViewById(R.id.popup_content);
                popup_content.setVisibility(View.GONE);
                final EditText editText = dialog.findViewById(R.id.vidio_url);
                editText.setHint("http://");
                Button cancel = dialog.findViewById(R.id.cancel_btn);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                Button ok = dialog.findViewById(R.id.ok_btn);
                ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String url = editText.getText().toString().trim();
                        if (!"".equals(url)) {
                            if (url.startsWith("http") || url.startsWith("https")) {
                                insertVideoUrl(url);
                            } else {
                                insertVideoUrl("http://" + url);
                            }
                        }
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Marks the user logged in with the account info held by LoginWithHiAccount, then calls
     * refreshHiAccountInfo.
     */
    private void loginInHiAccount() {
        ServicesManager.getAuthenticator().setAccountLoginStatus(LoginWithHiAccount.mAccountInfo);
        refreshHiAccountInfo();
    }

    /**
     * With an account that is signed in, logs in directly. With an account that is not signed in,
     * sets UserCenterFragment.loginInHiAccount, prompts, and opens the account chooser, falling
     * back to LoginActivity when no activity handles it. Without an account, opens LoginActivity.
     */
    private void chooseLoginAccount() {
        if (LoginWithHiAccount.IsAccountExist()) {
            if (LoginWithHiAccount.isHiAccountLogin()) {
                loginInHiAccount();
            } else {
                UserCenterFragment.loginInHiAccount = true;
                ShowToastUtil.showToast(R.string.login_first);
                if (getActivity() != null) {
                    try {
                        LoginWithHiAccount.chooseHiAccount((Activity) getActivity());
                    } catch (android.content.ActivityNotFoundException e) {
                        NavigationActivityHelper.startActivity(mContext, LoginActivity.class);
                    }
                }
            }
        } else {
            ShowToastUtil.showToast(R.string.login_first);
            NavigationActivityHelper.startActivity(mContext, LoginActivity.class);
        }
    }

    /**
     * Validates the form and posts the thread. The order is: hide the keyboard, require login,
     * build the result listener, require a forum, then check tags, title, body and tag count
     * against the current limits. The request is sent only if every check passes, either after a
     * confirmation when the country index is "0" and the confirmation is still due, or directly.
     */
    public void onClickSubmit() {
        inputMethodManager.hideSoftInputFromWindow(editorBody.getWindowToken(), 0);
        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            chooseLoginAccount();
            return;
        }

        final IServerRequest.ServerRequestListener requestListener = new IServerRequest.ServerRequestListener<Object>() {
            @Override
            public void onServerRequestError(AppError error) {
                // Every error path first dismisses the waiting dialog.
                if (mCommitDialog.isShowing()) {
                    mCommitDialog.dismiss();
                }

                if (ErrorCodes.FORUMPASSWORDMISSING.equals(error.getCode())) {
                    ShowToastUtil.showToast(R.string.forum_password_dialog);
                } else if ("thread_prefix_required".equals(error.getCode())) {
                    ShowToastUtil.showToast(R.string.thread_prefix_required);
                } else if ("postfloodcheck".equals(error.getCode())) {
                    ShowToastUtil.showToast(R.string.pm_wait_try_again);
                } else if ("duplicate_post".equals(error.getCode())) {
                    ShowToastUtil.showToast(R.string.duplicate_post);
                } else {
                    // Walks the field errors. Each known key shows a toast, and the three length
                    // keys also store the server's number in tagMinLength, tagMaxLength or
                    // messageMinLength, so the next submit is checked locally against it. A value
                    // that is not a number keeps the old limit but still shows the toast. If no
                    // key is known, the server's user message is shown.
                    boolean invalidWithNoSpecificMessage = true;
                    for (Map.Entry entry : (Set<Map.Entry>) error.getErrors().entrySet()) {
                        if ("tag_too_short_min_x".equals((String) entry.getKey())) {
                            try {
                                tagMinLength = Integer.parseInt((String) entry.getValue());
                            } catch (NumberFormatException e) {
                            }

                            ShowToastUtil.showToast(R.string.new_thread_tag_too_short);
                            invalidWithNoSpecificMessage = false;
                        } else if ("tag_too_long_max_x".equals((String) entry.getKey())) {
                            try {
                                tagMaxLength = Integer.parseInt((String) entry.getValue());
                            } catch (NumberFormatException e) {
                            }

                            ShowToastUtil.showToast(R.string.new_thread_tag_too_long);
                            invalidWithNoSpecificMessage = false;
                        } else if ("tooshort".equals((String) entry.getKey())) {
                            try {
                                messageMinLength = Integer.parseInt((String) entry.getValue());
                            } catch (NumberFormatException e) {
                            }

                            ShowToastUtil.showToast(R.string.new_thread_message_too_short);
                            invalidWithNoSpecificMessage = false;
                        } else if (("toolong".equals((String) entry.getKey())) || ("maxchars_exceeded_x_y".equals((String) entry.getKey()))) {
                            ShowToastUtil.showToast(R.string.new_thread_message_too_long);
                            invalidWithNoSpecificMessage = false;
                        } else if ("nosubject".equals((String) entry.getKey())) {
                            ShowToastUtil.showToast(R.string.new_thread_subject_missing);
                            invalidWithNoSpecificMessage = false;
                        } else if ("number_tags_add_exceeded_x".equals((String) entry.getKey())) {
                            ShowToastUtil.showToast(R.string.new_thread_tags_too_many);
                            invalidWithNoSpecificMessage = false;
                        } else if ("tag_x_not_be_common_words".equals((String) entry.getKey())) {
                            ShowToastUtil.showToast(R.string.new_thread_tag_common);
                            invalidWithNoSpecificMessage = false;
                        }
                    }

                    if (invalidWithNoSpecificMessage) {
                        ShowToastUtil.showToast(error.getUserMessage());
                    }
                }
            }

            @Override
            public void onServerRequestSuccess(Object load) {
                // Resets the confirmation flag and deletes the temp image files once the post has
                // succeeded, then flags the thread and post lists as dirty in shared preferences.
                showDialog = 0;
                DecodeBitmapUtil.deleteAttachmentsList(insertImages);
                if (mCommitDialog.isShowing()) {
                    mCommitDialog.dismiss();
                }
                SharedPreferencesHelper.setPreference(getActivity().getApplicationContext(), "threadListDirty", true);
                SharedPreferencesHelper.setPreference(getActivity().getApplicationContext(), "postListDirty", true);

                // When the result is a PostThreadInfo, opens the new thread, built from its id and
                // the current title and tags.
                if (load != null && load instanceof PostThreadInfo) {
                    PostThreadInfo info = (PostThreadInfo) load;
                    int threadid = info.getThreadid();
                    com.transsion.tecnospot.model.beans.Thread mThread = new com.transsion.tecnospot.model.beans.Thread();
                    mThread.setThreadid(info.getThreadid() + "");
                    mThread.setThreadtitle(editorSubject.getText().toString());
                    mThread.setTagslist(editorTags.getText().toString());
                    NavigationActivityHelper.startForumsPostList(mContext, mThread, (Forum) null, threadid + "");
                }

                // The form fields and lists are cleared in the toast's Runnable; insertImages is
                // cleared after its files were deleted above.
                ShowToastUtil.showToast(R.string.new_thread_success, new Runnable() {
                    @Override
                    public void run() {
                        editorSubject.setText("");
                        editorBody.setText("");
                        attachments.clear();
                        gridAttachments.clear();
                        editorTags.setVisibility(View.GONE);
                        editorTags.setText("");
                        insertImages.clear();
                    }
                });
            }

            @Override
            public void onServerRequestCanceled() {
                // A cancelled submit keeps the temp images, since the body may still contain
                // their paths.
                if (mCommitDialog.isShowing()) {
                    mCommitDialog.dismiss();
                }
            }
        };
        // Title and body are trimmed both for validation and for sending.
        final String title = editorSubject.getText().toString().trim();
        final String message = editorBody.getText().toString().trim();
        String parentForumID;
        if (parentForum != null) {
            parentForumID = parentForum.getForumid();
        } else {
            ShowToastUtil.showToast(R.string.choose_a_forum);
            return;
        }

        // The tags go to the server as typed. "".split(",") yields one empty element, so an empty
        // tags field counts as one tag of length 0, which passes with tagMinLength 0.
        String tagsList = editorTags.getText().toString();
        final String mTagslist = tagsList;
        boolean isTagError = false;
        String[] tags = tagsList.split(",");
        // The first tag that is too short or too long shows a toast and stops the loop. isTagError
        // does not return, so the checks below still run and may show toasts too, but the request
        // is not sent.
        for (String tag : tags) {
            if (tag.trim().length() < tagMinLength) {
                isTagError = true;
                ShowToastUtil.showToast(R.string.new_thread_tag_too_short);
                break;
            } else if (tag.trim().length() > tagMaxLength) {
                ShowToastUtil.showToast(R.string.new_thread_tag_too_long);
                isTagError = true;
                break;
            }
        }
        // The title must be 10 to threadTitleMaxChars characters after trimming; with 120, a 9- or
        // 121-character title is rejected.
        if (title.length() > threadTitleMaxChars || title.length() < 10) {
            ShowToastUtil.showToast(R.string.publish_invalid_title);
            return;
        }
        // The test uses <=, so with messageMinLength 10 the body needs at least 11 characters.
        if (message.length() <= messageMinLength) {
            ShowToastUtil.showToast(R.string.new_thread_message_too_short);
            return;
        }
        // Counts the comma-separated pieces, so "a,b,c,d,e,f" is 6 tags and fails when tagsMax is
        // 5.
        if (tags.length > tagsMax) {
            ShowToastUtil.showToast(R.string.new_thread_tags_too_many);
            return;
        }
        // title12 holds the forum id, not a title; it is the request's forum argument and the key
        // for its stored password.
        final String title12 = parentForumID;
        int minChats = threadPostMinChars;
        // With country index "0", the first attempt shows a confirmation, and confirming opens the
        // waiting dialog and sends. showDialog stays 1 afterwards, so later attempts send directly
        // until a success or a forum info fetch resets it. The cancel button gets a null listener.
        if ("0".equals(countryId) && showDialog == 0 && !isTagError) {
            showDialog = 1;
            final CustomDialog customDialog = new CustomDialog(mContext);
            customDialog.ShowConfirmDialog(getString(R.string.post_forum_confirm_tip), getString(R.string.post_forum_confirm_continue), getString(R.string.dialog_cancel_button_text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    mCommitDialog.ShowWaitingDialogNoSoftKey(R.string.loading);
                    request = ServicesManager.getServerRequestBuilder().buildNewThreadCompleteServerRequest(requestListener, title12, countryId, ForumPasswordHelper.Passwords.get(title12), message, title, prefixID, mTagslist, attachments, insertImages, Constance.DEVICE_NAME);
                    request.asyncExecute();
                }
            }, null);
        } else if (!isTagError) {
            mCommitDialog.ShowWaitingDialogNoSoftKey(R.string.loading);
            request = ServicesManager.getServerRequestBuilder().buildNewThreadCompleteServerRequest(requestListener, title12, countryId, ForumPasswordHelper.Passwords.get(title12), message, title, prefixID, mTagslist, attachments, insertImages, Constance.DEVICE_NAME);
            request.asyncExecute();
        }
    }

    /**
     * Routes clicks by view id to the handlers above.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.insert_link:
                onClickInsertVideo(view);
                break;

            case R.id.insert_image:
                onClickInsertImage(view);
                break;
            case R.id.insert_take_image:
                onClickInsertImage(view);
                break;
            case R.id.attach_delete:
                onClickDeleteAttach(view);
                break;
            case R.id.smiley:
                onClickSmiley(view);
                break;
            case R.id.font_size:
                onClickFontSize(view);
                break;
            case R.id.font_style:
                onClickFontStyle(view);
                break;
            case R.id.tv_tags:
                onClickTags(view);
                break;
        }
    }

    /**
     * While a touch on the body is in progress, ancestors may not intercept it, so the body
     * scrolls instead of its parent. When the touch ends, interception is allowed again and the
     * smiley grid closes.
     */
    @Override
    public void onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                mExpressionGridView.setVisibility(View.GONE);
                isExpressShow = false;
                break;
        }
    }

    /**
     * Applies a tapped smiley, font size or font style to the body, after focusing the body and
     * showing the keyboard. A smiley inserts an image resolved by drawable name and returns. The
     * other adapters' items are format strings whose %s receives the selected text, and the result
     * replaces the selection.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        editorBody.requestFocus();
        showKeyboard(editorBody.getWindowToken());
        String selText = "";
        int selStart = editorBody.getSelectionStart();
        int selEnd = editorBody.getSelectionEnd();
        // selEnd ends up as the lower bound, selStart as the upper bound
        if (selEnd >= selStart) {
            int temp = selEnd;
            selEnd = selStart;
            selStart = temp;
        }
        BalloonBaseAdapter adapterItem = (BalloonBaseAdapter) adapterView.getAdapter();
        if (adapterItem instanceof SmileyAdapter) {
            try {
                // Builds "package:drawable/name" from the adapter's image id and looks up its
                // resource id, then inserts the adapter's item string with that image. If the
                // package lookup fails, the code falls through to the format path below.
                PackageInfo pkgInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                String item = (String) adapterItem.getImagesItemId(position);
                String imageSrc = String.format("%s:drawable/%s", pkgInfo.packageName, item);
                int resId = getResources().getIdentifier(imageSrc, null, null);
                editorBody.insertBitmap((String) adapterItem.getItem(position), resId);
                return;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        }
        selText = editorBody.getText().subSequence(selEnd, selStart).toString();
        // An item string of "[b]%s[/b]" with "hi" selected gives "[b]hi[/b]".
        String result = String.format((String) adapterItem.getItem(position), selText);

        editorBody.getText().replace(selEnd, selStart, result);
        // Caret goes to old selection start plus the item's offset plus the selection length. With a
        // selection from 4 to 9, offset 3 and length 5, that is 4 + 3 + 5 = 12, then capped at the
        // text length.
        int cursorPos = selEnd + adapterItem.getCursorOffset(position);
        cursorPos += selText.length();
        if (cursorPos > editorBody.getText().length()) {
            cursorPos = editorBody.getText().length();
        }
        editorBody.setSelection(cursorPos);
    }

    /**
     * Country: stores the index of the matching entry, the last one if names repeat. Forum: each
     * forum whose title matches becomes parentForum and has its rules fetched with the country
     * chosen at that moment, so picking a country later does not fetch them again.
     */
    @Override
    public void onDataChange(View v, Object obj) {
        switch (v.getId()) {
            case R.id.country_spinner:
                for (int i = 0; i < mCountryList.size(); i++) {
                    if (obj.equals(mCountryList.get(i))) {
                        countryId = i + "";
                    }

                }
                break;
            case R.id.forums_spinner:
                for (Forum f : mForumsList) {
                    if (obj.equals(f.getTitle())) {
                        parentForum = f;
                        setParentForum(f, countryId);
                    }
                }
                break;
        }

    }

    /**
     * Runs only once the views exist and the fragment is visible. A user who is not logged in is
     * sent to log in, but the lists are still loaded.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            chooseLoginAccount();
        }

        updateData();
    }

    /**
     * Lets the body editor release its own resources after the fragment's destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (editorBody != null) {
            editorBody.onDestroy();
        }
    }
}
