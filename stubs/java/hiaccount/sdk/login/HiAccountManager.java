/* Stand-in for the vendor's system account sign-in (a sign-in service on the vendor's phones, not
 * rebuilt): there is no system account on this device, so a login is refused at once. */
package hiaccount.sdk.login;

import android.app.Activity;
import android.content.Intent;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public class HiAccountManager {
    private static final HiAccountManager INSTANCE = new HiAccountManager();

    private HiAccountManager() {
    }

    public static HiAccountManager getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, TudcInnerListener.HiAccountLoginListener listener) {
        listener.hiAccountLoginFail(-1, "No system account on this device");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
