/*
 * Shows one track that is still downloading as a row with its title, a progress bar and a size
 * readout, and lets the user pause, resume or delete the download. setData finds the track through
 * DownloadManagerHolder when the view holds none yet and picks the active or paused look. It then
 * reads the byte counts either from the holder's progress map or from the bean and passes them to
 * refreshProgress. refreshProgress redraws and posts message 0 to ProgressHandler a second later,
 * which reads progress again and calls back, so polling repeats until the percentage reaches 100.
 * setData, refreshProgress and the handler do nothing while another activity's local class name is
 * on top. The music bean and the isDownloading flag are shared by the click handlers, the polling
 * loop and showPausedState.
 */
package com.transsion.tecnospot.boomplay.download.view;

import com.transsion.tecnospot.utils.NetworkConfig;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import events.MusicDeletedEvent;

import com.transsion.tecnospot.utils.FileUtils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BoomPlayListBean;

import java.io.File;

import org.litepal.LitePal;

import ui.DownloadManagerHolder;

import com.transsion.tecnospot.utils.ActivityUtils;
import utils.FormatUtils;
import common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import dialog.MessageDialog;

/**
 * 下载中的布局
 */
public class DownloadingView extends LinearLayout {
    public TextView priceView;
    public TextView nameView;
    public TextView statusView;
    public ImageView deleteButton;
    public ProgressBar progressBar;
    /**
     * setData replaces this bean only while it is null or its id is 0, so a view keeps the first
     * track it was bound to.
     */
    public BoomPlayListBean music = new BoomPlayListBean();
    /**
     * The last percentage drawn; refreshProgress redraws only when the new percentage differs from
     * it or is 0.
     */
    public int lastProgress;
    public ConstraintLayout rootLayout;
    /**
     * True while the row is in its active look; the row click, showPausedState and restartDownload
     * flip it, and setData resets it to true on every call.
     */
    public boolean isDownloading = true;
    /**
     * The polling handler. It is nulled by releaseHandler or on reaching 100%, and every send is
     * guarded by a null check, so after that nothing more is posted.
     */
    public ProgressHandler handler;

    public DownloadingView(Context context) {
        this(context, null);
    }

