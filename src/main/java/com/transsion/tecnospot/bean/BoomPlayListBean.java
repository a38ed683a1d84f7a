/*
 * LitePal row for one track, holding its metadata, download state, byte progress and current
 * stream URL. getPlayUrl first looks up the stored row with the same musicId. If that row has
 * download state 3, it gives the caller BPCore's decrypted copy of the encrypted file; otherwise
 * it asks BPCore for a stream URL and forwards the reply's "url". Equality and hashing use musicId
 * alone, so contains checks treat rows of the same track as duplicates.
 */
package com.transsion.tecnospot.bean;

import android.text.TextUtils;

import com.transsion.tecnospot.utils.FileUtils;

import com.brarinex.base.request.BPDataCallback;
import com.transsnet.boomplaycore.BPCore;

import java.util.Objects;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import logging.LogUtils;

import ui.MusicPlayer;

public class BoomPlayListBean extends LitePalSupport {


    /**
     * getPlayUrl queries rows by this column, and equals and hashCode compare nothing else.
     */
    @Column(index = true) private long    musicId;
    private                       long    duration;
    private                       String  musicTitle;
    private                       String  staticAddr;
    private                       String  playUrl;    // 播放地址
    private                       String  encryptUrl; // 加密播放地址
    private                       String  iconMagicUrl;
    private                       String  creator;
    /**
     * The constructor sets -1. The download screens select rows in states 0 and 3, and deletion
     * stores 4.
     */
    private                       int     downLoadState;
    private                       int     id;

    public long                           itemId;

    /**
     * Download progress in bytes. DownloadingMusicFragment counts a state-0 row as unfinished
     * while totalBytes is not positive or soFarBytes is below it.
     */
    private int soFarBytes;
    private int totalBytes;

    /**
     * playUrl has no instance getter or setter, so these static helpers are how other code reads
     * or sets it.
     */
    public static String playUrlOf(BoomPlayListBean bean) {
        return bean.playUrl;
    }

    public static void assignPlayUrl(BoomPlayListBean bean, String url) {
        bean.playUrl = url;
    }

    /**
     * Starting at -1 instead of Java's default 0 keeps a new bean from passing the state-0 check
     * of the downloading list.
     */
    public BoomPlayListBean() {
        downLoadState = -1;
        id = -1;
    }

    public String getCreator() {return creator;}

    public String getEncryptUrl() {
        return encryptUrl;
    }

    public String getIconMagicUrl() {return iconMagicUrl;}

    public long getItemId() {return itemId;}

    public int getDownLoadState() {
        return downLoadState;
    }

    public String getLastUrl(String src) {
        String url = staticAddr + iconMagicUrl;
        if (TextUtils.isEmpty(url) || !url.contains(".")) {
            return url;
        }
        int lastIndex = url.lastIndexOf(".");
        StringBuffer sb = new StringBuffer();
        sb.append(url.substring(0, lastIndex));
        sb.append(src);
        sb.append(url.substring(lastIndex));
        return sb.toString();
    }

    /**
     * The path depends only on musicId, so musicId 42 always gives <root>/boomplay/tspot/42.mp3.
     * The result is never empty.
     */
    public String getDownloadUrl() {
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append(FileUtils.getRootDir()).append(File.separator);
        sb.append("boomplay/tspot/");
        sb.append(musicId);
        sb.append(".mp3");
        return sb.toString();
    }


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setItemId(long itemId) {this.itemId = itemId;}

    public String getMusicTitle() {return musicTitle;}

    public long   getMusicId() {return musicId;}

    public void   setMusicId(long musicId) {this.musicId = musicId;}

    public int getId() {
        return id;
    }

    public void setDownLoadState(int downLoadState) {
        this.downLoadState = downLoadState;
    }

    public void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getSoFarBytes() {return soFarBytes;}

    public int getTotalBytes() {return totalBytes;}

    public void setId(int id) {this.id = id;}

    public void setMusicTitle(String musicTitle) {this.musicTitle = musicTitle;}

    public void setCreator(String creator) {this.creator = creator;}

    public String getStaticAddr() {
        return staticAddr;
    }

