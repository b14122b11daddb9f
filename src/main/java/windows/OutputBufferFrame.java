/*
 * Shows a Swing window for configuring one output buffer, chosen by the constructor argument, and
 * on Ok writes the choice into the register memory that CDCExx005MainWindow holds statically. The
 * buffer-type combo decides which controls are live: only the LVCMOS entry enables the two
 * pin-output combos, and the termination checkbox shows or hides the resistor picture. Ok writes
 * either single bits (LVCMOS) or a rewritten upper part of the register (every other type), then
 * the termination port bit. It then swaps the main window's button icons, refreshes the debug
 * register view and disposes the frame. Cancel and the window's close button both just dispose
 * without writing.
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
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class OutputBufferFrame extends JFrame{

	private static final long serialVersionUID = 1L;
	
	MyPanel mainPanel = new MyPanel(260, 410);
	
	MyPanel outputBufferPanel = new MyPanel(100, 155);
	MyPanel lvcmosOutputConfigPanel = new MyPanel(130, 155);
	MyPanel outputTerminationPanel = new MyPanel(170, 200);
	
	JLabel outputBufferLabel = new JLabel("Output Buffer Type");
	JLabel positivePinOutputLabel = new JLabel("Positive Pin Output");
	JLabel negativePinOutputLabel = new JLabel("Negative Pin Output");
	
	/**
	 * Order matters: the Ok handler switches on the selected index, so 0 must stay LVCMOS and 1–4
	 * the other types in this order, or a different value is written.
	 */
	String[] type = {"LVCMOS", "LVPECL High Swing", "LVPECL", "LVDS", "Output Disabled"};
	/**
	 * Shared by both pin combos; the index is written as two bits, its low bit to the first write
	 * and its high bit to the second, so index 3 (Low) sets both.
	 */
	String[] config = {"Non-Inverting", "Inverting", "High-Z", "Low"};
	
	public JComboBox outputBuffer = new JComboBox(type);
	public JComboBox positivePinOutput = new JComboBox(config);
	public JComboBox negativePinOutput = new JComboBox(config);
	
	public JCheckBox enableOutputTermination = new JCheckBox("Enable Output Termination");
	/**
	 * Only the checkbox listener below shows or hides it; nothing else in this frame reads it.
	 */
	public JLabel resistor = new JLabel(new ImageIcon("Images/150Termination.png"));
	
	JButton ok = new JButton("Ok");
	JButton cancel = new JButton("Cancel");
	
	/**
	 * Besides its uses listed above, this is the register number passed to every read and write in
	 * the Ok handler.
	 */
	int bufferNo;
	
	/**
	 * These are fields rather than locals because the Ok listener, an inner class, assigns them;
	 * they hold the icons chosen on the last Ok.
	 */
	Icon imageButton;
	Icon imageRolloverButton;
	Icon imagePressedButton;
	
	/**
	 * number is both the title suffix and bufferNo. It must be a valid index into the main window's
	 * outputbufferbutton and enableOutputLabel arrays.
	 */
	public OutputBufferFrame(int number) {
		
		setTitle("Output Buffer Config " + number);
		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);

		// w and h only centre the frame, and pack() at the end sets the real size; on a 1920x1080
		// screen the top-left corner lands at (755, 410).
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = 410;
		int h = 260;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		
		bufferNo = number;
		
		// The constructor replaces this with DO_NOTHING_ON_CLOSE at its end, so closing is handled
		// only by the window listener that clicks Cancel.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		
		//#########Main Panel######################################
		
		mainPanel.setLayout(null);
		
		// These insets are added to every setBounds below; with a null layout nothing is placed
		// automatically, so a control added without bounds stays at size zero.
		Insets insetsMain = mainPanel.getInsets();
		
		//#########Output Buffer Select############################
		
		outputBufferPanel.setLayout(null);
		
		Insets outputBufferInsets = outputBufferPanel.getInsets();
		
		Border outputBufferBorder = BorderFactory.createTitledBorder("Output Buffer");
		outputBufferPanel.setBorder(outputBufferBorder);
		
		mainPanel.add(outputBufferPanel);
		outputBufferPanel.setBounds(20 + insetsMain.left, 10 + insetsMain.top, 155, 100);
		
		outputBufferPanel.add(outputBufferLabel);
		outputBufferLabel.setBounds(10 + outputBufferInsets.left, 25 + outputBufferInsets.top, 130, 25);
		
		outputBufferPanel.add(outputBuffer);
		outputBuffer.setBounds(10 + outputBufferInsets.left, 45 + outputBufferInsets.top, 130, 25);
		// JComboBox fires this both on user selection and on setSelectedIndex, so setting the type
		// from code also updates the pin combos; only index 0 (LVCMOS) leaves them enabled.
		outputBuffer.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				
				if (outputBuffer.getSelectedIndex() == 0) {
					
					positivePinOutput.setEnabled(true);
					negativePinOutput.setEnabled(true);

				} else {
					
					positivePinOutput.setEnabled(false);
					negativePinOutput.setEnabled(false);
				}
			}
		});

		
		//##########LVCMOS Config##################################
		
		lvcmosOutputConfigPanel.setLayout(null);
		
		Insets lvcmosInsets = lvcmosOutputConfigPanel.getInsets();
		
		Border lvcmosBorder = BorderFactory.createTitledBorder("LVCMOS Output Config");
		lvcmosOutputConfigPanel.setBorder(lvcmosBorder);
		
		mainPanel.add(lvcmosOutputConfigPanel);
		lvcmosOutputConfigPanel.setBounds(20 + insetsMain.left, 120 + insetsMain.top, 155, 130);
		
		lvcmosOutputConfigPanel.add(positivePinOutputLabel);
		positivePinOutputLabel.setBounds(10 + lvcmosInsets.left, 20 + lvcmosInsets.top, 130, 25);
		
		lvcmosOutputConfigPanel.add(positivePinOutput);
		positivePinOutput.setBounds(10 + lvcmosInsets.left, 40 + lvcmosInsets.top, 130, 25);
		
		lvcmosOutputConfigPanel.add(negativePinOutputLabel);
		negativePinOutputLabel.setBounds(10 + lvcmosInsets.left, 70 + lvcmosInsets.top, 130, 25);
		
		lvcmosOutputConfigPanel.add(negativePinOutput);
		negativePinOutput.setBounds(10 + lvcmosInsets.left, 90 + lvcmosInsets.top, 130, 25);
		
		//###########Output Termination#############################
		
		outputTerminationPanel.setLayout(null);
		
		Insets terminationInsents = outputTerminationPanel.getInsets();
		
		Border terminationBorder = BorderFactory.createTitledBorder("Output Termination");
		outputTerminationPanel.setBorder(terminationBorder);
		
		mainPanel.add(outputTerminationPanel);
		outputTerminationPanel.setBounds(195 + insetsMain.left, 70 + insetsMain.top, 200, 170);
		
		outputTerminationPanel.add(resistor);
		resistor.setBounds(15 + terminationInsents.left, 75 + terminationInsents.top, 171, 52);
		
		outputTerminationPanel.add(enableOutputTermination);
		enableOutputTermination.setBounds(10 + terminationInsents.left, 20 + terminationInsents.top, 185, 25);
		// setSelected on the checkbox fires no ActionEvent, so code that sets it directly must
		// also set resistor's visibility or use doClick instead.
		enableOutputTermination.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				
				if (enableOutputTermination.isSelected() == true) {
					resistor.setVisible(true);
				} else {
					resistor.setVisible(false);
				}
			}
		});
		
		mainPanel.add(ok);
		ok.setBounds(210 + insetsMain.left, 25 + insetsMain.top, 80, 25);
		ok.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {

				// Each case writes only what its type needs; the termination, icon and refresh
				// steps after the switch run for every type.
				switch (outputBuffer.getSelectedIndex()) {

				case 0: //LVCMOS
					
					// Positive pin: index bit 0 goes to the 22 write and index bit 1 to the 23
					// write, so index 2 (High-Z) writes false then true. Every write passes the
					// main window's auto-update checkbox state as its last argument.
					switch(positivePinOutput.getSelectedIndex()) {
					
						case 0:
							CDCExx005MainWindow.memory.writeBitRegister(22, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							CDCExx005MainWindow.memory.writeBitRegister(23, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							break;
							
						case 1: 
							CDCExx005MainWindow.memory.writeBitRegister(22, bufferNo, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							CDCExx005MainWindow.memory.writeBitRegister(23, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							break;
							
						case 2: 
							CDCExx005MainWindow.memory.writeBitRegister(22, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							CDCExx005MainWindow.memory.writeBitRegister(23, bufferNo, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							break;
							
						case 3: 
							CDCExx005MainWindow.memory.writeBitRegister(22, bufferNo, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							CDCExx005MainWindow.memory.writeBitRegister(23, bufferNo, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							break;
					
					}
					// The negative pin uses the same two-bit encoding on 24 and 25.
					switch(negativePinOutput.getSelectedIndex()) {
					
						case 0:
							CDCExx005MainWindow.memory.writeBitRegister(24, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							CDCExx005MainWindow.memory.writeBitRegister(25, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							break;
							
						case 1: 
							CDCExx005MainWindow.memory.writeBitRegister(24, bufferNo, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							CDCExx005MainWindow.memory.writeBitRegister(25, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							break;
							
						case 2: 
							CDCExx005MainWindow.memory.writeBitRegister(24, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							CDCExx005MainWindow.memory.writeBitRegister(25, bufferNo, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							break;
							
						case 3: 
							CDCExx005MainWindow.memory.writeBitRegister(24, bufferNo, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							CDCExx005MainWindow.memory.writeBitRegister(25, bufferNo, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							break;
					
					}
					// LVCMOS also clears 21, 26 and 27, so together with 22–25 every value from 21
					// to 27 is rewritten.
					CDCExx005MainWindow.memory.writeBitRegister(21, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(26, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(27, bufferNo, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					break;
				
				case 1: //LVPECL High Swing
					
						// Declared in case 1 but scoped to the whole switch block; cases 2–4
						// assign it before reading it, so wrapping case 1 in braces would break
						// them.
						int tempLong;
						tempLong = CDCExx005MainWindow.memory.readRegister(bufferNo);
						// Keeps bits 0–24 and replaces bits 25–31 in one read-modify-write;
						// 0x82000000 sets bits 31 and 25 and leaves 26–30 cleared.
						tempLong &= 0x01FFFFFF;
						tempLong |= 0x82000000;
						CDCExx005MainWindow.memory.writeRegister(bufferNo, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					break;
					
				case 2: //LVPECL
					
						tempLong = CDCExx005MainWindow.memory.readRegister(bufferNo);
						tempLong &= 0x01FFFFFF;
						// 0x80000000 sets only bit 31 of the seven cleared top bits.
						tempLong |= 0x80000000;
						CDCExx005MainWindow.memory.writeRegister(bufferNo, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					break;
					
				case 3: //LVDS
					
						tempLong = CDCExx005MainWindow.memory.readRegister(bufferNo);
						tempLong &= 0x01FFFFFF;
						// 0xEA000000 sets bits 31, 30, 29, 27 and 25.
						tempLong |= 0xEA000000;
						CDCExx005MainWindow.memory.writeRegister(bufferNo, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					break;
					
				case 4: //Output Disabled
					
						tempLong = CDCExx005MainWindow.memory.readRegister(bufferNo);
						tempLong &= 0x01FFFFFF;
						// 0x68000000 sets bits 30, 29 and 27.
						tempLong |= 0x68000000;
						CDCExx005MainWindow.memory.writeRegister(bufferNo, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					break;
				}
				
				// Runs after the register writes for every type, including Output Disabled; the
				// checkbox state goes straight to the port bit.
				if (enableOutputTermination.isSelected() == true) {
					CDCExx005MainWindow.memory.writeBitPort(bufferNo, 1, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(bufferNo, 1, false);
				}
				
				// The button width follows the type, 26 for LVCMOS and 52 otherwise, and each icon
				// path embeds bufferNo, so buffer 3 as LVCMOS loads
				// Images/OutputLVCMOS3Unpressed.png.
				if (outputBuffer.getSelectedIndex() == 0) {
					
					CDCExx005MainWindow.outputbufferbutton[bufferNo].width = 26;
					imageButton = new ImageIcon("Images/OutputLVCMOS" + bufferNo + "Unpressed" + ".png");
					imageRolloverButton = new ImageIcon("Images/OutputLVCMOS" + bufferNo + "Scrolled" + ".png");
					imagePressedButton = new ImageIcon("Images/OutputLVCMOS" + bufferNo + "Pressed" + ".png");

				} else {
					
					CDCExx005MainWindow.outputbufferbutton[bufferNo].width = 52;
					imageButton = new ImageIcon("Images/OutputBuffer" + bufferNo + "Unpressed" + ".png");
					imageRolloverButton = new ImageIcon("Images/OutputBuffer" + bufferNo + "Scrolled" + ".png");
					imagePressedButton = new ImageIcon("Images/OutputBuffer" + bufferNo + "Pressed" + ".png");
					
				}
				
				// Mirrors the termination choice on the main window's label for this buffer.
				if (enableOutputTermination.isSelected() == true) {
					CDCExx005MainWindow.enableOutputLabel[bufferNo].setVisible(true);
				} else {
					CDCExx005MainWindow.enableOutputLabel[bufferNo].setVisible(false);
				}
				
				CDCExx005MainWindow.outputbufferbutton[bufferNo].setIcon(imageButton);
				CDCExx005MainWindow.outputbufferbutton[bufferNo].setRolloverIcon(imageRolloverButton);
				CDCExx005MainWindow.outputbufferbutton[bufferNo].setPressedIcon(imagePressedButton);
				// The refresh comes after all writes above, so the debug view shows the final
				// register value; the ButtonsUpdate built at the end is not kept.
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(bufferNo);
				dispose();
				CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
				new ButtonsUpdate();
			}
		});
		
		mainPanel.add(cancel);
		cancel.setBounds(300 + insetsMain.left, 25 + insetsMain.top, 80, 25);
		cancel.addActionListener(new ActionListener() {
			
			// Cancel writes nothing, and the controls keep whatever the user changed, since
			// dispose does not reset them.
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		
		this.addWindowListener(new WindowAdapter() {
			
			public void windowClosing(WindowEvent evt) {
				// Routes the close button through Cancel so both paths behave the same.
				cancel.doClick();
			}
		});
		
		add(mainPanel);
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		pack();
	}
}
