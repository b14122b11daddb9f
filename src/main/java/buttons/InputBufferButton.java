/*
 * Icon button whose three images are picked by the name passed in, so name X loads
 * Images/InputBufferXUnpressed.png and its Scrolled and Pressed partners. A click copies eight
 * settings from memory into the combo boxes of the input buffer frame held by the main window and
 * then shows it. Seven of them follow one bit each: bits 6 to 11 of register 5 and bit 12 of
 * register 6. inputBufferSelect follows bits 0 and 1 of register 5 together.
 */
package buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import windows.CDCExx005MainWindow;

/**
 *
 *      These are the buttons which open the input buffer settings frame
 */
public class InputBufferButton extends JButton {

	private static final long serialVersionUID = 1L;
	int width = 36;
	int length = 41;
	
	public float InputIBB = 0;
	public float OutputIBB = 0;

	/**
	 * name is used only to build the icon file paths; the button does not keep it.
	 */
	public InputBufferButton(String name) {

		Icon imageButton = new ImageIcon("Images/InputBuffer" + name + "Unpressed.png");
		Icon imageRolloverButton = new ImageIcon("Images/InputBuffer" + name + "Scrolled.png");
		Icon imagePressedButton = new ImageIcon("Images/InputBuffer" + name + "Pressed.png");

		setFocusPainted(false);
		setIcon(imageButton);
		setRolloverEnabled(true);
		setRolloverIcon(imageRolloverButton);
		setPressedIcon(imagePressedButton);

		setBorderPainted(false);
		setContentAreaFilled(false);

		setMargin(new Insets(1, 1, 1, 1));
		setLayout(null);

		setBorder(BorderFactory.createLineBorder(Color.black));
		addActionListener(new ActionListener() {
			// Every instance fills and shows the single frame CDCExx005MainWindow.inputBufferFrame
			// from memory. A set bit selects index 1 and a clear bit index 0.
			public void actionPerformed(ActionEvent evt) {
				if (CDCExx005MainWindow.memory.readBitRegister(9, 5))
					CDCExx005MainWindow.inputBufferFrame.primaryInputBuffer.setSelectedIndex(1);
				else
					CDCExx005MainWindow.inputBufferFrame.primaryInputBuffer.setSelectedIndex(0);

				if (CDCExx005MainWindow.memory.readBitRegister(8, 5))
					CDCExx005MainWindow.inputBufferFrame.priInputBufferTermination.setSelectedIndex(1);
				else
					CDCExx005MainWindow.inputBufferFrame.priInputBufferTermination.setSelectedIndex(0);

				if (CDCExx005MainWindow.memory.readBitRegister(10, 5))
					CDCExx005MainWindow.inputBufferFrame.secondaryInputBuffer.setSelectedIndex(1);
				else
					CDCExx005MainWindow.inputBufferFrame.secondaryInputBuffer.setSelectedIndex(0);
				
				// Unlike the other single-bit settings, the secondary termination comes from
				// register 6, not register 5.
				if (CDCExx005MainWindow.memory.readBitRegister(12, 6))
					CDCExx005MainWindow.inputBufferFrame.secInputBufferTermination.setSelectedIndex(1);
				else
					CDCExx005MainWindow.inputBufferFrame.secInputBufferTermination.setSelectedIndex(0);

				if (CDCExx005MainWindow.memory.readBitRegister(7, 5))
					CDCExx005MainWindow.inputBufferFrame.inputBufferHysterisis.setSelectedIndex(1);
				else
					CDCExx005MainWindow.inputBufferFrame.inputBufferHysterisis.setSelectedIndex(0);

				if (CDCExx005MainWindow.memory.readBitRegister(11, 5))
					CDCExx005MainWindow.inputBufferFrame.failSaveMode.setSelectedIndex(1);
				else
					CDCExx005MainWindow.inputBufferFrame.failSaveMode.setSelectedIndex(0);

				// Both bits clear select 0, both set select 2, and exactly one set selects 1, so
				// bit 0 alone and bit 1 alone show the same entry. The non-short-circuit & gives
				// the same result as && here, but both reads always run.
				if ((!CDCExx005MainWindow.memory.readBitRegister(0, 5))
						&(!CDCExx005MainWindow.memory.readBitRegister(1, 5)))
					CDCExx005MainWindow.inputBufferFrame.inputBufferSelect.setSelectedIndex(0);
				else if (CDCExx005MainWindow.memory.readBitRegister(0, 5)
						& CDCExx005MainWindow.memory.readBitRegister(1, 5))
					CDCExx005MainWindow.inputBufferFrame.inputBufferSelect.setSelectedIndex(2);
				else
					CDCExx005MainWindow.inputBufferFrame.inputBufferSelect.setSelectedIndex(1);

				if (CDCExx005MainWindow.memory.readBitRegister(6, 5))
					CDCExx005MainWindow.inputBufferFrame.ACDCTermination.setSelectedIndex(1);
				else
					CDCExx005MainWindow.inputBufferFrame.ACDCTermination.setSelectedIndex(0);

				// Shown only after all eight boxes are set, so the frame opens on the current
				// memory values.
				CDCExx005MainWindow.inputBufferFrame.setVisible(true);

			}
		});

	}

	public int getLength() {
		return length;

	}

	/**
	 * getPreferredSize puts length first, so the button prefers 41 wide by 36 high; getWidth
	 * reports the fixed 36.
	 */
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
