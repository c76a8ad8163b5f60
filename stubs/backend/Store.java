// Part of the backend stand-in (see Server): all its data, in memory. The areas (Account, Trends, ...) hold
// the logic; what one area records for another (sessions, links, notices, bills) is kept here. The public
// methods are the back office that the app has no screen for (payment settlement, reviews), for tests.
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    static final class User {
        int id, sex, cityId, onlineStatus, roleNo, inviterId, cerStatus = -1, backdropType;
        String accId, phone = "", pwd = "", tradePwd = "", nickName = "", avatar = "", birthday = "";
        String inviteCode, channelCode = "", agentNo = "", chatAccId = "";
        double latitude, longitude;
        long createTime, lastLoginTime, lastActive, vipEnd, balance;
        boolean deleted;
        // The anchor profile (anchorId == id) and the pending certification (cerStatus 0 review, 1 ok, 2 refused)
        boolean isAnchor;
        Map<String, String> application;
        String cover = "", backdrop = "", signature = "", synopsis = "", tagIds = "";
        // Real-name signing: the name and ID card given, and whether the signing page was opened
        String realName = "", idCard = "";
        boolean realSigned;
        double height, weight;
        long approvedTime, audioPrice, videoPrice;
        // The cash wallet of gift income, in coins
        long cashTotal, cashBalance, cashFreeze, cashAlready;

        boolean vip() {
            return vipEnd > System.currentTimeMillis();
        }
    }

    /** A relation from a user to a thing: follow, block, chat, greet, eval, report, praise0/1/2. */
    static final class Link {
        String kind, data;
        int from;
        long to, time;
    }

    static final class Notice {
        String kind;
        int to, from;
        long time;
        Map<String, Object> fields;
    }

    static final class Trend {
        long id, time;
        int userId, resourceType, likeNum, commentNum, playNum;
        String content, resourceUrl, coverImg, cityName;
        boolean top, deleted;
        List<Integer> topicIds = new ArrayList<>();
    }

    static final class Comment {
        long id, dynamicId, rootId, time;
        int userId, beUserId, layer, likeNum, commentNum;
        String content;
    }

    static final class Topic {
        int id, readNum, discussNum;
        String topicName, coverImg = "";
    }

    static final class Resource {
        long id, time;
        int userId, resourceType, likeNum, shareNum;
        String resourceUrl, coverImgUrl, duration;
        boolean overt;
    }

    static final class Gift {
        int id;
        String showName, cover, gifEffect;
        long currency;
    }

    /** A dictionary entry; amount is what the server keeps beside it (the coins of a package, a plan's days). */
    static final class Dict {
        String code, showName, value, memo;
        long amount;
    }

    static final class Order {
        String orderNo, packageCode, channel, amount;
        int userId;
        long currency, time, finishTime;
        boolean paid;
    }

    static final class Bill {
        int userId, number;
        boolean income;
        String typeCode, memo, beUserName = "", giftName = "";
        long amount, time, talkTime;
    }

    /** A paid call from a user to an anchor, billed per started minute when it ends. */
    static final class CallOrder {
        String orderNo, mode;
        int userId, anchorId;
        long price, start, talkTime, amount;
        boolean ended;
    }

    static final class CashAccount {
        int id, userId, accountType;
        String realName, accountNumber, openBank, bankName;
    }

    static final class CashApply {
        int id, userId, accountId;
        long currency, time, handleTime;
        String amount, state, remarks = "";
    }

    static final class Tag {
        String id, label, color, type;
    }

    static final class City {
        int id, parentId;
        String name, shortName, pinyin;
    }

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    /** Applications for anchor certification are approved when made; false leaves them to approveAnchor. */
    public boolean autoApprove = true;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** Real-name signing pages handed out, to the user who signs there. */
    final Map<String, Integer> signPages = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Set<Integer> phoneVerified = new HashSet<>();
    final List<Link> links = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    /** When each user last opened each list of notices, keyed by user id/kind. */
    final Map<String, Long> noticesRead = new HashMap<>();
    final Map<Long, Trend> trends = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Long, Resource> resources = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Map<String, Object>> rooms = new HashMap<>();
    final Set<String> dau = new HashSet<>();
    final List<Gift> gifts = new ArrayList<>();
    final Map<String, List<Dict>> dicts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, CallOrder> calls = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<Integer, CashAccount> cashAccounts = new LinkedHashMap<>();
    final Map<Integer, CashApply> cashApplies = new LinkedHashMap<>();
    final List<Tag> tags = new ArrayList<>();
    final Map<Integer, City> cities = new LinkedHashMap<>();
    final Map<String, String> protocols = new HashMap<>();
    final Map<String, Object> version = new LinkedHashMap<>();

    int nextId() {
        return nextId++;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** A new session for the user: 160 hex characters, as the app cuts its IM token from the last 128. */
    String newToken(User u) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 160) sb.append(Integer.toHexString(random.nextInt(16)));
        sessions.put(sb.toString(), u.id);
        return sb.toString();
    }

    void revokeAll(int userId) {
        sessions.values().removeIf(id -> id == userId);
    }

    static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    User user(long id) {
        User u = users.get((int) id);
        return u == null || u.deleted ? null : u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (!u.deleted && !phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    User userByNick(String nickName) {
        for (User u : users.values()) if (!u.deleted && !nickName.isEmpty() && u.nickName.equals(nickName)) return u;
        return null;
    }

    Link link(String kind, int from, long to) {
        for (Link l : links) if (l.kind.equals(kind) && l.from == from && l.to == to) return l;
        return null;
    }

    boolean linked(String kind, int from, long to) {
        return link(kind, from, to) != null;
    }

    /** Adds the link, or renews its time; returns it. */
    Link put(String kind, int from, long to, String data) {
        Link l = link(kind, from, to);
        if (l == null) {
            l = new Link();
            l.kind = kind;
            l.from = from;
            l.to = to;
            links.add(l);
        }
        l.data = data;
        l.time = System.currentTimeMillis();
        return l;
    }

    /** Adds the link when absent, removes it when present; returns whether it is there now. */
    boolean toggle(String kind, int from, long to) {
        Link l = link(kind, from, to);
        if (l != null) links.remove(l);
        else put(kind, from, to, "");
        return l == null;
    }

    /** Links of the kind, newest first. from or to 0 matches any. */
    List<Link> links(String kind, int from, long to) {
        List<Link> out = new ArrayList<>();
        for (Link l : links) {
            if (l.kind.equals(kind) && (from == 0 || l.from == from) && (to == 0 || l.to == to)) out.add(0, l);
        }
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    /** Tells user `to` that user `from` did something (at, comment, praise, fans); never oneself. */
    void notice(String kind, int to, int from, Object... fields) {
        if (to == from || to == 0) return;
        Notice n = new Notice();
        n.kind = kind;
        n.to = to;
        n.from = from;
        n.time = System.currentTimeMillis();
        n.fields = Req.obj(fields);
        notices.add(n);
    }

    Bill bill(int userId, boolean income, String typeCode, long amount, String memo) {
        Bill b = new Bill();
        b.userId = userId;
        b.income = income;
        b.typeCode = typeCode;
        b.amount = amount;
        b.memo = memo;
        b.time = System.currentTimeMillis();
        bills.add(b);
        return b;
    }

    /** Settles a recharge order as paid. The app never pays (its payments stand in unpaid): tests alone call it. */
    public synchronized void markPaid(String orderNo) {
        Deals.settle(this, orders.get(orderNo));
    }

    /** Unbinds the user's phone (customer service); the app then asks the user to bind one. */
    public synchronized void unbindPhone(int userId) {
        users.get(userId).phone = "";
    }

    /** Decides a pending anchor certification (when autoApprove is off). */
    public synchronized void approveAnchor(int userId, boolean approved) {
        Anchors.decide(this, users.get(userId), approved);
    }

    /** Announces a new version of the app, which the update check then offers. */
    public synchronized void release(String versionCode, String versionName, String updateContent, boolean isMust) {
        version.putAll(Req.obj("versionCode", versionCode, "versionName", versionName, "updateContent", updateContent, "isMust", isMust));
    }

    /** Decides a cash-out application: paid out, or refused with the remarks. */
    public synchronized void settleCash(int applyId, boolean paid, String remarks) {
        Cashout.settle(this, cashApplies.get(applyId), paid, remarks);
    }
}
