package app.http;

import app.protocol.ContentType;
import app.protocol.EmptyHeaders;
import app.protocol.Headers;

/**
 * Base of an HTTP content body, such as a {@link ByteContent} held in memory
 * or a {@link ChannelContent} read from a channel.
 */
public abstract class ContentMeta {

    /**
     * Content type of the body; none by default.
     */
    public ContentType getContentType() {
        return null;
    }

    /**
     * Length of the body.
     */
    public abstract Long getContentLength();

    /**
     * Empty headers by default.
     */
    public Headers getSourceInfo() {
        // Subclasses override this to report headers; the default returns the shared empty
        // instance.
        Headers.Companion.getClass();
        return EmptyHeaders.INSTANCE;
    }
}
