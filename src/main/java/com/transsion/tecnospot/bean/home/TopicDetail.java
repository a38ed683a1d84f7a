/*
 * Holds the data of one post: author fields, subject, dateline, plain and rendered text, counters,
 * a poll, attachments, downloads, emojis, linked topics, mentioned users, location and the
 * viewer's favourite and follow state. It is a plain bean with no logic: every method reads or
 * writes exactly one field, Gson fills fields by name, and @SerializedName remaps a single key.
 * Many String fields start as empty strings and pollinfo starts as an empty Pollinfo, so a parse
 * that omits those keys leaves non-null values. Because it is Serializable, an instance can be
 * written whole with Java serialization.
 */
package com.transsion.tecnospot.bean.home;

import com.google.gson.annotations.SerializedName;
import com.transsion.tecnospot.bean.AtUsers;
import com.transsion.tecnospot.comment.Emoji;
import com.transsion.lib_domain.entity.TopicSearchResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape;
 * adding, removing or retyping a field makes instances written before that change fail to read
 * back. Each non-null object it references, lists and their elements included, must itself be
 * Serializable, or writing throws NotSerializableException.
 */
public class TopicDetail implements Serializable {
    /**
     * The String fields with an empty-string initializer stay non-null when the JSON omits their
     * keys, but Gson still stores null when a key is present with a null value; fields without an
     * initializer, such as identitytag and avatar, start null.
     */
    private String pid = "";
    private String tid = "";
    private String fid = "";
    private String authorName = "";
    /**
     * Gson reads and writes this field under the key authorid, not the Java name authorId;
     * removing the annotation would make Gson expect authorId, while renaming the field keeps the
     * authorid key.
     */
    @SerializedName("authorid")
    private String authorId = "";

    private String subject = "";
    private String dateline = "";
    private String message = "";
    /**
     * invisible, attachment and comment are kept as Strings, so any number or flag they carry must
     * be parsed by the caller.
     */
    private String invisible = "";
    private String attachment = "";
    private String comment = "";

    private String position = "";
    private String identitytag;
    private String fidName = "";
    /**
     * views is a String while replies, favtimes and likes are ints, so code that compares or adds
     * views must parse it first.
     */
    private String views = "";

    /**
     * These ints read 0 when absent; Gson never writes null into a primitive, and a JSON number
     * outside int range makes the parse fail with a JsonSyntaxException.
     */
    private int replies = 0;
    private int favtimes = 0;
    private int likes = 0;
    /**
     * Gson maps this field from the key isFav, its field name, regardless of the accessor names
     * isFav and setFav.
     */
    private boolean isFav ;
    /**
     * Because of this default, getPollinfo returns a non-null object unless the JSON carries a
     * null value for it or setPollinfo(null) is called.
     */
    private Pollinfo pollinfo = new Pollinfo();

    private int threadType;
    private String equipmentmodel = "";
    /**
     * attlist and the other collection fields below have no initializer, so they are null until
     * set or parsed and need a null check before iterating.
     */
    private List<AttachBean> attlist;

    /**
     * emojis, topic and fids are typed ArrayList, so their setters accept only an ArrayList and
     * Gson builds an ArrayList when parsing them.
     */
    private ArrayList<Emoji> emojis;
    private ArrayList<TopicSearchResult> topic;
    private List<AtUsers> atUsers;
    private int recommendAdd;
    private String avatar;
    private int recommends;
    private boolean israte;
    private int rates;
    private List<FileDownloads> fileDownloads;
    /**
     * commentNum is a long, unlike the int counters replies, likes, recommends and rates, so its
     * getter and setter use long and it can hold counts past the int limit.
     */
    private long commentNum;
    private Activityinfo activityinfo;
    private String typeid;
    private String videourl;

    private int special;
    private ArrayList<Integer> fids;
    private String aid;
    private String videoThumb;

    private String ys_message;
    private String tid_country;//帖子的跟随地区

    private String richText;//进行渲染的数据
    private String relatebytag;//随机推荐的关键词
    private LocationVO locationVO;//地理位置信息
    /**
     * Being public, follow can be read or written directly as well as through getFollow and
     * setFollow; both paths reach the same field.
     */
    public boolean follow;//标识登陆用户是否已经关注过当前帖子的作者
    private boolean setfirst;

    public Activityinfo getActivityinfo() {
        return activityinfo;
    }

    public void setActivityinfo(Activityinfo activityinfo) {
        this.activityinfo = activityinfo;
    }

    public boolean getSetfirst() {
        return setfirst;
    }

    public void setSetfirst(boolean setfirst) {
        this.setfirst = setfirst;
    }

    public String getRelatebytag() {
        return relatebytag;
    }

    public void setRelatebytag(String relatebytag) {
        this.relatebytag = relatebytag;
    }

    public LocationVO getLocationVO() {
        return locationVO;
    }

    public void setLocationVO(LocationVO locationVO) {
        this.locationVO = locationVO;
    }

