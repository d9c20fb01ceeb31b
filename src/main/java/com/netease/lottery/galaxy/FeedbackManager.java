/*
 * Keeps user feedback and its replies in a local ActiveAndroid database and keeps them in step
 * with the feedback server. submitFeedback and replyToFeedback first upload an optional image,
 * then hand off to saveNewFeedback or saveReply. Those post to the server on a background thread,
 * save local AAFeedback and AAMessage rows (flagged shouldRetry=1 when the post did not go
 * through) and announce the change on EventBus. retryPending later resends every flagged row.
 * startPolling runs a background loop that pulls server replies for all stored feedback, stores
 * unseen ones and raises unread counts, until the polling flag is cleared. initDatabase has to run
 * before any query or save here.
 */
package com.netease.lottery.galaxy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.activeandroid.query.Select;
import com.netease.galaxy.Galaxy;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.event.FeedbackAddEvent;
import com.netease.lottery.event.FeedbackNewMsgEvent;
import com.netease.lottery.galaxy.aamodel.AAFeedback;
import com.netease.lottery.galaxy.aamodel.AAMessage;
import com.netease.lottery.network.ImageUploader;
import com.netease.lottery.util.ChannelUtil;
import com.netease.lottery.util.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton; the polling and openFeedbackId fields are written by callers on one
 * thread and read by the polling thread.
 */
public class FeedbackManager {
    public static final String TAG = "";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static FeedbackManager instance = null;

    /**
     * True while the polling loop should keep going. It also stops startPolling from starting a
     * second loop thread; stopPolling or the loop itself clears it.
     */
    private boolean polling = false;
    /**
     * Server id of the feedback the user has open. Its replies do not raise newMsgCount, and while
     * it is set the loop waits only about 10 s between passes instead of up to 120 s.
     */
    private String openFeedbackId = null;

