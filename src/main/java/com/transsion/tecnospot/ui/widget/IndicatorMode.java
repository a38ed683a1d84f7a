package com.transsion.tecnospot.ui.widget;

/**
 * Indicator styles as stateless subclasses. Each has a shared INSTANCE that callers can use
 * instead of creating a new object.
 */
public abstract class IndicatorMode {

    public static final class Normal extends IndicatorMode {
        public static final Normal INSTANCE = new Normal();
    }

    public static final class Scale extends IndicatorMode {
        public static final Scale INSTANCE = new Scale();
    }

    public static final class Worm extends IndicatorMode {
        public static final Worm INSTANCE = new Worm();
    }

    public static final class Color extends IndicatorMode {
        public static final Color INSTANCE = new Color();
    }

    public static final class Smooth extends IndicatorMode {
        public static final Smooth INSTANCE = new Smooth();
    }
}
