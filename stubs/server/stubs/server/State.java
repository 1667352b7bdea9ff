package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in's memory: companies, teams, temporary groups, members, sessions, inboxes and
 * files, seeded from the plain data file (see README.md). Pages lock on it while they work.
 */
public final class State {

	public static final class Company {
		public String id, name, phone, key, category, images, publicTeam, features, departments,
				periods, wx, cusstr, folder, xl, lockMsg;
	}

	public static final class Team {
		public String name, type, service, fortune, company;
		/** Team card (SubmitIMSetTeamInfo: name|score|icon|job|birthday|address|sign) and permission flags (SubmitIMSetGroup). */
		public String card, groupref;
		/** The team password a VIP account set when it added the team (SubmitVipAddTeam newTeamPwd). */
		public String password;
		public final Set<String> managers = new LinkedHashSet<String>();
		public final Set<String> members = new LinkedHashSet<String>();
	}

	/** A temporary group inside a team; the app names it "group(team)". */
	public static final class Group {
		public String name, team, owner;
		public final Set<String> members = new LinkedHashSet<String>();

		public String fullName() {
			return name + "(" + team + ")";
		}
	}

	public static final class Member {
		public String phone, password, name, company, dept, level, job, fav, sign, icon, head,
				surname, birthday, custom, lock, presence;
		/** Profile fields set by SubmitIMSetPhoneInfoEx (null until set). */
		public String sex, age, motto, favperson;
		/** In the company's public team (data: public=no leaves a member out of it). */
		public boolean inPublicTeam;
		/** The office Wi-Fi list the login gives ("BSSID," each; data: folder=, else the company's; "" none). */
		public String folder;
		/** hardwareid of the latest login; a poll from another one is "logged in elsewhere". */
		public String session;
		public String deviceToken;
		public long lastSeen;
		/** Every message addressed to this member, oldest first. */
		public final List<Msg> inbox = new ArrayList<Msg>();
		/** Highest message id handed out by a SubmitIMGetMsgnew poll. */
		public long delivered;
	}

	public static final class Msg {
		public long id;
		/** 1 single, 2 team, 3 group, 4 customer, 5 company news, 7 workflow notice. */
		public String kind, from, fromName, team, target, type, content, imginfo, time, head;

		public String record() {
			return id + "~~" + kind + "~~" + from + "~~" + fromName + "~~" + team + "~~" + target
					+ "~~" + type + "~~" + content + "~~" + imginfo + "~~" + time + "~~" + head;
		}
	}

