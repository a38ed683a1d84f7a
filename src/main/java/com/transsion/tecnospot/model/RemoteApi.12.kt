package com.transsion.tecnospot.model

import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.util.cio.readChannel
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Each call encodes its JSON payload on the caller's dispatcher and runs only the network or disk
 * work on Dispatchers.IO.
 */
class RemoteApi {

    /** uploadFile posts one file part to the forum upload endpoint. */
    suspend fun uploadFile(
        body: ChannelProvider,
        fieldName: String,
        fileName: String,
        appendForm: FormBuilder.() -> Unit,
        onProgress: (ratio: Float) -> Unit,
    ): UploadedFileResult {
        println("!!uploading file: ${body.size}")
        // The !! turns a null result from uploadFileRaw into a NullPointerException, so callers
        // always get a result or an exception.
        return withContext(Dispatchers.IO) {
            uploadFileRaw(
                "/forumPlate/uploadFile",
                fieldName,
                body,
                appendForm,
                fileName,
                onProgress,
            )
        }!!
    }

    /** fetchPromotionPopups loads the promotion popups. */
    suspend fun fetchPromotionPopups(): List<PromotionPopup> {
        // An empty builder encodes to "{}", so the request still carries a JSON body.
        val payload = buildJsonObject {}
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        return withContext(Dispatchers.IO) { promotionPopupsResp(requestBody) }
    }

    /** uploadImage uploads the image at path as a .jpg file. */
    suspend fun uploadImage(
        path: String,
        forumFid: Int,
        widthDp: Int,
        isWatermarked: Int,
        onProgress: (ratio: Float) -> Unit,
    ): UploadedFileResult {
        val fileBytes = withContext(Dispatchers.IO) { readImageBytes(path) }
        // The block makes a new channel over the same bytes on each call, and the declared size is
        // the exact byte count.
        val fileBody = ChannelProvider(fileBytes.size.toLong()) { ByteReadChannel(fileBytes) }
        val fileName = File(path).name
        // The extension is replaced, not appended: "photo.png" becomes "photo.jpg". A name with no
        // dot keeps its whole name, so "photo" becomes "photo.jpg".
        val finalFileName = fileName.substringBeforeLast(".") + ".jpg"
        return uploadFile(
            body = fileBody,
            fieldName = "file",
            fileName = finalFileName,
            appendForm = UploadFormBuilder(forumFid = forumFid, widthDp = widthDp, isWatermarked = isWatermarked),
            onProgress = onProgress,
        )
    }

    /** fetchReceivedCouponDetail loads one received coupon detail by coupon id and code. */
    suspend fun fetchReceivedCouponDetail(
        couponId: String,
        couponCode: String,
    ): Coupon {
        val payload =
            buildJsonObject {
                put("couponId", couponId)
                put("couponCode", couponCode)
            }
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        return withContext(Dispatchers.IO) { receivedCouponDetailResp(requestBody) }
    }

    /** uploadVideo uploads one video file. */
    suspend fun uploadVideo(
        path: String,
        forumFid: Int,
        widthDp: Int,
        isWatermarked: Long,
        onProgress: (ratio: Float) -> Unit,
    ): UploadedFileResult {
        // The file and its extension come from one read, so the name and ext in the form describe
        // the same file.
        val pair = withContext(Dispatchers.IO) { readVideoFile(path) }
        val file = pair.first
        val ext = pair.second
        // The length is taken once here, and each call of the block opens a fresh channel on the
        // file.
        val fileBody = ChannelProvider(file.length()) { file.readChannel() }
        return uploadFile(
            body = fileBody,
            fieldName = "file",
            fileName = file.name,
            appendForm =
                FileUploadForm(
                    forumFid = forumFid,
                    widthDp = widthDp,
                    isWatermarked = isWatermarked,
                    ext = ext,
                ),
            onProgress = onProgress,
        )
    }

    /** fetchReceivedCoupons loads the received coupon list. */
    suspend fun fetchReceivedCoupons(): List<Coupon> {
        val payload =
            buildJsonObject {
                put("type", 4)
            }
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        return withContext(Dispatchers.IO) { receivedCouponsResp(requestBody) }
    }

    /** wearBadge equips the badge with the given id. */
    suspend fun wearBadge(badgeId: Long) {
        val payload = buildJsonObject {}
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        withContext(Dispatchers.IO) { wearBadgeResp(requestBody, badgeId) }
    }

    /** fetchRecommendedPosts loads posts recommended for a thread, optionally within a forum. */
    suspend fun fetchRecommendedPosts(
        tid: Long,
        fid: Long?,
    ): List<HomePost> {
        val payload =
            buildJsonObject {
                put("tid", tid)
                // A null fid leaves the key out, rather than sending a JSON null.
                fid?.let { put("fid", it) }
            }
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        return withContext(Dispatchers.IO) { recommendedPostsResp(requestBody) }
    }

    /** fetchRecommendedUsers loads the recommended profile list. */
    suspend fun fetchRecommendedUsers(): List<UserCardInfo> {
        val resp = withContext(Dispatchers.IO) { recommendedUsersResp() }
        // A missing data field throws here instead of returning an empty list.
        return resp.data!!
    }

    /** fetchRedemptionItemDetail loads detail for one redemption product id. */
    suspend fun fetchRedemptionItemDetail(itemId: Long): RedemptionItemDetail? =
        withContext(Dispatchers.IO) { redemptionItemDetailResp(itemId) }
}
