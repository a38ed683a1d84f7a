package com.selmerix.aisearch.core;

public final class R {
	private R() {
	}


}
