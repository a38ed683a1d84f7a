package vendor.spot.app.event;

/** How many new notices the member has. */
public class NewPromptEvent {
    private final int count;

    public NewPromptEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
