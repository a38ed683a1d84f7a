/*
 * Suspend extension on MainActivity whose body is empty, so calling it has no effect.
 */
package com.transsion.tecnospot.activity

internal suspend fun MainActivity.updateBottomNavTask() {
}
