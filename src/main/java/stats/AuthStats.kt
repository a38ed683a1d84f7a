package stats

import android.os.Bundle
import com.transsion.palmsdk.data.PalmAuthRequest

/**
 * The auth screens' event parameters (moved unchanged out of the merged app/decode/AppUtils.kt, under
 * the name PalmAuthActivity2 gives it).
 */
object AuthStats {
        @JvmStatic
        fun putAuthParams(req: PalmAuthRequest, bundle: Bundle) {
            bundle.putString("appid", req.getAuthParam().getAppid())
            val sdkVersion: String = "2.0.1" + "." + "32"
            bundle.putString("version", sdkVersion)
        }
}
