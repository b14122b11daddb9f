/*
 * Drives each block button of the main window through the static components of
 * CDCExx005MainWindow, presses Ok in the window it opens, and checks the register cache, the SPI
 * debug text fields and the labels. Every test starts from LastUsed.ini with auto update off, so
 * each expected register word is the loaded word with only the edited fields changed. Label checks
 * go through Gui.eventually because an update pass rewrites the labels, not the click itself. The
 * later tests write memory directly and call update() to pin down how ButtonsUpdate turns register
 * fields into label text.
 */
package windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static windows.CDCExx005MainWindow.*;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import menubar.OpenFile;
import renlalin.ButtonsUpdate;
import renlalin.HeraFunctions;

/** Each block button of the main window, its window's Ok, and the labels after. */
class BlockWindowsTest {

	/**
	 * The windows and memory are static and shared by every test in the class, which is why each
	 * test resets them in lastUsedSettings.
	 */
	@BeforeAll
	static void start() throws Exception {
		Gui.start();
	}

	@BeforeEach
	void lastUsedSettings() {
		// Auto update goes off first, so no pass copies the board into the cache while the
		// settings file loads and the buttons are refreshed.
		enableAutoUpdate.setSelected(false);
		new OpenFile(new File("LastUsed.ini"));
		auxoutbutton.dontSetOn = false;
		new ButtonsUpdate();
	}

	/**
	 * Reads one field of a cached register. For example, field(6, 0xE0000, 17) keeps bits 17 to 19
	 * and shifts them down, so a stored code of 1 reads back as 1.
	 */
	private static int field(int register, int mask, int shift) {
		return (memory.readRegister(register) & mask) >>> shift;
	}

	/**
	 * Runs the same two steps as the per-test setup, so the labels are recomputed after a test has
	 * written the cache directly with a false last argument.
	 */
	private static void update() {
		auxoutbutton.dontSetOn = false;
		new ButtonsUpdate();
	}

	@Test
	void inputBufferOkWritesRegister5() {
		// Index 1 of the primary input buffer list changes register 5. The SPI debug field must
		// then show the same word, as eight lowercase hex digits with no 0x.
		inputbufferbuttonPRI.doClick();
		assertTrue(inputBufferFrame.isVisible());
		inputBufferFrame.primaryInputBuffer.setSelectedIndex(1);
		inputBufferFrame.ok.doClick();
		assertEquals(0x101c2be5, memory.readRegister(5));
		assertEquals("101c2be5", SPIDebugInterfaceFrame.register[5].getText());
	}

	@Test
	void simpleDividerClicksCycleHalfHizAndWhole() throws Exception {
		// Across the three clicks, bits 4 to 5 of register 0 read 1, 0 and 2. The first click
		// shows "/ 2" and the 25 MHz input halved to 12.5 MHz, and the second gives 0 MHz.
		simpledividerbutton1.doClick();
		assertEquals("/ 2", simpledividerbutton1.getText());
		assertEquals(0x81840310, memory.readRegister(0));
		Gui.eventually(() -> assertEquals("12.5 MHz", smartmuxlabel.getText()));
		simpledividerbutton1.doClick();
		assertEquals(0x81840300, memory.readRegister(0));
		Gui.eventually(() -> assertEquals("0 MHz", smartmuxlabel.getText()));
		simpledividerbutton1.doClick();
		assertEquals(0x81840320, memory.readRegister(0));
		assertEquals(0x81840301, memory.readRegister(1));
	}

