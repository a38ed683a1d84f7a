/*
 * HTTP request failure. The factories build URL, server and execution errors, and every
 * constructor except the Throwable one prefixes its message with the RequestFactory and
 * HttpException simple names.
 */
package com.brarinex.base.net.ex.exception;

import com.brarinex.base.net.ex.RequestFactory;
import com.brarinex.base.net.ex.model.ApiResponse;

public class HttpException extends Exception {
    private ApiResponse<?> response;

    public static HttpException urlError(int code) {
        // Goes through the String constructor, so a 404 reads "RequestFactory HttpException: msg =
        // url error! http response code is 404!".
        return new HttpException("url error! http response code is " + code + "!");
    }

    public static HttpException serverError(int code) {
        return new HttpException("server error! http response code is " + code + "!");
    }

    public static HttpException execError(String error) {
        return new HttpException(error);
    }


    public HttpException(int code) {
        super(RequestFactory.class.getSimpleName() + " " + HttpException.class.getSimpleName() + ": code = " + code);
    }

    public HttpException(String msg) {
        super(RequestFactory.class.getSimpleName() + " " + HttpException.class.getSimpleName() + ": msg = " + msg);
    }

    public HttpException(ApiResponse<?> response) {
        // As in CacheException, a null response throws NullPointerException here.
        super(RequestFactory.class.getSimpleName() + " " + HttpException.class.getSimpleName() + ": response = " + response.toString());
        this.response = response;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
