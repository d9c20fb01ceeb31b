// Stand-in for the IBM MQTT client IA92 (not served here): no broker is reachable, connect fails.
package com.ibm.mqtt;

public interface IMqttClient {
    void connect(String clientId, boolean cleanStart, short keepAlive, String willTopic, int willQoS, String willMessage, boolean willRetain) throws MqttException;

    int publish(String topic, byte[] message, int qos, boolean retained) throws MqttException;

    void disconnect() throws MqttPersistenceException;

    boolean isConnected();

    void registerSimpleHandler(MqttSimpleCallback callback);
}
