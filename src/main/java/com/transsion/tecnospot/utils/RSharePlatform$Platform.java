/*
 * Share target platforms reported to share listeners.
 */
package com.transsion.tecnospot.utils;

/**
 * 分享平台类型
 */
public enum RSharePlatform$Platform {
  Facebook,
  Twitter,
  WeChat,
  Sina,
  QQ,
  Tumblr,
  GooglePlus,
  WhatsApp,
  Instagram,
  Line,
  Pinterest,
}
