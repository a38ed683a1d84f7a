/*
 * Kinds an optimiser merged into DispatchRunnable from unrelated runnables (lifecycle helpers, an
 * event bus poster, Play services task continuations, a swipe-dismiss settle, setting syncs ...).
 * DispatchRunnable keeps the account screens' kinds 14 (the picture editor's bitmap) and 15 (the
 * country list's scroll to the selection). These stand on obfuscated and missing names and stay on
 * the staging list.
 */
package app.ui;

import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.dispatch2.StoreBackend;
import app.network.BaseApiCallback;

import bus.EventDispatcher;
import bus.PendingPost;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import format.StringFormatter;

import input.InputViewHolder;

import java.lang.reflect.Method;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlinx.coroutines.y0_2;

import lifecycle.HelperRegistry;

import queue.PostQueue;

import recreate.ActivityLifecycleCallbacks;
import recreate.ActivityRecreateHelper;

import remote.SettingService;
import remote.SettingServiceProxy;

import tasks.CanceledListener;
import tasks.CompletableTask;
import tasks.CompleteListener;
import tasks.ContinueWithTaskListener;
import com.google.android.gms.tasks.OnFailureListener;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskCallback;
import tasks.TaskExecutors;

import threading.CancellableTask;

import tpms.TpmsDelegator;

import view.ViewExtras;

import widget.ImageRecycler;

/**
 * Runs one deferred action, chosen by kind, on target and payload. The casts in run assume the
 * target and payload types that each kind's creator supplies, so a mismatched pair throws
 * ClassCastException only when the runnable executes.
 */
public final class MergedIntoDispatchRunnable implements Runnable {
  public final int kind;
  public final Object payload;
  public final Object target;

