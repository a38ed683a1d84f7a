/*
 * Subclass of InDepRemoteApiException that passes its optional code and message straight to the
 * parent.
 */
package com.transsion.tecnospot.model.indep

class InvalidTecnoIdTokenException(code: Int? = null, message: String? = null) : InDepRemoteApiException(code, message)
