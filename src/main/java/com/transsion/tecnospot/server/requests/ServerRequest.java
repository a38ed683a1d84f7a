/*
 * Builds, sends and interprets API calls to a server. execute turns the template and params into a
 * URL, optionally with authentication info, and sends it with the configured HTTP method through a
 * fresh IHTTPRequest. It then rejects any non-200 status, optionally verifies the response
 * signature, and hands the body to processResponse. processResponse checks JSON objects for error
 * fields with getAppErrorCode before passing them to a subclass parseOutput. asyncExecute queues
 * the request on the shared scheduler, and onSuccess, onError and onCanceled forward outcomes to a
 * listener. Shared services such as the scheduler, signer, authenticator, URI manager and HTTP
 * factory all come from RequestServicesManager.
 */
package com.transsion.tecnospot.server.requests;

import com.transsion.api.TLog;
import com.transsion.tecnospot.TSManager;
import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;
import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.URIManager;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.utils.HandleData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement isSuccessErrorCode and override whichever parseOutput overload matches
 * the JSON shape their endpoint returns, because both default overloads throw.
 */
public abstract class ServerRequest implements IServerRequest {

	/**
	 * Chooses the branch in sendRequestToServer. GET sends only the URL and headers, POST adds the
	 * post parameters, and POST_WITH_FILES also sends the attach and image parameter lists.
	 */
	public enum HTTPMethod {
	  GET, POST, POST_WITH_FILES
	}
	private static final String TAG = ServerRequest.class.getSimpleName();

	/**
	 * Stored in maxRetries and exposed through getMaxRetries; no method in this class loops on it.
	 */
	protected static final int DEFAULT_MAX_NUMBER_OF_RETRIES = 10;
	protected static final IServerRequestScheduler.Priority DEFAULT_PRIORITY = IServerRequestScheduler.Priority.NORMAL;
	
	/**
	 * Request type - normal requests
	 */
	public static final int REQUEST_TYPE_NORMAL = 0;
	/**
	 * Request type - initialization requests
	 */
	public static final int REQUEST_TYPE_INIT = 1;

	/**
	 * With these defaults a request URL is built with authentication info, but the server's
	 * response signature is not checked.
	 */
	protected static final boolean DEFAULT_RESPONSE_SIGNATURE_REQUIRED = false;
	protected static final boolean DEFAULT_SIGNATURE_REQUIRED = true;
	protected static final IServerRequestScheduler.Priority URGENT_PRIORITY = IServerRequestScheduler.Priority.URGENT;
	protected static final IServerRequestScheduler.Priority VERY_URGENT_PRIORITY = IServerRequestScheduler.Priority.VERY_URGENT;
	
	/**
	 * Header names used by getRequestHeaders; the Authorization name is also used by
	 * isValidResponseSignature to read the signature back through IHTTPRequest.getHeader.
	 */
	protected static final String HEADER_ACCEPT = "Accept";
	protected static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	protected static final String HEADER_ACCEPT_ENCODING_VALUE = "gzip, deflate";
	protected static final String HEADER_AUTHORIZATION = "Authorization";
	protected static final String HEADER_USER_AGENT = "User-Agent";
	protected static final String HEADER_USER_AGENT_VALUE = "Android";
	
	/**
	 * Respond format
	 */
	protected static final String RESPONSE_FORMAT = "application/json";
	
	/**
	 * JSON keys read by getAppErrorCode; they are non-final statics, so reassigning one changes
	 * parsing for every request instance at once.
	 */
	protected static String SHOW_JSON_FIELD = "show";
	protected static String RESPONSE_JSON_FIELD = "response";
	protected static String POST_PREVIEW_JSON_FIELD = "postpreview";
	protected static String ERROR_MESSAGE_JSON_FIELD = "errormessage";
	protected static String ERROR_LIST_JSON_FIELD = "errorlist";
  
