package event;

import com.transsion.lib_domain.entity.TopicSearchResult;

import java.util.List;

/** The #tags picked in the tag picker: the text as typed and the topic of each distinct tag. */
public class TopicSearchEvent {
    private final String content;
    private final List<TopicSearchResult> topics;

    public TopicSearchEvent(String content, List<TopicSearchResult> topics) {
        this.content = content;
        this.topics = topics;
    }

    public List<TopicSearchResult> getTopics() {
        return topics;
    }
}
