/*
 * ContentProvider kept for its onCreate hook, which passes the provider's context to
 * LoginPresenter.init. query, getType and insert return null, and delete and update report 0 rows,
 * so it serves no data.
 */
package com.obdaza.tpms_sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import presenter.LoginPresenter;

/**
 * 内容提供者的创建在Application.onCreate之前
 */
public class InitProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        LoginPresenter.init(getContext());
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

}
