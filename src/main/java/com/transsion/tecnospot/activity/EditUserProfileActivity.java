/*
 * Edits the member profile that the calling screen passed in as a serialized MemberResponse. The
 * adapter shows the editable fields and later returns the edited values in a map keyed by
 * position. On submit those values go to one asynchronous update request while a modal progress
 * dialog is showing. On success a static flag is set, a toast appears and the screen closes. On
 * error or cancel the dialog is dismissed and the screen stays open.
 */
package com.transsion.tecnospot.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.EditProfileAdapter;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditUserProfileActivity extends BaseActivity {
    private static final String TAG = EditUserProfileActivity.class.getSimpleName();
    private MemberResponse mMemberResponse;

    private RecyclerView mEditRecyclerView;
    private EditProfileAdapter editProfileAdapter;
    private LinearLayoutManager layoutManager;
    private List<String> userInfoList;
    private ImageButton mBackBtn;
    private Button mSubmit;
    private InputMethodManager inputMethodManager;

    /**
     * Each callback hides the modal dialog that onClickSubmit showed before it sent the request.
     */
    private IServerRequest.ServerRequestListener createUpdateProfileServerRequestListener() {
        return new IServerRequest.ServerRequestListener<Boolean>() {
            @Override
            public void onServerRequestCanceled() {
                hideModalProgressDialog();
            }

            @Override
            public void onServerRequestError(AppError error) {
                hideModalProgressDialog();
                ShowToastUtil.showToast(error.getUserMessage());
            }

            @Override
            public void onServerRequestSuccess(Boolean response) {
                // A static flag that stays true after this activity finishes, so other code can
                // see that an update succeeded.
                Constance.UPDATE_PROFILE_SUCCESS = true;
                ShowToastUtil.showToast(R.string.update_Profile_success);
                hideModalProgressDialog();
                finish();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_profile);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must run before initData, because initData calls editProfileAdapter, which initView
        // creates.
        initView();
        initData();
    }

    private void initData() {
        // Reads the "memberResponse" extra. The caller has to put a MemberResponse under exactly
        // this key.
        mMemberResponse = (MemberResponse) getIntent().getSerializableExtra("memberResponse");
        editProfileAdapter.onDataChange(mMemberResponse);
    }

    private void initView() {
        userInfoList = new ArrayList<>();
        ((TextView) findViewById(R.id.title_text)).setText(R.string.profile_edit_profile_title);
        mEditRecyclerView = findViewById(R.id.edit_recyclerview);
        mEditRecyclerView.setHasFixedSize(true);

        editProfileAdapter = new EditProfileAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        mEditRecyclerView.setLayoutManager(layoutManager);
        mEditRecyclerView.setAdapter(editProfileAdapter);
        mEditRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mSubmit = findViewById(R.id.tv_submit);//提交
        mSubmit.setVisibility(View.VISIBLE);
        mBackBtn = findViewById(R.id.back_button);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs from the layout's click binding on the submit view. It first hides the soft keyboard
     * for the clicked view's window.
     */
    public void onClickSubmit(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Keys 0 to 7 are passed in order as the request arguments. Only key 0 goes through
        // StringUtils.decodeBirthday first. The request also receives two fixed empty strings: one
        // between keys 6 and 7, and one after key 7. A key that is missing from the map becomes
        // null in its position.
        HashMap<Integer, String> updateValue = editProfileAdapter.getUpdateValue();
        showModalProgressDialog();
        ServicesManager.getServerRequestBuilder().buildUpdateProfileServerRequest(StringUtils.decodeBirthday(updateValue.get(0)),
                updateValue.get(1), updateValue.get(2), updateValue.get(3), updateValue.get(4), updateValue.get(5), updateValue.get(6),
                "", updateValue.get(7), "", createUpdateProfileServerRequestListener()).asyncExecute();
    }

}
