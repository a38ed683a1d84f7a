/*
 * Builds a focusable drop-down whose ListView shows the country names of the sites in
 * SpecialModel's loaded sites flow. When nothing has loaded yet, it shows only the current site.
 * Choosing a row stores that site in the model, sets SiteConfig's current site code, caches the
 * site's name under that code and closes the popup.
 */
package shared.core.app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.transsion.tecnospot.model.SiteItem;
import com.transsion.tecnospot.model.SitesData;
import com.transsion.tecnospot.model.SpecialModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import module.core.forum.config.SiteConfig;

/**
 * The home's site picker: a drop-down list of the forum's sites (as last loaded, else the chosen
 * one); a tap makes that site the app's site.
 */
public class SiteSelectPopup extends PopupWindow {

    public SiteSelectPopup(Activity activity) {
        super(new ListView(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        SpecialModel model = SpecialModel.getInstance();
        SitesData loaded = model.getSitesFlow().getValue();
        // names is built in the same order as sites, so a clicked position indexes both lists.
        final List<SiteItem> sites = loaded != null ? loaded.getSites() : Collections.singletonList(model.getSiteItem());
        List<String> names = new ArrayList<>();
        for (SiteItem site : sites) {
            names.add(site.getCountry());
        }
        ListView list = (ListView) getContentView();
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // sites is fixed when the popup is built, so a sites list loaded later shows only in a new
        // popup.
        list.setOnItemClickListener((parent, view, position, id) -> {
            SiteItem site = sites.get(position);
            model.setSiteItem(site);
            SiteConfig.currentSite = site.getCountryCode();
            SiteConfig.siteNames.put(site.getCountryCode(), site.getCountry());
            dismiss();
        });
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
