/*
 * Holds the update information for one release: version code, name, description, update link,
 * force-update value and os, with one getter and one setter for each and nothing computed.
 */
package com.transsion.tecnospot.bean.home;

public class Version {
    /**
     * 当前版本code
     */
    private long version;
    /**
     * 当前版本name
     */
    private String versionName;
    /**
     * 当前版本描述
     */
    private String description;
    /**
     * 更新链接
     */
    private String updateUrl;
    /**
     * 强制升级
     */
    private String updateForce;

    private String os;

    /**
     * updateForce is a String, not a boolean, so callers compare its text to decide whether an
     * update is forced.
     */
    public String getUpdateForce() {
        return updateForce;
    }
    public void setUpdateForce(String updateForce) {
        this.updateForce = updateForce;
    }
    public long getVersion() {
        return version;
    }
    /**
     * Takes an int and widens it into the long field, so setVersion(105) stores 105L; values
     * beyond int range reach the field only through reflection, such as a JSON parse.
     */
    public void setVersion(int version) {
        this.version = version;
    }
    public String getVersionName() {
        return versionName;
    }
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getUpdateUrl() {
        return updateUrl;
    }
    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
    public String getOs() {
        return os;
    }
    public void setOs(String os) {
        this.os = os;
    }
}
