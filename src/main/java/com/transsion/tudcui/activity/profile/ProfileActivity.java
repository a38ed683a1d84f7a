/*
 * Shows the signed-in account's cached profile and lets the user replace the avatar by picking or
 * shooting a photo, cropping it square and uploading it. onCreate prepares a tudc folder on
 * external storage, binds the views and registers sync and logout listeners, which onDestroy
 * removes. onResume checks that a ticket or OS account exists, redraws, and starts a profile sync
 * whose listener calls refresh and dismisses the wait dialog. The avatar path runs from the
 * onClick dialog through a permission check, possibly finished in onRequestPermissionsResult, to
 * openPicture (request 1) or openCamera (request 2), then onActivityResult, startCrop (request 3),
 * upload, save and refresh. A membership entry depends on optional classes loaded by reflection,
 * and a dynamic proxy of their callback interface lights its icon when a card is active.
 */
package com.transsion.tudcui.activity.profile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.utils.NetWorkUtil;
import com.transsion.tecnospot.view.ui.RippleView;
import com.bumptech.glide.Glide;
import com.transsion.tudcui.Drawable2;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.StringIds;
import com.transsion.tudcui.StyleRes;
import com.transsion.tudcui.TUDCInternal;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.activity.BaseActivity;
import com.transsion.tudcui.activity.login.LoginActivity;
import com.transsion.tudcui.bean.Account;
import com.transsion.tudcui.bean.Profile;
import com.android.liuzhuang.rcimageview.CircleImageView;
import com.transsion.tudcui.listeners.LogoutListener;
import com.transsion.tudcui.listeners.ProfileSyncListener;
import com.transsion.tudcui.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import sdk.common.core.AppContext;
import logging.Logger;
import common.ToastUtils;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, RippleView.OnRippleCompleteListener {

    /**
     * Time in ms of the back press that armed the exit; starting at 0 means the first press always
     * arms rather than exits.
     */
    private long exitTime = 0;
    /**
     * Holds the delayed exit toast so a second back press within the window can cancel it before
     * finishing.
     */
    private Timer exitTimer;
    private CircleImageView avatarView;
    private TextView phoneView, genderView, birthdayView, countryView, regionView, emailView;
    private ProfileSyncListener profileSyncListener;
    private LogoutListener logoutListener;
    /**
     * Wait dialog that onResume shows only during a sync for a profile without a phone; both sync
     * callbacks dismiss it.
     */
    private Dialog dialog;
    private RippleView modifyButton;
    private RippleView membershipButton;
    private RippleView backButton;
    private RippleView membershipImageButton;

    private RelativeLayout membershipLayout;
    private View dividerView;

    private String picture;
    /**
     * Crop output file name and size; the size goes into the crop extras outputX and outputY and
     * is passed again to the upload.
     */
    private String pictureName = "pic.jpg";
    private int pictureWidth = 250;
    private int pictureHeight = 250;
    private Uri imageUri;
    /**
     * Directory path ending in a separator, set in onCreate, so that pictureUri + pictureName is a
     * full file path for both startCrop and the upload.
     */
    private String pictureUri;
    /**
     * Reflection handles for the optional card classes; they stay null when initCardInterface
     * fails, and each later reflective use catches the resulting exception.
     */
    private Class<?> cardInterfaceClass;
    private Class<?> cardCallBackClass;
    private Object cardInterface_reflection;
    private Object proxyCardCallBack;
    /**
     * Which picker the user chose: -1 none yet, 0 gallery, 1 camera; onRequestPermissionsResult
     * reads it to decide what to open once access is granted.
     */
    private int permissionCode = -1;

    /**
     * Path of the pending camera photo, written by createImageFile and read when request 2
     * returns, because the camera result intent does not carry it.
     */
    private String path;

    /**
     * create the file the camera writes its photo to
     */
    private File createImageFile() throws Exception {
        // Names the photo by the current time to the second, giving a name of the form
        // JPEG_<yyyyMMdd_HHmmss>_.jpg in the public Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // Only the File object is built here; the camera app creates the file when it saves the
        // photo to EXTRA_OUTPUT.
        File image = new File(storageDir + "/" + imageFileName + ".jpg");
        path = image.getAbsolutePath();
        return image;
    }


    /**
     * Returns the MediaStore DATA column of the first matching row, or null when the query returns
     * no cursor or no rows; the cursor is closed whenever one is returned, and the local path
     * shadows the field of the same name.
     */
    private String getDataColumn(Context context, Uri uri, String selection) {
        String path = null;
        // query the uri with selection
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // get the data path
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Pictures chosen on systems below 4.4 go to cropping with the picker's URI as is.
     */
    @SuppressWarnings("deprecation")
    private void handleImageAfterKitKat(Intent data) {
        Uri uri = data.getData();
        startCrop(uri);
    }

    /**
     * call camera
     */
    private void openCamera() {
        // Does nothing when no app handles image capture, or when building the file throws;
        // otherwise the photo is written to that file and the result comes back as request 2.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imageFile != null) {
                Uri imageUri = Uri.fromFile(imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 2);

            }
        }
    }

    /**
     * processing pictures
     */
    private void handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Resolves a file path for the picked image by provider type, media documents, download
        // documents, generic content URIs or plain file URIs, while cropping below is given the
        // picked URI itself.
        if (DocumentsContract.isDocumentUri(ProfileActivity.this, uri)) {
            // Identified as a Uri from DocumentProvider, thus process it with Document id
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:id, so "image:42" yields "42" and the
                // selection "_id=42"; an id without a colon throws here.
                String id = docId.split(":")[1]; // Parse id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getDataColumn(ProfileActivity.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download document ids are parsed as a number and appended to the public
                    // downloads URI; a non-numeric id throws NumberFormatException, which is
                    // caught and leaves the path null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = getDataColumn(ProfileActivity.this, contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getDataColumn(ProfileActivity.this, uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        startCrop(uri);
    }

    /**
     * gallery
     */
    private void openPicture() {
        // Lollipop and later use a chooser over any image provider; older systems pick straight
        // from the media store; both return as request 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Image "), 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1); // Open Gallery
        }
    }


    /**
     * Loads the optional card classes, builds the card object with this activity as its Context
     * and makes a proxy of the callback interface whose calls go to CardCallbackHandler. Any
     * failure returns silently, possibly after only some fields were set.
     */
    private void initCardInterface() {
        try {
            // get class of CardInterface
            cardInterfaceClass = Class.forName("com.transsion.card_library.cache.CardInterface");
            // get constructor
            Constructor<?> cardInterfaceConstructor = cardInterfaceClass.getConstructor(Context.class);
            // reflection to new instance
            cardInterface_reflection = cardInterfaceConstructor.newInstance(this);
            // new instance CardCallback reflection
            cardCallBackClass = Class.forName("com.transsion.card_library.model.CardCallback");
            InvocationHandler invocationHandler = new CardCallbackHandler(cardInterface_reflection, this);
            proxyCardCallBack = Proxy.newProxyInstance(ProfileActivity.class.getClassLoader(), new Class[]{cardCallBackClass}, invocationHandler);
        } catch (Exception e) {
            return;
        }

    }

    /**
     * show the membership entry only where the card library supports it
     */
    private void isSupportCard() {
        // Calls supportCard(Context) reflectively on a fresh instance: true shows the membership
        // row, divider and icon, false hides them, and any reflection failure leaves the
        // visibility from the layout.
        try {
            Class<?> iMSIUtilsClass = Class.forName("com.transsion.card_library.utils.IMSIUtils");
            Object instance = iMSIUtilsClass.newInstance();
            Method supportCard = iMSIUtilsClass.getDeclaredMethod("supportCard", Context.class);
            boolean isSupportCard = (boolean) supportCard.invoke(instance, ProfileActivity.this);
            if (isSupportCard) {
                membershipLayout.setVisibility(View.VISIBLE);
                membershipImageButton.setVisibility(View.VISIBLE);
                // The icon starts unlit on every resume; CardCallbackHandler switches it to the
                // lit drawable only when a callback reports an active card.
                membershipImageButton.setBackground(getResources().getDrawable(Drawable2.member_no_light_up));

                dividerView.setVisibility(View.VISIBLE);
            } else {
                membershipImageButton.setVisibility(View.GONE);
                membershipLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            return;
        }
    }


    private void refresh() {

        // Redraws from the profile cached in Account and does nothing when there is none; each
        // null text field is shown as empty.
        Profile profile = Account.getInstance().getProfile();
        if (profile != null) {

            emailView.setText(profile.getEmail() == null ? "" : profile.getEmail());
            phoneView.setText(profile.getPhone() == null ? "" : profile.getPhone());

            countryView.setText(profile.getCountry() == null ? "" : profile.getCountry());
            regionView.setText(profile.getState() == null ? "" : profile.getState());

            birthdayView.setText(profile.getBirthdate() == null ? "" : profile.getBirthdate());
            // "F" shows female, any other non-null value shows male, and a missing value also
            // shows female.
            if (null != profile.getSex()) {
                genderView.setText(profile.getSex().equals("F") ? StringIds.female : StringIds.male);
            } else {
                genderView.setText(StringIds.female);
            }
            // Glide shows the default head while loading and on error; a null avatar leaves the
            // current image in place.
            if(null != profile.getAvatar()) {
                Glide.with(this).asBitmap().load(profile.getAvatar()).placeholder(Drawable2.default_head)
                        .error(Drawable2.default_head).into(avatarView);
            }

        }
    }

    /**
     * crop picture
     */
    public void startCrop(Uri uri) {
        // Deletes and recreates an empty output file at pictureUri/pictureName each time, so the
        // crop writes a fresh file; an IOException is only logged and the crop is still started.
        File files = new File(pictureUri, pictureName);
        try {
            if (files.exists()) {
                files.delete();
            }
            files.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageUri = Uri.fromFile(files);
        // Uses the system crop action, asking for a 1:1 JPEG of pictureWidth by pictureHeight (250
        // by 250) written to imageUri rather than returned in the intent, since return-data is
        // false.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // From Android N on, the crop app is given read access to the source URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");// 可剪裁
        intent.putExtra("scale", true);// 支持缩放
        intent.putExtra("aspectX", 1);// 输出是X方向的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", pictureWidth);// 输出X的像素
        intent.putExtra("outputY", pictureHeight);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
                .toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);
    }

    @Override
    public void onComplete(RippleView view) {
        int id = view.getId();
        if (id == ViewIds.personal_info_back) {
            finish();
        }
        if (id == ViewIds.personal_info_modify) {
            Intent intent = new Intent();
            intent.setClass(ProfileActivity.this, ProfileEditActivity.class);
            startActivity(intent);
        }
        if (id == ViewIds.personal_info_modify) {
            Intent intent = new Intent();
            intent.setClass(ProfileActivity.this, SettingActivity.class);
            startActivity(intent);
        }
        // Membership taps call init(long openId, String token, callback) reflectively; the answer
        // comes back through the proxy into CardCallbackHandler. Failures, including null handles
        // when the card classes are missing, are only logged.
        if (id == ViewIds.membership_img || id == ViewIds.personal_info_membership) {
            try {
                Method cardMethod = cardInterfaceClass.getMethod("init", long.class, String.class, cardCallBackClass);

                cardMethod.invoke(cardInterface_reflection, Account.getInstance().getOpenId(), Account.getInstance().getToken(), proxyCardCallBack);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Gallery results need data carrying the picked URI; 4.4 and later take the document-aware
        // path.
        if (requestCode == 1 && data != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 4.4 and above system
                handleImageOnKitKat(data);
            } else {
                // 4.4 below system
                handleImageAfterKitKat(data);
            }
        }
        // The capture's result code is not checked; whether the file at path exists decides if
        // cropping starts.
        if (requestCode == 2) {
            File file = path == null ? null : new File(path);
            if (file != null && file.exists()) {
                Uri uri = Uri.fromFile(file);
                startCrop(uri);
            }
        }
        // Only a successful crop uploads the file at pictureUri + pictureName; on completion the
        // new URL is stored in the cached profile, saved, pushed with updateProfile and shown by
        // refresh, while errors and progress are only logged.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            TUDCSdkInnerManager.getManager().upLoadProfilePicture(pictureName, pictureUri + pictureName, pictureWidth, pictureHeight, new TudcInnerListener.OnFileUpLoadListener() {
                @Override
                public void onFileUpLoadCompleled(String url) {
                    Logger.log("onFileUpLoadCompleled:" + url);
                    Profile profile = Account.getInstance().getProfile();
                    profile.setAvatar(url);
                    Account.getInstance().saveProfile(profile);
                    TUDCInternal.updateProfile(profile, null);
                    refresh();
                }

                @Override
                public void onFileUpLoadError(int code, String message) {
                    Logger.log("onFileUpLoadError:" + message);
                }

                @Override
                public void onProgress(Object o, int percent) {
                    Logger.log("onProgress:" + percent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.personal_info_back) {
            finish();
        }
        if (id == ViewIds.personal_info_modify) {
            Intent intent = new Intent();
            intent.setClass(ProfileActivity.this, ProfileEditActivity.class);
            startActivity(intent);
        }
        if (id == ViewIds.personal_info_setting) {
            Intent intent = new Intent();
            intent.setClass(ProfileActivity.this, SettingActivity.class);
            startActivity(intent);
        }
        if (id == ViewIds.personal_info_headPortrait) {
            // OS accounts hand avatar changes to an external account screen through an intent
            // action; others get a chooser dialog whose item 0 is gallery and item 1 is camera.
            if (Account.getInstance().isOSAccount()) {
                Intent intent = new Intent();
                intent.setAction("com.velsatec.mi.ACCOUNT");
                startActivity(intent);
            } else {
                LayoutInflater inflater = LayoutInflater.from(this);
                View v_ = inflater.inflate(LayoutIds.tudc_dialog_title_view, null);
                ((TextView) v_.findViewById(ViewIds.dialog_title_view)).setText(getString(StringIds.choose_picture));
                AlertDialog dialog = new AlertDialog.Builder(this, StyleRes.quick_option_dialog_normal).setCustomTitle(v_).setItems(new String[]{getString(StringIds.from_gallery), getString(StringIds.take_photo)}, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                // The choice is recorded before any permission request so that
                                // onRequestPermissionsResult knows to open the gallery.
                                permissionCode = 0;
                                if (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ToastUtils.showText(getString(StringIds.storage_permissions));
                                    // Returning here defers the gallery until the permission
                                    // callback; request code 1 is shared with the camera request.
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    return;
                                } else {
                                    openPicture();
                                }
                                break;
                            case 1:
                                permissionCode = 1;
                                if (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ToastUtils.showText(getString(StringIds.storage_permissions));
                                }
                                if (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ToastUtils.showText(getString(StringIds.camera_permissions));
                                }
                                // The camera needs both storage and camera access; missing ones
                                // are requested together, and the camera opens now only if both
                                // are already granted, otherwise from onRequestPermissionsResult.
                                if ((ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                                }
                                if ((ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                                    openCamera();
                                }
                                break;
                            default:
                                break;
                        }

                    }
                }).setNegativeButton(StringIds.cancel, null).create();

                // Anchors the dialog at the bottom of the screen, full width and as tall as its
                // content.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                android.view.WindowManager.LayoutParams params = window.getAttributes();
                params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
                params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                dialog.show();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tudc_activity_profile);

        // Runs before onResume, which uses the reflection handles this sets.
        initCardInterface();

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Builds <external storage>/tudc/ with a trailing separator and creates the directory when
        // it is missing, so the crop output file can be created in it.
        pictureUri = Environment.getExternalStorageDirectory() + File.separator
                + "tudc" + File.separator;
        imageUri = Uri.parse(picture = "file://" + pictureUri + pictureName);
        File picFile = new File(pictureUri);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        avatarView = this.findViewById(ViewIds.personal_info_headPortrait);
        avatarView.setOnClickListener(this);

        backButton = this.findViewById(ViewIds.personal_info_back);
        backButton.setOnClickListener(this);

        modifyButton = this.findViewById(ViewIds.personal_info_modify);
        modifyButton.setOnClickListener(this);

        this.findViewById(ViewIds.personal_info_setting).setOnClickListener(this);

        membershipImageButton = this.findViewById(ViewIds.membership_img);
        membershipLayout = this.findViewById(ViewIds.personal_info_layout_membership);
        membershipButton = this.findViewById(ViewIds.personal_info_membership);
        dividerView = this.findViewById(ViewIds.personal_info_divider_v2);
        // The membership views report through ripple completion, so onComplete rather than onClick
        // handles them.
        membershipImageButton.setOnRippleCompleteListener(this);
        membershipButton.setOnRippleCompleteListener(this);

        emailView = this.findViewById(ViewIds.personal_info_email);
        phoneView = this.findViewById(ViewIds.personal_info_phone);
        genderView = this.findViewById(ViewIds.personal_info_gender);
        birthdayView = this.findViewById(ViewIds.personal_info_birthday);
        countryView = this.findViewById(ViewIds.personal_info_country);
        regionView = this.findViewById(ViewIds.personal_info_region);
        TextView membershipText = this.findViewById(ViewIds.tv_info_membership);
        ImageView membershipImage = this.findViewById(ViewIds.navigation_info_membership);
        ImageView settingImage = this.findViewById(ViewIds.navigation_setting);
        // In right-to-left layouts the values align left and the arrow images are swapped for
        // mirrored ones; otherwise values align right.
        int gravity = Gravity.RIGHT;
        if (AppUtils.isRtl(this)) {
            gravity = Gravity.LEFT;
            membershipText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            membershipImage.setImageResource(Drawable2.could_press_ar);
            settingImage.setImageResource(Drawable2.could_press_ar);
        }
        phoneView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        genderView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        birthdayView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        countryView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        regionView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        emailView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        // Shows the cached profile at once, before any sync has finished.
        refresh();

        // Sync success redraws and dismisses the wait dialog; failure only logs and dismisses it.
        profileSyncListener = new ProfileSyncListener() {

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Logger.log("Get profile error:" + errorMsg + " " + errorCode);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess() {
                refresh();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        // A logout elsewhere closes this screen; a failed logout is ignored.
        logoutListener = new LogoutListener() {

            @Override
            public void onSuccess() {
                ProfileActivity.this.finish();

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        };
        // Registered once per creation and removed in onDestroy, so the listeners do not outlive
        // the activity.
        TUDCInternal.registerListener(profileSyncListener);
        TUDCInternal.registerListener(logoutListener);
    }

    /**
     * lights up the membership icon when the reported card is active
     */
    private static class CardCallbackHandler implements InvocationHandler {
        /**
         * A weak reference keeps the proxy held by the card classes from keeping a destroyed
         * activity alive; a cleared reference makes every call a no-op.
         */
        private final WeakReference<ProfileActivity> activity;

        public CardCallbackHandler(Object object, ProfileActivity target) {
            this.activity = new WeakReference<ProfileActivity>(target);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodName = "method name: " + method.getName();
            final ProfileActivity profileActivity = activity.get();
            if (profileActivity != null) {
                // Treats the first argument of any callback that has one as a CardInfo and asks
                // isActive() reflectively; true lights the icon, and it is set back to unlit only
                // by isSupportCard. null is returned for every callback method.
                if (args != null && args.length >= 1) {
                    Object cardInfo = args[0];
                    Class<?> cardClass = Class.forName("com.transsion.card_library.model.CardInfo");
                    Method isActive = cardClass.getDeclaredMethod("isActive");
                    boolean active = (boolean) isActive.invoke(cardInfo);
                    if (active) {
                        profileActivity.membershipImageButton.setBackground(profileActivity.getResources().getDrawable(Drawable2.member_light_up));

                    }
                }

            }
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the same listener objects registered in onCreate.
        TUDCInternal.unregisterListener(profileSyncListener);
        TUDCInternal.unregisterListener(logoutListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exits on a double back press: a press more than 2000 ms after the last arming schedules
        // the exit toast 500 ms later and re-arms, and a press within 2000 ms cancels that toast
        // and finishes. Pressing at 10000 ms then at 11500 ms exits, while a second press at 12500
        // ms only re-arms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    exitTimer = new Timer();
                    exitTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            ToastUtils.showTextRes(StringIds.exit_prompt);
                        }
                    }, 500);
                    exitTime = System.currentTimeMillis();
                } else {
                    if (null != exitTimer) {
                        exitTimer.cancel();
                    }
                    this.finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks each result: a camera grant opens the camera if the camera was chosen and storage
        // is already granted, and a storage grant opens the gallery if the gallery was chosen.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_GRANTED && (permissionCode == 1) && ((ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
                openCamera();
            }
            if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED && (permissionCode == 0)) {
                openPicture();
            }
        }
        // Re-initializes the SDK after each permission result, with callbacks that do nothing.
        Tudcsdk.sdkInitialize(AppContext.getContext(), new Tudcsdk.InitializeCallback() {
            @Override
            public void onInitialized() {

            }

            @Override
            public void onPermissionError(String[] permissions) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Resets the membership row and unlit icon first, then asks the card object to refresh its
        // information through the proxy; any reflection failure is swallowed.
        isSupportCard();

        try {
            Method update = cardInterfaceClass.getDeclaredMethod("updateinformation", cardCallBackClass);
            update.invoke(cardInterface_reflection, proxyCardCallBack);
        } catch (Exception e) {
        }
        // Without a ticket and without an OS account the screen finishes and opens LoginActivity.
        if (TUDCSdkInnerManager.getManager().isExistTgt() || Account.getInstance().isOSAccount()) {
            refresh();
        } else {
            Logger.log("Ticket is not exist, return to login");
            ProfileActivity.this.finish();
            Intent intent = new Intent(ProfileActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        super.onResume();
        // When offline, a toast is shown and no sync starts.
        if (!NetWorkUtil.isAvailable(this)) {
            ToastUtils.showTextRes(StringIds.network_unavailable);
            return;
        }
        Profile profile = Account.getInstance().getProfile();
        // The wait dialog appears only when the cached profile has no phone; profileSyncListener
        // dismisses it.
        if (profile != null && (profile.getPhone() == null || profile.getPhone().length() == 0)) {
            dialog = AppUtils.createProgressDialog(this, getString(StringIds.please_wait));
            dialog.show();
        }
        // The outcome of the sync arrives through profileSyncListener, registered in onCreate.
        TUDCInternal.syncProfile();
    }

}
