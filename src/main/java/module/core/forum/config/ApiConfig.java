package module.core.forum.config;

import com.transsion.tecnospot.model.SpecialModel;

/**
 * The forum API's address for the older screens, read once from the app's setting
 * (SpecialModel.apiBaseUrl); they post an operation's "mod" and "op" to it. The names are the
 * several the screens use for the same address.
 */
public final class ApiConfig {
    public static final String BASE_URL = SpecialModel.getInstance().getApiBaseUrl();
    public static final String baseUrl = BASE_URL;
    public static final String url = BASE_URL;
    public static final String API_URL = BASE_URL;
    public static final String apiUrl = BASE_URL;
    /** A thread's page on the forum's site, the thread's id following: the link that is shared. */
    public static final String threadShareUrl = BASE_URL + "forum.php?mod=viewthread&tid=";

    private ApiConfig() {
    }
}
