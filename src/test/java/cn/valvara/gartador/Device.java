package cn.valvara.gartador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.valvara.gartador.welcome.WelcomeActivity;

/**
 * What a device does for a user of the program under Robolectric: starts screens and services as the program asks,
 * keeps the screen stack, runs the main looper and the program's threads, and carries out steps:
 *   type ID TEXT | click ID-or-text | longclick ID-or-text | row LIST-ID N | longrow LIST-ID N
 *   rowclick LIST-ID N VIEW-ID | menu TITLE | dialog TEXT | back | wait ID-or-text | shot FILE.png | swipe ID [left|right]
 *   beacon UUID MAJOR MINOR [-RSSI|lost] | beacon NAME [-RSSI|lost]
 *   hold ID MS | draw ID X,Y X,Y... | field N TEXT | cell N-or-text | date YYYY-MM-DD | time HH:MM|+MIN
 *   location LAT LNG | picture [FILE] | contact NAME PHONE | scan TEXT | wait !ID-or-text
 * A step waits, as a user waits, for what it needs (its view, row, dialog or menu item) while the program runs on, and
 * is refused (with why) when that has not come in PATIENCE. wait waits so for a view (by id or text) that shows, or a
 * toast that says the text, where no next step needs it (before a check, a shot or back); wait ! until it shows no more.
 * row and longrow take a row number or a text the row shows. longrow opens the list's context menu when it has one (then menu TITLE picks its item), else calls its
 * long-click listener. Views are found on the top screen, a showing dialog and a showing popup window.
 * A step reaches only a view that shows, scrolled into sight first; one hidden, of no size, off the window, cut off or under
 * a dialog is refused with why.
 * back sends the back key down and up to the dialog or screen in front (its onKeyDown first; onBackPressed when it
 * does not take the key). hold presses the view's middle for MS (the clock and the threads run on), draw moves a
 * finger through the points (px in the view). field types into the N-th text field (from 1) of the dialog that
 * shows; cell taps a cell (N or a text it shows) of the grid or list with no id that shows; date and time turn the
 * picker that shows. location gives the phone's GPS a fix; picture hands the camera's photo (or FILE) back from the
 * camera, gallery or crop screen that the top screen opened; contact saves a contact in the phone's address book;
 * scan shows the open camera a QR code of TEXT (PhoneCamera). The phone is on Wi-Fi, its ringer on (PhoneRecorder
 * reads the sounds that it plays), and at a test's end its program's threads are ended (Phone).
 * Used by StartDriver (the start command) and by the tests of the jobs that run from WelcomeActivity.
 */
public class Device {
	private final List<Screen> stack = new ArrayList<Screen>();
	private Application app;
	/** The phone's own apps: address book, media store, camera and gallery. */
	private PhoneApps phone;
	/** The outside screen (camera, gallery) that a screen opened for a result, its request code and the screen. */
	private Intent asked;
	private int askedCode;
	private Activity askedBy;
	/** The requests that left the program, as they were when they left. */
	private final Map<Intent, Intent> leaving = new java.util.IdentityHashMap<Intent, Intent>();
	/** The context menu a longrow opened, until menu picks from it. */
	private List<MenuItem> contextMenu;
	/** The toasts shown before the last step that was not a wait, and those that print has printed. */
	private int toastMark, toastsPrinted;
	/** The device of the test that runs, which Phone ends. */
	private static Device current;

	private static final class Screen {
		final ActivityController<? extends Activity> controller;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}

