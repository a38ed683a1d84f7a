/* Stand-in for the profile client of the vendor's system account (a sign-in service on the vendor's
 * phones, not rebuilt): this device has no system account, so it has no profile to read or save. */
package lib.account.os.profile;

import android.content.Context;

public class OsAccountClient {
    public OsAccountClient(Context context) {
    }

    public OsProfile getProfile() {
        return null;
    }

    public void updateProfile(OsProfile profile) {
    }
}
