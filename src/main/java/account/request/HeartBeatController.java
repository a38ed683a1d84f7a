/*
 * Decides whether a global heartbeat is due, records heartbeats and builds the encoded heartbeat
 * header, all against the object returned by heartBeatStorage.get(). getHeartBeatInfo runs on the
 * caller's thread under this controller's lock. getHeartBeatsHeader and clearStoredHeartBeats
 * instead hand a HeartBeatTask to the executor, and that task takes the same lock, so reading,
 * deleting and storing heartbeats do not interleave. Both executor paths skip their work while the
 * device user is still locked.
 */
package account.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import app.account.ui2.ChoreographerRef;
import app.dispatch3.HeartBeatStorage;

import async.TaskCalls;

import pending.PendingTask;

import providers.Provider2;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements LoginView, BindingPhoneBase {

    public final Context context;
    public final HeartBeatStorage heartBeatStorage;
    public final Set users;
    public final Executor executor;
    /**
     * Task type 1 casts its get() result to LibraryVersions and stores that version info with each
     * heartbeat.
     */
    public final Provider2 userAgentProvider;

    public HeartBeatController(Context context, String storageKey, Set users, Provider2 userAgentProvider, Executor executor) {
        this.heartBeatStorage = new HeartBeatStorage(context, storageKey);
        this.users = users;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    /**
     * Checking and updating happen under the storage object's monitor, inside this controller's
     * lock. When a heartbeat is due, the formatted current date is committed synchronously under
     * "last-used-date" and passed to updateStoredDate before GLOBAL is returned. Otherwise nothing
     * is written and the result is NONE.
     */
    public final synchronized HeartBeatInfo.HeartBeat getHeartBeatInfo() {
        HeartBeatInfo.HeartBeat heartBeat;
        long currentTimeMillis = System.currentTimeMillis();
        ChoreographerRef choreographerRef = (ChoreographerRef) this.heartBeatStorage.get();
        boolean shouldSend;
        synchronized (choreographerRef) {
            shouldSend = choreographerRef.shouldSendGlobalHeartBeat(currentTimeMillis);
        }
        if (shouldSend) {
            synchronized (choreographerRef) {
                String date = choreographerRef.formatDate(System.currentTimeMillis());
                ((SharedPreferences) choreographerRef.preferences).edit().putString("last-used-date", date).commit();
                choreographerRef.updateStoredDate(date);
            }
            heartBeat = HeartBeatInfo.HeartBeat.GLOBAL;
        } else {
            heartBeat = HeartBeatInfo.HeartBeat.NONE;
        }
        return heartBeat;
    }

    public final PendingTask getHeartBeatsHeader() {
        // A locked user gets an already completed task holding an empty string. Otherwise task
        // type 0 builds the header on the executor.
        if (!((UserManager) this.context.getSystemService(UserManager.class)).isUserUnlocked()) {
            return TaskCalls.completed("");
        }
        HeartBeatTask task = new HeartBeatTask(this, 0);
        return TaskCalls.submit(this.executor, task);
    }

    public final void clearStoredHeartBeats() {
        HeartBeatTask task;
        // Task type 1 stores a heartbeat for the current time. It is skipped when users is empty
        // or the user is locked, and the caller never gets a task back.
        if (this.users.size() <= 0) {
            TaskCalls.completed(null);
        } else if (!((UserManager) this.context.getSystemService(UserManager.class)).isUserUnlocked()) {
            TaskCalls.completed(null);
        } else {
            task = new HeartBeatTask(this, 1);
            TaskCalls.submit(this.executor, task);
        }
    }
}
