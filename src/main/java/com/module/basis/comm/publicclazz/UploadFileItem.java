/*
 * Pairs an upload file name with the local path of that file.
 */
package com.module.basis.comm.publicclazz;

public class UploadFileItem {
    public UploadFileItem(String fileName, String localPath) {
        this.fileName = fileName;
        this.localPath = localPath;
    }

    public String fileName;
    public String localPath;

}
