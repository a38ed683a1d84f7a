/*
 * Gives two kinds of mapping setting, each a final nested subclass with value-based equals,
 * hashCode and toString, so instances can be compared and used as keys.
 */
package com.transsion.tecnospot.ui;

public abstract class ScriptMappingType {

    /**
     * 按两边中较短者作为映射，最小边长固定为360
     */
    public static final class ByMinLength extends ScriptMappingType {
        @Override
        public final boolean equals(Object o) {
            // The float comparison is between two constants and always holds, so every ByMinLength
            // equals every other and all share one hash code.
            return this == o || o instanceof ScriptMappingType.ByMinLength && Float.compare(360.0F, 360.0F) == 0;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(360.0F);
        }

        @Override
        public final String toString() {
            return "ByMinLength(minScriptSideLength=360.0)";
        }
    }

    /**
     * 仅按宽度作为映射
     */
    public static final class ByWidth extends ScriptMappingType {
        public final float scriptWidth;

        public ByWidth(float scriptWidth) {
            this.scriptWidth = scriptWidth;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScriptMappingType.ByWidth)) {
                return false;
            }
            ScriptMappingType.ByWidth width = (ScriptMappingType.ByWidth) o;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so
            // ByWidth(NaN) equals itself while ByWidth(0f) and ByWidth(-0f) differ; hashCode
            // agrees with this.
            return Float.compare(scriptWidth, width.scriptWidth) == 0;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(scriptWidth);
        }

        @Override
        public final String toString() {
            return "ByWidth(scriptWidth=" + scriptWidth + ")";
        }
    }
}
