/*
 * Empty resource holder class that declares no drawable fields.
 */
package com.transsion.push;

public final class R$drawable {
}
