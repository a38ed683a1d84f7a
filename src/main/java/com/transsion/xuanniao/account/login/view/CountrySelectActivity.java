/*
 * Lets the user pick a country from a searchable list. onCreate attaches the presenter to this
 * activity and starts CountryLoader on a new thread with a CountryListCacheCallback. It then
 * prepares the search bar, either through the SearchBarAnimator singleton or through a posted
 * runnable, and attaches a CountrySearchWatcher to the bar's text. showCountries builds the
 * RecyclerView adapter on its first call and only swaps the adapter's data after that; in both
 * cases the rows come from filterCountries, which matches the current search text against the
 * presenter's countryData. The presenter holds this activity in b_3 from onCreate until onDestroy
 * clears it.
 */
package com.transsion.xuanniao.account.login.view;

import loader.CountryLoader;

import app.listeners.ViewClickDispatcher;

import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.verify.CacheWorker;

import app.widget.animation.SearchBarAnimator;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.widget.SearchBar;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import dispatch.DispatchRunnable;

import app.login.CountryAdapter;
import app.login.CountryResultSender;
import app.login.CountrySearchWatcher;

import app.util2.AndroidUtils;

import posting.PostRunnable;

import views.ListViews;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import account2.CountryListCacheCallback;
import account2.CountryPresenter;
import country.CountryView;

public class CountrySelectActivity extends BaseActivity implements CountryView {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Built by the first showCountries call and null until then, which is how showCountries tells
     * a first call from a refresh.
     */
    public CountryAdapter adapter;
    public CountryPresenter presenter;
    public SearchBar searchBar;

