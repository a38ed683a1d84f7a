/*
 * Keeps an ArrayList whose starting state depends on the constructor argument: mode 1 begins with
 * null and other modes begin with an empty list. insertSorted and addAll build a list of SVG
 * elements ordered by the value at a.b and create the list on demand. findConverter reads entries
 * as TypeConverterPair, and toString prints elements one per line only in mode 1.
 */
package app.drawing;

import com.caverock.androidsvg.d_2;

import ia.Resolver;

import java.util.ArrayList;
import java.util.Iterator;

public final class SvgNodeList {
    public final int mode;
    public ArrayList items;

    /**
     * The argument is stored as mode; 1 leaves items null until the first insert, and any other
     * value creates an empty list.
     */
    public SvgNodeList(int cacheSize) {
        this.mode = cacheSize;
        switch (cacheSize) {
            case 1:
                this.items = null;
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }

    // Keeps the list ordered by the elements' rank; equal ranks keep insertion order.
    public void insertSorted(d_2 svgElement) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // A linear scan inserts before the first element with a strictly greater value, so with
        // values [1, 3, 3, 5] a new 3 lands at index 3, after both existing 3s.
        for (int i = 0; i < this.items.size(); i++) {
            if (((d_2) this.items.get(i)).a.b > svgElement.a.b) {
                this.items.add(i, svgElement);
                return;
            }
        }
        this.items.add(svgElement);
    }

    public void addAll(SvgNodeList subset) {
        if (subset.items != null) {
            if (this.items == null) {
                this.items = new ArrayList(subset.items.size());
            }
            ArrayList subsetItems = subset.items;
            int size = subsetItems.size();
            for (int i = 0; i < size; i++) {
                // Each element goes through insertSorted, so the merged list stays ordered, at the
                // cost of one scan per added element.
                insertSorted((d_2) subsetItems.get(i));
            }
        }
    }

    /**
     * Synchronized on this object, it returns the converter of the first pair whose type equals
     * cls or is a supertype of it, so earlier and broader entries win; it returns null when none
     * match. items must be non-null here, so a mode 1 list needs an insert first.
     */
    public synchronized Resolver findConverter(Class cls) {
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            TypeConverterPair typeConverterPair = (TypeConverterPair) this.items.get(i);
            if (typeConverterPair.type.isAssignableFrom(cls)) {
                return typeConverterPair.converter;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                // A mode 1 list that was never filled prints as an empty string; otherwise each
                // element is followed by a newline.
                if (this.items == null) {
                    return "";
                }
                StringBuilder stringBuilder = new StringBuilder();
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    stringBuilder.append(((d_2) it.next()).toString());
                    stringBuilder.append('\n');
                }
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }
}
