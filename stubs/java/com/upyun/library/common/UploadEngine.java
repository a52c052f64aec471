/*
 * Stand-in for the UpYun Android SDK (com.upyun.library), written from this project's callers: no
 * registry serves it.
 * formUpload really uploads, on a background thread. The policy is Base64 of a JSON object with at
 * least "bucket" and "save-key". The file is POSTed as multipart/form-data with the parts
 * "policy", "signature" and "file" (its bytes, with its file name) and the header
 * "Authorization: UPYUN <operator>:<signature>" to http://<host>/<bucket>, where host is the
 * system property upyun.api.host (default v0.api.upyun.com). Progress is reported while the body
 * is written, then onComplete(true, body) for a 2xx answer, else onComplete(false, body or error
 * text). Both listeners are called on the main thread.
 */
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Each formUpload call runs on its own new thread. post reads the bucket from the Base64 policy
 * and builds the multipart head and tail around the file, so the whole body length is known before
 * sending and fixed-length streaming can be used. Progress is posted to the main looper after each
 * chunk of up to 8192 file bytes and once more after the tail, but not after the head alone. The
 * status code picks the input or error stream for the answer text. Any exception, such as a file
 * whose length changes while it is read, becomes a failure carrying the exception's text.
 */
public class UploadEngine {
    private static UploadEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadEngine() {
    }

    public static synchronized UploadEngine getInstance() {
        if (instance == null) {
            instance = new UploadEngine();
        }
        return instance;
    }

    public void formUpload(final File file, final String policy, final String operator, final String signature,
            final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                String result;
                try {
                    HttpURLConnection connection = post(file, policy, operator, signature, progressListener);
                    int code = connection.getResponseCode();
                    success = code >= 200 && code < 300;
                    InputStream in = success ? connection.getInputStream() : connection.getErrorStream();
                    result = in == null ? connection.getResponseMessage() : readAll(in);
                    connection.disconnect();
                } catch (Exception e) {
                    success = false;
                    result = e.toString();
                }
                final boolean isSuccess = success;
                final String response = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        completeListener.onComplete(isSuccess, response);
                    }
                });
            }
        }, "UploadEngine").start();
    }

    private HttpURLConnection post(File file, String policy, String operator, String signature,
            final UpProgressListener progressListener) throws Exception {
        String json = new String(Base64.decode(policy, Base64.DEFAULT), StandardCharsets.UTF_8);
        String bucket = new JSONObject(json).getString("bucket");
        String host = System.getProperty("upyun.api.host", "v0.api.upyun.com");

        String boundary = "----UpYun" + UUID.randomUUID().toString().replace("-", "");
        byte[] head = (field(boundary, "policy", policy) + field(boundary, "signature", signature)
                + "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        final long total = head.length + file.length() + tail.length;

        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + "/" + bucket).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(total);
        connection.setRequestProperty("Authorization", "UPYUN " + operator + ":" + signature);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

        OutputStream out = connection.getOutputStream();
        long written = 0;
        out.write(head);
        written += head.length;
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                reportProgress(progressListener, written, total);
            }
        } finally {
            in.close();
        }
        out.write(tail);
        written += tail.length;
        reportProgress(progressListener, written, total);
        out.close();
        return connection;
    }

    private static String field(String boundary, String name, String value) {
        return "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n";
    }

    private void reportProgress(final UpProgressListener listener, final long bytesWrite, final long contentLength) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestProgress(bytesWrite, contentLength);
            }
        });
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
