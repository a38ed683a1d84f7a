/*
 * Declares a final class with no members, so it holds nothing.
 */
package com.transsion.oldres;

public final class R$drawable {
}
