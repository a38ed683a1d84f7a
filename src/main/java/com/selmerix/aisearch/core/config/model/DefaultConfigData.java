/*
 * No instance can be made from outside; the static initializer builds one that is thrown away at
 * class load.
 */
package com.selmerix.aisearch.core.config.model;

public final class DefaultConfigData {
	static {
		new DefaultConfigData();
	}

	private DefaultConfigData() {
	}


}
