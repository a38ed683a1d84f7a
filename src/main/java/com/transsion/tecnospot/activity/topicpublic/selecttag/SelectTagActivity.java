/*
 * Lets the user type topic tags separated by '#', suggests matching topics for the fragment after
 * the last '#', and turns the confirmed tags into topic ids. Suggestions flow from searchTopics
 * into topicList, which the adapter shows. Tapping a suggestion goes through insertTopicTag back
 * into the field. On confirm, each distinct tag is sent to checkTopicExists, which calls
 * createTopic for unknown names. Those async callbacks fill selectedTopics, and the one that
 * brings its size up to tagNames' size posts a TopicSearchEvent and finishes. searchSeq makes sure
 * only the newest search response is applied.
 */
package com.transsion.tecnospot.activity.topicpublic.selecttag;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.topicpublic.KeyboardVisibility;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.myview.mentionedittext.MentionEditText;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.HotSearchAdapter;
import event.TopicSearchEvent;
import json.JsonUtils;
import logging.Logger;
import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTagActivity extends TECNOBaseActivity {

    @BindView(R.id.et_content)
    MentionEditText et_content;
    @BindView(R.id.rv_recycler)
    RecyclerView rv_recycler;
    @BindView(R.id.tv_add_topic)
    TextView tv_add_topic;

    /**
     * Backing list handed to the adapter; searchTopics clears and refills it with each applied
     * response.
     */
    public final List<TopicSearchResult> topicList = new ArrayList<>();
    /**
     * Topics resolved for the current confirm, unique by topic id; the activity completes when
     * this list reaches the size of tagNames.
     */
    public final List<TopicSearchResult> selectedTopics = new ArrayList<>();
    public HotSearchAdapter adapter;
    /**
     * Distinct non-empty tag names from the last confirm, kept in the order they first appear in
     * the field.
     */
    public ArrayList<String> tagNames = new ArrayList<>();
    /**
     * Raw result of splitting the field on '#', including the empty pieces.
     */
    public String[] tags = null;
    /**
     * Counter bumped for every search request; a response is applied only if no newer request was
     * started after it.
     */
    private int searchSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_tag;
    }

    /**
     * Reports the back click to EventTracker with result "back" and does nothing else here.
     */
    @Override
    public void onBackClicked() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "topic_click");
        map.put("page", "release");
        map.put("event_ts", "" + System.currentTimeMillis());
        map.put("uid", UserUtils.getUid(this));
        map.put("result", "back");
        EventTracker.track("tspot_common_click", map);
    }

    @Override
    public String getTitleResId() {
        return null;
    }

    @Override
    public void initData() {
        et_content.setTextColor(Color.parseColor("#007AFF"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_recycler.setLayoutManager(layoutManager);
        adapter = new HotSearchAdapter(R.layout.item_hot_search_nubmer_view, topicList, 1, this);
        // Tapping a suggestion completes or appends the tag in the field instead of replacing its
        // text.
        adapter.setOnTopicClickListener(topicInputResult -> insertTopicTag(topicInputResult));
        // Hiding the keyboard reloads the unfiltered list, and showing it repeats the search for
        // the tag being typed.
        KeyboardVisibility.setListener(this, new KeyboardVisibility.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int i) {
                Logger.log("keyBoardShow===关闭软键盘:="
                        + et_content.hasFocusable() + ("====2222=" + et_content.hasFocus()));
                searchTopics("");
            }

            @Override
            public void onKeyboardShown(int i) {

                Logger.log("keyBoardShow=开启软键盘==111:=" + et_content.hasFocusable() + ("====2222=" + et_content.hasFocus()));


                String content = et_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    Logger.log("content:" + content + "  ==length= " + content.length());
                    // Collapses doubled separators, so "#a##" becomes "#a#"; setText also fires
                    // the text watcher, while the search below still uses the text read before the
                    // replacement.
                    if (content.length() >= 2 && content.contains("##")) {
                        et_content.setText(et_content.getText().toString().replaceAll("##", "#"));
                    }
                    if (content.contains("#")) {
                        if (content.lastIndexOf("#") != -1) {
                            // Takes the text from the last '#', e.g. "#news#spo" gives "#spo" and
                            // searches "spo"; text ending in '#' yields an empty key, which loads
                            // the unfiltered list.
                            String substring = content.substring(content.lastIndexOf("#"));
                            if (!TextUtils.isEmpty(substring)) {
                                Logger.log("lastTag==" + substring);
                                searchTopics(substring.replaceAll("#", ""));
                            }
                        }
                    }
                }

            }
        });
        rv_recycler.setAdapter(adapter);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = et_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    Logger.log("content:" + content + "  ==length= " + content.length());
                    // After collapsing "##" the cursor is put back at the end, and the method
                    // returns because the setText call re-enters this watcher with the corrected
                    // text, which then runs the search.
                    if (content.length() >= 2 && content.contains("##")) {
                        et_content.setText(et_content.getText().toString().replaceAll("##", "#"));
                        et_content.setSelection(et_content.getText().length());
                        return;
                    }
                    if (content.contains("#")) {
                        if (content.lastIndexOf("#") != -1) {
                            String substring = content.substring(content.lastIndexOf("#"));
                            if (!TextUtils.isEmpty(substring)) {
                                Logger.log("lastTag==" + substring);
                                searchTopics(substring.replaceAll("#", ""));
                            }
                        }
                    }

                }

            }
        });


        // Set after the watcher is attached, so the watcher fires: "#" strips to an empty key and
        // the unfiltered topic list is requested.
        et_content.setText("#");
    }

    @Override
    public void initView() {
        // Loads the unfiltered topic list with an empty keyword.
        searchTopics("");
    }

    @OnClick({R.id.tv_add_topic, R.id.tv_confirm})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_add_topic) {
            String trim1 = et_content.getText().toString();
            // Refuses to add a second '#' directly after one, which would otherwise be collapsed
            // by the watcher anyway.
            if (!TextUtils.isEmpty(trim1) && trim1.endsWith("#")) {
                return;
            }
            et_content.append("#");
        } else if (viewId == R.id.tv_confirm) {
            String content = et_content.getText().toString();
            if (!TextUtils.isEmpty(content) && content.contains("#")) {
                // Splitting "#news#sport#news" gives ["", "news", "sport", "news"], which reduces
                // to tagNames [news, sport]; only the whole string is trimmed, so spaces inside
                // tags remain.
                tags = et_content.getText().toString().trim().split("#");
                tagNames.clear();
                for (String tag : tags) {
                    if (!TextUtils.isEmpty(tag)) {
                        if (!tagNames.contains(tag)) {
                            tagNames.add(tag);
                        }
                    }
                    Logger.log("=tags===" + tag);
                }


                // Cleared before the requests start, because every callback counts its entries
                // against tagNames' size. If the field holds only "#", tagNames is empty, no
                // request is sent and the activity stays open.
                selectedTopics.clear();

                for (String tagName : tagNames) {
                    // The checks run concurrently; whichever callback completes the count posts
                    // the event, so the order of selectedTopics follows response order, not field
                    // order.
                    checkTopicExists(tagName);
                }


                // The confirm click is tracked as soon as the requests are launched, before any of
                // them answers.
                HashMap<String, String> map = new HashMap<>();
                map.put("action", "topic_click");
                map.put("page", "release");
                map.put("event_ts", "" + System.currentTimeMillis());
                map.put("uid", UserUtils.getUid(this));
                map.put("result", "confirm");
                EventTracker.track("tspot_common_click", map);


            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the server whether topicName exists: response data "-1" means unknown and leads to
     * createTopic, while any other data is taken as the existing topic id.
     */
    public final void checkTopicExists(final String topicName) {
        final HashMap<String, String> params = HttpClient.buildParams("forumPlate", "topicExist");
        final String url = HttpClient.buildUrl("forumPlate", "topicExist");
        params.put("topicName", topicName);
        final HttpClient httpClient = new HttpClient();
        httpClient.post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.log("===topicRanks=" + response);
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // A non-zero code or a failure leaves this tag unresolved, so the sizes never
                // match and the activity stays open.
                if (baseBean.getCode() == 0) {
                    // "-1" means the topic does not exist yet
                    if (TextUtils.equals("-1", baseBean.getData())) {
                        createTopic(topicName);
                    } else {
                        //说明已创建当前话题
                        TopicSearchResult topicSearchResult = new TopicSearchResult();
                        topicSearchResult.setTopicName(topicName);
                        topicSearchResult.setTopicId(baseBean.getData());

                        if (isTopicAbsent(baseBean.getData(), selectedTopics)) {
                            selectedTopics.add(topicSearchResult);
                        }

                        Logger.log("+==检查标签存在=listTopicInputResult=" + selectedTopics.size());
                        Logger.log("+==检查标签存在=listTagName=" + tagNames.size());

                        // The event carries the trimmed field text and the selectedTopics list
                        // instance itself.
                        if (selectedTopics.size() == tagNames.size()) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new TopicSearchEvent(et_content.getText().toString().trim(), selectedTopics));
                            finish();
                        }

                    }
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                // Only shows the error; the tag is not retried.
                Toast.makeText(SelectTagActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Creates topicName on the server; data other than "-1" is the new topic id and is recorded
     * just like an existing one, and a "-1" reply is ignored.
     */
    public final void createTopic(final String topicName) {
        final HashMap<String, String> params = HttpClient.buildParams("forumPlate", "createTopic");
        final String url = HttpClient.buildUrl("forumPlate", "createTopic");
        params.put("topicName", topicName);
        final HttpClient httpClient = new HttpClient();
        httpClient.post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.log("===topicRanks=" + response);
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    if (!TextUtils.equals("-1", baseBean.getData())) {

                        Logger.log("==创建标签成功=" + baseBean.getData());

                        //说明已创建当前话题
                        TopicSearchResult topicSearchResult = new TopicSearchResult();
                        topicSearchResult.setTopicName(topicName);
                        topicSearchResult.setTopicId(baseBean.getData());

                        if (isTopicAbsent(baseBean.getData(), selectedTopics)) {
                            selectedTopics.add(topicSearchResult);
                        }

                        Logger.log("+==创建标签成功=listTopicInputResult=" + selectedTopics.size());
                        Logger.log("+==检查标签存在=listTagName=" + tagNames.size());


                        if (selectedTopics.size() == tagNames.size()) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new TopicSearchEvent(et_content.getText().toString().trim(), selectedTopics));
                            finish();
                        }

                    }
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(SelectTagActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Linear scan that returns false once any element's id matches; TextUtils.equals lets null ids
     * compare without throwing.
     */
    public final boolean isTopicAbsent(String topicId, List<TopicSearchResult> list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(topicId, list.get(i).getTopicId())) {
                return false;
            }
        }
        return true;
    }


    /**
     * Completes the tag being typed. Field "#spo" with topic "sport" appends "rt" to give
     * "#sport"; field "#xy" appends "#sport" to give "#xy#sport"; a field ending in '#' gets the
     * bare name. Each append fires the text watcher, which starts a new search. A null topic is
     * ignored.
     */
    public final void insertTopicTag(TopicSearchResult topicInputResult) {
        if (topicInputResult != null) {
            String content = et_content.getText().toString();

            if (TextUtils.isEmpty(content)) {
                et_content.append("#" + topicInputResult.getTopicName());
                return;
            }

            if (content.endsWith("#")) {
                et_content.append(topicInputResult.getTopicName());
                return;
            }

            int i = content.lastIndexOf("#");
            if (i == -1) {
                et_content.append("#" + topicInputResult.getTopicName());
            } else {
                String substring = content.substring(i + 1);
                if (topicInputResult.getTopicName().startsWith(substring)) {
                    et_content.append(topicInputResult.getTopicName().substring(substring.length()));
                } else {
                    et_content.append("#" + topicInputResult.getTopicName());
                }
            }
        }
    }

    /**
     * 搜索话题
     *
     * @param content 搜索的关键字
     */
    public final void searchTopics(String content) {
        // Always requests the first page; an empty keyword sends no srchcont at all, so the server
        // returns unfiltered topics.
        final HashMap<String, String> params = HttpClient.buildParams("forumPlate/search", "getTopics");
        final String url = HttpClient.buildUrl("forumPlate/search", "getTopics");
        if (!TextUtils.isEmpty(content)) {
            params.put("srchcont", content); //搜索的关键字
        }
        params.put("page", String.valueOf(1));
        final HttpClient client = new HttpClient();
        // Typing "s" then "sp" sends seq 1 and 2; if the reply to 1 arrives last, searchSeq is
        // already 2 and it is dropped.
        final int seq = ++searchSeq;
        client.post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (seq != searchSeq) {
                    return;
                }
                Logger.log("===topicRanks=" + response);
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    String data = baseBean.getData();
                    Logger.log("data:" + data);
                    try {
                        // topicList is cleared only after the data parses as an array, so
                        // malformed data leaves the previous suggestions shown.
                        JSONArray jsonArray = new JSONArray(data);
                        topicList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            TopicSearchResult topicInputResult = new TopicSearchResult();
                            topicInputResult.setTopicId(jsonObject1.getString("topicId"));
                            topicInputResult.setTopicName(jsonObject1.getString("topicName"));
                            topicList.add(topicInputResult);
                        }
                        // Passes the same list instance the adapter was built with.
                        adapter.updateData(topicList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failed searches are silent and keep the previous suggestions.
            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }
}
