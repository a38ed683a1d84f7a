/*
 * Value type with no fields: equals treats every TimeInfo as equal and toString always reports
 * zero times and offset, so all instances are interchangeable.
 */
package com.selmerix.aisearch.core.utils.time;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public final class TimeInfo {

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true; // 同一个对象
		if (!(obj instanceof TimeInfo)) return false; // 类型不同
		return true;
	}

	@Override
	public final int hashCode() {
		int result = a_2.e(Long.hashCode(0L) * 31, 31, 0L);
		return Long.hashCode(0L) + result;
	}

	@Override
	public final String toString() {
		return "TimeInfo(ntpTime=0, systemTime=0, offset=0)";
	}
}
