/*
 * Launches a registered result request. It looks up the request code stored for its key and passes
 * that code, the contract and the input to the registry's onLaunch. It also unregisters the key on
 * request. The key is recorded in launchedKeys before launching and removed again if launching
 * throws.
 */
package app.result;

import app.contract.ResultContract;
import app.registry.ResultRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RegisteredLauncher extends ResultLauncher {
    public final ResultContract contract;
    public final ResultRegistry registry;
    public final String key;
    /**
     * Selects a switch branch in launch and in unregister. Both branches run the same steps, so
     * every value behaves alike.
     */
    public final int kind;

    public RegisteredLauncher(ResultRegistry registry, String key, ResultContract contract, int kind) {
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override // app.result.ResultLauncher
    public final void launch(Object input) {
        switch (this.kind) {
            case 0: {
                ResultRegistry registry = this.registry;
                ArrayList launchedKeys = registry.launchedKeys;
                LinkedHashMap requestCodes = registry.requestCodes;
                String key = this.key;
                Object requestCode = requestCodes.get(key);
                ResultContract contract = this.contract;
                // A key with no stored request code falls through to an IllegalStateException that
                // names the contract and the input.
                if (requestCode != null) {
                    // The stored value is read as a Number and narrowed to int.
                    int code = ((Number) requestCode).intValue();
                    // The key is added before onLaunch, so any code that onLaunch reaches already
                    // sees it in launchedKeys.
                    launchedKeys.add(key);
                    try {
                        registry.onLaunch(code, contract, input);
                        return;
                    } catch (Exception e) {
                        launchedKeys.remove(key);
                        throw e;
                    }
                }
                throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
            }
            default: {
                ResultRegistry registry = this.registry;
                ArrayList launchedKeys = registry.launchedKeys;
                LinkedHashMap requestCodes = registry.requestCodes;
                String key = this.key;
                Object requestCode = requestCodes.get(key);
                ResultContract contract = this.contract;
                if (requestCode != null) {
                    int code = ((Number) requestCode).intValue();
                    launchedKeys.add(key);
                    try {
                        registry.onLaunch(code, contract, input);
                        return;
                    } catch (Exception e2) {
                        launchedKeys.remove(key);
                        throw e2;
                    }
                }
                throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
            }
        }
    }

    @Override // app.result.ResultLauncher
    public final void unregister() {
        switch (this.kind) {
            case 0:
                // Unregistering delegates entirely to the registry, by key.
                this.registry.unregister(this.key);
                return;
            default:
                this.registry.unregister(this.key);
                return;
        }
    }
}
