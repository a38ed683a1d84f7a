package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Briefly reveals the last typed character, then hides it again.
suspend fun osPasswordTextFieldReveal(
    sequence: CharSequence,
    lastLength: MutableState<Int>,
    revealedIndex: MutableState<Int>
) {
    val len = sequence.length
    // Only growth reveals a character: "abc" to "abcd" shows index 3 for 500 ms, while deleting
    // hides it at once.
    if (len > lastLength.value) {
        lastLength.value = len
        revealedIndex.value = len - 1
        delay(500)
    }
    revealedIndex.value = -1
    lastLength.value = len
}
