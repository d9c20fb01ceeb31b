// Stand-in for the NE web SDK's FileChooserCallback: file chooser callback
package com.netease.sdk.view;

/** Handed to the app's file chooser for a page's file input. */
public interface FileChooserCallback {
}
