/*
 * Models one entry of an activity feed: an outer item that bundles an Activity record (section,
 * type, score, post date and time) with optional detail objects for blogs, forum threads and
 * posts, articles, albums, messages and the users involved. Nothing here ties a section or type to
 * the detail objects that are filled, and every getter returns null for any detail never set.
 * Every nested type implements Serializable, so a whole item can be serialized as one object graph
 * as long as the attachments list and its contents are serializable too.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 封装了activity列表中某一项的数据
 */
public class ActivityItem implements Serializable {
    /**
     * Only the outer class fixes its serialization version. The nested classes get an identifier
     * computed from their structure, so changing their fields changes that identifier and stops
     * older serialized data from deserializing.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Section values that are matched against Activity.getSection().
     */
    public static String SECTION_BLOG = "blog";
    public static String SECTION_ALBUM = "album";
    public static String SECTION_CMS = "cms";
    public static String SECTION_FORUM = "forum";

    /**
     * Type values that are matched against Activity.getType() and make sense only within a
     * section. TYPE_BLOG_COMMENT and TYPE_CMS_COMMENT hold the same text, so a comment's type
     * alone does not tell a blog comment from an article comment; the section must be checked as
     * well.
     */
    public static String TYPE_BLOG_ENTRY = "entry";
    public static String TYPE_BLOG_COMMENT = "comment";
    public static String TYPE_CMS_ARTICLE = "article";
    public static String TYPE_CMS_COMMENT = "comment";
    public static String TYPE_FORUM_POST = "post";
    public static String TYPE_FORUM_THREAD = "thread";
    public static String TYPE_FORUM_VISITOR_MSG = "visitormessage";
    public static String TYPE_ALBUM_ALBUM = "album";
    public static String TYPE_ALBUM_PHOTO = "photo";

    /**
     * The core feed record. The fields after it are detail objects that are present or absent per
     * item.
     */
    private Activity activity;

    private BlogInfo bloginfo;

    private BlogTextInfo blogtextinfo;

    /**
     * Two independent user slots with the same shape; this class gives neither a fixed role.
     */
    private UserInfo userinfo, userinfo2;

    private ForumInfo foruminfo;

    private NodeInfo nodeInfo;

    private ThreadInfo threadinfo;

    private PostInfo postinfo;

    /**
     * Poster details with credit and level, held apart from the plainer UserInfo slots.
     */
    private PostUserInfo postuserinfo;

    private PrivateMessage messageinfo;

    private ArticleInfo articleinfo;

    private AlbumInfo albuminfo;

    /**
     * A plain int count that reads 0 when never set.
     */
    private int photocount;

    /**
     * A raw List with no element type, so callers must cast elements themselves. The setter stores
     * the given list and the getter returns that same reference without copying.
     */
    private List attachments;

    /**
     * All getters return the stored reference or value directly, with no copying or defaulting, so
     * a missing detail reads as null.
     */
    public Activity getActivity() {
        return activity;
    }

    public AlbumInfo getAlbuminfo() {
        return albuminfo;
    }

    public ArticleInfo getArticleinfo() {
        return articleinfo;
    }

    public List getAttachments() {
        return attachments;
    }

    public BlogInfo getBloginfo() {
        return bloginfo;
    }

    public BlogTextInfo getBlogtextinfo() {
        return blogtextinfo;
    }

    public ForumInfo getForuminfo() {
        return foruminfo;
    }

    public PrivateMessage getMessageinfo() {
        return messageinfo;
    }

    public NodeInfo getNodeInfo() {
        return nodeInfo;
    }

    public int getPhotocount() {
        return photocount;
    }

    public PostInfo getPostinfo() {
        return postinfo;
    }

