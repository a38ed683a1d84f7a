/*
 * Models a Facebook signed request: the algorithm, expiry, issue time, OAuth token and user id,
 * all kept as strings, plus a nested user with a country, a locale and an age holding a minimum.
 * The classes only store these values; nothing here parses, checks or verifies them.
 */
package com.transsion.tecnospot.model.beans;

public class FacebookSignedRequest {

	private String algorithm;
	/**
	 * expires and issued_at are strings, so a caller who compares them as times must parse them
	 * first.
	 */
	private String expires;
	private String issued_at;
	private String oauth_token;
	private FacebookSignedRequestUser user;
	private String user_id;
	
	public String getAlgorithm() {
		return algorithm;
	}

	public String getExpires() {
		return expires;
	}

	public String getIssued_at() {
		return issued_at;
	}

	public String getOauth_token() {
		return oauth_token;
	}

	public FacebookSignedRequestUser getUser() {
		return user;
	}

	public String getUser_id() {
		return user_id;
	}


	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public void setExpires(String expires) {
		this.expires = expires;
	}

	public void setIssued_at(String issued_at) {
		this.issued_at = issued_at;
	}

	public void setOauth_token(String oauth_token) {
		this.oauth_token = oauth_token;
	}

	public void setUser(FacebookSignedRequestUser user) {
		this.user = user;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}



	/**
	 * Static nested, so it can be created without an enclosing FacebookSignedRequest.
	 */
	public static class FacebookSignedRequestUser{
		private FacebookSignedRequestUserAge age;
		private String country;
		private String locale;
		public FacebookSignedRequestUserAge getAge() {
			return age;
		}
		public String getCountry() {
			return country;
		}
		public String getLocale() {
			return locale;
		}
		public void setAge(FacebookSignedRequestUserAge age) {
			this.age = age;
		}
		public void setCountry(String country) {
			this.country = country;
		}
		public void setLocale(String locale) {
			this.locale = locale;
		}
	}
	
	public static class FacebookSignedRequestUserAge{
		/**
		 * Kept as a string, not as a number.
		 */
		private String min;
		
		public String getMin() {
			return min;
		}
		public void setMin(String min) {
			this.min = min;
		}
	}
	
}
