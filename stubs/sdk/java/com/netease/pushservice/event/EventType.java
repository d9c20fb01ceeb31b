// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.event;

public enum EventType {
    SERVICE_BIND, SERVICE_UNBOUND, SERVICE_CONNECT, SERVICE_CONNECT_FAILED, SERVICE_DISCONNECT, SERVICE_SEND_FAILED,
    SERVICE_HEARTBEAT_FAILED, REGISTER, BIND_ACCOUNT, CANCEL_BIND_ACCOUNT,
    SEND_MESSAGE, REPORT_INFORMATION, OFFLINE_MESSAGE
}
