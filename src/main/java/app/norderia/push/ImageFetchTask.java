/*
 * Fetches a notification image over HTTP with tight limits, then caches it and re-shows the chat
 * notification only if it still matters. The download rejects non-HTTP URLs, redirects, non-2xx
 * responses, non-image types and bodies over 1 MiB, and it swallows failures once connected. The
 * result is applied under the NotificationHelper lock. It is applied only when lastShownTime still
 * equals this task's generation and the conversation key still has messages.
 */
package app.norderia.push;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Locale;

/**
 * Downloads a notification image in the background. If the conversation is still the one last
 * shown, the image is cached and the chat notification is shown again with it.
 */
public final class ImageFetchTask implements Runnable {
    public final String url;
    /**
     * Snapshot compared with NotificationHelper.lastShownTime; a newer notification makes this
     * task drop its image.
     */
    public final long generation;
    public final String key;
    public final Context context;
    public final String title;
    public final String body;
    public final boolean showAsHeadsUp;
    public final String deepLink;
    public final String type;

    public ImageFetchTask(String url, long generation, String key, Context context,
                          String title, String body, boolean showAsHeadsUp, String deepLink,
                          String type) {
        this.url = url;
        this.generation = generation;
        this.key = key;
        this.context = context;
        this.title = title;
        this.body = body;
        this.showAsHeadsUp = showAsHeadsUp;
        this.deepLink = deepLink;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            String src = url;
            long gen = generation;
            String k = key;
            Context ctx = context;
            String t = title;
            String b = body;
            boolean hu = showAsHeadsUp;
            String deepLink = this.deepLink;
            String type = this.type;
            NotificationHelper h = NotificationHelper.INSTANCE;
            URLConnection urlConnection = new URL(src).openConnection();
            // A non-HTTP connection leaves conn null and yields no image; HTTPS connections are
            // HttpURLConnection subclasses and proceed.
            HttpURLConnection conn = (urlConnection instanceof HttpURLConnection)
                    ? (HttpURLConnection) urlConnection : null;
            Bitmap bitmap = null;
            if (conn != null) {
                try {
                    // Timeouts are in milliseconds: 2 s to connect and 2.5 s per read.
                    conn.setConnectTimeout(2000);
                    conn.setReadTimeout(2500);
                    // Redirects are not followed, so a 3xx response fails the 2xx check and gives
                    // no image.
                    conn.setInstanceFollowRedirects(false);
                    conn.setRequestProperty("Accept", "image/*");
                    conn.connect();
                    int code = conn.getResponseCode();
                    if (code >= 200 && code < 300) {
                        String ct = conn.getContentType();
                        // A missing type becomes empty and fails the prefix test; lowercasing with
                        // Locale.ROOT lets Image/PNG pass.
                        String ctl = (ct == null ? "" : ct).toLowerCase(Locale.ROOT);
                        if (StringsKt.startsWith(ctl, "image/", false)
                                && conn.getContentLengthLong() <= 1048576L) {
                            final int maxBytes = 1048576;
                            byte[] data = null;
                            try (InputStream in = conn.getInputStream()) {
                                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                                byte[] chunk = new byte[8192];
                                int total = 0;
                                // The cap is checked after each read. For example, a 1048577-byte
                                // body passes 1048576 on its final read, breaks, and yields no
                                // data.
                                for (int n; (n = in.read(chunk)) >= 0; ) {
                                    total += n;
                                    if (total > maxBytes) break; // too large: no image at all
                                    buf.write(chunk, 0, n);
                                }
                                if (total <= maxBytes) {
                                    data = buf.toByteArray();
                                }
                            }
                            if (data != null) {
                                bitmap = NotificationHelper.decodeSampledBitmap(data);
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // any failure leaves the notification without an image
                } finally {
                    // Runs on every outcome, including the swallowed exceptions.
                    conn.disconnect();
                }
            }
            if (bitmap != null) {
                NotificationHelper s = h;
                // Holding the helper lock keeps the generation check and the re-show together
                // against other code locked on it.
                synchronized (s) {
                    if (NotificationHelper.lastShownTime == gen
                            && !s.getMessages(k).isEmpty()) {
                        HashMap map = NotificationHelper.imageCache;
                        synchronized (map) {
                            NotificationHelper.imageCache.put(src, bitmap);
                        }
                        // Messages are fetched again, so the re-shown notification carries the
                        // current list.
                        NotificationHelper.showChatNotification(false, ctx, bitmap, k, t, b, hu,
                                deepLink, s.getMessages(k), type);
                    }
                }
            }
        } catch (IOException e) {
            // Reached by IOExceptions thrown before the inner try, such as a malformed URL or a
            // failed openConnection.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged from run(), which cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
