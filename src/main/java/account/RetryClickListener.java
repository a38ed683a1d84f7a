/*
 * Click listener that runs the reload callback stored on the NoWifiPage. It reads the callback at
 * click time, so one set after construction is used, and a null callback makes the click do
 * nothing.
 */
package account;

import android.view.View;

import com.transsion.xuanniao.account.comm.widget.NoWifiPage;

public final class RetryClickListener implements View.OnClickListener {
    public final NoWifiPage page;

    public RetryClickListener(NoWifiPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        RetryCallback listener = page.reloadListener;
        if (listener != null) {
            listener.perform();
        }
    }
}
