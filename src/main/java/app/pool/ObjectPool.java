/*
 * Pool contract; close() calls release(), so try-with-resources releases the pool.
 */
package app.pool;

public interface ObjectPool extends AutoCloseable {
    Object take();

    void offer(Object o);

    void release();

    @Override
    default void close() {
        release();
    }
}
