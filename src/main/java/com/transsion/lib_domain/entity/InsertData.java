/*
 * Contract for content to insert: its text, an int color, and the FormatRange.Convert that formats
 * it.
 */
package com.transsion.lib_domain.entity;

public interface InsertData {
    CharSequence charSequence();

    int color();

    FormatRange.Convert formatData();
}
