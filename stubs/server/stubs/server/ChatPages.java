package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.State.Member;
import stubs.server.State.Msg;

/**
 * Chat pages (stand-in): the meeting state of a temporary group (newgetapp.asp), as
 * ChatActivity.buildMessage reads it: mode~~delegate~~phone,seat~~phone,seat... It is computed
 * from the "meeting##..." commands sent to the group (MessagePages stores them), oldest first:
 * free/order/over set the mode, upgrade/downgrade the delegate, on/off/ask/talk/askother a seat.
 * An unknown group answers "0" (no state).
 */
final class ChatPages {

	private ChatPages() {
	}

	static void register() {
		// submitGetApp=submit&team=<enc>&group=<enc> (GET)
		StandInServer.page("newgetapp.asp", "submitGetApp", new Page() {
			public Reply handle(Req r, State s) {
				String team = r.dec("team");
				String name = r.dec("group");
				State.Group g = s.groups.get(name);
				if (g == null) {
					g = s.groups.get(name + "(" + team + ")");
				}
				if (g == null || !g.team.equals(team)) {
					return Reply.enc("0");
				}
				return Reply.enc(meetingState(s, g));
			}
		});
	}

	/** The group's messages (each once, oldest first). */
	static List<Msg> groupMessages(State s, State.Group g) {
		Map<Long, Msg> byId = new LinkedHashMap<Long, Msg>();
		for (Member m : s.members.values()) {
			for (Msg msg : m.inbox) {
				if (msg.kind.equals("3") && g.team.equals(msg.team) && g.name.equals(msg.target)) {
					byId.put(Long.valueOf(msg.id), msg);
				}
			}
		}
		List<Msg> list = new ArrayList<Msg>(byId.values());
		Collections.sort(list, new Comparator<Msg>() {
			public int compare(Msg a, Msg b) {
				return Long.compare(a.id, b.id);
			}
		});
		return list;
	}

	static String meetingState(State s, State.Group g) {
		String mode = "order";
		String delegate = "";
		Map<String, String> seats = new LinkedHashMap<String, String>();
		for (String phone : g.members) {
			seats.put(phone, phone.equals(g.owner) ? "在线" : "离席");
		}
		for (Msg msg : groupMessages(s, g)) {
			if (msg.content == null || msg.content.indexOf("meeting##") == -1) {
				continue;
			}
			String[] f = msg.content.substring(msg.content.indexOf("meeting##")).split("##");
			String cmd = f.length > 1 ? f[1] : "";
			String who = f.length > 2 ? f[2] : msg.from;
			if (cmd.equals("free") || cmd.equals("order") || cmd.equals("over")) {
				mode = cmd;
			} else if (cmd.equals("upgrade")) {
				delegate = who;
			} else if (cmd.equals("downgrade")) {
				delegate = "";
			} else if (cmd.equals("on")) {
				seats.put(who, "在线");
			} else if (cmd.equals("askother")) {
				seats.put(who, "被邀发言");
			} else if (cmd.equals("off")) {
				seats.put(who, "离席");
			} else if (cmd.equals("ask")) {
				seats.put(who, "请求发言");
			} else if (cmd.equals("talk")) {
				seats.put(who, "正在发言");
			}
		}
		StringBuilder b = new StringBuilder(mode).append("~~").append(delegate);
		for (Map.Entry<String, String> e : seats.entrySet()) {
			b.append("~~").append(e.getKey()).append(",").append(e.getValue());
		}
		return b.toString();
	}
}
