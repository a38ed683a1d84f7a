/*
 * Extends a multipart entity so that writing its body reports upload progress. writeTo wraps the
 * target stream in a counter that adds up the bytes passed through and sends the running total to
 * the HttpCallback of the HttpParam set with setParam. The callback is looked up again on every
 * write, so one removed in the middle of an upload stops getting reports.
 */
package com.velsatec.misdk.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class MultipartEntityExt extends MultipartEntity{

	private HttpParam param;

	private String url;
	
	private long mTransmitedSize;
	private HttpCallback mHttpCallback;
	
    public HttpParam getParam() {
		return param;
	}

	public void setParam(HttpParam param) {
		this.param = param;
	}

	public void setCallback(HttpCallback callback){
    	mHttpCallback= callback;
    }

	public void setUrl(String url) {
		this.url = url;
	}

	public MultipartEntityExt(){
		super();
	}
    
    



    public MultipartEntityExt (final HttpMultipartMode mode) {
    	super(mode);
    }
    
    public MultipartEntityExt (final HttpMultipartMode mode, final String boundary, final Charset charset) {
    	super(mode, boundary, charset);
    }
    
    @Override
    public void writeTo(OutputStream outstream) throws IOException {
       // Each call builds a new counter, which resets the total and reports 0 before any bytes are
       // sent.
       super.writeTo(new CountingOutputStream(outstream));
    }

    // Counts written bytes and reports upload progress to the callback
    class CountingOutputStream extends FilterOutputStream {
    	public CountingOutputStream(OutputStream out){
    		super(out);
    		mTransmitedSize=0;
    		
    		if(param != null && param.getHttpCallback() != null){
    			param.getHttpCallback().httpUploadProcess(0L);
    		}
    	}
    	@Override
        public void write(byte[] b, int off, int len) throws IOException {
            // Overriding the bulk write sends the whole chunk straight to out, instead of
            // FilterOutputStream's default of one write(int) per byte.
            out.write(b, off, len);

            // Totals are cumulative: chunks of 4096 and then 1000 bytes report 4096 and then 5096.
            mTransmitedSize += len;
            if(param != null && param.getHttpCallback() != null){
            	param.getHttpCallback().httpUploadProcess(mTransmitedSize);
            }
        }

        @Override
        public void write(int b) throws IOException {
                out.write(b);

                // Single-byte writes are counted as well, so the total matches every byte written.
                mTransmitedSize ++;
                if(param != null && param.getHttpCallback() != null){
                	param.getHttpCallback().httpUploadProcess(mTransmitedSize);
                }
        }
    }
}
