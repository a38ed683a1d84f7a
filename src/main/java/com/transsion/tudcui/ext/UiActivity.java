/*
 * Activity with no UI that sets up AppContext, starts IRemoteService and finishes at once. When
 * its intent carries a data URI, it starts the service with a fresh intent. Otherwise, it
 * retargets its own intent at the service, so extras are passed along.
 */
package com.transsion.tudcui.ext;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import sdk.common.core.AppContext;

public class UiActivity  extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppContext must be set before the service start, since the service and Account read the
		// context from it.
		AppContext.init(this);

		Intent intent = getIntent();

		if(intent != null) {
			Uri data = intent.getData();
			if (data != null) {                     //外部跳转,带参数跳转

				data.getHost();
				String lc = intent.getData().getQueryParameter("slotid");
				String rid = intent.getData().getQueryParameter("adtype");
				startService(new Intent(this,IRemoteService.class));

			}else {                             //内部跳转

				// Reusing the incoming intent keeps its extras and action while redirecting it to
				// the service.
				intent.setClass(UiActivity.this, IRemoteService.class);
				startService(intent);
			}
		}
		finish();


	}
}
