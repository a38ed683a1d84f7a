package com.transsion.tecnospot.model

import org.json.JSONArray
import org.json.JSONObject

/**
 * A country's web store as its API keeps it, for the store home: the currency, the site's store
 * settings, the home's sections in the order they were added (their items as the store's editor
 * gives them) and the stores, which it answers nearest first to a location, a page at a time.
 * Its product categories hold series (sub-categories), each series its products (as [Item]s: the
 * product id, its item id as did, the price and the retail price).
 * While [outage] counts down, the home's sections and the category list are refused. [cartQuantity] is what the shopper's cart holds.
 * Its accounts (/mobile/account/login/<op>): an email registers once with its password, and signs in
 * with it for a token of its own.
 */
class CountryStore(private val symbol: String = "$", private val showStoreList: Boolean = true, private val delivery: Boolean = false) {
    class Item(val id: Long, val kind: Int, val did: Long, val name: String, val image: String,
               val price: Float? = null, val retail: Float? = null, val appUrl: String? = null)
    class Series(val id: Long, val name: String, vararg val products: Item)
    class Category(val id: Long, val name: String, vararg val series: Series)
    class Shop(val id: Long, val name: String, val province: String, val city: String, val lat: Double, val lng: Double, val hours: String)

    private val sections = mutableListOf<Pair<String, List<Item>>>()
    val shops = mutableListOf<Shop>()
    val categories = mutableListOf<Category>()
    var outage = 0
    var cartQuantity = 0

    /** Adds a home section of [type] (the store's eltmType: 1 promotion, 3 banner, 4 recommended, 7 categories, 102 stores). */
    fun section(type: String, vararg items: Item) = synchronized(this) { sections += type to items.toList() }

    /** The answer to one request, or null for a path that is not the store's. */
    fun answer(path: String, p: Map<String, String>): String? = synchronized(this) {
        when (path) {
            "/api/mobile/shop/mobile/app" -> if (outage > 0) JSONObject().put("status", 503).put("message", "Busy").also { outage-- } else ok(JSONObject().put("page_code", JSONArray(sections.mapIndexed { i, (type, items) ->
                val data = items.map { item(it) }
                // A promotion holds one item, the other kinds a list.
                JSONObject().put("id", i + 1).put("eltmType", type)
                    .put("eltm$type", JSONObject().put("data", if (type == "1") data.first() else JSONArray(data)))
            }).toString()))
            "/mobile/shop/shop-base-product-category/listCategory" -> if (outage > 0) JSONObject().put("status", 503).put("message", "Busy").also { outage-- } else ok(JSONArray(categories.map { c ->
                JSONObject().put("category_id", c.id).put("category_name", c.name)
                    .put("child", JSONArray(c.series.map { JSONObject().put("category_id", it.id).put("category_name", it.name) }))
            }))
            // A series' products, by the series id that the request names as its category.
            "/mobile/shop/shop-product-base/lists" -> ok(JSONObject().put("items", JSONArray(categories.flatMap { it.series.toList() }
                .filter { "${it.id}" == p["category_id"] }.flatMap { it.products.toList() }.map {
                    JSONObject().put("product_id", it.id).put("item_id", it.did).put("product_name", it.name).put("product_image", it.image)
                        .put("item_unit_price", it.price).put("item_market_price", it.retail)
                })))
            // The search: every product whose name holds the keywords, a page at a time.
            "/api/mobile/shop/shop-product-base/lists" -> {
                val rows = p["rows"]?.toIntOrNull() ?: 10
                val found = categories.flatMap { it.series.toList() }.flatMap { it.products.toList() }.filter { it.name.contains(p["keywords"].orEmpty(), true) }
                ok(JSONObject().put("items", JSONArray(found.drop(((p["page"]?.toIntOrNull() ?: 1) - 1) * rows).take(rows).map {
                    JSONObject().put("product_id", it.id).put("item_id", it.did).put("product_name", it.name).put("product_image", it.image)
                        .put("item_unit_price", it.price).put("item_market_price", it.retail)
                })))
            }
            "/api/mobile/shop/userCart/lists" -> ok(JSONObject().put("total_quantity", cartQuantity))
            "/mobile/shop/page/listTranslateLang" -> ok(JSONObject().put("opt", JSONObject().put("currency_id", 1).put("symbol", symbol)))
            "/api/mobile/account/config/info" -> ok(JSONObject().put("shopping_target_show_storeList", if (showStoreList) 1 else 0)
                .put("shopping_target_store_delivery", if (delivery) 1 else 0).put("shopping_target_store_instore", 1)
                .put("shopping_target_vat", 2))
            "/api/mobile/shop/store/getStoresByArea" -> {
                val lat = p["lat"]?.toDoubleOrNull()
                val lng = p["lng"]?.toDoubleOrNull()
                val rows = p["rows"]?.toIntOrNull() ?: 10
                val page = p["page"]?.toIntOrNull() ?: 1
                val near = if (lat == null || lng == null) shops.toList()
                else shops.sortedBy { (it.lat - lat) * (it.lat - lat) + (it.lng - lng) * (it.lng - lng) }
                ok(JSONObject().put("items", JSONArray(near.drop((page - 1) * rows).take(rows).map {
                    JSONObject().put("storeId", it.id).put("storeName", it.name).put("province", it.province).put("city", it.city)
                        .put("lat", "${it.lat}").put("lng", "${it.lng}").put("business_hour", it.hours)
                })).put("total", shops.size))
            }
            else -> null
        }?.toString()
    }

