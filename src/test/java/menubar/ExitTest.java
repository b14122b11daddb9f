package menubar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static windows.CDCExx005MainWindow.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import windows.Gui;

/** Job 27: File > Exit and the window's close button save LastUsed.ini and Paths.ini. */
class ExitTest {

	static byte[] lastUsed, paths;

	@BeforeAll
	static void start() throws Exception {
		lastUsed = Files.readAllBytes(Path.of("LastUsed.ini"));
		paths = Files.readAllBytes(Path.of("Paths.ini"));
		Gui.start();
	}

	@AfterAll
	static void restore() throws Exception {
		Files.write(Path.of("LastUsed.ini"), lastUsed);
		Files.write(Path.of("Paths.ini"), paths);
	}

	@Test
	void exitAndCloseSaveTheSettingsTheNextStartLoads() throws Exception {
		memory.writeRegister(7, 0x1234567, false);
		primaryInput.setText("30");
		HeraMenuBar.pathItem[0].setText("/x/recent.ini");
		JMenuItem exit = Gui.item("Exit");
		MouseEvent press = new MouseEvent(exit, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
		for (MouseListener l : exit.getMouseListeners()) {
			l.mousePressed(press);
		}
		exit.doClick();
		assertFalse(MainFrame.isDisplayable());
		assertEquals("7\t1234567", Files.readAllLines(Path.of("LastUsed.ini")).get(8));
		assertEquals("PRI\t30", Files.readAllLines(Path.of("LastUsed.ini")).get(18));

		// What a start reads back: Paths.ini, then LastUsed.ini.
		HeraMenuBar.pathItem[0].setText("");
		memory.writeRegister(7, 0, false);
		new OpenPathFile(new File("Paths.ini"));
		new OpenFile(new File("LastUsed.ini"));
		assertEquals("/x/recent.ini", HeraMenuBar.pathItem[0].getText());
		assertEquals(0x1234567, memory.readRegister(7));
		assertEquals("30", primaryInput.getText());

		// Closing the window runs the same saving.
		memory.writeRegister(7, 0x7654321, false);
		HeraMenuBar.pathItem[1].setText("/x/second.ini");
		for (WindowListener l : MainFrame.getWindowListeners()) {
			l.windowClosing(new WindowEvent(MainFrame, WindowEvent.WINDOW_CLOSING));
		}
		assertEquals("7\t7654321", Files.readAllLines(Path.of("LastUsed.ini")).get(8));
		List<String> recent = Files.readAllLines(Path.of("Paths.ini"));
		assertTrue(recent.contains("/x/second.ini"));
	}
}
