/*
 * Told of a share on each platform: when it starts, when it succeeds, and when it fails, with a
 * message.
 */
package com.transsion.tecnospot.utils.share;

import com.transsion.tecnospot.utils.RSharePlatform$Platform;

/**
 * 分享结果监听
 */
public interface ShareListener {

  void onShare(RSharePlatform$Platform platform);

  void onShareSuccess(RSharePlatform$Platform platform);

  void onShareFailure(RSharePlatform$Platform platform, String error);
}
