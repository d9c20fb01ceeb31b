// Stand-in for the IBM MQTT client IA92 (not served here): no broker is reachable, connect fails.
package com.ibm.mqtt;

public interface MqttSimpleCallback {
    void connectionLost() throws Exception;

    void publishArrived(String topicName, byte[] payload, int qos, boolean retained) throws Exception;
}
