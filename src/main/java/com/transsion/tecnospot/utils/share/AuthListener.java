/*
 * Told when an authorization ends: onComplete on success, or onFail with a message.
 */
package com.transsion.tecnospot.utils.share;

/**
 * Twitter授权结果监听
 */
public interface AuthListener {

  void onComplete();

  void onFail(String error);
}
