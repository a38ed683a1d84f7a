/*
 * Fetches the PushManager instance once, when this class loads.
 */
package push;

import com.transsion.push.PushManager;

public abstract class PushManagerHolder {
    public static final PushManager manager = PushManager.getInstance();
}
