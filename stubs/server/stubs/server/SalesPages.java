package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import stubs.server.State.Member;

/**
 * Sales, HR and project-log pages (stand-in). NewSales.asp types (see SalesTypes for the field
 * order: 0 phone, 1 name, 3 search, 4 spd, 5 spd2, 6 type, 8 fenlei, 9.. pik):
 * <ul>
 * <li>Uploads, pik = one value per metric (the company's "periods"): UpSaleSingle / UpTaskSingle
 * (a member's sales / plan today), UpMonthSingleSale / UpMonthSingleTask (this month),
 * UpDepartDaySale / UpDepartDayTask and UpDepartMonthSale / UpDepartMonthTask (the department spd,
 * today / this month). A new upload for the same who and period replaces the old one. "OK|".</li>
 * <li>Charts, items "label-actual-plan" of metric fenlei (1-based): GetDepartMonthSales (members of
 * department spd, this month), GetAllDepartMonthSales (members of the departments in spd),
 * GetDepartDaySales / GetDepartAllSales (each department in spd, today / this month).</li>
 * <li>Daily trends "OK|date~~v,v$$..|date~~p,p$$..": GetMonthSingleSales (member phone, this
 * month), GetDepartSales (department spd).</li>
 * <li>Today's list "OK|dept|phone~~v,v$$..|phone~~name~~head,..": GetDepartSingleSales,
 * GetDepartSingleTasks.</li>
 * <li>HR: GetDepartHR (members of department spd: name~~phone~~job~~dept~~since~~sex~~birthday~~
 * education~~), GetHR (records about member phone: recorder~~phone~~time~~content~~kind~~id).</li>
 * <li>Projects: GetJob (department spd: id~~replies~~date~~title~~owner~~members; replies: the
 * newest PAGE lines, then "加载更多..." when there are more), GetJobCont (search = id; all
 * replies), UpJob (pik id, text: a line "yyyy-M-d/name:text\r\n" goes on top), AddJob (pik
 * name, members "phone(name),").</li>
 * </ul>
 * newsum.asp SubmitIMSum (field 6 GetSalesSum): "OK|y$$t$$lm$$m|dept rows%%dept rows..." of the
 * members' day sales (yesterday, today, last month, this month), each row one value per metric
 * joined by "~~" (padded with "空" to four), departments in the company's order.
 * Seed: data.txt lines "sale kind= who= period= values=", "hr phone= recorder= time= kind=
 * content=" and "project id= dept= title= owner= date= members= replies=" ("_" for a space,
 * "/n" for a line break in replies).
 */
final class SalesPages {

	/** Reply lines a project's list row carries; GetJobCont gives them all. */
	static final int PAGE = 5;

	static final class Project {
		String id, dept, title, owner, date, members, replies = "";

		/** Paged (GetJob): the newest PAGE reply lines, and a "加载更多..." line when older ones are left. */
		String row(boolean paged) {
			String[] lines = replies.split("\r\n");
			String text = !paged || lines.length <= PAGE ? replies
					: String.join("\r\n", Arrays.copyOf(lines, PAGE)) + "\r\n加载更多...\r\n";
			return id + "~~" + text + "~~" + date + "~~" + title + "~~" + owner + "~~" + members;
		}
	}

	static final class Data {
		/** kind|who|period to the values, one per metric. */
		final Map<String, String[]> sales = new LinkedHashMap<String, String[]>();
		final List<String[]> hr = new ArrayList<String[]>();
		final Map<String, Project> projects = new LinkedHashMap<String, Project>();
		int nextProject = 1;
	}

	private static final WeakHashMap<State, Data> all = new WeakHashMap<State, Data>();

	private SalesPages() {
	}

	static synchronized Data data(State s) {
		Data d = all.get(s);
		if (d == null) {
			d = new Data();
			all.put(s, d);
			seed(s, d);
		}
		return d;
	}

