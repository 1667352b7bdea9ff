package stubs.server;

/** One page key (a `submit` value or a form key) of one page. */
public interface Page {
	Reply handle(Req r, State s) throws Exception;
}
