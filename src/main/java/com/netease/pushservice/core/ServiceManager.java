/*
 * A process-wide singleton that starts or binds the push service and forwards client requests
 * (register, bind account, cancel bind, send, report) to it over the IMessageService binder. It
 * also turns service broadcasts into EventHandler callbacks. One of the init overloads must run
 * first; until then startService, getProperty, bindAccount, cancelBind and every request only log
 * and return. Each request passes through processHandler: if the binder is ready it runs at once
 * through rpcInvoke, otherwise it is queued as a handler that fires on the bind callback or on a
 * connect broadcast. Handlers are kept per Context in three maps, and removeEventHandler clears
 * all three for that Context.
 */
package com.netease.pushservice.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.netease.pushservice.event.Event;
import com.netease.pushservice.event.EventHandler;
import com.netease.pushservice.event.EventType;
import com.netease.pushservice.receiver.SystemMessageReceiver;
import com.netease.pushservice.utils.ConfigManager;
import com.netease.pushservice.utils.LogUtil;
import com.netease.pushservice.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务管理器
 * 
 */
public class ServiceManager {
	
	private final static String   LOGTAG = LogUtil.makeLogTag(ServiceManager.class);
	
	/**
	 * Created eagerly at class load, so getInstance never returns null and every caller shares the
	 * same maps and flags.
	 */
	private static ServiceManager serviceManager = new ServiceManager();
	
	/**
	 * Static so setLoggerLevel and setDebugModel can run before getInstance; startService passes
	 * it to the service as the "logLevel" extra.
	 */
	private static int level;		// log level
	
	/**
	 * Binder proxy that is null until onServiceConnected and null again after a disconnect;
	 * processHandler checks it to decide whether to run a request now or queue it.
	 */
	private IMessageService service;
	
	/**
	 * Receivers registered for each Context, kept so removeEventHandler can unregister them later.
	 */
	private Map<Context, List<SystemMessageReceiver>> receiverMap;
	
	/**
	 * One-shot handler lists keyed by Context; serviceBindMap is fired on connect and
	 * serviceUnBindMap on disconnect, and each is cleared right after firing.
	 */
	private Map<Context, List<EventHandler>> serviceBindMap;
	
	private Map<Context, List<EventHandler>> serviceUnBindMap;
	
	private boolean isInited;
	
	/**
	 * Set only by onServiceDisconnected; processHandler rebinds only while it is true.
	 */
	private boolean isServiceLost;
	
	private boolean isClosed;
	
	/**
	 * Set as soon as a bind is requested, before the connection callback arrives; it stops
	 * unboundService from unbinding a connection that was never bound.
	 */
	private boolean isBinded;
	
	/**
	 * Last version reported by Utils.getServiceVersion; it starts at 1 and is updated by
	 * hasService and checkService.
	 */
	private int serviceVersion = 1;
	
	private ConfigManager config;
	
