/*
 * Runs a long-lived Android service that holds one MQTT client connection to a push server, turns
 * requests from bound apps (register, bind, cancel bind, send, report) into published messages,
 * and rebroadcasts messages arriving from the server to apps as intents. onCreate loads host, port
 * and keys from shared preferences, may resolve the host over HTTP, and creates the client; every
 * start intent then goes through prepareStart, which either opens the connection or handles extras
 * delivered by its own alarms (heartbeat, heartbeat timeout, reconnect) or by other components
 * (ack, reconnect data, uninstall, cancel bind). The client field is guarded by a read/write lock,
 * per-domain status lives in a static table, and per-domain reconnect timestamps and signatures
 * live in reconnectMap under reconnectLock. After a successful connect a chain of heartbeat alarms
 * runs; a missing pong tears the connection down and schedules a randomized back-off reconnect
 * alarm.
 */
package com.netease.pushservice.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.ibm.mqtt.IMqttClient;
import com.ibm.mqtt.MqttClient;
import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttNotConnectedException;
import com.ibm.mqtt.MqttPersistenceException;
import com.ibm.mqtt.MqttSimpleCallback;
import com.netease.pushservice.utils.DeviceInfo;
import com.netease.pushservice.utils.FileUtil;
import com.netease.pushservice.utils.LogUtil;
import com.netease.pushservice.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MqttSimpleCallback so that the client created in init, which registers this instance
 * as its handler, calls publishArrived for each incoming message and connectionLost when the link
 * drops.
 */
@NBSInstrumented
public class NetEasePushMessageService_V1 extends Service implements MqttSimpleCallback {

	/**
	 * Publishes one ack for a batch of specify messages on its own thread, so the ackMessage
	 * caller does not wait for the synchronized send.
	 */
	private class AckThread extends Thread {
		private final String LOGTAG = LogUtil.makeLogTag(AckThread.class);
		private String domain;
		private JSONArray syArray;
		/**
		 * May be null, in which case ackMessage decided the server needs no last-receive time for
		 * this user.
		 */
		private String lastReceiveTime;

		public AckThread(String domain, JSONArray syArray, String lastReceiveTime) {
			this.domain = domain;
			this.syArray = syArray;
			this.lastReceiveTime = lastReceiveTime;
		}

		@Override
		public void run() {
			LogUtil.d(LOGTAG, "AckThread run()...");
			Set<String> msgIds = new HashSet<String>();
			String user = null;
			// Collects message types joined by ";" in array order; for three messages typed a,
			// none and c the trace is "a;" then "a;;" then "a;;c", with no separator after the
			// last.
			String types = "";
			if (syArray == null) {
				LogUtil.d(LOGTAG, "ack message is null.");
			} else {
				for (int i = 0; i < syArray.length(); i++) {
					try {
						JSONObject msg = syArray.getJSONObject(i);
						// Overwritten on each iteration, so the user of the last parseable message
						// is the one named in the ack.
						user = msg.getString("user");
						msgIds.add(msg.getString("msgId"));
						if (msg.has("type")) {
							types = types + msg.getString("type");
						}
						// A message that throws a JSONException before this point also skips its
						// separator, so the types list then has one fewer slot.
						if (i != syArray.length() - 1) {
							types = types + ";";
						}
					} catch (JSONException ex) {
						LogUtil.e(LOGTAG, "resolve specify message failed --> JSON exception ", ex);
					}
				}

				LogUtil.i(LOGTAG, "ack user:" + user);
				// Message ids go in as a set, so duplicate ids within one batch are acked once.
				String sendMsg = Utils.transformJSONData(MessageType.ack, null, msgIds, user, types, lastReceiveTime);
				NetEasePushMessageService_V1.this.send(MessageType.ack, domain, sendMsg);
			}
		}

	}

	/**
	 * Runs on a separate thread started by onCreate when the host is still the default name;
	 * result starts as that default and is returned unchanged unless a lookup picks an IP.
	 */
	@NBSInstrumented
	private class HttpGetResult implements Callable<String> {
		String result = "push-gateway.example";

		@Override
		public String call() throws Exception {
			LogUtil.d(LOGTAG, "begin future task...");
			// When the default host already resolves to one of the stored IPs, the host name
			// itself is kept and no HTTP lookup is made.
			boolean flag = NetEasePushMessageService_V1.this.checkDomain(host);
			if (!flag) {
				LogUtil.d(LOGTAG, "domain cannot be mapped to local ips");
				// Asks the HTTP lookup endpoint for the list of public IPs of the default host.
				String rs =
						Utils.getHttpResponse("http://dns.push-gateway.example/dns/publicIps?domain=push-gateway.example");
				String local = "";
				if (rs != null && !rs.equals("")) {
					try {
						JSONObject jsonObject = NBSJSONObjectInstrumentation.init(rs);
						JSONArray array = jsonObject.getJSONArray("publicIps");
						if (array.length() != 0) {
							// A new array is only allocated when the response lists at least one
							// IP; otherwise the array loaded by saveLocalIP stays in place.
							storeIPs = new String[array.length()];
						}
						for (int i = 0; i < array.length(); i++) {
							storeIPs[i] = array.getString(i);
							// Builds the same "&"-joined form that saveLocalIP splits, e.g.
							// entries a, b, c become "a&b&c".
							local = local + array.getString(i);
							if (i != array.length() - 1) {
								local = local + "&";
							}
						}
					} catch (JSONException e) {
						LogUtil.e(LOGTAG, "public ips parse error --> JSON exception");
					}

					if (!local.equals("")) {
						// Persisting the list lets the next onCreate load it through saveLocalIP
						// and compare against it in checkDomain.
						FileUtil.writeProperty("local_ip.dat", "serverIP", local);
					}
				}
				if (storeIPs.length != 0) {
					// The index comes from Utils.getRandomNum with the array length, so repeated
					// starts can spread over the listed IPs.
					this.result = storeIPs[Utils.getRandomNum(storeIPs.length)];
				}
			}
			return this.result;
		};

	}

	/**
	 * Registered for CONNECTIVITY_CHANGE in start and unregistered in disconnectFromBroker; it
	 * tears down on network loss and starts a connect when the network returns while the client is
	 * not connected.
	 */
	private class NetworkConnectionIntentReceiver extends BroadcastReceiver {

		private final String LOGTAG = LogUtil.makeLogTag(NetworkConnectionIntentReceiver.class);

		@Override
		public void onReceive(Context ctx, Intent intent) {
			LogUtil.d(LOGTAG, "NetworkConnectionIntentReceiver onReceive()...");
			ConnectivityManager connectivityManager =
					(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			// With no usable network the client is discarded at once and apps are told through a
			// service_disconnect broadcast with code 500.
			if (!isNetworkOpened()) {
				doConnectionLostWork();
				LogUtil.i(LOGTAG, "network is not available now, service will wait.");
				broadcastSystemInfo(MessageType.service_disconnect, 500);
			} else if (isNetworkOpened() && !isConnected()) {
				LogUtil.d(LOGTAG, "network is ok and try to connect to the server.");
				if (activeNetInfo != null) {
					if (activeNetInfo.isConnected()) {
						// The static heartbeat interval is set per network kind, 120000 ms on
						// Wi-Fi and 60000 ms otherwise, before the connect that arms the first
						// heartbeat alarm with it.
						if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							heart_beat_interval = 1000 * 60 * 2;
							LogUtil.d(LOGTAG, "wifi network is connected and set heart beat is " + heart_beat_interval
									+ "ms");
						} else {
							heart_beat_interval = 1000 * 60 * 1;
							LogUtil.d(LOGTAG, "mobile network is connected and set heart beat is " + heart_beat_interval
									+ "ms");
						}
					}
				}
				// isReconnected stops repeated connectivity broadcasts from queuing several
				// connect attempts; doConnectionLostWork and a successful tryToConnect clear it
				// again.
				if (!isReconnected) {
					LogUtil.d(LOGTAG, "network is changed and try to connect");
					isReconnected = true;
					// Connecting blocks, and a receiver registered this way runs on the main
					// thread, so the attempt goes to the shared executor.
					Utils.getExecutorService().execute(new Runnable() {
						@Override
						public void run() {
							LogUtil.i(LOGTAG, "try to connect.");
							tryToConnect();
						}
					});
				}
			}
		}
	}

