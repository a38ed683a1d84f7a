/*
 * Holds three completion flags, all false by default, in a Serializable object with plain
 * accessors.
 */
package com.transsion.tecnospot.bean;

import java.io.Serializable;

public class TaskCompleteBean implements Serializable {

    /**
     * The getter is isCompleted() and the setter is setCompleted. Bean tools therefore see this
     * field as a property named completed, not isCompleted.
     */
    private boolean isCompleted;
    private boolean photoCompleted;
    private boolean versionCompleted;

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isPhotoCompleted() {
        return photoCompleted;
    }

    public boolean isVersionCompleted() {
        return versionCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setPhotoCompleted(boolean photoCompleted) {
        this.photoCompleted = photoCompleted;
    }

    public void setVersionCompleted(boolean versionCompleted) {
        this.versionCompleted = versionCompleted;
    }

    /**
     * Builds the text from versionCompleted and photoCompleted only, in that order, for example
     * TaskCompleteBean{versionCompleted=true, photoCompleted=false}.
     */
    @Override
    public String toString() {
        return "TaskCompleteBean{" +
                "versionCompleted=" + versionCompleted +
                ", photoCompleted=" + photoCompleted +
                '}';
    }
}
