/*
 * Bean with one public long field, annotated so its JSON name is time.
 */
package com.transsion.infra.gateway.core.bean;

import app.json.JsonProperty;

public class TimeBean {
    @JsonProperty(name = "time")
    public long time;
}