	public final Map<String, Company> companies = new LinkedHashMap<String, Company>();
	public final Map<String, Team> teams = new LinkedHashMap<String, Team>();
	public final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	public final Map<String, Member> members = new LinkedHashMap<String, Member>();
	public final Map<String, String> versions = new HashMap<String, String>();
	/** SubmitIMError reports, newest last. */
	public final List<String> errors = new ArrayList<String>();
	/** Served files by path ("/orderFiles/a.png"); missing ones are read from files/. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	public final File dir;
	private long nextMsgId = 1;

	State(File dir) throws IOException {
		this.dir = dir;
		load(new File(dir, "data.txt"));
	}

	private void load(File data) throws IOException {
		List<String> lines = Files.readAllLines(data.toPath(), StandardCharsets.UTF_8);
		for (String line : lines) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] tok = line.split("\\s+");
			Map<String, String> kv = fields(tok, false);
			if (tok[0].equals("version")) {
				versions.put(kv.get("platform"), kv.get("version"));
			} else if (tok[0].equals("company")) {
				Company c = new Company();
				c.id = kv.get("id");
				c.name = kv.get("name");
				c.phone = opt(kv, "phone", "");
				c.key = opt(kv, "key", "0");
				c.category = opt(kv, "category", c.name);
				c.images = opt(kv, "images", "0,1");
				c.publicTeam = opt(kv, "public", c.name);
				c.features = opt(kv, "features", "");
				c.departments = opt(kv, "departments", "");
				c.periods = opt(kv, "periods", "1");
				c.wx = opt(kv, "wx", "");
				c.cusstr = opt(kv, "cusstr", "");
				c.folder = opt(kv, "folder", "");
				c.xl = opt(kv, "xl", "");
				c.lockMsg = opt(kv, "lockmsg", "lm" + c.id);
				companies.put(c.id, c);
			} else if (tok[0].equals("team")) {
				Team t = new Team();
				t.name = kv.get("name");
				t.company = kv.get("company");
				t.type = opt(kv, "type", "1");
				t.service = opt(kv, "service", "s3");
				t.fortune = opt(kv, "fortune", "xwj");
				t.managers.addAll(list(kv.get("managers")));
				teams.put(t.name, t);
			} else if (tok[0].equals("group")) {
				Group g = new Group();
				g.name = kv.get("name");
				g.team = kv.get("team");
				g.members.addAll(list(kv.get("members")));
				g.owner = opt(kv, "owner", g.members.isEmpty() ? "" : g.members.iterator().next());
				groups.put(g.fullName(), g);
			} else if (tok[0].equals("member")) {
				Member m = new Member();
				m.phone = kv.get("phone");
				m.password = kv.get("password");
				m.name = kv.get("name");
				m.company = kv.get("company");
				m.dept = opt(kv, "dept", "");
				m.level = opt(kv, "level", "1");
				m.job = opt(kv, "job", "");
				m.fav = opt(kv, "fav", m.job);
				m.sign = opt(kv, "sign", "");
				m.icon = opt(kv, "icon", "1");
				m.head = opt(kv, "head", m.icon);
				m.surname = opt(kv, "surname", m.name.substring(0, 1));
				m.birthday = opt(kv, "birthday", "");
				m.custom = opt(kv, "custom", "0");
				m.lock = opt(kv, "lock", "");
				m.presence = opt(kv, "presence", "offline");
				m.inPublicTeam = !opt(kv, "public", "yes").equals("no");
				m.folder = opt(kv, "folder", companies.get(m.company).folder);
				members.put(m.phone, m);
				for (String t : list(kv.get("teams"))) {
					teams.get(t).members.add(m.phone);
				}
			}
		}
	}

	private static String opt(Map<String, String> kv, String k, String def) {
		String v = kv.get(k);
		return v == null ? def : v;
	}

	/** The key=value words after a data.txt line's first word; with spaces, '_' in values reads as ' '. */
	static Map<String, String> fields(String[] tok, boolean spaces) {
		Map<String, String> kv = new LinkedHashMap<String, String>();
		for (int i = 1; i < tok.length; i++) {
			int eq = tok[i].indexOf('=');
			if (eq > 0) {
				String v = tok[i].substring(eq + 1);
				kv.put(tok[i].substring(0, eq), spaces ? v.replace('_', ' ') : v);
			}
		}
		return kv;
	}

	static List<String> list(String commaList) {
		List<String> out = new ArrayList<String>();
		if (commaList != null) {
			for (String s : commaList.split(",")) {
				if (s.trim().length() > 0) {
					out.add(s.trim());
				}
			}
		}
		return out;
	}

	// ---- accounts ----

	/** The member when phone and password match, else null. */
	public Member check(String phone, String password) {
		Member m = members.get(phone);
		return m != null && m.password.equals(password) ? m : null;
	}

	/** Starts a session for this hardwareid; an older session of the account is superseded. */
	public void login(Member m, String hardwareid) {
		m.session = hardwareid;
		m.deviceToken = UUID.randomUUID().toString().replace("-", "");
		m.lastSeen = System.currentTimeMillis();
		if (m.presence.equals("offline")) {
			m.presence = "online";
		}
	}

	/** True when another login of the account has taken over since hardwareid logged in. */
	public boolean elsewhere(Member m, String hardwareid) {
		return m.session != null && hardwareid.length() > 0 && !m.session.equals(hardwareid);
	}

	public Company companyOf(Member m) {
		return companies.get(m.company);
	}

	/** Teams of the member, in data file order. */
	public List<Team> teamsOf(Member m) {
		List<Team> out = new ArrayList<Team>();
		for (Team t : teams.values()) {
			if (t.members.contains(m.phone)) {
				out.add(t);
			}
		}
		return out;
	}

	public List<Group> groupsOf(Member m) {
		List<Group> out = new ArrayList<Group>();
		for (Group g : groups.values()) {
			if (g.members.contains(m.phone)) {
				out.add(g);
			}
		}
		return out;
	}

	/** The phones a team name stands for: a team, a temporary group, or the company's public team. */
	public Set<String> membersOf(String teamName, String companyId) {
		Set<String> out = new LinkedHashSet<String>();
		Team t = teams.get(teamName);
		Group g = groups.get(teamName);
		if (t != null) {
			out.addAll(t.members);
		} else if (g != null) {
			out.addAll(g.members);
		} else {
			for (Company c : companies.values()) {
				if (c.publicTeam.equals(teamName) && (companyId == null || c.id.equals(companyId))) {
					for (Member m : members.values()) {
						if (m.company.equals(c.id)) {
							out.add(m.phone);
						}
					}
				}
			}
		}
		return out;
	}

