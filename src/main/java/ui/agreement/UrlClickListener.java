/*
 * Opens the stored url with an ACTION_VIEW intent started from the host WebViewActivity. Any
 * exception from parsing or launching is caught and dropped, such as when no app handles the link,
 * so the tap then does nothing.
 */
package ui.agreement;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.transsion.xuanniao.account.help.view.WebViewActivity;

public final class UrlClickListener implements View.OnClickListener {

  public final WebViewActivity host;
  public final String url;

  public UrlClickListener(WebViewActivity host, String url) {
    this.host = host;
    this.url = url;
  }

  @Override
  public void onClick(View view) {
    try {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      host.startActivity(intent);
    } catch (Exception ignored) {}
  }
}
