/*
 * Marker interface with no members, implemented by BannerScopeImpl.
 */
package com.transsion.tecnospot.ui.widget;

public interface BannerScope {
}
