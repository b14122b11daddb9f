/*
 * A picture button for the VCO block that opens a VCO settings frame. On each click it loads the
 * frame's VCO choice and calibration word from the shared register memory. The icon set is chosen
 * once, when the button is built, from the (0,6) bit.
 */
package buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import windows.CDCExx005MainWindow;
import windows.VCOFrame;

public class VCOButton extends JButton{

	private static final long serialVersionUID = 1L;

	//Size of the Button
	int width = 88;
	int length = 64;
	public VCOFrame f;
	public float OutputVCOB = 0;

	public VCOButton(){
	  Icon imageButton;
	  Icon imageRolloverButton;
	  Icon imagePressedButton;
	  	 // True selects the VCO2 images and false the VCO1 images. Later changes to the bit don't
	  	 // swap them, because this code runs only in the constructor.
	  	 if(CDCExx005MainWindow.memory.readBitRegister(0, 6)){
	 		imageButton = new ImageIcon("Images/VCO2Unpressed.png");
	 	 imageRolloverButton = new ImageIcon("Images/VCO2Scrolled.png");
	 	 imagePressedButton = new ImageIcon("Images/VCO2Pressed.png");
	 	}
	 	else{
	 	 imageButton = new ImageIcon("Images/VCO1Unpressed.png");
	 	 imageRolloverButton = new ImageIcon("Images/VCO1Scrolled.png");
	 	 imagePressedButton = new ImageIcon("Images/VCO1Pressed.png");
	 	}
	  // The rollover and pressed icons replace the default look. With content-area and border
	  // painting turned off, only the images are drawn.
	  this.setIcon(imageButton);
	  this.setRolloverEnabled(true);
	  this.setRolloverIcon(imageRolloverButton);
	  this.setPressedIcon(imagePressedButton);
	  this.setBorderPainted(false);
	  this.setContentAreaFilled(false);
	  this.setMargin(new Insets(1,1,1,1));
	  this.setLayout(null);
	  f = new VCOFrame();
	  this.setBorder(BorderFactory.createLineBorder(Color.black));
	  this.addActionListener(new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent evt) {
			if (CDCExx005MainWindow.memory.readBitRegister(0, 6))
				f.vco2.setSelected(true);
			else f.vco1.setSelected(true);
			long tempLong = CDCExx005MainWindow.memory.readRegister(8);
			// The calibration word is bits 9..4 of register 8, which gives indices 0 to 63.
			// Example: register 8 = 0x2A0 gives (0x2A0 & 0x3F0) >> 4 = 42.
			f.vcoCalibrationWord.setSelectedIndex((int)((tempLong & 0x3F0l)>>4));
			f.setVisible(true);
		}
	  });
	  
	}
	
	@Override
	  public Dimension getPreferredSize() {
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
