/*
 * Load states for a paged list, covering idle, initial load, load-more and refresh outcomes, no
 * network and login required, each paired with a fixed integer code.
 */
package net.calnevio.store.publicinterface;

public enum LoadStatus {
    IDLE(0),
    LOADING_INIT(1),
    LOAD_INIT_FAIL(2),
    NO_DATA(3),
    LOADING_MORE(4),
    LOAD_MORE_FAIL(5),
    LOAD_ALL_DATA(6),
    NO_NET(7),
    REFRESH_SUCCESS(8),
    REFRESH_FAIL(9),
    LOGIN_REQUIRE(10);

    private int status;

    LoadStatus(int status) {
        this.status = status;
    }

    /**
     * The code appears only here; enum's super.toString() gives the constant name, so LOADING_MORE
     * prints "LoadStatus{status=4} LOADING_MORE".
     */
    @Override
    public String toString() {
        return "LoadStatus{" +
                "status=" + status +
                "} " + super.toString();
    }
}
