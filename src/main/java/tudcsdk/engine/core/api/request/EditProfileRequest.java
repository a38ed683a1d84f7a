/*
 * Turns a Profile into request fields by serializing it with Gson and copying each top-level JSON
 * key in.
 */
package tudcsdk.engine.core.api.request;

import com.google.gson.Gson;
import com.transsion.tudc.core.request.data.send.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/** Saves the fields of a profile for its account. */
public class EditProfileRequest extends TudcRequest {
    public EditProfileRequest(Profile profile, int handle) {
        super(36, "profile/edit", handle);
        try {
            // Gson leaves out null fields by default, so only the profile fields that are set are
            // sent.
            JSONObject json = new JSONObject(new Gson().toJson(profile));
            for (java.util.Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                put(name, json.get(name));
            }
        } catch (JSONException e) {
            // A JSON error is rethrown unchecked, so the constructor declares no exception.
            throw new IllegalArgumentException(e);
        }
    }
}
