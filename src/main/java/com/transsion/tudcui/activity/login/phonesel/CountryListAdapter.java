/*
 * The constructor builds the whole list once, interleaving headers and countries in A to Z order,
 * and stamps each row with its own list position and the index of its header. The fast-scroll
 * index, the pinned header view and row enabling all read those stamped numbers instead of
 * searching the list. Headers are also kept in a separate list whose index is the letter's offset
 * from 'A', so a section number maps straight to a letter.
 */
package com.transsion.tudcui.activity.login.phonesel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import com.transsion.tecnospot.view.ui.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The country picker's rows: a header for each letter A to Z, then the countries that begin with
 * it (given "-"-joined under their initial). Headers are pinned, and the fast-scroll index goes by
 * letter.
 */
class CountryListAdapter extends ArrayAdapter<PinnedSectionListActivity.CountryItem>
        implements PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {
    /**
     * View types must stay 0 and 1, because the list view expects every type to be below
     * getViewTypeCount, which is 2.
     */
    static final int ITEM = 0;
    static final int SECTION = 1;

    /**
     * Headers only, in letter order: 'C' sits at index 2.
     */
    private final List<PinnedSectionListActivity.CountryItem> sections = new ArrayList<>();

    CountryListAdapter(Context context, int layout, int textView, HashMap<Character, String> countriesByInitial) {
        super(context, layout, textView);
        // Runs across headers and countries alike: if 'A' has "Angola-Austria" and 'B' has none,
        // the A header is 0, Angola 1, Austria 2, and the B header 3.
        int position = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            PinnedSectionListActivity.CountryItem section = new PinnedSectionListActivity.CountryItem(SECTION, String.valueOf(c));
            // Taken before the add, so it equals this header's index in sections.
            section.sectionPosition = sections.size();
            section.position = position++;
            sections.add(section);
            add(section);
            // A null map or a letter with no countries still gets its header, so there are always
            // 26 sections.
            String names = countriesByInitial == null ? null : countriesByInitial.get(c);
            if (names != null) {
                // An empty string splits into one row with an empty name.
                for (String name : names.split("-")) {
                    PinnedSectionListActivity.CountryItem item = new PinnedSectionListActivity.CountryItem(ITEM, name);
                    item.sectionPosition = section.sectionPosition;
                    item.position = position++;
                    add(item);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Header rows are drawn disabled; only country rows look tappable.
        view.setEnabled(getItem(position).viewType == ITEM);
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == SECTION;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamped so a section past 'Z' lands on the last header: section 30 gives the 'Z'
        // header's position.
        return sections.get(Math.min(section, sections.size() - 1)).position;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Clamped the same way: a position past the end answers with the last row's section.
        return getItem(Math.min(position, getCount() - 1)).sectionPosition;
    }
}
