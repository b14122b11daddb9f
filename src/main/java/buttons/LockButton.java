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
import windows.LockFrame;

/**
 *
 *         This button opens a frame with the settings of Lock
 */
public class LockButton extends JButton {

	private static final long serialVersionUID = 1L;

	int width = 47;
	int length = 25;

	LockFrame f;

	public LockButton() {

		setMargin(new Insets(1, 1, 1, 1));

		setText("Lock");
		f = new LockFrame();

		setLayout(null);

		setBorder(BorderFactory.createLineBorder(Color.black));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				long tempLong = CDCExx005MainWindow.memory.readRegister(5);
				// Bits 26 to 29 of register 5 give 0 to 15, passed as the String item the list
				// holds, not an index. For example, 0x14000000 gives "5".
				f.selectLock.setSelectedItem("" + (int) ((tempLong & 0x3C000000)>>26));
				// Bit 27 of register 5 set selects analog, and clear selects digital.
				if (CDCExx005MainWindow.memory.readBitRegister(27, 5)) {
					f.analog.setSelected(true);
				} else {
					f.digital.setSelected(true);
				}
				f.setVisible(true);
			}
		});

	}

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
