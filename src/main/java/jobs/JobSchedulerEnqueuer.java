/*
 * Sends work through the platform JobScheduler. One JobInfo is built per enqueuer for the given
 * component and job ID, and each Intent is enqueued on it as a JobWorkItem.
 */
package jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class JobSchedulerEnqueuer extends WorkEnqueuer {

    public final JobInfo jobInfo;
    public final JobScheduler scheduler;

    public JobSchedulerEnqueuer(Context context, ComponentName component, int jobId) {
        super(component);
        // Pins the ID in the base class, so any later ensureJobId call on this enqueuer must pass
        // the same value.
        this.ensureJobId(jobId);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, this.component);
        // An override deadline of 0 lets the job run right away instead of waiting on other
        // constraints.
        this.jobInfo = builder.setOverrideDeadline(0).build();
        this.scheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @Override
    public void enqueueWork(Intent intent) {
        this.scheduler.enqueue(this.jobInfo, new JobWorkItem(intent));
    }
}
