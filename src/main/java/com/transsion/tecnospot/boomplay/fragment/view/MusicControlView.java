/*
 * Mini player bar that mirrors the MusicPlayer singleton: track title, creator, a Glide-loaded
 * cover, a play/pause icon and a progress bar. Nothing here subscribes to the player. Callers push
 * changes through refreshVisibility, showPlayInfo, refreshPlayInfo, updatePlayIcon and
 * updateProgress. The list icon opens a PlayQueueDialog whose callbacks render the bar again. The
 * play icon toggles the player's state and refreshes the icon and the notification. A tap on the
 * bar opens MusicPlayerActivity, but when offline only for a track that the LitePal database shows
 * as partly or fully downloaded. The currentTime field caches the last formatted position so the
 * progress bar is not rewritten for the same displayed time.
 */
package com.transsion.tecnospot.boomplay.fragment.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BoomPlayListBean;
import com.transsion.tecnospot.boomplay.MusicPlayerActivity;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.TimeUtils;
import com.transsion.tecnospot.utils.UrlUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;

import pi.PlayQueueDialog;

import java.util.List;

import org.litepal.LitePal;

import ui.MusicPlayer;

import common.ToastUtils;

/**
 * 功能：音乐播放控制面板
 */

public class MusicControlView extends LinearLayout implements View.OnClickListener {
    public TextView musicNameView;
    public TextView authorView;
    public ImageView coverView;
    public ImageView playControlView;
    public ImageView listView;
    public ProgressBar progressBar;
    /**
     * Last formatted position written to the bar; the initial "00:00" forces the first real update
     * through.
     */
    public String currentTime = "00:00";
    public RelativeLayout rootLayout;

    public MusicControlView(Context context) {
        this(context, null);
    }

    public MusicControlView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * 刷新显示
     */
    public void refreshVisibility() {
        // When the player is neither playing nor paused, visibility and texts are left as they
        // are; hideView is the explicit way to hide.
        if (rootLayout != null) {
            if (MusicPlayer.INSTANCE.isPlaying()) {
                showPlayInfo(true, true);
            } else if (MusicPlayer.INSTANCE.isPaused()) {
                showPlayInfo(true, false);
            }
        }
    }

    public void updatePlayIcon() {
        // A playing player maps to icon_play_control_play and anything else to
        // icon_play_control_pause, the same mapping used in showPlayInfo and refreshPlayInfo.
        playControlView.setImageResource(MusicPlayer.INSTANCE.isPlaying() ? R.mipmap.icon_play_control_play : R.mipmap.icon_play_control_pause);
    }

