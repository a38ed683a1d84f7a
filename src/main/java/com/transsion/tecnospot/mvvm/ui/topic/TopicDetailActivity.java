package com.transsion.tecnospot.mvvm.ui.topic;

import android.content.Context;
import android.content.Intent;

import com.transsion.tecnospot.topicsearchresult.TopicSearchResultActivity;

/**
 * A topic's page (its header with like and post, its hot and latest posts), opened by the topic's
 * id: the screen is TopicSearchResultActivity's, which loads the topic named by "topicId".
 */
public class TopicDetailActivity extends TopicSearchResultActivity {

    public static Intent createIntent(Context context, String topicId) {
        return new Intent(context, TopicDetailActivity.class).putExtra("topicId", topicId);
    }
}
