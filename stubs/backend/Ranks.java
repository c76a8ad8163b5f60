// Part of the backend stand-in (see Server): the rankings, from the gift bills of a period: anchors by the
// gifts they received, users by the coins they spent.
package backend;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ranks {
    static final int TOP = 50;

    static void register(Server s) {
        s.on("/v1/basic/mengNiang", r -> rank(r, true));
        s.on("/v1/basic/yuZhai", r -> rank(r, false));
    }

    private static List<Object> rank(Req r, boolean income) {
        LocalDate today = LocalDate.now(), from;
        switch (r.s("code")) {
            case "day":
                from = today;
                break;
            case "week":
                from = today.minusDays(today.getDayOfWeek().getValue() - 1);
                break;
            case "month":
                from = today.withDayOfMonth(1);
                break;
            default:
                from = null;
        }
        long since = from == null ? 0 : from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<Integer, Long> sums = new LinkedHashMap<>();
        for (Store.Bill b : r.store.bills) {
            if (b.income == income && b.typeCode.equals("room_order_gift") && b.time >= since && r.store.user(b.userId) != null) {
                sums.merge(b.userId, b.amount, Long::sum);
            }
        }
        List<Map.Entry<Integer, Long>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : ranked.subList(0, Math.min(TOP, ranked.size()))) {
            Store.User u = r.store.users.get(e.getKey());
            list.add(Req.obj("userId", u.id, "anchorId", u.isAnchor ? u.id : 0, "nickName", u.nickName, "avatar", u.avatar,
                    "amount", e.getValue(), "onlineStatus", u.onlineStatus));
        }
        return list;
    }
}
