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

/**
 * 
 *        This class produces a button with a Icon on the Jframe. The button has its functions activated
 *        through an actionlistener.
 * 
 */
public class AUXInputButton extends JButton {

	private static final long serialVersionUID = 1L;
	// width and length is set
	int width = 30;
	int length = 35;
	// float value to set and retrieve when a file is rendered
	public float InputAIB = 0F;
	public float OutputAIB = 0F;

	// creates the button for the class
	public AUXInputButton() {

		// Images to change on mouse click, off and on
		Icon imageButton = new ImageIcon("Images/InputAUXUnpressed.png");
		Icon imageRolloverButton = new ImageIcon("Images/InputAUXScrolled.png");
		Icon imagePressedButton = new ImageIcon("Images/InputAUXPressed.png");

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
		// Border painting is turned off above, so this line border is stored but not drawn.
		setBorder(BorderFactory.createLineBorder(Color.black));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
			}
		});

	}

	// Sizing methods for the button
	public int getLength() {
		return length;

	}

	/**
	 * Dimension takes the horizontal size first, so length is the width on screen: 35 wide by 30
	 * high.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(length, width);
	}

	/**
	 * Overrides JComponent.getWidth, so callers get the fixed field, not the width the layout
	 * assigned.
	 */
	public int getWidth() {
		return width;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
	}
}
