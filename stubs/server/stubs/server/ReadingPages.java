package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reading feeds, plain outside services (data.example, api.example, port 12250), answering from
 * the "feed" lines of data.txt by the request's input. Replies are UTF-8 text
 * "OK|record##record|ordering", fields "~~"; ordering "1" when newer records are left beyond this
 * reply, else "0"; "OK|" when nothing is newer than nowid.
 * - getys2.asp (health tips) / getjl2.asp (sayings) ?nowid=N&dingzhi=C: records
 *   id~~title~~time~~content with id &gt; N, ten at most, oldest first.
 * - getdx2.asp ?type=T&nowid=N&dingzhi=C (witty sayings of tab T: 0 humour, 1 life, 2 wishes) and
 *   getnotice.asp ?dingzhi=2&nowid=N (type 4): records id~~type~~content.
 * Data lines: feed kind=health|teamji|hodge id=N [type=T] title= time= content= ("_" for a space).
 */
final class ReadingPages {

	static final int PAGE = 10;

	static final class Item {
		String kind, type, title, time, content;
		int id;
	}

	private ReadingPages() {
	}

	static List<Item> items(State s) {
		List<Item> out = new ArrayList<Item>();
		try {
			for (String line : Files.readAllLines(new File(s.dir, "data.txt").toPath(), StandardCharsets.UTF_8)) {
				String[] tok = line.trim().split("\\s+");
				if (!tok[0].equals("feed")) {
					continue;
				}
				Map<String, String> kv = new HashMap<String, String>();
				for (int i = 1; i < tok.length; i++) {
					int eq = tok[i].indexOf('=');
					if (eq > 0) {
						kv.put(tok[i].substring(0, eq), tok[i].substring(eq + 1).replace('_', ' '));
					}
				}
				Item it = new Item();
				it.kind = kv.get("kind");
				it.id = Integer.parseInt(kv.get("id"));
				it.type = ProfilePages.or(kv.get("type"), "0");
				it.title = ProfilePages.or(kv.get("title"), "");
				it.time = ProfilePages.or(kv.get("time"), "");
				it.content = ProfilePages.or(kv.get("content"), "");
				out.add(it);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	static int number(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Records of kind (and type, when not null) newer than nowid, as the feed pages answer. */
	static String answer(State s, String kind, String type, int nowid, boolean titled) {
		List<String> rows = new ArrayList<String>();
		int left = 0;
		for (Item it : items(s)) {
			if (!it.kind.equals(kind) || type != null && !it.type.equals(type) || it.id <= nowid) {
				continue;
			}
			if (rows.size() == PAGE) {
				left++;
				continue;
			}
			rows.add(titled ? it.id + "~~" + it.title + "~~" + it.time + "~~" + it.content : it.id + "~~" + it.type + "~~" + it.content);
		}
		return rows.isEmpty() ? "OK|" : "OK|" + State.join(rows, "##") + "|" + (left > 0 ? "1" : "0");
	}

	/** The app reads these bodies in the platform charset (UTF-8 on Android). */
	static Reply utf8(String text) {
		return new Reply(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	static void register() {
		StandInServer.page("getys2.asp", "nowid", new Page() {
			public Reply handle(Req r, State s) {
				return utf8(answer(s, "health", null, number(r.raw("nowid")), true));
			}
		});
		StandInServer.page("getjl2.asp", "nowid", new Page() {
			public Reply handle(Req r, State s) {
				return utf8(answer(s, "teamji", null, number(r.raw("nowid")), true));
			}
		});
		StandInServer.page("getdx2.asp", "type", new Page() {
			public Reply handle(Req r, State s) {
				return utf8(answer(s, "hodge", String.valueOf(number(r.raw("type"))), number(r.raw("nowid")), false));
			}
		});
		StandInServer.page("getnotice.asp", "dingzhi", new Page() {
			public Reply handle(Req r, State s) {
				return utf8(answer(s, "hodge", "4", number(r.raw("nowid")), false));
			}
		});
	}
}
