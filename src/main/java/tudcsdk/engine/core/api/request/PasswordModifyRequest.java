/*
 * Flag-25 request to "password/modify" with the old and new password. TudcRequest adds the tgt
 * header when a ticket is kept.
 */
package tudcsdk.engine.core.api.request;

/** Changes the signed-in account's password. */
public class PasswordModifyRequest extends TudcRequest {
    public PasswordModifyRequest(String oldPassword, String newPassword, int handle) {
        super(25, "password/modify", handle);
        put("oldPassword", oldPassword);
        put("newPassword", newPassword);
    }
}
