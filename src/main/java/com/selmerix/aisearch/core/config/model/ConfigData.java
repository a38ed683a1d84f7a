/*
 * Value object for SDK configuration: upload switches, intervals, a size limit and a local cache
 * limit, held in public mutable fields. equals, hashCode and toString all cover the same seven
 * fields, so two configs with equal fields compare equal and hash alike.
 */
package com.selmerix.aisearch.core.config.model;

import com.selmerix.aisearch.core.IKeep;

public final class ConfigData implements IKeep
{
	public boolean autoUpload;
	public long autoUploadInterval;
	public boolean onlyWifi;
	public long refreshInterval;
	public long uploadMaxSize;
	public boolean uploadDebugLog;
	public int localCacheMaxCount;

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		// instanceof also rejects null, so equals(null) is false.
		if (!(other instanceof ConfigData)) return false;

		ConfigData that = (ConfigData) other;
		if (this.autoUpload != that.autoUpload) return false;
		if (this.autoUploadInterval != that.autoUploadInterval) return false;
		if (this.onlyWifi != that.onlyWifi) return false;
		if (this.refreshInterval != that.refreshInterval) return false;
		if (this.uploadMaxSize != that.uploadMaxSize) return false;
		if (this.uploadDebugLog != that.uploadDebugLog) return false;
		return this.localCacheMaxCount == that.localCacheMaxCount;
	}

	@Override
	public final int hashCode() {
		// Fields are combined with a multiplier of 31
		int h = this.autoUpload ? 1 : 0;
		// With autoUpload true and every other field zero, h goes 1, 961, 961, 28629151,
		// 887503681, and that is the result; int arithmetic wraps silently on overflow.
		h = (h * 31 + Long.hashCode(this.autoUploadInterval)) * 31;
		h = h + (this.onlyWifi ? 1 : 0);
		h = ((h * 31 + Long.hashCode(this.refreshInterval)) * 31 + Long.hashCode(this.uploadMaxSize)) * 31;
		h = (h + (this.uploadDebugLog ? 1 : 0)) * 31;
		return Integer.hashCode(this.localCacheMaxCount) + h;
	}

	@Override
	public final String toString() {
		// Produces a string of the form ConfigData(autoUpload=false, ..., localCacheMaxCount=0)
		// with the fields in declaration order.
		StringBuilder sb = new StringBuilder("ConfigData(autoUpload=");
		sb.append(this.autoUpload).append(", autoUploadInterval=")
		  .append(this.autoUploadInterval).append(", onlyWifi=")
		  .append(this.onlyWifi).append(", refreshInterval=")
		  .append(this.refreshInterval).append(", uploadMaxSize=")
		  .append(this.uploadMaxSize).append(", uploadDebugLog=")
		  .append(this.uploadDebugLog).append(", localCacheMaxCount=");
		return sb.append(this.localCacheMaxCount).append(')').toString();
	}
}
