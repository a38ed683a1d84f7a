/*
 * Callback that receives either a serializable success payload or an error code and message.
 */
package app.palm.http;

import java.io.Serializable;

public interface ResponseCallback {
    void onSuccess(Serializable data);

    void onFailure(int errorCode, String errorMessage);
}
