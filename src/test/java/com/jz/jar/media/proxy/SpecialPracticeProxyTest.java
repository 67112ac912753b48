/*
 * Checks the proxy against classpath example.sql through one static context, so the cache it holds
 * is shared by all test methods.
 */
package com.jz.jar.media.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jz.jar.media.Example;

import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.Test;

public class SpecialPracticeProxyTest {
    private static final SpecialPracticeProxy proxy = Example.proxy("classpath:example.sql");

    @Test
    public void cut() {
        // Keys come in pid text order: p1, p10, then p2.
        assertEquals("({p1=33, p10=0},{p2=100})", proxy.cutSpecialPracticePlaylist("u1", "l1", "c1").toString());
        assertEquals("({p1=0, p10=0, p2=0},{})", proxy.cutSpecialPracticePlaylist("u2", "l1", "c1").toString());
        assertEquals(Pair.of(Map.of(), Map.of()), proxy.cutSpecialPracticePlaylist("u1", "l9", "c1"));
    }

    @Test
    public void page() {
        assertEquals("{p10=0, p2=0}", String.valueOf(proxy.getSpecialPlaylist("u2", "l1", "c1", false, 1, 2)));
        // Start -1 is clamped to 0 with one slot left, giving only p1.
        assertEquals(Map.of("p1", 0), proxy.getSpecialPlaylist("u2", "l1", "c1", false, -1, 2));
        assertNull(proxy.getSpecialPlaylist("u2", "l1", "c1", false, 3, 2));
    }

    @Test
    public void count() {
        // Only a finished-flag get runs in this method, yet the unfinished count is expected to be
        // 3.
        proxy.getSpecialPlaylist("u2", "l1", "c1", true, 0, 9);
        assertEquals(3, proxy.countSpecialPlaylist("u2", "c1", false));
    }
}