		Activity activity() {
			return controller.get();
		}
	}

	/** How long a step waits for what it needs, in ms on the wall clock (the machine may be busy). */
	public static final long PATIENCE = 60000;

	/** What a step needs and finds not (yet) there: the step waits for it, then is refused. */
	static final class Refused extends IllegalArgumentException {
		Refused(String why) {
			super(why);
		}
	}

	public void step(String line) throws Exception {
		List<MenuItem> opened = contextMenu;
		contextMenu = null;
		if (!line.startsWith("wait ")) {
			toastMark = shadowOf(app).getShownToasts().size();
		}
		long end = System.currentTimeMillis() + PATIENCE;
		while (true) {
			try {
				step(line, opened);
				return;
			} catch (Refused e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				settle(50);
			}
		}
	}

	/** Runs the program until cond holds (a view it finds not yet is not yet), as a user waits; fails after PATIENCE. */
	public Device until(java.util.concurrent.Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + PATIENCE;
		while (!holds(cond)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited " + PATIENCE / 1000 + " s in vain on " + top().getClass().getSimpleName()
						+ ": " + texts());
			}
			settle(50);
		}
		// and what the program posted by then runs
		shadowOf(Looper.getMainLooper()).idle();
		follow();
		return this;
	}

	private static boolean holds(java.util.concurrent.Callable<Boolean> cond) throws Exception {
		try {
			return cond.call();
		} catch (Refused e) {
			return false;
		}
	}

	private void step(String line, List<MenuItem> opened) throws Exception {
		String[] w = line.split("\\s+", 3);
		String cmd = w[0];
		String arg = w.length > 1 ? line.substring(line.indexOf(w[1])) : "";
		if (cmd.equals("type")) {
			TextView v = (TextView) reach(w[1]);
			// the user taps the field first: it takes the focus, which the screen then reports
			v.requestFocus();
			if (v.getRootView() == top().getWindow().getDecorView()) {
				shadowOf(top()).setCurrentFocus(v);
			}
			v.setText(w.length > 2 ? w[2] : "");
		} else if (cmd.equals("click")) {
			View v = findInDialog(arg);
			reachable(v != null ? v : find(arg)).performClick();
		} else if (cmd.equals("longclick")) {
			reach(arg).performLongClick();
		} else if (cmd.equals("row") || cmd.equals("longrow") || cmd.equals("rowclick")) {
			String[] r = line.split("\\s+");
			AdapterView<?> list = (AdapterView<?>) reach(r[1]);
			ListAdapter adapter = (ListAdapter) list.getAdapter();
			int n = rowOf(list, cmd.equals("rowclick") ? r[2] : line.split("\\s+", 3)[2]);
			View row = shownRow(list, n);
			View.OnCreateContextMenuListener cm = null;
			Object li = ReflectionHelpers.getField(list, "mListenerInfo");
			if (li != null) {
				cm = ReflectionHelpers.getField(li, "mOnCreateContextMenuListener");
			}
			if (cmd.equals("row")) {
				list.performItemClick(row, n, adapter.getItemId(n));
			} else if (cmd.equals("rowclick")) {
				int id = app.getResources().getIdentifier(r[3], "id", app.getPackageName());
				View target = row.findViewById(id);
				if (target == null) {
					throw new Refused("row " + n + " of " + r[1] + " has no view " + r[3]);
				}
				reachable(target).performClick();
			} else if (list.getOnItemLongClickListener() != null
					&& list.getOnItemLongClickListener().onItemLongClick(list, row, n, adapter.getItemId(n))) {
				return;
			} else if (cm != null) {
				contextMenu = openContextMenu(cm, list, new AdapterView.AdapterContextMenuInfo(row, n,
						adapter.getItemId(n)));
			}
		} else if (cmd.equals("menu") && opened != null) {
			for (MenuItem item : opened) {
				if (arg.equals(String.valueOf(item.getTitle()))) {
					top().onContextItemSelected(item);
					return;
				}
			}
			throw new Refused("no context menu item " + arg);
		} else if (cmd.equals("menu")) {
			Activity a = top();
			Menu menu = new RoboMenu(a);
			a.onCreateOptionsMenu(menu);
			a.onPrepareOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				if (arg.equals(String.valueOf(item.getTitle()))) {
					a.onOptionsItemSelected(item);
					return;
				}
			}
			throw new Refused("no menu item " + arg);
		} else if (cmd.equals("dialog")) {
			clickDialog(arg);
		} else if (cmd.equals("back")) {
			// the key goes down and up to the window in front; the platform's own onKeyDown/onKeyUp call
			// onBackPressed when the screen (or dialog) does not take the key
			Dialog d = dialogInFront();
			if (d != null) {
				d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else {
				Activity a = top();
				a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
		} else if (cmd.equals("swipe")) {
			// a finger drawn 100 px to the left (or right) on the view's own ground, between its buttons,
			// so the view's touch listener has the gesture
			View v = reach(w[1]);
			View.OnTouchListener touch = ReflectionHelpers.getField(ReflectionHelpers.getField(v, "mListenerInfo"),
					"mOnTouchListener");
			float from = 300, to = w.length > 2 && w[2].equals("right") ? 400 : 200;
			long t = android.os.SystemClock.uptimeMillis();
			touch.onTouch(v, android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, 10, 0));
			touch.onTouch(v, android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, to, 10, 0));
			touch.onTouch(v, android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, to, 10, 0));
		} else if (cmd.equals("beacon")) {
			// a beacon near the phone shows (signal -RSSI, else -60) or is lost: an iBeacon (UUID MAJOR MINOR) or one
			// that advertises a name; the phone's LE scans whose filters it matches report it as the platform does
			// (callback types: 1 every match, 2 first match, 4 match lost)
			String[] b = arg.split("\\s+");
			String last = b[b.length - 1];
			java.nio.ByteBuffer adv = java.nio.ByteBuffer.allocate(31);
			if (b.length > 2 && b[1].matches("\\d+") && b[2].matches("\\d+")) {
				java.util.UUID u = java.util.UUID.fromString(b[0]);
				adv.put(new byte[] { 26, (byte) 0xff, 0x4c, 0, 2, 21 }).putLong(u.getMostSignificantBits())
						.putLong(u.getLeastSignificantBits()).putShort((short) Integer.parseInt(b[1]))
						.putShort((short) Integer.parseInt(b[2])).put((byte) -59);
			} else {
				adv.put((byte) (b[0].getBytes("UTF-8").length + 1)).put((byte) 9).put(b[0].getBytes("UTF-8"));
			}
			android.bluetooth.BluetoothAdapter ba = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
			int h = arg.replace(" lost", "").replaceAll(" -\\d+$", "").hashCode();
			android.bluetooth.le.ScanResult found = new android.bluetooth.le.ScanResult(
					ba.getRemoteDevice(String.format("C0:00:%02X:%02X:%02X:%02X", h >>> 24, h >> 16 & 255, h >> 8 & 255, h & 255)),
					android.bluetooth.le.ScanRecord.parseFromBytes(java.util.Arrays.copyOf(adv.array(), adv.position())),
					last.matches("-\\d+") ? Integer.parseInt(last) : -60, android.os.SystemClock.elapsedRealtimeNanos());
			org.robolectric.shadows.ShadowBluetoothLeScanner scanner = shadowOf(ba.getBluetoothLeScanner());
			// the surroundings: a scan started later finds the beacons shown
			java.util.Set<android.bluetooth.le.ScanResult> around = ReflectionHelpers.getField(scanner, "scanResults");
			boolean was = around.removeIf(r -> r.getDevice().equals(found.getDevice()));
			if (!last.equals("lost")) {
				around.add(found);
			}
			for (org.robolectric.shadows.ShadowBluetoothLeScanner.ScanParams p : new ArrayList<>(scanner.getActiveScans())) {
				int type = p.scanSettings() == null ? 1 : p.scanSettings().getCallbackType();
				boolean matches = p.scanFilters() == null || p.scanFilters().isEmpty();
				for (int i = 0; !matches && i < p.scanFilters().size(); i++) {
					matches = p.scanFilters().get(i).matches(found);
				}
				if (matches && p.scanCallback() != null && (last.equals("lost") ? was && (type & 4) != 0 : type != 4)) {
					p.scanCallback().onScanResult(last.equals("lost") ? 4 : type == 1 ? 1 : 2, found);
				}
			}
		} else if (cmd.equals("hold")) {
			// a finger pressed on the middle of the view, held there while the time passes, then lifted
			View v = reach(w[1]);
			float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
			long down = SystemClock.uptimeMillis();
			v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
			pass(Long.parseLong(w[2]));
			v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		} else if (cmd.equals("draw")) {
			// a finger put down at the first point, drawn through the others and lifted at the last (px in the view)
			View v = reach(w[1]);
			String[] points = arg.substring(w[1].length()).trim().split("\\s+");
			long down = SystemClock.uptimeMillis();
			for (int i = 0; i <= points.length; i++) {
				String[] xy = points[Math.min(i, points.length - 1)].split(",");
				int action = i == 0 ? MotionEvent.ACTION_DOWN
						: i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				v.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, action, Float.parseFloat(xy[0]),
						Float.parseFloat(xy[1]), 0));
			}
		} else if (cmd.equals("field")) {
			// the N-th text field (from 1) of the dialog that shows, which has no id to name it
			TextView v = (TextView) reachable(shownInFront(EditText.class).get(Integer.parseInt(w[1]) - 1));
			v.requestFocus();
			v.setText(w.length > 2 ? w[2] : "");
		} else if (cmd.equals("cell")) {
			// a cell of the grid (or list) with no id that shows (in the dialog, else the popup, else the screen), by
			// number or text
			AdapterView<?> grid = null;
			for (View g : shownInFront(AdapterView.class)) {
				if (g.getId() == View.NO_ID && grid == null) {
					grid = (AdapterView<?>) g;
				}
			}
			if (grid == null) {
				throw new Refused("no grid or list without an id shows");
			}
			int n = rowOf(grid, arg);
			grid.performItemClick(shownRow((AdapterView<?>) reachable(grid), n), n, grid.getAdapter().getItemId(n));
		} else if (cmd.equals("date")) {
			// the date picker that shows, turned to YYYY-MM-DD
			DatePicker picker = (DatePicker) reachable(shownInFront(DatePicker.class).get(0));
			String[] ymd = w[1].split("-");
			picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		} else if (cmd.equals("time")) {
			// the time picker that shows, turned to HH:MM, or +MIN: MIN minutes from now to the nearest minute (a reminder a
			// little ahead: +1 is half a minute to a minute and a half ahead)
			TimePicker picker = (TimePicker) reachable(shownInFront(TimePicker.class).get(0));
			String[] hm = (w[1].startsWith("+") ? new java.text.SimpleDateFormat("H:mm").format(System.currentTimeMillis()
					+ 60000L * Integer.parseInt(w[1].substring(1)) + 30000) : w[1]).split(":");
			picker.setHour(Integer.parseInt(hm[0]));
			picker.setMinute(Integer.parseInt(hm[1]));
		} else if (cmd.equals("location")) {
			// the phone's GPS has a fix at LAT LNG now: the platform's location service hands it to its listeners
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(Double.parseDouble(w[1]));
			fix.setLongitude(Double.parseDouble(w[2].trim()));
			fix.setAccuracy(10f);
			fix.setTime(System.currentTimeMillis());
			fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		} else if (cmd.equals("picture")) {
			// the camera, gallery or crop screen that the program opened hands back its picture: FILE, else a photo
			pictureBack(w.length > 1 ? arg : null);
		} else if (cmd.equals("contact")) {
			// a contact saved in the phone's address book: NAME PHONE
			phone.contacts.add(new String[] { w[1], w[2] });
		} else if (cmd.equals("wait") && arg.startsWith("!")) {
			// until the view (by id or text) shows no more
			View v;
			try {
				v = find(arg.substring(1));
			} catch (Refused gone) {
				return;
			}
			if (v.isShown()) {
				throw new Refused(arg.substring(1) + " still shows");
			}
		} else if (cmd.equals("wait")) {
			// a view (by id or text) that shows, or a toast since the step before that says the text
			List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
			for (android.widget.Toast t : toasts.subList(Math.min(toastMark, toasts.size()), toasts.size())) {
				if (arg.equals(toastText(t))) {
					return;
				}
			}
			View v = findInDialog(arg);
			reachable(v != null ? v : find(arg));
		} else if (cmd.equals("scan")) {
			PhoneCamera.show(arg);
		} else if (cmd.equals("shot")) {
			View root = top().getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
					Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			// the window over the screen (a showing dialog, dimmed behind, or a popup), where its gravity places it
			View over = window().getRootView();
			if (over != root && over.getWidth() > 0 && over.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
				android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) over.getLayoutParams();
				android.graphics.Rect at = new android.graphics.Rect();
				android.view.Gravity.apply(lp.gravity, over.getWidth(), over.getHeight(),
						new android.graphics.Rect(0, 0, b.getWidth(), b.getHeight()), lp.x, lp.y, at);
				Canvas c = new Canvas(b);
				if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
					c.drawColor(((int) (lp.dimAmount * 255) << 24));
				}
				c.translate(at.left, at.top);
				over.draw(c);
			}
			FileOutputStream out = new FileOutputStream(arg);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} else {
			throw new IllegalArgumentException("unknown step " + cmd);
		}
	}

	/** Builds the context menu that the list's listener makes, its items carrying the row's menu info. */
	private List<MenuItem> openContextMenu(View.OnCreateContextMenuListener cm, View list,
			final ContextMenu.ContextMenuInfo info) {
		final RoboMenu menu = new RoboMenu(app);
		final List<MenuItem> items = new ArrayList<MenuItem>();
		ContextMenu shown = (ContextMenu) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ContextMenu.class },
				(proxy, m, args) -> {
					if (m.getName().startsWith("setHeader") || m.getName().equals("clearHeader")) {
						return proxy;
					}
					Object r = m.invoke(menu, args);
					if (m.getName().equals("add")) {
						final MenuItem item = (MenuItem) r;
						MenuItem withInfo = (MenuItem) Proxy.newProxyInstance(getClass().getClassLoader(),
								new Class<?>[] { MenuItem.class }, (p2, m2, a2) -> m2.getName().equals("getMenuInfo")
										? info : m2.invoke(item, a2));
						items.add(withInfo);
						return withInfo;
					}
					return r;
				});
		cm.onCreateContextMenu(shown, list, info);
		StringBuilder sb = new StringBuilder();
		for (MenuItem item : items) {
			sb.append('[').append(item.getTitle()).append("] ");
		}
		System.out.println("   context menu: " + sb);
		return items;
	}

	/** The dialog that shows over the top screen, if any (a screen below keeps its own dialogs behind it). */
	private Dialog dialogInFront() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			Context c = d.getContext();
			while (c instanceof ContextWrapper && !(c instanceof Activity)) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			if (d.isShowing() && d.getWindow() != null && (c == top() || !(c instanceof Activity))) {
				return d;
			}
		}
		return null;
	}

	/** The window in front: a showing dialog's, else a showing popup's, else the top screen's. */
	private View window() {
		Dialog d = dialogInFront();
		if (d != null) {
			return d.getWindow().getDecorView();
		}
		PopupWindow p = popup();
		return p != null ? p.getContentView() : top().getWindow().getDecorView();
	}

	/** The shown views of a kind in the window in front, in the order of the layout; none is refused. */
	private List<View> shownInFront(Class<?> kind) {
		List<View> found = new ArrayList<View>();
		shownOf(window(), kind, found);
		if (found.isEmpty()) {
			throw new Refused("no " + kind.getSimpleName() + " shows");
		}
		return found;
	}

	/** The shown views of a kind under v, in the order of the layout. */
	private static void shownOf(View v, Class<?> kind, List<View> found) {
		if (!v.isShown()) {
			return;
		}
		if (kind.isInstance(v)) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				shownOf(((ViewGroup) v).getChildAt(i), kind, found);
			}
		}
	}

	/** ms pass on the device: on the clock the program reads (the main looper's) and for its threads. */
	private void pass(long ms) throws Exception {
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - t)));
		}
	}

	/** The outside screen that the top screen opened for a result hands it back, and the top screen comes back. */
	private void pictureBack(String file) throws Exception {
		Screen s = stack.get(stack.size() - 1);
		if (asked == null || askedBy != s.activity()) {
			throw new Refused("no camera or gallery open for " + top().getClass().getSimpleName());
		}
		Intent result = phone.picture(asked, file);
		asked = null;
		s.controller.pause().stop();
		s.controller.restart();
		Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
		m.setAccessible(true);
		m.invoke(s.activity(), askedCode, Activity.RESULT_OK, result);
		s.controller.resume();
	}

	/** The row N, or the first row whose texts hold the given text. */
	private static int rowOf(AdapterView<?> list, String key) {
		if (key.matches("\\d+")) {
			return Integer.parseInt(key);
		}
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			StringBuilder sb = new StringBuilder();
			rowTexts(adapter.getView(i, null, list), sb);
			if (sb.toString().contains(key)) {
				return i;
			}
		}
		throw new Refused("no row " + key);
	}

	private static void rowTexts(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append(' ');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				rowTexts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** The popup window that shows over the top screen, if any. */
	private PopupWindow popup() {
		PopupWindow p = shadowOf(app).getLatestPopupWindow();
		if (p == null || !p.isShowing() || p.getContentView() == null) {
			return null;
		}
		Context c = p.getContentView().getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity)) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c == top() || !(c instanceof Activity) ? p : null;
	}

	public Activity top() {
		return stack.get(stack.size() - 1).activity();
	}

	/** A view of the top screen by id name, else by its visible text. */
	public View find(String key) {
		int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
		View root = top().getWindow().getDecorView();
		Dialog d = dialogInFront();
		if (id != 0 && d != null) {
			View v = d.getWindow().getDecorView().findViewById(id);
			if (v != null) {
				return v;
			}
		}
		PopupWindow p = popup();
		if (id != 0 && p != null && p.getContentView().findViewById(id) != null) {
			return p.getContentView().findViewById(id);
		}
		if (id != 0) {
			View v = root.findViewById(id);
			if (v != null) {
				return v;
			}
		}
		View v = p != null ? findText(p.getContentView(), key) : null;
		if (v == null) {
			v = findText(root, key);
		}
		if (v == null) {
			throw new Refused("no view " + key);
		}
		return v;
	}

	/** A view that a user can reach (find's), brought into sight as a user brings it; refused when he cannot reach it. */
	private View reach(String key) {
		return reachable(find(key));
	}

	/**
	 * The view, once its scrolling parents have scrolled it into sight as a user scrolls them, if a user can reach it in
	 * its window: refused when it (or a view it lies in) is hidden or gone, its window does not show, it has no size,
	 * or it lies outside its window or is cut off by the view it lies in.
	 */
	private View reachable(View v) {
		String why = null;
		for (View p = v; why == null && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			if (p.getVisibility() != View.VISIBLE) {
				why = (p == v ? "it is " : "it lies in " + name(p) + ", which is ")
						+ (p.getVisibility() == View.GONE ? "gone" : "invisible");
			}
		}
		android.graphics.Rect seen = new android.graphics.Rect();
		Dialog front = dialogInFront();
		if (why == null && !v.isShown()) {
			why = "its window does not show";
		} else if (why == null && front != null && v.getRootView() != front.getWindow().getDecorView()) {
			why = "a dialog shows over it";
		} else if (why == null && (v.getWidth() == 0 || v.getHeight() == 0)) {
			why = "it has no size (" + v.getWidth() + "x" + v.getHeight() + ")";
		} else if (why == null && !v.getGlobalVisibleRect(seen)) {
			v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
			for (View p = v; why == null && p.getParent() instanceof View; p = (View) p.getParent()) {
				ViewGroup g = (ViewGroup) p.getParent();
				android.graphics.Rect r = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
				g.offsetDescendantRectToMyCoords(v, r);
				if (!r.intersect(g.getScrollX(), g.getScrollY(), g.getScrollX() + g.getWidth(), g.getScrollY() + g.getHeight())) {
					why = g.getParent() instanceof View ? "it is cut off by " + name(g) + " (" + g.getWidth() + "x" + g.getHeight() + ")"
							: "it lies outside the window (" + g.getWidth() + "x" + g.getHeight() + ")";
				}
			}
			if (why == null && !v.getGlobalVisibleRect(seen)) {
				why = "it lies outside the window";
			}
		}
		if (why != null) {
			throw new Refused("a user cannot reach " + name(v) + ": " + why);
		}
		return v;
	}

	/** A view's id name, else its kind and text. */
	private static String name(View v) {
		if (v.getId() != View.NO_ID && v.getId() > 0) {
			try {
				return v.getResources().getResourceEntryName(v.getId());
			} catch (android.content.res.Resources.NotFoundException e) {
				// an id the program made: named by kind below
			}
		}
		return v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
	}

	/** The row N of the list, scrolled into sight as a user scrolls it, as the list shows it. */
	private View shownRow(AdapterView<?> list, int n) {
		if (n >= list.getAdapter().getCount()) {
			throw new Refused(name(list) + " has no row " + n + " (" + list.getAdapter().getCount() + " rows)");
		}
		if (n < list.getFirstVisiblePosition() || n > list.getLastVisiblePosition()) {
			list.setSelection(n);
			list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
			list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		}
		View row = list.getChildAt(n - list.getFirstVisiblePosition());
		if (row == null) {
			throw new Refused("a user cannot reach row " + n + " of " + name(list) + ": it does not show");
		}
		return reachable(row);
	}

	private View findInDialog(String text) {
		Dialog d = dialogInFront();
		return d == null ? null : findText(d.getWindow().getDecorView(), text);
	}

	private static View findText(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			View c = v;
			while (c != null && !c.isClickable() && c.getParent() instanceof View) {
				c = (View) c.getParent();
			}
			return c != null && c.isClickable() ? c : v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View r = findText(g.getChildAt(i), text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	private void clickDialog(String text) {
		Dialog d = dialogInFront();
		if (d instanceof AlertDialog) {
			AlertDialog ad = (AlertDialog) d;
			for (int b : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
					DialogInterface.BUTTON_NEUTRAL }) {
				if (ad.getButton(b) != null && text.equals(String.valueOf(ad.getButton(b).getText()))) {
					ad.getButton(b).performClick();
					return;
				}
			}
			CharSequence[] items = shadowOf(ad).getItems();
			for (int i = 0; items != null && i < items.length; i++) {
				if (text.equals(String.valueOf(items[i]))) {
					shadowOf(ad).clickOnItem(i);
					return;
				}
			}
		}
		View v = findInDialog(text);
		if (v == null) {
			throw new Refused("no dialog item " + text);
		}
		v.performClick();
	}

	public void launch(Intent intent, int requestCode) {
		ComponentName c = intent.getComponent();
		if (c == null || !c.getPackageName().equals(app.getPackageName())) {
			ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
			if (ri == null || ri.activityInfo == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
				System.out.println("-> outside the program: " + intent);
				outside.add(intent);
				if (requestCode >= 0 && !stack.isEmpty()) {
					asked = leaving.containsKey(intent) ? leaving.get(intent) : intent;
					askedCode = requestCode;
					askedBy = top();
				}
				return;
			}
			c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
			if (!stack.isEmpty() && !top().isFinishing()) {
				// the screen below goes out of sight: paused and stopped, so coming back restarts it
				stack.get(stack.size() - 1).controller.pause().stop();
			}
			ActivityController<? extends Activity> ctl = Robolectric.buildActivity(cls, intent.setComponent(c));
			stack.add(new Screen(ctl, requestCode));
			try {
				ctl.setup();
			} catch (RuntimeException e) {
				// the screen crashed while starting: reported, and the user is back on the screen below
				stack.remove(stack.size() - 1);
				System.out.println("!! " + cls.getSimpleName() + " crashed on start: " + e);
				if (!stack.isEmpty()) {
					stack.get(stack.size() - 1).controller.resume();
				}
				return;
			}
			System.out.println("-> " + cls.getSimpleName());
		} catch (ClassNotFoundException e) {
			System.out.println("-> no such screen: " + c.getClassName());
		}
	}

	/** Runs the main looper and the program's threads for ms, following started screens and services. */
	public void settle(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			follow();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	private void follow() throws Exception {
		boolean changed = true;
		while (changed) {
			changed = false;
			Intent svc;
			while ((svc = shadowOf(app).getNextStartedService()) != null) {
				startService(svc);
			}
			while ((svc = shadowOf(app).getNextStoppedService()) != null) {
				String name = svc.getComponent() != null ? svc.getComponent().getClassName()
						: app.getPackageManager().resolveService(svc, 0).serviceInfo.name;
				ServiceController<? extends Service> ctl = services.remove(name);
				if (ctl != null) {
					ctl.destroy();
				}
			}
			if (stack.isEmpty()) {
				return;
			}
			ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
			if (next != null) {
				launch(next.intent, next.requestCode);
				changed = true;
				continue;
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				Screen s = stack.get(i);
				if (s.activity().isFinishing()) {
					stack.remove(i);
					// the platform takes a finished screen's windows down with it (a dialog left showing)
					for (Dialog d : ShadowDialog.getShownDialogs()) {
						Context c = d.getContext();
						while (c instanceof ContextWrapper && !(c instanceof Activity)) {
							c = ((ContextWrapper) c).getBaseContext();
						}
						if (c == s.activity() && d.isShowing()) {
							d.dismiss();
						}
					}
					s.controller.pause().stop().destroy();
					if (i == stack.size() && !stack.isEmpty()) {
						Screen back = stack.get(stack.size() - 1);
						if (s.requestCode >= 0) {
							ShadowActivity sa = shadowOf(s.activity());
							Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
									Intent.class);
							m.setAccessible(true);
							m.invoke(back.activity(), s.requestCode, sa.getResultCode(), sa.getResultIntent());
						}
						back.controller.restart().resume();
					}
					changed = true;
				}
			}
		}
	}

	/** The intents that the program sent outside itself (dialer, gallery, browser), in order. */
	public final List<Intent> outside = new ArrayList<Intent>();

	/** The running services by class name. */
	public final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();

	private void startService(Intent intent) throws Exception {
		ComponentName c = intent.getComponent();
		if (c == null) {
			ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
			if (ri == null) {
				return;
			}
			c = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
		}
		if (services.containsKey(c.getClassName())) {
			return;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Service> cls = (Class<? extends Service>) Class.forName(c.getClassName());
		ServiceController<? extends Service> ctl = Robolectric.buildService(cls, intent);
		services.put(c.getClassName(), ctl);
		Service service = ctl.create().startCommand(0, 1).get();
		// the screens that bind it get its binder, as the platform hands it on
		shadowOf(app).setComponentNameAndServiceForBindService(c, service.onBind(intent));
		System.out.println("-> service " + cls.getSimpleName());
	}

	public void print(String step) {
		StringBuilder sb = new StringBuilder();
		if (stack.isEmpty()) {
			System.out.println("== " + step + " | no screen (the program has ended)");
			return;
		}
		texts(top().getWindow().getDecorView(), sb);
		System.out.println("== " + step + " | " + top().getClass().getSimpleName() + ": " + sb);
		Dialog d = dialogInFront();
		if (d != null) {
			StringBuilder ds = new StringBuilder();
			texts(d.getWindow().getDecorView(), ds);
			System.out.println("   dialog: " + ds);
		}
		PopupWindow p = popup();
		if (p != null) {
			StringBuilder ps = new StringBuilder();
			texts(p.getContentView(), ps);
			System.out.println("   popup: " + ps);
		}
		List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
		for (android.widget.Toast t : toasts.subList(Math.min(toastsPrinted, toasts.size()), toasts.size())) {
			System.out.println("   toast: " + toastText(t));
		}
		toastsPrinted = toasts.size();
	}

	/** What a toast says (its shadow keeps the text it was made with). */
	private static Object toastText(android.widget.Toast t) {
		return ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(t), "text");
	}

	private static void texts(View v, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				sb.append('[').append(t).append("] ");
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), sb);
			}
		}
	}

	/** Starts the program and logs in as a seeded member: the first run with the company phone, then the login screen. */
	public Device login(String phone, String password) throws Exception {
		return start().run("type custom_edit 13900000000", "click custom_ok", "type phoneNumber " + phone,
				"type password " + password, "click lg_login", "wait mc_list");
	}

	/** Starts the program at WelcomeActivity, as the launcher does. */
	public Device start() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the device's SD card is in, as the program's storage folders expect
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// a fresh process: no unread counts kept by the service (static) from an earlier test
		cn.valvara.gartador.service.ReceiveMessage.messageMap.clear();
		cn.valvara.gartador.service.ReceiveMessage.pendingCount = 0;
		// nor a session (static) that an earlier login left, which would skip the login screen
		cn.valvara.gartador.util.AppConfig.setSound(false);
		phone = new PhoneApps(app);
		// the phone's media framework reads a recorded voice's length from its file (PhoneRecorder writes it), and a
		// sound's that the program plays from its resources (the scanner's beep)
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(PhoneRecorder::lengthOf);
		org.robolectric.shadows.util.DataSource.setFileDescriptorTransform(PhoneRecorder::named);
		// the phone is on Wi-Fi, which names itself as a phone's network does
		android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		current = this;
		// a request that leaves the program is copied as it leaves (the platform parcels it then)
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().addMonitor(
				new android.app.Instrumentation.ActivityMonitor() {
					@Override
					public android.app.Instrumentation.ActivityResult onStartActivity(Intent intent) {
						android.os.Parcel parcel = android.os.Parcel.obtain();
						intent.writeToParcel(parcel, 0);
						parcel.setDataPosition(0);
						leaving.put(intent, Intent.CREATOR.createFromParcel(parcel));
						parcel.recycle();
						return null;
					}
				});
		launch(new Intent(app, WelcomeActivity.class), -1);
		settle(500);
		return this;
	}

	/**
	 * The test's end, as the end of the program's process: the device's services stop, and the threads that run the
	 * program's code are interrupted (its waits end) and awaited, so that none of them, nor what they post (the main
	 * looper's queue goes with the test), reaches the next test. Phone calls it after each test.
	 */
	static void end() throws Exception {
		if (current != null) {
			for (ServiceController<? extends Service> ctl : current.services.values()) {
				ctl.destroy();
			}
			current = null;
		}
		PhoneCamera.open = null;
		long end = System.currentTimeMillis() + PATIENCE;
		java.util.Set<Thread> told = new java.util.HashSet<Thread>();
		for (List<Thread> left = programThreads(); !left.isEmpty(); left = programThreads()) {
			if (System.currentTimeMillis() > end) {
				System.out.println("!! threads of the program still run after the test: " + left);
				return;
			}
			for (Thread t : left) {
				if (told.add(t)) {
					t.interrupt();
				}
				t.join(100);
			}
		}
	}

	/** The threads (but this one) that are running the program's code. */
	private static List<Thread> programThreads() {
		List<Thread> found = new ArrayList<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement f : e.getValue()) {
				if (e.getKey() != Thread.currentThread() && f.getClassName().matches(
						"(cn\\.gartador|cn\\.valvara\\.gartador|com\\.a|com\\.weibo|net\\.calnetra)\\..*")) {
					found.add(e.getKey());
					break;
				}
			}
		}
		return found;
	}

	/** The phone of the tests (robolectric.properties names it): the program's application, ending each test's device. */
	public static final class Phone extends Application implements org.robolectric.TestLifecycleApplication {
		@Override
		public void beforeTest(Method method) {
		}

		@Override
		public void prepareTest(Object test) {
		}

		@Override
		public void afterTest(Method method) {
			try {
				end();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Carries out the steps, one a line, letting the program settle after each. */
	public Device run(String... lines) throws Exception {
		for (String line : lines) {
			step(line);
			settle(300);
		}
		return this;
	}

	/** The visible texts of the top screen, and of a dialog that shows. */
	public String texts() {
		StringBuilder sb = new StringBuilder();
		texts(top().getWindow().getDecorView(), sb);
		Dialog d = dialogInFront();
		if (d != null) {
			texts(d.getWindow().getDecorView(), sb);
		}
		if (popup() != null) {
			texts(popup().getContentView(), sb);
		}
		return sb.toString();
	}
}
