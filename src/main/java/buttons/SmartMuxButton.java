/*
 * Opens a Smart MUX settings frame, and on every click loads its controls from the shared register
 * memory before showing it. The frame is built once in the constructor and reused. Each opening
 * therefore overwrites whatever the user left in it with the current register contents. Registers
 * are only read here, never written.
 */
package buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import windows.CDCExx005MainWindow;
import windows.SmartMuxFrame;

public class SmartMuxButton extends JButton{

	private static final long serialVersionUID = 1L;

	//Size of the Button
	int width = 157;
	int length = 82;
	public SmartMuxFrame f;
	
	public float PriInputSMB = 0;
	public float SecInputSMB = 0;
	public float AuxInputSMB = 0;
	public float OutputSMB = 0;

	public SmartMuxButton(){
  
	  this.setMargin(new Insets(1,1,1,1));
	  this.setText("Smart MUX");
	  f = new SmartMuxFrame();
	  this.setLayout(null);
	  this.setBorder(BorderFactory.createLineBorder(Color.black));
	  this.addActionListener(new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent evt) {
			long tempLong = CDCExx005MainWindow.memory.readRegister(8);
			// Smart MUX setting lives in bits 31..29 of register 8
			switch((int)((tempLong & 0xE0000000L)>>29)){
				case 1: 
					f.smartMUXSetting.setSelectedIndex(0);
					break;
				case 2: 
					f.smartMUXSetting.setSelectedIndex(1);
					break;
				case 3: 
					f.smartMUXSetting.setSelectedIndex(3);
					break;
				case 4: 
					f.smartMUXSetting.setSelectedIndex(2);
					break;
				case 7: 
					f.smartMUXSetting.setSelectedIndex(4);
					break;
			}
			// Prints register 8 in binary and the (5,5) bit to standard output.
			System.out.println(Long.toBinaryString(CDCExx005MainWindow.memory.readRegister(8)));
			System.out.println(CDCExx005MainWindow.memory.readBitRegister(5, 5));
			// Each checkbox mirrors one bit read with readBitRegister: eeclksel is (5,5), reshape1
			// is (24,7), reshape2 is (22,7), selDel1 is (25,7) and selDel2 is (23,7).
			if (CDCExx005MainWindow.memory.readBitRegister(5, 5))
				f.eeclksel.setSelected(true);
			else f.eeclksel.setSelected(false);
			if (CDCExx005MainWindow.memory.readBitRegister(24, 7))
				f.reshape1.setSelected(true);
			else f.reshape1.setSelected(false);
			if (CDCExx005MainWindow.memory.readBitRegister(22, 7))
				f.reshape2.setSelected(true);
			else f.reshape2.setSelected(false);
			if (CDCExx005MainWindow.memory.readBitRegister(25, 7))
				f.selDel1.setSelected(true);
			else f.selDel1.setSelected(false);
			if (CDCExx005MainWindow.memory.readBitRegister(23, 7))
				f.selDel2.setSelected(true);
			else f.selDel2.setSelected(false);
			long tempLong1;
			tempLong = CDCExx005MainWindow.memory.readRegister(2);
			tempLong1 = CDCExx005MainWindow.memory.readRegister(3);
			// The index has three bits. Bits 5..4 of register 2 become index bits 1..0, and bit 4
			// of register 3 becomes index bit 2. Example: register 2 = 0x20 and register 3 = 0x10
			// give 2 | 4 = 6.
			f.referenceDividerSetting.setSelectedIndex((int)((tempLong & 0x30L)>>4|(tempLong1 & 0x10l)>>2));
			f.setVisible(true);
		}
	  });
	  
	}
	
	@Override
	  public Dimension getPreferredSize() {
	    // The horizontal size is 82 and the vertical size is 157, because Dimension takes width
	    // first.
	    return new Dimension(length, width);
	  }
	
	@Override
	  public void paintComponent(Graphics g) {
	    super.paintComponent(g);
	    
	  }
	
	public int getLength(){return length;}
	
	@Override
	public int getWidth(){return width;}
	  
}
