// Part of the stand-in for the app's real backend server: school notices (A11-A13). A notice is kept with its
// resolved recipients; each recipient sees it from its send time on, its sender always.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class Notices {
    static class Notice {
        long id, sender, sendTime;
        int type, setType;
        String content, storageIdx, inscribePeople;
        Set<Long> recipients = new HashSet<>();
        Set<Long> seen = new HashSet<>();
    }

    private final Store store;
    private final List<Notice> notices = new ArrayList<>();

    private Notices(Store store) {
        this.store = store;
    }

    static void routes(Server s) {
        Notices n = new Notices(s.store);
        s.on("user/schoolNotice/save.json", n::save);
        s.on("user/schoolNotice/list.json", n::list);
        s.on("user/schoolNotice/sendorlist.json", n::bySender);
        s.count("noticeCount", u -> n.notices.stream().filter(x -> x.recipients.contains(u.id) && x.sender != u.id)
                .map(x -> x.sendTime).collect(Collectors.toList()));
    }

    private Object save(Req r) {
        Notice n = new Notice();
        n.content = r.str("content");
        n.storageIdx = r.str("storageIdx");
        if ((n.content == null || n.content.isEmpty()) && (n.storageIdx == null || n.storageIdx.isEmpty()))
            throw new Fail(4000001, "no content");
        for (Store.User u : Ranges.recipients(store, r.str("mngUids"), r.num("uType", 0))) n.recipients.add(u.id);
        if (n.recipients.isEmpty()) throw new Fail(4000001, "no recipients");
        n.id = notices.size() + 1;
        n.sender = r.user().id;
        n.type = r.num("type", 0);
        n.setType = r.num("setType", 0);
        String at = r.str("sendTime");
        n.sendTime = n.setType == 1 && at != null && !at.equals("0") ? Long.parseLong(at) : System.currentTimeMillis();
        n.inscribePeople = r.str("inscribePeople");
        notices.add(n);
        return dto(r, n);
    }

    /** The latest notice of each sender the caller may see, newest first, paged; the listed ones are seen. */
    private Object list(Req r) {
        Map<Long, Notice> latest = new LinkedHashMap<>();
        for (Notice n : visible(r, null)) if (!latest.containsKey(n.sender)) latest.put(n.sender, n);
        return page(r, new ArrayList<>(latest.values()));
    }

    /** All notices of sender sendUid the caller may see, newest first, paged; the listed ones are seen. */
    private Object bySender(Req r) {
        String sendUid = r.str("sendUid");
        if (sendUid == null) throw new Fail(4000001, "missing sendUid");
        return page(r, visible(r, Long.parseLong(sendUid)));
    }

    private List<Notice> visible(Req r, Long sender) {
        long me = r.user().id, now = System.currentTimeMillis();
        List<Notice> found = new ArrayList<>();
        for (Notice n : notices)
            if ((n.sender == me || (n.recipients.contains(me) && n.sendTime <= now)) && (sender == null || n.sender == sender))
                found.add(n);
        Collections.sort(found, (a, b) -> a.sendTime != b.sendTime ? Long.compare(b.sendTime, a.sendTime) : Long.compare(b.id, a.id));
        return found;
    }

    private List<Object> page(Req r, List<Notice> all) {
        List<Object> out = new ArrayList<>();
        for (Notice n : page(all, r.num("pageNumber", 1), r.num("pageSize", 10))) {
            n.seen.add(r.user().id);
            out.add(dto(r, n));
        }
        return out;
    }

    /** Page pageNumber (1-based) of pageSize items. */
    static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private Map<String, Object> dto(Req r, Notice n) {
        Store.User sender = store.user(n.sender);
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", n.id);
        dto.put("uid", sender.id + "");
        dto.put("name", sender.name);
        dto.put("avatar", r.url(sender.avatar));
        dto.put("content", n.content);
        dto.put("type", n.type);
        dto.put("storageIdx", Cloud.urls(r, n.storageIdx));
        dto.put("sendTime", n.sendTime);
        dto.put("inscribePeople", n.inscribePeople);
        dto.put("setType", n.setType);
        return dto;
    }
}
