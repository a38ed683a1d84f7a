package mapper

import com.transsion.lib_domain.entity.Medal
import json.JsonUtils

/** A medal as the medal preview (medal.MedalPreviewFragment) takes it: its JSON text. */
fun convertMedal(medal: Medal): String? = JsonUtils.toJson(medal)
