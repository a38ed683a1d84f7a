/*
 * Shows a searchable country list grouped under letter headers and returns the tapped country to
 * the calling activity. initData wires the adapter and listeners, then starts a worker thread.
 * That thread reads and parses the asset JSON into nations and posts message 1 to handler. handler
 * turns the parsed entries into GroupMemberBean rows, fills both lists and attaches the adapter.
 * From then on, text edits rebuild displayedList from sourceList through applyFilter, the side bar
 * jumps to a letter, and the scroll listener keeps the pinned section header in step with the
 * rows.
 */
package com.transsion.tecnospot.activity.mine;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.mine.Nation;
import com.transsion.tecnospot.myview.sortlistview.CharacterParser;
import com.transsion.tecnospot.myview.sortlistview.GroupMemberBean;
import com.transsion.tecnospot.myview.sortlistview.PinyinComparator;
import com.transsion.tecnospot.myview.sortlistview.SideBar;
import com.transsion.tecnospot.myview.sortlistview.SortGroupMemberAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import net.quamebex.base.myview.EditTextWithDel;

/**
 * 地区
 */

public class NationActivity extends TECNOBaseActivity {

    /**
     * Layout inflated for this screen; the bound views below must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_nation;
    }

    @BindView(R.id.et_title)
    EditTextWithDel et_title;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    /**
     * Pinned section header shown over the list; its text is the current section letter and its
     * top margin is moved by the scroll listener.
     */
    @BindView(R.id.title_layout_catalog)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    /**
     * Empty-result message, shown only when the filter leaves displayedList empty.
     */
    @BindView(R.id.title_layout_no_friends)
    TextView tvNofriends;


    /**
     * Raw entries parsed from the asset file; written on the loader thread and read by
     * convertNations only after handler receives message 1.
     */
    public List nations;
    /**
     * Last first-visible row seen by the scroll listener; starting at -1 makes the first scroll
     * event always reset the header.
     */
    public int lastScrollPosition = -1;

    public CharacterParser characterParser;
    /**
     * Rows the list shows. This same instance is given to the adapter and refilled in place by the
     * handler and applyFilter, so it must never be reassigned.
     */
    public final List displayedList = new ArrayList<>();
    /**
     * Full, unfiltered set of rows, filled once after loading; applyFilter always rebuilds
     * displayedList from it.
     */
    public final List sourceList = new ArrayList<>();

    @Override
    public void initView() {

    }

    /**
     * Returns the resolved title text, not a resource id.
     */
    @Override
    public String getTitleResId() {
        return getResources().getString(R.string.nation_title);
    }

