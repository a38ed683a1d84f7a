/*
 * Relays overridden callbacks to a HelperRegistry. E, G and R pass activity results, creation data
 * and saved state to registry methods; S, Q, T and J store stage codes 2, 3, 4 and 5 in the
 * registry's state, and S, Q and T then call onStart, onResume or onStop on every helper in its
 * map. Helpers join through addHelper, and getHelper fetches the one stored under a fixed key.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.x_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

import lifecycle.HelperRegistry;

public final class LifecycleFragment extends x_2 implements HelperHost {
  public static final WeakHashMap instances = new WeakHashMap<>();
  public final HelperRegistry lifecycleHelpers = new HelperRegistry(10);

  @Override
  public final void E(int requestCode, int resultCode, Intent intent) {
    // The base class runs first, so helpers receive the result after the host's own handling.
    super.E(requestCode, resultCode, intent);
    HelperRegistry helpers = this.lifecycleHelpers;
    helpers.onActivityResult(requestCode, resultCode, intent);
  }

  @Override
  public final void G(Bundle bundle) {
    super.G(bundle);
    HelperRegistry helpers = this.lifecycleHelpers;
    helpers.onCreate(bundle);
  }

  @Override
  public final void J() {
    this.Q = true;
    HelperRegistry helpers = this.lifecycleHelpers;
    helpers.state = 5;
    for (LifecycleHelper helper : (Collection<LifecycleHelper>) ((Map) helpers.helperMap).values()) {
      helper.getClass();
    }
  }

  @Override
  public final void Q() {
    this.Q = true;
    HelperRegistry helpers = this.lifecycleHelpers;
    helpers.state = 3;
    for (LifecycleHelper helper : (Collection<LifecycleHelper>) ((Map) helpers.helperMap).values()) {
      helper.onResume();
    }
  }

  @Override
  public final void R(Bundle bundle) {
    HelperRegistry helpers = this.lifecycleHelpers;
    helpers.onSaveInstanceState(bundle);
  }

  @Override
  public final void S() {
    this.Q = true;
    HelperRegistry helpers = this.lifecycleHelpers;
    helpers.state = 2;
    for (LifecycleHelper helper : (Collection<LifecycleHelper>) ((Map) helpers.helperMap).values()) {
      // started is set before onStart, so a helper already reads as started inside its own
      // onStart.
      helper.started = true;
      helper.onStart();
    }
  }

  @Override
  public final void T() {
    this.Q = true;
    HelperRegistry helpers = this.lifecycleHelpers;
    helpers.state = 4;
    for (LifecycleHelper helper : (Collection<LifecycleHelper>) ((Map) helpers.helperMap).values()) {
      helper.onStop();
    }
  }

  @Override
  public final void addHelper(LifecycleHelper helper) {
    this.lifecycleHelpers.addHelper(helper);
  }

  @Override
  public final LifecycleHelper getHelper() {
    HelperRegistry helpers = this.lifecycleHelpers;
    // Class.cast passes null through, so this returns null when no helper is stored under that
    // key, and throws ClassCastException if the stored value is not a LifecycleHelper.
    return (LifecycleHelper) LifecycleHelper.class.cast(
        ((Map) helpers.helperMap).get("ConnectionlessLifecycleHelper"));
  }

  @Override
  public final void l(String str, FileDescriptor fileDescriptor, PrintWriter printWriter,
      String[] strArr) {
    super.l(str, fileDescriptor, printWriter, strArr);
    HelperRegistry helpers = this.lifecycleHelpers;
    for (LifecycleHelper helper : (Collection<LifecycleHelper>) ((Map) helpers.helperMap).values()) {
      helper.getClass();
    }
  }
}
