/*
 * Holds the settings for one paged load: whether it is the initial load, the start offset, how
 * many items to request and whether it is a refresh. A loose extra payload can be attached as
 * well.
 */
package net.calnevio.store.modecomponent.bean;

public class RequestParams {
    public final boolean init;

    public final int startPosition;

    public final int requestCount;

    public final boolean refresh;

    /**
     * Not set by the constructor, so it stays null until a caller assigns it; toString then prints
     * "params=null".
     */
    public Object params;

    public RequestParams(boolean init, int startPosition, int requestCount, boolean refresh) {
        this.init = init;
        this.startPosition = startPosition;
        this.requestCount = requestCount;
        this.refresh = refresh;
    }

    @Override
    public String toString() {
        return "RequestParams{" +
                "init=" + init +
                ", startPosition=" + startPosition +
                ", requestCount=" + requestCount +
                ", refresh=" + refresh +
                ", params=" + params +
                '}';
    }
}
