/*
 * Reads named config values from the content provider at AUTHORITY, one query per value, and
 * converts them to boolean or int. getString is the base: a missing row, null value or query error
 * all come back as an empty string, which the typed getters reject with
 * ValueNameNotFoundException.
 */
package tech.belraria.lib.remoteconifg;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class RemoteConfigGetter {

	public static final String AUTHORITY = "com.obdaza.cloudControl.RemoteConfigProvider";

	public static class ValueNameNotFoundException extends Exception {

	}

	public static boolean getBoolean(Context context, String valueName) throws ValueNameNotFoundException {
		String value = getString(context, valueName);
		// Only exact lowercase "true" or "false" is accepted; "TRUE" or an empty value throws.
		if ("true".equals(value))
			return true;
		else if ("false".equals(value))
			return false;
		else
			throw new ValueNameNotFoundException();
	}

	public static int getInt(Context context, String valueName) throws ValueNameNotFoundException {
		String value = getString(context, valueName);
		try {
			return Integer.valueOf(value);
		} catch (Exception e) {
			// A missing value arrives as "" and fails parsing, so missing and non-numeric values
			// both throw.
			throw new ValueNameNotFoundException();
		}

	}

	public static String getString(Context context, String valueName) {

		ContentResolver contactResolver = context.getContentResolver();

		Uri u = Uri.parse("content://" + AUTHORITY + "/config/" + valueName);

		Cursor c = null;
		try {
			c = contactResolver.query(u, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				String value = c.getString(c.getColumnIndex(valueName));
				if (value == null)
					return "";
				return value;
			} else
				return "";
		} catch (Exception e) {
			return "";
		} finally {
			// Runs on every path, including the early returns and the catch, so the cursor is
			// always closed.
			if (c != null && !c.isClosed())
				c.close();
		}

	}

}
