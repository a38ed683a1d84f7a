package com.selmerix.aisearch.core.utils.sign;

/**
 * The key that a request is signed with, and the app it is signed for.
 */
public interface SignatureSecret {
	String getSignSecret();

	String getAppName();
}
