/*
 * Sends one form POST per send call on a single daemon worker. On the main thread it then reports
 * the body or an HttpException to the result callback, with the sender's tag and queue. After the
 * callback, the queue is told whether the request succeeded, but only if the request it was on is
 * still in it. One HttpUtils can be reconfigured between sends because send captures its settings
 * at call time.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequest;
import com.pridenix.catemodule.http.SinoHttpRequestResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Posts a request's form fields on a background thread and reports the answer to the
 * SinoHttpRequestResult on the main thread, then moves the SinoHttpQueue on. HttpURLConnection
 * goes through the JVM's proxy setting (http.proxyHost / http.proxyPort).
 */
public class HttpUtils {

    /**
     * 15 seconds for connecting and again for reading; a timeout arrives as an IOException and so
     * reaches onFailure.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * One worker, so requests are sent and answered in the order they were sent. A daemon thread,
     * so an idle worker does not keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "HttpUtils");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    /**
     * Handed back unchanged to the callback so it can tell requests apart.
     */
    private int tag;
    private SinoHttpQueue queue;
    private SinoHttpRequestResult resultCallback;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setQueue(SinoHttpQueue queue) {
        this.queue = queue;
    }

    public void setResultCallback(SinoHttpRequestResult resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * The tag, queue and callback set before this call belong to this request; later setter calls
     * only affect later sends. callBack is not used.
     */
    public void send(final String url, final RequestParams params, RequestCallBack<String> callBack) {
        // Copied into finals so a setter called while this request is in flight cannot change
        // where its answer goes.
        final int sentTag = tag;
        final SinoHttpQueue sentQueue = queue;
        final SinoHttpRequestResult sentCallback = resultCallback;
        // The queue has already stepped past the request it is sending.
        final SinoHttpRequest sentRequest = sentQueue != null && sentQueue.getPosition() > 0
                ? sentQueue.get(sentQueue.getPosition() - 1) : null;
        // Bound to the main looper, so the answer always runs on the main thread whichever thread
        // called send.
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                HttpException error = null;
                HttpURLConnection conn = null;
                try {
                    // A malformed url throws MalformedURLException, an IOException, and is
                    // reported as a failure just like a network error.
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    // The whole form is written and the stream closed before the status is read;
                    // reading the status is what completes the exchange.
                    out.write(params.toFormBody().getBytes("UTF-8"));
                    out.close();
                    int code = conn.getResponseCode();
                    // Any 2xx counts as success; for example, a 404 with message Not Found becomes
                    // an HttpException whose message is "404 Not Found".
                    if (code >= 200 && code < 300) {
                        body = readText(conn.getInputStream());
                    } else {
                        error = new HttpException(code + " " + conn.getResponseMessage());
                    }
                } catch (IOException e) {
                    // e.toString() keeps the exception's class name together with its message.
                    error = new HttpException(e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                // Copied into finals for the main-thread runnable.
                final String result = body;
                final HttpException failure = error;
                mainHandler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        if (failure == null) {
                            // resultCallback must have been set before send, because it is called
                            // without a null check.
                            sentCallback.onSuccess(sentTag, sentQueue, new ResponseInfo<String>(result));
                        } else {
                            sentCallback.onFailure(sentTag, sentQueue, failure, failure.getMessage());
                        }
                        // A callback that started a new call has emptied the shared queue; that
                        // call runs on its own and must not be advanced from here.
                        if (sentRequest != null && sentQueue.contains(sentRequest)) {
                            // TYPE_SUCCEED or TYPE_FAILED tells the queue how the request ended.
                            // This runs after the callback, so the callback sees the queue before
                            // it moves on.
                            sentQueue.notifyNextRequest(failure == null
                                    ? SinoHttpQueue.TYPE_SUCCEED : SinoHttpQueue.TYPE_FAILED);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads to the end in 4096-byte chunks and decodes the bytes as UTF-8, whatever charset the
     * server names. The stream is closed even on error.
     */
    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
