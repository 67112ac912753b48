/*
 * Builds a Spring context over an embedded H2 database and drives the special practice proxy from
 * the command line. It prints the cut result, one page for each finished flag, and the cached
 * counts for each flag.
 */
package com.jz.jar.media;

import com.jz.jar.media.proxy.SpecialPracticeProxy;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

/**
 * 示例参数: <data script> <suid> <lid> <cid> <start> <size>
 */
public class Example {
    public static SpecialPracticeProxy proxy(String dataScript) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // The DataSource, built from schema.sql and then the data script, is passed as the
        // template's constructor argument; this registration must come before refresh.
        context.registerBean(NamedParameterJdbcTemplate.class, new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2)
                .addScripts("classpath:schema.sql", dataScript).build());
        // Scanning the package picks up the services, the cache and the proxy.
        context.scan("com.jz.jar.media");
        context.refresh();
        return context.getBean(SpecialPracticeProxy.class);
    }

    public static void main(String[] args) {
        // The file: prefix makes args[0] a filesystem path rather than a classpath one.
        SpecialPracticeProxy proxy = proxy("file:" + args[0]);
        String suid = args[1], lid = args[2], cid = args[3];
        // start and size are parsed as int, so non-numeric text throws NumberFormatException.
        int start = Integer.parseInt(args[4]), size = Integer.parseInt(args[5]);
        System.out.println("cut : " + proxy.cutSpecialPracticePlaylist(suid, lid, cid));
        System.out.println("pages : " + proxy.getSpecialPlaylist(suid, lid, cid, false, start, size) + ", " + proxy.getSpecialPlaylist(suid, lid, cid, true, start, size));
        System.out.println("counts : " + proxy.countSpecialPlaylist(suid, cid, false) + ", " + proxy.countSpecialPlaylist(suid, cid, true));
    }
}
