/*
 * Builds a window for viewing and editing nine 32-bit device registers as hexadecimal text.
 * Buttons and checkboxes drive the board through the static CDCExx005MainWindow.memory object and
 * through HeraFunctions. Each register row has a text field, a Bits button that opens that
 * register's RegisterFrame of bit checkboxes, and R and W buttons that read one value from the EVM
 * or write one value. Editing any field writes all nine fields and then calls refreshRegister,
 * which copies memory's value back into the field and the bit checkboxes. The register fields,
 * control checkboxes and LEDs are public static, so they are shared across instances and reachable
 * from other classes.
 */
package windows;

import renlalin.HeraFunctions;
import renlalin.LED;
import renlalin.MyPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

import menubar.OpenFile;
import menubar.SaveFile;

/**
 * Per-instance state is the row buttons, labels and register frames. The register text fields,
 * checkboxes and LEDs are static, so every instance either replaces them or shares them.
 */
public class SPIDebugInterfaceFrame extends JFrame{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Holds every component at absolute positions; evmStatus and evmControlLines are nested inside
	 * it.
	 */
	MyPanel mainPanel = new MyPanel(380,750);
	MyPanel evmStatus = new MyPanel(138,360);
	MyPanel evmControlLines = new MyPanel(138,360);
	
	/**
	 * Sizes every per-register array and the row loop. The Bits, W and R listeners below are
	 * written out for indices 0 to 8, and nameOfBits has nine rows. Changing this count without
	 * changing those makes the constructor throw ArrayIndexOutOfBoundsException.
	 */
	static int nRegister = 9;
	
	JLabel[] registerLabel = new JLabel[nRegister];
	
	JLabel Note = new JLabel("Note:All register values are in hexadecimal notation");
	
	/**
	 * Static, so building another SPIDebugInterfaceFrame replaces these nine fields. The listeners
	 * of any earlier frame then read and write the new ones, since they index this array when they
	 * run.
	 */
	public static JTextField[] register = new JTextField[nRegister];
	JButton[] bits = new JButton[nRegister];
	JButton[] readBits = new JButton[nRegister];
	JButton[] writeBits = new JButton[nRegister];
	
	JButton writeAllSPIButton = new JButton("Write ALL SPI Registers");
	JButton readAllSPIButton = new JButton("Read ALL SPI Registers");
	JButton saveToFileButton = new JButton("Save Registers To File");
	JButton loadFromFileButton = new JButton("Load Registers From File");
	JButton writeToEEPROMUnlockedButton = new JButton("Write To EEPROM Unlocked");
	JButton writeToEEPROMLockedButton = new JButton("Write To EEPROM Locked");
	JButton unlockEEPROMButton = new JButton("Unlock EEPROM");
	
	/**
	 * One RegisterFrame per register, all built in the constructor before any Bits listener can
	 * run; the Bits buttons only show them.
	 */
	RegisterFrame[] registerframe = new RegisterFrame[nRegister];
	
