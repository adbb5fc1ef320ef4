/*
 * Supplies fixed application metadata to the Titanium runtime. Every getter returns a constant, so
 * the id, name, version, deploy type, icon and flags such as analytics and fullscreen change only
 * by editing this class. App4legalApplication assigns an instance to appInfo at the start of
 * onCreate.
 */
package com.valnovia.app4legal;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class App4legalAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	/**
	 * The application argument is neither stored nor read.
	 */
	public App4legalAppInfo(TiApplication app) {
	}

	public String getDeployType() {
		return "production";
	}

	public String getId() {
		return "com.valnovia.app4legal";
	}

	public String getName() {
		return "App4Legal";
	}

	public String getVersion() {
		return "4.11.3";
	}

	public String getPublisher() {
		return "examplepublisher";
	}

	public String getUrl() {
		return "http://www.publisher.example";
	}

	public String getCopyright() {
		return "2016 by examplepublisher";
	}

	public String getDescription() {
		return "Legal Practice Management Software to manage your legal matters & litigation cases";
	}

	public String getIcon() {
		return "appicon.png";
	}

	public boolean isAnalyticsEnabled() {
		return true;
	}

	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	public boolean isFullscreen() {
		return false;
	}

	public String getBuildType() {
		return "";
	}
}
