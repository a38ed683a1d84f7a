package app.game.core.runtime;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cocos.game.CocosGameRuntime;
import com.transsion.tecnospot.model.SpecialModel;

import common.app.core.executor.BackgroundExecutor;
import framework.network.api.response.PackageNameProvider;

import net.calnevio.store.runtime.apiservice.RunTimeCoreCheckService;
import net.calnevio.store.runtime.bean.RuntimeCoreVersion;
import net.calnevio.store.runtime.bean2.GameSessionInfo;
import net.calnevio.store.runtime.bean2.RunTimeGameState;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The game engine's runtime and how a game gets ready in it: the runtime core's version is asked of
 * the game store (ahaGames/cpk/core-info), then the game's package is prepared in the runtime; each
 * step is told as a RunTimeGameState (mode 10 checking the core, 20 preparing the game with its
 * percentage, 45 ready to run; state 1 when a step failed).
 */
public final class GameRuntimeManager {
    public static final int MODE_CHECK_CORE = 10;
    public static final int MODE_PREPARE = 20;
    public static final int MODE_READY = 45;
    public static final int STATE_FAILED = 1;

    private static final CocosGameRuntime RUNTIME = new CocosGameRuntime();
    private static volatile RuntimeCoreVersion coreVersion;

    private GameRuntimeManager() {
    }

    public static CocosGameRuntime getRuntime() {
        return RUNTIME;
    }

    /** The runtime core's version, once the store has told it; null before. */
    public static RuntimeCoreVersion getCoreVersion() {
        return coreVersion;
    }

    /** A game store service at the app's API address. */
    public static <T> T service(Class<T> type) {
        String base = SpecialModel.getInstance().getApiBaseUrl();
        return new Retrofit.Builder()
                .baseUrl(base.endsWith("/") ? base : base + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(type);
    }

    /** Gets the session's game ready to run, telling each step; the session gets its id here. */
    public static LiveData<RunTimeGameState> observeGameState(final GameSessionInfo session) {
        session.sessionId = session.gamePackage + "@" + session.versionCode;
        final MutableLiveData<RunTimeGameState> state = new MutableLiveData<>(new RunTimeGameState(MODE_CHECK_CORE, 0, 0));
        BackgroundExecutor.execute(() -> {
            if (coreVersion == null) {
                coreVersion = fetchCoreVersion();
            }
            if (coreVersion == null) {
                state.postValue(new RunTimeGameState(MODE_CHECK_CORE, 0, STATE_FAILED));
                return;
            }
            RUNTIME.prepareGame(session.sessionId, session.link, new CocosGameRuntime.GamePrepareListener() {
                @Override
                public void onProgress(float percentage) {
                    state.postValue(new RunTimeGameState(MODE_PREPARE, percentage, 0));
                }

                @Override
                public void onSuccess() {
                    state.postValue(new RunTimeGameState(MODE_READY, 100, 0));
                }

                @Override
                public void onFailure(Throwable throwable) {
                    state.postValue(new RunTimeGameState(MODE_PREPARE, 0, STATE_FAILED));
                }
            });
        });
        return state;
    }

    private static RuntimeCoreVersion fetchCoreVersion() {
        try {
            Response<PackageNameProvider<RuntimeCoreVersion>> response =
                    service(RunTimeCoreCheckService.class).get(null).execute();
            PackageNameProvider<RuntimeCoreVersion> body = response.body();
            return response.isSuccessful() && body != null && body.code == 0 ? body.data : null;
        } catch (Exception e) {
            return null;
        }
    }
}
