/*
 * Entry point that builds the shared PalmID with a FullSdkImpl. It also checks whether the package
 * "tech.belraria.id" is installed and enabled.
 */
package com.transsion.palmsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.auth.FullSdkImpl;

/**
 * PalmID 入口类，使用 FullSdkImpl 作为实现
 */
public abstract class TranPalmID extends PalmID {

  /**
   * 创建使用 FullSdkImpl 的 PalmID 实例
   */
  public static PalmID createInstance(Context context, PalmAuthParam param) {
    // The application context is stored in coil3.network.g_2.c before the instance is built.
    coil3.network.g_2.c = context.getApplicationContext();
    // A FullSdkImpl is constructed on every call, but PalmID.createInstance drops it once an
    // instance exists.
    return PalmID.createInstance(context, param, new FullSdkImpl(context, param));
  }

  /**
   * 检查 Palm 账号 App 是否已安装并启用
   */
  public static boolean isPalmAccountAppInstalled(Context context) {
    if (context == null) return false;

    try {
      Context appContext = context.getApplicationContext();
      PackageManager pm = appContext.getPackageManager();
      ApplicationInfo info = pm.getApplicationInfo("tech.belraria.id", 0);
      // A package that is installed but disabled counts as not installed.
      return info != null && info.enabled;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
