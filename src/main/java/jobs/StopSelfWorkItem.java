/*
 * Work item for the started-service path. It keeps the Intent with the start ID it arrived with,
 * and completing it calls stopSelf with that ID, so the service stops only if no newer start
 * request has arrived.
 */
package jobs;

import android.content.Intent;

import com.transsion.push.service.JobIntentService;

public final class StopSelfWorkItem implements WorkItem {

    public final Intent intent;
    public final JobIntentService service;
    public final int startId;

    public StopSelfWorkItem(JobIntentService service, Intent intent, int startId) {
        this.service = service;
        this.intent = intent;
        this.startId = startId;
    }

    @Override
    public void complete() {
        service.stopSelf(startId);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
