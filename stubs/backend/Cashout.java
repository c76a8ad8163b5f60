// Part of the backend stand-in (see Server): an anchor's cash wallet of gift income, payout accounts and
// cash-out applications. Store.settleCash stands in for the back office that pays or refuses them.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Cashout {
    /** Percent of the coins' value (100 coins = 1 yuan) paid out. */
    static final float PROPORTION = 50f;
    static final String APPLIED = "申请中", PAID = "已打款", REFUSED = "已拒绝";

    static void register(Server s) {
        s.on("/v1/a/anchorCashCurrency", r -> {
            Store.User u = r.me();
            return Req.obj("totalCashCurrency", u.cashTotal, "balanceCashCurrency", u.cashBalance,
                    "freezeCashCurrency", u.cashFreeze, "alreadyCashCurrency", u.cashAlready, "extractCashProportion", PROPORTION);
        });
        s.on("/v1/a/cashAccounts", r -> {
            int me = r.me().id;
            List<Object> list = new ArrayList<>();
            for (Store.CashAccount a : r.store.cashAccounts.values()) if (a.userId == me) list.add(view(a));
            return list;
        });
        s.on("/v1/a/bindCashAccount", r -> {
            Store.User u = r.me();
            int type = r.i("accountType");
            if (type != 0 && type != 1) throw new Server.Fail("账户类型错误");
            if (!r.has("realName") || !r.has("accountNumber")) throw new Server.Fail("请填写姓名和账号");
            if (type == 1 && (!r.has("openBank") || !r.has("bankName"))) throw new Server.Fail("请填写开户行");
            Store.CashAccount a = new Store.CashAccount();
            a.id = r.store.nextId();
            a.userId = u.id;
            a.accountType = type;
            a.realName = r.s("realName");
            a.accountNumber = r.s("accountNumber");
            a.openBank = r.s("openBank");
            a.bankName = r.s("bankName");
            r.store.cashAccounts.put(a.id, a);
            return view(a);
        });
        s.on("/v1/a/delCashAccount", r -> {
            r.store.cashAccounts.remove(account(r).id);
            return null;
        });
        s.on("/v1/a/applyCash", r -> {
            Store.User u = r.me();
            Store.CashAccount a = account(r);
            long currency = r.l("currency");
            if (currency <= 0) throw new Server.Fail("请输入提现金额");
            if (currency > u.cashBalance) throw new Server.Fail("可提现余额不足");
            u.cashBalance -= currency;
            u.cashFreeze += currency;
            Store.CashApply c = new Store.CashApply();
            c.id = r.store.nextId();
            c.userId = u.id;
            c.accountId = a.id;
            c.currency = currency;
            c.amount = String.format("%.2f", currency * PROPORTION / 10000);
            c.state = APPLIED;
            c.time = System.currentTimeMillis();
            r.store.cashApplies.put(c.id, c);
            return null;
        });
        s.on("/v1/a/applyCashs", r -> {
            int me = r.me().id;
            List<Store.CashApply> list = new ArrayList<>();
            for (Store.CashApply c : r.store.cashApplies.values()) if (c.userId == me) list.add(0, c);
            return r.page(list, c -> Req.obj("id", c.id, "currency", c.currency, "amount", c.amount,
                    "createTime", Store.time(c.time), "handleTime", Store.time(c.handleTime), "remarks", c.remarks, "state", c.state));
        });
    }

    private static Store.CashAccount account(Req r) {
        Store.CashAccount a = r.store.cashAccounts.get(r.i("cashAccountId"));
        if (a == null || a.userId != r.me().id) throw new Server.Fail("提现账户不存在");
        return a;
    }

    /** Pays out (frozen to cashed) or refuses (frozen back to the balance) an application. */
    static void settle(Store s, Store.CashApply c, boolean paid, String remarks) {
        if (c == null || !c.state.equals(APPLIED)) return;
        Store.User u = s.users.get(c.userId);
        u.cashFreeze -= c.currency;
        if (paid) u.cashAlready += c.currency;
        else u.cashBalance += c.currency;
        c.state = paid ? PAID : REFUSED;
        c.remarks = remarks == null ? "" : remarks;
        c.handleTime = System.currentTimeMillis();
    }

    private static Map<String, Object> view(Store.CashAccount a) {
        return Req.obj("id", a.id, "accountType", a.accountType, "realName", a.realName, "accountNumber", a.accountNumber,
                "openBank", a.openBank, "bankName", a.bankName);
    }
}
