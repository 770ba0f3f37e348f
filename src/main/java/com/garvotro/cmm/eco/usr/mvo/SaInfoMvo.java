/*
 * Bundles the SA parameters as String fields: action and service ids, country and language codes,
 * an access token, several URLs, a service channel, an app id, and SSO and login types. The
 * getters and setters store and return each value unchanged, with no URL or token validation. The
 * whole object is Serializable, so every field, the token included, goes into its serialized form.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class SaInfoMvo extends CommMvo  implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	//SA 파라미터
	private String actionId;
	private String serviceId;
	private String countryCode;
	private String languageCode;
	private String redirectUri;
	/**
	 * Not transient, so it is included whenever this object is serialized.
	 */
	private String accessToken;
	private String requestUrl;
	private String goBackUrl;
	private String ssoType;
	private String  registUrl;
	private String  returnUrl;
	private String  emailActivationUrl;
	private String  serviceChannel;
	private String siteAppId;
	private String lgnType;
	/**
	 * Separate from redirectUri; the two are set independently, and neither falls back to the
	 * other.
	 */
	private String redirectUriErr;
	
	public String getAccessToken() {
		return accessToken;
	}
	public String getActionId() {
		return actionId;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public String getEmailActivationUrl() {
		return emailActivationUrl;
	}
	public String getGoBackUrl() {
		return goBackUrl;
	}
	public String getLanguageCode() {
		return languageCode;
	}
	
    /**
     * Returns null until setLgnType is called.
     */
    public String getLgnType() {
		return lgnType;
	}
	public String getRedirectUri() {
		return redirectUri;
	}
	public String getRedirectUriErr() {
		return redirectUriErr;
	}
	public String getRegistUrl() {
		return registUrl;
	}
	public String getRequestUrl() {
		return requestUrl;
	}
	public String getReturnUrl() {
		return returnUrl;
	}
	public String getServiceChannel() {
		return serviceChannel;
	}
	public String getServiceId() {
		return serviceId;
	}
	public String getSiteAppId() {
		return siteAppId;
	}
	public String getSsoType() {
		return ssoType;
	}
	/**
	 * Stores the token as given, and null or empty strings are accepted.
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public void setEmailActivationUrl(String emailActivationUrl) {
		this.emailActivationUrl = emailActivationUrl;
	}
	public void setGoBackUrl(String goBackUrl) {
		this.goBackUrl = goBackUrl;
	}
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}
	public void setLgnType(String lgnType) {
		this.lgnType = lgnType;
	}
	/**
	 * No URI syntax check happens here, so malformed text is stored as is.
	 */
	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}
	public void setRedirectUriErr(String redirectUriErr) {
		this.redirectUriErr = redirectUriErr;
	}
	public void setRegistUrl(String registUrl) {
		this.registUrl = registUrl;
	}
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	public void setServiceChannel(String serviceChannel) {
		this.serviceChannel = serviceChannel;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public void setSiteAppId(String siteAppId) {
		this.siteAppId = siteAppId;
	}
	public void setSsoType(String ssoType) {
		this.ssoType = ssoType;
	}
	

	
	

}
