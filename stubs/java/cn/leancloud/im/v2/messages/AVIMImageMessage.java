// Stand-in for LeanCloud IM's AVIMImageMessage (cn.leancloud.im.v2.messages), not served by Maven Central.
// No file server: a picture sent from a local file gets that file's uri as its url.
package cn.leancloud.im.v2.messages;

import android.net.Uri;

import cn.leancloud.im.v2.AVIMTypedMessage;

import java.io.File;
import java.util.Map;

public class AVIMImageMessage extends AVIMTypedMessage {

    public static final int TYPE = -2;

    private final String localFilePath;
    private String fileUrl;
    private String text;
    private Map<String, Object> attrs;

    public AVIMImageMessage(String localPath) {
        this.localFilePath = localPath;
    }

    public AVIMImageMessage(File localFile) {
        this(localFile.getAbsolutePath());
    }

    @Override
    public int getMessageType() {
        return TYPE;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    /** The picture's url; set when the message is sent. */
    public String getFileUrl() {
        return fileUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    @Override
    public String getContent() {
        return fileUrl;
    }

    /** Sendable when the local file exists. */
    public boolean isReady() {
        return fileUrl != null || (localFilePath != null && new File(localFilePath).isFile());
    }

    /** Uploads the picture: here its url is the local file's uri. */
    public void upload() {
        if (fileUrl == null && localFilePath != null) {
            fileUrl = Uri.fromFile(new File(localFilePath)).toString();
        }
    }
}
