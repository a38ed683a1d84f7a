/*
 * Lists music albums in a header and the chosen album's tracks below it, with a mini player bar.
 * initView fetches the albums through BPCore and marks selectedAlbum. loadMusicList then fetches
 * that album's tracks by item id and refills musicList, which the adapter shares. Tapping a track
 * hands the whole list and position to MusicPlayer and opens the player screen, while the header
 * can switch album or open the download screen. EventBus events, registered in onCreate and
 * unregistered in onDestroy, keep isPlaying and the control bar in step with playback.
 */
package com.transsion.tecnospot.boomplay.fragment;

import com.transsion.tecnospot.utils.NetworkConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import events.DownloadCompleteEvent;
import events.PlaybackControlEvent;
import events.PlaybackStateEvent;
import events.PlayProgressEvent;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarinex.base.request.BPDataCallback;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BoomPlayAlbumBean;
import com.transsion.tecnospot.bean.BoomPlayListBean;
import com.transsion.tecnospot.boomplay.MusicPlayerActivity;
import com.transsion.tecnospot.boomplay.download.DownLoadMusicActivity;
import com.transsion.tecnospot.boomplay.fragment.view.BoomPlayHeaderView;
import com.transsion.tecnospot.boomplay.fragment.view.MusicControlView;
import com.transsnet.boomplaycore.BPCore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import base.BaseFragment;

import logging.LogUtils;

import adapters.BoomPlayAdapter;

import json.JsonUtils;
import common.ToastUtils;

import ui.MusicPlayer;

public class BoomPlayFragment extends BaseFragment {

    /**
     * BoomPlayFragment_ViewBinding assigns these package-private fields directly.
     */
    @BindView(R.id.rc_boomplay)
    RecyclerView rc_boomplay;

