/*
 * Looks up the pids in playlist_relation for one lid and cid pair, sorted by pid as text so p10
 * comes before p2; returns an empty list when nothing matches.
 */
package com.jz.jar.media.service;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PlaylistRelationService {
    @Autowired
    private NamedParameterJdbcTemplate jdbcTemplate;

    /** 专项练习的 pid */
    public List<String> findSpecialPlaylist(String lid, String cid) {
        return jdbcTemplate.queryForList("select pid from playlist_relation where lid = :lid and cid = :cid order by pid", Map.of("lid", lid, "cid", cid), String.class);
    }
}
