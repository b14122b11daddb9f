/*
 * Builds and runs the main window of a desktop tool for a PLL device on an evaluation board (EVM).
 * It reads the device's first nine registers into a shared Memory, lays out a block diagram of
 * buttons, labels and background images at fixed coordinates, and wires the input fields and check
 * boxes to redraw the display through ButtonsUpdate. Every widget is a public static field, so
 * other classes reach them directly, and memory stays null until the constructor has run
 * initComponents. Settings load from Paths.ini and LastUsed.ini at start and are written back to
 * them when the window closes.
 */
package windows;

import buttons.AUXInputButton;
import buttons.AuxMuxButton;
import buttons.AuxOutButton;
import buttons.CalibrateButton;
import buttons.ExternalControlPinsButton;
import buttons.FeedbackDividerButton;
import buttons.InputBufferButton;
import buttons.InputDividerButton;
import buttons.LockButton;
import buttons.LoopFilterButton;
import buttons.OutputBufferButton;
import buttons.OutputMUXButton;
import buttons.OutputdividerButton;
import buttons.PFDChargePumpButton;
import buttons.PrescalerButton;
import buttons.ReadAllRegistersButton;
import buttons.SimpleDividerButton;
import buttons.SmartMuxButton;
import buttons.VCOButton;
import buttons.WriteAllRegistersButton;

import renlalin.ButtonsUpdate;
import renlalin.HeraFunctions;
import renlalin.LED;
import renlalin.Memory;
import renlalin.MyPanel;
import renlalin.UpdateThread;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import menubar.HeraMenuBar;
import menubar.OpenFile;
import menubar.OpenPathFile;
import menubar.SaveFile;
import menubar.SavePathFile;
import menubar.StatusBar;

/**
 * Holds the whole window as static state: one instance is built by main, and the button and label
 * fields it fills are then shared with the rest of the program.
 */
public class CDCExx005MainWindow 
{
	public static JFrame MainFrame = new JFrame();
	public static JPanel MainPanel = new JPanel();	
	public static MyPanel evmStatusPanel = new MyPanel(420,116);
	public static MyPanel calibratePanel = new MyPanel(120,160);
	/**
	 * Read once, when the class loads and before any layout work, so later changes to MainPanel's
	 * border are not reflected in the offsets added to every setBounds call below.
	 */
	public static Insets insets = MainPanel.getInsets();
	public static HeraMenuBar menuBar = new HeraMenuBar();
	
	/**
	 * The three frequency fields start at "0"; their text is only acted on when focus leaves them
	 * or Enter is pressed, both of which trigger a ButtonsUpdate.
	 */
	public static JTextField primaryInput = new JTextField("0");
	public static JTextField secondaryInput = new JTextField("0");
	public static JTextField auxInput = new JTextField("0");
	
	/**
	 * Assigned in initComponents, so it is null until the constructor has run; every listener
	 * below reads it, and none of them can fire before then.
	 */
	public static Memory memory; 
	
	/**
	 * Sized 5, like the other per-output arrays; the loops in initComponents fill them by index,
	 * so index i in each array belongs to the same output row.
	 */
	public static OutputdividerButton[] outputdividerbutton = new OutputdividerButton[5];
	public static InputBufferFrame inputBufferFrame;
	public static InputBufferButton inputbufferbuttonPRI;
	public static InputBufferButton inputbufferbuttonSEC;
	public static AUXInputButton auxinputbutton;
	public static JLabel CalibrationWord = new JLabel("0");
	public static SimpleDividerButton simpledividerbutton1;
	public static SimpleDividerButton simpledividerbutton2;
	public static InputDividerButton inputdividerbutton;
	public static PFDChargePumpButton pfdchargepumpbutton;
	public static LoopFilterButton loopfilterbutton;
	public static VCOButton vcobutton;
	public static PrescalerButton prescalerbutton;
	public static FeedbackDividerButton feedbackdividerbutton;
	public static OutputMUXButton[] outputmuxbutton = new OutputMUXButton[5];
	public static OutputBufferButton[] outputbufferbutton = new OutputBufferButton[5];
	public static SmartMuxButton smartmuxbutton;
	public static AuxMuxButton auxmuxbutton;
	public static AuxOutButton auxoutbutton;

	public static LED usbStatus;
	public static LED spiBusStatus;
	public static LED vccOut;
	public static LED vccA;
	public static LED onBoardPower;
	public static LED pllLock;
	public static LED update;
	
	public static JCheckBox enableAutoUpdate;
	public static JCheckBox enablePower;
	
	
	
