/*
 * Runs a search screen that keeps every query typed into the search box in a local SQLite history
 * table, shows that history in a grid, and loads the results of each search through a paginated
 * server request into the result list. Subclasses supply the row adapter, the title text and the
 * server request, and doSearch asks for a new request on every search. doSearch sets the
 * searchInProcess and firstResponse flags, and every listener callback clears searchInProcess and
 * hides the loading views through onSearchFinished. Each history read or write opens a new
 * HistoryHelper, and the database is closed before the method returns.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.SearchAdapter;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.HistoryShowBean;
import com.transsion.tecnospot.model.helper.GenericListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.SearchCompleteServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.HistoryHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.view.PaginableListAdapter;
import com.transsion.tecnospot.view.PaginableListView;
import com.transsion.tecnospot.view.UpdatableArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchContentList extends Activity implements View.OnClickListener {

    /**
     * Text taken from the edit box by preSearchData; it is what gets stored in history and sent to
     * the server.
     */
    private String searchText;
    private ImageView  searchButton;
    private TextView backButton ;


    private EditText searchEdittext;
    private ListView postList;

    private PaginableListAdapter paginableListAdapter;

    private ProgressBar loadingBar;
    private TextView tv_load;

    private TextView emptyView;

    private TextView searchResultTip;

    /**
     * Delete the search content
     */
    private ImageView searchEditDeleteBtn;

    /**
     * Request built for the current search; it is replaced on every doSearch.
     */
    private SearchCompleteServerRequest serverRequest;
    private static final String TAG = "SearchContentList";

    private DownloadImageListener avatarDownloadImageListener;
    private DownloadImageListener attachDownloadImageListener;

    private UpdatableArrayAdapter listAdapter;
    /**
     * Historical data
     */
    public GridView mAutoListView;
    private SearchAdapter mSearchAdapter;
    private HistoryHelper helper;
    /**
     * Set by doSearch and cleared only in the null-response branch of onServerRequestSuccess.
     */
    private boolean firstResponse;
    /**
     * Blocks the search button while a request is running; only onSearchFinished sets it back to
     * false.
     */
    private boolean searchInProcess = false;
    /**
     * Emptied at the start of every search typed into the box.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * delete the history
     */
    public Button clear_history;
    private TextView title;
    private List<HistoryShowBean> his_data;



    private void doSearch(String search) {
        // Requests tied to the previous search's listener are cancelled before the field below is
        // given a new listener.
        if (searchRequestlistener != null) {
            ServerRequest.cancelRequestsForListener(searchRequestlistener);
        }

        // The loading views are shown after the cancel, so they are visible for the new request
        // even if a cancel callback has just hidden them.
        loadingBar.setVisibility(View.VISIBLE);
        tv_load.setVisibility(View.VISIBLE);
        firstResponse = true;
        searchInProcess = true;
        searchResultTip.setVisibility(TextView.GONE);
        emptyView.setVisibility(View.GONE);

        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdittext.getWindowToken(),0);

        // getServerRequest runs before the new listener is made, so during this call
        // searchRequestlistener still holds the previous search's listener, or null on the first
        // search.
        serverRequest = getServerRequest(search);
        searchRequestlistener = createSearchServerRequestListener();
        // A new paginated adapter is built for each search, so no rows from an earlier query stay
        // in the list; refresh starts loading the first page.
        paginableListAdapter = new PaginableListAdapter(this,
                (PaginableListView) findViewById(R.id.list), listAdapter, serverRequest,
                new GenericListExtractor(), searchRequestlistener);
        postList.setAdapter(paginableListAdapter);
        paginableListAdapter.refresh();

    }

    /**
     * Reached on cancel, on error and on success, a null first response included.
     */
    private void onSearchFinished() {
        loadingBar.setVisibility(View.GONE);
        tv_load.setVisibility(View.GONE);
        searchInProcess = false;
    }

    protected IServerRequest.ServerRequestListener searchRequestlistener;

    protected IServerRequest.ServerRequestListener createSearchServerRequestListener() {
        return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {
            @Override
            public void onServerRequestCanceled() {
                onSearchFinished();
            }

            @Override
            public void onServerRequestError(AppError error) {
                onSearchFinished();
                // The error code picks the feedback: two known codes show set text in a toast,
                // "criteria_not_restrictive" shows an inline tip instead, and any other code is
                // shown as raw text in a toast.
                if (ErrorCodes.WORDS_VERY_COMMON_ERROR_CODE.equals(error.getCode())) {
                    ShowToastUtil.showToast(R.string.words_very_common);
                } else if("criteria_not_restrictive".equals(error.getCode())) {
                    searchResultTip.setVisibility(TextView.VISIBLE);
                    searchResultTip.setText(R.string.criteria_not_restrictive);
                } else if("client_connection_error".equals(error.getCode())){
                    ShowToastUtil.showToast(R.string.client_connectiont_error);
                }else {
                    ShowToastUtil.showToast(error.getCode());
                }
            }

            @Override
            public void onServerRequestSuccess(PaginableServerResponse response) {
                // A null first response shows dialog 5 and ends the search, so the loading views
                // hide and the search button works again.
                if (firstResponse && response == null) {
                    showDialog(5);
                    firstResponse = false;
                    onSearchFinished();
                    return;
                }
                // The "no results" view appears when a response has no page navigation or reports
                // a total of zero or less; for example, a total of 0 shows it and a total of 3
                // leaves it hidden.
                if((response != null && response.getPageNav() == null)
                        || (response != null && response.getPageNav() != null && response.getPageNav().getTotal() <= 0)){
                    //Prompt no search results
                    emptyView.setVisibility(View.VISIBLE);
                }
                onSearchFinished();
            }
        };
    }

    private void preSearchData(){
        //for search
        list.removeAll(list);
        mAutoListView.setVisibility(View.GONE);
        clear_history.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        searchText = searchEdittext.getText().toString();

        // An empty query shows a toast and stops here, so nothing is stored or searched.
        if (StringUtils.isEmpty(searchText)) {
            ShowToastUtil.showToast(R.string.enter_text_to_search);
            return;
        }
        //insert Search history in DB
        insertHistory(searchText);
        doSearch(searchText);
    }
    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, whichever view was tapped.
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdittext.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        if (v == searchButton) {
            // Taps on the search button are ignored while a request is running.
            if(!searchInProcess) {
                preSearchData();
            }

        }
        if (v == backButton) {
            emptyView.setVisibility(View.GONE);
            finish();
        }
        if (v == searchEditDeleteBtn) {
            // Clearing the text also makes afterTextChanged hide this button, and the line below
            // hides it directly.
            searchEdittext.setText("");
            searchEditDeleteBtn.setVisibility(View.INVISIBLE);
        }
        //clear the histories data
        if (v == clear_history) {
            deleteHistory();
        }
    }


    //Delete History
    private void deleteHistory() {
        // Deletes every row of the history table and then asks the handler to reload the grid.
        helper = new HistoryHelper(getApplicationContext());
        SQLiteDatabase db = helper.getWritableDatabase();
        //delete data
        String sql = "delete from history";
        db.execSQL(sql);
        //refresh data
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        t.start();
        //close database
        db.close();

    }

    /**
     * Only messages with what == 1 do anything: they reload the whole history list into the grid
     * adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //refresh data
            if (msg.what == 1) {
                mSearchAdapter.refresh(queryHistoryData());
            }
        }


    };

    //insert a search history entry if it is not stored yet.
    private void insertHistory(String content) {
        //creat databases
        helper = new HistoryHelper(getApplicationContext());
        // Adds a query to history only when no stored entry has exactly the same text.
        SQLiteDatabase db = helper.getWritableDatabase();
        Log.d("create", "数据库表history创建成功");
        int j = 0;
        // Matching uses String.equals, so it is case-sensitive: with "phone" stored, "phone" is
        // skipped but "Phone" is added as a new row.
        List<String> h_content = queryHistorySql();
        for (int i = 0; i < h_content.size(); i++) {
            if (h_content.get(i).equals(content)) {
                j++;
            }
        }
        //If it doesn't exist, we cound insert the datas.
        if (j == 0) {
            String sql = "insert into history values(?,?)";
            // Binds null for the first column and the query text for the second.
            db.execSQL(sql, new Object[]{null, content});
            Log.d("create", "数据库表history数据插入成功");
        }
        //close database
        db.close();
    }

    /**
     * Returns the h_content value of every history row, in cursor order; an empty table gives an
     * empty list.
     */
    private List<String> queryHistorySql() {
        helper = new HistoryHelper(getApplicationContext());
        List<String> list = new ArrayList<String>();

        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select * from history";
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst(); // 将指针移至结果集的第一行
        while (!c.isAfterLast()) { // 当指针在一筛选出来的记录的中间时
            String h_content = c.getString(c.getColumnIndex("h_content"));
            list.add(h_content);
            c.moveToNext();
        }
        c.close();
        db.close();
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigUtil.setTranslucentStatus(this);
        setContentView(R.layout.search_basic_layout);
        backButton= findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        emptyView = findViewById(R.id.no_data_view);
        searchResultTip = findViewById(R.id.search_tip);

        searchButton= findViewById(R.id.search_button);
        searchButton.setOnClickListener(this);

        searchEditDeleteBtn= findViewById(R.id.search_iv_delete);
        searchEditDeleteBtn.setOnClickListener(this);

        clear_history = findViewById(R.id.clear_search_history_btn);
        clear_history.setOnClickListener(this);
        // Find the search history GridView
        mAutoListView = findViewById(R.id.search_history);
        title = findViewById(R.id.title_history);
        // Load the stored search history
        his_data = queryHistoryData();
        // Create the history adapter
        mSearchAdapter = new SearchAdapter(his_data,this);
        // Set the adapter on mAutoListView
        mAutoListView.setAdapter(mSearchAdapter);

        searchEdittext = findViewById(R.id.search_edittext);
        postList = findViewById(R.id.post_item_list);

        // Right-align the search text when icons should be mirrored
        if (CommonUtils.isIconShouldRevert()) {
            searchEdittext.setGravity(Gravity.RIGHT);
        }

        loadingBar = findViewById(R.id.progress_image);
        loadingBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
        tv_load = findViewById(R.id.msg_loading);
        // IME search and Enter (IME_NULL) call preSearchData whatever the value of
        // searchInProcess; doSearch still cancels the earlier listener's requests first.
        searchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    preSearchData();
                    return true;
                }
                return false;
            }
        });

        mAutoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a history entry searches its trimmed text right away through doSearch,
                // which skips the empty check and the history insert.
                String keyword = ((TextView) view.findViewById(R.id.search_history_tv)).getText()
                        .toString().trim();
                searchEdittext.setText(keyword);
                doSearch(keyword);
                mAutoListView.setVisibility(View.GONE);
                clear_history.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            }
        });

        searchEdittext.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;


            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Keeps the latest text, because onTextChanged runs before afterTextChanged and
                // this value decides if the delete button is shown.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() == 0) {
                    searchEditDeleteBtn.setVisibility(View.INVISIBLE);
                } else {
                    searchEditDeleteBtn.setVisibility(View.VISIBLE);
                }


            }
        });

        // Avatars get a default and a loading drawable, while attachments use the listener's
        // no-argument setup; the subclass builds the row adapter from both.
        avatarDownloadImageListener = new ImageViewDownloadImageListener(R.drawable.default_avatar1,
                R.drawable.loading);
        attachDownloadImageListener = new ImageViewDownloadImageListener();
        listAdapter = getListAdapter(avatarDownloadImageListener, attachDownloadImageListener);


    }

    //SQL database connection historical data, and presented to the search box.
    private ArrayList<HistoryShowBean> queryHistoryData() {
        // Builds one bean per history row holding only its text, for the grid adapter.
        helper = new HistoryHelper(getApplicationContext());
        ArrayList<HistoryShowBean> list = new ArrayList<HistoryShowBean>();
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select * from history";
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            int _id = c.getInt(c.getColumnIndex("_id"));
            String h_content = c.getString(c.getColumnIndex("h_content"));
            HistoryShowBean hsb = new HistoryShowBean();
            hsb.setContent(h_content);
            list.add(hsb);
            c.moveToNext();
        }
        // An empty history hides the clear button and the title; this method never shows them
        // again when rows exist.
        if (list.size() == 0) {
            clear_history.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
        c.close();
        db.close();
        return list;
    }
    @Override
    protected void onDestroy() {
        // Outstanding search requests are cancelled so their callbacks do not touch this
        // activity's views after it is destroyed.
        if(searchRequestlistener != null) {
            ServerRequest.cancelRequestsForListener(searchRequestlistener);
        }
        if(handler != null) {
            // Queued refresh messages are dropped and the handler is cleared, so a pending history
            // reload does not run after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Called once in onCreate; the adapter it returns holds the result rows for every search.
     */
    protected abstract UpdatableArrayAdapter getListAdapter(DownloadImageListener avatarDownloadImageListener, DownloadImageListener attachDownloadImageListener);

    protected abstract CharSequence getSearchTitle();

    /**
     * Called by doSearch on every search with the text being searched.
     */
    protected abstract SearchCompleteServerRequest getServerRequest(String search);

}
