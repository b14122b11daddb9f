/*
 * Shows the settings window for one numbered output multiplexer. The button image shows the
 * multiplexer setting read from bits 8 and 9 of register muxNo. That two-bit field is decoded with
 * values 1 and 2 swapped. The decoding runs once in the constructor to choose the image set, and
 * again on each click to set the frame's selector before showing it.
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
import windows.OutputMuxFrame;

/**
 * The button that opens the frame OutputMuxFrame.
 *
 */
public class OutputMUXButton extends JButton
{
	private static final long serialVersionUID = 1L;

	int width=23;
	int length=102;
	public OutputMuxFrame f;
	int muxNo;
	
	public float PriInputOMB=0;
	public float SecInputOMB=0;
	public float SmartMuxInputOMB=0;
	public float VcoInputOMB=0;
	public float OutputOMB=0;

    public OutputMUXButton(int number) 
    {
    	muxNo=number;
    	
		Icon imageButton;
		Icon imageRolloverButton;
		Icon imagePressedButton;
    	long tempLong;
    	
    	// The register is read while the button is built, so CDCExx005MainWindow.memory must
    	// already be set; the icons chosen here are not changed by later clicks.
    	tempLong=CDCExx005MainWindow.memory.readRegister(muxNo);
    	int mux=0;
		
    	switch((int) ((tempLong & 0x300L ) >> 8))//sets the mux value corresponding to the value in the mux register
		{
			case 0: mux=0;
					break;
			case 1: mux=2;
					break;
			case 2: mux=1;
					break;
			case 3: mux=3;
					break;
		}
    	
    	// Image numbers start at 1: a field of 1 maps to mux 2 and loads
    	// Images/OutputMux3Unpressed.png.
    	imageButton = new ImageIcon("Images/OutputMux"+(mux+1)+"Unpressed.png");
        imageRolloverButton = new ImageIcon("Images/OutputMux"+(mux+1)+"Scrolled.png");
        imagePressedButton = new ImageIcon("Images/OutputMux"+(mux+1)+"Pressed.png");

	    this.setFocusPainted(false);
	    this.setIcon(imageButton);
	    this.setRolloverEnabled(true);
	    this.setRolloverIcon(imageRolloverButton);
	    this.setPressedIcon(imagePressedButton);
	    this.setBorderPainted(false);
	    this.setContentAreaFilled(false);
    	
    	this.setMargin(new Insets(1, 1, 1, 1));  	
    	f= new OutputMuxFrame(number);
    	this.setLayout(null);
        this.setBorder(BorderFactory.createLineBorder( Color.black));
    	this.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent evt) 
			{
				long tempLong;
				tempLong=CDCExx005MainWindow.memory.readRegister(muxNo);
				int mux=0;
				
				// This uses the same decoding as the constructor, and the result is the selector
				// index, so a field of 2 selects index 1.
				switch((int) ((tempLong & 0x300L ) >> 8))
				{
					case 0: mux=0;
							break;
					case 1: mux=2;
							break;
					case 2: mux=1;
							break;
					case 3: mux=3;
							break;
				}
					
				f.outputMUX.setSelectedIndex(mux);
			    f.setVisible(true);
			}

		});
    }
  
    @Override
	public Dimension getPreferredSize() {
		return new Dimension(length, width);
	}


	public void paintComponent(Graphics g) 
	{
		super.paintComponent(g);
	}
	
	public int getLength() {
		return this.length;
	}

	public int getWidth() {
		return this.width;
	}

}
