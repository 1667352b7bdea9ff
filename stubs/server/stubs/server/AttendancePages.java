package stubs.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stubs.server.State.Member;

/**
 * Attendance and customer-log pages (stand-in):
 * <ul>
 * <li>imUpQREx.asp?submit=qr&n=&w=&t=&p=&c=&l=&part=&jw=&head= (ServerApi.uploadQrCode, read as
 * it is): a punch of kind w (on, off, out, back, add, over) for member p of company c at jw
 * ("yyyy-MM-dd HH:mm:ss(x,y)"); t "wifi" marks a punch inside the office. Plain "OK|time".</li>
 * <li>imKQri.asp?comid=&d= (ServerApi.queryImStatus): the day's summary, company then each
 * department: total, late (on after 9:00), early (off before 18:00), leave, absent, local,
 * remote: "OK|v%%v...|dept~~v%%v...$$...".</li>
 * <li>NewSales.asp types (see SalesTypes): GetDutyRecordEx (a member's month, fenlei "0" this
 * month, "1" the month before), GetDepartDayDutyRecordEx (a department's members and their records
 * today), UpCustomer (8 pik fields: name, phone, address, org, url, title, note, email; a second
 * upload of the same name by the same owner replaces it), GetCustomer (the owner's customers),
 * GetAllCustomer (the company's), GetVisitor (the company's visitor records with an id above
 * fenlei: "OK|max|id~~time~~name~~phone~~address~~company~~url~~title~~host~~email$$...", newest
 * first).</li>
 * </ul>
 * Punches and customers live here per State (a reset starts over), seeded from data.txt lines
 * "punch phone= date=yyyy-M-d kind= time=H:mm:ss place=x,y wifi=yes|no" and
 * "customer owner= name= phone= date= address= org= url= title= note= email=" and
 * "visitor comid= id= time=yyyy-MM-dd_HH:mm name= phone= (numbers joined by _) address= org= url= title= host= email=".
 */
final class AttendancePages {

	static final String[] KINDS = { "on", "off", "out", "back", "add", "over" };

	/** One member's punches on one day. */
	static final class Day {
		String phone, date, place = "";
		final String[] times = new String[KINDS.length];
		boolean remote;
		int count;
	}

	static final class Customer {
		String owner, name, phone, date, address, org, url, title, note, email;

		String row() {
			return name + "~~" + phone + "~~" + date + "~~" + address + "~~" + org + "~~" + url + "~~" + title
					+ "~~" + note + "~~" + email;
		}
	}

	static final class Data {
		/** Keyed by phone + "|" + date, in arrival order. */
		final Map<String, Day> days = new LinkedHashMap<String, Day>();
		final List<Customer> customers = new ArrayList<Customer>();
		/** Visitor records of each company, oldest first: comid and the record. */
		final List<String[]> visitors = new ArrayList<String[]>();
	}

	private static final WeakHashMap<State, Data> data = new WeakHashMap<State, Data>();

	private AttendancePages() {
	}

