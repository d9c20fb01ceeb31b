/*
 * The single operation PushCenter calls on each channel it has built.
 */
package com.netease.push.newpush.channel;

public interface Pusher {

    void start();
}
