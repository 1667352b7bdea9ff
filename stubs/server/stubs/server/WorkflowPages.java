package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import stubs.server.State.Company;
import stubs.server.State.Member;

/**
 * Company workflow (imworkflowEx.asp), as ServerApi.submitWorkflow (GET, submit=name,
 * phone=enc(userId) and the caller's extra parameters) and ServerApi.sendWorkflowRequest (POST
 * submit=sendWFex) send it. Flows live in memory beside the State (a reset drops them).
 * <ul>
 * <li>loginWFex / loginWFnotmp (passID, didID, bm) -&gt;
 * {@code OK|mid(cname)~~name(dept-level)~~templates|waiting|started|finished|notices|0};
 * templates {@code name^^flow^^kind} joined by {@code $$}; list entries
 * {@code id^^【flowName】senderName:title^^time^^head} joined by {@code %%}; notices "0".</li>
 * <li>getDetialWF (id, comID, who) -&gt; {@code OK|record}, record =
 * {@code id^^senderName(dept)^^senderPhone^^title^^time^^content^^attachments^^current^^steps^^urgent^^flowName^^head};
 * steps {@code phone(name[*])~~wait|agree|reject~~remark} joined by {@code $$}; {@code OK} alone
 * when the flow is gone.</li>
 * <li>sendWFex (comID, who, title, con, fj, flow, bm, zw, lx, urgent, target, forwhat, starttime,
 * stoptime) -&gt; {@code OK|id}; approvers are the targets other than the sender, else the
 * template flow's {@code phone(name)} entries.</li>
 * <li>dealWF (ispass, pl, id, comID, signPic) -&gt; {@code OK|id}: the current approver agrees (the
 * next step becomes current) or rejects (the flow ends).</li>
 * <li>delWF (id) -&gt; {@code OK|id}: the flow leaves the caller's finished list.</li>
 * </ul>
 * The member whose turn a flow comes to gets a workflow notice in the next poll (the popup's kind 7:
 * from = the flow's id, fromName = its list title, group = 2, the tree's "waiting for me" type).
 * Errors: ERROR|001 unknown caller, ERROR|003 no such flow or not the caller's turn, ERROR|004
 * empty title.
 */
final class WorkflowPages {

	static final String PAGE = "imworkflowEx.asp";

	/** A template whose kind is this asks each approver for a hand signature (a "*" step). */
	static final String SIGN_KIND = "签批";

	/** Templates every company offers: name, flow (each entry "phone(name),", as WFSendActivity splits it), kind. */
	static final String[][] TEMPLATES = {
			{ "请假单", "13800000001(张三),", "考勤记录" },
			{ "报销单", "自选", "普通" },
			{ "出差申请", "13800000002(李四),", "普通" },
			{ "用章申请", "自选", SIGN_KIND } };

	static final class Step {
		String phone, name, state = "wait", remark = "未阅";
		boolean sign;

		String text() {
			return phone + "(" + name + (sign ? "*" : "") + ")~~" + state + "~~" + remark;
		}
	}

	static final class Flow {
		long id;
		String company, sender, title, content, attach, time, urgent, flowName, kind;
		final List<Step> steps = new ArrayList<Step>();
		/** Members who deleted it from their finished list. */
		final Set<String> hidden = new LinkedHashSet<String>();

		Step current() {
			for (Step st : steps) {
				if (st.state.equals("reject")) {
					return null;
				}
				if (st.state.equals("wait")) {
					return st;
				}
			}
			return null;
		}

		boolean rejected() {
			for (Step st : steps) {
				if (st.state.equals("reject")) {
					return true;
				}
			}
			return false;
		}

		boolean involves(String phone) {
			for (Step st : steps) {
				if (st.phone.equals(phone)) {
					return true;
				}
			}
			return false;
		}
	}

	static final class Book {
		long next = 1;
		final Map<Long, Flow> flows = new LinkedHashMap<Long, Flow>();
	}

	private static final Map<State, Book> books = new WeakHashMap<State, Book>();

