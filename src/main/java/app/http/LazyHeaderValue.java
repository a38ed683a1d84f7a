/*
 * Reads one header from a holder's part headers when invoked. An index of 0 parses
 * Content-Disposition into a ContentDisposition; any other index parses Content-Type with
 * ContentType.Companion.parse. If the chosen header is absent, the result is null.
 */
package app.http;

import java.util.List;

import app.functions.NoArgFunction;
import app.log.HeaderUtils;
import app.protocol.ContentDisposition;
import io.ktor.http.ContentType;
import app.protocol.HeaderValue;

import kotlin.collections.p_2;

public final class LazyHeaderValue implements NoArgFunction {

    public final int index;
    public final LazyHeadersHolder holder;

    public LazyHeaderValue(LazyHeadersHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Object contentType = null;

        int index = this.index;
        LazyHeadersHolder holder = this.holder;
        switch (index) {
            case 0: {
                String str = holder.request.get("Content-Disposition");
                if (str != null) {
                    ContentDisposition.Companion.getClass();
                    List list = HeaderUtils.parseHeaderValues(str);
                    HeaderValue headerValue = (HeaderValue) p_2.G0(list);

                    // Builds the result from the value and parameters of the element that p_2.G0
                    // returns from the parsed list.
                    return new ContentDisposition(headerValue.value, headerValue.params);
                }

                return null;
            }
            // Covers every index except 0, so 1 and 5 alike read Content-Type.
            default: {
                String str = holder.request.get("Content-Type");

                if (str != null) {
                    ContentType.Companion.getClass();
                    contentType = ContentType.Companion.parse(str);
                }
                return contentType;
            }
        }
    }
}
