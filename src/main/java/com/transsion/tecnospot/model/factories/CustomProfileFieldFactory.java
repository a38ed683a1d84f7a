/*
 * Builds one CustomProfileField from a custom_field_holder entry of the edit profile reply, and is
 * called once per field by EditProfileResponseFactory. The type, optional flag, title, description
 * and current value come from the nested profilefield object, while the selectable options come
 * from selectbits or radiobits, each item becoming an OptionData with a key, a selected flag and a
 * value. The profilefieldname is read from the holder itself. A null input gives null, and an
 * input without the holder gives an empty bean.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.CustomProfileField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomProfileFieldFactory implements ModelFactory {

    private static CustomProfileFieldFactory factory = new CustomProfileFieldFactory();

    // constants based on Json data fields
    private static final String HEADER_JSON_FIELD = "custom_field_holder";
    private static final String PROFILEFIELD_JSON_FIELD = "profilefield";
    private static final String TYPE_JSON_FIELD = "type";
    private static final String OPTIONAL_JSON_FIELD = "optional";
    private static final String PROFILEFIELDNAME_JSON_FIELD = "profilefieldname";
    private static final String TITLE_JSON_FIELD = "title";
    private static final String DESCRIPTION_JSON_FIELD = "description";
    private static final String CURRENTVALUE_JSON_FIELD = "currentvalue";
    private static final String SELECTBITS_JSON_FIELD = "selectbits";
    private static final String RADIOBITS_JSON_FIELD = "radiobits";
    private static final String KEY_JSON_FIELD = "key";
    private static final String SELECTED_JSON_FIELD = "selected";
    private static final String CHECKED_JSON_FIELD = "checked";
    private static final String CHECKED_VALUE = "checked";
    private static final String SELECTED_VALUE = "selected";
    private static final String VAL_JSON_FIELD = "val";

    public static CustomProfileFieldFactory getFactory() {
        return factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CustomProfileField create(JSONObject src) {
        CustomProfileField object = null;

        if (src != null) {
            object = new CustomProfileField();
            JSONObject header = src.optJSONObject(HEADER_JSON_FIELD);
            if (header != null) {
                JSONObject profilefield = header.optJSONObject(PROFILEFIELD_JSON_FIELD);
                if (profilefield != null) {
                    // These reads have no isNull guard, so a missing type, title, description or
                    // current value stores optString's empty string.
                    object.setType(profilefield.optString(TYPE_JSON_FIELD));
                    int optional = profilefield.optInt(OPTIONAL_JSON_FIELD);
                    // Any positive optional value marks the field optional; 0, or a missing key
                    // read as 0, does not.
                    object.setOptional(optional > 0);
                    object.setTitle(profilefield.optString(TITLE_JSON_FIELD));
                    object.setDescription(profilefield.optString(DESCRIPTION_JSON_FIELD));
                    object.setCurrentvalue(profilefield.optString(CURRENTVALUE_JSON_FIELD));
                }

                Object objectSelectBits = header.opt(SELECTBITS_JSON_FIELD);
                if (objectSelectBits != null) {
                    List<CustomProfileField.OptionData> options = new ArrayList<>();
                    // The raw value is handed to JsonUtil.optJSONArray and the result is cast to a
                    // list of JSONObject items, one per option.
                    List<JSONObject> selectbitsArray = (List<JSONObject>) JsonUtil.optJSONArray(objectSelectBits);
                    for (JSONObject optionJson : selectbitsArray) {
                        // OptionData is an inner class, so each option is created through the
                        // CustomProfileField it belongs to.
                        CustomProfileField.OptionData option = object.new OptionData();
                        option.setKey(optionJson.optInt(KEY_JSON_FIELD));
                        String selected = optionJson.optString(SELECTED_JSON_FIELD);
                        // A selected text such as selected="selected", or exactly 1, marks the
                        // option; 0, or a missing key read as an empty string, does not.
                        option.setSelected(selected.contains(SELECTED_VALUE) || "1".equals(selected));
                        option.setValue(optionJson.optString(VAL_JSON_FIELD));
                        options.add(option);
                    }
                    object.setOptions(options);
                }

                // radiobits is read after selectbits and setOptions replaces the list, so when
                // both keys are present only the radio options are kept.
                Object objectRadioBits = header.opt(RADIOBITS_JSON_FIELD);
                if (objectRadioBits != null) {
                    List<CustomProfileField.OptionData> options = new ArrayList<>();
                    List<JSONObject> radiobitsArray = (List<JSONObject>) JsonUtil.optJSONArray(objectRadioBits);
                    for (JSONObject optionJson : radiobitsArray) {
                        CustomProfileField.OptionData option = object.new OptionData();
                        option.setKey(optionJson.optInt(KEY_JSON_FIELD));
                        String checked = optionJson.optString(CHECKED_JSON_FIELD);
                        // Same test as for select options but on the checked key: text containing
                        // checked, or exactly 1.
                        option.setSelected(checked.contains(CHECKED_VALUE) || "1".equals(checked));
                        option.setValue(optionJson.optString(VAL_JSON_FIELD));
                        options.add(option);
                    }
                    object.setOptions(options);
                }

                object.setProfilefieldname(header.optString(PROFILEFIELDNAME_JSON_FIELD));
            }
        }
        return object;
    }

}
