/*
 * Lets a type convert itself to a kotlin.time Instant through one call.
 */
package app.time;

import kotlin.time.Instant;

public interface InstantProvider {
    /**
     * 转换为Instant对象
     */
    Instant toInstant();
}