    @BindView(R.id.ll_music_control)
    MusicControlView ll_music_control;
    /**
     * Built over musicList itself, which loadMusicList clears and refills rather than replacing.
     */
    public BoomPlayAdapter adapter;
    public ArrayList<BoomPlayListBean> musicList = new ArrayList<>();
    public BoomPlayHeaderView headerView;
    /**
     * Index into albumList; loadMusicList does nothing while it is out of range, including before
     * the albums have arrived.
     */
    public int selectedAlbum = 0;
    public List<BoomPlayAlbumBean> albumList = new ArrayList<>();
    /**
     * Cached from playback events and passed to the adapter, the player screen and the download
     * screen.
     */
    public boolean isPlaying;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_boomplay_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Read before the view exists, so the header and the first track list start on the album
        // the player is using.
        isPlaying = MusicPlayer.INSTANCE.isPlaying();
        selectedAlbum = MusicPlayer.INSTANCE.getAlbumIndex();
    }

    public int getSelectedAlbum() {
        return this.selectedAlbum;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void initData() {
        // Only checks the network; the albums are loaded from initView.
        if (!NetworkConfig.isConnected()) {
            ToastUtils.show(getActivity(), getActivity().getString(R.string.net_error));
            return;
        }


    }

    @Override
    public void initView() {
        // Keyed by class name, so a newer instance of this fragment replaces the older entry;
        // onDestroy removes it. The null check covers an unbound view.
        MusicPlayer.INSTANCE.progressListeners().put(BoomPlayFragment.class.toString(), new MusicPlayer.PlayProgressListener() {
            @Override
            public void onProgress(long cur, long max) {
                if (ll_music_control != null) {
                    ll_music_control.updateProgress(cur, max);
                }
            }
        });

        adapter = new BoomPlayAdapter(R.layout.item_boomplay_list, musicList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isDownloaded = false;
                // The bean comes from this screen's track list at the tapped position.
                BoomPlayListBean currentBean = musicList.get(position);
                // A track counts as downloaded when its stored row has bytes and state 3; only
                // such tracks can be played offline. A "like" pattern without wildcards matches
                // the id exactly.
                if (currentBean != null && currentBean.getMusicId() != 0) {
                    List<BoomPlayListBean> barBeanList = LitePal.where("musicId like ?", String.valueOf(currentBean.getMusicId())).
                            find(BoomPlayListBean.class);
                    if (barBeanList.size() > 0) {
                        BoomPlayListBean barBean = barBeanList.get(0);
                        if (barBean.getSoFarBytes() > 0 && barBean.getDownLoadState() == 3) {
                            isDownloaded = true;
                        }
                    }
                }
                if (!NetworkConfig.isConnected() && !isDownloaded) {
                    ToastUtils.show(getActivity(), getActivity().getString(R.string.net_error));
                    return;
                }
                MusicPlayer instance = MusicPlayer.INSTANCE;
                if (instance.isPlaying()) {
                    instance.release();
                }
                instance.setCurrentPosition(position);
                instance.setFromList(true);
                instance.reset();
                // The player gets the whole current list, so next and previous follow this album's
                // order.
                instance.addMusics(musicList);
                Intent intent = new Intent(getContext(), MusicPlayerActivity.class);
                intent.putExtra("keyMusicFromList", true);
                intent.putExtra("musicControlSHow", isPlaying);
                startActivity(intent);
            }
        });
        rc_boomplay.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rc_boomplay.setAdapter(adapter);
        headerView = new BoomPlayHeaderView(getContext());
        headerView.setDownClickListener(new BoomPlayHeaderView.DownloadClickListener() {
            @Override
            public void onDownloadClick() {
                Intent intent = new Intent(getContext(), DownLoadMusicActivity.class);
                intent.putExtra("isShow", isPlaying);
                getContext().startActivity(intent);
            }
        });
        headerView.setItemClickListener(new BoomPlayHeaderView.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedAlbum = position;
                loadMusicList();
            }
        });
        adapter.addHeaderView(headerView);
        // staticAddr is read from the top level of the response and copied onto each album. A
        // JSONException leaves the albums unchanged, and the error callbacks only log.
        BPCore.getGroupItemList(new BPDataCallback() {
            @Override
            public void onDataSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String data = jsonObject.getJSONArray("data").toString();
                        List<BoomPlayAlbumBean> bean = JsonUtils.parseList(data, BoomPlayAlbumBean.class);
                        for (int i = 0; i < bean.size(); i++) {
                            // The album at selectedAlbum, which onCreate took from the player, is
                            // marked selected in the header. The track list loaded next uses it too.
                            bean.get(i).setSelect(i == selectedAlbum);
                            bean.get(i).setStaticAddr(jsonObject.getString("staticAddr"));
                        }
                        albumList = bean;
                        // Set before setData so the header draws the selected album on its first
                        // render.
                        headerView.selectedPosition = selectedAlbum;
                        headerView.setData(bean);
                        loadMusicList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onDataError(int code, String message) {
                LogUtils.log("onDataError:" + message);
            }

            @Override
            public void onNetError(Throwable e) {
                LogUtils.log("onNetError:");
            }
        });

        ll_music_control.refreshVisibility();
    }

    /**
     * Fetches the albums again, keeping the current selection.
     */
    public void reloadAlbums() {
        loadAlbums(selectedAlbum);
    }

    /**
     * Unlike initView, the selection goes through setDataAndSelect instead of per-album flags, and
     * errors are ignored without logging.
     */
    public void loadAlbums(int selected) {
        this.selectedAlbum = selected;
        BPCore.getGroupItemList(new BPDataCallback() {
            @Override
            public void onDataSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String data = jsonObject.getJSONArray("data").toString();
                        List<BoomPlayAlbumBean> bean = JsonUtils.parseList(data, BoomPlayAlbumBean.class);
                        for (int i = 0; i < bean.size(); i++) {
                            bean.get(i).setStaticAddr(jsonObject.getString("staticAddr"));
                        }
                        albumList = bean;
                        headerView.setDataAndSelect(bean, selected);
                        loadMusicList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDataError(int code, String message) {
            }

            @Override
            public void onNetError(Throwable e) {
            }
        });

    }

    public final void loadMusicList() {
        if (selectedAlbum >= albumList.size()) return;
        // Captured in a final local so the callback can stamp every track with the album it came
        // from.
        long itemId = albumList.get(selectedAlbum).getItemId();
        BPCore.getGroupItemMusics(String.valueOf(itemId), new BPDataCallback() {
            @Override
            public void onDataSuccess(String response) {
                // A JSONException, for example from an empty response, is printed and leaves the
                // current list and adapter as they were.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getJSONArray("data").toString();
                    List<BoomPlayListBean> bean = JsonUtils.parseList(data, BoomPlayListBean.class);
                    for (int i = 0; i < bean.size(); i++) {
                        bean.get(i).setStaticAddr(jsonObject.getString("staticAddr"));
                        bean.get(i).setItemId(itemId);
                    }
                    musicList.clear();
                    musicList.addAll(bean);
                    adapter.setList(musicList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Throwable e) {
                e.toString();
            }

            @Override
            public void onDataError(int code, String message) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (ll_music_control != null) {
            ll_music_control.updatePlayIcon();
        }
        // Pushes the cached play state to the adapter and redraws every row.
        if (adapter != null) {
            adapter.setPlaying(isPlaying);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same key that initView registered, so the player stops calling into this
        // destroyed fragment.
        MusicPlayer.INSTANCE.progressListeners().remove(BoomPlayFragment.class.toString());
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(DownloadCompleteEvent event) {
        // Redraws every row so the finished track's download mark updates.
        LogUtils.log("===接收到下载完的音乐=" + event.getMusicId());
        if (adapter != null) {
            adapter.notifyDataSetChanged();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PlayProgressEvent event) {
        isPlaying = event.isPlaying();
        if (ll_music_control != null) {
            ll_music_control.showPlayInfo(event.isShow(), event.isPlaying());

            ll_music_control.updateProgress(event.getPosition(), event.getDuration());
        }
        // While playing, the service is asked to sync its state after each progress event.
        if (isPlaying) {
            MusicPlayer.INSTANCE.getService().syncPlayState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PlaybackStateEvent event) {
        if (ll_music_control == null) {
            return;
        }
        // A stop event hides the control bar; any other state shows the pause icon.
        if (event.isStop()) {
            ll_music_control.hideView();
        } else {
            ll_music_control.showPauseIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PlaybackControlEvent event) {
        // Any control event is treated as playback having started.
        isPlaying = true;
        if (ll_music_control != null) {
            ll_music_control.showPlayInfo(true, true);
        }
    }


}
