/*
 * Pages the lobby's games into a LiveData. A factory makes a fresh LobbySource on each
 * invalidation; that source fetches page 1, then 2, 3 and on until a short page. fetch picks the
 * lobby or tag endpoint by tagId and turns every failure into null. Each load posts its progress
 * to loadStatus, the load after refresh() also posts to refreshStatus, and a failure leaves
 * retryAction set to repeat that load.
 */
package net.calnevio.store.modecomponent.repo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.transsion.tecnospot.model.SpecialModel;

import common.app.core.executor.BackgroundExecutor;
import common.recycler.base.data.item.DataItem;
import framework.network.api.response.PackageNameProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calnevio.store.publicinterface.LoadStatus;
import net.calnevio.store.runtime.apiservice.CpkTagService;
import net.calnevio.store.runtime.apiservice.GameCenterService;
import net.calnevio.store.runtime.bean.CpkResponse;
import net.calnevio.store.runtime.bean.SmallApp;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The lobby's games, a page at a time, from the game store (ahaGames/cpk/list at the app's API
 * address, or a tag's games from ahaGames/cpk/tag): the first page puts the player-versus-player games before the others. It tells how
 * each load went, and a failed load can be tried again through retryAction.
 */
public class GameCenterRepository {
    /**
     * View types of the wrapped items: the first page's player-versus-player games get TYPE_PVP,
     * and every entry of a game list gets TYPE_GAME.
     */
    public static final int TYPE_PVP = 2;
    public static final int TYPE_GAME = 4;
    /**
     * Both the page size asked for and the end test: a page with fewer than 20 games is the last.
     */
    static final int PAGE_SIZE = 20;

    public final LiveData<PagedList<DataItem<?>>> pagedList;
    public final MutableLiveData<LoadStatus> loadStatus = new MutableLiveData<>();
    public final MutableLiveData<LoadStatus> refreshStatus = new MutableLiveData<>();
    public volatile Runnable retryAction = () -> { };

    /** The tag whose games are listed (ahaGames/cpk/tag), or null for the lobby's. */
    public volatile Integer tagId;

    private final GameCenterService service;
    private final CpkTagService tagService;
    /**
     * The source now feeding pagedList, replaced by the factory whenever one is invalidated, so
     * refresh() reaches the current one.
     */
    private LobbySource source;
    private boolean refreshing;

    public GameCenterRepository() {
        String base = SpecialModel.getInstance().getApiBaseUrl();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base.endsWith("/") ? base : base + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(GameCenterService.class);
        tagService = retrofit.create(CpkTagService.class);
        DataSource.Factory<Integer, DataItem<?>> factory = new DataSource.Factory<Integer, DataItem<?>>() {
            @NonNull
            @Override
            public DataSource<Integer, DataItem<?>> create() {
                source = new LobbySource();
                return source;
            }
        };
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build();
        pagedList = new LivePagedListBuilder<>(factory, config).build();
    }

    /** Loads the lobby again from its first page; refreshStatus tells how it went. */
    public void refresh() {
        // Set before invalidating so the new source's first load reports to refreshStatus; with no
        // source yet, the flag waits for the first load.
        refreshing = true;
        if (source != null) {
            source.invalidate();
        }
    }

    /** One page of the store's games, or null when the store could not be asked or refused. */
    CpkResponse fetch(int page) {
        Map<String, String> queries = new HashMap<>();
        queries.put("page", String.valueOf(page));
        queries.put("pageSize", String.valueOf(PAGE_SIZE));
        try {
            // Read once so the tagId query and the chosen service agree even if tagId changes
            // during the call.
            Integer tag = tagId;
            if (tag != null) {
                queries.put("tagId", String.valueOf(tag));
            }
            Response<PackageNameProvider<CpkResponse>> response = (tag == null ? service.getData(queries) : tagService.get(queries)).execute();
            PackageNameProvider<CpkResponse> body = response.body();
            // Only an HTTP success whose body has code 0 and data counts; anything else, like an
            // IOException, gives null, which the loaders treat as a failed load.
            return response.isSuccessful() && body != null && body.code == 0 && body.data != null ? body.data : null;
        } catch (IOException e) {
            return null;
        }
    }

    static List<DataItem<?>> toItems(List<SmallApp> apps, int type) {
        List<DataItem<?>> items = new ArrayList<>();
        if (apps != null) {
            for (SmallApp app : apps) {
                items.add(new DataItem<>(type, app));
            }
        }
        return items;
    }

    private class LobbySource extends PageKeyedDataSource<Integer, DataItem<?>> {

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, DataItem<?>> callback) {
            // Read and cleared first so only this one load answers refresh(); loads by later
            // sources leave refreshStatus alone.
            boolean refresh = refreshing;
            refreshing = false;
            loadStatus.postValue(LoadStatus.LOADING_INIT);
            CpkResponse data = fetch(1);
            if (data == null) {
                // Retrying the first page means invalidating: the factory then creates a new
                // source, whose loadInitial runs again.
                retryAction = this::invalidate;
                loadStatus.postValue(LoadStatus.LOAD_INIT_FAIL);
                if (refresh) {
                    refreshStatus.postValue(LoadStatus.REFRESH_FAIL);
                }
                return;
            }
            List<DataItem<?>> items = toItems(data.pvpList, TYPE_PVP);
            items.addAll(toItems(data.list, TYPE_GAME));
            // Only the game list decides the end: 3 pvp and 20 games give 23 items and next key 2,
            // while 3 and 7 give 10 items and no next key; both lists empty give NO_DATA.
            boolean last = data.list == null || data.list.size() < PAGE_SIZE;
            loadStatus.postValue(items.isEmpty() ? LoadStatus.NO_DATA : last ? LoadStatus.LOAD_ALL_DATA : LoadStatus.IDLE);
            if (refresh) {
                refreshStatus.postValue(LoadStatus.REFRESH_SUCCESS);
            }
            callback.onResult(items, null, last ? null : 2);
        }

        /**
         * Never called, since loadInitial passes null as the previous key.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DataItem<?>> callback) {
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DataItem<?>> callback) {
            loadStatus.postValue(LoadStatus.LOADING_MORE);
            CpkResponse data = fetch(params.key);
            if (data == null) {
                // Repeats this page with the same key and callback, on the background executor
                // because fetch blocks on the network.
                retryAction = () -> BackgroundExecutor.execute(() -> loadAfter(params, callback));
                loadStatus.postValue(LoadStatus.LOAD_MORE_FAIL);
                return;
            }
            boolean last = data.list == null || data.list.size() < PAGE_SIZE;
            loadStatus.postValue(last ? LoadStatus.LOAD_ALL_DATA : LoadStatus.IDLE);
            // Later pages carry no pvp games; the next key is this key plus one until a short page
            // ends the list.
            callback.onResult(toItems(data.list, TYPE_GAME), last ? null : params.key + 1);
        }
    }
}
