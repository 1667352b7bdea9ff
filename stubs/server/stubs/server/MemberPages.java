package stubs.server;

import java.util.Calendar;
import java.util.Set;
import java.util.UUID;

import stubs.server.State.Group;
import stubs.server.State.Member;
import stubs.server.State.Team;

/**
 * Team and temporary-group pages (Encryserver.asp, Encryloginex.asp): a manager adds or deletes
 * a team member; temporary and meeting groups are built, joined, listed and quit; a team's
 * presence lists for a temporary group's screen; one member's profile.
 * A temporary group is "name(team)"; a meeting group's name is "name会议组" + its owner's phone.
 */
final class MemberPages {

	private MemberPages() {
	}

	static void register() {
		// GET submit=SubmitIMModifyMember: phone, password, hardwareid, team, action (add|del),
		// uphone, uname. Only a manager of the team may change it.
		StandInServer.page("Encryserver.asp", "SubmitIMModifyMember", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				Team t = s.teams.get(r.dec("team"));
				if (m == null || t == null || !t.managers.contains(m.phone)) {
					return Reply.enc(AccountPages.WRONG);
				}
				String phone = r.dec("uphone");
				if (r.dec("action").equals("del")) {
					if (!t.members.remove(phone)) {
						return Reply.enc(AccountPages.NO_DATA);
					}
					t.managers.remove(phone);
					return Reply.enc("OK|");
				}
				if (!phone.matches("1[3458][0-9]{9}") || r.dec("uname").length() < 2) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				if (!s.members.containsKey(phone)) {
					// not registered yet: a member of the company who has to get a password first
					Member n = new Member();
					n.phone = phone;
					n.password = UUID.randomUUID().toString();
					n.name = r.dec("uname");
					n.company = m.company;
					n.dept = n.level = n.job = n.fav = n.sign = n.birthday = n.lock = "";
					n.icon = n.head = "1";
					n.surname = n.name.substring(0, 1);
					n.custom = m.custom;
					n.presence = "offline";
					s.members.put(phone, n);
				}
				t.members.add(phone);
				return Reply.enc("OK|");
			}
		});
		// SubmitIMBuildGroup: phone, Sendername, password, hardwareid, team, grp, grplist ("id,id,")
		StandInServer.page("Encryserver.asp", "SubmitIMBuildGroup", new Page() {
			public Reply handle(Req r, State s) {
				return build(r, s, r.dec("grp"));
			}
		});
		// SubmitIMBuildGroupEx: the same for a meeting group, named grp + "会议组" + owner phone
		StandInServer.page("Encryserver.asp", "SubmitIMBuildGroupEx", new Page() {
			public Reply handle(Req r, State s) {
				return build(r, s, r.dec("grp") + "会议组" + r.dec("phone"));
			}
		});
		// SubmitIMAddGroup: phone, password, hardwareid, team, grp, Sendername, grplist
		StandInServer.page("Encryserver.asp", "SubmitIMAddGroup", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				Group g = s.groups.get(r.dec("grp") + "(" + r.dec("team") + ")");
				if (m == null || g == null || !g.members.contains(m.phone)) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				Set<String> team = s.membersOf(g.team, m.company);
				for (String p : State.list(r.dec("grplist"))) {
					if (team.contains(p)) {
						g.members.add(p);
					}
				}
				return Reply.enc("OK|" + State.join(g.members.toArray(new String[0]), ","));
			}
		});
		// SubmitIMQuitGroup: phone, sendername, password, hardwareid, team, grp; "OK|" when left
		StandInServer.page("Encryserver.asp", "SubmitIMQuitGroup", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				Group g = s.groups.get(r.dec("grp") + "(" + r.dec("team") + ")");
				if (m == null || g == null || !g.members.remove(m.phone)) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				if (g.members.isEmpty()) {
					s.groups.remove(g.fullName());
				}
				return Reply.enc("OK|");
			}
		});
		// SubmitIMGetGroup: phone, password, hardwareid, team, grp; OK|id,id (the group's members)
		StandInServer.page("Encryserver.asp", "SubmitIMGetGroup", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				Group g = s.groups.get(r.dec("grp") + "(" + r.dec("team") + ")");
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				if (g == null) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				return Reply.enc("OK|" + State.join(g.members.toArray(new String[0]), ","));
			}
		});
		// SubmitIMGetuserExEx=role-pwd-team-hardwareid: the team's presence lists (as SubmitIMGetuser)
		StandInServer.page("Encryloginex.asp", "SubmitIMGetuserExEx", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("SubmitIMGetuserExEx");
				Member m = s.check(Req.at(f, 0), Req.at(f, 1));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				Set<String> phones = s.membersOf(Req.at(f, 2), m.company);
				if (phones.isEmpty()) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				return Reply.enc("OK|" + s.presenceLists(phones, Req.at(f, 2), m));
			}
		});
		// SubmitIMGetPhoneInfoEx: phone, password, hardwareid, otherphone;
		// OK|icon|sign|sex|age|birthday|star|fav|job|nickname|favperson|x~~headfile
		StandInServer.page("Encryserver.asp", "SubmitIMGetPhoneInfoEx", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				Member o = s.members.get(r.dec("otherphone").length() > 0 ? r.dec("otherphone") : r.dec("phone"));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				if (o == null || !o.company.equals(m.company)) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				String head = o.head.indexOf(".jpg") != -1 ? o.icon + "~~" + o.head : o.icon;
				return Reply.enc("OK|" + o.icon + "|" + o.sign + "|" + ProfilePages.or(o.sex, "未知") + "|" + ProfilePages.or(o.age, age(o.birthday)) + "|"
						+ o.birthday + "|" + star(o.birthday) + "|" + o.fav + "|" + o.job + "|" + ProfilePages.or(o.motto, o.name)
						+ "|" + ProfilePages.or(o.favperson, "未知") + "|" + head);
			}
		});
	}

	/** A new temporary group of the team: the creator and the listed members of the team. */
	static Reply build(Req r, State s, String name) {
		Member m = s.check(r.dec("phone"), r.dec("password"));
		String team = r.dec("team");
		if (m == null) {
			return Reply.enc(AccountPages.WRONG);
		}
		Set<String> phones = s.membersOf(team, m.company);
		if (!phones.contains(m.phone) || name.length() == 0 || s.groups.containsKey(name + "(" + team + ")")) {
			return Reply.enc(AccountPages.NO_DATA);
		}
		Group g = new Group();
		g.name = name;
		g.team = team;
		g.owner = m.phone;
		g.members.add(m.phone);
		for (String p : State.list(r.dec("grplist"))) {
			if (phones.contains(p)) {
				g.members.add(p);
			}
		}
		s.groups.put(g.fullName(), g);
		return Reply.enc("OK|");
	}

	/** Years since a yyyy-MM-dd birthday, "未知" without one. */
	static String age(String birthday) {
		try {
			return String.valueOf(Calendar.getInstance().get(Calendar.YEAR)
					- Integer.parseInt(birthday.substring(0, 4)));
		} catch (RuntimeException e) {
			return "未知";
		}
	}

	/** The star sign of a yyyy-MM-dd birthday, "未知" without one. */
	static String star(String birthday) {
		String[] signs = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
				"处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
		int[] firstDay = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
		try {
			int month = Integer.parseInt(birthday.split("-")[1]);
			int day = Integer.parseInt(birthday.split("-")[2]);
			return day < firstDay[month - 1] ? signs[month - 1] : signs[month];
		} catch (RuntimeException e) {
			return "未知";
		}
	}
}