    public ThreadInfo getThreadinfo() {
        return threadinfo;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public UserInfo getUserinfo2() {
        return userinfo2;
    }

    /**
     * The accessors use PostUserInfo in camel case while the field is postuserinfo, so bean
     * introspection sees the property postUserInfo.
     */
    public PostUserInfo getPostUserInfo() {
        return postuserinfo;
    }

    /**
     * Setters replace the stored reference, accept null and do no validation.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAlbuminfo(AlbumInfo albuminfo) {
        this.albuminfo = albuminfo;
    }

    public void setArticleinfo(ArticleInfo articleinfo) {
        this.articleinfo = articleinfo;
    }

    public void setAttachments(List attachments) {
        this.attachments = attachments;
    }

    public void setBloginfo(BlogInfo bloginfo) {
        this.bloginfo = bloginfo;
    }

    public void setBlogtextinfo(BlogTextInfo blogtextinfo) {
        this.blogtextinfo = blogtextinfo;
    }

    public void setForuminfo(ForumInfo foruminfo) {
        this.foruminfo = foruminfo;
    }

    public void setMessageinfo(PrivateMessage messageinfo) {
        this.messageinfo = messageinfo;
    }

    public void setNodeInfo(NodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void setPhotocount(int photocount) {
        this.photocount = photocount;
    }

    public void setPostinfo(PostInfo postinfo) {
        this.postinfo = postinfo;
    }

    public void setThreadinfo(ThreadInfo threadinfo) {
        this.threadinfo = threadinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public void setUserinfo2(UserInfo userinfo2) {
        this.userinfo2 = userinfo2;
    }

    public void setPostUserInfo(PostUserInfo postuserinfo) {
        this.postuserinfo = postuserinfo;
    }

    /**
     * Metadata common to every feed entry. All five values are kept as Strings exactly as
     * supplied, including score, so any numeric use must parse them.
     */
    public static class Activity implements Serializable {

        private String score;

        /**
         * Date and time are separate strings; nothing here combines or parses them.
         */
        private String postdate;

        private String posttime;

        /**
         * Compared against the TYPE_ constants, which only make sense together with the section.
         */
        private String type;

        /**
         * Compared against the SECTION_ constants; ActivityResponse also drops items whose section
         * is socialgroup.
         */
        private String section;

        public String getPostdate() {
            return postdate;
        }

        public String getPosttime() {
            return posttime;
        }

        public String getScore() {
            return score;
        }

        public String getSection() {
            return section;
        }

        public String getType() {
            return type;
        }

        public void setPostdate(String postdate) {
            this.postdate = postdate;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Inside ActivityItem the simple name AlbumInfo means this nested class, not the package-level
     * AlbumInfo. The albuminfo field and its accessors therefore use this two-field type.
     */
    public static class AlbumInfo implements Serializable {

        private int albumid;

        private String title;

        public int getAlbumid() {
            return albumid;
        }

        public String getTitle() {
            return title;
        }

        public void setAlbumid(int albumid) {
            this.albumid = albumid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Article link and preview text. fullurl is kept as given and is not checked.
     */
    public static class ArticleInfo implements Serializable {

        private String fullurl;

        private String preview;

        public String getFullurl() {
            return fullurl;
        }

        public String getPreview() {
            return preview;
        }

        public void setFullurl(String fullurl) {
            this.fullurl = fullurl;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }
    }

    /**
     * Describes one attachment with a long dateline and thumbnail dimensions as ints. The
     * attachments list is raw, so no type ties its elements to Attach.
     */
    public static class Attach implements Serializable {

        private String attachmentid;

        private long dateline;

        private int thumbnail_height;

        private int thumbnail_width;

        public String getAttachmentid() {
            return attachmentid;
        }

        public long getDateline() {
            return dateline;
        }

        public int getThumbnail_height() {
            return thumbnail_height;
        }

        public int getThumbnail_width() {
            return thumbnail_width;
        }

        public void setAttachmentid(String attachmentid) {
            this.attachmentid = attachmentid;
        }

        public void setDateline(long dateline) {
            this.dateline = dateline;
        }

        public void setThumbnail_height(int thumbnail_height) {
            this.thumbnail_height = thumbnail_height;
        }

        public void setThumbnail_width(int thumbnail_width) {
            this.thumbnail_width = thumbnail_width;
        }
    }

    /**
     * Blog entry details. blogid is a String while views is an int, and comments_visible reads
     * false when never set.
     */
    public static class BlogInfo implements Serializable {

        private String blogid;

        private String title;

        private String preview;

        private int views;

        /**
         * blog_title and title are distinct fields, each with its own accessors.
         */
        private String blog_title;

        private boolean comments_visible;

        public String getBlog_title() {
            return blog_title;
        }

        public String getBlogid() {
            return blogid;
        }

        public String getPreview() {
            return preview;
        }

        public String getTitle() {
            return title;
        }

        public int getViews() {
            return views;
        }

        public boolean isComments_visible() {
            return comments_visible;
        }

        public void setBlog_title(String blog_title) {
            this.blog_title = blog_title;
        }

        public void setBlogid(String blogid) {
            this.blogid = blogid;
        }

        public void setComments_visible(boolean comments_visible) {
            this.comments_visible = comments_visible;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViews(int views) {
            this.views = views;
        }
    }

    /**
     * Id and preview of a blog text, both Strings and null until set.
     */
    public static class BlogTextInfo implements Serializable {

        private String blogtextid;

        private String preview;

        public String getBlogtextid() {
            return blogtextid;
        }

        public String getPreview() {
            return preview;
        }

        public void setBlogtextid(String blogtextid) {
            this.blogtextid = blogtextid;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }
    }

    /**
     * Forum id and title. ThreadInfo carries its own forumid, so the two can be set independently
     * and nothing keeps them equal.
     */
    public static class ForumInfo implements Serializable {

        private String forumid;

        private String title;

        public String getForumid() {
            return forumid;
        }

        public String getTitle() {
            return title;
        }

        public void setForumid(String forumid) {
            this.forumid = forumid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A content node with view and reply counts plus its parent's title and URL. The counts are
     * ints that read 0 when never set.
     */
    public static class NodeInfo implements Serializable {

        private String nodeid;

        private String title;

        private int viewcount;

        private int replycount;

        private String parenttitle;

        private String parenturl;

        public String getNodeid() {
            return nodeid;
        }

        public String getParenttitle() {
            return parenttitle;
        }

        public String getParenturl() {
            return parenturl;
        }

        public int getReplycount() {
            return replycount;
        }

        public String getTitle() {
            return title;
        }

        public int getViewcount() {
            return viewcount;
        }

        public void setNodeid(String nodeid) {
            this.nodeid = nodeid;
        }

        public void setParenttitle(String parenttitle) {
            this.parenttitle = parenttitle;
        }

        public void setParenturl(String parenturl) {
            this.parenturl = parenturl;
        }

        public void setReplycount(int replycount) {
            this.replycount = replycount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViewcount(int viewcount) {
            this.viewcount = viewcount;
        }
    }

    /**
     * A post reference that also carries its thread id, so a post item can name its thread even
     * when no ThreadInfo is set.
     */
    public static class PostInfo implements Serializable {

        private String postid;

        private String threadid;

        private String preview;

        public String getPostid() {
            return postid;
        }

        public String getPreview() {
            return preview;
        }

        public String getThreadid() {
            return threadid;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setThreadid(String threadid) {
            this.threadid = threadid;
        }
    }

    /**
     * Poster profile with a display flag, avatar URL, identity, credit and level. Credit is an int
     * that reads 0 when unset, while level stays a String.
     */
    public static class PostUserInfo implements Serializable {

        private boolean showpostuseruvatar;

        private String postuseravatarurl;

        private String postuserid;

        private String postusername;

        private int postusercredit;

        private String postuserlevel;

        private String postusermedalurl;

        public String getPostuseravatarurl() {
            return postuseravatarurl;
        }

        public void setPostuseravatarurl(String postuseravatarurl) {
            this.postuseravatarurl = postuseravatarurl;
        }

        public boolean isShowpostuseruvatar() {
            return showpostuseruvatar;
        }

        public void setShowpostuseruvatar(boolean showpostuseruvatar) {
            this.showpostuseruvatar = showpostuseruvatar;
        }

        public String getPostuserid() {
            return postuserid;
        }

        public void setPostuserid(String postuserid) {
            this.postuserid = postuserid;
        }

        public String getPostusername() {
            return postusername;
        }

        public void setPostusername(String postusername) {
            this.postusername = postusername;
        }

        public int getPostusercredit() {
            return postusercredit;
        }

        public void setPostusercredit(int postusercredit) {
            this.postusercredit = postusercredit;
        }

        public String getPostuserlevel() {
            return postuserlevel;
        }

        public void setPostuserlevel(String postuserlevel) {
            this.postuserlevel = postuserlevel;
        }
    }

    /**
     * Message id and preview text, both kept as Strings.
     */
    public static class PrivateMessage implements Serializable {

        private String vmid;

        private String preview;

        public String getPreview() {
            return preview;
        }

        public String getVmid() {
            return vmid;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setVmid(String vmid) {
            this.vmid = vmid;
        }
    }

    /**
     * Thread details for a feed item. Ids are Strings, while counts, country id and the like flags
     * are ints that read 0 when never set.
     */
    public static class ThreadInfo implements Serializable {

        private String threadid;

        private String title;

        private int views;

        private int replycount;

        private String pollid;

        private String preview;

        private String forumid;

        private int canlike;

        private boolean isSticky;

        private int countryid;

        private String countryname;

        /**
         * The bean property for this pair is sticky, not isSticky, because the getter is
         * isSticky() for a boolean and the setter is setSticky.
         */
        public boolean isSticky() {
            return isSticky;
        }

        public void setSticky(boolean isSticky) {
            this.isSticky = isSticky;
        }

        /**
         * taglist is a single String; nothing here splits it into separate tags.
         */
        private String taglist;

        public int getCanlike() {
            return canlike;
        }

        public void setCanlike(int canlike) {
            this.canlike = canlike;
        }

        /**
         * 是否喜欢 1.喜欢 0. 不喜欢
         */
        private int votes;

        public int getVotes() {
            return votes;
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }

        public String getForumid() {
            return forumid;
        }

        public String getPollid() {
            return pollid;
        }

        public String getPreview() {
            return preview;
        }

        public int getReplycount() {
            return replycount;
        }

        public String getThreadid() {
            return threadid;
        }

        public String getTitle() {
            return title;
        }

        public int getViews() {
            return views;
        }

        public void setForumid(String forumid) {
            this.forumid = forumid;
        }

        public void setPollid(String pollid) {
            this.pollid = pollid;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setReplycount(int replycount) {
            this.replycount = replycount;
        }

        public void setThreadid(String threadid) {
            this.threadid = threadid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public int getCountryid() {
            return countryid;
        }

        public void setCountryid(int countryid) {
            this.countryid = countryid;
        }

        /**
         * The accessors are named CountryName while the field is countryname, so introspection
         * sees the property countryName. Field-based and accessor-based mapping therefore see
         * different names.
         */
        public String getCountryName() {
            return countryname;
        }

        public void setCountryName(String country) {
            this.countryname = country;
        }

        public String getTaglist() {
            return taglist;
        }

        public void setTaglist(String taglist) {
            this.taglist = taglist;
        }
    }

    // 头像信息
    public static class UserInfo implements Serializable {

        /**
         * A user's id, name and avatar URL, plus a boolean showavatar that reads false when never
         * set.
         */
        private String avatarurl;

        private String username;

        private String userid;

        private boolean showavatar;

        public String getAvatarurl() {
            return avatarurl;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public boolean isShowavatar() {
            return showavatar;
        }

        public void setAvatarurl(String avatarurl) {
            this.avatarurl = avatarurl;
        }

        public void setShowavatar(boolean showavatar) {
            this.showavatar = showavatar;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

}
