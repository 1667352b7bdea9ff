package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stubs.server.State.Member;

/**
 * Business circle (stand-in): encrybusiness.asp?submit=submitimbusiness&phone=&sendername=&action=
 * (ServerApi.submitBusiness; every value CodeCipher-encoded). Actions:
 * <ul>
 * <li>enterbusiness (&headpic): "OK|0" when the caller has no card yet, else "OK|" + 24 fields
 * (0 card id, 1 name, 4 company, 23 position) as shActivity.saveBusinessInfo reads them.</li>
 * <li>addman (&cpname&cpadd&cpweb): registers the caller's card, or changes it: "OK|id".</li>
 * <li>getinfolist (&cb&fetchid): "new" the cb newest items, "0,id" the cb items older than id;
 * "OK|item$$item..." newest first. getinfo (&infoid): "OK|item". An item is
 * id~~time~~title~~name~~phone~~type~~content~~valid~~card id~~~~~~company~~position~~head.</li>
 * <li>getmanlist (&cb&fetchid): "OK|card$$card..." newest first; getman (&manid): "OK|card". A card
 * is 25 fields: 0 id, 1 phone, 2 name, 3 sex, 4 company, 7 intro, 8 web, 10 industry, 13 the
 * card's items ("id^^yyyy-MM-dd HH:mm:ss^^title^^content^^type" joined by "%%"), 19 position (the
 * member list's line under the name), 20 address, 23 position, 24 head picture.</li>
 * <li>uploadinfo (&title&content&infotype&valid&cpname&position&headpic): a new item of the
 * caller's card, "OK|id"; an empty title or no card: "ERROR|004".</li>
 * </ul>
 * Encrysend.asp SubmitIMSendBusinessMsg (a business chat's send): a kind 6 message to the receiver.
 * Seed: data.txt lines "card id= phone= sex= company= address= web= industry= position= intro="
 * and "info id= card= time=yyyy-MM-dd_HH:mm:ss type= valid= title= content=" ("_" for a
 * space).
 */
final class BusinessPages {

	static final String REFUSED = "ERROR|004";

	static final class Card {
		int id;
		String phone, name, sex = "", company = "", address = "", web = "", industry = "", position = "", intro = "",
				head = "0";
	}

	static final class Info {
		int id, card;
		String time, title, content, type, valid;
	}

	static final class Data {
		final Map<Integer, Card> cards = new LinkedHashMap<Integer, Card>();
		final Map<Integer, Info> infos = new LinkedHashMap<Integer, Info>();
		int nextCard = 1, nextInfo = 1;
	}

	private static final WeakHashMap<State, Data> all = new WeakHashMap<State, Data>();

	private BusinessPages() {
	}