  public MergedIntoDispatchRunnable(int kind, Object target, Object payload) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void run() {
    // Each kind is a separate deferred action on target and payload.
    switch (kind) {
      // Replays the registry's recorded state onto a newly added helper so it catches up, in
      // order. State above 0 calls onCreate with the saved bundle stored under
      // "ConnectionlessLifecycleHelper", or null when nothing was saved. State 2 or more also
      // starts the helper, 3 or more resumes it, and 4 or more stops it. For example, state 3
      // gives onCreate, onStart, onResume.
      case 0:
        LifecycleHelper helper = (LifecycleHelper) payload;
        HelperRegistry holder = (HelperRegistry) target;
        if (holder.state > 0) {
          Bundle savedState = (Bundle) holder.savedState;
          Bundle bundle = savedState != null ? savedState.getBundle("ConnectionlessLifecycleHelper") : null;
          helper.onCreate(bundle);
        }
        if (holder.state >= 2) {
          helper.started = true;
          helper.onStart();
        }
        if (holder.state >= 3) {
          helper.onResume();
        }
        if (holder.state >= 4) {
          helper.onStop();
        }
        return;
      case 1:
        ((kotlinx.coroutines.k) target).B((y0_2) payload);
        return;
      // Each run takes exactly one post from the queue. Running on an empty queue throws
      // IllegalStateException, so every run must match one queued post.
      case 2:
        PostQueue postQueue = (PostQueue) payload;
        PendingPost post = postQueue.poll();
        if (post == null) {
          throw new IllegalStateException("No pending post available");
        }
        ((EventDispatcher) target).dispatch(post);
        return;
      case 3:
        // A canceled antecedent cancels the result. Otherwise the continuation's return value
        // completes it. A RuntimeExecutionException is unwrapped: the result fails with its cause
        // when that cause is an Exception, and with the wrapper itself otherwise.
        if (((CompletableTask) (Task) payload).canceled) {
          ((ContinueWithTaskListener) target).result.setCanceled();
        } else {
          Object then;
          try {
            then = ((ContinueWithTaskListener) target).continuation.then((Task) payload);
          } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
              ((ContinueWithTaskListener) target).result.setException((Exception) e.getCause());
            } else {
              ((ContinueWithTaskListener) target).result.setException(e);
            }
            return;
          } catch (Exception e) {
            ((ContinueWithTaskListener) target).result.setException(e);
            return;
          }
          ((ContinueWithTaskListener) target).result.setResult(then);
        }
        return;
      // Here the continuation returns another task, and the result follows that task. Its success,
      // failure and cancellation are routed back to the same listener on TaskExecutors.executor.
      // The canceled callback is appended straight to the task's listener list, then
      // flushListeners is called.
      case 4:
        ContinueWithTaskListener taskContinuation = (ContinueWithTaskListener) target;
        CompletableTask taskCompletionSource = taskContinuation.result;
        Task then;
        try {
          then = (Task) taskContinuation.continuation.then((Task) payload);
        } catch (RuntimeExecutionException e) {
          if (e.getCause() instanceof Exception) {
            taskCompletionSource.setException((Exception) e.getCause());
          } else {
            taskCompletionSource.setException(e);
          }
          return;
        } catch (Exception e) {
          taskCompletionSource.setException(e);
          return;
        }
        // A null task from the continuation becomes a NullPointerException failure reported
        // through the listener.
        if (then == null) {
          taskContinuation.onFailure(new NullPointerException("Continuation returned null"));
        } else {
          then.addOnSuccessListener(TaskExecutors.executor, taskContinuation);
          then.addOnFailureListener(TaskExecutors.executor, taskContinuation);
          CompletableTask thenTask = (CompletableTask) then;
          thenTask.listeners.add(
              new TaskCallback((Executor) TaskExecutors.executor, (CanceledListener) taskContinuation));
          thenTask.flushListeners();
        }
        return;
      // Cases 5 to 7 call the callback's listener for completion, failure or success while holding
      // the monitor of its value object. Delivery therefore does not interleave with other code
      // that locks that same object.
      case 5:
        synchronized (((TaskCallback) target).value) {
          ((CompleteListener) ((TaskCallback) target).listener).onComplete((Task) payload);
        }
        return;
      case 6:
        synchronized (((TaskCallback) target).value) {
          Exception exception = ((Task) payload).getException();
          com.google.android.gms.common.internal.u_2.i(exception);
          ((OnFailureListener) ((TaskCallback) target).listener).onFailure(exception);
        }
        return;
      case 7:
        synchronized (((TaskCallback) target).value) {
          ((SuccessListener) ((TaskCallback) target).listener).onSuccess(((Task) payload).getResult());
        }
        return;
      // The success continuation receives the antecedent's result. A RuntimeExecutionException
      // reports its Exception cause, or else itself. A CancellationException cancels rather than
      // fails, and any other exception fails. When it succeeds, the returned task's outcome is
      // forwarded to the callback as in case 4.
      case 8:
        TaskCallback continuationCallback = (TaskCallback) target;
        CompletableTask continued;
        try {
          continued = ((SuccessContinuation) continuationCallback.value).then(((Task) payload).getResult());
        } catch (RuntimeExecutionException e) {
          if (e.getCause() instanceof Exception) {
            continuationCallback.onFailure((Exception) e.getCause());
          } else {
            continuationCallback.onFailure(e);
          }
          return;
        } catch (CancellationException e) {
          continuationCallback.onCanceled();
          return;
        } catch (Exception e) {
          continuationCallback.onFailure(e);
          return;
        }
        continued.addOnSuccessListener(TaskExecutors.executor, continuationCallback);
        continued.addOnFailureListener(TaskExecutors.executor, continuationCallback);
        continued.listeners.add(
            new TaskCallback((Executor) TaskExecutors.executor, (CanceledListener) continuationCallback));
        continued.flushListeners();
        return;
      // Runs the callable and completes the task with its value. Exceptions fail the task
      // directly, while Errors and other Throwables are wrapped in a RuntimeException because
      // setException accepts only an Exception.
      case 9:
        CompletableTask resultTask = (CompletableTask) payload;
        try {
          Object result = ((Callable) target).call();
          resultTask.setResult(result);
        } catch (Exception e) {
          resultTask.setException(e);
        } catch (Throwable e) {
          resultTask.setException(new RuntimeException(e));
        }
        return;
      // Cases 11 and 12 pass the failure data or the result to the API callback together with its
      // own apiPath.
      case 11:
        Log.d("com.palm.id.log", "postFailed");
        BaseApiCallback apiCallback = (BaseApiCallback) target;
        apiCallback.showError((BaseData) payload, apiCallback.apiPath);
        return;
      case 12:
        apiCallback = (BaseApiCallback) target;
        apiCallback.handleResult(payload, apiCallback.apiPath);
        return;
      // While the recycler reports it is still settling, this same runnable is posted for the
      // view's next animation frame. It repeats once per frame until continueSettling returns
      // false or the recycler is null.
      case 13:
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
        ImageRecycler imageRecycler = swipeDismissBehavior.a;
        if (imageRecycler != null && imageRecycler.continueSettling()) {
          View view = (View) payload;
          WeakHashMap weakHashMap = ViewExtras.viewMap;
          view.postOnAnimation(this);
        }
        return;
      case 16:
        ((ActivityLifecycleCallbacks) payload).activity = target;
        return;
      case 17:
        ((Application) payload).unregisterActivityLifecycleCallbacks(
            (ActivityLifecycleCallbacks) target);
        return;
      // Stops the activity through reflection, with payload as the receiver and target as the
      // token. The overload that takes a reason string is preferred when it exists. A plain
      // RuntimeException whose message starts with "Unable to stop" is rethrown. Any other
      // RuntimeException is swallowed without a log, and other Throwables, such as reflection
      // failures, are logged.
      case 18:
        try {
          Method method;
          if (ActivityRecreateHelper.performStopActivityWithReason != null) {
            method = ActivityRecreateHelper.performStopActivityWithReason;
            Object thisObject = payload;
            Object callerToken = target;
            method.invoke(thisObject, callerToken, false, "AppCompat recreation");
          } else {
            method = ActivityRecreateHelper.performStopActivity;
            Object thisObject = payload;
            Object callerToken = target;
            method.invoke(thisObject, callerToken, false);
          }
        } catch (RuntimeException e) {
          if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage()
              .startsWith("Unable to stop")) {
            throw e;
          }
        } catch (Throwable e) {
          Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
        }
        return;
      case 19:
        // Starting at -101 means a remote or other exception leaves -101, which is then logged as
        // the failure code. Only a returned 1 counts as success.
        int resultVal = -101;
        try {
          resultVal =
              ((SettingServiceProxy) (SettingService) ((TpmsDelegator) target).service)
                  .synchronizeSetting((String) payload);
        } catch (RemoteException e) {
          Log.i("TPMSDelegator",
              "RemoteException happend when synchronizeSetting, " + e.getMessage());
        } catch (Exception e) {
          Log.i("TPMSDelegator", "Exception happend when synchronizeSetting, " + e.getMessage());
        }
        if (resultVal == 1) {
          Log.d("com.palm.id.log", "synchronizeSetting onSuccess");
          return;
        } else {
          StringFormatter.logWithCode(resultVal, "synchronizeSetting onFail code  = ", "com.palm.id.log");
          return;
        }
      // Delivers the payload as the result, then finishes the task.
      case 20:
        ((CancellableTask) target).onResult(payload);
        ((CancellableTask) target).onFinish();
        return;
      // Any kind without its own case, such as 10, 14 or 15, treats payload as a Throwable, logs
      // it and finishes the task.
      default:
        Log.e("ThreadUtils", "onFail: ", (Throwable) payload);
        ((CancellableTask) target).onFinish();
        return;
    }
  }

  /**
   * Sets the same fields as the three-argument constructor, but payload comes first here, and
   * marker is not stored.
   */
  public MergedIntoDispatchRunnable(Object payload, int kind, Object target, boolean marker) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  /**
   * Creates the queue that case 2 drains, one post per run.
   */
  public MergedIntoDispatchRunnable(EventDispatcher dispatcher) {
    this.kind = 2;
    this.target = dispatcher;
    this.payload = new PostQueue(10, false);
  }

  /**
   * Creates the case-13 settle loop for the swipe-dismiss behaviour on the given view.
   */
  public MergedIntoDispatchRunnable(SwipeDismissBehavior behavior, View view, boolean marker) {
    this.kind = 13;
    this.target = behavior;
    this.payload = view;
  }

  /**
   * Creates a case-19 run that synchronises the named setting through the delegator's service. The
   * store argument is not kept.
   */
  public MergedIntoDispatchRunnable(TpmsDelegator delegator, String setting, StoreBackend store) {
    this.kind = 19;
    this.target = delegator;
    this.payload = setting;
  }
}
