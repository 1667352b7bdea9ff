package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import stubs.server.State.Member;

/**
 * Team microblog pages (encryblog.asp, GET submit=submitimblog with action=enc(a), or POST
 * submitimblog=00 for uploadblog). Bloggers (pen name "vest", card "paper", sex) and blogs with
 * their likes, reads and comments live here per State, seeded from the "blogger" and "blog" lines
 * of data.txt. The requester is the member whose phone ("phone", encoded) is given.
 *
 * Rows (fields "~~", rows "$$"):
 * - blog: id~~head~~vest~~content~~imageUrl~~time(yyyy-MM-dd HH:mm:ss)~~likes~~liked(ok|no)~~
 *   comments~~reads~~following(ok|no)~~gps~~dept
 * - blogger card (getblogger, "$$"-joined; quickget, "~~"-joined): id, phone, name, head, dept,
 *   vest, sex, paper, blogs, likes received, fans, following (","), fans (","), since
 */
final class BlogPages {

	static final class Blogger {
		long id;
		String phone, vest, sex, paper, since;
		final Set<String> following = new LinkedHashSet<String>();
	}

	static final class Blog {
		long id;
		String phone, content, image, time, gps = "";
		int reads;
		final Set<String> likes = new LinkedHashSet<String>();
		final List<Comment> comments = new ArrayList<Comment>();
	}

	static final class Comment {
		long id;
		String vest, name, time, content, paper;
	}

	/** Blog state of one State. */
	static final class Board {
		final Map<String, Blogger> bloggers = new LinkedHashMap<String, Blogger>();
		final List<Blog> blogs = new ArrayList<Blog>();
		// blog ids of one width: the app keeps them as text (WyDbHelper) and orders its cache by them
		long nextBlogger = 1, nextBlog = 1001, nextComment = 1;

		Blogger byVest(String vest) {
			for (Blogger b : bloggers.values()) {
				if (b.vest.equals(vest)) {
					return b;
				}
			}
			return null;
		}

		Blog blog(String id) {
			for (Blog b : blogs) {
				if (String.valueOf(b.id).equals(id)) {
					return b;
				}
			}
			return null;
		}
	}

	private static final WeakHashMap<State, Board> boards = new WeakHashMap<State, Board>();