    public void setStaticAddr(String staticAddr) {this.staticAddr = staticAddr;}

    public void setEncryptUrl(String encryptUrl) {this.encryptUrl = encryptUrl;}

    public void setIconMagicUrl(String iconMagicUrl) {this.iconMagicUrl = iconMagicUrl;}

    /**
     * Asks BPCore for a stream URL and, on success, stores the reply's "url" in playUrl. Nothing
     * is returned, so the new value is visible only after the callback runs. Errors only log and
     * leave playUrl as it was.
     */
    public void refreshPlayUrl(final long musicId) {
        BPCore.requestMusicStreamUrl(String.valueOf(musicId), "md", new BPDataCallback() {
            @Override
            public void onNetError(Throwable t) { LogUtils.log("=getPlayUrl=444=" + playUrl);t.toString();}

            @Override
            public void onDataError(int code, String msg) {LogUtils.log("=refreshPlayUrl=333 onDataError=" + playUrl + "=musicId===" + musicId);}

            @Override
            public void onDataSuccess(String src) {

                try {
                    if (!TextUtils.isEmpty(src)) {
                        JSONObject object = new JSONObject(src);
                        String url = object.getString("url");
                        playUrl = url;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                LogUtils.log("=getPlayUrl=2222=" + playUrl);
            }
        });
    }

    public void getPlayUrl(final long musicID, final MusicPlayer.PlayUrlListener callback) {

        LogUtils.log("getPlayUrl=musicID==111=" + musicID);
        // Matches rows with LIKE on the id's decimal text and uses only the first one found.
        List<BoomPlayListBean> listBean = LitePal.where("musicId like ?", musicID + "").find(BoomPlayListBean.class);
        if (listBean != null && listBean.size() > 0) {
            BoomPlayListBean bean = listBean.get(0);
            String encryp = bean.getDownloadUrl();
            File file = new File(encryp);
            LogUtils.log("====getPlayUrl==2222==" + bean.getDownloadUrl());
            LogUtils.log("====getPlayUrl==333==bean.totalBytes:" + bean.totalBytes + "====" + file.length());
            // For state 3 the method always returns here, and the callback fires only when the
            // decrypted file has a nonzero length.
            if (bean.getDownLoadState() == 3) {

                encryp = BPCore.decryptMusicFile(new File(bean.getEncryptUrl()));
                LogUtils.log("返回解密后的文件路径 333:" + encryp);
                File file1 = new File(encryp);
                LogUtils.log("==file1==" + file1.length());

                if (file1.length() > 0) {
                    callback.onUrlReady(encryp);
                }
                return;

            }
        }
        // Without a state-3 row, the URL comes from BPCore. On success it is stored in this
        // instance's playUrl and forwarded; network and data errors only log, so the callback is
        // not called.
        BPCore.requestMusicStreamUrl(String.valueOf(musicID), "md", new BPDataCallback() {
            @Override
            public void onNetError(Throwable t) {LogUtils.log("=getPlayUrl=444=" + playUrl);t.toString();}

            @Override
            public void onDataError(int code, String msg) {LogUtils.log("=getPlayUrl=333 onDataError=" + playUrl + "=musicID==" + musicID);}

            @Override
            public void onDataSuccess(String src) {
                String url;
                try {
                    JSONObject object = new JSONObject(src);
                    url = object.getString("url");
                    LogUtils.log("播放地址 json:" + src);
                    LogUtils.log("播放地址 =onDataSuccess=musicID==" + musicID);
                    LogUtils.log("播放地址 =onDataSuccess=url==" + url);
                    playUrl = url;
                    if (callback != null) {
                        callback.onUrlReady(url);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                LogUtils.log("=getPlayUrl=2222=" + playUrl);
            }
        });
    }

    /**
     * Beans are equal when they are of the same class and have the same musicId. Download state
     * and every other field are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {return true;}
        if (obj == null || this.getClass() != obj.getClass()) {return false;}
        BoomPlayListBean musicBean = (BoomPlayListBean) obj;
        return musicId == musicBean.musicId ? true : false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(musicId);
    }
}
