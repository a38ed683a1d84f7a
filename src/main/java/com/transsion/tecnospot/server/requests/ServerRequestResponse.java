package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.error.AppError;

/**
 * Holds content or an error. The base request always builds its error results with null content.
 */
public class ServerRequestResponse<T> {
	private AppError error;
	
	private T content;
	
  public ServerRequestResponse(T content, AppError error) {
    super();
    this.content = content;
    this.error = error;
  }

  /**
   * @return the error
   */
  public AppError getError() {
    return error;
  }

  /**
   * @return the content
   */
  public T getContent() {
    return content;
  }

  /**
   * @param content the content to set
   */
  public void setContent(T content) {
    this.content = content;
  }

  /**
   * @param error the error to set
   */
  public void setError(AppError error) {
    this.error = error;
  }


}
