/*
 * Shows a window for choosing the clock source of one output mux, chosen by the constructor
 * argument, and on Ok writes that choice into bits 8 and 9 of register muxNo in the main window's
 * shared memory. The write is a read-modify-write, so the other bits of the register are kept. Ok
 * then swaps the mux button's icons to match the selection, refreshes the debug register view,
 * disposes the frame and constructs a ButtonsUpdate. Cancel and the close button dispose without
 * writing.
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

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class OutputMuxFrame extends JFrame{

	private static final long serialVersionUID = 1L;
	
	MyPanel mainPanel = new MyPanel(100, 320);
	
	JLabel outputMUXLabel = new JLabel("Select Output MUX Clock Source");
	
	/**
	 * The index order is the encoding Ok writes and the icon number it loads, so entries must not
	 * be reordered.
	 */
	String[] outputMUXSource = {"PRI IN", "SEC IN", "SMART MUX", "VCO CORE"};
	public JComboBox outputMUX = new JComboBox(outputMUXSource);
	
	JButton ok = new JButton("Ok");
	JButton cancel = new JButton("Cancel");

	/**
	 * Used as the register number and as the index into outputmuxbutton, so it must be valid for
	 * both.
	 */
	int muxNo;
	
	public OutputMuxFrame(int number) {
		
		setTitle("Output MUX " + number);
		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);

		// Centres the frame using w and h; pack() at the end sets its real size.
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = 320;
		int h = 100;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		
		muxNo = number;
		
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		
		//#########Main Panel######################################
		
		mainPanel.setLayout(null);
		
		Insets insets = mainPanel.getInsets();
		
		//#########Output MUX Select###############################
		
		mainPanel.add(outputMUXLabel);
		outputMUXLabel.setBounds(20 + insets.left, 20 + insets.top, 185, 25);
		
		mainPanel.add(outputMUX);
		outputMUX.setBounds(20 + insets.left, 40 + insets.top, 150, 25);
		outputMUX.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
			}
		});
		
		mainPanel.add(ok);
		ok.setBounds(220 + insets.left, 20 + insets.top, 80, 25);
		ok.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				
				int tempLong;
				tempLong = CDCExx005MainWindow.memory.readRegister(muxNo);
				
				// Clears bits 8–9 first so the OR below replaces the old source; 0x12345 becomes
				// 0x12045, and choosing SEC IN then gives 0x12245.
				tempLong &= ~(0x00000300);
				
				// SEC IN sets bit 9 and SMART MUX sets bit 8, so the combo index is not the field
				// value in binary order.
				switch (outputMUX.getSelectedIndex()) {
				
					case 0:
						tempLong |= 0x00000000; //PRI IN
						break;
						
					case 1:
						tempLong |= 0x00000200; //SEC IN
						break;
						
					case 2:
						tempLong |= 0x00000100; //SMART MUX
						break;
						
					case 3:
						tempLong |= 0x00000300; //VCO CORE
						break;
				
				}
				
				
				CDCExx005MainWindow.memory.writeRegister(muxNo, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
		
				// Icon files are numbered from 1, so SMART MUX (index 2) loads
				// Images/OutputMux3Unpressed.png.
				Icon imageButton = new ImageIcon("Images/OutputMux" + (outputMUX.getSelectedIndex() + 1) + "Unpressed" + ".png");
				Icon imageRolloverButton = new ImageIcon("Images/OutputMux" + (outputMUX.getSelectedIndex() + 1) + "Scrolled" + ".png");
				Icon imagePressedButton = new ImageIcon("Images/OutputMux" + (outputMUX.getSelectedIndex() + 1) + "Pressed" + ".png");
				
				CDCExx005MainWindow.outputmuxbutton[muxNo].setIcon(imageButton);
				CDCExx005MainWindow.outputmuxbutton[muxNo].setRolloverIcon(imageRolloverButton);
				CDCExx005MainWindow.outputmuxbutton[muxNo].setPressedIcon(imagePressedButton);
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(muxNo);
				dispose();
				CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
				new ButtonsUpdate();
			}
		});
		
		mainPanel.add(cancel);
		cancel.setBounds(220 + insets.left, 55 + insets.top, 80, 25);
		cancel.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		
		// The final DO_NOTHING_ON_CLOSE leaves closing to this listener, which clicks Cancel.
		this.addWindowListener(new WindowAdapter() {
			
			public void windowClosing(WindowEvent evt) {
				cancel.doClick();
			}
		});
		
		add(mainPanel);
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		pack();
	}
}
