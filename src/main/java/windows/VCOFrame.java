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

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Dialog for the VCO: which of the two VCOs runs (register 6, SELVCO), the calibration word given
 * to the device (register 8, CALWORD_IN) and whether the VCO follows the frequency by itself.
 */
public class VCOFrame extends JFrame{
	
	private static final long serialVersionUID = 1L;
	
	MyPanel mainPanel = new MyPanel(160,300);
	
	public JRadioButton vco1 = new JRadioButton("VCO 1");
	public JRadioButton vco2 = new JRadioButton("VCO 2");
	ButtonGroup vcoGroup = new ButtonGroup();
	
	JLabel vcoCalibrationWordLabel = new JLabel("Calibration Word");
	public JComboBox vcoCalibrationWord = new JComboBox();
	
	// While selected, ButtonsUpdate picks the VCO from the VCO frequency
	public JCheckBox enableAutoVCO = new JCheckBox("Automatic VCO Selection", true);
	
	JButton ok = new JButton("Ok");
	JButton cancel = new JButton("Cancel");
	
	//constructor
	public VCOFrame() {
		setTitle("VCO Settings");

		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);
		
		//Centres the window on screen,units in pixels
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = 300;
		int h = 160;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		
		mainPanel.setLayout(null);
		Insets insets = mainPanel.getInsets();
		
		vcoGroup.add(vco1);
		vcoGroup.add(vco2);
		mainPanel.add(vco1);
		vco1.setBounds(20+insets.left,20+insets.top,80,25);
		mainPanel.add(vco2);
		vco2.setBounds(100+insets.left,20+insets.top,80,25);
		
		// Items 0 to 63, so the index is the 6-bit word
		for (int i = 0; i < 64; i++) {
			vcoCalibrationWord.addItem("" + i);
		}
		mainPanel.add(vcoCalibrationWordLabel);
		vcoCalibrationWordLabel.setBounds(20+insets.left,55+insets.top,120,25);
		mainPanel.add(vcoCalibrationWord);
		vcoCalibrationWord.setBounds(20+insets.left,80+insets.top,80,25);
		
		mainPanel.add(enableAutoVCO);
		enableAutoVCO.setBounds(20+insets.left,120+insets.top,200,25);
		
		mainPanel.add(ok);
		ok.setBounds(200+insets.left, 20+insets.top, 80, 25);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				CDCExx005MainWindow.memory.writeBitRegister(0, 6, vco2.isSelected(), CDCExx005MainWindow.enableAutoUpdate.isSelected());
				
				int tempLong = CDCExx005MainWindow.memory.readRegister(8);
				// CALWORD_IN is data bits 0 to 5, word bits 4 to 9, where VCOButton reads it.
				tempLong &= ~(0x3F << 4);
				tempLong |= vcoCalibrationWord.getSelectedIndex() << 4;
				CDCExx005MainWindow.memory.writeRegister(8, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				
				//refresh tool debug interface window
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(6);
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(8);
				dispose();
				CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
				new ButtonsUpdate();
			}
		});
		
		mainPanel.add(cancel);
		cancel.setBounds(200+insets.left, 55+insets.top, 80, 25);
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();	
			}
		});
		
		// Closing from the title bar runs the same path as Cancel.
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
