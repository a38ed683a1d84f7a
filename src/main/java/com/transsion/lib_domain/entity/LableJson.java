/*
 * Range subclass with three public string fields. The no-argument constructor leaves from and to
 * at 0, and all three strings at null.
 */
package com.transsion.lib_domain.entity;

public class LableJson extends Range {
    public String dataType;
    public String name;
    public String text;

    public LableJson(int from, int to) {
        super(from, to);
    }

    public LableJson() {
    }
}
