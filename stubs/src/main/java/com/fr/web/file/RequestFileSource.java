// Stand-in for the host's requested web file.
package com.fr.web.file;

public class RequestFileSource {

    private final String path;
    private final String content;

    public RequestFileSource(String path, String content) {
        this.path = path;
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }
}
