/*
 * Runs one form-encoded POST off the main thread and reports the outcome once. doInBackground
 * yields the response body as text, or null with the reason left in the error field.
 * onPostExecute, back on the main thread, picks onSuccess or onError by that null. Source, target
 * and text are fixed at construction, and the callback must be set before the task finishes or the
 * result is dropped.
 */
package torlador.speakandlearnturkish.inurduenglish.helper;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts one text to the translation server whose address is handed to execute
 * (R.string.translation_server) and hands the translation, or the error, to the callback on the
 * main thread. The server answers the form fields source, target and text with the translated
 * text as UTF-8.
 */
public class TranslationTask extends AsyncTask<String, Void, String> {

    public interface TranslationCallback {
        void onSuccess(String translatedText);

        void onError(String error);
    }

    private String source;
    private String target;
    private String text;
    private TranslationCallback callback;
    private String error;

    public TranslationTask(String source, String target, String text) {
        this.source = source;
        this.target = target;
        this.text = text;
    }

    public void setCallback(TranslationCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... serverUrl) {
        HttpURLConnection connection = null;
        try {
            // Each value is URL-encoded so an & or = inside the text stays in its own field: "a&b"
            // is sent as "a%26b".
            String form = "source=" + URLEncoder.encode(source, "UTF-8")
                    + "&target=" + URLEncoder.encode(target, "UTF-8")
                    + "&text=" + URLEncoder.encode(text, "UTF-8");
            connection = (HttpURLConnection) new URL(serverUrl[0]).openConnection();
            // A connect or read that stalls past 15 seconds throws an IOException and ends in
            // onError.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Enabling output makes HttpURLConnection send the request as a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            // Any status other than 200, even another 2xx, becomes an error such as "HTTP 404",
            // and no body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                error = "HTTP " + connection.getResponseCode();
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // An empty 200 body returns "" rather than null, so it reaches onSuccess.
            return body.toString("UTF-8");
        } catch (IOException e) {
            error = e.toString();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String translatedText) {
        if (callback == null) return;
        if (translatedText != null) {
            callback.onSuccess(translatedText);
        } else {
            callback.onError(error);
        }
    }
}