  /**
   * Returned unchanged by the default getApiMethod; subclasses that override getApiMethod can use
   * params to build the path from it.
   */
  protected String apiMethodTemplate;
	private HTTPMethod httpRequestMethod;
	/**
	 * In this class the stored listener and params are read only by the no-argument asyncExecute;
	 * both stay null until their setters are called.
	 */
	private IServerRequest.ServerRequestListener listener;
	private boolean responseSignatureRequired;
	private int requestType;
	private IServerRequestScheduler.Priority defaultPriority;
	private int maxRetries;
	private ServerRequestParams serverRequestParams;
  private boolean signatureRequired;
	
	/**
	 * Same as the full constructor with a normal request type, signed URL, unchecked response,
	 * NORMAL priority and 10 retries.
	 */
	public ServerRequest(String tpl, HTTPMethod httpRequestMethod) {
		this(tpl, httpRequestMethod, REQUEST_TYPE_NORMAL, DEFAULT_SIGNATURE_REQUIRED, DEFAULT_RESPONSE_SIGNATURE_REQUIRED, DEFAULT_PRIORITY, DEFAULT_MAX_NUMBER_OF_RETRIES);
	}
	
	/**
	 * Only stores configuration; nothing is sent until execute runs, directly or through the
	 * scheduler.
	 */
	public ServerRequest(String tpl, HTTPMethod httpRequestMethod, int requestType, boolean signatureRequired, boolean responseSignatureRequired,
			IServerRequestScheduler.Priority defaultPriority, int maxRetries) {
		this.apiMethodTemplate = tpl;
		this.httpRequestMethod = httpRequestMethod;
		this.requestType = requestType;
		this.signatureRequired = signatureRequired;
		this.responseSignatureRequired = responseSignatureRequired;
		this.defaultPriority = defaultPriority;
		this.maxRetries = maxRetries;
	}
	
	/**
	 * Cancel all pending requests
	 */
	public static void cancelAllRequests() {
	  // Does nothing when no scheduler has been registered yet.
	  if (RequestServicesManager.getServerRequestScheduler() != null) {
      RequestServicesManager.getServerRequestScheduler().cancelAllRequests();
	  }
	}
	
	/**
	 * Cancel all pending requests for the specified listener
	 * 
	 * @param listener
	 *          The listener for which the requests should be canceled
	 */
	public static void cancelRequestsForListener(Object listener) {
		RequestServicesManager.getServerRequestScheduler().cancelRequestsFor(listener);
	}
	
	/**
	 * Passes the body, the Authorization header value and the authentication info to the shared
	 * signer. In execute, authenticationDetails is non-null here because the response-signature
	 * flag also triggers getAuthenticationInfo.
	 */
	public boolean isValidResponseSignature(String serverResponse, IHTTPRequest httpRequest, AuthenticationInfo authenticationDetails) {
		String responseSignature = httpRequest.getHeader(HEADER_AUTHORIZATION);
		return RequestServicesManager.getServerRequestSigner().checkServerResponseSignature(serverResponse, responseSignature, authenticationDetails);
	}
	
