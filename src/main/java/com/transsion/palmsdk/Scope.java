/*
 * Names the OAuth scope strings, each an "id." dotted path, such as the scope argument
 * requestAuthCode takes.
 */
package com.transsion.palmsdk;

/**
 * OAuth 权限范围
 */
public class Scope {

  /** 所有权限 */
  public static String ALL = "id.all";

  public static String INFO_ALL = "id.info.all";
  public static String INFO_BASIC = "id.info.basic";
  public static String INFO_EMAIL = "id.info.email";
  public static String INFO_PHONE = "id.info.phone";
  public static String INFO_PROFILE = "id.info.profile";
  public static String INFO_WEBUI = "id.info.webui";
  public static String TRADE_ADDR = "id.trade.addr";
}
