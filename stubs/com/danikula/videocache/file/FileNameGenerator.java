// Stand-in for VideoCache's FileNameGenerator (com.danikula:videocache, not served here): names the
// cache file of a video url.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
