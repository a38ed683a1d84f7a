/*
 * A single shared instance turns one network check into LiveData. The first getGameState call
 * creates the LiveData, posts the checking state and runs fetchCoreVersion on BackgroundExecutor;
 * later calls return the same object. The fetch ends in one final post, either ready with progress
 * 100 or checking with STATE_FAILED.
 */
package lib.store.core.runtime;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.transsion.tecnospot.model.SpecialModel;

import common.app.core.executor.BackgroundExecutor;
import framework.network.api.response.PackageNameProvider;

import net.calnevio.store.runtime.apiservice.RunTimeCoreCheckService;
import net.calnevio.store.runtime.bean.RuntimeCoreVersion;
import net.calnevio.store.runtime.bean2.RunTimeGameState;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The game runtime's core check: the core's version is asked of the game store
 * (ahaGames/cpk/core-info at the app's API address) once, on the first getGameState; its state is
 * mode 10 while checking, 45 once the store names the core, state 1 when the check failed.
 */
public final class AppDatabaseHelper {
    public static final int MODE_CHECK_CORE = 10;
    public static final int MODE_READY = 45;
    public static final int STATE_FAILED = 1;

    private static final AppDatabaseHelper INSTANCE = new AppDatabaseHelper();

    private MutableLiveData<RunTimeGameState> gameState;

    public static AppDatabaseHelper getInstance() {
        return INSTANCE;
    }

    /**
     * This is synchronized so that two first calls on different threads cannot both create the
     * LiveData and start two fetches.
     */
    public synchronized LiveData<RunTimeGameState> getGameState() {
        if (gameState == null) {
            gameState = new MutableLiveData<>();
            // postValue lets this run off the main thread, but observers get only the latest
            // posted value, so a fast result may replace the checking state before it is
            // delivered.
            gameState.postValue(new RunTimeGameState(MODE_CHECK_CORE, 0, 0));
            BackgroundExecutor.execute(() -> {
                RuntimeCoreVersion version = fetchCoreVersion();
                gameState.postValue(version != null && version.core_package_version != null
                        ? new RunTimeGameState(MODE_READY, 100, 0)
                        : new RunTimeGameState(MODE_CHECK_CORE, 0, STATE_FAILED));
            });
        }
        return gameState;
    }

    private static RuntimeCoreVersion fetchCoreVersion() {
        String base = SpecialModel.getInstance().getApiBaseUrl();
        try {
            Response<PackageNameProvider<RuntimeCoreVersion>> response = new Retrofit.Builder()
                    .baseUrl(base.endsWith("/") ? base : base + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RunTimeCoreCheckService.class).get(null).execute();
            PackageNameProvider<RuntimeCoreVersion> body = response.body();
            // Any non-successful reply, empty body or nonzero code gives null, as does any
            // exception while building or calling; the caller reads null as a failed check.
            return response.isSuccessful() && body != null && body.code == 0 ? body.data : null;
        } catch (Exception e) {
            return null;
        }
    }
}
