/*
 * Shows the signed-in member's credit-order list. onCreate builds an empty list and hands that
 * same list object to a single-column RecyclerView adapter. It then starts one asynchronous server
 * request. On success the listener appends the returned users to the shared list and tells the
 * adapter to redraw. Every callback hides the loading layout, and onDestroy cancels whatever is
 * still pending for the listener.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.CreditorderAdapter;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.CreditorderServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditorderActivity extends BaseActivity {

    private static final String TAG = CreditorderActivity.class.getSimpleName();
    private CreditorderServerRequest mCreditorderServerRequest;
    private IServerRequest.ServerRequestListener mCreditorderListener;

    private RecyclerView recyclerView;
    /**
     * Holds a reference to userList, so rows added to that list appear after notifyDataSetChanged.
     */
    private CreditorderAdapter creditorderAdapter;
    private ProgressBar progress;
    private GridLayoutManager layoutManager;
    /**
     * Created empty in onCreate and only ever appended to by the success callback. Nothing clears
     * it, so a second successful response would add its users after the first.
     */
    private List userList;


    /**
     * All three outcomes hide progressbar_layout, so the spinner never stays up whichever way the
     * request ends.
     */
    private IServerRequest.ServerRequestListener createCreditorderListener() {
        return new IServerRequest.ServerRequestListener() {
            @Override
            public void onServerRequestError(AppError error) {
                findViewById(R.id.progressbar_layout).setVisibility(View.GONE);
                ShowToastUtil.showToast(error.getUserMessage());
            }

            @Override
            public void onServerRequestSuccess(Object response) {
                findViewById(R.id.progressbar_layout).setVisibility(View.GONE);
                // A response that is null or not a MemberInfo is dropped silently, and the list
                // stays as it was.
                if (null != response && response instanceof MemberInfo) {
                    MemberInfo mMemberInfo = (MemberInfo) response;
                    userList.addAll(mMemberInfo.getUsers());
                    creditorderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onServerRequestCanceled() {
                findViewById(R.id.progressbar_layout).setVisibility(View.GONE);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditorder);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.creditorder);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progress = findViewById(R.id.progress);
        progress.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
        // Must exist before the adapter is built on the next lines, because the adapter is given
        // this exact list instance.
        userList = new ArrayList();
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        creditorderAdapter = new CreditorderAdapter(this, userList);
        // A span count of 1 makes the grid a plain one-column list.
        layoutManager = new GridLayoutManager(this, 1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(creditorderAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Started last so that the adapter and list are already set up before any callback can
        // reach them.
        executeCreditorderRequest();
    }

    private void executeCreditorderRequest() {
        // The listener is kept in a field because onDestroy needs the same instance to cancel its
        // requests.
        mCreditorderListener = createCreditorderListener();
        mCreditorderServerRequest = ServicesManager.getServerRequestBuilder().bulidCreditorderServerRequest(mCreditorderListener);
        mCreditorderServerRequest.asyncExecute();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard is there because the listener is only created once executeCreditorderRequest
        // has run.
        if (mCreditorderListener != null)
            ServerRequest.cancelRequestsForListener(mCreditorderListener);
    }

}
