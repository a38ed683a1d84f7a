package app.dispatch2;

import android.app.job.JobParameters;
import android.content.Intent;

/**
 * Host that handles intents and job parameters.
 */
public interface JobHost {

    /**
     * Receives the platform's JobParameters for a job that has started.
     */
    void startJob(JobParameters params);

    boolean stopJob(int arg);

    void handleIntent(Intent intent);

}
