package app.dispatch2;

/** The secure store's backend on this device: the generic one, as no hypervisor store is offered. */
public final class InstanceFactory {
  public static final StoreBackend INSTANCE = StoreBackend.Generic;

  private InstanceFactory() {
  }
}
