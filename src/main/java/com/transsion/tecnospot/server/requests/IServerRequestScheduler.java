package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.error.AppError;

/**
 * The request scheduler is in charge of executing request in a thread pool. He must handle user
 * priorities, execution priorities, overall session priority
 */

public interface IServerRequestScheduler {

    /**
     * Different priorities for request execution
     */
    public static enum Priority {
        /**
         * Ordinals follow declaration order, not urgency. Reordering these constants changes what
         * getByOrdinal returns for any ordinal that was stored earlier.
         */
        HIGHT, LOW, NORMAL, RETRY, UNDEFINED, URGENT, VERY_URGENT;

        /**
         * Throws ArrayIndexOutOfBoundsException for an ordinal outside 0 to 6.
         */
        public static Priority getByOrdinal(int ordinal) {
            return values()[ordinal];
        }
    }

    /**
     * Stops all the running requests to retry them after execution
     */
    public void flagAllForRetry();

    int getMaxConcurrentTasks();

    int getPendingRequestsCount();

    /**
     * Current minimum required request priority
     * @return
     */
    Priority getPriorityThreshold();

    int getRunningRequestsCount();

    int decrementPriorityThresholdCounter(Priority paramPriority);

    int incrementPriorityThresholdCounter(Priority paramPriority);

    public void cleanPriorityThreshold();

    /**
     * InvalidAccessTokenErrorInterceptor calls haltNewRequests when a token renewal starts, and
     * calls resume from every renewal outcome.
     */
    public void haltNewRequests();

    public void resume();

    /**
     * The request scheduler should have only a limited executing tasks and a configurable queue of pending
     * tasks
     *
     * @param param
     */
    public void setMaxConcurrentTasks(int param);

    public void cancelAllRequests();

    public void cancelAllRequestsWithFail(AppError error);

    public void cancelRequestsFor(Object tag);

    public void cancelRequestsWithFailFor(Object tag, AppError appError);

    /**
     * Queues the servcer request to be later executed when there are enought free
     * resources an no other job has preference over this one
     *
     * @param requestId
     * @param requestParams
     * @param requestListener
     * @param requestTag
     */
    public void enqueueRequest(IServerRequest requestId, ServerRequestParams requestParams,
                               IServerRequest.ServerRequestListener requestListener, Object requestTag, Priority requestPriority);
}
