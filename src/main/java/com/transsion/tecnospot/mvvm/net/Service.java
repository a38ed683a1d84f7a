/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit interface whose methods are
 * Kotlin suspend functions. The trailing Continuation parameter lets coroutine code call each
 * method and resume with the parsed reply. Callers create this interface from a Retrofit instance
 * that holds the base URL and converters, then pass a prepared RequestBody, query values or
 * multipart parts. Retrofit turns each method's annotations into a request and converts the reply
 * into a BaseResponse inside Retrofit's Response. The interface holds no state, so calls need no
 * order between them.
 */
package com.transsion.tecnospot.mvvm.net;

import com.transsion.lib_domain.base.BaseResponse;
import com.transsion.lib_domain.entity.ActivityEntity;
import com.transsion.lib_domain.entity.AppConfigVersion;
import com.transsion.lib_domain.entity.BadgeBean;
import com.transsion.lib_domain.entity.CategoriesBean;
import com.transsion.lib_domain.entity.ChatRoomList;
import com.transsion.lib_domain.entity.Comers;
import com.transsion.lib_domain.entity.ElectronicCard;
import com.transsion.lib_domain.entity.EmoList;
import com.transsion.lib_domain.entity.FavTopic;
import com.transsion.lib_domain.entity.HomeConfigureBean;
import com.transsion.lib_domain.entity.HotTopicList;
import com.transsion.lib_domain.entity.LevelInfo;
import com.transsion.lib_domain.entity.Location;
import com.transsion.lib_domain.entity.MedalInfo;
import com.transsion.lib_domain.entity.Permissions;
import com.transsion.lib_domain.entity.Points;
import com.transsion.lib_domain.entity.SelectUserBean;
import com.transsion.lib_domain.entity.SignBean;
import com.transsion.lib_domain.entity.SplashInfoEntity;
import com.transsion.lib_domain.entity.TaskBean;
import com.transsion.lib_domain.entity.Topic;
import com.transsion.lib_domain.entity.TopicBean;
import com.transsion.lib_domain.entity.VideoList;
import com.transsion.tecnospot.bean.home.HomeBannerBean;
import com.transsion.tecnospot.bean.home.MineFragmentActivity;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.bean.home.ShopEntranceBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.bean.home.Version;
import com.transsion.tecnospot.bean.membership.Membership;
import com.transsion.tecnospot.bean.mine.UserInfo;

import java.util.ArrayList;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Every method yields Retrofit's Response rather than the bare body, so an HTTP error status does
 * not throw. Callers must check isSuccessful and allow for a null body. Network and conversion
 * failures still surface as exceptions from the suspended call.
 */
public interface Service {
    @POST("forumPlate/getBanner")
    Object queryHomeBanner(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<HomeBannerBean>>>> continuation);

    @POST("forumPlate/newTopics")
    Object newTopics(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<NormalCommonBean>>>> continuation);

    @POST("forumPlate/hotTopics")
    Object hotTopics(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<NormalCommonBean>>>> continuation);

    @POST("forumPlate/getPlateForyou")
    Object queryPost(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<NormalCommonBean>>>> continuation);

    /**
     * With no body parameter, Retrofit still issues the POST, with an empty request body.
     */
    @POST("forumPlate/threadRanks")
    Object getHotThreads(Continuation<? super Response<BaseResponse<ArrayList<NormalCommonBean>>>> continuation);

    @POST("forumPlate/getPlateCommon")
    Object getPlateCommon(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<NormalCommonBean>>>> continuation);

    @POST("forumPlate/getMyThread")
    Object getMyThread(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<NormalCommonBean>>>> continuation);

    @POST("forumPlate/topicRanks")
    Object getHotTopic(@Query("ranksNum") int ranksNum, Continuation<? super Response<BaseResponse<ArrayList<HotTopicList>>>> continuation);

    /**
     * Overload of the no-argument getAppConfig for the same path. Here the map is carried through
     * the FormUrlEncoded and FieldMap annotations, and the other overload sends an empty POST body.
     */
    @FormUrlEncoded
    @POST("forumPlate/getAppConfig")
    Object getAppConfig(@FieldMap Map<String, String> params, Continuation<? super Response<BaseResponse<ArrayList<HomeConfigureBean>>>> continuation);

    @POST("forumPlate/getAppConfig")
    Object getAppConfig(Continuation<? super Response<BaseResponse<ArrayList<HomeConfigureBean>>>> continuation);

    @POST("forumPlate/getPostsSection")
    Object queryCategories(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<CategoriesBean>>>> continuation);

    @POST("forumPlate/getVideos")
    Object queryVideoList(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<VideoList>>>> continuation);

