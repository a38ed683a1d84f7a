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
 * Sheet with Cancel and Confirm above the wheels. onConfirm gets (year, month, day) and (hour,
 * minute) as held in the state, and the hour and minute are passed even when showTime is false.
 */
@Composable
fun DateTimeSelector(initialTs: Long? = System.currentTimeMillis(),showTime:Boolean=false, range: Pair<Long, Long> = DateTimeSelectorState.defaultRange(),onConfirm:(Triple<Int, Int, Int>, Pair<Int, Int>)->Unit={_,_->},onCancel:(()->Unit)={}) {
    val config = LocalConfiguration.current
    // The state is remembered without keys, so a later range or configuration passed here does not
    // rebuild it.
    val dateTimeSelectState = remember { DateTimeSelectorState(config, range) }
    Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)).navigationBarsPadding()){
        Row(Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
            Text(stringResource(R.string.cancel), modifier = Modifier.pointerInput(Unit) { detectTapGestures(onTap = { onCancel() }) },
                style = TextStyle(color = Color(0xFF1677FF), fontSize = 14.5.sp, fontWeight = FontWeight.Medium))
            Text(stringResource(R.string.select_a_date), modifier = Modifier.weight(1f, fill = false), overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = TextStyle(color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Medium))
            Text(stringResource(R.string.confirm), modifier = Modifier.pointerInput(Unit) {
                // Values are read when the tap happens, so they match whatever the wheels hold at
                // that moment.
                detectTapGestures(onTap = {
                    onConfirm(
                        Triple(dateTimeSelectState.yearSelected.value, dateTimeSelectState.monthSelected.value, dateTimeSelectState.daySelected.value),
                        Pair(dateTimeSelectState.hourSelected.value, dateTimeSelectState.minuteSelected.value)
                    )
                })
            }, style = TextStyle(color = Color(0xFF1677FF), fontSize = 14.5.sp, fontWeight = FontWeight.Medium))
        }
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFE5E5E5))
        // Left-to-right is forced so the wheels stay in year, month, day order under right-to-left
        // locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            DateTimeSelectorRaw(showTime, initialTs, dateTimeSelectState)
        }
    }
}

@Composable
fun DateTimeSelectorRaw(
    showTime: Boolean = false,
    initialTs: Long? = remember { System.currentTimeMillis() },
    state: DateTimeSelectorState = LocalConfiguration.current.let { configuration -> remember { DateTimeSelectorState(configuration, DateTimeSelectorState.defaultRange()) } },
) {
    val config = LocalConfiguration.current
    // Runs again when initialTs or the configuration changes, resetting every wheel to that
    // moment.
    LaunchedEffect(initialTs,config) {
        val range = state.range;
        // Null means now, and the result is clamped into the range: with range (100, 200) an
        // initialTs of 250 becomes 200.
        val onDate1 = max(range.first, min(range.second, initialTs ?: System.currentTimeMillis()))
        val calendar = Calendar.getInstance().also { it.timeInMillis = onDate1 }
        // Calendar.MONTH is zero-based, so January is stored as 0.
        val daytime = Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) , calendar.get(Calendar.DAY_OF_MONTH))
        val time = Pair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        state.yearSelected.value= daytime.first;
        state.monthSelected.value= daytime.second;
        state.daySelected.value= daytime.third;
        state.hourSelected.value= time.first;
        state.minuteSelected.value= time.second;
        // Scrolling comes after all five values are set, so every wheel moves to a consistent
        // selection.
        state.scrollToSelected(config)
    }
    val scope = rememberCoroutineScope()
    Row(Modifier.fillMaxWidth().height(248.dp)){
        // The list states are paired out of order (year uses second, month third, day first), and
        // this pairing must stay in step with the state.
        WheelCol(Modifier.fillMaxHeight().weight(1f), state.selectedYearIndex(),
            { state.yearItems.value.size }, { state.yearItems.value[it] },
            { scope.launch { state.onYearSelected() } }, state.dateListStates.second)
        // Subtracting 1 makes a selectedMonth of 1 map to row 0.
        WheelCol(Modifier.fillMaxHeight().weight(0.6f), state.selectedMonth() - 1,
            { state.monthItems.value.size }, { state.monthItems.value[it] },
            { scope.launch { state.onMonthSelected() } }, state.dateListStates.third)
        // Index of the selected day relative to the first day shown in the wheel
        WheelCol(Modifier.fillMaxHeight().weight(0.8f), state.selectedDay() - (state.dayItems.value.firstOrNull()?.value ?: state.selectedDay()),
            { state.dayItems.value.size }, { state.dayItems.value[it] },
            { scope.launch { state.onDaySelected(config) } }, state.dateListStates.first)
        if (showTime){
            VerticalDivider(Modifier.padding(vertical = 30.dp).fillMaxHeight())
            WheelCol(Modifier.fillMaxHeight().weight(0.7f), state.selectedHour(),
                { state.hourItems.value.size }, { state.hourItems.value[it] },
                { scope.launch { state.onHourSelected() } }, state.timeListStates.first)
            Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                Text(":")
            }
            // The row index is the stored minute itself, and a tap writes it directly with no
            // coroutine.
            WheelCol(Modifier.fillMaxHeight().weight(0.7f), state.minuteSelected.value,
                { state.minuteItems.value.size }, { state.minuteItems.value[it] },
                { state.minuteSelected.value = it }, state.timeListStates.second)
        }
    }
}

/**
 * initialIndex only feeds the default listState, so it has no effect when a listState is passed
 * in.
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
    // Clipping comes before scaling, so the 1.24x content cannot draw outside this box.
    Box(modifier.clipToBounds().scale(1.24f, 1.24f)){
        // The wheel is laid out at a fixed density of 6 while keeping the current font scale
        val fontScale = LocalDensity.current.fontScale
        CompositionLocalProvider(LocalDensity provides Density(6f, fontScale)) {
            LazyColumn(state = listState) {
                items(itemCount()) { index ->
                    Text(itemData(index).value.toString(), modifier = Modifier.clickable { onSelect?.invoke(index) })
                }
            }
        }
    }
}
