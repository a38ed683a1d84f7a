/*
 * Keeps a reference to a BehaviorDialog as a SlideListener; the class adds only that reference.
 */
package ui2;

import account.SlideListener;

public final class BehaviorDialogCallback implements SlideListener {

    public final BehaviorDialog behavior;

    public BehaviorDialogCallback(BehaviorDialog behaviorDialog) {
        this.behavior = behaviorDialog;
    }

}
