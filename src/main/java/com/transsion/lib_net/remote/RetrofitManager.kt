/*
 * Builds one shared Retrofit instance the first time instance is read and creates service
 * implementations from it. The init block assembles the OkHttp client in a fixed order: logging,
 * common headers, common params, then NetConfig's app and network interceptors, timeouts and
 * optional SSL settings. It then binds the client, ApiConfig.BASE_URL and Gson conversion into
 * Retrofit. NetConfig is read only during construction.
 */
package com.transsion.lib_net.remote

import java.util.concurrent.TimeUnit
import module.core.forum.config.ApiConfig
import com.transsion.lib_net.config.NetConfig
import com.transsion.lib_net.jalvovia.interceptor.CommonHeaderInterceptor
import com.transsion.lib_net.jalvovia.interceptor.CommonParamInterceptor
import com.transsion.lib_net.utils.SslUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.LazyThreadSafetyMode

/**
 * [RetrofitManager] 使用单例模式
 */
class RetrofitManager {

    companion object {
        @JvmStatic
        val instance: RetrofitManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitManager()
        }
    }

    private val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()//创建OkHttp
    private val retrofit: Retrofit


    init {
        /**
         * 设置log拦截器
         */
        okHttpBuilder.addInterceptor(logger)


        /**
         * 添加公共的HEADER
         */
        okHttpBuilder.addInterceptor(CommonHeaderInterceptor())


        /**
         * 添加公共的PARAM
         */
        okHttpBuilder.addInterceptor(CommonParamInterceptor())

        // App interceptors run after the three added above, in list order. The network
        // interceptors below see only requests that actually go to the network.
        val appInterceptors = NetConfig.getAppInterceptors()
        if (appInterceptors.isNotEmpty()) {
            for (interceptor in appInterceptors) {
                okHttpBuilder.addInterceptor(interceptor)
            }
        }

        val netInterceptors = NetConfig.getNetInterceptors()
        if (netInterceptors.isNotEmpty()) {
            for (interceptor in netInterceptors) {
                okHttpBuilder.addNetworkInterceptor(interceptor)
            }
        }

        //设置超时和重试
        okHttpBuilder.connectTimeout(NetConfig.getTimeout().toLong(), TimeUnit.SECONDS)
        // The same NetConfig value, in seconds, also sets the connect timeout above and the write
        // timeout below. For example, 30 gives 30 s for each.
        okHttpBuilder.readTimeout(NetConfig.getTimeout().toLong(), TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(NetConfig.getTimeout().toLong(), TimeUnit.SECONDS)
        okHttpBuilder.retryOnConnectionFailure(true)//错误重连


        if (NetConfig.isTrustAllCertificates()) {//判断是否需要设置https证书
            //全局无条件信任所有证书
            val sslParams: SslUtils.SslParams = SslUtils.sslParams()
            okHttpBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
            //全局无条件使用所有的HOST
            okHttpBuilder.hostnameVerifier(SslUtils.UnSafeHostnameVerifier)
        }
        val client = okHttpBuilder.build()

        val builder = Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
        retrofit = builder.build()
    }

    /**
     * Has no backing field, so every read builds a new BASIC-level interceptor. Reading it in
     * init, before this declaration, still works.
     */
    private val logger: HttpLoggingInterceptor
        /**
         * 网络请求log
         */
        private get() {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
            return interceptor
        }

    /**
     * The reified overload lets callers write create<Api>() instead of passing the class.
     */
    inline fun <reified T> create(): T {
        return create((T::class.java))
    }

    fun <S> create(serviceClass: Class<S>): S {
        return retrofit.create(serviceClass)
    }
}
