/*
 * Toggles bit 24 of register 6 when the AUX output is enabled and forces it clear when it is not,
 * using one fixed icon set. Bit 25 of register 6 picks which enable bit is checked: bit 20 of
 * register 2 when it is clear, bit 20 of register 3 when it is set. After the write, a click
 * refreshes register 6 in the SPI debug frame, sets dontSetOn and constructs ButtonsUpdate.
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
   *This button toggles the AUX output bit in register 6
   */
public class AuxOutButton extends JButton {

	private static final long serialVersionUID = 1L;

	// Size of button
	int width = 35;
	/**
	 * getPreferredSize puts length first, so the button prefers 41 wide by 35 high; getWidth
	 * reports the fixed 35.
	 */
	int length = 41;

	// initializes variables of component
	public float InputAOB = 0;
	public float OutputAOB = 0;

	// set after a click on this button, cleared by the mux button
	public boolean dontSetOn = false;

	public AuxOutButton() {

		Icon imageButton = new ImageIcon("Images/OutputBufferAUXUnpressed.png");
		Icon imageRolloverButton = new ImageIcon("Images/OutputBufferAUXScrolled.png");
		Icon imagePressedButton = new ImageIcon("Images/OutputBufferAUXPressed.png");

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
			public void actionPerformed(ActionEvent evt) {
				// Example: bit 25 clear, bit 20 of register 2 set and bit 24 set gives bit 24
				// written false; with bit 20 of register 2 clear, bit 24 is written false whatever
				// it held.
				if (!CDCExx005MainWindow.memory.readBitRegister(25, 6)) {
					if (CDCExx005MainWindow.memory.readBitRegister(20, 2)) {
						if (CDCExx005MainWindow.memory.readBitRegister(24, 6)) {
							CDCExx005MainWindow.memory.writeBitRegister(24, 6, false,
									CDCExx005MainWindow.enableAutoUpdate.isSelected());
						} else {
							CDCExx005MainWindow.memory.writeBitRegister(24, 6, true,
									CDCExx005MainWindow.enableAutoUpdate.isSelected());
						}
					} else {
						CDCExx005MainWindow.memory.writeBitRegister(24, 6, false,
								CDCExx005MainWindow.enableAutoUpdate.isSelected());
					}
				} else{
					if(CDCExx005MainWindow.memory.readBitRegister(20, 3)){
						if (CDCExx005MainWindow.memory.readBitRegister(24, 6)) {
							CDCExx005MainWindow.memory.writeBitRegister(24, 6, false,
									CDCExx005MainWindow.enableAutoUpdate.isSelected());
						}else{
							CDCExx005MainWindow.memory.writeBitRegister(24, 6, true,
									CDCExx005MainWindow.enableAutoUpdate.isSelected());
						}
					}else{
						CDCExx005MainWindow.memory.writeBitRegister(24, 6, false,
								CDCExx005MainWindow.enableAutoUpdate.isSelected());
					}
				}
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(6);
				// Set only after the write and the refresh, so it is already true when
				// ButtonsUpdate is constructed on the next line.
				dontSetOn = true;
				new ButtonsUpdate();

			}
		});

	}

	// Size methods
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
