/*
 * Counts short videos per pid from playlist_video, and exposes countByPid so other services in the
 * package run their grouped pid counts through the same row handling.
 */
package com.jz.jar.media.service;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PlaylistService {
    @Autowired
    private NamedParameterJdbcTemplate jdbcTemplate;

    /** @return <pid, 短视频数量> */
    public Map<String, Integer> getPlaylistToVideoCount(List<String> pids) {
        return countByPid(jdbcTemplate, "select pid, count(wid) from playlist_video where pid in (:pids) group by pid", Map.of("pids", pids));
    }

    /**
     * Appends the ordering itself, so sql must end with its group by. Column 1 is read as the pid
     * and column 2 as the count, and pids with no rows are absent from the map.
     */
    static Map<String, Integer> countByPid(NamedParameterJdbcTemplate jdbcTemplate, String sql, Map<String, ?> params) {
        Map<String, Integer> result = Maps.newLinkedHashMap();
        jdbcTemplate.query(sql + " order by pid", params, rs -> { result.put(rs.getString(1), rs.getInt(2)); });
        return result;
    }
}
