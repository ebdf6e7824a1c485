// Stand-in for the LeanCloud IM file-carrying message (part of the in-memory IM replacement; the
// IM server and its file storage can't be had here): the file stays where it is on this device,
// and its URL is the file's own URI.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

public class AVIMFileMessage extends AVIMTypedMessage {
    private String localFilePath;
    private Map<String, Object> attrs;

    /** Fails when there is no file at localPath. */
    public AVIMFileMessage(String localPath) throws IOException {
        File file = new File(localPath);
        if (!file.isFile()) {
            throw new FileNotFoundException(localPath);
        }
        this.localFilePath = file.getAbsolutePath();
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getFileUrl() {
        return new File(localFilePath).toURI().toString();
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
