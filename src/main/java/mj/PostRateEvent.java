package mj;

/** A post's like changed: rate 1 liked, 0 not; rates the new count; type 1 removes, 2 reloads. */
public class PostRateEvent {
    private final int rate;
    private final long rates;
    private final String tid;
    private final int type;

    public PostRateEvent(int rate, long rates, String tid, int type) {
        this.rate = rate;
        this.rates = rates;
        this.tid = tid;
        this.type = type;
    }

    public int getRate() {
        return rate;
    }

    public long getRates() {
        return rates;
    }

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }
}
