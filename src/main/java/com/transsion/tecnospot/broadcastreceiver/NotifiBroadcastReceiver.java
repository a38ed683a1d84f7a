/*
 * Relays a custom broadcast to the Handler passed at construction: a true "total" extra posts
 * message code 2, anything else, including a missing extra that defaults to false, posts code 3.
 */
package com.transsion.tecnospot.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

public class NotifiBroadcastReceiver extends BroadcastReceiver
{
	private static final String TAG = NotifiBroadcastReceiver.class.getSimpleName();
	/**
	 * Shared across instances; constructing another receiver replaces it.
	 */
	private static Handler handler;

	public NotifiBroadcastReceiver(Handler handler)
	{
		NotifiBroadcastReceiver.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d(TAG, "onReceive");
		String action = intent.getAction();
		if (action.equals("com.trassion.tecnospot.activity.TecnoSpotActivity"))
		{
			boolean isTotal = intent.getBooleanExtra("total", false);
			if (isTotal)
			{
				handler.sendEmptyMessage(2);
			}
			else
			{
				handler.sendEmptyMessage(3);
			}
		}

	}

}