	static void register() {
		StandInServer.page("imUpQREx.asp", "qr", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.members.get(r.dec("p"));
				int kind = kind(r.dec("w"));
				if (m == null || !m.company.equals(r.dec("c")) || kind < 0) {
					return Reply.plain("ERROR|003");
				}
				String jw = r.dec("jw");
				int open = jw.indexOf('(');
				String stamp = open < 0 ? jw : jw.substring(0, open);
				Date when = parse(stamp, "yyyy-MM-dd HH:mm:ss");
				if (when == null) {
					return Reply.plain("ERROR|003");
				}
				Day d = day(s, m.phone, fmt(when, "yyyy-M-d"));
				d.times[kind] = fmt(when, "H:mm:ss");
				d.count++;
				if (d.place.length() == 0) {
					d.place = jw;
					d.remote = !"wifi".equals(r.dec("t"));
				}
				return Reply.plain("OK|" + stamp);
			}
		});
		StandInServer.page("imKQri.asp", "comid", new Page() {
			public Reply handle(Req r, State s) {
				String comid = r.dec("comid"), date = r.dec("d");
				if (!s.companies.containsKey(comid)) {
					return Reply.enc("ERROR|003");
				}
				List<Member> all = new ArrayList<Member>();
				Map<String, List<Member>> depts = new LinkedHashMap<String, List<Member>>();
				for (Member m : s.members.values()) {
					if (m.company.equals(comid)) {
						all.add(m);
						if (!depts.containsKey(m.dept)) {
							depts.put(m.dept, new ArrayList<Member>());
						}
						depts.get(m.dept).add(m);
					}
				}
				List<String> rows = new ArrayList<String>();
				for (Map.Entry<String, List<Member>> e : depts.entrySet()) {
					rows.add(e.getKey() + "~~" + counts(s, e.getValue(), date));
				}
				return Reply.enc("OK|" + counts(s, all, date) + "|" + State.join(rows, "$$"));
			}
		});
		SalesTypes.type("GetDutyRecordEx", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("submitimsales");
				Member m = s.members.get(Req.at(f, 0));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				Calendar cal = Calendar.getInstance();
				if ("1".equals(Req.at(f, 8))) {
					cal.add(Calendar.MONTH, -1);
				}
				String month = fmt(cal.getTime(), "yyyy-M-");
				StringBuilder b = new StringBuilder("OK|");
				for (Day d : data(s).days.values()) {
					if (d.phone.equals(m.phone) && d.date.startsWith(month)) {
						// date~~count~~date~~on~~off~~out~~back~~remote flag~~place, as
						// AttRecordAdapter and RecordItemClickListener read it
						b.append(d.date + "~~" + d.count + "~~" + d.date + "~~" + t(d, 0) + "~~" + t(d, 1) + "~~" + t(d, 2)
								+ "~~" + t(d, 3) + "~~" + (d.remote ? "1" : "0") + "~~" + d.place + "$$");
					}
				}
				return Reply.enc(b.toString());
			}
		});
		SalesTypes.type("GetDepartDayDutyRecordEx", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("submitimsales");
				Member me = s.members.get(Req.at(f, 0));
				if (me == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				String dept = Req.at(f, 4);
				String today = fmt(new Date(), "yyyy-M-d");
				StringBuilder people = new StringBuilder(), recs = new StringBuilder();
				for (Member m : s.members.values()) {
					if (!m.company.equals(me.company) || !m.dept.equals(dept)) {
						continue;
					}
					people.append(m.phone + "~~" + m.name + "~~" + m.head + ",");
					Day d = data(s).days.get(m.phone + "|" + today);
					if (d != null) {
						// name~~phone~~date~~on~~off~~out~~back~~over~~place~~remote flag
						recs.append(m.name + "~~" + m.phone + "~~" + d.date + "~~" + t(d, 0) + "~~" + t(d, 1) + "~~"
								+ t(d, 2) + "~~" + t(d, 3) + "~~" + t(d, 5) + "~~" + d.place + "~~" + (d.remote ? "1" : "0")
								+ "$$");
					}
				}
				if (people.length() == 0) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				return Reply.enc("OK|" + people + "|" + recs);
			}
		});
		SalesTypes.type("UpCustomer", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("submitimsales");
				Member m = s.members.get(Req.at(f, 0));
				String name = Req.at(f, 9);
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				if (name.length() == 0) {
					return Reply.enc(AccountPages.NO_DATA);
				}
				Customer c = null;
				for (Customer old : data(s).customers) {
					if (old.owner.equals(m.phone) && old.name.equals(name)) {
						c = old;
					}
				}
				if (c == null) {
					c = new Customer();
					c.owner = m.phone;
					data(s).customers.add(c);
				}
				c.name = name;
				c.phone = Req.at(f, 10);
				c.address = Req.at(f, 11);
				c.org = Req.at(f, 12);
				c.url = Req.at(f, 13);
				c.title = Req.at(f, 14);
				c.note = Req.at(f, 15);
				c.email = Req.at(f, 16);
				c.date = fmt(new Date(), "yyyy-MM-dd");
				return Reply.enc("OK|");
			}
		});
		SalesTypes.type("GetVisitor", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("submitimsales");
				Member m = s.members.get(Req.at(f, 0));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				long after;
				try {
					after = Long.parseLong(Req.at(f, 8));
				} catch (NumberFormatException e) {
					after = 0;
				}
				// "OK|max|rec$$rec$$", newest first, the records above "after"
				long max = after;
				StringBuilder b = new StringBuilder();
				List<String[]> list = data(s).visitors;
				for (int i = list.size() - 1; i >= 0; i--) {
					String[] v = list.get(i);
					long id = Long.parseLong(v[1].substring(0, v[1].indexOf("~~")));
					if (v[0].equals(m.company) && id > after) {
						b.append(v[1]).append("$$");
						max = Math.max(max, id);
					}
				}
				return Reply.enc("OK|" + max + "|" + b);
			}
		});
		SalesTypes.type("GetCustomer", new Page() {
			public Reply handle(Req r, State s) {
				return customers(r, s, false);
			}
		});
		SalesTypes.type("GetAllCustomer", new Page() {
			public Reply handle(Req r, State s) {
				return customers(r, s, true);
			}
		});
	}

	/** "OK|rec$$rec$$" (newest first); "OK|" when there are none. */
	static Reply customers(Req r, State s, boolean company) {
		Member m = s.members.get(Req.at(r.fields("submitimsales"), 0));
		if (m == null) {
			return Reply.enc(AccountPages.WRONG);
		}
		StringBuilder b = new StringBuilder("OK|");
		List<Customer> list = data(s).customers;
		for (int i = list.size() - 1; i >= 0; i--) {
			Customer c = list.get(i);
			Member owner = s.members.get(c.owner);
			if (company ? owner != null && owner.company.equals(m.company) : c.owner.equals(m.phone)) {
				b.append(c.row()).append("$$");
			}
		}
		return Reply.enc(b.toString());
	}

	/** total%%late%%early%%leave%%absent%%local%%remote for these members on this date. */
	static String counts(State s, List<Member> ms, String date) {
		int late = 0, early = 0, absent = 0, local = 0, remote = 0;
		for (Member m : ms) {
			Day d = data(s).days.get(m.phone + "|" + date);
			if (d == null) {
				absent++;
				continue;
			}
			if (d.remote) {
				remote++;
			} else {
				local++;
			}
			if (d.times[0] != null && seconds(d.times[0]) > 9 * 3600) {
				late++;
			}
			if (d.times[1] != null && seconds(d.times[1]) < 18 * 3600) {
				early++;
			}
		}
		return ms.size() + "%%" + late + "%%" + early + "%%0%%" + absent + "%%" + local + "%%" + remote;
	}

	static int kind(String w) {
		for (int i = 0; i < KINDS.length; i++) {
			if (KINDS[i].equals(w)) {
				return i;
			}
		}
		return -1;
	}

	static Day day(State s, String phone, String date) {
		Map<String, Day> days = data(s).days;
		Day d = days.get(phone + "|" + date);
		if (d == null) {
			d = new Day();
			d.phone = phone;
			d.date = date;
			days.put(phone + "|" + date, d);
		}
		return d;
	}

	static String t(Day d, int kind) {
		return d.times[kind] == null ? "" : d.times[kind];
	}

	static int seconds(String hms) {
		String[] p = hms.split(":");
		return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + (p.length > 2 ? Integer.parseInt(p[2]) : 0);
	}

	static String fmt(Date d, String pattern) {
		return new SimpleDateFormat(pattern).format(d);
	}

	static Date parse(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text.trim());
		} catch (java.text.ParseException e) {
			return null;
		}
	}

	/** This state's punches and customers, seeded from data.txt on first use. */
	static synchronized Data data(State s) {
		Data d = data.get(s);
		if (d != null) {
			return d;
		}
		d = new Data();
		data.put(s, d);
		try {
			for (String line : Files.readAllLines(new File(s.dir, "data.txt").toPath(), StandardCharsets.UTF_8)) {
				String[] tok = line.trim().split("\\s+");
				Map<String, String> kv = State.fields(tok, false);
				if (tok[0].equals("punch") && kind(opt(kv, "kind")) >= 0) {
					Day day = day(s, opt(kv, "phone"), opt(kv, "date"));
					day.times[kind(opt(kv, "kind"))] = opt(kv, "time");
					day.count++;
					if (day.place.length() == 0) {
						day.place = day.date + " " + opt(kv, "time") + "(" + opt(kv, "place") + ")";
						day.remote = !"yes".equals(opt(kv, "wifi"));
					}
				} else if (tok[0].equals("visitor")) {
					// id~~time~~name~~phone~~address~~company~~url~~title~~host~~email
					d.visitors.add(new String[] { opt(kv, "comid"),
							opt(kv, "id") + "~~" + opt(kv, "time").replace('_', ' ') + "~~" + opt(kv, "name") + "~~"
									+ opt(kv, "phone").replace('_', ' ') + "~~" + opt(kv, "address") + "~~" + opt(kv, "org") + "~~"
									+ opt(kv, "url") + "~~" + opt(kv, "title") + "~~" + opt(kv, "host") + "~~"
									+ opt(kv, "email") });
				} else if (tok[0].equals("customer")) {
					Customer c = new Customer();
					c.owner = opt(kv, "owner");
					c.name = opt(kv, "name");
					c.phone = opt(kv, "phone");
					c.date = opt(kv, "date");
					c.address = opt(kv, "address");
					c.org = opt(kv, "org");
					c.url = opt(kv, "url");
					c.title = opt(kv, "title");
					c.note = opt(kv, "note");
					c.email = opt(kv, "email");
					d.customers.add(c);
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return d;
	}

	private static String opt(Map<String, String> kv, String k) {
		String v = kv.get(k);
		return v == null ? "" : v;
	}
}
