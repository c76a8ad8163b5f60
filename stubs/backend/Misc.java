// Part of the backend stand-in (see Server): the data the app reads to start with (tags, cities,
// dictionaries, protocols, the latest version), seeded here in their plainest form.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Misc {
    /** The latest version the server announces (the manifest's); the app offers an update when its own versionCode is lower. */
    static final String VERSION_CODE = "1", VERSION_NAME = "1.0";
    private static final String[] SKILL_TAGS = {"唱歌", "跳舞", "游戏", "聊天", "情感", "声优", "旅行", "美食"};
    private static final String[] EVALUATION_TAGS = {"声音好听", "很有趣", "善解人意", "颜值高", "有耐心", "很专业"};
    // Without "#": TagAdapter puts "#FF" before them
    private static final String[] COLORS = {"FF6A8C", "7B61FF", "2DB7F5", "19BE6B", "FF9900", "ED4014"};
    /** City (name, short name, pinyin), then its districts. */
    private static final String[][] CITIES = {
            {"北京市,北京,beijing", "东城区,东城,dongcheng", "朝阳区,朝阳,chaoyang", "海淀区,海淀,haidian"},
            {"上海市,上海,shanghai", "黄浦区,黄浦,huangpu", "浦东新区,浦东,pudong", "徐汇区,徐汇,xuhui"},
            {"广州市,广州,guangzhou", "天河区,天河,tianhe", "越秀区,越秀,yuexiu"},
            {"深圳市,深圳,shenzhen", "南山区,南山,nanshan", "福田区,福田,futian"},
            {"杭州市,杭州,hangzhou", "西湖区,西湖,xihu", "上城区,上城,shangcheng"},
            {"成都市,成都,chengdu", "武侯区,武侯,wuhou", "锦江区,锦江,jinjiang"}};

    static void register(Server s) {
        Store st = s.store;
        for (int k = 0; k < SKILL_TAGS.length + EVALUATION_TAGS.length; k++) {
            Store.Tag t = new Store.Tag();
            t.id = String.valueOf(k + 1);
            t.type = k < SKILL_TAGS.length ? "0" : "1";
            t.label = k < SKILL_TAGS.length ? SKILL_TAGS[k] : EVALUATION_TAGS[k - SKILL_TAGS.length];
            t.color = COLORS[k % COLORS.length]; // RGB hex without "#", as HighLightTextView.setBackColor takes it
            st.tags.add(t);
        }
        for (String[] city : CITIES) {
            int parent = 0;
            for (String entry : city) {
                String[] f = entry.split(",");
                Store.City c = new Store.City();
                c.id = st.nextId();
                c.parentId = parent;
                c.name = f[0];
                c.shortName = f[1];
                c.pinyin = f[2];
                st.cities.put(c.id, c);
                if (parent == 0) parent = c.id;
            }
        }
        dict(st, "connect_mode", "connect_audio", "语音", String.valueOf(Anchors.AUDIO_PRICE), "", 0);
        dict(st, "connect_mode", "connect_video", "视频", String.valueOf(Anchors.VIDEO_PRICE), "", 0);
        st.protocols.put("user", "<h3>用户协议</h3><p>使用本应用即表示您同意遵守本协议及相关法律法规，文明交友，不发布违法违规内容。</p>");
        st.protocols.put("private", "<h3>隐私政策</h3><p>我们仅为提供服务收集必要的信息（手机号、位置、上传的图片和视频），不会向第三方出售您的个人信息。</p>");
        st.version.putAll(Req.obj("versionCode", VERSION_CODE, "versionName", VERSION_NAME, "updateContent", "",
                "isMust", false, "downloadUrl", "", "androidOnly", ""));

        s.on("/v1/basic/tags", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Tag t : r.store.tags) if (t.type.equals(r.has("type") ? r.s("type") : "0")) list.add(tag(t));
            return list;
        });
        s.on("/v1/basic/cityJson", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.City c : r.store.cities.values()) if (c.parentId == r.i("cityId")) list.add(city(r.store, c.id));
            return list;
        });
        s.on("/v1/basic/treaty", r -> {
            String content = r.store.protocols.get(r.s("code"));
            if (content == null) throw new Server.Fail("协议不存在");
            return Req.obj("content", content);
        });
        s.on("/v1/basic/version", r -> r.store.version);
        s.on("/v1/basic/dictInfos", r -> {
            List<Object> list = new ArrayList<>();
            int sort = 0;
            for (Store.Dict d : r.store.dicts.getOrDefault(r.s("code"), new ArrayList<>())) {
                list.add(Req.obj("code", d.code, "showName", d.showName, "value", d.value, "memo", d.memo, "sort", sort++));
            }
            return list;
        });
    }

    static Map<String, Object> tag(Store.Tag t) {
        return Req.obj("id", t.id, "label", t.label, "color", t.color, "type", t.type);
    }

    /** CityModel; an unknown city has empty names. */
    static Map<String, Object> city(Store s, int id) {
        Store.City c = s.cities.get(id);
        return c == null ? Req.obj("id", 0, "name", "", "shortName", "", "pinyin", "", "parentId", 0)
                : Req.obj("id", c.id, "name", c.name, "shortName", c.shortName, "pinyin", c.pinyin, "parentId", c.parentId);
    }

    static int parentCity(Store s, int id) {
        Store.City c = s.cities.get(id);
        return c == null ? 0 : c.parentId;
    }

    static void dict(Store s, String group, String code, String showName, String value, String memo, long amount) {
        Store.Dict d = new Store.Dict();
        d.code = code;
        d.showName = showName;
        d.value = value;
        d.memo = memo;
        d.amount = amount;
        s.dicts.computeIfAbsent(group, g -> new ArrayList<>()).add(d);
    }

    static Store.Dict dict(Store s, String group, String code) {
        for (Store.Dict d : s.dicts.getOrDefault(group, new ArrayList<>())) if (d.code.equals(code)) return d;
        throw new Server.Fail("套餐不存在");
    }
}
