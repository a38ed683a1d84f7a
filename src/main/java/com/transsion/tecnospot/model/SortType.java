/*
 * Two sort orders by date and time, descending and ascending, each a subclass with a shared
 * INSTANCE. equals matches any object of the same subclass, hashCode is a constant per class and
 * toString gives the class name, so each subclass behaves as a singleton even if more instances
 * are made.
 */
package com.transsion.tecnospot.model;

public abstract class SortType {
    public static final class DateTimeDesc extends SortType {
        public static final DateTimeDesc INSTANCE = new DateTimeDesc();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DateTimeDesc)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value, so every equal DateTimeDesc has the same hash.
            return 1361458214;
        }

        @Override
        public final String toString() {
            return "DateTimeDesc";
        }
    }

    public static final class DateTimeAsc extends SortType {
        public static final DateTimeAsc INSTANCE = new DateTimeAsc();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DateTimeAsc)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1429388860;
        }

        @Override
        public final String toString() {
            return "DateTimeAsc";
        }
    }
}
