package com.transsion.lib_domain.base

import java.io.Serializable

/** Base of the domain entities that the API returns. */
open class BaseBean : Serializable
