/*
 * Builds one group of thread prefix choices from JSON: a label, extra text, and a list of options
 * whose entries are built by ThreadPrefixOptionGroupOptionFactory. A group is kept only when its
 * optgroup_options key is present and non-null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ThreadPrefixOptionGroup;

import org.json.JSONObject;

public class ThreadPrefixOptionGroupFactory implements ModelFactory
{
	private static final String TAG = "ThreadPrefixOptionGroupFactory";
	
	private static ThreadPrefixOptionGroupFactory factory = new ThreadPrefixOptionGroupFactory();
	
	public static ThreadPrefixOptionGroupFactory getFactory()
	{
		return factory;
	}
	
	private static final String OPTGROUP_LABEL_JSON_FIELD = "optgroup_label";

    private static final String OPTGROUP_EXTRA_JSON_FIELD = "optgroup_extra";

    private static final String OPTGROUP_OPTIONS_JSON_FIELD = "optgroup_options";

	@Override
	public ThreadPrefixOptionGroup create(JSONObject root)
	{
		ThreadPrefixOptionGroup model = new ThreadPrefixOptionGroup();
		
		if(!root.isNull(OPTGROUP_LABEL_JSON_FIELD))
		{
			model.setLabel(root.optString(OPTGROUP_LABEL_JSON_FIELD));
		}

        if(!root.isNull(OPTGROUP_EXTRA_JSON_FIELD))
        {
            model.setExtra(root.optString(OPTGROUP_EXTRA_JSON_FIELD));
        }
		
		if(!root.isNull(OPTGROUP_OPTIONS_JSON_FIELD))
		{
			// Passed as a raw Object to JsonUtil.optModelObjectList. Whatever list that produces,
			// even an empty one, the group is kept.
			Object optionsObject = root.opt(OPTGROUP_OPTIONS_JSON_FIELD);
			model.setOptions(JsonUtil.optModelObjectList(optionsObject, ThreadPrefixOptionGroupOptionFactory.getFactory()));
		}
		else
		{
			// A group without options is dropped
			model = null;
		}
		
		return model;
	}

}