    /**
     * Order matters: the parser, comparator and adapter must exist before the loader thread
     * starts, because the handler uses all three when it fills the list.
     */
    @Override
    public void initData() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Keys are the decimal strings "1" to "194", each mapped to a string resource id; the map
        // is handed to the adapter together with the rows.
        HashMap map = createCountryNameMap();
        // The adapter is created now but attached to the ListView only after the data arrives in
        // handleMessage.
        adapter = new SortGroupMemberAdapter(this, displayedList, map);
        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing happens with fewer than three rows, since the inner check below requires
                // three; the outer check of two adds nothing beyond that.
                if (displayedList.size() >= 2) {
                    int nowLetter = getLetterAt(firstVisibleItem);
                    if (displayedList.size() >= 3) {
                        int nextSecLetter = getLetterAt(firstVisibleItem + 1);
                        int nextSecPosition = getPositionForLetter(nextSecLetter);
                        // When the first visible row changes, the header is moved back to its
                        // resting position and relabelled. The label is the sort letter of the
                        // first row in the current section, found by searching displayedList for
                        // that letter.
                        if (firstVisibleItem != lastScrollPosition) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                    .getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            title.setText(((GroupMemberBean) displayedList.get(getPositionForLetter(nowLetter)))
                                    .getSortLetters());
                        }
                        // True when the next row opens a new section, so that section's header is
                        // about to reach the top and should push the pinned one up.
                        if (nextSecPosition == firstVisibleItem + 1) {
                            View childView = view.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = titleLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                        .getLayoutParams();
                                // Overlap case. With titleHeight 60 and the first child's bottom
                                // at 40, pushedDistance is -20, so the header moves up 20 pixels
                                // and ends flush with the row's bottom edge.
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    params.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(params);
                                } else {
                                    // Layout params are reapplied only if a push left a non-zero
                                    // margin, which avoids a layout pass on every scroll event.
                                    if (params.topMargin != 0) {
                                        params.topMargin = 0;
                                        titleLayout.setLayoutParams(params);
                                    }
                                }
                            }
                        }
                        // Recorded only when at least three rows exist, because this whole block
                        // sits inside the size check.
                        lastScrollPosition = firstVisibleItem;
                    }
                }
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on every keystroke, using the full current text of the field rather
                    // than just the change.
                    applyFilter(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        // A touched side-bar letter jumps the list to that letter's section.
        sideBar.setOnTouchingLetterChangedListener(letter -> scrollToLetter(letter));
        // The click position indexes displayedList, which is also the adapter's list, so a
        // filtered list still returns the row the user sees.
        sortListView.setOnItemClickListener((parent, view, position, id) -> onNationItemClick(parent, view, position, id));
        // Reading and parsing the asset is kept off the UI thread; the results reach the UI only
        // through handler.
        new Thread(() -> loadNations()).start();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    public SortGroupMemberAdapter adapter;
    public PinyinComparator pinyinComparator;


    /**
     * Builds one row per parsed Nation, copying its fields and English name and assigning a sort
     * letter; returns an empty list if parsing produced null.
     */
    public final List convertNations() {

        List convertedNations = new ArrayList();
        if (nations != null) {
            for (int i = 0; i < nations.size(); i++) {
                GroupMemberBean gMember = new GroupMemberBean();
                gMember.setPreg(((Nation) nations.get(i)).getPreg());
                gMember.setLocal(((Nation) nations.get(i)).getLocale());
                gMember.setPhone(((Nation) nations.get(i)).getCode());
                gMember.setId(((Nation) nations.get(i)).getId());
                gMember.setName(((Nation) nations.get(i)).getEn());
                String pinyin = characterParser.getSelling(((Nation) nations.get(i)).getEn());
                // Only the first character of getSelling's result is kept and uppercased, and only
                // when the result is longer than one character. A result of length 0 or 1 is kept
                // as is.
                String sortString = pinyin.length() > 1 ? pinyin.substring(0, 1).toUpperCase() : pinyin;
                // Anything that is not one uppercase letter A–Z falls into the "#" group. For
                // example, "Kenya" gives "K", while a name starting with a digit gives "#". A lone
                // lowercase character also gives "#" because it was never uppercased.
                if (sortString.matches("[A-Z]")) {
                    gMember.setSortLetters(sortString.toUpperCase());
                } else {
                    gMember.setSortLetters("#");
                }
                convertedNations.add(gMember);
            }
        }
        return convertedNations;
    }


    /**
     * Rebuilds displayedList from sourceList using a case-insensitive substring match on the name.
     * It then re-sorts, refreshes the adapter and updates the empty message and the pinned header.
     * An empty or null keyword restores every row.
     */
    public final void applyFilter(String keyword) {

        displayedList.clear();

        if (TextUtils.isEmpty(keyword)) {
            displayedList.addAll(sourceList);
            tvNofriends.setVisibility(View.GONE);
        } else {
            // For example, the keyword "an" matches "Japan" and "Andorra", because both sides are
            // lowercased first.
            for (GroupMemberBean nation : (List<GroupMemberBean>) sourceList) {
                String nationName = nation.getName();
                if (nationName.toLowerCase().contains(keyword.toLowerCase())) {
                    displayedList.add(nation);
                }
            }
        }
        // Sorting again keeps the filtered rows in section order, so headers and letter lookups
        // stay contiguous.
        Collections.sort(displayedList, pinyinComparator);
        adapter.updateListView(displayedList);
        // The pinned header is hidden when nothing matches, because there is no first row to
        // label.
        if (displayedList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            tvNofriends.setVisibility(View.GONE);
            // The header label is worked out again from the first row's name, using the same rule
            // as convertNations, so the header matches the section at the top right after
            // filtering.
            String pinyin = characterParser.getSelling(((GroupMemberBean) displayedList.get(0)).getName());
            String sortStrtext = pinyin.length() > 1 ? pinyin.substring(0, 1).toUpperCase() : pinyin;
            if (sortStrtext.matches("[A-Z]")) {
                title.setText(sortStrtext.toUpperCase());
            } else {
                title.setText("#");
            }
        }
    }

    /**
     * Reads a text asset and joins its lines without separators, which is enough for JSON. On an
     * IOException the stack trace is printed and whatever was read so far is returned, which may
     * be an empty string.
     */
    public String readAssetFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            // try-with-resources closes the reader, and with it the asset stream, even when
            // reading fails partway.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The string is taken before the builder is cleared, so clearing does not affect the
        // returned value.
        String json = sb.toString();
        sb.setLength(0);
        return json;
    }

    public final boolean isFiltering = false;

    /**
     * Jumps to the position the adapter reports for the letter's first character. A result of -1
     * means the letter has no rows, and the list is left where it is.
     */
    public final void scrollToLetter(String s) {
        // The side bar can be touched before initData has created the adapter.
        if (adapter != null) {
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position);
            }
        }
    }

    /**
     * Returns the tapped row to the caller under the extra "info" and closes this screen; the row
     * is cast to Serializable for the Intent.
     */
    public final void onNationItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        intent.putExtra("info", (Serializable) displayedList.get(i));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs on the worker thread started in initData. The parsed list is stored in nations before
     * message 1 is sent, so the handler always sees the finished list.
     */
    public final void loadNations() {
        String content = readAssetFile("TcVerify.json");
        nations = JsonUtils.parseList(content, Nation.class);
        handler.sendEmptyMessage(1);
    }

    /**
     * Built with a Callback and no explicit Looper, so it runs on the thread that constructs the
     * activity. That is how work posted from the loader thread reaches the UI thread.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only message 1, sent by loadNations, triggers the first fill of the lists.
                if (msg.what == 1) {

                    displayedList.addAll(convertNations());

                            // sourceList is copied before sorting, so it keeps the parsed order.
                            // applyFilter sorts its own result, so this does not affect what is
                            // shown.
                            sourceList.addAll(displayedList);

                            Collections.sort(displayedList, pinyinComparator);
                            // Attaching the adapter here, rather than in initData, means the list
                            // first appears already filled and sorted.
                            sortListView.setAdapter(adapter);
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });

    /**
     * Linear search for the first row whose sort letter, uppercased, starts with the given
     * character code; returns -1 if none. Because displayedList is sorted, that row begins the
     * letter's section.
     */
    public int getPositionForLetter(int i) {
        for (int j = 0; j < displayedList.size(); j++) {
            GroupMemberBean memberBean = (GroupMemberBean) displayedList.get(j);
            String sortLetter = memberBean.getSortLetters();
            final char firstChar = sortLetter.toUpperCase().charAt(0);
            // The int is compared with a char, so callers pass the character code returned by
            // getLetterAt, for example 75 for 'K'.
            if (firstChar == i) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Returns the first character of row i's sort letter as an int code, ready to pass to
     * getPositionForLetter; i must be a valid index into displayedList.
     */
    public int getLetterAt(int i) {
        GroupMemberBean memberBean = (GroupMemberBean) displayedList.get(i);
        return memberBean.getSortLetters().charAt(0);
    }

    /**
     * Builds a fresh map on each call, from decimal-string keys "1" to "194" to country string
     * resource ids, for the adapter to use. Each key appears once.
     */
    public final HashMap createCountryNameMap() {
        HashMap codeToNameMap = new HashMap<>();
        codeToNameMap.put("1", R.string.country_angola);
        codeToNameMap.put("2", R.string.country_afghanistan);
        codeToNameMap.put("3", R.string.country_albania);
        codeToNameMap.put("4", R.string.country_algeria);
        codeToNameMap.put("5", R.string.country_andorra);
        codeToNameMap.put("6", R.string.country_anguilla);
        codeToNameMap.put("7", R.string.country_antigua_and_barbud);
        codeToNameMap.put("8", R.string.country_argentina);
        codeToNameMap.put("9", R.string.country_armenia);
        codeToNameMap.put("10", R.string.country_ascension);
        codeToNameMap.put("11", R.string.country_australia);
        codeToNameMap.put("12", R.string.country_austria);
        codeToNameMap.put("13", R.string.country_azerbaijan);
        codeToNameMap.put("14", R.string.country_bahamas);
        codeToNameMap.put("15", R.string.country_bahrain);
        codeToNameMap.put("16", R.string.country_bangladesh);
        codeToNameMap.put("17", R.string.country_barbados);
        codeToNameMap.put("18", R.string.country_belarus);
        codeToNameMap.put("19", R.string.country_belgium);
        codeToNameMap.put("20", R.string.country_belize);
        codeToNameMap.put("21", R.string.country_benin);
        codeToNameMap.put("22", R.string.country_bermuda_is);
        codeToNameMap.put("23", R.string.country_bolivia);
        codeToNameMap.put("24", R.string.country_botswana);
        codeToNameMap.put("25", R.string.country_brazil);
        codeToNameMap.put("26", R.string.country_brunei);
        codeToNameMap.put("27", R.string.country_bulgaria);
        codeToNameMap.put("28", R.string.country_burkina_faso);
        codeToNameMap.put("29", R.string.country_burma);
        codeToNameMap.put("30", R.string.country_burundi);
        codeToNameMap.put("31", R.string.country_cameroon);
        codeToNameMap.put("32", R.string.country_canada);
        codeToNameMap.put("33", R.string.country_cayman_is);
        codeToNameMap.put("34", R.string.country_central_african_republic);
        codeToNameMap.put("35", R.string.country_chad);
        codeToNameMap.put("36", R.string.country_chile);
        codeToNameMap.put("37", R.string.country_china);
        codeToNameMap.put("38", R.string.country_colombia);
        codeToNameMap.put("39", R.string.country_congo);
        codeToNameMap.put("40", R.string.country_cook_is);
        codeToNameMap.put("41", R.string.country_costa_rica);
        codeToNameMap.put("42", R.string.country_cuba);
        codeToNameMap.put("43", R.string.country_cyprus);
        codeToNameMap.put("44", R.string.country_czech_republic);
        codeToNameMap.put("45", R.string.country_denmark);
        codeToNameMap.put("46", R.string.country_djibouti);
        codeToNameMap.put("47", R.string.country_dominica_rep);
        codeToNameMap.put("48", R.string.country_ecuador);
        codeToNameMap.put("49", R.string.country_egypt);
        codeToNameMap.put("50", R.string.country_ei_salvador);
        codeToNameMap.put("51", R.string.country_estonia);
        codeToNameMap.put("52", R.string.country_ethiopia);
        codeToNameMap.put("53", R.string.country_eiji);
        codeToNameMap.put("54", R.string.country_finland);
        codeToNameMap.put("55", R.string.country_france);
        codeToNameMap.put("56", R.string.country_french_guiana);
        codeToNameMap.put("57", R.string.country_gabon);
        codeToNameMap.put("58", R.string.country_gambia);
        codeToNameMap.put("59", R.string.country_georgia);
        codeToNameMap.put("60", R.string.country_germany);
        codeToNameMap.put("61", R.string.country_ghana);
        codeToNameMap.put("62", R.string.country_gibraltar);
        codeToNameMap.put("63", R.string.country_greece);
        codeToNameMap.put("64", R.string.country_grenada);
        codeToNameMap.put("65", R.string.country_guam);
        codeToNameMap.put("66", R.string.country_guatemala);
        codeToNameMap.put("67", R.string.country_guinea);
        codeToNameMap.put("68", R.string.country_guyana);
        codeToNameMap.put("69", R.string.country_haiti);
        codeToNameMap.put("70", R.string.country_honduras);
        codeToNameMap.put("71", R.string.country_hong_kong);
        codeToNameMap.put("72", R.string.country_hungary);
        codeToNameMap.put("73", R.string.country_iceland);
        codeToNameMap.put("74", R.string.country_india);
        codeToNameMap.put("75", R.string.country_indonesia);
        codeToNameMap.put("76", R.string.country_iran);
        codeToNameMap.put("77", R.string.country_iraq);
        codeToNameMap.put("78", R.string.country_ireland);
        codeToNameMap.put("79", R.string.country_israel);
        codeToNameMap.put("80", R.string.country_italy);
        codeToNameMap.put("81", R.string.country_ivory_coast);
        codeToNameMap.put("82", R.string.country_jamaica);
        codeToNameMap.put("83", R.string.country_japan);
        codeToNameMap.put("84", R.string.country_jordan);
        codeToNameMap.put("85", R.string.country_kampuchea);
        codeToNameMap.put("86", R.string.country_kazakstan);
        codeToNameMap.put("87", R.string.country_kenya);
        codeToNameMap.put("88", R.string.country_south_korea);
        codeToNameMap.put("89", R.string.country_kuwait);
        codeToNameMap.put("90", R.string.country_kyrgyzstan);
        codeToNameMap.put("91", R.string.country_laos);
        codeToNameMap.put("92", R.string.country_latvia);
        codeToNameMap.put("93", R.string.country_lebanon);
        codeToNameMap.put("94", R.string.country_lesotho);
        codeToNameMap.put("95", R.string.country_liberia);
        codeToNameMap.put("96", R.string.country_libya);
        codeToNameMap.put("97", R.string.country_liechtenstein);
        codeToNameMap.put("98", R.string.country_lithuania);
        codeToNameMap.put("99", R.string.country_luxembourg);
        codeToNameMap.put("100", R.string.country_macao);
        codeToNameMap.put("101", R.string.country_madagascar);
        codeToNameMap.put("102", R.string.country_malawi);
        codeToNameMap.put("103", R.string.country_malaysia);
        codeToNameMap.put("104", R.string.country_maldives);
        codeToNameMap.put("105", R.string.country_mali);
        codeToNameMap.put("106", R.string.country_malta);
        codeToNameMap.put("107", R.string.country_mariana_is);
        codeToNameMap.put("108", R.string.country_martinique);
        codeToNameMap.put("109", R.string.country_mauritius);
        codeToNameMap.put("110", R.string.country_mexico);
        codeToNameMap.put("111", R.string.country_moldova);
        codeToNameMap.put("112", R.string.country_monaco);
        codeToNameMap.put("113", R.string.country_mongolia);
        codeToNameMap.put("114", R.string.country_montserrat_is);
        codeToNameMap.put("115", R.string.country_morocco);
        codeToNameMap.put("116", R.string.country_mozambique);
        codeToNameMap.put("117", R.string.country_namibia);
        codeToNameMap.put("118", R.string.country_nauru);
        codeToNameMap.put("119", R.string.country_nepal);
        codeToNameMap.put("120", R.string.country_netheriands_antilles);
        codeToNameMap.put("121", R.string.country_netherlands);
        codeToNameMap.put("122", R.string.country_mew_zealand);
        codeToNameMap.put("123", R.string.country_nicaragua);
        codeToNameMap.put("124", R.string.country_niger);
        codeToNameMap.put("125", R.string.country_nigeria);
        codeToNameMap.put("126", R.string.country_north_korea);
        codeToNameMap.put("127", R.string.country_norway);
        codeToNameMap.put("128", R.string.country_oman);
        codeToNameMap.put("129", R.string.country_pakistan);
        codeToNameMap.put("130", R.string.country_panama);
        codeToNameMap.put("131", R.string.country_papua_new_cuinea);
        codeToNameMap.put("132", R.string.country_paraguay);
        codeToNameMap.put("133", R.string.country_peru);
        codeToNameMap.put("134", R.string.country_philippines);
        codeToNameMap.put("135", R.string.country_poland);
        codeToNameMap.put("136", R.string.country_french_polynesia);
        codeToNameMap.put("137", R.string.country_portugal);
        codeToNameMap.put("138", R.string.country_puerto_rico);
        codeToNameMap.put("139", R.string.country_qatar);
        codeToNameMap.put("140", R.string.country_reunion);
        codeToNameMap.put("141", R.string.country_romania);
        codeToNameMap.put("142", R.string.country_russia);
        codeToNameMap.put("143", R.string.country_saint_lueia);
        codeToNameMap.put("144", R.string.country_saint_vincent);
        codeToNameMap.put("145", R.string.country_samoa_eastern);
        codeToNameMap.put("146", R.string.country_samoa_western);
        codeToNameMap.put("147", R.string.country_san_marino);
        codeToNameMap.put("148", R.string.country_sao_tome_and_principe);
        codeToNameMap.put("149", R.string.country_saudi_arabia);
        codeToNameMap.put("150", R.string.country_senegal);
        codeToNameMap.put("151", R.string.country_seychelles);
        codeToNameMap.put("152", R.string.country_sierra_leone);
        codeToNameMap.put("153", R.string.country_singapore);
        codeToNameMap.put("154", R.string.country_slovakia);
        codeToNameMap.put("155", R.string.country_slovenia);
        codeToNameMap.put("156", R.string.country_solomon_is);
        codeToNameMap.put("157", R.string.country_somalia);
        codeToNameMap.put("158", R.string.country_south_africa);
        codeToNameMap.put("159", R.string.country_spain);
        codeToNameMap.put("160", R.string.country_sri_lanka);
        codeToNameMap.put("161", R.string.country_st_lucia);
        codeToNameMap.put("162", R.string.country_st_vincent);
        codeToNameMap.put("163", R.string.country_sudan);
        codeToNameMap.put("164", R.string.country_suriname);
        codeToNameMap.put("165", R.string.country_swaziland);
        codeToNameMap.put("166", R.string.country_sweden);
        codeToNameMap.put("167", R.string.country_switzerland);
        codeToNameMap.put("168", R.string.country_syria);
        codeToNameMap.put("169", R.string.country_taiwan);
        codeToNameMap.put("170", R.string.country_tajikstan);
        codeToNameMap.put("171", R.string.country_tanzania);
        codeToNameMap.put("172", R.string.country_thailand);
        codeToNameMap.put("173", R.string.country_togo);
        codeToNameMap.put("174", R.string.country_tonga);
        codeToNameMap.put("175", R.string.country_trinidad_and_tobago);
        codeToNameMap.put("176", R.string.country_tunisia);
        codeToNameMap.put("177", R.string.country_turkey);
        codeToNameMap.put("178", R.string.country_turkmenistan);
        codeToNameMap.put("179", R.string.country_uganda);
        codeToNameMap.put("180", R.string.country_ukraine);
        codeToNameMap.put("181", R.string.country_united_arab_emirates);
        codeToNameMap.put("182", R.string.country_united_kingdom);
        codeToNameMap.put("183", R.string.country_united_states);
        codeToNameMap.put("184", R.string.country_uruguay);
        codeToNameMap.put("185", R.string.country_uzbekistan);
        codeToNameMap.put("186", R.string.country_venezuela);
        codeToNameMap.put("187", R.string.country_vietnam);
        codeToNameMap.put("188", R.string.country_yemen);
        codeToNameMap.put("189", R.string.country_yugoslavia);
        codeToNameMap.put("190", R.string.country_zimbabwe);
        codeToNameMap.put("191", R.string.country_congo_kinshasa);
        codeToNameMap.put("192", R.string.country_zambia);
        codeToNameMap.put("193", R.string.country_mauritania);
        codeToNameMap.put("194", R.string.country_guinea_bissau);
        // The caller receives a new map and owns it; it is not stored in a field here.
        return codeToNameMap;
    }
}
