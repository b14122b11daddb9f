package windows;

import renlalin.MyPanel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;

//Main Settings Window for Loop Filter. It allows the calculation of the
//Loop filter parameter with the external Loop Bandwidth Calculator
//and saves the parameter to the Register File Window.
//It reads the data from the memory (register 6 and 7)
public class LoopFilterFrame extends JFrame{

		private static final long serialVersionUID = 1L;
		
		MyPanel mainPanel = new MyPanel(620,500);									//Build Main Frame
		PleaseWaitFrame pleaseWaitFrame = new PleaseWaitFrame();					//Messagewindow
		
		public JCheckBox externalComponents = new JCheckBox("Use external Loop Filter Components");	//Checkbox for external components

		//String array for list of all predefined componentvalues
		String[] c1s = {"0.0pF","1.5pF","6.5pF","8.0pF","10.0pF","11.5pF","16.5pF","18.0pF","21.5pF","23.0pF",
				 		"28.0pF","29.5pF","31.5pF","33.0pF","37.5pF","38.0pF","39.0pF","39.5pF","44.0pF","45.5pF",
				  		"47.5pF","49.0pF","54.0pF","55.5pF","59.0pF","60.5pF","65.5pF","67.0pF","69.0pF","70.5pF",
				  		"75.5pF","77.0pF"};
		
		/**
		 * Only the selected index is written, so the order of each list must match the register
		 * encoding, not the order of the values. c1s, c2s and r2s have 32 entries for 5-bit
		 * fields, c3s has 16 for 4 bits and r3s has 4 for 2 bits.
		 */
		String[] c2s = {"0.0pF","12.5pF","25.0pF","37.5pF","87.0pF","95.5pF","112.0pF","123.0pF","124.5pF","135.5pF",
				  		"148.0pF","160.5pF","210.0pF","222.5pF","226.0pF","235.0pF","238.5pF","247.5pF","251.0pF","263.5pF",
				  		"313.0pF","325.5pF","338.0pF","350.5pF","349.0pF","361.5pF","374.0pF","386.5pF","436.0pF","448.5pF",
				  		"461.0pF","473.5pF"};
		
		/**
		 * r2 and r3 are stored inverted, so index 0 is written as all ones.
		 */
		String[] r2s = {"0.0Kohm","4.0Kohm","9.0Kohm","13.0Kohm","20.0Kohm","24.0Kohm","29.0Kohm","33.0Kohm","38.2Kohm","42.2Kohm",
						"47.2Kohm","51.2Kohm","56.4Kohm","58.2Kohm","60.4Kohm","62.2Kohm","65.4Kohm","67.2Kohm","69.4Kohm","71.2Kohm",
						"76.4Kohm","80.4Kohm","85.4Kohm","89.4Kohm","94.6Kohm","98.6Kohm","103.6Kohm","107.6Kohm","114.6Kohm","118.6Kohm",
						"123.6Kohm","127.6Kohm"};
		
		String[] r3s = {"5.0Kohm","10.0Kohm","15.0Kohm","20.0Kohm"};
		
		String[] c3s = {"0.0pF","2.5pF","5.5pF","8.0pF","19.5pF","22.0pF","25.0pF","27.5pF","85.0pF","87.5pF",
						"90.5pF","93.0pF","104.5pF","107.0pF","110.0pF","112.5pF"};
		
		public JComboBox c1 = new JComboBox(c1s);
		public JComboBox c2 = new JComboBox(c2s);
		public JComboBox r2 = new JComboBox(r2s);
		public JComboBox r3 = new JComboBox(r3s);
		public JComboBox c3 = new JComboBox(c3s);
		/**
		 * c4, r4 and c5 are shown only in external mode, and none of the handlers here read their
		 * text.
		 */
		public JTextField c4 = new JTextField();
		public JTextField r4 = new JTextField();
		public JTextField c5 = new JTextField();
		public JLabel note = new JLabel("Note: Loop filter depends on prescaler and charge pump settings.");
		/**
		 * Both images share the same bounds, and exactly one is visible, matching the checkbox.
		 */
		public JLabel InternalImage = new JLabel(new ImageIcon("Images/InternalLoopFilter.png"));
		public JLabel ExternalImage = new JLabel(new ImageIcon("Images/ExternalLoopFilter.png"));
		JButton ok = new JButton("Ok");
		JButton cancel = new JButton("Cancel");
		JButton loopFilterTool = new JButton("Loop Filter Tool");
		
