package cn.valvara.gartador;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StandInServer;

/**
 * The start: runs the program from WelcomeActivity in Robolectric and does what a device does for a user.
 * Steps come from the file named by -Dsteps=FILE, one a line:
 *   type ID TEXT | click ID-or-text | longclick ID-or-text | row LIST-ID N | longrow LIST-ID N
 *   menu TITLE | dialog TEXT | back | wait MS | shot FILE.png | # comment
 * After each step it prints the current screen's class and its visible texts. Started with the stand-in
 * server in-process. Not a test of its own: surefire runs it only when named (-Dtest=StartDriver).
 */
/**
 * The start: runs the program from WelcomeActivity in Robolectric and does what a device does for a user (Device).
 * Steps come from the file named by -Dsteps=FILE, one a line (Device lists them; # starts a comment).
 * After each step it prints the current screen's class and its visible texts. Started with the stand-in
 * server in-process. Not a test of its own: surefire runs it only when named (-Dtest=StartDriver).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartDriver {

	@Test
	public void run() throws Exception {
		String file = System.getProperty("steps");
		List<String> steps = file == null || file.isEmpty() ? Collections.<String>emptyList()
				: Files.readAllLines(Paths.get(file));
		StandInServer.start();
		Device device = new Device().start();
		device.print("start");
		for (String line : steps) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			try {
				device.step(line);
			} catch (Exception e) {
				System.out.println("!! step failed: " + e);
			}
			device.settle(300);
			device.print(line);
		}
	}
}
