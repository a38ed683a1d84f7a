/*
 * Function object that acts on its payload according to kind. Kind 0 returns the payload
 * unchanged, and kind 1 writes a byte array into a new DataBuffer. Kind 2 returns the DataSource's
 * peek, and any other kind closes the DataSource and returns UnitValue.INSTANCE.
 */
package sequence;

import jq.UnitValue;
import nr.DataBuffer;
import nr.DataSource;
import xq.NoArgFunction;

public final class DeferredTask implements NoArgFunction {
    public final int kind;
    public final Object payload;

    public DeferredTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        try {
            switch (kind) {
                case 0:
                    return payload;
                case 1:
                    byte[] bytes = (byte[]) payload;
                    int length = bytes.length;
                    DataBuffer buffer;
                    buffer = new DataBuffer();
                    buffer.write(length, bytes);
                    return buffer;
                case 2:
                    return ((DataSource) payload).peek();
                default:
                    ((DataSource) payload).close();
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged, so callers see the original
            // exception rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the called code without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
