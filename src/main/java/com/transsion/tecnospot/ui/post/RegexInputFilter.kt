package com.transsion.tecnospot.ui.post

class RegexInputFilter(
    val regex: Regex,
    val mode: Int,
) : o1.c_2 {
    override fun a(params: o1.g_2) {
        when (mode) {
            0 -> {
                val text = params.a.c
                val selection = params.a.d
                val current = params.c

                // Only a shrinking text is handled. The shift takes the upper 32 bits of the
                // packed selection Long as an offset.
                if (text.length > current.length && x2.t0.d(selection)) {
                    // 查找删除前光标紧挨其末尾的 mention
                    val match = regex.findAll(text).firstOrNull { result ->
                        result.value.isNotEmpty() && (selection shr 32).toInt() == result.range.last + 1
                    } ?: return

                    if (x2.t0.d(params.e)) {
                        params.e()

                        val range = match.range

                        // 选中 mention
                        params.h(x2.q_2.b(range.first, (params.e shr 32).toInt()))
                    }
                }

                return
            }

            else -> {
                val selection = params.e
                if (!x2.t0.d(selection)) return

                val index = (selection shr 32).toInt()
                val value = params.c

                // The bounds are strict, so an offset at the mention's first character or just
                // past its end is left alone. For a mention spanning 3..7, offsets 4 to 7 move to
                // 8.
                val match = regex
                    .findAll(value)
                    .firstOrNull { result ->
                        result.value
                            .isNotEmpty() &&
                                index > result.range.first && index < result.range.last + 1
                    } ?: return

                // 将光标位置移到 mention 末尾
                val end =
                    match
                        .range
                        .last + 1

                params.h(x2.q_2.b(end, end))

                return
            }
        }
    }
}
