/*
 * Supplier that builds a new object on each get call, chosen by the integer type fixed at
 * construction. Codes 0 to 27 map to concrete classes: a LicenseHolder, four text and view helper
 * classes, empty fastutil lists and sets for double, int, long and object elements, a Stack, an
 * empty jsoup Elements and an IdentityHashMap. Any other code, negative ones included, builds an
 * ElementHolder around a new jsoup node. Nothing is cached, so each call returns a distinct
 * instance, and callers that share one factory never share results.
 */
package app.factory;

import com.transsion.hubsdk.aosp.text.TranAospStreamingAnimProcessor;
import com.transsion.hubsdk.aosp.view.TranAospDisplayCutoutManager;
import com.transsion.hubsdk.core.text.TranThubStreamingAnimProcessor;
import com.transsion.hubsdk.core.view.TranThubDisplayCutoutManager;

import dom.ElementHolder;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleBigArrayBigList;
import it.unimi.dsi.fastutil.doubles.DoubleLinkedOpenHashSet;
import it.unimi.dsi.fastutil.doubles.DoubleOpenHashBigSet;
import it.unimi.dsi.fastutil.doubles.DoubleOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntBigArrayBigList;
import it.unimi.dsi.fastutil.ints.IntLinkedOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntOpenHashBigSet;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongBigArrayBigList;
import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongOpenHashBigSet;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectBigArrayBigList;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashBigSet;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.IdentityHashMap;
import java.util.Stack;
import java.util.function.Supplier;

import org.jsoup.parser.e_2;
import org.jsoup.parser.g_2;
import org.jsoup.select.Elements;

public final class ServiceFactory implements Supplier {
    /**
     * Selects what get builds; because it is final, one factory always produces the same kind of
     * object.
     */
    public final int type;

    public ServiceFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        // Example: new ServiceFactory(14).get() returns a new empty IntOpenHashSet, and each later
        // call returns another one.
        switch (type) {
            case 0:
                // Calls the constructor directly, so this object is separate from the instance
                // cached by LicenseHolder.getInstance.
                return new LicenseHolder();
            case 1:
                return new TranAospStreamingAnimProcessor();
            case 2:
                return new TranThubStreamingAnimProcessor();
            case 3:
                return new TranAospDisplayCutoutManager();
            case 4:
                return new TranThubDisplayCutoutManager();
            case 5:
                // Cases 5 to 24 run through the same five collection kinds (array list, big list,
                // linked hash set, big hash set, hash set) for double, int, long and object
                // elements, each created empty by its no-argument constructor.
                return new DoubleArrayList();
            case 6:
                return new DoubleBigArrayBigList();
            case 7:
                return new DoubleLinkedOpenHashSet();
            case 8:
                return new DoubleOpenHashBigSet();
            case 9:
                return new DoubleOpenHashSet();
            case 10:
                return new IntArrayList();
            case 11:
                return new IntBigArrayBigList();
            case 12:
                return new IntLinkedOpenHashSet();
            case 13:
                return new IntOpenHashBigSet();
            case 14:
                return new IntOpenHashSet();
            case 15:
                return new LongArrayList();
            case 16:
                return new LongBigArrayBigList();
            case 17:
                return new LongLinkedOpenHashSet();
            case 18:
                return new LongOpenHashBigSet();
            case 19:
                return new LongOpenHashSet();
            case 20:
                return new ObjectArrayList<>();
            case 21:
                return new ObjectBigArrayBigList<>();
            case 22:
                return new ObjectLinkedOpenHashSet<>();
            case 23:
                return new ObjectOpenHashBigSet<>();
            case 24:
                return new ObjectOpenHashSet<>();
            case 25:
                // Cases 25 to 27 return empty standard or jsoup containers; the IdentityHashMap
                // compares keys by reference, not by equals.
                return new Stack<>();
            case 26:
                return new Elements();
            case 27:
                return new IdentityHashMap<>();
            // Reached for every code outside 0 to 27. The node is built from the "html" name and
            // the XHTML namespace URI, and the node class is passed to ElementHolder as its second
            // argument.
            default:
                return new ElementHolder(new org.jsoup.nodes.b(g_2.b("html", "http://www.w3.org/1999/xhtml", e_2.d), "", null),
                        org.jsoup.nodes.b.class);
        }
    }
}
