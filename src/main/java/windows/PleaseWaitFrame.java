/*
 * Builds a small centred window whose content pane holds a single absolutely positioned label. The
 * constructor sets the icon and then calls initialize, which sizes the window, installs the pane
 * and centres it.
 */
package windows;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
This window is shown during the loop filter calculation.
*/
public class PleaseWaitFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jPleaseWait_ContentPane = null;
	private JLabel jPleaseWait_Label = null;

	//Constructor	
	public PleaseWaitFrame() {
		
		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);
		
		initialize();
	}

	private void initialize() {
		// The same 300 by 116 size is repeated as w and h below for centring, so the two must
		// change together.
		this.setSize(300, 116);
		this.setContentPane(getJPleaseWait_ContentPane());
		this.setTitle("Wait..");
		
		//Centres the window on screen,units in pixels
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = 300;
		int h = 116;
		int x = (dim.width-w)/2;
		int y = (dim.height-h)/2;
		this.setLocation(x,y);
	}

	//Content pane holding the wait message label
	private JPanel getJPleaseWait_ContentPane() {
		// The pane is built on the first call and returned unchanged afterwards. With a null
		// layout the label's bounds alone place it, so text wider than 244 pixels gets cut off.
		if (jPleaseWait_ContentPane == null) {
			jPleaseWait_Label = new JLabel();
			jPleaseWait_Label.setText("Please wait, the Loop Filter Tool is running.");
			jPleaseWait_Label.setBounds(new Rectangle(24, 30, 244, 16));
			jPleaseWait_ContentPane = new JPanel();
			jPleaseWait_ContentPane.setLayout(null);
			jPleaseWait_ContentPane.add(jPleaseWait_Label, null);
		}
		return jPleaseWait_ContentPane;
	}
}
