/*
 * Tests the loop filter tool exchange. The GUI writes its register 7 filter fields, charge pump
 * current and dividers to a .tps file, the external tool runs, and the values are read back into
 * register 7, the loop filter window and the charge pump window. Each test starts from
 * LastUsed.ini, and checks that depend on later window updates are polled with Gui.eventually. The
 * save and open tests call SaveTPSFile and OpenTPSFFile directly on files in a temporary
 * directory.
 */
package menubar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static windows.CDCExx005MainWindow.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import windows.Gui;
import windows.LoopFilterFrame;

/** The loop filter tool round trip through LoopBandwidthTool/CDCE62005_init.tps. */
class LoopFilterToolTest {

	/**
	 * The file the tool reads and writes; the first test reads it after the tool has ended.
	 */
	static final File TPS = new File("LoopBandwidthTool/CDCE62005_init.tps");

	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		Gui.start();
	}

	@BeforeEach
	void lastUsedSettings() throws Exception {
		new OpenFile(new File("LastUsed.ini"));
		// The labels' combos follow the registers once ButtonsUpdate has run.
		Gui.eventually(() -> assertEquals("200", feedbackdividerbutton.f.fbDivider.getSelectedItem()));
	}

	/**
	 * Returns the text after "key=" on the first line that starts with it; a key that is absent
	 * throws an AssertionError, which fails the test.
	 */
	private static String value(List<String> lines, String key) {
		for (String line : lines) {
			if (line.startsWith(key + "=")) {
				return line.substring(key.length() + 1);
			}
		}
		throw new AssertionError("no " + key);
	}

	@Test
	void toolsMenuRoundTripsTheSettingsThroughTheTool() throws Exception {
		LoopFilterFrame lf = loopfilterbutton.f;
		lf.c1.setSelectedIndex(7);
		lf.r3.setSelectedIndex(3);
		pfdchargepumpbutton.f.pumpCurrent.setSelectedIndex(0);
		memory.writeRegister(6, memory.readRegister(6) | 0xB00000, false);
		// The click returns while the tool runs, and the settings come back once it has ended.
		SwingUtilities.invokeAndWait(Gui.item("Loop Filter Tool")::doClick);
		assertTrue(HeraMenuBar.pleaseWaitFrame.isVisible());
		Gui.eventually(() -> assertFalse(HeraMenuBar.pleaseWaitFrame.isVisible()));

		List<String> tps = Files.readAllLines(TPS.toPath());
		assertEquals("0", value(tps, "EXTLFC"));
		int reg7 = memory.readRegister(7);
		// Register 7 as these checks read it: C1 is 5 bits at bit 14, C2 5 bits at bit 4, R2 5
		// bits at bit 9 stored inverted, R3 2 bits at bit 23 stored inverted, and C3 4 bits at bit
		// 19.
		assertEquals(Integer.parseInt(value(tps, "C1")), (reg7 >> 14) & 0x1F);
		assertEquals(Integer.parseInt(value(tps, "C2")), (reg7 >> 4) & 0x1F);
		assertEquals(Integer.parseInt(value(tps, "R2")), ~(reg7 >> 9) & 0x1F);
		assertEquals(Integer.parseInt(value(tps, "R3")), ~(reg7 >> 23) & 0x3);
		assertEquals(Integer.parseInt(value(tps, "C3")), (reg7 >> 19) & 0xF);
		assertEquals(Integer.parseInt(value(tps, "C1")), lf.c1.getSelectedIndex());
		assertEquals(Integer.parseInt(value(tps, "R3")), lf.r3.getSelectedIndex());
		assertEquals(Integer.parseInt(value(tps, "ICP")), pfdchargepumpbutton.f.pumpCurrent.getSelectedIndex());
		assertFalse(lf.externalComponents.isSelected());
		// By the shifts above, bd0037f7 gives C1 0, C2 31, R2 ~27 & 31 = 4, R3 ~2 & 3 = 1 and C3
		// 0.
		assertEquals(0xbd0037f7, reg7);
	}

	@Test
	void theLoopFilterWindowRunsTheToolWhileTheWindowsPaint() throws Exception {
		LoopFilterFrame lf = loopfilterbutton.f;
		loopfilterbutton.doClick();
		lf.c1.setSelectedIndex(7);
		// The frame's own tool button and wait frame are fetched by name, so this path runs from
		// the loop filter window rather than from the Tools menu.
		JButton tool = Gui.get(lf, "loopFilterTool");
		JFrame wait = Gui.get(lf, "pleaseWaitFrame");
		SwingUtilities.invokeAndWait(tool::doClick);
		assertTrue(wait.isVisible());
		Gui.eventually(() -> assertFalse(wait.isVisible()));
		assertEquals(7, (memory.readRegister(7) >> 14) & 0x1F);
		lf.dispose();
	}

	@Test
	void aMissingToolIsReported() throws Exception {
		File exe = new File("LoopBandwidthTool/CDCE62005_LoopBTool.exe");
		File aside = new File("LoopBandwidthTool/aside");
		// Renaming the executable away makes the start fail. If the rename itself fails, the
		// assertion stops the test before the try, so there is nothing to put back. The finally
		// block restores the file so that later tests still find the tool.
		assertTrue(exe.renameTo(aside));
		try {
			assertTrue(Gui.message(loopFilterToolButton).startsWith("The Loop Filter Tool could not be started"));
			assertFalse(HeraMenuBar.pleaseWaitFrame.isVisible());
		} finally {
			aside.renameTo(exe);
		}
	}

	@Test
	void saveWritesTheInternalFilterAndTheDividers() throws Exception {
		File file = dir.resolve("a.tps").toFile();
		menuBar.LFTool.SaveTPSFile(file);
		List<String> tps = Files.readAllLines(file.toPath());
		assertEquals("Texas Instruments PLL Loop Filter Simulator Ver. 1.0.3", tps.get(0));
		// With register 7 at bd0037f7 these are C2 = (0x37f7 >> 4) & 31 = 31, R2 = 4 and R3 = 1.
		// NDIVIDER 200 matches the feedback divider that lastUsedSettings waits for.
		assertEquals(List.of("EXTLFC=0", "C1=0", "C2=31", "R2=4", "R3=1", "C3=0", "C2ext=1.0", "R2ext=1.0",
				"C1ext=1.0", "FREF=25M", "ICP=11"), tps.subList(1, 12));
		assertEquals("RDIVIDER=8", tps.get(17));
		assertEquals("NDIVIDER=200", tps.get(18));
		assertEquals("PDIVIDER=3", tps.get(19));
		assertEquals("MDIVIDER=4", tps.get(20));
		assertEquals("END", tps.get(tps.size() - 1));
	}

	@Test
	void saveWritesTheExternalFilterAndOtherDividers() throws Exception {
		// Bit 26 of register 6 selects external components. The file then has EXTLFC 1, and the
		// text of C4, R4 and C5 goes out as C2ext, R2ext and C1ext.
		memory.writeBitRegister(26, 6, true, false);
		// The C3 field is set to 5 and is saved as 4, the field value minus one when external
		// components are used.
		memory.writeRegister(7, (memory.readRegister(7) & ~0x780000) | 5 << 19, false);
		loopfilterbutton.f.c4.setText("1.5n");
		loopfilterbutton.f.r4.setText("2k");
		loopfilterbutton.f.c5.setText("3p");
		// Simple divider / 2, reference divider 3, input divider 8; N 100 with bypass 5; P 2; M 24.
		memory.writeRegister(0, 0x81140310, false);
		memory.writeRegister(2, 0x81860322, false);
		memory.writeRegister(6, (memory.readRegister(6) & ~0xE7FE0) | 19 << 7 | 1 << 17 | 3 << 5, false);
		Gui.eventually(() -> assertEquals("100", feedbackdividerbutton.f.fbDivider.getSelectedItem()));
		File file = dir.resolve("b.tps").toFile();
		menuBar.LFTool.SaveTPSFile(file);
		List<String> tps = Files.readAllLines(file.toPath());
		assertEquals(List.of("EXTLFC=1", "C1=0", "C2=0", "R2=0", "R3=1", "C3=4", "C2ext=1.5n", "R2ext=2k",
				"C1ext=3p"), tps.subList(1, 10));
		// The expected values are the products of the commented factors: 2 × 3 × 8 = 48 and 100 ×
		// 5 = 500.
		assertEquals("RDIVIDER=48", tps.get(17));
		assertEquals("NDIVIDER=500", tps.get(18));
		assertEquals("PDIVIDER=2", tps.get(19));
		assertEquals("MDIVIDER=24", tps.get(20));
	}

	@Test
	void openSetsRegister7TheWindowAndTheChargePump() throws Exception {
		File file = dir.resolve("c.tps").toFile();
		Files.writeString(file.toPath(), "Texas Instruments PLL Loop Filter Simulator Ver. 1.0.3\nEXTLFC=1\nC1=3\nC2=5\nR2=2\n"
				+ "R3=1\nC3=4\nC2ext=10n\nR2ext=2k\nC1ext=3p\nFREF=25M\nICP=8\nKVCO=40M\nEND\n");
		menuBar.LFTool.OpenTPSFFile(file);
		LoopFilterFrame lf = loopfilterbutton.f;
		// With external components the file's C3 is the field value minus one.
		assertEquals(0xbc000007 | 3 << 14 | 5 << 4 | 29 << 9 | 2 << 23 | 5 << 19, memory.readRegister(7));
		assertTrue(memory.readBitRegister(26, 6));
		assertTrue(lf.externalComponents.isSelected());
		assertEquals(3, lf.c1.getSelectedIndex());
		assertEquals(5, lf.c2.getSelectedIndex());
		assertEquals(2, lf.r2.getSelectedIndex());
		assertEquals(1, lf.r3.getSelectedIndex());
		assertEquals(5, lf.c3.getSelectedIndex());
		assertEquals("10n", lf.c4.getText());
		assertEquals("3p", lf.c5.getText());
		// ICP 8 from the file sets the charge pump window's current index.
		assertEquals(8, pfdchargepumpbutton.f.pumpCurrent.getSelectedIndex());
	}
}
