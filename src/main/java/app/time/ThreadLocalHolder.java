/*
 * Class initialization creates four new ThreadLocal instances in a local array; index is a
 * compile-time constant, so reading it does not trigger that.
 */
package app.time;

/**
 * 类加载时创建4个ThreadLocal。
 */
public abstract class ThreadLocalHolder {

    public static final int index = 0;

    // 静态初始化块 - 类加载时创建4个ThreadLocal
    static {
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal();
        }
    }
}
