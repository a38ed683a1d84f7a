/*
 * Exposes the account's sign-in status, token and profile through a content provider whose
 * authority is "<package>.PalmAccProvider", and accepts token and linked-package writes. Reads
 * take two routes. query() matches the URI path through the shared static uriMatcher and returns a
 * one-row MatrixCursor. getStreamTypes() treats the MIME filter as a lookup key and returns a
 * one-element array. Every value is read from or written to XNManager.getInstance(), so results
 * depend on the account provider installed there, and insert() and query() depend on onCreate()
 * having registered the paths first.
 */
package com.transsion.palmsdk.account;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import app.log.PalmUtils;
import app.palm.http.SecureStorage;

public class PalmAccProvider extends ContentProvider {
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static String authority;
    /**
     * Builds the same authority string that onCreate() registers, so callers can form content URIs
     * that the matcher will recognise.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".PalmAccProvider";
    }
    /**
     * Reads one value through getStreamTypes() below, passing path as the MIME filter; for
     * example, path "status" on a signed-in account yields "1". Returns "" when the resolver gives
     * back null or an empty array. On the provider side, an unrecognised key produces a
     * one-element array holding null.
     */
    public static String getStreamType(Context context,String path) {
        ContentResolver resolver = context.getContentResolver();
        Uri authorityUri = Uri.parse(new StringBuilder("content://").append(context.getPackageName()).append(".PalmAccProvider").toString());
        String[] streamTypes = resolver.getStreamTypes(authorityUri,path);
        if (streamTypes != null && streamTypes.length > 0) {
            return streamTypes[0];
        }
        return "";
    }
    @Override
    public boolean onCreate() {
        // authority must be set before the addURI calls, because each path is registered under it.
        Context context = getContext();
        authority = context.getPackageName() + ".PalmAccProvider";
        final int SIGN = 1; // 登录状态
        final int TOKEN = 2; // token
        final int PROFILE = 3; // 获取帐号信息
        // The codes 1 to 4 are matched as literals in insert() and query(), so changing a code
        // here means changing those cases too.
        final int LINKED = 4;
        uriMatcher.addURI(authority, "status", SIGN);
        uriMatcher.addURI(authority, "token", TOKEN);
        uriMatcher.addURI(authority, "profile", PROFILE);
        uriMatcher.addURI(authority, "linked", LINKED);
        return true;
    }

    // 通过 getStreamTypes 可获取一些信息
    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        // An empty filter falls back to the framework default instead of being read as a key.
        if (TextUtils.isEmpty(mimeTypeFilter)) {
            return super.getStreamTypes(uri, mimeTypeFilter);
        }
        Context context = getContext().getApplicationContext();
        // For a non-empty filter the array always has length 1, and a key with no case leaves its
        // single slot null.
        String[] columns = new String[1];
        switch (mimeTypeFilter) {
            case "status": // 1 已登录, 0 未登录
                columns[0] = XNManager.getInstance().isLogged(context) ? "1" : "0";
                break;
            case "token": // 获取token
                columns[0] = XNManager.getInstance().getToken(context);
                break;
            case "userLogout": // 1 用户自主点击退出登录操作, 0 未自主退登
                // Reads the same "AccountPrefs" file that XNManager opens, and gives "0" when the
                // flag was never written.
                columns[0] = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
                        .getBoolean("user_log_out",false) ? "1" : "0";
                break;
            case "profile": // 获取帐号信息
                columns[0] = XNManager.getInstance().getAccountInfo(context);
                break;
        }

        return columns;
    }

    // 数据删除接口不处理
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    // 参数为客户端传递过来的数据，可以根据其自定义的情况,执行不同逻辑
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A null values map, or a URI matching neither token (2) nor linked (4), makes this call a
        // no-op; the status and profile paths are read-only.
        if (values != null) {
            try {
                switch (uriMatcher.match(uri)){
                    // 保存token
                    case 2:{
                        String token = values.getAsString("aToken");
                        String refreshToken = values.getAsString("rToken");
                        // Both tokens must be non-empty. The account string is saved before the
                        // token pair, and that string may itself be null.
                        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(refreshToken)) {
                            XNManager accountManager = XNManager.getInstance();
                            accountManager.setAccountInfo(getContext(), values.getAsString("account"));
                            accountManager.setToken(getContext(), token, refreshToken);
                            PalmUtils.logChainInfo("Provider", "经Provider写入令牌与会话摘要成功", "");
                        }
                        break;
                    }
                    case 4:{
                        String linkedPkg = values.getAsString("linkedPkg");
                        String linkedId = values.getAsString("linkedId");
                        String linkedBd = values.getAsString("linkedBd");
                        // Package and id are required, but linkedBd is optional. A missing
                        // linkedBd keeps any value stored earlier, while an empty string still
                        // overwrites it.
                        if (!TextUtils.isEmpty(linkedPkg) && !TextUtils.isEmpty(linkedId)) {
                            SecureStorage.getInstance(getContext()).store.saveString("linked_pkg", linkedPkg);
                            SecureStorage.getInstance(getContext()).store.saveString("linked_id", linkedId);
                            if (linkedBd != null) {
                                SecureStorage.getInstance(getContext()).store.saveString("linked_bd", linkedBd);
                            }
                            PalmUtils.logChainInfo("Provider", "经Provider写入关联包绑定关系成功", "");
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // Failures from the storage calls are logged and swallowed, so the caller gets the
                // same result as on success.
                PalmUtils.logException(e, "Provider", "Provider写入处理异常");
            }
        }
        // No row URI is produced, so a caller cannot tell a completed write from a skipped one.
        return null;
    }

    // 数据更新接口不处理
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    // 查询
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Context context = getContext();
        // path is used only for the log line; dispatch below uses the full URI match.
        String path = uri != null ? uri.getLastPathSegment() : "";
        PalmUtils.logInfo("Provider", "query请求路径段=" + path);
        switch (uriMatcher.match(uri)) {
            // 返回登录状态, 1 已登录, 0 未登录
            case 1: {
                // Returned as an int column, unlike getStreamTypes(), which returns the strings
                // "1" and "0".
                int status = XNManager.getInstance().isLogged(context) ? 1 : 0;
                MatrixCursor cursor = new MatrixCursor(new String[]{"status"}, 1);
                Object[] columnValue = new Object[]{status};
                cursor.addRow(columnValue);
                return cursor;
            }
            // 返回token
            case 2: {
                Object[] columnValue = new Object[]{XNManager.getInstance().getToken(context)};
                MatrixCursor cursor = new MatrixCursor(new String[]{"token"}, 1);
                cursor.addRow(columnValue);
                return cursor;
            }
            // 返回帐号信息
            case 3: {
                // The one-argument getAccountInfo passes refresh as false to the provider.
                Object[] columnValue = new Object[]{XNManager.getInstance().getAccountInfo(context)};
                MatrixCursor cursor = new MatrixCursor(new String[]{"profile"}, 1);
                cursor.addRow(columnValue);
                return cursor;
            }
        }
        // The linked path (4) and unmatched URIs return null rather than an empty cursor.
        return null;
    }
}
