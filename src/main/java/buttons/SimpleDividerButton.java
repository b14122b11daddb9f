/*
 * A three-state divider toggle. Each click moves the label from /1 to /2 to HiZ and back to /1,
 * and writes a matching pair of bits into the main window's shared register memory. It then
 * refreshes the debug view and the button states. The instance number picks which bit pair is
 * touched. The constructor writes the /1 pattern at once, so memory matches the starting label.
 */
package buttons;

import renlalin.ButtonsUpdate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import windows.CDCExx005MainWindow;

public class SimpleDividerButton extends JButton{

	private static final long serialVersionUID = 1L;

	//Size of the Button
	int width = 41;
	int length = 23;
	int number = 0;
	
	public float InputSDB = 0;
	public float OutputSDB = 0;

	/**
	 * Number 1 uses the writeBitRegister positions (0,0) and (1,0), and number 2 uses (0,1) and
	 * (1,1). Any other number changes only the label and writes nothing.
	 */
	public SimpleDividerButton(int number){
  
	  this.setMargin(new Insets(1,1,1,1));
	  this.number = number;
	  this.setText("/ 1");
	  if (this.number == 1){
		  // The starting /1 pattern sets the first position false and the second true. It passes
		  // false as the fourth argument instead of the auto-update checkbox state.
		  CDCExx005MainWindow.memory.writeBitRegister(0, 0, false, false);
		  CDCExx005MainWindow.memory.writeBitRegister(1, 0, true, false);
	  }
	  if (this.number == 2){
		  CDCExx005MainWindow.memory.writeBitRegister(0, 1, false, false);
		  CDCExx005MainWindow.memory.writeBitRegister(1, 1, true, false);
	  }
	  this.setLayout(null);
	  this.setBorder(BorderFactory.createLineBorder(Color.black));
	  
	  
	  this.addActionListener(new ActionListener(){

		@Override
		public void actionPerformed(ActionEvent evt) {
			// The bit pattern for each state is: /1 is false,true; /2 is true,false; HiZ is
			// false,false. Any label other than /1 or /2 falls to the last branch and returns to
			// /1.
			if (getText() == "/ 1"){
				setText("/ 2");
				if (number == 1){
					CDCExx005MainWindow.memory.writeBitRegister(0, 0, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(1, 0, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				if (number == 2){
					CDCExx005MainWindow.memory.writeBitRegister(0, 1, true,  CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(1, 1, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
			}
			else if(getText() == "/ 2"){
				setText("HiZ");
				if (number == 1){
					CDCExx005MainWindow.memory.writeBitRegister(0, 0, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(1, 0, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				if (number == 2){
					CDCExx005MainWindow.memory.writeBitRegister(0, 1, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(1, 1, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
			}
			else {
				setText("/ 1");
				if (number == 1){
					CDCExx005MainWindow.memory.writeBitRegister(0, 0, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(1, 0, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				if (number == 2){
					CDCExx005MainWindow.memory.writeBitRegister(0, 1, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(1, 1, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
			}
			
			// After every click, registers 0 and 1 are refreshed in the SPI debug frame whatever
			// this button's number is. Then dontSetOn is cleared and a ButtonsUpdate is
			// constructed.
			CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(0);
			CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(1);
			CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
			new ButtonsUpdate();	
		}
		  
	  });
	  
	}

	@Override
	  public Dimension getPreferredSize() {
	    // Dimension takes width first, so the field named length (23) is the horizontal size and
	    // width (41) is the vertical size.
	    return new Dimension(length, width);
	  }
	
	@Override
	  public void paintComponent(Graphics g) {
	    super.paintComponent(g);
	    
	  }
	
	public int getLength(){return length;}
	
	/**
	 * Returns the fixed field, not the size the layout actually assigned.
	 */
	@Override
	public int getWidth(){return width;}
	  
}
