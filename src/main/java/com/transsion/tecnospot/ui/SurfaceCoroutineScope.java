/*
 * Adds no members; it only names a subtype of kotlinx.coroutines.b0_2.
 */
package com.transsion.tecnospot.ui;

import kotlinx.coroutines.b0_2;

public interface SurfaceCoroutineScope extends b0_2 {

}
