/*
 * Kind 27 takes the target as an EditAddressActivity and, unless it is finishing, starts a new
 * thread. That thread runs a SwitchTask of kind 8 with the activity its AddressPresenter reports
 * and an AddressCallback built around that presenter. Any other kind does nothing.
 */
package app.listeners;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;

import app.account.profile.AddressCallback;
import app.account.profile.AddressPresenter;
import background.SwitchTask;

/**
 * The address editor's address load (kind 27, target the EditAddressActivity). The other kinds an
 * optimiser merged into this class stand in MergedIntoTaskRunnable.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;

    public final int taskType;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 27:
                EditAddressActivity addressActivity = (EditAddressActivity) this.target;
                // The finishing check stops new work from being started for an activity that is
                // closing.
                if (!addressActivity.isFinishing()) {
                    new androidx.compose.runtime.snapshots.j_2(addressActivity, null);
                    AddressPresenter addressPresenter = addressActivity.addressPresenter;
                    EditAddressActivity presenterActivity = addressPresenter.getActivity();
                    AddressCallback addressCallback = new AddressCallback(addressPresenter, addressPresenter.getActivity());
                    // Each run starts its own unpooled thread, so repeated runs can overlap.
                    Thread worker = (new Thread(new SwitchTask(8, presenterActivity, addressCallback)));
                    worker.start();
                }
                return;
        }
    }
}
