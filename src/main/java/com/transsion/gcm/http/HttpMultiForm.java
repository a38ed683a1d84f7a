/*
 * Builds a multipart/form-data body in a string buffer: the opening boundary, then one part per
 * addForm call, each marked application/json and ended by the boundary, and finally the closing
 * delimiter from getForms.
 */
package com.transsion.gcm.http;

public class HttpMultiForm {
    private static final String boundary = "FormBoundary0x874jtifoooP213Tyui78";
    private static final String description = "Content-Disposition: form-data; name=";
    private static final String type = "Content-Type: application/json";
    private StringBuffer buffer;

    public HttpMultiForm() {
        buffer = new StringBuffer();
        buffer.append("--").append(boundary);
    }

    public HttpMultiForm addForm(String name, String json) {
        buffer.append("\r\n");
        buffer.append(description).append("\"").append(name).append("\"\r\n");
        buffer.append(type).append("\r\n\r\n");
        buffer.append(json).append("\r\n").append("--").append(boundary);
        return this;
    }

    /**
     * Each call appends another "--" terminator, so call it once, after the last addForm.
     */
    public String getForms() {
        buffer.append("--\r\n");
        return buffer.toString();
    }

    public String getBoundary() {
        return boundary;
    }
}
