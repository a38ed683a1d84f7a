package mj;

/** Asks the page that shows topic tid to scroll its comments into view. */
public class ToTopEvent {
    private final String tid;

    public ToTopEvent(String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }
}
