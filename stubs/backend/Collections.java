// Part of the stand-in for the app's real backend server: favourites (collection/*), each a (user, kind, target id).
// Each area that can be collected adds its kind (CollectDto.type) with kind(), which gives the target's fields.
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class Collections {
    /** The fields of target id as the favourites list shows them (CollectDto); Fail when the caller can't see it. */
    interface Kind {
        Map<String, Object> target(Req r, long targetId);
    }

    private final Store store;

    private Collections(Store store) {
        this.store = store;
    }

    static void routes(Server s) {
        Collections c = new Collections(s.store);
        s.on("collection/addCollection.json", c::add);
        s.on("collection/deleteCollection.json", c::delete);
        s.on("collection/myCollection.json", c::list);
    }

    static void kind(Store store, int targetType, Kind kind) {
        store.collectKinds.put(targetType, kind);
    }

    /** The user's favourite of this target, or null. */
    static Store.Collect find(Store store, long uid, int targetType, long targetId) {
        for (Store.Collect c : store.collects)
            if (c.uid == uid && c.targetType == targetType && c.targetId == targetId) return c;
        return null;
    }

    private Kind kind(int targetType) {
        Kind kind = store.collectKinds.get(targetType);
        if (kind == null) throw new Fail(4000001, "bad targetType " + targetType);
        return kind;
    }

    /** Adds the caller's favourite once; the target must exist and be visible to the caller. */
    private synchronized Object add(Req r) {
        int targetType = r.num("targetType", -1);
        long targetId = r.num("targetId", 0);
        kind(targetType).target(r, targetId);
        if (find(store, r.user().id, targetType, targetId) != null) return null;
        Store.Collect c = new Store.Collect();
        c.id = store.collects.isEmpty() ? 1 : store.collects.get(store.collects.size() - 1).id + 1;
        c.uid = r.user().id;
        c.targetType = targetType;
        c.targetId = targetId;
        c.createDate = System.currentTimeMillis();
        store.collects.add(c);
        return null;
    }

    /** Deletes those of the caller's favourites whose ids are in "Ids" ("1,2,3"). */
    private synchronized Object delete(Req r) {
        List<Long> ids = new ArrayList<>();
        for (String id : String.valueOf(r.str("Ids")).split(",")) {
            try {
                ids.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                throw new Fail(4000001, "bad Ids");
            }
        }
        for (Iterator<Store.Collect> it = store.collects.iterator(); it.hasNext(); ) {
            Store.Collect c = it.next();
            if (c.uid == r.user().id && ids.contains(c.id)) it.remove();
        }
        return null;
    }

    /** The caller's favourites, of one targetType if given, newest first; a page when pageNumber is given. */
    private synchronized Object list(Req r) {
        int targetType = r.num("targetType", -1), page = r.num("pageNumber", 0), size = r.num("pageSize", 10);
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = store.collects.size() - 1; i >= 0; i--) {
            Store.Collect c = store.collects.get(i);
            if (c.uid != r.user().id || (targetType >= 0 && c.targetType != targetType)) continue;
            Map<String, Object> row;
            try {
                row = kind(c.targetType).target(r, c.targetId);
            } catch (Fail gone) {
                continue;
            }
            row.putIfAbsent("createDate", c.createDate);
            row.put("id", c.id);
            row.put("targetId", c.targetId);
            row.put("targetType", c.targetType);
            row.put("type", c.targetType);
            found.add(row);
        }
        if (page < 1) return found;
        return Notices.page(found, page, size);
    }
}
