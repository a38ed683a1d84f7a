/*
 * Listens for connectivity-change broadcasts and, when NetworkConfig reports a connection, posts
 * an empty message with code 0 to the Handler passed at construction.
 */
package com.transsion.tecnospot.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;

import com.transsion.tecnospot.utils.NetworkConfig;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ConnectBroadcastReceiver extends BroadcastReceiver
{
	private static final String TAG = ConnectBroadcastReceiver.class.getSimpleName();
	/**
	 * Static, so the latest constructed receiver's handler is used by every instance.
	 */
	private static Handler handler;

	public ConnectBroadcastReceiver(Handler handler)
	{
		ConnectBroadcastReceiver.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{

		Log.d(TAG, "onReceive");
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			// 网络可用，发送消息更新
			if (NetworkConfig.isConnected())
			{
				// Scheduled for the current time, so it runs at once on the Timer's own thread.
				new Timer().schedule(new TimerTask()
				{
					@Override
					public void run()
					{
						handler.sendEmptyMessage(0);
					}
				}, new Date());
			}

		}

	}

}
