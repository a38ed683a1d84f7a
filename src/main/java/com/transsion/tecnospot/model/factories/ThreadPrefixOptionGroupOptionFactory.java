/*
 * Builds one thread prefix option from JSON, copying its class, value and title as strings and
 * deriving a selected flag from a text field.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ThreadPrefixOptionGroupOption;

import org.json.JSONObject;

public class ThreadPrefixOptionGroupOptionFactory implements ModelFactory
{
	private static final String TAG = "ThreadPrefixOptionGroupOptionFactory";
	
	private static ThreadPrefixOptionGroupOptionFactory factory = new ThreadPrefixOptionGroupOptionFactory();
	
	public static ThreadPrefixOptionGroupOptionFactory getFactory()
	{
		return factory;
	}
	
	private static final String OPTIONCLASS_JSON_FIELD = "optionclass";

	private static final String OPTIONSELECTED_JSON_FIELD = "optionselected";
	
	private static final String SELECTED_JSON_VALUE = "selected";

    private static final String OPTIONTITLE_JSON_FIELD = "optiontitle";

    private static final String OPTIONVALUE_JSON_FIELD = "optionvalue";

	@Override
	public ThreadPrefixOptionGroupOption create(JSONObject root)
	{
		// Always returns an option, even for a root that has none of the keys.
		ThreadPrefixOptionGroupOption model = new ThreadPrefixOptionGroupOption();
		
		if(!root.isNull(OPTIONSELECTED_JSON_FIELD))
		{
            // optionselected holds text, not a boolean. Only the exact text selected makes it
            // true, so an empty string or "true" gives false. A missing key leaves the flag at the
            // bean's starting value.
            boolean selected = SELECTED_JSON_VALUE.equals(root.optString(OPTIONSELECTED_JSON_FIELD));
            model.setSelected(selected);
		}

        if(!root.isNull(OPTIONCLASS_JSON_FIELD))
        {
            model.setOptionclass(root.optString(OPTIONCLASS_JSON_FIELD));
        }

        if(!root.isNull(OPTIONVALUE_JSON_FIELD))
        {
            model.setValue(root.optString(OPTIONVALUE_JSON_FIELD));
        }

        if(!root.isNull(OPTIONTITLE_JSON_FIELD))
        {
            model.setTitle(root.optString(OPTIONTITLE_JSON_FIELD));
        }
		
		return model;
	}

}
