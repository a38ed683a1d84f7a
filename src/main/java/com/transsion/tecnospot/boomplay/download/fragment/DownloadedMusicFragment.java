/*
 * Shows tracks whose stored download state is 3 and lets the user play or delete them. initView
 * reads every LitePal row, filters the rows into dataList and binds that list to a MusicAdapter.
 * Item action 0 hands the whole list to the shared MusicPlayer and opens the player screen. Any
 * other action asks for confirmation and then deletes. Deleting updates the row, the list and the
 * shared state map, and shows a loading dialog that MusicHandler dismisses one second later. Each
 * DownloadCompleteEvent reruns initView.
 */
package com.transsion.tecnospot.boomplay.download.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.transsion.tecnospot.utils.FileUtils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.bean.BoomPlayListBean;
import com.transsion.tecnospot.boomplay.MusicPlayerActivity;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ListStateUtils;
import com.transsion.tecnospot.utils.LoadingDialogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import events.DownloadCompleteEvent;

import adapters.MusicAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import dialog.MessageDialog;

import base.BaseFragment;

import logging.LogUtils;

import ui.DownloadManagerHolder;
import ui.MusicPlayer;

import common.ToastUtils;

public class DownloadedMusicFragment extends BaseFragment {

    /**
     * Filled by DownloadedMusicFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recycler_view) RecyclerView              recycler_view;
    @BindView(R.id.contentLayout) ContentLayout             contentLayout;
    public    MusicAdapter              adapter;
    public    TECNOBaseActivity         activity;
    public    MusicHandler              handler;
    public    OnItemSelectedListener    listener;
    /**
     * The field is final, so initView clears and refills it, and deleteMusic removes entries from
     * it by position.
     */
    public final ArrayList<BoomPlayListBean> dataList = new ArrayList<>();

    public DownloadedMusicFragment() { }


    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        // filterDownloaded only adds, so without this clear a row that is no longer in state 3
        // would stay from the previous run.
        this.dataList.clear();
        this.activity = (TECNOBaseActivity) this.getActivity();
        this.handler = new MusicHandler(this.activity);
        List<BoomPlayListBean> list = LitePal.findAll(BoomPlayListBean.class);
        this.filterDownloaded((ArrayList<BoomPlayListBean>) list);
        this.adapter = new MusicAdapter(this.getActivity(), this.dataList);
        this.adapter.setOnItemActionListener(new MusicAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int action, int position) {
                // Action 0 plays and any other value deletes after confirmation. Positions at or
                // past the end of dataList are ignored.
                if (position < dataList.size()) {
                    final BoomPlayListBean bean = dataList.get(position);
                    if (action != 0) {
                        (new MessageDialog(getContext())).setTitle("")
                                .setMessage(getResources().getString(R.string.delete_file_notice))
                                .setPositiveButton(getResources().getString(R.string.confirm), () -> {
                                    // Inside the lambda, this is the anonymous listener, so the
                                    // call reaches its private deleteMusic.
                                    this.deleteMusic(bean, position);
                                })
                                .setNegativeButton(getResources().getString(R.string.search_cancel), null)
                                .setNegativeButtonColor(Color.parseColor("#ADADAD")).show();
                    } else {
                        // A playing track is released first. Then the position, the flags and the
                        // full dataList are loaded into the shared player before the player
                        // activity starts.
                        MusicPlayer controller = MusicPlayer.INSTANCE;
                        if (controller.isPlaying()) {
                            controller.release();
                        }

                        controller.setCurrentPosition(position);
                        controller.setShowControl(false);
                        controller.setFromList(true);
                        controller.reset();
                        controller.addMusics(dataList);
                        Intent intent = new Intent(getContext(), MusicPlayerActivity.class);
                        intent.putExtra("keyMusicFromList", true);
                        intent.putExtra("musicControlSHow", false);
                        startActivity(intent);
                        if (listener != null) {
                            listener.onItemSelected(position);
                        }

                    }
                }
            }

            // Does nothing but show a toast while NetworkConfig reports no connection. Otherwise
            // it deletes the mp3 and its temp file and continues even if either delete returns
            // false. The row is saved with state 4 and zero progress, so later filterDownloaded
            // calls drop it.
            private void deleteMusic(BoomPlayListBean bean, int position) {
                if (!NetworkConfig.isNetConnected) {
                    ToastUtils.show(getContext(), getContext().getString(R.string.net_error));
                } else {

                    boolean isTrue;
                    boolean isTrue2;
                    String filePath = bean.getDownloadUrl();
                    File file = new File(filePath);
                    isTrue = file.delete();
                    File file1 = new File(FileUtils.getTempPath(filePath));
                    isTrue2 = file1.delete();
                    LogUtils.log("===isTrue==" + isTrue + "===isTrue2===" + isTrue2);
                    bean.setDownLoadState(4);
                    bean.setSoFarBytes(0);
                    bean.save();
                    if (dataList.size() > position) {
                        dataList.remove(position);
                    }

                    adapter.notifyDataSetChanged();
                    // The shared map is keyed by musicId as text. The entry is set to an empty
                    // string.
                    DownloadManagerHolder.INSTANCE.getStateMap().put(String.valueOf(bean.getMusicId()), "");
                    // MusicHandler dismisses this dialog when message 0 arrives 1000 ms later.
                    LoadingDialogUtils.show(activity);
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1000L);
                    }

                }
            }
        });
        // Orientation 1 is vertical, and the layout is not reversed.
        this.recycler_view.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        this.recycler_view.setAdapter(this.adapter);
        ListStateUtils.showState(this.dataList, this.contentLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloads;
    }

    @Override
    public void initData() {

    }

    //筛选已经下载完成的音乐
    public final void filterDownloaded(ArrayList<BoomPlayListBean> list) {
        // Adds beans that are in state 3 and have a non-empty path. Because equals compares
        // musicId, a track already in dataList is skipped, so several rows of one track appear
        // once.
        for (BoomPlayListBean bean : list) {
            LogUtils.log("=bean ==LoadState=" + bean.getDownLoadState());
            if (bean.getDownLoadState() == 3 && !TextUtils.isEmpty(bean.getDownloadUrl()) && !this.dataList.contains(bean)) {
                this.dataList.add(bean);
            }
        }

    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MusicPlayer controller = MusicPlayer.INSTANCE;
        // Removes the progress listener stored under this class's name string, if there is one.
        controller.progressListeners().remove(DownloadedMusicFragment.class.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(DownloadCompleteEvent event) {
        LogUtils.log("===接收到下载完的音乐=" + event.getMusicId());
        // Rebuilds everything, including a new adapter and a new handler.
        initView();
    }

    public class MusicHandler extends Handler {

        public WeakReference<TECNOBaseActivity> activityRef;

        public MusicHandler(TECNOBaseActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0, sent by deleteMusic, is handled. The dialog is dismissed before the
            // isAdded check, so it closes even when the fragment is no longer added.
            if (this.activityRef != null && msg.what == 0) {
                LoadingDialogUtils.dismiss();
                if (!DownloadedMusicFragment.this.isAdded()) {
                    return;
                }
                ListStateUtils.showState(DownloadedMusicFragment.this.dataList, DownloadedMusicFragment.this.contentLayout);
                ToastUtils.show(DownloadedMusicFragment.this.getContext(), DownloadedMusicFragment.this.getString(R.string.success_notice));
            }

        }
    }


    /**
     * Receives the played item's position right after the player activity is started.
     */
    public interface OnItemSelectedListener {

        void onItemSelected(int position);
    }
}
