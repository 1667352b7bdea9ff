package stubs.server;

import java.util.HashMap;
import java.util.Map;

/**
 * NewSales.asp (stand-in): one page, one key ("submitimsales"), many request types. ServerApi's
 * submitSalesRecord sends GET NewSales.asp?submitimsales=f0-f1-...: each field encoded with
 * CodeCipher, joined by "-", in this order:
 * 0 phone, 1 name (the "psw" argument: callers pass the user's name), 2 custom flag, 3 search
 * (the company id), 4 spd (department / team), 5 spd2, 6 type, 7 head text, 8 fenlei, then the
 * "-"-joined fields of the raw "pik" argument (9 on). Families add their types with
 * {@link #type(String, Page)}; the reply is the handler's (encoded: the callers decode it).
 */
final class SalesTypes {

	private static final Map<String, Page> types = new HashMap<String, Page>();

	private SalesTypes() {
	}

	/** Registers a handler for one type (field 6); installs the page on first use. */
	static synchronized void type(String type, Page handler) {
		if (types.isEmpty()) {
			StandInServer.page("NewSales.asp", "submitimsales", new Page() {
				public Reply handle(Req r, State s) throws Exception {
					String type = Req.at(r.fields("submitimsales"), 6);
					Page p = types.get(type);
					if (p == null) {
						System.err.println("stand-in: no NewSales.asp type " + type);
						return Reply.enc("ERROR|003");
					}
					return p.handle(r, s);
				}
			});
		}
		types.put(type, handler);
	}
}
