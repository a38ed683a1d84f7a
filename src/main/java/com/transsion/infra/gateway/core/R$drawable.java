/*
 * Empty final class with no fields or methods.
 */
package com.transsion.infra.gateway.core;

public final class R$drawable {}
