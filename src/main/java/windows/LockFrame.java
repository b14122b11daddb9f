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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

//Main Settings Window for Lock Detect.
public class LockFrame extends JFrame {

		private static final long serialVersionUID = 1L;

		MyPanel mainPanel = new MyPanel(130,470);														//Build Main Panel
		MyPanel radioPanel = new MyPanel(130,300);														//Titled Radio Panel
		ButtonGroup lockType = new ButtonGroup();														//Group for lock type radio buttons
		public JRadioButton analog = new JRadioButton("Analog PLL Lock");								//RadioButtons for Analog and Digital PLL lock
		public JRadioButton digital = new JRadioButton("Digital PLL Lock");					

		JLabel selectLockLabel = new JLabel("Select Lock Detect Window");								//Dropdown lock detect window
		/**
		 * Each entry is parsed and shifted into a 4-bit field at bits 26 to 29 of register 5, so
		 * every value must stay within 0 to 15.
		 */
		String[] typeLock = {"0","1","2","4","5","6","8","9","10","12","13","14"};
		public JComboBox selectLock = new JComboBox(typeLock);
	
		JButton ok = new JButton("Ok");
		JButton cancel = new JButton("Cancel");

		public LockFrame(){
		
			//Titel of Window
			setTitle("Lock Detect Settings");
			
			//Set logo as frameimage
			ImageIcon tiImage = new ImageIcon("Images/icon.png");
			Image tiLogo = tiImage.getImage();
			setIconImage(tiLogo);
			
			//Set Window size and location
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			// w and h only centre the frame, and pack() sets the real size. On a 1920x1080 screen
			// x = (1920-470)/2 = 725 and y = (1080-130)/2 = 475.
			int w = 470;
			int h = 130;
			int x = (dim.width-w)/2;
			int y = (dim.height-h)/2;
			setLocation(x,y);

			// This is replaced by DO_NOTHING_ON_CLOSE at the end of the constructor, so the close
			// button reaches windowClosing and acts as Cancel.
			setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			
			//Create Main Panel
			mainPanel.setLayout(null);
			Insets insetsMain = mainPanel.getInsets(); 
			radioPanel.setLayout(null);
			Insets insetsRadio = radioPanel.getInsets(); 
			Insets insets = radioPanel.getInsets();
			
			//Create Panel for Buttongroup
			Border lockTypeBorder = BorderFactory.createTitledBorder("PLL Lock Type");
			radioPanel.setBorder(lockTypeBorder);
			mainPanel.add(radioPanel);
			// With a null layout every child needs explicit bounds, or it is not shown.
			radioPanel.setBounds(20+insetsMain.left, 10+insetsMain.top, 155, 100);
			
			// The group lets only one of Analog and Digital be selected, and neither starts
			// selected. If neither is chosen, Ok leaves the lock-type bit as it was.
			lockType.add(analog);							//Add Analog PLL to Buttongroup
			radioPanel.add(analog);
			analog.setBounds(10+insetsRadio.left, 25+insetsRadio.top, 135, 25);
			lockType.add(digital);							//Add Digital PLL to Buttongroup
			radioPanel.add(digital);
			digital.setBounds(10+insetsRadio.left, 55+insetsRadio.top, 135, 25);			
			
			mainPanel.add(selectLockLabel);					//Add DropDown for Lock detect window selection
			selectLockLabel.setBounds(195+insets.left, 40+insets.top, 165, 25);	
			mainPanel.add(selectLock);
			selectLock.setBounds(195+insets.left, 60+insets.top, 155, 25);
			selectLock.addActionListener(new  ActionListener(){public void actionPerformed(ActionEvent evt){
			}});			
			
			mainPanel.add(ok);									//Ok Button
			ok.setBounds(370+insetsMain.left, 35+insetsMain.top, 80, 25);
			// This is a read-modify-write of register 5. 0xC3FFFFFF clears bits 26 to 29 and keeps
			// the rest. Choosing "12" then ORs in 12<<26 = 0x30000000.
			ok.addActionListener(new  ActionListener(){public void actionPerformed(ActionEvent evt){
				int tempLong=0;
				//---------------------------------------------------------------------------------
				//Change Lock Detect Window
				tempLong = CDCExx005MainWindow.memory.readRegister(5);
				//Clear Old Settings
				tempLong &= 0xC3FFFFFF;
				//Set New Settings
				tempLong |= Integer.parseInt(selectLock.getSelectedItem().toString())<<26;
				//Write Setting to Register File
				CDCExx005MainWindow.memory.writeRegister(5,tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
				//----------------------------------------------------------------------------------
				
				//Write and interpret Lock Type
				if (analog.isSelected()==true){
					//PLLx use analog lock detect
					CDCExx005MainWindow.memory.writeBitRegister(27,5,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				else if (digital.isSelected()==true){
					//PLLx use digital lock detect
					CDCExx005MainWindow.memory.writeBitRegister(27,5,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				
				//Update Register 5 (in Register File Window)
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(5);

				//Close this window
				dispose();
			}});
			
			mainPanel.add(cancel);						//Cancel Button
			cancel.setBounds(370+insetsMain.left, 70+insetsMain.top, 80, 25);
			// Cancel writes nothing to the registers.
			cancel.addActionListener(new  ActionListener(){public void actionPerformed(ActionEvent evt){
				dispose();
			}});
			
			//Close Window (results in same action as cancel)
			addWindowListener(new WindowAdapter(){public void windowClosing(WindowEvent evt){
				// Routing the close button through Cancel gives one exit path that discards
				// changes.
				cancel.doClick();
			}});
			
			//Add Mainpanel to Frame
			add(mainPanel);
			
			//Forbid Close button (can be closed by OK or Cancel only)
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			
			//Calculate and set Window size (regarding the frame and insets)
			pack();
			
		}
}