	static synchronized Data data(State s) {
		Data d = all.get(s);
		if (d != null) {
			return d;
		}
		d = new Data();
		all.put(s, d);
		try {
			for (String line : Files.readAllLines(new File(s.dir, "data.txt").toPath(), StandardCharsets.UTF_8)) {
				String[] tok = line.trim().split("\\s+");
				Map<String, String> kv = State.fields(tok, true);
				if (tok[0].equals("card")) {
					Card c = new Card();
					c.id = Integer.parseInt(kv.get("id"));
					c.phone = kv.get("phone");
					Member m = s.members.get(c.phone);
					c.name = m == null ? c.phone : m.name;
					c.sex = opt(kv, "sex");
					c.company = opt(kv, "company");
					c.address = opt(kv, "address");
					c.web = opt(kv, "web");
					c.industry = opt(kv, "industry");
					c.position = opt(kv, "position");
					c.intro = opt(kv, "intro");
					d.cards.put(c.id, c);
					d.nextCard = Math.max(d.nextCard, c.id + 1);
				} else if (tok[0].equals("info")) {
					Info n = new Info();
					n.id = Integer.parseInt(kv.get("id"));
					n.card = Integer.parseInt(kv.get("card"));
					n.time = opt(kv, "time");
					n.type = opt(kv, "type");
					n.valid = opt(kv, "valid");
					n.title = opt(kv, "title");
					n.content = opt(kv, "content");
					d.infos.put(n.id, n);
					d.nextInfo = Math.max(d.nextInfo, n.id + 1);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return d;
	}

	private static String opt(Map<String, String> kv, String k) {
		String v = kv.get(k);
		return v == null ? "" : v;
	}

	static Card cardOf(Data d, String phone) {
		for (Card c : d.cards.values()) {
			if (c.phone.equals(phone)) {
				return c;
			}
		}
		return null;
	}

	static String item(Data d, Info n) {
		Card c = d.cards.get(n.card);
		return n.id + "~~" + n.time + "~~" + n.title + "~~" + c.name + "~~" + c.phone + "~~" + n.type + "~~" + n.content
				+ "~~" + n.valid + "~~" + c.id + "~~~~~~" + c.company + "~~" + c.position + "~~" + c.head;
	}

	static String card(Data d, Card c) {
		List<String> posts = new ArrayList<String>();
		for (Info n : d.infos.values()) {
			if (n.card == c.id) {
				posts.add(n.id + "^^" + n.time + "^^" + n.title + "^^" + n.content + "^^" + n.type);
			}
		}
		String[] f = new String[25];
		java.util.Arrays.fill(f, "");
		f[0] = String.valueOf(c.id);
		f[1] = c.phone;
		f[2] = c.name;
		f[3] = c.sex;
		f[4] = c.company;
		f[7] = c.intro;
		f[8] = c.web;
		f[10] = c.industry;
		f[13] = State.join(posts, "%%");
		f[19] = c.position;
		f[20] = c.address;
		f[23] = c.position;
		f[24] = c.head;
		return State.join(f, "~~");
	}

	/** The cb newest ids of the list, or the cb below "0,id". */
	static List<Integer> page(List<Integer> newestFirst, String cb, String fetchid) {
		int count = 10;
		try {
			count = Integer.parseInt(cb);
		} catch (NumberFormatException e) {
		}
		int below = Integer.MAX_VALUE;
		if (fetchid.startsWith("0,")) {
			below = Integer.parseInt(fetchid.substring(2).trim());
		}
		List<Integer> out = new ArrayList<Integer>();
		for (Integer id : newestFirst) {
			if (id < below && out.size() < count) {
				out.add(id);
			}
		}
		return out;
	}

	static void register() {
		StandInServer.page("encrybusiness.asp", "submitimbusiness", new Page() {
			public Reply handle(Req r, State s) {
				Member m = s.members.get(r.dec("phone"));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				Data d = data(s);
				String action = r.dec("action");
				Card mine = cardOf(d, m.phone);
				if (action.equals("enterbusiness")) {
					if (mine == null) {
						return Reply.enc("OK|0");
					}
					String head = r.dec("headpic");
					if (head.length() > 0) {
						mine.head = head;
					}
					String[] f = new String[24];
					java.util.Arrays.fill(f, "");
					f[0] = String.valueOf(mine.id);
					f[1] = mine.name;
					f[4] = mine.company;
					f[23] = mine.position;
					return Reply.enc("OK|" + State.join(f, "~~"));
				}
				if (action.equals("addman")) {
					String company = r.dec("cpname");
					if (company.length() == 0) {
						return Reply.enc(REFUSED);
					}
					if (mine == null) {
						mine = new Card();
						mine.id = d.nextCard++;
						mine.phone = m.phone;
						mine.name = m.name;
						mine.sex = m.sex == null ? "" : m.sex;
						mine.position = m.job == null ? "" : m.job;
						d.cards.put(mine.id, mine);
					}
					mine.company = company;
					mine.address = r.dec("cpadd");
					mine.web = r.dec("cpweb");
					return Reply.enc("OK|" + mine.id);
				}
				if (action.equals("getinfolist")) {
					List<Integer> ids = new ArrayList<Integer>(d.infos.keySet());
					java.util.Collections.sort(ids, java.util.Collections.reverseOrder());
					List<String> rows = new ArrayList<String>();
					for (Integer id : page(ids, r.dec("cb"), r.dec("fetchid"))) {
						rows.add(item(d, d.infos.get(id)));
					}
					return Reply.enc("OK|" + State.join(rows, "$$"));
				}
				if (action.equals("getmanlist")) {
					List<Integer> ids = new ArrayList<Integer>(d.cards.keySet());
					java.util.Collections.sort(ids, java.util.Collections.reverseOrder());
					List<String> rows = new ArrayList<String>();
					for (Integer id : page(ids, r.dec("cb"), r.dec("fetchid"))) {
						rows.add(card(d, d.cards.get(id)));
					}
					return Reply.enc("OK|" + State.join(rows, "$$"));
				}
				if (action.equals("getinfo")) {
					Info n = d.infos.get(num(r.dec("infoid")));
					return Reply.enc(n == null ? AccountPages.NO_DATA : "OK|" + item(d, n));
				}
				if (action.equals("getman")) {
					Card c = d.cards.get(num(r.dec("manid")));
					return Reply.enc(c == null ? AccountPages.NO_DATA : "OK|" + card(d, c));
				}
				if (action.equals("uploadinfo")) {
					String title = r.dec("title");
					if (mine == null || title.length() == 0 || r.dec("content").length() == 0) {
						return Reply.enc(REFUSED);
					}
					Info n = new Info();
					n.id = d.nextInfo++;
					n.card = mine.id;
					n.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
					n.title = title;
					n.content = r.dec("content");
					n.type = r.dec("infotype");
					n.valid = r.dec("valid");
					d.infos.put(n.id, n);
					return Reply.enc("OK|" + n.id);
				}
				System.err.println("stand-in: no encrybusiness.asp action " + action);
				return Reply.enc(AccountPages.NO_DATA);
			}
		});
		// a business chat (ServerApi.sendBusinessMessage): role-pwd-to-sendername-time--content-imginfo-hardwareid,
		// a kind 6 message ([商聊]) in the receiver's inbox
		StandInServer.page("Encrysend.asp", "SubmitIMSendBusinessMsg", new Page() {
			public Reply handle(Req r, State s) {
				String[] f = r.fields("SubmitIMSendBusinessMsg");
				Member m = s.check(Req.at(f, 0), Req.at(f, 1));
				if (m == null) {
					return Reply.enc(AccountPages.WRONG);
				}
				State.Msg msg = MessagePages.msg(m, "6", "business", Req.at(f, 2), "", Req.at(f, 6), Req.at(f, 7), "");
				return MessagePages.sent(s, msg, MessagePages.phones(Req.at(f, 2), s));
			}
		});
	}

	private static int num(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
