/*
 * An API failure for a user that already exists, passing an optional code and message to
 * InDepRemoteApiException.
 */
package com.transsion.tecnospot.model.indep

class UserAlreadyExistsException(
    code: Int? = null,
    message: String? = null
)  : InDepRemoteApiException(code, message)
