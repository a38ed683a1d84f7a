/*
 * Asks the game store for a game's details on a background thread. It publishes them as a LiveData
 * pair of a runtime session and the raw details. The returned LiveData starts empty and gets one
 * value, possibly null, once the lookup ends.
 */
package app.game.core.runtime.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.game.core.runtime.GameRuntimeManager;
import common.app.core.executor.BackgroundExecutor;
import framework.network.api.response.PackageNameProvider;

import java.util.HashMap;
import java.util.Map;

import net.calnevio.store.runtime.apiservice.CpkDetailService;
import net.calnevio.store.runtime.bean.SmallApp;
import net.calnevio.store.runtime.bean2.GameSessionInfo;
import net.calnevio.store.runtime.bean2.QuickAppArgument;

import retrofit2.Response;

/** The game that a launch argument names, as the game store tells it (ahaGames/cpk/detail). */
public class GameRuntimeViewModel extends ViewModel {

    /** The game's session and details, or null when the store could not be asked or knows no such game. */
    public LiveData<Pair<GameSessionInfo, SmallApp>> loadGameSession(final QuickAppArgument argument) {
        final MutableLiveData<Pair<GameSessionInfo, SmallApp>> result = new MutableLiveData<>();
        BackgroundExecutor.execute(() -> {
            Map<String, String> queries = new HashMap<>();
            // The cpk id is preferred, and the package name is sent only when there is no id; with
            // neither, the query map stays empty.
            if (argument.cpkId != null) {
                queries.put("id", argument.cpkId.toString());
            } else if (argument.packageName != null) {
                queries.put("packageName", argument.packageName);
            }
            SmallApp app = null;
            try {
                Response<PackageNameProvider<SmallApp>> response = GameRuntimeManager.service(CpkDetailService.class)
                        .getCpkDetail(argument.exprData, queries).execute();
                PackageNameProvider<SmallApp> body = response.body();
                // Success needs an HTTP success, a body and code 0; for example, HTTP 200 with
                // code 1 yields null.
                app = response.isSuccessful() && body != null && body.code == 0 ? body.data : null;
            } catch (Exception e) {
                // Network and parsing failures end the same way as a refusal, with a null posted.
                app = null;
            }
            // postValue is used because this runs off the main thread; the session comes from
            // SmallApp.toRTApp of the same details.
            result.postValue(app == null ? null : Pair.create(SmallApp.toRTApp(app), app));
        });
        return result;
    }
}
