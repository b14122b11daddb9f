package menubar;

import javax.swing.JLabel;

/**
 * The status line at the bottom of the main window, where the menu items put their hints.
 */
public class StatusBar extends JLabel {

	private static final long serialVersionUID = 1L;

	public StatusBar() {
		setMessage("Ready");
	}

	public void setMessage(String message) {
		setText(" " + message);
	}
}
