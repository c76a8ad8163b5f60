// Part of the backend stand-in (see Server): the current user's profile, public user details, online
// state and daily activity.
package backend;

import java.time.LocalDate;
import java.time.Period;
import java.util.Map;

final class Users {

    static void register(Server s) {
        s.on("/v1/u/own", r -> info(r.store, r.me()));
        s.on("/v1/u/update", r -> {
            Store.User u = r.me();
            if (r.query.containsKey("nickName")) setNickName(r.store, u, r.s("nickName"));
            if (r.query.containsKey("avatar")) u.avatar = r.s("avatar");
            if (r.has("sex")) u.sex = r.i("sex");
            if (r.has("birthday")) {
                try {
                    LocalDate.parse(r.s("birthday"));
                } catch (RuntimeException e) {
                    throw new Server.Fail("生日格式错误");
                }
                u.birthday = r.s("birthday");
            }
            if (r.has("latitude")) u.latitude = r.d("latitude");
            if (r.has("longitude")) u.longitude = r.d("longitude");
            return null;
        });
        s.on("/v1/u/info", r -> {
            Store.User u = r.store.user(r.l("userId"));
            if (u == null) throw new Server.Fail("用户不存在");
            return Req.obj("id", u.id, "accId", u.accId, "nickName", u.nickName, "avatar", u.avatar, "sex", u.sex,
                    "age", age(u), "roleNo", u.roleNo, "chatAccId", u.chatAccId, "isAnchor", u.isAnchor,
                    "anchorId", u.isAnchor ? u.id : 0, "onlineStatus", u.onlineStatus,
                    "isBlock", r.store.linked("block", r.viewer(), u.id));
        });
        s.on("/v1/u/cut", r -> {
            Store.User u = r.me();
            if (r.i("onlineStatus") < 0 || r.i("onlineStatus") > 3) throw new Server.Fail("状态错误");
            u.onlineStatus = r.i("onlineStatus");
            return u.onlineStatus;
        });
        s.on("/v1/u/inform", r -> {
            Store.User u = r.me();
            u.lastActive = System.currentTimeMillis();
            if (u.onlineStatus == 0) u.onlineStatus = 1;
            return null;
        });
        s.on("/v1/basic/dau", r -> {
            r.store.dau.add(r.me().id + "/" + Store.day(System.currentTimeMillis()));
            return null;
        });
    }

    /** The caller's own profile (UserInfoModel). */
    static Map<String, Object> info(Store s, Store.User u) {
        return Req.obj("id", u.id, "accId", u.accId, "phone", u.phone, "nickName", u.nickName, "avatar", u.avatar,
                "sex", u.sex, "age", age(u), "birthday", u.birthday, "isAnchor", u.isAnchor,
                "anchorId", u.isAnchor ? u.id : 0, "isVip", u.vip(), "vipEndTime", u.vip() ? Store.time(u.vipEnd) : "",
                "balanceCurrency", u.balance, "chattedNum", s.links("chat", u.id, 0).size(),
                "isDeal", !u.tradePwd.isEmpty(), "roleNo", u.roleNo, "onlineStatus", u.onlineStatus,
                "latitude", u.latitude, "longitude", u.longitude, "cityId", u.cityId, "inviteCode", u.inviteCode,
                "createTime", Store.time(u.createTime));
    }

    /** Nicknames are unique: @mentions and the anchor lookup by nickname rely on it. */
    static void setNickName(Store s, Store.User u, String nickName) {
        if (nickName.trim().isEmpty()) throw new Server.Fail("请输入昵称");
        Store.User other = s.userByNick(nickName);
        if (other != null && other != u) throw new Server.Fail("昵称已存在");
        u.nickName = nickName;
    }

    static int age(Store.User u) {
        return u.birthday.isEmpty() ? 0 : Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears();
    }
}
