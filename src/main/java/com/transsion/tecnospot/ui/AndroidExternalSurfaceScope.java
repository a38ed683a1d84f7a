/*
 * Lets code hand one xq.q_2 content value to a surface through setContent.
 */
package com.transsion.tecnospot.ui;

public interface AndroidExternalSurfaceScope {
    void setContent(
        xq.q_2 content
    );
}
