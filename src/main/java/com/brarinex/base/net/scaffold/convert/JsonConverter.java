/*
 * Converter that reads the response body as the class given at construction: String, JSONObject,
 * JSONArray or ResponseX. A ResponseX is returned only when isSuccess holds; otherwise it is
 * thrown inside a DataException. Any other class throws IllegalArgumentException.
 */
package com.brarinex.base.net.scaffold.convert;

import com.brarinex.base.net.ex.convert.Converter;
import com.brarinex.base.net.scaffold.ResponseX;
import com.brarinex.base.net.scaffold.exception.DataException;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter<T> implements Converter<T> {

    private Class<T> clazz;

    public JsonConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    private T parseClass(Response rawResponse, Class<T> rawType) throws DataException, IOException, JSONException {
        // A null class or a missing body gives null rather than an exception.
        if (rawType == null) return null;
        ResponseBody body = rawResponse.body();
        if (body == null) return null;
        if (rawType == String.class) {
            // body.string() reads the whole stream, so each branch reads it only once.
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        }else if (rawType == ResponseX.class){
            // An empty body parses to a ResponseX with code -1, which fails isSuccess and is
            // thrown as a DataException.
            ResponseX res = ResponseX.fromJson(body.string());
            rawResponse.close();
            if (res.isSuccess()){
                return (T) res;
            }else {
                throw new DataException(res);
            }
        } else {
            throw new IllegalArgumentException("unSupported rawType: " + rawType);
        }
    }


    @Override
    public T convert(Response rawResponse) throws DataException, IOException, JSONException {
        return parseClass(rawResponse,clazz);
    }
}
