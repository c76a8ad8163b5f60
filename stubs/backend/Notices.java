// Part of the backend stand-in (see Server): the message centre's lists of what others did to the caller
// (@mentions, comments, likes, new fans), which the other areas record with Store.notice, and how many
// came since the caller last opened each list.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Notices {

    static void register(Server s) {
        s.on("/v1/notice/num", r -> Req.obj("atAdd", unread(r, "at"), "commentAdd", unread(r, "comment"),
                "fansAdd", unread(r, "fans"), "praiseAdd", unread(r, "praise")));
        s.on("/v1/notice/at", r -> r.page(mine(r, "at"), n -> view(r.store, n, "atTime")));
        s.on("/v1/notice/comment", r -> r.page(mine(r, "comment"), n -> view(r.store, n, "commentTime")));
        s.on("/v1/notice/praise", r -> r.page(mine(r, "praise"), n -> view(r.store, n, "praiseTime")));
        s.on("/v1/notice/fans", r -> r.page(mine(r, "fans"), n -> view(r.store, n, "followTime")));
    }

    /** How many of the caller's notices of the kind came after the caller last opened their list. */
    private static int unread(Req r, String kind) {
        long read = r.store.noticesRead.getOrDefault(r.me().id + "/" + kind, 0L);
        int count = 0;
        for (Store.Notice n : mine(r, kind)) if (n.time > read) count++;
        return count;
    }

    /** The caller's notices of the kind, newest first. */
    private static List<Store.Notice> mine(Req r, String kind) {
        int me = r.me().id;
        if (!r.path.equals("/v1/notice/num")) r.store.noticesRead.put(me + "/" + kind, System.currentTimeMillis());
        List<Store.Notice> list = new ArrayList<>();
        for (Store.Notice n : r.store.notices) if (n.to == me && n.kind.equals(kind)) list.add(0, n);
        return list;
    }

    /** AtUserModel, CommentUserModel, PraiseUserModel, FansUserModel: who, when, and what the notice holds. */
    private static Map<String, Object> view(Store s, Store.Notice n, String timeKey) {
        Store.User from = s.users.get(n.from);
        Map<String, Object> m = Req.obj("userId", from.id, "avatar", from.avatar, "nickName", from.nickName,
                "isAnchor", from.isAnchor, timeKey, Store.time(n.time));
        m.putAll(n.fields);
        return m;
    }
}
