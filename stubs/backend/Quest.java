// Part of the stand-in for the app's real backend server: questionnaires (AuthApi addQuery, questList,
// questSurveyDetail, questDetail, questVotet). A survey keeps its questions and options, its recipients and one vote
// per user; each option's voteTotal follows the votes.
package backend;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class Quest {
    private final Store store;
    private final List<Survey> surveys = new ArrayList<>();
    private long lastCreate;

    static class Survey {
        long id;
        Store.User sender;
        String title;
        long createDate;
        long sendDate;
        long finishDate;
        int isEmergency;
        Set<Store.User> recipients;
        List<Question> questions = new ArrayList<>();
        /** Per voter: question idx to the chosen option idx. */
        Map<Long, Map<Integer, Integer>> votes = new HashMap<>();
    }

    static class Question {
        int idx;
        String banner;
        List<Option> options = new ArrayList<>();
    }

    static class Option {
        int idx;
        String description;
        int voteTotal;
    }

    /** A question as the app sends it (QueryParamDto): checkOption is the JSON of its options. */
    static class Param {
        int idx;
        String banner;
        String checkOption;
    }

    /** An answer as QuestDetailActivity sends it. */
    static class Pick {
        int idx;
        int optionIdx;
    }

    private Quest(Store store) {
        this.store = store;
    }

    static void routes(Server s) {
        Quest q = new Quest(s.store);
        s.on("user/questionareSurvey/save.json", q::add);
        s.on("user/questionareSurvey/list.json", q::list);
        s.on("user/qsVote/newdetail.json", r -> q.detail(r, q.visible(r, r.lng("id"))));
        s.on("user/qsVote/detail.json", r -> Collections.singletonList(q.detail(r, q.visible(r, r.lng("id")))));
        s.on("user/qUserVote/takeVote.json", q::vote);
        s.count("queCount", u -> q.surveys.stream().filter(x -> x.recipients.contains(u) && x.sender != u)
                .map(x -> x.sendDate).collect(Collectors.toList()));
    }

    /** Stores a survey for the users its ranges (mngUids, RangeDto JSON) name; a scheduled one shows at sendDate. */
    private synchronized Object add(Req r) {
        Survey s = new Survey();
        s.sender = r.user();
        s.title = r.str("title") == null ? "" : r.str("title").trim();
        if (s.title.length() < 2 || s.title.length() > 15) throw new Fail(4000001, "title of 2 to 15 characters");
        s.finishDate = r.lng("finishDate");
        s.isEmergency = r.num("isEmergency", 0);
        long now = System.currentTimeMillis();
        s.sendDate = r.num("sendType", 0) == 1 ? r.lng("sendDate") : now;
        s.recipients = Ranges.recipients(store, r.str("mngUids"), r.num("uType", 0));
        if (s.recipients.isEmpty()) throw new Fail(4000001, "no recipients");
        try {
            for (Param p : Server.GSON.fromJson(r.str("votes"), Param[].class)) {
                Question q = new Question();
                q.idx = p.idx;
                q.banner = p.banner;
                Collections.addAll(q.options, Server.GSON.fromJson(p.checkOption, Option[].class));
                if (q.options.isEmpty()) throw new Fail(4000001, "question " + q.idx + " has no option");
                s.questions.add(q);
            }
        } catch (JsonParseException | NullPointerException e) {
            throw new Fail(4000001, "bad votes");
        }
        if (s.questions.isEmpty()) throw new Fail(4000001, "no question");
        s.id = surveys.size() + 1;
        // createDate is the list's cursor, so no two surveys share one.
        s.createDate = lastCreate = Math.max(now, lastCreate + 1);
        surveys.add(s);
        return null;
    }

    /** Surveys sent to (once sent) or by the caller, newest first, 10 a page before the createDate cursor. */
    private synchronized Object list(Req r) {
        long before = r.str("createDate") == null ? Long.MAX_VALUE : r.lng("createDate");
        List<Object> page = new ArrayList<>();
        for (int i = surveys.size() - 1; i >= 0 && page.size() < 10; i--) {
            Survey s = surveys.get(i);
            if (canSee(r.user(), s) && s.createDate < before) page.add(item(r, s));
        }
        return page;
    }

    private boolean canSee(Store.User u, Survey s) {
        return s.sender == u || s.recipients.contains(u) && s.sendDate <= System.currentTimeMillis();
    }

    private Survey visible(Req r, long id) {
        if (id < 1 || id > surveys.size()) throw new Fail(4040001, "unknown survey " + id);
        Survey s = surveys.get((int) id - 1);
        if (!canSee(r.user(), s)) throw new Fail(4030001, "not a recipient");
        return s;
    }

    private Map<String, Object> item(Req r, Survey s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("title", s.title);
        m.put("avatar", r.url(s.sender.avatar));
        m.put("uName", s.sender.name);
        m.put("uid", s.sender.id);
        m.put("sendUid", s.sender.id);
        m.put("createDate", s.createDate);
        m.put("sendDate", s.sendDate);
        m.put("finishDate", s.finishDate);
        m.put("isFinished", System.currentTimeMillis() > s.finishDate);
        m.put("isVoted", s.sender == r.user() || s.votes.containsKey(r.user().id));
        m.put("isEmergency", s.isEmergency);
        return m;
    }

    /** The survey, then each question with its options' counts; checked marks the caller's own choice. */
    private synchronized Object detail(Req r, Survey s) {
        Map<Integer, Integer> mine = s.votes.get(r.user().id);
        List<Object> result = new ArrayList<>();
        for (Question q : s.questions) {
            List<Object> options = new ArrayList<>();
            for (Option o : q.options) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("idx", o.idx);
                m.put("optionName", o.description);
                m.put("voteTotal", o.voteTotal);
                m.put("checked", mine != null && Integer.valueOf(o.idx).equals(mine.get(q.idx)));
                options.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("idx", q.idx);
            m.put("banner", q.banner);
            m.put("options", options);
            result.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("survey", item(r, s));
        d.put("result", result);
        return d;
    }

    /** One vote a recipient, one option a question (itemInfoes: [{idx, optionIdx}]), while the survey runs. */
    private synchronized Object vote(Req r) {
        Survey s = visible(r, r.lng("qsId"));
        long me = r.user().id;
        if (!s.recipients.contains(r.user())) throw new Fail(4030001, "not a recipient");
        if (s.votes.containsKey(me) || System.currentTimeMillis() > s.finishDate)
            throw new Fail(4220004, "already voted or finished");
        Map<Integer, Integer> chosen = new HashMap<>();
        try {
            for (Pick p : Server.GSON.fromJson(r.str("itemInfoes"), Pick[].class)) chosen.put(p.idx, p.optionIdx);
        } catch (JsonParseException | NullPointerException e) {
            throw new Fail(4000001, "bad itemInfoes");
        }
        List<Option> picks = new ArrayList<>();
        for (Question q : s.questions) {
            Integer pick = chosen.get(q.idx);
            for (Option o : q.options) if (pick != null && o.idx == pick) picks.add(o);
        }
        if (picks.size() != s.questions.size() || chosen.size() != picks.size())
            throw new Fail(4000001, "one option for each question");
        for (Option o : picks) o.voteTotal++;
        s.votes.put(me, chosen);
        return Collections.singletonList(item(r, s));
    }
}
