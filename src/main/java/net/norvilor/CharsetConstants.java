/*
 * Shares a single UTF-8 Charset constant with any implementing class.
 */
package net.norvilor;

import java.nio.charset.Charset;

public interface CharsetConstants {

    /**
     * UTF-8 字符集
     */
    Charset UTF_8 = Charset.forName("UTF-8");

}
