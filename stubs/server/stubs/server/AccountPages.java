package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubs.server.State.Company;
import stubs.server.State.Member;

/**
 * Account pages: company lookup, logins, logout, version, password, presence and member lists
 * (Encryserver.asp, Encryloginex.asp, Newlogin.asp, NewGetComInfo.asp).
 * Errors: ERROR|001 wrong account or password, ERROR|002 logged in elsewhere, ERROR|003 no data.
 */
final class AccountPages {

	static final String WRONG = "ERROR|001";
	static final String ELSEWHERE = "ERROR|002";
	static final String NO_DATA = "ERROR|003";

	private AccountPages() {
	}

	static void register() {
		StandInServer.page("Encryloginex.asp", "SubmitIMGetOrderEx", new Page() {
			public Reply handle(Req r, State s) {
				return getOrder(r.dec("phone"), s);
			}
		});
		StandInServer.page("Newlogin.asp", "submitimlogin", new Page() {
			public Reply handle(Req r, State s) {
				// role-pwd-platform-version-hardwareid---sid
				String[] f = r.fields("submitimlogin");
				return newLogin(Req.at(f, 0), Req.at(f, 1), Req.at(f, 4), s);
			}
		});
		StandInServer.page("Encryserver.asp", "SubmitIMLogin", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				if (m == null) {
					return Reply.enc(WRONG);
				}
				s.login(m, r.dec("hardwareid"));
				Company c = s.companyOf(m);
				return Reply.enc("OK|" + s.presenceLists(s.membersOf(c.publicTeam, c.id), c.publicTeam, m));
			}
		});
		StandInServer.page("Encryloginex.asp", "SubmitIMLogOut", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				if (m == null) {
					return Reply.enc(WRONG);
				}
				if (!s.elsewhere(m, r.dec("hardwareid"))) {
					m.session = null;
					m.presence = "offline";
				}
				return Reply.enc("OK|");
			}
		});
		StandInServer.page("Encryserver.asp", "SubmitIMError", new Page() {
			public Reply handle(Req r, State s) {
				String report = r.dec("phone") + " " + r.dec("platform") + " " + r.dec("version") + ": "
						+ r.dec("info");
				s.errors.add(report);
				System.err.println("stand-in: client error " + report);
				return Reply.enc("OK|");
			}
		});
		StandInServer.page("Encryloginex.asp", "SubmitIMGetVersion", new Page() {
			public Reply handle(Req r, State s) {
				String v = s.versions.get(r.dec("platform"));
				return Reply.enc(v == null ? NO_DATA : "OK|" + v);
			}
		});
		StandInServer.page("Encryserver.asp", "SubmitIMPassword", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				String pwd = r.dec("newpassword");
				if (m == null || pwd.length() == 0) {
					return Reply.enc(WRONG);
				}
				m.password = pwd;
				return Reply.enc("OK|");
			}
		});
		StandInServer.page("Encryserver.asp", "SubmitIMOnline", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.members.get(r.dec("phone"));
				if (m == null) {
					return Reply.enc(WRONG);
				}
				if (s.elsewhere(m, r.dec("hardwareid"))) {
					return Reply.enc(ELSEWHERE);
				}
				m.lastSeen = System.currentTimeMillis();
				if (m.presence.equals("offline")) {
					m.presence = "online";
				}
				List<String> online = new ArrayList<String>();
				for (Member o : s.members.values()) {
					if (o.company.equals(m.company) && !o.presence.equals("offline")) {
						online.add(o.phone);
					}
				}
				return Reply.enc("OK|" + State.join(online, ","));
			}
		});
		StandInServer.page("Encryserver.asp", "SubmitIMGetuser", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				if (m == null) {
					return Reply.enc(WRONG);
				}
				String team = r.dec("team");
				Set<String> phones = s.membersOf(team, m.company);
				if (phones.isEmpty()) {
					return Reply.enc(NO_DATA);
				}
				return Reply.enc("OK|" + s.presenceLists(phones, team, m));
			}
		});
		StandInServer.page("NewGetComInfo.asp", "SubmitGetMember", new Page() {
			public Reply handle(Req r, State s) {
				String comId = r.dec("comid");
				Set<String> phones = s.membersOf(r.dec("team"), comId);
				List<String> rows = new ArrayList<String>();
				for (String p : phones) {
					Member m = s.members.get(p);
					if (m != null && m.company.equals(comId)) {
						rows.add(m.phone + "~~" + m.name + "（" + m.job + "—" + m.dept + "）~~" + m.head);
					}
				}
				return Reply.enc(rows.isEmpty() ? NO_DATA : "OK|" + State.join(rows, "$$"));
			}
		});
	}

	/** OK|key~~category~~img1,img2%%... for the companies of that phone (company or member). */
	static Reply getOrder(String phone, State s) {
		Set<Company> found = new LinkedHashSet<Company>();
		for (Company c : s.companies.values()) {
			if (c.phone.equals(phone)) {
				found.add(c);
			}
		}
		Member m = s.members.get(phone);
		if (m != null) {
			found.add(s.companyOf(m));
		}
		if (found.isEmpty()) {
			return Reply.enc(NO_DATA);
		}
		List<String> entries = new ArrayList<String>();
		for (Company c : found) {
			entries.add(c.key + "~~" + c.category + "~~" + c.images);
		}
		return Reply.enc("OK|" + State.join(entries, "%%"));
	}

	/** The reply LoginActivity.saveLoginInfo parses: OK|profile|server data|teams|company. */
	static Reply newLogin(String phone, String password, String hardwareid, State s) {
		Member m = s.check(phone, password);
		if (m == null) {
			return Reply.enc(WRONG);
		}
		s.login(m, hardwareid);
		Company c = s.companyOf(m);
		String profile = m.name + "$$" + m.head + "$$" + m.dept + "$$" + m.level + "$$" + m.surname
				+ "$$" + m.birthday + "$$" + m.job + "$$" + m.custom
				+ (m.lock.equals("yes") ? "$$lock" : "");
		String server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "$$"
				+ m.inbox.size() + "$$" + m.birthday + "$$" + c.cusstr;
		String achi = c.departments + "%%" + c.periods + "%%" + c.periods.split(",").length + "%%"
				+ c.departments;
		String company = c.id + "$$" + c.name + "$$" + c.publicTeam + "$$" + c.wx + "$$" + achi + "$$"
				+ c.features + "$$" + m.deviceToken
				// no office Wi-Fi list: the company part ends before it (the app then punches by QR code)
				+ (m.folder.length() == 0 ? "" : "$$" + m.folder + "$$" + c.xl + "$$" + c.lockMsg);
		return Reply.enc("OK|" + profile + "|" + server + "|" + s.loginTeams(m) + "|" + company);
	}
}