	private BlogPages() {
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The board of s, seeded from data.txt on first use. */
	static synchronized Board board(State s) {
		Board b = boards.get(s);
		if (b == null) {
			b = new Board();
			try {
				seed(s, b);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			boards.put(s, b);
		}
		return b;
	}

	// blogger phone= vest= sex= paper= [follows=vest,vest]
	// blog phone= time=yyyy-MM-dd_HH:mm:ss content= [image=url] [likes=vest,vest] [reads=n]
	// comment blog=<n-th blog line, from 1> phone= content= time=
	private static void seed(State s, Board b) throws IOException {
		List<String> lines = Files.readAllLines(new File(s.dir, "data.txt").toPath(), StandardCharsets.UTF_8);
		for (String line : lines) {
			String[] tok = line.trim().split("\\s+");
			Map<String, String> kv = new HashMap<String, String>();
			for (int i = 1; i < tok.length; i++) {
				int eq = tok[i].indexOf('=');
				if (eq > 0) {
					kv.put(tok[i].substring(0, eq), tok[i].substring(eq + 1).replace('_', ' '));
				}
			}
			if (tok[0].equals("blogger")) {
				Blogger g = new Blogger();
				g.id = b.nextBlogger++;
				g.phone = kv.get("phone");
				g.vest = kv.get("vest");
				g.sex = ProfilePages.or(kv.get("sex"), "男");
				g.paper = ProfilePages.or(kv.get("paper"), "");
				g.since = ProfilePages.or(kv.get("since"), now());
				g.following.addAll(State.list(kv.get("follows")));
				b.bloggers.put(g.phone, g);
			} else if (tok[0].equals("blog")) {
				Blog g = new Blog();
				g.id = b.nextBlog++;
				g.phone = kv.get("phone");
				g.content = ProfilePages.or(kv.get("content"), "");
				g.image = ProfilePages.or(kv.get("image"), "");
				g.time = ProfilePages.or(kv.get("time"), now());
				g.reads = Integer.parseInt(ProfilePages.or(kv.get("reads"), "0"));
				g.likes.addAll(State.list(kv.get("likes")));
				b.blogs.add(g);
			} else if (tok[0].equals("comment")) {
				Blog g = b.blogs.get(Integer.parseInt(kv.get("blog")) - 1);
				Blogger who = b.bloggers.get(kv.get("phone"));
				Comment c = new Comment();
				c.id = b.nextComment++;
				c.vest = who.vest;
				c.name = who.phone;
				c.paper = who.paper;
				c.content = kv.get("content");
				c.time = ProfilePages.or(kv.get("time"), now());
				g.comments.add(c);
			}
		}
	}

	static void register() {
		StandInServer.page("encryblog.asp", "submitimblog", new Page() {
			public Reply handle(Req r, State s) {
				if (r.dec("action").equals("getpublicex")) {
					return Reply.enc(PublicPages.publicFeed(r, s));
				}
				Member m = s.members.get(r.dec("phone"));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				return Reply.enc(act(r.dec("action"), r, s, m, board(s)));
			}
		});
	}

	static String act(String action, Req r, State s, Member m, Board b) {
		Blogger me = b.bloggers.get(m.phone);
		if (action.equals("enterblog")) {
			if (me == null) {
				// not registered: OK|0|suggested vest~~company~~department
				String company = s.companies.containsKey(m.company) ? s.companies.get(m.company).name : "";
				return "OK|0|" + m.name + "~~" + company + "~~" + m.dept;
			}
			return "OK|" + me.id + "|" + me.vest + "~~" + me.sex + "~~" + me.paper;
		}
		if (action.equals("addblogger")) {
			String vest = r.dec("vest");
			if (me != null || vest.length() == 0 || b.byVest(vest) != null) {
				return "ERROR|004";
			}
			Blogger g = new Blogger();
			g.id = b.nextBlogger++;
			g.phone = m.phone;
			g.vest = vest;
			g.paper = r.dec("paper");
			g.sex = r.dec("sex");
			g.since = now();
			b.bloggers.put(m.phone, g);
			return "OK|" + g.id;
		}
		if (action.equals("getpublicex")) {
			return PublicPages.publicFeed(r, s);
		}
		if (action.equals("getdaysum")) {
			return AccountPages.NO_DATA;
		}
		if (action.equals("quickget")) {
			if (me == null) {
				return "ERROR|NoneRegister";
			}
			Blogger peer = b.bloggers.get(r.dec("objphone"));
			if (peer == null) {
				return "ERROR|objNoneRegister";
			}
			return "OK|" + State.join(card(peer, s, b), "~~") + "%%" + me.id + "$$" + me.vest + "$$" + me.sex + "$$"
					+ me.paper + "$$" + head(s, me.phone);
		}
		if (me == null) {
			return "ERROR|NoneRegister";
		}
		if (action.equals("modblogger")) {
			me.paper = r.dec("paper");
			return "OK|";
		}
		if (action.equals("getblogger")) {
			Blogger peer = b.byVest(r.dec("objvest"));
			return peer == null ? AccountPages.NO_DATA : "OK|" + State.join(card(peer, s, b), "$$");
		}
		if (action.equals("getbloglistnew")) {
			String objvest = r.dec("objvest");
			Blogger owner = objvest.length() > 0 ? b.byVest(objvest) : null;
			String date = r.dec("date");
			List<Blog> picked = new ArrayList<Blog>();
			long[] range = range(r.dec("fetchid"));
			for (int i = b.blogs.size() - 1; i >= 0; i--) {
				Blog g = b.blogs.get(i);
				if (owner != null && !g.phone.equals(owner.phone) || objvest.length() > 0 && owner == null) {
					continue;
				}
				if (date.length() > 0 && !sameDay(g.time, date)) {
					continue;
				}
				if (range != null && (g.id < range[0] || g.id > range[1])) {
					continue;
				}
				picked.add(g);
			}
			return rows(picked, limit(r), me, s, b);
		}
		if (action.equals("gethotlistnew")) {
			List<Blog> picked = new ArrayList<Blog>(b.blogs);
			Collections.sort(picked, new Comparator<Blog>() {
				public int compare(Blog x, Blog y) {
					int d = (y.likes.size() + y.comments.size()) - (x.likes.size() + x.comments.size());
					return d != 0 ? d : Long.compare(y.id, x.id);
				}
			});
			return rows(picked, 20, me, s, b);
		}
		if (action.equals("getblogdetail")) {
			long[] range = range(r.dec("fetchid"));
			List<String> out = new ArrayList<String>();
			for (Blog g : b.blogs) {
				if (range == null || g.id >= Math.min(range[0], range[1]) && g.id <= Math.max(range[0], range[1])) {
					out.add(g.id + "~~" + g.comments.size() + "~~" + g.reads + "~~" + g.likes.size());
				}
			}
			return out.isEmpty() ? AccountPages.NO_DATA : "OK|" + State.join(out, "$$");
		}
		if (action.equals("getcommentlist")) {
			Blog g = b.blog(r.dec("blogid"));
			if (g == null) {
				return AccountPages.NO_DATA;
			}
			g.reads++;
			long[] range = range(r.dec("fetchid"));
			List<String> out = new ArrayList<String>();
			for (Comment c : g.comments) {
				if (range == null || c.id > range[0] && c.id <= range[1]) {
					out.add(c.id + "~~" + c.vest + "~~" + c.name + "~~" + c.time + "~~" + c.content + "~~" + c.paper);
				}
			}
			return "OK|" + State.join(out, "$$");
		}
		if (action.equals("uploadcomment")) {
			Blog g = b.blog(r.dec("blogid"));
			String text = r.dec("comment");
			if (g == null || text.length() == 0) {
				return AccountPages.NO_DATA;
			}
			Comment c = new Comment();
			c.id = b.nextComment++;
			c.vest = me.vest;
			c.name = me.phone;
			c.paper = me.paper;
			c.content = text;
			c.time = now();
			g.comments.add(c);
			// id~~time: the app adds the comment to its list with these
			return "OK|" + c.id + "~~" + c.time;
		}
		if (action.equals("pushblog")) {
			Blog g = b.blog(r.dec("blogid"));
			if (g == null || g.phone.equals(me.phone) || !g.likes.add(me.vest)) {
				return "ERROR|005";
			}
			return "OK|" + g.likes.size();
		}
		if (action.equals("notingblogger") || action.equals("denotingblogger")) {
			Blogger peer = b.byVest(r.dec("objvest"));
			if (peer == null || peer == me) {
				return AccountPages.NO_DATA;
			}
			boolean changed = action.equals("notingblogger") ? me.following.add(peer.vest) : me.following.remove(peer.vest);
			return changed ? "OK|" + fans(peer, b).size() : "ERROR|006";
		}
		if (action.equals("getnotelist")) {
			long[] range = range(r.dec("fetchid"));
			List<String> out = new ArrayList<String>();
			for (Blogger g : b.bloggers.values()) {
				if (me.following.contains(g.vest) && (range == null || g.id > range[0] && g.id <= range[1])) {
					out.add(g.id + "~~" + note(g, me, s, b));
				}
			}
			return "OK|" + State.join(out, "$$");
		}
		if (action.equals("gettoplist")) {
			List<Blogger> all = new ArrayList<Blogger>(b.bloggers.values());
			final Board board = b;
			Collections.sort(all, new Comparator<Blogger>() {
				public int compare(Blogger x, Blogger y) {
					return fans(y, board).size() - fans(x, board).size();
				}
			});
			List<String> out = new ArrayList<String>();
			for (Blogger g : all) {
				out.add(note(g, me, s, b));
			}
			return "OK|" + State.join(out, "$$");
		}
		if (action.equals("uploadblog")) {
			String text = r.dec("article");
			if (text.length() == 0) {
				return AccountPages.NO_DATA;
			}
			Blog g = new Blog();
			g.id = b.nextBlog++;
			g.phone = me.phone;
			g.content = text;
			g.image = r.dec("attpic");
			g.time = now();
			b.blogs.add(g);
			return "OK|" + g.id;
		}
		return AccountPages.NO_DATA;
	}

	/** "new" (or "") gives null; "a,b" gives {a, b}; "a" gives {a, a}. */
	static long[] range(String fetchid) {
		if (fetchid.length() == 0 || fetchid.equals("new")) {
			return null;
		}
		String[] p = fetchid.split(",");
		try {
			long a = Long.parseLong(p[0].trim());
			long z = p.length > 1 ? Long.parseLong(p[1].trim()) : a;
			return new long[] { Math.min(a, z), Math.max(a, z) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static int limit(Req r) {
		try {
			return Integer.parseInt(r.dec("cb"));
		} catch (NumberFormatException e) {
			return 50;
		}
	}

	static boolean sameDay(String time, String date) {
		String[] d = date.split("-");
		String[] t = time.substring(0, 10).split("-");
		try {
			return Integer.parseInt(d[0]) == Integer.parseInt(t[0]) && Integer.parseInt(d[1]) == Integer.parseInt(t[1])
					&& Integer.parseInt(d[2]) == Integer.parseInt(t[2]);
		} catch (RuntimeException e) {
			return false;
		}
	}

	static String rows(List<Blog> picked, int limit, Blogger me, State s, Board b) {
		List<String> out = new ArrayList<String>();
		for (Blog g : picked) {
			if (out.size() >= limit) {
				break;
			}
			Blogger author = b.bloggers.get(g.phone);
			Member who = s.members.get(g.phone);
			out.add(g.id + "~~" + head(s, g.phone) + "~~" + author.vest + "~~" + g.content + "~~" + g.image + "~~" + g.time + "~~"
					+ g.likes.size() + "~~" + (g.likes.contains(me.vest) ? "ok" : "no") + "~~" + g.comments.size() + "~~"
					+ g.reads + "~~" + (me.following.contains(author.vest) ? "ok" : "no") + "~~" + g.gps + "~~"
					+ (who == null ? "" : who.dept));
		}
		return out.isEmpty() ? AccountPages.NO_DATA : "OK|" + State.join(out, "$$");
	}

	static List<String> fans(Blogger g, Board b) {
		List<String> out = new ArrayList<String>();
		for (Blogger x : b.bloggers.values()) {
			if (x.following.contains(g.vest)) {
				out.add(x.vest);
			}
		}
		return out;
	}

	static int[] counts(Blogger g, Board b) {
		int blogs = 0, likes = 0;
		for (Blog x : b.blogs) {
			if (x.phone.equals(g.phone)) {
				blogs++;
				likes += x.likes.size();
			}
		}
		return new int[] { blogs, likes };
	}

	/** head~~vest~~sex~~following(ok|no)~~blogs~~likes~~fans~~paper */
	static String note(Blogger g, Blogger me, State s, Board b) {
		int[] c = counts(g, b);
		return head(s, g.phone) + "~~" + g.vest + "~~" + g.sex + "~~" + (me.following.contains(g.vest) ? "ok" : "no") + "~~" + c[0]
				+ "~~" + c[1] + "~~" + fans(g, b).size() + "~~" + g.paper;
	}

	static String[] card(Blogger g, State s, Board b) {
		Member who = s.members.get(g.phone);
		int[] c = counts(g, b);
		return new String[] { String.valueOf(g.id), g.phone, who == null ? "" : who.name, head(s, g.phone),
				who == null ? "" : who.dept, g.vest, g.sex, g.paper, String.valueOf(c[0]), String.valueOf(c[1]),
				String.valueOf(fans(g, b).size()), State.join(new ArrayList<String>(g.following), ","),
				State.join(fans(g, b), ",") + ",", g.since };
	}

	static String head(State s, String phone) {
		Member who = s.members.get(phone);
		return who == null ? "1" : who.head;
	}
}
