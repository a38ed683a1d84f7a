/*
 * Builds ten a_2 instances once, when the class is first loaded, and keeps them in static final
 * fields, so every read returns the same object. Nine of them wrap a WidgetLambda made with byte 0
 * and a selector from 21 to 29, one per field in order. The tenth wraps a SaverDispatcher made
 * with 0. Each one passes false as its third argument.
 */
package com.transsion.tecnospot.ui.widget.auto_size_text;

import androidx.compose.runtime.internal.a_2;

import app.saver.SaverDispatcher;

import com.transsion.tecnospot.ui.widget.WidgetLambda;

public abstract class ComposableSingletons$AutoSizeTextKt {
    public static final a_2 autoSizeLambda1;
    public static final a_2 autoSizeLambda2;
    public static final a_2 autoSizeLambda3;
    public static final a_2 autoSizeLambda4;
    public static final a_2 autoSizeLambda5;
    public static final a_2 autoSizeLambda6;
    public static final a_2 autoSizeLambda7;
    public static final a_2 autoSizeLambda8;
    public static final a_2 autoSizeLambda9;
    public static final a_2 autoSizeLambda10;

    static {
        autoSizeLambda1 = new a_2(-226955493, new WidgetLambda((byte) 0, 21), false);
        autoSizeLambda2 = new a_2(-1690469418, new WidgetLambda((byte) 0, 22), false);
        autoSizeLambda3 = new a_2(1122262574, new WidgetLambda((byte) 0, 23), false);
        autoSizeLambda4 = new a_2(-1288468311, new WidgetLambda((byte) 0, 24), false);
        autoSizeLambda5 = new a_2(267597317, new WidgetLambda((byte) 0, 25), false);
        autoSizeLambda6 = new a_2(-1457410624, new WidgetLambda((byte) 0, 26), false);
        autoSizeLambda7 = new a_2(693585917, new WidgetLambda((byte) 0, 27), false);
        autoSizeLambda8 = new a_2(-2051217416, new WidgetLambda((byte) 0, 28), false);
        autoSizeLambda9 = new a_2(-928936591, new WidgetLambda((byte) 0, 29), false);
        // Only this last field breaks the WidgetLambda pattern; its body comes from
        // SaverDispatcher.
        autoSizeLambda10 = new a_2(621227372, new SaverDispatcher(0), false);
    }
}
