/*
 * Tracks one download: a fixed source url, the target app and package, file path and md5, progress
 * held in downloadFinishSize and totalSize, timing, retry count, block data, start reason, flag
 * and a group state used for obb files. The url is final and set only by the constructor; every
 * other field is public and can be changed.
 */
package net.calnevio.store.datamanager.table;

import android.util.ArrayMap;

import java.util.List;

public class DownloadRecordTable {

    /**
     * 资源下载地址
     */
    public final String downloadUrl;
    /**
     * 商品id
     */
    public int appId;

    public String aliasName;
    /**
     * APK信息
     */
    public String appVersion;
    public int appState;
    public String packageName;
    public String md5;
    public String filePath;

    /**
     * A long, like totalSize, so values beyond the int range fit.
     */
    public long downloadFinishSize;

    public long totalSize;

    public long firstStartTime;
    public long lastOperateTime;
    public int downloadEnvFlag;
    public int retryCount;

    public long versionCode;

    /**
     * 下载目标文件块id
     */
    public int blockIndex;

    /**
     * 发起下载的原因
     */
    public int startReason;

    /**
     * 渠道标识
     */
    public String flag;
    /**
     * 结果处理
     */
    public int resultHandle;

    /**
     * Defaults to the standard Android package archive MIME type.
     */
    public String mimeType = "application/vnd.android.package-archive";
    /**
     * Optional string map; it stays null until assigned, and toString then prints it as null.
     */
    public ArrayMap<String, String> extra;
    /**
     * 非data下目标文件id
     */
    public List<String> otherBlock;

    /**
     * 完成下载后包含obb文件，该字段用于分组下载obb文件
     */
    public int groupState = 0;

    /**
     * @param downloadUrl 下载apk地址
     */
    public DownloadRecordTable(String downloadUrl) {
        // The url cannot change afterwards, so a different url needs a new record.
        this.downloadUrl = downloadUrl;
    }

    /**
     * Prints every field except firstStartTime, under the label DownloadRecord.
     */
    @Override
    public String toString() {
        return "DownloadRecord{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", appId=" + appId +
                ", aliasName='" + aliasName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appState=" + appState +
                ", packageName='" + packageName + '\'' +
                ", md5='" + md5 + '\'' +
                ", filePath='" + filePath + '\'' +
                ", downloadFinishSize=" + downloadFinishSize +
                ", totalSize=" + totalSize +
                ", lastOperateTime=" + lastOperateTime +
                ", downloadEnvFlag=" + downloadEnvFlag +
                ", versionCode=" + versionCode +
                ", blockIndex=" + blockIndex +
                ", startReason=" + startReason +
                ", flag='" + flag + '\'' +
                ", resultHandle=" + resultHandle +
                ", retryCount=" + retryCount +
                ", mimeType='" + mimeType + '\'' +
                ", extra='" + extra + '\'' +
                ", otherBlock=" + otherBlock +
                ", groupState=" + groupState +
                '}';
    }
}
