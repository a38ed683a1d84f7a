package com.selmerix.aisearch.core.config.model;

import com.selmerix.aisearch.core.WorkMode;

public final class GlobalData {
	public static final GlobalData instance = new GlobalData();
	/**
	 * Work mode is final and fixed to online for the whole process.
	 */
	public static final WorkMode workMode =
			WorkMode.MODE_ONLINE;
	private GlobalData() {
	}


}
