/*
 * Tracks the two latest downloaded copies of a resource under resRootDir: md5_1 is the current
 * copy and md5_0 the one before it.
 */
package com.netease.sdk.offline.config.bean;

import android.text.TextUtils;

import com.netease.sdk.idInterface.IPatchBean;
import com.netease.sdk.utils.FileUtils;

import java.io.File;

public class ResStatus implements IPatchBean {
	private static final long serialVersionUID = -8715432929088038360L;
	/**
	 * 资源下载根目录
	 */
	private String resRootDir;

	private String md5_0;

	private String md5_1;

	public String getResRootDir() {
		return resRootDir;
	}

	public void setResRootDir(String resRootDir) {
		this.resRootDir = resRootDir;
	}

	public String getMd5_0() {
		return md5_0;
	}

	public String getMd5_1() {
		return md5_1;
	}

	public void setMd5_1(String md5_1) {
		this.md5_1 = md5_1;
	}

	public void updateMD5(String md5) {
		if (TextUtils.isEmpty(md5)) {
			return;
		}
		// Example: with md5_0=A and md5_1=B, updateMD5(C) deletes file A and leaves B, C.
		// updateMD5(B) changes nothing. updateMD5(A) keeps file A and leaves B, A.
		boolean isReplace = TextUtils.equals(md5, md5_1);
		if (!isReplace) {
			if (!TextUtils.isEmpty(md5_0)) {
				boolean isDelete = !TextUtils.equals(md5, md5_0);
				if (isDelete) {
					FileUtils.delete(new File(resRootDir + md5_0));
				}
			}
			md5_0 = md5_1;
		}
		md5_1 = md5;
	}
}
