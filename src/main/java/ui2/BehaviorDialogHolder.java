/*
 * Keeps a reference to a BehaviorDialog as a ClickListener; the class adds only that reference.
 */
package ui2;

import account.ClickListener;

public final class BehaviorDialogHolder implements ClickListener {

    public final BehaviorDialog behavior;

    public BehaviorDialogHolder(BehaviorDialog behaviorDialog) {
        this.behavior = behaviorDialog;
    }

}
