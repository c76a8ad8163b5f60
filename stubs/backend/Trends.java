// Part of the backend stand-in (see Server): trends (dynamics) and their lists, comments and replies,
// likes of trends, comments and album resources, reports, and the followed users one can @mention.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Trends {
    private static final Pattern TOPIC = Pattern.compile("#([^#]*[^#\\s][^#]*)#");

    static void register(Server s) {
        s.on("/v1/d/realDynamics", r -> r.page(list(r, t -> true, false), t -> view(r, t)));
        s.on("/v1/d/hotDynamics", r -> r.page(list(r, t -> true, true), t -> view(r, t)));
        s.on("/v1/d/followDynamics", r -> {
            int me = r.me().id;
            return r.page(list(r, t -> r.store.linked("follow", me, t.userId), false), t -> view(r, t));
        });
        s.on("/v1/d/ownDynamics", r -> {
            int me = r.me().id;
            return r.page(list(r, t -> t.userId == me, false), t -> view(r, t));
        });
        s.on("/v1/d/anchorDynamics", r -> r.page(list(r, t -> t.userId == r.i("anchorId"), false), t -> view(r, t)));
        s.on("/v1/d/realTopicDynamics", r -> r.page(list(r, t -> t.topicIds.contains(r.i("topicId")), false), t -> view(r, t)));
        s.on("/v1/d/hotTopicDynamics", r -> r.page(list(r, t -> t.topicIds.contains(r.i("topicId")), true), t -> view(r, t)));
        s.on("/v1/d/info", r -> {
            Store.Trend t = trend(r.store, r.l("dynamicId"));
            if (t.resourceType == 2) t.playNum++;
            return view(r, t);
        });
        s.on("/v1/d/send", r -> {
            Store.User u = r.me();
            if (r.s("content").trim().isEmpty() && r.s("resourceUrl").replaceAll("[\\[\\]\\s]", "").isEmpty()) {
                throw new Server.Fail("请输入内容");
            }
            if (r.s("content").length() > 500) throw new Server.Fail("内容不能超过500字");
            Store.Trend t = new Store.Trend();
            t.id = r.store.nextId();
            t.userId = u.id;
            t.content = r.s("content");
            t.resourceType = r.i("resourceType");
            t.resourceUrl = r.has("resourceUrl") ? r.s("resourceUrl") : "[]";
            t.coverImg = r.s("coverImg");
            t.cityName = String.valueOf(Misc.city(r.store, u.cityId).get("name"));
            t.time = System.currentTimeMillis();
            Matcher m = TOPIC.matcher(t.content);
            while (m.find()) {
                Store.Topic topic = Topics.named(r.store, m.group(1), true);
                if (!t.topicIds.contains(topic.id)) {
                    t.topicIds.add(topic.id);
                    topic.discussNum++;
                    if (topic.coverImg.isEmpty() && t.resourceType == 1) topic.coverImg = firstKey(t.resourceUrl);
                }
            }
            r.store.trends.put(t.id, t);
            for (Store.User at : mentioned(r.store, t.content)) {
                r.store.notice("at", at.id, u.id, "atType", 0, "dynamicId", t.id, "content", t.content,
                        "commentOneLevelId", 0, "commentTwoLevelId", 0);
            }
            return null;
        });
        s.on("/v1/d/delete", r -> {
            Store.Trend t = trend(r.store, r.l("dynamicId"));
            if (t.userId != r.me().id) throw new Server.Fail("只能删除自己的动态");
            t.deleted = true;
            for (int id : t.topicIds) r.store.topics.get(id).discussNum--;
            return true;
        });
        s.on("/v1/d/comments", r -> {
            Store.Trend t = trend(r.store, r.l("dynamicId"));
            long root = r.l("commentId"), excluded = r.l("excludeCommentId");
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment c : r.store.comments.values()) {
                if (c.dynamicId == t.id && c.rootId == root && c.id != excluded) list.add(0, c);
            }
            return r.page(list, c -> comment(r, c));
        });
        s.on("/v1/d/commentInfo", r -> comment(r, comment(r.store, r.l("commentId"))));
        s.on("/v1/d/comment", r -> {
            Store.User u = r.me();
            Store.Trend t = trend(r.store, r.l("dynamicId"));
            if (r.s("content").trim().isEmpty()) throw new Server.Fail("请输入评论内容");
            Store.Comment c = new Store.Comment();
            c.id = r.store.nextId();
            c.dynamicId = t.id;
            c.userId = u.id;
            c.content = r.s("content");
            c.time = System.currentTimeMillis();
            Store.Comment root = c;
            if (r.has("commentId")) {
                Store.Comment target = comment(r.store, r.l("commentId"));
                root = target.rootId == 0 ? target : comment(r.store, target.rootId);
                c.rootId = root.id;
                if (target != root) c.beUserId = target.userId;
                root.commentNum++;
                r.store.notice("comment", target.userId, u.id, "commentType", 1, "dynamicId", t.id,
                        "commentOneLevelId", root.id, "commentTwoLevelId", c.id, "content", c.content, "beContent", target.content);
            } else {
                for (Store.Comment other : r.store.comments.values()) {
                    if (other.dynamicId == t.id && other.rootId == 0) c.layer = Math.max(c.layer, other.layer);
                }
                c.layer++;
                r.store.notice("comment", t.userId, u.id, "commentType", 0, "dynamicId", t.id,
                        "commentOneLevelId", c.id, "commentTwoLevelId", 0, "content", c.content, "beContent", t.content);
            }
            t.commentNum++;
            r.store.comments.put(c.id, c);
            for (Store.User at : mentioned(r.store, c.content)) {
                r.store.notice("at", at.id, u.id, "atType", 1, "dynamicId", t.id, "content", c.content,
                        "commentOneLevelId", root.id, "commentTwoLevelId", c.id == root.id ? 0 : c.id);
            }
            return comment(r, c);
        });
        s.on("/v1/u/praise", r -> {
            Store.User u = r.me();
            int type = r.i("praiseType");
            long id = r.l("dataId");
            int owner;
            long trendId = id;
            String content;
            if (type == 0) {
                Store.Resource m = r.store.resources.get(id);
                if (m == null) throw new Server.Fail("资源不存在");
                owner = m.userId;
                content = m.resourceUrl;
            } else if (type == 1) {
                Store.Trend t = trend(r.store, id);
                owner = t.userId;
                content = t.content;
            } else if (type == 2) {
                Store.Comment c = comment(r.store, id);
                owner = c.userId;
                trendId = c.dynamicId;
                content = c.content;
            } else {
                throw new Server.Fail("点赞类型错误");
            }
            boolean liked = r.store.toggle("praise" + type, u.id, id);
            int change = liked ? 1 : -1;
            if (type == 0) r.store.resources.get(id).likeNum += change;
            else if (type == 1) r.store.trends.get(id).likeNum += change;
            else r.store.comments.get(id).likeNum += change;
            if (liked && type > 0) {
                r.store.notice("praise", owner, u.id, "praiseType", type, "dataId", id, "beDataId", trendId, "content", content);
            }
            return liked;
        });
        s.on("/v1/basic/report", r -> {
            Store.User u = r.me();
            if (!r.has("dataId")) throw new Server.Fail("举报对象不存在");
            r.store.put("report" + r.i("reportType"), u.id, r.l("dataId"), r.s("beUserId"));
            return true;
        });
        s.on("/v1/notice/followUsers", r -> {
            List<Store.User> list = new ArrayList<>();
            for (Store.Link l : r.store.links("follow", r.me().id, 0)) {
                Store.User a = r.store.user(l.to);
                if (a != null && a.nickName.contains(r.s("keyword"))) list.add(a);
            }
            return r.page(list, a -> Req.obj("id", a.id, "accId", a.accId, "nickName", a.nickName, "avatar", a.avatar,
                    "isAnchor", a.isAnchor, "anchorId", a.isAnchor ? a.id : 0));
        });
    }

    static Store.Trend trend(Store s, long id) {
        Store.Trend t = s.trends.get(id);
        if (t == null || t.deleted) throw new Server.Fail("动态不存在");
        return t;
    }

    private static Store.Comment comment(Store s, long id) {
        Store.Comment c = s.comments.get(id);
        if (c == null) throw new Server.Fail("评论不存在");
        return c;
    }

    /** The trends the caller may see that pass the filter: newest first, or hot (pinned, then heat, then newest). */
    static List<Store.Trend> list(Req r, Predicate<Store.Trend> filter, boolean hot) {
        int viewer = r.viewer();
        List<Store.Trend> list = new ArrayList<>();
        for (Store.Trend t : r.store.trends.values()) {
            if (!t.deleted && r.store.user(t.userId) != null && !r.store.linked("block", viewer, t.userId) && filter.test(t)) {
                list.add(0, t);
            }
        }
        if (hot) {
            list.sort(Comparator.<Store.Trend>comparingInt(t -> t.top ? 0 : 1)
                    .thenComparingInt(t -> -(t.likeNum + t.commentNum + t.playNum)));
        }
        return list;
    }

    private static String firstKey(String resourceUrl) {
        try {
            String[] keys = Server.JSON.fromJson(resourceUrl, String[].class);
            return keys == null || keys.length == 0 ? "" : keys[0];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The users whose "@nickName" stands in the text. */
    private static List<Store.User> mentioned(Store s, String text) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : s.users.values()) if (!u.deleted && !u.nickName.isEmpty() && text.contains("@" + u.nickName)) list.add(u);
        return list;
    }

    /** TrendModel; praise and isPraise both, as the app reads both names. */
    static Map<String, Object> view(Req r, Store.Trend t) {
        Store.User u = r.store.users.get(t.userId);
        boolean praised = r.store.linked("praise1", r.viewer(), t.id);
        return Req.obj("id", t.id, "userId", t.userId, "anchorId", u.isAnchor ? u.id : 0, "avatar", u.avatar,
                "nickName", u.nickName, "cityName", t.cityName, "content", t.content, "coverImg", t.coverImg,
                "createTime", Store.time(t.time), "likeNum", t.likeNum, "commentNum", t.commentNum, "playNum", t.playNum,
                "praise", praised, "isPraise", praised, "resourceType", t.resourceType, "resourceUrl", t.resourceUrl, "top", t.top);
    }

    /** TrendCommentModel. */
    private static Map<String, Object> comment(Req r, Store.Comment c) {
        Store.User u = r.store.users.get(c.userId), be = r.store.users.get(c.beUserId);
        return Req.obj("id", c.id, "dynamicId", c.dynamicId, "rootId", c.rootId, "userId", c.userId, "avatar", u.avatar,
                "nickName", u.nickName, "content", c.content, "createTime", Store.time(c.time), "likeNum", c.likeNum,
                "isPraise", r.store.linked("praise2", r.viewer(), c.id), "layer", c.layer, "commentNum", c.commentNum,
                "beNickName", be == null ? "" : be.nickName);
    }
}
