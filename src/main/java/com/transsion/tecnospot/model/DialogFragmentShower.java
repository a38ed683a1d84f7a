/*
 * Runs, when invoked, a ComposeDialogFragment transaction on a FragmentManager under a tag and
 * returns Unit. A new BackStackRecord is built for the manager, and the fragment and tag go to its
 * g together with 0 and 1. Variant 1 then calls f on the record. Variant 0 first sets U1 false and
 * V1 true on the fragment and sets p on the record, then clears h and passes the record to q.z
 * with false itself.
 */
package com.transsion.tecnospot.model;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogFragmentShower implements Function0 {
    /**
     * Fixed by the constructor that was used, either 0 or 1; only 0 has its own branch.
     */
    private final int variant;
    public final FragmentManager fragmentManager;
    public final ComposeDialogFragment dialogFragment;
    public final String tag;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FragmentManager manager = this.fragmentManager;
                ComposeDialogFragment composeDialogFragment = this.dialogFragment;
                String str = this.tag;
                composeDialogFragment.U1 = false;
                composeDialogFragment.V1 = true;
                manager.getClass();
                BackStackRecord transaction = new BackStackRecord(manager);
                transaction.p = true;
                transaction.g(0, composeDialogFragment, str, 1);
                // Variant 0 does not call f, so this check comes before h is cleared and the
                // record is handed to q.z; a set g flag ends the call with IllegalStateException.
                if (transaction.g) {
                    throw new IllegalStateException("This transaction is already being added to the back stack");
                }
                transaction.h = false;
                transaction.q.z(transaction, false);
                return Unit.INSTANCE;
            default:
                FragmentManager manager2 = this.fragmentManager;
                ComposeDialogFragment composeDialogFragment2 = this.dialogFragment;
                String str2 = this.tag;
                manager2.getClass();
                BackStackRecord transaction2 = new BackStackRecord(manager2);
                transaction2.g(0, composeDialogFragment2, str2, 1);
                transaction2.f();
                return Unit.INSTANCE;
        }
    }

    /**
     * The two constructors differ only in argument order, and that order picks the branch: manager
     * first gives variant 1.
     */
    public DialogFragmentShower(FragmentManager fragmentManager, ComposeDialogFragment composeDialogFragment, String str) {
        this.variant = 1;
        this.fragmentManager = fragmentManager;
        this.dialogFragment = composeDialogFragment;
        this.tag = str;
    }

    /**
     * Fragment first gives variant 0, the branch that also changes U1 and V1 on the fragment.
     */
    public DialogFragmentShower(ComposeDialogFragment composeDialogFragment, FragmentManager fragmentManager, String str) {
        this.variant = 0;
        this.dialogFragment = composeDialogFragment;
        this.fragmentManager = fragmentManager;
        this.tag = str;
    }
}
