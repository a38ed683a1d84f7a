/*
 * Schedules server requests on AsyncTasks, with a cap on concurrent tasks and a cap on queued
 * requests; overflow waits in a priority queue ordered by priority ordinal, then by arrival time.
 * A request passed to enqueueRequest starts at once only if no other running request shares its
 * owner, its priority is at or above the current threshold, and a slot is free; otherwise it
 * waits. Each finished or cancelled task comes back through onRequestTaskFinished or
 * onRequestTaskCancelled to finalizeTask, which frees the slot, updates the per-priority counters
 * and calls processPendingRequests to start waiting work. Counters for priorities at or above
 * URGENT move priorityThresholdOrdinal, which holds back lower-priority work while such requests
 * are queued or running.
 */
package com.transsion.tecnospot.server.requests;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.transsion.api.TLog;
import com.transsion.tecnospot.TSManager;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public class ServerRequestScheduler implements IServerRequestScheduler {
    private static String TAG = "ServerRequestScheduler";
    /**
     * Used as the pending-queue limit by the no-argument constructor, and copied into
     * PRIORITY_COUNTER_MAX_WARNING.
     */
    private static int DEFAULT_MAX_PENDING_REQUESTS = 50;
    private static int DEFAULT_MAX_CONCURRENT_TASKS = 10;

    private int maxConcurrentTasks;
    /**
     * Number of tasks started by executeAsyncTask and not yet removed by finalizeTask; it is
     * compared against maxConcurrentTasks to decide whether a slot is free.
     */
    private int runningTasksCount;
    private int maxPendingRequests;
    /**
     * Lowest priority ordinal allowed to start. It begins at NORMAL, is raised by
     * incrementPriorityThresholdCounter and lowered by decrementPriorityThresholdCounter; queued
     * requests below it wait.
     */
    private int priorityThresholdOrdinal;
    /**
     * Set by haltNewRequests and cleared by resume; only processPendingRequests reads it, and
     * enqueueRequest does not.
     */
    private boolean suspended = false;
    /**
     * One counter per Priority ordinal. The scheduler itself changes only entries at URGENT or
     * above, counting each such request from enqueue until it is cancelled from the queue or its
     * task is finalized.
     */
    private int[] priorityThresholdCounters;
    /**
     * Holds ServerRequestTaskParams ordered by PriorityComparator; only peek and poll follow that
     * order, while its iterator does not.
     */
    private PriorityQueue pendingRequestsQueue;
    /**
     * Maps each started AsyncTask to its params, so finalizeTask can find the request behind a
     * callback and the cancel methods can reach the task.
     */
    private HashMap runningTasks;
    private static int PRIORITY_COUNTER_MAX_WARNING = DEFAULT_MAX_PENDING_REQUESTS;
    /**
     * Retried requests are lifted to at least this ordinal.
     */
    private static int PRIORITY_RETRY_ORDINAL = Priority.RETRY.ordinal();
    /**
     * Requests at or above this ordinal are the ones counted in priorityThresholdCounters.
     */
    private static int PRIORITY_URGENT_ORDINAL = Priority.URGENT.ordinal();

    /**
     * Puts the highest priority ordinal at the head and, within one ordinal, the earliest
     * requestTime; for example (3, t=100) comes before (3, t=200), and both come before (2, t=50).
     * Equal priority and time compare as 0, leaving their relative order undefined.
     */
    private static class PriorityComparator implements Comparator<ServerRequestTaskParams> {
        @Override
        public int compare(ServerRequestTaskParams lhs, ServerRequestTaskParams rhs) {
            int lhsPriority = lhs.priorityOrdinal;
            int rhsPriority = rhs.priorityOrdinal;
            long lhsRequestTime = lhs.requestTime;
            long rhsRequestTime = rhs.requestTime;

            if (lhsPriority == rhsPriority && lhsRequestTime == rhsRequestTime) {
                return 0;
            } else if (lhsPriority > rhsPriority || (lhsPriority == rhsPriority && lhsRequestTime < rhsRequestTime)) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * Per-request state shared by the queue, the running map and retries; on retry the same
     * instance is re-enqueued, so retryCount, priorityOrdinal and retry carry over between
     * attempts.
     */
    private static class ServerRequestTaskParams {
        protected IServerRequest serverRequest;
        protected ServerRequestParams serverRequestParams;
        /**
         * Compared only by identity, for cancelRequestsFor and for the owner check in
         * isRequestPandding.
         */
        protected WeakReference<Object> weakOwner;
        protected int priorityOrdinal;
        protected int retryCount;
        /**
         * elapsedRealtime at the first enqueue; it is kept on retries, so a retried request still
         * sorts ahead of later requests of the same priority.
         */
        protected long requestTime;
        protected WeakReference<IServerRequest.ServerRequestListener> weakListener;
        /**
         * Set by flagAllForRetry and consulted only when the request ends in an error.
         */
        protected boolean retry;

        public ServerRequestTaskParams(IServerRequest serverRequest, ServerRequestParams serverRequestParams,
                                       WeakReference<IServerRequest.ServerRequestListener> weakListener,
                                       WeakReference<Object> weakOwner, int priorityOrdinal, int retryCount, long requestTime) {
            this.serverRequest = serverRequest;
            this.serverRequestParams = serverRequestParams;
            this.weakOwner = weakOwner;
            this.priorityOrdinal = priorityOrdinal;
            this.retryCount = retryCount;
            this.requestTime = requestTime;
            this.weakListener = weakListener;
        }
    }

    /**
     * Carries the result of doInBackground to the main thread; at most one of the response and the
     * exception is set.
     */
    private static class ServerRequestTaskResponse {
        protected ServerRequestResponse serverRequestResponse;
        protected ServerRequestTaskParams taskParams;
        protected Exception exception;

        public ServerRequestTaskResponse(ServerRequestTaskParams taskParams, ServerRequestResponse serverRequestResponse, Exception exception) {
            this.taskParams = taskParams;
            this.serverRequestResponse = serverRequestResponse;
            this.exception = exception;
        }
    }

    /**
     * Runs one request's execute off the main thread; AsyncTask then delivers onPostExecute, or
     * onCancelled after a cancel, on the main thread, and both route back to the scheduler.
     */
    private class AsyncServerRequestTask extends AsyncTask<ServerRequestTaskParams, Object, ServerRequestTaskResponse> {

        @Override
        protected ServerRequestTaskResponse doInBackground(ServerRequestTaskParams... params) {
            ServerRequestTaskParams taskParams = params[0];
            ServerRequestResponse serverRequestResponse = null;

            try {
                // A task cancelled before it runs skips execute and returns an empty response;
                // AsyncTask then calls onCancelled instead of onPostExecute.
                if (!isCancelled()) {
                    serverRequestResponse = taskParams.serverRequest.execute(taskParams.serverRequestParams);
                }
            } catch (Exception ex) {
                return new ServerRequestTaskResponse(taskParams, null, ex);
            }
            return new ServerRequestTaskResponse(taskParams, serverRequestResponse, null);
        }

        @Override
        protected void onPostExecute(ServerRequestTaskResponse response) {
            onRequestTaskFinished(this, response);
        }

        @Override
        protected void onCancelled() {
            if (TSManager.isLoggable()) {
                TLog.i(TAG, "Request canceled");
            }

            onRequestTaskCancelled(this);
        }
    }

    public ServerRequestScheduler() {
        this(DEFAULT_MAX_CONCURRENT_TASKS, DEFAULT_MAX_PENDING_REQUESTS);
    }

    /**
     * maxPendingRequests is also the initial capacity of the queue, and the counters array has one
     * entry per Priority value.
     */
    public ServerRequestScheduler(int maxConcurrentTasks, final int maxPendingRequests) {
        this.maxConcurrentTasks = maxConcurrentTasks;
        this.maxPendingRequests = maxPendingRequests;
        this.pendingRequestsQueue = new PriorityQueue(this.maxPendingRequests, new PriorityComparator());
        this.runningTasksCount = 0;
        this.runningTasks = new HashMap();
        this.priorityThresholdCounters = new int[Priority.values().length];

        // Starts with the threshold at NORMAL and every counter at 0.
        cleanPriorityThreshold();
    }

    /**
     * Cancel all the requests, pending and running.
     *
     * @param appError error to notify, or null to notify a cancellation
     */
    private void cancelAllRequests(AppError appError) {
        cancelAllPendingRequests(appError);
        cancelAllRunningRequests(appError);
    }

    /**
     * Cancel all request which are in the waiting queue. Requests which have started are not aborted
     * or canceled.
     */
    private void cancelAllPendingRequests(AppError appError) {
        ArrayList<ServerRequestTaskParams> pendingTasks = new ArrayList<ServerRequestTaskParams>();

        // The iteration order is not priority order, so listeners are notified in arbitrary order;
        // each counted urgent request releases its counter on the way.
        for (Object requestObject : pendingRequestsQueue) {
            pendingTasks.add((ServerRequestTaskParams) requestObject);
            if (((ServerRequestTaskParams) requestObject).priorityOrdinal >= PRIORITY_URGENT_ORDINAL) {
                decrementPriorityThresholdCounter(((ServerRequestTaskParams) requestObject).priorityOrdinal);
            }
        }

        // The queue is cleared before any listener is called, so a listener that enqueues again
        // sees an empty queue.
        pendingRequestsQueue.clear();
        notifyCancel(appError, pendingTasks);
    }

    /**
     * Cancel all running request.
     *
     * @param appError error to notify, or null to notify a cancellation
     */
    private void cancelAllRunningRequests(AppError appError) {
        ArrayList<ServerRequestTaskParams> runningRequestsParams = new ArrayList<ServerRequestTaskParams>();
        ArrayList<AsyncTask> runningRequests = new ArrayList<AsyncTask>();

        // Tasks are collected first and cancelled afterwards, so the map is not walked while
        // cancel runs; entries stay in runningTasks until onCancelled reaches finalizeTask, which
        // then frees the slot and the urgent counter.
        for (Map.Entry<AsyncTask, ServerRequestTaskParams> taskRequestParams : (Set<Map.Entry<AsyncTask, ServerRequestTaskParams>>) runningTasks
                .entrySet()) {
            runningRequests.add(taskRequestParams.getKey());
            runningRequestsParams.add(taskRequestParams.getValue());
        }

        for (AsyncTask task : runningRequests) {
            task.cancel(true);
        }

        // Listeners hear of the cancellation now, before the AsyncTask callbacks arrive.
        notifyCancel(appError, runningRequestsParams);
    }

    private void cancelRequestsFor(Object owner, AppError appError) {
        cancelPendingRequestsFor(owner, appError);
        cancelRunningRequestsFor(owner, appError);
    }

    /**
     * The owner is matched by identity against each weak reference; requests whose owner was
     * already collected do not match a non-null owner and stay queued.
     */
    private void cancelPendingRequestsFor(Object owner, AppError appError) {
        if (owner != null) {
            ArrayList<ServerRequestTaskParams> canceledRequests = new ArrayList<ServerRequestTaskParams>();
            Iterator<ServerRequestTaskParams> itPendingReqs = pendingRequestsQueue
                    .iterator();

            while (itPendingReqs.hasNext()) {
                ServerRequestTaskParams taskRequestParams = itPendingReqs
                        .next();
                if (taskRequestParams != null
                        && taskRequestParams.weakOwner != null
                        && taskRequestParams.weakOwner.get() == owner) {
                    // Removing through the iterator keeps the queue consistent during the walk.
                    itPendingReqs.remove();
                    canceledRequests.add(taskRequestParams);
                    if (taskRequestParams.priorityOrdinal >= PRIORITY_URGENT_ORDINAL) {
                        decrementPriorityThresholdCounter(taskRequestParams.priorityOrdinal);
                    }
                }
            }

            notifyCancel(appError, canceledRequests);
        }
    }

    private void cancelRunningRequestsFor(Object owner, AppError appError) {
        if (owner != null) {
            ArrayList<ServerRequestTaskParams> canceledRequestsParams = new ArrayList<ServerRequestTaskParams>();
            ArrayList<AsyncTask> canceledRequests = new ArrayList<AsyncTask>();

            for (Map.Entry<AsyncTask, ServerRequestTaskParams> request : (Set<Map.Entry<AsyncTask, ServerRequestTaskParams>>) runningTasks
                    .entrySet()) {
                ServerRequestTaskParams taskRequestParams = request.getValue();
                if (taskRequestParams != null && taskRequestParams.weakOwner != null
                        && taskRequestParams.weakOwner.get() == owner) {
                    // Only tasks are gathered here; they stay in runningTasks until their
                    // onCancelled runs finalizeTask.
                    canceledRequests.add(request.getKey());
                    canceledRequestsParams.add(taskRequestParams);
                }
            }

            Iterator<AsyncTask> itReq = canceledRequests.iterator();

            if (itReq != null) {
                while (itReq.hasNext()) {
                    itReq.next().cancel(true);
                }

                notifyCancel(appError, canceledRequestsParams);
            }
        }
    }

    private void cleanPriorityThresholdCounters() {
        Arrays.fill(this.priorityThresholdCounters, 0);
    }

    /**
     * Returns the counter after the decrement, clamped at 0. When the counter at the current
     * threshold reaches 0, the threshold walks down to the highest lower ordinal with a nonzero
     * counter, or to 0; for example, counters [0,0,2,0,1] with threshold 4, decrementing ordinal
     * 4, leave the threshold at 2.
     */
    private int decrementPriorityThresholdCounter(int priorityThreshold) {
        int count = 0;
        priorityThresholdCounters[priorityThreshold]--;
        count = priorityThresholdCounters[priorityThreshold];

        if (priorityThresholdCounters[priorityThreshold] <= 0) {
            count = priorityThresholdCounters[priorityThreshold];
            if (priorityThresholdCounters[priorityThreshold] < 0) {
                priorityThresholdCounters[priorityThreshold] = 0;
                count = 0;

                if (TSManager.isLoggable()) {
                    TLog.i(TAG,
                            "Priority threshold counter is less than zero (priority="
                                    + Priority.getByOrdinal(priorityThreshold)
                                    + "). Possibly calls to incrementPriorityThresholdCounter and decrementPriorityThresholdCounter methods are not balanced");
                }
            }

            if (priorityThreshold == priorityThresholdOrdinal) {
                while (priorityThreshold > 0
                        && priorityThresholdCounters[priorityThreshold] == 0) {
                    priorityThreshold--;
                }

                priorityThresholdOrdinal = priorityThreshold;
            }
        }

        return count;
    }

    /**
     * Enqueue a new request if there are free execution slots, execute the
     * request, otherwise wait for a execution slot.
     *
     * @param taskRequestParams Server request task params
     */
    private void enqueueRequest(ServerRequestTaskParams taskRequestParams) {
        // A full queue fails everything: this request gets the error directly because it was never
        // queued, then all pending and running requests get the same error, and the threshold and
        // counters are reset.
        if (pendingRequestsQueue.size() >= maxPendingRequests) {
            /*
             * if the pending queue is full, fail this request and all the
             * other requests
             */
            AppError appError = new AppError(ErrorCodes.TOO_MANY_PENDING_REQUESTS_ERROR_CODE);
            notifyCancel(appError, taskRequestParams);
            cancelAllRequestsWithFail(appError);
            cleanPriorityThreshold();
        } else {
            int priorityOrdinal = taskRequestParams.priorityOrdinal;

            // Together with the check below, this increments the counter exactly once for an
            // urgent request, whether it ends up queued or started.
            if (priorityOrdinal >= PRIORITY_URGENT_ORDINAL) {
                if (!isRequestPandding(taskRequestParams)) {
                    incrementPriorityThresholdCounter(priorityOrdinal);
                }
            }

            // If another running request has the same owner, this one is queued regardless of
            // priority or free slots; processPendingRequests later starts it without repeating the
            // owner check.
            if (isRequestPandding(taskRequestParams)) {
                if (priorityOrdinal >= PRIORITY_URGENT_ORDINAL) {
                    incrementPriorityThresholdCounter(priorityOrdinal);
                }
                pendingRequestsQueue.add(taskRequestParams);
                return;
            }

            // A request below the threshold, or one arriving with every slot busy, waits for
            // processPendingRequests.
            if (priorityOrdinal >= priorityThresholdOrdinal) {
                if (runningTasksCount < getMaxConcurrentTasks()) {
                    executeAsyncTask(taskRequestParams);
                    return;
                }
            }

            pendingRequestsQueue.add(taskRequestParams);
        }

    }

    /**
     * True when a running request other than this same params object has the same owner. The
     * identity exclusion matters for retries, which re-enqueue while their own task is still in
     * runningTasks. Owners that are null or already collected compare equal to each other.
     */
    private boolean isRequestPandding(ServerRequestTaskParams taskParams) {
        for (Map.Entry<AsyncTask, ServerRequestTaskParams> request : (Set<Map.Entry<AsyncTask, ServerRequestTaskParams>>) runningTasks
                .entrySet()) {
            ServerRequestTaskParams requestParams = request.getValue();

            if (taskParams != null && taskParams.weakOwner != null
                    && requestParams != null && requestParams != taskParams
                    && requestParams.weakOwner != null
                    && taskParams.weakOwner.get() == requestParams.weakOwner.get()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The counter and the map are updated after execute; AsyncTask's callbacks arrive later on the
     * main thread, so finalizeTask still finds the entry.
     */
    private void executeAsyncTask(ServerRequestTaskParams taskRequestParams) {
        AsyncServerRequestTask task = new AsyncServerRequestTask();
        task.execute(taskRequestParams);
        runningTasksCount++;
        runningTasks.put(task, taskRequestParams);
    }

    @Override
    public void flagAllForRetry() {

        for (ServerRequestTaskParams taskParams : (PriorityQueue<ServerRequestTaskParams>) pendingRequestsQueue) {
            taskParams.retry = true;
        }

        for (ServerRequestTaskParams taskParams : (Collection<ServerRequestTaskParams>) runningTasks.values()) {
            taskParams.retry = true;
        }
    }

    /**
     * Raises the threshold to this ordinal if it is higher, then returns the new count; for
     * example, with threshold 2, incrementing ordinal 4 sets the threshold to 4, so queued
     * requests at 2 and 3 wait. A count above PRIORITY_COUNTER_MAX_WARNING is only logged.
     */
    private int incrementPriorityThresholdCounter(int priorityThreshold) {
        int count = 0;

        if (priorityThreshold > priorityThresholdOrdinal) {
            priorityThresholdOrdinal = priorityThreshold;
        }

        priorityThresholdCounters[priorityThreshold]++;
        count = priorityThresholdCounters[priorityThreshold];

        if (priorityThresholdCounters[priorityThreshold] > PRIORITY_COUNTER_MAX_WARNING
                && TSManager.isLoggable()) {
            TLog.i(TAG,
                    "Priority threshold counter too hight (priority="
                            + Priority.getByOrdinal(priorityThreshold)
                            + " counter="
                            + priorityThresholdCounters[priorityThreshold]
                            + "). Possibly calls to incrementPriorityThresholdCounter and decrementPriorityThresholdCounter methods are not balanced");
        }

        return count;
    }

    /**
     * Notify a component of a error or a cancellation of a request.
     *
     * @param appError          error to notify, or null to notify a cancellation
     * @param taskRequestParams Server request task params
     */
    private void notifyCancel(AppError appError, ServerRequestTaskParams taskRequestParams) {
        if (taskRequestParams == null) {
            return;
        }

        IServerRequest serverRequest = taskRequestParams.serverRequest;
        IServerRequest.ServerRequestListener listener = null;

        // A listener that is absent or already collected reaches the request callbacks as null.
        if (taskRequestParams.weakListener != null) {
            listener = taskRequestParams.weakListener.get();
        }

        if (appError != null) {
            serverRequest.onError(taskRequestParams.serverRequestParams, listener, appError);
        } else {
            serverRequest.onCanceled(taskRequestParams.serverRequestParams, listener);
        }
    }

    /**
     * A null list is ignored; otherwise each entry is notified in list order.
     */
    private void notifyCancel(AppError appError, List<ServerRequestTaskParams> taskParamsList) {
        if (taskParamsList == null) {
            return;
        }

        for (ServerRequestTaskParams taskParams : taskParamsList) {
            notifyCancel(appError, taskParams);
        }
    }

    protected void onRequestTaskCancelled(AsyncTask takTask) {
        finalizeTask(takTask);
    }

    /**
     * After a request task is executed this method notifies if there was an error
     * at request execution or returns the data retrieved from the request
     * execution.
     *
     * @param task         task used to execute the server request
     * @param taskResponse result of the task execution
     */
    protected void onRequestTaskFinished(AsyncTask task, ServerRequestTaskResponse taskResponse) {
        if (taskResponse == null) {
            return;
        }

        AppError appError = null;

        // An exception from execute becomes a connection error; otherwise the error carried by the
        // response decides. A response with no error counts as success.
        if (taskResponse.exception != null) {
            appError = new AppError(ErrorCodes.CONNECTION_ERROR_CODE, taskResponse.exception);
        } else if (taskResponse.serverRequestResponse != null) {
            appError = taskResponse.serverRequestResponse.getError();
        }

        ServerRequestTaskParams taskParams = taskResponse.taskParams;
        IServerRequest.ServerRequestListener listener = null;

        if (taskParams.weakListener != null) {
            listener = taskParams.weakListener.get();
        }

        if (appError != null) {

            /** If the flag retry is on and the request can be retried, then retry the request **/
            if (taskParams.retry && taskParams.retryCount < 5) {
                // A flagged request is retried while retryCount is 0 to 4, before the interceptor
                // is asked; no listener callback is made for an attempt that is retried.
                retryRequest(taskParams);
            } else {

            /** Check if there is a interceptor configured and try to handle the error in the configure interceptor **/
            IErrorInterceptor errorInterceptor = RequestServicesManager.getErrorInterceptor();
            // The interceptor gets the attempt count and picks the outcome; any result other than
            // FAIL, CANCEL or RETRY notifies nobody.
            if (errorInterceptor != null) {
                /** Process the resulted value from the error interceptor **/
                switch (errorInterceptor.handleError(appError, taskParams.serverRequest, taskParams.serverRequestParams, taskParams.retryCount)) {
                    case FAIL:
                        taskParams.serverRequest.onError(taskParams.serverRequestParams, listener, appError);
                        break;
                    case CANCEL:
                        taskParams.serverRequest.onCanceled(taskParams.serverRequestParams, listener);
                        break;
                    case RETRY:
                        retryRequest(taskParams);
                        break;
                    default:
                        break;
                }
            } else {
                taskParams.serverRequest.onError(taskParams.serverRequestParams, listener, appError);
            }
            }

        } else {
            // Success needs a non-null response; its content goes to onSuccess with the weakly
            // held listener.
            taskParams.serverRequest.onSuccess(taskParams.serverRequestParams, listener, taskResponse.serverRequestResponse.getContent());
        }

        // Runs after any retry was enqueued; releasing the slot here lets processPendingRequests
        // start queued work, which may include the retry.
        finalizeTask(task);
    }

    /**
     * Retry a request
     *
     * @param taskRequestParams Server request task params
     */
    private void retryRequest(ServerRequestTaskParams taskRequestParams) {
        // retryCount grows on every retry, whichever path asked for it, so both the flag limit of
        // 5 and the count passed to the interceptor include interceptor retries.
        taskRequestParams.retryCount++;
        // Priority is raised to RETRY but never lowered; if RETRY is at or above URGENT,
        // enqueueRequest counts the retry in the threshold counters again.
        if (taskRequestParams.priorityOrdinal < PRIORITY_RETRY_ORDINAL) {
            taskRequestParams.priorityOrdinal = PRIORITY_RETRY_ORDINAL;
        }

        enqueueRequest(taskRequestParams);
    }

    /**
     * Cancel all the requests, notifying a cancellation.
     */
    @Override
    public void cancelAllRequests() {
        cancelAllRequests(null);
    }

    @Override
    public void cancelAllRequestsWithFail(AppError appError) {
        cancelAllRequests(appError);
    }

    @Override
    public void cancelRequestsFor(Object owner) {
        cancelRequestsFor(owner, null);
    }

    @Override
    public void cancelRequestsWithFailFor(Object owner, AppError appError) {
        cancelRequestsFor(owner, appError);
    }

    @Override
    public void cleanPriorityThreshold() {
        // Resets the threshold to NORMAL and every counter to 0, regardless of requests still
        // queued or running.
        this.priorityThresholdOrdinal = Priority.NORMAL.ordinal();
        cleanPriorityThresholdCounters();
    }

    @Override
    public int decrementPriorityThresholdCounter(Priority level) {
        return decrementPriorityThresholdCounter(level.ordinal());
    }

    @Override
    public void enqueueRequest(IServerRequest serverRequest, ServerRequestParams serverRequestParams,
                               IServerRequest.ServerRequestListener listener, Object owner, Priority priority) {
        // The owner and listener are held weakly, retryCount starts at 0, and elapsedRealtime
        // stamps the arrival for the queue's tie-break.
        ServerRequestTaskParams taskRequestParams = new ServerRequestTaskParams(serverRequest, serverRequestParams,
                new WeakReference<IServerRequest.ServerRequestListener>(listener), new WeakReference<Object>(owner),
                priority.ordinal(), 0, SystemClock.elapsedRealtime());
        enqueueRequest(taskRequestParams);

    }

    @Override
    public int getMaxConcurrentTasks() {
        return maxConcurrentTasks;
    }

    @Override
    public int getPendingRequestsCount() {
        return pendingRequestsQueue.size();
    }

    @Override
    public Priority getPriorityThreshold() {
        return Priority.getByOrdinal(priorityThresholdOrdinal);
    }

    @Override
    public int getRunningRequestsCount() {
        // Counts started tasks, including cancelled ones whose onCancelled has not yet run.
        return runningTasksCount;
    }

    @Override
    public void haltNewRequests() {
        // Running tasks go on; only queued requests are held until resume.
        suspended = true;
    }

    @Override
    public int incrementPriorityThresholdCounter(Priority priority) {
        // Lets callers count any priority, including ones below URGENT that the scheduler never
        // counts itself; the threshold falls again only through matching decrements.
        return incrementPriorityThresholdCounter(priority.ordinal());
    }

    @Override
    public void resume() {
        suspended = false;
        // Starts whatever queued work the threshold and the free slots now allow.
        processPendingRequests();
    }

    /**
     * Process pending requests in the queue and depending in the status of the
     * queue task execution the request goes to execution or remains in the
     * queue.
     */
    private void processPendingRequests() {
        if (runningTasksCount >= getMaxConcurrentTasks() || suspended) {
            return;
        }

        ServerRequestTaskParams taskParams = (ServerRequestTaskParams) pendingRequestsQueue
                .peek();
        // The head has the highest ordinal, so the first head below the threshold means every
        // queued request is below it and the loop can stop; owners are not checked here.
        while (taskParams != null && taskParams.priorityOrdinal >= priorityThresholdOrdinal
                && runningTasksCount < getMaxConcurrentTasks()) {
            executeAsyncTask((ServerRequestTaskParams) pendingRequestsQueue
                    .poll());
            taskParams = (ServerRequestTaskParams) pendingRequestsQueue.peek();
        }

    }

    /**
     * Deletes the task from the running task tasks, de-increment the runningTasksCount variable
     * and initialize other requests in the pending requests queue.
     */
    private void finalizeTask(AsyncTask task) {
        if (task == null) {
            return;
        }

        // Removal from the map is what keeps a task from being finalized twice; a task not in the
        // map leaves every count untouched.
        ServerRequestTaskParams taskParams = (ServerRequestTaskParams) runningTasks
                .remove(task);

        if (taskParams != null) {
            runningTasksCount--;

            if (TSManager.isLoggable()) {
                TLog.i(TAG, "runningTasksCount: " + runningTasksCount);
            }

            int priorityOrdinal = taskParams.priorityOrdinal;

            // Balances the increment that enqueueRequest made for an urgent request.
            if (priorityOrdinal >= PRIORITY_URGENT_ORDINAL) {
                decrementPriorityThresholdCounter(priorityOrdinal);
            }

            // Each finish or cancel is what pulls queued requests into the freed slot.
            processPendingRequests();
        }
    }

    @Override
    public void setMaxConcurrentTasks(int maxConcurrentTasks) {
        this.maxConcurrentTasks = maxConcurrentTasks;
        // A larger limit starts queued requests at once; a smaller one only takes effect as
        // running tasks finish.
        processPendingRequests();
    }

}
