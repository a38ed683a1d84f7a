/*
 * Holds a hex digit table, a map, a list and a TransformerMap seeded from Transformers.defaults,
 * with no methods.
 */
package com.transsion.json;

import com.transsion.json.transform.TransformerMap;

import java.util.ArrayList;
import java.util.HashMap;

public final class JsonWriter {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public final HashMap map = new HashMap();
    public final ArrayList list = new ArrayList();
    public final TransformerMap encoder = new TransformerMap(Transformers.defaults);
}
