/*
 * Empty class with no members and no behaviour of its own.
 */
package com.calretro.editor;

public final class R$drawable {
}
