package com.selmerix.aisearch.core.utils.sign;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface SignatureSecret {

}
