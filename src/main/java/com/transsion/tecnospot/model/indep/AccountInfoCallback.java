/*
 * Forwards one argument to the stored target, with kind choosing how the argument is cast before
 * the hand-off; every call returns v_2.a.
 */
package com.transsion.tecnospot.model.indep;

import com.transsion.tecnospot.model.Prefs;

import jq.v_2;

import kotlinx.coroutines.q_2;

import xq.k;

public final class AccountInfoCallback implements k {
    public final q_2 target;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Any object that is not an InDependentSiteAccountInfo, null included, becomes
                // null here instead of failing the cast.
                Prefs.Companion.InDependentSiteAccountInfo inDependentSiteAccountInfo = obj instanceof Prefs.Companion.InDependentSiteAccountInfo ? (Prefs.Companion.InDependentSiteAccountInfo) obj : null;
                this.target.U(inDependentSiteAccountInfo);
                break;
            default:
                // Unlike case 0, a non-Boolean argument throws ClassCastException here, while null
                // passes straight through.
                this.target.U((Boolean) obj);
                break;
        }
        return v_2.a;
    }

    public AccountInfoCallback(q_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
