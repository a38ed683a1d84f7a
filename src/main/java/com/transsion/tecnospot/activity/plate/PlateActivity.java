/*
 * Shows a two-pane forum picker built from one network request that returns a flat list of forums.
 * Forums whose fup is "0" become the left column, and each of them gets the forums whose fup
 * equals its fid as its own child list. Tapping a left row marks it selected and puts its child
 * list in the right column. Tapping a right row stores that forum's fid and name in static fields,
 * clears SelectCategoryActivity's static type choice, and opens that activity. initListeners uses
 * the lists and adapters that initViews creates, so initViews must run first.
 */
package com.transsion.tecnospot.activity.plate;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.home.SelectCategoryActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.plate.Forums;

import app.forum.base.adapter.ForumLeftAdapter;
import app.forum.base.adapter.ForumRightAdapter;

import module.core.forum.config.ApiConfig;
import network.HttpClient;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

import json.JsonUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlateActivity extends TECNOBaseActivity {

    /**
     * These are static so the next activity can read the chosen forum. Only a right-pane tap sets
     * them, and they keep their values after this activity finishes.
     */
    public  static  String selectedFid="";
    public  static  String selectedForumName="";





    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    private ForumLeftAdapter leftAdapter;
    private ForumRightAdapter rightAdapter;
    /**
     * Backs leftAdapter and is filled only in the success callback, with top-level forums that
     * each carry their child list.
     */
    private List<Forums> leftForums;
    /**
     * Backs rightAdapter and holds copied references from the selected left forum's child list, so
     * clearing it leaves that child list intact.
     */
    private List<Forums> rightForums;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.tab_forums);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forums;
    }


    @Override
    protected void initViews() {
        leftForums = new ArrayList<>();
        leftAdapter = new ForumLeftAdapter(this, R.layout.item_forums_left, leftForums);
        rvLeft.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvLeft.setAdapter(leftAdapter);


        rightForums = new ArrayList<>();
        rightAdapter = new ForumRightAdapter(this, R.layout.item_forums_right, rightForums);
        rightAdapter.setShowHeader(true);
        rvRight.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvRight.setAdapter(rightAdapter);

        // The request starts only after both adapters exist, because its callback fills their
        // lists and notifies them.
        loadForumPlates();
    }

    @Override
    protected void initListeners() {

        leftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

                // Every flag is reset first, so exactly one left row ends up marked.
                for(Forums forums:leftForums){
                        forums.setSelected(false);

                }
                leftForums.get(position).setSelected(true);
                // The contents are replaced rather than the list object, because rightAdapter
                // holds this same list instance.
                rightForums.clear();

                rightForums.addAll(leftForums.get(position).getmListRight());
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                rightAdapter.setHeaderTitle(leftForums.get(position).getName());

                // Returns the right pane to the top; otherwise the new list would appear at the
                // previous scroll offset.
                rvRight.scrollToPosition(0);
            }
        });
        rightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

                selectedFid = rightForums.get(position).getFid();
                selectedForumName = rightForums.get(position).getName();

                // Clears any category picked for an earlier forum, so it does not carry over to
                // this one.
                SelectCategoryActivity.selectedTypeId = "";
                SelectCategoryActivity.selectedTypeName = "";


                Intent intent = new Intent(PlateActivity.this, SelectCategoryActivity.class);
                // Passes on the vote flag this activity received, or false when the flag was
                // absent.
                intent.putExtra("vote",getIntent().getBooleanExtra("vote",false));
                startActivity(intent);
            }
        });
    }

    private void loadForumPlates() {
        showLoading(getResources().getString(R.string.loading));
        HashMap<String, String> maps = new HashMap<>();
        maps.put("mod", "forumPlate");
        maps.put("op", "getPlateList");
        maps.put("fid","2");
        new HttpClient().request(ApiConfig.API_URL, maps, new HttpClient.ResponseCallback() {

            @Override
            public void onFailure(String message) {
                // The loading indicator is hidden on both the failure and success paths before
                // anything else runs.
                hideLoading();
                ToastUtils.showError(PlateActivity.this, message);
            }
            @Override
            public void onSuccess(String result) {
                hideLoading();

                BaseBean baseBean = JsonUtils.fromJson(result, BaseBean.class);
                // A retcode of 0 builds both panes, 40001 shows the no-data message, and any other
                // code shows the server's retmsg.
                if (baseBean.getRetcode() == 0) {
                    List<Forums> datas = JsonUtils.toList(baseBean.getData(), Forums.class);
                    // Top-level forums have fup "0"
                    for (Forums forums : datas) {
                        if (forums.getFup().equals("0")) {
                            leftForums.add(forums);
                        }
                    }


                    // Attach to each top-level forum the forums whose parent it is
                    for(int i=0;i<leftForums.size();i++) {
                        // For example, take A (fid 10, fup 0), B (fid 11, fup 10) and C (fid 12,
                        // fup 10). A goes into leftForums, and this loop gives A the child list
                        // [B, C]. Each left forum scans the whole response once.
                        List<Forums> arrayList = new ArrayList<>();
                        for (int j=0;j<datas.size();j++){
                            if(datas.get(j).getFup().equals(leftForums.get(i).getFid())){
                                arrayList.add(datas.get(j));
                            }
                        }
                        leftForums.get(i).setmListRight(arrayList);
                    }

                    // Preselects the first top-level forum and shows its children. When there are
                    // no top-level forums, both panes stay empty.
                    rightForums.clear();
                    if(leftForums.size()!=0){
                        rightForums.addAll(leftForums.get(0).getmListRight());
                        leftForums.get(0).setSelected(true);
                    }

                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();


                } else if (40001 == baseBean.getRetcode()) {
                    ToastUtils.showMessage(PlateActivity.this, getResources().getString(R.string.no_data));
                } else {
                    ToastUtils.showMessage(PlateActivity.this, baseBean.getRetmsg());
                }
            }
        });

    }

}
