/*
 * Shows and edits the signed-in user's profile. onCreate reads the is_logged_in flag from the
 * "AccountPrefs" shared preferences. When the flag is false it starts LoginActivity and builds the
 * page only after RESULT_OK, otherwise it finishes. initPage creates a PersonInfoPresenter and
 * registers this activity on it through b_3. It then shows any account saved through AccountApi,
 * and fetches fresh data unless dataReady says it was already loaded. showAccount fills every row.
 * Region and address results come back through onActivityResult. dataReady and the avatar picker's
 * paths survive recreation through the saved-instance bundle.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.AddressesListRes;
import com.transsion.xuanniao.account.model.data.CountryData;

import app.account.profile.AccountView;
import app.account.profile.CountryLoadCallback;
import app.account.profile.PersonInfoPresenter;
import app.account.ui.UsernameDialog;
import app.click.PersonInfoClickListener;
import photo.AvatarPicker;
import app.share.AvatarCache;
import app.support.ConstantsHolder;
import account.request.AccountRequests;
import account.AccountApi;
import json.JsonUtils;
import analytics.AnalyticsTracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PersonInfoActivity extends BaseActivity implements AccountView {

    /**
     * Gender used when the presenter holds no account; showAccount maps 0 to the secrecy label.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Replaced on each initPage call and still null while the login screen is pending, which is
     * why onDestroy and the 1008 branch check it first.
     */
    public PersonInfoPresenter presenter;
    /**
     * Created near the end of initPage; its four path and Uri fields are what onSaveInstanceState
     * and onRestoreInstanceState carry across recreation.
     */
    public AvatarPicker photoHelper;

    public UsernameDialog dialogHelper;
    /**
     * Bound in initPage; onPause copies its text into ConstantsHolder.helper.b so the next
     * initPage can show it at once.
     */
    public TextView addressView;

    /**
     * Request code for the LoginActivity started from onCreate; its result decides between
     * building the page and finishing.
     */
    public final int loginRequestCode = 1001;
    /**
     * Set once showAccount runs and saved as "isDataReady", so a recreated activity skips
     * fetchAccountInfo in initPage.
     */
    public boolean dataReady = false;
    /**
     * Fills the profile rows from accountRes, saves it through AccountApi and copies its country
     * code into the presenter. Empty text fields show the "not filled in" string, but an empty
     * nickname falls back to the username.
     */
    public final void showAccount(AccountRes accountRes) {
        dataReady = true;
        AccountApi.instance.saveAccount(this, accountRes);
        presenter.countryCode = accountRes.countryCode;

        RoundImageView portraitView = findViewById(R.id.portrait);

        //account info: use the local avatar cache when app storage is available
        if (getFilesDir() != null) {
            // A cache miss starts a download. The callback decodes and sets the saved file only
            // when a path comes back, so a failed download leaves the portrait as it was.
            Bitmap cachedBitmap = AvatarCache.loadCachedAvatar(this, accountRes.avatarUrl);
            if (cachedBitmap == null){
                AvatarCache.downloadAvatar(this, accountRes.avatarUrl, path -> {
                    if (path != null) {
                        portraitView.setImageBitmap(BitmapFactory.decodeFile(path));
                    }
                });
            } else {
                portraitView.setImageBitmap(cachedBitmap);
            }
        } else {
            // Without a files directory Glide loads the URL directly, using the same drawable
            // resource as placeholder and error image.
            Glide.with(getApplicationContext())
                    .load(accountRes.avatarUrl)
                    .apply(new RequestOptions().placeholder(2131231822).error(2131231822))
                    .into(portraitView);
        }

        TextView nickNameView = findViewById(R.id.nickName);
        nickNameView.setText(TextUtils.isEmpty(accountRes.nickname) ? accountRes.username : accountRes.nickname);

        //user info
        TextView usernameView = findViewById(R.id.username);
        usernameView.setText(TextUtils.isEmpty(accountRes.username) ? getString(R.string.xn_not_filled_in) : accountRes.username);
        TextView fullNameView = findViewById(R.id.fullName);
        fullNameView.setText(TextUtils.isEmpty(accountRes.fullName) ? getString(R.string.xn_not_filled_in) : accountRes.fullName);
        TextView genderView = findViewById(R.id.gender);
        // Gender is read from the presenter's account, not the argument. The value 1 selects the
        // male label and 2 the female label; anything else, including the default 0, selects
        // secrecy.
        int gender = presenter.accountRes == null ? DEFAULT_INT : presenter.accountRes.getGender();
        if (gender == 1) {
            genderView.setText(getString(R.string.xn_man));
        } else if (gender == 2) {
            genderView.setText(getString(R.string.xn_female));
        } else {
            genderView.setText(getString(R.string.xn_secrecy));
        }
        TextView birthdayView = findViewById(R.id.birthday);
        String birthday = accountRes.birthday;
        if (TextUtils.isEmpty(birthday)) {
            birthdayView.setText(R.string.xn_not_filled_in);
        } else {
            try {
                // The birthday is parsed as yyyy-MM-dd and redisplayed in the device's long date
                // format; any string that fails to parse is shown unchanged.
                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = spf.parse(birthday);
                birthdayView.setText(DateFormat.getLongDateFormat(this).format(date.getTime()));
            } catch (Exception e) {
                birthdayView.setText(birthday);
            }
        }

        TextView regionView = findViewById(R.id.region);
        regionView.setText(TextUtils.isEmpty(accountRes.state) ? getString(R.string.xn_not_filled_in) : accountRes.state);

        TextView addressText = findViewById(R.id.address);

        TextView signatureView = findViewById(R.id.signature);
        signatureView.setText(TextUtils.isEmpty(accountRes.signature) ? getString(R.string.xn_not_filled_in) : accountRes.signature);
        // Dims the username arrow to 40% alpha once the remaining change count is zero or below;
        // nothing here restores full alpha.
        if (presenter.accountRes != null && presenter.accountRes.usernameModifyRemainTimes <= 0) {
            findViewById(R.id.usernameArrow).setAlpha(0.4f);
        }
    }

    /**
     * Routes results by request code. After the branches, every result is also passed to the
     * avatar picker, so its own request codes are handled too.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("com.palm.id.log", "requestCode:" + requestCode + "  resultCode:" + resultCode);
        if (requestCode == loginRequestCode) {
            if (resultCode == RESULT_OK) {
                initPage();
            } else {
                finish();
            }
        } else if (requestCode == 1007) {
            // Region result: sends state, country code and the key_name_en value to the presenter
            // as a "state" update, and also records the country code on the analytics tracker.
            if (resultCode == RESULT_OK && data != null) {
                String state = data.getStringExtra("key_name");
                String cc = data.getStringExtra("key_cc");
                String name = data.getStringExtra("key_name_en");
                HashMap<String, String> params = new HashMap<>();
                params.put("state", state);
                params.put("countryCode", cc);
                params.put("countryName", name);
                presenter.submitProfileMap(params, "state", true);
                AnalyticsTracker.getInstance(getApplicationContext()).countryCode = cc;
            }
        } else if (requestCode == 1008) {
            // Address results are read whatever the resultCode is. A non-list extra throws
            // ClassCastException, which is only logged; a missing extra passes null and shows "not
            // filled in".
            if (data != null) {
                try {
                    if (presenter != null){
                        presenter.items = (ArrayList<AddressesListRes.Address>) data.getSerializableExtra("addresses");
                        showDefaultAddress(presenter.items);
                    }
                } catch (Exception e){
                    Log.d("com.palm.id.log", Log.getStackTraceString(e));
                }
            }
        }
        if (photoHelper != null) {
            photoHelper.a(requestCode, resultCode, data);
        }
    }

    /**
     * Logged-out users only get LoginActivity, carrying this intent's "source" extra and isFinish
     * set to true. A saved dataReady is read before initPage so that a recreated screen does not
     * refetch.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //not login
        if (!getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
            Intent it = new Intent(this, LoginActivity.class);
            it.putExtra("source", getIntent().getStringExtra("source"));
            it.putExtra("isFinish", true);
            startActivityForResult(it, loginRequestCode);
        } else {
            if (savedInstanceState != null) {
                dataReady = savedInstanceState.getBoolean("isDataReady", false);
            }
            initPage();
        }
    }

    /**
     * Logs the exit event with the presenter's account as JSON. It then detaches this activity
     * from the presenter by clearing b_3, which initPage set to this.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            AnalyticsTracker.getInstance(getApplication()).logEvent("info_fill_status", JsonUtils.toJson(presenter.accountRes), "exit_my_info");
            presenter.b_3 = null;
        }
    }

    /**
     * The action bar's home button closes the screen; the item still goes on to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Keeps the shown address text in the shared holder, so the next initPage starts with it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (addressView != null) {
            String string = addressView.getText().toString();
            ConstantsHolder.helper.b = string;
        }
    }

    /**
     * Forwards permission results to the avatar picker.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        photoHelper.b(requestCode, grantResults);
    }

    /**
     * Runs after onCreate, so photoHelper exists whenever the page was built. Each picker field is
     * restored only if its key was saved, and the strings are turned back into a File or Uri.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        dataReady = savedInstanceState.getBoolean("isDataReady");
        if (photoHelper != null) {
            if (savedInstanceState.containsKey("currentPhotoPath")) {
                photoHelper.a = savedInstanceState.getString("currentPhotoPath");
            }
            if (savedInstanceState.containsKey("outFile")) {
                photoHelper.d = new File(savedInstanceState.getString("outFile"));
            }
            if (savedInstanceState.containsKey("photoUri")) {
                photoHelper.b_3 = Uri.parse(savedInstanceState.getString("photoUri"));
            }
            if (savedInstanceState.containsKey("cropOutputUri")) {
                photoHelper.c = Uri.parse(savedInstanceState.getString("cropOutputUri"));
            }
        }
    }

    /**
     * Mirrors onRestoreInstanceState: the path string is always written, while the file and the
     * two Uris are written as strings only when set.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isDataReady", dataReady);
        if (photoHelper != null) {
            outState.putString("currentPhotoPath", (String) photoHelper.a);
            if (photoHelper.d != null) {
                outState.putString("outFile", ((File) photoHelper.d).getAbsolutePath());
            }
            if (photoHelper.b_3 != null) {
                outState.putString("photoUri", ((Uri) photoHelper.b_3).toString());
            }
            if (photoHelper.c != null) {
                outState.putString("cropOutputUri", ((Uri) photoHelper.c).toString());
            }
        }
    }

    /**
     * Picks the first address whose defaultFlag is set. With none flagged, the row shows the
     * address-count string; for example, three addresses give the count 3. A default without a
     * label shows the plain "default set" text. A labelled default shows the default prefix, a
     * colon and the label. Null or empty lists show "not filled in".
     */
    public final void showDefaultAddress(ArrayList<AddressesListRes.Address> items) {
        if (items != null && items.size() > 0) {
            int defaultIdx = -1;
            AddressesListRes.Address address;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).defaultFlag) {
                    defaultIdx = i;
                    break;
                }
            }
            // This branch looks the row view up again, while the empty-list branch uses the
            // addressView field set in initPage.
            TextView addressView = findViewById(R.id.address);

            address = defaultIdx != -1 ? items.get(defaultIdx) : null;
            if (address == null) {
                addressView.setText(getFormattedString(R.string.xn_address_num, items.size()));
            } else {
                if (TextUtils.isEmpty(address.label)) {
                    addressView.setText(getString(R.string.xn_address_default_set));
                } else {
                    addressView.setText(getString(R.string.xn_address_default) + ":" + address.label);
                }
            }
        } else {
            addressView.setText(getString(R.string.xn_not_filled_in));
        }
    }

    /**
     * Deletes the picker's output file d only when it exists as a regular file; any exception is
     * printed and not rethrown.
     */
    public final void deleteTempPhoto() {
        if (photoHelper != null) {
            try {
                File outFile = (File) photoHelper.d;
                if (outFile != null && outFile.isFile()) {
                    ((File) photoHelper.d).delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the whole page. It is called from onCreate when logged in, or after a successful
     * login. It must run before showAccount, because it creates the presenter and inflates the
     * views showAccount fills.
     */
    public final void initPage() {
        setContentView(R.layout.xn_activity_person_info);

        PersonInfoPresenter infoPresenter = new PersonInfoPresenter(6, false);
        infoPresenter.pendingValue = "";
        infoPresenter.accountApi = new AccountRequests(4);
        infoPresenter.kit = new account.api.AccountRequests(5);
        presenter = infoPresenter;
        // b_3 must be set to this before it is used to call showAccount below.
        infoPresenter.b_3 = this;
        // The network fetch is skipped when dataReady came from saved state; the locally saved
        // account below is shown either way.
        if (!dataReady) {
            infoPresenter.fetchAccountInfo(null);
        }

        //data
        AccountRes accountRes = AccountApi.instance.getAccount(this);
        // A saved account is shown at once, and its state is copied into the presenter too.
        if (accountRes != null) {
            presenter.accountRes = accountRes;
            presenter.state = accountRes.state;
            presenter.b_3.showAccount(accountRes);
        }
        presenter.queryNetworkInfo();
        getActionBar().setTitle(getString(R.string.xn_person_info));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // When the picker yields a file, its size in bytes goes to the presenter's checkFileSize.
        photoHelper = new AvatarPicker(this, file -> presenter.checkFileSize(file.length()));

        //event
        PersonInfoClickListener listener = new PersonInfoClickListener(this);
        findViewById(R.id.portrait).setOnClickListener(listener);
        findViewById(R.id.nicknameL).setOnClickListener(listener);
        findViewById(R.id.usernameL).setOnClickListener(listener);
        findViewById(R.id.fullNameL).setOnClickListener(listener);
        findViewById(R.id.genderL).setOnClickListener(listener);
        findViewById(R.id.birthdayL).setOnClickListener(listener);
        findViewById(R.id.regionL).setOnClickListener(listener);
        findViewById(R.id.addressL).setOnClickListener(listener);
        findViewById(R.id.signatureL).setOnClickListener(listener);

        // Shows the address text kept at the last pause, or "not filled in" when none was kept.
        addressView = findViewById(R.id.address);
        ConstantsHolder.Holder str = ConstantsHolder.helper;
        addressView.setText(TextUtils.isEmpty(str.b) ? getString(R.string.xn_not_filled_in) :str.b);

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.s();
        AnalyticsTracker.getInstance(this).logEvent("info_fill_status", JsonUtils.toJson(presenter.accountRes), "my_info_show");

        // runs the presenter's background loading on a separate thread
        PersonInfoPresenter loadPresenter = presenter;
        PersonInfoActivity activity = loadPresenter.getActivity();
        CountryLoadCallback callback = new CountryLoadCallback(loadPresenter, loadPresenter.getActivity());
        // CountryData is built off the main thread, and the result is handed to a
        // CountryLoadCallback bound to the presenter and its activity.
        new Thread(() -> callback.postSuccess(CountryData.makeCountryData(activity))).start();
    }
}
