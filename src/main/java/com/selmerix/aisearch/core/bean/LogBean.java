/*
 * Carries one log event to be reported: session id, event id, attributes, level, body and two
 * timestamps, each exposed to Gson under the serialized names given. The retry count has no Expose
 * annotation, so a Gson built to require Expose leaves it out of the JSON.
 */
package com.selmerix.aisearch.core.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selmerix.aisearch.core.IKeep;
import com.selmerix.aisearch.core.utils.time.LogTimeChecker;

public final class LogBean implements IKeep {
	/**
	 * The constructor runs after the field initializers, so timestamp gets the UTC time from
	 * LogTimeChecker and level is changed from the empty string to INFO.
	 */
	public LogBean() {
		long utcTimeInMillis = LogTimeChecker.Companion.currentUtcMillis();
		this.timestamp = utcTimeInMillis;
		this.level = "INFO";
	}

	@SerializedName("session_id")
	@Expose
	private String sessionId = "";

	@Expose
	private JsonObject attributes = new JsonObject();

	@Expose
	private String level = "";

	@Expose
	private String body = "";

	@SerializedName("client_timestamp")
	@Expose
	private long timestamp;

	@SerializedName("event_id")
	@Expose
	private String eventId = "";

	/**
	 * Device wall-clock time taken when the bean is built, kept beside the UTC client_timestamp
	 * and not passed through LogTimeChecker.
	 */
	@SerializedName("client_local_timestamp")
	@Expose
	private long localTimestamp = System.currentTimeMillis();

	/**
	 * Starts at zero; only setRetryCnt changes it.
	 */
	private int retryCnt;

	public final JsonObject getAttributes() {
		return attributes;
	}

	public final String getBody() {
		return body;
	}

	public final String getEventId() {
		return eventId;
	}

	public final String getLevel() {
		return level;
	}

	public final long getLocalTimestamp() {
		return localTimestamp;
	}

	public final int getRetryCnt() {
		return retryCnt;
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	/**
	 * Stores the given object itself with no null check, so later changes the caller makes to it
	 * show in this bean.
	 */
	public final void setAttributes(JsonObject value) {
		attributes = value;
	}

	public final void setBody(String value) {
		body = value;
	}

	public final void setEventId(String value) {
		eventId = value;
	}

	public final void setLevel(String value) {
		level = value;
	}

	public final void setLocalTimestamp(long value) {
		localTimestamp = value;
	}

	public final void setRetryCnt(int value) {
		retryCnt = value;
	}

	public final void setSessionId(String value) {
		sessionId = value;
	}

	public final void setTimestamp(long value) {
		timestamp = value;
	}

}
