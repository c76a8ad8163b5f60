// Part of the backend stand-in (see Server): the message centre's lists of what others did to the caller
// (@mentions, comments, likes, new fans), which the other areas record with Store.notice.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Notices {

    static void register(Server s) {
        s.on("/v1/notice/at", r -> r.page(mine(r, "at"), n -> view(r.store, n, "atTime")));
        s.on("/v1/notice/comment", r -> r.page(mine(r, "comment"), n -> view(r.store, n, "commentTime")));
        s.on("/v1/notice/praise", r -> r.page(mine(r, "praise"), n -> view(r.store, n, "praiseTime")));
        s.on("/v1/notice/fans", r -> r.page(mine(r, "fans"), n -> view(r.store, n, "followTime")));
    }

    /** The caller's notices of the kind, newest first. */
    private static List<Store.Notice> mine(Req r, String kind) {
        int me = r.me().id;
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
