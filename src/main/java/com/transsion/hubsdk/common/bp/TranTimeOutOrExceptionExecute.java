/*
 * Runs a caller-supplied remote call that may throw RemoteException and reports to
 * TranThubBpManager when it fails or is slow. The three run methods differ only in what they
 * report: timeOutAndExceptionRun reports both, timeOutRun reports slowness and only logs failures,
 * and exceptionRun reports failures without timing. A caught RemoteException becomes a null
 * result.
 */
package com.transsion.hubsdk.common.bp;

import android.content.Context;
import android.os.RemoteException;

import com.transsion.hubsdk.common.util.TranSdkLog;

public class TranTimeOutOrExceptionExecute<T> {
    private static final String TAG = TranTimeOutOrExceptionExecute.class.getSimpleName();
    /**
     * Slowness threshold in milliseconds, compared against wall-clock time from
     * System.currentTimeMillis.
     */
    private static final long TIMEOUT = 200;
    /**
     * When non-null, reports go to the context-taking TranThubBpManager overloads; the no-argument
     * constructor leaves it null, selecting the context-free ones.
     */
    private Context mTranContext;

    public TranTimeOutOrExceptionExecute() {

    }

    public TranTimeOutOrExceptionExecute(Context tranContext) {
        this.mTranContext = tranContext;
    }

    public interface TimeOutAndExceptionRunnable<T> {
        T run() throws RemoteException;
    }

    public interface TimeOutRunnable<T> {
        T run() throws RemoteException;
    }

    public interface ExceptionRunnable<T> {
        T run() throws RemoteException;
    }

    /**
     * Elapsed time is measured after the catch, so a failing call is also checked for slowness; a
     * null return can mean either a failure or a genuine null result.
     */
    public T timeOutAndExceptionRun(TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable<T> runnable, String methodName) {
        T result = null;
        long start = System.currentTimeMillis();
        try {
            result = runnable.run();
        } catch (RemoteException exception) {
            if (mTranContext != null) {
                TranThubBpManager.recordException(mTranContext, methodName, exception);
            } else {
                TranThubBpManager.recordException(methodName, exception);
            }
        }
        long end = System.currentTimeMillis();
        recordTimeout(methodName, (end - start));
        return result;
    }

    public T timeOutRun(TranTimeOutOrExceptionExecute.TimeOutRunnable<T> runnable, String methodName) {
        T result = null;
        long start = System.currentTimeMillis();
        try {
            result = runnable.run();
        } catch (RemoteException exception) {
            // The failure is only logged here, not passed to recordException.
            TranSdkLog.e(TAG, "TimeOutException : " + exception);
        }
        long end = System.currentTimeMillis();
        recordTimeout(methodName, (end - start));
        return result;

    }

    public void recordTimeout(String methodName, long timeOut) {
        // A call of exactly 200 ms is reported; 199 ms is not.
        if (timeOut >= TIMEOUT) {
            if (mTranContext != null) {
                TranThubBpManager.recordTimeout(mTranContext, methodName, timeOut);
            } else {
                TranThubBpManager.recordTimeout(methodName, timeOut);
            }
        }
    }

    public T exceptionRun(TranTimeOutOrExceptionExecute.ExceptionRunnable<T> runnable, String methodName) {
        try {
            return runnable.run();
        } catch (RemoteException exception) {
            if (mTranContext != null) {
                TranThubBpManager.recordException(mTranContext, methodName, exception);
            } else {
                TranThubBpManager.recordException(methodName, exception);
            }
        }
        // Reached only when the call threw RemoteException.
        return null;

    }


}
