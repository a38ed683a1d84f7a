/*
 * Turns a raw OkHttp Response into a typed result, throwing on data, I/O or JSON failure.
 */
package com.brarinex.base.net.ex.convert;

import com.brarinex.base.net.scaffold.exception.DataException;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;

public interface Converter<T> {
    T convert(Response rawResponse) throws DataException, IOException, JSONException;
}
