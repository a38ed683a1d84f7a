/*
 * Mutable key-value pair used for query parameters, headers and form parts.
 */
package com.transsion.gcm.http;

public class HttpProperty {
    public String key;
    public String value;

    public HttpProperty(String k, String v) {
        key = k;
        value = v;
    }
}
