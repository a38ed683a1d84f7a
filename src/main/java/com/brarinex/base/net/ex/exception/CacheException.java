/*
 * Cache failure whose messages are prefixed with the RequestFactory and CacheException simple
 * names; the ApiResponse constructor also keeps the response.
 */
package com.brarinex.base.net.ex.exception;

import com.brarinex.base.net.ex.RequestFactory;
import com.brarinex.base.net.ex.model.ApiResponse;

public class CacheException extends Exception {
    private ApiResponse<?> response;

    /**
     * Used when the server answers 304 Not Modified but no usable cached entry is there to serve.
     */
    public static CacheException NULL_AND_304(String cacheKey) {
        return new CacheException("the http response code is 304, but the cache with cacheKey = " + cacheKey + " is null or expired.");
    }

    public CacheException(int code) {
        super(RequestFactory.class.getSimpleName() + " " + CacheException.class.getSimpleName() + ": code = " + code);
    }

    public CacheException(String msg) {
        super(RequestFactory.class.getSimpleName() + " " + CacheException.class.getSimpleName() + ": msg = " + msg);
    }

    public CacheException(ApiResponse<?> response) {
        // response must be non-null, since toString is called on it while the message is built.
        super(RequestFactory.class.getSimpleName() + " " + CacheException.class.getSimpleName() + ": response = " + response.toString());
        this.response = response;
    }

    public CacheException(Throwable cause) {
        super(cause);
    }
}
