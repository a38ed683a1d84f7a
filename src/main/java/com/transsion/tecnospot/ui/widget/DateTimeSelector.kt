/*
 * A bottom-sheet date and optional time picker built from scrolling wheel columns.
 * DateTimeSelector draws a header row with cancel, title and confirm actions, and hosts
 * DateTimeSelectorRaw under a fixed left-to-right layout. DateTimeSelectorRaw seeds a shared
 * DateTimeSelectorState from a clamped timestamp, then shows one WheelCol per field. Each wheel
 * reads its items from the state and writes a pick back into it. Confirm reads the five stored
 * values when it is tapped.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.widget.picker.bean.JWheelPickerItemInfo
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * remember has no keys, so the state and the range passed to it are built once while this call
 * stays in the composition; a later range argument is not applied.
 */
@Composable
fun DateTimeSelector(initialTs: Long? = System.currentTimeMillis(),showTime:Boolean=false, range: Pair<Long, Long> = DateTimeSelectorState.defaultRange(),onConfirm:(Triple<Int, Int, Int>, Pair<Int, Int>)->Unit={_,_->},onCancel:(()->Unit)={}) {
    val config = LocalConfiguration.current
    val dateTimeSelectState = remember { DateTimeSelectorState(config, range) }
    Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)).navigationBarsPadding()){
        Row(Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
            Text(stringResource(R.string.cancel), modifier = Modifier.pointerInput(Unit) { detectTapGestures(onTap = { onCancel() }) },
                style = TextStyle(color = Color(0xFF1677FF), fontSize = 14.5.sp, fontWeight = FontWeight.Medium))
            // weight with fill = false lets the title shrink and ellipsize between the two actions
            // without pushing them apart.
            Text(stringResource(R.string.select_a_date), modifier = Modifier.weight(1f, fill = false), overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = TextStyle(color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Medium))
            // Hour and minute are passed even when showTime is false; they then still hold the
            // values seeded from the initial timestamp.
            Text(stringResource(R.string.confirm), modifier = Modifier.pointerInput(Unit) {
                detectTapGestures(onTap = {
                    onConfirm(
                        Triple(dateTimeSelectState.year.value, dateTimeSelectState.month.value, dateTimeSelectState.day.value),
                        Pair(dateTimeSelectState.hour.value, dateTimeSelectState.minute.value)
                    )
                })
            }, style = TextStyle(color = Color(0xFF1677FF), fontSize = 14.5.sp, fontWeight = FontWeight.Medium))
        }
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFE5E5E5))
        // Forcing left-to-right keeps the year, month and day wheels in that order under
        // right-to-left locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            DateTimeSelectorRaw(showTime, initialTs, dateTimeSelectState)
        }
    }
}

/**
 * Seeds the state from a timestamp, then lays out the date wheels, and the time wheels only when
 * showTime is true.
 */