	@Test
	void smartMuxOkKeepsRegister8AndWritesTheReferenceDivider() throws Exception {
		// On the event thread, as a user's clicks are, so that no update pass comes in between.
		SwingUtilities.invokeAndWait(() -> {
			smartmuxbutton.doClick();
			// The loaded settings open the window on PRI SEL. Choosing reference divider 5 and
			// pressing Ok rewrites registers 2 and 3, while register 8 keeps its loaded word.
			assertEquals("PRI SEL", smartmuxbutton.f.smartMUXSetting.getSelectedItem());
			smartmuxbutton.f.referenceDividerSetting.setSelectedItem("5");
			smartmuxbutton.f.ok.doClick();
		});
		assertEquals(0x20009d98, memory.readRegister(8));
		assertEquals(0x81860302, memory.readRegister(2));
		assertEquals(0xeb860313, memory.readRegister(3));
		// 25 MHz / 5 = 5 MHz.
		Gui.eventually(() -> assertEquals("5 MHz", smartmuxlabel.getText()));

		SwingUtilities.invokeAndWait(() -> {
			smartmuxbutton.doClick();
			// Switching only the mode changes register 8 from 0x20009d98 to 0x60009d98, which is
			// bit 30 alone.
			smartmuxbutton.f.smartMUXSetting.setSelectedItem("Auto select PRI then SEC");
			smartmuxbutton.f.ok.doClick();
		});
		assertEquals(0x60009d98, memory.readRegister(8));
	}

