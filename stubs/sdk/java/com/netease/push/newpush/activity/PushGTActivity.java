// Stand-in for the missing part of the push SDK (its other files are in src/main/java); written from the callers.
// Push registers nothing here.
package com.netease.push.newpush.activity;

import android.app.Activity;

/** The Getui channel's activity; nothing opens it here. */
public class PushGTActivity extends Activity {
}
