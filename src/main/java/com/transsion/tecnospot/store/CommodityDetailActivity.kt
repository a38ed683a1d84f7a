/*
 * Shows one store item either for browsing, from a serialized TStoreBean passed as "bean", or as
 * an existing order, from an "orderId" extra whose details are fetched from the server. Both paths
 * fill the same views: price, unit icon, name, description, banner images and, when storeType is
 * "1", a paged shop list loaded by queryGoodsShop. In browse mode queryMemberAssets greys out or
 * enables the exchange button by comparing the balance with the price, and a click opens
 * ExchangeDialog, which calls createOrder. In order mode queryOrderDetail relabels the button and
 * fills goodsCodeStatus, so a click instead shows the goods code in a TipDialog.
 */
package com.transsion.tecnospot.store

import adapter.AddressAdapter
import banneradapter.ImageBannerAdapter as BannerAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.GoodShopBean
import com.transsion.tecnospot.bean.OrderDetailBean
import com.transsion.tecnospot.bean.TStoreBean
import com.transsion.tecnospot.bean.TstoreCoinBean
import com.transsion.tecnospot.utils.TimeUtil
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import json.JsonUtils
import common.ToastUtils
import databinding.CommodityDetailBinding
import dialog.ExchangeDialog
import dialog.TipDialog
import event.OrderCreatedEvent
import bannerholder.BannerHolder as BannerViewHolder
import network.HttpClient
import network.HttpClient.HttpCallback
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshListener
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * <pre>
 *     desc   : 商品详情
 * </pre>
 */
class CommodityDetailActivity : TECNOBaseActivity() {

    /**
     * Assigned in onCreate before viewBindingInit; it is lateinit, so any read of it before that
     * throws.
     */
    private lateinit var binding: CommodityDetailBinding

    /**
     * Adapter for the shop list; it is built over the same list instance that queryGoodsShop
     * clears and appends to.
     */
    var addressAdapter: AddressAdapter? = null

    /**
     * Present only in browse mode; store?.let in initView skips all bean-based setup when the
     * extra is absent.
     */
    var store: TStoreBean? = null
    /**
     * When non-null the screen is in order mode: queryMemberAssets ignores its result and the
     * refresh gesture reloads the order detail.
     */
    var orderId: String? = null

    /**
     * True when the bean has no supportCountry or an empty one; it is passed to ExchangeDialog via
     * setIsGdp.
     */
    private var isGdpGoods = false
    /**
     * "1" selects the coin icon and compares the price against coins; any other value uses points.
     * It is set from the bean first and overwritten by queryOrderDetail.
     */
    var costUnit: String? = null

    /**
     * One-based page index for queryGoodsShop; it is reset to 1 only by pull-to-refresh in order
     * mode.
     */
    private var page = 1

    /**
     * Server flag from the last shop response; load-more requests the next page only when it is
     * non-empty and not "0".
     */
    private var isMore: String? = ""
    /**
     * Empty means the exchange button opens ExchangeDialog; "2" means it shows goodsCode in a
     * TipDialog; any other value makes a click do nothing.
     */
    private var goodsCodeStatus: String? = ""
    /**
     * Remembers the id of the last shop query so onLoadMore can request the next page for the same
     * goods.
     */
    private var goodsId: String = ""
    private var storeType: String? = ""
    private var goodsCode: String? = ""

    /**
     * Backing list for addressAdapter; it is created in initView before the adapter, so it must
     * not be read earlier.
     */
    lateinit var list: ArrayList<GoodShopBean>

    override fun initData() {
        super.initData()
        orderId = intent.getStringExtra("orderId")
        store = intent.getSerializableExtra("bean") as TStoreBean?
    }

