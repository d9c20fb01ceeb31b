// Stand-in for the NE web SDK's DownloadCallback: download callback
package com.netease.sdk.web;

/** A download the page starts; true when the app took it. */
public interface DownloadCallback {
    boolean onDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
