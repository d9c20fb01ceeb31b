// Stand-in for the IBM MQTT client IA92 (not served here): no broker is reachable, connect fails.
package com.ibm.mqtt;

public class MqttNotConnectedException extends MqttException {
    public MqttNotConnectedException(String message) {
        super(message);
    }
}
