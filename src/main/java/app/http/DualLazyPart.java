/*
 * Keeps a primary NoArgFunction source alongside the part headers that LazyHeadersHolder handles.
 */
package app.http;

import app.functions.NoArgFunction;
import app.protocol.PartHeaders;

public final class DualLazyPart extends LazyHeadersHolder {
    public final NoArgFunction primarySource;
    public DualLazyPart(NoArgFunction primarySource, NoArgFunction headerSource, PartHeaders request) {
        super(request);

        this.primarySource = primarySource;
    }
}
