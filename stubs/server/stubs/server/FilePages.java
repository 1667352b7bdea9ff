package stubs.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * File pages: team share and personal disk lists (getdownloadEnyEx2/3.asp), deletes
 * (delSingleEnyEx.asp, delDownLoadEnyEx.asp), company-disk folders (imfilecommand.asp), offline
 * file notes (storeOffLineFile.asp), the background pack list (encryupload.asp, files under
 * /backdownload/) and the upload transport (Service.asmx UpFile). Files live per State (a reset
 * drops them); their bytes are served from State.files under /share/ID/NAME.
 */
public final class FilePages {
	/** The personal disk's team name. */
	public static final String PERSONAL = "JustForSystem";
	/** Where uploaded files are served: an upload's address is this and its State.files key. */
	static final String FILES = "http://files.example:1986";

	public static final class FileRec {
		public String id, team, owner, name, ext, folder = "", can = "";
		public long size;
		public final List<String> readers = new ArrayList<String>();

		/** name~~url~~ext~~sizeKB~~owner~~id~~readers~~time~~ownerName~~can~~folder */
		String record(State s) {
			State.Member m = s.members.get(owner);
			return name + "~~" + url() + "~~" + ext + "~~" + (size + 1023) / 1024 + "~~" + owner
					+ "~~" + id + "~~" + State.join(readers, "，") + "~~" + "" + "~~"
					+ (m == null ? "" : m.name) + "~~" + can + "~~" + folder;
		}

		public String url() {
			return FILES + path();
		}

		/** Where the bytes are served (State.files key), the name percent-encoded as a URL carries it. */
		public String path() {
			return served("/share/" + id + "/" + name);
		}
	}

	static final class Store {
		final List<FileRec> files = new ArrayList<FileRec>();
		final Map<String, List<String>> folders = new LinkedHashMap<String, List<String>>();
		final List<String[]> offline = new ArrayList<String[]>();
		long next = 1;
	}

	private static final Map<State, Store> stores = new WeakHashMap<State, Store>();

	static synchronized Store store(State s) {
		Store st = stores.get(s);
		if (st == null) {
			st = new Store();
			stores.put(s, st);
		}
		return st;
	}

	/** Stores an uploaded file (the upload page calls this) and returns it. */
	public static FileRec add(State s, String team, String owner, String name, byte[] data,
			String folder, String can) {
		Store st = store(s);
		FileRec f = new FileRec();
		f.id = "f" + (st.next++);
		f.team = team;
		f.owner = owner;
		f.name = name;
		int dot = name.lastIndexOf('.');
		f.ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
		f.size = data.length;
		f.folder = folder == null ? "" : folder;
		f.can = can == null ? "" : can;
		st.files.add(f);
		s.files.put(f.path(), data);
		return f;
	}

	public static List<FileRec> files(State s) {
		return store(s).files;
	}

	/** Offline-file notes as stored: sender, name, url. */
	public static List<String[]> offline(State s) {
		return store(s).offline;
	}

	/** 0 pictures, 1 documents, 2 videos, 3 music, 4 others, 5 plans. */
	static int category(FileRec f) {
		String e = f.ext;
		if (e.matches("jpg|jpeg|png|bmp|gif")) {
			return 0;
		}
		if (e.matches("doc|docx|xls|xlsx|ppt|pptx|txt|pdf")) {
			return 1;
		}
		if (e.matches("mp4|3gp|avi")) {
			return 2;
		}
		if (e.matches("mp3|amr|wav")) {
			return 3;
		}
		return f.folder.endsWith("@pln") ? 5 : 4;
	}

	/** ok|pictures|documents|videos|music|others|plans, each a "$$" list of records. */
	static String lists(State s, List<FileRec> files) {
		StringBuilder[] parts = new StringBuilder[6];
		for (int i = 0; i < 6; i++) {
			parts[i] = new StringBuilder();
		}
		for (FileRec f : files) {
			StringBuilder b = parts[category(f)];
			if (b.length() > 0) {
				b.append("$$");
			}
			b.append(f.record(s));
		}
		StringBuilder out = new StringBuilder("ok");
		for (StringBuilder b : parts) {
			out.append('|').append(b);
		}
		return out.toString();
	}

	static String managers(State s, String team) {
		State.Team t = s.teams.get(team);
		if (t != null) {
			return State.join(new ArrayList<String>(t.managers), ",");
		}
		for (State.Company c : s.companies.values()) {
			if (c.publicTeam.equals(team)) {
				List<String> out = new ArrayList<String>();
				for (State.Team each : s.teams.values()) {
					if (c.id.equals(each.company)) {
						out.addAll(each.managers);
					}
				}
				return State.join(out, ",");
			}
		}
		return "";
	}

