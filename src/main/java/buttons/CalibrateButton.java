/*
 * Runs a calibration sequence on register 6 bits and then shows a 6-bit field of register 8 as the
 * calibration word. A click sets bit 22 and clears bit 23, reads bit 22 back with
 * readBitRegisterFromEVM and, only if it reads set, pulses bits 22 and 27. The word is read and
 * shown either way, and register 6 is refreshed in the SPI debug frame last.
 */
package buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import windows.CDCExx005MainWindow;

/**
 *
 *      This Component is a button. This button runs a calibration and shows
 *        the resulting Calibration Word.
 */

public class CalibrateButton extends JButton {

	private static final long serialVersionUID = 1L;

	/**
	 * getPreferredSize puts length first, so the button prefers 40 wide by 99 high.
	 */
	int width = 99;
	int length = 40;

	public CalibrateButton() {

		setMargin(new Insets(1, 1, 1, 1));

		// Changes text to Calibrate
		setText("Calibrate");

		setLayout(null);

		setBorder(BorderFactory.createLineBorder(Color.black));

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				// Sets bit 22 and clears bit 23 of register 6
				CDCExx005MainWindow.memory.writeBitRegister(22, 6, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				CDCExx005MainWindow.memory.writeBitRegister(23, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				if (CDCExx005MainWindow.memory.readBitRegisterFromEVM(22, 6)) {
					// toggles bit 22 while pulsing bit 27
					CDCExx005MainWindow.memory.writeBitRegister(22, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(27, 6, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(22, 6, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(27, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					// The sequence ends with bits 22 and 27 both clear.
					CDCExx005MainWindow.memory.writeBitRegister(22, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				// Bits 4 to 9 of register 8, read from the EVM, are shifted down to 0 to 63 and
				// shown in decimal; for example 0x250 masks to 0x250, shifts to 0x25 and is shown
				// as 37.
				CDCExx005MainWindow.CalibrationWord.setText(""
						+ ((CDCExx005MainWindow.memory.readRegisterFromEVM(8) & 0x00003F0) >> 4));
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(6);
			}

		});

	}

	// Methods for size
	public int getLength() {
		return length;

	}

	public Dimension getPreferredSize() {
		return new Dimension(length, width);
	}

	public int getWidth() {
		return width;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
	}
}
