/*
 * Builds the application's menu bar and connects each item to file, register and hardware actions,
 * working on state shared through static fields of the main window and the SPI debug frame. File
 * items go through JFileChooser dialogs with the nested extension filters, force the file
 * extension, update memory.filePath and pass the file to OpenFile, SaveFile or SaveAsHexFile.
 * Tools items write default register and port values, copy registers and port bits into the SPI
 * debug frame before showing it, run the external loop filter program and poll for its end with a
 * Swing timer, and send EEPROM commands through Hera_Write_SPI_DWORD. Most items also get a mouse
 * listener that swaps the status bar text on hover and press. The static memory, statusbar and SPI
 * frame widgets must be initialized by the time any event fires, because the listeners reach them
 * directly.
 */
package menubar;

import static renlalin.HeraFunctions.Hera_ReadPort;
import static renlalin.HeraFunctions.Hera_Write_SPI_DWORD;
import static windows.CDCExx005MainWindow.auxInput;
import static windows.CDCExx005MainWindow.auxoutbutton;
import static windows.CDCExx005MainWindow.enableAutoUpdate;
import static windows.CDCExx005MainWindow.memory;
import static windows.CDCExx005MainWindow.primaryInput;
import static windows.CDCExx005MainWindow.processFinished;
import static windows.CDCExx005MainWindow.secondaryInput;
import static windows.CDCExx005MainWindow.statusbar;
import static windows.SPIDebugInterfaceFrame.modeSelectSPI;
import static windows.SPIDebugInterfaceFrame.powerDown;
import static windows.SPIDebugInterfaceFrame.powerEnable;
import static windows.SPIDebugInterfaceFrame.referenceSelect;
import static windows.SPIDebugInterfaceFrame.register;
import static windows.SPIDebugInterfaceFrame.sync;
import static windows.SPIDebugInterfaceFrame.y0;
import static windows.SPIDebugInterfaceFrame.y1;
import static windows.SPIDebugInterfaceFrame.y2;
import static windows.SPIDebugInterfaceFrame.y3;
import static windows.SPIDebugInterfaceFrame.y4;

import renlalin.ButtonsUpdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

import windows.AboutHeraFrame;
import windows.CDCExx005MainWindow;
import windows.PleaseWaitFrame;
import windows.ReverseFrequencyCalculationFrame;
import windows.SPIDebugInterfaceFrame;

@SuppressWarnings("unchecked")
public class HeraMenuBar extends JMenuBar{

	private static final long serialVersionUID = 1L;
	/**
	 * Used as a build cursor: menu is reassigned to each top-level menu in turn, so once the
	 * constructor has finished it refers to the Help menu.
	 */
	JMenu menu;
	JMenu submenu;
    /**
     * Writes and reads the TPS exchange file for the loop filter tool; the timer callback below
     * reaches an instance through CDCExx005MainWindow.menuBar rather than through this reference.
     */
    public LFTSave_Load LFTool = new LFTSave_Load();
    /**
     * Shared static cursor that is reassigned for every new item. Listeners that read it at event
     * time see the last item assigned in the constructor, not the item they were attached to.
     */
    public static JMenuItem menuItem;
    /**
     * Kept in its own field because the File menu's click handler rewrites this item's label with
     * the current checksum.
     */
    public static JMenuItem menuItemHex;
    /**
     * Four recent-file entries whose label text is the path they open; the labels start empty
     * here.
     */
    public static JMenuItem[] pathItem = new JMenuItem[4];
    public static JCheckBoxMenuItem cbMenuItem;
	/**
	 * Static byte-sum accumulator for the checksum; it is reset to 0 after each calculation so
	 * that repeated menu clicks do not pile up.
	 */
	public static int ChecksumValue = 0;

    /**
     * The frames are created once, together with the bar, and the menu actions only toggle their
     * visibility, so their contents persist between openings.
     */
    public SPIDebugInterfaceFrame spidebuginterfaceframe = new SPIDebugInterfaceFrame();
    public static ReverseFrequencyCalculationFrame reverseFrequencyCalculationFrame = new ReverseFrequencyCalculationFrame();
    public static PleaseWaitFrame pleaseWaitFrame = new PleaseWaitFrame();
	AboutHeraFrame aboutheraframe = new AboutHeraFrame();

