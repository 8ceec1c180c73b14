/*
 * Holds a token and a user id as two independent strings with no validation.
 */
package com.torlania.model;

/**
 * 用户登录信息对象
 */
public class LoginInfo {
	private String token;
	private String userId;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
