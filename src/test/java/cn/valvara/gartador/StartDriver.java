package cn.valvara.gartador;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StandInServer;

/**
 * The start: runs the program from WelcomeActivity in Robolectric and does what a device does for a user (Device).
 * Steps come from the file named by -Dsteps=FILE, one a line (Device lists them; # starts a comment).
 * -Dsteps=FILE1,FILE2 runs each file in turn from a fresh start (the stand-in server reset between them).
 * After each step it prints the current screen's class and its visible texts. Started with the stand-in
 * server in-process. Not a test of its own: surefire runs it only when named (-Dtest=StartDriver).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartDriver {
	private final String file;

	public StartDriver(String file) {
		this.file = file;
	}

	@Parameters(name = "{0}")
	public static List<Object[]> files() {
		List<Object[]> files = new ArrayList<Object[]>();
		String names = System.getProperty("steps", "");
		for (String name : names.split(",")) {
			files.add(new Object[] { name.trim() });
		}
		return files;
	}

	@Test
	public void run() throws Exception {
		List<String> steps = file.isEmpty() ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(file));
		System.out.println("#### " + file);
		StandInServer.start();
		StandInServer.reset();
		// the in-process session flag outlives a run; each file starts cold
		Device device = new Device().start();
		device.print("start");
		for (String line : steps) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			try {
				device.step(line);
				device.settle(300);
			} catch (Exception e) {
				System.out.println("!! step failed: " + e);
			}
			device.print(line);
		}
	}
}