	/**
	 * Row i is handed to RegisterFrame i. Each of the nine rows holds 28 names, with RESERVED
	 * repeated at several positions.
	 */
	String[][] nameOfBits = { 
			{"DIV2PRIX", "DIV2PRIY", "RESERVED", "RESERVED", "OUTMUX0SELX", "OUTMUX0SELY", "PH0ADJC0", "PH0ADJC1", "PH0ADJC2", "PH0ADJC3", "PH0ADJC4", "PH0ADJC5", "PH0ADJC6", "OUT0DIVRSEL0", "OUT0DIVRSEL1", "OUT0DIVRSEL2", "OUT0DIVRSEL3", "OUT0DIVRSEL4", "OUT0DIVRSEL5", "OUT0DIVRSEL6", "OUT0DIVSEL", "HiSWINGLVPECL0", "CMOSMODE0PX", "CMOSMODE0PY", "CMOSMODE0NX", "CMOSMODE0NY", "OUTBUFSEL0X", "OUTBUFSEL0Y" },
 			{"DIV2SECX", "DIV2SECY", "RESERVED", "RESERVED", "OUTMUX1SELX", "OUTMUX1SELY", "PH1ADJC0", "PH1ADJC1", "PH1ADJC2", "PH1ADJC3", "PH1ADJC4", "PH1ADJC5", "PH1ADJC6", "OUT1DIVRSEL0", "OUT1DIVRSEL1", "OUT1DIVRSEL2", "OUT1DIVRSEL3", "OUT1DIVRSEL4", "OUT1DIVRSEL5", "OUT1DIVRSEL6", "OUT1DIVSEL", "HiSWINGLVPECL1", "CMOSMODE1PX", "CMOSMODE1PY", "CMOSMODE1NX", "CMOSMODE1NY", "OUTBUFSEL1X", "OUTBUFSEL1Y" },
			{"REFDIV0", "REVDIV1", "RESERVED", "RESERVED", "OUTMUX2SELX", "OUTMUX2SELY", "PH2ADJC0", "PH2ADJC1", "PH2ADJC2", "PH2ADJC3", "PH2ADJC4", "PH2ADJC5", "PH2ADJC6", "OUT2DIVRSEL0", "OUT2DIVRSEL1", "OUT2DIVRSEL2", "OUT2DIVRSEL3", "OUT2DIVRSEL4", "OUT2DIVRSEL5", "OUT2DIVRSEL6", "OUT2DIVSEL", "HiSWINGLVPECL2", "CMOSMODE2PX", "CMOSMODE2PY", "CMOSMODE2NX", "CMOSMODE2NY", "OUTBUFSEL2X", "OUTBUFSEL2Y" },
			{"REFDIV2", "RESERVED", "RESERVED", "RESERVED", "OUTMUX3SELX", "OUTMUX3SELY", "PH3ADJC0", "PH3ADJC1", "PH3ADJC2", "PH3ADJC3", "PH3ADJC4", "PH3ADJC5", "PH3ADJC6", "OUT3DIVRSEL0", "OUT3DIVRSEL1", "OUT3DIVRSEL2", "OUT3DIVRSEL3", "OUT3DIVRSEL4", "OUT3DIVRSEL5", "OUT3DIVRSEL6", "OUT3DIVSEL", "HiSWINGLVPECL3", "CMOSMODE3PX", "CMOSMODE3PY", "CMOSMODE3NX", "CMOSMODE3NY", "OUTBUFSEL3X", "OUTBUFSEL3Y" },
			{"RESERVED", "SYNC_MODE1", "RESERVED", "RESERVED", "OUTMUX4SELX", "OUTMUX4SELY", "PH4ADJC0", "PH4ADJC1", "PH4ADJC2", "PH4ADJC3", "PH4ADJC4", "PH4ADJC5", "PH4ADJC6", "OUT4DIVRSEL0", "OUT4DIVRSEL1", "OUT4DIVRSEL2", "OUT4DIVRSEL3", "OUT4DIVRSEL4", "OUT4DIVRSEL5", "OUT4DIVRSEL6", "OUT4DIVSEL", "HiSWINGLVPECL4", "CMOSMODE4PX", "CMOSMODE4PY", "CMOSMODE4NX", "CMOSMODE4NY", "OUTBUFSEL4X", "OUTBUFSEL4Y" },
			{"INBUFSELX", "INBUFSELY", "PRISEL", "SECSEL", "AUXSEL", "EECLKSEL", "ACDCSEL", "HYSTEN", "PRI_TERMSEL", "PRIINVBB", "SECINVBB", "FAILSAFE", "RESERVED", "RESERVED", "SELINDIV0", "SELINDIV1", "SELINDIV2", "SELINDIV3", "SELINDIV4", "SELINDIV5", "SELINDIV6", "SELINDIV7", "LOCKW(0)", "LOCKW(1)", "LOCKW(2)", "LOCKW(3)", "LOCKDET", "ADLOCK" },	
		 	{"SELVCO", "SELPRESCA", "SELPRESCB", "SELFBDIV0", "SELFBDIV1", "SELFBDIV2", "SELFBDIV3", "SELFBDIV4", "SELFBDIV5", "SELFBDIV6", "SELFBDIV7", "RESERVED", "SEC_TERMSEL", "SELBPDIV0", "SELBPDIV1", "SELBPDIV2", "ICPSEL0", "ICPSEL1", "ICPSEL2", "ICPSEL3", "SYNC_MODE2", "CPPULSEWIDTH", "ENCAL", "RESERVED", "AUXOUTEN", "AUXFEEDSEL", "EXLFSEL", "ENCAL_MODE" },
			{"LFRCSEL0", "LFRCSEL1", "LFRCSEL2", "LFRCSEL3", "LFRCSEL4", "LFRCSEL5", "LFRCSEL6", "LFRCSEL7", "LFRCSEL8", "LFRCSEL9", "LFRCSEL10", "LFRCSEL11","LFRCSEL12", "LFRCSEL13", "LFRCSEL14", "LFRCSEL15", "LFRCSEL16", "LFRCSEL17", "LFRCSEL18", "LFRCSEL19", "LFRCSEL20", "RESERVED", "RESERVED", "SEL_DEL2", "RESERVED", "SEL_DEL1", "EPLOCK", "RESERVED" },
			{"CALWORD0", "CALWORD1", "CALWORD2", "CALWORD3", "CALWORD4", "CALWORD5", "PLLLOCKPIN", "/SLEEP", "/SYNC", "RESERVED", "VERSION0", "VERSION1", "VERSION2", "RESERVED", "CALWORD_IN0", "CALWORD_IN1", "CALWORD_IN2", "CALWORD_IN3", "CALWORD_IN4", "CALWORD_IN5", "RESERVED", "TITSTCFG0", "TITSTCFG1", "TITSTCFG2", "TITSTCFG3", "PRIACTIVITY", "SECACTIVITY", "AUXACTIVITY" } 
		};
	
