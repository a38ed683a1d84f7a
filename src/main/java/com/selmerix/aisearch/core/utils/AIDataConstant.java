/*
 * No instance can be made from outside; the static initializer builds one that is thrown away at
 * class load.
 */
package com.selmerix.aisearch.core.utils;

public final class AIDataConstant {

	static {
		new AIDataConstant();
	}

	private AIDataConstant() {
	}

}
