/*
 * Checks the shared main window that Gui.start builds: the register, port and label values reached
 * from LastUsed.ini, that the update thread adds no dirty regions off the event thread, and that a
 * new input frequency recomputes the path. All tests read the window's static fields, so a test
 * that changes an input sets it back.
 */
package windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static windows.CDCExx005MainWindow.*;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import renlalin.HeraFunctions;
import renlalin.UpdateThread;

/** The start from LastUsed.ini and the input fields. */
class StartTest {

	@BeforeAll
	static void start() throws Exception {
		// Gui.start builds the window only once per JVM, so every test here uses the same window.
		Gui.start();
	}

	@Test
	void startShowsTheSignalPathOfLastUsedIni() throws Exception {
		assertEquals(0x81840320, memory.readRegister(0));
		assertEquals(0x20009d98, memory.readRegister(8));
		// The ports of LastUsed.ini went to the board.
		assertEquals(0xdf, HeraFunctions.Hera_ReadPort(2, 0));
		// The labels are filled by the update thread's passes, so they are checked inside
		// eventually, which retries for up to three seconds.
		Gui.eventually(() -> {
			assertEquals("25 MHz", smartmuxlabel.getText());
			assertEquals("3.125 MHz", pfdlabel1.getText());
			assertEquals("3.125 MHz", pfdlabel2.getText());
			assertEquals("1875 MHz", vco.getText());
			assertEquals("625 MHz", prescalerlabel.getText());
			assertEquals("625 MHz / 4", outmuxlabel[0].getText());
			assertEquals("LVPECL 156.25 MHz", odivlabel[0].getText());
			assertEquals("LVPECL 125 MHz", odivlabel[2].getText());
			assertEquals("LVDS 125 MHz", odivlabel[3].getText());
			assertEquals("LVCMOS 125 MHz", odivlabel[4].getText());
			assertEquals("/ 1", simpledividerbutton1.getText());
			assertEquals("HiZ", simpledividerbutton2.getText());
			assertTrue(usbStatus.on);
			assertTrue(spiBusStatus.on);
		});
		assertTrue(MainFrame.isShowing());
	}

	@Test
	void theUpdateThreadRepaintsOnTheEventThread() throws Exception {
		AtomicInteger offEventThread = new AtomicInteger();
		RepaintManager manager = RepaintManager.currentManager(MainFrame);
		// The replacement manager counts dirty regions added from an UpdateThread, then passes
		// each one on so painting still works.
		RepaintManager.setCurrentManager(new RepaintManager() {
			@Override
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				if (Thread.currentThread() instanceof UpdateThread) {
					offEventThread.incrementAndGet();
				}
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		// Each pass sets the mux icons anew, so three passes repaint them three times.
		Thread.sleep(1500);
		// The original manager goes back before the assertion, so a failing count cannot leave the
		// counting manager in place.
		RepaintManager.setCurrentManager(manager);
		assertEquals(0, offEventThread.get());
	}

	@Test
	void typingAnInputFrequencyRecomputesThePath() throws Exception {
		// postActionEvent fires the field's action listeners as Enter would; doubling 25 to 50 MHz
		// doubles output 0 from 156.25 to 312.5 MHz.
		primaryInput.setText("50");
		primaryInput.postActionEvent();
		Gui.eventually(() -> {
			assertEquals("50 MHz", smartmuxlabel.getText());
			assertEquals("LVPECL 312.5 MHz", odivlabel[0].getText());
		});
		// Sets the input back to 25 MHz, the value the start test expects.
		primaryInput.setText("25");
		primaryInput.postActionEvent();
	}
}
