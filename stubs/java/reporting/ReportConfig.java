/* Stand-in for the analytics SDK's report settings (see analytics.Analytics): the server environment. */
package reporting;

public class ReportConfig {
    /** "online" for the live servers; the stand-in reports to none. */
    public static volatile String environment = "online";
}
