/*
 * Remote API exception for a wrong security-question answer, with no cause.
 */
package com.transsion.tecnospot.model.indep

class IncorrectSecurityQuestionAnswerException(
    errCode: Int? = null,
    message: String? = null,
) : InDepRemoteApiException(errCode, message)
