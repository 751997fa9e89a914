// Stand-in for VideoCache's HeaderInjector (com.danikula:videocache, not served here): extra request
// headers for fetching a video url.
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
