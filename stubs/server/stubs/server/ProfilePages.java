package stubs.server;

import java.util.Base64;

import stubs.server.State.Member;
import stubs.server.State.Team;

/**
 * Profile pages (Encryserver.asp): one's own profile saved (read back by MemberPages'
 * SubmitIMGetPhoneInfoEx), a team's card and its permission flags, and the head picture upload
 * (SOAP UpHeadPic on Service.asmx).
 */
final class ProfilePages {

	private ProfilePages() {
	}

	static void register() {
		// SubmitIMSetPhoneInfoEx: phone, hardwareid, password, info, headpic ("" or a .jpg name);
		// info = icon|sign|sex|age|birthday|star|fav|job|motto|favperson. "OK|" when stored.
		StandInServer.page("Encryserver.asp", "SubmitIMSetPhoneInfoEx", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				String[] f = r.dec("info").split("\\|", -1);
				if (f.length < 10) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				m.icon = f[0];
				m.sign = f[1];
				m.sex = f[2];
				m.age = f[3];
				m.birthday = f[4];
				m.fav = f[6];
				m.job = f[7];
				m.motto = f[8];
				m.favperson = f[9];
				String head = r.dec("headpic");
				m.head = head.indexOf(".jpg") != -1 ? head : m.icon;
				return Reply.enc("OK|");
			}
		});
		// SubmitIMGetTeamInfo: phone, password, hardwareid, team;
		// OK|name|score|icon|job|birthday|address|sign|managers (comma-joined, each followed by ",")
		StandInServer.page("Encryserver.asp", "SubmitIMGetTeamInfo", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				Team t = s.teams.get(r.dec("team"));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				if (t == null || !s.membersOf(t.name, m.company).contains(m.phone)) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				String card = t.card != null ? t.card : t.name + "||0||||";
				return Reply.enc("OK|" + card + "|" + State.join(t.managers.toArray(new String[0]), ",") + ",");
			}
		});
		// SubmitIMSetTeamInfo: phone, password, hardwareid, team, info (the card's seven fields,
		// then the managers field as read); only a manager may change it.
		StandInServer.page("Encryserver.asp", "SubmitIMSetTeamInfo", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				Team t = s.teams.get(r.dec("team"));
				if (m == null || t == null || !t.managers.contains(m.phone)) {
					return Reply.enc(AccountPages.WRONG);
				}
				String[] f = r.dec("info").split("\\|", -1);
				if (f.length < 7) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				t.card = f[0] + "|" + f[1] + "|" + f[2] + "|" + f[3] + "|" + f[4] + "|" + f[5] + "|" + f[6];
				return Reply.enc("OK|");
			}
		});
		// GET submit=SubmitIMGetGroupRef: phone, password, hardwareid, team; OK|flags ("1,0,")
		StandInServer.page("Encryserver.asp", "SubmitIMGetGroupRef", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				Team t = s.teams.get(r.dec("team"));
				if (m == null || t == null || !s.membersOf(t.name, m.company).contains(m.phone)) {
					return Reply.enc(AccountPages.WRONG);
				}
				return Reply.enc("OK|" + (t.groupref != null ? t.groupref : ""));
			}
		});
		// GET submit=SubmitIMSetGroup: phone, password, hardwareid, team, groupref ("1,0,...,");
		// only a manager of the team may set it.
		StandInServer.page("Encryserver.asp", "SubmitIMSetGroup", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.check(r.dec("phone"), r.dec("password"));
				Team t = s.teams.get(r.dec("team"));
				if (m == null || t == null || !t.managers.contains(m.phone)) {
					return Reply.enc(AccountPages.WRONG);
				}
				String flags = r.dec("groupref");
				if (!flags.matches("([01],)*")) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				t.groupref = flags;
				return Reply.enc("OK|");
			}
		});
		// UpHeadPic(fileDate base64, strPhone, strPwd, FileType): stores the picture, served at
		// /headpic/<name>; "OK|<name>" (a jpg name), "ERROR|001" for a wrong account.
		SoapService.method("UpHeadPic", new SoapService.Method() {
			public String call(java.util.Map<String, String> p, State s) {
				Member m = s.check(p.get("strPhone"), p.get("strPwd"));
				if (m == null) {
					return AccountPages.WRONG;
				}
				byte[] data;
				try {
					data = Base64.getMimeDecoder().decode(String.valueOf(p.get("fileDate")));
				} catch (IllegalArgumentException e) {
					return AccountPages.NO_DATA;
				}
				if (data.length == 0) {
					return AccountPages.NO_DATA;
				}
				String name = m.phone + "_" + System.currentTimeMillis() + ".jpg";
				s.files.put("/headpic/" + name, data);
				return "OK|" + name;
			}
		});
	}

	/** v, or d when v was never set. */
	static String or(String v, String d) {
		return v == null ? d : v;
	}
}
