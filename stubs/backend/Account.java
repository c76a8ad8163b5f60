// Part of the backend stand-in (see Server): SMS codes (written to the server's log, which stands in for
// the SMS gateway), login by code or password, phone binding, passwords, logout and account deletion.
package backend;

final class Account {
    private static final long CODE_TTL = 10 * 60 * 1000;

    static void register(Server s) {
        s.on("/v1/basic/sendSms", r -> {
            if (!r.has("phone")) throw new Server.Fail("请输入手机号");
            // Four digits: the app's code field (LoginPhoneCodeFragment) is complete at 4 characters
            String code = r.store.randomDigits(4);
            r.store.smsCodes.put(r.s("phone") + "/" + r.i("type"),
                    new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
            r.server.log("SMS to " + r.s("phone") + " type " + r.i("type") + ": code " + code);
            return null;
        });
        s.on("/v1/basic/checkPhoneCode", r -> {
            checkCode(r, r.s("phone"), r.i("type"));
            // Passing type 3 on the current phone opens the way to binding a new one
            Store.User u = r.user();
            if (u != null && r.i("type") == 3 && u.phone.equals(r.s("phone"))) r.store.phoneVerified.add(u.id);
            return null;
        });
        s.on("/v1/login/phone", r -> {
            checkCode(r, r.s("phone"), 0);
            Store.User u = r.store.userByPhone(r.s("phone"));
            boolean isRegister = u == null;
            if (isRegister) u = create(r);
            return login(r, u, isRegister);
        });
        s.on("/v1/login/password", r -> {
            Store.User u = r.store.userByPhone(r.s("phone"));
            if (u == null || u.pwd.isEmpty()) throw new Server.Fail("该手机号未设置登录密码");
            if (!u.pwd.equalsIgnoreCase(r.s("password"))) throw new Server.Fail("密码错误");
            return login(r, u, false);
        });
        s.on("/v1/u/bindPhone", r -> {
            Store.User u = r.me();
            checkCode(r, r.s("phone"), 1);
            Store.User other = r.store.userByPhone(r.s("phone"));
            if (other != null && other != u) throw new Server.Fail("该手机号已被绑定");
            if (!u.phone.isEmpty() && !r.store.phoneVerified.remove(u.id)) throw new Server.Fail("请先验证原手机号");
            boolean changed = !u.phone.isEmpty() && !u.phone.equals(r.s("phone"));
            u.phone = r.s("phone");
            if (changed) r.store.revokeAll(u.id);
            return null;
        });
        s.on("/v1/login/out", r -> {
            Store.User u = r.me();
            r.store.sessions.remove(r.token);
            u.onlineStatus = 0;
            return null;
        });
        s.on("/v1/login/logOff", r -> {
            Store.User u = r.me();
            u.deleted = true;
            u.phone = "";
            u.onlineStatus = 0;
            r.store.revokeAll(u.id);
            return null;
        });
        s.on("/v1/u/loginPassword", r -> {
            Store.User u = r.me();
            if (u.phone.isEmpty()) throw new Server.Fail("请先绑定手机号");
            checkCode(r, u.phone, 4);
            if (!r.has("password")) throw new Server.Fail("请输入密码");
            u.pwd = r.s("password");
            return null;
        });
        s.on("/v1/u/trastPassword", r -> {
            Store.User u = r.me();
            if (u.phone.isEmpty()) throw new Server.Fail("请先绑定手机号");
            checkCode(r, u.phone, 2);
            if (!r.has("trastPassword")) throw new Server.Fail("请输入交易密码");
            u.tradePwd = r.s("trastPassword");
            return null;
        });
    }

    /** Checks and uses up the code last sent to the phone for this type. */
    private static void checkCode(Req r, String phone, int type) {
        String[] sent = r.store.smsCodes.get(phone + "/" + type);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) throw new Server.Fail("验证码已失效，请重新获取");
        if (!sent[0].equals(r.s("code"))) throw new Server.Fail("验证码错误");
        r.store.smsCodes.remove(phone + "/" + type);
    }

    /** Registers the phone; the inviter is found by inviteCode. The profile is filled in later (FillInfo). */
    private static Store.User create(Req r) {
        Store.User u = new Store.User();
        u.id = r.store.nextId();
        u.accId = "tryq" + u.id;
        u.phone = r.s("phone");
        u.inviteCode = String.valueOf(100000 + u.id);
        u.channelCode = r.s("channelCode");
        u.agentNo = r.s("agentNo");
        u.createTime = System.currentTimeMillis();
        for (Store.User inviter : r.store.users.values()) {
            if (!inviter.deleted && inviter.inviteCode.equals(r.s("inviteCode"))) {
                u.inviterId = inviter.id;
                Invite.rewardInvite(r.store, inviter, u);
            }
        }
        r.store.users.put(u.id, u);
        return u;
    }

    private static Object login(Req r, Store.User u, boolean isRegister) {
        if (r.d("latitude") != 0 || r.d("longitude") != 0) {
            u.latitude = r.d("latitude");
            u.longitude = r.d("longitude");
        }
        u.lastLoginTime = u.lastActive = System.currentTimeMillis();
        u.onlineStatus = 1;
        return Req.obj("token", r.store.newToken(u), "isRegister", isRegister, "bindPhone", !u.phone.isEmpty(),
                "userId", String.valueOf(u.id));
    }
}
