package com.transsion.gcm.protocol;

/** One key and value of a topic's form data for the push server. */
public class Node {
    public String key;
    public String value;
}
