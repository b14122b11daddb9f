/*
 * A dialog for choosing a prescaler divider from 2 to 5. On Ok it writes the matching 2-bit code
 * into bits 5-6 of register 6 in the main window's register memory, refreshes the debug view of
 * that register, closes, and then clears a flag on auxoutbutton before creating a ButtonsUpdate.
 * Picking a value in the combo box writes nothing by itself, and Cancel and the close box only
 * dispose the frame.
 */
package windows;

import renlalin.ButtonsUpdate;
import renlalin.MyPanel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class PrescalerFrame extends JFrame{
	
	private static final long serialVersionUID = 1L;
	
	MyPanel mainPanel = new MyPanel(100,260);

	
	JLabel prescalerDividerLabel = new JLabel("Preescaler Divider");
	/**
	 * The Ok handler's switch maps these list positions, not the label text, to register codes, so
	 * the order here must match that switch.
	 */
	String[] prescalerValues = {"2","3","4","5"};
	public JComboBox prescalerDivider = new JComboBox(prescalerValues);

	
	JButton ok = new JButton("Ok");
	JButton cancel = new JButton("Cancel");
	
	//constructor
	public PrescalerFrame() {
		setTitle("Prescaler Divider Settings");

		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);
		
		//Centres the window on screen,units in pixels
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = 260;
		int h = 100;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		mainPanel.setLayout(null);
		Insets insets = mainPanel.getInsets();
		
		mainPanel.add(prescalerDividerLabel);
		prescalerDividerLabel.setBounds(20+insets.left,20+insets.top,185,25);
		
		mainPanel.add(prescalerDivider);
		prescalerDivider.setBounds(20+insets.left,40+insets.top,80,25);
		prescalerDivider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
		
			}
		});
		
		mainPanel.add(ok);
		ok.setBounds(160+insets.left, 20+insets.top, 80, 25);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				
				int tempLong =0;
				tempLong = CDCExx005MainWindow.memory.readRegister(6);
				// Clearing bits 5-6 with the mask 3<<5 = 96 first makes the new code replace the
				// old one instead of merging with it.
				tempLong &= ~(3<<5);
				
				int pre=0;
				// Labels map to codes out of order: 2 gives 3, 3 gives 1, 4 gives 2 and 5 gives 0.
				// For example, choosing 4 stores 2<<5 = 64. Any index outside 0-3 leaves pre at 0,
				// the same code as 5.
				switch(PrescalerFrame.this.prescalerDivider.getSelectedIndex()){
				case 0:
					pre=3;
					break;
				case 1:
					pre=1;
					break;
				case 2:
					pre=2;
					break;
				case 3:
					pre=0;
					break;
				}
				
				tempLong |= (pre <<5);
				
				CDCExx005MainWindow.memory.writeRegister(6, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				//refresh tool debug interface window
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(6);
				dispose();
				// These two steps run only after the register write and the dispose, so anything
				// ButtonsUpdate reads from register 6 already holds the new divider code.
				CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
				new ButtonsUpdate();
			}
		});
		
		mainPanel.add(cancel);
		cancel.setBounds(160+insets.left, 55+insets.top, 80, 25);
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				
				dispose();	
			}
		});
		
		// A close from the title bar goes through Cancel, and the DO_NOTHING_ON_CLOSE set below
		// keeps the frame from also hiding itself.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				cancel.doClick();
			}
		});		

		add(mainPanel);
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		pack();
	}

}
