/*
 * Empty subclass of LocaleChangedService, used as the base of the numbered game variants.
 */
package net.calnevio.store.runtime.receivers;

import net.calnevio.store.ahacomponent.manager.LocaleChangedService;

public class GameLocaleService extends LocaleChangedService {}
