/*
 * Turns two kinds of web page request into app work, chosen by constructor: kind 0 decodes a
 * navigation request and hands a block to d0.B, while kind 1 decodes login options, runs a login
 * block through d0.A and returns its string answer.
 */
package com.transsion.tecnospot.ui.widget;

import android.content.Context;

import co.touchlab.kermit.Severity;

import kotlin.coroutines.EmptyCoroutineContext;

public final class WebAppActionHandler implements xq.k {
   public final int kind;
   public final vr.b json;
   public final Context context;
   public final kotlinx.coroutines.CoroutineScope scope;

   /**
    * This overload, with the scope before the context, makes kind 0; the one below swaps those two
    * arguments and makes kind 1, so argument order alone picks the behavior.
    */
   public WebAppActionHandler(vr.b json, kotlinx.coroutines.CoroutineScope coroutineScope, Context context) {
      this.kind = 0;
      this.json = json;
      this.scope = coroutineScope;
      this.context = context;
   }

   public WebAppActionHandler(vr.b json, Context context, kotlinx.coroutines.CoroutineScope coroutineScope) {
      this.kind = 1;
      this.json = json;
      this.context = context;
      this.scope = coroutineScope;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         String payload = (String)arg;
         // Decoding happens outside any try, so a malformed payload throws straight back to the
         // caller.
         WebPage2Kt$WebPage2$5$1$NavToAppPageParams params = (WebPage2Kt$WebPage2$5$1$NavToAppPageParams)this.json.b(payload, (qr.a_2)WebPage2Kt$WebPage2$5$1$NavToAppPageParams.Companion.serializer());
         kotlinx.coroutines.d0.B(new WebPage2Kt$WebPage2$5$1$2$1(this.scope, params, this.context, null));
         return jq.v_2.a;
      }
      default: {
         String payload = (String)arg;
         androidx.compose.foundation.lazy.layout.s0_2 logger = z8.i_2.d;
         String message = "!!(h5)loginForIndependentSite(): " + payload;
         Severity severity = Severity.Debug;
         // Logs only when the logger's minimum severity is at or below Debug, though the message
         // string is always built.
         if (((z8.d_2)logger.b_3).a.compareTo(severity) <= 0) {
            logger.H(severity, "", message, null);
         }

         LoginPayloadBuilder loginPayloadBuilder = new LoginPayloadBuilder(this.json, this.context, 0);
         LocationResponseBuilder responseBuilder = new LocationResponseBuilder(this.json, 1);
         String result;
         try {
            // Login options sent by the page; missing flags fall back to their defaults
            vr.z_2 options = (vr.z_2)this.json.b(payload, (qr.a_2)vr.z_2.Companion.serializer());
            vr.m_2 useCacheOnlyValue = (vr.m_2)options.get("useCacheOnly");
            boolean useCacheOnly = useCacheOnlyValue != null ? vr.n_2.d(vr.n_2.h(useCacheOnlyValue)) : false;
            vr.m_2 fastLoginValue = (vr.m_2)options.get("fastLogin");
            boolean fastLogin;
            if (fastLoginValue != null) {
               fastLogin = vr.n_2.d(vr.n_2.h(fastLoginValue));
            } else {
               // Without a fastLogin key the useCache key decides, and with neither it is true: a
               // payload of {"useCache":false} gives fastLogin false.
               vr.m_2 useCacheValue = (vr.m_2)options.get("useCache");
               fastLogin = useCacheValue != null ? vr.n_2.d(vr.n_2.h(useCacheValue)) : true;
            }

            vr.m_2 requireTecnoIdValue = (vr.m_2)options.get("requireTecnoId");
            boolean requireTecnoId = requireTecnoIdValue != null ? vr.n_2.d(vr.n_2.h(requireTecnoIdValue)) : false;
            vr.m_2 canRequireUserOperateValue = (vr.m_2)options.get("canRequireUserOperate");
            boolean canRequireUserOperate = canRequireUserOperateValue != null ? vr.n_2.d(vr.n_2.h(canRequireUserOperateValue)) : true;
            // Defaults are useCacheOnly false, requireTecnoId false and canRequireUserOperate
            // true.
            WebPage2Kt$WebPage2$5$1$5$1 loginBlock = new WebPage2Kt$WebPage2$5$1$5$1(this.scope, useCacheOnly, loginPayloadBuilder, fastLogin, requireTecnoId, canRequireUserOperate, responseBuilder, null);
            result = (String)kotlinx.coroutines.d0.A(EmptyCoroutineContext.INSTANCE, loginBlock);
         } catch (Exception e) {
            result = (String)responseBuilder.invoke(-1, new Exception("App internal error"));
         }

         return result;
      }
      }
   }
}
