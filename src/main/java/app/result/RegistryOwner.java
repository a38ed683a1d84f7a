/*
 * Gives access to a ResultRegistry through a single getter.
 */
package app.result;

import app.registry.ResultRegistry;

public interface RegistryOwner {
    ResultRegistry getRegistry();
}