	/**
	 * Static components are created once per class load. A Swing component can have only one
	 * parent, so adding these to a second frame's panels moves them out of the first.
	 */
	public static JCheckBox powerEnable = new JCheckBox("Power Enable");
	public static JCheckBox modeSelectSPI = new JCheckBox("Mode Select (SPI)");
	public static JCheckBox referenceSelect = new JCheckBox("Reference Select");
	public static JCheckBox sync = new JCheckBox("SYNC");
	public static JCheckBox powerDown = new JCheckBox("Power Down");
	public static JCheckBox y0 = new JCheckBox("Y0 150 Terminate");
	public static JCheckBox y1 = new JCheckBox("Y1 150 Terminate");
	public static JCheckBox y2 = new JCheckBox("Y2 150 Terminate");
	public static JCheckBox y3 = new JCheckBox("Y3 150 Terminate");
	public static JCheckBox y4 = new JCheckBox("Y4 150 Terminate");
	
	public static LED onBoardPower = new LED("On Board Power");
	public static LED vccOut = new LED("VCC OUT");
	public static LED vccA = new LED("VCC A");
	public static LED pllLock = new LED("PLL Lock");
	public static LED devCommLed = new LED("DEV COMM LED");
	public static LED pllLockLed = new LED("PLL LOCK LED");
	public static LED cdModeLed = new LED("CD MODE LED");
	
	/**
	 * The constructor itself makes no read or write call on memory. The device is touched only
	 * from the listeners it installs.
	 */
	public SPIDebugInterfaceFrame(){
		setTitle("SPI Debug Interface");
		
		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);
			
		// Centers a fixed 750 by 380 box rather than the packed size. On a 1920 by 1080 screen, x
		// = (1920 - 750) / 2 = 585 and y = (1080 - 380) / 2 = 350. The location is set before
		// pack, so the frame is exactly centered only when pack yields that size.
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = 750;
		int h = 380;
		int x = (dim.width - w)/2;
		int y = (dim.height - h)/2;
		setLocation(x,y);
		// The DISPOSE_ON_CLOSE call at the end of the constructor replaces this setting, so
		// closing disposes the frame.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		
		//EVM panel display		
		mainPanel.setLayout(null);
		// With a null layout every setBounds below is absolute, so each offset adds the panel's
		// insets to keep components inside its border area.
		Insets insetsMain = mainPanel.getInsets();
		
