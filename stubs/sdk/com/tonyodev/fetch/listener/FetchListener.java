// Stand-in for tonyodev Fetch's FetchListener (the Fetch download library is not served by any
// registry). Receives progress of the downloads of the Fetch instance it was added to.
package com.tonyodev.fetch.listener;

public interface FetchListener {
    void onUpdate(long id, int status, int progress, long downloadedBytes, long totalBytes, int error);
}