	private ServiceConnection connection = new ServiceConnection() {
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder ibinder) {
			LogUtil.i(LOGTAG, "onServiceConnected() --> Service is binded successfully.");
			
			service = IMessageService.Stub.asInterface(ibinder);
			isServiceLost = false;
			// Handlers are fired and then cleared, so each queued request runs for one bind only;
			// later binds fire only handlers added after that point.
			Utils.processEvent(serviceBindMap, EventType.SERVICE_BIND);
			serviceBindMap.clear();
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			LogUtil.i(LOGTAG, "onServiceDisconnected() --> Service is disconnect.");
			
			service = null;
			isServiceLost = true;
			// The unbind handlers are likewise fired once and then dropped.
			Utils.processEvent(serviceUnBindMap, EventType.SERVICE_UNBOUND);
			serviceUnBindMap.clear();
		}
	};
	
	/**
	 * 获取ServiceManager单例
	 * @return ServiceManager对象
	 */
	public static ServiceManager getInstance() {
		LogUtil.d(LOGTAG, "getInstance()...");
		return serviceManager;
	}
	
	private ServiceManager() {
		LogUtil.d(LOGTAG, "ServiceManager()...");
		
		serviceBindMap   = new HashMap<Context, List<EventHandler>>();
		serviceUnBindMap = new HashMap<Context, List<EventHandler>>();
		receiverMap = new HashMap<Context, List<SystemMessageReceiver>>();
	}
	
	/**
	 * 初始化推送服务管理器
	 * @param context Android上下文对象
	 */
	public void init(Context context) {
		LogUtil.d(LOGTAG, "init()...");
		
		config = new ConfigManager(context);
		isInited = true;
	}
	
	/**
	 * 初始化推送服务管理器
	 * @param deviceId 设备的唯一标示
	 * @param tag device tag
	 * @param context Android上下文对象
	 */
	public void init(String deviceId, int tag, Context context) {
		LogUtil.d(LOGTAG, "init()...");
		config = new ConfigManager(deviceId, tag, context);
		
		isInited = true;
	}
	
	/**
	 * Registers a SERVICE_CONNECT receiver so that a freshly started service is bound once it
	 * announces itself. The receiver stays registered until removeEventHandler, so every later
	 * connect broadcast binds again.
	 */
	private void addBindServiceListener(final Context context) {
		LogUtil.d(LOGTAG, "addBindServiceListener()...");
		addEventHandler(context, EventType.SERVICE_CONNECT, new EventHandler() {
			
			@Override
			public void processEvent(Event event) {
				LogUtil.i(LOGTAG, "processEvent() --> Bind a push message service.");
				bindService(context);
			}
		});
	}
	
	/**
	 * Binds through the application context rather than the caller's context; BIND_AUTO_CREATE
	 * creates the service if it is not running.
	 */
	private void bindService(Context context){
	    LogUtil.d(LOGTAG, "bindService()...");
	    Intent service = new Intent(context, PushServiceNews_V1.class);
        LogUtil.d(LOGTAG, "bind service is new service");
        context.getApplicationContext().bindService(service, connection,
                Context.BIND_AUTO_CREATE);
	    isBinded = true;
	}
	
	/**
	 * A version below 1 means no usable service, so the method returns false and the caller starts
	 * one. Any other value is recorded; for example, version 2 is stored and true is returned.
	 */
	private boolean hasService(Context context) {
		LogUtil.d(LOGTAG, "hasService()...");
		
		int serviceVersion = Utils.getServiceVersion(context);
		if (serviceVersion < 1) {
			LogUtil.d(LOGTAG, "try to start new service");
			return false;
		}
		
		LogUtil.d(LOGTAG, "no need to start new service");
		this.serviceVersion = serviceVersion;
		return true;
	}
	
	/**
	 * Only refreshes serviceVersion, so that processHandler and later checks see the version of
	 * the service that is about to be rebound.
	 */
	private void checkService(Context context) {
		LogUtil.d(LOGTAG, "checkService()...");
		
		int currentVersion = Utils.getServiceVersion(context);
		if (this.serviceVersion != currentVersion) {
		    this.serviceVersion = currentVersion;
		}
	}
	
	/**
	 * 设置log等级
	 * @param level 等级
	 */
	public static void setLoggerLevel(int level) {
		LogUtil.setLevel(level);
		ServiceManager.level = level;
	}
	
	/**
	 * 设置调试模式(在调试模式下，日志等级设为3)
	 * @param isDebug 是否为调试模式
	 */
	public static void setDebugModel(boolean isDebug) {
		// false leaves the current level unchanged.
		if (isDebug) {			
			LogUtil.setLevel(3);
			ServiceManager.level = 3;
		}
	}
	
	/**
	 * 启动推送服务
	 * @param context context
	 */
	public void startService(final Context context) {
		LogUtil.d(LOGTAG, "startService()...");
		
		if (!isInited) {
			LogUtil.i(LOGTAG, "service manager is not inited.");
			return;
		}
		
		// When there is no service, the connect listener is registered before the start is queued,
		// so the service's connect broadcast cannot arrive before anything is listening for it.
		if (!hasService(context)) {
			LogUtil.d(LOGTAG, "start service directly");
			addBindServiceListener(context);
			
			LogUtil.i(LOGTAG, "startService() --> Create a new service.");
			// The start runs on the shared executor, off the caller's thread; start failures are
			// only logged, and no event is raised for them.
			Utils.getExecutorService().execute(new Runnable() {

				@Override
				public void run() {
					LogUtil.d(LOGTAG, "startService() --> Start a push message service.");
			        Intent service = PushServiceNews_V1.getIntent(context);
			        service.putExtra("logLevel", level);
			        try {
			            context.startService(service);
			        } catch (SecurityException e) {
			            LogUtil.e(LOGTAG, "start service error because of security Exception.");
			        } catch (Exception e) {
			            LogUtil.e(LOGTAG, "start service error.");
			        }
				}
				
			});
		} else {
			LogUtil.d(LOGTAG, "bind service directly");
			bindService(context);
		}
	}
	
	public void unboundService(Context context) {
	    LogUtil.d(LOGTAG, "unboundService()...");
	    if (isBinded) {
	        context.getApplicationContext().unbindService(connection);
	        isBinded = false;
	    }
	}
	
	/**
	 * When isType is true the receiver matches the fixed event-type action; otherwise it matches
	 * the domain-based action, e.g. a domain "d" gives "d/sys_G4". Senders must hold the
	 * permission passed in the same call.
	 */
	private void registerReceiver(Context context, SystemMessageReceiver receiver, boolean isType) {
		LogUtil.d(LOGTAG, "registerReceiver()...");
		IntentFilter filter = new IntentFilter();
		if (isType)
			filter.addAction("com.netease.pushservice.core.PushServiceNews_V_G4");
		else
			filter.addAction(getDomain() + "/sys" + "_G4");

		if(receiver != null)
			context.registerReceiver(receiver, filter,
					"com.android.permission.SEND_NETEASE_POMELO_PUSH_SERVICE_NEWS", null);
	}
	
	/**
	 * 获取服务器域名
	 * @return 域名
	 */
	public String getDomain() {
		LogUtil.d(LOGTAG, "getDomain()...");
		return getProperty("NETEASE_DOMAIN");
	}
	
	/**
	 * 获取推送服务相关持久化属性
	 * @param propertyName 属性名称
	 * @return 属性值
	 */
	public String getProperty(String propertyName) {
		LogUtil.d(LOGTAG, "getProperty()...");
		if (!isInited) {
			LogUtil.i(LOGTAG, "service manager is not inited.");
			return null;
		}
		
		return config.getProperty(propertyName);
	}
	
	/**
	 * 设置事件监听
	 * @param context Android上下文对象
	 * @param event 事件类型
	 * @param eventHandler 事件处理函数
	 */
	public void addEventHandler(Context context, EventType event, EventHandler eventHandler) {
		LogUtil.d(LOGTAG, "addEventHandler()...");
		
		try {
			// SERVICE_BIND and SERVICE_UNBOUND handlers go into the maps that the connection
			// callbacks fire. The five service broadcast events each get a receiver keyed by the
			// event name. Any other type is only logged, and every exception is logged and
			// swallowed.
			switch (event) {
			case SERVICE_BIND:
				Utils.addEvent(serviceBindMap, context, eventHandler);
				break;
			case SERVICE_UNBOUND:
				Utils.addEvent(serviceUnBindMap, context, eventHandler);
				break;
			case SERVICE_CONNECT:
			case SERVICE_DISCONNECT:
			case SERVICE_CONNECT_FAILED:
			case SERVICE_SEND_FAILED:
			case SERVICE_HEARTBEAT_FAILED:
				generateReceiver(context, eventHandler, true, event.toString());
				break;
			default:
				LogUtil.d(LOGTAG, "there is no such event type.");
				break;
			}
		} catch (Exception e) {
			LogUtil.e(LOGTAG, "error occurs when addEventHandler...");
		}
	}
	
	private void generateReceiver(Context context, EventHandler eventHandler, boolean isType, String value) {
		LogUtil.d(LOGTAG, "generateReceiver()...");
		
		// A null handler registers nothing, so callers may pass null when they need no callback.
		if (eventHandler == null)
			return;
		
		SystemMessageReceiver receiver = new SystemMessageReceiver();
		receiver.setHandler(eventHandler);
		
		// A receiver matches either by event type or by message id, depending on isType.
		if (!isType) {
			receiver.setId(value);
		} else
			receiver.setType(value);
		
		registerReceiver(context, receiver, isType);
		
		List<SystemMessageReceiver> list;
		// Receivers pile up per Context; a second call with the same Context appends to the
		// existing list.
		if (!receiverMap.containsKey(context))
			list = new ArrayList<SystemMessageReceiver>();
		else
			list = receiverMap.get(context);
		
		list.add(receiver);
		receiverMap.put(context, list);
	}
	
	/**
	 * 删除监听器
	 * @param context Android上下文对象
	 */
	public void removeEventHandler(Context context) {
		LogUtil.d(LOGTAG, "removeEventHandler()...");
		
		List<SystemMessageReceiver> receiverList = receiverMap.get(context);
		if (receiverList != null) {
			// Unregister errors are ignored, so one failing receiver does not stop the rest from
			// being removed.
			for (SystemMessageReceiver receiver : receiverList) {
				try {
					context.unregisterReceiver(receiver);
				} catch (Exception e) {}
			}
		}
		
		// All three maps drop this Context, which also discards any bind or unbind handlers still
		// queued for it.
		receiverMap.remove(context);
		serviceBindMap.remove(context);
		serviceUnBindMap.remove(context);
	}
	
	/**
	 * 设备注册
	 * @param context Android上下文对象
	 * @param appkey appkey
	 * @param deviceId 设备id
	 * @param certificateName 证书名称
	 * @param properties property
	 * @param eventHandler eventHandler
	 */
	public void register(Context context, String appkey, String deviceId,
			String certificateName, Map<String, String> properties, EventHandler eventHandler) {
		LogUtil.d(LOGTAG, "register()...");
		
		// The generated msgId becomes args[0], and processHandler uses it as the id of the
		// receiver that delivers the reply.
		String msgId = Utils.generateMsgId(MessageType.register);
		try {
			// The argument order msgId, appkey, deviceId, certificateName matches args[0] to
			// args[3] in rpcInvoke's REGISTER case.
			processHandler(context, eventHandler, EventType.REGISTER, properties,
					false, msgId, appkey, deviceId, certificateName);
		} catch (RemoteException e) {
			LogUtil.e(LOGTAG, "register failed --> remote exception");
		} 
	}
	
	/**
	 * 账号绑定
     * @param context context
     * @param account account
     * @param domain domian
     * @param certificateName certificate name
     * @param timestamp timestamp
     * @param signature signature
     * @param params 第三方服务器传递的参数
     * @param isTag tag
     * @param properties properties
     * @param eventHandler eventHandler
	 */
	public void bindAccount(Context context, String account, String domain, String certificateName, 
			String timestamp, String signature, String params, String displayName, 
			boolean isTag, Map<String, String> properties, EventHandler eventHandler) {
		LogUtil.d(LOGTAG, "bindAccount()...");
		
		if (!isInited) {
			LogUtil.i(LOGTAG, "service manager is not inited.");
			return;
		}
		
		// The signature is stored under a key built from domain and account. If config reports
		// "value not exist." for the timestamp, the timestamp is seeded with "0".
		config.setProperty("com.netase.pomelo.signature_G4" + domain + ":" + account, signature);
		String time = config.getProperty("com.netase.pomelo.timestamp_G4" + domain + ":" + account);
		if (time.equals("value not exist."))
			config.setProperty("com.netase.pomelo.timestamp_G4" + domain + ":" + account, "0");
		
		String msgId = Utils.generateMsgId(MessageType.bind);
		try {
			// These eight strings map to args[0] to args[7] in rpcInvoke's BIND_ACCOUNT case.
			processHandler(context, eventHandler, EventType.BIND_ACCOUNT, properties, isTag,
				msgId, account, domain, certificateName, timestamp, signature, params, displayName);
		} catch (RemoteException e) {
			LogUtil.e(LOGTAG, "bind failed --> remote exception");
		}
	}
	
	public void cancelBind(Context context, String domain, String account, EventHandler eventHandler) {
		LogUtil.d(LOGTAG, "cancelBind()...");
		
		if (!isInited) {
			LogUtil.i(LOGTAG, "service manager is not inited.");
			return;
		}
		
		// The stored signature is blanked, and the service is told by intent before the binder
		// call is attempted, so the service hears of the cancel even while unbound.
		config.setProperty("com.netase.pomelo.signature_G4" + domain + ":" + account, "");
		sendCancleBindToService(context, domain, account);
		
		String msgId = Utils.generateMsgId(MessageType.cancel_bind);
		try {
			processHandler(context, eventHandler, EventType.CANCEL_BIND_ACCOUNT, null, 
					false, msgId, domain, account);
		} catch (RemoteException e) {
			LogUtil.e(LOGTAG, "cancel bind account failed --> remote exception");
		}
	}
	
	public void sendMessage(Context context, String message, Map<String, String> properties, EventHandler eventHandler) {
		LogUtil.d(LOGTAG, "sendMessage()...");
		
		// For SEND_MESSAGE, args are msgId and message; processHandler runs it whenever the binder
		// exists, even when the service is not connected.
		String msgId = Utils.generateMsgId(MessageType.ordinary);
		try {
			processHandler(context, eventHandler, EventType.SEND_MESSAGE, properties, 
					false, msgId, message);
		} catch (RemoteException e) {
			LogUtil.e(LOGTAG, "send ordinary message failed --> remote exception");
		}
	}
	
	public void reportInfo(Context context, String info, Map<String, String> properties, EventHandler eventHandler) {
		LogUtil.d(LOGTAG, "reportInfo()...");
		
		// For REPORT_INFORMATION, args are msgId and info, matching args[0] and args[1] in
		// rpcInvoke.
		String msgId = Utils.generateMsgId(MessageType.reportInfo);
		try {
			processHandler(context, eventHandler, EventType.REPORT_INFORMATION, properties, false, 
					msgId, info);
		} catch (RemoteException e) {
			LogUtil.e(LOGTAG, "report information failed --> remote exception");
		}
	}
	
    /**
     * 确认本地已接收到推送至sdk的消息
     * @param context context
     * @param domain 域名
     * @param messageId 消息id
     */
    public void ackMessage(final Context context, String domain, String messageId) {
        // The acknowledgement goes to the service by intent rather than through the binder, so it
        // needs no bind; a null or empty domain or id aborts it after logging.
        Intent intent = new Intent(context, PushServiceNews_V1.class);
        if (domain == null || domain.equals("") || messageId == null
                || messageId.equals("")) {
            LogUtil.e(LOGTAG, "ack message parameter is error.");
            return;
        }
        intent.putExtra("pomelo_ack_domain", domain);
        intent.putExtra("pomelo_ack_message", messageId);
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            LogUtil.e(LOGTAG, "start service error because of security Exception.");
        } catch (Exception e) {
            LogUtil.e(LOGTAG, "start service error.");
        }
    }
	
	private void processHandler(final Context context, EventHandler eventHandler,
	        final EventType type, final Map<String, String> properties, final boolean isTag,
	        final String... args) throws RemoteException {
		LogUtil.d(LOGTAG, "processHandler()...");
		
		if (!isInited) {
			LogUtil.i(LOGTAG, "service manager is not inited.");
			return;
		}
		
		// The call runs now if the binder exists and the service is connected, or if the call is
		// SEND_MESSAGE.
		if (service != null && (service.isConnected() || type == EventType.SEND_MESSAGE)) {
			rpcInvoke(type, properties, isTag, args);
		} else if (service != null) {
		    // With no service or version 1, the call waits for the service's connect broadcast.
		    // Newer services are rebound and the call also waits for the connect broadcast.
		    if (!hasService(context) || serviceVersion == 1) {
		        addEventHandler(context, EventType.SERVICE_CONNECT, new EventHandler() {
                    
                    private boolean invoked;

                    @Override
                    public void processEvent(Event event) {
                        // Runs the queued call on the first connect broadcast only.
                        if (invoked)
                            return;
                        invoked = true;
                        try {
                            rpcInvoke(type, properties, isTag, args);
                        } catch (RemoteException e) {
                            LogUtil.d(LOGTAG, "rpc invoke failed --> remote exception");
                        }
                    }
                });
		    } else {
	            addEventHandler(context, EventType.SERVICE_CONNECT, new EventHandler() {
	                
	                private boolean invoked;

	                @Override
	                public void processEvent(Event event) {
	                    // Runs the queued call on the first connect broadcast only.
	                    if (invoked)
	                        return;
	                    invoked = true;
	                    try {
	                        rpcInvoke(type, properties, isTag, args);
	                    } catch (RemoteException e) {
	                        LogUtil.d(LOGTAG, "rpc invoke failed --> remote exception");
	                    }
	                }
	            });
		        bindService(context);
		    }
		} else {
		    // With no binder, the call is queued on SERVICE_BIND and runs when onServiceConnected
		    // fires the handler and clears the list. A rebind happens only after a lost service;
		    // otherwise the handler waits for a bind started elsewhere, for example by
		    // startService.
		    addEventHandler(context, EventType.SERVICE_BIND, new EventHandler() {
                
                @Override
                public void processEvent(Event event) {
                    try {
                        rpcInvoke(type, properties, isTag, args);
                    } catch (RemoteException e) {
                        LogUtil.d(LOGTAG, "rpc invoke failed --> remote exception");
                    }
                }
            });
		    
		    if (isServiceLost) {
		    	checkService(context);
	            bindService(context);
		    }
		}
		
		// Every type except OFFLINE_MESSAGE gets a reply receiver keyed by args[0], the msgId. It
		// is registered whether the call ran at once or was queued.
		if (type != EventType.OFFLINE_MESSAGE)
			generateReceiver(context, eventHandler, false, args[0]);
	}
	
	/**
	 * Argument counts by type are REGISTER 4, BIND_ACCOUNT 8, CANCEL_BIND_ACCOUNT 3, SEND_MESSAGE
	 * 2 and REPORT_INFORMATION 2. A null binder is a silent no-op.
	 */
	private void rpcInvoke(EventType type, Map<String, String> properties, boolean isTag, String... args) throws RemoteException {
		LogUtil.d(LOGTAG, "rpcInvoke()...");
		
		if (service == null)
			return;
		
		// Any exception from the binder call is caught here, so it never reaches the callers that
		// catch RemoteException.
		try {
		    switch (type) {
		    case REGISTER:
		        service.register(args[0], args[1], args[2], args[3], properties);
		        break;
		    case BIND_ACCOUNT:
		        service.bindAccount(args[0], args[1], args[2], args[3], args[4],
		                args[5], args[6], args[7], isTag, properties);
		        break;
		    case CANCEL_BIND_ACCOUNT:
		        service.cancelBind(args[0], args[1], args[2]);
		        break;
		    case SEND_MESSAGE:
		        service.sendMessage(args[0], args[1], properties);
		        break;
		    case REPORT_INFORMATION:
		        service.reportInfo(args[0], args[1], properties);
		        break;
		    default:
		        break;
		    }
		} catch (Exception e) {
		    
		}
		
	}
	
    /**
     * Sends the cancel to the service by intent, with a single "domain:account" extra.
     */
    private void sendCancleBindToService(Context context, final String domain, final String account) {
        Intent intent = new Intent(context, PushServiceNews_V1.class);
        intent.putExtra("com.netease.pomelo.cancle_bind_G4", domain + ":" + account);
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            LogUtil.e(LOGTAG, "start service error because of security Exception.");
        } catch (Exception e) {
            LogUtil.e(LOGTAG, "start service error.");
        }
    }
    
    /**
     * isClosed is only stored and returned; no logic in this class reads it.
     */
    public boolean isClosed() {
		return isClosed;
	}

	public void setClosed(boolean isClosed) {
		this.isClosed = isClosed;
	}

}
