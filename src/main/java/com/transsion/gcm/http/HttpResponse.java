/*
 * Result holder for HttpComm: status code, response body text and header map.
 */
package com.transsion.gcm.http;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public int status;
    public String body;
    public Map<String, List<String>> header;
}
