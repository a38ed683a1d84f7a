/*
 * Lists tracks whose downloads are unfinished and keeps one DownloadingView per track. initView
 * reads all LitePal rows and keeps those that isIncomplete accepts. For each one it adds a view to
 * ll_root, keys that view by musicId in viewMap, and asks the shared download manager to start the
 * track. Network loss and retry are passed on to every mapped view, and EventBus events re-query
 * the rows to toggle the empty placeholder.
 */
package com.transsion.tecnospot.boomplay.download.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import events.DownloadCompleteEvent;
import events.MusicDeletedEvent;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BoomPlayListBean;
import com.transsion.tecnospot.boomplay.download.view.DownloadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import base.BaseFragment;

import logging.LogUtils;

import ui.DownloadManagerHolder;

public class DownloadingMusicFragment extends BaseFragment {


    @BindView(R.id.ll_root) LinearLayout                ll_root;
    @BindView(R.id.rl_empty) RelativeLayout              rl_empty;
    public    ArrayList<BoomPlayListBean> downloadingList = new ArrayList<>();
    /**
     * Holds the views added by initView. onDestroyView, onNetDisconnected and retryDownloads each
     * walk it.
     */
    public    Map<Long, DownloadingView> viewMap                = new HashMap<>();

    public DownloadingMusicFragment() { }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        this.downloadingList.clear();

        List<BoomPlayListBean> listAll = LitePal.findAll(BoomPlayListBean.class);
        this.downloadingList = this.filterIncomplete((ArrayList) listAll);
        for (BoomPlayListBean bean : downloadingList) {
            DownloadingView view = new DownloadingView(getContext());
            // A second bean with the same musicId would replace this entry, but filterIncomplete
            // has already dropped such duplicates.
            viewMap.put(bean.getMusicId(), view);
            ll_root.addView(view);
            view.setData(bean.getMusicId());
            DownloadManagerHolder.INSTANCE.getManager().downloadMusic(bean.getMusicId());
        }
        // The empty placeholder and the list are shown one at a time.
        this.rl_empty.setVisibility(this.downloadingList.size() > 0 ? View.GONE : View.VISIBLE);
        this.ll_root.setVisibility(this.downloadingList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    // 返回未完成下载的或者等待下载的音乐列表
    public final ArrayList<BoomPlayListBean> filterIncomplete(ArrayList<BoomPlayListBean> list) {
        ArrayList<BoomPlayListBean> downloadingList = new ArrayList<>();
        for (BoomPlayListBean bean : list) {
            if (this.isIncomplete(bean) && !downloadingList.contains(bean)) {
                downloadingList.add(bean);
            }
        }
        return downloadingList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(DownloadCompleteEvent event) {
        // Re-filters the rows only to decide the placeholder. Views already in ll_root and viewMap
        // are left as they are.
        ArrayList<BoomPlayListBean> listAll = (ArrayList<BoomPlayListBean>) LitePal.findAll(BoomPlayListBean.class);
        this.downloadingList = this.filterIncomplete(listAll);
        this.rl_empty.setVisibility(downloadingList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Calls releaseHandler on every view created in initView.
        for (Map.Entry<Long, DownloadingView> entry : viewMap.entrySet()) {
            entry.getValue().releaseHandler();
        }
    }

    public void onNetDisconnected() {
        LogUtils.log("DownloadingMusicFragment disConnectedNet");
        for (Map.Entry<Long, DownloadingView> entry : viewMap.entrySet()) {
            entry.getValue().showPausedState();
        }
    }

    /**
     * Calls restartDownload on each view in viewMap, whatever the current state of its row.
     */
    public void retryDownloads() {
        LogUtils.log("DownloadingMusicFragment reDownload");
        ArrayList<BoomPlayListBean> listAll = (ArrayList<BoomPlayListBean>) LitePal.findAll(BoomPlayListBean.class);
        for (Map.Entry<Long, DownloadingView> entry : viewMap.entrySet()) {
            entry.getValue().restartDownload();
        }
    }

    /**
     * Only state 0 qualifies. For such a bean, totalBytes 0 gives true, 500 of 1000 gives true,
     * and 1000 of 1000 gives false.
     */
    private boolean isIncomplete(BoomPlayListBean bean) {
        LogUtils.log("DownloadingMusicFragment===bean totalBytes=" + bean.getTotalBytes());
        if (bean.getDownLoadState() != 0) {
            return false;
        }
        if (TextUtils.isEmpty(bean.getDownloadUrl())) {
            return true;
        }
        return bean.getTotalBytes() <= 0 || bean.getSoFarBytes() < bean.getTotalBytes();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MusicDeletedEvent event) {
        // Hides the list and shows the placeholder when no unfinished track remains. It never
        // shows the list again.
        ArrayList<BoomPlayListBean> data = (ArrayList<BoomPlayListBean>) LitePal.findAll(BoomPlayListBean.class);
        ArrayList<BoomPlayListBean> downloadingList = this.filterIncomplete(data);
        if (downloadingList.size() == 0) {
            this.ll_root.setVisibility(View.GONE);
            this.rl_empty.setVisibility(View.VISIBLE);
        }

    }

}
