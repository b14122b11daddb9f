/*
 * Shows the AUX mux setting as one of two icon sets chosen by bit 25 of register 6 in
 * CDCExx005MainWindow.memory, and flips that bit on each click. The constructor already reads
 * memory, so the main window's memory must exist before this button is built. A click writes the
 * flipped bit, records the new state in auxMuxStatus, swaps the icons, refreshes register 6 in the
 * SPI debug frame, clears the AUX output button's dontSetOn flag and then constructs
 * ButtonsUpdate.
 */
package buttons;

import renlalin.ButtonsUpdate;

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
 *     This is the button which switches the AUX mux between its two settings.
 */
public class AuxMuxButton extends JButton {

	private static final long serialVersionUID = 1L;

	/**
	 * getPreferredSize puts length first, so the button prefers 53 pixels wide by 12 high;
	 * getWidth overrides the Component method and reports the fixed 12.
	 */
	int width = 12;
	int length = 53;

	public float ODInputAMB = 0;
	public float OutputAMB = 0;

	public final int OUTPUT2 = 0;
	public final int OUTPUT3 = 1;

	/**
	 * The constructor never sets this, so it holds 0 (OUTPUT2) until the first click, whatever the
	 * bit reads at start; after a click it is OUTPUT2 when the bit was just cleared and OUTPUT3
	 * when just set.
	 */
	public int auxMuxStatus;

	/**
	 * Picks the icons according to the current mux bit in register 6.
	 */
	public AuxMuxButton() {

		Icon imageButton;
		Icon imageRolloverButton;
		Icon imagePressedButton;

		if (CDCExx005MainWindow.memory.readBitRegister(25, 6)) {
			imageButton = new ImageIcon("Images/AUXMux2Unpressed.png");
			imageRolloverButton = new ImageIcon("Images/AUXMux2Scrolled.png");
			imagePressedButton = new ImageIcon("Images/AUXMux2Pressed.png");
		} else {
			imageButton = new ImageIcon("Images/AUXMux1Unpressed.png");
			imageRolloverButton = new ImageIcon("Images/AUXMux1Scrolled.png");
			imagePressedButton = new ImageIcon("Images/AUXMux1Pressed.png");
		}

		// setting Icons for all the mouse interaction possible
		setFocusPainted(false);
		setIcon(imageButton);
		setRolloverEnabled(true);
		setRolloverIcon(imageRolloverButton);
		setPressedIcon(imagePressedButton);

		// no fill color, no border painted
		setBorderPainted(false);
		setContentAreaFilled(false);
		setMargin(new Insets(1, 1, 1, 1));
		setLayout(null);

		setBorder(BorderFactory.createLineBorder(Color.black));

		// Flips the mux bit, swaps the icons to match, and updates
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				Icon NewimageButton;
				Icon NewimageRolloverButton;
				Icon NewimagePressedButton;

				// The bit is read again at click time rather than taken from auxMuxStatus, so the
				// flip follows memory even if something else wrote it: set becomes clear with the
				// Mux1 images, clear becomes set with the Mux2 images.
				if (CDCExx005MainWindow.memory.readBitRegister(25, 6)) {
					auxMuxStatus = OUTPUT2;
					CDCExx005MainWindow.memory.writeBitRegister(25, 6, false,
							CDCExx005MainWindow.enableAutoUpdate.isSelected());
					NewimageButton = new ImageIcon("Images/AUXMux1Unpressed.png");
					NewimageRolloverButton = new ImageIcon("Images/AUXMux1Scrolled.png");
					NewimagePressedButton = new ImageIcon("Images/AUXMux1Pressed.png");
				} else {
					auxMuxStatus = OUTPUT3;
					CDCExx005MainWindow.memory.writeBitRegister(25, 6, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					NewimageButton = new ImageIcon("Images/AUXMux2Unpressed.png");
					NewimageRolloverButton = new ImageIcon("Images/AUXMux2Scrolled.png");
					NewimagePressedButton = new ImageIcon("Images/AUXMux2Pressed.png");
				}
				// The icons go on the main window's static auxmuxbutton rather than on this, so
				// the display changes only for the instance stored there.
				CDCExx005MainWindow.auxmuxbutton.setIcon(NewimageButton);
				CDCExx005MainWindow.auxmuxbutton.setRolloverIcon(NewimageRolloverButton);
				CDCExx005MainWindow.auxmuxbutton.setPressedIcon(NewimagePressedButton);
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(6);

				// Cleared before ButtonsUpdate is constructed, so the flag is already false when
				// that happens.
				CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
				new ButtonsUpdate();

			}
		});

	}

	// size methods
	public Dimension getPreferredSize() {
		return new Dimension(length, width);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);

	}

	public int getLength() {
		return length;

	}

	public int getWidth() {
		return width;
	}
}
