/*
 * Unchecked exception that RequestHelper throws when a 200 response's Authorization header fails
 * the server signature check; each constructor passes its message and cause to SecurityException.
 */
package com.transsion.tecnospot.client.httprequest;

public class InvalidResponseSignatureException extends SecurityException {
	private static final long serialVersionUID = 6323263046710756246L;

	public InvalidResponseSignatureException() {
		super();
	}

	public InvalidResponseSignatureException(String message) {
		super(message);
	}

	public InvalidResponseSignatureException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidResponseSignatureException(Throwable cause) {
		super(cause);
	}
}
