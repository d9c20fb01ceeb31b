/*
 * Holds an offline configuration made of API hosts, report hosts and offline items keyed by
 * string. update merges a newer configuration into the current one: it replaces both host lists
 * and reconciles items only for keys already held here. Keys that appear only in the new
 * configuration are not added.
 */
package com.netease.sdk.offline.config.bean;

import android.text.TextUtils;

import com.netease.sdk.idInterface.IPatchBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigData implements IPatchBean{
	private static final long serialVersionUID = -2604946056035716039L;

	private List<String> hosts = new LinkedList<String>();

    private List<String> reportHosts = new LinkedList<String>();

	private Map<String, ConfigDataItem> map = new HashMap<String, ConfigDataItem>();

	public List<String> getHosts() {
		return hosts;
	}

	public void setHosts(List<String> hosts) {
		this.hosts = hosts;
	}

    public List<String> getReportHosts() {
        return reportHosts;
    }

    public void setReportHosts(List<String> reportHosts) {
        this.reportHosts = reportHosts;
    }

	public void addOffLine(String key, ConfigDataItem offLine) {
		map.put(key, offLine);
	}

	public Map<String, ConfigDataItem> getOffLines() {
		return map;
	}

	/**
	 * 更新新配置时，需要处理老配置时的下载的内容
	 * @param configData 新配置
	 */
	public void update(ConfigData configData) {
        if (configData == null) {
            return;
        }
        hosts = configData.getHosts();
        reportHosts= configData.getReportHosts();
		Map<String, ConfigDataItem> newOffLines = configData.getOffLines();
		if (map.size() > 0) {
			Set<String> keys = map.keySet();
            // Removal goes through the iterator because calling map.remove inside this loop would
            // throw ConcurrentModificationException.
            for(Iterator<String> it = keys.iterator();it.hasNext();){
            	String key = it.next();
				ConfigDataItem oldItem = map.get(key);
				ConfigDataItem newItem = newOffLines.get(key);
				if (newItem == null) {// 删除离线素材
					if (oldItem != null) {
						oldItem.removeRes();
					}
					it.remove();
				} else if (oldItem != null) {
					// The URL list is refreshed only when the md5 is unchanged. apiList and
					// buttons are always taken from the new item, and the old item's other fields,
					// including its ResStatus, stay as they were.
					if (TextUtils.equals(oldItem.getMd5(), newItem.getMd5())) {
						oldItem.setUrl(newItem.getUrl());
					}
					oldItem.setApiList(newItem.getApiList());
					oldItem.setButtons(newItem.getButtons());
				}
			}
		}
	}
}