	/**
	 * Parse and build the ServerRequestResponse based on the server response.
	 */
	public ServerRequestResponse processResponse(String response, IHTTPRequest httpRequest) {
		// Trimming comes first so leading whitespace cannot hide the opening bracket: " [1,2] "
		// becomes "[1,2]" and takes the array branch. Any JSONException from parsing or from
		// parseOutput is turned into an UNEXPECTED_SERVER_RESPONSE_ERROR_CODE response instead of
		// being thrown.
		try {
			response = response.trim();
			// Every "&amp;" in the whole text becomes "&" before parsing, including inside string
			// values.
			response = response.replace("&amp;", "&");
			
			  // Array responses skip getAppErrorCode, since error fields are looked up only inside
			  // a JSON object's "response" member.
			  if (response.startsWith("[")) {
		      JSONArray jsonArray = getJSONArray(response);
		      
		      return parseOutput(jsonArray,httpRequest);
			  }else {
	        JSONObject jsonObject = getJSONObject(response);
	        
	          // Checked before parseOutput, so a subclass parser never sees a body the error check
	          // rejected.
	          AppError appErrorCode = getAppErrorCode(jsonObject);
	          
	          if (appErrorCode != null) {
	            return new ServerRequestResponse(null, appErrorCode); 
	          }
	          return parseOutput(jsonObject,httpRequest);
			  }
		} catch (JSONException e) {
      ServerRequestResponse response2 = new ServerRequestResponse(null, new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE, e));
      return response2;
		}
	}

	@Override
	public void asyncExecute() {
		// Uses the params and listener set earlier through setServerRequestParams and
		// setServerRequestListener.
		asyncExecute(getServerRequestParams(), getServerRequestListener());
	}
	
	@Override
	public void asyncExecute(ServerRequestParams params, IServerRequest.ServerRequestListener listener) {
		// Queued at getDefaultPriority(), so setDefaultPriority must be called before this to
		// change the queue position.
		RequestServicesManager.getServerRequestScheduler().enqueueRequest(this, params, listener, listener, getDefaultPriority());
	}

	@Override
	public ServerRequestResponse execute(ServerRequestParams params) throws Exception {
    // Authentication info is fetched when either signature flag is set and stays null otherwise.
    // The URL uses it only when isSignatureRequired() is true, while response verification uses it
    // when isResponseSignatureRequired() is true.
    AuthenticationInfo authDetails = null;
    if (isSignatureRequired() || isResponseSignatureRequired()) {
      authDetails = getAuthenticationInfo(params);
    }
    
    // Get the full request URL for the API method
    String fullRequestURL = getFullRequestUrl(params, authDetails);

    // Debug log the request url
    if (TSManager.isDebuggable() && TSManager.isLoggable()) {
      // Logged only when both the debuggable and loggable flags are on.
      TLog.i(TAG,  fullRequestURL);
    }
    
    // Send the request to the server
    IHTTPRequest httpRequest = sendRequestToServer(fullRequestURL , getRequestHeaders(params), params);
    
    //Check http response code is 200
    int responseCode = httpRequest.getResponseCode();
    // Any status other than 200, for example 204 or 302, yields a generic AppError without reading
    // the body; no exception is thrown for it.
    if (HttpURLConnection.HTTP_OK != responseCode) {
      TLog.e("Unexpected HTTP server response code (" + responseCode + ")");
      AppError error = new AppError("Unexpected HTTP server response.");
      return new ServerRequestResponse(null, error);
    }
    
    //  Get response content
		String response = httpRequest.getResponseMessage();
 // Debug log the response
		if (TSManager.isDebuggable() && TSManager.isLoggable()) {
			TLog.i(TAG,  response);
		}
    // Holds either the signature error or the parsed result; exactly one of the two branches below
    // assigns it.
    ServerRequestResponse res = null;
    // Response signature validation check  
    if (isResponseSignatureRequired() && !isValidResponseSignature(response, httpRequest, authDetails)) {
      // A signature mismatch returns INVALID_API_SIGNATURE without parsing the body, so neither
      // getAppErrorCode nor parseOutput runs.
      res = new ServerRequestResponse(null, new AppError(ErrorCodes.INVALID_API_SIGNATURE));
    }
    else {
    	res = processResponse(response, httpRequest);
    }
    
    return res;
	}
	
  /*
   * Write the specified String out
   * To file for debugging
   */
  public static void writeStrToFile(String slackOutputStr) {
    // Overwrites the same file on every call and encodes the text as GBK. File and I/O failures
    // are printed and not rethrown, so callers cannot tell whether the write succeeded.
    FileOutputStream slackStream;
    try {
      slackStream = new FileOutputStream(new File("/sdcard/response.txt"));

      // The writer is flushed before the underlying stream is closed; otherwise characters still
      // buffered in the writer would not reach the file.
      Writer slackWriter = new OutputStreamWriter(slackStream, "GBK");
      slackWriter.write(slackOutputStr);
      slackWriter.flush();
      slackStream.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

	  /*
	   * Delegates the URL parsing for the given parameters to HandleData.
	   */
	  private static void parseUrlToCache(ServerRequestParams params,String fixedMap ,String oldCountryCode,
	  		String newCountryCode) {
	  	HandleData.parseUrl(params, fixedMap, oldCountryCode, newCountryCode);
	  }
	  
  /**
   * Hook for building the method path; the default ignores params and returns the template as is.
   */
  protected String getApiMethod(ServerRequestParams params) {
    return apiMethodTemplate;
  }
  
  /**
   * Gets the api method template.
   *
   * @return the api method template
   */
  protected String getApiMethodTemplate() {
    return apiMethodTemplate;
  }
  
  /**
   * Reads only jsonObject.response, where errormessage takes precedence over errorlist, and
   * errorlist may also sit under postpreview. The first code found wins. For example,
   * {"response":{"errorlist":[["E1","bad"],"E2"]}} gives code E1 with description "bad", and its
   * details map holds only {E2:null}, because only plain string items are put in the map. Returns
   * null when isSuccessErrorCode accepts the code, and also when no code was found at all.
   */
  protected AppError getAppErrorCode(JSONObject jsonObject) {
    /*
     * We consider following formats for the 'errormessage' and 'errorlist' fields.
     * ...
     * "errormessage": ["errorcode", "errordescription"]
     * ...
     * "errormessage": ["errorcode"]
     * ...
     * "errorlist": [["errorcode", "errordescription"]]
     */
    
    HashMap<String, String> errorsDetails = null;
    String errorCode = null;
    String errorDescription = null;
    // optJSONObject gives null when "response" is missing or is not an object, and then no error
    // is reported.
    JSONObject responseObj = jsonObject.optJSONObject(RESPONSE_JSON_FIELD);
    
    if (responseObj != null) {
      // Check if we have 'errormessage': ["errorcode", "errordescription"]
      Object errorMessageObj = responseObj.opt(ERROR_MESSAGE_JSON_FIELD);
      // Once errormessage is present, errorlist and postpreview are not examined.
      if (errorMessageObj != null) {
        if (errorMessageObj instanceof JSONArray) {
          JSONArray errorDetailsJSONArray = (JSONArray) errorMessageObj;
          // A two-element array gives code and description; any other length takes only the first
          // element as the code.
          if (errorDetailsJSONArray.length() == 2) {
            errorCode = errorDetailsJSONArray.optString(0);
            errorDescription = errorDetailsJSONArray.optString(1);
          }
          else {
            errorCode = errorDetailsJSONArray.optString(0);
          }
        }
        else if (errorMessageObj instanceof String) {
          errorCode = (String) errorMessageObj;
        }
      }
      // Check if we have 'errorlist': [["errorcode", "errordescription"]]
      else {
        // Check if the response contains errorlist
        Object errorListObj = responseObj.opt(ERROR_LIST_JSON_FIELD);
        
        // postpreview is consulted only when the response has no errorlist of its own.
        if (errorListObj == null) {
          // check if the response contains postpreview 
          JSONObject postPreviewObj = responseObj.optJSONObject(POST_PREVIEW_JSON_FIELD);
          if (postPreviewObj != null) {
            // get errorlist from the post preview
            errorListObj = postPreviewObj.opt(ERROR_LIST_JSON_FIELD);
          }
        }
        
        if (errorListObj != null) {
          if (errorListObj instanceof JSONArray) {
            // The details map exists only for an array-shaped errorlist, and it decides which
            // AppError constructor is used at the end.
            errorsDetails = new HashMap<String, String>();
            
            // we have a list with all the errors
            for (int cnt = 0; cnt < ((JSONArray) errorListObj).length(); cnt++) {
              Object currentError = ((JSONArray) errorListObj).opt(cnt);
              
              if (currentError instanceof JSONArray) {
                // we have errorcode, error description
                JSONArray errorDetailsJSON = (JSONArray) currentError;
                if (errorDetailsJSON.length() == 2) {
                  //we have errorcode, error description
                  String errCode = errorDetailsJSON.optString(0);
                  String errDescr = errorDetailsJSON.optString(1);
                  // update error code
                  if (errorCode == null) {
                    errorCode = errCode;
                    errorDescription = errDescr;
                  } 
                }
                else {
                  // we have only errorcode
                  String errCode = errorDetailsJSON.optString(0);
                  // update error code
                  if (errorCode == null) {
                    errorCode = errCode;
                  } 
                }
              } else if (currentError instanceof JSONObject) {
                // we have an object with an error message
                Object errorMessage = ((JSONObject) currentError).opt(ERROR_MESSAGE_JSON_FIELD);
                if (errorMessage instanceof JSONArray) {
                  if (((JSONArray)errorMessage).length() == 2) {
                    //we have errorcode, errordescription
                    String errCode = ((JSONArray)errorMessage).optString(0);
                    String errDescr = ((JSONArray)errorMessage).optString(1);
                    // update error code
                    if (errorCode == null) {
                      errorCode = errCode;
                      errorDescription = errDescr;
                    } 
                  } else {
                    // we have only errorcode
                    String errCode = ((JSONArray)errorMessage).optString(0);
                    // update error code
                    if (errorCode == null) {
                      errorCode = errCode;
                    } 
                  }
                } else if (errorMessage instanceof String) {
                  String errCode = (String) errorMessage;
                  // String codes are recorded in the details map in addition to possibly becoming
                  // the main code.
                  errorsDetails.put(errCode, null);
                  // update error code
                  if (errorCode == null) {
                    errorCode = errCode;
                  } 
                } 
              } else if (currentError instanceof String) {
                String errCode = (String) currentError;
                errorsDetails.put(errCode, null);
                // update error code
                if (errorCode == null) {
                  errorCode = errCode;
                } 
              }
            }
          }
          else if (errorListObj instanceof JSONObject) {
            // Check if we have 'errormessage'
            errorMessageObj = ((JSONObject) errorListObj).opt(ERROR_MESSAGE_JSON_FIELD);
            if (errorMessageObj instanceof JSONArray) {
              JSONArray errorDetailsJSONArray = (JSONArray) errorMessageObj;
              if (errorDetailsJSONArray.length() == 2) {
                errorCode = errorDetailsJSONArray.optString(0);
                // Here the description is read as text, as in the other formats.
                errorDescription = errorDetailsJSONArray.optString(1);
              }
              else {
                errorCode = errorDetailsJSONArray.optString(0);
              }
            }
            else if (errorMessageObj instanceof String) {
              errorCode = (String) errorMessageObj;
            }
          }
          
          // A plain string errorlist is itself the single error code.
          if (errorListObj instanceof String) {
            // in this case the error list is a single error code
            errorCode = (String) errorListObj;
          }
        }
      }
    }
    
    // Subclasses decide which codes mean success. isSuccessErrorCode receives null when no code
    // was found, so implementations must accept null.
    if (!isSuccessErrorCode(errorCode)) {
      // we have an error
      if (errorCode != null) {
        // we have an error
        return (errorsDetails != null) ? new AppError(errorsDetails, errorCode, errorDescription, (Exception) null) : new AppError(errorCode, errorDescription, (Exception) null);
      }
      // Unexpected server response error
      String unexpectedErrorCode = ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE;
    }
    
    
    return null;
  }
  
	/**
	 * The default ignores params and returns the shared authenticator's current info.
	 */
	protected AuthenticationInfo getAuthenticationInfo(ServerRequestParams params) {
		return RequestServicesManager.getAuthenticator().getAuthenticationInfo();
	}
	
  protected IServerRequestScheduler.Priority getDefaultPriority() {
    return defaultPriority;
  }

	/**
	 * The URL parameter list is null when params is null. The signed buildFullURL overload is
	 * chosen only when isSignatureRequired() is true, independent of the response-signature flag.
	 */
	protected String getFullRequestUrl(ServerRequestParams params, AuthenticationInfo authenticationDetails) {
    URIManager uriManager = RequestServicesManager.getURIManager();
    String apiMethodUrl = getApiMethod(params);

    List<BasicNameValuePair> uriParamsList = null;
    if (params != null) {
      uriParamsList = params.getUriParameters();
    }
    String requestUrl;
    if (isSignatureRequired()) {
       requestUrl = uriManager.buildFullURL(apiMethodUrl, authenticationDetails, uriParamsList);
    }
    else {
      requestUrl = uriManager.buildFullURL(apiMethodUrl, uriParamsList);
    }
    return requestUrl;
	}

	protected HTTPMethod getHTTPRequestMethod() {
		return httpRequestMethod;
	}

  protected JSONArray getJSONArray(String response) throws JSONException {
    return new JSONArray(response);
  }

	protected JSONObject getJSONObject(String response) throws JSONException {
		return new JSONObject(response);
	}
	
	protected int getMaxRetries() {
		return maxRetries;
	}

	/**
	 * Adds three fixed headers and no Authorization header. Subclasses can override this to add
	 * headers, and execute passes the result straight to sendRequestToServer.
	 */
	protected List getRequestHeaders(ServerRequestParams params) throws Exception {
		// Set the headers
		final List<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();
		headers.add(new BasicNameValuePair(HEADER_USER_AGENT, HEADER_USER_AGENT_VALUE));
		headers.add(new BasicNameValuePair(HEADER_ACCEPT, RESPONSE_FORMAT));
		headers.add(new BasicNameValuePair(HEADER_ACCEPT_ENCODING, HEADER_ACCEPT_ENCODING_VALUE));
		return headers;
	}
	
	protected int getRequestType() {
		return requestType;
	}

	
	protected IServerRequest.ServerRequestListener getServerRequestListener() {
		return listener;
	}

	protected ServerRequestParams getServerRequestParams() {
		return serverRequestParams;
	}

	/**
	 * Forwards with an empty second pair, which the five-argument overload skips because its
	 * values are null.
	 */
	public void go(String spec, String specValue, IServerRequest.ServerRequestListener listener) {
		String spec2 = null;
		String specValue2 = null;
		go(spec, specValue, spec2, specValue2, listener);
		}

	/**
	 * A pair is added only when both its name and value are non-null. With GET, ("id","5") becomes
	 * URI parameter id=5; with any other method the pairs become post parameters. Attach, image
	 * and extra data are left unset.
	 */
	public void go(String spec, String specValue, String spec2, String specValue2, IServerRequest.ServerRequestListener listen) {
		List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
	  if (spec != null && specValue != null) {
	    postParams.add(new BasicNameValuePair(spec, specValue));
	  }
	  
	  if (spec2 != null && specValue2 != null) {
	    postParams.add(new BasicNameValuePair(spec2, specValue2));
	  }
	  
	  ServerRequestParams requestParams = null;
		if (httpRequestMethod == HTTPMethod.GET) {
			requestParams = new ServerRequestParams(postParams, null, null);
		} else {
			if (httpRequestMethod != HTTPMethod.POST) {
				try {
					throw new UnsupportedOperationException();
				} catch (UnsupportedOperationException e) {
					e.printStackTrace();
				}
			}
			// Any non-GET method sends the values as POST parameters
			requestParams = new ServerRequestParams(null, postParams, null);
		}
		
		// Uses the listener passed in here, not the one stored by setServerRequestListener.
		asyncExecute(requestParams,listen);
	}
	
  protected abstract boolean isSuccessErrorCode(String errorCode);
  
	protected boolean isResponseSignatureRequired() {
    return responseSignatureRequired;
  }

  protected boolean isSignatureRequired() {
    return signatureRequired;
  }

	/**
	 * Each of these callbacks forwards to the given listener and does nothing when that listener
	 * is null.
	 */
	@Override
	public void onCanceled(ServerRequestParams params, ServerRequestListener listener) {
		if (listener != null) {
			listener.onServerRequestCanceled();
		}
	}

	@Override
	public void onError(ServerRequestParams params, ServerRequestListener listener, AppError error) {
		if (listener != null) {
			listener.onServerRequestError(error);
		}
	}

	@Override
	public void onSuccess(ServerRequestParams params, ServerRequestListener listener, Object result) {
		if (listener != null) {
			listener.onServerRequestSuccess(result);
		}
	}

	/**
	 * Throws an unchecked exception, which processResponse's JSONException handler does not catch,
	 * so a subclass that lacks this overload makes execute throw on an array response.
	 */
	protected ServerRequestResponse parseOutput(JSONArray jsonArray, IHTTPRequest httpRequest) throws JSONException {
    throw new UnsupportedOperationException("The method parseOutput(JSONArray jsonArray, IHTTPRequest httpRequest) is not implemented for " + getClass().getName());
	}
	
	protected ServerRequestResponse parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest) throws JSONException {
		throw new UnsupportedOperationException("The method parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest) is not implemented for " + getClass().getName());
	}

	protected IHTTPRequest sendRequestToServer(String fullRequestURL, List headers, ServerRequestParams params) throws IOException {
		// A new request object per call keeps each execute's status code, headers and body
		// separate.
		final IHTTPRequest httpRequest = RequestServicesManager.getHttpRequestFactory().newHTTPRequestInstance();
		
		switch (getHTTPRequestMethod()) {
			case GET:
				httpRequest.sendGetRequest(fullRequestURL, headers);
				break;
			case POST:
				// When params is null, POST sends a null parameter list.
				List parameters = null;
				if (params != null) {
					parameters = params.getPostParameters();
				}
				httpRequest.sendPostRequest(fullRequestURL, parameters, headers);
				break;
			case POST_WITH_FILES:
			  // This branch reads params directly, so POST_WITH_FILES requests need non-null
			  // params carrying the attach, image and post lists.
			  List parameters2 = params.getPostParameters();
        httpRequest.sendPostFileRequest(fullRequestURL, params.getAttachParameters(), params.getImageParameters(), parameters2, headers);
			  break;
		}
		// Returned after sending so execute can read the status code, the body and the signature
		// header from it.
		return httpRequest;
	}
	
	/**
	 * These setters affect later execute calls. For example, setSignatureRequired(false) switches
	 * getFullRequestUrl to the unsigned overload and skips getAuthenticationInfo unless response
	 * signing is still required.
	 */
	protected void setApiMethodTemplate(String apiMethodTemplate) {
		this.apiMethodTemplate = apiMethodTemplate;
	}

	protected void setDefaultPriority(IServerRequestScheduler.Priority defaultPriority) {
		this.defaultPriority = defaultPriority;
	}
	
  protected void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	protected void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	
	protected void setResponseSignatureRequired(boolean responseSignatureRequired) {
		this.responseSignatureRequired = responseSignatureRequired;
	}

	/**
	 * The stored listener is used by the no-argument asyncExecute; calls that pass a listener
	 * explicitly ignore it.
	 */
	@Override
	public void setServerRequestListener(IServerRequest.ServerRequestListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void setServerRequestParams(ServerRequestParams serverRequestParams) {
		this.serverRequestParams = serverRequestParams;
	}

	protected void setSignatureRequired(boolean signatureRequired) {
	  this.signatureRequired = signatureRequired;
	}
}
