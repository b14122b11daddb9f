package renlalin;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A panel that asks for a fixed size, so a window with a null layout can pack() around it.
 */
public class MyPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	int height;
	int width;

	public MyPanel(int height, int width) {
		this.height = height;
		this.width = width;
	}

	public Dimension getPreferredSize() {
		return new Dimension(width, height);
	}
}