    public DownloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * init, run only from the constructor, is the single place a handler is created, so once this
     * runs the view never polls again.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public final void init(Context context) {
        // Created before the click listeners so the row click can post message 1 through it.
        handler = new ProgressHandler();
        View view = LayoutInflater.from(context).inflate(R.layout.item_downloading, this, true);
        priceView = view.findViewById(R.id.item_price);
        nameView = view.findViewById(R.id.item_name);
        statusView = view.findViewById(R.id.item_status);
        deleteButton = view.findViewById(R.id.item_delete);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // On confirm, the running task is paused if the holder has a task id for this
                // track, the progress entry is blanked, the partial and temp files and the
                // database rows are removed, MusicDeletedEvent is posted and the row is hidden.
                new MessageDialog(getContext()).setTitle("").setMessage(getResources().
                        getString(R.string.delete_file_notice)).setPositiveButton(getResources().
                        getString(R.string.confirm), () -> {
                    if (!TextUtils.isEmpty(DownloadManagerHolder.INSTANCE.getTaskIds().get(music.getMusicId()))) {
                        DownloadManagerHolder.INSTANCE.pause(Integer.parseInt(DownloadManagerHolder.INSTANCE.getTaskIds().get(music.getMusicId())));
                    }
                    // An empty string makes setData and the handler treat the entry as absent and
                    // fall back to the bean's own byte counts.
                    DownloadManagerHolder.INSTANCE.getProgressMap().put(String.valueOf(music.getMusicId()), "");

                    // The partial file sits at download dir/chunked_data_tmp1/musicId.mp3;
                    // FileUtils.getTempPath derives the companion temp path from it, and
                    // File.delete returns false instead of throwing when a file is absent.
                    String path = FileUtils.getDownloadDir() + File.separator + "chunked_data_tmp1/" + music.getMusicId() + ".mp3";

                    File file = new File(path);
                    file.delete();
                    File tempFile = new File(FileUtils.getTempPath(path));
                    tempFile.delete();
                    LitePal.deleteAll(BoomPlayListBean.class, "musicId = ?", String.valueOf(music.getMusicId()));

                    EventBus.getDefault().post(new MusicDeletedEvent());
                    ToastUtils.show(getContext(), getContext().getString(R.string.success_notice));
                    //隐藏这个item
                    setVisibility(GONE);
                }).setNegativeButton(getResources().
                        getString(R.string.search_cancel), null).setNegativeButtonColor(Color.parseColor("#ADADAD")).show();
            }
        });

        progressBar = view.findViewById(R.id.item_progress);


        rootLayout = view.findViewById(R.id.cl_root);
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles pause and resume; while offline it only shows a toast and changes
                // nothing.
                if (!NetworkConfig.isConnected()) {
                    ToastUtils.show(context, context.getString(R.string.net_error));
                    return;
                }
                String taskId = DownloadManagerHolder.INSTANCE.getTaskIds().get(music.getMusicId());
                // Pausing needs a task id; without one isDownloading stays true, yet the state is
                // still written back below.
                if (isDownloading) {
                    if (!TextUtils.isEmpty(taskId)) {
                        music.setDownLoadState(2);
                        DownloadManagerHolder.INSTANCE.pause(Integer.parseInt(taskId));
                        isDownloading = false;
                    }
                } else {
                    // Resuming starts a fresh download by musicId and does not need a task id.
                    music.setDownLoadState(0);
                    DownloadManagerHolder.INSTANCE.getManager().downloadMusic(music.getMusicId());
                    isDownloading = true;
                }
                // updateAll writes the new state into every stored row with this musicId, then
                // save persists the bean itself.
                music.updateAll("musicId = ?", String.valueOf(music.getMusicId()));
                music.save();
                // Message 1 reruns setData a second later, which restarts the polling; when paused
                // the row switches to the continue-download look instead.
                if (isDownloading) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    statusView.setText(getContext().getString(R.string.click_to_continue_download));
                    priceView.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called by refreshProgress when the network drops. It acts only when a task id exists, and it
     * posts no message, so the polling loop ends here.
     */
    public void showPausedState() {
        if (music != null) {
            String taskId = DownloadManagerHolder.INSTANCE.getTaskIds().get(music.getMusicId());
            if (!TextUtils.isEmpty(taskId)) {
                progressBar.setVisibility(View.INVISIBLE);
                statusView.setText(getContext().getString(R.string.click_to_continue_download));
                priceView.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                music.setDownLoadState(2);
                music.save();
                DownloadManagerHolder.INSTANCE.pause(Integer.parseInt(taskId));
                isDownloading = false;
            }
        }
    }

    /**
     * Same as the resume branch of the row click but with no network check.
     */
    public void restartDownload() {
        music.setDownLoadState(0);
        DownloadManagerHolder.INSTANCE.getManager().downloadMusic(music.getMusicId());
        isDownloading = true;
        music.updateAll("musicId = ?", String.valueOf(music.getMusicId()));
        music.save();
        //轮询更新进行数据
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * cur and max are byte counts.
     */
    public final void refreshProgress(int cur, int max) {
        if (!NetworkConfig.isConnected()) {
            showPausedState();
            return;
        }
        // Returning here also skips the next poll, so the loop ends while another screen is on
        // top.
        if (!TextUtils.isEmpty(ActivityUtils.getTopActivity().getLocalClassName())) {
            if (!TextUtils.equals(ActivityUtils.getTopActivity().getLocalClassName(), "boomplay.download.DownLoadMusicActivity")) {
                return;
            }
        } else {
            return;
        }
        int progress = 0;
        if (max != 0) {
            // Long arithmetic keeps cur * 100 from overflowing int: cur 30,000,000 and max
            // 40,000,000 give 3,000,000,000 / 40,000,000 = 75. A max of 0 leaves 0.
            progress = (int) (cur * 100L / max);
        }
        // A percentage of 0 always redraws, so the first call still sets the size text even though
        // lastProgress starts at 0.
        if (progress != lastProgress || progress == 0) {
            lastProgress = progress;
            progressBar.setProgress(progress);
            if (isDownloading) {
                // Shows "current/total" through FormatUtils.formatSize; the string round trip
                // turns the int into a double.
                statusView.setText(FormatUtils.formatSize(Double.parseDouble(String.valueOf(cur))) + "/"
                        + FormatUtils.formatSize(Double.parseDouble(String.valueOf(max))));
            }
        }
        // The bar is shown and the price and delete views hidden only while active and online.
        if (progressBar.getVisibility() != VISIBLE) {
            if (isDownloading && NetworkConfig.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (isDownloading && NetworkConfig.isConnected()) {
            deleteButton.setVisibility(INVISIBLE);
        }
        if (isDownloading && NetworkConfig.isConnected()) {
            priceView.setVisibility(INVISIBLE);
        }

        if (handler != null) {
            // At 100 the whole row is hidden and polling stops for good; otherwise message 0 fires
            // again in a second.
            if (progress == 100) {
                if (rootLayout != null) {
                    rootLayout.setVisibility(View.GONE);
                }
                handler.removeCallbacksAndMessages(null);
                handler = null;
            } else {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    public void setData(long musicId) {
        // Because this is set to true first, the paused branch below runs only when offline.
        isDownloading = true;
        if (!TextUtils.isEmpty(ActivityUtils.getTopActivity().getLocalClassName())) {
            if (!TextUtils.equals(ActivityUtils.getTopActivity().getLocalClassName(), "boomplay.download.DownLoadMusicActivity")) {
                return;
            }
        } else {
            return;
        }
        if (music == null || music.getMusicId() == 0) {
            music = DownloadManagerHolder.INSTANCE.findMusic(musicId);
        }
        if (music == null) {
            return;
        }
        // A finished track, whose downloaded bytes equal a positive total, hides the row and
        // starts no polling.
        if (music.getTotalBytes() > 0 && music.getSoFarBytes() == music.getTotalBytes()) {
            rootLayout.setVisibility(View.GONE);
            return;
        } else {
            nameView.setText(music.getMusicTitle());
            if (isDownloading && NetworkConfig.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.INVISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                statusView.setText(getContext().getString(R.string.click_to_continue_download));
                priceView.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            }
        }
        String downloadUrl = music.getDownloadUrl();
        if (!TextUtils.isEmpty(downloadUrl) && isDownloading) {
            // The entry has the form "total:current": "5000:1250" calls refreshProgress(1250,
            // 5000), giving 25%. A non-empty entry without a colon starts no polling, and
            // Integer.parseInt throws on a non-numeric piece.
            String coverUrlBean = DownloadManagerHolder.INSTANCE.getProgressMap().get(String.valueOf(music.getMusicId()));
            if (TextUtils.isEmpty(coverUrlBean)) {
                if (!TextUtils.isEmpty(downloadUrl)) {
                    refreshProgress(music.getSoFarBytes(), music.getTotalBytes());
                }
            } else if (coverUrlBean.contains(":")) {
                String[] progressStr = coverUrlBean.split(":");
                refreshProgress(Integer.parseInt(progressStr[1]), Integer.parseInt(progressStr[0]));
            }
        }

    }

    /**
     * Message 0 re-reads progress and message 1 reruns setData; both are ignored while another
     * activity is on top.
     */
    public class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!TextUtils.isEmpty(ActivityUtils.getTopActivity().getLocalClassName())) {
                if (!TextUtils.equals(ActivityUtils.getTopActivity().getLocalClassName(), "boomplay.download.DownLoadMusicActivity")) {
                    return;
                }
            } else {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Once the row is hidden, for example after reaching 100%, no refresh is
                    // called and the loop ends.
                    if (rootLayout.getVisibility() == View.VISIBLE) {
                        String downloadUrl = music.getDownloadUrl();
                        String coverUrlBean = DownloadManagerHolder.INSTANCE.getProgressMap().get(String.valueOf(music.getMusicId()));
                        if (TextUtils.isEmpty(coverUrlBean)) {
                            if (!TextUtils.isEmpty(downloadUrl)) {
                                refreshProgress(music.getSoFarBytes(), music.getTotalBytes());
                            }
                        } else if (coverUrlBean.contains(":")) {
                            String[] progressStr = coverUrlBean.split(":");
                            refreshProgress(Integer.parseInt(progressStr[1]), Integer.parseInt(progressStr[0]));
                        }
                    }
                    break;
                case 1:
                    setData(music.getMusicId());
                    break;

            }
        }
    }
}
