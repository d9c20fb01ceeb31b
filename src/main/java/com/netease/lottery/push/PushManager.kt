/*
 * Registers this device with a push server and shows incoming push messages as system
 * notifications. init starts the push SDK through PushCenter, subscribes to EventBus and sets
 * registered; after that, sendRegistration builds a PushRegisterModel from device, build, stored
 * channel ids and switch states, serializes it with Gson, encrypts it with appKey and posts it
 * through the Retrofit PushService. Channel updates, login events and settings changes each send
 * the registration again, so the server gets the current ids and switches after each of them. The
 * notification, settings-screen and switch helpers share only the stored switch values and
 * notificationId.
 */
package com.netease.lottery.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.gson.Gson
import com.netease.galaxy.GalaxyUtil
import com.netease.lottery.BuildConfig
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.model.BaseModel
import com.netease.lottery.util.AesBase64
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.ChannelUtil
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.util.SystemUtil
import com.netease.push.newpush.PushCenter

import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

object PushManager {

    /**
     * The "f_re" and "f_online" flavors use the online key and every other flavor uses the test
     * key; this key encrypts the request body, while the URL path carries a separate literal.
     */
    private val appKey by lazy { if (BuildConfig.FLAVOR == "f_re" || BuildConfig.FLAVOR == "f_online") "YOUR_ONLINE_PUSH_KEY" else "YOUR_TEST_PUSH_KEY" }
    /**
     * Follows the same flavor split as appKey, so key and server always come from the same
     * environment.
     */
    private val baseUrl by lazy { if (BuildConfig.FLAVOR == "f_re" || BuildConfig.FLAVOR == "f_online") "http://push.example/" else "http://push-test.example/" }

    /**
     * Holds the id of the last notification shown; showNotification advances it before each use.
     */
    var notificationId = 1

    /**
     * Stays false until init has run; until then sendRegistration returns at once, so nothing
     * reaches the network.
     */
    private var registered = false
    /**
     * Loaded once from preferences with a default of false; the isPushEnabled setter keeps this
     * cache and the stored value in step.
     */
    private var pushEnabled = PrefUtil.getBoolean("push_switch", false)

    /**
     * Built lazily, so baseUrl is first read at the first registration; it uses a plain
     * OkHttpClient with no extra configuration.
     */
    private val pushService: PushService by lazy {
        Retrofit.Builder().baseUrl(baseUrl)
                .client(OkHttpClient.Builder().build())
                .build()
                .create(PushService::class.java)
    }

    /**
     * Reads every value at call time, so each send reflects the current user, stored ids and
     * switches. geId, pushId and channelType are empty until updatePushChannel stores them,
     * location, manuOS and manuOSVersion are always null, and the switches become 1 or 0, with the
     * night switch counting as on when it was never stored.
     */
    private fun createRegisterModel(): PushRegisterModel {
        val account = AppCommonUtil.getUser()?.account
        val pc = PushCenter.getInstance()
        val sdkVersion = pc.version
        val imei = GalaxyUtil.getDeviceId(Lottery.getContext())

        val build = BuildConfig.VERSION_CODE
        val version = BuildConfig.VERSION_NAME
        val serviceProvider = SystemUtil.getCarrierName()
        val model = SystemUtil.getDeviceModel()
        val channel = ChannelUtil.getChannel(Lottery.getContext())
        val driverBrand = Build.BRAND
        val os = Build.MANUFACTURER
        val sdkVer = Build.VERSION.SDK //安卓系统版本号
        val geId = PrefUtil.getString("push_geId", "")
        val pushId = PrefUtil.getString("push_pushId", "")
        val channelType = PrefUtil.getString("push_channelType", "")
        val sysSwitch = if (isNotificationEnabled) 1 else 0
        val ifSwitch = if (isPushEnabled) 1 else 0
        val dontTrouble = PrefUtil.getBoolean("push_dont_trouble", true)
        val nightSwitch = if (dontTrouble) 1 else 0
        return PushRegisterModel(account, sdkVersion, imei, version, build, serviceProvider, model, channel, driverBrand,
                os, null, sdkVer, null, null, geId, pushId, channelType, sysSwitch, ifSwitch, nightSwitch)
    }

    fun init() {
        // When this flag is set, init stops here, so registered stays false and no registration is
        // ever sent.
        if (SwitchManager.isChannelOpen) return
        EventBus.getDefault().register(this)
        PushCenter.getInstance().init(Lottery.getContext(), GalaxyUtil.getDeviceId(Lottery.getContext()), PushReceiver2::class.java, 250)
        PushCenter.getInstance().startPush()
        PushCenter.getInstance().setFlags(4)
        // Must be set before the call below, or that first sendRegistration would return early.
        registered = true
        sendRegistration()
    }

