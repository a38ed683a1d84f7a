/*
 * Holds the arguments of one composable call and replays it when invoked with a composer.
 * switching_field picks the target: 0 for MemberCardV2, 1 for MemberCardV3, and any other value
 * for FollowingListPage. first and second are stored as Object and cast per mode, so their types
 * must match it: a Modifier and a MemberClass2 for modes 0 and 1, or a Long and a String
 * otherwise. value and defaults pass through unchanged.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.model.MemberClass2;
import com.transsion.tecnospot.ui.others.FollowingListPageKt;

// Recomposition callback shared by the member cards and the following list page.
public final class MemberCardLambda implements xq.n_2 {
   public final Object first;
   public final Object second;
   public final int value;
   public final int changed;
   public final int defaults;
   public final int switching_field;

   public MemberCardLambda(Object first, Object second, int value, int changed, int defaults, int switching_field) {
      this.switching_field = switching_field;
      this.first = first;
      this.second = second;
      this.value = value;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch(this.switching_field) {
      case 0: {
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.first;
         MemberClass2 member = (MemberClass2)this.second;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         ((Integer)flagsArg).intValue();
         // Setting the lowest bit before p_2.K turns a stored changed of 6 into 7, while an odd
         // value such as 5 stays 5.
         int updatedFlags = androidx.compose.runtime.p_2.K(this.changed | 1);
         MemberCardV2Kt.MemberCardV2(modifier, member, this.value, composer, updatedFlags, this.defaults);
         break;
      }
      case 1: {
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.first;
         MemberClass2 member = (MemberClass2)this.second;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         ((Integer)flagsArg).intValue();
         int updatedFlags = androidx.compose.runtime.p_2.K(this.changed | 1);
         MemberCardV3Kt.MemberCardV3(modifier, member, this.value, composer, updatedFlags, this.defaults);
         break;
      }
      default: {
         // In this mode the casts require first to be a Long and second a String, so swapped
         // arguments throw ClassCastException.
         Long userId = (Long)this.first;
         String text = (String)this.second;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         ((Integer)flagsArg).intValue();
         int updatedFlags = androidx.compose.runtime.p_2.K(this.changed | 1);
         FollowingListPageKt.FollowingListPage(userId, text, this.value, composer, updatedFlags, this.defaults);
         break;
      }
      }

      return jq.v_2.a;
   }
}