	public static JLabel smartmuxlabel;
	public static JLabel pfdlabel1;
	public static JLabel pfdlabel2;
	public static JLabel vco;
	public static JLabel prescalerlabel;
	public static JLabel auxoutlabel;
	public static JLabel auxoutfrelabel;
	public static JLabel auxoutdivlabel;
	public static JLabel[] outmuxlabel = new JLabel[5];
	public static JLabel[] odivlabel = new JLabel[5];
	public static JLabel[] positivelabel = new JLabel[5];
	public static JLabel[] negativelabel = new JLabel[5];
	public static JLabel[] enableOutputLabel = new JLabel[5];
	
	public static StatusBar statusbar;
	/**
	 * Raised only for the span of the ButtonsUpdate call in the power check box listener and
	 * lowered right after, so it is true only during that refresh.
	 */
	public static boolean enablepowerflag;
	
	public static JLabel arrowLabel1 = new JLabel(new ImageIcon("Images/arrow_32.gif"));
	public static JLabel arrowLabel2 = new JLabel(new ImageIcon("Images/arrow_32.gif"));
	public static JLabel arrowLabel3 = new JLabel(new ImageIcon("Images/arrow_32.gif"));
	
	public static JButton frequencyCalculationButton = new JButton("Frequency Planner");
	public static JButton loopFilterToolButton = new JButton("Loop Filter Tool");
	public static JButton readButton = new JButton("Read");
	public static JButton writeButton = new JButton("Write");
	
	public CalibrateButton calibratebutton;
	public LockButton lockbutton;
	public ExternalControlPinsButton externalcontrolpinsbutton;
	public WriteAllRegistersButton writeallregistersbutton;
	public ReadAllRegistersButton readallregistersbutton;
	public static boolean processFinished = false;
	
	JLabel CalibrationLabel = new JLabel("Calibration Word");
	
	public static boolean TimerActivated = true;
	
	/**
	 * Construction does all the work: it builds every widget, reads the hardware and loads saved
	 * settings, and can throw if any of that fails.
	 */
	public CDCExx005MainWindow() throws Exception 
	{
		initComponents();
	}
	
	/**
	 * The order matters: the constructor fills auxoutbutton and memory, the modal dialog blocks
	 * until dismissed, and only then is the frame shown and the first ButtonsUpdate run against
	 * the loaded settings.
	 */
	public static void main(String[] args) throws Exception 
	{
		new CDCExx005MainWindow();
		JOptionPane.showMessageDialog(null, "Click 'Enable Auto-Update Timer' to reflect current device in GUI if EVM is connected.");
		MainFrame.setVisible(true);
		auxoutbutton.dontSetOn = false;
		new ButtonsUpdate();	
	}
	
