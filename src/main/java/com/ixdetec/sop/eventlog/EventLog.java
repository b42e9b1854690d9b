/*
 * Buffers string events on disk in numbered chunk files and later hands them back, line by line,
 * to a subclass's handleLine. Every instance shares one background looper thread. The constructor
 * posts a scan that prepares the directory and picks the next chunk number, enqueue posts writes,
 * and the writer calls sendPendingChunks, which replays and deletes finished chunks. Because the
 * queue is FIFO, the scan finishes before any write enqueued after construction.
 */
package com.ixdetec.sop.eventlog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.ixdetec.bqmmsdk.sdk.BQMM;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class EventLog {

    static final HandlerThread loggingThread = new HandlerThread("bqmm-gif-callback-logging", Process.THREAD_PRIORITY_BACKGROUND);
    private static final File chunkDir;

    static {
        loggingThread.start();
        // Chunks live under the app cache directory, in one subdirectory per log name.
        chunkDir = new File(BQMM.getInstance().getApplicationContext().getCacheDir(), "log_chunks");
    }

    boolean dirReady = false;
    File dir;
    /**
     * lastChunk is the highest chunk already replayed, with -1 for none, and currentChunk is the
     * chunk being written.
     */
    long lastChunk = -1, currentChunk = 0;
    int eventsInChunk = 0, maxEventsPerChunk;
    /**
     * Field initializers run before the constructor body, so the handler already exists when the
     * scan is posted.
     */
    private final Handler handler = new EventLogWriter(this, loggingThread.getLooper());

    protected EventLog(String logName, int maxEventsPerChunk) {
        dir = new File(chunkDir, logName);
        handler.post(new LogChunkScanner(this));
        this.maxEventsPerChunk = maxEventsPerChunk;
    }

    File chunkFile(long n) {
        return chunkFile(dir, n);
    }

    private static File chunkFile(File dir, long n) {
        return new File(dir, n + ".bqev");
    }

    /**
     * 将一条事件交给日志线程写入
     * @param item 事件的字符串化表达
     */
    public void enqueue(String item) {
        handler.sendMessage(handler.obtainMessage(100, item));
    }

    /**
     * Replays the chunks after lastChunk up to currentChunk, then marks all but the current chunk
     * as sent. While currentChunk is still 0, as in the startup scan, every file in the directory
     * is replayed instead.
     */
    protected void sendPendingChunks() {
        readChunks(dir, lastChunk, currentChunk, this);
        lastChunk = currentChunk - 1;
    }

    private static void readChunks(File dir, long lastChunk, long currentChunk, EventLog out) {
        ArrayList<File> chunksToRead = new ArrayList<File>();

        if (currentChunk != 0) {
            for (long i = lastChunk + 1; i <= currentChunk; i++) {
                File f = chunkFile(dir, i);
                if (f.exists()) {
                    chunksToRead.add(f);
                }
            }
        } else {
            chunksToRead.addAll(Arrays.asList(dir.listFiles()));
        }

        for (File f : chunksToRead) {
            BufferedReader reader = null;
            try {
                try {
                    reader = new BufferedReader(new FileReader(f));
                    String line = reader.readLine();
                    while (line != null) {
                        try {
                            // A failure on one line is ignored, so the rest of the chunk is still
                            // read.
                            out.handleLine(line);
                        } catch (Exception e) {

                        }
                        line = reader.readLine();
                    }
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                }

                // 只有完整读完的日志块才删除
                if (!f.delete()) {
                    Log.e("event", "Unable to delete event log chunk.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理从日志块中读出的一行
     * @param line 文本行，已存储的事件的字符串化表达
     */
    protected abstract void handleLine(String line);
}
