/*
 * Signals a not-logged-in failure by passing its optional code and message straight to
 * InDepRemoteApiException.
 */
package com.transsion.tecnospot.model.indep

class NotLoginException(code: Int? = null ,message: String?=null) : InDepRemoteApiException(code,message)