	static List<FileRec> inTeams(State s, List<String> teams) {
		List<FileRec> out = new ArrayList<FileRec>();
		for (FileRec f : store(s).files) {
			if (teams.contains(f.team)) {
				out.add(f);
			}
		}
		return out;
	}

	/**
	 * UpFile(fileDate base64, strPhone, strPwd, FileType, FileName, Folder, Team, Memo), as
	 * net.FileUploader sends it. Folder "gx" is a shared file of Team (Memo "folder,can"), "gr" a
	 * personal one; any other folder (offline "lx", workflow "wf", chat "im", blog "wy") is only
	 * kept and served. "OK|<url>"; ERROR|001 a wrong account, ERROR|003 no data.
	 */
	static String upFile(java.util.Map<String, String> p, State s) {
		State.Member m = s.check(p.get("strPhone"), p.get("strPwd"));
		if (m == null) {
			return AccountPages.WRONG;
		}
		byte[] data;
		try {
			data = java.util.Base64.getMimeDecoder().decode(String.valueOf(p.get("fileDate")));
		} catch (IllegalArgumentException e) {
			return AccountPages.NO_DATA;
		}
		String name = String.valueOf(p.get("FileName"));
		if (data.length == 0 || name.length() == 0 || name.contains("/")) {
			return AccountPages.NO_DATA;
		}
		String folder = String.valueOf(p.get("Folder")), team = String.valueOf(p.get("Team"));
		String[] memo = String.valueOf(p.get("Memo")).split(",", 2);
		if (folder.equals("gx")) {
			return "OK|" + add(s, team, m.phone, name, data, memo[0], memo.length > 1 ? memo[1] : "").url();
		}
		if (folder.equals("gr")) {
			return "OK|" + add(s, PERSONAL, m.phone, name, data, "", "").url();
		}
		Store st = store(s);
		String path = served("/" + folder + "/" + m.phone + "_" + (st.next++) + "/" + name);
		s.files.put(path, data);
		if (folder.equals("im") && path.endsWith(".jpg")) {
			// the chat screens show a picture's "_mid" rendition (ChatMenu, ChatShowImg)
			s.files.put(path.substring(0, path.length() - 4) + "_mid.jpg", data);
		}
		return "OK|" + FILES + path;
	}