    public boolean getFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }


    public String getRichText() {
        return richText;
    }

    /**
     * Only richText is written here; despite the parameter name, the message field keeps its
     * value.
     */
    public void setRichText(String message) {
        this.richText = message;
    }

    public String getYs_message() {
        return ys_message;
    }

    public void setYs_message(String ys_message) {
        this.ys_message = ys_message;
    }

    public String getTid_country() {
        return tid_country;
    }

    public void setTid_country(String tid_country) {
        this.tid_country = tid_country;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public List<FileDownloads> getFileDownloads() {
        return fileDownloads;
    }

    public void setFileDownloads(List<FileDownloads> fileDownloads) {
        this.fileDownloads = fileDownloads;
    }

    public String getIdentitytag() {
        return identitytag;
    }

    public void setIdentitytag(String identitytag) {
        this.identitytag = identitytag;
    }

    public boolean getIsrate() {
        return israte;
    }

    public void setIsrate(boolean israte) {
        this.israte = israte;
    }

    public int getRates() {
        return rates;
    }

    public void setRates(int rates) {
        this.rates = rates;
    }

    public int getRecommends() {
        return recommends;
    }

    public void setRecommends(int recommends) {
        this.recommends = recommends;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRecommendAdd() {
        return recommendAdd;
    }

    public void setRecommendAdd(int recommendAdd) {
        this.recommendAdd = recommendAdd;
    }

    public ArrayList<Emoji> getEmojis() {
        return emojis;
    }

    public void setEmojis(ArrayList<Emoji> emojis) {
        this.emojis = emojis;
    }

    public String getEquipmentmodel() {
        return equipmentmodel;
    }

    public void setEquipmentmodel(String equipmentmodel) {
        this.equipmentmodel = equipmentmodel;
    }

    public int getThreadType() {
        return threadType;
    }

    public void setThreadType(int threadType) {
        this.threadType = threadType;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }


    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setInvisible(String invisible) {
        this.invisible = invisible;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setFavtimes(int favtimes) {
        this.favtimes = favtimes;
    }

    public void setFidName(String fidName) {
        this.fidName = fidName;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getPid() {
        return pid;
    }

    public String getTid() {
        return tid;
    }

    public String getFid() {
        return fid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getSubject() {
        return subject;
    }

    public String getDateline() {
        return dateline;
    }

    public String getMessage() {
        return message;
    }

    public String getInvisible() {
        return invisible;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getComment() {
        return comment;
    }

    public int getReplies() {
        return replies;
    }

    public int getFavtimes() {
        return favtimes;
    }

    public String getFidName() {
        return fidName;
    }

    public String getViews() {
        return views;
    }

    public Pollinfo getPollinfo() {
        return pollinfo;
    }

    public void setPollinfo(Pollinfo pollinfo) {
        this.pollinfo = pollinfo;
    }

    public List<AttachBean> getAttlist() {
        return attlist;
    }

    public void setAttlist(List<AttachBean> attlist) {
        this.attlist = attlist;
    }

    /**
     * setFidname and getFidname act on the same fidName field as setFidName and getFidName, so a
     * value written through one spelling is read back through the other.
     */
    public void setFidname(String fidName) {
        this.fidName = fidName;
    }

    public String getFidname() {
        return fidName;
    }

    public ArrayList<TopicSearchResult> getTopic() {
        return topic;
    }

    public void setTopic(ArrayList<TopicSearchResult> topic) {
        this.topic = topic;
    }

    public List<AtUsers> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<AtUsers> atUsers) {
        this.atUsers = atUsers;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public ArrayList<Integer> getFids() {
        return fids;
    }

    public void setFids(ArrayList<Integer> fids) {
        this.fids = fids;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    // The older post page's fields (activity.home.TopicDetailActivity): the favourite's id, whether
    // attachments may be downloaded (and why not), an activity post's participants and whether the
    // user takes part, where the post was written ("app" or the web), its type's name and the
    // author's level icon.
    private String favid_favorite;
    /**
     * isdownload and isactivity are ints rather than booleans, so they read 0 when unset and keep
     * whatever number they are given.
     */
    private int isdownload;
    private String isdownloaddes;
    private ActivityUsers activityUsers;
    private int isactivity;
    private String sourcetype = "";
    private String typename;
    private String authorimglv;

    public String getFavid_favorite() {
        return favid_favorite;
    }

    public void setFavid_favorite(String favid_favorite) {
        this.favid_favorite = favid_favorite;
    }

    public int getIsdownload() {
        return isdownload;
    }

    public void setIsdownload(int isdownload) {
        this.isdownload = isdownload;
    }

    /**
     * From here on the getters have no setters: isdownloaddes, activityUsers, isactivity,
     * sourcetype, typename and authorimglv get values only through Gson or other reflection and
     * otherwise stay null or 0, except sourcetype, which starts as an empty string.
     */
    public String getIsdownloaddes() {
        return isdownloaddes;
    }

    public ActivityUsers getActivityUsers() {
        return activityUsers;
    }

    public int getIsactivity() {
        return isactivity;
    }

    public String getSourcetype() {
        return sourcetype;
    }

    public String getTypename() {
        return typename;
    }

    public String getAuthorimglv() {
        return authorimglv;
    }
}
