// Stand-in for the IBM MQTT client IA92 (not served here): no broker is reachable, connect fails.
package com.ibm.mqtt;

public class MqttException extends Exception {
    public MqttException(String message) {
        super(message);
    }
}
