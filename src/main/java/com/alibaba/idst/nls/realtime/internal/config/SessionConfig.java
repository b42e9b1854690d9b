/*
 * Keeps one session id in memory and persists it as a serialized Java String in a file under
 * StorageHelper.path. load restores it from that file, and getSessionId returns the current value,
 * which stays null until load or storeSessionId sets it. All three methods synchronize on the
 * class, so a read never interleaves with a store or load.
 */
package com.alibaba.idst.nls.realtime.internal.config;

import com.alibaba.idst.nls.realtime.internal.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SessionConfig {

    private static String sSessionId;

    /**
     * When StorageHelper.path is null this does nothing, not even the in-memory update. Otherwise
     * the value is set before the write, so getSessionId returns it even if the write fails.
     */
    public static synchronized void storeSessionId(String sessionId){
        String path = StorageHelper.path;
        if(path == null){
            return;
        }
        sSessionId = sessionId;
        // The file name is appended with no separator, so the path must already end with one.
        path += "mrecognizer_sessionid";
        File file = new File(path);
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                L.e("File creation error", e);
            }
        }

        ObjectOutputStream oops = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            oops = new ObjectOutputStream(fos);
            oops.writeObject(sSessionId);
            oops.close();
        } catch (Exception e) {
            // Write failures are only logged; the caller gets no signal.
            L.e("File write error", e);
        } finally {
            try {
                if(fos != null) {
                    fos.close();
                }
                if(oops != null){
                    oops.close();
                }
            } catch (IOException e) {
                L.e("Failed to close file", e);
            }
        }
    }

    public static synchronized String getSessionId(){
        return sSessionId;
    }

    public static synchronized void load() {
        String path = StorageHelper.path;
        if(path == null){
            return;
        }
        path += "mrecognizer_sessionid";
        File file = new File(path);
        // A missing file leaves the in-memory value unchanged.
        if(!file.exists()){
            return;
        }

        ObjectInputStream oops = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            oops = new ObjectInputStream(fis);
            // If the stored object is not a String, the cast throws before assignment, and the
            // catch logs it while leaving sSessionId as it was.
            sSessionId = (String) oops.readObject();
        } catch (Exception e) {
            L.e("File read error", e);
        } finally {
            try {
                if(fis != null) {
                    fis.close();
                }
                if(oops != null){
                    oops.close();
                }
            } catch (IOException e) {
                L.e("Failed to close file", e);
            }
        }
    }
}
