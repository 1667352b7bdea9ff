package stubs.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Public-account feeds (公众账号), asked through the microblog page (encryblog.asp,
 * submit=submitimblog, action getpublicex, fetchid = the highest id the app holds; BlogPages hands
 * the action here). Reply: "OK|%%count|page|maxid|rec$$rec$$..." with the posts above fetchid,
 * newest first, at most PAGE of them (the oldest ones first, so the next ask gets the rest), maxid
 * the highest id sent (fetchid when nothing is new); rec = id~~text|image~~content or image
 * url~~time~~account~~type (微信, 新浪, 淘宝 or another kind of account).
 * Data lines: public id=N kind=text|image content= time= account= type= ("_" for a space).
 */
final class PublicPages {

	static final int PAGE = 10;

	static final class Post {
		long id;
		String kind, content, time, account, type;
	}

	private static final WeakHashMap<State, List<Post>> posts = new WeakHashMap<State, List<Post>>();

	private PublicPages() {
	}

	static String publicFeed(Req r, State s) {
		long after;
		try {
			after = Long.parseLong(r.dec("fetchid").trim());
		} catch (NumberFormatException e) {
			after = 0;
		}
		List<Post> newer = new ArrayList<Post>();
		for (Post p : posts(s)) {
			if (p.id > after && newer.size() < PAGE) {
				newer.add(p);
			}
		}
		long max = after;
		StringBuilder b = new StringBuilder();
		for (int i = newer.size() - 1; i >= 0; i--) {
			Post p = newer.get(i);
			max = Math.max(max, p.id);
			b.append(p.id).append("~~").append(p.kind).append("~~").append(p.content).append("~~").append(p.time)
					.append("~~").append(p.account).append("~~").append(p.type).append("$$");
		}
		return "OK|%%" + newer.size() + "|" + PAGE + "|" + max + "|" + b;
	}

	/** This state's posts by id, seeded from data.txt on first use. */
	static synchronized List<Post> posts(State s) {
		List<Post> list = posts.get(s);
		if (list != null) {
			return list;
		}
		list = new ArrayList<Post>();
		posts.put(s, list);
		try {
			for (String line : Files.readAllLines(new File(s.dir, "data.txt").toPath(), StandardCharsets.UTF_8)) {
				String[] tok = line.trim().split("\\s+");
				if (!tok[0].equals("public")) {
					continue;
				}
				Map<String, String> kv = new HashMap<String, String>();
				for (int i = 1; i < tok.length; i++) {
					int eq = tok[i].indexOf('=');
					if (eq > 0) {
						kv.put(tok[i].substring(0, eq), tok[i].substring(eq + 1).replace('_', ' '));
					}
				}
				Post p = new Post();
				p.id = Long.parseLong(kv.get("id"));
				p.kind = ProfilePages.or(kv.get("kind"), "text");
				p.content = ProfilePages.or(kv.get("content"), "");
				p.time = ProfilePages.or(kv.get("time"), "");
				p.account = ProfilePages.or(kv.get("account"), "");
				p.type = ProfilePages.or(kv.get("type"), "");
				list.add(p);
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return list;
	}
}