		for(int i=0; i < register.length; i++){			
			
			registerLabel[i] = new JLabel("Register " + i);
		    mainPanel.add(registerLabel[i]);
		    // Rows are 35 pixels apart starting at 20. Register 8 therefore sits at y = 20 + 8*35
		    // = 300, and the note at 340 falls below the last row.
		    registerLabel[i].setBounds(10 + insetsMain.left, 20 + i*35 + insetsMain.top, 60, 25);
		    
		    register[i] = new JTextField();
		    // A monospaced font keeps the eight-digit, zero-padded hex values lined up from row to
		    // row.
		    register[i].setFont( new Font( "Courier New", Font.PLAIN, 12 ) );
		    mainPanel.add(register[i]);
		    register[i].setBounds(80 + insetsMain.left, 20 + i*35 + insetsMain.top, 70, 25);
		    register[i].addFocusListener(new FocusListener(){
				public void focusLost( FocusEvent evt ) {
					for (int j = 0; j < nRegister; j++) {
						// Leaving any register field writes all nine fields, not just this one, in
						// order 0 to 8. A field that holds no hex number is not written, and the
						// refresh shows its register again. The third argument follows the main
						// window's auto-update checkbox.
						try {
							// Parsing as a long accepts the full 32-bit range. "ffffffff" gives
							// 4294967295, which the int cast turns into -1, the same bit pattern;
							// Integer.parseInt would reject it. Nine to sixteen digits keep only
							// their low 32 bits after the cast.
							CDCExx005MainWindow.memory.writeRegister(j,
									(int) Long.parseLong(register[j].getText(), 16),
									CDCExx005MainWindow.enableAutoUpdate
											.isSelected());
						} catch (NumberFormatException e) {}
						// Runs whether or not the parse succeeded, so the field ends up showing
						// memory's value for that register.
						refreshRegister(j);
					}
				}
				public void focusGained(FocusEvent evt){}
			});
		    // Pressing Enter runs the same write-all-then-refresh pass as leaving a field.
		    // Pressing Enter and then moving focus away runs it twice.
		    register[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					for (int j = 0; j < nRegister; j++) {
						try {
							CDCExx005MainWindow.memory.writeRegister(j,
									(int) Long.parseLong(register[j].getText(), 16),
									CDCExx005MainWindow.enableAutoUpdate
											.isSelected());
						} catch (NumberFormatException e) {}
						refreshRegister(j);
					}
				}
			});
		    
		    bits[i] = new JButton("Bits");
		    readBits[i] = new JButton("R");
		    writeBits[i] = new JButton("W");
		    mainPanel.add(bits[i]);
		    mainPanel.add(readBits[i]);
		    mainPanel.add(writeBits[i]);
		    bits[i].setBounds(155 + insetsMain.left, 20 + i*35 + insetsMain.top, 70, 25);
		    readBits[i].setBounds(230 + insetsMain.left, 20 + i*35 + insetsMain.top, 50, 25);
		    writeBits[i].setBounds(285 + insetsMain.left, 20 + i*35 + insetsMain.top, 50, 25);
		    
		    // Each RegisterFrame gets its own row of names here and stays hidden until its Bits
		    // button is pressed.
		    registerframe[i] = new RegisterFrame(i,nameOfBits[i]);
		}
		
		// Showing the frame and then refreshing makes its checkboxes match memory's current value
		// for the register, not what they held when last closed.
		bits[0].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				registerframe[0].setVisible(true);
				refreshRegister(0);
			}
		});		
		bits[1].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				registerframe[1].setVisible(true);
				refreshRegister(1);
			}
		});		
		bits[2].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				registerframe[2].setVisible(true);
				refreshRegister(2);
			}
		});		
		bits[3].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				registerframe[3].setVisible(true);
				refreshRegister(3);
			}
		});		
		bits[4].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				registerframe[4].setVisible(true);
				refreshRegister(4);
			}
		});		
		bits[5].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				registerframe[5].setVisible(true);
				refreshRegister(5);
			}
		});		
		bits[6].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				registerframe[6].setVisible(true);
				refreshRegister(6);
			}
		});		
		bits[7].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				registerframe[7].setVisible(true);
				refreshRegister(7);
			}
		});		
		bits[8].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				registerframe[8].setVisible(true);
				// Only for register 8, bits 25, 26 and 27 are disabled each time the frame opens.
				// In row 8 of nameOfBits those positions hold PRIACTIVITY, SECACTIVITY and
				// AUXACTIVITY.
				registerframe[8].bit[25].setEnabled(false);
				registerframe[8].bit[26].setEnabled(false);
				registerframe[8].bit[27].setEnabled(false);
				refreshRegister(8);
			}
		});
		
		writeBits[0].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Writes only this register and passes true as the third argument, unlike the
				// field listeners, which pass the auto-update checkbox. There is no catch here, so
				// empty or non-hex text throws NumberFormatException and nothing is written.
				CDCExx005MainWindow.memory.writeRegister(0,(int) Long.parseLong(register[0].getText(),16),true);
			}
		});
		
		writeBits[1].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				CDCExx005MainWindow.memory.writeRegister(1,(int) Long.parseLong(register[1].getText(),16),true);
			}
		});
		
		writeBits[2].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				CDCExx005MainWindow.memory.writeRegister(2,(int) Long.parseLong(register[2].getText(),16),true);
			}
		});
		
		writeBits[3].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				CDCExx005MainWindow.memory.writeRegister(3,(int) Long.parseLong(register[3].getText(),16),true);
			}
		});
		
		writeBits[4].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				CDCExx005MainWindow.memory.writeRegister(4,(int) Long.parseLong(register[4].getText(),16),true);
			}
		});
		
		writeBits[5].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				CDCExx005MainWindow.memory.writeRegister(5,(int) Long.parseLong(register[5].getText(),16),true);
			}
		});
		
		writeBits[6].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				CDCExx005MainWindow.memory.writeRegister(6,(int) Long.parseLong(register[6].getText(),16),true);
			}
		});
		writeBits[7].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				CDCExx005MainWindow.memory.writeRegister(7,(int) Long.parseLong(register[7].getText(),16),true);
			}
		});
		
		writeBits[8].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				CDCExx005MainWindow.memory.writeRegister(8,(int) Long.parseLong(register[8].getText(),16),true);
			}
		});

		
		readBits[0].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Uses readRegisterFromEVM, whereas refreshRegister uses readRegister, and
				// left-pads to eight hex digits: 0x1F gives "1f" and then "0000001f". Only the
				// text field changes; the register's bit frame is not refreshed.
				String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(0));
				int temp = string.length();
				for(int j=0; j<(8-temp); j++){
					string = "0" + string;
				}	
				register[0].setText(string);
			}
		});
			
		readBits[1].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(1));
				int temp = string.length();
				for(int j=0; j<(8-temp); j++){
					string = "0" + string;
				}	
				register[1].setText(string);
				
			}
		});
		
		readBits[2].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(2));
				int temp = string.length();
				for(int j=0; j<(8-temp); j++){
					string = "0" + string;
				}	
				register[2].setText(string);
			}
		});
		
		readBits[3].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(3));
				int temp = string.length();
				for(int j=0; j<(8-temp); j++){
					string = "0" + string;
				}	
				register[3].setText(string);
			}
		});
		
		readBits[4].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(4));
				int temp = string.length();
				for(int j=0; j<(8-temp); j++){
					string = "0" + string;
				}
				register[4].setText(string);
			}
		});
		
		readBits[5].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(5));
				int temp = string.length();
				for(int j=0; j<(8-temp); j++){
					string = "0" + string;
				}
				register[5].setText(string);
			}
		});

		readBits[6].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(6));
				int temp = string.length();
				for(int j=0; j<(8-temp); j++){
					string = "0" + string;
				}
				register[6].setText(string);
			}
		});
		
		readBits[7].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(7));
				int temp = string.length();
				for(int j=0; j<(8-temp); j++){
					string = "0" + string;
				}
				register[7].setText(string);
			}
		});
		
		readBits[8].addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(8));
				int temp = string.length();
				for(int j=0; j<(8-temp); j++){
					string = "0" + string;
				}
				register[8].setText(string);
			}
		});


		mainPanel.add(Note);
		Note.setBounds(30 + insetsMain.left, 340 + insetsMain.top, 300, 25);
		
		mainPanel.add(writeAllSPIButton);
		writeAllSPIButton.setBounds(370 + insetsMain.left, 20 + insetsMain.top, 200, 25);
		writeAllSPIButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				for (int i=0;i<register.length;i++){
					// Writes registers 0 to 8 in order with third argument true. A non-hex field
					// throws at its index, so registers before it have been written and those
					// after it are not.
					CDCExx005MainWindow.memory.writeRegister(i,(int) Long.parseLong(register[i].getText(),16),true);
				}
			}
		});

		mainPanel.add(readAllSPIButton);
		readAllSPIButton.setBounds(370 + insetsMain.left, 50 + insetsMain.top, 200, 25);
		readAllSPIButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Same EVM read and eight-digit padding as the R buttons, applied to all nine
				// fields in order.
				for (int i = 0; i < register.length; i++) {
					String string = ""
							+ Integer.toHexString(CDCExx005MainWindow.memory
									.readRegisterFromEVM(i));
					int temp = string.length();
					for (int j = 0; j < (8 - temp); j++) {
						string = "0" + string;
					}
					register[i].setText(string);
				}
			}
		});

		
		mainPanel.add(saveToFileButton);
		saveToFileButton.setBounds(370 + insetsMain.left, 80 + insetsMain.top, 200, 25);
		saveToFileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				JFileChooser fc = new JFileChooser();
				fc.addChoosableFileFilter(new IniFilter());
				fc.setDialogTitle("Save as...");
				int result = fc.showSaveDialog(null);
				File file = null;
				if (result == JFileChooser.APPROVE_OPTION) {
					file = fc.getSelectedFile();
					String path = file.getPath();
					// Strips one trailing .ini before appending it, so both "regs" and "regs.ini"
					// become "regs.ini". The match is case-sensitive, so "regs.INI" becomes
					// "regs.INI.ini".
					path = path.replaceAll("\\.ini$", "");
					file = new File(path + ".ini");
					// memory.filePath changes only when the dialog is approved.
					CDCExx005MainWindow.memory.filePath = path + ".ini";
				}
				// Called even when the dialog is cancelled or closed; file is still null then.
				new SaveFile(file);
			}
		});

		mainPanel.add(loadFromFileButton);
		loadFromFileButton.setBounds(370 + insetsMain.left, 110 + insetsMain.top, 200, 25);
		loadFromFileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				JFileChooser fc = new JFileChooser();
				fc.addChoosableFileFilter(new IniFilter());
				int result = fc.showOpenDialog(null);
				File file = null;
				if (result == JFileChooser.APPROVE_OPTION) {
					file = fc.getSelectedFile();
				}
				// As with saving, OpenFile receives null when the dialog is not approved.
				new OpenFile(file);
			}
		});
		
		mainPanel.add(writeToEEPROMUnlockedButton);
		writeToEEPROMUnlockedButton.setBounds(370 + insetsMain.left, 140 + insetsMain.top, 200, 25);
		writeToEEPROMUnlockedButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Each EEPROM button sends one fixed word with HeraFunctions.Hera_Write_SPI_DWORD.
				// A return of 0 counts as success and any other value as failure.
				int value = 0x1F;
				// The menu item is never placed in a menu. It serves only as the parent component
				// handed to JOptionPane.
				JMenuItem menuItem = new JMenuItem("Write EEPROM Unlocked", KeyEvent.VK_U);
				if(HeraFunctions.Hera_Write_SPI_DWORD(value)==0)
						JOptionPane.showMessageDialog(menuItem, "EEPROM Written Unlocked", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
				else
					JOptionPane.showMessageDialog(menuItem, "Error while writing EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		
		mainPanel.add(writeToEEPROMLockedButton);
		writeToEEPROMLockedButton.setBounds(370 + insetsMain.left, 170 + insetsMain.top, 200, 25);
		writeToEEPROMLockedButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				int value = 0xA03F;
				JMenuItem menuItem = new JMenuItem("Write EEPROM Locked", KeyEvent.VK_L);
				if(HeraFunctions.Hera_Write_SPI_DWORD(value)==0)
						JOptionPane.showMessageDialog(menuItem, "EEPROM Written Locked", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
				else
					JOptionPane.showMessageDialog(menuItem, "Error while writing EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		
		mainPanel.add(unlockEEPROMButton);
		unlockEEPROMButton.setBounds(370 + insetsMain.left, 200 + insetsMain.top, 200, 25);
		unlockEEPROMButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Same pattern with a different fixed word. The outcome is reported only by a
				// message dialog, and no register field or bit frame is touched.
				int value = 0x4607F;
				JMenuItem menuItem = new JMenuItem("Unlock EEPROM", KeyEvent.VK_N);
				if(HeraFunctions.Hera_Write_SPI_DWORD(value)==0)
						JOptionPane.showMessageDialog(menuItem, "EEPROM Unlocked", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
				else
					JOptionPane.showMessageDialog(menuItem, "Error while unlocking EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
			}
		});
        
		// The status panel has its own null layout, so LED positions are relative to evmStatus
		// plus its insets.
		evmStatus.setLayout(null);
		Insets EVMStatusInsets = evmStatus.getInsets();
		Border evmStatusBorder = BorderFactory.createTitledBorder("EVM Status");
		evmStatus.setBorder(evmStatusBorder);
		mainPanel.add(evmStatus);
		// Sits in the right-hand button column, just below the last EEPROM button at 200.
		evmStatus.setBounds(370 + insetsMain.left, 230 + insetsMain.top, 200, 138);
		evmStatus.add(pllLock);
		pllLock.setBounds(15 + EVMStatusInsets.left, 25 + EVMStatusInsets.top, 100, 25);
		evmStatus.add(onBoardPower);
		onBoardPower.setBounds(15 + EVMStatusInsets.left, 55 + EVMStatusInsets.top, 125, 25);
		evmStatus.add(devCommLed);
		devCommLed.setBounds(15 + EVMStatusInsets.left, 85 + EVMStatusInsets.top, 130, 20);
		
		
		evmControlLines.setLayout(null);
		Insets EVMControlInsets = evmControlLines.getInsets();
		Border controlLinesBorder = BorderFactory.createTitledBorder("EVM Control Lines");
		evmControlLines.setBorder(controlLinesBorder);
		mainPanel.add(evmControlLines);
		// The control-line panel forms a third column to the right of the buttons, spanning from
		// 20 down to 368.
		evmControlLines.setBounds(580 + insetsMain.left, 20 + insetsMain.top, 150, 348);
		evmControlLines.add(powerEnable);
		powerEnable.setBounds(10 + EVMControlInsets.left, 20  + EVMControlInsets.top, 130, 20);
		// Inverted mapping: an unchecked box writes true to (1, 0) and a checked box writes false.
		// The main window's enablePower checkbox is then set to match.
		powerEnable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (!powerEnable.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(1, 0, true);
					// setSelected fires no ActionEvent, so mirroring the state here does not run
					// the main window's action listeners.
					CDCExx005MainWindow.enablePower.setSelected(false);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(1, 0, false);
					CDCExx005MainWindow.enablePower.setSelected(true);
				}
			}
		});
		
		// Direct mapping: checked writes true to (7, 2) and unchecked writes false.
		modeSelectSPI.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (modeSelectSPI.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(7,2,true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(7,2,false);
				}
			}
		});
		evmControlLines.add(referenceSelect);
		referenceSelect.setBounds(10 + EVMControlInsets.left, 50  + EVMControlInsets.top, 130, 20);
		// Direct mapping: the checked state goes to (4, 3) unchanged.
		referenceSelect.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (referenceSelect.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(4,3,true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(4,3,false);
				}
			}
		});
		evmControlLines.add(sync);
		sync.setBounds(10 + EVMControlInsets.left, 80 + EVMControlInsets.top, 130, 20);
		// Inverted like powerEnable: unchecked writes true to (6, 3) and checked writes false.
		sync.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (!sync.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(6,3,true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(6,3,false);
				}
			}
			
		});
		evmControlLines.add(powerDown);
		powerDown.setBounds(10 + EVMControlInsets.left, 110 + EVMControlInsets.top, 130, 20);
		// Also inverted: unchecked writes true to (7, 3).
		powerDown.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (!powerDown.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(7,3,true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(7,3,false);
				}
			}
		});
		evmControlLines.add(y0);
		// The termination boxes start at 160, leaving a wider gap after powerDown at 110, then
		// step down by 30.
		y0.setBounds(10 + EVMControlInsets.left, 160 + EVMControlInsets.top, 130, 20);
		// The five termination boxes share one pattern. Box Yn writes its checked state to (n, 1),
		// so Y0 to Y4 use first arguments 0 to 4.
		y0.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (y0.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(0,1,true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(0,1,false);
				}
			}
		});
		evmControlLines.add(y1);
		y1.setBounds(10 + EVMControlInsets.left, 190 + EVMControlInsets.top, 130, 20);
		y1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (y1.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(1,1,true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(1,1,false);
				}
			}
		});
		evmControlLines.add(y2);
		y2.setBounds(10 + EVMControlInsets.left, 220 + EVMControlInsets.top, 130, 20);
		y2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (y2.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(2,1,true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(2,1,false);
				}
			}
		});
		evmControlLines.add(y3);
		y3.setBounds(10 + EVMControlInsets.left, 250 + EVMControlInsets.top, 130, 20);
		y3.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (y3.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(3,1,true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(3,1,false);
				}
			}
		});
		evmControlLines.add(y4);
		y4.setBounds(10 + EVMControlInsets.left, 280 + EVMControlInsets.top, 130, 20);
		y4.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (y4.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(4,1,true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(4,1,false);
				}
			}
		});
		
		// pack takes its size from the content, here mainPanel's preferred size.
		add(mainPanel);		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.pack();
	}
	
	/**
	 * Copies memory's view of one register into both displays: each bit checkbox of its
	 * RegisterFrame, then the hex text field. regNo must be 0 to 8, or the array lookups throw.
	 */
	public void refreshRegister(int regNo){
	  	for(int i=0; i<RegisterFrame.nBits; i++){
			// readBitRegister takes the bit index first and the register number second.
			if(CDCExx005MainWindow.memory.readBitRegister(i,regNo)){
				registerframe[regNo].bit[i].setSelected(true);
			}
			
			else{
				registerframe[regNo].bit[i].setSelected(false);
			}			
	 	}
		
	  	// Integer.toHexString prints lowercase with no leading zeros, so the loop pads to eight
	  	// digits: 0x1F becomes "0000001f". A value with the top bit set, such as -1, already
	  	// prints as "ffffffff" and gets no padding.
	  	String string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegister(regNo));
		int temp = string.length();
		for(int j=0; j<(8-temp); j++){
			string = "0" + string;
		}
		register[regNo].setText(string);
	}
	
	/**
	 * Chooser filter that lists directories, so the user can navigate, and files whose whole name
	 * ends in .ini.
	 */
	class IniFilter extends FileFilter {

		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}

			String name = f.getName();

			// matches requires the whole name to fit the pattern and is case-sensitive. "regs.ini"
			// and ".ini" pass, while "regs.INI" does not.
			if (name.matches(".*\\.ini"))
				return true;
			else
				return false;

		}

		public String getDescription() {
			return "Ini files (*.ini)";
		}
	}
}
