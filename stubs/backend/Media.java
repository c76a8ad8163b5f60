// Part of the backend stand-in (see Server): the pictures and videos of a user's album, with their
// visibility and their likes (a like is praiseType 0, in Trends).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Media {

    static void register(Server s) {
        s.on("/v1/a/uploadPage", r -> r.page(list(r.store, r.i("anchorUserId"), r.i("resourceType")), m -> view(r, m)));
        s.on("/v1/a/ownUploadPage", r -> r.page(list(r.store, r.me().id, r.i("resourceType")), m -> view(r, m)));
        s.on("/v1/a/upload", r -> {
            Store.User u = r.me();
            if (!r.has("resourceUrl")) throw new Server.Fail("请先上传文件");
            Store.Resource m = new Store.Resource();
            m.id = r.store.nextId();
            m.userId = u.id;
            m.resourceType = r.i("resourceType");
            m.resourceUrl = r.s("resourceUrl");
            m.coverImgUrl = r.s("coverImgUrl");
            m.duration = r.s("duration");
            m.overt = !r.query.containsKey("overt") || r.b("overt");
            m.time = System.currentTimeMillis();
            r.store.resources.put(m.id, m);
            return view(r, m);
        });
        s.on("/v1/a/resourcesOvert", r -> {
            Store.Resource m = own(r);
            m.overt = r.b("overt");
            return m.overt;
        });
        s.on("/v1/a/delUpload", r -> {
            r.store.resources.remove(own(r).id);
            return null;
        });
        s.on("/v1/a/resourcesInfo", r -> view(r, find(r)));
    }

    private static Store.Resource find(Req r) {
        Store.Resource m = r.store.resources.get(r.l("resourceId"));
        if (m == null) throw new Server.Fail("资源不存在");
        return m;
    }

    private static Store.Resource own(Req r) {
        Store.User u = r.me();
        Store.Resource m = find(r);
        if (m.userId != u.id) throw new Server.Fail("无权操作");
        return m;
    }

    /** A user's resources of one type, newest first; private ones too (the app blurs them). */
    private static List<Store.Resource> list(Store s, int userId, int type) {
        List<Store.Resource> list = new ArrayList<>();
        for (Store.Resource m : s.resources.values()) if (m.userId == userId && m.resourceType == type) list.add(0, m);
        return list;
    }

    /** PicOrVideoModel, which also serves as VideoDetailModel. */
    static Map<String, Object> view(Req r, Store.Resource m) {
        return Req.obj("id", m.id, "userId", m.userId, "resourceType", m.resourceType, "resourceUrl", m.resourceUrl,
                "coverImgUrl", m.coverImgUrl, "duration", m.duration, "isOvert", m.overt, "overt", m.overt,
                "likeNum", m.likeNum, "shareNum", m.shareNum, "isPraise", r.store.linked("praise0", r.viewer(), m.id),
                "createTime", Store.time(m.time));
    }
}
