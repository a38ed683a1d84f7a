package app.util3;

import app.factory.ServiceFactory;

import java.util.IdentityHashMap;
import java.util.Stack;
import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
  public final int kind;

  public final Supplier factory;
  public SupplierThreadLocal(final Supplier factory, final int kind) {
    this.kind = kind;
    this.factory = factory;
  }

  // kind 0 starts each thread with a stack, kind 1 with an identity map, any other with the supplier's value
  @Override
  public final Object initialValue() {
    switch (kind) {
      case 0:
        return new Stack<>();
      case 1:
        return new IdentityHashMap<>();
      default:
        return ((ServiceFactory)factory).get();
    }
  }
}
