/*
 * Keeps a map of video urls to feed positions and downloads those one or two positions past the
 * current one, in the scroll direction, on a single background thread. pausePreload and
 * resumePreload move the current position and toggle a flag that blocks new downloads and makes
 * queued jobs that haven't started return. Each file is written under a temporary name and renamed
 * when complete.
 */
package com.callenia.common_base.utils;

import android.content.Context;
import android.net.Uri;

import com.jingewenku.abrahamcaijin.commonutil.encryption.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the videos just ahead of the one playing into the cache folder, so they play from
 * there. Fetching pauses while the feed is being scrolled.
 */
public class PreloadManager {

    private static final int PRELOAD_COUNT = 2;
    private static PreloadManager instance;

    private final Context app;
    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Integer> tasks = new ConcurrentHashMap<>();
    /**
     * volatile because the executor thread reads it while callers on other threads write it.
     */
    private volatile boolean paused;
    private int currentPosition;

    private PreloadManager(Context app) {
        this.app = app;
        cacheDir = ProxyVideoCacheManager.getCacheDir(app);
    }

    /** The application's preload manager. */
    public static synchronized PreloadManager getInstance(Context context) {
        // A different application context yields a fresh manager with an empty task map.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addPreloadTask(String url, int position) {
        tasks.put(url, position);
        // Only the forward direction is checked here; with current position 5, positions 6 and 7
        // start at once and 8 waits for a later resume.
        if (!paused && isAhead(position, false)) {
            preload(url);
        }
    }

    public void removePreloadTask(String url) {
        tasks.remove(url);
    }

    public void pausePreload(int position, boolean isReverse) {
        paused = true;
        currentPosition = position;
    }

    public void resumePreload(int position, boolean isReverse) {
        paused = false;
        currentPosition = position;
        // Every registered url is rechecked against the new position, so tasks skipped earlier can
        // start now.
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            if (isAhead(task.getValue(), isReverse)) {
                preload(task.getKey());
            }
        }
    }

    /** The cached copy's address when the video is fetched, else the url itself. */
    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    private boolean isAhead(int position, boolean isReverse) {
        // Current 5 and position 7 forward gives 2, within PRELOAD_COUNT; position 3 reversed also
        // gives 2; the current position gives 0 and is excluded.
        int ahead = isReverse ? currentPosition - position : position - currentPosition;
        return ahead > 0 && ahead <= PRELOAD_COUNT;
    }

    private File cacheFile(String url) {
        return new File(cacheDir, MD5Utils.encryptMD5(url) + ".mp4");
    }

    private void preload(String url) {
        executor.execute(() -> {
            File file = cacheFile(url);
            // Checked again on the worker thread because state may change while the job waits; an
            // existing file also stops a second download of a url queued twice.
            if (paused || !tasks.containsKey(url) || file.exists()) {
                return;
            }
            cacheDir.mkdirs();
            File part = new File(cacheDir, file.getName() + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // Renamed only after the output stream is closed, so getPlayUrl never returns a
                // half-written file.
                part.renameTo(file);
            } catch (IOException | IllegalArgumentException e) {
                part.delete();
            }
        });
    }
}
