// Part of the stand-in for the app's real backend server: the three safety lists (user/securityMng management,
// user/securityForewarning warning, user/securityClass education): add for recipients, list, detail with the
// caller's favourite, search by title, one sender's items. Their favourites are kinds 0, 1 and 2.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Safety {
    static final String[] PATHS = {"user/securityMng/", "user/securityForewarning/", "user/securityClass/"};

    /** type: 0 text, 1 images "k1,k2", 2 video "cover,video", 3 voice "key;seconds". */
    static class Item extends Notices.Notice {
        String banner;
    }

    private final Store store;
    /** The favourite kind: 0 management, 1 warning, 2 education. */
    private final int kind;
    private final List<Item> items = new ArrayList<>();

    private Safety(Store store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    static void routes(Server s) {
        for (int kind = 0; kind < PATHS.length; kind++) {
            Safety a = new Safety(s.store, kind);
            s.on(PATHS[kind] + "save.json", a::add);
            s.on(PATHS[kind] + "list.json", r -> a.page(r, a.visible(r, null, null)));
            s.on(PATHS[kind] + "bannerList.json", r -> a.page(r, a.visible(r, r.str("banner"), null)));
            s.on(PATHS[kind] + "sendorlist.json", r -> a.page(r, a.visible(r, null, r.str("sendUid"))));
            s.on(PATHS[kind] + "detail.json", a::detail);
            Collections.kind(s.store, kind, (r, id) -> a.dto(r, a.item(r, id)));
            s.count(new String[]{"sMngCount", "sForCount", "sClassCount"}[kind], Notices.times(a.items));
        }
    }

    /** Stores the item for the recipients of mngUids/uType; setType 1 holds it back from them until sendTime. */
    private synchronized Object add(Req r) {
        Item item = new Item();
        item.banner = r.str("banner");
        if (item.banner == null || item.banner.trim().isEmpty()) throw new Fail(4000001, "missing banner");
        item.sender = r.user().id;
        item.content = r.str("content");
        item.type = r.num("type", 0);
        item.storageIdx = r.str("storageIdx");
        item.inscribePeople = r.str("inscribePeople");
        item.sendTime = Notices.sendTime(r);
        for (Store.User u : Ranges.recipients(store, r.str("mngUids"), r.num("uType", 0))) item.recipients.add(u.id);
        if (item.recipients.isEmpty()) throw new Fail(4000001, "no recipients");
        item.id = items.isEmpty() ? 1 : items.get(items.size() - 1).id + 1;
        items.add(item);
        return dto(r, item);
    }

    /** The caller's items, newest first; with a title containing banner, or from sendUid, when given. */
    private synchronized List<Item> visible(Req r, String banner, String sendUid) {
        List<Item> found = new ArrayList<>();
        for (Item item : items)
            if (item.visibleTo(r.user().id) && (banner == null || item.banner.contains(banner))
                    && (sendUid == null || sendUid.equals(String.valueOf(item.sender)))) found.add(item);
        found.sort(Notices.NEWEST);
        return found;
    }

    private List<Map<String, Object>> page(Req r, List<Item> found) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item item : Notices.page(found, r.num("pageNumber", 1), r.num("pageSize", 10))) rows.add(dto(r, item));
        return rows;
    }

    private synchronized Item item(Req r, long id) {
        for (Item item : items) {
            if (item.id != id) continue;
            if (!item.visibleTo(r.user().id)) throw new Fail(4030001, "not a recipient");
            return item;
        }
        throw new Fail(4040001, "unknown item " + id);
    }

    /** One item with the caller's favourite: collectStatus 1 and its collectId, or 0. */
    private Object detail(Req r) {
        Item item = item(r, r.num("id", 0));
        Map<String, Object> dto = dto(r, item);
        Store.Collect c = Collections.find(store, r.user().id, kind, item.id);
        dto.put("collectStatus", c == null ? 0 : 1);
        dto.put("collectId", c == null ? 0 : c.id);
        return dto;
    }

    /** SafeListDto, with the sender's name and avatar and the media keys as URLs. */
    private Map<String, Object> dto(Req r, Item item) {
        Store.User sender = store.user(item.sender);
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", item.id);
        dto.put("uid", String.valueOf(item.sender));
        dto.put("name", sender.name);
        dto.put("avatar", r.url(sender.avatar));
        dto.put("banner", item.banner);
        dto.put("content", item.content);
        dto.put("type", item.type);
        dto.put("storageIdx", Cloud.urls(r, item.storageIdx));
        dto.put("inscribePeople", item.inscribePeople);
        dto.put("sendTime", item.sendTime);
        return dto;
    }
}
