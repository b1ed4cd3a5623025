// Stand-in for tonyodev Fetch (the Fetch download library is not served by any registry).
// It really downloads: each enqueued request is fetched over HTTP(S) on its own thread and
// written to the requested file; progress goes to the instance's listeners on the main thread.
// Status codes: 900 queued, 901 downloading, 903 done, 904 error.
package com.tonyodev.fetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Fetch {
    /**
     * Only these four states exist here: the library's paused and removed states never occur, and
     * a download cannot be paused.
     */
    public static final int STATUS_QUEUED = 900;
    public static final int STATUS_DOWNLOADING = 901;
    public static final int STATUS_DONE = 903;
    public static final int STATUS_ERROR = 904;

    private static final AtomicLong nextId = new AtomicLong(1);
    private static final Map<Long, Download> downloads = new ConcurrentHashMap<>();
    private static volatile long updateInterval = 2000;
    private static volatile boolean logging;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean released;

    private Fetch() {
    }

    /**
     * The context is ignored. Downloads live in the static in-memory map shared by every instance
     * and are lost when the process ends, unlike the library, which keeps them in a database.
     */
    public static Fetch newInstance(Context context) {
        return new Fetch();
    }

    public long enqueue(Request request) {
        if (released || request == null || request.getUrl() == null) return -1;
        Download d = new Download(nextId.getAndIncrement(), request, this);
        downloads.put(d.id, d);
        d.start();
        return d.id;
    }

    public void addFetchListener(FetchListener listener) {
        listeners.add(listener);
    }

    /** Starts a failed download again. */
    public void retry(long id) {
        Download d = downloads.get(id);
        if (d == null || d.status != STATUS_ERROR) return;
        Download again = new Download(id, d.request, this);
        downloads.put(id, again);
        again.start();
    }

    /** Cancels every download and deletes what they had written. */
    public void removeAll() {
        for (Download d : downloads.values()) {
            d.cancelled = true;
            new File(d.request.getFilePath()).delete();
        }
        downloads.clear();
    }

    /** Detaches this instance: its listeners get no more updates. */
    public void release() {
        released = true;
        listeners.clear();
    }

    private void report(final long id, final int status, final int progress, final long done, final long total, final int error) {
        if (logging) Log.d("Fetch", "download " + id + " status " + status + " " + progress + "%");
        mainHandler.post(() -> {
            if (released) return;
            for (FetchListener l : listeners) l.onUpdate(id, status, progress, done, total, error);
        });
    }

    private static final class Download extends Thread {
        final long id;
        final Request request;
        final Fetch owner;
        volatile int status = STATUS_QUEUED;
        volatile boolean cancelled;

        Download(long id, Request request, Fetch owner) {
            this.id = id;
            this.request = request;
            this.owner = owner;
            setDaemon(true);
        }

        @Override
        public void run() {
            long done = 0;
            long total = -1;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                int code = c.getResponseCode();
                if (code / 100 != 2) throw new java.io.IOException("HTTP " + code);
                total = c.getContentLengthLong();
                File file = new File(request.getFilePath());
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                status = STATUS_DOWNLOADING;
                long lastReport = 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (cancelled) return;
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= updateInterval) {
                            lastReport = now;
                            owner.report(id, status, percent(done, total), done, total, 0);
                        }
                    }
                }
                if (cancelled) return;
                status = STATUS_DONE;
                owner.report(id, status, 100, done, done, 0);
            } catch (Exception e) {
                if (cancelled) return;
                status = STATUS_ERROR;
                owner.report(id, status, percent(done, total), done, total, -1);
            }
        }

        private static int percent(long done, long total) {
            return total > 0 ? (int) (done * 100 / total) : 0;
        }
    }

    public static final class Settings {
        private long interval = updateInterval;
        private boolean log;

        public Settings(Context context) {
        }

        /** Network types are not told apart here: every network is allowed. */
        public Settings setAllowedNetwork(int networkType) {
            return this;
        }

        public Settings enableLogging(boolean enabled) {
            log = enabled;
            return this;
        }

        public Settings setOnUpdateInterval(long intervalMs) {
            interval = intervalMs;
            return this;
        }

        public void apply() {
            updateInterval = interval;
            logging = log;
        }
    }
}
