/*
 * Pairs one JobWorkItem with the JobEngine that received it, so the service can read the item's
 * Intent and later report it finished. Completion goes through the engine's current JobParameters.
 */
package jobs;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

public final class JobWorkItemWrapper implements WorkItem {

    @NonNull
    public final JobEngine engine;

    @NonNull
    public final JobWorkItem workItem;

    public JobWorkItemWrapper(@NonNull JobEngine engine, @NonNull JobWorkItem workItem) {
        this.engine = engine;
        this.workItem = workItem;
    }

    @Override
    public void complete() {

        // Holding the engine lock stops onStopJob from clearing params between the null check and
        // completeWork. If the job was already stopped, params is null and nothing is completed.
        synchronized (this.engine.lock) {
            JobParameters parameters = this.engine.params;

            if (parameters != null) {
                // These two failures are logged and swallowed rather than thrown to the caller.
                try {
                    parameters.completeWork(this.workItem);
                } catch (SecurityException e) {
                    Log.e("JobServiceEngineImpl", "SecurityException: Failed to run mParams.completeWork(mJobWork)!", e);
                } catch (IllegalArgumentException e) {
                    Log.e("JobServiceEngineImpl", "IllegalArgumentException: Failed to run mParams.completeWork(mJobWork)!", e);
                }
            }
        }
    }

    @Override
    public Intent getIntent() {
        return workItem.getIntent();
    }
}
