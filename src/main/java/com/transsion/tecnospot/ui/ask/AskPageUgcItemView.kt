/*
 * Holds a private suspending function whose body is empty, so a call returns at once.
 */
package com.transsion.tecnospot.ui.ask

private suspend fun askPageUgcItemView() {

}
