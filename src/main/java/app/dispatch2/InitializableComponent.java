package app.dispatch2;

/**
 * Allows tracking of initialization state of components.
 */
public abstract class InitializableComponent
    extends NodeWrapper
{
    public InitializableComponent(AppContext context) {
        // Every constructed component is counted, whether or not it is initialized later.
        super(context);
        // Count this component on the host.
        ((AppContext) host).componentCount++;
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // A skipped component stays uninitialized, so checkInitialized() on it keeps throwing.
        if (! isInitSkipped()) {
            ((AppContext) host).initializedCount.incrementAndGet();
            initialized = true;
        }
    }

    public final void checkInitialized() {
        if (! initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * When this returns true, initialize() neither counts the component nor marks it initialized.
     */
    public abstract boolean isInitSkipped();

    public boolean initialized;
}