	static synchronized Book book(State s) {
		Book b = books.get(s);
		if (b == null) {
			b = new Book();
			books.put(s, b);
		}
		return b;
	}

	private WorkflowPages() {
	}

	static void register() {
		Page login = new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.members.get(r.dec("phone"));
				return Reply.enc(m == null ? "ERROR|001" : login(m, s));
			}
		};
		StandInServer.page(PAGE, "loginWFex", login);
		StandInServer.page(PAGE, "loginWFnotmp", login);
		StandInServer.page(PAGE, "getDetialWF", new Page() {
			public Reply handle(Req r, State s) {
				Flow f = find(s, r.dec("id"));
				return Reply.enc(f == null ? "OK" : "OK|" + record(f, s));
			}
		});
		StandInServer.page(PAGE, "sendWFex", new Page() {
			public Reply handle(Req r, State s) {
				return Reply.enc(send(r, s));
			}
		});
		StandInServer.page(PAGE, "dealWF", new Page() {
			public Reply handle(Req r, State s) {
				return Reply.enc(deal(r.dec("phone"), r.dec("id"), r.dec("ispass"), r.dec("pl"),
						r.dec("signPic"), s));
			}
		});
		StandInServer.page(PAGE, "delWF", new Page() {
			public Reply handle(Req r, State s) {
				Flow f = find(s, r.dec("id"));
				String phone = r.dec("phone");
				if (f == null || (!f.sender.equals(phone) && !f.involves(phone))) {
					return Reply.enc("ERROR|003");
				}
				f.hidden.add(phone);
				return Reply.enc("OK|" + f.id);
			}
		});
	}

	static Flow find(State s, String id) {
		try {
			return book(s).flows.get(Long.valueOf(id.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String login(Member m, State s) {
		Company c = s.companyOf(m);
		StringBuilder demo = new StringBuilder();
		for (String[] t : TEMPLATES) {
			if (demo.length() > 0) {
				demo.append("$$");
			}
			demo.append(t[0]).append("^^").append(t[1]).append("^^").append(t[2]);
		}
		List<String> waiting = new ArrayList<String>(), started = new ArrayList<String>(),
				finished = new ArrayList<String>();
		for (Flow f : book(s).flows.values()) {
			if (!f.company.equals(c.id)) {
				continue;
			}
			Step cur = f.current();
			String entry = entry(f, s);
			if (cur != null && cur.phone.equals(m.phone)) {
				waiting.add(entry);
			} else if (f.sender.equals(m.phone)) {
				if (cur != null) {
					started.add(entry);
				} else if (!f.hidden.contains(m.phone)) {
					finished.add(entry);
				}
			} else if (cur == null && f.involves(m.phone) && !f.hidden.contains(m.phone)) {
				finished.add(entry);
			}
		}
		String dept = m.dept == null || m.dept.length() == 0 ? "0" : m.dept.replace('-', '/');
		String level = m.level == null || m.level.length() == 0 ? "0" : m.level;
		return "OK|" + c.id + "(" + c.name + ")~~" + m.name + "(" + dept + "-" + level + ")~~" + demo
				+ "|" + State.join(waiting, "%%") + "|" + State.join(started, "%%") + "|"
				+ State.join(finished, "%%") + "|0|0";
	}

	static String entry(Flow f, State s) {
		return f.id + "^^【" + f.flowName + "】" + nameOf(f.sender, s) + ":" + f.title + "^^" + f.time
				+ "^^" + head(f.sender, s);
	}

	static String record(Flow f, State s) {
		Member m = s.members.get(f.sender);
		String dept = m == null || m.dept == null ? "" : m.dept;
		Step cur = f.current();
		StringBuilder steps = new StringBuilder();
		for (Step st : f.steps) {
			if (steps.length() > 0) {
				steps.append("$$");
			}
			steps.append(st.text());
		}
		return f.id + "^^" + nameOf(f.sender, s) + "(" + dept + ")^^" + f.sender + "^^" + f.title + "^^"
				+ f.time + "^^" + f.content + "^^" + f.attach + "^^" + (cur == null ? "0" : cur.phone) + "^^"
				+ steps + "^^" + f.urgent + "^^" + f.flowName + "^^" + head(f.sender, s);
	}

	static String send(Req r, State s) {
		Member m = s.members.get(r.dec("phone"));
		if (m == null) {
			return "ERROR|001";
		}
		String title = r.dec("title");
		if (title.trim().length() == 0) {
			return "ERROR|004";
		}
		Flow f = new Flow();
		f.company = s.companyOf(m).id;
		f.sender = m.phone;
		f.urgent = r.dec("urgent");
		f.title = (f.urgent.equals("fast") ? "[急]" : "") + clean(title);
		f.content = clean(r.dec("con"));
		f.attach = clean(r.dec("fj"));
		f.flowName = clean(r.dec("lx"));
		f.kind = r.dec("forwhat");
		f.time = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
		boolean sign = SIGN_KIND.equals(f.kind);
		for (String phone : r.dec("target").split(",")) {
			phone = phone.trim();
			if (phone.length() > 0 && !phone.equals(m.phone) && s.members.containsKey(phone)) {
				addStep(f, phone, nameOf(phone, s), sign);
			}
		}
		if (f.steps.isEmpty()) {
			for (String e : r.dec("flow").split(",")) {
				int open = e.indexOf('(');
				String phone = open < 0 ? e.trim() : e.substring(0, open).trim();
				if (s.members.containsKey(phone)) {
					addStep(f, phone, nameOf(phone, s), sign);
				}
			}
		}
		if (f.steps.isEmpty()) {
			return "ERROR|003";
		}
		Book b = book(s);
		f.id = b.next++;
		b.flows.put(f.id, f);
		notifyTurn(f, s);
		return "OK|" + f.id;
	}

	private static void addStep(Flow f, String phone, String name, boolean sign) {
		for (Step st : f.steps) {
			if (st.phone.equals(phone)) {
				return;
			}
		}
		Step st = new Step();
		st.phone = phone;
		st.name = name;
		st.sign = sign;
		f.steps.add(st);
	}

	static String deal(String phone, String id, String pass, String comment, String signPic, State s) {
		Flow f = find(s, id);
		if (f == null) {
			return "ERROR|003";
		}
		Step cur = f.current();
		if (cur == null || !cur.phone.equals(phone)
				|| !(pass.equals("agree") || pass.equals("reject"))) {
			return "ERROR|003";
		}
		cur.state = pass;
		String remark = clean(comment);
		if (signPic.length() > 0) {
			remark = remark + "{signPic:" + clean(signPic) + "}";
		}
		cur.remark = remark.length() == 0 ? " " : remark;
		notifyTurn(f, s);
		return "OK|" + f.id;
	}

	/** A workflow notice to the member whose turn it is, if any. */
	static void notifyTurn(Flow f, State s) {
		Step cur = f.current();
		if (cur == null) {
			return;
		}
		State.Msg msg = new State.Msg();
		msg.kind = "7";
		msg.from = String.valueOf(f.id);
		msg.fromName = "【" + f.flowName + "】" + nameOf(f.sender, s) + ":" + f.title;
		msg.team = "0";
		msg.target = "2";
		msg.type = "0";
		msg.content = "";
		s.deliver(msg, new LinkedHashSet<String>(java.util.Collections.singleton(cur.phone)));
	}

	static String nameOf(String phone, State s) {
		Member m = s.members.get(phone);
		return m == null ? phone : m.name;
	}

	static String head(String phone, State s) {
		Member m = s.members.get(phone);
		return m == null || m.icon == null || m.icon.length() == 0 ? "1" : m.icon;
	}

	/** The record's separators may not appear inside a field. */
	static String clean(String v) {
		return v.replace("|", "/").replace("^^", "^").replace("$$", "$").replace("%%", "%").replace("~~", "~");
	}
}
