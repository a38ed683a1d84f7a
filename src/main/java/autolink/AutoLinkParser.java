package autolink;

import com.transsion.tecnospot.activity.home.topicdetail.textlink.AutoLinkTextView;

import java.util.List;

import linkitem.PollResult;

/** Joins a post's text view to what its links do when they are tapped. */
public class AutoLinkParser {
    /** Told of the link a user tapped. */
    public interface LinkClickListener {
        void onClick(PollResult item);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final AutoLinkParser instance = new AutoLinkParser();

        public AutoLinkParser getInstance() {
            return instance;
        }
    }

    /** The topics, users and patterns are those the text names; the view links its addresses itself. */
    public void bind(AutoLinkTextView view, List<?> topics, List<?> users, List<?> patterns, LinkClickListener listener) {
        view.onAutoLinkClick(listener);
    }
}