@Composable
fun DateTimeSelectorRaw(
    showTime: Boolean = false,
    initialTs: Long? = remember { System.currentTimeMillis() },
    state: DateTimeSelectorState = LocalConfiguration.current.let { configuration -> remember { DateTimeSelectorState(configuration, DateTimeSelectorState.defaultRange()) } },
) {
    val config = LocalConfiguration.current
    // The effect reruns whenever initialTs or the configuration changes, so a rerun overwrites any
    // values the user has already picked.
    LaunchedEffect(initialTs,config) {
        val range = state.rangeLimit;
        // The timestamp is clamped into the range. For example, with range (1000, 5000) and
        // initialTs 7000, min gives 5000 and max keeps 5000. A null timestamp falls back to the
        // current time before clamping.
        val onDate1 = max(range.first, min(range.second, initialTs ?: System.currentTimeMillis()))
        val calendar = Calendar.getInstance().also { it.timeInMillis = onDate1 }
        // Calendar.MONTH is zero-based, so a January date seeds month as 0.
        val daytime = Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) , calendar.get(Calendar.DAY_OF_MONTH))
        val time = Pair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        state.year.value= daytime.first;
        state.month.value= daytime.second;
        state.day.value= daytime.third;
        state.hour.value= time.first;
        state.minute.value= time.second;
        // The lists are rebuilt after all five values are set, so every wheel moves to a consistent
        // selection.
        state.updateYears(config)
    }
    // This scope is tied to this composition, so picks launched from it are cancelled when the
    // selector leaves the screen.
    val scope = rememberCoroutineScope()
    // The widths share the row in the ratio 1 : 0.6 : 0.8, plus 0.7 for each time wheel when it is
    // shown.
    Row(Modifier.fillMaxWidth().height(248.dp)){
        // The list states are the ones the state scrolls: year first, month second, day third.
        // A pick stores the item's own value and rebuilds the finer lists below it.
        WheelCol(Modifier.fillMaxHeight().weight(1f), 0,
            { state.years.value.size }, { state.years.value[it] },
            { scope.launch { state.year.value = state.years.value[it].index; state.updateMonths(config) } }, state.dateScrollStates.first)
        WheelCol(Modifier.fillMaxHeight().weight(0.6f), 0,
            { state.months.value.size }, { state.months.value[it] },
            { scope.launch { state.month.value = state.months.value[it].index; state.updateDays() } }, state.dateScrollStates.second)
        // A day pick calls updateHours even when the time wheels are hidden.
        WheelCol(Modifier.fillMaxHeight().weight(0.8f), 0,
            { state.days.value.size }, { state.days.value[it] },
            { scope.launch { state.day.value = state.days.value[it].index; state.updateHours() } }, state.dateScrollStates.third)
        // Hiding the time wheels only skips their composition; the state still keeps hour and
        // minute.
        if (showTime){
            VerticalDivider(Modifier.padding(vertical = 30.dp).fillMaxHeight())
            WheelCol(Modifier.fillMaxHeight().weight(0.7f), 0,
                { state.hours.value.size }, { state.hours.value[it] },
                { scope.launch { state.hour.value = state.hours.value[it].index; state.updateMinutes() } }, state.timeScrollStates.first)
            // The colon sits in an unweighted box, so it takes only its own width between the two
            // weighted time wheels.
            Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                Text(":")
            }
            // A tap writes the minute directly with no coroutine.
            WheelCol(Modifier.fillMaxHeight().weight(0.7f), 0,
                { state.minutes.value.size }, { state.minutes.value[it] },
                { state.minute.value = state.minutes.value[it].index }, state.timeScrollStates.second)
        }
    }
}

/**
 * Renders one wheel as a lazy list of clickable labels. initialIndex only affects the default
 * listState, so it has no effect when the caller supplies its own list state. onSelect receives
 * the list position, not the item's value.
 */
@Composable
fun RowScope.WheelCol(
    modifier: Modifier = Modifier.height(200.dp).fillMaxWidth(),
    initialIndex: Int = 0,
    itemCount: () -> Int,
    itemData: (Int) -> JWheelPickerItemInfo,
    onSelect: ((Int) -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(initialIndex),
) {
    // clipToBounds sits outside scale, so the content enlarged by 1.24 is cut at the box edges
    // instead of overlapping its neighbours.
    Box(modifier.clipToBounds().scale(1.24f, 1.24f)){
        // The wheel is laid out at a fixed density of 6 while keeping the current font scale
        val fontScale = LocalDensity.current.fontScale
        // Text size in pixels is sp times density times fontScale. At fontScale 1, a 14sp label is
        // therefore 84px on every device.
        CompositionLocalProvider(LocalDensity provides Density(6f, fontScale)) {
            LazyColumn(state = listState) {
                // itemCount is read when the list composes, and itemData is read for each visible
                // row.
                items(itemCount()) { index ->
                    Text(itemData(index).fallbackText, modifier = Modifier.clickable { onSelect?.invoke(index) })
                }
            }
        }
    }
}
