/*
 * Counts, for one suid, the distinct videos seen in each listed pid from special_practice_history,
 * so a video watched twice counts once. The result goes through PlaylistService.countByPid and so
 * keeps pid order.
 */
package com.jz.jar.media.service;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class SpecialPracticeHistoryService {
    @Autowired
    private NamedParameterJdbcTemplate jdbcTemplate;

    /** @return <pid, 看过的短视频数量>，只含有记录的 pid */
    public Map<String, Integer> getHistoryForPlaylist(String suid, List<String> pids) {
        return PlaylistService.countByPid(jdbcTemplate, "select pid, count(distinct wid) from special_practice_history where suid = :suid and pid in (:pids) group by pid", Map.of("suid", suid, "pids", pids));
    }
}
