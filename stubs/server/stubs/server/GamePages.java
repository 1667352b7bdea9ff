package stubs.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stubs.server.State.Member;

/**
 * Quiz game pages (Encrygame.asp, GET submit=SubmitIMGame&action=A&phone=P&sendername=N...), the
 * player named by phone. Decoded replies, by action:
 * <ul>
 * <li>read: "OK|0" no player yet (nickname asked), "OK|1" all levels cleared, else "OK|" + info.</li>
 * <li>login &amp;nickname: creates or renames the player, "OK|" + info; "ERROR|003" empty or taken
 * nickname. info = nick~~class~~stage~~point~~count~~removeflag~~longtimeflag~~tipflag~~rank
 * ~~arena question~~arena challenges~~champion name~~champion phone~~arena end~~challenges left.</li>
 * <li>fetchdt &amp;degree&amp;turn&amp;tp[&amp;titleid&amp;answer]: tp 0 question (degree, turn);
 * tp 1 the answer to titleid was right, stage = turn, question (degree, turn); tp 6 pause at
 * stage turn; tp 4 level degree cleared (+degree x 10, next level); tp 5 all cleared (+100,
 * count -1); tp 2 give up, tp 3 restart (one chance less, back to 1-1, lifelines again).
 * Question: "OK|id~~question||A/B/C/D~~answer[~~image url]"; "ERROR|003" none for that level.</li>
 * <li>gift &amp;titleid&amp;gift (ys longer time, qc remove two, da tip): "OK|" once a game each,
 * da "OK|a-b-c-d" (answers given so far to that question); "ERROR|003" used up.</li>
 * <li>readgl: the arena: "OK|king-none" champion without a question, "OK|king-review" the
 * champion's question still in review (a minute after it is posted), "OK|wait" no question to
 * challenge, "OK|king$$" / "OK|lei$$" + question~~challenges~~name~~phone~~end.</li>
 * <li>gl &amp;glanswer: "OK|0" right (the challenger becomes champion, +10), "OK|1" wrong,
 * "OK|2" nothing to challenge; "ERROR|003" no challenges left.</li>
 * <li>title &amp;gltitle&amp;glanswer: the champion's question, "OK|"; "ERROR|001" not champion.</li>
 * <li>list: "OK|nick~~phone~~point$$..." best first.</li>
 * <li>logic &amp;gain: gain added, the player's next logic puzzle
 * "OK|id~~question||A/B/C/D/E~~image~~answer~~0~~point~~explanation"; "ERROR|444" none left (nothing added).</li>
 * <li>addgain &amp;gain: gain added, "OK|".</li>
 * </ul>
 * Data lines: quest id= degree= content= options=A/B/C/D answer= [img=] [stats=a-b-c-d];
 * logic id= content= options=A/B/C/D/E answer= point= [img=] [explain=];
 * arena phone= question= answer= end=; player phone= nick= point= [class= stage=] ("_" for a space).
 */
final class GamePages {

	static final int CHANCES = 3, CHALLENGES = 7, LEVELS = 10;
	static final long REVIEW_MS = 60 * 1000L;

	static final class Quest {
		String id, degree, content, options, answer, img, explain, point;
		final int[] stats = new int[4];
	}

	static final class Player {
		String phone, nick;
		int cls = 1, stage = 1, point, count = CHANCES, challenges = CHALLENGES, logicIndex;
		String removeflag = "1", longtimeflag = "1", tipflag = "1";
	}

	static final class Game {
		final List<Quest> quests = new ArrayList<Quest>();
		final List<Quest> logic = new ArrayList<Quest>();
		final Map<String, Player> players = new LinkedHashMap<String, Player>();
		String champion, question, answer, end;
		int attempts;
		/** When the champion's question was posted (0: seeded); it goes live after the review. */
		long posted;

		boolean live() {
			return question != null && System.currentTimeMillis() - posted >= REVIEW_MS;
		}
	}

	private static final WeakHashMap<State, Game> games = new WeakHashMap<State, Game>();

	private GamePages() {
	}

