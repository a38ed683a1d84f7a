/*
 * Keeps a single NoArgFunction source alongside the part headers that LazyHeadersHolder handles.
 */
package app.http;

import app.functions.NoArgFunction;
import app.protocol.PartHeaders;

public final class SingleLazyPart extends LazyHeadersHolder {
    public final NoArgFunction headerSource;

    public SingleLazyPart(NoArgFunction source, PartHeaders request) {
        super(request);

        this.headerSource = source;
    }
}
