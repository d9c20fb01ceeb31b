// Stand-in for the HTTP-DNS SDK's ResolveCallback (not served; written from the callers): resolve callback.
package com.netease.httpdns.callback;

import com.netease.httpdns.model.DnsRecord;

import java.util.List;

/** Gets the records of an asynchronous resolve. */
public interface ResolveCallback {
    void onIpsParsed(List<DnsRecord> records);
}
