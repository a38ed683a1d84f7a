/*
 * Turns a JSON object into a Notice bean. It accepts either a bare notice object or one wrapped
 * under a "notice" key. create unwraps once, then copies the id, HTML text and plain text, setting
 * each only when its key is present and not JSON null, so missing keys leave the bean's own
 * defaults.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Notice;

import org.json.JSONObject;

public class NoticeFactory implements ModelFactory {

    // fields
    private static final String NOTICE_JSON_FIELD = "notice";
    private static final String NOTICEID_JSON_FIELD = "_noticeid";
    private static final String NOTICEHTML_JSON_FIELD = "notice_html";
    private static final String NOTICEPLAIN_JSON_FIELD = "notice_plain";

    /**
     * Single shared instance handed out by getFactory; create keeps no per-call state in fields,
     * so every caller can use this one object.
     */
    private static NoticeFactory factory = new NoticeFactory();

    public static NoticeFactory getFactory()
    {
        return factory;
    }
    @Override
    public Notice create(JSONObject jsonObject) {
        // Returns null only for null input; any other input gives a Notice, which may be empty.
        Notice notice = null;
        if(jsonObject!=null)
        {
            notice = new Notice();
            if(!jsonObject.isNull(NOTICE_JSON_FIELD))
            {
                // If "notice" holds something other than an object, optJSONObject yields null, and
                // the check below then leaves the Notice empty.
                jsonObject = jsonObject.optJSONObject(NOTICE_JSON_FIELD);
            }

            if(jsonObject!=null)
            {
                // notice ID
                if(!jsonObject.isNull(NOTICEID_JSON_FIELD))
                {
                    // The id is read as an int, so a value that cannot be read as a number becomes
                    // 0.
                    notice.setNoticeId(jsonObject.optInt(NOTICEID_JSON_FIELD));
                }

                // notice html
                if(!jsonObject.isNull(NOTICEHTML_JSON_FIELD))
                {
                    notice.setNoticeHtml(jsonObject.optString(NOTICEHTML_JSON_FIELD));
                }

                // notice plain text
                if(!jsonObject.isNull(NOTICEPLAIN_JSON_FIELD))
                {
                    notice.setNoticePlain(jsonObject.optString(NOTICEPLAIN_JSON_FIELD));
                }
            }
        }
        return notice;
    }
}
