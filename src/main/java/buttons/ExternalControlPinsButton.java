package buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import windows.ExternalControlPinsFrame;

/**
 *        This button opens the External Control Pins frame.
 *  
 */
public class ExternalControlPinsButton extends JButton {

	private static final long serialVersionUID = 1L;

	int length = 0;
	int width = 0;

	// the frame will pop up when the button is pressed, so a frame is made for
	// the button
	ExternalControlPinsFrame f;

	/**
	 * The first argument becomes width, the vertical size, and the second becomes length, the
	 * horizontal size, since getPreferredSize returns Dimension(length, width).
	 */
	public ExternalControlPinsButton(int width, int lenght) {

		setMargin(new Insets(1, 1, 1, 1));
		setText("External Control Pins");
		// Built once here. Every click shows this same frame, so its state is kept between
		// openings.
		f = new ExternalControlPinsFrame();
		setLayout(null);

		// setting sizes of the button
		this.width = width;
		this.length = lenght;

		setBorder(BorderFactory.createLineBorder(Color.black));

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				externalControlPinsActionPerformed(evt);
			}
		});
	}

	// when the button is clicked, set the frame visible to true
	private void externalControlPinsActionPerformed(ActionEvent evt) {
		f.setVisible(true);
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
