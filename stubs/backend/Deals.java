// Part of the backend stand-in (see Server): gifts, paid calls, VIP, coin recharge and bills. Payments stand in unpaid:
// a recharge order stays unpaid until Store.markPaid, which only tests call.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Deals {
    static final int BALANCE_TOO_LOW = 70000;

    static void register(Server s) {
        Store st = s.store;
        Object[][] gifts = {{"玫瑰", 1}, {"棒棒糖", 5}, {"爱心", 10}, {"香吻", 20}, {"钻戒", 99}, {"跑车", 520}, {"城堡", 1314}, {"火箭", 3344}};
        for (Object[] g : gifts) {
            Store.Gift gift = new Store.Gift();
            gift.id = st.nextId();
            gift.showName = (String) g[0];
            gift.cover = gift.gifEffect = "";
            gift.currency = (int) g[1];
            st.gifts.add(gift);
        }
        int[][] packages = {{6, 60}, {30, 300}, {98, 980}, {198, 1980}, {298, 2980}, {518, 5180}, {998, 9980}};
        for (int[] p : packages) Misc.dict(st, "android_recharge_type", "recharge_" + p[1], p[1] + "金币", String.valueOf(p[0]), "", p[1]);
        Misc.dict(st, "vip_recharge_type", "vip_month", "1个月", "300", "VIP 30天，无限畅聊", 30);
        Misc.dict(st, "vip_recharge_type", "vip_quarter", "3个月", "800", "VIP 90天，无限畅聊", 90);
        Misc.dict(st, "vip_recharge_type", "vip_year", "12个月", "2800", "VIP 365天，无限畅聊", 365);

        s.on("/v1/basic/gifts", r -> r.page(r.store.gifts, g -> Req.obj("id", g.id, "showName", g.showName, "cover", g.cover,
                "gifEffect", g.gifEffect, "currency", g.currency)));
        s.on("/v1/deal/giveGift", r -> {
            Store.User me = r.me(), anchor = Anchors.anchor(r.store.user(r.l("anchorId")));
            Store.Gift gift = null;
            for (Store.Gift g : r.store.gifts) if (g.id == r.i("giftId")) gift = g;
            if (gift == null) throw new Server.Fail("礼物不存在");
            int number = Math.max(1, r.i("giftNum"));
            long cost = gift.currency * number;
            if (me.balance < cost) throw new Server.Fail(BALANCE_TOO_LOW, "余额不足，请充值");
            me.balance -= cost;
            anchor.cashTotal += cost;
            anchor.cashBalance += cost;
            for (Store.Bill b : new Store.Bill[]{r.store.bill(me.id, false, "room_order_gift", cost, gift.showName),
                    r.store.bill(anchor.id, true, "room_order_gift", cost, gift.showName)}) {
                b.giftName = gift.showName;
                b.number = number;
                b.beUserName = b.income ? me.nickName : anchor.nickName;
            }
            return Req.obj("orderNo", orderNo(r.store, "G"), "balanceCurrency", me.balance);
        });
        s.on("/v1/deal/callOrder", r -> {
            Store.User me = r.me(), anchor = Anchors.anchor(r.store.user(r.l("anchorId")));
            if (anchor == me) throw new Server.Fail("不能与自己通话");
            Store.CallOrder o = new Store.CallOrder();
            o.mode = r.s("connectModeDictCode");
            o.price = o.mode.equals("connect_video") ? anchor.videoPrice : anchor.audioPrice;
            if (me.balance < o.price) throw new Server.Fail(BALANCE_TOO_LOW, "余额不足，请充值");
            o.orderNo = orderNo(r.store, "C");
            o.userId = me.id;
            o.anchorId = anchor.id;
            o.start = System.currentTimeMillis();
            r.store.calls.put(o.orderNo, o);
            return Req.obj("orderNo", o.orderNo, "balanceCurrency", me.balance);
        });
        s.on("/v1/deal/billCallOrder", r -> {
            Store.CallOrder o = call(r);
            if (!o.ended) {
                Store.User user = r.store.users.get(o.userId), anchor = r.store.users.get(o.anchorId);
                o.ended = true;
                o.talkTime = (System.currentTimeMillis() - o.start) / 1000;
                o.amount = Math.min(user.balance, Math.max(1, (o.talkTime + 59) / 60) * o.price);
                user.balance -= o.amount;
                anchor.cashTotal += o.amount;
                anchor.cashBalance += o.amount;
                String type = o.mode.equals("connect_video") ? "order_video" : "order_audio";
                for (Store.Bill b : new Store.Bill[]{r.store.bill(user.id, false, type, o.amount, ""), r.store.bill(anchor.id, true, type, o.amount, "")}) {
                    b.talkTime = o.talkTime;
                    b.beUserName = b.income ? user.nickName : anchor.nickName;
                }
            }
            return Req.obj();
        });
        s.on("/v1/deal/getCallOrder", r -> {
            Store.CallOrder o = call(r);
            Store.User anchor = r.store.users.get(o.anchorId);
            return Req.obj("anchorId", anchor.id, "avatar", anchor.avatar, "nickName", anchor.nickName,
                    "talkTime", o.talkTime, "amount", o.amount);
        });
        s.on("/v1/deal/buyVip", r -> {
            Store.User me = r.me();
            Store.Dict plan = Misc.dict(r.store, "vip_recharge_type", r.s("vipTypeCode"));
            long price = Long.parseLong(plan.value);
            if (me.balance < price) throw new Server.Fail(BALANCE_TOO_LOW, "余额不足，请充值");
            me.balance -= price;
            me.vipEnd = Math.max(me.vipEnd, System.currentTimeMillis()) + plan.amount * 24 * 3600 * 1000;
            r.store.bill(me.id, false, "order_open_vip", price, plan.showName);
            return null;
        });
        s.on("/v1/deal/recharge", r -> {
            Store.User me = r.me();
            Store.Dict pack = Misc.dict(r.store, "android_recharge_type", r.s("rechargeTypeCode"));
            if (channel(r.s("type")).isEmpty()) throw new Server.Fail("不支持的支付方式");
            Store.Order o = new Store.Order();
            o.orderNo = orderNo(r.store, "R");
            o.userId = me.id;
            o.packageCode = pack.code;
            o.channel = r.s("type");
            o.amount = pack.value;
            o.currency = pack.amount;
            o.time = System.currentTimeMillis();
            r.store.orders.put(o.orderNo, o);
            // What a payment provider would sign; no provider stands behind it, so the order stays unpaid
            String aliPay = "out_trade_no=" + o.orderNo + "&total_amount=" + o.amount + "&subject=" + pack.showName;
            return Req.obj("orderNo", o.orderNo, "aliPay", aliPay, "weChat", Req.obj("partnerid", "", "prepayid", o.orderNo,
                    "noncestr", r.store.randomDigits(16), "timestamp", String.valueOf(o.time / 1000), "sign", ""));
        });
        s.on("/v1/deal/queryPay", r -> {
            Store.Order o = r.store.orders.get(r.s("orderNo"));
            if (o == null || o.userId != r.me().id) throw new Server.Fail("订单不存在");
            if (!o.paid) throw new Server.Fail("订单未支付");
            return true;
        });
        s.on("/v1/deal/rechargeList", r -> {
            int me = r.me().id;
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : r.store.orders.values()) if (o.paid && o.userId == me) list.add(0, o);
            return r.page(list, o -> recharge(r.store, o));
        });
        s.on("/v1/deal/detailed", r -> {
            int me = r.me().id;
            List<Store.Bill> list = new ArrayList<>();
            for (Store.Bill b : r.store.bills) if (b.userId == me && b.income == r.b("income")) list.add(0, b);
            return r.page(list, b -> Req.obj("createTime", Store.time(b.time), "amount", b.amount, "typeCode", b.typeCode,
                    "memo", b.memo, "beUserName", b.beUserName, "talkTime", b.talkTime, "giftName", b.giftName, "number", b.number));
        });
    }

    /** The paid order: the coins go to the buyer, and the inviter gets a share. */
    static void settle(Store s, Store.Order o) {
        if (o == null || o.paid) return;
        o.paid = true;
        o.finishTime = System.currentTimeMillis();
        Store.User u = s.users.get(o.userId);
        u.balance += o.currency;
        Invite.rewardRecharge(s, u, o);
    }

    /** The call order of the request, for its caller or its anchor. */
    private static Store.CallOrder call(Req r) {
        Store.CallOrder o = r.store.calls.get(r.s("orderNo"));
        int me = r.me().id;
        if (o == null || o.userId != me && o.anchorId != me) throw new Server.Fail("订单不存在");
        return o;
    }

    private static String orderNo(Store s, String prefix) {
        return prefix + System.currentTimeMillis() + s.nextId();
    }

    private static String channel(String code) {
        return code.equals("recharge_type_alipay") ? "支付宝" : code.equals("recharge_type_weChat") ? "微信" : "";
    }

    /** RechargeRecordModel (and AnliRechargeModel's part of it); rechargeTypeCode is the payment channel. */
    static Map<String, Object> recharge(Store s, Store.Order o) {
        return Req.obj("orderNo", o.orderNo, "amount", o.amount, "currency", o.currency, "discount", 0,
                "finishTime", Store.time(o.finishTime), "rechargeTypeCode", Req.obj("code", o.channel,
                        "showName", channel(o.channel), "memo", "", "sort", 0, "value", ""));
    }
}