	/**
	 * Listens for the startservice broadcast that start sends; when Utils reports a higher-version
	 * service on the device, this instance shuts itself down.
	 */
	private class ServiceStartReceiver extends BroadcastReceiver {
		private final String LOGTAG = LogUtil.makeLogTag(ServiceStartReceiver.class);

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.d(LOGTAG, "ServiceStartReceiver onReceive()...");
			boolean flag = Utils.hasLargerVersionService(context);
			if (flag) {
				LogUtil.d(LOGTAG, "there is larger version service in device then stop self");
				NetEasePushMessageService_V1.this.stopSelf();
				NetEasePushMessageService_V1.this.onDestroy();
				// Setting isStopped makes the next plain start in prepareStart rerun onCreate and
				// connect again.
				isStopped = true;
			}
		}
	}

	private static final String LOGTAG = LogUtil.makeLogTag(NetEasePushMessageService_V1.class);

	/**
	 * The status codes are ordered so that register can test the range CONNECTED..REGISTER_FAILED
	 * (1..2) as "connected but not yet registered"; REGISTERED (3) means registration already
	 * succeeded.
	 */
	private static final int REGISTER_FAILED = 2;

	private static final int REGISTERED = 3;

	private static final int DISCONNECTED = 0;

	private static final int CONNECTED = 1;

	/**
	 * Static, so the status table is shared by every instance in the process; doConnectionLostWork
	 * clears it, and getStatus fills it lazily.
	 */
	private static Hashtable<String, Integer> serviceMap = new Hashtable<String, Integer>();

	/**
	 * Static heartbeat period in milliseconds, reset to 60000 by doConnectionLostWork, chosen per
	 * network kind on reconnect and doubled by sendHeartBeat up to 600000.
	 */
	private static long heart_beat_interval = 1000 * 60;

	/**
	 * Readers hold the read lock while using client; init and destroyClient take the write lock to
	 * replace or clear it.
	 */
	private ReadWriteLock clientRWLock = new ReentrantReadWriteLock();

	private IMqttClient client;

	/**
	 * Set once prepareStart has called connect for a plain start, and cleared by
	 * disconnectFromBroker so a later start connects again.
	 */
	private boolean isStarted;

	/**
	 * Set at the top of prepareStart so onCreate on older Android releases does not prepare twice.
	 */
	private boolean isPrepared;

	private boolean isStopped;

	private NetworkConnectionIntentReceiver netReceiver;

	private ServiceStartReceiver startReceiver;

	private long lastReceivedBroadcastTime;

	private long lastReceivedAttachmentTime;

	private long lastReceivedSpecifyTime;

	private String clientId;

	/**
	 * True while a connect or reconnect has been scheduled, so further triggers do not schedule
	 * another.
	 */
	private boolean isReconnected;

	/**
	 * Gate for specify messages: closed at each connect attempt and opened once reconnect state is
	 * sent or after three refusals counted in refuseTimes.
	 */
	private boolean canReceiveMessage;

	private int refuseTimes;

	/**
	 * Number of reconnect alarms that have fired since the last successful connect; tryToReconnect
	 * derives the wait from it and tryToConnect resets it to 0.
	 */
	private int retry;

	private int waitTime;

	/**
	 * Heartbeats sent since the interval last doubled.
	 */
	private int heartbeat_times;

	/**
	 * Major Android version parsed in onCreate; it decides whether onCreate or onStartCommand
	 * starts the work.
	 */
	private int android_version;

	private PowerManager.WakeLock wakeLock = null;

	private SharedPreferences sharedPrefs;

	private String host;

	private int port;

	private String sdkVersion;

	private String uuid;

	private String sdkKey;

	/**
	 * Domains read from uninstall.dat after a connect, sent once by sendUninstallMessage and then
	 * set to null.
	 */
	private Set<String> uninstallSet;

	/**
	 * Recent messages kept for duplicate detection, trimmed to about 100 entries; contains relies
	 * on Message.equals.
	 */
	private ConcurrentLinkedQueue<Message> messageQueue = new ConcurrentLinkedQueue<Message>();

	/**
	 * Created lazily under reconnectLock; keyed by domain and holding per-user specify times and
	 * signatures plus broadcast and attachment times that are sent back in reconnect2.
	 */
	private volatile Map<String, ReconnectData> reconnectMap = null;

	private final Object reconnectLock = new Object();

	/**
	 * Domains the server has confirmed; specify messages for other domains are refused while the
	 * gate is closed, and tryToConnect sets it to null before each connect.
	 */
	private List<String> availableDomains = null;

	/**
	 * Users of the single hard-coded domain that carry a signature; reconnect2_ack failures are
	 * matched against it and it is cleared afterwards.
	 */
	private List<String> reconnectUsers = new ArrayList<String>();

	/**
	 * Server IPs used by checkDomain and by the HTTP lookup fallback.
	 */
	private String[] storeIPs;

	/**
	 * Binder returned by onBind; its methods run on binder threads and answer with a local ack
	 * broadcast when the service is not connected.
	 */
	private IMessageService.Stub mBinder = new IMessageService.Stub() {

		@Override
		public void register(final String msgId, final String domain, final String appKey, final String productVersion,
				final Map params) throws RemoteException {
			LogUtil.d(LOGTAG, "register()...");
			// getStatus may insert or upgrade the domain's entry as a side effect.
			Integer status = getStatus(domain);
			// Status 1 or 2 sends a register publish; status 3 (already registered) answers code
			// 440 and status 0 answers code 530, both as local registerack broadcasts.
			if (status >= CONNECTED && status <= REGISTER_FAILED) {
				final String data =
						Utils.transformJSONData(MessageType.register, params, null, uuid, Build.MODEL,
								Build.VERSION.RELEASE, sdkVersion, productVersion, appKey, msgId);

				// The publish is handed to the executor so the binder call returns without waiting
				// on the synchronized send.
				Utils.getExecutorService().execute(new Runnable() {
					@Override
					public void run() {
						NetEasePushMessageService_V1.this.send(MessageType.register, domain, data);
					}
				});

				LogUtil.i(LOGTAG, "send register message, domain is " + domain);
			} else {
				JSONObject jo = new JSONObject();
				if (status == DISCONNECTED) {
					LogUtil.i(LOGTAG, "service is not connected.");
					try {
						jo.put("msgId", msgId);
						jo.put("code", 530);
					} catch (JSONException e) {
						LogUtil.e(LOGTAG, "send register request put json error");
					}
				} else {
					try {
						jo.put("msgId", msgId);
						jo.put("code", 440);
					} catch (JSONException e) {
						LogUtil.e(LOGTAG, "send register request put json error");
					}
					LogUtil.i(LOGTAG, domain + " has registered before.");
				}
				// Goes through broadcastReceivedMessage, so the ack reaches apps as action domain
				// + "/sys_G7", the same way a server ack would.
				broadcastReceivedMessage(MessageType.registerack, domain, domain + "/" + MessageType.registerack,
						jo instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jo) : jo.toString());
			}
		}

		@Override
		public boolean isRegistered(String domain) throws RemoteException {
			LogUtil.d(LOGTAG, "isRegistered()...");
			boolean registered = false;
			// Reads the status table only, with no connection check, so it reports what the last
			// registerack set.
			if (Integer.valueOf(REGISTERED).equals(serviceMap.get(domain))) {
				LogUtil.i(LOGTAG, domain + " is registered before.");
				registered = true;
			} else {
				LogUtil.i(LOGTAG, domain + " is not registered before.");
			}
			return registered;
		}

		@Override
		public void bindAccount(final String msgId, final String account, final String domain,
				final String productKey, final String productVersion, final String signature, final String nonce,
				final String expireTime, final boolean isLogined, final Map params) throws RemoteException {
			LogUtil.d(LOGTAG, "bindAccount()...");
			Integer status = getStatus(domain);
			if (status == DISCONNECTED) {
				LogUtil.i(LOGTAG, "service is not connected.");
				JSONObject jo = new JSONObject();
				try {
					jo.put("msgId", msgId);
					jo.put("code", 530);
				} catch (JSONException e) {
					LogUtil.e(LOGTAG, "send bind account request put json error");
				}
				broadcastReceivedMessage(MessageType.bindack, domain, domain + "/" + MessageType.bindack,
						jo instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jo) : jo
								.toString());
			} else {
				// Defaults to "0" unless the reconnect data already holds a specify time for this
				// account, which lets the server resume from that point.
				String timestamp = "0";
				if (reconnectMap != null && reconnectMap.containsKey(domain)) {
					Map<String, String> map = reconnectMap.get(domain).getUsers();
					if (map != null && map.containsKey(account)) {
						timestamp = map.get(account);
					}
				}
				if (availableDomains == null) {
					availableDomains = new ArrayList<String>();
				}
				// Added on every bind, so the list can hold one domain several times; only
				// contains checks read it.
				availableDomains.add(domain);
				// Stores the signature and ensures the account has a time entry ("0" if new)
				// before any message is sent.
				setReconnectData(domain, MessageType.bind, account, signature);

				// A registered domain gets a short reg_bind; otherwise a bind message also carries
				// the register fields, and that path publishes on the binder thread instead of the
				// executor.
				if (isRegistered(domain)) {
					LogUtil.i(LOGTAG, domain + " is registered and is binding account: " + account);

					final String data =
							Utils.transformJSONData(MessageType.reg_bind, params, null, isLogined ? "yes" : "no",
									account, uuid, timestamp, msgId, signature, productKey, nonce, expireTime);
					Utils.getExecutorService().execute(new Runnable() {
						@Override
						public void run() {
							NetEasePushMessageService_V1.this.send(MessageType.reg_bind, domain, data);
						}
					});

					LogUtil.i(LOGTAG, "send a reg_bind message and domain is " + domain + " account is " + account);
				} else {
					LogUtil.i(LOGTAG, domain + " is unregister and is binding account: " + account);

					String data =
							Utils.transformJSONData(MessageType.bind, params, null, uuid, Build.MODEL,
									Build.VERSION.RELEASE, sdkVersion, productVersion, productKey, msgId, account,
									timestamp, signature, nonce, expireTime);
					NetEasePushMessageService_V1.this.send(MessageType.bind, domain, data);
					LogUtil.i(LOGTAG, "send a bind message and domain is " + domain + " account is " + account);
				}
			}
		}

		@Override
		public void cancelBind(final String msgId, final String domain, final String account) throws RemoteException {
			LogUtil.d(LOGTAG, "cancelBind()...");
			if (getStatus(domain) == DISCONNECTED) {
				LogUtil.i(LOGTAG, "service is not connected.");
				JSONObject jo = new JSONObject();
				try {
					jo.put("msgId", msgId);
					jo.put("code", 530);
				} catch (JSONException e) {
					LogUtil.e(LOGTAG, "send cancel bind request put json error");
				}
				broadcastReceivedMessage(MessageType.cancel_bindack, domain, domain + "/" + MessageType.cancel_bindack,
						jo instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jo) : jo
								.toString());
			} else {
				// Only publishes the request; reconnect data for the account is removed when a
				// successful cancel_bindack arrives in publishArrived.
				final String data =
						Utils.transformJSONData(MessageType.cancel_bind, null, null, account, msgId, uuid);

				Utils.getExecutorService().execute(new Runnable() {
					@Override
					public void run() {
						NetEasePushMessageService_V1.this.send(MessageType.cancel_bind, domain, data.toString());
					}
				});
				LogUtil.i(LOGTAG, "send a cancel_bind message and domain is " + domain + " account is " + account);
			}
		}

		@Override
		public void sendMessage(final String msgId, final String domain, final Map params) throws RemoteException {
			LogUtil.d(LOGTAG, "sendMessage()...");
			if (getStatus(domain) == DISCONNECTED) {
				LogUtil.i(LOGTAG, "service is not connected.");
				JSONObject jo = new JSONObject();
				try {
					jo.put("msgId", msgId);
					jo.put("code", 530);
				} catch (JSONException e) {
					LogUtil.e(LOGTAG, "send ordinary request put json error");
				}
				broadcastReceivedMessage(MessageType.ordinaryack, domain, domain + "/" + MessageType.ordinaryack,
						jo instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jo) : jo
								.toString());
			} else {
				// Published synchronously on the binder thread, unlike register and cancelBind.
				final String data = Utils.transformJSONData(MessageType.ordinary, params, null, msgId, domain, uuid);

				NetEasePushMessageService_V1.this.send(MessageType.ordinary, domain, data.toString());
				LogUtil.i(LOGTAG, "send an ordinary message and domain is " + domain);
			}
		}

		@Override
		public void reportInfo(final String msgId, final String domain, final Map params) throws RemoteException {
			LogUtil.d(LOGTAG, "reportInfo()...");
			if (getStatus(domain) == DISCONNECTED) {
				LogUtil.i(LOGTAG, "service is not connected.");
				JSONObject jo = new JSONObject();
				try {
					jo.put("msgId", msgId);
					jo.put("code", 530);
				} catch (JSONException e) {
					LogUtil.e(LOGTAG, "send report info request put json error");
				}
				broadcastReceivedMessage(MessageType.reportInfoack, domain, domain + "/" + MessageType.reportInfoack,
						jo instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jo) : jo
								.toString());
			} else {
				final String data = Utils.transformJSONData(MessageType.reportInfo, params, null, msgId, domain, uuid);
				NetEasePushMessageService_V1.this.send(MessageType.reportInfo, domain, data.toString());
				LogUtil.i(LOGTAG, "send an report information message and domain is " + domain);
			}
		}

		@Override
		public boolean isConnected() throws RemoteException {
			LogUtil.d(LOGTAG, "isConnected()...");
			// The read lock keeps destroyClient from nulling client between the null check and the
			// isConnected call.
			clientRWLock.readLock().lock();
			boolean connected = (client != null && client.isConnected());
			clientRWLock.readLock().unlock();
			return connected;
		}
	};

	/**
	 * Handles an ack request delivered as intent extras: message is a JSON array of specify
	 * messages for the domain, which are deduplicated, acked to the server and reflected in
	 * reconnect data.
	 */
	private void ackMessage(String domain, String message) {
		LogUtil.d(LOGTAG, "ackMessage()...");
		LogUtil.d(LOGTAG, "receive ack message : " + message);
		JSONArray data;
		try {
			// Passing false stores these messages in the dedupe queue; an empty result means every
			// message was already seen.
			data = addReceivedMessageToStore(domain + "/" + MessageType.specify.toString(), message, false);
			if (data.length() == 0) {
				LogUtil.d(LOGTAG, "ack message is duplicated");
			} else {
				// The last message in the batch supplies the user and timestamps for the whole
				// ack.
				JSONObject msg = data.getJSONObject(data.length() - 1);
				String user = msg.getString("user");
				String serverLastMsgTime = null;
				String lastMsgReceiveTime = null;
				if (msg.has("lastTime")) {
					serverLastMsgTime = msg.getString("lastTime");
				}
				// lastMsgReceiveTime survives only when both times exist and the local one is
				// older; local "100" with server "150" sends "100", while local "200" with server
				// "150", or either missing, sends null.
				if (reconnectMap != null) {
					ReconnectData reconnectData = reconnectMap.get(domain);
					if (reconnectData != null) {
						Map<String, String> map = reconnectData.getUsers();
						lastMsgReceiveTime = map.get(user);
						if(serverLastMsgTime != null && lastMsgReceiveTime != null ) {
							if(Long.parseLong(lastMsgReceiveTime) >= Long.parseLong(serverLastMsgTime)) {
								lastMsgReceiveTime = null;
							}
						} else {
							lastMsgReceiveTime = null;
						}
					}
				}
				
				AckThread ack = new AckThread(domain, data, lastMsgReceiveTime);
				ack.start();

				// setReconnectData with specify only raises a time for a user already present, so
				// an older timestamp never lowers it.
				lastReceivedSpecifyTime = msg.getLong("timestamp");
				setReconnectData(domain, MessageType.specify, user, String.valueOf(lastReceivedSpecifyTime));
				// Tells apps the new last time with action domain + "_S7" and message
				// "domain:user/time".
				broadcastServiceMessage(domain, MessageType.specify.toString(), domain + ":" + user + "/"
						+ String.valueOf(lastReceivedSpecifyTime), "_S7");
				LogUtil.i(LOGTAG, "last received specify message timestamp: " + lastReceivedSpecifyTime);
			}
		} catch (JSONException e) {
			LogUtil.e(LOGTAG, "ack message is error format.", e);
		}
	}

	/**
	 * Acquires only when no lock is held yet, and releaseWakeLock nulls the field, so acquire and
	 * release pair up around one send or connect.
	 */
	private void acquireWakeLock() {
		LogUtil.d(LOGTAG, "acquireWakeLock()...");
		if (wakeLock == null) {
			LogUtil.d(LOGTAG, "Acquiring wake lock...");
			PowerManager pm;
			try {
				pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getCanonicalName());
				wakeLock.acquire();
			} catch (Throwable e) {
				LogUtil.e(LOGTAG, "Acquiring wake lock fail...");
			}
		}

	}

	/**
	 * Parses msgs as a JSON array and returns only messages not already in the queue; the result
	 * is never null, and a parse error returns whatever was gathered before it.
	 */
	private JSONArray addReceivedMessageToStore(String topic, String msgs, boolean ifAdd) {
		LogUtil.d(LOGTAG, "addReceivedMessageToStore()...");
		JSONArray rs = null;
		try {
			rs = new JSONArray();
			JSONArray array = NBSJSONArrayInstrumentation.init(msgs);
			for (int i = 0; i < array.length(); i++) {
				JSONObject data = array.getJSONObject(i);
				Message msg = new Message(topic, data);
				boolean flag = messageQueue.contains(msg);
				if (flag) {
					LogUtil.d(LOGTAG, "message is duplicated and will be threw away.");
				}
				// Eviction runs for each message, duplicates included, so the queue stays at most
				// 101 entries.
				if (messageQueue.size() > 100) {
					messageQueue.poll();
				}
				if (!flag) {
					// Adds to the queue only when ifAdd is false; specify arrivals pass true and
					// are queued later by ackMessage.
					if (!ifAdd) {
						LogUtil.d(LOGTAG, "it is not a specify message, so add into cache queue.");
						messageQueue.add(msg);
					}
					rs.put(msg.getMsg());
					LogUtil.i(LOGTAG, "add message to cache queue and prepare to broadcast. "
							+ "Right now the queue size is " + messageQueue.size());
				}
			}
		} catch (JSONException e) {
			LogUtil.e(LOGTAG, "new JSONArray failed --> JSON exception", e);
		}
		return rs;
	}

	/**
	 * Without both a package and a class it sends an implicit broadcast with action + postfix that
	 * also reaches stopped packages; with both it targets that component directly, where postfix
	 * and action are not used.
	 */
	private void broadcastAppMessage(String action, String topic, String message, String postfix, String packageName,
            String receiveClass) {
	    LogUtil.d(LOGTAG, "broadcastServiceMessage, action : " + action + ", topic : " + topic + ", postfix : " + postfix +
	            ", packageName : " + packageName + ", receiveClass : " + receiveClass);
        Intent broadcastIntent = new Intent();
        if (packageName == null || packageName.isEmpty() || receiveClass == null || receiveClass.isEmpty()) {
            broadcastIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            broadcastIntent.setAction(action + postfix);
            broadcastIntent.putExtra("topic", topic);
            broadcastIntent.putExtra("message", message);
            sendBroadcast(broadcastIntent);
        } else {
            broadcastIntent.setComponent(new ComponentName(packageName, receiveClass));
            broadcastIntent.putExtra("topic", topic);
            broadcastIntent.putExtra("message", message);
            sendBroadcast(broadcastIntent);
        }
    }
	
	/**
	 * Sends each message as its own one-element array, so receivers always get a JSON array with a
	 * single entry.
	 */
	private void broadcastMessage(String domain, String topic, JSONArray data) {
        if (data != null) {
            int count = data.length();
            for (int index = 0; index < count; index++) {
                JSONArray tmpArray = new JSONArray();
                try {
                    JSONObject msg = data.getJSONObject(index);
                    tmpArray.put(msg);
                    if (msg.has("packageName") && msg.has("receiverClass")) {
                        String packageName = msg.getString("packageName");
                        String receiveClass = msg.getString("receiverClass");
                        if (packageName == null || packageName.isEmpty() || receiveClass == null || receiveClass.isEmpty()) {
                            broadcastAppMessage(domain, topic,
                                    tmpArray instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(tmpArray) : tmpArray.toString(), "_G7", "", "");
                        } else {
                            // Package and class lists are split on ";" and paired by index, so the
                            // class list needs at least as many entries; "p1;p2" with "c1;c2"
                            // gives explicit broadcasts to p1/c1 and p2/c2.
                            String[] packageNameArray = packageName.split(";");
                            String[] receiveClassArray = receiveClass.split(";");
                            for (int i = 0; i < packageNameArray.length; i++) {
                                String packageItem = packageNameArray[i];
                                String classItem = receiveClassArray[i];
                                broadcastAppMessage(domain, topic,
                                        tmpArray instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(tmpArray) : tmpArray.toString(), "_G7", packageItem, classItem);
                            }
                        }
                    } else {
                        broadcastAppMessage(domain, topic,
                                tmpArray instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(tmpArray) : tmpArray.toString(), "_G7", "", "");
                    }
                } catch (JSONException e) {
                    LogUtil.e(LOGTAG, "get message failed --> JSON exception.", e);
                }
            }
        }
	}
	
	/**
	 * Ack types go to the domain's "/sys" action; data types first update the stored last-received
	 * time and then fan out through broadcastMessage.
	 */
	private void broadcastReceivedMessage(MessageType type, String domain, String topic, String message) {
		LogUtil.d(LOGTAG, "broadcastReceivedMessage()...");
		switch (type) {
		case cancel_bindack:
		case registerack:
		case bindack:
		case reportInfoack:
			broadcastServiceMessage(domain + "/sys", topic, message, "_G7");
			break;
		// Specify times are not updated here; ackMessage does that when the app confirms receipt.
		case specify:
		case attachment:
		case broadcast:
			JSONArray data = null;
			try {
				data = NBSJSONArrayInstrumentation.init(message);
				// The last element's timestamp stands for the batch; if parsing fails data stays
				// null and broadcastMessage sends nothing.
				JSONObject msg = data.getJSONObject(data.length() - 1);
				if (type == MessageType.broadcast) {
					lastReceivedBroadcastTime = msg.getLong("timestamp");
					setReconnectData(domain, MessageType.broadcast, null, String.valueOf(lastReceivedBroadcastTime));
					broadcastServiceMessage(domain, MessageType.broadcast.toString(),
							String.valueOf(lastReceivedBroadcastTime), "_S7");
				} else if (type == MessageType.attachment) {
					lastReceivedAttachmentTime = msg.getLong("timestamp");
					setReconnectData(domain, MessageType.attachment, null,
							String.valueOf(lastReceivedAttachmentTime));
					broadcastServiceMessage(domain, MessageType.attachment.toString(),
							String.valueOf(lastReceivedAttachmentTime), "_S7");
				}
			} catch (JSONException e) {
				LogUtil.e(LOGTAG, "new JSONObject failed --> JSON exception ", e);
			}
			broadcastMessage(domain, topic, data);
			break;
		default:
			LogUtil.e(LOGTAG, "broadcast message is error format --> Message is error.");
			break;
		}
	}

	/**
	 * Sends a bare intent with only an action, with no stopped-package flag or extras.
	 */
	private void broadcastServiceAction(String action) {
		LogUtil.d(LOGTAG, "broadcastServiceAction()...");
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(action);
		sendBroadcast(broadcastIntent);
	}

	/**
	 * Unlike broadcastServiceAction, includes stopped packages and carries topic and message
	 * extras.
	 */
	private void broadcastServiceMessage(String action, String topic, String message, String postfix) {
		LogUtil.d(LOGTAG, "broadcastServiceMessage()...");
		Intent broadcastIntent = new Intent();
		broadcastIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		broadcastIntent.setAction(action + postfix);
		broadcastIntent.putExtra("topic", topic);
		broadcastIntent.putExtra("message", message);
		sendBroadcast(broadcastIntent);
	}

	/**
	 * Action is the fixed service name plus "_G7", topic is the type name, and the message is
	 * built from the numeric code.
	 */
	private void broadcastSystemInfo(MessageType type, int code) {
		LogUtil.d(LOGTAG, "broadcastSystemInfo()...");
		String message = Utils.transformJSONData(type, null, null, String.valueOf(code));

		broadcastServiceMessage("com.netease.pushservice.core.NetEasePushMessageService_V", type.toString(), message,
				"_G7");
	}

	/**
	 * Rebuilds the PendingIntent setAlarm created with the same action and request code; extras do
	 * not take part in intent matching, so the request code (0 heartbeat, 1 heartbeat timeout, 2
	 * reconnect) selects the alarm.
	 */
	private void cancelAlarm(String action, int req) {
		LogUtil.d(LOGTAG, "cancelAlarm()...");
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("netease.pomelo.push.dl.new.messageservice_V1");
		intent.putExtra(action, true);
		PendingIntent pendingIntent = PendingIntent.getService(this, req, intent, PendingIntent.FLAG_ONE_SHOT);
		am.cancel(pendingIntent);
	}

	/**
	 * True when any resolved address of host equals any stored IP; a DNS failure or null storeIPs
	 * gives false.
	 */
	private boolean checkDomain(String host) {
		boolean matched = false;
		LogUtil.d(LOGTAG, "checkDomain()...");
		InetAddress[] ades = null;
		try {
			ades = InetAddress.getAllByName(host);
		} catch (UnknownHostException e) {
			LogUtil.e(LOGTAG, "get ip address error");
		}
		if (ades != null && storeIPs != null) {
			for (String str : storeIPs) {
				for (InetAddress address : ades) {
					String ip = address.getHostAddress();
					if (str.equals(ip)) {
						return true;
					}
				}
			}
		}
		return matched;
	}

	/**
	 * intent and startId are captured by the thread body, which runs the synchronized start.
	 */
	private void connect(Intent intent, int startId) {
		LogUtil.d(LOGTAG, "connect()...");
		LogUtil.d(LOGTAG, "client is connect to host: " + host + ", port: " + port);
		// 在新线程中联接服务器
		(new Thread(new Runnable() {
			@Override
			public void run() {
				LogUtil.i(LOGTAG, "start to connect the server.");
				start(intent, startId);
			}
		}, "ServiceConnection")).start();
	}

	/**
	 * Synchronized on the service, the same monitor send uses, so start and its nested send cannot
	 * interleave with other sends.
	 */
	synchronized void start(Intent intent, int startId) {
		LogUtil.d(LOGTAG, "start()...");
		// A null client means init failed, so the service shuts down instead of connecting.
		if (isClientNull()) {
			LogUtil.i(LOGTAG, "client is null, stop service.");
			this.onDestroy();
			this.stopSelf();
		} else {
			// This instance's own ServiceStartReceiver, registered in prepareStart, also receives
			// this and may stop the service.
			broadcastServiceAction("com.netease.pomelo.startservice_G7");
			if (isNetworkOpened()) {
				tryToConnect();
			}
			// Registered once; disconnectFromBroker unregisters it and resets the field.
			if (netReceiver == null) {
				LogUtil.i(LOGTAG, "register network listener.");
				netReceiver = new NetworkConnectionIntentReceiver();
				registerReceiver(netReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
			}
		}
	}

	/**
	 * Called by the MQTT client; with no network it only reports code 500, since the connectivity
	 * receiver handles teardown, and otherwise it tears down, reports 510 and schedules at most
	 * one reconnect alarm.
	 */
	@Override
	public void connectionLost() throws Exception {
		LogUtil.d(LOGTAG, "connectionLost()...");
		if (!isNetworkOpened()) {
			LogUtil.i(LOGTAG, "network is not available now, service will wait.");
			broadcastSystemInfo(MessageType.service_disconnect, 500);
		} else if (!isConnected()) {
			doConnectionLostWork();
			broadcastSystemInfo(MessageType.service_disconnect, 510);
			if (!isReconnected) {
				LogUtil.d(LOGTAG, "connection is lost and try to reconnect");
				isReconnected = true;
				tryToReconnect();
			}
		}
	}

	/**
	 * The write lock waits for readers such as a running publish or connect; client is nulled in
	 * finally even when disconnect throws.
	 */
	protected void destroyClient() {
		clientRWLock.writeLock().lock();
		try {
			if (client != null) {
				LogUtil.i(LOGTAG, "disconnect from server.");
				client.disconnect();
			}
		} catch (MqttPersistenceException e) {
			LogUtil.e(LOGTAG, "disconnect failed --> persistence exception", e);
		} finally {
			client = null;
		}
		clientRWLock.writeLock().unlock();
	}

	/**
	 * Resetting isStarted and isPrepared lets a later start intent run the full connect path
	 * again.
	 */
	private void disconnectFromBroker() {
		LogUtil.d(LOGTAG, "disconnectFromBroker()...");
		try {
			if (netReceiver != null) {
				LogUtil.i(LOGTAG, "unregister NetworkConnectionIntentReceiver.");
				unregisterReceiver(netReceiver);
				netReceiver = null;
			}
			if (startReceiver != null) {
				LogUtil.i(LOGTAG, "unregister ServiceStartReceiver.");
				unregisterReceiver(startReceiver);
				startReceiver = null;
			}
		} catch (Exception ex) {
			LogUtil.e(LOGTAG, "unregister failed", ex);
		}
		destroyClient();
		isStarted = false;
		isPrepared = false;
	}

	/**
	 * Resets heartbeat state, statuses and alarms synchronously, but destroys the client and
	 * releases the wake lock on the executor, so client may still be set just after this returns.
	 */
	private void doConnectionLostWork() {
		LogUtil.d(LOGTAG, "doConnectionLostWork()...");
		heartbeat_times = 0;
		heart_beat_interval = 1000 * 60;
		serviceMap.clear();
		isReconnected = false;
		cancelAlarm("com.netease.pomelo.heartbeat.timeout_G7", 1);
		cancelAlarm("com.netease.pomelo.heartbeat_G7", 0);
		Utils.getExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				destroyClient();
				releaseWakeLock();
			}
		});
		LogUtil.i(LOGTAG, "reset heart beat and now the heart beat interval is " + heart_beat_interval + "ms");
	}

	/**
	 * Generates the id once per instance from the current millisecond time plus ANDROID_ID, cut to
	 * 22 characters; a 13-digit time plus a 16-character id keeps all 13 digits and 9 id
	 * characters.
	 */
	@SuppressWarnings("deprecation")
	private void generateClientId() {
		LogUtil.d(LOGTAG, "generateClientId()...");
		if (clientId == null) {
			String timestamp = "" + (new Date()).getTime();
			
			String android_id = Settings.System.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			clientId = timestamp + android_id;
			if (clientId.length() > 22) {
				clientId = clientId.substring(0, 22);
			}
			LogUtil.i(LOGTAG, "client id is: " + clientId);
		}
	}

	/**
	 * Lazily records a domain: absent gives CONNECTED or DISCONNECTED by the live connection, and
	 * a stored DISCONNECTED is upgraded when connected; any higher stored value is returned as is
	 * until doConnectionLostWork clears the table.
	 */
	private Integer getStatus(String domain) {
		LogUtil.d(LOGTAG, "getStatus()...");
		Integer status = DISCONNECTED;
		if (serviceMap.containsKey(domain)) {
			status = serviceMap.get(domain);
			if (status == DISCONNECTED && isConnected()) {
				status = CONNECTED;
				serviceMap.put(domain, status);
			}
		} else {
			if (isConnected()) {
				status = CONNECTED;
			}
			serviceMap.put(domain, status);
		}
		return status;
	}

	/**
	 * Callers must ensure reconnectMap is non-null; tryToConnect only calls this in that case.
	 */
	private String getReconnectData() {
		synchronized (reconnectLock) {
			return getReconnectDataLocked();
		}
	}

	/**
	 * Builds three ";"-joined lists: users as domain:user:time:signature, broadcast and attachment
	 * as domain:time; domain d with user u at 100 signed s, broadcast 5 and attachment 7 gives
	 * "d:u:100:s", "d:5" and "d:7".
	 */
	private String getReconnectDataLocked() {
		LogUtil.d(LOGTAG, "getReconnectData()...");
		Iterator<String> it = reconnectMap.keySet().iterator();
		String users = "";
		String broadcast = "";
		String attachment = "";
		while (it.hasNext()) {
			String domain = it.next();
			if (!reconnectMap.containsKey(domain)) {
				LogUtil.d(LOGTAG, domain + " reconnect map is null.");
				continue;
			}
			ReconnectData data = reconnectMap.get(domain);
			Map<String, String> usersMap = data.getUsers();
			Map<String, String> sigMap = data.getSignatures();

			String time;
			String signature;
			Iterator<String> itr = usersMap.keySet().iterator();
			while (itr.hasNext()) {
				String user = itr.next();
				// A user without a time is sent as "0" and one without a signature with an empty
				// signature.
				if (usersMap.get(user) == null) {
					time = "0";
				} else {
					time = usersMap.get(user);
				}
				if (sigMap.get(user) == null) {
					signature = "";
				} else {
					signature = sigMap.get(user);
				}
				// Users of the hard-coded domain with a signature are remembered so reconnect2_ack
				// can report which of them the server rejected.
				if (domain.equals("notes-app.example") && !signature.equals("") && signature != null) {
					if (!reconnectUsers.contains(user)) {
						reconnectUsers.add(user);
					}
				}
				users = users + domain + ":" + user + ":" + time + ":" + signature + ";";
			}
			broadcast = broadcast + domain + ":" + data.getBroadcast() + ";";
			attachment = attachment + domain + ":" + data.getAttachment() + ";";
		}

		// Each entry ended with ";", so the trailing one is cut off.
		if (!users.equals("")) {
			users = users.substring(0, users.length() - 1);
		}
		if (!broadcast.equals("")) {
			broadcast = broadcast.substring(0, broadcast.length() - 1);
		}
		if (!attachment.equals("")) {
			attachment = attachment.substring(0, attachment.length() - 1);
		}

		String mobile = DeviceInfo.getNetworkType(getApplicationContext());
		String ip = DeviceInfo.getIp(getApplicationContext());
		return Utils.transformJSONData(MessageType.reconnect2, null, null, uuid, broadcast, attachment, users, mobile,
				ip);
	}

	/**
	 * The same action is used by the alarms, and prepareStart falls back to it when the system
	 * passes a null intent.
	 */
	public static Intent getIntent() {
		LogUtil.d(LOGTAG, "getIntent()...");
		return new Intent("netease.pomelo.push.dl.new.messageservice_V1");
	}

	/**
	 * Appends the ";"-separated "domains" field of a reconnect2_ack to the confirmed list; a
	 * missing field is logged and leaves the list as it was.
	 */
	private void getDomains(String message) {
		LogUtil.d(LOGTAG, "getDomains()...");
		if (availableDomains == null) {
			availableDomains = new ArrayList<String>();
		}
		try {
			JSONObject data = NBSJSONObjectInstrumentation.init(message);
			String domains = data.getString("domains");
			if (domains != null && !domains.equals("")) {
				if (!domains.contains(";")) {
					availableDomains.add(domains);
				} else {
					String[] lines = domains.split(";");
					for (String str : lines) {
						availableDomains.add(str);
					}
				}
			}
		} catch (JSONException e) {
			LogUtil.e(LOGTAG, "get message domains failed --> JSON exception", e);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.d(LOGTAG, "onBind()...");
		return mBinder;
	}

	/**
	 * saveLocalIP must run before the lookup because HttpGetResult compares against storeIPs, and
	 * the client id and uuid must exist before any connect.
	 */
	@Override
	public void onCreate() {
		sharedPrefs = getSharedPreferences("NetEasePushService", 0);
		host = sharedPrefs.getString("NETEASE_POMELO_HOST", "push-gateway.example");
		port = sharedPrefs.getInt("NETEASE_POMELO_PORT", 6002);
		sdkVersion = sharedPrefs.getString("NETEASE_SDK_VERSION", "0.1.0");
		sdkKey = sharedPrefs.getString("NETEASE_SDK_KEY", "error");

		saveLocalIP();
		generateClientId();
		uuid = Utils.generateUUID(this);
		// Only the default host is resolved through the lookup; a host set in preferences is used
		// directly.
		if (host.equals("push-gateway.example")) {
			Callable<String> httpGetResult = new HttpGetResult();
			FutureTask<String> futureTask = new FutureTask<String>(httpGetResult);
			new Thread(futureTask).start();
			
			// get blocks until the task ends; after an interrupt the task is not done and get is
			// retried, while an ExecutionException leaves host at the default and ends the loop.
			while (!futureTask.isDone()) {
				try {
					host = futureTask.get();
				} catch (InterruptedException e) {
					LogUtil.e(LOGTAG, "Http get request thread failed --> iterrupted exception", e);
				} catch (ExecutionException e) {
					LogUtil.e(LOGTAG, "Http get request thread failed --> excution exception", e);
				}
			}
		}
		// Creates the client without connecting; the connection opens later through prepareStart
		// and start.
		init(host, port);
		
		try {
			// Takes the leading number of the release string, e.g. "4.4.2" gives 4; any parse
			// failure counts as 5.
			android_version = Integer.parseInt(android.os.Build.VERSION.RELEASE.split("\\.")[0]);
		} catch (Exception e) {
			android_version = 5;
		}
		
		// On releases below 4 the service prepares itself here with a null intent, which
		// prepareStart replaces with getIntent().
		if (android_version < 4) {
			if (!isPrepared)
				prepareStart(null, 1);
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtil.d(LOGTAG, "onStart()...");
		// On release 4 and up every call prepares; below 4 only intents carrying one of the
		// control extras do, since onCreate already did the plain start.
		if (android_version >= 4
				|| intent != null
				&& (intent.hasExtra("pomelo_uninstall") || intent.hasExtra("pomelo_ack_message")
						|| intent.hasExtra("pomelo_reconnect_message")
						|| intent.hasExtra("com.netease.pomelo.cancle_bind_G7")
						|| intent.hasExtra("com.netease.pomelo.heartbeat_G7")
						|| intent.hasExtra("com.netease.pomelo.heartbeat.timeout_G7") || intent
							.hasExtra("com.netease.pomelo.reconnect_G7"))) {
			prepareStart(intent, startId);
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.d(LOGTAG, "onUnBind()...");
		// Returning false means onRebind is not called for later binds.
		return false;
	}

	@Override
	public void onDestroy() {
		LogUtil.d(LOGTAG, "onDestroy()...");
		// Also called directly from send, start, tryToConnect and the receivers; the client is
		// removed synchronously first, then the alarms and status are reset.
		disconnectFromBroker();
		doConnectionLostWork();
	}

	/**
	 * Holds the read lock across the blocking connect so destroyClient's write lock waits for it;
	 * each of the three exits releases the read lock once.
	 */
	private boolean connectInternal() {
		// The verify payload carries the SDK key and the literal 6002, not the port field.
		String verify = Utils.transformJSONData(MessageType.verify, null, null, sdkKey, String.valueOf(6002));

		clientRWLock.readLock().lock();
		boolean success = false;
		if (client == null) {
			clientRWLock.readLock().unlock();
		} else {
			try {
				client.connect(clientId, false, (short) 32767, MessageType.verify.toString(), 1, verify, false);
			} catch (MqttException e) {
				LogUtil.e(LOGTAG, "connect to the server failed --> mqtt exception ", e);
				clientRWLock.readLock().unlock();
				return false;
			}
			success = true;
			clientRWLock.readLock().unlock();
		}
		return success;
	}

	private void init(String host, int port) {
		String mqttBroker = "tcp://" + host + "@" + port;
		clientRWLock.writeLock().lock();
		try {
			client = MqttClient.createMqttClient(mqttBroker, null);
			client.registerSimpleHandler(this);
		} catch (MqttException e) {
			client = null;
			LogUtil.e(LOGTAG, "create client failed --> mqtt exception", e);
		}
		clientRWLock.writeLock().unlock();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.d(LOGTAG, "onStartCommand()...");
		// Below release 4, null intents and intents without a control extra return early because
		// onCreate has already done the plain start.
		if (android_version < 4) {
			if (intent == null) {
				LogUtil.e(LOGTAG, "intent is null.");
				return START_STICKY;
			}
			if (!intent.hasExtra("pomelo_uninstall") && !intent.hasExtra("pomelo_ack_message")
					&& !intent.hasExtra("pomelo_reconnect_message")
					&& !intent.hasExtra("com.netease.pomelo.cancle_bind_G7")
					&& !intent.hasExtra("com.netease.pomelo.heartbeat_G7")
					&& !intent.hasExtra("com.netease.pomelo.heartbeat.timeout_G7")
					&& !intent.hasExtra("com.netease.pomelo.reconnect_G7")) {
				LogUtil.e(LOGTAG, "intent has well know extra data.");
				return START_STICKY;
			}
		}
		try {
			prepareStart(intent, startId);
		} catch (Exception e) {
			LogUtil.e(LOGTAG, "prepare start failed", e);
		}
		// START_STICKY asks the system to restart the service after it is killed, which then
		// arrives with a null intent.
		return START_STICKY;
	}

	/**
	 * Dispatches one start intent: registers the start receiver, applies the log level, then
	 * handles uninstall and exactly one of ack, reconnect data, cancel bind, heartbeat, heartbeat
	 * timeout, reconnect alarm or plain start.
	 */
	private void prepareStart(Intent intent, int startId) {
		LogUtil.d(LOGTAG, "prepareStart()...");
		isPrepared = true;
		if (intent == null) {
			intent = getIntent();
		}
		if (startReceiver == null) {
			LogUtil.i(LOGTAG, "register start service listener.");
			startReceiver = new ServiceStartReceiver();
			// Registered once per instance; disconnectFromBroker unregisters it.
			NetEasePushMessageService_V1.this.registerReceiver(startReceiver, new IntentFilter(
					"com.netease.pomelo.startservice_G7"));
		}

		if (intent.hasExtra("logLevel")) {
			LogUtil.setLevel(intent.getIntExtra("logLevel", Log.DEBUG));
		}

		// Only honoured before this instance has started connecting.
		if (intent.hasExtra("pomelo_has_service") && !isStarted) {
			LogUtil.d(LOGTAG, "device has another larger version service, no need this service");
			onDestroy();
			stopSelf();
		} else {
			// Handled independently of the chain below; the domain leaves reconnect data and is
			// appended to uninstall.dat, which tryToConnect sends after the next connect.
			if (intent.hasExtra("pomelo_uninstall")) {
				LogUtil.d(LOGTAG, "receive uninstall message");
				String domain = intent.getStringExtra("pomelo_uninstall");
				setReconnectData(domain, MessageType.uninstall, null, null);
				FileUtil.writeValue("uninstall.dat", domain);
			}

			if (intent.hasExtra("pomelo_ack_domain") && intent.hasExtra("pomelo_ack_message")) {
				LogUtil.d(LOGTAG, "receive ack message extra");
				String domain = intent.getStringExtra("pomelo_ack_domain");
				String message = intent.getStringExtra("pomelo_ack_message");
				ackMessage(domain, message);
			} else if (intent.hasExtra("pomelo_reconnect_message") && intent.hasExtra("pomelo_reconnect_domain")) {
				LogUtil.d(LOGTAG, "receive reconnect message");
				transformDataToReconnectMap(intent.getStringExtra("pomelo_reconnect_domain"),
						intent.getStringExtra("pomelo_reconnect_message"));
				String broadcast = intent.getStringExtra("pomelo_reconnect_broadcast");
				String attachment = intent.getStringExtra("pomelo_reconnect_attachment");
				String mobile = intent.getStringExtra("pomelo_reconnect_mobile");
				String users = intent.getStringExtra("pomelo_reconnect_users");
				String ip = intent.getStringExtra("pomelo_reconnect_ip");

				if (broadcast == null) {
					broadcast = "";
				}
				if (attachment == null) {
					attachment = "";
				}
				if (mobile == null) {
					mobile = "";
				}
				if (users == null) {
					users = "";
				}
				if (ip == null) {
					ip = "";
				}
				final String reconnectInfo =
						Utils.transformJSONData(MessageType.reconnect2, null, null, uuid, broadcast, attachment, users,
								mobile, ip);
				Utils.getExecutorService().execute(new Runnable() {
					@Override
					public void run() {
						// A null domain makes send use the bare type name as the topic.
						send(MessageType.reconnect2, null, reconnectInfo);
					}
				});
			} else if (intent.hasExtra("com.netease.pomelo.cancle_bind_G7")) {
				LogUtil.d(LOGTAG, "receive cancel bind message");
				String info = intent.getStringExtra("com.netease.pomelo.cancle_bind_G7");
				// Expects "domain:account"; "d:u" stores an empty signature for u in domain d and
				// a time of "0" if u is new.
				if (info.contains(":")) {
					String[] infoLine = info.split(":");
					if (infoLine.length >= 2) {
						setReconnectData(info.split(":")[0], MessageType.bind, info.split(":")[1], "");
					}
				}
			} else if (intent.hasExtra("com.netease.pomelo.heartbeat_G7")) {
				LogUtil.d(LOGTAG, "Heartbeat receiver is running...");
				// The heartbeat runs on the executor because send blocks on the network.
				Utils.getExecutorService().execute(new Runnable() {
					@Override
					public void run() {
						sendHeartBeat();
					}
				});
			} else if (intent.hasExtra("com.netease.pomelo.heartbeat.timeout_G7")) {
				LogUtil.d(LOGTAG, "Heartbeat timeout task is running...");
				Utils.getExecutorService().execute(new Runnable() {
					@Override
					public void run() {
						doConnectionLostWork();
					}
				});
				// The teardown runs asynchronously, but the reconnect alarm is scheduled right
				// away, at most once until isReconnected is cleared.
				if (!isReconnected) {
					LogUtil.d(LOGTAG, "heart beat is timeout and try to reconnect");
					isReconnected = true;
					tryToReconnect();
				}
			} else if (intent.hasExtra("com.netease.pomelo.reconnect_G7")) {
				LogUtil.d(LOGTAG, "Reconnect time receiver is running...");
				// Incremented before the attempt, so a failed tryToConnect calls tryToReconnect
				// with the larger count and waits longer.
				retry++;
				if (!isConnected()) {
					Utils.getExecutorService().execute(new Runnable() {
						@Override
						public void run() {
							LogUtil.i(LOGTAG, "try to connect.");
							tryToConnect();
						}
					});
				}
			} else {
				// After a ServiceStartReceiver stop, a plain start rebuilds state with onCreate
				// before connecting; otherwise it connects once, and only when
				// Utils.getServiceVersion reports 1 or less.
				if (isStopped) {
					onCreate();
					connect(intent, startId);
				} else if (!isStarted && Utils.getServiceVersion(this) <= 1) {
					connect(intent, startId);
					isStarted = true;
				}
			}
		}
	}

	/**
	 * Topics without "/" are service-level (uninstallack, reconnect2_ack, pong); others must be
	 * "domain/type"; an unknown type name makes MessageType.valueOf throw
	 * IllegalArgumentException.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void publishArrived(String topic, byte[] payloadbytes, int qos, boolean retained) {
		LogUtil.d(LOGTAG, "publishArrived()...");
		// Decodes the payload with the platform default charset.
		String messageBody = new String(payloadbytes);
		LogUtil.d(LOGTAG, "topic : " + topic + " message: " + messageBody);
		if (!topic.contains("/")) {
			MessageType kind = MessageType.valueOf(topic);
			switch (kind) {
			case uninstallack:
				LogUtil.d(LOGTAG, "it is a uninstallack message.");
				// The server confirmed the uninstall, so the pending list is dropped.
				FileUtil.deleteFile("uninstall.dat");
				break;
			case reconnect2_ack:
				getDomains(messageBody);
				// Code 400 carries users the server rejected; each is removed from reconnect data
				// and announced with a cancel_bindack broadcast.
				if (isSuccess(messageBody, 400)) {
					Map<String, List<String>> users = getFailedUsers(messageBody);
					Iterator<String> it = users.keySet().iterator();
					String failedUsers = "";
					while (it.hasNext()) {
						String key = it.next();
						if (users.containsKey(key)) {
							// For the hard-coded domain, rejected users that were sent with a
							// signature are joined with ";"; for list [u1, u2] with only u1
							// remembered this gives "u1;".
							if (key.equals("notes-app.example")) {
								List<String> list = users.get(key);
								for (int i = 0; i < list.size(); i++) {
									if (reconnectUsers.contains(list.get(i))) {
										failedUsers += list.get(i);
										if (i != list.size() - 1) {
											failedUsers += ";";
										}
									}
								}
								reconnectUsers.clear();
							}
							for (String str : users.get(key)) {
								setReconnectData(key, MessageType.cancel_bindack, str, null);
								broadcastServiceMessage(key, MessageType.cancel_bindack.toString(), key + ":" + str,
										"_S7");
							}
						}
					}
					if (!failedUsers.equals("")) {
						broadcastServiceMessage("notes-app.example", "failedUsers", failedUsers, "_G7");
					}
				}
				break;
			case pong:
				LogUtil.d(LOGTAG, "it is a heartbeat ack message");
				// Cancels the 20 s timeout alarm that sendHeartBeat armed before its ping.
				cancelAlarm("com.netease.pomelo.heartbeat.timeout_G7", 1);
				break;
			}
		} else {
			// A topic like "d/broadcast" splits into domain d and type broadcast; any other number
			// of parts is only logged.
			String topic_info[] = topic.split("/");
			if (topic_info.length != 2) {
				LogUtil.i(LOGTAG, "message arrived is missing information.");
			} else {
				String domain = topic_info[0];
				String type = topic_info[1];

				LogUtil.d(LOGTAG, "domain: " + domain + " type: " + type);

				MessageType msgType = MessageType.valueOf(type);
				LogUtil.d(LOGTAG, "it is a " + msgType + " message.");
				switch (msgType) {
				case specify:
					// Specify messages are dropped until the gate opens or the domain is
					// confirmed; the third refusal opens the gate.
					if (!canReceiveMessage && (availableDomains == null || !availableDomains.contains(domain))) {
						LogUtil.d(LOGTAG, "domain is not verified, cannot receive message.");
						refuseTimes++;
						if (refuseTimes == 3) {
							canReceiveMessage = true;
						}
						return;
					} else {
						// Passing true keeps specify messages out of the dedupe queue; ackMessage
						// adds them once the app confirms.
						JSONArray dataArray = addReceivedMessageToStore(topic, messageBody, true);
						if (dataArray.length() != 0) {
							broadcastReceivedMessage(msgType, domain, topic,
									dataArray instanceof JSONArray ? NBSJSONArrayInstrumentation
											.toString(dataArray) : dataArray.toString());
						}
						return;
					}
				case reportInfoack:
				case bindack:
				case registerack:
				case cancel_bindack:
					// A successful registerack marks the domain REGISTERED; a failed one marks
					// REGISTER_FAILED, which register still accepts for another attempt.
					if (isSuccess(messageBody, 200)) {
						if (msgType == MessageType.registerack) {
							serviceMap.put(domain, REGISTERED);
						} else if (msgType == MessageType.cancel_bindack) {
							String user = extractUser(messageBody);
							setReconnectData(domain, MessageType.cancel_bindack, user, null);
							broadcastServiceMessage(domain, MessageType.cancel_bindack.toString(), domain + ":" + user,
									"_S7");
						}
					} else {
						if (msgType == MessageType.registerack) {
							serviceMap.put(domain, REGISTER_FAILED);
						}
					}
					broadcastReceivedMessage(msgType, domain, topic, messageBody);
					break;
				case attachment:
				case broadcast:
					// Broadcast and attachment messages are queued here, so a repeat delivery is
					// dropped before reaching apps.
					JSONArray dataArray = addReceivedMessageToStore(topic, messageBody, false);
					if (dataArray.length() != 0) {
						broadcastReceivedMessage(msgType, domain, topic,
								dataArray instanceof JSONArray ? NBSJSONArrayInstrumentation
										.toString(dataArray) : dataArray.toString());
					}
					break;
				default:
					LogUtil.i(LOGTAG, "the message is error format.");
					break;
				}
			}
		}
	}

	/**
	 * A missing or unparsable code counts as 0, so the check fails for any nonzero standard.
	 */
	private boolean isSuccess(String message, int standard) {
		LogUtil.d(LOGTAG, "isSuccess()...");
		int code = 0;
		try {
			JSONObject data = NBSJSONObjectInstrumentation.init(message);
			code = data.getInt("code");
		} catch (JSONException e) {
			LogUtil.d(LOGTAG, "get message code failed --> JSON exception", e);
		}
		return code == standard;
	}

	/**
	 * Groups "domain:user" entries by domain, e.g. "d:u1;d:u2;e:v" gives d to [u1, u2] and e to
	 * [v]; each entry needs a colon.
	 */
	private Map<String, List<String>> getFailedUsers(String message) {
		LogUtil.d(LOGTAG, "getFailedUsers()...");
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		try {
			JSONObject data = NBSJSONObjectInstrumentation.init(message);
			String users = data.getString("users");
			if (users != null && !users.equals("")) {
				String[] lines = users.split(";");
				for (String str : lines) {
					List<String> list;
					String domain = str.split(":")[0];
					String user = str.split(":")[1];
					if (!map.containsKey(domain)) {
						list = new ArrayList<String>();
					} else {
						list = map.get(domain);
					}
					list.add(user);
					map.put(domain, list);
				}
			}
		} catch (JSONException e) {
			LogUtil.e(LOGTAG, "get message domains failed --> JSON exception", e);
		}
		return map;
	}

	/**
	 * Returns null when the message lacks a "user" field or is not JSON.
	 */
	private String extractUser(String message) {
		LogUtil.d(LOGTAG, "extractUser()...");
		String user = null;
		try {
			JSONObject data = NBSJSONObjectInstrumentation.init(message);
			user = data.getString("user");
		} catch (JSONException e) {
			LogUtil.d(LOGTAG, "get message user failed --> JSON exception", e);
		}
		return user;
	}

	/**
	 * Requires an active network that is both available and connected; any Throwable counts as no
	 * network.
	 */
	private boolean isNetworkOpened() {
		LogUtil.d(LOGTAG, "isNetworkOpened()...");
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected()) {
				LogUtil.d(LOGTAG, "network is available.");
				return true;
			} else {
				LogUtil.d(LOGTAG, "network is unavailable.");
				return false;
			}
		} catch (Throwable localThrowable) {
		}
		return false;
	}

	/**
	 * The result is a snapshot; client can change once the lock is released, which is why send
	 * checks again under the lock.
	 */
	protected boolean isClientNull() {
		clientRWLock.readLock().lock();
		boolean isNull = client == null;
		clientRWLock.readLock().unlock();
		return isNull;
	}

	protected boolean isConnected() {
		LogUtil.d(LOGTAG, "isConnected()...");
		clientRWLock.readLock().lock();
		boolean connected = (client != null && client.isConnected());
		clientRWLock.readLock().unlock();
		return connected;
	}

	/**
	 * The field is nulled only after a release, and errors are swallowed so teardown continues.
	 */
	private void releaseWakeLock() {
		LogUtil.d(LOGTAG, "releaseWakeLock()...");
		try {
			if (wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}
		} catch (Throwable localThrowable) {
		}
	}

	/**
	 * Loads the "&"-joined IP list from local_ip.dat; when absent it stores the push.serverIP
	 * system property, defaulting to "localhost", and uses that single entry.
	 */
	private void saveLocalIP() {
		LogUtil.d(LOGTAG, "saveLocalIP()...");
		String ips = FileUtil.getProperty("local_ip.dat", "serverIP");
		if (ips != null) {
			if (ips.indexOf("&") != -1) {
				storeIPs = ips.split("&");
			} else {
				storeIPs = new String[1];
				storeIPs[0] = ips;
			}
		} else {
			String serverIP = System.getProperty("push.serverIP", "localhost");
			FileUtil.writeProperty("local_ip.dat", "serverIP", serverIP);
			storeIPs = new String[1];
			storeIPs[0] = serverIP;
		}
	}

	/**
	 * Arms a 20 s timeout alarm before the ping so a missing pong triggers teardown; every sixth
	 * beat doubles the interval up to 600000 ms, e.g. 60000 becomes 120000, 240000, 480000, then
	 * 600000.
	 */
	private void sendHeartBeat() {
		LogUtil.d(LOGTAG, "sendHeartBeat()...");
		LogUtil.d(LOGTAG, "send heat beat message to server.");
		if (isClientNull()) {
			this.onDestroy();
		} else {
			setAlarm("com.netease.pomelo.heartbeat.timeout_G7", 1, 1000 * 20);
			send(MessageType.ping, null, "{}");
			if (heartbeat_times >= 5) {
				heart_beat_interval = heart_beat_interval * 2;
				if (heart_beat_interval > 10 * 60 * 1000) {
					heart_beat_interval = 10 * 60 * 1000;
				}
				LogUtil.i(LOGTAG, "heart beat interval is now: " + heart_beat_interval + "ms");
				heartbeat_times = 0;
			} else {
				heartbeat_times++;
			}
			// The alarm reuses request code 0, so it replaces any heartbeat alarm already pending.
			setAlarm("com.netease.pomelo.heartbeat_G7", 0, heart_beat_interval);
			LogUtil.d(LOGTAG, "heat beat has sent " + heartbeat_times + " round normally, "
					+ "heartbeat interval is now: " + heart_beat_interval + "ms");
		}
	}

	/**
	 * Topic is the bare type name when domain is null, otherwise Utils.transformTopic(type,
	 * domain); each listed publish failure is turned into a service_send_failed broadcast instead
	 * of being thrown.
	 */
	synchronized void send(MessageType type, String domain, String msg) {
		LogUtil.d(LOGTAG, "send()...");
		String topic;
		if (domain == null) {
			topic = type.toString();
		} else {
			topic = Utils.transformTopic(type, domain);
		}
		LogUtil.d(LOGTAG, "send topic: " + topic + " domain: " + domain + " message : " + msg);
		if (isClientNull()) {
			// A missing client tears the service down instead of publishing.
			this.onDestroy();
		} else {
			acquireWakeLock();
			clientRWLock.readLock().lock();
			// Checked again under the read lock because destroyClient may have run since
			// isClientNull.
			if (client == null) {
				clientRWLock.readLock().unlock();
				releaseWakeLock();
			} else {
				try {
					// Publishes with QoS 1 and no retain, using the platform default charset for
					// the bytes.
					client.publish(topic, msg.getBytes(), 1, false);
				} catch (MqttNotConnectedException e) {
					LogUtil.e(LOGTAG, "send message failed --> connection is broken ", e);
					broadcastSystemInfo(MessageType.service_send_failed, 530);
				} catch (MqttPersistenceException e) {
					LogUtil.e(LOGTAG, "send message failed --> persistence exception ", e);
					broadcastSystemInfo(MessageType.service_send_failed, 540);
				} catch (IllegalArgumentException e) {
					LogUtil.e(LOGTAG, "send message failed --> illegalArgument exception ", e);
					broadcastSystemInfo(MessageType.service_send_failed, 550);
				} catch (MqttException e) {
					LogUtil.e(LOGTAG, "send message failed --> mqtt exception ", e);
					broadcastSystemInfo(MessageType.service_send_failed, 560);
				} finally {
					clientRWLock.readLock().unlock();
					releaseWakeLock();
				}
			}
		}
	}

	/**
	 * Removes the domains from the status table before publishing; uninstall.dat itself is deleted
	 * only when uninstallack arrives.
	 */
	private void sendUninstallMessage() {
		LogUtil.d(LOGTAG, "sendUninstallMessage()...");
		if (uninstallSet != null && uninstallSet.size() > 0) {
			String sendMsg = Utils.transformJSONData(MessageType.uninstall, null, uninstallSet, uuid);
			for (String str : uninstallSet) {
				serviceMap.remove(str);
			}
			send(MessageType.uninstall, null, sendMsg);
			uninstallSet = null;
		}
	}

	/**
	 * 设置Alarm
	 */
	private void setAlarm(String action, int req, long interval) {
		// Schedules a one-shot RTC alarm that restarts this service with the action flagged as an
		// extra; RTC does not wake a sleeping device, and an alarm with the same request code
		// replaces the pending one.
		LogUtil.d(LOGTAG, "setAlarm()...");
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("netease.pomelo.push.dl.new.messageservice_V1");
		intent.putExtra(action, true);
		PendingIntent pendingIntent = PendingIntent.getService(this, req, intent, PendingIntent.FLAG_ONE_SHOT);
		am.set(AlarmManager.RTC, System.currentTimeMillis() + interval, pendingIntent);
	}
	
	
	private void setReconnectData(String domain, MessageType type, String user, String value) {
		LogUtil.d(LOGTAG, "setReconnectData()...");
		synchronized (reconnectLock) {
			setReconnectDataLocked(domain, type, user, value);
		}
	}

	/**
	 * Callers must hold reconnectLock: uninstall removes the domain and does not re-add it; bind
	 * stores the signature and adds a "0" time for new users; broadcast, attachment and specify
	 * only raise stored times; cancel_bindack removes the user; other types just ensure an entry.
	 */
	private void setReconnectDataLocked(String domain, MessageType type, String user, String value) {
		if (reconnectMap == null) {
			reconnectMap = new ConcurrentHashMap<String, ReconnectData>();
		}

		ReconnectData data;
		if (reconnectMap.containsKey(domain)) {
			data = reconnectMap.get(domain);
		} else {
			data = new ReconnectData();
		}

		if (type == MessageType.uninstall) {
			if (reconnectMap.containsKey(domain)) {
				reconnectMap.remove(domain);
			}
		} else {
			switch (type) {
			case bind:
				Map<String, String> sigs = data.getSignatures();
				sigs.put(user, value);
				data.setSignatures(sigs);
				if (!data.getUsers().containsKey(user)) {
					data.getUsers().put(user, "0");
				}
				break;
			case attachment:
				// Times only move forward: stored "100" with value "90" is kept, with "120" it
				// becomes "120".
				if (Long.parseLong(value) > Long.parseLong(data.getAttachment())) {
					data.setAttachment(value);
				}
				break;
			case broadcast:
				if (Long.parseLong(value) > Long.parseLong(data.getBroadcast())) {
					data.setBroadcast(value);
				}
				break;
			case specify:
				Map<String, String> users = data.getUsers();
				// Unknown users are ignored, so only users added by bind or reconnect data get
				// specify times.
				if (users.get(user) != null && Long.parseLong(value) > Long.parseLong(users.get(user))) {
					users.put(user, value);
					data.setUsers(users);
				}
				break;
			case cancel_bindack:
				Map<String, String> sigs2 = data.getSignatures();
				if (sigs2.containsKey(user)) {
					sigs2.remove(user);
				}

				Map<String, String> users2 = data.getUsers();
				if (users2.containsKey(user)) {
					users2.remove(user);
				}
				data.setUsers(users2);
				data.setSignatures(sigs2);
				break;
			default:
				break;
			}
			reconnectMap.put(domain, data);
		}
	}

	private void transformDataToReconnectMap(String domain, String message) {
		LogUtil.d(LOGTAG, "transformDataToReconnectMap()...");
		synchronized (reconnectLock) {
			transformDataToReconnectMapLocked(domain, message);
		}
	}

	/**
	 * Reads "domain:time" values and ";"-separated "domain:user:time:signature" entries, stripping
	 * this domain's prefix; for domain d, broadcast "d:5" stores "5" and user entry "d:u:100:s"
	 * stores time 100 and signature s for u.
	 */
	private void transformDataToReconnectMapLocked(String domain, String message) {
		if (reconnectMap == null) {
			reconnectMap = new ConcurrentHashMap<String, ReconnectData>();
		}

		ReconnectData data;
		if (reconnectMap.containsKey(domain)) {
			data = reconnectMap.get(domain);
		} else {
			data = new ReconnectData();
		}

		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(message);
			if (json.has("broadcast")) {
				String btime = json.getString("broadcast");
				if (btime.contains(domain + ":")) {
					data.setBroadcast(btime.replace(domain + ":", ""));
				}
			}
			if (json.has("attachment")) {
				String atime = json.getString("attachment");
				if (atime.contains(domain + ":")) {
					data.setAttachment(atime.replace(domain + ":", ""));
				}
			}
			if (json.has("users")) {
				String u = json.getString("users");
				String[] lines;
				if (u.contains(";")) {
					lines = u.split(";");
				} else {
					lines = new String[] { u };
				}
				for (String str : lines) {
					if (str.contains(domain + ":")) {
						str = str.replace(domain + ":", "");
					}
					String[] trible = null;
					if (str.contains(":")) {
						trible = str.split(":");
					}
					// split drops trailing empty strings, so an entry with an empty signature such
					// as "v:0:" gives two parts and returns before the final put.
					if (trible == null || trible.length != 3) {
						LogUtil.d(LOGTAG, "reconnect data is error format.");
						return;
					}
					Map<String, String> users = data.getUsers();
					users.put(trible[0], trible[1]);
					Map<String, String> sigs = data.getSignatures();
					sigs.put(trible[0], trible[2]);
					if (domain.equals("notes-app.example")) {
						if (trible[2] != null && !trible[2].equals("")) {
							if (!reconnectUsers.contains(trible[0])) {
								reconnectUsers.add(trible[0]);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			LogUtil.e(LOGTAG, "transform data failed --> JSON exception", e);
		}
		reconnectMap.put(domain, data);
	}

	/**
	 * First retry waits Utils.randomWaitTime(30000); retries 1 to 5 wait
	 * Utils.randomWaitTime(60000 * retry), e.g. 180000 for retry 3; later retries wait a fixed
	 * 300000 ms before the request-code-2 alarm fires.
	 */
	private void tryToReconnect() {
		LogUtil.d(LOGTAG, "tryToReconnect()...");
		if (retry == 0) {
			waitTime = Utils.randomWaitTime(1000 * 30);
			LogUtil.d(LOGTAG, "first time to reconnect and sleep " + waitTime + "ms");
		} else {
			LogUtil.d(LOGTAG, "now it has retried " + retry + " times to connect to the server");
			if (retry <= 5) {
				waitTime = Utils.randomWaitTime(1000 * 60 * retry);
			}
			if (retry > 5) {
				waitTime = 1000 * 60 * 5;
			}
			LogUtil.d(LOGTAG, "now wait " + waitTime + "ms");
		}
		setAlarm("com.netease.pomelo.reconnect_G7", 2, waitTime);
	}

	/**
	 * Recreates the client if needed and connects; on failure it reports 520, tears down and
	 * schedules a back-off retry, and on success it arms heartbeats, resets retry state, restores
	 * reconnect data, sends pending uninstalls and reports 200.
	 */
	private boolean tryToConnect() {
		LogUtil.d(LOGTAG, "tryToConnect()...");
		if (isClientNull()) {
			init(host, port);
		}
		if (isClientNull()) {
			this.onDestroy();
			this.stopSelf();
		} else {
			acquireWakeLock();
			// The gate is closed and confirmed domains are cleared before connecting, so specify
			// messages wait for reconnect2_ack or the reopened gate.
			canReceiveMessage = false;
			availableDomains = null;
			boolean connected = connectInternal();
			if (!connected) {
				broadcastSystemInfo(MessageType.service_connect_failed, 520);
				doConnectionLostWork();
				tryToReconnect();
				return connected;
			} else {
				// On failure the wake lock is instead released asynchronously by
				// doConnectionLostWork.
				releaseWakeLock();
				setAlarm("com.netease.pomelo.heartbeat_G7", 0, heart_beat_interval);
				isReconnected = false;
				retry = 0;
				if (reconnectMap == null) {
					// Without stored reconnect data apps are asked through a reconnect broadcast
					// to supply it; with data the service sends it itself and opens the specify
					// gate.
					broadcastServiceMessage("com.netease.pomelo.pushservice.reconnect", MessageType.reconnect.toString(), "",
							"_S7");
				} else {
					canReceiveMessage = true;
					send(MessageType.reconnect2, null, getReconnectData());
				}
				// Pending uninstalls from uninstall.dat are sent only after a connection exists.
				if (FileUtil.dataFileExists("uninstall.dat")) {
					uninstallSet = FileUtil.getValues("uninstall.dat");
					sendUninstallMessage();
				}
				broadcastSystemInfo(MessageType.service_connect, 200);
				return true;
			}
		}
		// Reached only when the client could not be created, after the service has shut itself
		// down.
		return false;
	}
}
