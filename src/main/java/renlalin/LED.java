package renlalin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A status lamp with its label beside it: green while on, dark grey while off.
 */
public class LED extends JLabel {

	private static final long serialVersionUID = 1L;

	public boolean on = false;

	public LED(String label) {
		super(label);
		setIcon(new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(on ? Color.green : Color.darkGray);
				g.fillOval(x, y, 12, 12);
				g.setColor(Color.black);
				g.drawOval(x, y, 12, 12);
			}
			public int getIconWidth() {
				return 13;
			}
			public int getIconHeight() {
				return 13;
			}
		});
	}

	public void LEDStatus(boolean status) {
		on = status;
		repaint();
	}
}