	/**
	 * Fills the static fields, adds each widget to MainPanel or a sub-panel at absolute
	 * coordinates, registers listeners, loads the saved files and starts UpdateThread before the
	 * frame is packed.
	 */
	private void initComponents() throws Exception 
	{
		memory = new Memory();
		// Registers 0 to 8 are read from the device over SPI and stored in memory. The third
		// argument is false here, while the Write button passes true.
		for (int i = 0; i < 9; i++)
		{
			memory.writeRegister(i, HeraFunctions.Hera_Read_SPI_DWORD(i, 0), false);
		}
		// The path is set before OpenFile loads LastUsed.ini further down, and the close handler
		// saves to the same name.
		memory.filePath = "LastUsed.ini";
		MainFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		MainFrame.setTitle("CDCE62005 EVM Software v1.4.6");
		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		MainFrame.setIconImage(tiLogo);
        MainPanel.setPreferredSize(new Dimension(1020,700));
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension d = tk.getScreenSize();
		// Centers the window on screen, lifted 20 pixels. Example: on a 1920×1080 screen with the
		// 1020×700 panel, x = 960 − 510 = 450 and y = 540 − 350 − 20 = 170.
		MainFrame.setLocation((d.width/2) - (MainPanel.getPreferredSize().width/2), (d.height/2) - (MainPanel.getPreferredSize().height/2) - 20);
		// With no layout manager, the setBounds call after each add is what places a component;
		// without it the component would have zero size and not show.
		MainPanel.setLayout(null);
		MainFrame.setJMenuBar(menuBar);
		// Paths.ini is read before the status bar and buttons exist, so whatever it loads cannot
		// depend on those widgets.
		new OpenPathFile(new File("Paths.ini"));
		statusbar = new StatusBar();
		MainFrame.getContentPane().add(statusbar, BorderLayout.SOUTH);
		statusbar.setBorder(BorderFactory.createEtchedBorder());
		// The status bar is added to the frame but hidden, so it takes no space unless other code
		// shows it.
		statusbar.setVisible(false);
		
		
		//INPUT BOXES
		MainPanel.add(primaryInput);
		primaryInput.setBounds(28 +insets.left, 43+insets.top, 100, 25);
		// Leaving the field and pressing Enter run the same refresh, so pressing Enter and then
		// tabbing away refreshes twice.
		primaryInput.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent arg0){}
			public void focusLost(FocusEvent evt){
				// auxoutbutton is only assigned later in initComponents; this runs safely because
				// focus events cannot arrive before the frame is visible.
				auxoutbutton.dontSetOn =false;
				new ButtonsUpdate();
			}
		});
		primaryInput.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				auxoutbutton.dontSetOn =false;
				new ButtonsUpdate();
			}
		});
		MainPanel.add(secondaryInput);
		secondaryInput.setBounds(28 +insets.left, 90+insets.top, 100, 25);
		secondaryInput.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent arg0){}
			public void focusLost(FocusEvent evt){
				auxoutbutton.dontSetOn =false;
				new ButtonsUpdate();
			}
		});
		secondaryInput.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				auxoutbutton.dontSetOn =false;
				new ButtonsUpdate();
				System.out.println("Secondary TextBox Changed");
			}
		});
		MainPanel.add(auxInput);
		auxInput.setBounds(28 +insets.left, 158+insets.top, 100, 25);
		auxInput.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent arg0){}
			public void focusLost(FocusEvent evt){
				auxoutbutton.dontSetOn =false;
				new ButtonsUpdate();
			}
		});
		auxInput.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				auxoutbutton.dontSetOn =false;
				new ButtonsUpdate();
			}
		});
		//Input Buffer PRI and SEC
		inputBufferFrame = new InputBufferFrame("Set Input Buffer Properties");
		inputbufferbuttonPRI= new InputBufferButton("PRI");
		MainPanel.add(inputbufferbuttonPRI);
		// The two input buffer buttons share the same x and are 47 pixels apart vertically (35 and
		// 82), lining up with the primary and secondary fields at 43 and 90.
		inputbufferbuttonPRI.setBounds(158+insets.left, 35+insets.top, inputbufferbuttonPRI.getWidth(), inputbufferbuttonPRI.getLength());
		inputbufferbuttonSEC= new InputBufferButton("SEC");
		MainPanel.add(inputbufferbuttonSEC);
		inputbufferbuttonSEC.setBounds(158+insets.left, 82+insets.top, inputbufferbuttonSEC.getWidth(), inputbufferbuttonSEC.getLength());
		
		//AUX MUX
		auxinputbutton= new AUXInputButton();
		MainPanel.add(auxinputbutton);
		auxinputbutton.setBounds(178+insets.left, 158+insets.top, auxinputbutton.getWidth(), auxinputbutton.getLength());

		
		// Calibrate & Calibration Word
		calibratePanel.setLayout(null);
		Insets calibrateInsets = calibratePanel.getInsets();
		Border calibrateBorder = BorderFactory.createTitledBorder("Device Calibration");
		calibratePanel.setBorder(calibrateBorder);
		MainFrame.add(calibratePanel);
		// The calibration panel is placed on the frame, not on MainPanel, with coordinates
		// relative to MainPanel's insets.
		calibratePanel.setBounds(15 +insets.left,220+insets.top, 130,160);
		calibratebutton = new CalibrateButton();
		calibratePanel.add(calibratebutton);
		calibratebutton.setBounds(15 + calibrateInsets.left, 30 + calibrateInsets.top, calibratebutton.getWidth(), calibratebutton.getLength());
		
		calibratePanel.add(CalibrationLabel);
		CalibrationLabel.setBounds(17+calibrateInsets.left, 90+calibrateInsets.top, 100, 25);
		calibratePanel.add(CalibrationWord);
		// calibration word is held in bits 4..9 of register 8
		CalibrationWord.setText("" + ((0x3F0 & memory.readRegisterFromEVM(8)) >> 4));
		CalibrationWord.setBounds(60+calibrateInsets.left, 115+calibrateInsets.top, 100, 25);
		
		// The argument 1 or 2 picks which of the two simple dividers the button drives; they are
		// stacked 26 pixels apart.
		simpledividerbutton1= new SimpleDividerButton(1);
		MainPanel.add(simpledividerbutton1);
		simpledividerbutton1.setBounds(260 + insets.left, 117+insets.top, simpledividerbutton1.getWidth(),  simpledividerbutton1.getLength());

		simpledividerbutton2= new SimpleDividerButton(2);
		MainPanel.add(simpledividerbutton2);
		simpledividerbutton2.setBounds(260 + insets.left, 143+insets.top, simpledividerbutton2.getWidth(),  simpledividerbutton2.getLength());
		
		inputdividerbutton= new InputDividerButton();
		MainPanel.add(inputdividerbutton);
		inputdividerbutton.setBounds(160 + insets.left, 248+insets.top, inputdividerbutton.getWidth(),  inputdividerbutton.getLength());
		
		// The lock button and the PLL Lock LED share one row at y 360, with the LED placed just to
		// the right of the button.
		lockbutton = new LockButton();
		MainPanel.add(lockbutton);
		lockbutton.setBounds(260+insets.left, 360+insets.top, lockbutton.getWidth(), lockbutton.getLength());
		pllLock = new LED("PLL Lock");
		MainPanel.add(pllLock);
		pllLock.setBounds(320 + insets.left, 360+insets.top, 90, 30);
		
	    pfdchargepumpbutton= new PFDChargePumpButton();
	    MainPanel.add(pfdchargepumpbutton);
	    pfdchargepumpbutton.setBounds(245 + insets.left, 263+insets.top, pfdchargepumpbutton.getWidth(), pfdchargepumpbutton.getLength());
		
	    loopfilterbutton = new LoopFilterButton();
	    MainPanel.add(loopfilterbutton);
	    loopfilterbutton.setBounds(330 + insets.left, 263+insets.top, loopfilterbutton.getWidth(), loopfilterbutton.getLength());
	    
	    vcobutton= new VCOButton();
	    MainPanel.add(vcobutton);
	    vcobutton.setBounds(435 + insets.left, 263 + insets.top, vcobutton.getWidth(), vcobutton.getLength());
	    
	    prescalerbutton= new PrescalerButton();
	    MainPanel.add(prescalerbutton);
	    prescalerbutton.setBounds(435 + insets.left, 333+insets.top, prescalerbutton.getWidth(), prescalerbutton.getLength());

	    feedbackdividerbutton= new FeedbackDividerButton();
	    MainPanel.add(feedbackdividerbutton);
	    feedbackdividerbutton.setBounds(160 + insets.left, 316+insets.top, feedbackdividerbutton.getWidth(), feedbackdividerbutton.getLength());
	    
	    // Each output row is 126 pixels below the previous one, so row i starts at 58 + i·126: row
	    // 0 at 58 and row 4 at 562. The divider and buffer loops below use the same step.
	    for (int i=0;i<outputmuxbutton.length;i++)
	    {
	      outputmuxbutton[i] = new OutputMUXButton(i);
	      MainPanel.add(outputmuxbutton[i]);
	      outputmuxbutton[i].setBounds(607 + insets.left, 58+i*126+insets.top, outputmuxbutton[i].getWidth(), outputmuxbutton[i].getLength());
	    }
		
	    for (int i=0;i<outputdividerbutton.length;i++)
	    {
	      outputdividerbutton[i] = new OutputdividerButton(i);
	      MainPanel.add(outputdividerbutton[i]);
	      outputdividerbutton[i].setBounds(650 + insets.left, 92+i*126+insets.top, outputdividerbutton[i].getWidth(), outputdividerbutton[i].getLength());
	    }

	    for (int i=0;i<outputbufferbutton.length;i++)
	    {
	      outputbufferbutton[i] = new OutputBufferButton(i);
	      MainPanel.add(outputbufferbutton[i]);
	      outputbufferbutton[i].setBounds(852 + insets.left, 79+i*126+insets.top, outputbufferbutton[i].getWidth(), outputbufferbutton[i].getLength());
	    }
	    
	    // EVM Status
 		evmStatusPanel.setLayout(null);
 		Insets evmStatusInsets = evmStatusPanel.getInsets();
 		Border evmStatusBorder = BorderFactory.createTitledBorder("EVM Status");
 		evmStatusPanel.setBorder(evmStatusBorder);
 		MainFrame.add(evmStatusPanel);
 		evmStatusPanel.setBounds(70 +insets.left,424+insets.top, 370, 110);

 		// Buttons at bottom
 		MainPanel.add(frequencyCalculationButton);
 		frequencyCalculationButton.setBounds(70 +insets.left,545+insets.top, 180,25);
 		frequencyCalculationButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Only shows a frame that HeraMenuBar already holds; nothing is created here, so
				// repeated clicks reuse the same window.
				HeraMenuBar.reverseFrequencyCalculationFrame.setVisible(true);
			}
		});
 		MainPanel.add(loopFilterToolButton);
 		loopFilterToolButton.setBounds(260 +insets.left,545+insets.top, 180,25);
 		loopFilterToolButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				try {
					boolean loopToolRunning = false;
					if (loopToolRunning)
					{
						JOptionPane.showMessageDialog(null, "The Loop Bandwidth Calculator is already open");
					}
					else
					{
						// Writes the current settings to a .tps file under the working directory's
						// LoopBandwidthTool folder, for the external tool to use; the timer below
						// reads the same file back once the tool exits.
						menuBar.LFTool.SaveTPSFile(new File((System.getProperty("user.dir")) + "/LoopBandwidthTool/CDCE62005_init.tps"));
						HeraMenuBar.pleaseWaitFrame.setLocationRelativeTo(null);
						HeraMenuBar.pleaseWaitFrame.setVisible(true);
						HeraMenuBar.pleaseWaitFrame.repaint();
						
						try {
							// Two fixed 250 ms pauses here and the timer's first 250 ms below add
							// 750 ms on top of the tool's run time.
							Thread.sleep(250);
							} catch (InterruptedException e) {
							e.printStackTrace();
							}
						
						// An empty path resolved with getAbsolutePath yields the process working
						// directory, the same place user.dir names above, so the executable and
						// the .tps file sit in one folder.
						File currentDir = new File("");
						System.out.println(currentDir.getAbsolutePath());
						
						// Desktop.open hands the file to the operating system. It throws
						// IllegalArgumentException if the file is missing and IOException if it
						// cannot be opened, and the catch at the end then skips the reload and says
						// so.
						Desktop.getDesktop().open(new File(currentDir.getAbsolutePath() +  "/LoopBandwidthTool/CDCE62005_LoopBTool.exe"));
						
						try {
							Thread.sleep(250);
							} catch (InterruptedException e) {
							e.printStackTrace();
							}
						
						HeraMenuBar.pleaseWaitFrame.setVisible(false);
						
						// wait until the loop bandwidth tool has exited: a timer polls every 250 ms,
						// so the windows keep painting meanwhile
						new Timer(250, new ActionListener(){
							public void actionPerformed(ActionEvent tick){
								if (!menuBar.LFTool.isRunning("CDCE62005_LoopBTool.exe"))
								{
									((Timer) tick.getSource()).stop();
									// Loads the .tps file back into the application, so values
									// changed in the external tool take effect once it has closed.
									menuBar.LFTool.OpenTPSFFile(new File((System.getProperty("user.dir")) + "/LoopBandwidthTool/CDCE62005_init.tps"));
								}
							}
						}).start();
					}
				} catch (IOException | IllegalArgumentException e) {
					e.printStackTrace();
					// Hides the please-wait frame in case the failure came after it was shown, so
					// it is not left open over the main window.
					HeraMenuBar.pleaseWaitFrame.setVisible(false);
					JOptionPane.showMessageDialog(null, "The Loop Filter Tool could not be started: " + e.getMessage());
				}

			}
		});
 		
 		//EVM Status Panel
 		enablePower = new JCheckBox("Enable EVM Power");
 		evmStatusPanel.add(enablePower);
 		enablePower.setBounds(20 + evmStatusInsets.left, 15 + evmStatusInsets.top, 175, 30);
 		// Starts unchecked whatever the board's power state is; the ButtonsUpdate run by main does
 		// not change the box.
 		enablePower.setSelected(false);
 		enablePower.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				
				// Turning power on sets bit 3 on ports 6 and 7 and clears bit 0 on port 1; turning
				// it off sets only bit 0 on port 1 again and leaves ports 6 and 7 as they were.
				// The SPI debug frame's box is kept in step either way.
				if (enablePower.isSelected())
				{
					SPIDebugInterfaceFrame.powerEnable.setSelected(true);
					memory.writeBitPort(6, 3, true);
					memory.writeBitPort(7, 3, true);
					memory.writeBitPort(1, 0, false);
				}
				else
				{
					SPIDebugInterfaceFrame.powerEnable.setSelected(false);
					memory.writeBitPort(1, 0, true);
				}
				enablepowerflag = true;
				auxoutbutton.dontSetOn = false;
				new ButtonsUpdate();
				enablepowerflag = false;
			}
		});
 		
 		enableAutoUpdate= new JCheckBox("Enable Auto-Update Timer");
 		evmStatusPanel.add(enableAutoUpdate);
 		enableAutoUpdate.setBounds(20 + evmStatusInsets.left, 40 + evmStatusInsets.top, 175, 30);
 		enableAutoUpdate.setSelected(false);
 		enableAutoUpdate.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// While auto-update is selected, the manual Read and Write buttons are disabled,
				// so only one of the two ways of syncing with the board is available at a time.
				if (enableAutoUpdate.isSelected())
				{
					readButton.setEnabled(false);
					writeButton.setEnabled(false);
				}
				else
				{
					readButton.setEnabled(true);
					writeButton.setEnabled(true);
				}
			}
		});
 		
 		onBoardPower = new LED("On Board Power");
 		evmStatusPanel.add(onBoardPower);
 		onBoardPower.setBounds(210 + evmStatusInsets.left, 15 + evmStatusInsets.top, 130, 25);
 		
 		usbStatus = new LED("USB Status");
 		evmStatusPanel.add(usbStatus);
 		usbStatus.setBounds(210 + evmStatusInsets.left, 40 + evmStatusInsets.top, 130, 25);
 		
 		spiBusStatus = new LED("SPI Bus Status");
 		evmStatusPanel.add(spiBusStatus);
 		spiBusStatus.setBounds(210 + evmStatusInsets.left, 65 + evmStatusInsets.top, 130, 25);
 		
 		evmStatusPanel.add(readButton);
 		readButton.setBounds(20 +evmStatusInsets.left, 75+evmStatusInsets.top, 80, 25);
 		readButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Refreshes the whole cached register array from the board without writing
				// anything back. No ButtonsUpdate follows, so the buttons and labels keep showing
				// their previous values until something else refreshes them.
				for (int i=0; i<memory.register.length;i++)
				{
					memory.register[i] = memory.readRegisterFromEVM(i);
				}
			}
		});
 		
 		evmStatusPanel.add(writeButton);
 		writeButton.setBounds(110 + evmStatusInsets.left, 75+evmStatusInsets.top, 80, 25);
 		writeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Pushes every cached register to the board in index order with the flag true; the
				// cache itself is left unchanged.
				for (int i=0; i<memory.register.length;i++)
				{
					memory.writeRegister(i, memory.register[i],true);
				}
			}
		});
		
 		smartmuxbutton = new SmartMuxButton();
 		MainPanel.add(smartmuxbutton);
    	smartmuxbutton.setBounds(333 + insets.left, 111+insets.top, smartmuxbutton.getWidth(), smartmuxbutton.getLength());
    	
    	// The three arrows sit at x 305 in front of the smart mux button at 333, at the heights of
    	// the two simple dividers and the auxiliary input.
    	MainPanel.add(arrowLabel1);
    	arrowLabel1.setBounds(305 + insets.left, 123 + insets.top, 28, 10);
    	MainPanel.add(arrowLabel2);
    	arrowLabel2.setBounds(305 + insets.left, 148 + insets.top, 28, 10);
    	MainPanel.add(arrowLabel3);
    	arrowLabel3.setBounds(305 + insets.left, 170 + insets.top, 28, 10);
    	
    	auxmuxbutton = new AuxMuxButton();
	    MainPanel.add(auxmuxbutton);
	    auxmuxbutton.setBounds(842 + insets.left, 398+insets.top, auxmuxbutton.getWidth(), auxmuxbutton.getLength());
	    
	    auxoutbutton= new AuxOutButton();
	    MainPanel.add(auxoutbutton);
	    auxoutbutton.setBounds(872 + insets.left, 403+insets.top, auxoutbutton.getWidth(), auxoutbutton.getLength());
	    	   	
	    smartmuxlabel = new JLabel();
	    MainPanel.add(smartmuxlabel);
	    smartmuxlabel.setBounds(415 + insets.left, 187 + insets.top, 100, 25);
	    
	    // Created but never added to a panel, so it does not appear in the window.
	    pfdlabel2 = new JLabel();

	    pfdlabel1 = new JLabel();
	    MainPanel.add(pfdlabel1);
	    pfdlabel1.setBounds(160 + insets.left, 288 + insets.top, 100, 25);

	    vco = new JLabel();
	    MainPanel.add(vco);
	    vco.setBounds(450 + insets.left, 238 + insets.top, 100, 25);
	    
	    prescalerlabel = new JLabel();
	    MainPanel.add(prescalerlabel);
	    prescalerlabel.setBounds(434 + insets.left, 405+insets.top, 100, 25);
	    
	    // The five output mux labels follow the same 126-pixel row step as the buttons: 73, 199,
	    // 325, 451 and 577.
	    outmuxlabel[0] = new JLabel();
	    MainPanel.add(outmuxlabel[0]);
	    outmuxlabel[0].setBounds(650 + insets.left, 73+insets.top, 200, 25);
	    
	    outmuxlabel[1] = new JLabel();
	    MainPanel.add(outmuxlabel[1]);
	    outmuxlabel[1].setBounds(650 + insets.left, 199+insets.top, 200, 25);
	    
	    outmuxlabel[2] = new JLabel();
	    MainPanel.add(outmuxlabel[2]);
	    outmuxlabel[2].setBounds(650 + insets.left, 325+insets.top, 200, 25);
	    
	    outmuxlabel[3] = new JLabel();
	    MainPanel.add(outmuxlabel[3]);
	    outmuxlabel[3].setBounds(650 + insets.left, 451+insets.top, 200, 25);
	    
	    outmuxlabel[4] = new JLabel();
	    MainPanel.add(outmuxlabel[4]);
	    outmuxlabel[4].setBounds(650 + insets.left, 577+insets.top, 200, 25);
	    
	    // These label positions are set one by one; rows 3 and 4 sit at 510 and 565 and do not
	    // follow the 126-pixel step of rows 0 to 2.
	    odivlabel[0] = new JLabel();
	    MainPanel.add(odivlabel[0]);
	    odivlabel[0].setBounds(852 + insets.left, 61+insets.top, 150, 25);
	    
	    odivlabel[1] = new JLabel();
	    MainPanel.add(odivlabel[1]);
	    odivlabel[1].setBounds(852 + insets.left, 187+insets.top, 150, 25);
	    
	    odivlabel[2] = new JLabel();
	    MainPanel.add(odivlabel[2]);
	    odivlabel[2].setBounds(852 + insets.left, 313+insets.top, 150, 25);
	    
	    odivlabel[3] = new JLabel();
	    MainPanel.add(odivlabel[3]);
	    odivlabel[3].setBounds(852 + insets.left, 510+insets.top, 150, 25);
	    
	    odivlabel[4] = new JLabel();
	    MainPanel.add(odivlabel[4]);
	    odivlabel[4].setBounds(852 + insets.left, 565+insets.top, 150, 25);
	    
	    auxoutlabel = new JLabel();
	    MainPanel.add(auxoutlabel);
	    auxoutlabel.setBounds(931 + insets.left, 411+insets.top, 150, 25);
	    
	    auxoutfrelabel = new JLabel();
	    MainPanel.add(auxoutfrelabel);
	    auxoutfrelabel.setBounds(900 + insets.left, 425+insets.top, 150, 25);
	    
	    auxoutdivlabel = new JLabel();
	    MainPanel.add(auxoutdivlabel);
	    auxoutdivlabel.setBounds(900 + insets.left, 397+insets.top, 150, 25);
	    
	    // Positive and negative labels sit on either side of each output buffer, about 35 pixels
	    // apart within a row.
	    positivelabel[0] = new JLabel();
	    MainPanel.add(positivelabel[0]);
	    positivelabel [0].setBounds(931 + insets.left, 79+insets.top, 125, 25);
	    
	    positivelabel[1] = new JLabel();
	    MainPanel.add(positivelabel[1]);
	    positivelabel[1].setBounds(931 + insets.left, 205+insets.top, 125, 25);
	    
	    positivelabel[2] = new JLabel();
	    MainPanel.add(positivelabel[2]);
	    positivelabel[2].setBounds(931 + insets.left, 332+insets.top, 125, 25);

	    positivelabel[3] = new JLabel();
	    MainPanel.add(positivelabel[3]);
	    positivelabel[3].setBounds(931 + insets.left, 457+insets.top, 125, 25);
	    
	    positivelabel[4] = new JLabel();
	    MainPanel.add(positivelabel[4]);
	    positivelabel[4].setBounds(931 + insets.left, 583+insets.top, 125, 25);
	    
	    negativelabel[0] = new JLabel();
	    MainPanel.add(negativelabel[0]);
	    negativelabel [0].setBounds(931 + insets.left, 114+insets.top, 125, 25);
	    
	    negativelabel[1] = new JLabel();
	    MainPanel.add(negativelabel[1]);
	    negativelabel [1].setBounds(931 + insets.left, 240+insets.top, 125, 25);
	    
	    negativelabel[2] = new JLabel();
	    MainPanel.add(negativelabel[2]);
	    negativelabel [2].setBounds(931 + insets.left, 365+insets.top, 125, 25);
	    
	    negativelabel[3] = new JLabel();
	    MainPanel.add(negativelabel[3]);
	    negativelabel [3].setBounds(931 + insets.left, 492+insets.top, 125, 25);
	    
	    negativelabel[4] = new JLabel();
	    MainPanel.add(negativelabel[4]);
	    negativelabel [4].setBounds(931 + insets.left, 618+insets.top, 125, 25);
	    
	    // One termination image per output, placed at 100 + i·126 between that row's positive and
	    // negative labels.
	    for (int i = 0; i < enableOutputLabel.length; i++) {
	    	enableOutputLabel[i] = new JLabel(new ImageIcon("Images/150TerminationB.png"));
	    	MainPanel.add(enableOutputLabel[i]);
	    	enableOutputLabel[i].setBounds(935 + insets.left, 100+i*126+insets.top, 69, 21);
	    }
	    
	    
	    
		//Adding images on the Background
	    JLabel input = new JLabel(new ImageIcon("Images/Input.png"));
	    MainPanel.add(input);
	    input.setBounds(126 + insets.left, 43 + insets.top, 33, 74);