    fun sendRegistration() {
        if (!registered)
            return

        val entry = createRegisterModel()
        val json = Gson().toJson(entry)

        LogUtil.log("PushManager", "json = $json")
        val encrypted = AesBase64.encryptAesPkcs7(appKey, json)
        // dropLast(1) removes the last character of the encrypted text before it becomes the body;
        // if encryption yields null, the request is still sent, with a null body.
        val requestBody: RequestBody? = encrypted?.dropLast(1)?.let {
            it.toRequestBody()
        }
        // The call runs asynchronously and both callbacks only log, so a failed registration is
        // not retried until the next trigger sends it again.
        pushService.registerPush("YOUR_APP_KEY", requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                LogUtil.log("PushManager", "onFailure   $call")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                LogUtil.log("PushManager", "onResponse  $response")
            }
        })
    }

    /** The settings pages call this after a switch changes: the registration carries the switches. */
    fun syncPushStatus() = sendRegistration()

    /**
     * "CHANNEL_GT" stores the id as geId and leaves channelType and pushId unchanged; any other
     * name maps to a vendor name, or to an empty string if unknown, and stores the id as pushId.
     * For example, ("CHANNEL_HW", "abc") stores channelType "huawei" and pushId "abc", then
     * registers again.
     */
    fun updatePushChannel(pushChannel: String, pushId: String) {
        if (pushChannel == "CHANNEL_GT") {
            PrefUtil.putString("push_geId", pushId)
        } else {
            val channelType = when (pushChannel) {
                "CHANNEL_XM" -> "xiaomi"
                "CHANNEL_HW" -> "huawei"
                "CHANNEL_OPPO" -> "oppo"
                "CHANNEL_VIVO" -> "vivo"
                "CHANNEL_MZ" -> "meizu"
                else -> ""
            }
            PrefUtil.putString("push_channelType", channelType)
            PrefUtil.putString("push_pushId", pushId)
        }
        sendRegistration()
    }

    /**
     * Any LoginEvent sends the registration again, so passport follows the current account, or is
     * null when there is no user.
     */
    @Subscribe
    fun onEvent(event: LoginEvent) {
        sendRegistration()
    }

    fun showNotification(context: Context, notifyBean: NotifyBean, pushMessage: String) {
        var contentTitle = notifyBean.title
        var ticker = notifyBean.message
        val intent = PushActivity.createIntent(context, null, pushMessage)
        // For "plain_text" the title shows the message and the text shows typeID; otherwise the
        // title is title and the text is message, while the ticker is always the message.
        if ("plain_text" == notifyBean.pushType) {
            contentTitle = notifyBean.message
            ticker = notifyBean.typeID
        }

        // The id cycles 1, 2, …, 10, 0, 1, so at most 11 notifications can be shown at once before
        // the oldest one is replaced; the same id is the PendingIntent request code, so each live
        // notification keeps its own intent.
        notificationId = if (notificationId < 10) notificationId + 1 else 0     //每次弹出一个新的通知，都是一个新的id，不然就会覆盖原有的通知
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android O a notification needs a channel; creating one that already exists with the
        // same id leaves it in place, so doing this on every call is harmless.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "PushMessageReceiver"
            val channelName = "Sample Lottery"
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel: NotificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
            Notification.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setDefaults(getNotificationDefaults())
                    .setTicker(notifyBean.message)
                    .setContentTitle(contentTitle)
                    .setContentText(ticker)
                    .setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build()
        } else {
            // Before O no channel is needed, so the compat builder without a channel id is used.
            NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setDefaults(getNotificationDefaults())
                    .setTicker(notifyBean.message)
                    .setContentTitle(contentTitle)
                    .setContentText(ticker)
                    .setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build()
        }

        notificationManager.notify(notificationId, notification)
        // The badge count rises only after notify has been called for this message.
        PushManager2.badgeCount++
        PushManager2.setBadgeCount(context, PushManager2.badgeCount, R.mipmap.ic_launcher, notification, notifyBean)
    }


    /**
     * Asks the system on every read and is never cached, so it picks up changes the user makes in
     * system settings.
     */
    val isNotificationEnabled: Boolean
        get() = NotificationManagerCompat.from(Lottery.getContext()).areNotificationsEnabled()

    fun openNotificationSettings(context: Context?) {
        context ?: return
        var flag = false
        // If startActivity throws, for example because no activity handles this action, flag stays
        // false and the fallback below opens the app details screen instead.
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", Lottery.getInstance().applicationInfo.uid)
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", Lottery.getInstance().applicationInfo.uid)
            if (Build.MODEL == "MI 6") {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                intent.action = "com.android.settings/.SubSettings"
            }
            context.startActivity(intent)
            flag = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The fallback runs outside the try, so an exception thrown here reaches the caller.
        if (!flag) {
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }
    }

    /**
     * The setter saves the value but does not send it to the server; callers use syncPushStatus
     * for that.
     */
    var isPushEnabled: Boolean
        get() = pushEnabled
        set(value) {
            pushEnabled = value
            PrefUtil.putBoolean("push_switch", value)
        }

    /**
     * True only when both the system notification permission and the app's own switch are on.
     */
    val isPushAvailable: Boolean
        get() = isNotificationEnabled && isPushEnabled

    // Sound, vibration and lights
    fun getNotificationDefaults(): Int {
        return 7
    }

    /**
     * createRegisterModel fills these fields by position, so changing their order changes what
     * gets sent; by default Gson leaves null fields out of the JSON.
     */
    data class PushRegisterModel(var passport: String? = null,
                                 var sdkVersion: String? = null,
                                 var deviceId: String? = null,
                                 var version: String? = null,
                                 var build: Int? = null,
                                 var serviceProvider: String? = null,
                                 var model: String? = null,
                                 var channelId: String? = null,
                                 var driverBrand: String? = null,
                                 var manufacturer: String? = null,
                                 var location: String? = null,
                                 var systemVersion: String? = null,
                                 var manuOS: String? = null,
                                 var manuOSVersion: String? = null,
                                 var geId: String? = null,
                                 var pushId: String? = null,
                                 var channelType: String? = null,
                                 var sysSwitch: Int? = null,
                                 var ifSwitch: Int? = null,
                                 var nightSwitch: Int? = null) : BaseModel()


    interface PushService {
        @POST("media/push/register/android/{appKey}")
        fun registerPush(@Path("appKey") appKey: String?,
                         @Body body: RequestBody?
        ): Call<ResponseBody>
    }
}
