/*
 * Collects SDK log records as JSON, stores them Base64-encoded in a local file and uploads them in
 * batches. Callers go through the static e and log methods, which filter by level and put records
 * on a write queue. A writer thread appends each record to the log file and moves the file's text
 * to an upload queue when it grows past the size limit or a flush command arrives. An uploader
 * thread posts each batch and keeps failed batches in a separate file, which is resubmitted after
 * the next successful upload. initAndStart must run first; without it, logging only reaches the
 * platform log.
 */
package com.netease.loginapi.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.netease.loginapi.NEConfig;
import com.netease.loginapi.expose.Reserved;
import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.http.URSHttp;
import com.netease.loginapi.image.CapacityUnit;
import com.netease.loginapi.library.URSJsonResponse;
import com.netease.loginapi.library.vo.LogUploadRequest;
import com.netease.loginapi.library.vo.SdkConfig;
import com.netease.urs.android.http.HttpMethod;
import com.netease.urs.android.http.entity.JsonEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class SdkLogger implements Reserved {

    private static final String LOG_CHARSET = "UTF-8";

    private static final String LOG_SEPARATOR = "\r\n";

    private static SdkLogger sLogger;

    private static final String UPLOAD_FAIL_FILE = "_fu_log_file.txt";

    private static final Class TAG = SdkLogger.class;

    private static final int BASE64_FLAG = Base64.NO_WRAP;

    /**
     * Both command objects are compared by reference in the writer, so an ordinary log record
     * never matches them even when it has no fields.
     */
    private static final JSONObject CMD_STOP_WRITE = new JSONObject();

    private static final JSONObject CMD_FLUSH = new JSONObject();

    /**
     * Stop marker for the upload queue, built from the class name and its hash code; the uploader
     * compares batches to it with equals.
     */
    private static final String CMD_STOP_SUBMIT = LOG_SEPARATOR + SdkLogger.class.getName()
            + SdkLogger.class.getName().hashCode() + "CMD_STOP " + LOG_SEPARATOR;

    private static final String SUBMIT_LOG_URL = "https://factor.reg.example/customers/access";

    private static final String LOG_FILE = "";

    public static SdkLogger INSTANCE() {
        return sLogger;
    }

    /**
     * 将日志以Base64编码追加到日志文件，非首行时先追加换行分隔符
     * @param logFile
     * @param log
     */
    private void appendToLogFile(File logFile, JSONObject log) {
        // Only the first record in an empty file goes in without a separator; every later record
        // is prefixed with it. The file therefore holds separator-joined Base64 lines, which
        // parseLogLines splits apart again.
        try {
            Files.append(logFile, logFile.length() > 0 ?
                    getLog4Append(log.toString()) : base64Encode(log.toString()));
        } catch (Exception ex) {
            // pass
        }
    }

    /**
     * @param target
     * @return
     * @throws UnsupportedEncodingException
     */
    private String base64Encode(String target) throws UnsupportedEncodingException {
        // Encoding without line wrapping keeps each record on a single line, so the separator
        // alone marks record boundaries.
        return Base64.encodeToString(target.getBytes(LOG_CHARSET), BASE64_FLAG);
    }

    private int mLogLevel = Log.VERBOSE;

    private int mMaxLogSize = (int) StorageUnit.KB.toBytes(5);

    private int mMinFlushInterval = (int) TimeUnit.MINUTES.toMillis(10);

    private Timer mTimer = new Timer();

    /**
     * 取消定时日志上传任务，并重新创建Timer
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = new Timer();
        }
    }

    /**
     * 记录错误日志
     * @param clazz class that generate the log
     * @param errorCode error code
     * @param errMsg The message you would like logged.
     */
    public static void e(Class clazz, int errorCode, Object errMsg) {
        e(clazz == null ? "NO_TAG" : clazz.getSimpleName(), errorCode, errMsg);
    }

    /**
     * 记录错误日志，内容为异常的堆栈信息
     * @param clazz class that generate the log
     * @param errorCode error code
     * @param exception exception object
     */
    public static void e(Class clazz, int errorCode, Exception exception) {
        e(clazz == null ? "NO_TAG" : clazz.getSimpleName(), errorCode,
                Trace.simpleStackTrace(exception));
    }

    /**
     * 记录错误日志，使用异常的错误码和信息
     * @param clazz class that generate the log
     * @param exception exception object
     */
    public static void e(Class clazz, URSException exception) {
        e(clazz == null ? "NO_TAG" : clazz.getSimpleName(), exception);
    }

    /**
     * Error records are written at level 2, so they are kept only while the configured level is 2
     * or higher.
     */
    public static void e(String tag, int errorCode, Object errMsg) {
        if (sLogger == null) {
            Log.e(SdkLogger.class.getSimpleName(),
                    "SdkLogger not init." + Thread.currentThread().getId());
        } else {
            log(2, tag, errorCode, errMsg);
        }
    }

    /**
     * 记录错误日志，使用异常的错误码和信息
     * @param tag log tag
     * @param exception exception object
     */
    public static void e(String tag, URSException exception) {
        e(tag == null ? "NO_TAG" : tag, exception.getCode(), exception.getMessage());
    }

    private File getFailureLogFile() {
        return new File(Files.AppDirs.getDir(mContext), UPLOAD_FAIL_FILE);
    }

    /**
     * @param newLog
     * @return
     * @throws UnsupportedEncodingException
     */
    private String getLog4Append(String newLog) throws UnsupportedEncodingException {
        return LOG_SEPARATOR + base64Encode(newLog);
    }

    private File getLogFile() {
        // If the file cannot be made to exist, the cached reference is dropped and rebuilt under
        // the app directory.
        if (!Files.ensureExist(mLogFile)) {
            mLogFile = null;
        }
        if (mLogFile == null) {
            mLogFile = new File(Files.AppDirs.getDir(mContext), LOG_FILE);
        }
        return mLogFile;
    }

    /**
     * 初始化日志记录器，并启动日志写入与上传任务
     * @param context
     */
    public static void initAndStart(Context context) {
        if (sLogger == null) {
            sLogger = new SdkLogger(context);
        }
        sLogger.start();
    }

    public static void log(int level, String tag, int errorCode, Object content) {
        try {
            // Lower numbers pass more easily: with mLogLevel at 2, a level 2 error is written
            // while a level 3 record is skipped. Any failure, including calling this before
            // initialisation, is caught and reported to the platform log.
            if (level <= sLogger.mLogLevel) {
                sLogger.writeLog(sLogger.makeJsonLog(level + "", tag, errorCode, content));
            } else {
                Trace.p(TAG, "忽略记录日志，由于日志级别限制");
            }
        } catch (Throwable e) {
            Log.e(SdkLogger.class.getSimpleName(), "Write log fail:" + e.getMessage());
        }
    }

    /**
     * @param errorCode
     * @param content
     * @return 日志对象，构建失败时为null
     */
    private JSONObject makeJsonLog(String level, String tag, int errorCode, Object content) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());
        String time = dateFormat.format(new Date(System.currentTimeMillis()));
        String user = NEConfig.getUserName();
        user = TextUtils.isEmpty(user) ? "" : user;
        JSONObject json = null;
        // If any put throws, the whole record becomes null, and writeLog then drops it.
        try {
            json = new JSONObject();
            json.put("statusCode", errorCode);
            json.put("time", time);
            json.put("level", level);
            json.put("tag", tag);
            json.put("", user);
            json.put("msg", content);
            json.put("platform", "android");
            json.put("version", "2.2.1");
        } catch (Exception ex) {
            json = null;
        }
        return json;
    }

    private Context mContext;

    private File mLogFile;

    private volatile boolean mRunning = false;

    private BlockingQueue<JSONObject> mWriteQueue = new LinkedBlockingDeque<JSONObject>();

    private BlockingQueue<String> mUploadLogQueue = new LinkedBlockingDeque<String>();

    private SdkLogger(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 定时执行日志提交任务
     */
    private void scheduleFlush() {
        // Each run schedules the next one-shot task, so flushes repeat every mMinFlushInterval
        // until the timer is cancelled.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Trace.p(TAG, "定时提交日志");
                flush();
                scheduleFlush();
            }
        }, mMinFlushInterval);
    }

    /**
     * 提交日志文件，并重置为空
     * @param logFile
     */
    private void submitAndReset(File logFile) {
        // An empty or missing file is left alone; otherwise its whole text becomes one upload
        // batch and the file is deleted, so the next record starts a new file.
        String content = Files.readText(logFile);
        if (!TextUtils.isEmpty(content)) {
            mUploadLogQueue.offer(content);
            // 文件直接删除
            Files.delete(logFile);
        }
    }

    private void writeLog(JSONObject json) {
        if (json != null) {
            mWriteQueue.offer(json);
        }
    }

    /**
     * Replaces size and level, restarts the timer and, at level 0 or below, flushes once without
     * scheduling further periodic flushes.
     */
    public void applyConfig(SdkConfig config) {
        if (config != null) {
            try {
                mMaxLogSize = (int) StorageUnit.KB.toBytes(config.getLogSize());
                mLogLevel = config.logLevel;
                Trace.p(getClass(), "Apply Log Config, size:%s, loglevel %s", config.logSize,
                        config.logLevel);
                // update scheduler configuration.
                cancelTimer();
                if (mLogLevel <= 0) {
                    Trace.p(getClass(), "");
                    // 日志级别为0时不开启定时任务
                    flush();
                } else {
                    scheduleFlush();
                }
            } catch (Exception ex) {
                e(SdkLogger.class, -51, ex);
            }

        }
    }

    public void flush() {
        // The command is queued only while the threads run; before start or after stop a flush
        // does nothing.
        if (mRunning) {
            mWriteQueue.offer(CMD_FLUSH);
        }
    }

    /**
     * Both worker threads and the periodic flush start together; the flag guards against starting
     * a second pair.
     */
    public void start() {
        if (!mRunning) {
            new Thread(new LogWriter()).start();
            new Thread(new LogUploader()).start();
            scheduleFlush();
            mRunning = true;
        }
    }

    /**
     * Each thread ends when it reaches its stop marker, so records queued before it are still
     * processed.
     */
    public void stop() {
        if (mRunning) {
            mWriteQueue.offer(CMD_STOP_WRITE);
            mUploadLogQueue.offer(CMD_STOP_SUBMIT);
            mRunning = false;
        }
    }

    class LogEntry {

        public String message;

        public int code;

        private LogEntry() {
        }

    }

    @NBSInstrumented
    class LogUploader implements Runnable {
        /**
         * 上传上次提交失败的日志
         */
        private void submitPreviousFailure() {
            // Upload the fail log
            File uploadFailureFile = getFailureLogFile();
            if (uploadFailureFile.isFile()) {
                Trace.p(TAG, "提交上次提交失败的日志");
                submitAndReset(uploadFailureFile);
            }
        }

        /**
         * 上传一批日志
         * @param batch
         * @throws IOException
         */
        private void uploadBatch(String batch) throws IOException {
            // The request is gzip-compressed; any response code other than 201 is turned into an
            // exception so the caller saves the batch.
            JSONArray logLines = parseLogLines(batch);
            LogUploadRequest request = new LogUploadRequest(mContext, logLines);
            JsonEntity body = new JsonEntity(request);
            body.enableCompress(new GzipCompressor());
            Trace.p(TAG, "准备提交%s条日志", logLines.length());
            URSJsonResponse response = (URSJsonResponse) URSHttp.sync().want(URSJsonResponse.class)
                    .read(HttpMethod.POST, SUBMIT_LOG_URL, body);
            Trace.p(TAG, "日志提交结果:[%s]%s", response.getCode(), response.getMessage());
            if (response.getCode() != 201) {
                throw URSException.ofBisuness(response.getCode(), response.getMessage());
            }
        }

        /**
         * 将提交失败的日志连同失败信息保存到失败日志文件
         * @param logContent
         * @param fail
         */
        private void saveUploadFailure(String logContent, final Exception fail) {
            Trace.p(TAG, "", fail.getMessage());
            // Saved batches stay in their encoded line form, with an encoded failure record
            // appended, so a later upload parses them like any other batch.
            JSONObject failedMsg = makeJsonLog(String.valueOf(2), "UPLOAD_LOG_FAIL",
                    -50, Trace.simpleStackTrace(fail));
            try {
                if (failedMsg != null) {
                    // Store this fail upload request
                    String newContent = logContent + getLog4Append(failedMsg.toString());
                    File failureFile = getFailureLogFile();
                    if (Files.ensureExist(failureFile)) {
                        Trace.p(SdkLogger.class, "Write fail log\n%s", failureFile);
                        Files.append(failureFile, failureFile.length() > 0 ? LOG_SEPARATOR + newContent : newContent);
                    }
                }
            } catch (Exception ex) {
                // pass
            }
        }

        /**
         * 解析日志行，并返回{@link JSONArray}
         * @param logLines 待解析的日志
         * @return {@link JSONArray}
         */
        private JSONArray parseLogLines(String logLines) {
            // A line that is not valid Base64 or JSON is skipped, so one bad record does not lose
            // the rest of the batch.
            String[] logEntries = logLines.split(LOG_SEPARATOR);
            JSONArray array = new JSONArray();

            for (String entry : logEntries) {
                try {
                    byte[] bytes = Base64.decode(entry, BASE64_FLAG);
                    array.put(new JSONObject(new String(bytes, LOG_CHARSET)));
                } catch (Exception ex) {
                    // ignore illegal data
                }
            }

            return array;
        }

        @Override
        public void run() {
            Trace.p(SdkLogger.class, "LogUploader start:%s", Thread.currentThread().getId());
            for (;;) {
                try {
                    String batch = mUploadLogQueue.take();
                    // Interruption while waiting also ends the loop; a failed upload does not stop
                    // the thread.
                    if (batch == null || CMD_STOP_SUBMIT.equals(batch)) {
                        break;
                    }
                    try {
                        uploadBatch(batch);
                        // 如果提交成功，查看是否有上次提交失败的日志，如果有，也一并提交
                        submitPreviousFailure();
                    } catch (Exception fail) {
                        saveUploadFailure(batch, fail);
                    }
                } catch (InterruptedException ignore) {
                    break;
                }
            }
            Trace.p(SdkLogger.class, "LogUploader stop");
        }
    }

    /**
     * 日志写入任务：将日志追加到日志文件，文件超过设定阀值时提交上传
     */
    class LogWriter implements Runnable {
        /**
         * 从末尾起读取最近的日志，总大小达到设定阀值为止；文件未超过阀值时返回null
         * @param logFile
         * @return
         */
        private List<String> readRecentLines(File logFile) {
            List<String> logs = null;
            // Only reads the file once it is at least mMaxLogSize plus one kilobyte. Lines are
            // taken newest first until their byte total reaches mMaxLogSize; with 2000-byte lines
            // and a 5000-byte limit it returns three lines (2000, 4000, 6000).
            if (logFile.length() >= mMaxLogSize + CapacityUnit.KB.toByte(1)) {
                String[] logLines = Files.readText(logFile).split(LOG_SEPARATOR);
                logs = new ArrayList<String>(logLines.length);
                int bytes = 0;
                for (int i = logLines.length - 1; i >= 0; i--) {
                    String line = logLines[i];
                    if (!TextUtils.isEmpty(line)) {
                        logs.add(line);
                        bytes += line.getBytes().length;
                    }
                    if (bytes >= mMaxLogSize) {
                        break;
                    }
                }
            }
            return logs;
        }

        @Override
        public void run() {
            Trace.p(SdkLogger.class, "LogWriter start");
            for (;;) {
                try {
                    // Commands are recognised by reference before the log file is touched; a stop
                    // command ends the thread without submitting what is still in the file.
                    JSONObject content = mWriteQueue.take();
                    if (content == null) {
                        break;
                    }
                    try {
                        if (content == CMD_STOP_WRITE) {
                            break;
                        } else {
                            File logFile = getLogFile();
                            if (content == CMD_FLUSH) {
                                Trace.p(TAG, "强制提交日志");
                                submitAndReset(logFile);
                            } else {
                                appendToLogFile(logFile, content);
                                // The file is checked after each append, so a batch can exceed
                                // mMaxLogSize by up to one record.
                                if (logFile.length() > mMaxLogSize) {
                                    Trace.p(TAG, "日志达到上限，提交：%s", logFile.length());
                                    submitAndReset(logFile);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // ignore
                    }
                } catch (InterruptedException ex) {
                    break;
                }
            }
            Trace.p(SdkLogger.class, "LogWriter stop");
        }

    }
}
