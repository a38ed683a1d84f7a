package app.http;

import io.ktor.utils.io.ByteReadChannel;

/**
 * HTTP content read from a channel.
 */
public abstract class ChannelContent extends ContentMeta {
    /**
     * Body is read from this channel, not held as bytes.
     */
    public abstract ByteReadChannel asChannel();
}
