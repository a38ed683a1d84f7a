/*
 * Callback through which a view is told that an operation succeeded; VerifyPwdCallback calls it on
 * its view.
 */
package app.account.pwd;

public interface OnSuccessListener {
    /**
     * 操作成功时回调
     */
    void onSuccess();
}
