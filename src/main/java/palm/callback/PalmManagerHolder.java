/*
 * Shares one statically created XNManager, built with a null argument.
 */
package palm.callback;

import com.transsion.palmsdk.account.XNManager;

public abstract class PalmManagerHolder {

    public static final XNManager manager = new XNManager(null);
}
