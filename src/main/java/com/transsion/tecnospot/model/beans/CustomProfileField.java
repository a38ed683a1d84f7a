/*
 * Holds one editable profile field: its type, title, description, whether it is optional, its
 * current value, its name and, for choice types, a list of OptionData entries. Each OptionData
 * pairs an integer key with a display value and a selected flag.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class CustomProfileField {

	/**
	 * These six strings are the values that type is compared against, but setType stores any
	 * string without checking it.
	 */
	public static final String TYPE_TEXTAREA = "textarea";
	public static final String TYPE_INPUT = "input";
	public static final String TYPE_SELECT = "select";
	public static final String TYPE_SELECT_MULTIPLE = "select_multiple";
	public static final String TYPE_CHECKBOX = "checkbox";
	public static final String TYPE_RADIO = "radio";
	
	private String currentvalue;
	private String title;
	private String type;
	private boolean optional;
	private String description;
	/**
	 * Stored untyped; getOptions returns it as List<OptionData> with no check, so setOptions must
	 * be given OptionData elements.
	 */
	private List options;
	private String profilefieldname;
	
	public String getCurrentvalue() {
		return currentvalue;
	}
	public String getDescription() {
		return description;
	}
	public List<OptionData> getOptions() {
		return options;
	}
	public String getProfilefieldname() {
		return profilefieldname;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public boolean isOptional() {
		return optional;
	}
	public void setCurrentvalue(String currentvalue) {
		this.currentvalue = currentvalue;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setOptional(boolean optional) {
		this.optional = optional;
	}
	public void setOptions(List options) {
		this.options = options;
	}
	public void setProfilefieldname(String profilefieldname) {
		this.profilefieldname = profilefieldname;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * OptionData is a non-static inner class, so each instance needs an enclosing
	 * CustomProfileField, as in field.new OptionData(...).
	 */
	public final class OptionData{
		private int key;
		private String value;
		private boolean selected;
		
		public OptionData() {
			
		}
		/**
		 * The third argument sets selected, marking the option as chosen from the start.
		 */
		public OptionData(String value,int key,boolean defaultvalue) {
			this.value = value;
			this.key = key;
			this.selected = defaultvalue; 
		}
		
		public int getKey() {
			return key;
		}
		public String getValue() {
			return value;
		}
		public boolean isSelected() {
			return selected;
		}
		public void setKey(int key) {
			this.key = key;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}
}
