/*
 * Empty subclass of LocaleChangedService; all behaviour is inherited unchanged.
 */
package net.calnevio.store.runtime.receivers;

import net.calnevio.store.ahacomponent.manager.LocaleChangedService;

public class GameCenterLocaleService extends LocaleChangedService {}
