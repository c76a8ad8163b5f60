// Stand-in for the NetEase IM SDK's services and for the IM server, in memory. One object serves AuthService,
// AuthServiceObserver, MsgService, MsgServiceObserve, TeamService, UserService and MixPushService
// (NIMClient.getService), and keeps each account's sessions, teams and user infos. deliver, kickOut and putUser are
// the server's side: what another account, or the server itself, does to the logged-in account.
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every account's data in this process's maps, so all of it is gone on restart, and calls
 * observers inside the very call that changes the state, on the caller's thread, unlike the SDK,
 * whose state comes from the IM server.
 */
public class NimStore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, TeamService,
        UserService, MixPushService {
    static NimStore instance = new NimStore(null, new SDKOptions());

    final Context context;
    final SDKOptions options;
    StatusBarNotificationConfig notificationConfig;
    boolean notify;
    StatusCode status = StatusCode.UNLOGIN;
    private String account;
    private boolean pushShowNoDetail;
    private MsgAttachmentParser parser;
    private IMMessageFilter filter;
    // keyed by account/type/session id
    private final Map<String, List<IMMessage>> history = new HashMap<>();
    private final Map<String, RecentContact> recents = new LinkedHashMap<>();
    private final Map<String, Integer> openSessions = new HashMap<>();
    private final Map<String, Team> teams = new HashMap<>();
    private final Map<String, NimUserInfo> users = new HashMap<>();
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> sessionObservers = new ArrayList<>();

    NimStore(Context context, SDKOptions options) {
        this.context = context;
        this.options = options;
    }

    public static NimStore get() {
        return instance;
    }

    // The server's side: to be called on the main thread, like the rest.

    /**
     * Another account sends a message to the logged-in one: the message is built as that account builds it (its
     * session is the logged-in account for P2P, the team id for Team) and is stored for the logged-in account.
     */
    public static void deliver(String fromAccount, IMMessage sent) {
        NimStore store = instance;
        String sessionId = sent.getSessionType() == SessionTypeEnum.P2P ? fromAccount : sent.getSessionId();
        IMMessage message = new IMMessage(sessionId, sent.getSessionType(), fromAccount, sent.getContent(), sent.getAttachment());
        if (store.filter != null && store.filter.shouldIgnore(message)) return;
        store.store(message);
    }

    /** The logged-in account logs in on another device, and this one is logged out. */
    public static void kickOut() {
        instance.account = null;
        instance.setStatus(StatusCode.KICKOUT);
    }

    /** The name and avatar the server keeps for an account. */
    public static void putUser(String account, String name, String avatar) {
        instance.users.put(account, new NimUserInfo(account, name, avatar));
    }

    // Auth

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account and token log in at once, with LOGINING and LOGINED told to
        // observers back to back; the token is never checked, unlike the SDK, whose login the
        // server must accept.
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) return new InvocationFuture<>(302, null);
        setStatus(StatusCode.LOGINING);
        account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        return new InvocationFuture<>(200, info);
    }

    @Override
    public void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    public String getAccount() {
        return account;
    }

    public SDKOptions getOptions() {
        return options;
    }

    private void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> observer : new ArrayList<>(statusObservers)) observer.onEvent(code);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    // Messages

    /**
     * Stores a message of the logged-in account in its session (the UI kit's MessageFragment sends through this), and
     * for the session's other side: the team's other members, or the P2P peer, whose session is the sender.
     */
    public void send(IMMessage message) {
        store(message);
        boolean team = message.getSessionType() == SessionTypeEnum.Team;
        List<String> others = !team ? Collections.singletonList(message.getSessionId())
                : teams.containsKey(message.getSessionId()) ? teams.get(message.getSessionId()).getMembers() : new ArrayList<String>();
        for (String other : others) {
            if (other.equals(account)) continue;
            IMMessage copy = new IMMessage(team ? message.getSessionId() : account, message.getSessionType(), account,
                    message.getContent(), message.getAttachment());
            copy.setStatus(MsgStatusEnum.success);
            keep(other, copy, 1);
        }
    }

    /** The session's messages, the oldest first. */
    public List<IMMessage> history(String sessionId, SessionTypeEnum type) {
        List<IMMessage> list = history.get(key(sessionId, type));
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    /** A session shown on screen: its messages count as read until it is closed. */
    public void openSession(String sessionId, SessionTypeEnum type, boolean open) {
        String key = key(sessionId, type);
        int count = (openSessions.containsKey(key) ? openSessions.get(key) : 0) + (open ? 1 : -1);
        if (count > 0) openSessions.put(key, count); else openSessions.remove(key);
        RecentContact recent = recents.get(key);
        if (open && recent != null && recent.getUnreadCount() > 0) {
            recents.put(key, new RecentContact(sessionId, type, recent.getLastMessage(), 0));
            tellRecent(recents.get(key));
        }
    }

    /** Told of every message stored for the logged-in account, sent or received (the UI kit's message lists). */
    public void observeMessages(Observer<IMMessage> observer, boolean register) {
        register(sessionObservers, observer, register);
    }

    private void store(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (parser != null && attachment != null && !(attachment instanceof ImageAttachment) && !(attachment instanceof AudioAttachment)) {
            message.setAttachment(parser.parse(attachment.toJson(false)));
        }
        message.setStatus(MsgStatusEnum.success);
        String key = key(message.getSessionId(), message.getSessionType());
        boolean incoming = !TextUtils.equals(message.getFromAccount(), account);
        RecentContact recent = keep(account, message, incoming && !openSessions.containsKey(key) ? 1 : 0);
        for (Observer<IMMessage> observer : new ArrayList<>(sessionObservers)) observer.onEvent(message);
        tellRecent(recent);
        if (incoming) {
            for (Observer<List<IMMessage>> observer : new ArrayList<>(receiveObservers)) observer.onEvent(Collections.singletonList(message));
            if (notify && !openSessions.containsKey(key)) showNotification(message);
        }
    }

    /** Adds the message to the owner's session and makes it the session's recent entry, with `unread` more unread. */
    private RecentContact keep(String owner, IMMessage message, int unread) {
        String key = owner + "/" + message.getSessionType() + "/" + message.getSessionId();
        if (!history.containsKey(key)) history.put(key, new ArrayList<IMMessage>());
        history.get(key).add(message);
        RecentContact old = recents.remove(key);
        RecentContact recent = new RecentContact(message.getSessionId(), message.getSessionType(), message,
                (old == null ? 0 : old.getUnreadCount()) + unread);
        recents.put(key, recent);
        return recent;
    }

    private void tellRecent(RecentContact recent) {
        for (Observer<List<RecentContact>> observer : new ArrayList<>(recentObservers)) observer.onEvent(Collections.singletonList(recent));
    }

    private void showNotification(IMMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The options' messageNotifierCustomization is not consulted here: the title is the
        // sender's name or account and the text is the message or a fixed notice, while the SDK
        // takes the notice texts from it when it is set.
        manager.createNotificationChannel(new NotificationChannel("nim", "IM", NotificationManager.IMPORTANCE_DEFAULT));
        NimUserInfo user = options.userInfoProvider == null ? null : options.userInfoProvider.getUserInfo(message.getFromAccount());
        boolean hide = pushShowNoDetail || notificationConfig != null && notificationConfig.hideContent || message.getContent() == null;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification.Builder builder = new Notification.Builder(context, "nim")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(user != null && user.getName() != null ? user.getName() : message.getFromAccount())
                .setContentText(hide ? "你收到一条新消息" : message.getContent())
                .setAutoCancel(true);
        if (launch != null) builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(message.getSessionId().hashCode(), builder.build());
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    @Override
    public void registerIMMessageFilter(IMMessageFilter messageFilter) {
        filter = messageFilter;
    }

    @Override
    public List<RecentContact> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>();
        for (Map.Entry<String, RecentContact> entry : recents.entrySet()) {
            if (entry.getKey().startsWith(account + "/")) list.add(0, entry.getValue());
        }
        return list;
    }

    @Override
    public int getTotalUnreadCount() {
        int count = 0;
        for (RecentContact recent : queryRecentContacts()) count += recent.getUnreadCount();
        return count;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    private String key(String sessionId, SessionTypeEnum type) {
        return account + "/" + type + "/" + sessionId;
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        list.remove(observer);
        if (register) list.add(observer);
    }

    // Teams

    @Override
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String postscript, List<String> accounts) {
        List<String> members = new ArrayList<>(accounts);
        members.add(0, account);
        // Ids are made here rather than by a server: 1000000 plus the number of teams already
        // kept, so with two teams stored the next gets 1000002; the postscript and team type are
        // ignored.
        Team team = new Team(String.valueOf(1000000 + teams.size()), members, fields);
        teams.put(team.getId(), team);
        return new InvocationFuture<>(200, new CreateTeamResult(team));
    }

    @Override
    public InvocationFuture<Team> searchTeam(String teamId) {
        Team team = teams.get(teamId);
        return new InvocationFuture<>(team == null ? 404 : 200, team);
    }

    @Override
    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        Team team = teams.get(teamId);
        if (team == null) return new InvocationFuture<>(404, null);
        team.update(field, value);
        return new InvocationFuture<>(200, null);
    }

    // Users and push

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String a : accounts) {
            if (users.containsKey(a)) list.add(users.get(a));
        }
        return new InvocationFuture<>(200, list);
    }

    @Override
    public NimUserInfo getUserInfo(String a) {
        return users.get(a);
    }

    @Override
    public InvocationFuture<Void> setPushShowNoDetail(boolean showNoDetail) {
        pushShowNoDetail = showNoDetail;
        return new InvocationFuture<>(200, null);
    }
}
