/*
 * Wraps a no-argument function so that calling invoke runs it once and returns
 * kotlin.Unit.INSTANCE. The index picks a switch branch, but every branch, default included, makes
 * the same single call. Any int, negative or above 15, therefore gives the same outcome.
 */
package com.transsion.tecnospot.ui.others;

public final class DelegatingActionInvoker implements functions.NoArgFunction {
    /**
     * Selects the switch branch in invoke; values outside 0 to 15, such as -1 or 16, fall to
     * default, which also runs the action once.
     */
    public final int index;
    public final functions.NoArgFunction action;

    public DelegatingActionInvoker(int index, functions.NoArgFunction action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every branch returns this same singleton, so a caller learns nothing from the result
        // beyond the fact that the call finished.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (index) {
            case 0: {
                this.action.invoke();
                return unit;
            }
            case 1: {
                this.action.invoke();
                return unit;
            }
            case 2: {
                this.action.invoke();
                return unit;
            }
            case 3: {
                this.action.invoke();
                return unit;
            }
            case 4: {
                this.action.invoke();
                return unit;
            }
            case 5: {
                this.action.invoke();
                return unit;
            }
            case 6: {
                this.action.invoke();
                return unit;
            }
            case 7: {
                // Reading this static field makes the JVM initialize MainBottomNavBarKt first, if
                // that has not happened yet, so its static setup runs before the wrapped action,
                // in this branch only.
                androidx.compose.runtime.p2_2 present = MainBottomNavBarKt.placeholderContent;
                this.action.invoke();
                return unit;
            }
            case 8: {
                this.action.invoke();
                return unit;
            }
            case 9: {
                this.action.invoke();
                return unit;
            }
            case 10: {
                this.action.invoke();
                return unit;
            }
            case 11: {
                this.action.invoke();
                return unit;
            }
            case 12: {
                this.action.invoke();
                return unit;
            }
            case 13: {
                this.action.invoke();
                return unit;
            }
            case 14: {
                this.action.invoke();
                return unit;
            }
            case 15: {
                this.action.invoke();
                return unit;
            }
            default: {
                this.action.invoke();
                return unit;
            }
        }
    }
}
