/*
 * Holds one user's profile as plain mutable state: identity and contact strings, avatar and
 * background images, level and member-level data, follower and post counters, shop values and a
 * nested Dayact record. Most values are read and written through getters and setters. Values come
 * back as stored, with two exceptions: getGender turns a null or empty gender into "0", and the
 * four ...ToString helpers show "-" in place of an empty or "0" count. Gson's @SerializedName on
 * the nested level beans maps the JSON key level onto their levelX field. No method calls another,
 * so accessors may run in any order.
 */
package com.transsion.tecnospot.bean.mine;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable means Java serialization writes every field reachable from an
 * instance, so any non-null object stored here, including the lists and nested beans, must itself
 * be serializable when that path is used.
 */
public class UserInfo implements Serializable {

    /**
     * 用户UID
     */
    private String uid;
    /**
     * Starts as "0", but setGender can replace it with null or an empty string; getGender reports
     * both as "0" again.
     */
    private String gender = "0";
    /**
     * Starts as "1"; unlike gender, getLevel does no fallback, so after setLevel(null) it returns
     * null.
     */
    private String level = "1";
    /**
     * 邮箱地址
     */
    private String email;
    /**
     * 手机CC
     */
    private String mobileCc;
    /**
     * 手机号码
     */
    private String mobile;
    private String imAccount;
    /**
     * 用户名
     */
    private String username;
    /**
     * 昵称
     */
    private String realName;
    /**
     * 用户头像
     */
    public String avatarImg;
    /**
     * No setter exists, so callers change it by writing the public field; like avatarImg it starts
     * null.
     */
    public String avatarstatus;
    /**
     * 作者头像勋章等级
     */
    public String authorimglv;
    /**
     * 用户个人中心背景
     */
    private String bg_img;
    /**
     * 背景图:动图
     */
    private String background;
    /**
     * 签名
     */
    private String signature;
    /**
     * 积分
     */
    private String integral;
    /**
     * levelPercent and levelIcon are strings stored as given; nothing here parses levelPercent
     * into a number, so a caller showing a progress value must convert it.
     */
    private String levelPercent;
    private String levelIcon;
    /**
     * 经验值
     */
    private String tpoStrings;
    /**
     * An int separate from the String followNum; getFollowNumToString reads only followNum.
     */
    private int follow;
    private String couponNum;
    /**
     * followNum and fansNum start null and are read without a null check by getFollowNumToString
     * and getFansNumToString, so they must be set before those helpers run.
     */
    private String followNum;
    private String fansNum;
    /**
     * Starts as an empty string rather than null, so getCountryCode returns "" until set; it is a
     * different field from country_code_api.
     */
    private String countryCode = "";
    /**
     * [用户]@提及数
     */
    private long mentionNum;
    /**
     * 居住城市
     */
    private String livingCity;
    /**
     * 帖子数
     */
    private long postNum;
    /**
     * 评论数
     */
    private long rateNum;
    /**
     * 注册时间
     */
    private String regDate;
    /**
     * 当前签到天数
     */
    private int signInDays;

    /**
     * The getters return these list references themselves, not copies, so a caller that adds to or
     * clears the returned list changes this object.
     */
    private ArrayList<String> medalImg;
    private List<Medal> medal;

    /**
     * Holds 0 until setIsCheck is called; as an int it can never be null.
     */
    private int isCheck;

    /**
     * mentionNum, postNum and rateNum are long and start at 0, unlike the String-typed counters
     * further down.
     */
    public long getMentionNum() {
        return mentionNum;
    }

    public void setMentionNum(long mentionNum) {
        this.mentionNum = mentionNum;
    }

    public String getLivingCity() {
        return livingCity;
    }

    public void setLivingCity(String livingCity) {
        this.livingCity = livingCity;
    }

    /**
     * postNum is a long counter, while threadNum (with the same Chinese label) is a separate
     * String field; only threadNum feeds getThreadNumToString, so setting one leaves the other
     * unchanged.
     */
    public long getPostNum() {
        return postNum;
    }

    public void setPostNum(long postNum) {
        this.postNum = postNum;
    }

    public long getRateNum() {
        return rateNum;
    }

