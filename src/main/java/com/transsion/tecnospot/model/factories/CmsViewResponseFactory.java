/*
 * Turns a parsed CMS article view reply into a CmsViewResponse by walking the nested response,
 * layout and content objects, stopping quietly at the first level that is missing, null or not an
 * object. From the content object it reads the published flag and the page list, gives the same
 * object to ArticleFactory for the article, and reads the comment block for the thread id, the
 * comment editor switch and the comment list, which CommentFactory builds through JsonUtil. A null
 * input gives null; any other input gives a bean that may have no fields set.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Article;
import com.transsion.tecnospot.model.beans.ArticlePageInfo;
import com.transsion.tecnospot.model.beans.CmsViewResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CmsViewResponseFactory implements ModelFactory {

    /**
     * Built once when the class loads and handed out by getFactory; create uses only its argument
     * and locals, so one instance serves all callers.
     */
    private static CmsViewResponseFactory factory = new CmsViewResponseFactory();

    // constants based on Json data fields
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String LAYOUT_JSON_FIELD = "layout";
    private static final String CONTENT_JSON_FIELD = "content";
    private static final String PUBLISHED_JSON_FIELD = "published";
    private static final String COMMENT_BLOCK_JSON_FIELD = "comment_block";
    private static final String THREADID_JSON_FIELD = "threadid";
    private static final String SHOW_COMMENT_EDITOR_JSON_FIELD = "show_comment_editor";
    private static final String NODE_COMMENTS_JSON_FIELD = "node_comments";
    private static final String COMMNENTS_JSON_FIELD = "cms_comments";

    public static CmsViewResponseFactory getFactory() {
        return factory;
    }

    @Override
    public CmsViewResponse create(JSONObject src) {
        CmsViewResponse object = null;

        if (src != null) {
            object = new CmsViewResponse();
            // isNull is true both for a missing key and for a JSON null, and optJSONObject returns
            // null when the value is not an object, so each level is checked both ways before the
            // code goes deeper.
            if (!src.isNull(RESPONSE_JSON_FIELD)) {
                JSONObject response = src.optJSONObject(RESPONSE_JSON_FIELD);
                if (response != null && !response.isNull(LAYOUT_JSON_FIELD)) {
                    JSONObject layout = response.optJSONObject(LAYOUT_JSON_FIELD);
                    if (layout != null && !layout.isNull(CONTENT_JSON_FIELD)) {
                        JSONObject content = layout.optJSONObject(CONTENT_JSON_FIELD);
                        if (content != null) {
                            boolean published = JsonUtil.optBoolean(content, PUBLISHED_JSON_FIELD);
                            object.setPublished(published);
                            // pagelist maps page numbers, given as string keys, to page objects;
                            // for example {"2":{"title":"Intro","selected":1}} yields page 2
                            // titled Intro and marked selected. The list keeps the order that
                            // pages.keys() yields, with no sorting.
                            JSONObject pages = content.optJSONObject("pagelist");
                            if(pages != null){
                                List<ArticlePageInfo> listPages = new ArrayList<ArticlePageInfo>();
                                Iterator<String> it = pages.keys();
                                while(it.hasNext()){
                                    String key = it.next();
                                    ArticlePageInfo pageInfo = new ArticlePageInfo();
                                    JSONObject pageObj = pages.optJSONObject(key);
                                    // A key that is not a decimal integer makes Integer.parseInt
                                    // throw NumberFormatException, which create does not catch.
                                    pageInfo.setNumber(Integer.parseInt(key));
                                    pageInfo.setTitle(pageObj.optString("title"));
                                    int selected = pageObj.optInt("selected");
                                    // Any positive selected value counts as selected; 0, or a
                                    // missing value that optInt reads as 0, does not.
                                    pageInfo.setSelected(selected > 0);
                                    listPages.add(pageInfo);
                                }
                                object.setArticlePages(listPages);
                            }
                            // The article is built from the whole content object; its comment
                            // switch is then set from the comment block, and setContent attaches
                            // it only at the end.
                            Article content2 = ArticleFactory.getFactory().create(content);
                            if (!content.isNull(COMMENT_BLOCK_JSON_FIELD)) {
                                JSONObject commentBlock = content.optJSONObject(COMMENT_BLOCK_JSON_FIELD);
                                if (commentBlock != null) {
                                    object.setThreadId(commentBlock.optString(THREADID_JSON_FIELD));
                                    // A missing show_comment_editor defaults to 1, so comments
                                    // stay enabled unless the block gives another number such as
                                    // 0.
                                    int showCommentEditor = commentBlock.optInt(SHOW_COMMENT_EDITOR_JSON_FIELD, 1);
                                    content2.setCommentsEnabled((showCommentEditor == 1));
                                    if (!commentBlock.isNull(NODE_COMMENTS_JSON_FIELD)) {
                                        JSONObject nodeComments = commentBlock.optJSONObject(NODE_COMMENTS_JSON_FIELD);
                                        if (nodeComments != null && !nodeComments.isNull(COMMNENTS_JSON_FIELD)) {
                                            // The raw value is passed with opt rather than
                                            // optJSONObject, so JsonUtil receives it in whatever
                                            // shape the reply uses.
                                            object.setComments(JsonUtil.optModelObjectList(nodeComments.opt(COMMNENTS_JSON_FIELD),
                                                    CommentFactory.getFactory()));
                                        }
                                    }
                                }
                            }
                            object.setContent(content2);
                        }
                    }
                }
            }
        }
        return object;
    }

}
