/*
 * Login response carrying uid and tgt on top of the BaseResponse fields.
 */
package com.transsion.tudc.core.request.data.response;

/**
 * Login response bean
 */
public class LoginResponse extends BaseResponse {
  public int uid;
  public String tgt;
}
