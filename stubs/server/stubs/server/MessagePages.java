package stubs.server;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubs.server.State.Member;
import stubs.server.State.Msg;

/**
 * Message pages: the sends on Encrysend.asp (single, team, group, customer) and the polls on
 * Encryget.asp. A send lands in each recipient's inbox; the recipient's next poll hands it out.
 * Poll reply, as ReceiveMessage.pollMessages reads it: OK|seq|rec$$rec..., seq = the highest
 * message id handed out, rec = kind~~team~~from~~fromName~~group~~type~~content~~time~~imginfo
 * with the app's popup kinds (1 team, 2 single, 3 temporary group, 4 customer service, 5 company
 * news: State.publishNews; 7 workflow notice: WorkflowPages) and group "0" when none; "OK|" when nothing is new.
 */
final class MessagePages {

	private MessagePages() {
	}

	static void register() {
		// role-pwd-to-type-sendername-regular-udid-content-imginfo---headpic-hardwareid
		StandInServer.page("Encrysend.asp", "SubmitIMSendSingleMsgExEx", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("SubmitIMSendSingleMsgExEx");
				Member m = s.check(Req.at(f, 0), Req.at(f, 1));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				Set<String> to = phones(Req.at(f, 2), s);
				Msg msg = msg(m, "1", Req.at(f, 5), Req.at(f, 2), Req.at(f, 3), Req.at(f, 7), Req.at(f, 8), Req.at(f, 11));
				return sent(s, msg, to);
			}
		});
		// role-pwd-team-sendername-receiver-time-content-imginfo---headpic-hardwareid
		StandInServer.page("Encrysend.asp", "SubmitIMSendTeamMsgExEx", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("SubmitIMSendTeamMsgExEx");
				Member m = s.check(Req.at(f, 0), Req.at(f, 1));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				String team = Req.at(f, 2);
				Set<String> all = s.membersOf(team, m.company);
				if (!all.contains(m.phone)) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				// a receiver naming members of the team narrows the send to them
				Set<String> to = phones(Req.at(f, 4), s);
				to.retainAll(all);
				// no type field: the address of a file uploaded here is a picture, voice or video (ReceiveMessage.mediaType)
				String c = Req.at(f, 6), path = c.startsWith(FilePages.FILES) ? c.substring(FilePages.FILES.length()) : "";
				String e = path.toLowerCase(), type = !s.files.containsKey(path) ? "" : e.endsWith(".amr") ? "3"
						: e.endsWith(".mp4") || e.endsWith(".3gp") ? "4" : "2";
				Msg msg = msg(m, "2", team, Req.at(f, 4), type, c, Req.at(f, 7), Req.at(f, 10));
				return sent(s, msg, to.isEmpty() ? all : to);
			}
		});
		// role-pwd-to-sendername-type-x-who-imginfo-headpic-hardwareid-content
		StandInServer.page("Encrysend.asp", "SubmitIMSendGroupMsgExEx", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("SubmitIMSendGroupMsgExEx");
				Member m = s.check(Req.at(f, 0), Req.at(f, 1));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				// ReceiveMessage.dispatchRequest sends to = team and who = the temporary group
				State.Group g = s.groups.get(Req.at(f, 6));
				if (g == null) {
					g = s.groups.get(Req.at(f, 6) + "(" + Req.at(f, 2) + ")");
				}
				if (g == null) {
					g = s.groups.get(Req.at(f, 2));
				}
				Set<String> to = new LinkedHashSet<String>();
				if (g != null) {
					to.addAll(g.members);
				} else {
					for (String name : State.list(Req.at(f, 2))) {
						if (s.members.containsKey(name)) {
							to.add(name);
						} else {
							to.addAll(s.membersOf(name, m.company));
						}
					}
				}
				if (to.isEmpty()) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				Msg msg = msg(m, "3", g == null ? Req.at(f, 2) : g.team, g == null ? Req.at(f, 2) : g.name,
						Req.at(f, 4), Req.at(f, 10), Req.at(f, 7), Req.at(f, 8));
				return sent(s, msg, to);
			}
		});
		// role-pwd-custlist-sendername-who-picEx-content-imginfo-hardwareid
		StandInServer.page("Encrysend.asp", "SubmitIMSendCustMsgEx", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("SubmitIMSendCustMsgEx");
				Member m = s.check(Req.at(f, 0), Req.at(f, 1));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				Msg msg = msg(m, "4", "", Req.at(f, 2), Req.at(f, 5), Req.at(f, 6), Req.at(f, 7), "");
				return sent(s, msg, phones(Req.at(f, 2), s));
			}
		});
		// role-pwd-hardwareid-seq-custom[-pendingLoc]
		StandInServer.page("Encryget.asp", "SubmitIMGetMsgnew", new Page() {
			public Reply handle(Req r, State s) {
				String raw = r.raw("SubmitIMGetMsgnew");
				String[] parts = raw.split("-", -1);
				String[] f = r.fields("SubmitIMGetMsgnew");
				return poll(s, Req.at(f, 0), Req.at(f, 1), Req.at(f, 2), parts.length > 3 ? parts[3] : "", true);
			}
		});
		StandInServer.page("Encryget.asp", "SubmitIMGetMsgEx", new Page() {
			public Reply handle(Req r, State s) {
				return poll(s, r.dec("phone"), r.dec("password"), r.dec("hardwareid"), r.raw("readid"), false);
			}
		});
	}

	/** The known members among comma-separated phones. */
	static Set<String> phones(String list, State s) {
		Set<String> out = new LinkedHashSet<String>();
		for (String p : State.list(list)) {
			if (s.members.containsKey(p)) {
				out.add(p);
			}
		}
		return out;
	}

	static Msg msg(Member from, String kind, String team, String target, String type, String content,
			String imginfo, String head) {
		Msg msg = new Msg();
		msg.kind = kind;
		msg.from = from.phone;
		msg.fromName = from.name;
		msg.team = team;
		msg.target = target;
		msg.type = type;
		msg.content = content;
		msg.imginfo = imginfo;
		msg.head = head;
		return msg;
	}

	static Reply sent(State s, Msg msg, Set<String> to) {
		to.remove(msg.from);
		if (to.isEmpty()) {
			return Reply.enc(AccountPages.NO_DATA);
		}
		return Reply.enc("OK|" + s.deliver(msg, to));
	}

	/**
	 * kind~~team~~from~~fromName~~group~~type~~content~~time~~imginfo, the app's kinds and fields;
	 * company news (5) has group = its link, a workflow notice (7) its type.
	 */
	static String record(Msg msg) {
		String kind = msg.kind.equals("1") ? "2" : msg.kind.equals("2") ? "1" : msg.kind;
		String group = msg.kind.equals("3") || msg.kind.equals("5") || msg.kind.equals("7") ? msg.target : "0";
		String team = msg.kind.equals("4") ? "JustForSystem" : msg.team;
		return kind + "~~" + team + "~~" + msg.from + "~~" + msg.fromName + "~~" + group + "~~"
				+ (msg.type == null || msg.type.length() == 0 ? "0" : msg.type) + "~~" + msg.content + "~~"
				+ msg.time + "~~" + (msg.imginfo == null ? "" : msg.imginfo);
	}

	static Reply poll(State s, String phone, String password, String hardwareid, String after, boolean drain) {
		Member m = s.check(phone, password);
		if (m == null) {
			return Reply.enc(AccountPages.WRONG);
		}
		if (s.elsewhere(m, hardwareid)) {
			return Reply.enc(AccountPages.ELSEWHERE);
		}
		m.lastSeen = System.currentTimeMillis();
		long from;
		try {
			from = Long.parseLong(after.trim());
		} catch (NumberFormatException e) {
			from = 0;
		}
		List<Msg> list = s.inbox(m, from, drain);
		if (list.isEmpty()) {
			return Reply.enc("OK|");
		}
		StringBuilder b = new StringBuilder();
		long seq = from;
		for (Msg msg : list) {
			b.append(b.length() == 0 ? "" : "$$").append(record(msg));
			seq = Math.max(seq, msg.id);
		}
		b.insert(0, "OK|" + seq + "|");
		return Reply.enc(b.toString());
	}
}