    @Override
    public final void onCreate(Bundle bundle) {
        keyboardAutoHide = false;
        // The no-title feature has to be requested before super.onCreate and
        // setContentView add any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.xn_activity_country_select);
        CountryPresenter countryPresenter = new CountryPresenter(6, false);
        countryPresenter.cacheWorker = new CacheWorker();
        this.presenter = countryPresenter;
        // The view must be attached here before the callback below is built, because
        // requireNonNull on b_3 throws if b_3 is still null.
        countryPresenter.b_3 = this;
        // Load the country list on a worker thread
        CountryListCacheCallback callback = new CountryListCacheCallback(countryPresenter, Objects.requireNonNull((CountrySelectActivity) countryPresenter.b_3));
        new Thread(new CountryLoader(8, this, callback)).start();
        View findViewById = findViewById(R.id.contentView);
        this.searchBar = findViewById(R.id.search_bar);
        // An action policy of 1 routes setup through the animator singleton; any other value only
        // posts a runnable to the bar.
        if (SearchBarAnimator.getInstance().getActionPolicy() == 1) {
            SearchBarAnimator animator = SearchBarAnimator.getInstance();
            SearchBar bar = this.searchBar;
            // The singleton keeps only weak references to the content view and the search bar, so
            // these views can be collected when this activity is gone.
            animator.hostViewRef = new WeakReference<>(findViewById);
            View[] views = {findViewById};
            new WeakReference<>(views[0]);
            animator.searchBarRef = new WeakReference<>(bar);
            AndroidUtils.logDebug("SearchAnimManager",
                    "initSecondPageStatus: getSecondPageReCreate() = " + animator.getSecondPageReCreate());
            // The views are read back through the references, and either one may already be
            // cleared, hence the null check before each call.
            Reference barRef = animator.searchBarRef;
            View contentView = null;
            View searchBarView;
            if (barRef != null) {
                searchBarView = (SearchBar) barRef.get();
            } else {
                searchBarView = null;
            }
            Reference contentRef = animator.hostViewRef;
            if (contentRef != null) {
                contentView = (View) contentRef.get();
            }
            // A recreated page is shown at once; otherwise it stays hidden until the enter animation runs
            if (animator.getSecondPageReCreate()) {
                if (searchBarView != null) {
                    searchBarView.setVisibility(View.VISIBLE);
                }
                if (contentView != null) {
                    contentView.setAlpha(1.0F);
                }
            } else {
                if (searchBarView != null) {
                    searchBarView.setVisibility(View.INVISIBLE);
                }
                if (contentView != null) {
                    contentView.setAlpha(0.0F);
                }
            }
            this.searchBar.post(new PostRunnable(6));
        } else {
            this.searchBar.post(new DispatchRunnable(this, 4));
        }
        this.searchBar.setBackClickListener(new ViewClickDispatcher(this, 14));
        // The notShowCode extra, false when absent, picks the region hint here and later sets
        // hideCode on the adapter in showCountries.
        if (getIntent().getBooleanExtra("notShowCode", false)) {
            this.searchBar.setHint(getString(R.string.xn_country_region_hint));
        } else {
            this.searchBar.setHint(getString(R.string.xn_country_hint));
        }
        // Typed text follows the locale's direction, not
        // the first character.
        this.searchBar.getEditText().setTextDirection(View.TEXT_DIRECTION_LOCALE);
        this.searchBar.editText.addTextChangedListener(new CountrySearchWatcher(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing b_3 drops the presenter's reference to this finished activity.
        CountryPresenter countryPresenter = this.presenter;
        if (countryPresenter != null) {
            countryPresenter.b_3 = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A matching item finishes the activity, but the result still comes from super, whereas
        // LogoffActivity returns true itself.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void showCountries(ArrayList<CountryData.Country> arrayList) {
        // The rows come from filterCountries over the presenter's data and the text already in the
        // search bar, so a list that arrives after the user has typed is shown already filtered.
        String obj = this.searchBar.getEditText().getText().toString();
        ArrayList<CountryData.Country> filterCountries = filterCountries(obj);
        boolean z = true;
        if (this.adapter == null) {
            RecyclerView findViewById = findViewById(R.id.listView2);
            CountryAdapter countryAdapter = new CountryAdapter();
            countryAdapter.hideCode = false;
            countryAdapter.activity = this;
            countryAdapter.countries = filterCountries;
            countryAdapter.bidiFormatter = BidiFormatter.getInstance();
            this.adapter = countryAdapter;
            countryAdapter.hideCode = getIntent().getBooleanExtra("notShowCode", false);
            // The code and name passed in by the caller become the adapter's current selection;
            // getStringExtra gives null for either extra when it is absent.
            this.adapter.selectCountry(getIntent().getStringExtra("countryCode"), getIntent().getStringExtra("countryName"));
            findViewById.setLayoutManager(new LinearLayoutManager(this));
            findViewById.setAdapter(this.adapter);
            this.adapter.listener = new CountryResultSender(this);
            findViewById.postDelayed(new app.ui.DispatchRunnable(15, this, findViewById), 50L);
            ListViews.applyDefaults(findViewById);
        } else {
            // Later calls keep the same adapter, layout manager and listener and only replace the
            // data.
            this.adapter.setCountries(filterCountries);
        }
        // The empty view shows when the result is null, because no data is loaded yet, or empty,
        // because nothing matches; a query that matches no country gives an empty list and makes
        // emptyL VISIBLE.
        if (filterCountries == null || filterCountries.isEmpty()) {
            z = false;
        }
        findViewById(R.id.emptyL).setVisibility(z ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns null when no country data is loaded, and the presenter's own list, not a copy, for a
     * null or empty query. Otherwise it returns a new list of the countries whose displayName,
     * country or code contains the query, ignoring case; for example the query "ke" keeps a
     * country whose displayName is "Kenya", since both sides are lowercased before the match.
     */
    public final ArrayList<CountryData.Country> filterCountries(String str) {
        ArrayList<CountryData.Country> arrayList;
        CountryData countryData = this.presenter.countryData;
        // A missing CountryData and a missing list inside it both count as not loaded.
        if ((countryData == null ? null : countryData.countries) == null) {
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            CountryData countryData2 = this.presenter.countryData;
            if (countryData2 == null) {
                return null;
            }
            return countryData2.countries;
        }
        ArrayList<CountryData.Country> arrayList2 = new ArrayList<>();
        CountryData countryData3 = this.presenter.countryData;
        if (countryData3 == null) {
            arrayList = null;
        } else {
            arrayList = countryData3.countries;
        }
        // The check at the top already returned when the list was null, so this loop relies on
        // countryData still holding a list.
        Iterator<CountryData.Country> it = arrayList.iterator();
        while (it.hasNext()) {
            CountryData.Country next = it.next();
            // All three fields are lowercased, so each must be non-null; a country is kept when
            // any one of them contains the lowercased query and is skipped only when none does.
            if (!next.displayName.toLowerCase().contains(str.toLowerCase()) && !next.country.toLowerCase().contains(str.toLowerCase()) && !next.code.toLowerCase().contains(str.toLowerCase())) {
                continue;
            }
            arrayList2.add(next);
        }
        return arrayList2;
    }
}
