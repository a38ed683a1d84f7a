/*
 * Bound service whose onBind returns the one AuthServiceStub created with this instance; onCreate
 * only records the application context.
 */
package com.transsion.palmsdk.auth;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import auth.AuthServiceStub;

public class PalmAuthService extends Service {
  public Context appContext;
  public final AuthServiceStub binder = new AuthServiceStub(this);

  @Override
  public final IBinder onBind(Intent intent) {
    return this.binder;
  }

  @Override
  public final void onCreate() {
    this.appContext = this.getApplicationContext();
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    return 2;
  }
}
