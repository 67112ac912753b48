/*
 * Splits a user's special-practice short-video playlists into unfinished and finished groups, each
 * keyed by playlist id with a progress percentage, and serves one group a page at a time. The page
 * request can call the splitting method, which reads the playlist ids, the user's watch history
 * and the per-playlist video counts. The splitting method writes both groups back to the
 * special-practice cache before returning them, so the cache is refreshed on every rebuild.
 */
package com.jz.jar.media.proxy;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.common.utils.json.GsonTools;
import com.jz.jar.media.cache.SpecialPracticeCache;
import com.jz.jar.media.service.PlaylistRelationService;
import com.jz.jar.media.service.PlaylistService;
import com.jz.jar.media.service.SpecialPracticeHistoryService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class SpecialPracticeProxy {
    @Autowired
    private PlaylistRelationService playlistRelationService;
    @Autowired
    private PlaylistService playlistService;
    @Autowired
    private SpecialPracticeHistoryService specialPracticeHistoryService;
    @Autowired
    private SpecialPracticeCache specialPracticeCache;

    /**
     * 获取专项练习页包含的短视频数量
     */
    public int countSpecialPlaylist(String suid, String cid, boolean isFinished){
        // Answers from the cache alone and does not rebuild the groups when nothing is cached.
        return specialPracticeCache.countSpecialPlaylist(suid, cid, isFinished);
    }

    /**
     * 获取专项练习页面短视频集合
     * @return <pid, 进度>
     */
    public Map<String, Integer> getSpecialPlaylist(String suid, String lid, String cid, boolean isFinished, int start, int size){
        Map<String, Integer> playlist = specialPracticeCache.getSpecialPlaylist(suid, cid, isFinished, start, size);
        System.out.println("playlist : " +  playlist);
        playlist = null;
        if(null != playlist){
            return playlist;
        }

        // Both groups are rebuilt and re-cached even though only the one picked by isFinished is
        // paged below.
        Pair<Map<String, Integer>, Map<String, Integer>> pair = this.cutSpecialPracticePlaylist(suid, lid, cid);
        System.out.println("pair : " +  GsonTools.gson.toJson(pair));
        playlist = isFinished ? pair.getRight() : pair.getLeft();

        if(null == playlist){
            return null;
        }

        int fromIndex = start < 0 ? 0 : start;
        // Clamps the end of the page to the map size; for example, with 12 playlists, start 10 and
        // size 5, the page is [10, 12).
        int toIndex = playlist.size() >= (start + size) ? (start + size) : (playlist.size());
        if(fromIndex < toIndex){
            // The lambda below needs an effectively final variable, and playlist is reassigned
            // above.
            Map<String, Integer> resultPlaylist = playlist;
            List<String> keys = Lists.newArrayList(playlist.keySet());
            // Rebuilds a map with only the keys in [fromIndex, toIndex), in order. A null progress
            // value here would throw.
            return keys.subList(fromIndex, toIndex).stream().collect(Collectors.toMap(it -> it, it -> resultPlaylist.get(it), (a, b) -> a, Maps::newLinkedHashMap));
        }

        // An empty range, such as a start at or past the map size, yields null rather than an
        // empty map.
        return null;
    }

    /**
     * 切割专项练习下的短视频集合
     * @return key-值 left 未完成；right 已完成
     */
    public Pair<Map<String, Integer>, Map<String, Integer>> cutSpecialPracticePlaylist(String suid, String lid, String cid){
        // The order of this list sets the order of both LinkedHashMaps and so the order of every
        // page.
        List<String> pidArray = playlistRelationService.findSpecialPlaylist(lid, cid);
        Map<String, Integer> specialPid2VideoCnt = specialPracticeHistoryService.getHistoryForPlaylist(suid, pidArray);
        Map<String, Integer> unfinished = Maps.newLinkedHashMap();
        Map<String, Integer> finished = Maps.newLinkedHashMap();
        if(ArrayMapTools.isEmpty(specialPid2VideoCnt)){
            // When there is no history, every playlist is unfinished at 0.
            unfinished.putAll(pidArray.stream().collect(Collectors.toMap(it -> it, it -> 0, (a, b) -> a, () -> Maps.<String, Integer>newLinkedHashMap())));
        }else{
            Map<String, Integer> playlist2VideoCnt = playlistService.getPlaylistToVideoCount(pidArray);

           pidArray.forEach(p ->{
               // A playlist missing from the history counts as zero watched videos.
               int vCnt = specialPid2VideoCnt.getOrDefault(p, 0);
               // A playlist with no known video count, or with a watched count at or above its
               // video count, goes to the finished group at 100.
               if(playlist2VideoCnt.containsKey(p) && vCnt < playlist2VideoCnt.get(p)){
                   // Integer division rounds down; for example, 3 of 8 videos gives 300 / 8 = 37.
                   int percent = vCnt * 100 / playlist2VideoCnt.get(p);
                   unfinished.put(p, percent);
               }else{
                   finished.put(p, 100);
               }
           });
        }

        // Both groups are written, even when empty, so that each isFinished flag gets its own
        // entry for the user and cid.
        specialPracticeCache.setSpecialPlaylist(suid, cid, unfinished, false);
        specialPracticeCache.setSpecialPlaylist(suid, cid, finished, true);

        return Pair.of(unfinished, finished);
    }

}
