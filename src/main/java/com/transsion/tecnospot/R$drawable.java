/*
 * Empty drawable resource class for this app package, with no members.
 */
package com.transsion.tecnospot;

public final class R$drawable {
}
