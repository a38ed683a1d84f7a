/*
 * Empty subclass of GameLocaleService; all behaviour is inherited unchanged.
 */
package net.calnevio.store.runtime.receivers;

public class Game5LocaleService extends GameLocaleService {}