//	    Input Lines
	    JLabel inputLines = new JLabel(new ImageIcon("Images/InputLines.png"));
	    MainPanel.add(inputLines);
	    inputLines.setBounds(139 + insets.left, 52 + insets.top, 425, 156);
//	    Loop	
	    JLabel loop = new JLabel(new ImageIcon("Images/Loop.png"));
	    MainPanel.add(loop);
	    loop.setBounds(191 + insets.left, 151 + insets.top, 405, 261);
	    
//	    PRI MUX
	    JLabel priMux = new JLabel(new ImageIcon("Images/PRIMUX.png"));
	    MainPanel.add(priMux);
	    priMux.setBounds(540 + insets.left, 79 + insets.top, 69, 506);
//	   SEC MUX
	    JLabel secMux = new JLabel(new ImageIcon("Images/SECMUX.png"));
	    MainPanel.add(secMux);
	    secMux.setBounds(557 + insets.left, 97 + insets.top, 52, 507);
//	    MUX MUX
	    JLabel muxMux = new JLabel(new ImageIcon("Images/MUXMUX.png"));
	    MainPanel.add(muxMux);
	    muxMux.setBounds(573 + insets.left, 117 + insets.top, 35, 506);
//	    Loop MUX
	    JLabel loopMux = new JLabel(new ImageIcon("Images/LoopMUX.png"));
	    MainPanel.add(loopMux);
	    loopMux.setBounds(590 + insets.left, 137 + insets.top, 19, 506);