	/** Team and temporary groups as the login reply's third section lists them. */
	public String loginTeams(Member m) {
		List<String> names = new ArrayList<String>(), services = new ArrayList<String>(),
				types = new ArrayList<String>(), fortunes = new ArrayList<String>();
		for (Team t : teamsOf(m)) {
			names.add(t.name);
			services.add(t.service);
			types.add(t.type);
			fortunes.add(t.fortune);
		}
		// a member of the company's public team has it in the login's list too
		Company c = companyOf(m);
		if (c != null && c.publicTeam.length() > 1 && !teams.containsKey(c.publicTeam) && m.inPublicTeam) {
			names.add(c.publicTeam);
			services.add("s3");
			types.add("1");
			fortunes.add("xwj");
		}
		for (Group g : groupsOf(m)) {
			names.add(g.fullName());
			services.add("s88");
			types.add("88");
			fortunes.add("xwj");
		}
		return join(names, ",") + "$$" + join(services, ",") + "$$" + join(types, ",") + "$$"
				+ join(fortunes, "~~");
	}

	/** One member as the presence lists carry it: phone(name-fav)[icon-sign-head]. */
	public String entry(Member m) {
		return m.phone + "(" + m.name + "-" + m.fav + ")[" + m.icon + "-" + m.sign + "-" + m.head + "]";
	}

	/** online$$hidden$$busy$$offline$$managers$$the team's temporary groups that have the asker, for SubmitIMGetuser. */
	public String presenceLists(Set<String> phones, String teamName, Member asker) {
		StringBuilder on = new StringBuilder(), hid = new StringBuilder(),
				busy = new StringBuilder(), off = new StringBuilder();
		for (String p : phones) {
			Member m = members.get(p);
			if (m == null) {
				continue;
			}
			StringBuilder b = m.presence.equals("online") ? on : m.presence.equals("hidden") ? hid
					: m.presence.equals("busy") ? busy : off;
			b.append(entry(m)).append(",");
		}
		List<String> managers = new ArrayList<String>();
		List<String> temp = new ArrayList<String>();
		String teamManagers = FilePages.managers(this, teamName); // a team's, or for the public team all teams'
		if (teamManagers.length() > 0) {
			managers.add(teamManagers);
		}
		for (Group g : groups.values()) {
			if (g.team.equals(teamName) && g.members.contains(asker.phone)) {
				temp.add(g.name);
			}
		}
		return on + "$$" + hid + "$$" + busy + "$$" + off + "$$" + join(managers, ",") + "$$"
				+ join(temp, ",");
	}

	// ---- messages ----

	/** Stores the message in each recipient's inbox (never the sender's) and returns its id. */
	public long deliver(Msg msg, Set<String> to) {
		msg.id = nextMsgId++;
		msg.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		for (String p : to) {
			Member m = members.get(p);
			if (m != null && !p.equals(msg.from)) {
				m.inbox.add(msg);
			}
		}
		return msg.id;
	}

	/**
	 * Company news (掌飞快讯) as the company's back office pushes it: a kind 5 message to every
	 * member of the company; type 1 text, 2 picture, 3 audio, 4 video, url the media ("0" none).
	 */
	public long publishNews(String companyId, String title, String type, String content, String url) {
		Company c = companies.get(companyId);
		Msg msg = new Msg();
		msg.kind = "5";
		msg.from = c.phone;
		msg.fromName = title;
		msg.team = c.publicTeam;
		msg.target = url;
		msg.type = type;
		msg.content = content;
		msg.imginfo = "";
		return deliver(msg, membersOf(c.publicTeam, companyId));
	}

	/** Messages after the given id; with drain, only those no earlier poll handed out, marked handed out. */
	public List<Msg> inbox(Member m, long after, boolean drain) {
		long from = drain ? Math.max(after, m.delivered) : after;
		List<Msg> out = new ArrayList<Msg>();
		for (Msg msg : m.inbox) {
			if (msg.id > from) {
				out.add(msg);
			}
		}
		if (drain && !out.isEmpty()) {
			m.delivered = out.get(out.size() - 1).id;
		}
		return out;
	}

	// ---- files ----

	/** A served file by URL path, from memory or from files/ under the server folder. */
	public byte[] file(String path) throws IOException {
		byte[] data = files.get(path);
		if (data != null) {
			return data;
		}
		File root = new File(dir, "files").getCanonicalFile();
		File f = new File(root, path).getCanonicalFile();
		if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
			return null;
		}
		return Files.readAllBytes(f.toPath());
	}

	static String join(List<String> parts, String sep) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < parts.size(); i++) {
			if (i > 0) {
				b.append(sep);
			}
			b.append(parts.get(i));
		}
		return b.toString();
	}

	static String join(String[] parts, String sep) {
		return join(Arrays.asList(parts), sep);
	}
}
