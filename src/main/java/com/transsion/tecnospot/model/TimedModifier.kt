/*
 * Wraps a modifier with exposure tracking, passing 0.5f and the alignment to trackExposure. A
 * start mark is kept in remembered MutableState and recreated whenever timestamp changes. The
 * tracking callback is remembered against that state together with label, title and onDismiss.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.ui.trackExposure

class TimedModifier(
    val timestamp: Long?,
    val alignment: androidx.compose.ui.layout.s_2,
    val label: String,
    val title: String,
    val onDismiss: (Any?, Any?) -> Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        val receiver = modifier as Modifier
        composer as Composer
        composer.startReplaceGroup(1931269556)
        val timestampChanged = composer.changed(timestamp)
        var startMark = composer.rememberedValue()
        // Changing timestamp replaces the state object. That in turn invalidates the callback
        // below, because changed(startState) sees a new instance.
        if (timestampChanged || startMark === Composer.Empty) {
            startMark = mutableStateOf(fr.l_2(fr.k.b()))
            composer.updateRememberedValue(startMark)
        }
        val startState = startMark as MutableState<*>
        val invalid = composer.changed(startState) or composer.changed(label) or
                composer.changed(title) or composer.changed(onDismiss)
        var callback = composer.rememberedValue()
        // The first composition, or any change in the start state, label, title or onDismiss,
        // rebuilds the callback; otherwise the cached one is reused.
        if (invalid || callback === Composer.Empty) {
            callback = androidx.compose.foundation.text.contextmenu.provider.d_2(label, title, startState, onDismiss)
            composer.updateRememberedValue(callback)
        }
        val result = receiver.trackExposure(timestamp, 0.5f, alignment, callback as (Any?, Any?) -> Any?)
        composer.endReplaceGroup()
        return result
    }
}