//	    Exit MUX
	    JLabel exitMux = new JLabel(new ImageIcon("Images/ExitMux.png"));
	    MainPanel.add(exitMux);
	    exitMux.setBounds(627 + insets.left, 102 + insets.top, 227, 516);
	    
//	    OUTPUT STUFF
	    JLabel output = new JLabel(new ImageIcon("Images/Output.png"));
	    MainPanel.add(output);
	    output.setBounds(851 + insets.left, 86 + insets.top, 77, 550);
	    
	    JLabel cdce62005 = new JLabel(new ImageIcon("Images/CDCE62005.png"));
	    MainPanel.add(cdce62005);
	    cdce62005.setBounds(40 + insets.left, 600 + insets.top, 504, 70);

	    // Loads the last used settings only after every button and label above exists, then sets
	    // up the rest of the window.
	    new OpenFile(new File("LastUsed.ini"));

	    // The update thread starts before MainPanel is added to the frame and packed, so it runs
	    // while the window is still being put together.
	    Thread clock = new UpdateThread(); 
	    clock.start();
	    
		MainFrame.add(MainPanel);
		// pack sizes the frame from MainPanel's preferred 1020×700 plus the menu bar and frame
		// decorations.
		MainFrame.pack();
		
		// JFrame passes the closing event to listeners before it applies EXIT_ON_CLOSE, so both
		// files are written before the program exits.
		MainFrame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt)
			{
				new SavePathFile(new File("Paths.ini"));
				new SaveFile(new File("LastUsed.ini"));
				MainFrame.dispose();
				
			}
			
		});
	
	}
}
