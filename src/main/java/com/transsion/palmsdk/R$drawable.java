/*
 * An empty final class with no members.
 */
package com.transsion.palmsdk;

public final class R$drawable {
}
