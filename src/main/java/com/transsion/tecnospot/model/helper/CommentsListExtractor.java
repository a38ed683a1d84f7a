/*
 * Extracts the comment list from a paginated response whose body is a ResponseWithComments; a null
 * response or body yields null.
 */
package com.transsion.tecnospot.model.helper;

import com.transsion.tecnospot.model.beans.ResponseWithComments;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

import java.util.List;

public class CommentsListExtractor implements ListExtractor {
	@SuppressWarnings("rawtypes")
	@Override
	public List getList(PaginableServerResponse response) {       
        List result = null;
        
        if (response != null){
            // Any body that is not a ResponseWithComments fails this cast with ClassCastException.
            ResponseWithComments responseBody = (ResponseWithComments) response.getResponseContent();
            
            if (responseBody != null) {
                result = responseBody.getComments();
            }
        }
        
        return result;
    }
}
