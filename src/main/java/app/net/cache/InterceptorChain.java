/*
 * Exposes the call and request; proceed turns a request into a response.
 */
package app.net.cache;

public interface InterceptorChain {

    HttpCall call();

    HttpResponse proceed(HttpRequest request);

    HttpRequest request();
}
