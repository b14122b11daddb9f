/*
 * Builds a fixed-layout Swing window for the Smart MUX reference selection, the SmartMux delay
 * checkboxes and the reference divider, and on Ok packs those choices into register bits. The Ok
 * handler reads registers 8, 2 and 3 from the shared CDCExx005MainWindow.memory, clears only the
 * target bits, merges in the new values and writes them back. It sets single bits through
 * writeBitRegister, and each write passes the state of the enableAutoUpdate checkbox. It then
 * refreshes the SPI debug view, clears auxoutbutton.dontSetOn, constructs ButtonsUpdate and
 * disposes the window. Cancel and the title-bar close both only dispose, so nothing is written.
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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class SmartMuxFrame extends JFrame{		

	private static final long serialVersionUID = 1L;
	
	MyPanel mainPanel=new MyPanel (500,380);
	MyPanel smartMUXClockSelection=new MyPanel (198,360);
	MyPanel smartMUXReshaping=new MyPanel (110,360);
	MyPanel referenceDivider=new MyPanel (108,360);
	
	JLabel smartMUXSettingLabel=new JLabel ("SmarMUX Setting:");
	JLabel text11=new JLabel ("When EECLKSEL=0, REF_SEL pin ");
	JLabel text12=new JLabel ("determines the Reference Input to");
	JLabel text13=new JLabel ("the Smart Mux citcuitry.");
	
	JLabel text21=new JLabel ("If EEPROM Clock Select Input (EECLKSEL) is set to 1 the");
	JLabel text22=new JLabel ("clock selection follows the internal EEPROM settings and");
	JLabel text23=new JLabel ("ignores REF_SEL Pin Status.");
	
	JLabel text31=new JLabel ("When set to 0 REF_SEL is used to control the MUX, Auto");
	JLabel text32=new JLabel ("Select Function is not available and AUXSEL is not availabe.");
	
	JLabel dividerSettingLabel=new JLabel ("Reference Divider Setting:");
	
	/**
	 * The order of these entries matters: the Ok handler turns the selected index, not the text,
	 * into the three-bit code, so index 0 becomes 0b001 and index 4 becomes 0b111.
	 */
	String muxsetting[] = {
		    "PRI SEL", "SEC SEL", "AUX SEL", 
		    "Auto select PRI then SEC", "Auto select PRI then SEC and then AUX"
		};
	
	/**
	 * Shown values run from 1 to 8, but the Ok handler writes the selected index 0 to 7, the shown
	 * value minus one, split over registers 2 and 3.
	 */
	String dividersetting[] = {
		    "1", "2", "3", 
		    "4", "5",
		    "6", "7", "8"
		};
	
	public JComboBox smartMUXSetting=new JComboBox (muxsetting);
	public JComboBox referenceDividerSetting=new JComboBox (dividersetting);
	
	/**
	 * On Ok its state is written as a single bit through writeBitRegister, for both checked and
	 * unchecked.
	 */
	public JCheckBox eeclksel=new JCheckBox ("EECLKSEL");
	
	public JCheckBox reshape1=new JCheckBox ("SmartMux RESHAPE1");
	public JCheckBox reshape2=new JCheckBox ("SmartMux RESHAPE2");
	public JCheckBox selDel1=new JCheckBox ("SmarMux SEL_DEL1");
	public JCheckBox selDel2=new JCheckBox ("SmarMux SEL_DEL2");
	
	
	JButton ok=new JButton ("Ok");
	JButton cancel=new JButton ("Cancel");
	
	public SmartMuxFrame() {
		// constructor method
		setTitle("Smart MUX");


		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);
		
		// Centres a 380 by 500 box on the screen; on a 1920 by 1080 screen x = (1920-380)/2 = 770
		// and y = (1080-500)/2 = 290.
		Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
		int w=380;
		int h=500;
		int x=(dim.width-w)/2;
		int y=(dim.height-h)/2;

		// sets the location
		setLocation (x,y);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		//*********************************************************************
		// set panels
		mainPanel.setLayout(null);
		// With null layouts every child needs an explicit setBounds; coordinates are pixels from
		// the panel's top-left corner, shifted by its insets.
		Insets insetsMain=mainPanel.getInsets();

		//peripherals
		smartMUXClockSelection.setLayout(null);
		Insets smartMUXInsets=smartMUXClockSelection.getInsets();
		Border smartMUXBorder = BorderFactory.createTitledBorder("Reference Select");
		smartMUXClockSelection.setBorder(smartMUXBorder);
		mainPanel.add(smartMUXClockSelection);
		// The three section panels sit at x 10, each 360 pixels wide, stacked at y 20, 228 and
		// 346.
		smartMUXClockSelection.setBounds(
				10+insetsMain.left,
				20+insetsMain.top,
				360,
				198);

		//*********************************************************************
		//add components to peripherals

		smartMUXClockSelection.add (smartMUXSettingLabel);
		smartMUXSettingLabel.setBounds(
				10+smartMUXInsets.left,
				20+smartMUXInsets.top,
				130,
				25);

		smartMUXClockSelection.add (smartMUXSetting);
		smartMUXSetting.setBounds(
				120+smartMUXInsets.left,
				20+smartMUXInsets.top,
				230,
				25);
		smartMUXSetting.addActionListener(new ActionListener () {
			// anonymous inner class
			// ActionListener (interface)

			public void actionPerformed(ActionEvent evt) {				
			}
		});

		smartMUXClockSelection.add(eeclksel);
		eeclksel.setBounds(
				10+smartMUXInsets.left,
				60+smartMUXInsets.top,
				90,
				25);
		eeclksel.addActionListener(new ActionListener () {
			// anonymous inner class
			// ActionListener (interface)

			public void actionPerformed(ActionEvent evt) {				
			}
		});
		
		
		// The three EECLKSEL note lines sit at x 140, right of the checkbox, 15 pixels apart.
		smartMUXClockSelection.add(text11);
		text11.setBounds(
				140+smartMUXInsets.left,
				50+smartMUXInsets.top,
				260,
				20);
			
		smartMUXClockSelection.add(text12);
		text12.setBounds(
				140+smartMUXInsets.left,
				65+smartMUXInsets.top,
				260,
				20);
		
		smartMUXClockSelection.add(text13);
		text13.setBounds(
				140+smartMUXInsets.left,
				80+smartMUXInsets.top,
				260,
				20);

		smartMUXClockSelection.add(text21);
		text21.setBounds(
				10+smartMUXInsets.left,
				100+smartMUXInsets.top,
				350,
				20);

		smartMUXClockSelection.add(text22);
		text22.setBounds(
				10+smartMUXInsets.left,
				115+smartMUXInsets.top,
				350,
				20);

		smartMUXClockSelection.add(text23);
		text23.setBounds(
				10+smartMUXInsets.left,
				130+smartMUXInsets.top,
				350,
				20);
		
		smartMUXClockSelection.add(text31);
		text31.setBounds(
				10+smartMUXInsets.left,
				150+smartMUXInsets.top,
				350,
				20);

		smartMUXClockSelection.add(text32);
		text32.setBounds(
				10+smartMUXInsets.left,
				165+smartMUXInsets.top,
				350,
				20);
		
		
		smartMUXReshaping.setLayout(null);
		Insets reshapingInsets=smartMUXReshaping.getInsets();
		Border reshapingBorder = BorderFactory.createTitledBorder("Smart MUX");
		smartMUXReshaping.setBorder(reshapingBorder);
		mainPanel.add(smartMUXReshaping);
		smartMUXReshaping.setBounds(
				10+insetsMain.left,
				228+insetsMain.top,
				360,
				110);
		
		smartMUXReshaping.add(selDel1);
		selDel1.setBounds(
				20+reshapingInsets.left,
				25+reshapingInsets.top,
				200,
				25);
		selDel1.addActionListener(new ActionListener () {
			// anonymous inner class
			// ActionListener (interface)

			public void actionPerformed(ActionEvent evt) {				
			}
		});

		smartMUXReshaping.add(selDel2);
		selDel2.setBounds(
				20+reshapingInsets.left,
				65+reshapingInsets.top,
				200,
				25);
		selDel2.addActionListener(new ActionListener () {
			// anonymous inner class
			// ActionListener (interface)

			public void actionPerformed(ActionEvent evt) {				
			}
		});

		
		
		referenceDivider.setLayout(null);
		Insets dividerInsets=referenceDivider.getInsets();
		Border dividerBorder = BorderFactory.createTitledBorder("Reference Divider");
		referenceDivider.setBorder(dividerBorder);
		mainPanel.add(referenceDivider);
		referenceDivider.setBounds(
				10+insetsMain.left,
				346+insetsMain.top,
				360,
				108);
		
		referenceDivider.add(dividerSettingLabel);
		dividerSettingLabel.setBounds(
				200+dividerInsets.left,
				30+dividerInsets.top,
				150,
				25);
		
		referenceDivider.add(referenceDividerSetting);
		referenceDividerSetting.setBounds(
				200+dividerInsets.left,
				50+dividerInsets.top,
				150,
				25);
		referenceDividerSetting.addActionListener(new ActionListener () {
			// anonymous inner class
			// ActionListener (interface)

			public void actionPerformed(ActionEvent evt) {				
			}
		});
		
		mainPanel.add(ok);
		ok.setBounds(
				185+insetsMain.left,
				464+insetsMain.top,
				80,
				25);
		// Writes in a fixed sequence: register 8, then the three single bits, then registers 2 and
		// 3. Only after that does it refresh the debug view and close the window.
		ok.addActionListener(new ActionListener () {
			// anonymous inner class
			// ActionListener (interface)

			public void actionPerformed(ActionEvent evt) {
				
				int tempLong=0;
				//smart mux
				tempLong=CDCExx005MainWindow.memory.readRegister(8);
				// Keeps bits 0 to 28 and clears bits 29 to 31, so the old selection cannot mix
				// with the new three-bit code OR-ed in below.
				tempLong=tempLong&0x1FFFFFFF;			
				int temp;
				// The index -1, returned when nothing is selected, falls to default and clears the
				// field.
				switch (smartMUXSetting.getSelectedIndex()){
				case 0:
					temp=0b001;
					break;
				case 1:
					temp=0b010;
					break;
				case 2:
					temp=0b100;
					break;
				case 3:
					temp=0b011;
					break;
				case 4:
					temp=0b111;
					break;

				default:
					temp=0;
				}
				// Shifts the code into bits 29 to 31; for index 3, 0b011<<29 is 0x60000000. With
				// 0b111 the result sets the int sign bit, which is harmless because only the bit
				// pattern is written.
				tempLong=tempLong |temp<<29;

				// The last argument carries the main window's auto-update checkbox state, as in
				// every write in this handler.
				CDCExx005MainWindow.memory.writeRegister(8, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());

				//EECLKSEL
				if (eeclksel.isSelected()==true){
					CDCExx005MainWindow.memory.writeBitRegister(5, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				else {
					CDCExx005MainWindow.memory.writeBitRegister(5, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				
				//SELDEL1
				if (selDel1.isSelected()==true){
					CDCExx005MainWindow.memory.writeBitRegister(25, 7, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				else {
					CDCExx005MainWindow.memory.writeBitRegister(25, 7, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				
				//SELDEL2
				if (selDel2.isSelected()==true){
					CDCExx005MainWindow.memory.writeBitRegister(23, 7, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				else {
					CDCExx005MainWindow.memory.writeBitRegister(23, 7, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				
				//Reference divider, low bits
				tempLong=CDCExx005MainWindow.memory.readRegister(2);
				// Clears bits 4 and 5 of register 2 and puts the low two bits of the divider index
				// there. For the entry "6" the index is 5 = 0b101, so 0b01<<4 = 0b010000 is OR-ed
				// in.
				tempLong=tempLong&(~0b00110000);
				tempLong=tempLong |((referenceDividerSetting.getSelectedIndex()& 0b00000011)<<4);
				CDCExx005MainWindow.memory.writeRegister(2, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				
				//Reference divider, high bit
				tempLong=CDCExx005MainWindow.memory.readRegister(3);
				// Clears bit 4 of register 3 and moves bit 2 of the index there: for index 5,
				// 0b101 & 0b1100 = 0b0100, and shifted left by 2 that is 0b10000. With indexes 0
				// to 7, bit 3 of the index is never set, so nothing lands on bit 5.
				tempLong=tempLong&(~0b00010000);
				tempLong=tempLong |((referenceDividerSetting.getSelectedIndex()& 0b00001100)<<2);
				CDCExx005MainWindow.memory.writeRegister(3, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());

				// Refreshes the SPI debug view rows for registers 2, 3, 5, 7 and 8, after all the
				// writes are done.
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(2);
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(3);
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(5);
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(7);
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(8);

				// Clears the main window's aux-out button flag before ButtonsUpdate is constructed
				// below.
				CDCExx005MainWindow.auxoutbutton.dontSetOn=false;
				// The new ButtonsUpdate is not stored, so whatever it does happens in its
				// constructor.
				new ButtonsUpdate();
				// Closing releases the window; the settings reach the registers only through the
				// writes above.
				dispose();
			}
		});

		mainPanel.add(cancel);
		cancel.setBounds(
				270+insetsMain.left,
				464+insetsMain.top,
				80,
				25);
		cancel.addActionListener(new ActionListener () {
			// anonymous inner class
			// ActionListener (interface)

			public void actionPerformed(ActionEvent evt) {
				// Cancel writes nothing, so the choices left in the controls are simply discarded.
				dispose();				
			}
		});
		
		
		// add a WindowListener to handle the windowClosing event
		addWindowListener (new WindowAdapter() {
			// anonymous inner class
			// WindowAdapter (abstract class)
			public void windowClosing(WindowEvent evt) {
				// Routes the title-bar close through the Cancel button, so both paths dispose
				// without writing.
				cancel.doClick();

			}
		});

		// set up the content pane
		add (mainPanel);
		// Replaces the HIDE_ON_CLOSE set earlier, so the frame does nothing by itself on close and
		// the window listener above decides by clicking Cancel.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// pack sizes the frame from the preferred size mainPanel reports; the setBounds calls
		// above do not size the frame.
		pack();

	}

}
