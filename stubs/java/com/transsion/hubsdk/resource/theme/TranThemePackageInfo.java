/*
 * Stand-in for the OS vendor's record of an installed theme package (its theme engine's, which
 * can't be had here): the fields the hub SDK's Thub side copies into its own package info.
 */
package com.transsion.hubsdk.resource.theme;

import android.os.Bundle;

import java.io.File;

public class TranThemePackageInfo {
    public String mId;
    public String mAuthor;
    public int mVersion;
    public int mType;
    public String mAppDir;
    public String mDescription;
    public boolean mRunning;
    public int mTargetUserId;
    public int mTypeFlags;
    public int mEnabledOrder;
    private File mRootDir;
    private Bundle mBundle;

    public File getRootDir() {
        return mRootDir;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
