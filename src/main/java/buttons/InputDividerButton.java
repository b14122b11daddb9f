/*
 * Opens one InputDividerFrame, built together with the button, after setting its slider from
 * register 5.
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
import windows.InputDividerFrame;

/**
 *This button displays the InputDividerFrame when clicked
 */
public class InputDividerButton extends JButton {

	private static final long serialVersionUID = 1L;

	int width = 70;
	int length = 38;

	//initializes variables
	public float InputIDB = 0;
	public float OutputIDB = 0;
	/**
	 * Created once in the constructor, so each click reopens the same frame with its earlier state
	 * apart from the slider.
	 */
	public InputDividerFrame f;

	public InputDividerButton() {

		setMargin(new Insets(1, 1, 1, 1));
		String buttontext = "<html><P ALIGN=center> Input "
				+ "<br>Divider"
				+ "<br></html>";
		setText(buttontext);
		f = new InputDividerFrame("Input Divider Settings");
		setLayout(null);
		setBorder(BorderFactory.createLineBorder(Color.black));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				long tempLong = CDCExx005MainWindow.memory.readRegister(5);
				// Bits 18 to 25 of register 5 give 0 to 255 and the slider is set one higher, 1 to
				// 256; for example 0x00040000 gives a field of 1 and a slider value of 2.
				f.dividerSlider.setValue((int) ((tempLong & 0x03FC0000)>>18)+1);
				f.setVisible(true);
			}
		});

	}

	//size methods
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
