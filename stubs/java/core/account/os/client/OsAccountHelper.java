/* Stand-in for the client of the vendor's system account (a sign-in service on the vendor's phones,
 * not rebuilt): this device has no system account, so there is nothing to sign out of. */
package core.account.os.client;

import android.content.Context;

public class OsAccountHelper {
    public OsAccountHelper(Context context) {
    }

    public void logout() {
    }
}
