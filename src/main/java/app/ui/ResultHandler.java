/*
 * Dispatches on message.what for pending results: code 2 delivers Status.RESULT_TIMEOUT to the
 * BasePendingResult carried as the message object, and codes other than 1 and 2 are logged as
 * unknown without being rethrown.
 */
package app.ui;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import androidx.compose.ui.platform.d0;

import app.concurrent.LooperHandler;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.m_2;

import format.StringFormatter;

public final class ResultHandler extends LooperHandler {
  @Override
  public final void handleMessage(Message message) {
    int i = message.what;
    if (i == 1) {
      Pair pair = (Pair) message.obj;
      if (pair.first != null) {
        throw new ClassCastException();
      }
      m_2 result = (m_2) pair.second;
      // Throwing a null reference always ends in a NullPointerException.
      RuntimeException e = null;
      try {
        throw e;
      } catch (RuntimeException ex) {
        d0 handler = BasePendingResult.k;
        throw ex;
      }
    }
    // Log.wtf receives a fresh Exception so the log shows where the unknown code arrived; the
    // handler then returns and the message is dropped.
    if (i != 2) {
      int unknownWhat = message.what;
      Log.wtf("BasePendingResult",
          StringFormatter.withCode(unknownWhat, "Don't know how to handle message: "), new Exception());
      return;
    }
    ((BasePendingResult) message.obj).Z(Status.RESULT_TIMEOUT);
  }

  public ResultHandler(Looper looper, int i) {
    super(looper, i);
  }

}
