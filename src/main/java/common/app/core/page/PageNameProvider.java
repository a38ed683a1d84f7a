package common.app.core.page;

/** A screen that names itself for the statistics. */
public interface PageNameProvider {
    String getPageName();
}
