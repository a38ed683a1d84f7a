package module.core.forum.config;

import com.transsion.tecnospot.model.SpecialModel;

/**
 * The forum API's address for the older screens, read once from the app's setting
 * (SpecialModel.apiBaseUrl); they post an operation's "mod" and "op" to it. The names are the
 * several the screens use for the same address.
 */
public final class ApiConfig {
    public static final String BASE_URL = SpecialModel.getInstance().getApiBaseUrl();
    /** The setting's address, until a screen's site check (initSiteConfig) points it at the site's API. */
    public static String baseUrl = BASE_URL;
    public static final String url = BASE_URL;
    public static final String API_URL = BASE_URL;
    public static final String apiUrl = BASE_URL;
    /** The community's web pages (service lists, the phone monitor), as the home opens them. */
    public static final String WEB_BASE_URL = "https://community.example";
    public static final String MONITOR_URL = WEB_BASE_URL + "/monitor.html";
    /** The monitor page for the app's second language. */
    public static final String MONITOR_URL_ALT = WEB_BASE_URL + "/monitor.html?lang=2";
    /** The community's home page, the invite screen's page when it is given none. */
    public static final String DEFAULT_URL = WEB_BASE_URL;
    /** The invite campaign's rules, which the invite screen's details open. */
    public static final String WEB_VIEW_URL = WEB_BASE_URL + "/invite/rules.html";
    /** The invite page that the invite screen shares, with the member's code beside it. */
    public static final String SHARE_URL = WEB_BASE_URL + "/invite.html";
    /** A thread's page on the forum's site, the thread's id following: the link that is shared. */
    public static final String threadShareUrl = BASE_URL + "forum.php?mod=viewthread&tid=";

    /** The site that the site check picked: India's or the global one. */
    public static final String indiaSiteValue = "in";
    public static final String globalSiteValue = "global";
    public static String currentSiteValue = globalSiteValue;
    /** The coupon landing page and the remote config's version that the site check sets. */
    public static String couponLandingUrl;
    public static int configCode;

    private ApiConfig() {
    }
}
