create table playlist_relation (lid varchar, cid varchar, pid varchar);
create table playlist_video (pid varchar, wid varchar);
create table special_practice_history (suid varchar, pid varchar, wid varchar);
