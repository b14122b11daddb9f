/*
 * Checks that File > Exit ends a separate run of the program with exit code 0 after saving its
 * state, and that the window's close button saves the same way. The test starts main in a child
 * JVM, which opens a settings file, changes an input and register 7, and exits. This JVM then
 * starts the GUI and checks that it loaded what the child saved. LastUsed.ini and Paths.ini are
 * copied before the test and written back after it, because both runs overwrite them.
 */
package menubar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static windows.CDCExx005MainWindow.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import windows.Gui;

/** File > Exit and the window's close button save LastUsed.ini and Paths.ini; Exit ends the program. */
class ExitTest {

	static byte[] lastUsed, paths;

	@BeforeAll
	static void keep() throws Exception {
		lastUsed = Files.readAllBytes(Path.of("LastUsed.ini"));
		paths = Files.readAllBytes(Path.of("Paths.ini"));
	}

	@AfterAll
	static void restore() throws Exception {
		Files.write(Path.of("LastUsed.ini"), lastUsed);
		Files.write(Path.of("Paths.ini"), paths);
	}

	/** The program of the first run: opens the settings file, changes PRI and register 7, then File > Exit. */
	public static void main(String[] args) throws Exception {
		Gui.start();
		Gui.choose(Gui.item("Open"), new File(args[0]));
		primaryInput.setText("30");
		memory.writeRegister(7, 0x1234567, false);
		JMenuItem exit = Gui.item("Exit");
		// The press goes straight to the item's mouse listeners before doClick fires its action,
		// so both kinds of handler run.
		MouseEvent press = new MouseEvent(exit, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
		for (MouseListener l : exit.getMouseListeners()) {
			l.mousePressed(press);
		}
		exit.doClick();
	}

	@Test
	void exitEndsTheProgramAndTheNextStartLoadsWhatItSaved() throws Exception {
		File settings = new File("exit-test.ini").getAbsoluteFile();
		Files.write(settings.toPath(), lastUsed);
		// The child runs ExitTest.main with this JVM's java binary, library path and class path,
		// and its combined output goes to exit-test.log.
		Process program = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-cp", System.getProperty("java.class.path"), ExitTest.class.getName(), settings.getPath())
				.redirectErrorStream(true).redirectOutput(new File("exit-test.log")).start();
		try {
			// waitFor returns false if the child still runs after 60 seconds; the finally block
			// kills it either way.
			assertTrue(program.waitFor(60, TimeUnit.SECONDS), "File > Exit left the program running");
		} finally {
			program.destroyForcibly();
		}
		assertEquals(0, program.exitValue());

		// The next start reads Paths.ini, then LastUsed.ini.
		Gui.start();
		assertEquals("30", primaryInput.getText());
		assertEquals(settings.getPath(), HeraMenuBar.pathItem[0].getText());
		assertEquals(0x1234567, memory.readRegister(7));

		// Closing the window runs the same saving.
		memory.writeRegister(7, 0x7654321, false);
		HeraMenuBar.pathItem[1].setText("/x/second.ini");
		for (WindowListener l : MainFrame.getWindowListeners()) {
			l.windowClosing(new WindowEvent(MainFrame, WindowEvent.WINDOW_CLOSING));
		}
		assertEquals("7\t7654321", Files.readAllLines(Path.of("LastUsed.ini")).get(8));
		assertTrue(Files.readAllLines(Path.of("Paths.ini")).contains("/x/second.ini"));
	}
}
