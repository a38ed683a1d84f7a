/*
 * Holds one shared PaintHolder constant, built once with argument 7.
 */
package app.net.cache;

import app.paint.PaintHolder;

public interface CacheConstants {

    public static final PaintHolder NO_OP = new PaintHolder(7);
}
