/*
 * Login-specific InDepRemoteApiException carrying an optional server error code and message.
 */
package com.transsion.tecnospot.model.indep

class AccountLoginException(serverErrorCode: Int? = null, message: String? = null) :
    InDepRemoteApiException(serverErrorCode, message)
