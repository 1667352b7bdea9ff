package stubs.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import stubs.server.State.Member;

/**
 * Office pages: scheduled messages (Encryserver.asp SubmitIMGetTimerMsg / SubmitIMDelTimerMsg,
 * SubmitIMSendTeamMsgEx to a team, Encrysend.asp SubmitIMSendSingleMsgEx to checked members).
 * A scheduled message waits here and lands in the recipients' inboxes at its time
 * ("yyyy-M-d H:mm:ss", as tgActivity/ctgActivity send it), so their next poll gets it.
 * Also the phone-book backup (Encryother.asp submitimacc savephone/getphone), a team made from
 * phone contacts (submitimacc checkname/add) and the VIP pages (SubmitVipLogin, SubmitVipAddTeam).
 */
final class OfficePages {

	/** The team has no scheduling ("该团队没有开通发送时间廊功能"). */
	static final String NO_TIMER = "ERROR|088";

	/** One scheduled message. */
	static final class Scheduled {
		String id, owner, team, content, time;
		Set<String> to;
		long due;
	}

	/** Scheduled messages per State (a reset starts an empty list). */
	private static final WeakHashMap<State, List<Scheduled>> timers = new WeakHashMap<State, List<Scheduled>>();
	private static Timer clock;
	/** Backed-up phone books ("name~~phone$$..."), per State and member phone. */
	private static final WeakHashMap<State, java.util.Map<String, String>> phoneBooks = new WeakHashMap<State, java.util.Map<String, String>>();

	private OfficePages() {
	}

