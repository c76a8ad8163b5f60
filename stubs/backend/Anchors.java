// Part of the backend stand-in (see Server): anchors (a user's anchor profile; anchorId == userId), their
// lists, certification (with real-name signing), one-tap match, follows and evaluations.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Anchors {
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    private static final int[] CONSTELLATION_STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    static final long AUDIO_PRICE = 60, VIDEO_PRICE = 120;
    private static final Random RANDOM = new Random();

    static void register(Server s) {
        for (String name : CONSTELLATIONS) Misc.dict(s.store, "constellation", name, name, "", "", 0);
        s.on("/v1/a/anchors", r -> {
            int viewer = r.i("type") == 3 ? r.me().id : r.viewer();
            List<Store.User> list = new ArrayList<>();
            for (Store.User a : visible(r)) {
                if (r.has("sex") && a.sex != r.i("sex")) continue;
                if (r.i("cityId") > 0 && a.cityId != r.i("cityId") && Misc.parentCity(r.store, a.cityId) != r.i("cityId")) continue;
                if (r.has("tagIds") && !shareTag(a.tagIds, r.s("tagIds"))) continue;
                if (r.has("distance") && distance(r, a) > r.d("distance")) continue;
                if (r.i("type") == 3 && !r.store.linked("follow", viewer, a.id)) continue;
                list.add(a);
            }
            Comparator<Store.User> order;
            switch (r.i("type")) {
                case 1:
                    order = Comparator.comparingDouble(a -> distance(r, a));
                    break;
                case 2:
                    order = Comparator.comparingLong(a -> -a.approvedTime);
                    break;
                case 3:
                    order = Comparator.comparingLong(a -> -r.store.link("follow", viewer, a.id).time);
                    break;
                default:
                    order = Comparator.<Store.User>comparingInt(a -> a.onlineStatus == 1 ? 0 : 1)
                            .thenComparingLong(a -> -heat(r.store, a));
            }
            list.sort(order);
            return r.page(list, a -> detail(r, a));
        });
        s.on("/v1/a/info", r -> {
            Store.User a = r.has("anchorId") ? r.store.user(r.l("anchorId")) : r.store.userByNick(r.s("nickName"));
            return detail(r, anchor(a));
        });
        s.on("/v1/a/anchorInfoByUserId", r -> detail(r, anchor(r.store.user(r.l("anchorUserId")))));
        s.on("/v1/a/match", r -> {
            Store.User me = r.me();
            List<Store.User> online = new ArrayList<>(), all = new ArrayList<>();
            for (Store.User a : visible(r)) {
                all.add(a);
                if (a.onlineStatus == 1) online.add(a);
            }
            List<Store.User> pool = online.isEmpty() ? all : online;
            if (pool.isEmpty()) throw new Server.Fail("暂时没有可匹配的主播");
            return detail(r, pool.get(RANDOM.nextInt(pool.size())));
        });
        s.on("/v1/a/add", r -> {
            Store.User u = r.me();
            if (u.isAnchor) throw new Server.Fail("您已是主播");
            if (r.has("nickName")) {
                Store.User other = r.store.userByNick(r.s("nickName"));
                if (other != null && other != u) throw new Server.Fail("昵称已存在");
            }
            u.application = new java.util.HashMap<>(r.query);
            u.cerStatus = 0;
            if (r.store.autoApprove) decide(r.store, u, true);
            return null;
        });
        // Real-name signing, by an e-sign service that this server stands in for too: toSign hands out the
        // page to sign on (code 3000 when this name and ID card are signed already); opening it signs.
        s.on("/v1/piggy/toSign", r -> {
            Store.User u = r.me();
            if (!r.has("realName") || !r.has("idCard")) throw new Server.Fail("请输入姓名和身份证号");
            if (signed(r, u)) return Server.Raw.json(200, Req.obj("code", 3000, "message", "您已完成签署", "data", null, "status", true));
            u.realName = r.s("realName");
            u.idCard = r.s("idCard");
            u.realSigned = false;
            String page = r.store.randomDigits(24);
            r.store.signPages.put(page, u.id);
            return r.server.address + "/piggy/" + page;
        });
        s.on("/piggy/*", r -> {
            Integer id = r.store.signPages.remove(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (id == null) return new Server.Raw(404, "text/plain", "not found".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            r.store.users.get(id).realSigned = true;
            return new Server.Raw(200, "text/html; charset=utf-8", "<p>签署完成，请返回应用</p>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        s.on("/v1/piggy/result", r -> {
            if (!signed(r, r.me())) throw new Server.Fail("尚未完成签署");
            return true;
        });
        s.on("/v1/a/auditInfo", r -> {
            Store.User u = r.me();
            return u.cerStatus < 0 ? null : Req.obj("status", u.cerStatus);
        });
        s.on("/v1/a/own", r -> {
            Store.User u = r.me();
            if (!u.isAnchor) throw new Server.Fail("您还不是主播");
            return detail(r, u);
        });
        s.on("/v1/a/update", r -> {
            Store.User u = r.me();
            if (!u.isAnchor) throw new Server.Fail("您还不是主播");
            if (r.has("backdrop")) {
                if (r.i("backdropType") != 0 && r.i("backdropType") != 1) throw new Server.Fail("不支持的背景格式");
                u.backdrop = r.s("backdrop");
                u.backdropType = r.i("backdropType");
            }
            if (r.query.containsKey("nickName")) Users.setNickName(r.store, u, r.s("nickName"));
            if (r.has("avatar")) u.avatar = r.s("avatar");
            if (r.has("cover")) u.cover = r.s("cover");
            if (r.has("height")) u.height = r.d("height");
            if (r.has("weight")) u.weight = r.d("weight");
            if (r.has("tagIds")) u.tagIds = r.s("tagIds");
            if (r.has("cityId")) u.cityId = r.i("cityId");
            if (r.query.containsKey("signature")) u.signature = r.s("signature");
            if (r.query.containsKey("synopsis")) u.synopsis = r.s("synopsis");
            return null;
        });
        s.on("/v1/u/follow", r -> {
            Store.User u = r.me();
            Store.User a = anchor(r.store.user(r.l("anchorId")));
            if (a == u) throw new Server.Fail("不能关注自己");
            boolean following = r.store.toggle("follow", u.id, a.id);
            r.store.notices.removeIf(n -> n.kind.equals("fans") && n.from == u.id && n.to == a.id);
            if (following) r.store.notice("fans", a.id, u.id);
            return following;
        });
        s.on("/v1/u/followPage", r -> {
            List<Store.User> list = new ArrayList<>();
            for (Store.Link l : r.store.links("follow", r.me().id, 0)) {
                Store.User a = r.store.user(l.to);
                if (a != null) list.add(a);
            }
            return r.page(list, a -> Req.obj("userId", a.id, "anchorId", a.id, "avatar", a.avatar,
                    "nickName", a.nickName, "beFollowNum", r.store.links("follow", 0, a.id).size(), "isFollow", true));
        });
        s.on("/v1/u/commitAnchorEval", r -> {
            Store.User u = r.me();
            Store.User a = anchor(r.store.user(r.l("anchorId")));
            if (!r.has("tagIds")) throw new Server.Fail("请选择评价");
            r.store.put("eval", u.id, a.id, r.s("tagIds"));
            return null;
        });
    }

    /** Approves (the application becomes the anchor profile) or refuses a pending certification. */
    static void decide(Store s, Store.User u, boolean approved) {
        if (u == null || u.cerStatus != 0) return;
        u.cerStatus = approved ? 1 : 2;
        if (!approved) return;
        Map<String, String> a = u.application;
        u.isAnchor = true;
        u.approvedTime = System.currentTimeMillis();
        u.audioPrice = AUDIO_PRICE;
        u.videoPrice = VIDEO_PRICE;
        u.sex = (int) parse(a.get("sex"), u.sex);
        u.height = parse(a.get("height"), 0);
        u.weight = parse(a.get("weight"), 0);
        u.cityId = (int) parse(a.get("cityId"), 0);
        u.tagIds = a.getOrDefault("tagIds", "");
        if (!a.getOrDefault("avatar", "").isEmpty()) u.avatar = a.get("avatar");
        if (!a.getOrDefault("nickName", "").isEmpty()) u.nickName = a.get("nickName");
        if (parse(a.get("latitude"), 0) != 0) u.latitude = parse(a.get("latitude"), 0);
        if (parse(a.get("longitude"), 0) != 0) u.longitude = parse(a.get("longitude"), 0);
    }

    /** Whether the user signed with this name and ID card. */
    private static boolean signed(Req r, Store.User u) {
        return u.realSigned && u.realName.equals(r.s("realName")) && u.idCard.equals(r.s("idCard"));
    }

    private static double parse(String v, double otherwise) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static Store.User anchor(Store.User a) {
        if (a == null || !a.isAnchor) throw new Server.Fail("主播不存在");
        return a;
    }

    /** Approved anchors the caller may see: not the caller, not blocked by the caller. */
    private static List<Store.User> visible(Req r) {
        int viewer = r.viewer();
        List<Store.User> list = new ArrayList<>();
        for (Store.User a : r.store.users.values()) {
            if (a.isAnchor && !a.deleted && a.id != viewer && !r.store.linked("block", viewer, a.id)) list.add(a);
        }
        return list;
    }

    private static long heat(Store s, Store.User a) {
        long income = 0;
        for (Store.Bill b : s.bills) if (b.userId == a.id && b.income) income += b.amount;
        return s.links("follow", 0, a.id).size() * 100L + income;
    }

    private static boolean shareTag(String have, String wanted) {
        for (String t : wanted.split(",")) if (!t.isEmpty() && ("," + have + ",").contains("," + t + ",")) return true;
        return false;
    }

    /** km from the coordinates of the request (else the caller's) to the anchor; unknown is far away. */
    static double distance(Req r, Store.User a) {
        double lat = r.d("latitude"), lng = r.d("longitude");
        Store.User viewer = r.user();
        if (lat == 0 && lng == 0 && viewer != null) {
            lat = viewer.latitude;
            lng = viewer.longitude;
        }
        if (lat == 0 && lng == 0 || a.latitude == 0 && a.longitude == 0) return 99999;
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(a.latitude);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(a.longitude - lng) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static String constellation(String birthday) {
        if (birthday.isEmpty()) return "";
        int month = Integer.parseInt(birthday.substring(5, 7)), day = Integer.parseInt(birthday.substring(8, 10));
        return CONSTELLATIONS[(day >= CONSTELLATION_STARTS[month - 1] ? month : month - 1) % 12];
    }

    /** An anchor as the app shows one (AnchorDetailModel, and AnchorInfoModel for the anchor's own). */
    static Map<String, Object> detail(Req r, Store.User a) {
        List<Object> tags = new ArrayList<>();
        for (Store.Tag t : r.store.tags) if (("," + a.tagIds + ",").contains("," + t.id + ",")) tags.add(Misc.tag(t));
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (Store.Link l : r.store.links("eval", 0, a.id)) {
            for (Store.Tag t : r.store.tags) {
                if (("," + l.data + ",").contains("," + t.id + ",")) counts.merge(t.label, 1, Integer::sum);
            }
        }
        List<Object> evaluations = new ArrayList<>();
        counts.forEach((label, num) -> evaluations.add(Req.obj("label", label, "num", String.valueOf(num))));
        return Req.obj("id", a.id, "userId", a.id, "anchorId", a.id, "accId", a.accId, "nickName", a.nickName,
                "avatar", a.avatar, "cover", a.cover, "sex", a.sex, "age", Users.age(a), "tags", tags,
                "city", Misc.city(r.store, a.cityId), "distance", distance(r, a), "backdrop", a.backdrop,
                "backdropType", a.backdropType, "beFollowNum", r.store.links("follow", 0, a.id).size(),
                "isFollow", r.store.linked("follow", r.viewer(), a.id), "height", a.height, "weight", a.weight,
                "constellation", constellation(a.birthday), "lastLoginTime", Store.time(a.lastLoginTime),
                "signature", a.signature, "synopsis", a.synopsis, "anchorEvaluateVos", evaluations,
                "onlineStatus", a.onlineStatus, "isAnchor", a.isAnchor, "isVip", a.vip(),
                "audioPrice", a.audioPrice, "videoPrice", a.videoPrice);
    }
}
