package com.transsion.tecnospot.model.factories;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn loosely typed JSON values into Java values and model objects. Missing
 * or unconvertible input falls back to a default or null instead of throwing.
 */
public class JsonUtil {    
	private final static String TAG = JsonUtil.class.getSimpleName();
    private final static String DATE_TIME_FORMAT = "MM-dd-yyyy hh:mm aa";
    private final static String DATE_FORMAT = "MM-dd-yyyy";
    
	
	/**
	 * Accepts booleans, "true"/"false" in any case, "1"/"0", and numbers truncated to int.
	 * Anything else gives defaultValue. For example, 0.7 truncates to 0 and gives false, 1.9 gives
	 * true, and 2 gives defaultValue.
	 */
	public static boolean getBooleanValue(Object value, boolean defaultValue) {
		if (value == null) {
			return defaultValue;
		} else if (value.equals(false) || (value instanceof String && "false".equalsIgnoreCase(((String)value))) || "0".equals(value) || (value instanceof Number && ((Number)value).intValue() == 0)) {
			return false;
		} else if (value.equals(true) || (value instanceof String && "true".equalsIgnoreCase(((String)value))) || "1".equals(value) || (value instanceof Number && ((Number)value).intValue() == 1)) {
			return true;
		}
		return defaultValue;
	}
	
	/**
	 * A null or non-String, non-Number value makes the cast or parse throw, and the catch returns
	 * defaultValue.
	 */
	public static double getDoubleValue(Object value, double defaultValue) {
		try {
			return (value instanceof Number? ((Number)value).doubleValue() : Double.parseDouble((String)value) );
		} catch (Exception e) {
			return defaultValue;
		}
	}
	
	public static int getIntValue(Object value, int defaultValue) {
		try {
			// A Number is truncated, so 3.9 gives 3. The String "3.9" fails parseInt and gives
			// defaultValue.
			return (value instanceof Number? ((Number)value).intValue() : Integer.parseInt((String)value) );
		} catch (Exception e) {
			return defaultValue;
		}
	}
	
	public static long getLongValue(Object value, long defaultValue) {
		 try {
			 // Same rules as getIntValue: Numbers are narrowed with longValue, and Strings must
			 // parse as a whole long.
			 return (value instanceof Number? ((Number)value).longValue() : Long.parseLong((String)value) );
		 } catch (Exception e) {
			 return defaultValue;
		 }
	}
	
	/**
	 * Magic boolean converter that should be used by all the classes settings their boolean objects
	 */
	public static boolean optBoolean(JSONObject jsonObject, String key) {
		return optBoolean(jsonObject, key, false);
	}
	
