/*
 * Holds twelve shared content holders for the ask page. They are created once in the static
 * initializer and, being static final, are never replaced. Each holder pairs a fixed integer key
 * with a content object and false. askPageSlot9 is the slot AskPageContent passes to its refresh
 * layout.
 */
package com.transsion.tecnospot.ui.ask;

import com.google.maps.android.compose.o0_2;

public abstract class ComposableSingletons$AskPageKt {
    public static final androidx.compose.runtime.internal.a_2 askPageSlot0;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot1;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot10;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot11;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot2;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot3;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot4;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot5;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot6;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot7;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot8;
    public static final androidx.compose.runtime.internal.a_2 askPageSlot9;

    static {
        // Slots 0 to 8 wrap o0_2 objects and slots 9 to 11 wrap material3.internal.a_2 objects,
        // each built with a distinct integer argument.
        o0_2 content0 = new o0_2(13);
        askPageSlot0 = new androidx.compose.runtime.internal.a_2(358919121, content0, false);
        o0_2 content1 = new o0_2(15);
        askPageSlot1 = new androidx.compose.runtime.internal.a_2(-1043601263, content1, false);
        o0_2 content2 = new o0_2(16);
        askPageSlot2 = new androidx.compose.runtime.internal.a_2(1095955389, content2, false);
        o0_2 content3 = new o0_2(17);
        askPageSlot3 = new androidx.compose.runtime.internal.a_2(677932536, content3, false);
        o0_2 content4 = new o0_2(18);
        askPageSlot4 = new androidx.compose.runtime.internal.a_2(1386010017, content4, false);
        o0_2 content5 = new o0_2(19);
        askPageSlot5 = new androidx.compose.runtime.internal.a_2(37582401, content5, false);
        o0_2 content6 = new o0_2(20);
        askPageSlot6 = new androidx.compose.runtime.internal.a_2(1913404067, content6, false);
        o0_2 content7 = new o0_2(21);
        askPageSlot7 = new androidx.compose.runtime.internal.a_2(-1138966237, content7, false);
        // Slot 8 uses argument 14, not 22, so across slots 0 to 8 the o0_2 arguments run 13, 15 to
        // 21, then 14. The integer does not follow the slot number and must stay as is when lines
        // are moved.
        o0_2 content8 = new o0_2(14);
        askPageSlot8 = new androidx.compose.runtime.internal.a_2(-424553218, content8, false);
        // The last three slots take 8, 9 and 10 in slot order; all twelve keys differ from one
        // another.
        androidx.compose.material3.internal.a_2 content9 = new androidx.compose.material3.internal.a_2(8);
        askPageSlot9 = new androidx.compose.runtime.internal.a_2(1396938919, content9, false);
        androidx.compose.material3.internal.a_2 content10 = new androidx.compose.material3.internal.a_2(9);
        askPageSlot10 = new androidx.compose.runtime.internal.a_2(-1827821401, content10, false);
        androidx.compose.material3.internal.a_2 content11 = new androidx.compose.material3.internal.a_2(10);
        askPageSlot11 = new androidx.compose.runtime.internal.a_2(-4570917, content11, false);
    }
}