    public void setRateNum(long rateNum) {
        this.rateNum = rateNum;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * setCountryCode can replace the "" default with null, after which getCountryCode returns
     * null.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns favoriteNum unchanged unless it is empty or exactly "0", in which case "-" is shown:
     * "15" gives "15", "0" and "" give "-", while "00" is returned as is because only the exact
     * text "0" is matched. favoriteNum must be non-null, since isEmpty is called on it directly.
     */
    public String getFavoriteNumToString() {
        if (!favoriteNum.isEmpty() && !favoriteNum.equals("0")) {
            return favoriteNum;
        } else {
            return "-";
        }
    }

    /**
     * Same rule for threadNum: "3" gives "3" and "0" gives "-"; the raw value stays available
     * through getThreadNum.
     */
    public String getThreadNumToString() {
        if (!threadNum.isEmpty() && !threadNum.equals("0")) {
            return threadNum;
        } else {
            return "-";
        }
    }

    /**
     * Applies the empty-or-"0" rule to followNum, e.g. "" becomes "-" and "120" stays "120"; the
     * int follow is not consulted.
     */
    public String getFollowNumToString() {
        if (!followNum.isEmpty() && !followNum.equals("0")) {
            return followNum;
        } else {
            return "-";
        }
    }

    /**
     * Applies the same rule to fansNum, e.g. "0" becomes "-"; the comparison is on text, so " 0"
     * with a leading space is returned unchanged.
     */
    public String getFansNumToString() {
        if (!fansNum.isEmpty() && !fansNum.equals("0")) {
            return fansNum;
        } else {
            return "-";
        }

    }

    /**
     * Declared after the helpers that read it, which Java allows for fields; it starts null.
     */
    private String favoriteNum;
    /**
     * unreadMesNum, shopbalance and isshop are ints and start at 0 until their setters are called.
     */
    private int unreadMesNum;
    private int shopbalance;
    /**
     * Here isshop is an int, while Dayact.isshop is a String; the two are separate fields with
     * different getter return types.
     */
    private int isshop;
    private String shopurl;

    public String getIdentitytag() {
        return identitytag;
    }

    public void setIdentitytag(String identitytag) {
        this.identitytag = identitytag;
    }

    /**
     * identitytag, feedbackNum and shoptoken are each declared just below their accessors and
     * start null or 0.
     */
    private String identitytag;

    public int getFeedbackNum() {
        return feedbackNum;
    }

    public void setFeedbackNum(int feedbackNum) {
        this.feedbackNum = feedbackNum;
    }

    private int feedbackNum;

    public String getShoptoken() {
        return shoptoken;
    }

    public void setShoptoken(String shoptoken) {
        this.shoptoken = shoptoken;
    }

    private String shoptoken;
    /**
     * tPoints is read by gettPoints and written by settPoints; it is a separate field from
     * tpoStrings.
     */
    private String tPoints;
    /**
     * 帖子数
     */
    private String threadNum;
    /**
     * 被点赞数
     */
    private String threadLikedNum;
    /** 1 when the logged-in user follows this user, 0 when not. */
    private int mutual;

    public int getMutual() {
        return mutual;
    }

    public void setMutual(int mutual) {
        this.mutual = mutual;
    }

    private String memberIcon;
    /**
     * memlevel, address and token start null; getMemlevel returns the MemlevelBean itself, so
     * edits through it change this object.
     */
    private MemlevelBean memlevel;
    private String address;
    private String token;
    private String badgeImg;

    public String getBadgeImg() {
        return badgeImg;
    }

    public void setBadgeImg(String badgeImg) {
        this.badgeImg = badgeImg;
    }

    private String groupid;

    /**
     * getIsadmin and isIsadmin return the same String field; isIsadmin is not a boolean test, so
     * callers still compare the text themselves.
     */
    public String getIsadmin() {
        return isadmin;
    }

    public String isIsadmin() {
        return isadmin;
    }

    /**
     * setIsadmin accepts any string, including null; nothing restricts it to a set of flag values.
     */
    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    private String isadmin;


    public Dayact getDayact() {
        return dayact;
    }

    public void setDayact(Dayact dayact) {
        this.dayact = dayact;
    }

    /**
     * Null until setDayact is called; getDayact hands back the same Dayact object, not a copy.
     */
    private Dayact dayact;

    /**
     * Nested static class with only String fields and plain accessors, so times, counts and flags
     * such as starttime, applynumber or issignup arrive as text and are not parsed or checked
     * here.
     */
    public static class Dayact {

        private String id;
        private String title;
        private String message;
        private String image;
        private String description;
        private String signtype;
        /**
         * starttime, endtime, createtime and deltime are kept as raw strings; any ordering or date
         * check must parse them first, since text comparison goes character by character.
         */
        private String starttime;
        private String endtime;
        private String country;
        private String createtime;
        private String deltime;
        private String acttype;
        private String fieldscount;
        private String applynumber;
        private String isverify;
        private String integral;
        private String issignup;
        private String sort;
        private String isshop;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSigntype() {
            return signtype;
        }

        public void setSigntype(String signtype) {
            this.signtype = signtype;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDeltime() {
            return deltime;
        }

        public void setDeltime(String deltime) {
            this.deltime = deltime;
        }

        public String getActtype() {
            return acttype;
        }

        public void setActtype(String acttype) {
            this.acttype = acttype;
        }

        public String getFieldscount() {
            return fieldscount;
        }

        public void setFieldscount(String fieldscount) {
            this.fieldscount = fieldscount;
        }

        public String getApplynumber() {
            return applynumber;
        }

        public void setApplynumber(String applynumber) {
            this.applynumber = applynumber;
        }

        public String getIsverify() {
            return isverify;
        }

        public void setIsverify(String isverify) {
            this.isverify = isverify;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIssignup() {
            return issignup;
        }

        public void setIssignup(String issignup) {
            this.issignup = issignup;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getIsshop() {
            return isshop;
        }

        public void setIsshop(String isshop) {
            this.isshop = isshop;
        }
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsshop() {
        return isshop;
    }

    public void setIsshop(int isshop) {
        this.isshop = isshop;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getShopurl() {
        return shopurl;
    }

    public void setShopurl(String shopurl) {
        this.shopurl = shopurl;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    /**
     * country_code_api is stored separately from countryCode and starts null, not "", so the two
     * getters can differ for the same user.
     */
    public String getCountry_code_api() {
        return country_code_api;
    }

    public void setCountry_code_api(String country_code_api) {
        this.country_code_api = country_code_api;
    }

    private String country_code_api;

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevelPercent() {
        return levelPercent;
    }

    public void setLevelPercent(String levelPercent) {
        this.levelPercent = levelPercent;
    }

    public ArrayList<String> getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(ArrayList<String> medalImg) {
        this.medalImg = medalImg;
    }


    public String gettPoints() {
        return tPoints;
    }

    public void settPoints(String value) {
        this.tPoints = value;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getMobileCc() {
        return mobileCc;
    }

    public void setMobileCc(String mobileCc) {
        this.mobileCc = mobileCc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatarstatus() {
        return avatarstatus;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }


    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }


    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public int getUnreadMesNum() {
        return unreadMesNum;
    }

    public void setUnreadMesNum(int unreadMesNum) {
        this.unreadMesNum = unreadMesNum;
    }

    /** The member's new notices (replies, ratings, mentions and messages) not yet seen. */
    private int newprompt;

    /**
     * Only a getter is declared, so no public method in this class changes newprompt; it reads 0
     * until the field is assigned another value.
     */
    public int getNewprompt() {
        return newprompt;
    }

    public int getShopbalance() {
        return shopbalance;
    }

    public void setShopbalance(int shopbalance) {
        this.shopbalance = shopbalance;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this returns "0" for either; e.g.
     * after setGender("") the result is "0", and after setGender("2") it is "2".
     */
    public String getGender() {
        if (TextUtils.isEmpty(gender)) {
            return "0";
        }
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTudcphone() {
        return tudcphone;
    }

    public void setTudcphone(String tudcphone) {
        this.tudcphone = tudcphone;
    }

    /**
     * tudcphone and tudcudtctoken are plain strings with matching accessors and start null.
     */
    private String tudcphone;
    private String tudcudtctoken;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getThreadLikedNum() {
        return threadLikedNum;
    }

    public void setThreadLikedNum(String threadLikedNum) {
        this.threadLikedNum = threadLikedNum;
    }

    public String getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(String threadNum) {
        this.threadNum = threadNum;
    }

    public String getTpoStrings() {
        return tpoStrings;
    }

    public void setTpoStrings(String tpoStrings) {
        this.tpoStrings = tpoStrings;
    }

    public List<Medal> getMedal() {
        return medal;
    }

    public void setMedal(List<Medal> medal) {
        this.medal = medal;
    }


    public String getTudcudtctoken() {
        return tudcudtctoken;
    }

    public void setTudcudtctoken(String tudcudtctoken) {
        this.tudcudtctoken = tudcudtctoken;
    }


    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }


    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public MemlevelBean getMemlevel() {
        return memlevel;
    }

    public void setMemlevel(MemlevelBean memlevel) {
        this.memlevel = memlevel;
    }

    /**
     * A level record shaped like MemlevelBean plus thread, comment, zan and collection strings;
     * all values are kept as text.
     */
    public static class SqlevelBean {

        private String id;
        @SerializedName("level")
        private String levelX;
        private String icon;
        private String thread;
        private String comment;
        private String zan;
        private String collection;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevelX() {
            return levelX;
        }

        public void setLevelX(String levelX) {
            this.levelX = levelX;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getThread() {
            return thread;
        }

        public void setThread(String thread) {
            this.thread = thread;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Member-level record; like SqlevelBean it stores every value as a String and does no
     * validation.
     */
    public static class MemlevelBean {


        private String id;
        /**
         * Maps the JSON key level onto levelX in the same way as in SqlevelBean, so renaming the
         * Java field does not change the key.
         */
        @SerializedName("level")
        private String levelX;
        private String name;
        private String icon;
        private String country;
        /**
         * creditslower and creditshigher are strings, so comparing a credit total against them
         * needs numeric parsing first: as text, "9" sorts after "10".
         */
        private String creditslower;
        private String creditshigher;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevelX() {
            return levelX;
        }

        public void setLevelX(String levelX) {
            this.levelX = levelX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCreditslower() {
            return creditslower;
        }

        public void setCreditslower(String creditslower) {
            this.creditslower = creditslower;
        }

        public String getCreditshigher() {
            return creditshigher;
        }

        public void setCreditshigher(String creditshigher) {
            this.creditshigher = creditshigher;
        }
    }

}