	@Test
	void inputDividerSliderWritesRegister5() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			inputdividerbutton.doClick();
			// The slider opens at 8 from the loaded settings. Moving it to 4 rewrites register 5,
			// and the PFD label becomes 25 / 4 = 6.25 MHz.
			assertEquals(8, inputdividerbutton.f.dividerSlider.getValue());
			inputdividerbutton.f.dividerSlider.setValue(4);
			inputdividerbutton.f.ok.doClick();
		});
		assertEquals(0x100c0be5, memory.readRegister(5));
		Gui.eventually(() -> assertEquals("6.25 MHz", pfdlabel1.getText()));
	}

	@Test
	void feedbackDividerWritesNAndBypass() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			feedbackdividerbutton.doClick();
			// The loaded N is 200.
			assertEquals("200", feedbackdividerbutton.f.fbDivider.getSelectedItem());
			feedbackdividerbutton.f.fbDivider.setSelectedItem("100");
			feedbackdividerbutton.f.bypassDivider.setSelectedItem("5");
			feedbackdividerbutton.f.ok.doClick();
		});
		// The N field holds the code 19, not 100 itself. The bypass field holds 1, the index of 5
		// in the factor table {2, 5, 8, 10, 16, 20} used further down, so the label is 3.125 × 100
		// × 5 = 1562.5 MHz.
		assertEquals(19, field(6, 0x7F80, 7));
		assertEquals(1, field(6, 0xE0000, 17));
		Gui.eventually(() -> assertEquals("1562.5 MHz", prescalerlabel.getText()));
	}

	@Test
	void chargePumpWritesCurrentPulseWidthAndEnable() {
		pfdchargepumpbutton.doClick();
		assertTrue(pfdchargepumpbutton.f.enablePFDChargePump.isSelected());
		pfdchargepumpbutton.f.pumpCurrent.setSelectedItem("1.00mA");
		pfdchargepumpbutton.f.wide.setSelected(true);
		pfdchargepumpbutton.f.enablePFDChargePump.setSelected(false);
		pfdchargepumpbutton.f.ok.doClick();
		// 1.00mA is stored as code 8 in bits 20 to 23 of register 6. After Ok, the wide pulse and
		// the unticked enable leave data bit 21 of registers 6 and 7 set.
		assertEquals(8, field(6, 0xF00000, 20));
		assertTrue(memory.readBitRegister(21, 6));
		assertTrue(memory.readBitRegister(21, 7));
	}

	@Test
	void loopFilterOkWritesRegister7AndTheExternalBit() {
		loopfilterbutton.doClick();
		LoopFilterFrame lf = loopfilterbutton.f;
		lf.c1.setSelectedIndex(3);
		lf.c2.setSelectedIndex(5);
		lf.r2.setSelectedIndex(2);
		lf.r3.setSelectedIndex(1);
		lf.c3.setSelectedIndex(4);
		lf.externalComponents.setSelected(true);
		// Item 26 of the C2 list is checked so that the index-based choices above keep meaning the
		// same component values.
		assertEquals("374.0pF", lf.c2.getItemAt(26));
		lf.ok.doClick();
		// External components sets data bit 26 of register 6, and the SPI field of register 7
		// matches the cached word.
		assertEquals(0xbd20fa57, memory.readRegister(7));
		assertTrue(memory.readBitRegister(26, 6));
		assertEquals("bd20fa57", SPIDebugInterfaceFrame.register[7].getText());
	}

	@Test
	void vcoOkWritesSelvcoAndCalibrationWord() throws Exception {
		vcobutton.doClick();
		VCOFrame v = vcobutton.f;
		// VCO1 is the loaded choice. Picking VCO2 by hand with calibration word 42 sets data bit 0
		// of register 6 and rewrites register 8.
		assertTrue(v.vco1.isSelected());
		v.enableAutoVCO.setSelected(false);
		v.vco2.setSelected(true);
		v.vcoCalibrationWord.setSelectedIndex(42);
		v.ok.doClick();
		assertTrue(memory.readBitRegister(0, 6));
		assertEquals(0x20009ea8, memory.readRegister(8));
		// Reopened, the window shows the word it wrote, and an untouched Ok keeps it.
		vcobutton.doClick();
		assertEquals(42, v.vcoCalibrationWord.getSelectedIndex());
		v.ok.doClick();
		assertEquals(0x20009ea8, memory.readRegister(8));

		// With automatic choice the VCO follows the frequency: 1875 MHz is below 2005 MHz.
		v.enableAutoVCO.setSelected(true);
		// With auto VCO ticked, reopening and pressing Ok chooses VCO1 again and clears data bit 0
		// of register 6.
		vcobutton.doClick();
		v.ok.doClick();
		assertFalse(memory.readBitRegister(0, 6));
		Gui.eventually(() -> assertEquals("1875 MHz", vco.getText()));
	}

	@Test
	void prescalerOkWritesItsCode() throws Exception {
		prescalerbutton.doClick();
		// The divider opens at "3". Choosing "4" stores code 2 in bits 5 to 6 of register 6, and
		// the VCO label then reads "> 2356MHz" in place of a frequency.
		assertEquals("3", prescalerbutton.f.prescalerDivider.getSelectedItem());
		prescalerbutton.f.prescalerDivider.setSelectedItem("4");
		prescalerbutton.f.ok.doClick();
		assertEquals(2, field(6, 0x60, 5));
		Gui.eventually(() -> assertEquals("> 2356MHz", vco.getText()));
	}

	@Test
	void lockWindowShowsAndWritesTheLockWindow() {
		// Gui.shown finds the LockFrame that the button made visible. The lock value goes to bits
		// 26 to 29 of register 5, and analog sets data bit 27 of register 5.
		Gui.window.lockbutton.doClick();
		LockFrame lock = Gui.shown(LockFrame.class);
		assertEquals("4", lock.selectLock.getSelectedItem());
		lock.selectLock.setSelectedItem("9");
		lock.analog.setSelected(true);
		lock.ok.doClick();
		assertEquals(9, field(5, 0x3C000000, 26));
		assertTrue(memory.readBitRegister(27, 5));
	}

	@Test
	void outputMuxOkWritesTheSource() throws Exception {
		// Output 1's source changes from VCO CORE to PRI IN. Its divider of 4 then gives the
		// labels 25 MHz / 4 and 25 / 4 = 6.25 MHz.
		outputmuxbutton[1].doClick();
		assertEquals("VCO CORE", outputmuxbutton[1].f.outputMUX.getSelectedItem());
		outputmuxbutton[1].f.outputMUX.setSelectedItem("PRI IN");
		outputmuxbutton[1].f.ok.doClick();
		assertEquals(0x81840001, memory.readRegister(1));
		Gui.eventually(() -> {
			assertEquals("25 MHz / 4", outmuxlabel[1].getText());
			assertEquals("LVPECL 6.25 MHz", odivlabel[1].getText());
		});
	}

	@Test
	void outputDividerOkWritesEnableDividerAndPhase() throws Exception {
		// A phase field equal to the divider matches no phase step, so the first step stays chosen.
		memory.writeRegister(0, memory.readRegister(0) | 4 << 10, false);
		outputdividerbutton[0].doClick();
		OutputDividerFrame d = outputdividerbutton[0].f;
		assertTrue(d.enableOutputDivider.isSelected());
		assertEquals("4", d.divideBy.getSelectedItem());
		assertEquals(0, d.outputPhaseAdjust.getSelectedIndex());
		// Changing the divider rebuilds the phase list to one entry per step, so divide by 10
		// gives 10 entries.
		d.divideBy.setSelectedItem("10");
		assertEquals(10, d.outputPhaseAdjust.getItemCount());
		d.outputPhaseAdjust.setSelectedIndex(5);
		d.ok.doClick();
		// Register 0 gets the enable bit 24, divider code 3 in bits 17 to 23 and phase 5 in bits
		// 10 to 16. The output label reads 625 / 10 = 62.5 MHz.
		assertEquals(1, field(0, 0x1000000, 24));
		assertEquals(3, field(0, 0xFE0000, 17));
		assertEquals(5, field(0, 0x1FC00, 10));
		Gui.eventually(() -> {
			assertEquals("625 MHz / 10", outmuxlabel[0].getText());
			assertEquals("LVPECL 62.5 MHz", odivlabel[0].getText());
		});

		// The window reads the phase back from the register.
		outputdividerbutton[0].doClick();
		assertEquals("10", d.divideBy.getSelectedItem());
		assertEquals(5, d.outputPhaseAdjust.getSelectedIndex());
		// An unticked enable makes the mux label read "Disabled".
		d.enableOutputDivider.setSelected(false);
		d.ok.doClick();
		Gui.eventually(() -> assertEquals("Disabled", outmuxlabel[0].getText()));
	}

	@Test
	void outputBufferOkWritesTypeAndTermination() throws Exception {
		outputbufferbutton[2].doClick();
		OutputBufferFrame b = outputbufferbutton[2].f;
		assertEquals("LVPECL", b.outputBuffer.getSelectedItem());
		b.outputBuffer.setSelectedItem("LVDS");
		b.enableOutputTermination.setSelected(true);
		b.ok.doClick();
		// LVDS with termination sets the top seven bits of register 2 to 0xEA000000, and
		// termination also raises port 1 bit 2 on the board.
		assertEquals(0xEA000000, memory.readRegister(2) & 0xFE000000);
		assertEquals(4, HeraFunctions.Hera_ReadPort(1, 0) & 4);
		Gui.eventually(() -> {
			assertEquals("LVDS 125 MHz", odivlabel[2].getText());
			assertTrue(enableOutputLabel[2].isVisible());
		});

		outputbufferbutton[2].doClick();
		b.outputBuffer.setSelectedItem("LVCMOS");
		b.positivePinOutput.setSelectedItem("Inverting");
		b.negativePinOutput.setSelectedItem("Low");
		b.enableOutputTermination.setSelected(false);
		b.ok.doClick();
		// LVCMOS with termination off clears port 1 bit 2 again, and the pin labels show the
		// chosen pin modes.
		assertEquals(0, HeraFunctions.Hera_ReadPort(1, 0) & 4);
		Gui.eventually(() -> {
			assertEquals("LVCMOS 125 MHz", odivlabel[2].getText());
			assertEquals("Inverting", positivelabel[2].getText());
			assertEquals("Low", negativelabel[2].getText());
		});
	}

	@Test
	void auxMuxAndAuxOutToggleTheirBits() throws Exception {
		// The loaded settings have data bit 24 of register 6 set, which is the aux output. The aux
		// mux button toggles data bit 25 of the same register.
		assertTrue(memory.readBitRegister(24, 6));
		auxmuxbutton.doClick();
		assertTrue(memory.readBitRegister(25, 6));
		auxmuxbutton.doClick();
		assertFalse(memory.readBitRegister(25, 6));

		auxoutbutton.doClick();
		assertFalse(memory.readBitRegister(24, 6));
		Gui.eventually(() -> assertEquals("Disabled", auxoutlabel.getText()));
		auxoutbutton.doClick();
		assertTrue(memory.readBitRegister(24, 6));
		Gui.eventually(() -> assertEquals("Enabled", auxoutlabel.getText()));

		// Output 2's aux enable (register 2 bit 20) off: the aux output cannot be turned on.
		memory.writeBitRegister(20, 2, false, false);
		auxoutbutton.doClick();
		assertFalse(memory.readBitRegister(24, 6));
		auxoutbutton.doClick();
		assertFalse(memory.readBitRegister(24, 6));
	}

	@Test
	void calibratePulsesOnTheBoardAndShowsTheCalibrationWord() throws Exception {
		// The cache is written to the board first. Then doClick turns auto update on, so its
		// listener runs before calibrating.
		writeButton.doClick();
		enableAutoUpdate.doClick();
		Gui.window.calibratebutton.doClick();
		int board6 = HeraFunctions.Hera_Read_SPI_DWORD(6, 0);
		// Board register 6 must read bits 26 and 31 clear after the calibrate pulse.
		assertFalse((board6 & (1 << 26)) != 0, "ENCAL left set: the pulse did not run");
		assertFalse((board6 & (1 << 31)) != 0);
		assertEquals("25", CalibrationWord.getText());
		// The second click turns auto update off again.
		enableAutoUpdate.doClick();
	}

	// The rules of ButtonsUpdate that the labels rest on.

	@Test
	void simpleAndReferenceDividersDivideTheSmartMuxInput() throws Exception {
		// The reference divider field n divides by n + 1. Field 2 gives / 3 on top of the simple /
		// 2, so 25 / 2 / 3 = 4.1667, shown with three decimals as 4.167.
		memory.writeBitRegister(0, 0, true, false);
		memory.writeBitRegister(1, 0, false, false);
		memory.writeRegister(2, 0x81860322, false); // reference divider field 2: / 3
		update();
		Gui.eventually(() -> {
			assertEquals("/ 2", simpledividerbutton1.getText());
			assertEquals("4.167 MHz", smartmuxlabel.getText());
		});
		// Field 2 | 4 = 6 gives / 7. With the simple divider bits swapped the input passes
		// undivided, so 25 / 7 = 3.571 MHz.
		memory.writeRegister(3, 0xeb860313, false); // field 2 | 4: / 7
		memory.writeBitRegister(0, 0, false, false);
		memory.writeBitRegister(1, 0, true, false);
		update();
		Gui.eventually(() -> assertEquals("3.571 MHz", smartmuxlabel.getText()));
	}

	@Test
	void prescalerFieldMultipliesTheFeedbackDivider() throws Exception {
		// The code in bits 17 to 19 of register 6 indexes this table. With the loaded PFD of 3.125
		// MHz and N of 200, code 0 gives 3.125 × 200 × 2 = 1250 MHz and code 5 gives 12500 MHz.
		int[] factor = {2, 5, 8, 10, 16, 20};
		for (int code = 0; code < factor.length; code++) {
			memory.writeRegister(6, (memory.readRegister(6) & ~0xE0000) | code << 17, false);
			update();
			// DecimalFormat "0.###" drops trailing zeros, as the label does.
			String expected = new java.text.DecimalFormat("0.###").format(3.125f * 200 * factor[code]) + " MHz";
			Gui.eventually(() -> {
				assertEquals(expected, prescalerlabel.getText());
				assertEquals("3.125 MHz", pfdlabel2.getText());
			});
		}
	}

	@Test
	void outputDividerCodesFollowTheTable() throws Exception {
		// Each pair maps a divider code in bits 17 to 23 of register 1 to its ratio. For example,
		// code 13 gives 625 / 24 = 26.042 MHz after formatting.
		int[][] codeToRatio = {{0, 4}, {13, 24}, {31, 80}, {32, 1}, {64, 2}, {67, 5}};
		for (int[] pair : codeToRatio) {
			memory.writeRegister(1, (memory.readRegister(1) & ~0xFE0000) | pair[0] << 17, false);
			update();
			String ratio = " / " + pair[1];
			String out = new java.text.DecimalFormat("0.###").format(625f / pair[1]);
			Gui.eventually(() -> {
				assertEquals("625 MHz" + ratio, outmuxlabel[1].getText());
				assertEquals("LVPECL " + out + " MHz", odivlabel[1].getText());
			});
		}
		// A disabled divider passes the mux frequency on undivided.
		memory.writeBitRegister(20, 1, false, false);
		update();
		Gui.eventually(() -> {
			assertEquals("Disabled", outmuxlabel[1].getText());
			assertEquals("LVPECL 625 MHz", odivlabel[1].getText());
		});
	}

	@Test
	void bufferTypeLabelsFollowTheTopBits() throws Exception {
		// The low 25 bits are kept and the top seven replaced. 0x82000000 gives LVPECL HS at 625 /
		// 4 = 156.25 MHz, 0x68000000 disables the buffer and hides the pin labels, and 0x24000000
		// gives LVCMOS with Inverting and Hi-Z.
		memory.writeRegister(1, (memory.readRegister(1) & 0x01FFFFFF) | 0x82000000, false);
		update();
		Gui.eventually(() -> assertEquals("LVPECL HS 156.25 MHz", odivlabel[1].getText()));
		memory.writeRegister(1, (memory.readRegister(1) & 0x01FFFFFF) | 0x68000000, false);
		update();
		Gui.eventually(() -> {
			assertEquals("Disabled", odivlabel[1].getText());
			assertFalse(positivelabel[1].isVisible());
		});
		memory.writeRegister(1, (memory.readRegister(1) & 0x01FFFFFF) | 0x24000000, false);
		update();
		Gui.eventually(() -> {
			assertEquals("LVCMOS 156.25 MHz", odivlabel[1].getText());
			assertEquals("Inverting", positivelabel[1].getText());
			assertEquals("Hi-Z", negativelabel[1].getText());
			assertTrue(positivelabel[1].isVisible());
		});
	}

	@Test
	void auxOutputTakesOutput2Or3AndItsOwnDividerTable() throws Exception {
		// Output 2's divider field 67 is / 10 for the aux output (/ 5 for the output itself).
		Gui.eventually(() -> {
			assertEquals(" /10", auxoutdivlabel.getText());
			assertEquals("62.5 MHz", auxoutfrelabel.getText());
		});
		// Output 3 gets divider code 0 with its enable bit 24, and setting aux mux data bit 25
		// moves the aux output to output 3. Code 0 is / 4 for the output but / 8 for aux, so 625 /
		// 8 = 78.125 MHz; aux is twice the output ratio here as in the code 67 case.
		memory.writeRegister(3, (memory.readRegister(3) & ~0xFE0000) | 0 << 17 | 0x1000000, false);
		memory.writeBitRegister(25, 6, true, false);
		update();
		Gui.eventually(() -> {
			assertEquals(" /8", auxoutdivlabel.getText());
			assertEquals("78.125 MHz", auxoutfrelabel.getText());
		});
		// Field 32 turns the aux output off.
		memory.writeRegister(3, (memory.readRegister(3) & ~0xFE0000) | 32 << 17, false);
		update();
		// The update pass clears the aux enable bit in register 6 itself, not only the label.
		assertFalse(memory.readBitRegister(24, 6));
		Gui.eventually(() -> assertEquals("Disabled", auxoutlabel.getText()));
	}
}
