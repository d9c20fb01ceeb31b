// Stand-in for the NE web SDK's OfflineResource: offline page file
package com.netease.sdk.view;

import java.io.File;

/** A page file served from a local package instead of the network. */
public class OfflineResource {
    public String mimeType;
    public String encoding;
    public File file;
}
