/*
 * Drives the settings files and menus through the GUI. Each test reloads LastUsed.ini, marks it as
 * the current file and clears the four recent path items. Open and the recent items load
 * registers, ports, inputs and external components and move the path to the top of the list. Save,
 * Save as and the Intel Hex item write files. Paths.ini holds the recent list, and the status bar
 * shows menu hints. Choosers and dialogs are answered through Gui.
 */
package menubar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static windows.CDCExx005MainWindow.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import renlalin.HeraFunctions;
import windows.AboutHeraFrame;
import windows.Gui;

/** The settings files and the menus. */
class MenuFilesTest {

	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		Gui.start();
	}

	@BeforeEach
	void lastUsedSettings() {
		// With filePath set to LastUsed.ini, Save asks for a name, as
		// saveAndOpenRoundTripTheSettings relies on.
		new OpenFile(new File("LastUsed.ini"));
		memory.filePath = "LastUsed.ini";
		for (JMenuItem item : HeraMenuBar.pathItem) {
			item.setText("");
		}
	}

	private static void mouse(JMenuItem target, boolean pressed) {
		// Calls the listeners directly rather than through the event queue, so their effects are
		// done before the helper returns.
		MouseEvent e = new MouseEvent(target, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
		for (MouseListener l : target.getMouseListeners()) {
			if (pressed) {
				l.mousePressed(e);
			} else {
				l.mouseEntered(e);
			}
		}
	}

	private File settings(String name, String register0, String pri) throws Exception {
		File file = dir.resolve(name).toFile();
		// Line layout, counting from 0: REGISTERS at 0, registers 0 to 8 at 1 to 9, PORTS at 11
		// with four ports at 12 to 15, INPUTS at 17 with PRI, SEC and AUX at 18 to 20, and
		// EXTERNAL COMPONENTS at 22 with C4 at 23. Sections are separated by blank lines.
		Files.writeString(file.toPath(), "REGISTERS\n0\t" + register0 + "\n1\t81840301\n2\t81860302\n3\teb860303\n4\t1860314\n"
				+ "5\t101c0be5\n6\t4be19a6\n7\tbd0037f7\n8\t20009d98\n\nPORTS\n0\t9d\n1\tfe\n2\tdf\n3\tf9\n\n"
				+ "INPUTS\nPRI\t" + pri + "\nSEC\t10\nAUX\t25\n\nEXTERNAL COMPONENTS\nC4\t1.5n\nR4\t2k\nC5\t3p\n");
		return file;
	}

	@Test
	void openLoadsASettingsFile() throws Exception {
		// Only the ending ".ini" is taken off the chosen name.
		File file = settings("a_mini.ini", "81860320", "40");
		Gui.choose(Gui.item("Open..."), file);
		assertEquals(0x81860320, memory.readRegister(0));
		// Port 1 is read back from the board layer, so Open writes the file's ports out and does
		// not only cache them.
		assertEquals(0xfe, HeraFunctions.Hera_ReadPort(1, 0));
		assertEquals("40", primaryInput.getText());
		assertEquals("10", secondaryInput.getText());
		assertEquals("2k", loopfilterbutton.f.r4.getText());
		// After Open, the title ends with the file name alone; after Save as it ends with the
		// absolute path, as saveAsAsksBeforeOverwriting checks.
		assertEquals("CDCE62005 Control GUI v1.4.6 - a_mini.ini", MainFrame.getTitle());
		assertEquals(file.getPath(), HeraMenuBar.pathItem[0].getText());
		assertEquals(file.getPath(), memory.filePath);
		Gui.eventually(() -> assertEquals("40 MHz", smartmuxlabel.getText()));
	}

	@Test
	void saveAndOpenRoundTripTheSettings() throws Exception {
		memory.writeRegister(7, 0x12345677, false);
		secondaryInput.setText("7.5");
		loopfilterbutton.f.c4.setText("10n");
		File file = dir.resolve("b_mini.ini").toFile();
		// While the file is LastUsed.ini, Save asks for a name.
		Gui.choose(Gui.item("Save"), dir.resolve("b_mini").toFile());
		assertEquals(file.getPath(), memory.filePath);
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals("REGISTERS", lines.get(0));
		assertEquals("7\t12345677", lines.get(8));
		assertEquals("PORTS", lines.get(11));
		assertEquals("SEC\t7.5", lines.get(19));
		assertEquals("C4\t10n", lines.get(23));

		// Now Save overwrites the named file without asking.
		memory.writeRegister(7, 0x7654321, false);
		Gui.item("Save").doClick();
		assertEquals("7\t7654321", Files.readAllLines(file.toPath()).get(8));

		memory.writeRegister(7, 0, false);
		secondaryInput.setText("0");
		loopfilterbutton.f.c4.setText("");
		new OpenFile(file);
		assertEquals(0x7654321, memory.readRegister(7));
		assertEquals("7.5", secondaryInput.getText());
		assertEquals("10n", loopfilterbutton.f.c4.getText());
	}

	@Test
	void saveAsAsksBeforeOverwriting() throws Exception {
		File file = settings("c_mini.ini", "81860320", "40");
		memory.writeRegister(7, 0x11111117, false);
		Gui.choose(Gui.item("Save as..."), file);
		// Gui.answer returns the dialog's question and answers it; No leaves the file's old
		// register 7 in place.
		assertEquals("This file already exists. Do you want to overwrite it?", Gui.answer(JOptionPane.NO_OPTION));
		assertEquals("7\tbd0037f7", Files.readAllLines(file.toPath()).get(8));
		// Declined, the file does not become the one that File > Save overwrites.
		assertEquals("LastUsed.ini", memory.filePath);
		Gui.choose(Gui.item("Save as..."), file);
		Gui.answer(JOptionPane.YES_OPTION);
		assertEquals("7\t11111117", Files.readAllLines(file.toPath()).get(8));
		assertEquals("CDCE62005 Control GUI v1.4.6 - " + file.getAbsolutePath(), MainFrame.getTitle());
	}

	@Test
	void aFileThatCannotBeWrittenOrFoundIsReported() throws Exception {
		File file = dir.resolve("missing").resolve("x.ini").toFile();
		Gui.choose(Gui.item("Save as..."), file);
		// The save fails because the parent directory does not exist, and the failed path does not
		// enter the recent list.
		assertEquals("Error while writing " + file.getPath(), Gui.answer(JOptionPane.OK_OPTION));
		assertEquals("", HeraMenuBar.pathItem[0].getText());
		// A recent file deleted since is reported, and the settings stay as they were.
		memory.writeRegister(7, 0x12345677, false);
		HeraMenuBar.pathItem[0].setText(file.getPath());
		assertEquals("The file " + file.getPath() + " doesn't exist.", Gui.message(HeraMenuBar.pathItem[0]));
		assertEquals(0x12345677, memory.readRegister(7));
	}

	@Test
	void intelHexFileHoldsOneRecordAndItsChecksum() throws Exception {
		File settings = settings("s.ini", "81840320", "25");
		memory.filePath = settings.getPath();
		memory.writeRegister(6, 0x14be19a6, false);
		JMenu fileMenu = MainFrame.getJMenuBar().getMenu(0);
		MouseEvent click = new MouseEvent(fileMenu, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
		for (MouseListener l : fileMenu.getMouseListeners()) {
			l.mouseClicked(click);
		}
		// The item's text, checksum included, is refreshed when the File menu is clicked.
		assertEquals("Save as Intel Hex File, Checksum = 16 Hex", HeraMenuBar.menuItemHex.getText());
		File hex = dir.resolve("board_hex.hex").toFile();
		Gui.choose(HeraMenuBar.menuItemHex, dir.resolve("board_hex").toFile());
		// In Intel HEX, :20 is 32 data bytes at address 0000 with record type 00. That is
		// registers 0 to 7 at four bytes each, with register 6 as set above, followed by the
		// checksum byte f6. :00000001FF is the end record.
		List<String> record = List.of(":20000000818403208184030181860302eb86030301860314"
				+ "101c0be514be19a6bd0037f7f6", ":00000001FF");
		assertEquals(record, Files.readAllLines(hex.toPath()));
		// File > Save still saves the settings file.
		Gui.item("Save").doClick();
		assertEquals(record, Files.readAllLines(hex.toPath()));
		assertEquals("6\t14be19a6", Files.readAllLines(settings.toPath()).get(7));
	}

	@Test
	void recentFilesReopenAndKeepTheirOrder() throws Exception {
		File a = settings("a.ini", "81860320", "40");
		File b = settings("b.ini", "81860320", "50");
		new OpenFile(a);
		new OpenFile(b);
		// Each open puts its path first, so b is now on top of a.
		assertEquals(b.getPath(), HeraMenuBar.pathItem[0].getText());
		assertEquals(a.getPath(), HeraMenuBar.pathItem[1].getText());
		// Clicking the second item reopens a, whose PRI is 40, and the two swap places.
		HeraMenuBar.pathItem[1].doClick();
		assertEquals("40", primaryInput.getText());
		assertEquals(a.getPath(), HeraMenuBar.pathItem[0].getText());
		assertEquals(b.getPath(), HeraMenuBar.pathItem[1].getText());
	}

	@Test
	void recentListMovesAnOpenedPathUpAndDropsTheFourth() throws Exception {
		String[] names = {"a.ini", "b.ini", "c.ini", "d.ini"};
		for (int i = 0; i < 4; i++) {
			HeraMenuBar.pathItem[i].setText(settings(names[i], "81860320", "25").getPath());
		}
		String a = HeraMenuBar.pathItem[0].getText(), b = HeraMenuBar.pathItem[1].getText();
		String c = HeraMenuBar.pathItem[2].getText(), d = HeraMenuBar.pathItem[3].getText();
		new OpenFile(new File(c));
		// Opening c moves it to the top, and a and b shift down one place. Saving the new file e
		// then pushes d off the end, since the list holds four paths.
		assertEquals(List.of(c, a, b, d), paths());
		File e = settings("e.ini", "81860320", "25");
		new SaveFile(e);
		assertEquals(List.of(e.getPath(), c, a, b), paths());
		// LastUsed.ini is loaded without touching the list.
		new OpenFile(new File("LastUsed.ini"));
		assertEquals(List.of(e.getPath(), c, a, b), paths());
	}

	private static List<String> paths() {
		return List.of(HeraMenuBar.pathItem[0].getText(), HeraMenuBar.pathItem[1].getText(),
				HeraMenuBar.pathItem[2].getText(), HeraMenuBar.pathItem[3].getText());
	}

	@Test
	void pathsIniRoundTripsTheRecentList() throws Exception {
		HeraMenuBar.pathItem[0].setText("/x/one.ini");
		HeraMenuBar.pathItem[2].setText("/x/three.ini");
		File paths = dir.resolve("Paths.ini").toFile();
		new SavePathFile(paths);
		for (JMenuItem item : HeraMenuBar.pathItem) {
			item.setText("?");
		}
		new OpenPathFile(paths);
		// Empty items are written as empty lines and read back as "", so the "?" texts are
		// replaced at every position.
		assertEquals(List.of("/x/one.ini", "", "/x/three.ini", ""), paths());
	}

	@Test
	void statusBarShowsAndHidesWithTheMenuHints() {
		// The status bar starts hidden and the checkbox menu item toggles it. The leading space of
		// the hint comes from StatusBar.setMessage.
		assertFalse(statusbar.isVisible());
		HeraMenuBar.cbMenuItem.doClick();
		assertTrue(statusbar.isVisible());
		mouse(Gui.item("Open..."), false);
		assertEquals(" Open an existing document", statusbar.getText());
		HeraMenuBar.cbMenuItem.doClick();
		assertFalse(statusbar.isVisible());
	}

	@Test
	void goDefaultSetsRegistersPortsAndInputs() {
		// Register 6 is zeroed and PRI changed first, so the checks below can only pass if Go
		// Default writes these values.
		memory.writeRegister(6, 0, false);
		primaryInput.setText("10");
		Gui.item("Go Default").doClick();
		assertEquals(0x04be19a6, memory.readRegister(6));
		assertEquals(0x20009d98, memory.readRegister(8));
		assertEquals(0xff, HeraFunctions.Hera_ReadPort(1, 0));
		assertEquals("25", primaryInput.getText());
		assertEquals("0", secondaryInput.getText());
		assertEquals("25", auxInput.getText());
	}

	@Test
	void aboutOpensTheAboutWindow() {
		Gui.item("About").doClick();
		assertTrue(Gui.shown(AboutHeraFrame.class).isShowing());
	}
}
