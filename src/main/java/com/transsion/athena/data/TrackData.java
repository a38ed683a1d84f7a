package com.transsion.athena.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** The fields of one analytics event, as a JSON object; passes between processes as a Parcel. */
public class TrackData implements Parcelable {
    private final JSONObject fields;

    public TrackData() {
        this(new JSONObject());
    }

    private TrackData(JSONObject fields) {
        this.fields = fields;
    }

    public TrackData add(String key, String value) {
        return put(key, value);
    }

    /** Adds a field with a value type: 1 number, 2 text, other values as given. */
    public TrackData add(String key, Object value, int type) {
        return put(key, type == 2 ? String.valueOf(value) : value);
    }

    private TrackData put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /** The fields. */
    public JSONObject a() {
        return fields;
    }

    /** The size of the fields written as JSON text, in characters. */
    public int b() {
        return fields.toString().length();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fields.toString());
    }

    public static final Creator<TrackData> CREATOR = new Creator<TrackData>() {
        @Override
        public TrackData createFromParcel(Parcel in) {
            try {
                return new TrackData(new JSONObject(in.readString()));
            } catch (JSONException e) {
                return new TrackData();
            }
        }

        @Override
        public TrackData[] newArray(int size) {
            return new TrackData[size];
        }
    };
}
