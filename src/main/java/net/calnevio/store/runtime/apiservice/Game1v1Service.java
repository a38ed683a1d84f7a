/*
 * Retrofit endpoints for the one-on-one match flow: join the matching queue, poll it, confirm a
 * room, read room state, push scores, report game over and commit a final result. Every call
 * carries a header map built by the caller, and the room calls put the room id into the URL path.
 */
package net.calnevio.store.runtime.apiservice;

import framework.network.api.response.PackageNameProvider;

import java.util.Map;

import net.calnevio.store.runtime.bean.Game1v1AddMatchResponse;
import net.calnevio.store.runtime.bean.Game1v1ConfirmBody;
import net.calnevio.store.runtime.bean.Game1v1MatchBody;
import net.calnevio.store.runtime.bean.Game1v1RoomInfoResponse;
import net.calnevio.store.runtime.bean.Game1v1RoomResultBody;
import net.calnevio.store.runtime.bean.Game1v1RoomScoreBody;
import net.calnevio.store.runtime.bean.GameBattleResultBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Game1v1Service {
    @POST("pvp/game/queue")
    Call<PackageNameProvider<Game1v1AddMatchResponse>> addGameMatch(@HeaderMap Map<String, String> headers, @Body Game1v1MatchBody body);

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody is used to send the same match body that joined the queue.
     */
    @HTTP(method = "DELETE", path = "pvp/game/queue", hasBody = true)
    Call<PackageNameProvider<Object>> cancelGameMatch(@HeaderMap Map<String, String> headers, @Body Game1v1MatchBody body);

    /**
     * Shares the queue path with join and cancel but uses GET with no body, and the reply is
     * parsed as room info.
     */
    @GET("pvp/game/queue")
    Call<PackageNameProvider<Game1v1RoomInfoResponse>> getGameMatchResult(@HeaderMap Map<String, String> headers);

    @GET("pvp/game/room/{roomId}")
    Call<PackageNameProvider<Game1v1RoomInfoResponse>> getRoomInfo(@Path("roomId") String roomId, @HeaderMap Map<String, String> headers);

    /**
     * PUT to the room's scores path, carrying a score and type pair; the reply is the updated room
     * info.
     */
    @PUT("pvp/game/room/{roomId}/scores")
    Call<PackageNameProvider<Game1v1RoomInfoResponse>> updateScore(@Path("roomId") String roomId, @HeaderMap Map<String, String> headers, @Body Game1v1RoomScoreBody body);

    @POST("pvp/game/room/{roomId}/gameover")
    Call<PackageNameProvider<Object>> confirmGameOver(@Path("roomId") String roomId,@HeaderMap Map<String, String> headers, @Body Game1v1RoomResultBody body);

    /**
     * Confirmation goes to the queue path keyed by room id, not the room path, with a body that
     * holds only the confirm state.
     */
    @PUT("pvp/game/queue/{roomId}")
    Call<PackageNameProvider<Object>> confirmRoom(@Path("roomId") String roomId,@HeaderMap Map<String, String> headers, @Body Game1v1ConfirmBody body);

    /**
     * Not keyed by room: the body carries the round id, game identity, times, score, winner and
     * ranking itself.
     */
    @PUT("pvp/game/result")
    Call<PackageNameProvider<Object>> commitGameResult(@HeaderMap Map<String, String> headers, @Body GameBattleResultBody body);
}