    private fun item(it: Item) = JSONObject().put("id", it.id).put("selectType", "${it.kind}").put("did", it.did)
        .put("name", it.name).put("path", it.image).put("AppUrl", it.appUrl)
        .put("item_unit_price", it.price).put("ItemSalePrice", it.retail)

    private fun ok(data: Any) = JSONObject().put("status", 200).put("code", 0).put("data", data)

    /** A site account; one made at an account ID sign-in keeps that ID's access, as the store's account service resolves it. */
    data class Account(val id: Long, val email: String, val password: String, val tecnoAccess: String? = null)

    val accounts = mutableListOf<Account>()
    /** The tokens handed out at sign-in, to the account each signs in. */
    val tokens = mutableMapOf<String, Account>()

    private fun error(status: Int, message: String) = JSONObject().put("status", status).put("code", 1).put("message", message)

    fun account(op: String, p: Map<String, String>): String = synchronized(this) {
        val email = p["userAccount"].orEmpty()
        val account = accounts.firstOrNull { it.email == email }
        when (op) {
            "registerByPwd" -> when {
                account != null -> error(409, "The account already exists")
                email.isBlank() || p["userPassword"].isNullOrEmpty() -> error(400, "Email and password are required")
                else -> ok(JSONObject().put("user_id", accounts.size + 1L)).also { accounts += Account(accounts.size + 1L, email, p.getValue("userPassword")) }
            }
            "loginByPwd" -> when {
                account == null || account.password != p["userPassword"] -> error(401, "Wrong account or password")
                else -> signIn(account)
            }
            // The account linked to the account ID, made at its first sign-in; a missing access is code 30.
            "loginByTecno" -> p["tecnoAccess"].orEmpty().let { access ->
                if (access.isEmpty()) JSONObject().put("status", 401).put("code", 30).put("message", "Invalid account ID access")
                else signIn(accounts.firstOrNull { it.tecnoAccess == access } ?: Account(accounts.size + 1L, "", "", access).also { accounts += it })
            }
            else -> error(404, "No such operation")
        }.toString()
    }

    private fun signIn(account: Account): JSONObject {
        val token = "t${account.id}-${tokens.size + 1}"
        tokens[token] = account
        return ok(JSONObject().put("token", token).put("tokenHead", "Bearer").put("expiresIn", 86400)
            .put("user_id", account.id).put("user_account", account.email).put("openId", account.tecnoAccess))
    }

    companion object {
        const val ACCOUNT_PATH = "/mobile/account/login/"
    }
}
