/*
 * Holds one static p2_2, built once at class load from p4_2(20).
 */
package com.transsion.tecnospot.model.indep;

import androidx.compose.material3.p4_2;
import androidx.compose.runtime.p2_2;

public abstract class IndependentSiteModelKt {

    public static final p2_2 siteModelState = new p2_2(new p4_2(20));
}
