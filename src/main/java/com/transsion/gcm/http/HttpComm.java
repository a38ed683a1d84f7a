/*
 * Blocking HTTP helpers over HttpURLConnection: a POST with a raw string body, a POST with
 * multipart form parts built by HttpMultiForm, and a GET. Each one appends optional query pairs to
 * the address, applies the caller's headers, sends the request, then reads the status, body and
 * header map into an HttpResponse. Every method catches IOException and returns null instead of
 * throwing, and disconnects in finally. They run on the calling thread, so on Android they must be
 * called off the main thread.
 */
package com.transsion.gcm.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class HttpComm {

    /**
     * Returns null on any I/O failure. body must be non-null because it is always written.
     */
    public static HttpResponse HttpPost(String address, ArrayList<HttpProperty> gets, String body, ArrayList<HttpProperty> headers) {
        HttpResponse r = null;
        HttpURLConnection connection = null;
        try {
            if (gets != null) {
                for (HttpProperty get : gets) {
                    if (get.key != null && get.value != null) {
                        if (!address.contains("?")) {// 不含有问号, 说明该地址不带参数
                            address += "?";
                        } else {// 说明含有参数，只需要添加，不需要加问号
                            address += "&";
                        }
                        address += get.key + "=" + get.value;
                    }
                }
            }

            // MalformedURLException is an IOException, so a bad address also ends in a null
            // result.
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            if (headers != null) {
                for (HttpProperty header : headers) {
                    connection.setRequestProperty(header.key, header.value);
                }
            }
            // Output must be enabled before getOutputStream is called, or the connection refuses
            // to open a request body.
            connection.setDoOutput(true);// 是否输入参数
            connection.setUseCaches(false); //不用缓存机制
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            OutputStream outputStream = connection.getOutputStream();
            // The string is encoded with the platform default charset.
            outputStream.write(body.getBytes());
            outputStream.close();
            // For statuses of 400 and above getInputStream throws, so error responses come back as
            // null rather than as an HttpResponse carrying that status.
            InputStream inputStream = connection.getInputStream();
            r = new HttpResponse();
            r.status = connection.getResponseCode();
            r.body = IOUtils.toString(inputStream);
            inputStream.close();
            r.header = connection.getHeaderFields();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs on both the success and the failure path, so the connection is released
                // either way.
                connection.disconnect();
            }
        }
        return r;
    }

    /**
     * Same flow as the raw-body POST, but the body is a multipart form. When forms is null nothing
     * is written and the request is sent with no body.
     */
    public static HttpResponse HttpPost(String address, ArrayList<HttpProperty> gets, ArrayList<HttpProperty> forms, ArrayList<HttpProperty> headers) {
        HttpResponse r = null;
        HttpURLConnection connection = null;
        try {
            if (gets != null) {
                for (HttpProperty get : gets) {
                    if (get.key != null && get.value != null) {
                        if (!address.contains("?")) {// 不含有问号, 说明该地址不带参数
                            address += "?";
                        } else {// 说明含有参数，只需要添加，不需要加问号
                            address += "&";
                        }
                        address += get.key + "=" + get.value;
                    }
                }
            }
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            if (headers != null) {
                for (HttpProperty header : headers) {
                    connection.setRequestProperty(header.key, header.value);
                }
            }

            connection.setRequestMethod("POST");
            connection.setDoOutput(true);// 是否输入参数
            connection.setDoInput(true);
            connection.setUseCaches(false); //不用缓存机制
            connection.setConnectTimeout(30 * 1000);
            if (forms != null) {
                HttpMultiForm multiForm = new HttpMultiForm();
                // Set after the caller's headers, so it replaces any Content-Type they passed. The
                // boundary in this header must match the one written in the body.
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + multiForm.getBoundary());
                for (HttpProperty form : forms) {
                    multiForm.addForm(form.key, form.value);
                }
                OutputStream outputStream = connection.getOutputStream();
                // getForms appends the closing delimiter, so it is called once, after every part
                // has been added.
                outputStream.write(multiForm.getForms().getBytes());
                outputStream.close();
            }
            InputStream inputStream = connection.getInputStream();
            r = new HttpResponse();
            r.status = connection.getResponseCode();
            r.body = IOUtils.toString(inputStream);
            inputStream.close();
            r.header = connection.getHeaderFields();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return r;
    }


    /**
     * GET with no request body. Only a connect timeout is set, and error statuses again yield
     * null.
     */
    public static HttpResponse HttpGet(String address, ArrayList<HttpProperty> gets, ArrayList<HttpProperty> headers) {

        HttpResponse r = null;
        HttpURLConnection connection = null;
        try {
            if (gets != null) {
                for (HttpProperty get : gets) {
                    if (get.key != null && get.value != null) {
                        if (!address.contains("?")) {// 不含有问号, 说明该地址不带参数
                            address += "?";
                        } else {// 说明含有参数，只需要添加，不需要加问号
                            address += "&";
                        }
                        address += get.key + "=" + get.value;
                    }
                }
            }

            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            if (headers != null) {
                for (HttpProperty header : headers) {
                    connection.setRequestProperty(header.key, header.value);
                }
            }
            connection.setUseCaches(false); //不用缓存机制
            connection.setConnectTimeout(30 * 1000);
            InputStream inputStream = connection.getInputStream();
            r = new HttpResponse();
            r.status = connection.getResponseCode();
            r.body = IOUtils.toString(inputStream);
            inputStream.close();
            r.header = connection.getHeaderFields();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return r;
    }
}
