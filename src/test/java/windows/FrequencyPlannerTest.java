/*
 * Drives the frequency planner window through components looked up by field name with Gui.get. The
 * tests tick outputs, type the reference and each output's frequency and ppm tolerances, press
 * Calculate, and check the message label, ErrorNumber, the PFD choices and, after Apply, the main
 * window's registers and labels. The frame is static and shared, so each test starts from Clear
 * All.
 */
package windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static windows.CDCExx005MainWindow.*;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import menubar.HeraMenuBar;

/** The frequency planner, its rules and error messages. */
class FrequencyPlannerTest {

	static ReverseFrequencyCalculationFrame planner;

	@BeforeAll
	static void start() throws Exception {
		Gui.start();
		planner = HeraMenuBar.reverseFrequencyCalculationFrame;
	}

	@BeforeEach
	void clearAll() throws Exception {
		button("clearAllButton").doClick();
	}

	private static JTextField field(String name) throws Exception {
		return Gui.get(planner, name);
	}

	private static JButton button(String name) throws Exception {
		return Gui.get(planner, name);
	}

	private static JCheckBox output(int n) throws Exception {
		return Gui.get(planner, "output" + n + "InputCheckBox");
	}

	private static JComboBox<?> pfd() throws Exception {
		return Gui.get(planner, "pFDComboBox");
	}

	/**
	 * The text is trimmed so that padding around the message does not affect the comparisons.
	 */
	private static String message() throws Exception {
		return ((JLabel) Gui.get(planner, "messageResultLabel")).getText().trim();
	}

	/** Ticks outputs 1.. and types the reference, then each output's frequency, - ppm and + ppm. */
	private static void calculate(String reference, double[]... outputs) throws Exception {
		field("referenceFrequencyTextField").setText(reference);
		// Every box is ticked before any text is typed, because ticking changes the ppm fields: a
		// lone ticked output shows 0 and its fields are disabled.
		for (int n = 1; n <= outputs.length; n++) {
			output(n).doClick();
		}
		for (int n = 1; n <= outputs.length; n++) {
			// Concatenating a double with "" gives its Java text, for example 100.0.
			field("output" + n + "InputTextField").setText("" + outputs[n - 1][0]);
			field("negPPM" + n + "InputTextField").setText("" + outputs[n - 1][1]);
			field("posPPM" + n + "InputTextField").setText("" + outputs[n - 1][2]);
		}
		button("calculateButton").doClick();
	}

	private static void enter(JTextField f, String text) {
		f.setText(text);
		// The listeners are called directly on the test thread, so the Enter handling has finished
		// when enter returns.
		KeyEvent enter = new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
		for (java.awt.event.KeyListener l : f.getKeyListeners()) {
			l.keyPressed(enter);
		}
	}

	@Test
	void planOutputs100And125FromA25MHzReference() throws Exception {
		// Both the menu item and the main window button open the same planner.
		Gui.item("Frequency Planner").doClick();
		assertTrue(planner.isVisible());
		planner.setVisible(false);
		frequencyCalculationButton.doClick();
		assertTrue(planner.isVisible());

		calculate("25", new double[] {100, 0, 0}, new double[] {125, 0, 0});
		assertEquals("Solution Generation Succeed.", message());
		assertTrue(pfd().getItemCount() > 0);
		assertTrue(button("applyButton").isEnabled());
		assertEquals("100.0000 MHz", field("output1OutputTextField").getText());
		assertEquals("125.0000 MHz", field("output2OutputTextField").getText());

		button("applyButton").doClick();
		planner.setVisible(false);
		assertEquals("25", primaryInput.getText());
		Gui.eventually(() -> {
			// Apply makes every planned output LVDS and disables the others.
			assertEquals("LVDS 100 MHz", odivlabel[0].getText());
			assertEquals("LVDS 125 MHz", odivlabel[1].getText());
			assertEquals("Disabled", odivlabel[2].getText());
		});
		// Apply copies the reference into primaryInput, stores 52 in bits 25 to 31 of register 4
		// and 3 in bits 8 to 9 of register 0.
		assertEquals(52, (memory.readRegister(4) >>> 25) & 0x7F);
		assertEquals(3, (memory.readRegister(0) >> 8) & 3);
	}

	@Test
	void bypassedOutputTakesTheReferenceThroughItsDivider() throws Exception {
		// 0.5 MHz comes from 25 MHz through a bypass divider of 50, since 25 / 50 = 0.5. For that
		// output, bits 8 to 9 of register 0 then read 0.
		calculate("25", new double[] {0.5, 0, 0}, new double[] {100, 0, 0});
		assertEquals("Solution Generation Succeed.", message());
		assertTrue(planner.BypassedArray[0]);
		assertEquals(50, planner.BypassedOutputDiv[0]);
		button("applyButton").doClick();
		assertEquals(0, (memory.readRegister(0) >> 8) & 3);
		Gui.eventually(() -> {
			assertEquals("LVDS 0.5 MHz", odivlabel[0].getText());
			assertEquals("LVDS 100 MHz", odivlabel[1].getText());
		});
	}

	@Test
	void everyOfferedFeedbackValueIsOneApplyCanSplit() throws Exception {
		// 123 MHz needs a factor 41, which no feedback divider has.
		calculate("1", new double[] {123, 0, 0});
		assertEquals(5, planner.ErrorNumber);
		button("clearAllButton").doClick();
		// 98 MHz from the same 1 MHz reference does solve, and it applies end to end.
		calculate("1", new double[] {98, 0, 0});
		assertEquals("98.0000 MHz", field("output1OutputTextField").getText());
		button("applyButton").doClick();
		Gui.eventually(() -> assertEquals("LVDS 98 MHz", odivlabel[0].getText()));
	}