	static void register() {
		StandInServer.page("Encrygame.asp", "SubmitIMGame", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.members.get(r.dec("phone"));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				return Reply.enc(answer(game(s), m, r.dec("action"), r));
			}
		});
	}

	static String answer(Game g, Member m, String action, Req r) {
		Player p = g.players.get(m.phone);
		if (action.equals("read")) {
			if (p == null) {
				return "OK|0";
			}
			return p.count < 0 ? "OK|1" : "OK|" + info(g, p);
		}
		if (action.equals("login")) {
			String nick = r.dec("nickname").trim();
			for (Player o : g.players.values()) {
				if (o.nick.equals(nick) && !o.phone.equals(m.phone)) {
					return AccountPages.NO_DATA;
				}
			}
			if (nick.length() == 0) {
				return AccountPages.NO_DATA;
			}
			if (p == null) {
				p = new Player();
				p.phone = m.phone;
				g.players.put(m.phone, p);
			}
			p.nick = nick;
			return "OK|" + info(g, p);
		}
		if (p == null) {
			return AccountPages.NO_DATA;
		}
		if (action.equals("fetchdt")) {
			return fetch(g, p, r);
		}
		if (action.equals("gift")) {
			String gift = r.dec("gift");
			if (gift.equals("ys") && p.longtimeflag.equals("1")) {
				p.longtimeflag = "0";
				return "OK|";
			}
			if (gift.equals("qc") && p.removeflag.equals("1")) {
				p.removeflag = "0";
				return "OK|";
			}
			Quest q = find(g.quests, r.dec("titleid"));
			if (gift.equals("da") && p.tipflag.equals("1") && q != null) {
				p.tipflag = "0";
				return "OK|" + q.stats[0] + "-" + q.stats[1] + "-" + q.stats[2] + "-" + q.stats[3];
			}
			return AccountPages.NO_DATA;
		}
		if (action.equals("readgl")) {
			boolean king = m.phone.equals(g.champion);
			if (king && g.question == null) {
				return "OK|king-none";
			}
			if (king && !g.live()) {
				return "OK|king-review";
			}
			if (!g.live()) {
				return "OK|wait";
			}
			return "OK|" + (king ? "king" : "lei") + "$$" + arena(g);
		}
		if (action.equals("gl")) {
			if (p.challenges <= 0) {
				return AccountPages.NO_DATA;
			}
			if (!g.live() || m.phone.equals(g.champion)) {
				return "OK|2";
			}
			p.challenges--;
			g.attempts++;
			if (r.dec("glanswer").trim().equals(g.answer)) {
				g.champion = m.phone;
				g.question = null;
				g.answer = null;
				g.attempts = 0;
				g.end = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
				p.point += 10;
				return "OK|0";
			}
			return "OK|1";
		}
		if (action.equals("title")) {
			String title = r.dec("gltitle").trim(), ans = r.dec("glanswer").trim();
			if (!m.phone.equals(g.champion)) {
				return AccountPages.WRONG;
			}
			if (title.length() == 0 || ans.length() == 0) {
				return AccountPages.NO_DATA;
			}
			g.question = title;
			g.answer = ans;
			g.attempts = 0;
			g.posted = System.currentTimeMillis();
			return "OK|";
		}
		if (action.equals("list")) {
			List<Player> ranked = new ArrayList<Player>(g.players.values());
			Collections.sort(ranked, new Comparator<Player>() {
				public int compare(Player a, Player b) {
					return b.point - a.point;
				}
			});
			StringBuilder b = new StringBuilder("OK|");
			for (Player o : ranked) {
				b.append(o.nick).append("~~").append(o.phone).append("~~").append(o.point).append("$$");
			}
			return b.toString();
		}
		if (action.equals("logic") || action.equals("addgain")) {
			if (action.equals("logic") && p.logicIndex >= g.logic.size()) {
				return "ERROR|444";
			}
			try {
				p.point += Integer.parseInt(r.dec("gain").trim());
			} catch (NumberFormatException e) {
				return AccountPages.NO_DATA;
			}
			if (action.equals("addgain")) {
				return "OK|";
			}
			Quest q = g.logic.get(p.logicIndex++);
			return "OK|" + q.id + "~~" + q.content + "||" + q.options + "~~" + q.img + "~~" + q.answer + "~~"
					+ "0~~" + q.point + "~~" + q.explain;
		}
		return AccountPages.NO_DATA;
	}

	/** fetchdt by tp (see the class comment). */
	static String fetch(Game g, Player p, Req r) {
		int tp = num(r.dec("tp"), 0), degree = num(r.dec("degree"), p.cls), turn = num(r.dec("turn"), p.stage);
		Quest answered = find(g.quests, r.dec("titleid"));
		if (answered != null && r.dec("answer").length() == 1) {
			int i = "ABCD".indexOf(r.dec("answer"));
			if (i >= 0) {
				answered.stats[i]++;
			}
		}
		switch (tp) {
		case 0:
		case 1:
			Quest q = pick(g, degree, turn);
			if (q == null) {
				return AccountPages.NO_DATA;
			}
			p.cls = degree;
			p.stage = turn;
			return "OK|" + q.id + "~~" + q.content + "||" + q.options + "~~" + q.answer
					+ (q.img.length() > 0 ? "~~" + q.img : "");
		case 6:
			p.cls = degree;
			p.stage = turn;
			return "OK|";
		case 4:
			p.point += degree * 10;
			p.cls = degree + 1;
			p.stage = 1;
			return "OK|";
		case 5:
			p.point += 100;
			p.count = -1;
			return "OK|";
		case 2:
		case 3:
			if (p.count > 0) {
				p.count--;
			}
			p.cls = 1;
			p.stage = 1;
			p.removeflag = "1";
			p.longtimeflag = "1";
			p.tipflag = "1";
			return "OK|";
		default:
			return AccountPages.NO_DATA;
		}
	}

	/** The turn-th question of the level's questions (all questions when the level has none). */
	static Quest pick(Game g, int degree, int turn) {
		if (degree < 1 || degree > LEVELS || turn < 1) {
			return null;
		}
		List<Quest> pool = new ArrayList<Quest>();
		for (Quest q : g.quests) {
			if (q.degree.equals(String.valueOf(degree))) {
				pool.add(q);
			}
		}
		if (pool.isEmpty()) {
			pool = g.quests;
		}
		return pool.isEmpty() ? null : pool.get((turn - 1) % pool.size());
	}

	static String info(Game g, Player p) {
		String name = "", phone = "";
		if (g.champion != null) {
			Player cp = g.players.get(g.champion);
			name = cp != null ? cp.nick : g.champion;
			phone = g.champion;
		}
		int rank = 1;
		for (Player o : g.players.values()) {
			if (o.point > p.point) {
				rank++;
			}
		}
		return p.nick + "~~" + p.cls + "~~" + p.stage + "~~" + p.point + "~~" + p.count + "~~" + p.removeflag + "~~"
				+ p.longtimeflag + "~~" + p.tipflag + "~~" + rank + "~~" + (g.live() ? g.question : "") + "~~"
				+ g.attempts + "~~" + name + "~~" + phone + "~~" + ProfilePages.or(g.end, "") + "~~" + p.challenges;
	}

	static String arena(Game g) {
		Player cp = g.players.get(g.champion);
		return g.question + "~~" + g.attempts + "~~" + (cp != null ? cp.nick : g.champion) + "~~" + g.champion + "~~"
				+ ProfilePages.or(g.end, "");
	}

	static Quest find(List<Quest> quests, String id) {
		for (Quest q : quests) {
			if (q.id.equals(id)) {
				return q;
			}
		}
		return null;
	}

	static int num(String v, int d) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return d;
		}
	}

	/** This state's game, seeded from data.txt on first use. */
	static synchronized Game game(State s) {
		Game g = games.get(s);
		if (g != null) {
			return g;
		}
		g = new Game();
		games.put(s, g);
		try {
			for (String line : Files.readAllLines(new File(s.dir, "data.txt").toPath(), StandardCharsets.UTF_8)) {
				String[] tok = line.trim().split("\\s+");
				Map<String, String> kv = new HashMap<String, String>();
				for (int i = 1; i < tok.length; i++) {
					int eq = tok[i].indexOf('=');
					if (eq > 0) {
						kv.put(tok[i].substring(0, eq), tok[i].substring(eq + 1).replace('_', ' '));
					}
				}
				if (tok[0].equals("quest") || tok[0].equals("logic")) {
					Quest q = new Quest();
					q.id = kv.get("id");
					q.degree = ProfilePages.or(kv.get("degree"), "1");
					q.content = kv.get("content");
					q.options = ProfilePages.or(kv.get("options"), "");
					q.answer = kv.get("answer");
					q.img = ProfilePages.or(kv.get("img"), "");
					q.explain = ProfilePages.or(kv.get("explain"), "");
					q.point = ProfilePages.or(kv.get("point"), "0");
					String[] st = ProfilePages.or(kv.get("stats"), "0-0-0-0").split("-");
					for (int i = 0; i < 4 && i < st.length; i++) {
						q.stats[i] = num(st[i], 0);
					}
					(tok[0].equals("quest") ? g.quests : g.logic).add(q);
				} else if (tok[0].equals("arena")) {
					g.champion = kv.get("phone");
					g.question = kv.get("question");
					g.answer = kv.get("answer");
					g.end = kv.get("end");
				} else if (tok[0].equals("player")) {
					Player p = new Player();
					p.phone = kv.get("phone");
					p.nick = kv.get("nick");
					p.point = num(ProfilePages.or(kv.get("point"), "0"), 0);
					p.cls = num(ProfilePages.or(kv.get("class"), "1"), 1);
					p.stage = num(ProfilePages.or(kv.get("stage"), "1"), 1);
					g.players.put(p.phone, p);
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return g;
	}
}
