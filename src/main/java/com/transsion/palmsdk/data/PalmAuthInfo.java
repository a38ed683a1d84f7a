package com.transsion.palmsdk.data;

/**
 * The authorization part of a PalmAuthResult: a token (PalmTokenInfo) or an auth code
 * (PalmAuthCodeInfo).
 */
abstract class PalmAuthInfo implements java.io.Serializable {
}