	@Test
	void aReferenceDividerOf9Times256IsSplitIntoItsPrograms() throws Exception {
		// 2304 = 9 × 256 and 230.4 / 2304 = 0.1 MHz, which the PFD label must show. The search
		// loop expects 2304 to be among the solutions.
		calculate("230.4", new double[] {100, 0, 0});
		int k = 0;
		while (planner.RSolutions[k] != 2304) {
			k++;
		}
		pfd().setSelectedIndex(k);
		button("applyButton").doClick();
		Gui.eventually(() -> assertEquals("0.1 MHz", pfdlabel1.getText()));
	}

	@Test
	void fieldsRevertTextThatIsNoNumber() throws Exception {
		JTextField reference = field("referenceFrequencyTextField");
		// Releasing the key drops the text back to "1.5". Enter on a lone "." gives "1.0", and on
		// ".." in a ppm field it gives "0.0".
		reference.setText("1.5.");
		KeyEvent dot = new KeyEvent(reference, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_PERIOD, '.');
		for (java.awt.event.KeyListener l : reference.getKeyListeners()) {
			l.keyReleased(dot);
		}
		assertEquals("1.5", reference.getText());
		enter(reference, ".");
		assertEquals("1.0", reference.getText());
		output(1).doClick();
		output(2).doClick();
		enter(field("posPPM2InputTextField"), "..");
		assertEquals("0.0", field("posPPM2InputTextField").getText());
	}

	@Test
	void eachErrorNumberShowsItsMessage() throws Exception {
		// Cases 1 to 5: no output with zero ppm; 100 and 99.999 MHz exact; 800 MHz; 0.7 MHz;
		// 123.456 MHz. Each failure prefixes its message with "Error >>", empties the PFD list and
		// disables Apply.
		Object[][] cases = {
			{"25", new double[][] {{100, 10, 10}, {125, 10, 10}}, 1, "At least one Output must be Enabled and one Output PPM must be zero."},
			{"25", new double[][] {{100, 0, 0}, {99.999, 0, 0}}, 2, "There is no Least Common Multiple able to generate all the Outputs."},
			{"25", new double[][] {{800, 0, 0}}, 3, "There is no Prescaler value able to generate all the Outputs."},
			{"25", new double[][] {{0.7, 0, 0}}, 4, "There is no VCO value able to generate all the Outputs."},
			{"25", new double[][] {{123.456, 0, 0}}, 5, "There is no N and R values able to generate all the Outputs."},
		};
		for (Object[] c : cases) {
			button("clearAllButton").doClick();
			calculate((String) c[0], (double[][]) c[1]);
			assertEquals(c[2], planner.ErrorNumber);
			assertEquals("Error >>    " + c[3], message());
			assertEquals(0, pfd().getItemCount());
			assertFalse(button("applyButton").isEnabled());
		}
	}

	@Test
	void aLoneOutputHasItsPpmLockedAtZero() throws Exception {
		// A lone ticked output shows "0" with its ppm fields disabled. A second ticked output
		// enables them, and unticking it locks output 1 again.
		output(1).doClick();
		assertFalse(field("negPPM1InputTextField").isEnabled());
		assertEquals("0", field("posPPM1InputTextField").getText());
		output(2).doClick();
		assertTrue(field("negPPM2InputTextField").isEnabled());
		output(2).doClick();
		assertFalse(field("negPPM1InputTextField").isEnabled());
		assertFalse(field("posPPM1InputTextField").isEnabled());
	}

	@Test
	void clearAllResetsTheForm() throws Exception {
		calculate("25", new double[] {100, 0, 0});
		assertTrue(pfd().getItemCount() > 0);
		// Clear All empties and disables the PFD list, disables Apply and unticks the outputs. It
		// resets the reference to "1" and the output frequencies to "0", and blanks the message.
		button("clearAllButton").doClick();
		assertEquals(0, pfd().getItemCount());
		assertFalse(pfd().isEnabled());
		assertFalse(button("applyButton").isEnabled());
		assertFalse(output(1).isSelected());
		assertEquals("1", field("referenceFrequencyTextField").getText());
		assertEquals("0", field("output1InputTextField").getText());
		assertEquals("", message());
	}

	@Test
	void reTickingOutput2RestoresItsOwnTolerances() throws Exception {
		output(1).doClick();
		output(2).doClick();
		// Enter normalizes each typed value to one decimal, which is why the restored text reads
		// "20.0" and "30.0".
		enter(field("negPPM1InputTextField"), "7");
		enter(field("negPPM2InputTextField"), "20");
		enter(field("posPPM2InputTextField"), "30");
		output(2).doClick();
		output(2).doClick();
		assertEquals("20.0", field("negPPM2InputTextField").getText());
		assertEquals("30.0", field("posPPM2InputTextField").getText());
	}

	@Test
	void choosingAPfdShowsTheVcoInMhz() throws Exception {
		calculate("25", new double[] {100, 0, 0}, new double[] {125, 0, 0});
		// VCOSolutions runs in parallel with the PFD list, so index 1 selects its VCO value.
		pfd().setSelectedIndex(1);
		assertEquals(planner.VCOSolutions[1] + " MHz", field("vCOOutputTextField").getText());
	}

	@Test
	void output1WithOnlyAPositiveToleranceIsSwappedForTheExactOutput() throws Exception {
		// 99.999 MHz with +100 ppm reaches 100.009 MHz, and output 2 has zero ppm, so the plan
		// succeeds with ErrorNumber 0.
		calculate("25", new double[] {99.999, 0, 100}, new double[] {125, 0, 0});
		assertEquals(0, planner.ErrorNumber);
		assertEquals("Solution Generation Succeed.", message());
	}
}
