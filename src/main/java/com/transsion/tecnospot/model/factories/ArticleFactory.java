/*
 * Maps a CMS article entry from any of several reply shapes into an Article, always building the
 * ArticlePublishOptions subtype. Many values have two or three alternative keys, tried in a fixed
 * order so the first one present wins: comment_count before replycount, authorid before userid,
 * previewtext before pagetext. Attachments go through AttachmentFactory, categories through
 * CmsCategoryFactory, and a parent id and title pair becomes a CmsSection. Keys that are absent or
 * null leave the matching field unset.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Article;
import com.transsion.tecnospot.model.beans.ArticlePublishOptions;
import com.transsion.tecnospot.model.beans.CmsSection;

import org.json.JSONObject;

public class ArticleFactory implements ModelFactory{
	private static final String TAG = "ArticleFactory";
	
	private static final String ARTICLE_JSON_FIELD = "article";
	private static final String NODE_JSON_FIELD = "node";
	private static final String PARENT_TITLE_JSON_FIELD = "parenttitle";
	private static final String PARENT_ID_JSON_FIELD = "parentid";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String PAGETEXT_JSON_FIELD = "pagetext";
	private static final String AVATARURL_JSON_FIELD = "avatarurl";
	private static final String AVATAR_JSON_FIELD = "avatar";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String USERID_JSON_FIELD = "userid";
	private static final String PUBLISHDATE_JSON_FIELD = "publishdate";
	private static final String PUBLISHDATELOCAL_JSON_FIELD = "publishdatelocal";
	private static final String PUBLISHTIME_JSON_FIELD = "publishtime";
	private static final String PUBLISHTIMELOCAL_JSON_FIELD = "publishtimelocal";
	private static final String REPLY_COUNT_JSON_FIELD= "replycount";
	private static final String COMMENT_TOTAL_JSON_FIELD= "comment_count";
	private static final String SETPUBLISH_JSON_FIELD = "setpublish";
	private static final String THUMBNAILATTACHMENTS_JSON_FIELD= "thumbnailattachments";
	private static final String IMAGEATTACHMENTS_JSON_FIELD= "imageattachments";
	private static final String OTHERATTACHMENTS_JSON_FIELD= "otherattachments";
	private static final String CATEGORIES_JSON_FIELD= "categories";
	private static final String CAN_EDIT_FIELD = "can_edit";
	private static final String PREVIEWIMAGE_JSON_FIELD = "previewimage";
	private static final String PREVIEWTEXT_JSON_FIELD = "previewtext";
	private static final String NODEID_JSON_FIELD = "nodeid";
	private static final String AUTHORID_JSON_FIELD = "authorid";
	private static final String AUTHORNAME_JSON_FIELD = "authorname";
	private static final String MESSAGE_BBCODE_JSON_FIELD = "message_bbcode";
	private static final String SHOWPUBLISHDATE_JSON_FIELD = "showpublishdate";
	private static final String ZERO_JSON_FIELD = "0";
	
	private static ArticleFactory factory = new ArticleFactory();
	
	public static ArticleFactory getFactory(){
		return factory;
	}
	
	/**
	 * create uses this as the fallback when "avatarurl" is absent. It reads the "0" key of an
	 * "avatar" object, so {"avatar":{"0":"a.png"}} sets "a.png". If "avatar" is not an object or
	 * has no "0" key, nothing is set.
	 */
	public void addExtraAvatarurl(Article art,JSONObject tobeProcessed){
		if(!tobeProcessed.isNull(AVATAR_JSON_FIELD)){
			JSONObject avatar = tobeProcessed.optJSONObject(AVATAR_JSON_FIELD);
			if(avatar != null){
				if(!avatar.isNull(ZERO_JSON_FIELD)){
					art.setAvatarurl(avatar.optString(ZERO_JSON_FIELD));
				}
			}
		}
	}
	
	@Override
	public Article create(JSONObject obj) {
		// A null input gives null.
		if(null == obj){
			return null;
		}
		// The object built is an ArticlePublishOptions, returned under the Article type.
		ArticlePublishOptions art = new ArticlePublishOptions();
		
		if(!obj.isNull(AVATARURL_JSON_FIELD)){
			art.setAvatarurl(obj.optString(AVATARURL_JSON_FIELD));
		} else {
			addExtraAvatarurl(art, obj);
		}
		// A top-level "node" wins. Only without it is "nodeid" read from the nested "article"
		// object.
		if(!obj.isNull(NODE_JSON_FIELD)){
			art.setNodeId(obj.optString(NODE_JSON_FIELD));
		} else if(!obj.isNull(ARTICLE_JSON_FIELD)){
			JSONObject article = obj.optJSONObject(ARTICLE_JSON_FIELD);
			if(article != null && !article.isNull(NODEID_JSON_FIELD)){
				String nodeId = article.optString(NODEID_JSON_FIELD);
				art.setNodeId(nodeId);
			}
		}
		// comment_count is preferred: {"comment_count":5,"replycount":7} gives 5, and replycount
		// is used only when comment_count is absent or null.
		if(!obj.isNull(COMMENT_TOTAL_JSON_FIELD)){
			art.setCommentsTotal(obj.optInt(COMMENT_TOTAL_JSON_FIELD));
		} else if(!obj.isNull(REPLY_COUNT_JSON_FIELD)){
			art.setCommentsTotal(obj.optInt(REPLY_COUNT_JSON_FIELD));
		}
		if(!obj.isNull(TITLE_JSON_FIELD)){
			art.setTitle(obj.optString(TITLE_JSON_FIELD));
		}
		if(!obj.isNull(AUTHORID_JSON_FIELD)){
			art.setAuthorid(obj.optString(AUTHORID_JSON_FIELD));
		} else if(!obj.isNull(USERID_JSON_FIELD)){
			art.setAuthorid(obj.optString(USERID_JSON_FIELD));
		}
		if(!obj.isNull(AUTHORNAME_JSON_FIELD)){
			art.setAuthorname(obj.optString(AUTHORNAME_JSON_FIELD));
		} else if(!obj.isNull(USERNAME_JSON_FIELD)){
			art.setAuthorname(obj.optString(USERNAME_JSON_FIELD));
		}
		if(!obj.isNull(CAN_EDIT_FIELD)){
			// JsonUtil.optBoolean reads the flag with false as its fallback.
			art.setCanEdit(JsonUtil.optBoolean(obj,CAN_EDIT_FIELD,false));
		}
		if(!obj.isNull(PREVIEWIMAGE_JSON_FIELD)){
			art.setPreviewimage(obj.optString(PREVIEWIMAGE_JSON_FIELD));
		}
		if(!obj.isNull(MESSAGE_BBCODE_JSON_FIELD)){
			art.setMessage_bbcode(obj.optString(MESSAGE_BBCODE_JSON_FIELD));
		}
		if(!obj.isNull(SHOWPUBLISHDATE_JSON_FIELD)) {
			// org.json optBoolean accepts only a boolean or the strings "true"/"false"; any other
			// value, such as 0, falls back to true.
			art.setShowPublishDate(obj.optBoolean(SHOWPUBLISHDATE_JSON_FIELD, true));
		}
		// previewtext takes priority over pagetext as the message body.
		if(!obj.isNull(PREVIEWTEXT_JSON_FIELD)){
			art.setMessage(obj.optString(PREVIEWTEXT_JSON_FIELD));
		} else if(!obj.isNull(PAGETEXT_JSON_FIELD)){
			art.setMessage(obj.optString(PAGETEXT_JSON_FIELD));
		}
		// publishdate is tried first, then publishtime, both read as longs. Only when both are
		// absent is the local pair used, and then both "publishdatelocal" and "publishtimelocal"
		// must be present for JsonUtil.optDate to combine them.
		if(!obj.isNull(PUBLISHDATE_JSON_FIELD)){
			art.setPublishDate(JsonUtil.optDate(obj.optLong(PUBLISHDATE_JSON_FIELD)));
		} else if(!obj.isNull(PUBLISHTIME_JSON_FIELD)){
			art.setPublishDate(JsonUtil.optDate(obj.optLong(PUBLISHTIME_JSON_FIELD)));
		} else if(!obj.isNull(PUBLISHDATELOCAL_JSON_FIELD) && !obj.isNull(PUBLISHTIMELOCAL_JSON_FIELD)){
			art.setPublishDate(JsonUtil.optDate(obj,PUBLISHDATELOCAL_JSON_FIELD,PUBLISHTIMELOCAL_JSON_FIELD));
		}
		if(!obj.isNull(SETPUBLISH_JSON_FIELD)){
			// When setpublish is present, JsonUtil.optBoolean reads it with true as the fallback.
			art.setPublished(JsonUtil.optBoolean(obj,SETPUBLISH_JSON_FIELD,true));
		}
		// The three attachment lists are set independently, each built by AttachmentFactory, and
		// any of them may be absent.
		if(!obj.isNull(THUMBNAILATTACHMENTS_JSON_FIELD)){
			Object thumbnailattachments = obj.opt(THUMBNAILATTACHMENTS_JSON_FIELD);
			art.setThumbnailattachments(JsonUtil.optModelObjectList(thumbnailattachments, AttachmentFactory.getFactory()));
		}
		
		if(!obj.isNull(IMAGEATTACHMENTS_JSON_FIELD)){
			Object imageattachments = obj.opt(IMAGEATTACHMENTS_JSON_FIELD);
			art.setImageattachments(JsonUtil.optModelObjectList(imageattachments, AttachmentFactory.getFactory()));
		}
		
		if(!obj.isNull(OTHERATTACHMENTS_JSON_FIELD)){
			Object otherattachments = obj.opt(OTHERATTACHMENTS_JSON_FIELD);
			art.setOtherattachments(JsonUtil.optModelObjectList(otherattachments, AttachmentFactory.getFactory()));
		}
		
		if(!obj.isNull(CATEGORIES_JSON_FIELD)){
			// "categories" is read as an object and handed to
			// JsonUtil.optModelObjectListFromChildren with CmsCategoryFactory.
			JSONObject categories_json = obj.optJSONObject(CATEGORIES_JSON_FIELD);
			art.setCategories(JsonUtil.optModelObjectListFromChildren(categories_json,CmsCategoryFactory.getFactory()));
		}
		
		// A section is created only when both the parent id and the parent title are present;
		// either one alone leaves the section unset.
		if(!obj.isNull(PARENT_ID_JSON_FIELD) && !obj.isNull(PARENT_TITLE_JSON_FIELD)){
			CmsSection section = new CmsSection();
			section.setId(obj.optString(PARENT_ID_JSON_FIELD));
			section.setTitle(obj.optString(PARENT_TITLE_JSON_FIELD));
			art.setSection(section);
		}
		
		return art;
	}

}
