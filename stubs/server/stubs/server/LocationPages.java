package stubs.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Location pages (stand-in for the company server's NewLoc.asp), asked by LTActivity's threads:
 * <ul>
 * <li>NewLoc.asp?submitLoc=submit&phone=&date= (ServerApi.submitLocation, PoiFetchThread): the
 * member's outdoor positions of that day, oldest first, plain (not encoded):
 * "OK|lat$$lng$$yyyy-MM-dd HH:mm:ss[-close]%%..."; "OK|" when there are none; "ERROR|003" for an
 * unknown member.</li>
 * <li>NewLoc.asp?SubmitIndoorLoc=1&phone=&date=&comid=&beacon= (IndoorLocationThread): the
 * company's indoor maps and sensors, encoded:
 * "OK|maps|rooms|members|gas|temperature|smoke|goods|patrol|camera". maps: "tag%%url%%width%%height%%dept"
 * joined by "##"; rooms: per map "x,x~~y,y" joined by "##"; members: the member's indoor fixes of
 * that day "x$$y$$yyyy-MM-dd HH:mm:ss" joined by "%%"; each sensor kind: per map
 * "tag%%name-x$$y%%..." joined by "##" (patrol points are named "name(label)").
 * "ERROR|003" when the company has no indoor map.</li>
 * <li>NewLoc.asp?SubmitSensor=1&...&map= (LTActivity.fetchSensorStatus): the sensors' state on
 * that map, encoded "OK|gas|temperature|smoke|goods|patrol|camera", each kind "%%"-joined:
 * gas/temperature/smoke "name(label)~~value^^status~~content", goods
 * "name(label)~~time~~status~~map,place", patrol "name(label)~~last(expected)~~report", camera
 * "name(label)~~video url". A patrol point's label is "room,map": the beacon service reports it
 * when I reach the point, and LTActivity's upload sends both parts. A sensor whose status a test set
 * stays so (see {@link #setStatus}).</li>
 * <li>NewLoc.asp?SubmitRoomLoc=1&...&map=&loca= (RoomRecordThread, RoomListAdapter): the patrol visits
 * to a room of the map on that day, encoded "OK|x$$y$$yyyy-MM-dd HH:mm:ss%%-name,..." (x, y: the
 * room's patrol point); "OK|" none.</li>
 * </ul>
 * Seeded from data.txt lines (per State; a reset starts over):
 * "loc phone= date=yyyy-MM-dd time=HH:mm:ss lat= lng= [close=yes]",
 * "indoormap company= tag= url= width= height= dept= rooms=x,x~~y,y",
 * "indoorloc phone= date= map= x= y= time=HH:mm:ss",
 * "sensor company= map= kind=煤气|温度|烟雾|物品|巡视|摄像头 name= label= x= y= value= status= content=",
 * "roomvisit company= map= room= date= time= name=". Values hold no blanks ('_' stands for one).
 */
public final class LocationPages {

	static final String[] KINDS = { "煤气", "温度", "烟雾", "物品", "巡视", "摄像头" };

	static final class Data {
		final List<Map<String, String>> locs = new ArrayList<Map<String, String>>();
		final List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
		final List<Map<String, String>> indoor = new ArrayList<Map<String, String>>();
		final List<Map<String, String>> sensors = new ArrayList<Map<String, String>>();
		final List<Map<String, String>> visits = new ArrayList<Map<String, String>>();
	}

	private static final WeakHashMap<State, Data> data = new WeakHashMap<State, Data>();

	private LocationPages() {
	}

	static void register() {
		StandInServer.page("NewLoc.asp", "submitLoc", new Page() {
			public Reply handle(Req r, State s) {
				String phone = r.dec("phone"), date = r.dec("date");
				if (!s.members.containsKey(phone)) {
					return Reply.plain("ERROR|003");
				}
				List<String> points = new ArrayList<String>();
				for (Map<String, String> l : data(s).locs) {
					if (l.get("phone").equals(phone) && sameDay(l.get("date"), date)) {
						points.add(l.get("lat") + "$$" + l.get("lng") + "$$" + l.get("date") + " " + l.get("time")
								+ ("yes".equals(l.get("close")) ? "-close" : ""));
					}
				}
				return Reply.plain("OK|" + State.join(points, "%%"));
			}
		});
		StandInServer.page("NewLoc.asp", "SubmitIndoorLoc", new Page() {
			public Reply handle(Req r, State s) {
				String company = company(r, s);
				String phone = r.dec("phone"), date = r.dec("date");
				List<String> maps = new ArrayList<String>(), rooms = new ArrayList<String>();
				for (Map<String, String> m : data(s).maps) {
					if (m.get("company").equals(company)) {
						maps.add(m.get("tag") + "%%" + m.get("url") + "%%" + m.get("width") + "%%" + m.get("height")
								+ "%%" + m.get("dept"));
						rooms.add(m.get("rooms"));
					}
				}
				if (maps.isEmpty()) {
					return Reply.enc("ERROR|003");
				}
				List<String> members = new ArrayList<String>();
				for (Map<String, String> l : data(s).indoor) {
					if (l.get("phone").equals(phone) && sameDay(l.get("date"), date)) {
						members.add(l.get("x") + "$$" + l.get("y") + "$$" + l.get("date") + " " + l.get("time"));
					}
				}
				StringBuilder out = new StringBuilder("OK|").append(State.join(maps, "##")).append('|')
						.append(State.join(rooms, "##")).append('|').append(State.join(members, "%%"));
				for (String kind : KINDS) {
					List<String> perMap = new ArrayList<String>();
					for (Map<String, String> m : data(s).maps) {
						if (!m.get("company").equals(company)) {
							continue;
						}
						StringBuilder one = new StringBuilder(m.get("tag"));
						int n = 0;
						for (Map<String, String> x : sensors(s, company, m.get("tag"), kind)) {
							one.append("%%").append(x.get("name"));
							if (kind.equals("巡视")) {
								one.append('(').append(x.get("label")).append(')');
							}
							one.append('-').append(x.get("x")).append("$$").append(x.get("y"));
							n++;
						}
						if (n > 0) {
							perMap.add(one.toString());
						}
					}
					out.append('|').append(State.join(perMap, "##"));
				}
				return Reply.enc(out.toString());
			}
		});
		StandInServer.page("NewLoc.asp", "SubmitSensor", new Page() {
			public Reply handle(Req r, State s) {
				String company = company(r, s), map = r.dec("map");
				StringBuilder out = new StringBuilder("OK");
				for (String kind : KINDS) {
					List<String> rows = new ArrayList<String>();
					for (Map<String, String> x : sensors(s, company, map, kind)) {
						String name = x.get("name") + "(" + x.get("label") + ")";
						if (kind.equals("物品")) {
							rows.add(name + "~~" + x.get("value") + "~~" + x.get("status") + "~~" + map + "," + x.get("content"));
						} else if (kind.equals("巡视")) {
							rows.add(name + "~~" + x.get("value") + "~~" + x.get("content"));
						} else if (kind.equals("摄像头")) {
							rows.add(name + "~~" + x.get("content"));
						} else {
							rows.add(name + "~~" + x.get("value") + "^^" + x.get("status") + "~~" + x.get("content"));
						}
					}
					out.append('|').append(State.join(rows, "%%"));
				}
				return Reply.enc(out.toString());
			}
		});
		StandInServer.page("NewLoc.asp", "SubmitRoomLoc", new Page() {
			public Reply handle(Req r, State s) {
				String company = company(r, s), map = r.dec("map"), room = r.dec("loca"), date = r.dec("date");
				String at = "0$$0";
				for (Map<String, String> x : sensors(s, company, map, "巡视")) {
					if (x.get("label").split(",")[0].equals(room)) {
						at = x.get("x") + "$$" + x.get("y");
					}
				}
				List<String> rows = new ArrayList<String>();
				for (Map<String, String> v : data(s).visits) {
					if (v.get("company").equals(company) && v.get("map").equals(map) && v.get("room").equals(room)
							&& sameDay(v.get("date"), date)) {
						rows.add(at + "$$" + v.get("date") + " " + v.get("time") + "%%-" + v.get("name"));
					}
				}
				return Reply.enc("OK|" + State.join(rows, ","));
			}
		});
	}

	/** The company asked for: comid, else the asking member's company. */
	static String company(Req r, State s) {
		String comid = r.dec("comid");
		if (comid.length() == 0 && s.members.containsKey(r.dec("phone"))) {
			comid = s.members.get(r.dec("phone")).company;
		}
		return comid;
	}

	static List<Map<String, String>> sensors(State s, String company, String map, String kind) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> x : data(s).sensors) {
			if (x.get("company").equals(company) && x.get("map").equals(map) && x.get("kind").equals(kind)) {
				out.add(x);
			}
		}
		return out;
	}

	/** Sets the status of a sensor by name (as a device report would); false if none is named so. */
	public static synchronized boolean setStatus(State s, String name, String status) {
		for (Map<String, String> x : data(s).sensors) {
			if (x.get("name").equals(name)) {
				x.put("status", status);
				return true;
			}
		}
		return false;
	}

	/** "2013-11-4" and "2013-11-04" are the same day. */
	static boolean sameDay(String a, String b) {
		return norm(a).equals(norm(b));
	}

	private static String norm(String d) {
		String[] p = d.trim().split("-");
		if (p.length != 3) {
			return d.trim();
		}
		try {
			return Integer.parseInt(p[0]) + "-" + Integer.parseInt(p[1]) + "-" + Integer.parseInt(p[2]);
		} catch (NumberFormatException e) {
			return d.trim();
		}
	}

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
				Map<String, String> kv = State.fields(tok, true);
				if (tok[0].equals("loc")) {
					d.locs.add(kv);
				} else if (tok[0].equals("indoormap")) {
					d.maps.add(kv);
				} else if (tok[0].equals("indoorloc")) {
					d.indoor.add(kv);
				} else if (tok[0].equals("sensor")) {
					for (String k : new String[] { "value", "status", "content", "label" }) {
						if (!kv.containsKey(k)) {
							kv.put(k, "");
						}
					}
					d.sensors.add(kv);
				} else if (tok[0].equals("roomvisit")) {
					d.visits.add(kv);
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return d;
	}
}
