package com.transsion.tecnospot.ui.widget;

import com.transsion.tecnospot.model._LazyResetImpl;

/**
 * One static loader holder, created by the factory when this class first loads.
 */
public abstract class OnceCoilImageLoader {
    public static final _LazyResetImpl imageLoader;

    static {
        LazyValueFactory factory = new LazyValueFactory(7);
        imageLoader = new _LazyResetImpl<>(factory);
    }
}
