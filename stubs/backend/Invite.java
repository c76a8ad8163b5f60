// Part of the backend stand-in (see Server): invitations. A user registered with someone's invite code
// earns that inviter a reward, and so does each of the invitee's paid recharges (to the cash wallet).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Invite {
    static final long USER_REWARD = 10;
    static final int RECHARGE_REWARD_PERCENT = 10;

    static void register(Server s) {
        s.on("/v1/u/invite", r -> {
            Store.User me = r.me();
            long total = 0;
            for (Store.Bill b : r.store.bills) if (b.userId == me.id && b.typeCode.startsWith("order_invite")) total += b.amount;
            List<Object> invitees = new ArrayList<>();
            for (Store.User u : invitees(r.store, me.id)) invitees.add(Req.obj("id", u.id, "nickName", u.nickName));
            return Req.obj("shareUrl", r.server.address + "/share", "inviteCode", me.inviteCode,
                    "invitTotalNum", invitees.size(), "totalAmount", total, "userInviteInfoVos", invitees);
        });
        s.on("/v1/u/inviteUser", r -> r.page(invitees(r.store, r.me().id),
                u -> Req.obj("id", u.id, "nickName", u.nickName, "createTime", Store.time(u.createTime))));
        s.on("/v1/deal/subRechargeList", r -> {
            int me = r.me().id;
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : r.store.orders.values()) {
                Store.User buyer = r.store.users.get(o.userId);
                if (o.paid && buyer.inviterId == me && (r.i("userId") <= 0 || buyer.id == r.i("userId"))) list.add(0, o);
            }
            return r.page(list, o -> {
                Store.User buyer = r.store.users.get(o.userId);
                Map<String, Object> m = Deals.recharge(r.store, o);
                m.put("avatar", buyer.avatar);
                m.put("nickName", buyer.nickName);
                return m;
            });
        });
    }

    private static List<Store.User> invitees(Store s, int inviterId) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : s.users.values()) if (u.inviterId == inviterId && !u.deleted) list.add(0, u);
        return list;
    }

    static void rewardInvite(Store s, Store.User inviter, Store.User invitee) {
        reward(s, inviter, "order_invite_user", USER_REWARD, invitee);
    }

    static void rewardRecharge(Store s, Store.User buyer, Store.Order o) {
        Store.User inviter = s.user(buyer.inviterId);
        if (inviter != null) reward(s, inviter, "order_invite_recharge_user", o.currency * RECHARGE_REWARD_PERCENT / 100, buyer);
    }

    private static void reward(Store s, Store.User inviter, String typeCode, long amount, Store.User invitee) {
        if (amount <= 0) return;
        inviter.cashTotal += amount;
        inviter.cashBalance += amount;
        s.bill(inviter.id, true, typeCode, amount, "").beUserName = invitee.nickName;
    }
}
