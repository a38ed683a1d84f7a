package com.transsion.tecnospot.myview.mentionedittext.bean;

import android.text.TextUtils;

import com.transsion.lib_domain.entity.FormatRange;
import com.transsion.lib_domain.entity.InsertData;
import com.transsion.lib_domain.entity.LableJson;
import com.transsion.lib_domain.entity.Range;

import java.io.Serializable;

/**
 * A user found by the user search, that a post's text can mention as "@name" (label type 0).
 * Its identity is the uid.
 */
public class UserSearchResult implements Serializable, InsertData {
    private String uid;
    private String username;
    private String avatarImg;

    public UserSearchResult() {
    }

    public UserSearchResult(String uid, String username, String avatarImg) {
        this.uid = uid;
        this.username = username;
        this.avatarImg = avatarImg;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    @Override
    public CharSequence charSequence() {
        return "@" + username;
    }

    @Override
    public int color() {
        return 0xFF4576D6;
    }

    @Override
    public FormatRange.Convert formatData() {
        return new UserConvert(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return TextUtils.equals(((UserSearchResult) o).uid, uid);
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    /**
     * The mention's label for a range: the uid in data (and in dataType, which MentionEditText
     * reads back as the uid when a draft is shown again), the name and the "@name" text.
     */
    public static class UserConvert implements FormatRange.Convert {
        private final UserSearchResult user;

        public UserConvert(UserSearchResult user) {
            this.user = user;
        }

        @Override
        public CharSequence formatCharSequence(Range range) {
            return "{\"from\":\"" + range.getFrom() + "\",\"to\":\"" + range.getTo() + "\",\"data\":\"" + user.uid
                    + "\",\"dataType\":\"" + user.uid + "\",\"type\":\"0\",\"text\":\"" + user.charSequence()
                    + "\",\"name\":\"" + user.username + "\"}";
        }

        @Override
        public LableJson formatCharSequenceToTarget(Range range) {
            LableJson lableJson = new LableJson();
            lableJson.setFrom(range.getFrom());
            lableJson.setTo(range.getTo());
            lableJson.text = user.charSequence().toString();
            lableJson.name = user.username;
            lableJson.dataType = user.uid;
            lableJson.type = 0;
            lableJson.data = user.uid;
            return lableJson;
        }
    }
}