		public LoopFilterFrame(){
			//Name of Window
			setTitle("Loop Filter");
			
			//Set logo as frameimage
			ImageIcon tiImage = new ImageIcon("Images/icon.png");
			Image tiLogo = tiImage.getImage();
			setIconImage(tiLogo);
			
			//Set Window size and location
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			// w and h only centre the frame, and pack() sets the real size. On a 1920x1080 screen
			// x = (1920-500)/2 = 710 and y = (1080-620)/2 = 230.
			int w = 500;
			int h = 620;
			int x = (dim.width-w)/2;
			int y = (dim.height-h)/2;
			setLocation(x,y);

			// This is replaced by DO_NOTHING_ON_CLOSE before pack(), so the close button reaches
			// windowClosing and acts as Cancel.
			setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			
			//Create and Get Insets of Main panel
			mainPanel.setLayout(null);
			Insets insets = mainPanel.getInsets(); 
			
			mainPanel.add(externalComponents);		//Add Checkbox for external components
			externalComponents.setBounds(20+insets.left, 545+insets.top, 250, 25);
			// External mode disables c1, c2 and r2 but leaves r3 and c3 enabled. Disabled boxes
			// still have their indices written by Ok.
			// An item listener, so that a checkbox set by the program follows too.
			externalComponents.addItemListener(new  ItemListener(){public void itemStateChanged(ItemEvent evt){
				if (externalComponents.isSelected()==true){
					c4.setVisible(true);
					r4.setVisible(true);
					c5.setVisible(true);
					c2.setEnabled(false);
					r2.setEnabled(false);
					c1.setEnabled(false);
					InternalImage.setVisible(false);
					ExternalImage.setVisible(true);
				}
				else{
					c4.setVisible(false);
					r4.setVisible(false);
					c5.setVisible(false);
					c2.setEnabled(true);
					r2.setEnabled(true);
					c1.setEnabled(true);
					InternalImage.setVisible(true);
					ExternalImage.setVisible(false);
				}
			}});

			//Add DropDowns for values of the Loop Filter Components
			mainPanel.add(c1);
			c1.setBounds(195+insets.left, 323+insets.top, 100, 25);
			mainPanel.add(c2);
			c2.setBounds(95+insets.left, 201+insets.top, 100, 25);
			mainPanel.add(r2);
			r2.setBounds(234+insets.left, 212+insets.top, 100, 25);
			mainPanel.add(r3);
			r3.setBounds(379+insets.left, 390+insets.top, 100, 25);
			mainPanel.add(c3);
			c3.setBounds(297+insets.left, 479+insets.top, 100, 25);
			mainPanel.add(c4);
			c4.setBounds(101+insets.left, 25+insets.top, 100, 25);
			// Hidden at start because the checkbox starts unselected.
			c4.setVisible(false);
			mainPanel.add(r4);
			r4.setBounds(242+insets.left, 38+insets.top, 100, 25);
			r4.setVisible(false);
			mainPanel.add(c5);
			c5.setBounds(174+insets.left, 95+insets.top, 100, 25);
			c5.setVisible(false);
			
			mainPanel.add(note);						//Add Note (on Prescaler and Chargepump setting)
			note.setBounds(20+insets.left, 515+insets.top, 400, 25);
			
			mainPanel.add(ok);							//Add OK button (Set data to register File and reload main frame)
			ok.setBounds(310+insets.left, 575+insets.top, 80, 25);
			ok.addActionListener(new  ActionListener(){public void actionPerformed(ActionEvent evt){
				
				//Set Loop Filter to external or internal value
				if (externalComponents.isSelected()){
					// The external flag is written with writeBitRegister(26,6,...), and the same
					// pair is read back after the tool runs.
					CDCExx005MainWindow.memory.writeBitRegister(26,6,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				else{
					CDCExx005MainWindow.memory.writeBitRegister(26,6,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				
				// 0xFE00000F keeps bits 0 to 3 and 25 to 31 and clears bits 4 to 24. The five
				// fields below fill that range exactly: c2 at 4-8, r2 at 9-13, c1 at 14-18, c3 at
				// 19-22 and r3 at 23-24.
				int  tempLong=0;
				//Read current settings from Histroy
				tempLong = CDCExx005MainWindow.memory.readRegister(7);
				
				//Delete old settings
				tempLong &= 0xFE00000F;
				
				//Set new settings
				tempLong |= c1.getSelectedIndex()<<14;
				tempLong |= c2.getSelectedIndex()<<4;
				// The index is inverted and masked to its field width. r2 index 0 gives 31<<9 =
				// 0x3E00, and index 31 gives 0. r3 index 0 gives 3<<23 = 0x01800000.
				tempLong |= (~r2.getSelectedIndex()&0x1F)<<9;
				tempLong |= (~r3.getSelectedIndex()&0x03)<<23;
				tempLong |= c3.getSelectedIndex()<<19;
				
				//Write new settings to register File
				CDCExx005MainWindow.memory.writeRegister(7,tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				
				//Refresh register File (so see new settings)
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(6);
				// Both registers are refreshed because the flag was written with register argument
				// 6 and the fields into register 7.
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(7);
				
				dispose();
			}});
			
			mainPanel.add(cancel);					//Add cancel button (just close)
			cancel.setBounds(400+insets.left, 575+insets.top, 80, 25);
			cancel.addActionListener(new  ActionListener(){public void actionPerformed(ActionEvent evt){
				dispose();
			}});
			
			mainPanel.add(loopFilterTool);			//Add Button to open external loop Bandwidth Calculator
			loopFilterTool.setBounds(20+insets.left, 575+insets.top, 150, 25);
			loopFilterTool.addActionListener(new  ActionListener(){public void actionPerformed(ActionEvent evt){

				try{
					//Check if loopbandwidthCalculator is already running
					boolean loopToolRunning = false;
					if (loopToolRunning){
						//Show message that loopbandwidth calculator is already running (only one instance should run)
						JOptionPane.showMessageDialog(null,"The Loop Bandwidth Calculator is already open");
					}
					else{
						
						
						//Set Loop Filter to external or internal value
						if (externalComponents.isSelected()){
							// These are the same writes as Ok, so the tool starts from the current
							// choices. Keep the two blocks in step.
							CDCExx005MainWindow.memory.writeBitRegister(26,6,true,CDCExx005MainWindow.enableAutoUpdate.isSelected());
						}
						else{
							CDCExx005MainWindow.memory.writeBitRegister(26,6,false,CDCExx005MainWindow.enableAutoUpdate.isSelected());
						}
						
						int  tempLong=0;
						//Read current settings from Histroy
						tempLong = CDCExx005MainWindow.memory.readRegister(7);
						
						//Delete old settings
						tempLong &= 0xFE00000F;
						
						//Set new settings
						tempLong |= c1.getSelectedIndex()<<14;
						tempLong |= c2.getSelectedIndex()<<4;
						tempLong |= (~r2.getSelectedIndex()&0x1F)<<9;
						tempLong |= (~r3.getSelectedIndex()&0x03)<<23;
						tempLong |= c3.getSelectedIndex()<<19;
						
						//Write new settings to register File
						CDCExx005MainWindow.memory.writeRegister(7,tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
						
						//Refresh register File (so see new settings)
						CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(6);
						CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(7);
						
						//Save temporary TPS file
						CDCExx005MainWindow.menuBar.LFTool.SaveTPSFile(new File(System.getProperty("user.dir")+"/LoopBandwidthTool/CDCE62005_init.tps"));
						
						//Open PleaseWait window (inform user to wait)
						pleaseWaitFrame.setLocationRelativeTo(null);
						pleaseWaitFrame.setVisible(true);
						// new File("") resolves against the working directory, the same base as
						// user.dir above.
						File currentDir = new File("");
						System.out.println(currentDir.getAbsolutePath());	//PATH IN ABSOLUTE PATH
						//Open CDCE62005_LoopBTool
						// The path is one argument, so a folder name with spaces stays whole.
						Runtime.getRuntime().exec(new String[] {currentDir.getAbsolutePath()+"/LoopBandwidthTool/CDCE62005_LoopBTool.exe"});

						// A timer polls every 500 ms until no process named CDCE62005_LoopBTool.exe
						// is found, so the windows keep painting meanwhile. There is no timeout,
						// and the check goes by name, not by the process started here.
						CDCExx005MainWindow.processFinished=false;
						new Timer(500, new ActionListener(){public void actionPerformed(ActionEvent tick){
							//Check if Process has finished
							if(!CDCExx005MainWindow.menuBar.LFTool.isRunning("CDCE62005_LoopBTool.exe"))
							{
								((Timer) tick.getSource()).stop();
								//Open modified temporary TPS File
								CDCExx005MainWindow.menuBar.LFTool.OpenTPSFFile(new File(System.getProperty("user.dir")+"/LoopBandwidthTool/CDCE62005_init.tps")); 
						
								//Update checkbox of External components from register file
								if (CDCExx005MainWindow.memory.readBitRegister(26,6)==true){
									// Opening the TPS file may have changed the external flag, so the
									// checkbox is set again from the register.
									externalComponents.setSelected(true);
								}
								else{
									externalComponents.setSelected(false);
								}
						
								//Enable External Components Boxes
								if (externalComponents.isSelected()==true){
									c4.setVisible(true);
									r4.setVisible(true);
									c5.setVisible(true);
									InternalImage.setVisible(false);
									ExternalImage.setVisible(true);
								}
								else{
									c4.setVisible(false);
									r4.setVisible(false);
									c5.setVisible(false);
									InternalImage.setVisible(true);
									ExternalImage.setVisible(false);
								}

								CDCExx005MainWindow.processFinished = true;
						
								//Close PleaseWait window
								pleaseWaitFrame.setVisible(false);
							}
						}}).start();
					}
				}catch(IOException e1){
					e1.printStackTrace();
					pleaseWaitFrame.setVisible(false);
					JOptionPane.showMessageDialog(null,"The Loop Filter Tool could not be started: "+e1.getMessage());
				}
				
			}});
			
			
			
			//Link closing of window to function of the cancel button
			addWindowListener(new WindowAdapter(){public void windowClosing(WindowEvent evt){
				// Closing acts as Cancel, so nothing is written.
				cancel.doClick();
			}});
			
			// The images are added after the controls, so the controls paint above them, because
			// Swing draws lower-index children on top.
			mainPanel.add(InternalImage); 			//Add image of internal components
			InternalImage.setBounds(40+insets.left, 25+insets.top, 415, 520);
			
			mainPanel.add(ExternalImage);			//Add image for external components
			ExternalImage.setBounds(40+insets.left, 25+insets.top, 415, 520);
			// Starts hidden to match the unselected checkbox.
			ExternalImage.setVisible(false);
			
			add(mainPanel);							//Add Mainpanel to frame
			
			//Forbid Close button (can be closed by OK or Cancel only)
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
			//Calculate and set Window size (regarding the frame and insets)
			pack();
		}
	
}