    /**
     * isShow sets visibility and the caller's isPlaying picks the icon, unlike refreshPlayInfo,
     * which reads the player; texts and cover change only when a current bean exists.
     */
    public void showPlayInfo(boolean isShow, boolean isPlaying) {
        rootLayout.setVisibility(isShow ? VISIBLE : GONE);
        BoomPlayListBean bean = MusicPlayer.INSTANCE.currentBean();
        if (bean != null) {
            musicNameView.setText(bean.getMusicTitle());
            authorView.setText(bean.getCreator());
            playControlView.setImageResource(isPlaying ? R.mipmap.icon_play_control_play : R.mipmap.icon_play_control_pause);
            // The cover URL joins the static address and icon path; when that string is non-empty
            // and contains a dot it is rewritten by UrlUtils.changeSongHeadAddress with "_80_80".
            String iconUri = bean.getStaticAddr() + bean.getIconMagicUrl();
            if (!TextUtils.isEmpty(iconUri) && iconUri.contains(".")) {
                iconUri = UrlUtils.changeSongHeadAddress(iconUri, "_80_80");
            }
            // The target puts the decoded bitmap into coverView, with onResourceReady delegating
            // to onBitmapReady.
            Glide.with(getContext()).asBitmap().load(iconUri).into(new SimpleTarget<Bitmap>() {
                public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    coverView.setImageBitmap(resource);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    onBitmapReady(resource, transition);
                }
            });
        }
    }

    public void hideView() {
        rootLayout.setVisibility(GONE);
    }

    public final void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_main_boomplay_music_control, this, true);
        rootLayout = root.findViewById(R.id.rl_root);
        rootLayout.setOnClickListener(this);
        musicNameView = root.findViewById(R.id.tv_music_name);
        authorView = root.findViewById(R.id.tv_author);
        coverView = root.findViewById(R.id.iv_content);
        playControlView = root.findViewById(R.id.iv_music_play_control);
        playControlView.setOnClickListener(this);
        listView = root.findViewById(R.id.iv_music_list);
        listView.setOnClickListener(this);
        progressBar = root.findViewById(R.id.progress);
    }

    /**
     * Sets the pause icon regardless of the player's state.
     */
    public void showPauseIcon() {
        playControlView.setImageResource(R.mipmap.icon_play_control_pause);
    }

    /**
     * 更新进度，
     *
     * @param progress     进度总时长
     * @param currentSoFar 当前进度
     */
    public void updateProgress(long currentSoFar, long progress) {
        // A zero position or zero duration returns early, leaving the bar's max and progress at
        // their previous values.
        if (currentSoFar == 0 || progress == 0) {
            return;
        }
        // The long duration goes through a string to int, so values above Integer.MAX_VALUE make
        // parseInt throw NumberFormatException; the same holds for the position below.
        progressBar.setMax(Integer.parseInt(String.valueOf(progress)));
        // Progress is written only when the cache is still "00:00" or the formatted position
        // differs from it, so two positions that TimeUtils.formatTime renders as the same text
        // update the bar once.
        if (TextUtils.equals(currentTime, "00:00") || !TextUtils.equals(TimeUtils.formatTime(currentSoFar), currentTime)) {
            progressBar.setProgress(Integer.parseInt(currentSoFar + ""));
            currentTime = TimeUtils.formatTime(currentSoFar);
        }
    }

    /**
     * Same rendering as showPlayInfo but keeps visibility and takes the icon from
     * MusicPlayer.isPlaying.
     */
    public void refreshPlayInfo() {
        BoomPlayListBean bean = MusicPlayer.INSTANCE.currentBean();
        if (bean != null) {
            musicNameView.setText(bean.getMusicTitle());
            authorView.setText(bean.getCreator());
            playControlView.setImageResource(MusicPlayer.INSTANCE.isPlaying() ? R.mipmap.icon_play_control_play : R.mipmap.icon_play_control_pause);
            String iconUri = bean.getStaticAddr() + bean.getIconMagicUrl();
            if (!TextUtils.isEmpty(iconUri) && iconUri.contains(".")) {
                iconUri = UrlUtils.changeSongHeadAddress(iconUri, "_80_80");
            }
            Glide.with(getContext()).asBitmap().load(iconUri).into(new SimpleTarget<Bitmap>() {
                public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    coverView.setImageBitmap(resource);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    onBitmapReady(resource, transition);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_music_list) {
            //弹出播放列表
            PlayQueueDialog alertDialog = new PlayQueueDialog(getContext());
            // Picking a track in the queue renders the bar as playing, and closing renders it with
            // the player's actual state; both lambdas return Unit.INSTANCE as the Kotlin callbacks
            // require.
            alertDialog.setOnItemSelected(() -> {
                showPlayInfo(true, true);
                return Unit.INSTANCE;
            });
            alertDialog.setOnClose(() -> {
                showPlayInfo(true, MusicPlayer.INSTANCE.isPlaying());
                return Unit.INSTANCE;
            });
            alertDialog.show();
        } else if (id == R.id.iv_music_play_control) {
            //播放控制点击
            MusicPlayer.INSTANCE.setPlaying(!MusicPlayer.INSTANCE.isPlaying());
            // The icon is read back from the player after the toggle, so it follows whatever state
            // setPlaying left.
            updatePlayIcon();
            MusicPlayer.INSTANCE.updateNotification();
        } else if (id == R.id.rl_root) {
            //点击进详情
            BoomPlayListBean listBean = MusicPlayer.INSTANCE.currentBean();
            boolean isDownload = false;
            // A null bean or a musicId of 0 skips the lookup and counts as not downloaded.
            if (listBean != null && listBean.getMusicId() != 0) {
                String sql = "musicId like ?";
                // Rows whose musicId matches the id's string with like are fetched, and only the
                // first row's soFarBytes decides, with any value above 0 counting as downloaded.
                List<BoomPlayListBean> list = LitePal.where(sql, String.valueOf(listBean.getMusicId())).find(BoomPlayListBean.class);
                if (list.size() > 0) {
                    int soFarBytes = list.get(0).getSoFarBytes();
                    if (soFarBytes > 0) {
                        isDownload = true;
                    }
                }
            }
            // Offline, the detail screen opens only for a track with downloaded bytes; otherwise
            // the error toast shows and nothing starts.
            if (!NetworkConfig.isNetConnected && !isDownload) {
                ToastUtils.show(getContext(), getContext().getString(R.string.net_error));
                return;
            }
            //播放信息界面
            Intent info = new Intent(getContext(), MusicPlayerActivity.class);
            // Passes keyMusicFromList as false to MusicPlayerActivity.
            info.putExtra("keyMusicFromList", false);
            getContext().startActivity(info);
        }
    }
}
