/*
 * Empty interface: it declares no methods, so implementing it adds nothing.
 */
package com.transsion.widgetslib.widget;

public interface WidgetMarkerD {
}
