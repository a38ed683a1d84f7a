package mj;

/** Tells the pages that show post tid that it is gone (deleted), with the result to hand back. */
public class BackEvent {
    private final String tid;
    private final String result;

    public BackEvent(String tid, String result) {
        this.tid = tid;
        this.result = result;
    }

    public String getTid() {
        return tid;
    }

    public String getResult() {
        return result;
    }
}
