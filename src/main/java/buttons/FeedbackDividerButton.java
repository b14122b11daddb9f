/*
 * Opens one FeedbackDividerFrame, built together with the button, after setting its two combo
 * boxes from register 6, so the frame opens on the current settings.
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
import windows.FeedbackDividerFrame;

/**
 *           This class produces a button with text on the Jframe. The button
 *         has its functions activated through an actionlistener.
 */
public class FeedbackDividerButton extends JButton {

	private static final long serialVersionUID = 1L;
	int width = 70;
	int length = 38;

	// initializes the FeedbackDividerFrame
	public FeedbackDividerFrame f ;

	public float InputFDB = 0;
	public float OutputFDB = 0;

	// creates the button for the class
	public FeedbackDividerButton() {

		setMargin(new Insets(1, 1, 1, 1));
		String buttontext = "<html><P ALIGN=center> Feedback "
				+ "<br>Divider"
				+ "<br></html>";
		setText(buttontext);
		f = new FeedbackDividerFrame();
		setLayout(null);
		setBorder(BorderFactory.createLineBorder(Color.black));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				
				long tempLong = CDCExx005MainWindow.memory.readRegister(6);
				
				// Selects the first index whose fbDividerRegisterValues entry equals bits 7 to 14
				// of register 6; for example 0x00000A00 gives 20. With no match the loop ends
				// without touching fbDivider, so it keeps its previous selection.
				for (int i = 0; i < f.fbDividerRegisterValues.length; i++) {
					if (f.fbDividerRegisterValues[i] == (int) ((tempLong & 0x000007F80)>>7)) {
						f.fbDivider.setSelectedIndex(i);
						break;
					}
				}
				
				// Bits 17 to 19 give 0 to 7 and are used directly as the index, except 7, which
				// also maps to index 6; so 0x000E0000 and 0x000C0000 both select 6.
				if ((int) ((tempLong & 0x000E0000)>>17) == 7)
					f.bypassDivider.setSelectedIndex(6);
				else
					f.bypassDivider.setSelectedIndex((int) ((tempLong & 0x000E0000)>>17));
				
				f.setVisible(true);

			}
		});
	}

	// Sizing methods for the button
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