    /**
     * The Boolean data is the server's answer for the reported video. The request outcome itself
     * is still judged from the wrapping Response.
     */
    @POST("forumPlate/reportVideo")
    Object noticeBackEndToWatched(@Body RequestBody params, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    @POST("forumPlate/getLocation")
    Object queryLocation(@Body RequestBody params, Continuation<? super Response<BaseResponse<Location>>> continuation);

    @POST("forumPlate/getUserThreadDetails")
    Object getUserThreadDetails(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<VideoList>>>> continuation);

    /**
     * The leading slash makes this path resolve against the host root and drop any path segments
     * in the base URL. If the base URL ends in api/, this call reaches lottery/getLotteries at the
     * root, while getLotteries below keeps api/ in front.
     */
    @POST("/lottery/getLotteries")
    Object queryActivity(@Body RequestBody params, Continuation<? super Response<BaseResponse<ActivityEntity>>> continuation);

    @POST("forumPlate/getOpenScreen")
    Object querySplashInfo(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<SplashInfoEntity>>>> continuation);

    @POST("forumPlate/createOrEditTopic")
    Object createOrEditTopic(@Body RequestBody params, Continuation<? super Response<BaseResponse<String>>> continuation);

    @POST("forumPlate/postRates")
    Object doLike(@Body RequestBody params, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    @POST("forumPlate/cancelPostRates")
    Object cancelLike(@Body RequestBody params, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    /**
     * doNotLikeThis and doReport return Integer data, unlike the Boolean results of the like
     * calls. The meaning of the number is set by the server.
     */
    @POST("forumPlate/doNotLikeThis")
    Object doNotLikeThis(@Body RequestBody params, Continuation<? super Response<BaseResponse<Integer>>> continuation);

    @POST("forumPlate/report")
    Object doReport(@Body RequestBody params, Continuation<? super Response<BaseResponse<Integer>>> continuation);

    /**
     * getThreadPostFirst further down posts to this same path but parses the reply as VideoList.
     * The two methods read one endpoint into different models, chosen by which method the caller
     * uses.
     */
    @POST("forumPlate/getThreadPostFirst")
    Object getPostDetail(@Body RequestBody params, Continuation<? super Response<BaseResponse<TopicDetail>>> continuation);

    @POST("forumPlate/favTopic")
    Object favTopic(@Body RequestBody params, Continuation<? super Response<BaseResponse<FavTopic>>> continuation);

    @POST("forumPlate/getTopicDetail")
    Object getTopicDetail(@Body RequestBody params, Continuation<? super Response<BaseResponse<TopicBean>>> continuation);

    @POST("forumPlate/favtimesPlate")
    Object favourite(@Body RequestBody params, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    @POST("forumPlate/upThread")
    Object upThread(@Body RequestBody params, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    /**
     * This POST takes no body. The server must identify the member from something outside this
     * call, such as headers added by the client's interceptors.
     */
    @POST("member/toSignIn")
    Object toSignIn(Continuation<? super Response<BaseResponse<SelectUserBean>>> continuation);

    @POST("member/getTecnoToken")
    Object getTecnoToken(Continuation<? super Response<BaseResponse<Object>>> continuation);

    @POST("member/getMyFollow")
    Object getMyFollowing(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<Membership>>>> continuation);

    @POST("member/getMyFans")
    Object getMyFollower(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<Membership>>>> continuation);

    /**
     * BaseResponse<Object> leaves the data field untyped. Its runtime shape depends on the
     * configured converter, so callers should rely only on the envelope fields.
     */
    @POST("member/followMember")
    Object focusOn(@Body RequestBody params, Continuation<? super Response<BaseResponse<Object>>> continuation);

    @POST("member/unfollowMember")
    Object cancelFocusOn(@Body RequestBody params, Continuation<? super Response<BaseResponse<Object>>> continuation);

    @POST("member/getContacts")
    Object getContacts(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<Membership>>>> continuation);

    @POST("forumPlate/deleteThread")
    Object deleteThread(@Body RequestBody params, Continuation<? super Response<BaseResponse<Object>>> continuation);

    @POST("forumPlate/getThreadPostFirst")
    Object getThreadPostFirst(@Body RequestBody params, Continuation<? super Response<BaseResponse<VideoList>>> continuation);

    @POST("forumPlate/getMyFavoriteDetails")
    Object getMyFavoriteDetails(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<VideoList>>>> continuation);

    @POST("forumPlate/getPlateFollowDetails")
    Object getPlateFollowDetails(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<VideoList>>>> continuation);

    /**
     * getSignIn reads sign-in state into SignBean, while toSignIn above posts to a different path
     * and returns SelectUserBean.
     */
    @POST("member/getSignIn")
    Object getSignIn(Continuation<? super Response<BaseResponse<SignBean>>> continuation);

    @POST("member/getIntegralTask")
    Object getIntegralTask(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<TaskBean>>>> continuation);

    @POST("member/queryUserEmojiPkg")
    Object queryEmoList(Continuation<? super Response<BaseResponse<ArrayList<EmoList>>>> continuation);

    @GET("forumPlate/getAppConfigVersion")
    Object getAppConfigVersion(Continuation<? super Response<BaseResponse<ArrayList<AppConfigVersion>>>> continuation);

    @POST("member/queryUserBadge")
    Object queryUserBadge(Continuation<? super Response<BaseResponse<ArrayList<BadgeBean>>>> continuation);

    /**
     * The badge id travels as a query parameter on a POST. For example, badgeId 7 gives
     * member/wearBadge?badgeId=7. removeBadge builds the same shape on its own path.
     */
    @POST("member/wearBadge")
    Object wearBadge(@Query("badgeId") int badgeId, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    @POST("member/removeBadge")
    Object removeBadge(@Query("badgeId") int badgeId, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    @POST("forumPlate/supportThread")
    Object supportThread(@Body RequestBody params, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    @POST("forumPlate/getSiteDefaultThread")
    Object getSiteDefaultThread(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<NormalCommonBean>>>> continuation);

    @POST("member/getPowerUsers")
    Object queryPowerUsers(Continuation<? super Response<BaseResponse<ArrayList<Comers>>>> continuation);

    @POST("member/getNewComers")
    Object queryComer(Continuation<? super Response<BaseResponse<ArrayList<Comers>>>> continuation);

    /**
     * This method shares its name with the no-argument getMemberInfo further down, but posts to
     * member/getUserInfo with a body. Which endpoint is hit depends on whether the caller passes
     * params.
     */
    @POST("member/getUserInfo")
    Object getMemberInfo(@Body RequestBody params, Continuation<? super Response<BaseResponse<UserInfo>>> continuation);

    /**
     * searchTopic returns a list of TopicBean, while queryTopicList returns a single Topic object
     * from a different category path.
     */
    @POST("forumPlate/search/getCategoryTopics")
    Object searchTopic(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<TopicBean>>>> continuation);

    @POST("forumPlate/category/getTopics")
    Object queryTopicList(@Body RequestBody params, Continuation<? super Response<BaseResponse<Topic>>> continuation);

    @Multipart
    @POST("member/uploadBackground")
    Object uploadBackground(@Part MultipartBody.Part body, Continuation<? super Response<BaseResponse<Object>>> continuation);

    // 这个接口是获取IM聊天列表
    @POST("member/getIMChartRoom")
    Object getIMChartRoom(Continuation<? super Response<BaseResponse<ArrayList<ChatRoomList>>>> continuation);

    @POST("member/getAtUser")
    Object getAtUser(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<SelectUserBean>>>> continuation);

    /**
     * The file part is sent alongside each keyMap entry as a separate form part named by its key.
     * The String data in the reply is whatever identifier the server returns for the upload.
     */
    @Multipart
    @POST("forumPlate/uploadToS3")
    Object uploadToS3(@Part MultipartBody.Part file, @PartMap Map<String, String> keyMap, Continuation<? super Response<BaseResponse<String>>> continuation);

    @POST("member/queryMedal")
    Object queryMedal(Continuation<? super Response<BaseResponse<ArrayList<MedalInfo>>>> continuation);

    @POST("member/completedTask")
    Object completedTask(@Body RequestBody params, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    @GET("member/getLevelInfo")
    Object getLevelInfo(Continuation<? super Response<BaseResponse<LevelInfo>>> continuation);

    /**
     * This relative path keeps the base URL's own path, unlike the slash-prefixed queryActivity.
     * The reply is parsed as MineFragmentActivity rather than ActivityEntity.
     */
    @POST("lottery/getLotteries")
    Object getLotteries(@Body RequestBody params, Continuation<? super Response<BaseResponse<MineFragmentActivity>>> continuation);

    @POST("member/getMemberInfo")
    Object getMemberInfo(Continuation<? super Response<BaseResponse<UserInfo>>> continuation);

    /**
     * This path sits under mall/ rather than member/ or forumPlate/, yet it still resolves against
     * the same base URL.
     */
    @POST("mall/points/selectGrowthPage")
    Object getPointsLog(@Body RequestBody params, Continuation<? super Response<BaseResponse<Points>>> continuation);

    /**
     * The body is a RequestBody even though the method names a shop entrance. The server returns a
     * list, so an empty list means no entrances and is not an error.
     */
    @POST("member/getDiversionConfig")
    Object queryShopEntrance(@Body RequestBody params, Continuation<? super Response<BaseResponse<ArrayList<ShopEntranceBean>>>> continuation);

    @POST("member/getVersion")
    Object queryVersion(@Body RequestBody params, Continuation<? super Response<BaseResponse<Version>>> continuation);

    /**
     * A null imei makes Retrofit leave the query parameter out entirely. A value such as 123
     * yields member/carlcare/electronicCard?imei=123.
     */
    @GET("member/carlcare/electronicCard")
    Object electronicCard(@Query("imei") String imei, Continuation<? super Response<BaseResponse<ElectronicCard>>> continuation);

    /**
     * This GET takes no arguments. The permission list returned depends only on the caller's
     * session as the server sees it.
     */
    @GET("member/getPermissions")
    Object getPermissions(Continuation<? super Response<BaseResponse<ArrayList<Permissions>>>> continuation);
}
