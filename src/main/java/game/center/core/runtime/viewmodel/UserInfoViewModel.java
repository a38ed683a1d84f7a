package game.center.core.runtime.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.calnevio.store.login.table.UserInfoAndStatus;
import net.calnevio.store.modecomponent.repo.GameCenterRepository;
import net.calnevio.store.publicinterface.LoadStatus;
import net.calnevio.store.runtime.bean2.GameGuideState;

/**
 * The game centre's state for its screen: the signed-in player (none while the store's sign-in is
 * off), the lobby's games, the guide and the outcome of a refresh.
 */
public class UserInfoViewModel extends ViewModel {
    private final MutableLiveData<UserInfoAndStatus> userInfo = new MutableLiveData<>();
    private final MutableLiveData<GameGuideState> guideState = new MutableLiveData<>();
    private final GameCenterRepository repository = new GameCenterRepository();

    public LiveData<UserInfoAndStatus> getUserInfo() {
        return userInfo;
    }

    public GameCenterRepository getRepository() {
        return repository;
    }

    public LiveData<GameGuideState> getGuideState() {
        return guideState;
    }

    public LiveData<LoadStatus> getRefreshStatus() {
        return repository.refreshStatus;
    }

    public void refresh() {
        repository.refresh();
    }
}
