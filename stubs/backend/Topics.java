// Part of the backend stand-in (see Server): topics ("#name#", made when a trend names them) and search
// over anchors and trends.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Topics {

    static void register(Server s) {
        s.on("/v1/d/topics", r -> r.page(hottest(r.store, ""), Topics::view));
        s.on("/v1/d/topicKey", r -> r.page(hottest(r.store, r.s("key").replace("#", "")), Topics::view));
        s.on("/v1/d/topicInfo", r -> {
            String name = r.s("topicName").replace("#", "").trim();
            if (name.isEmpty()) throw new Server.Fail("话题不存在");
            Store.Topic t = named(r.store, name, true);
            t.readNum++;
            return view(t);
        });
        s.on("/v1/basic/search", r -> {
            String keyword = r.s("keyword"), code = r.s("code");
            List<Store.User> anchors = new ArrayList<>();
            if (!keyword.isEmpty() && !code.equals("dynamic")) {
                for (Store.User a : r.store.users.values()) {
                    if (a.isAnchor && !a.deleted && a.nickName.contains(keyword) && !r.store.linked("block", r.viewer(), a.id)) anchors.add(a);
                }
            }
            List<Store.Trend> trends = keyword.isEmpty() || code.equals("anchor") ? new ArrayList<>()
                    : Trends.list(r, t -> t.content.contains(keyword), false);
            return Req.obj("anchorListVos", r.page(anchors, a -> Anchors.detail(r, a)),
                    "dynamicListVos", r.page(trends, t -> Trends.view(r, t)));
        });
    }

    /** The topic with this name (without the #s); made when absent and `create` is set. */
    static Store.Topic named(Store s, String name, boolean create) {
        String topicName = "#" + name.replace("#", "").trim() + "#";
        for (Store.Topic t : s.topics.values()) if (t.topicName.equals(topicName)) return t;
        if (!create) return null;
        Store.Topic t = new Store.Topic();
        t.id = s.nextId();
        t.topicName = topicName;
        s.topics.put(t.id, t);
        return t;
    }

    /** Topics whose name holds the key, hottest first (discussions, then reads). */
    private static List<Store.Topic> hottest(Store s, String key) {
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : s.topics.values()) if (t.topicName.contains(key)) list.add(t);
        list.sort(Comparator.<Store.Topic>comparingInt(t -> -t.discussNum).thenComparingInt(t -> -t.readNum));
        return list;
    }

    /** TopicListModel and TopicDetailModel. */
    private static Map<String, Object> view(Store.Topic t) {
        return Req.obj("id", t.id, "topicName", t.topicName, "coverImg", t.coverImg, "readNum", t.readNum, "discussNum", t.discussNum);
    }
}
