/*
 * Pairs a result callback with the contract that parses its results. The lifecycle observer stores
 * one of these per key in the registry's callback map.
 */
package app.result;

import app.contract.ResultContract;

public final class RegisteredCallback {
    public final ResultCallback callback;
    public final ResultContract contract;

    public RegisteredCallback(ResultCallback callback, ResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
