// Stand-in for vivo push (not served here): registers nothing.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
