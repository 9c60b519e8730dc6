// Part of the stand-in for the app's real backend server: school notices. A notice is kept with its
// resolved recipients; each recipient sees it from its send time on, its sender always.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class Notices {
    /** A published item (a notice; Homework's and Safety's items extend it): its recipients see it from sendTime on. */
    static class Notice {
        long id, sender, sendTime;
        int type, setType;
        String content, storageIdx, inscribePeople;
        Set<Long> recipients = new HashSet<>();

        /** Sent to uid, and its send time has come. */
        boolean delivered(long uid) {
            return recipients.contains(uid) && sendTime <= System.currentTimeMillis();
        }

        /** Its sender always, a recipient once delivered. */
        boolean visibleTo(long uid) {
            return sender == uid || delivered(uid);
        }
    }

    /** Newest send time first; of one time, the later added first. */
    static final Comparator<Notice> NEWEST = (a, b) -> a.sendTime != b.sendTime ? Long.compare(b.sendTime, a.sendTime)
            : Long.compare(b.id, a.id);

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
        s.count("noticeCount", times(n.notices));
    }

    /** noticeCount's times of these items: the send times of those that others sent to the user. */
    static Server.Times times(List<? extends Notice> items) {
        return u -> items.stream().filter(x -> x.recipients.contains(u.id) && x.sender != u.id)
                .map(x -> x.sendTime).collect(Collectors.toList());
    }

    /** The send time a publish call asks for: sendTime with setType 1 (scheduled; "0" for none), else now. */
    static long sendTime(Req r) {
        String at = r.str("sendTime");
        return r.num("setType", 0) == 1 && at != null && !at.equals("0") ? Long.parseLong(at) : System.currentTimeMillis();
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
        n.sendTime = sendTime(r);
        n.inscribePeople = r.str("inscribePeople");
        notices.add(n);
        return dto(r, n);
    }

    /** The latest notice of each sender the caller may see, newest first, paged. */
    private Object list(Req r) {
        Map<Long, Notice> latest = new LinkedHashMap<>();
        for (Notice n : visible(r, null)) if (!latest.containsKey(n.sender)) latest.put(n.sender, n);
        return page(r, new ArrayList<>(latest.values()));
    }

    /** All notices of sender sendUid the caller may see, newest first, paged. */
    private Object bySender(Req r) {
        String sendUid = r.str("sendUid");
        if (sendUid == null) throw new Fail(4000001, "missing sendUid");
        return page(r, visible(r, Long.parseLong(sendUid)));
    }

    private List<Notice> visible(Req r, Long sender) {
        List<Notice> found = new ArrayList<>();
        for (Notice n : notices)
            if (n.visibleTo(r.user().id) && (sender == null || n.sender == sender)) found.add(n);
        found.sort(NEWEST);
        return found;
    }

    private List<Object> page(Req r, List<Notice> all) {
        List<Object> out = new ArrayList<>();
        for (Notice n : page(all, r.num("pageNumber", 1), r.num("pageSize", 10))) out.add(dto(r, n));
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
