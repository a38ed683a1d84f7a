/*
 * Empty drawable resource class for this package; it declares no members.
 */
package com.transsion.security.hapsdk.lite;

public final class R$drawable {
}
