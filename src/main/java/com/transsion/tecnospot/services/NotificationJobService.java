/*
 * Runs as a scheduled job. When the user is logged in, it sends one asynchronous member request
 * for the "friends" data of the user id passed in the job extras. All work finishes inside
 * onStartJob, so nothing keeps running after it returns.
 */
package com.transsion.tecnospot.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.transsion.api.TLog;
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.utils.RequestListenerHelper;
import com.transsion.tecnospot.utils.ServicesManager;

@TargetApi(Build.VERSION_CODES.O)
public class NotificationJobService extends JobService {
    private static final String TAG = NotificationJobService.class.getSimpleName();
    /**
     * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
     */
    public static final int SLEEP_LIMIT= 1000*60*10;
    @Override
    public boolean onStartJob(JobParameters params) {
        TLog.i(TAG,"onStartJob");
        MemberServerRequest memberRequest;
        // Starts one millisecond past the limit so the loop condition holds on entry. Once time is
        // reset to now, the condition fails unless the body takes over ten minutes, so the body
        // normally runs once.
        long time = System.currentTimeMillis() - SLEEP_LIMIT - 1;
        String userId = params.getExtras().getString("userid");
        if (userId != null) {
            while (System.currentTimeMillis() - time > SLEEP_LIMIT) {
                time = System.currentTimeMillis();
                if (ServicesManager.getAuthenticator().isUserLogged()) {
                    memberRequest = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(
                            RequestListenerHelper.createMemberServerRequestListener(),
                            userId,
                            "friends");
                    memberRequest.asyncExecute();
                }
            }
        }
        stopSelf();
        // Returning false tells the scheduler the job has finished.
        return false;
    }

    /**
     * Returning false asks the scheduler not to reschedule the job if it is stopped early.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
