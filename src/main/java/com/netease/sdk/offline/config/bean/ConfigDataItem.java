/*
 * Bean for one offline resource entry. It combines download metadata, a pre-request API list,
 * nav-bar buttons and a ResStatus that records which downloaded copies sit on disk; removeRes is
 * its only method with logic.
 */
package com.netease.sdk.offline.config.bean;

import android.text.TextUtils;

import com.netease.sdk.h5default.bean.SetNavBar;
import com.netease.sdk.idInterface.IPatchBean;
import com.netease.sdk.utils.FileUtils;

import java.io.File;
import java.util.List;

public class ConfigDataItem implements IPatchBean {

    public static final String KEY_NAVIGATE_LEFT_1 = "navigate_left_1";

	private static final long serialVersionUID = 207600358359361962L;
	private String key;

	private String name;

	private List<String> url;

	private String zipUrl;

	private String md5;

	private String version;

	private List<PreRequestApi> apiList;

	private ResStatus resStatus;

    private SetNavBar.Buttons buttons;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getUrl() {
		return url;
	}

	public void setUrl(List<String> url) {
		this.url = url;
	}

	public String getZipUrl() {
		return zipUrl;
	}

	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public List<PreRequestApi> getApiList() {
		return apiList;
	}

	/**
	 * Takes a raw List, so element types are unchecked here and a list of any type is assigned
	 * without a compile error at call sites.
	 */
	public void setApiList(List apiList) {
		this.apiList = apiList;
	}

	public ResStatus getResStatus() {
		return resStatus;
	}

	public void setResStatus(ResStatus resStatus) {
		this.resStatus = resStatus;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Deletes the current and previous copies. Each path is resRootDir plus the md5 joined by
	 * plain concatenation, so resRootDir needs a trailing separator. Empty md5 values are skipped,
	 * and without a ResStatus nothing is deleted. The md5 fields are left unchanged, so they still
	 * name the deleted files.
	 */
	public void removeRes() {
		if (resStatus != null) {
			if (!TextUtils.isEmpty(resStatus.getMd5_1())) {
				FileUtils.delete(new File(resStatus.getResRootDir() + resStatus.getMd5_1()));
			}
			if (!TextUtils.isEmpty(resStatus.getMd5_0())) {
				FileUtils.delete(new File(resStatus.getResRootDir() + resStatus.getMd5_0()));
			}
		}
	}

    public SetNavBar.Buttons getButtons() {
        return buttons;
    }

    public void setButtons(SetNavBar.Buttons buttons) {
        this.buttons = buttons;
    }
}
