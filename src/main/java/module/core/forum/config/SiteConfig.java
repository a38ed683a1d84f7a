package module.core.forum.config;

import com.transsion.tecnospot.model.SiteItem;
import com.transsion.tecnospot.model.SpecialModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The forum site the app is on, as the post editors read it: its country code (a post's
 * tid_country names the site it was posted on) and, by code, the site's name for the reports.
 */
public class SiteConfig {
    public static String currentSite;
    public static final Map<String, String> siteNames = new HashMap<>();
    /** The board of the site's questions, from the home banners; "0" while there is none. */
    public static String qaPlateId = "0";
    /** The daily check-in's state as the home and mine tabs show it, once the member's is known. */
    public static String checkInText;
    /** When raised, the boards tab and the older home load again as they show. */
    public static boolean needRefresh;
    /** When raised, the older mine tab shows its loading dialog for its next member load. */
    public static boolean needLoading;
    /** Raised by the TUDC login for each of the older home's six tabs to load again. */
    public static boolean refreshFirst, refreshSecond, refreshThird, refreshFourth, refreshFifth, refreshSixth;
    /** Raised when the language is switched. */
    public static boolean isLanguageChanged;
    /** Raised when a new member chose to log in from the registration's success screen. */
    public static boolean loginAfterRegister;

    static {
        SiteItem site = SpecialModel.getInstance().getSiteItem();
        currentSite = site.getCountryCode();
        siteNames.put(site.getCountryCode(), site.getCountry());
    }
}
