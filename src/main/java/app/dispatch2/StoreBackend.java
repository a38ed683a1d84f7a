package app.dispatch2;

/** Where the device's secure store keeps its primary copy: the plain Android store, or a hypervisor's. */
public enum StoreBackend {
  Generic,
  Hypervisor
}
