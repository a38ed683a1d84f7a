/*
 * An API failure for a user that does not exist, passing an optional code and message to
 * InDepRemoteApiException.
 */
package com.transsion.tecnospot.model.indep

class UserDoesNotExistsException(
    code: Int? = null,
    message: String? = null
) : InDepRemoteApiException(code, message)
