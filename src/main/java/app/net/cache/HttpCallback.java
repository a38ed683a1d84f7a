/*
 * Callback pair receiving either a call's IOException or its response.
 */
package app.net.cache;

import java.io.IOException;

public interface HttpCallback {

    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
