// Small working replacement for xUtils 2's HttpUtils (not served): a form-encoded UTF-8 HTTP request and a file
// download on a background thread, with start, progress, success and failure reported on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final int TIMEOUT = 15000;
    private static final long PROGRESS_RATE = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());

    /** Sends the body params form-encoded; the callback receives the whole body decoded as UTF-8. */
    public <T> void send(final HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callback) {
        // xUtils 2's send returns an HttpHandler that can cancel the request; this stub returns
        // nothing, so a started request cannot be stopped.
        start(callback, new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    byte[] body = params == null ? new byte[0] : params.formBody().getBytes("UTF-8");
                    conn = open(url);
                    conn.setRequestMethod(method.name());
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                    check(conn);
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    copy(conn.getInputStream(), buf, 0, null);
                    @SuppressWarnings("unchecked")
                    T result = (T) buf.toString("UTF-8");
                    success(callback, result);
                } catch (IOException e) {
                    failure(callback, e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    /** Streams a GET of url to the file target. */
    public void download(final String url, final String target, final RequestCallBack<File> callback) {
        // xUtils 2's download can resume a partial file and returns a cancellable handler; this
        // stub always rewrites target from its first byte and cannot be stopped.
        start(callback, new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = open(url);
                    check(conn);
                    File file = new File(target);
                    File dir = file.getParentFile();
                    if (dir != null) dir.mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(conn.getInputStream(), out, conn.getContentLength(), callback);
                    } finally {
                        out.close();
                    }
                    success(callback, file);
                } catch (IOException e) {
                    failure(callback, e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    private void start(final RequestCallBack<?> callback, Runnable work) {
        main.post(new Runnable() {
            public void run() {
                callback.onStart();
            }
        });
        new Thread(work, "HttpUtils").start();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    private static void check(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        // xUtils 2 puts the status in HttpException's exception code. Here the status reaches
        // onFailure only inside the message text, such as "404 Not Found".
        if (code >= 300) {
            throw new HttpFailure(code + " " + conn.getResponseMessage());
        }
    }

    /** Copies in to out; with a known total (> 0) reports progress at most once a PROGRESS_RATE, and at the end. */
    private void copy(InputStream in, OutputStream out, final long total, final RequestCallBack<?> callback)
            throws IOException {
        try {
            byte[] buf = new byte[8192];
            long current = 0;
            long last = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                // xUtils 2 also reports progress while reading a send response. This stub reports
                // progress only for downloads whose length is known, because send passes no
                // callback.
                if (callback != null && total > 0 && (now - last >= PROGRESS_RATE || current >= total)) {
                    last = now;
                    final long done = current;
                    main.post(new Runnable() {
                        public void run() {
                            callback.onLoading(total, done, false);
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }

    private <T> void success(final RequestCallBack<T> callback, T result) {
        final ResponseInfo<T> info = new ResponseInfo<T>(result);
        main.post(new Runnable() {
            public void run() {
                callback.onSuccess(info);
            }
        });
    }

    private void failure(final RequestCallBack<?> callback, IOException e) {
        final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        final HttpException error = e instanceof HttpFailure ? new HttpException(msg) : new HttpException(e);
        main.post(new Runnable() {
            public void run() {
                callback.onFailure(error, msg);
            }
        });
    }

    /** An HTTP status of 300 or more. */
    private static class HttpFailure extends IOException {
        HttpFailure(String msg) {
            super(msg);
        }
    }
}
