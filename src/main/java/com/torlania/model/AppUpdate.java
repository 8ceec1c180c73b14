/*
 * Carries the app update reply that AppUpdateCallback builds. Version, platform and url arrive
 * trimmed, and intro is kept as received. Only url and intro can be read back.
 */
package com.torlania.model;

/**
 * App升级返回包对象
 */
public class AppUpdate {
	private String version;
	private String platform;
	private String url;
	private String intro;
	public String getUrl(){
		return url;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public String getIntro() {
		return intro;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	
}
