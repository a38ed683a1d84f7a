package com.transsion.tecnospot.server.requests;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <h1>Server Request Parameters</h1> The Server Request parameters collection
 */
public class ServerRequestParams implements Cloneable {
	
	/**
	 * Any of these may be null until first written. The URI and POST lists are cast to
	 * BasicNameValuePair when read by getParameter and replace.
	 */
	private Map extraData;
	private Map insertImages;
	private List postParameters;
  private List uriParameters;
	private List attachParameters;
	private List imageParameters;
	
	/**
	 * The attach and image lists always start null. Only their setters fill them.
	 */
	public ServerRequestParams(List uriParameters, List postParameters, Map extraData, Map insertImages) {
		this.uriParameters = uriParameters;
		this.postParameters = postParameters;
		this.extraData = extraData;
		this.insertImages = insertImages;
	}
	
	/**
	 * insertImages stays null with this constructor.
	 */
	public ServerRequestParams(List uriParameters, List postParameters, Map extraData) {
		this.uriParameters = uriParameters;
		this.postParameters = postParameters;
		this.extraData = extraData;
	}
	
	/**
	 * The map is created on first use. Keys already present are overwritten by the new values, and
	 * a null argument makes putAll throw NullPointerException.
	 */
	public void addExtraData(Map extraData) {
		if (this.extraData == null) {
			this.extraData = new HashMap();
		}
		this.extraData.putAll(extraData);
	}
	
	public void addInsertImages(Map insertImages) {
		if (this.insertImages == null) {
			this.insertImages = new HashMap();
		}
		this.insertImages.putAll(insertImages);
	}
	
	/**
   * Gets the attach parameters.
   *
   * @return the attach parameters
   */
  public List getAttachParameters() {
    return attachParameters;
  }
	
  /**
   * Gets the image parameters.
   *
   * @return the image parameters
   */
  public List getImageParameters() {
    return imageParameters;
  }
  
	/**
	 * Gets the extra data.
	 *
	 * @return the extra data
	 */
	public Map getExtraData() {
		return extraData;
	}
	
	public Map getInsertImages() {
		return insertImages;
	}
	
	/**
	 * Gets the parameter.
	 * 
	 * @param name
	 *          the name
	 * @return the parameter
	 */
	public String getParameter(String name) {
	  // URI parameters are searched before POST parameters, so a name present in both returns the
	  // URI value. Within a list the first match wins, and an unknown name gives null.
	  if (uriParameters != null) {
	    for (BasicNameValuePair param : (List<BasicNameValuePair>) uriParameters) {
	      if (param.getName().equals(name)) {
	        return param.getValue();
	      }
	    }
	  }

		if (postParameters != null) {
			for (BasicNameValuePair param : (List<BasicNameValuePair>) postParameters) {
				if (param.getName().equals(name)) {
					return param.getValue();
				}
			}
		}
		
		return null;
	}

	public List getPostParameters() {
		return postParameters;
	}

  public List getUriParameters() {
    return uriParameters;
  }

	/**
	 * Every entry with the same name is removed, then the new pair is appended. It ends up last
	 * rather than at the old position. The collection must support Iterator.remove.
	 */
	protected void replace(Collection parameters, BasicNameValuePair parameter) {
		for (Iterator it = parameters.iterator(); it.hasNext();) {
			BasicNameValuePair param = (BasicNameValuePair) it.next();
			// Remove the parameter if already exists
			if (param.getName().equals(parameter.getName())) {
				it.remove();
			}
		}
		parameters.add(parameter);
	}
	
	/**
	 * Replace inside extra data parameters.
	 * 
	 * @param name
	 *          the name
	 * @param value
	 *          the value
	 */
	public void replaceInsideExtraDataParameters(String name, Object value) {
		if (extraData != null) {
			extraData.put(name, value);
		} else {
			extraData = new HashMap();
			extraData.put(name, value);
		}
	}
	
	/**
	 * Replace inside get parameters.
	 * 
	 * @param parameter
	 *          the parameter
	 */
	public void replaceInsideGetParameters(BasicNameValuePair parameter) {

	  if (uriParameters != null) {
      replace(uriParameters, parameter);
    } else {
      // The first pair creates the list, so later calls go through replace.
      uriParameters = new ArrayList();
      uriParameters.add(parameter);
    }
	}
	
	/**
	 * Replace inside post parameters.
	 * 
	 * @param parameter
	 *          the parameter
	 */
	public void replaceInsidePostParameters(BasicNameValuePair parameter) {
		if (postParameters != null) {
			replace(postParameters, parameter);
		} else {
			postParameters = new ArrayList();
			postParameters.add(parameter);
		}
	}
	
	/**
	 * Creates a clone copy of this object.
	 * 
	 * @return the clone
	 */
	public ServerRequestParams safeClone() {
		// Each list and map is copied one level deep, so adding or removing entries on the clone
		// leaves the original unchanged. The pairs and map values themselves stay shared. Since
		// the class implements Cloneable, clone() does not throw and the result is not null.
		ServerRequestParams clone = null;
		try {
			clone = (ServerRequestParams) clone();
			// Get parameters
			if (clone.getUriParameters() != null) {
			  clone.setUriParameters(new ArrayList(clone.getUriParameters()));
			}
			// Post parameters
			if (clone.getPostParameters() != null) {
				clone.setPostParameters(new ArrayList(clone.getPostParameters()));
			}
			
			// Attach parameters
      if (clone.getAttachParameters() != null) {
        clone.setAttachParameters(new ArrayList(clone.getAttachParameters()));
      }

      // Image parameters
      if (clone.getImageParameters() != null) {
        clone.setImageParameters(new ArrayList(clone.getImageParameters()));
      }
			
			// Extra data
			if (clone.getExtraData() != null) {
				clone.setExtraData(new HashMap(clone.getExtraData()));
			}
			
			if (clone.getInsertImages() != null) {
				clone.setInsertImages(new HashMap(clone.getInsertImages()));
			}
		} catch (CloneNotSupportedException e) {
			// This should never happen
		}
		return clone;
	}

  /**
   * Sets the attach parameters.
   *
   * @param attachParameters the attachParameters to set
   */
  public void setAttachParameters(List attachParameters) {
    this.attachParameters = attachParameters;
  }

  /**
   * Sets the image parameters.
   *
   * @param imageParameters the imageParameters to set
   */
  public void setImageParameters(List imageParameters) {
    this.imageParameters = imageParameters;
  }
	
  /**
	 * Sets the extra data.
	 * 
	 * @param extraData
	 *          the extraData to set
	 */
	public void setExtraData(Map extraData) {
		this.extraData = extraData;
	}
	
	public void setInsertImages(Map insertImages) {
		this.insertImages = insertImages;
	}
	
	/**
	 * Sets the post parameters.
	 * 
	 * @param postParameters
	 *          the List to set
	 */
	public void setPostParameters(List postParameters) {
		this.postParameters = postParameters;
	}
	
  public void setUriParameters(List uriParameters) {
    this.uriParameters = uriParameters;
  }
}
