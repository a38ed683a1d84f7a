/*
 * Implements IHTTPRequest on Apache HttpClient. The constructor builds one client with connect and
 * read timeouts, http and https schemes on ports 80 and 443, a thread-safe connection manager, and
 * a response interceptor that unwraps gzip bodies. Every send method builds a GET or POST, copies
 * the name/value header list onto it, runs it synchronously and stores the result in httpResponse.
 * The getters then read status, headers and body from that stored response, so a caller must send
 * before reading, and each new send replaces the previous response.
 */
package com.transsion.tecnospot.client.httprequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HTTPRequest implements IHTTPRequest {

	private static final String ENCODING = "UTF-8";
	/**
	 * One client per instance, used by every send method of this object.
	 */
	private HttpClient httpClient;
	/**
	 * Last response received; it stays null until the first send, which is why the getters return
	 * null or 0 before then.
	 */
	private HttpResponse httpResponse;
	/**
	 * Milliseconds to wait for a connection to open: 15 seconds.
	 */
	private static final int CONN_TIMEOUT = 15000;
	/**
	 * Milliseconds a socket read may stay idle before it times out: 40 seconds.
	 */
	private static final int SO_TIMEOUT = 40000;

	public HTTPRequest() {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, CONN_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", 
				PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", 
				SSLSocketFactory.getSocketFactory(), 443));
		
		// ThreadSafeClientConnManager pools connections so the single client can be used across
		// threads; the same params carry the timeouts to the manager and to the client.
		ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		
		DefaultHttpClient client = new DefaultHttpClient(clientConnectionManager, httpParams);
		// Registered here so every response passes through the interceptor before execute returns,
		// and so before getResponseMessage reads the body.
		client.addResponseInterceptor(createGzipHttpResponseInterceptor());
		this.httpClient = client;
	}

	/**
	 * Wraps a gzip-encoded entity so that reading its content yields decompressed bytes.
	 */
	class GzipDecompressingEntity extends HttpEntityWrapper {
		public GzipDecompressingEntity(final HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() throws IllegalStateException, IOException {
			// Each call makes a new GZIPInputStream around the wrapped entity's stream;
			// decompression happens as the caller reads.
			return new GZIPInputStream(wrappedEntity.getContent());
		}

		@Override
		public long getContentLength() {
			// -1 means the length is unknown: the wrapped entity's Content-Length counts
			// compressed bytes, which would not match the decompressed stream.
			return -1;
		}
	}

	/**
	 * Protected so a subclass can supply a different interceptor; the constructor calls it once.
	 */
	protected HttpResponseInterceptor createGzipHttpResponseInterceptor() {
		return new HttpResponseInterceptor() {
			
			@Override
			public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
				HttpEntity entity = response.getEntity();
				// Responses with no entity, or with an entity that has no Content-Encoding, pass
				// through unchanged.
				Header ceheader = entity != null ? entity.getContentEncoding() : null;
				if (ceheader != null) {
					HeaderElement[] codecs = ceheader.getElements();
					// Content-Encoding can list several codings, e.g. "gzip, identity". The first
					// element named gzip, compared without regard to case, triggers the wrap, and
					// the return makes sure the entity is wrapped only once.
					for (int i = 0; i < codecs.length; i++) {
						if ("gzip".equalsIgnoreCase(codecs[i].getName())) {
							HttpEntity entity2 = response.getEntity();
							response.setEntity(new GzipDecompressingEntity(entity2));
							return;
						}
					}
				}
			}
		};
	}	
	
	@Override
	public String[] getAllHeaders(String headerName) {
		// Before any request has been sent there is no response, so null is returned rather than
		// an empty array.
		if (httpResponse == null) {
			return null;
		} else {
			Header[] headers = httpResponse.getHeaders(headerName);
			// One slot per header with that name, in the order the response gives them; e.g. two
			// Set-Cookie headers give a two-element array of their values.
			String[] retorno = new String[headers.length];
			int pos = 0;
			for (Header h : headers){
				retorno[pos] = h.getValue();
				pos++;
			}				
			return retorno;
		}
	}

	@Override
	public String getHeader(String headerName) {
		// Stays null when nothing has been sent or when the response lacks the header; if the
		// header is repeated, only the first value is returned.
		String value = null;
		if (httpResponse != null) {
			Header header = httpResponse.getFirstHeader(headerName);
			if (header != null){
				value = header.getValue();
			}
		}
		return value;
	}

	@Override
	public int getResponseCode() {
		if (httpResponse != null) {
			StatusLine statusLine = httpResponse.getStatusLine();
			return statusLine.getStatusCode();
		} else {
			// 0 is not a valid HTTP status, so it marks that there is no response yet.
			return 0;
		}
	}

	@Override
	public String getResponseMessage() throws ParseException, IOException {
		if (httpResponse != null) {
			// Reads the whole body as a string, after any gzip unwrapping, and consumes the
			// entity's stream while doing so.
			String json = EntityUtils.toString(httpResponse.getEntity());
			return json;
		} else {
			return null;
		}
	}

	@Override
	public void sendGetRequest(String url, List headers)
			throws IOException {
		HttpGet httpGet = new HttpGet(url);
		if (headers != null) {
			// The raw List is cast to BasicNameValuePair and each pair becomes one header;
			// setHeader replaces an earlier header of the same name, so when names repeat the last
			// pair wins.
			for (BasicNameValuePair nvp : (List<BasicNameValuePair>) headers) {
				BasicHeader header = new BasicHeader(nvp.getName(), nvp.getValue());
				httpGet.setHeader(header);
			}
		}
		// Blocks until the response headers arrive or a timeout fires; network IOExceptions
		// propagate to the caller.
		this.httpResponse = httpClient.execute(httpGet);
	}

	@Override
	public void sendPostFileRequest(String url, String filePath,
			String fileFormName, List postParams,
			List headers) throws IOException {        
		HttpPost httppost = new HttpPost(url);
		if (headers != null) {
			for (BasicNameValuePair nvp : (List<BasicNameValuePair>) headers) {
				BasicHeader header = new BasicHeader(nvp.getName(), nvp.getValue());
				httppost.setHeader(header);
			}
		}

		File file = new File(filePath);
		// The file at filePath is sent as one part named fileFormName; its bytes are read when the
		// entity is written, not here.
		FileBody bin = new FileBody(file);

		// BROWSER_COMPATIBLE mode writes part headers the way browser form uploads do.
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		entity.addPart(fileFormName, bin);
		
		if (postParams != null) {
			for (BasicNameValuePair nvp : (List<BasicNameValuePair>) postParams) {
				// Text fields become UTF-8 parts and follow the file part in the body.
				StringBody stringBody = new StringBody(nvp.getValue(), Charset.forName(ENCODING));
				entity.addPart(nvp.getName(), stringBody);
			}
		}		
		
		httppost.setEntity(entity);
		this.httpResponse = httpClient.execute(httppost);
	}
	
	@Override
	public void sendPostFileRequest(String url,
			List filesParams,
			List fileNames,
            List postParams,
			List headers) throws IOException {
		
		HttpPost httppost = new HttpPost(url);
		
		if (headers != null) {
			for (BasicNameValuePair nvp : (List<BasicNameValuePair>) headers) {
				BasicHeader header = new BasicHeader(nvp.getName(), nvp.getValue());
				httppost.setHeader(header);
			}
		}

		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        // Each pair names a form field and gives the path of the file to send in it; parts keep
        // the list order.
        for (BasicNameValuePair nvp : (List<BasicNameValuePair>) filesParams) {
            File file = new File(nvp.getValue());
            FileBody bin = new FileBody(file);
            entity.addPart(nvp.getName(), bin);
		}
		
		if (postParams != null) {
			for (BasicNameValuePair nvp : (List<BasicNameValuePair>) postParams) {
				StringBody stringBody = new StringBody(nvp.getValue(), Charset.forName(ENCODING));
				entity.addPart(nvp.getName(), stringBody);
			}
		}
		httppost.setEntity(entity);
		this.httpResponse = httpClient.execute(httppost);
	}	
	
	@Override
	public void sendPostFileRequestAsync(final String url,final String filePath,
            final String fileFormName,final List postParams,final List headers, final PostFileListener listener) throws IOException {
        HttpPost httppost = new HttpPost(url);
        if (headers != null) {
            for (BasicNameValuePair nvp : (List<BasicNameValuePair>) headers) {
                BasicHeader header = new BasicHeader(nvp.getName(), nvp.getValue());
                httppost.setHeader(header);
            }
        }

        File file = new File(filePath);
        FileBody bin = new FileBody(file);

        MultipartEntity entity = null;
        // With a listener, UploadMultipartEntity reports the running byte count while the body is
        // written; without one, a plain entity is used and no progress is reported.
        if (listener != null) {
            entity = new UploadMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, listener);
        } else {
            entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        }
        entity.addPart(fileFormName, bin);

        if (postParams != null) {
            for (BasicNameValuePair nvp : (List<BasicNameValuePair>) postParams) {
                StringBody stringBody = new StringBody(nvp.getValue(), Charset.forName(ENCODING));
                entity.addPart(nvp.getName(), stringBody);
            }
        }

        httppost.setEntity(entity);
        // Like the other send methods, this call blocks until the response arrives; progress
        // callbacks fire on this same thread during the upload.
        this.httpResponse = httpClient.execute(httppost);
    }
	
	@Override
	public void sendPostFileRequestAsync(final String url, final List filesParams, final List taskList, final List postParams,final List headers, final PostFileListener listener) throws IOException {
        HttpPost httppost = new HttpPost(url);
        if (headers != null) {
            for (BasicNameValuePair nvp : (List<BasicNameValuePair>) headers) {
                BasicHeader header = new BasicHeader(nvp.getName(), nvp.getValue());
                httppost.setHeader(header);
            }
        }
        MultipartEntity entity = null;
        if (listener != null) {
            entity = new UploadMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, listener);
        } else {
            entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        }

        // In this overload a null or empty file list is accepted and simply adds no parts.
        if (filesParams != null && !filesParams.isEmpty()) {
            for (BasicNameValuePair nvp : (List<BasicNameValuePair>) filesParams) {
                File file = new File(nvp.getValue());
                FileBody bin = new FileBody(file);
                entity.addPart(nvp.getName(), bin);
            }
        }

        // Files from taskList are added after those from filesParams, also as name/path pairs, so
        // both lists end up in one request body, followed by the text fields.
        if (taskList != null && !taskList.isEmpty()) {
            for (BasicNameValuePair nvp : (List<BasicNameValuePair>) taskList) {
                File file = new File(nvp.getValue());
                FileBody bin = new FileBody(file);
                entity.addPart(nvp.getName(), bin);
            }
        }

        if (postParams != null) {
            for (BasicNameValuePair nvp : (List<BasicNameValuePair>) postParams) {
                StringBody stringBody = new StringBody(nvp.getValue(), Charset.forName(ENCODING));
                entity.addPart(nvp.getName(), stringBody);
            }
        }

        httppost.setEntity(entity);
        this.httpResponse = httpClient.execute(httppost);
    }

	@Override
	public void sendPostRequest(final String url, List data, final List headers) throws IOException {
		HttpPost httprequest = new HttpPost(url);
		// The data pairs are sent as a form-urlencoded body in UTF-8; the URL's query string stays
		// exactly as passed.
		final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(data,ENCODING);
		httprequest.setEntity(entity);
		if (headers != null) {
			for (BasicNameValuePair nvp : (List<BasicNameValuePair>) headers) {
				BasicHeader header = new BasicHeader(nvp.getName(),nvp.getValue());
				httprequest.setHeader(header);
			}
		}
		this.httpResponse = httpClient.execute(httprequest);
	}
}
