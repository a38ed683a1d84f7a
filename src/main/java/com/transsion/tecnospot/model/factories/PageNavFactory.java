/*
 * Parses paging data into a PageNav: page counts, first/last ranges for "lastnumbers" and
 * "nextnumbers", two ellipsis flags, and a list of NavButton entries from "pagenav". While
 * building the buttons, create compares each button's page with the page number already stored on
 * the PageNav. This records which button index is the current page, so the page number must be set
 * before the button loop. Missing numbers fall back to the defaults given in the optInt calls.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.PageNav;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PageNavFactory implements ModelFactory {

    private static final String PAGENAV_JSON_FIELD = "pagenav";
    // fields of each curpage
    private static final String CURPAGE_JSON_FIELD = "curpage";

    private static final String NUMBERS_JSON_FIELD = "numbers";
    private static final String TOTAL_JSON_FIELD = "total";
    private static final String FIRST_JSON_FIELD = "first";
    private static final String LAST_JSON_FIELD = "last";
    private static final String SHOW_JSON_FIELD = "show";

    private static final String PAGENUMBERS_JSON_FIELD = "pagenumbers";

    // field for lastnumbers
    private static final String LASTNUMBERS_JSON_FIELD = "lastnumbers";

    //field for nextnumbers
    private static final String NEXTNUMBERS_JSON_FIELD = "nextnumbers";

    private static final String NEXTPAGE_JSON_FIELD = "nextpage";
    private static final String TOTALPAGES_JSON_FIELD = "totalpages";
    private static final String PAGENUMBER_JSON_FIELD = "pagenumber";

    private static final String SHOW_PRIOR_ELIPSIS_JSON_FIELD = "show_prior_elipsis";
    private static final String SHOW_AFTER_ELIPSIS_JSON_FIELD = "show_after_elipsis";

    private static PageNavFactory factory = new PageNavFactory();

    public static PageNavFactory getFactory()
    {
        return factory;
    }

    @Override
    public PageNav create(JSONObject jsonObject) {
        // A PageNav is returned even for null input, carrying only the bean's own defaults.
        PageNav pageNav = new PageNav();

        // In this block, missing or non-numeric values default to next page 2, current page 1, one
        // total page and a total of 0. Each ellipsis flag is on only when its value equals 1, so
        // 0, 2 or a missing key all give false.
        if(jsonObject!=null)
        {
            // lastnumbers
            if (!jsonObject.isNull(LASTNUMBERS_JSON_FIELD))
            {
                // Read only after isNull confirms the key. The inner "first" and "last" each
                // default to 0 when absent.
                JSONObject jsonObject_inner = jsonObject.optJSONObject(LASTNUMBERS_JSON_FIELD);
                // lastnumber_first
                pageNav.setLastnumbers_first(jsonObject_inner.optInt(FIRST_JSON_FIELD));

                // lastnumber_last
                pageNav.setLastnumbers_last(jsonObject_inner.optInt(LAST_JSON_FIELD));
            }

            // nextumbers
            if (!jsonObject.isNull(NEXTNUMBERS_JSON_FIELD))
            {
                JSONObject jsonObject_inner = jsonObject.optJSONObject(NEXTNUMBERS_JSON_FIELD);

                // nextnumbers_first
                pageNav.setNextnumbers_first(jsonObject_inner.optInt(FIRST_JSON_FIELD));

                // nextnumbers_last
                pageNav.setNextnumbers_last(jsonObject_inner.optInt(LAST_JSON_FIELD));
            }

            // NEXTPAGE_JSON_FIELD
            pageNav.setNextpage(jsonObject.optInt(NEXTPAGE_JSON_FIELD, 2));
            // PAGENUMBER_JSON_FIELD
            pageNav.setPagenumber(jsonObject.optInt(PAGENUMBER_JSON_FIELD, 1));
            // TOTAL_JSON_FIELD
            pageNav.setTotal(jsonObject.optInt(TOTAL_JSON_FIELD));
            // TOTALPAGES_JSON_FIELD
            pageNav.setTotalpages(jsonObject.optInt(TOTALPAGES_JSON_FIELD, 1));
            // SHOW_PRIOR_ELIPSIS_JSON_FIELD
            pageNav.setShow_prior_elipsis(jsonObject.optInt(SHOW_PRIOR_ELIPSIS_JSON_FIELD) == 1);
            // SHOW_AFTER_ELIPSIS_JSON_FIELD
            pageNav.setShow_after_elipsis(jsonObject.optInt(SHOW_AFTER_ELIPSIS_JSON_FIELD) == 1);

            // PAGENAV_JSON_FIELD
            if (!jsonObject.isNull(PAGENAV_JSON_FIELD))
            {
                List<PageNav.NavButton> list_navButtons = new ArrayList<PageNav.NavButton>();
                // JsonUtil.optJSONArray's result is cast to a list, and each element is used as a
                // JSONObject in the loop.
                List<JSONObject> list = (List<JSONObject>) JsonUtil.optJSONArray(jsonObject.opt(PAGENAV_JSON_FIELD));
                // Zero-based position of the button being read; it is incremented at the end of
                // each pass.
                int curpageCount = 0;
                // Example: with page number 3 and buttons for pages 1, 2, 3 and 4, the
                // current-page index becomes 2. If several buttons match, the last one wins; if
                // none match, the index is never set.
                for (JSONObject jsonObject_item : list)
                {
                    PageNav.NavButton item = new PageNav.NavButton();

                    // CURPAGE_JSON_FIELD
                    item.setCurpage(jsonObject_item.optInt(CURPAGE_JSON_FIELD));
                    // remember which button is the current page
                    if(item.getCurpage()==pageNav.getPagenumber())
                        pageNav.setCurpageButtonIndex(curpageCount);

                    // NUMBERS_JSON_FIELD
                    if (!jsonObject_item.isNull(NUMBERS_JSON_FIELD))
                    {
                        // "numbers" and "pagenumbers" below each hold a first/last pair, and each
                        // value defaults to 0 when its key is absent.
                        JSONObject jsonObject_item_inner = jsonObject_item.optJSONObject(NUMBERS_JSON_FIELD);

                        // numbers_first
                        item.setNumbers_first(jsonObject_item_inner.optInt(FIRST_JSON_FIELD));

                        // numbers_last
                        item.setNumbers_last(jsonObject_item_inner.optInt(LAST_JSON_FIELD));
                    }

                    // PAGENUMBERS_JSON_FIELD
                    if (!jsonObject_item.isNull(PAGENUMBERS_JSON_FIELD))
                    {
                        JSONObject jsonObject_item_inner = jsonObject_item.optJSONObject(PAGENUMBERS_JSON_FIELD);
                        //pagenumber_first
                        item.setPagenumbers_first(jsonObject_item_inner.optInt(FIRST_JSON_FIELD));
                        //pagenumber_last
                        item.setPagenumbers_last(jsonObject_item_inner.optInt(LAST_JSON_FIELD));
                    }

                    // TOTAL_JSON_FIELD
                    item.setTotal(jsonObject_item.optInt(TOTAL_JSON_FIELD));

                    // SHOW_JSON_FIELD
                    if(!jsonObject_item.isNull(SHOW_JSON_FIELD))
                    {
                        JSONObject jsonObject_item_inner = jsonObject_item.optJSONObject(SHOW_JSON_FIELD);
                        // The button's current-page marker is shown only when show.curpage equals
                        // 1.
                        item.setShow_curpage(jsonObject_item_inner.optInt(CURPAGE_JSON_FIELD)==1);

                    }
                    curpageCount++;
                    list_navButtons.add(item);
                }

                // Set only when "pagenav" is present; otherwise the bean keeps its initial button
                // list.
                pageNav.setNavButtons(list_navButtons);
            }
        }
        return pageNav;
    }
}