	/**
	 * Magic boolean converter that should be used by all the classes settings their boolean objects
	 */
	public static boolean optBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
		Object value = jsonObject.opt(key);
		return getBooleanValue(value, defaultValue);
	}
	
	/**
	 * Takes epoch seconds and returns a Date. For example, 90 becomes 90000 ms.
	 */
	public static Date optDate(long timestamp) {
		//Timestamps come in seconds, not milliseconds
		timestamp = timestamp * 1000;
		try {
			return new Date(timestamp);
		} catch (Exception exp) {
			Log.e(TAG, "Error while parsing timestamp: " + timestamp + ", exception " + exp.getMessage());
		}
		return null;
	}
	
	/**
	 * Magic date converter that should be used by all the classes setting their date objects
	 */
	public static Date optDate(JSONObject jsonObject, String dateField, String timeField) {
		// Combines a date field and an optional time field. Returns null when the date field is
		// missing or does not parse.
		String time = null, date = null;
		Date result = null;
		
		// A missing time field is not an error; it only switches to the date-only pattern.
		try {
			time = jsonObject.getString(timeField);
		} catch (JSONException e) {
			//The object was not found
		}
		
		try {
			// getString throws when the date field is missing, which skips parsing and leaves
			// result null.
			date = jsonObject.getString(dateField);
			
			SimpleDateFormat format;
			
			if (time != null) {
				// A new SimpleDateFormat on each call keeps instances unshared, because the class
				// is not thread-safe. It uses the default locale and time zone. The date and time
				// are joined with one space to match "MM-dd-yyyy hh:mm aa".
				format = new SimpleDateFormat(DATE_TIME_FORMAT);
				result = format.parse((date + " " + time).trim());
			} else {
				format = new SimpleDateFormat(DATE_FORMAT);
				result = format.parse(("" + date).trim());
			}
			
		} catch (Exception e) {
			Log.e(TAG, "Error while formatting date field" + dateField + ":" + date + " " + time + e.getMessage());
		}
		
		return result;
	}
	
	/**
	 * Magic double array converter that should be used by all the classes setting their double[] objects
	 */
	public static double[] optDoubleArray(Object object) {
		double[] result = null;
		
		// An array is converted element by element. Any other non-null value becomes a one-element
		// array, with NaN if it does not parse. Null gives null.
		if (object instanceof JSONArray) {
			result = optDoubleArray((JSONArray)object);
		} else if (object != null) {			
			result = new double[]{ getDoubleValue(object, Double.NaN) };
		}
		
		return result;
	}
	
	/**
	 * Magic double array converter that should be used by all the classes setting their double[] objects
	 */
	public static double[] optDoubleArray(JSONArray jsonArray) {
		double[] result = null;
		int l; 
		
		if (jsonArray != null) {
			l = jsonArray.length();
			result = new double[l];
			
			for (int i = 0; i < l; i ++) {
				// optDouble yields NaN for elements that are not numeric.
				result[i] = jsonArray.optDouble(i);
			}
		}
		
		return result;
	}
	
	/**
	 * Magic int array converter that should be used by all the classes setting their int[] objects
	 */
	public static int[] optIntArray(Object object) {
		int[] result = null;
		
		if (object instanceof JSONArray) {
			result = optIntArray((JSONArray)object);
		} else if (object != null) {			
			// A scalar that does not parse becomes 0, not an error.
			result = new int[]{ getIntValue(object, 0) };
		}
		
		return result;
	}
	
	/**
	 * Magic int array converter that should be used by all the classes setting their int[] objects
	 */
	public static int[] optIntArray(JSONArray jsonArray) {
		int[] result = null;
		int l; 
		
		if (jsonArray != null) {
			l = jsonArray.length();
			result = new int[l];
			
			for (int i = 0; i < l; i ++) {
				// Non-numeric elements become 0.
				result[i] = jsonArray.optInt(i);
			}
		}
		
		return result;
	}
    
    /**
     * Returns a list of JSONObject to deal with arrays of jSON primitive Object jsons
     */
    public static List optJSONArray(Object object) {
            List result = new ArrayList();
            
            if (object instanceof JSONObject) {
                    result.add((JSONObject)object);
            } else if (object instanceof JSONArray) {
            		JSONArray array = (JSONArray)object;
            		
            		for (int i = 0; i< array.length(); i++) {
            				// Elements that are not objects are added as null, so the list keeps
            				// the array's length and positions.
            				result.add(array.optJSONObject(i));
            		}
            }
            
            return result;
    }
    
	/**
	 * Magic long converter that should be used by all the classes setting their long[] objects
	 */
	public static long[] optLongArray(Object object) {
		long[] result = null;
		
		if (object instanceof JSONArray) {
			result = optLongArray((JSONArray)object);
		} else if (object != null) {			
			result = new long[]{ getLongValue(object, 0) };
		}
		
		return result;
	}
	
	/**
	 * Magic long converter that should be used by all the classes setting their long[] objects
	 */
	public static long[] optLongArray(JSONArray jsonArray) {
		long[] result = null;
		int l; 
		
		if (jsonArray != null) {
			l = jsonArray.length();
			result = new long[l];
			
			for (int i = 0; i < l; i ++) {
				// Non-numeric elements become 0.
				result[i] = jsonArray.optLong(i);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a model object instead of just a json object from a basic json object
	 */
	public static Object optModelObject(JSONObject jsonObject, ModelFactory factory) {
		// Null input returns null without calling the factory. The factory must be non-null
		// whenever jsonObject is.
		return jsonObject != null? factory.create(jsonObject) : null;
	}
	
	/**
	 * Returns a model object list instead of just a json object list from a basic json list
	 */
	public static List optModelObjectList(Object object, ModelFactory factory) {
		List result;
		
		if (object instanceof JSONArray) {
			result = optModelObjectList((JSONArray)object, factory);
		} else {
			result = new ArrayList();
			
			if (object instanceof JSONObject) {
				Object aux = factory.create((JSONObject)object);
				
				// Null results from the factory are dropped here and in the JSONArray overload.
				if (aux != null) {
					result.add(aux);
				}
			}
		}
		
		return result;		
	}
	
	/**
	 * Returns a model object list instead of just a json object list from a basic json list
	 */
	public static List optModelObjectList(JSONArray jsonArray, ModelFactory factory) {
		int l;
		ArrayList result = new ArrayList();
		Object aux;
		
		if (jsonArray != null) {			
			l = jsonArray.length();
			
			for (int i = 0; i < l; i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				// Non-object elements are skipped, so the result can be shorter than the array.
				if (jsonObject != null) {
					aux = factory.create(jsonObject);
					
					if (aux != null) {
						result.add(aux);
					}
				}
			}
		}
		
		return result;		
	}
	
	/**
	 * Returns a list of model objects from the model objects container json
	 */
	public static List optModelObjectListFromChildren(JSONObject jsonObject, ModelFactory factory) {
		// Builds one model per child value, in the order jsonObject.keys() yields them. The result
		// may hold nulls.
		ArrayList result = new ArrayList();
		Object aux;
		
		for (Iterator i = jsonObject.keys(); i.hasNext(); ) {
			String name = (String) i.next();
			try {
				// getJSONObject throws for a child that is not an object. That child is skipped
				// and the rest still load.
				aux = optModelObject(jsonObject.getJSONObject(name), factory);
				
				result.add(aux);
			} catch (JSONException e) {
				e.printStackTrace();
				//If something goes wrong, pass to the next object. Otherwise the flow of objects would break
			}
		}		
		
		return result;
	}
	
	/**
	 * Magic String array converter that should be used by all the classes setting their String[] objects
	 */
	public static String[] optStringArray(Object object) {
		String[] result = null;
		
		if (object instanceof JSONArray) {
			result = optStringArray((JSONArray)object);
		} else if (object != null) {			
			// Any scalar, including numbers and booleans, is kept as its text form.
			String s = object.toString();
			
			if (s != null) {
				result = new String[]{ s };
			}
		}
		
		return result;
	}
	
	/**
	 * Magic String array converter that should be used by all the classes setting their String[] objects
	 */
	public static String[] optStringArray(JSONArray jsonArray) {
		String[] result = null;
		int l; 
		
		if (jsonArray != null) {
			l = jsonArray.length();
			result = new String[l];
			
			for (int i = 0; i < l; i ++) {
				result[i] = jsonArray.optString(i);
			}
		}
		
		return result;
	}
	
	/**
	 * Magic String converter that should be used by all the classes settings their attributes
	 */
	public static String optStringOrNull(JSONObject jsonObject, String key) {
		// Returns null for a missing key or a JSON null. Other values come back as text, so 5
		// becomes "5".
		return !jsonObject.isNull(key) ? jsonObject.optString(key) : null;
	}
}
