/*
 * Base for the ways an Intent is handed to a work component. Subclasses supply enqueueWork and may
 * override the empty processing hooks, which do nothing here. ensureJobId fixes a job ID the first
 * time it is called.
 */
package jobs;

import android.content.ComponentName;
import android.content.Intent;

public abstract class WorkEnqueuer {

    public final ComponentName component;
    public boolean jobIdSet;
    public int jobId;

    public WorkEnqueuer(ComponentName component) {

        this.component = component;

    }

    public void serviceProcessingStarted() {
    }

    public void serviceProcessingFinished() {
    }

    public abstract void enqueueWork(Intent intent);

    /**
     * The first call stores the ID and later calls must match it. For example, ensureJobId(5)
     * followed by ensureJobId(6) throws IllegalArgumentException.
     */
    public final void ensureJobId(int jobId) {

        if (!this.jobIdSet) {
            this.jobIdSet = true;
            this.jobId = jobId;
        } else {
            if (this.jobId != jobId) {
                throw new IllegalArgumentException("Given job ID " + jobId + " is different than previous " + this.jobId);
            }
        }
    }

    public void clearEnqueued() {
    }
}
