// Stand-in for the IBM MQTT client IA92 (not served here): no broker is reachable, connect fails.
package com.ibm.mqtt;

public class MqttClient implements IMqttClient {
    private final String mBroker;
    private MqttSimpleCallback mCallback;

    private MqttClient(String broker) {
        mBroker = broker;
    }

    /**
     * The persistence argument is ignored and creation never throws.
     */
    public static IMqttClient createMqttClient(String broker, MqttPersistence persistence) throws MqttException {
        return new MqttClient(broker);
    }

    @Override
    public void connect(String clientId, boolean cleanStart, short keepAlive, String willTopic, int willQoS, String willMessage, boolean willRetain) throws MqttException {
        throw new MqttException("no broker reachable: " + mBroker);
    }

    @Override
    public int publish(String topic, byte[] message, int qos, boolean retained) throws MqttException {
        throw new MqttNotConnectedException("not connected");
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void registerSimpleHandler(MqttSimpleCallback callback) {
        // Kept but never called, so neither callback method ever runs.
        mCallback = callback;
    }
}