	//Variable used to remember the last visited directory
	String directory = null;
	
	//Main constructor
	public HeraMenuBar(){

		/**
		 * FILE TAB
		 * */
		
		menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);
		this.add(menu);

		menuItem = new JMenuItem("Open...", KeyEvent.VK_O);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		//Add a listener to the menu item
		menu.add(menuItem);
		menuItem.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				JFileChooser fc = new JFileChooser(); 
				if(directory != null)
				{
					// Replaces the default chooser so that the dialog opens in the remembered
					// folder.
					fc = new JFileChooser(directory);
				}
				//setup the filefiters
				fc.addChoosableFileFilter(new IniFilter());
				int result = fc.showOpenDialog(null);
				File file = null;
				if (result == JFileChooser.APPROVE_OPTION)
				{
					file = fc.getSelectedFile();
					directory = file.getParent();
					//make sure the path ends in .ini
					String path = file.getPath();
					// Strips the extension and then appends it, so "cfg/a.ini" and "cfg/a" both
					// become "cfg/a.ini". The regex is anchored and case-sensitive, so "a.INI"
					// becomes "a.INI.ini" and "a.ini.bak" becomes "a.ini.bak.ini".
					path = path.replaceAll("\\.ini$", "");
					file = new File(path + ".ini");
					// Save's else branch writes to memory.filePath, so after this a plain Save
					// targets the opened file.
					memory.filePath = path + ".ini";
					new OpenFile(file);
					// Resets dontSetOn before ButtonsUpdate runs, so the button refresh happens
					// after the file has been loaded.
					auxoutbutton.dontSetOn = false;
					//Update the buttons depending on the register values
    				new ButtonsUpdate();
				}				

			}
		});
		//Add a mouse motion listener, in order to show a text in the statusbar
		menuItem.addMouseListener(new MouseListener(){
			// Status hint pattern used on most items: entering or pressing shows the hint, exiting
			// clears it and release shows Ready. Here a click also clears it, and because a click
			// event follows the release, the bar ends up empty.
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {statusbar.setMessage("");}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Open an existing document");	}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Open an existing document");}
		});

		
		
		menuItem = new JMenuItem("Save", KeyEvent.VK_S);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{	
		        //If file is called LastUsed.ini select a filename for the user. Otherwise overwrite file.
				if (memory.filePath == "LastUsed.ini")
				{
					// Reached only when the == test on memory.filePath against the LastUsed.ini
					// literal holds. Any other path skips the dialog and overwrites the file at
					// memory.filePath in place.
					JFileChooser fc = new JFileChooser();
					//setup the filefiters
					fc.addChoosableFileFilter(new IniFilter());
					File file = null;
					int result = fc.showSaveDialog(null);
					if (result == JFileChooser.APPROVE_OPTION)
					{
						file = fc.getSelectedFile();
						//make sure the path ends in .ini
						String path = file.getPath();
						path = path.replaceAll("\\.ini$", "");
						file = new File(path + ".ini");
						//Check if file exists
						if(file.exists())
						{		
							// Answering No, or closing the confirm dialog (CLOSED_OPTION), leaves
							// memory.filePath unchanged and writes nothing.
							int n = JOptionPane.showConfirmDialog(fc, "This file already exists. Do you want to overwrite it?", "Example Devices", JOptionPane.YES_NO_OPTION);
							if(n == JOptionPane.YES_OPTION)
							{
								// The path is switched to the new name only once saving is
								// actually going ahead.
								memory.filePath = path + ".ini";
								new SaveFile(file);
							}
						}
						else
						{
							memory.filePath = path + ".ini";
							new SaveFile(file);
						}						
					}
				}
				else
				{
					// Overwrites without a confirmation prompt, because this path was already
					// chosen or opened earlier.
					File file = new File(memory.filePath);
					new SaveFile(file);					
				}
			}
		});
		//Add a mouse motion listener, in order to show a text in the statusbar
		menuItem.addMouseListener( new MouseListener()
		{
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Save the active document");	}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Save the active document");}
		});
		
		
		// Always asks for a name, whatever the current path is; it has only the mnemonic A and no
		// Ctrl accelerator.
		menuItem = new JMenuItem("Save as...", KeyEvent.VK_A);		
		menu.add(menuItem);
		menuItem.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				JFileChooser fc = new JFileChooser();
				//setup the filefiters
				fc.addChoosableFileFilter(new IniFilter());
				fc.setDialogTitle("Save as...");
				int result = fc.showSaveDialog(null);
				File file = null;
				if (result == JFileChooser.APPROVE_OPTION)
				{
					file = fc.getSelectedFile();
					//make sure the path ends in .ini
					String path = file.getPath();
					path = path.replaceAll("\\.ini$", "");
					file = new File(path + ".ini");
				}		
				
				//Dialog was cancelled
				if(file == null)
				{
					// The file stays null unless the dialog was approved, so returning here keeps
					// the exists() test below from dereferencing null.
					return;
				}
				
				//Check if file exists
				if(file.exists())
				{
					int n = JOptionPane.showConfirmDialog(fc, "This file already exists. Do you want to overwrite it?", "Example Devices", JOptionPane.YES_NO_OPTION);
					if(n == JOptionPane.YES_OPTION)
					{
						// The path already carries the forced .ini suffix, so memory.filePath
						// matches the file that is actually written.
						memory.filePath = file.getPath();
	    				new SaveFile(file);
					}
				}
				else
				{
					memory.filePath = file.getPath();
					new SaveFile(file);
				}				
			}
		});
		//Add a mouse motion listener, in order to show a text in the statusbar
		menuItem.addMouseListener( new MouseListener() 
		{
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Create a new document with a new name");}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Create a new document with a new name");}
		});
		
		//Add a separator inside the JMenu "File"
		menu.addSeparator();
		
		menuItemHex = new JMenuItem("Save as Intel Hex File.", KeyEvent.VK_H);
		menu.add(menuItemHex);
		//Add a mouse motion listener, in order to show a text in the statusbar
		menu.addMouseListener( new MouseListener() 
		{
			// This listener sits on the File menu itself, not on an item, so the checksum is
			// recomputed each time the menu is clicked open, before the hex item becomes visible.
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseEntered(MouseEvent arg0) {}
			public void mouseExited(MouseEvent arg0) {}
			public void mousePressed(MouseEvent arg0) {}
			@SuppressWarnings("static-access")
			public void mouseClicked(MouseEvent arg0)
			{
				//Calculate checksum when the menu is clicked
				for(int i=0;i<8;i = i + 1) //iteration over registers, 0 - 7
				{
					// Each line masks one byte, shifts it down and masks it again. The final &
					// 0xFF strips the sign extension of >>: for 0x81840320 the MSB line gives 0x81
					// instead of 0xFFFFFF81.
					ChecksumValue += ( ( memory.readRegister(i) & 0xFF000000 ) >> 24 ) & 0x000000FF; //MSB
					ChecksumValue += ( ( memory.readRegister(i) & 0x00FF0000 ) >> 16 ) & 0x000000FF;
					ChecksumValue += ( ( memory.readRegister(i) & 0x0000FF00 ) >> 8 ) & 0x000000FF;
					ChecksumValue += memory.readRegister(i) & 0x000000FF;
				}


				// The checksum is the low byte of the negated sum. Example with only register 0 =
				// 0x81840320: 0x81+0x84+0x03+0x20 = 0x128, and -0x128 & 0xFF = 0xD8, so the label
				// shows "D8". No zero padding is added, so a sum of 0x100 shows as "0".
				String string = Long.toHexString((-ChecksumValue) & 0xFF) + "";
				menuItemHex.setText("Save as Intel Hex File, Checksum = " + string.toUpperCase() + " Hex");
				// Cleared so that the next menu click sums from zero again.
				ChecksumValue = 0;
			}
		});
		menuItemHex.addActionListener( new ActionListener()
		{
			@SuppressWarnings("static-access")
			public void actionPerformed(ActionEvent evt)
			{
				JFileChooser fc = new JFileChooser();
				//setup the filefiters
				fc.addChoosableFileFilter(new HexFilter());
				fc.setDialogTitle("Save as Intel Hex File, Checksum = " + ChecksumValue );
				int result = fc.showSaveDialog(null);
				File file = null;
				if (result == JFileChooser.APPROVE_OPTION)
				{
					file = fc.getSelectedFile();
					//make sure the path ends in .hex
					String path = file.getPath();
					// Same extension forcing as Open, with .hex: "out" and "out.hex" both become
					// "out.hex".
					path = path.replaceAll("\\.hex$", "");
					file = new File(path + ".hex");
				}						
				new SaveAsHexFile(file);
			}
		});
		
		//Add a separator inside the JMenu "File"
		menu.addSeparator();				
		
		pathItem[0] = new JMenuItem("", KeyEvent.VK_1);
		menu.add(pathItem[0]);
		//Add a listener to the menu item
		pathItem[0].addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// The entry opens whatever path its label holds. Unlike Open, it changes neither
				// memory.filePath nor directory, and it does not run ButtonsUpdate.
				File file = new File(pathItem[0].getText());
				new OpenFile(file);
			}
		});
		
		pathItem[1] = new JMenuItem("", KeyEvent.VK_2);
		menu.add(pathItem[1]);
		//Add a listener to the menu item
		pathItem[1].addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				File file = new File(pathItem[1].getText());
				new OpenFile(file);
			}
		});
		
		pathItem[2] = new JMenuItem("", KeyEvent.VK_3);
		menu.add(pathItem[2]);
		//Add a listener to the menu item
		pathItem[2].addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				File file = new File(pathItem[2].getText());
				new OpenFile(file);
			}
		});

		pathItem[3] = new JMenuItem("", KeyEvent.VK_4);
		menu.add(pathItem[3]);
		//Add a listener to the menu item
		pathItem[3].addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				File file = new File(pathItem[3].getText());
				new OpenFile(file);
			}
		});		
		
		//Add a separator inside the JMenu "File"
		menu.addSeparator();
		// The mnemonic is Q, but no accelerator is set, so there is no Ctrl shortcut.
		menuItem = new JMenuItem("Exit", KeyEvent.VK_Q);
		menu.add(menuItem);
		
		menuItem.addMouseListener( new MouseListener(){
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Quit the application; prompts to save documents");	}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			// A mouse press writes Paths.ini, then LastUsed.ini, before the action event fires.
			// Activating Exit from the keyboard skips this handler, so Paths.ini is written only
			// when the mouse is used.
			public void mousePressed(MouseEvent arg0) 
			{
				new SavePathFile(new File("Paths.ini"));
				new SaveFile(new File("LastUsed.ini"));
				statusbar.setMessage("Quit the application; prompts to save documents");
			}
		});
		menuItem.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Saving comes before dispose and exit because System.exit ends the process. Both
				// file names are relative and resolve against the working directory.
				new SaveFile(new File("LastUsed.ini"));
				CDCExx005MainWindow.MainFrame.dispose();
				System.exit(0);
			}
		});
		
		
		/**
		 * EDIT TAB
		 * */
		
		menu = new JMenu("Edit");
		// Mnemonic E opens this menu.
		menu.setMnemonic(KeyEvent.VK_E);
		this.add(menu);
		
		menuItem = new JMenuItem("Undo", KeyEvent.VK_Z);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addMouseListener( new MouseListener(){
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Undo the last action");}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Undo tha last action");}
		});
		//Add a separator inside the JMenu "Edit"
		menu.addSeparator();
		
		menuItem = new JMenuItem("Cut", KeyEvent.VK_X);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_X, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addMouseListener( new MouseListener(){
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Cut the selection and put it on the Clipboard");}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Cut the selection and put it on the Clipboard");}
		});
		
		menuItem = new JMenuItem("Copy", KeyEvent.VK_C);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addMouseListener( new MouseListener(){
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Copy the selection and put it on the Clipboard");}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Copy the selection and put it on the Clipboard");}
		});
		
		menuItem = new JMenuItem("Paste", KeyEvent.VK_V);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_V, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addMouseListener( new MouseListener(){
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Insert Clipboard contents");}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Insert Clipboard contents");}
		});		
		
		/**
		 * VIEW TAB
		 * */
		
		menu = new JMenu("View");
		// The mnemonic is I, because S, F and other letters are already taken by sibling menus or
		// items.
		menu.setMnemonic(KeyEvent.VK_I);
		this.add(menu);
		
		cbMenuItem = new JCheckBoxMenuItem("Status Bar");
		cbMenuItem.setMnemonic(KeyEvent.VK_S);
		menu.add(cbMenuItem);
		cbMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// The bar's visibility follows the checkbox after each toggle; this code does not
				// set the initial selection.
				if(cbMenuItem.isSelected())
				{
					statusbar.setVisible(true);
		    	}
		    	else
		    	{
		    		statusbar.setVisible(false);
		    	}
			}
		});
		cbMenuItem.addMouseListener( new MouseListener(){
			public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Show or hide the statusbar");}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Show or hide the statusbar");}
		});
		
		
		
		
		
		/**
		 * TOOLS TAB
		 * */
		
		menu = new JMenu("Tools");
		menu.setMnemonic(KeyEvent.VK_T);
		this.add(menu);	
		
	    // Add the "GO DEFAULT" menu item
	    menuItem = new JMenuItem("Go Default", KeyEvent.VK_D);
	    menu.add(menuItem);
	    
	    // Add action listener.
	    menuItem.addActionListener( new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent evt)
	    	{    		
	    		//Set the registers to their default values
	    		  memory.writeRegister(0, (int)Long.parseLong("81840320", 16), enableAutoUpdate.isSelected());
	    		  // Long.parseLong and then a cast: words such as 81840320 exceed
	    		  // Integer.MAX_VALUE, so Integer.parseInt would throw NumberFormatException. The
	    		  // cast keeps all 32 bits, giving a negative int. Each write passes the
	    		  // auto-update checkbox state read at that moment. Registers 0 to 8 are written
	    		  // here, while the checksum loop covers 0 to 7.
	    		  memory.writeRegister(1, (int)Long.parseLong("81840301", 16), enableAutoUpdate.isSelected());
	    		  memory.writeRegister(2, (int)Long.parseLong("81860302", 16), enableAutoUpdate.isSelected());
	    		  memory.writeRegister(3, (int)Long.parseLong("eb860303", 16), enableAutoUpdate.isSelected());
	    		  memory.writeRegister(4, (int)Long.parseLong("01860314", 16), enableAutoUpdate.isSelected());
	    		  memory.writeRegister(5, (int)Long.parseLong("101c0be5", 16), enableAutoUpdate.isSelected());
	    		  memory.writeRegister(6, (int)Long.parseLong("04be19a6", 16), enableAutoUpdate.isSelected());
	    		  memory.writeRegister(7, (int)Long.parseLong("bd0037f7", 16), enableAutoUpdate.isSelected());
	    		  memory.writeRegister(8, (int)Long.parseLong("20009d98", 16), enableAutoUpdate.isSelected());
		    	
	    		  //Write the standard port values to the EVM
		    	  memory.writePortToEVM(0, (int)Long.parseLong("9d", 16));
		    	  // Ports 0 to 3 go straight to the EVM through writePortToEVM, without the
		    	  // auto-update flag the register writes use.
		    	  memory.writePortToEVM(1, (int)Long.parseLong("ff", 16));
		    	  memory.writePortToEVM(2, (int)Long.parseLong("df", 16));
		    	  memory.writePortToEVM(3, (int)Long.parseLong("f9", 16));
		    	   
		    	   // The input fields are reset after the registers and ports, so the text fields
		    	   // reflect the defaults last.
		    	   primaryInput.setText("25");
		    	   secondaryInput.setText("0");
		    	   auxInput.setText("25");
	    	}
	    });
	    
	    menuItem.addMouseListener( new MouseListener(){
	    	public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Tool used to set the Register default values");}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Tool used to set the Register default values");}
		});
	    
		menu.addSeparator();
	    // Add the "SPI DEBUG" menu item
	    menuItem = new JMenuItem("SPI Debug...", KeyEvent.VK_S);
	    menu.add(menuItem);
	    
	    // Add action listener.
	    menuItem.addActionListener( new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent evt)
	        {
	    		// Fills every register field with 8-digit lowercase hex. Example: 0x1C0BE5 gives
	    		// "1c0be5", padded to "001c0be5". A negative int already yields 8 digits, so the
	    		// padding loop runs zero times. The bound is register.length, so readRegister must
	    		// accept each index below that count.
	    		for (int i = 0; i < register.length;i++)
	    		{
	    			String string = Integer.toHexString(memory.readRegister(i)) + "";
	    			int temp = string.length();
	    			for (int j = 0; j < 8-temp; j++)
	    			{
	    				string = "0" + string;
	    			}
	    			register[i].setText(string);
	    		}
	    		for(int i = 1;i<4;i++)
	        	{
	        		// Refreshes ports 1 to 3 in memory from the hardware before the bits below are
	        		// tested. Port 0 is not re-read here, so any test that depends on it uses the
	        		// stored value.
	        		memory.writePort(i, Hera_ReadPort(i,0));
	        	}
	        	//Power Enable
	        	if(memory.readBitPort(1, 0) == false)
	        	{
	        		// Inverted mapping: powerEnable, sync and powerDown are checked when their bit
	        		// reads false, while the other boxes follow the bit directly.
	        		powerEnable.setSelected(true);
	        	}
	        	else
	        	{
	        		powerEnable.setSelected(false);
	        	}
	        	//SPI Mode Select
	        	if(memory.readBitPort(7, 2) == true)
	        	{
	        		modeSelectSPI.setSelected(true);
	        	}
	        	else
	        	{
	        		modeSelectSPI.setSelected(false);
	        	}
	        	//Reference Select
	        	if(memory.readBitPort(4, 3) == true)
	        	{
	        		referenceSelect.setSelected(true);
	        	}
	        	else
	        	{
	        		referenceSelect.setSelected(false);
	        	}
	        	//FMS Sync
	        	if(memory.readBitPort(6,3) == false)
	        	{
	        		sync.setSelected(true);
	        	}
	        	else
	        	{
	        		sync.setSelected(false);
	        	}
	        	//Power Down
	        	if(memory.readBitPort(7, 3) == false)
	        	{
	        		powerDown.setSelected(true);
	        	}
	        	else
	        	{
	        		powerDown.setSelected(false);
	        	}
	        	//Reading y0
	        	if(memory.readBitPort(0, 1) == true)
	        	{
	        		// The y0 to y4 boxes vary the first argument from 0 to 4 and always pass 1 as
	        		// the second.
	        		y0.setSelected(true);
	        	}
	        	else
	        	{
	        		y0.setSelected(false);
	        	}
	        	//Reading y1
	        	if(memory.readBitPort(1, 1) == true)
	        	{
	        		y1.setSelected(true);
	        	}
	        	else
	        	{
	        		y1.setSelected(false);
	        	}
	        	//Reading y2
	        	if(memory.readBitPort(2, 1) == true)
	        	{
	        		y2.setSelected(true);
	        	}
	        	else
	        	{
	        		y2.setSelected(false);
	        	}
	        	//Reading y3
	        	if(memory.readBitPort(3, 1) == true)
	        	{
	        		y3.setSelected(true);
	        	}
	        	else
	        	{
	        		y3.setSelected(false);
	        	}
	        	//Reading y4
	        	if(memory.readBitPort(4, 1) == true)
	        	{
	        		y4.setSelected(true);
	        	}
	        	else
	        	{
	        		y4.setSelected(false);
	        	}
	    		// Shown last, so the frame opens with every field and box already filled.
	    		spidebuginterfaceframe.setVisible(true);
	        }
	    });
	    
	    menuItem.addMouseListener( new MouseListener(){
	    	public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Tool used to debug SPI registers");}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Tool used to debug SPI registers");}
		});
	    
	    // Add the "FREQUENCY PLANNER" menu item
	    menuItem = new JMenuItem("Frequency Planner", KeyEvent.VK_F);
	    menu.add(menuItem);
	    
	    // Add action listener.
	    menuItem.addActionListener( new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent evt)
	        {
	    		// Only makes the shared frame visible; its contents persist from any earlier use.
	    		reverseFrequencyCalculationFrame.setVisible(true);
	        }
	    });
	    
	    // Add the "LOOP FILTER TOOL" menu item
	    menuItem = new JMenuItem("Loop Filter Tool", KeyEvent.VK_L);
	    menu.add(menuItem);
	    
	    // Add action listener.
	    menuItem.addActionListener( new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent evt)
	        {
	    		boolean loopToolRunning = false;
				try {
					
					if (loopToolRunning)
					{
						JOptionPane.showMessageDialog(null, "The Loop Filter Tool is already open");
					}
					else
					{
						
						// Writes the TPS file before launching, so the external program starts
						// from the current settings. The user.dir property and new File("") both
						// resolve to the working directory, so this path and the exec path below
						// point into the same LoopBandwidthTool folder.
						LFTool.SaveTPSFile(new File(System.getProperty("user.dir") + "/LoopBandwidthTool/CDCE62005_init.tps"));
						pleaseWaitFrame.setLocationRelativeTo(null);
						// Centered on the screen and shown before the launch, so it is already
						// visible if exec throws.
						pleaseWaitFrame.setVisible(true);
						File currentDir = new File(""); 
						System.out.println(currentDir.getAbsolutePath());
						// The path is one argument, so a folder name with spaces stays whole.
						Runtime.getRuntime().exec(new String[] {currentDir.getAbsolutePath() + "/LoopBandwidthTool/CDCE62005_LoopBTool.exe"});
						// A shared static flag: false while the tool runs, set to true by the
						// timer once the tool is gone.
						processFinished = false;
						//Wait until the external tool has been closed: a timer polls every 500 ms,
						//so the windows keep painting meanwhile
						new Timer(500, new ActionListener()
						{
							public void actionPerformed(ActionEvent tick)
							{
								// Checks by executable name. When the process is no longer
								// reported, the timer stops itself through the event source before
								// the results are read back from the same TPS path, so no later
								// tick repeats the read.
								if(!LFTool.isRunning("CDCE62005_LoopBTool.exe"))
								{
									processFinished = true;
									((Timer) tick.getSource()).stop();
									CDCExx005MainWindow.menuBar.LFTool.OpenTPSFFile(new File(System.getProperty("user.dir") + "/LoopBandwidthTool/CDCE62005_init.tps"));
									pleaseWaitFrame.setVisible(false);
								}
							}
						}).start();
					}

				} catch (IOException e) {
					e.printStackTrace();
					// Hides the wait frame, which was already shown if the exception came from
					// exec, and reports the exception message.
					pleaseWaitFrame.setVisible(false);
					JOptionPane.showMessageDialog(null, "The Loop Filter Tool could not be started: " + e.getMessage());
				} 
	        }
	    });
	    
	    menu.addSeparator();
	    // Add the "WRITE EEPROM" menu item
	    menuItem = new JMenuItem("Write EEPROM Unlocked", KeyEvent.VK_E);
	    menu.add(menuItem);
	    
	    // Add action listener.
	    menuItem.addActionListener( new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent evt)
	        {
	    		//Write the EEPROM unlocked via vendor command
	    		if(Hera_Write_SPI_DWORD(0x1F) == 0)
	    		{
	    			// Success is judged only by a return value of 0; any other value is reported
	    			// as an error. The dialog parent menuItem is read at click time, after the
	    			// constructor has finished reassigning it, so the dialog is placed relative to
	    			// the last item built, the About entry.
	    			JOptionPane.showMessageDialog(menuItem, "EEPROM Written Unlocked", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
	    		}
	    		else
	    		{
	    			//Show a dialog telling the user that writing the EEPROM did not work
	    			JOptionPane.showMessageDialog(menuItem, "Error while writing EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
	    		}
	        }
	    });
	    
	    menuItem = new JMenuItem("Write EEPROM Locked", KeyEvent.VK_L);
	    menu.add(menuItem);
	    
	    // Add action listener.
	    menuItem.addActionListener( new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent evt)
	        {
	    		//Write the EEPROM locked via vendor command
	    		if(Hera_Write_SPI_DWORD(0xA03F) == 0)
	    		{

	    			// Differs from the unlocked variant only in the command word and the messages.
	    			JOptionPane.showMessageDialog(menuItem, "EEPROM Written Locked", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
	    		}
	    		else
	    		{
	    			//Show a dialog telling the user that writing the EEPROM did not work
	    			JOptionPane.showMessageDialog(menuItem, "Error while writing EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
	    		}
	        }
	    });	    

	    menuItem = new JMenuItem("Unlock EEPROM", KeyEvent.VK_N);
	    menu.add(menuItem);
	    
	    // Add action listener.
	    menuItem.addActionListener( new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent evt)
	        {
	    		//Unlock the EEPROM via vendor command
	    		if(Hera_Write_SPI_DWORD(0x4607F) == 0)
	    		{
	    			// Follows the same pattern: a return value of 0 means success, and any other
	    			// value shows the error dialog.
	    			JOptionPane.showMessageDialog(menuItem, "EEPROM Unlocked", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
	    		}
	    		else
	    		{
	    			//Show a dialog telling the user that unlocking the EEPROM did not work
	    			JOptionPane.showMessageDialog(menuItem, "Error while unlocking EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
	    		}
	        }
	    });	
	    
	    menu.addSeparator();
	    // Add the "DOWNLOAD FIRMWARE" menu item
	    menuItem = new JMenuItem("Download firmware to EVM", KeyEvent.VK_D);
	    menu.add(menuItem);
	    
	    // Add action listener.
	    menuItem.addActionListener( new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent evt)
	        {
				JFileChooser fc = new JFileChooser();
				//setup the filefiters
				fc.addChoosableFileFilter(new BinFilter());
				int result = fc.showOpenDialog(null);
				File file = null;
				if (result == JFileChooser.APPROVE_OPTION)
				{
					file = fc.getSelectedFile();
				}
				
				new DownloadFirmware(file);
	        }
	    });	    
	    
		

		/**
		 * HELP TAB
		 * */

		menu = new JMenu("Help");
		menu.setMnemonic(KeyEvent.VK_H);
		this.add(menu);	
	    
	    // Add the "ABOUT CDCE62005 GUI" menu item
	    menuItem = new JMenuItem("About CDCE62005 Control GUI...", KeyEvent.VK_A);
	    menu.add(menuItem);
	    
	    // Add action listener.
	    menuItem.addActionListener( new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent evt)
	        {
	    		// Reuses the single frame created with the bar.
	    		aboutheraframe.setVisible(true);
	        }
	    });
	    
	    
	    menuItem.addMouseListener( new MouseListener(){
	    	public void mouseReleased(MouseEvent evt){statusbar.setMessage("Ready");}
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {statusbar.setMessage("Display program information, version number and copyright");}
			public void mouseExited(MouseEvent arg0) {statusbar.setMessage("");}
			public void mousePressed(MouseEvent arg0) {statusbar.setMessage("Display program information, version number and copyright");}
		});
	}//End of constructor
	
	public void mouseHover(MouseEvent e)
	{
		// Uses the menu cursor, which refers to the Help menu after construction; the returned
		// component is discarded.
		menu.getMenuComponent(4);
	}
	
	/**
	 * Creates a filefilter where it only allows *.ini files to be opened
	 * */
    class IniFilter extends FileFilter 
    {
		/**
		 * Directories are always accepted so the user can navigate. The regex must match the whole
		 * name, case-sensitively: "a.ini" passes, while "a.INI" and "a.ini.bak" do not.
		 */
		public boolean accept(File f)
		{
			if (f.isDirectory())
			{
				return true;
			}
			String name = f.getName();
			if (name.matches(".*\\.ini"))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		/**
		 * Shown in the chooser's filter list. addChoosableFileFilter keeps the accept-all filter
		 * as well, so other files can still be picked; the Open handler then forces their name to
		 * end in .ini.
		 */
		public String getDescription()
		{
			return "Ini files (*.ini)";
		}
	}
    
    /**
     * Same rules as IniFilter, with the .hex suffix; used only by the hex save dialog.
     */
    private class HexFilter extends FileFilter
    {
		public boolean accept(File f)
		{
			if (f.isDirectory()) 
			{
				return true;
			}
			String name = f.getName();
			if (name.matches(".*\\.hex"))
			{
				return true;
			}
			else
			{
				return false;
			}
		}     	
		public String getDescription() 
		{    
			return "Hex files (*.hex)"; 
		}
    }
    
    /**
     * Same rules with the .bin suffix; used only by the firmware download dialog.
     */
    private class BinFilter extends FileFilter
    {
		public boolean accept(File f)
		{
			if (f.isDirectory()) 
			{
				return true;
			}
			String name = f.getName();
			if (name.matches(".*\\.bin"))
			{
				return true;
			}
			else
			{
				return false;
			}
		}     	
		public String getDescription() 
		{    
			return "Bin files (*.bin)"; 
		}
    }
	
}//End of HeraMenuBar