    override fun initView() {
        super.initView()
        binding.noStoreNotice.setText("*" + getString(R.string.no_store_notice))
        binding.backButton.setOnClickListener { finish() }

        list = arrayListOf()
        addressAdapter = AddressAdapter(this, R.layout.item_shop_address, list)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.shopRecyclerView.layoutManager = linearLayoutManager
        binding.shopRecyclerView.adapter = addressAdapter
        binding.refreshView.setOnRefreshLoadMoreListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh()
                //刷新列表
                orderId?.let {
                    // Page is reset before the order reload because the reload ends in
                    // queryGoodsShop, and page 1 replaces the list instead of appending.
                    page = 1
                    queryOrderDetail(it)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The loading indicator is closed at once, not when the request returns.
                refreshLayout.finishLoadMore()
                //load more
                if (!TextUtils.isEmpty(isMore)
                    && !TextUtils.equals(isMore, "0")
                ) {
                    // Page is advanced before the request; queryGoodsShop steps it back if the
                    // request fails or returns a non-zero code.
                    page++
                    queryGoodsShop(goodsId)
                }
            }
        })

        store?.let {
            binding.priceText.text = it.price.toString()
            binding.stockText.text = it.stock
            binding.nameText.text = it.name
            binding.descriptionText.text = it.description
            costUnit = it.priceUnit
            // The priceUnit string "1" selects the coin icon, matching the costUnit rule used
            // elsewhere.
            if (TextUtils.equals(it.priceUnit, "1")) {
                binding.unitIcon.setImageResource(R.mipmap.icon_tcoins_big)
            } else {
                binding.unitIcon.setImageResource(R.mipmap.icon_tpoints_big)
            }

            if (it.supportCountry == null) {
                //没配置就一直有效
                isGdpGoods = true
            } else {
                // A non-empty list turns GDP off and shows the redemption place. One country is
                // inserted as is; several are joined with commas and no spaces, so ["A","B","C"]
                // becomes "A,B,C".
                it.supportCountry?.let { countries ->
                    isGdpGoods = countries.size <= 0
                    Logger.d("isChatGdpGoods:$isGdpGoods")
                    if (countries.size > 0) {
                        with(binding.redemptionPlace) {
                            visibility = View.VISIBLE
                            if (countries.size == 1) {
                                text = String.format(
                                    getString(R.string.product_redemption_place),
                                    countries[0]
                                )
                            } else {
                                val buffer = StringBuffer()
                                for (index in countries.indices) {
                                    if (index != countries.size - 1) {
                                        buffer.append(countries[index]).append(",")
                                    } else {
                                        buffer.append(countries[index])
                                    }
                                }
                                text = String.format(
                                    getString(R.string.product_redemption_place),
                                    buffer.toString()
                                )
                            }
                        }
                    }
                }
            }
            // Runs only in browse mode, since it sits inside store?.let, and the callback also
            // checks orderId == null.
            queryMemberAssets()

            storeType = it.storeType
            // storeType "1" shows the shop list and loads its first page; any other value hides
            // the list and shows the no-store notice.
            if (TextUtils.equals(storeType, "1")) {
                binding.noStoreNotice.visibility = View.GONE
                binding.shopRecyclerView.visibility = View.VISIBLE
                binding.shopTitle.visibility = View.VISIBLE
                queryGoodsShop(it.goodsId.toString())
            } else {
                binding.shopRecyclerView.visibility = View.GONE
                binding.shopTitle.visibility = View.GONE
                binding.noStoreNotice.visibility = View.VISIBLE
            }

            setBannerImages(it.imgList)
        }

        binding.exchangeButton.setOnClickListener {
            // This branch is taken in browse mode and also in order mode when the server returns
            // an empty goodsCodeStatus. The dialog uses the first banner image when there is one,
            // and its button creates an order for the bean's goodsId.
            if (TextUtils.isEmpty(goodsCodeStatus)) {
                store?.let { it ->
                    val exchangeDialog = ExchangeDialog(this)
                    if (it.imgList != null && it.imgList.size > 0) exchangeDialog.setImage(
                        it.imgList[0]
                    )
                    exchangeDialog
                        .setUnit(it.priceUnit)
                        .setIsGdp(isGdpGoods)
                        .setPrice(it.price)
                        .setButton(
                            getString(R.string.exchange_points)
                        ) { createOrder(store!!.goodsId.toString()) }.show()
                }
            } else {
                // Values other than empty and "2" fall through with no action.
                if (TextUtils.equals(goodsCodeStatus, "2")) {
                    val tipDialog = TipDialog(this)
                    tipDialog.setMessage(goodsCode).show()
                }
            }
        }

        // Order mode starts its detail request after the bean-based setup, so the order data
        // overwrites any values the bean set.
        orderId?.let {
            queryOrderDetail(it)
        }
    }

    /**
     * An empty list returns before touching the banner, so views keep any images set by an earlier
     * call.
     */
    private fun setBannerImages(imgList: List<String>) {
        //设置banner样式
        if (imgList.isEmpty()) {
            return
        }
        with(binding.banner) {
            setIndicator(CircleIndicator(this@CommodityDetailActivity), false)
            adapter = object : BannerAdapter<Any, BannerViewHolder>(
                this@CommodityDetailActivity, imgList, 500
            ) {
                override fun onBindView(
                    holder: BannerViewHolder,
                    data: Any,
                    position: Int,
                    pagerCount: Int,
                ) {
                    // nothing extra to bind
                }
            }
            // The indicator is set a second time, to the layout's own indicator view, after the
            // adapter is attached.
            setIndicator(binding.indicator, false)
            setIndicatorSelectedWidth(BannerUtils.dp2px(5f))
        }
    }

    override fun getTitleResId(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_commodify_detail
    }

    //创建订单
    private fun createOrder(goodsId: String) {
        // buildParams returns a nullable map; the !! assumes it is present for this endpoint.
        val params = HttpClient.buildParams("member", "mall/createOrder")
        //参数
        params!!["goodsId"] = goodsId
        // Each order request gets a fresh orderReqNo from TimeUtil.requestNo().
        params["orderReqNo"] = TimeUtil.requestNo()
        Logger.d("=orderReqNo=" + TimeUtil.requestNo())
        val url = HttpClient.buildUrl("member", "mall/createOrder")
        HttpClient().post(url, params, object : HttpCallback {
            override fun onFailure(message: String) {
                ToastUtils.showToast(this@CommodityDetailActivity, message)
            }

            override fun onSuccess(json: String) {
                val tProductDetailBean = JsonUtils.fromJson(
                    json, BaseBean::class.java
                )
                //积分兑换
                if (tProductDetailBean.code == 0) {
                    // On code 0 the goods id is posted as a Long, so the id must be numeric or
                    // toLong throws. The screen then opens OrderActivity and finishes itself.
                    EventBus.getDefault().post(OrderCreatedEvent(goodsId.toLong()))
                    startActivity(Intent(this@CommodityDetailActivity, OrderActivity::class.java))
                    finish()
                } else {
                    // Any non-zero code shows the server's message, and the screen stays open.
                    ToastUtils.showToast(
                        this@CommodityDetailActivity,
                        tProductDetailBean.message
                    )
                }
            }
        })
    }

    //查询可用积分数
    private fun queryMemberAssets() {
        val params = HttpClient.buildParams("member", "getMemberAssets")
        val url = HttpClient.buildUrl("member", "getMemberAssets")
        HttpClient().post(url, params, object : HttpCallback {
            // Failures are ignored, so the exchange button keeps whatever state the layout gave
            // it.
            override fun onFailure(message: String) {

            }

            override fun onSuccess(json: String) {
                val mall = JsonUtils.fromJson(
                    json, BaseBean::class.java
                )
                // The result is applied only when the response is usable and the screen is in
                // browse mode.
                if (mall.code == 0 && !TextUtils.isEmpty(mall.data) && orderId == null) {
                    val tstoreCoinBean = JsonUtils.parseObject(
                        mall.data, TstoreCoinBean::class.java
                    )
                    val isTCoins = TextUtils.equals(costUnit, "1")
                    //tstore有货，并且积分或者小票能满足兑换
                    val stock = store!!.stock.toInt()
                    // The button is enabled only if stock is above zero and the price fits the
                    // matching balance. For example, price 500 with costUnit "1" and 600 coins
                    // enables it; the same price with 300 points greys it out. stock and price are
                    // parsed with toInt and toLong, so non-numeric values throw.
                    if (stock > 0 && store!!.price.toLong() <= (if (isTCoins) tstoreCoinBean.coins else tstoreCoinBean.points).toLong()) {
                        binding.exchangeButton.setBackgroundResource(R.drawable.button_blue_bg)
                        binding.exchangeButton.isClickable = true
                    } else {
                        binding.exchangeButton.setBackgroundResource(R.drawable.button_gray_bg)
                        binding.exchangeButton.isClickable = false
                    }
                }
            }

        })
    }

    fun queryGoodsShop(goodsId: String) {
        // An empty id skips the request and leaves goodsId and page unchanged.
        if (TextUtils.isEmpty(goodsId)) {
            return
        }
        this.goodsId = goodsId
        val url = HttpClient.buildUrl("member", "mall/queryGoodsShop")
        //参数
        val params = hashMapOf<String, String>()
        params["goodsId"] = goodsId
        params["page"] = page.toString()

        // Unlike the other requests, this one sends a JSON body built from the two string params,
        // with page as a string.
        val jsonObject = JSONObject()
        jsonObject.putAll(params)
        HttpClient().postJson(url, JSON.toJSONString(jsonObject), object : HttpCallback {
            override fun onFailure(message: String) {
                // Undoes the increment from onLoadMore, so a failed request for page 3 sets page
                // back to 2 and the next load-more asks for 3 again.
                if (page > 1) page--
            }

            override fun onSuccess(json: String) {
                val tProductDetailBean = JsonUtils.fromJson(
                    json, BaseBean::class.java
                )
                if (tProductDetailBean.code == 0) {
                    val shopDetailBean = org.json.JSONObject(tProductDetailBean.data)
                    // getString and getJSONArray throw if "isMore" or "list" is missing from data.
                    isMore = shopDetailBean.getString("isMore")
                    val shopDatas = shopDetailBean.getJSONArray("list")

                    val shopBeanList = JsonUtils.parseList(
                        shopDatas.toString(), GoodShopBean::class.java
                    )
                    Logger.d("shopBeanList ==" + shopBeanList.size)
                    // Page 1 replaces the whole list. Later pages insert at the old end: with 10
                    // rows and 5 new ones, start is 10 and the local list grows to 15 after the
                    // adapter call.
                    if (page == 1) {
                        list.clear()
                        list.addAll(shopBeanList)
                        addressAdapter?.setList(list)
                    } else {
                        val start = list.size
                        addressAdapter?.addData(start, shopBeanList)
                        list.addAll(shopBeanList)
                    }
                } else if (page > 1) {
                    page--
                }
            }
        })
    }

    private fun queryOrderDetail(orderId: String) {
        val params = HttpClient.buildParams("member", "mall/queryOrderDetail")
        //参数
        params!!["orderId"] = orderId
        // orderId is sent both in the form params and in the URL query string.
        val url = HttpClient.buildUrl("member", "mall/queryOrderDetail") + "?orderId=" + orderId
        HttpClient().post(url, params, object : HttpCallback {
            override fun onFailure(message: String) {

            }

            override fun onSuccess(json: String) {
                val historyResult = JsonUtils.fromJson(
                    json, BaseBean::class.java
                )
                if (historyResult.code == 0) {
                    val storeBean = JsonUtils.parseObject(
                        historyResult.data, OrderDetailBean::class.java
                    )
                    //显示兑换价格
                    costUnit = storeBean.costUnit
                    val isTCoins = TextUtils.equals(costUnit, "1")
                    // The icon follows the order's costUnit, which may differ from the bean's
                    // priceUnit.
                    if (isTCoins) {
                        binding.unitIcon.setImageResource(R.mipmap.icon_tcoins_big)
                    } else {
                        binding.unitIcon.setImageResource(R.mipmap.icon_tpoints_big)
                    }
                    storeType = storeBean.storeType
                    if (TextUtils.equals(storeType, "1")) {
                        binding.noStoreNotice.visibility = View.GONE
                        binding.shopRecyclerView.visibility = View.VISIBLE
                        binding.shopTitle.visibility = View.VISIBLE
                        // The shop query uses the order's goodsId and the current page, which
                        // refresh resets to 1 before calling this.
                        queryGoodsShop(storeBean.goodsId)
                    } else {
                        binding.shopRecyclerView.visibility = View.GONE
                        binding.shopTitle.visibility = View.GONE
                        binding.noStoreNotice.visibility = View.VISIBLE
                    }
                    //显示轮播图片
                    val imgList = storeBean.goodsImgList
                    setBannerImages(imgList)
                    binding.priceText.text = storeBean.cost.toString()

                    // Order mode hides stock entirely and shows the order date instead.
                    binding.stockText.visibility = View.INVISIBLE
                    binding.stockLabel.visibility = View.INVISIBLE
                    binding.nameText.text = storeBean.goodsName
                    binding.descriptionText.text = storeBean.description

                    //时间
                    binding.dateText.visibility = View.VISIBLE
                    binding.dateText.text = TimeUtil.formatTime(storeBean.dateline)
                    goodsCodeStatus = storeBean.goodsCodeStatus
                    // An empty status hides the no-store notice even when storeType showed it
                    // above.
                    if (TextUtils.isEmpty(goodsCodeStatus)) {
                        binding.noStoreNotice.visibility = View.GONE
                    }
                    goodsCode = storeBean.goodsCode
                    // Only status "2" makes the button blue and clickable; its label becomes the
                    // QR code text in every case.
                    if (TextUtils.equals(goodsCodeStatus, "2")) {
                        binding.exchangeButton.setBackgroundResource(R.drawable.button_blue_bg)
                        binding.exchangeButton.isClickable = true
                    } else {
                        binding.exchangeButton.setBackgroundResource(R.drawable.button_gray_bg)
                        binding.exchangeButton.isClickable = false
                    }
                    binding.exchangeButton.text = getString(R.string.qr_code)
                }
            }
        })
    }

    override fun isViewBindingActivity() = true

    /**
     * Binding is inflated and set as the content view before viewBindingInit, so code that reads
     * binding finds it assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommodityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewBindingInit()
    }
}