	private static void seed(State s, Data d) {
		for (Map<String, String> kv : records(s, "sale")) {
			d.sales.put(kv.get("kind") + "|" + kv.get("who") + "|" + kv.get("period"), kv.get("values").split(",", -1));
		}
		for (Map<String, String> kv : records(s, "hr")) {
			d.hr.add(new String[] { kv.get("recorder"), kv.get("phone"), space(kv.get("time")), space(kv.get("content")),
					kv.get("kind"), String.valueOf(d.hr.size() + 1) });
		}
		for (Map<String, String> kv : records(s, "project")) {
			Project p = new Project();
			p.id = kv.get("id");
			p.dept = kv.get("dept");
			p.title = kv.get("title");
			p.owner = kv.get("owner");
			p.date = space(kv.get("date"));
			p.members = kv.get("members");
			p.replies = kv.containsKey("replies") ? space(kv.get("replies")).replace("/n", "\r\n") : "";
			d.projects.put(p.id, p);
			d.nextProject = Math.max(d.nextProject, Integer.parseInt(p.id) + 1);
		}
	}

	/** The data.txt records of one kind, as key=value maps. */
	private static List<Map<String, String>> records(State s, String kind) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		try {
			for (String line : Files.readAllLines(new File(s.dir, "data.txt").toPath(), StandardCharsets.UTF_8)) {
				String[] tok = line.trim().split("\\s+");
				if (!tok[0].equals(kind)) {
					continue;
				}
				Map<String, String> kv = State.fields(tok, false);
				out.add(kv);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	private static String space(String v) {
		return v == null ? "" : v.replace('_', ' ');
	}

	static String fmt(Date d, String pattern) {
		return new SimpleDateFormat(pattern).format(d);
	}

	static String today() {
		return fmt(new Date(), "yyyy-M-d");
	}

	static String month() {
		return fmt(new Date(), "yyyy-M");
	}

	private static int metrics(State s, Member m) {
		return s.companyOf(m).periods.split(",").length;
	}

	private static String[] pik(String[] f) {
		List<String> out = new ArrayList<String>();
		for (int i = 9; i < f.length; i++) {
			out.add(f[i]);
		}
		return out.toArray(new String[0]);
	}

	private static int num(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Sum of a kind's values for who over the periods starting with prefix (a day or a month). */
	private static long[] sum(Data d, String kind, String who, String prefix, int n) {
		long[] out = new long[n];
		boolean any = false;
		for (Map.Entry<String, String[]> e : d.sales.entrySet()) {
			String[] k = e.getKey().split("\\|", -1);
			if (k[0].equals(kind) && k[1].equals(who) && (k[2].equals(prefix) || k[2].startsWith(prefix + "-"))) {
				any = true;
				for (int i = 0; i < n && i < e.getValue().length; i++) {
					out[i] += num(e.getValue()[i]);
				}
			}
		}
		return any ? out : null;
	}

	private static List<Member> membersOf(State s, Member me, String dept) {
		List<Member> out = new ArrayList<Member>();
		for (Member m : s.members.values()) {
			if (m.company.equals(me.company) && (dept == null || m.dept.equals(dept))) {
				out.add(m);
			}
		}
		return out;
	}

	/** A member's value of metric idx: the period's own upload, else the sum of the day uploads. */
	private static long memberValue(Data d, Member m, boolean monthly, boolean plan, int idx, int n) {
		String period = monthly ? month() : today();
		String own = monthly ? (plan ? "UpMonthSingleTask" : "UpMonthSingleSale") : null;
		long[] v = own == null ? null : sum(d, own, m.phone, period, n);
		if (v == null) {
			v = sum(d, plan ? "UpTaskSingle" : "UpSaleSingle", m.phone, period, n);
		}
		return v == null || idx < 0 || idx >= n ? 0 : v[idx];
	}

	private static long deptValue(State s, Data d, Member me, String dept, boolean monthly, boolean plan, int idx,
			int n) {
		String kind = (monthly ? "UpDepartMonth" : "UpDepartDay") + (plan ? "Task" : "Sale");
		long[] v = sum(d, kind, dept, monthly ? month() : today(), n);
		if (v != null) {
			return idx >= 0 && idx < n ? v[idx] : 0;
		}
		long total = 0;
		for (Member m : membersOf(s, me, dept)) {
			total += memberValue(d, m, monthly, plan, idx, n);
		}
		return total;
	}

	private static List<String> depts(String spd) {
		List<String> out = new ArrayList<String>();
		for (String x : spd.split(",")) {
			if (x.length() > 0) {
				out.add(x);
			}
		}
		return out;
	}

	private static String join(long[] v) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < v.length; i++) {
			b.append(i == 0 ? "" : ",").append(v[i]);
		}
		return b.toString();
	}

	/** Daily rows "date~~v,v$$" of this month, for one member (phone) or a department. */
	private static String daily(State s, Data d, Member me, String phone, String dept, boolean plan, int n) {
		TreeMap<Integer, long[]> days = new TreeMap<Integer, long[]>();
		String kind = plan ? "UpTaskSingle" : "UpSaleSingle";
		String prefix = month() + "-";
		for (Map.Entry<String, String[]> e : d.sales.entrySet()) {
			String[] k = e.getKey().split("\\|", -1);
			boolean mine;
			if (phone != null) {
				mine = k[0].equals(kind) && k[1].equals(phone);
			} else {
				Member m = s.members.get(k[1]);
				mine = k[0].equals(kind) && m != null && m.company.equals(me.company) && m.dept.equals(dept)
						|| k[0].equals(plan ? "UpDepartDayTask" : "UpDepartDaySale") && k[1].equals(dept);
			}
			if (mine && k[2].startsWith(prefix)) {
				int day = num(k[2].substring(prefix.length()));
				long[] v = days.get(day);
				if (v == null) {
					v = new long[n];
					days.put(day, v);
				}
				for (int i = 0; i < n && i < e.getValue().length; i++) {
					v[i] += num(e.getValue()[i]);
				}
			}
		}
		StringBuilder b = new StringBuilder();
		for (Map.Entry<Integer, long[]> e : days.entrySet()) {
			b.append(prefix + e.getKey() + "~~" + join(e.getValue()) + "$$");
		}
		return b.toString();
	}

	private static Member caller(State s, String[] f) {
		return s.members.get(Req.at(f, 0));
	}

	/** A page of the form whose field 0 names the calling member; unknown callers get WRONG. */
	private abstract static class MemberPage implements Page {
		private final String form;

		MemberPage(String form) {
			this.form = form;
		}

		public final Reply handle(Req r, State s) throws Exception {
			String[] f = r.fields(form);
			Member me = caller(s, f);
			if (me == null) {
				return Reply.enc(AccountPages.WRONG);
			}
			return handle(f, me, s);
		}

		abstract Reply handle(String[] f, Member me, State s) throws Exception;
	}

	private static void upload(final String kind, final boolean dept, final boolean monthly) {
		SalesTypes.type(kind, new MemberPage("submitimsales") {
			Reply handle(String[] f, Member m, State s) {
				String[] values = pik(f);
				int n = metrics(s, m);
				if (values.length != n) {
					return Reply.enc("ERROR|004");
				}
				for (String v : values) {
					if (!v.trim().matches("-?\\d+")) {
						return Reply.enc("ERROR|004");
					}
				}
				String who = dept ? Req.at(f, 4) : m.phone;
				data(s).sales.put(kind + "|" + who + "|" + (monthly ? month() : today()), values);
				return Reply.enc("OK|");
			}
		});
	}

	private static void chart(final String type, final boolean byDept, final boolean monthly, final boolean allDepts) {
		SalesTypes.type(type, new MemberPage("submitimsales") {
			Reply handle(String[] f, Member me, State s) {
				Data d = data(s);
				int n = metrics(s, me);
				int idx = num(Req.at(f, 8)) - 1;
				StringBuilder b = new StringBuilder("OK|");
				if (byDept) {
					for (String dept : depts(Req.at(f, 4))) {
						b.append(dept + "-" + deptValue(s, d, me, dept, monthly, false, idx, n) + "-"
								+ deptValue(s, d, me, dept, monthly, true, idx, n) + "$$");
					}
				} else {
					List<Member> ms = new ArrayList<Member>();
					if (allDepts) {
						for (String dept : depts(Req.at(f, 4))) {
							ms.addAll(membersOf(s, me, dept));
						}
					} else {
						ms = membersOf(s, me, Req.at(f, 4));
					}
					for (Member m : ms) {
						b.append(m.name + "-" + memberValue(d, m, monthly, false, idx, n) + "-"
								+ memberValue(d, m, monthly, true, idx, n) + "$$");
					}
				}
				return Reply.enc(b.toString());
			}
		});
	}

	private static void todayList(final String type, final boolean plan) {
		SalesTypes.type(type, new MemberPage("submitimsales") {
			Reply handle(String[] f, Member me, State s) {
				Data d = data(s);
				int n = metrics(s, me);
				String dept = Req.at(f, 4);
				StringBuilder values = new StringBuilder(), people = new StringBuilder();
				for (Member m : membersOf(s, me, dept)) {
					people.append(m.phone + "~~" + m.name + "~~" + (m.head == null ? "" : m.head) + ",");
					long[] v = sum(d, plan ? "UpTaskSingle" : "UpSaleSingle", m.phone, today(), n);
					if (v != null) {
						values.append(m.phone + "~~" + join(v) + "$$");
					}
				}
				return Reply.enc("OK|" + dept + "|" + values + "|" + people);
			}
		});
	}

	static void register() {
		upload("UpSaleSingle", false, false);
		upload("UpTaskSingle", false, false);
		upload("UpMonthSingleSale", false, true);
		upload("UpMonthSingleTask", false, true);
		upload("UpDepartDaySale", true, false);
		upload("UpDepartDayTask", true, false);
		upload("UpDepartMonthSale", true, true);
		upload("UpDepartMonthTask", true, true);
		chart("GetDepartMonthSales", false, true, false);
		chart("GetAllDepartMonthSales", false, true, true);
		chart("GetDepartDaySales", true, false, true);
		chart("GetDepartAllSales", true, true, true);
		todayList("GetDepartSingleSales", false);
		todayList("GetDepartSingleTasks", true);
		SalesTypes.type("GetMonthSingleSales", new MemberPage("submitimsales") {
			Reply handle(String[] f, Member m, State s) {
				int n = metrics(s, m);
				Data d = data(s);
				return Reply.enc("OK|" + daily(s, d, m, m.phone, null, false, n) + "|" + daily(s, d, m, m.phone, null, true, n));
			}
		});
		SalesTypes.type("GetDepartSales", new MemberPage("submitimsales") {
			Reply handle(String[] f, Member me, State s) {
				int n = metrics(s, me);
				Data d = data(s);
				String dept = Req.at(f, 4);
				return Reply.enc("OK|" + daily(s, d, me, null, dept, false, n) + "|" + daily(s, d, me, null, dept, true, n));
			}
		});
		registerHr();
		registerProjects();
		registerSum();
	}

	private static void registerHr() {
		SalesTypes.type("GetDepartHR", new MemberPage("submitimsales") {
			Reply handle(String[] f, Member me, State s) {
				StringBuilder b = new StringBuilder("OK|");
				for (Member m : membersOf(s, me, Req.at(f, 4))) {
					b.append(m.name + "~~" + m.phone + "~~" + m.job + "~~" + m.dept + "~~~~" + (m.sex == null ? "" : m.sex)
							+ "~~" + (m.birthday == null ? "" : m.birthday) + "~~~~$$");
				}
				return Reply.enc(b.toString());
			}
		});
		SalesTypes.type("GetHR", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("submitimsales");
				String phone = Req.at(f, 0);
				StringBuilder b = new StringBuilder("OK|");
				for (String[] h : data(s).hr) {
					if (h[1].equals(phone)) {
						b.append(State.join(h, "~~") + "$$");
					}
				}
				return Reply.enc(b.toString());
			}
		});
	}

	private static void registerProjects() {
		SalesTypes.type("GetJob", new MemberPage("submitimsales") {
			Reply handle(String[] f, Member me, State s) {
				String dept = Req.at(f, 4);
				StringBuilder b = new StringBuilder("OK|");
				for (Project p : data(s).projects.values()) {
					if (p.dept.equals(dept)) {
						b.append(p.row(true) + "$$");
					}
				}
				return Reply.enc(b.toString());
			}
		});
		SalesTypes.type("GetJobCont", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("submitimsales");
				Project p = data(s).projects.get(Req.at(f, 3));
				return Reply.enc(p == null ? AccountPages.NO_DATA : "OK|" + p.row(false));
			}
		});
		SalesTypes.type("UpJob", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("submitimsales");
				String[] pik = pik(f);
				Project p = pik.length > 1 ? data(s).projects.get(pik[0]) : null;
				if (caller(s, f) == null || p == null) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				p.replies = today() + "/" + Req.at(f, 1) + ":" + pik[1] + "\r\n" + p.replies;
				return Reply.enc("OK|");
			}
		});
		SalesTypes.type("AddJob", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("submitimsales");
				String[] pik = pik(f);
				if (caller(s, f) == null || pik.length < 2 || pik[0].length() == 0) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				Data d = data(s);
				Project p = new Project();
				p.id = String.valueOf(d.nextProject++);
				p.dept = Req.at(f, 4);
				p.title = pik[0];
				p.owner = Req.at(f, 1);
				p.date = fmt(new Date(), "yyyy-M-d HH:mm:ss");
				p.members = pik[1];
				d.projects.put(p.id, p);
				return Reply.enc("OK|" + p.id);
			}
		});
	}

	private static void registerSum() {
		StandInServer.page("newsum.asp", "SubmitIMSum", new MemberPage("SubmitIMSum") {
			Reply handle(String[] f, Member me, State s) {
				Data d = data(s);
				int n = metrics(s, me);
				Calendar c = Calendar.getInstance();
				String thisMonth = month(), today = today();
				c.add(Calendar.DAY_OF_MONTH, -1);
				String yesterday = fmt(c.getTime(), "yyyy-M-d");
				c = Calendar.getInstance();
				c.add(Calendar.MONTH, -1);
				String lastMonth = fmt(c.getTime(), "yyyy-M");
				String[] periods = { yesterday, today, lastMonth, thisMonth };
				StringBuilder b = new StringBuilder("OK|");
				b.append(rows(s, d, me, null, periods, n));
				b.append("|");
				String[] depts = s.companyOf(me).departments.split(",");
				for (int i = 0; i < depts.length; i++) {
					b.append(i == 0 ? "" : "%%").append(rows(s, d, me, depts[i], periods, n));
				}
				return Reply.enc(b.toString());
			}
		});
	}

	private static String rows(State s, Data d, Member me, String dept, String[] periods, int n) {
		List<String> rows = new ArrayList<String>();
		for (String period : periods) {
			long[] total = new long[n];
			for (Member m : membersOf(s, me, dept)) {
				long[] v = sum(d, "UpSaleSingle", m.phone, period, n);
				for (int i = 0; v != null && i < n; i++) {
					total[i] += v[i];
				}
			}
			// one value per metric; fewer than four are padded with "空" (no slot) to four, as
			// SalesFetchThread reads at least four values a row
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < Math.max(n, 4); i++) {
				b.append(i == 0 ? "" : "~~").append(i < n ? String.valueOf(total[i]) : "空");
			}
			rows.add(b.toString());
		}
		return State.join(rows, "$$");
	}
}
