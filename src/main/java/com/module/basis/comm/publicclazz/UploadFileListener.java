/*
 * Merges progress and completion callbacks into one listener for file uploads.
 */
package com.module.basis.comm.publicclazz;

public interface UploadFileListener extends LoadingProgressListener, LoadingCompleteListener {

}
