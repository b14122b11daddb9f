/*
 * A charge-pump settings dialog that writes its choices into the register memory shared through
 * CDCExx005MainWindow. Changing the current combo box immediately rewrites a 4-bit field of
 * register 6. Ok writes two control bits of register 21, writes the current field again, refreshes
 * the debug view of registers 6 and 7, and closes the window. Cancel and the close box only
 * dispose the frame, so a current already written by the combo box stays in memory.
 */
package windows;

import renlalin.MyPanel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class PFDChargePumpFrame extends JFrame{
	
	private static final long serialVersionUID = 1L;
	
	MyPanel mainPanel = new MyPanel(130,500);
	
	MyPanel pulsePanel = new MyPanel(130,300);
	
	ButtonGroup pulseWidth = new ButtonGroup();
	public JRadioButton wide = new JRadioButton("Wide Pulse");
	public JRadioButton narrow = new JRadioButton("Narrow Pulse");

	public JCheckBox enablePFDChargePump = new JCheckBox("Enable PFD/Charge Pump");
	
	JLabel chargePumpCurrentLabel = new JLabel("Select Charge Pump Current");
	/**
	 * The list position of each label is the 4-bit code written at bits 20-23 of register 6, so
	 * reordering the labels changes which code each one writes, and the list can hold at most
	 * sixteen entries.
	 */
	String[] pumpCurrents = {"50\u00b5A","100\u00b5A","150\u00b5A","200\u00b5A","300\u00b5A","400\u00b5A","600\u00b5A","750\u00b5A","1.00mA","1.25mA","1.50mA","2.00mA","2.50mA","3.00mA","3.50mA","3.75mA"};
	public JComboBox pumpCurrent = new JComboBox(pumpCurrents);
	
	JButton ok = new JButton("Ok");
	JButton cancel = new JButton("Cancel");
	
	public PFDChargePumpFrame() {
		setTitle("Charge Pump Settings");

		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);
		
		//Centres the window on screen,units in pixels
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// These values only centre the window before pack() gives it its real size, so they should
		// be kept close to the panel's size.
		int w = 500;
		int h = 130;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		mainPanel.setLayout(null);
		Insets insetsMain = mainPanel.getInsets();

		
		pulsePanel.setLayout(null);
		Insets insetsRadio = pulsePanel.getInsets();
		
		Insets insets = pulsePanel.getInsets();
		
		Border pulseBorder = BorderFactory.createTitledBorder("PLL Lock Type");
		pulsePanel.setBorder(pulseBorder);
		mainPanel.add(pulsePanel);
		pulsePanel.setBounds(20+insetsMain.left,10+insetsMain.top,155,100);
		
			pulseWidth.add(wide);
			pulsePanel.add(wide);
			wide.setBounds(10+insetsRadio.left, 25+insetsRadio.top , 135,25);
			
			pulseWidth.add(narrow);
			pulsePanel.add(narrow);
			narrow.setBounds(10+insetsRadio.left, 55+insetsRadio.top, 135,25);
	
		
		mainPanel.add(enablePFDChargePump);
		enablePFDChargePump.setBounds(195+insets.left,20+insets.top,185,25);
		
		mainPanel.add(chargePumpCurrentLabel);
		chargePumpCurrentLabel.setBounds(195+insets.left,50+insets.top,185,25);
		
		mainPanel.add(pumpCurrent);
		pumpCurrent.setBounds(195+insets.left,70+insets.top,185,25);
		// This is a read-modify-write: it clears bits 20-23 with the mask 15<<20, then ORs in the
		// selected index, leaving the rest of register 6 untouched. For example, 1.00mA is index 8
		// and stores 8<<20 = 0x800000, and 3.75mA is index 15 and fills the field with 0xF00000.
		pumpCurrent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				int tempLong =0;
				tempLong = CDCExx005MainWindow.memory.readRegister(6);
				tempLong &= ~(15<<20);
				tempLong |= ((PFDChargePumpFrame.this.pumpCurrent.getSelectedIndex() <<20));
				CDCExx005MainWindow.memory.writeRegister(6, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());				
			}
		});
		
		
		
		mainPanel.add(ok);
		ok.setBounds(400+insetsMain.left, 35+insetsMain.top, 80, 25);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The enable bit is active-low: bit 7 of register 21 is cleared when the box is
				// ticked and set when it is not.
				if(enablePFDChargePump.isSelected()){
					CDCExx005MainWindow.memory.writeBitRegister(21, 7, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}else{
					CDCExx005MainWindow.memory.writeBitRegister(21, 7, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				// Bit 6 is set for wide and cleared for narrow; if neither radio button is
				// selected, the bit keeps its previous value.
				if(wide.isSelected()){
					CDCExx005MainWindow.memory.writeBitRegister(21, 6, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}else  if(narrow.isSelected()){
					CDCExx005MainWindow.memory.writeBitRegister(21, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				
				// This repeats the combo box write, so the current field is stored even if the
				// selection was never changed while the dialog was open.
				int tempLong =0;
				tempLong = CDCExx005MainWindow.memory.readRegister(6);
				tempLong &= ~(15<<20);
				tempLong |= ((PFDChargePumpFrame.this.pumpCurrent.getSelectedIndex() <<20));
				CDCExx005MainWindow.memory.writeRegister(6, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				//refresh tool debug interface window
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(6);
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(7);	
				dispose();	

			}
		});
		
		mainPanel.add(cancel);
		cancel.setBounds(400+insetsMain.left, 70+insetsMain.top, 80, 25);
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();	
			}
		});
		
		// A close from the title bar is routed through Cancel, so both ways of leaving share one
		// path that writes nothing.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				cancel.doClick();
			}
		});		

		add(mainPanel);
		// This replaces the earlier HIDE_ON_CLOSE, so the windowClosing listener above is what
		// disposes the frame.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		pack();
	}

}
