package app.game.core.runtime.command;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cocos.game.CocosGameHandle;
import com.google.gson.Gson;

import game.center.core.runtime.viewmodel.GameLaunchViewModel;

import java.util.Locale;

import net.calnevio.store.runtime.bean.JsGameResult;
import net.calnevio.store.runtime.bean.JsSystemInfo;
import net.calnevio.store.runtime.bean.SmallApp;

/**
 * What the running game asks of the app ("ready" for its round, "score" during a 1v1 round,
 * "result" at its end, "systemInfo"), handed to the screen's GameLaunchViewModel; and the scripts
 * that the app runs in the game.
 */
public class GameCustomCommandHandler implements CocosGameHandle.CustomCommandListener {
    private final FragmentActivity activity;
    private final CocosGameHandle gameHandle;
    private final Gson gson = new Gson();
    private String lastScript;
    private Runnable onStartListener;

    public GameCustomCommandHandler(FragmentActivity activity, CocosGameHandle gameHandle, SmallApp smallApp) {
        this.activity = activity;
        this.gameHandle = gameHandle;
    }

    @Override
    public String onCustomCommand(String command, String argument) {
        GameLaunchViewModel viewModel = new ViewModelProvider(activity).get(GameLaunchViewModel.class);
        switch (command) {
            case "ready":
                viewModel.getReadyLiveData().setValue(true);
                if (onStartListener != null) {
                    onStartListener.run();
                }
                return null;
            case "score":
                viewModel.updateScore(Integer.parseInt(argument));
                return null;
            case "result":
                viewModel.onGameResult(gson.fromJson(argument, JsGameResult.class));
                return null;
            case "systemInfo":
                JsSystemInfo info = new JsSystemInfo();
                info.language = Locale.getDefault().getLanguage();
                info.country = Locale.getDefault().getCountry();
                return gson.toJson(info);
            default:
                return null;
        }
    }

    public void runScript(String script, CocosGameHandle.GameRunScriptListener listener) {
        lastScript = script;
        gameHandle.runScript(script, listener);
    }

    /** Runs the last script again. */
    public void retryScript(CocosGameHandle.GameRunScriptListener listener) {
        gameHandle.runScript(lastScript, listener);
    }

    /** What to do when the game tells it is ready; null for nothing. */
    public void setOnStartListener(Runnable listener) {
        onStartListener = listener;
    }

    /** The outcome is on screen: the game waits behind it. */
    public void onShowResult(String result) {
        gameHandle.onPause();
    }
}
