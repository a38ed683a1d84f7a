/*
 * Declares an empty final class that has no fields or methods.
 */
package com.transsion.xuanniao.account;

public final class R$drawable {
}
