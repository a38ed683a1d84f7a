/*
 * Holds the one shared AIDataLog instance; the private constructor stops any other from being
 * created.
 */
package com.selmerix.aisearch.core;

public final class AIDataLog {

	public static final AIDataLog instance =
			new AIDataLog();

	private AIDataLog() {
	}
}
