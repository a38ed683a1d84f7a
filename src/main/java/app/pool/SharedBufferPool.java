/*
 * Pool whose type decides what allocate() creates and how reset() prepares a returned object. Type
 * 0 creates byte[4096], 1 a holder with an empty ArrayList, 2 an int[768] filled with -1, and any
 * other value char[2048]. Capacity is handled by the base class.
 */
package app.pool;

import java.util.ArrayList;

import kotlin.collections.n_2;

public final class SharedBufferPool 
extends ObjectPoolBase {
    public final int type;
	
    public SharedBufferPool(int capacity, int type) {
        super(capacity);
        this.type = type;
    }

    @Override
    public final Object allocate() {
        switch (this.type) {
            case 0: {
                return new byte[4096];
            }
            case 1: {
                io.ktor.http.cio.b holder = new io.ktor.http.cio.b();
                holder.a = new ArrayList();
                return holder;
            }
            case 2: {
                int[] array = new int[768];
                for (int i = 0; i < 768; ++i) {
                    array[i] = -1;
                }
                return array;
            }
        }
        // Any type other than 0, 1 or 2 gets char arrays.
        return new char[2048];
    }

    @Override
    public Object reset(Object object) {
        switch (this.type) {
            case 1: {
                io.ktor.http.cio.b holder = (io.ktor.http.cio.b) object;
                ArrayList list = holder.a;
                int size = list.size();
                // Each int[] in the holder goes back to d_2.a before the list is cleared, rather
                // than being dropped; a non-int[] element would throw ClassCastException.
                for (int i = 0; i < size; ++i) {
                    io.ktor.http.cio.d_2.a.offer((int[]) list.get(i));
                }
                list.clear();
                return holder;
            }
            case 2: {
                int[] array = (int[]) object;
                n_2.J0(-1, array, 0, 6);
                return array;
            }
            default: {
                // Byte and char arrays are returned unchanged, with their old contents.
                return object;
            }
        }
    }
}