	static void register() {
		registerPhoneBook();
		registerTeams();
		StandInServer.page("Encryserver.asp", "SubmitIMGetTimerMsg", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				String team = r.dec("team");
				List<String> rows = new ArrayList<String>();
				for (Scheduled t : list(s)) {
					if (t.owner.equals(m.phone) && t.team.equals(team)) {
						rows.add(t.id + "$$" + t.time + "$$" + t.content);
					}
				}
				// a payload of one character means "no data" to the app
				return Reply.enc("OK|" + (rows.isEmpty() ? "0" : State.join(rows, "~~")));
			}
		});
		StandInServer.page("Encryserver.asp", "SubmitIMDelTimerMsg", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.members.get(r.dec("phone"));
				if (m == null || !m.password.equals(r.dec("password"))) {
					return Reply.enc(AccountPages.WRONG);
				}
				String id = r.dec("timerid");
				for (Iterator<Scheduled> it = list(s).iterator(); it.hasNext();) {
					Scheduled t = it.next();
					if (t.id.equals(id) && t.owner.equals(m.phone)) {
						it.remove();
						return Reply.enc("OK|");
					}
				}
				return Reply.enc(AccountPages.NO_DATA);
			}
		});
		StandInServer.page("Encryserver.asp", "SubmitIMSendTeamMsgEx", new Page() {
			public Reply handle(Req r, State s) {
				Member m = sender(r, s);
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				String team = r.dec("team");
				Set<String> to = s.membersOf(team, m.company);
				if (!to.contains(m.phone)) {
					return Reply.enc(NO_TIMER);
				}
				return schedule(r, s, m, team, to, 0);
			}
		});
		StandInServer.page("Encrysend.asp", "SubmitIMSendSingleMsgEx", new Page() {
			public Reply handle(Req r, State s) {
				Member m = sender(r, s);
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				String team = r.dec("team");
				Set<String> members = s.membersOf(team, m.company);
				if (!members.contains(m.phone)) {
					return Reply.enc(NO_TIMER);
				}
				// "phone(name)phone(name)...": each phone that is in the team gets it, the rest fail
				Set<String> to = new LinkedHashSet<String>();
				int failed = 0;
				for (String entry : r.dec("to").split("\\)")) {
					int open = entry.indexOf('(');
					String phone = (open < 0 ? entry : entry.substring(0, open)).replace(",", "");
					if (phone.length() == 0) {
						continue;
					}
					if (members.contains(phone)) {
						to.add(phone);
					} else {
						failed++;
					}
				}
				return schedule(r, s, m, team, to, failed);
			}
		});
	}

	static void registerPhoneBook() {
		// synActivity: Encryother.asp submitimacc, action savephone (phonedata) / getphone;
		// bcActivity: savecard / getcard
		StandInServer.page("Encryother.asp", "submitimacc", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.members.get(r.dec("phone"));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				java.util.Map<String, String> books = phoneBooks.get(s);
				if (books == null) {
					books = new java.util.HashMap<String, String>();
					phoneBooks.put(s, books);
				}
				String action = r.dec("action");
				if (action.equals("savephone")) {
					books.put(m.phone, r.dec("phonedata"));
					return Reply.enc("OK|");
				}
				if (action.equals("getphone")) {
					String book = books.get(m.phone);
					return Reply.enc("OK|" + (book == null ? "" : book));
				}
				// AddAllTeamActivity: is the team name free; then the team with "phone(name)," members
				if (action.equals("checkname")) {
					return Reply.enc(s.teams.containsKey(r.dec("team")) ? "ERROR|1" : "OK|");
				}
				if (action.equals("add")) {
					String name = r.dec("team");
					if (s.teams.containsKey(name)) {
						return Reply.enc("ERROR|1");
					}
					java.util.Map<String, Integer> counts = made.get(s);
					if (counts == null) {
						counts = new java.util.HashMap<String, Integer>();
						made.put(s, counts);
					}
					Integer n = counts.get(m.phone);
					if (n != null && n >= 3) {
						return Reply.enc("ERROR|2");
					}
					State.Team t = new State.Team();
					t.name = name;
					t.company = m.company;
					t.type = "1";
					t.service = "s3";
					t.fortune = "xwj";
					t.managers.add(m.phone);
					for (String entry : r.dec("memlist").split(",")) {
						int open = entry.indexOf('(');
						String phone = open < 0 ? entry : entry.substring(0, open);
						if (s.members.containsKey(phone)) {
							t.members.add(phone);
						}
					}
					t.members.add(m.phone);
					s.teams.put(name, t);
					counts.put(m.phone, n == null ? 1 : n + 1);
					return Reply.enc("OK|");
				}
				// bcActivity's cloud cards: savecard (phonedata) / getcard
				if (action.equals("savecard")) {
					books.put("card:" + m.phone, r.dec("phonedata"));
					return Reply.enc("OK|");
				}
				if (action.equals("getcard")) {
					String cards = books.get("card:" + m.phone);
					return Reply.enc("OK|" + (cards == null ? "" : cards));
				}
				return Reply.enc(AccountPages.NO_DATA);
			}
		});
	}

	/** One VIP account (data.txt "vip" lines). */
	static final class Vip {
		String account, password, company;
		int quota;
		final List<String> teams = new ArrayList<String>();
	}

	private static final WeakHashMap<State, java.util.Map<String, Vip>> vips = new WeakHashMap<State, java.util.Map<String, Vip>>();
	/** Teams a member made from phone contacts (submitimacc add), per State. */
	private static final WeakHashMap<State, java.util.Map<String, Integer>> made = new WeakHashMap<State, java.util.Map<String, Integer>>();

	static java.util.Map<String, Vip> vips(State s) {
		java.util.Map<String, Vip> v = vips.get(s);
		if (v == null) {
			v = new java.util.HashMap<String, Vip>();
			try {
				for (String line : java.nio.file.Files.readAllLines(new java.io.File(s.dir, "data.txt").toPath(),
						java.nio.charset.StandardCharsets.UTF_8)) {
					String[] tok = line.trim().split("\\s+");
					if (!tok[0].equals("vip")) {
						continue;
					}
					Vip x = new Vip();
					for (int i = 1; i < tok.length; i++) {
						String[] kv = tok[i].split("=", 2);
						if (kv[0].equals("account")) x.account = kv[1];
						else if (kv[0].equals("password")) x.password = kv[1];
						else if (kv[0].equals("company")) x.company = kv[1];
						else if (kv[0].equals("quota")) x.quota = Integer.parseInt(kv[1]);
						else if (kv[0].equals("teams")) x.teams.addAll(State.list(kv[1]));
					}
					v.put(x.account, x);
				}
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
			vips.put(s, v);
		}
		return v;
	}

	static void registerTeams() {
		// AddTeamActivity: a VIP account's login answers OK|team count|quota|team names
		StandInServer.page("Encryserver.asp", "SubmitVipLogin", new Page() {
			public Reply handle(Req r, State s) {
				Vip v = vips(s).get(r.dec("newTeamVip"));
				if (v == null || !v.password.equals(r.dec("newTeamVippwd"))) {
					return Reply.enc(AccountPages.WRONG);
				}
				return Reply.enc("OK|" + v.teams.size() + "|" + v.quota + "|" + State.join(v.teams, ","));
			}
		});
		// a sub-team with its administrator and a share of the quota
		StandInServer.page("Encryserver.asp", "SubmitVipAddTeam", new Page() {
			public Reply handle(Req r, State s) {
				Vip v = vips(s).get(r.dec("newTeamVip"));
				if (v == null || !v.password.equals(r.dec("newTeamVippwd"))) {
					return Reply.enc(AccountPages.WRONG);
				}
				String name = r.dec("newTeamName");
				int fee;
				try {
					fee = Integer.parseInt(r.dec("newTeamFee"));
				} catch (NumberFormatException e) {
					return Reply.enc("ERROR|004");
				}
				if (s.teams.containsKey(name)) {
					return Reply.enc("ERROR|005");
				}
				if (fee <= 0 || fee > v.quota) {
					return Reply.enc("ERROR|004");
				}
				State.Team t = new State.Team();
				t.name = name;
				t.company = v.company;
				t.type = "1";
				t.service = "s3";
				t.fortune = "xwj";
				t.password = r.dec("newTeamPwd");
				String admin = r.dec("newAdminPhone");
				t.managers.add(admin);
				if (s.members.containsKey(admin)) {
					t.members.add(admin);
				}
				s.teams.put(name, t);
				v.teams.add(name);
				v.quota -= fee;
				return Reply.enc("OK|");
			}
		});
	}

	static Member sender(Req r, State s) {
		Member m = s.members.get(r.dec("phone"));
		return m != null && m.password.equals(r.dec("password")) ? m : null;
	}

	/** Keeps the message until its time ("regular"); answers OK|number of recipients that failed. */
	static Reply schedule(Req r, State s, Member m, String team, Set<String> to, int failed) {
		String content = r.dec("content");
		String time = r.dec("regular");
		long due;
		try {
			due = new SimpleDateFormat("yyyy-M-d H:mm:ss").parse(time).getTime();
		} catch (ParseException e) {
			return Reply.enc("ERROR|001");
		}
		if (content.length() == 0 || due < System.currentTimeMillis()) {
			return Reply.enc("ERROR|001");
		}
		Scheduled t = new Scheduled();
		t.id = r.dec("timerid");
		if (t.id.length() == 0) {
			t.id = m.phone + System.nanoTime();
		}
		t.owner = m.phone;
		t.team = team;
		t.content = content;
		t.time = time;
		t.to = to;
		t.due = due;
		list(s).add(t);
		arm(s, t);
		return Reply.enc("OK|" + failed);
	}

	static List<Scheduled> list(State s) {
		List<Scheduled> l = timers.get(s);
		if (l == null) {
			l = new ArrayList<Scheduled>();
			timers.put(s, l);
		}
		return l;
	}

	/** At the time, a team message from the owner lands in each recipient's inbox (unless deleted). */
	private static synchronized void arm(final State s, final Scheduled t) {
		if (clock == null) {
			clock = new Timer("stand-in timer messages", true);
		}
		clock.schedule(new TimerTask() {
			public void run() {
				synchronized (s) {
					if (!list(s).remove(t)) {
						return;
					}
					Member from = s.members.get(t.owner);
					if (from != null) {
						s.deliver(MessagePages.msg(from, "2", t.team, "", "0", t.content, "0,0,pic,UDID,"
								+ t.time, from.head), t.to);
					}
				}
			}
		}, new Date(t.due));
	}
}
