/*
 * Builds a CmsListResponse from response.layout.content, which serves both as the section
 * descriptor parsed by CmsSectionFactory and as the holder of the article list. ArticleFactory
 * parses the articles, and any article that implements ArticlePublishOptions and has no section of
 * its own receives the layout's section.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Article;
import com.transsion.tecnospot.model.beans.ArticlePublishOptions;
import com.transsion.tecnospot.model.beans.CmsListResponse;
import com.transsion.tecnospot.model.beans.CmsSection;

import java.util.List;

import org.json.JSONObject;

public class CmsListResponseFactory implements ModelFactory{

    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String LAYOUT_JSON_FIELD = "layout";
    private static final String CONTENT_JSON_FIELD = "content";
    private static final String CONTENTS_JSON_FIELD = "contents";

    private static CmsListResponseFactory factory = new CmsListResponseFactory();
    public static CmsListResponseFactory getFactory() {
        return factory;
    }
    @Override
    public CmsListResponse create(JSONObject jObj) {
        CmsListResponse retVal = null;
        if(jObj!=null) {
            retVal = new CmsListResponse();
            if (!jObj.isNull(RESPONSE_JSON_FIELD)) {
                JSONObject response = jObj.optJSONObject(RESPONSE_JSON_FIELD);
                if (response != null && !response.isNull(LAYOUT_JSON_FIELD)) {
                    JSONObject layout = response.optJSONObject(LAYOUT_JSON_FIELD);
                    if (layout != null && !layout.isNull(CONTENT_JSON_FIELD)) {
                        JSONObject content = layout.optJSONObject(CONTENT_JSON_FIELD);
                        // The section is parsed from the same object that holds the articles. For
                        // {"nodeid":"5","title":"News","content":{"contents":[...]}} the articles
                        // get section 5.
                        CmsSection section = (CmsSection) JsonUtil.optModelObject(content, CmsSectionFactory.getFactory());
                        if (content != null) {
                            // The article list may sit one level deeper, under content.content.
                            // When that key is missing, the outer object's contents is used; when
                            // it holds a non-object, optJSONObject returns null and parsing stops.
                            if (!content.isNull(CONTENT_JSON_FIELD)) {
                                content = content.optJSONObject(CONTENT_JSON_FIELD);
                            }
                            if (content != null && !content.isNull(CONTENTS_JSON_FIELD)) {
                                Object obj = content.opt(CONTENTS_JSON_FIELD);
                                List<Article> articles = JsonUtil.optModelObjectList(obj, ArticleFactory.getFactory());
                                retVal.setContents(articles);
                                if(section!=null){
                                    // Only articles whose section is null are filled, so a section
                                    // parsed for an individual article is never replaced.
                                    for(Article article: (List<Article>) retVal.getContents()){
                                        if(article instanceof ArticlePublishOptions){
                                            ArticlePublishOptions pubOptions= (ArticlePublishOptions)article;
                                            if(pubOptions.getSection()==null) {
                                                pubOptions.setSection(section);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        return retVal;
    }
}
