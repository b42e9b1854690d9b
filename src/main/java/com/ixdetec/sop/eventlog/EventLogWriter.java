/*
 * Runs on the shared logging thread and appends each enqueued event as one line to the current
 * chunk file. It starts a new chunk when the current one is full and triggers replay of older
 * chunks.
 */
package com.ixdetec.sop.eventlog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 在日志线程上把事件写入日志块文件
 */
class EventLogWriter extends Handler {

    final EventLog target;

    /**
     * 绑定日志线程的 Looper
     * @param target 所属的事件日志
     * @param looper 日志线程的 Looper
     */
    EventLogWriter(EventLog target, Looper looper) {
        super(looper);
        this.target = target;
    }

    /**
     * 收到一条消息的真正的动作从这里开始
     * @param msg 携带待写入事件的消息
     */
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 100:
                String toWrite = (String)msg.obj;

                // For example, with lastChunk -1, filling chunk 1 moves to chunk 2, and 2 - (-1) =
                // 3 > 2. This replays and deletes chunks 0 and 1 and sets lastChunk to 1, so
                // replay follows every second full chunk.
                if (target.eventsInChunk == target.maxEventsPerChunk) {
                    target.currentChunk++;
                    target.eventsInChunk = 0;
                    if (target.currentChunk - target.lastChunk > 2) {
                        target.sendPendingChunks();
                    }
                }

                BufferedWriter writer = null;
                try {
                    writer = new BufferedWriter(new FileWriter(target.chunkFile(target.currentChunk), true));
                    // Line breaks are stripped because readChunks splits events by line.
                    writer.write(toWrite.replaceAll("[\r\n]+", ""));
                    writer.newLine();
                    // An event counts only after a successful write, so failed writes don't fill
                    // the chunk.
                    target.eventsInChunk++;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch(IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }

        msg.obj = null;
    }
}
