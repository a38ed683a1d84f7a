/*
 * Immutable bundle of the values for one title request: a listener, a list of ids, a ResultInfo
 * and an int request code.
 */
package com.transsion.tecnospot.model.beans;

import com.transsion.tecnospot.server.requests.IServerRequest;

import java.util.List;

public class TitleRequestParams {

    /**
     * All four fields are final and public, so they are read directly and cannot be reassigned
     * after construction.
     */
    public final IServerRequest.ServerRequestListener listener;
    public final List ids;
    public final ResultInfo resultInfo;
    public final int requestCode;

    /**
     * Stores each argument by reference, so later changes to the caller's ids list show through
     * this object. No argument is checked, and null is kept as given.
     */
    public TitleRequestParams(IServerRequest.ServerRequestListener listener, List ids, ResultInfo resultInfo, int requestCode) {
        this.listener = listener;
        this.ids = ids;
        this.resultInfo = resultInfo;
        this.requestCode = requestCode;
    }
}