    /**
     * The second null check inside the class lock means two threads racing on the first call still
     * build just one instance.
     */
    public static FeedbackManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager();
                }
            }
        }
        return instance;
    }

    private FeedbackManager() {

    }

    /**
     * Registers both model classes in "lottery.db" at schema version 3; every Select and save in
     * this class depends on this having run first.
     */
    public void initDatabase() {
        Configuration dbConf = new Configuration.Builder(Lottery.getContext())
                .setDatabaseName("lottery.db")
                .setDatabaseVersion(3)
                .setModelClasses(AAFeedback.class, AAMessage.class)
                .create();
        ActiveAndroid.initialize(dbConf);
    }

    /**
     * Only clears the polling flag, so the loop thread ends at its next check, after its current
     * wait.
     */
    public void release() {
        stopPolling();
    }

    /**
     * With no image the feedback is saved at once. Otherwise both upload callbacks still save it,
     * so the text is never lost. After a failed upload imgUrl is "" but imgPath is kept, which
     * saveNewFeedback treats as an image still pending.
     */
    public void submitFeedback(final String content, final String imgPath, final String email) {
        if (TextUtils.isEmpty(imgPath)) {
            saveNewFeedback(content, "", "", email);
        } else {
            ImageUploader.uploadImage("feedback", new File(imgPath), new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(String imgUrl) {
                    // saveNewFeedback takes the URL before the path; saveReply takes them the
                    // other way round.
                    saveNewFeedback(content, imgUrl, imgPath, email);
                }

                @Override
                public void onError(String msg) {
                    saveNewFeedback(content, "", imgPath, email); //上传失败，不影响 !!!
                }
            });
        }
    }

    /**
     * Same flow as submitFeedback: a failed upload still saves the reply, with the path kept and
     * an empty URL so it is retried later.
     */
    public void replyToFeedback(final AAFeedback feedback, final String content, final String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            saveReply(feedback, content, "", "");
        } else {
            ImageUploader.uploadImage("feedback", new File(imgPath), new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(String imgUrl) {
                    // saveReply's parameter order is path, then URL, the reverse of
                    // saveNewFeedback.
                    saveReply(feedback, content, imgPath, imgUrl);
                }

                @Override
                public void onError(String msg) {
                    saveReply(feedback, content, imgPath, ""); // 上传失败，不影响 !!!
                }
            });
        }
    }

    /**
     * Runs on a new thread because postFeedback does blocking HTTP and the rows are written to the
     * database. Callers learn the result only through the FeedbackAddEvent.
     */
    private void saveNewFeedback(final String content, final String imgUrl, final String imgPath, final String email) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One timestamp is shared by the feedback, its first message and the clientId sent
                // to the server. retryPending resends feedback.time, so a retry carries the same
                // clientId.
                long time = System.currentTimeMillis();

                String fid = "";
                // Posts only when there is no image or the upload succeeded. For example, imgPath
                // "/a.jpg" with imgUrl "" skips the post, leaves fid "" and sets shouldRetry=1, so
                // retryPending uploads the image before posting.
                if (TextUtils.isEmpty(imgPath) || !TextUtils.isEmpty(imgUrl)) {
                    fid = postFeedback(email, content, imgUrl, time);
                }

                AAFeedback feedback = new AAFeedback();
                AAMessage message = new AAMessage();
                feedback.content = content;
                message.content = content;
                feedback.imgPath = imgPath;
                feedback.imgUrl = imgUrl;
                message.imgPath = imgPath;
                message.imgUrl = imgUrl;
                feedback.email = email;
                feedback.newMsgCount = 0;
                feedback.time = time;
                message.time = feedback.time;
                // An empty fid, whether the post was skipped or failed, flags the row for retry
                // and leaves the message without a server id; retryPending fills that in from the
                // feedback later.
                if (!TextUtils.isEmpty(fid)) {
                    feedback.shouldRetry = 0;
                    feedback.fid = fid;
                    message.serverFeedbackId = fid;
                } else {
                    feedback.shouldRetry = 1;
                }

                // The feedback is saved first because the message needs the local Id that the save
                // assigns, read back through getId().
                feedback.save();
                message.fromUser = true;
                message.localFeedbackId = feedback.getId();
                message.save();

                // Posted from the worker thread once both rows are stored.
                EventBus.getDefault().post(new FeedbackAddEvent(feedback));
            }
        }).start();
    }

    /**
     * Like saveNewFeedback, but for a reply on an existing local feedback row. Only a postReply
     * result of 200 counts as sent.
     */
    private void saveReply(final AAFeedback feedback, final String content, final String imgPath, final String imgUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();

                boolean success = false;
                // A reply to feedback that has no server id yet is never posted here. It is saved
                // with shouldRetry=1 and an empty serverFeedbackId, which retryPending resolves
                // once the feedback has been sent.
                if (!TextUtils.isEmpty(feedback.fid)) {
                    if (TextUtils.isEmpty(imgPath) || !TextUtils.isEmpty(imgUrl)) {
                        int code = postReply(feedback.fid, content, imgUrl, time);
                        // postReply returns 200 only when the server's JSON code is 1. It returns
                        // 201 for a non-200 HTTP status and 0 for anything else, so those both
                        // leave the reply flagged.
                        if (code == 200) {
                            success = true;
                        }
                    }
                }

                AAMessage message = new AAMessage();
                message.localFeedbackId = feedback.getId();
                message.serverFeedbackId = feedback.fid;
                message.content = content;
                message.fromUser = true;
                message.time = time;
                message.imgPath = imgPath;
                message.imgUrl = imgUrl;
                if (success) {
                    message.shouldRetry = 0;
                } else {
                    message.shouldRetry = 1;
                }
                message.save();

                // The feedback row mirrors its latest message, here the user's own reply. It is
                // saved after the message so both are stored before the event goes out.
                feedback.content = content;
                feedback.imgPath = imgPath;
                feedback.imgUrl = imgUrl;
                feedback.save();

                // Carries whether the reply reached the server.
                EventBus.getDefault().post(new FeedbackNewMsgEvent(success));
            }
        }).start();
    }

    /**
     * Newest first by the stored millisecond time; this full list also feeds the polling loop and
     * its fid lookups.
     */
    public List<AAFeedback> getAllFeedbacks() {
        return new Select().from(AAFeedback.class).orderBy("time DESC").execute();
    }

    /**
     * Looks up by ActiveAndroid's local primary key, not the server fid; executeSingle gives null
     * when no row matches.
     */
    public AAFeedback getFeedback(long id) {
        return new Select().from(AAFeedback.class).where("Id=" + id).executeSingle();
    }

    public List<AAMessage> getMessages(long localFeedbackId) {
        return new Select().from(AAMessage.class).where("localFeedbackId=" + localFeedbackId).orderBy("").execute();
    }

    /**
     * Feedback rows are resent before messages, so a reply whose feedback gets its server id in
     * the first pass can pick that id up in the second. The whole pass runs on one new thread with
     * blocking uploads and posts.
     */
    public void retryPending() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AAFeedback> feedbacks = new Select().from(AAFeedback.class).where("shouldRetry=1").execute();
                for (AAFeedback feedback : feedbacks) {
                    // Image still pending: upload it synchronously first. If the upload fails
                    // again, nothing is saved and the row stays flagged. If the upload works but
                    // the post fails, the row is still saved so the next retry skips the upload.
                    if (!TextUtils.isEmpty(feedback.imgPath) && TextUtils.isEmpty(feedback.imgUrl)) {
                        String imgUrl = ImageUploader.uploadImageForUrl("feedback", new File(feedback.imgPath));
                        if (!TextUtils.isEmpty(imgUrl)) {
                            feedback.imgUrl = imgUrl;
                            String fid = postFeedback(feedback.email, feedback.content, feedback.imgUrl, feedback.time);
                            if (!TextUtils.isEmpty(fid)) {
                                feedback.shouldRetry = 0;
                                feedback.fid = fid;
                            }
                            feedback.save();
                        }
                    } else {
                        // No pending image: just post again. The row is saved only when a server
                        // id comes back.
                        String fid = postFeedback(feedback.email, feedback.content, feedback.imgUrl, feedback.time);
                        if (!TextUtils.isEmpty(fid)) {
                            feedback.shouldRetry = 0;
                            feedback.fid = fid;
                            feedback.save();
                        }
                    }
                }

                List<AAMessage> messages = new Select().from(AAMessage.class).where("shouldRetry=1").execute();
                for (AAMessage message : messages) {
                    if (TextUtils.isEmpty(message.serverFeedbackId)) {
                        // a reply saved before its feedback had a server id takes the one it has now
                        message.serverFeedbackId = getFeedback(message.localFeedbackId).fid;
                    }
                    // Same rules as the feedback pass: a failed upload leaves the message
                    // untouched, and a stored URL is kept even if the post then fails.
                    if (!TextUtils.isEmpty(message.imgPath) && TextUtils.isEmpty(message.imgUrl)) {
                        String imgUrl = ImageUploader.uploadImageForUrl("feedback", new File(message.imgPath));
                        if (!TextUtils.isEmpty(imgUrl)) {
                            message.imgUrl = imgUrl;
                            int code = postReply(message.serverFeedbackId, message.content, message.imgUrl, message.time);
                            if (code == 200) {
                                message.shouldRetry = 0;
                            }
                            message.save();
                        }
                    } else {
                        int code = postReply(message.serverFeedbackId, message.content, message.imgUrl, message.time);
                        if (code == 200) {
                            message.shouldRetry = 0;
                            message.save();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 启动轮询线程
     *
     * @param firstOpenFeedback 首次打开的反馈(免去这个反馈的提示)
     */
    public void startPolling(String firstOpenFeedback) {
        // Set before the running check, so calling again while the loop is already running still
        // changes which feedback counts as open.
        openFeedbackId = firstOpenFeedback;
        // At most one loop thread; a second call only updates the open feedback and clears its
        // unread count below.
        if (polling) {
            return;
        }
        polling = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass reads every feedback row, asks the server for replies to all their
                // fids in one request, and stores the replies not yet in the database.
                while (polling) {
                    LogUtil.log(TAG, "run: loop");
                    List<AAFeedback> feedbacks = getAllFeedbacks();
                    if (feedbacks != null && !feedbacks.isEmpty()) {
                        //后台拉消息
                        List<String> fids = new ArrayList<>();
                        for (AAFeedback feedback : feedbacks) {
                            // Unsent feedback adds a null or empty fid here; fetchReplies leaves
                            // such ids out of the request.
                            fids.add(feedback.fid);
                        }
                        List<ReplyItem> messages = fetchReplies(fids);
                        LogUtil.log(TAG, "run: msg size " + (messages == null ? "-1" : messages.size()));
                        if (messages != null && !messages.isEmpty()) {
                            List<AAMessage> messageToInsert = new ArrayList<>();

                            for (ReplyItem message : messages) {
                                // The server sends the whole reply list on every pass, so replies
                                // already stored are recognised by matching content and time.
                                if (isDuplicateMessage(message)) {
                                    //已经在数据库的消息
                                    continue;
                                }

                                // Replies are tied back to the local row through the server fid
                                // from the reply.
                                AAFeedback relatedFeedback = findFeedbackById(feedbacks, message.getServerFeedbackId());
                                AAMessage aaMessage = new AAMessage();
                                aaMessage.serverFeedbackId = message.getServerFeedbackId();
                                aaMessage.localFeedbackId = relatedFeedback.getId();
                                aaMessage.content = message.getContent();
                                aaMessage.fromUser = false;
                                // Stored in milliseconds, the same value isDuplicateMessage
                                // compares on later passes.
                                aaMessage.time = message.getTime().getTime();
                                aaMessage.shouldRetry = 0;
                                aaMessage.save();
                                messageToInsert.add(aaMessage);

                                // Replies to the open feedback are not counted as unread, since
                                // the user is already looking at them.
                                if (!TextUtils.equals(relatedFeedback.fid, openFeedbackId)) {
                                    relatedFeedback.newMsgCount++;
                                }
                                // The feedback row mirrors its newest message. This loop never
                                // sets an image on server replies, so the row takes whatever
                                // imgUrl the new AAMessage holds by default.
                                relatedFeedback.content = aaMessage.content;
                                relatedFeedback.imgUrl = aaMessage.imgUrl;
                                relatedFeedback.save();
                            }

                            // When a pass stored new replies and the list screen is not active,
                            // the loop is told to stop. The refresh event is still posted, and the
                            // thread exits after the wait below.
                            if (!messageToInsert.isEmpty()) {
                                if (!FeedbackListFragment.isActive) {
                                    stopPolling(); //外面不活动，就结束掉
                                }
                                EventBus.getDefault().post(new FeedbackNewMsgEvent(null));
                            }
                        }
                    }
                    // Waits up to 12 × 10 s = 120 s between passes. When a feedback is open it
                    // breaks after the first 10 s, so an open conversation is refreshed about
                    // every 10 s. An interrupt also ends the wait early.
                    for (int i = 0; i < 12; i++) {
                        try {
                            Thread.sleep(10000);
                            if (!TextUtils.isEmpty(openFeedbackId)) {
                                break;
                            }
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            }
        }).start();

        // Runs on the calling thread after the loop thread starts, and resets the unread count of
        // the feedback being opened.
        if (!TextUtils.isEmpty(firstOpenFeedback)) {
            AAFeedback feedback = findFeedbackById(getAllFeedbacks(), firstOpenFeedback);
            if (feedback != null) {
                feedback.newMsgCount = 0;
                feedback.save();
            }
        }
    }

    /**
     * Checks every stored message, across all feedback, for one with the same text and millisecond
     * time.
     */
    public boolean isDuplicateMessage(ReplyItem message) {
        AAMessage savedMessage = new Select().from(AAMessage.class)
                .where("content=? and time=?", message.getContent(), message.getTime().getTime())
                .executeSingle();
        return savedMessage != null;
    }

    /**
     * Afterwards every reply counts as unread again and the loop goes back to waits of up to 120
     * s.
     */
    public void clearOpenFeedback() {
        openFeedbackId = null;
    }

    /**
     * Only clears the flag; the running thread leaves at its next loop check, after any wait in
     * progress.
     */
    public void stopPolling() {
        polling = false;
    }

    /**
     * Linear search by server fid. TextUtils.equals treats two nulls as equal, so a null fid
     * matches the first feedback that has no server id.
     */
    public AAFeedback findFeedbackById(List<AAFeedback> feedbacks, String fid) {
        if (feedbacks == null) return null;
        for (AAFeedback feedback : feedbacks) {
            if (TextUtils.equals(fid, feedback.fid)) {
                return feedback;
            }
        }
        return null;
    }

    /**
     * Blocking; posts the JSON to feedbackUrl + "/add" and returns the server's "item" only when
     * HTTP is 200 and the JSON code is 1. Every other outcome, including any exception, gives "",
     * which callers treat as not sent.
     */
    public static String postFeedback(String passport, String content, String imgUrl, long time) {
        try {
            Context context = Lottery.getContext();

            if (content != null || imgUrl != null) {
                // A missing email is sent as an empty string rather than left out.
                if (passport == null) {
                    passport = "";
                }

                HttpPost httpPost = new HttpPost(ApiUrls.feedbackUrl + "/add");

                JSONObject jsonData = new JSONObject();
                jsonData.put("passport", passport);
                jsonData.put("feedbackType", 1);
                jsonData.put("platformType", 3);
                jsonData.put("content", content);
                jsonData.put("appVersion", "2.9.1");
                jsonData.put("mobileVersion", Build.MODEL);
                jsonData.put("mobileSystemVersion", Build.VERSION.SDK_INT);
                jsonData.put("producer", Build.BRAND);
                jsonData.put("cityDetail", "");
                jsonData.put("deviceId", Galaxy.getDeviceId(context));
                // Device id joined to the local timestamp, for example "abc" and 1000 give
                // "abc_1000". Retries reuse the stored time, so the value stays the same.
                jsonData.put("clientId", Galaxy.getDeviceId(context) + "_" + time);
                jsonData.put("feedbackImg", imgUrl);
                jsonData.put("tagCode", "");
                jsonData.put("channel", ChannelUtil.getChannel(context));
                jsonData.put("logClientId", "");
                jsonData.put("halleyConfigInfo", "");

                String serverId = "";
                DefaultHttpClient httpClient = null;
                try {
                    httpPost.setEntity(new StringEntity(jsonData.toString(), "UTF-8"));
                    httpClient = new DefaultHttpClient();
                    // Connect and read each give up after 15 s; the exception then falls into the
                    // catch below and the result stays "".
                    httpClient.getParams().setParameter("http.connection.timeout", 15000);
                    httpClient.getParams().setParameter("http.socket.timeout", 15000);
                    HttpResponse response = httpClient.execute(httpPost);
                    int statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode == 200) {
                        String result = EntityUtils.toString(response.getEntity());
                        if (result != null) {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("code");
                            if (code == 1) {
                                serverId = obj.getString("item");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (httpClient != null) {
                        // Each call builds its own client, so shutting down its connection manager
                        // releases that call's connections.
                        httpClient.getConnectionManager().shutdown();
                    }
                }
                if (serverId != null) {
                    return serverId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Blocking. It returns 200 when the server's JSON code is 1, 201 when the HTTP status is not
     * 200, and 0 for a non-1 code, a missing body or any exception.
     */
    public static int postReply(String serverId, String content, String imgUrl, long time) {
        try {
            Lottery.getContext();
            if (content != null || imgUrl != null) {
                HttpPost httpPost = new HttpPost(ApiUrls.feedbackUrl + "/add");
                JSONObject jsonObject = new JSONObject();
                // Unlike postFeedback, sends the parent's server id as pid and feedbackType 3
                // instead of 1, to the same endpoint.
                jsonObject.put("pid", serverId);
                jsonObject.put("passport", "");
                jsonObject.put("feedbackType", 3);
                jsonObject.put("platformType", 3);
                jsonObject.put("content", content);
                jsonObject.put("feedbackImg", imgUrl);

                DefaultHttpClient httpClient = null;
                try {
                    httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
                    httpClient = new DefaultHttpClient();
                    httpClient.getParams().setParameter("http.connection.timeout", 15000);
                    httpClient.getParams().setParameter("http.socket.timeout", 15000);
                    HttpResponse response = httpClient.execute(httpPost);
                    int statusCode = response.getStatusLine().getStatusCode();
                    // An HTTP 200 whose JSON code is not 1 falls through to return 0, not 201.
                    if (statusCode == 200) {
                        String result = EntityUtils.toString(response.getEntity());
                        if (result != null) {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("code");
                            if (code == 1) {
                                return 200;
                            }
                        }
                    } else {
                        return 201;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (httpClient != null) {
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Fetches replies for all fids in one GET with 5 s timeouts. It never returns null: empty
     * input or any failure gives an empty list. A bad entry stops the rest of the array but keeps
     * the entries already parsed.
     */
    public static List<ReplyItem> fetchReplies(List<String> fids) {
        // Built per call, so the polling thread does not share a formatter; times are parsed in
        // the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<ReplyItem> list = new ArrayList<>(0);
        if (fids != null && fids.size() > 0) {
            StringBuffer str = new StringBuffer();
            for (String fid : fids) {
                if (!TextUtils.isEmpty(fid)) {
                    // Ids are joined with a trailing comma, for example ["a", "b"] gives "a,b,".
                    // Empty ids are skipped, so if all are empty the request is still sent with
                    // "fids=".
                    str.append(fid + ",");
                }
            }
            String url = ApiUrls.feedbackUrl + "/reply/list?fids=" + str.toString();
            try {
                HttpGet httpGet = new HttpGet(url);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                httpClient.getParams().setParameter("http.connection.timeout", 5000);
                httpClient.getParams().setParameter("http.socket.timeout", 5000);

                HttpResponse response = httpClient.execute(httpGet);
                int statusCode = response.getStatusLine().getStatusCode();

                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    String result = EntityUtils.toString(entity, "UTF-8");
                    if (result != null) {
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            int code = resultObj.getInt("code");
                            if (code == 1) {
                                JSONArray jsonArray = resultObj.getJSONArray("fdReplyList");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject o = jsonArray.getJSONObject(i);

                                    ReplyItem replyItem = new ReplyItem();
                                    replyItem.setTime(sdf.parse(o.getString("")));
                                    replyItem.setServerFeedbackId(o.getString(""));
                                    replyItem.setContent(o.getString(""));
                                    list.add(replyItem);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
