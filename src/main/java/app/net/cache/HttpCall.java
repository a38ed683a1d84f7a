/*
 * Call contract: run synchronously or with a callback, cancel, inspect request.
 */
package app.net.cache;

public interface HttpCall extends Cloneable {

    void cancel();

    void enqueue(HttpCallback callback);

    HttpResponse execute();

    boolean isCanceled();

    HttpRequest request();
}
