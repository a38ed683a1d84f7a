/*
 * Replays one of five picker or selector composables, chosen by kind, with the composer passed to
 * invoke. Constructors store four untyped slots, a boolean and two flag words, and invoke casts
 * the slots back to the types its branch needs. Kind 0 calls UtilKt.ScriptMapping, 1 calls
 * DateTimePickerDialog, 2 calls OsClickableBox, 3 calls CitySelector, and any other kind calls
 * DateTimeSelector. Which slot holds what depends on the constructor, so kind and constructor must
 * agree or the casts throw ClassCastException.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.foundation.layout.b2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.ui.member.DateTimePickerDialogKt;
import com.transsion.tecnospot.ui.others.OsDialogKt;
import com.transsion.tecnospot.ui.product_mall.CitySelectorPageKt;
import com.transsion.tecnospot.ui.widget.DateTimeSelectorKt;

import java.io.Serializable;

import kotlin.Pair;

public final class PickerLambda implements xq.n_2 {

	public final int kind;

	public final Object first;

	public final Object second;

	public final Object third;

	public final Object fourth;

	public final boolean enabled;

	public final int changedFlags;

	public final int defaultFlags;

	/**
	 * The assignments cross: label goes to fourth and format to third, and the kind the caller
	 * passes decides how invoke reads them.
	 */
	public PickerLambda(
		Object show_date_picker,
		boolean readonly,
		Object value,
		jq.e_2 label,
		jq.e_2 format,
		int changedFlags,
		int defaultFlags,
		int kind) {
		this.kind = kind;
		first = show_date_picker;
		enabled = readonly;
		second = value;
		fourth = label;
		third = format;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	/**
	 * Here the listener lands in second, initDateStr in third and pattern in fourth. Branch 1
	 * reads fourth as Long and third as Pair, and branch 3 reads fourth as Pair; both of those
	 * fourth types are Serializable, which this parameter accepts.
	 */
	public PickerLambda(
		Object mCalendar,
		boolean forceEnglishNumbers,
		Serializable pattern,
		Object initDateStr,
		xq.k mOnTextChangeListener,
		int changedFlags,
		int defaultFlags,
		int kind
	) {
		this.kind = kind;
		first = mCalendar;
		enabled = forceEnglishNumbers;
		second = mOnTextChangeListener;
		third = initDateStr;
		fourth = pattern;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	/**
	 * Fixes kind at 4, which takes the default branch. The slots are filled in the order
	 * DateTimeSelector reads them: Long, Pair, two-argument function, then no-argument function.
	 */
	public PickerLambda(Long initialAlertTimeInMillis, boolean readonly, Pair format, xq.n_2 onValueChange, xq.a_2 content, int changedFlags, int defaultFlags) {
		kind = 4;
		first = initialAlertTimeInMillis;
		enabled = readonly;
		second = format;
		third = onValueChange;
		fourth = content;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object composerObj, Object flagsObj) {
		switch (kind) {
			case 0:
				ScriptMappingType scriptMappingType = (ScriptMappingType) first;
				xq.k unaryFunction = (xq.k) second;
				xq.k unaryFunction0 = (xq.k) fourth;
				xq.n_2 binaryFunction = (xq.n_2) third;
				Composer composer0 = (Composer) composerObj;
				((Integer) flagsObj).intValue();
				// Every branch forces bit 0 of changedFlags before p_2.K, so 6 goes in as 7, and
				// forwards defaultFlags unchanged.
				int i2 = p_2.K(changedFlags | 1);
				UtilKt.ScriptMapping(scriptMappingType, enabled, unaryFunction, unaryFunction0, binaryFunction, composer0, i2, defaultFlags);
				break;
			case 1:
				xq.a_2 noArgLambda = (xq.a_2) first;
				Long initialTime = (Long) fourth;
				Pair timeRange = (Pair) third;
				xq.k onConfirm = (xq.k) second;
				Composer composer1 = (Composer) composerObj;
				((Integer) flagsObj).intValue();
				int i = p_2.K(changedFlags | 1);
				DateTimePickerDialogKt.DateTimePickerDialog(noArgLambda, enabled, initialTime, timeRange, onConfirm, composer1, i, defaultFlags);
				break;
			case 2:
				Modifier modifier = (Modifier) first;
				b2_2 paddingValues = (b2_2) second;
				xq.o_2 onClick1 = (xq.o_2) fourth;
				xq.a_2 content = (xq.a_2) third;
				Composer composer2 = (Composer) composerObj;
				((Integer) flagsObj).intValue();
				int i0 = p_2.K(changedFlags | 1);
				OsDialogKt.OsClickableBox(modifier, enabled, paddingValues, onClick1, content, composer2, i0, defaultFlags);
				break;
			case 3:
				Modifier modifier0 = (Modifier) first;
				Pair label0 = (Pair) fourth;
				xq.a_2 onSelected0 = (xq.a_2) third;
				xq.k onClick0 = (xq.k) second;
				Composer composer3 = (Composer) composerObj;
				((Integer) flagsObj).intValue();
				int i1 = p_2.K(changedFlags | 1);
				CitySelectorPageKt.CitySelector(modifier0, enabled, label0, onSelected0, onClick0, composer3, i1, defaultFlags);
				break;
			// Kind 4 from the third constructor lands here, as does any value other than 0 to 3.
			default:
				Long text = (Long) first;
				Pair onTextChangedListener = (Pair) second;
				xq.n_2 textDateTimeMillisChange = (xq.n_2) third;
				xq.a_2 onClick = (xq.a_2) fourth;
				Composer composer = (Composer) composerObj;
				((Integer) flagsObj).intValue();
				int i3 = p_2.K(changedFlags | 1);
				DateTimeSelectorKt.DateTimeSelector(text, enabled, onTextChangedListener, textDateTimeMillisChange, onClick, composer, i3, defaultFlags);
				break;
		}
		return jq.v_2.a;
	}

}
