/*
 * Single-method hook that turns an InterceptorChain into an HttpResponse.
 */
package app.net.cache;

public interface ChainInterceptor {

    HttpResponse intercept(InterceptorChain chain);
}
