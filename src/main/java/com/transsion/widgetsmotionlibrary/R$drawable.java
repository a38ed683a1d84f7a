/*
 * Declares an empty, final drawable resource holder class.
 */
package com.transsion.widgetsmotionlibrary;

public final class R$drawable {
}