	static void register() {
		SoapService.method("UpFile", new SoapService.Method() {
			public String call(java.util.Map<String, String> p, State s) {
				return upFile(p, s);
			}
		});
		// Personal disk (team JustForSystem, type 2) and team share (type 0 the team, 1 all teams).
		StandInServer.page("getdownloadEnyEx2.asp", "phone", new Page() {
			public Reply handle(Req r, State s) {
				State.Member m = s.members.get(r.dec("phone"));
				if (m == null) {
					return Reply.plain("timeout");
				}
				String team = r.dec("team");
				List<FileRec> files;
				if (team.equals(PERSONAL)) {
					files = new ArrayList<FileRec>();
					for (FileRec f : store(s).files) {
						if (f.team.equals(PERSONAL) && f.owner.equals(m.phone)) {
							files.add(f);
						}
					}
					return Reply.plain(lists(s, files) + "|");
				}
				List<String> teams = new ArrayList<String>();
				if (r.dec("type").equals("1")) {
					for (State.Team t : s.teamsOf(m)) {
						teams.add(t.name);
					}
					if (s.companyOf(m) != null) {
						teams.add(s.companyOf(m).publicTeam);
					}
				} else {
					teams.add(team);
				}
				return Reply.plain(lists(s, inTeams(s, teams)) + "|" + managers(s, team));
			}
		});
		// Company disk: the lists, then the managers (the path names them) and the folders.
		StandInServer.page("getdownloadEnyEx3.asp", "phone", new Page() {
			public Reply handle(Req r, State s) {
				if (s.members.get(r.dec("phone")) == null) {
					return Reply.plain("timeout");
				}
				String team = r.dec("team");
				List<String> teams = new ArrayList<String>();
				teams.add(team);
				List<String> folders = store(s).folders.get(team);
				return Reply.plain(lists(s, inTeams(s, teams)) + "|" + managers(s, team) + "|"
						+ (folders == null ? "" : State.join(folders, ",")));
			}
		});
		// sessionID=role.enc(id): a personal file of the caller.
		StandInServer.page("delSingleEnyEx.asp", "sessionID", new Page() {
			public Reply handle(Req r, State s) {
				String[] p = r.raw("sessionID").split("\\.");
				String owner = Req.decode(Req.at(p, 0)), id = Req.decode(Req.at(p, 1));
				return remove(s, id, owner);
			}
		});
		// sessionID=enc(team).enc(id): a team file (of any team: the 全部文件 tab sends the team on screen).
		StandInServer.page("delDownLoadEnyEx.asp", "sessionID", new Page() {
			public Reply handle(Req r, State s) {
				String[] p = r.raw("sessionID").split("\\.");
				return remove(s, Req.decode(Req.at(p, 1)), null);
			}
		});
		StandInServer.page("imfilecommand.asp", "addfolder", new Page() {
			public Reply handle(Req r, State s) {
				String team = r.dec("team"), name = r.dec("fname");
				List<String> folders = store(s).folders.get(team);
				if (folders == null) {
					folders = new ArrayList<String>();
					store(s).folders.put(team, folders);
				}
				if (name.length() == 0 || folders.contains(name)) {
					return Reply.enc("ERROR|003");
				}
				folders.add(name);
				return Reply.enc("OK|");
			}
		});
		StandInServer.page("imfilecommand.asp", "editfolder", new Page() {
			public Reply handle(Req r, State s) {
				String team = r.dec("team"), name = r.dec("fname"), old = r.dec("oldfname");
				List<String> folders = store(s).folders.get(team);
				if (folders == null || !folders.contains(old) || name.length() == 0) {
					return Reply.enc("ERROR|004");
				}
				folders.set(folders.indexOf(old), name);
				for (FileRec f : store(s).files) {
					if (f.team.equals(team) && f.folder.equals(old)) {
						f.folder = name;
					}
				}
				return Reply.enc("OK|");
			}
		});
		StandInServer.page("imfilecommand.asp", "changefolder", new Page() {
			public Reply handle(Req r, State s) {
				String id = r.dec("id"), team = r.dec("team"), to = r.dec("fname");
				List<String> folders = store(s).folders.get(team);
				if (to.length() > 0 && (folders == null || !folders.contains(to))) {
					return Reply.enc("ERROR|004");
				}
				for (FileRec f : store(s).files) {
					if (f.id.equals(id) && f.team.equals(team)) {
						f.folder = to;
						return Reply.enc("OK|");
					}
				}
				return Reply.enc("ERROR|004");
			}
		});
		// An offline file: kept for the record (member, name, url), once (ERROR|005 again). Stored (转存) by a
		// member other than its sender (whose phone its upload path names): into his personal disk too.
		StandInServer.page("storeOffLineFile.asp", "fMobile", new Page() {
			public Reply handle(Req r, State s) {
				String[] note = { r.dec("fMobile"), r.dec("fName"), r.dec("fUrl") };
				for (String[] n : store(s).offline) {
					if (java.util.Arrays.equals(n, note)) {
						return Reply.enc("ERROR|005");
					}
				}
				store(s).offline.add(note);
				byte[] data = s.files.get(note[2].replaceFirst("^http://[^/]*", ""));
				if (data != null && !note[2].contains("/" + note[0] + "_")) {
					add(s, PERSONAL, note[0], note[1], data, "", "");
				}
				return Reply.enc("OK|");
			}
		});
		// The background pack: every file under /backdownload/ as dict~~name~~ext.
		StandInServer.page("encryupload.asp", "SubmitIMUpLoadExEx", new Page() {
			public Reply handle(Req r, State s) throws Exception {
				if (s.members.get(r.dec("phone")) == null) {
					return Reply.enc("ERROR|001");
				}
				List<String> names = new ArrayList<String>();
				for (String path : s.files.keySet()) {
					if (path.startsWith("/backdownload/")) {
						names.add(path.substring("/backdownload/".length()));
					}
				}
				java.io.File dir = new java.io.File(s.dir, "files/backdownload");
				String[] onDisk = dir.list();
				if (onDisk != null) {
					for (String n : onDisk) {
						names.add(n);
					}
				}
				List<String> recs = new ArrayList<String>();
				for (String n : names) {
					int dot = n.lastIndexOf('.');
					if (dot > 0) {
						recs.add("bg~~" + n.substring(0, dot) + "~~" + n.substring(dot + 1));
					}
				}
				return Reply.enc("OK|" + State.join(recs, "$$"));
			}
		});
	}

	/** path with what a URL cannot carry as it is (non-ASCII, blanks) percent-encoded, as clients send it. */
	static String served(String path) {
		try {
			return new java.net.URI(null, null, path, null).toASCIIString();
		} catch (java.net.URISyntaxException e) {
			throw new IllegalArgumentException(path, e);
		}
	}

	/** Removes file id (of owner, when given): OK, or ERROR|004 when it is not there. */
	static Reply remove(State s, String id, String owner) {
		for (Iterator<FileRec> it = store(s).files.iterator(); it.hasNext();) {
			FileRec f = it.next();
			if (f.id.equals(id) && (owner == null || f.owner.equals(owner))) {
				it.remove();
				s.files.remove(f.path());
				return Reply.enc("OK|");
			}
		}
		return Reply.enc("ERROR|004");
	}
}
