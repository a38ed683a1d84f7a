/*
 * A ComposeActivity subclass that declares no members of its own.
 */
package com.transsion.tecnospot.model;

public final class TransparentComposeActivity extends ComposeActivity {
}
