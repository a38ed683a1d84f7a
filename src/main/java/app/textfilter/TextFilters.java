package app.textfilter;

import java.util.ArrayList;
import java.util.List;

import app.escape.CharFilter;
import app.escape.EntityFilter;
import as.GslbHelper;
import kotlin.Pair;
import kotlin.collections.n_2;
import kotlin.collections.p_2;

public abstract class TextFilters {
    public static final ChainedReplacer primaryFilter;
    public static final ChainedReplacer secondaryFilter;

    static {
        List controlEntries = n_2.v0(new Pair[]{new Pair<>("\0", ""), new Pair<>("\u000b", "&#11;"), new Pair<>("\f", "&#12;"),
                new Pair<>("\ufffe", ""), new Pair<>("\uffff", "")});

        TextFilter[] escapeFilters = {
                new MapReplacer(EntityTables.escapeEntries),

                new MapReplacer(controlEntries),

                // control code point ranges
                GslbHelper.rangeFilter(1, 8),
                GslbHelper.rangeFilter(14, 31),
                GslbHelper.rangeFilter(127, 132),
                GslbHelper.rangeFilter(134, 159),

                new CharFilter(),
        };
        // the collected list is not kept
        p_2.s0(new ArrayList<>(), escapeFilters);

        TextFilter[] lookupFilters = {
                new MapReplacer(EntityTables.lookupEntries),
        };
        p_2.s0(new ArrayList<>(), lookupFilters);

        TextFilter[] primaryFilters = {
                new MapReplacer(EntityTables.primaryEntries),
                GslbHelper.rangeFilter(1, 8),
                GslbHelper.rangeFilter(14, 31),
                GslbHelper.rangeFilter(127, 132),
                GslbHelper.rangeFilter(134, 159),
        };

        primaryFilter = new ChainedReplacer(primaryFilters);

        TextFilter[] reverseFilters = {
                new MapReplacer(EntityTables.reverseEntries),
                new EntityFilter(),
        };
        p_2.s0(new ArrayList<>(), reverseFilters);

        TextFilter[] secondaryFilters = {
                new MapReplacer(EntityTables.secondaryEntries),
                new EntityFilter(),
        };

        secondaryFilter = new ChainedReplacer(secondaryFilters);

        TextFilter[] unescapeFilters = {
                new MapReplacer(EntityTables.unescapeEntries),
                new EntityFilter(),
        };
        p_2.s0(new ArrayList<>(), unescapeFilters);
    }
}
