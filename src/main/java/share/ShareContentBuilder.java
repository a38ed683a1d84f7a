package share;

import com.transsion.tecnospot.bean.home.TopicDetail;

/**
 * The text that shares a post: its subject and its share link, in the form the post page reads
 * back (id, and tspot_type 3 for an article, 1 for any other post).
 */
public final class ShareContentBuilder {
    private ShareContentBuilder() {
    }

    public static String build(TopicDetail detail) {
        String type = detail.getSpecial() == 10 ? "3" : "1";
        String link = "https://forum.example/share?id=" + detail.getTid() + "&tspot_type=" + type;
        String subject = detail.getSubject();
        return subject == null || subject.isEmpty() ? link : subject + "\n" + link;
    }
}
