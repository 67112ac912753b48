/*
 * Keeps per-user playlist maps in memory, keyed by suid, cid and the finished flag joined with
 * colons, and serves them back as pages or counts. The setter must run first, or reads see no
 * entry for that key.
 */
package com.jz.jar.media.cache;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class SpecialPracticeCache {
    private final Map<String, Map<String, Integer>> cache = new ConcurrentHashMap<>();

    public void setSpecialPlaylist(String suid, String cid, Map<String, Integer> playlist, boolean isFinished) {
        cache.put(suid + ":" + cid + ":" + isFinished, playlist);
    }

    /** @return 一页；未缓存时 null */
    public Map<String, Integer> getSpecialPlaylist(String suid, String cid, boolean isFinished, int start, int size) {
        // The page keeps the stored map's own key order.
        Map<String, Integer> playlist = cache.get(suid + ":" + cid + ":" + isFinished), page = Maps.newLinkedHashMap();
        if (null == playlist) {
            return null;
        }
        int fromIndex = Math.max(start, 0);
        // A negative start is clamped to 0, and the limit shrinks to match: start -1 with size 2
        // gives skip 0 and limit 1, so only the first entry is returned.
        playlist.keySet().stream().skip(fromIndex).limit(Math.max(start + size - fromIndex, 0)).forEach(it -> page.put(it, playlist.get(it)));
        return page;
    }

    public int countSpecialPlaylist(String suid, String cid, boolean isFinished) {
        // A missing key counts as 0.
        return cache.getOrDefault(suid + ":" + cid + ":" + isFinished, Map.of()).size();
    }
}
