package app.support;

import com.google.common.base.p_2;

public abstract class ConstantsHolder {
    /**
     * A single shared instance, created when the class is first loaded.
     */
    public static final p_2 helper = new p_2();
}
