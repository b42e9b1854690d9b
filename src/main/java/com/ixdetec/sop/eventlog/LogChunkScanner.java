/*
 * Prepares a log's chunk directory on the logging thread and replays chunks left from earlier
 * runs. It then sets the next chunk number above any chunk file that remains.
 */
package com.ixdetec.sop.eventlog;

import com.ixdetec.baseframe.utils.FileUtils2;

import java.util.ArrayList;
import java.util.List;

class LogChunkScanner implements Runnable {

    final EventLog target;

    LogChunkScanner(EventLog target) {
        this.target = target;
    }

    @Override
    public void run() {
        if (!target.dir.exists()) {
            target.dirReady = target.dir.mkdirs();
        } else if (!target.dir.isDirectory()) {
            target.dirReady = FileUtils2.deleteFile(target.dir);
            target.dirReady = target.dirReady && target.dir.mkdirs();
        } else {
            target.dirReady = true;
        }

        if (!target.dirReady) return;

        target.sendPendingChunks(); // leftovers

        String[] items = target.dir.list();
        List<Long> chunkNums = new ArrayList<Long>();
        for (String item : items) {
            String[] parts = item.split("\\.");
            // Only names of the form number.bqev count: "7.bqev" gives 7, while "x.bqev" fails to
            // parse and is skipped.
            if (parts.length == 2 && parts[1].equals("bqev")) try {
                long tmp = Long.parseLong(parts[0]);
                chunkNums.add(tmp);
            } catch(Exception e) {
            }
        }

        for(long l : chunkNums) {
            if (l > target.lastChunk) {
                target.lastChunk = l;
            }
        }

        // With no chunk files left, lastChunk is -1 and writing starts at chunk 0.
        target.currentChunk = target.lastChunk + 1;
    }
}
