package app.gateway;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The authorize screen's scope request: primary is the authorization request id, secondary the
 * list of scope items. The other roles an optimiser merged into this class stand in
 * its merged rest (left out of the build).
 */
public final class CrossProcessLock {
    public Object primary;
    public Object secondary;

    public CrossProcessLock(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Only checked items appear, each mapped to TRUE; unchecked items are absent rather than FALSE,
     * and duplicate keys collapse to one entry.
     */
    public HashMap collectEnabled() {
        HashMap map = new HashMap();
        for (scope.ScopeItem item : (ArrayList<scope.ScopeItem>) secondary) {
            if (item.checked) {
                map.put(item.scopeName, Boolean.TRUE);
            }
        }
        return map;
    }
}
