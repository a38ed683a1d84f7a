/*
 * Adapts the platform JobServiceEngine callbacks to one of two JobIntentService types, chosen by
 * which constructor ran and recorded in mode. onStartJob stores the JobParameters and starts the
 * service's processor. onStopJob cancels the service's current AsyncTask and clears the parameters
 * under lock. JobWorkItemWrapper completes work through those same parameters and lock, so
 * completions stop once the job is stopped.
 */
package jobs;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.push.service.JobIntentService;

public final class JobEngine extends JobServiceEngine {

    public final Service service;
    @Nullable
    public JobParameters params;

    /**
     * Guards params against the stop path: onStopJob nulls it under this lock, and
     * JobWorkItemWrapper.complete reads it under the same lock.
     */
    public final Object lock = new Object();

    /**
     * 0 when built for the com.transsion JobIntentService, 1 for the androidx one; it decides
     * which type the callbacks cast the service to.
     */
    public final int mode;

    public JobEngine(JobIntentService service) {
        super(service);
        this.mode = 0;
        this.service = service;
    }

    public JobEngine(androidx.core.app.JobIntentService service) {
        super(service);
        this.mode = 1;
        this.service = service;
    }

    public boolean onStartJob(@NonNull JobParameters parameters) {

        switch (mode) {
            case 0: {
                params = parameters;
                ((JobIntentService) service).ensureProcessorRunning(false);
                break;
            }
            default: {
                params = parameters;
                ((androidx.core.app.JobIntentService) service).a(false);
                break;
            }
        }

        // Returning true tells the scheduler the job keeps running after this call returns, until
        // its work is completed or the job is stopped.
        return true;
    }

    public boolean onStopJob(@NonNull JobParameters parameters) {

        boolean success;

        switch (mode) {
            case 0: {
                JobIntentService service = (JobIntentService) this.service;

                final AsyncTask task = service.currentProcessor;

                if (task != null) {
                    task.cancel(service.interruptIfStopped);
                }

                service.stopped = true;

                // The service's answer becomes this method's result, which tells the scheduler
                // whether to reschedule the job.
                success = service.onStopCurrentWork();

                synchronized (lock) {
                    params = null;
                }
                break;
            }
            default: {
                AsyncTask task = ((androidx.core.app.JobIntentService) this.service).c;
                if (task != null) {
                    task.cancel(false);
                }

                synchronized (lock) {
                    params = null;
                }

                // The androidx path always returns true, asking the scheduler to reschedule.
                success = true;
                break;
            }
        }
        return success;
    }
}
