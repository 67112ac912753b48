insert into playlist_relation values ('l1','c1','p1'), ('l1','c1','p2'), ('l1','c1','p10');
insert into playlist_video values ('p1','w1'), ('p1','w2'), ('p1','w3'), ('p2','w4'), ('p2','w5'), ('p10','w6');
insert into special_practice_history values ('u1','p1','w1'), ('u1','p1','w1'), ('u1','p2','w4'), ('u1','p2','w5');
