package app.dispatch2;

/**
 * Passes a timestamp to its target; {@code kind} selects what the target does with it.
 */
public final class DelayedTask
    implements Runnable
{
    public final int kind;

    public final long timestamp;

    public final NodeWrapper target;

    public DelayedTask(NodeWrapper target, long timestamp, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 needs a LoginPresenter target. Any other kind needs a Drawer, otherwise the cast
        // throws ClassCastException.
        switch (this.kind) {
        case 0:
            ((LoginPresenter) target).handleTimeout(timestamp);
            break;

        default:
            Drawer drawer = (Drawer) target;

            ((AppContext) drawer.host).tracker().record(timestamp);
            // The Drawer's pending slot is cleared only after the timestamp is recorded.
            drawer.pending = null;
        }
    }
}
