// Stand-in for tonyodev Fetch's Request (the Fetch download library is not served by any
// registry): what to download and where to put it.
package com.tonyodev.fetch.request;

public final class Request {
    private final String url;
    private final String dir;
    private final String fileName;

    public Request(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return dir + "/" + fileName;
    }
}
