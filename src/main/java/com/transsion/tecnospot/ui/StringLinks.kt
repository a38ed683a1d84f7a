package com.transsion.tecnospot.ui

/**
 * Splits this format string at its placeholders (spelled as [placeholders] gives them, a number in
 * a spelling standing for any number) into parts: the text between them as (text, false, null),
 * and in each placeholder's place a link's text as (text, true, the link's tag). A numbered
 * placeholder ("%2$s") takes the link of that number, a plain one ("%s") the next link.
 */
fun String.go(placeholders: List<String>, links: List<Pair<String, Int>>): List<Triple<String, Boolean, Int?>> {
    val pattern = placeholders.joinToString("|") { spelling ->
        spelling.split(Regex("\\d+")).joinToString("(\\d+)") { Regex.escape(it) }
    }.toRegex()
    val parts = mutableListOf<Triple<String, Boolean, Int?>>()
    var nextLink = 0
    var start = 0
    for (match in pattern.findAll(this)) {
        if (match.range.first > start) parts += Triple(substring(start, match.range.first), false, null)
        val number = match.groupValues.drop(1).firstOrNull { it.isNotEmpty() }?.toInt()
        val link = links[if (number != null) number - 1 else nextLink++]
        parts += Triple(link.first, true, link.second)
        start = match.range.last + 1
    }
    if (start < length) parts += Triple(substring(start), false, null)
    return parts
}
