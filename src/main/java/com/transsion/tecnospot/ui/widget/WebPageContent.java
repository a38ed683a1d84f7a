/*
 * Holds the arguments of one web page title bar call and replays them against a supplied composer,
 * choosing WebPage2Kt.NavTitleBar or WebPageKt.TitleBar by mode. Both receive the same url,
 * header, footer, timeout, delay and content, plus the fixed 196609 passed through p_2.K. $force
 * is ignored.
 */
package com.transsion.tecnospot.ui.widget;

public final class WebPageContent implements xq.n_2 {
    public final xq.o_2 $content;
    public final long $delayMillis;
    public final xq.a_2 $footer;
    public final xq.a_2 $header;
    public final long $timeoutMillis;
    public final String $url;
    public final int mode;

    public WebPageContent(String $url2, xq.a_2 header, xq.a_2 footer, long $timeoutMillis2, long $delayMillis2, xq.o_2 content, int i, int i2) {
        this.mode = i2;
        this.$url = $url2;
        this.$header = header;
        this.$footer = footer;
        this.$timeoutMillis = $timeoutMillis2;
        // Both times are kept as longs and forwarded unchanged; nothing here checks them for zero
        // or negative values.
        this.$delayMillis = $delayMillis2;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 selects NavTitleBar; 1 and any other int select TitleBar.
        switch (this.mode) {
            case 0:
                invokeWebPage2((androidx.compose.runtime.j_2) p1, ((Integer) p2).intValue());
                return jq.v_2.a;
            default:
                invokeWebPage((androidx.compose.runtime.j_2) p1, ((Integer) p2).intValue());
                return jq.v_2.a;
        }
    }

    public final void invokeWebPage2(androidx.compose.runtime.j_2 $composer, int $force) {
        WebPage2Kt.NavTitleBar(this.$url, this.$header, this.$footer, this.$timeoutMillis, this.$delayMillis, this.$content, $composer, androidx.compose.runtime.p_2.K(196609));
    }

    public final void invokeWebPage(androidx.compose.runtime.j_2 $composer, int $force) {
        WebPageKt.TitleBar(this.$url, this.$header, this.$footer, this.$timeoutMillis, this.$delayMillis, this.$content, $composer, androidx.compose.runtime.p_2.K(196609));
    }
}
