// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.core;

/** The kinds of messages exchanged with the push server. */
public enum MessageType {
    ack, attachment, pong, reconnect2_ack, uninstallack, bind, bindack, broadcast, cancel_bind, cancel_bindack, ordinary, ordinaryack, ping, reconnect,
    reconnect2, reg_bind, register, registerack, reportInfo, reportInfoack, service_connect, service_connect_failed,
    service_disconnect, service_send_failed, specify, uninstall, verify
}
