/*
 * Pairs a string key with any nullable value as one argument.
 */
package com.transsion.tecnospot.model

data class Arg(val key: String, val value: Any?)
