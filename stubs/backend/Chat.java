// Part of the backend stand-in (see Server): what the server keeps around the IM chat (NetEase NIM does the
// messaging): the chat room of a pair, the daily chat quota, who one has chatted with, greetings from
// anchors, and the block list.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Chat {
    /** Partners a day for users who are not VIP (VIPs, and anchors writing to users, have no limit). */
    static final int DAILY_PARTNERS = 3;
    private static final Random RANDOM = new Random();

    static void register(Server s) {
        s.on("/v1/basic/getRoomNo", r -> r.store.rooms.get(pair(r.s("fromUserId"), r.s("toUserId"))));
        s.on("/v1/basic/createRoomInfo", r -> {
            r.me();
            if (!r.has("fromUserId") || !r.has("toUserId") || !r.has("roomNo")) throw new Server.Fail("参数错误");
            Map<String, Object> room = Req.obj("fromUserId", r.s("fromUserId"), "fromUserImId", r.s("fromUserImId"),
                    "toUserId", r.s("toUserId"), "toUserImId", r.s("toUserImId"), "roomNo", r.s("roomNo"));
            r.store.rooms.put(pair(r.s("fromUserId"), r.s("toUserId")), room);
            return null;
        });
        s.on("/v1/u/remainMsgNum", r -> {
            Store.User me = r.me(), partner = r.store.user(r.l("userId"));
            if (me.vip() || me.isAnchor && partner != null && !partner.isAnchor) return -1;
            String today = Store.day(System.currentTimeMillis());
            int used = 0;
            for (Store.Link l : r.store.links("chat", me.id, 0)) {
                if (Store.day(l.time).equals(today)) {
                    if (partner != null && l.to == partner.id) return DAILY_PARTNERS - used;
                    used++;
                }
            }
            if (used >= DAILY_PARTNERS) throw new Server.Fail("今日免费聊天次数已用完，开通VIP无限畅聊");
            return DAILY_PARTNERS - used;
        });
        s.on("/v1/u/addChatted", r -> {
            Store.User me = r.me(), partner = r.store.user(r.l("userId"));
            if (partner == null) throw new Server.Fail("用户不存在");
            r.store.put("chat", me.id, partner.id, "");
            return null;
        });
        s.on("/v1/u/chatted", r -> {
            List<Store.User> list = new ArrayList<>();
            for (Store.Link l : r.store.links("chat", r.me().id, 0)) {
                Store.User u = r.store.user(l.to);
                if (u != null) list.add(u);
            }
            return r.slice(list, u -> Req.obj("userId", u.id, "anchorId", u.isAnchor ? u.id : 0, "avatar", u.avatar,
                    "nickName", u.nickName, "sex", String.valueOf(u.sex), "age", String.valueOf(Users.age(u))));
        });
        s.on("/v1/u/ram", r -> {
            Store.User me = r.me();
            List<Store.User> online = new ArrayList<>();
            for (Store.User a : r.store.users.values()) {
                if (a.isAnchor && !a.deleted && a.id != me.id && a.onlineStatus == 1 && !r.store.linked("block", me.id, a.id)) online.add(a);
            }
            if (!online.isEmpty()) r.store.put("greet", online.get(RANDOM.nextInt(online.size())).id, me.id, "");
            return null;
        });
        s.on("/v1/u/block", r -> {
            Store.User me = r.me(), other = r.store.user(r.l("userId"));
            if (other == null || other == me) throw new Server.Fail("用户不存在");
            r.store.put("block", me.id, other.id, "");
            return null;
        });
        s.on("/v1/u/delBlock", r -> {
            Store.Link l = r.store.link("block", r.me().id, r.l("userId"));
            if (l != null) r.store.links.remove(l);
            return null;
        });
        s.on("/v1/u/blockPage", r -> {
            List<Store.User> list = new ArrayList<>();
            for (Store.Link l : r.store.links("block", r.me().id, 0)) {
                Store.User u = r.store.user(l.to);
                if (u != null) list.add(u);
            }
            return r.page(list, u -> Req.obj("userId", u.id, "avatar", u.avatar, "nickName", u.nickName));
        });
    }

    /** The key of a pair of users, whichever of them asks. */
    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "/" + b : b + "/" + a;
    }
}
