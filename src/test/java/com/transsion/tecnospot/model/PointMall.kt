package com.transsion.tecnospot.model

import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder

/**
 * The member's TCoins and TPoints as the mall API keeps them, for the T-Store's pages: the assets,
 * the coin log and the point records (newest first, paged), and the exchange of points for coins
 * (pointsPerCoin points a coin, up to the day's limit), which changes all of them.
 */
class PointMall(var coins: Long, var points: Long, private val dailyLimit: Long, private val pointsPerCoin: Long = 10) {
    private class Entry(val id: Int, val what: String, val amount: Long, val time: Long)

    private val coinLog = mutableListOf<Entry>()
    private val pointLog = mutableListOf<Entry>()
    private var exchangedToday = 0L

    fun earn(what: String, amount: Long) = synchronized(this) {
        points += amount
        pointLog += Entry(pointLog.size + 1, what, amount, System.currentTimeMillis())
    }

    /** The answer to one request, or null for a path that is not the mall's. */
    fun answer(path: String, body: String): String? = synchronized(this) {
        val p = if (body.trimStart().startsWith("{")) JSONObject(body).let { o -> o.keys().asSequence().associateWith { o.get(it).toString() } }
        else body.split('&').filter { '=' in it }.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when (path) {
            "/member/getMemberAssets" -> ok(JSONObject().put("coins", "$coins").put("points", "$points")
                .put("currentCoinExchangeLimit", "$dailyLimit").put("currentExchangeRemaining", "${dailyLimit - exchangedToday}"))
            "/member/getCoinsLog" -> ok(JSONObject().put("list", JSONArray(page(coinLog, p["page"], "10").map {
                JSONObject().put("coins", (if (it.amount > 0) "+" else "") + it.amount).put("dateline", it.time / 1000)
            })))
            "/mall/points/selectPage" -> ok(JSONObject().put("list", JSONArray(page(pointLog, p["pageNum"], p["pageSize"]).map {
                JSONObject().put("id", it.id).put("eventName", it.what).put("channel", "app").put("points", "${it.amount}").put("eventTime", "${it.time}")
            })))
            "/member/exchangeCoin" -> {
                val wanted = p["coins"]?.toLongOrNull() ?: 0
                when {
                    wanted <= 0 -> refuse("Enter the coins to exchange")
                    wanted > dailyLimit - exchangedToday -> refuse("Over today's exchange limit")
                    wanted * pointsPerCoin > points -> refuse("Not enough TPoints")
                    else -> {
                        coins += wanted
                        exchangedToday += wanted
                        coinLog += Entry(coinLog.size + 1, "exchange", wanted, System.currentTimeMillis())
                        earn("Exchange for TCoins", -wanted * pointsPerCoin)
                        ok(JSONObject().put("coins", "$coins"))
                    }
                }
            }
            else -> null
        }?.toString()
    }

    private fun page(log: List<Entry>, number: String?, size: String?): List<Entry> {
        val n = number?.toIntOrNull() ?: 1
        val s = size?.toIntOrNull() ?: 10
        return log.reversed().drop((n - 1) * s).take(s)
    }

    private fun ok(data: JSONObject) = JSONObject().put("code", 0).put("data", data)

    private fun refuse(message: String) = JSONObject().put("code", 1).put("message", message)
}
