/*
 * Stores a part's headers and, while being constructed, hands kotlin.a_2.a one LazyHeaderValue for
 * index 0 and one for index 1.
 */
package app.http;

import app.protocol.PartHeaders;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyHeadersHolder {
    public final PartHeaders request;

    public LazyHeadersHolder(PartHeaders request) {
        this.request = request;

        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        kotlin.a_2.a(mode, new LazyHeaderValue(this, 0));
        kotlin.a_2.a(mode, new LazyHeaderValue(this, 1));
    }
}
