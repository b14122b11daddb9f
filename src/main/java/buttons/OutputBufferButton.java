/*
 * Shows the settings window for one numbered output buffer. The number picks the button's image
 * set and also addresses the register map. On a click, bit bufferNo of registers 26 and 27 decides
 * the mode. With both bits clear, the two pin selectors are loaded from register bufferNo.
 * Otherwise they are disabled, and the buffer type is set from the top bits of that register. Each
 * click also loads the termination option from the port bit before showing the frame, which is
 * built once in the constructor and reused.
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
import windows.OutputBufferFrame;

/**
 * The button that opens the frame OutputBufferFrame.
 *
 */
public class OutputBufferButton extends JButton
{		
	private static final long serialVersionUID = 1L;
    public int width=52;
	int length=60;
	int bufferNo;
	public OutputBufferFrame f;
	public float InputOBB=0;
	public float OutputOBB=0;
	public Icon imageButton;
	public Icon imageRolloverButton;
	public Icon imagePressedButton;
	
    /**
     * The number is kept in bufferNo for the listener and is also passed to the frame, so one
     * button and one frame serve the same buffer.
     */
    public OutputBufferButton(int number)
   {	
    	bufferNo=number;
    	
    	// Image files are named by buffer number; number 2 loads
    	// "Images/OutputBuffer2Unpressed.png".
    	imageButton = new ImageIcon("Images/OutputBuffer"+number+"Unpressed.png");
        imageRolloverButton = new ImageIcon("Images/OutputBuffer"+number+"Scrolled.png");
        imagePressedButton = new ImageIcon("Images/OutputBuffer"+number+"Pressed.png");
    	
        this.setFocusPainted(false);
        this.setIcon(imageButton);
        this.setRolloverEnabled(true);
        this.setRolloverIcon(imageRolloverButton);
        this.setPressedIcon(imagePressedButton);
        this.setBorderPainted(false);
        this.setContentAreaFilled(false);
    	
    	this.setMargin(new Insets(1, 1, 1, 1));
    	
        f= new OutputBufferFrame(number);
        this.setLayout(null);
        this.setBorder(BorderFactory.createLineBorder( Color.black));
        
       	
        this.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent evt) {
				long tempLong;
								
				// Each bit maps to 1 when clear and 0 when set, so the product is nonzero only
				// when both bits are clear; any set bit takes the else branch.
				if (((CDCExx005MainWindow.memory.readBitRegister(26,bufferNo)?0:1)&(CDCExx005MainWindow.memory.readBitRegister(27,bufferNo)?0:1))!=0) 
				{
					f.outputBuffer.setSelectedIndex(0);
					
					f.positivePinOutput.setEnabled(true);
					f.negativePinOutput.setEnabled(true);
					
					tempLong=CDCExx005MainWindow.memory.readRegister(bufferNo);
					// Bits 26 and 27 give a value from 0 to 3, and each value selects the index of
					// the same number; bits 28 and 29 do the same for the negative pin below.
					switch ((int) ((tempLong&0xC000000L)>>26))
					{
						case 0: f.positivePinOutput.setSelectedIndex(0);
								break;
						case 1:	f.positivePinOutput.setSelectedIndex(1);
								break;
						case 2: f.positivePinOutput.setSelectedIndex(2);
								break;
						case 3:	f.positivePinOutput.setSelectedIndex(3);
								break;
					}
					switch ((int) ((tempLong&0x30000000L)>>28))
					{
						case 0: f.negativePinOutput.setSelectedIndex(0);
								break;
						case 1:	f.negativePinOutput.setSelectedIndex(1);
								break;
						case 2: f.negativePinOutput.setSelectedIndex(2);
								break;
						case 3:	f.negativePinOutput.setSelectedIndex(3);
								break;
					}
				}
				
				else
					{
						f.positivePinOutput.setEnabled(false);
						f.negativePinOutput.setEnabled(false);
						 
						// The int mask is negative, so >>25 sign-extends the top seven bits: 1000000
						// gives -64, which equals (byte)0xC0. The byte casts make the case labels
						// match these negative results. Values not listed leave the previous
						// selection.
						switch((CDCExx005MainWindow.memory.readRegister(bufferNo)&0xFE000000)>>25)
						{
							case 0x34:
								f.outputBuffer.setSelectedIndex(4);
							 	break;
							 	
							// Both this value and 0xF4 select index 3.
							case (byte)0xF5:
							 	f.outputBuffer.setSelectedIndex(3);
							 	break;
							
							case (byte)0xF4:
							 	f.outputBuffer.setSelectedIndex(3);
							 	break;
							 	
							case (byte)0xC1:
							 	f.outputBuffer.setSelectedIndex(1);
							 	break;
							 
							case (byte)0xC0:
								f.outputBuffer.setSelectedIndex(2);
								break;
						}
					}
				
				// This is read after either branch, so the termination check box and the resistor
				// picture follow bit 1 of the port for this buffer.
				if(CDCExx005MainWindow.memory.readBitPort(bufferNo,1))
				{
					f.enableOutputTermination.setSelected(true);
					f.resistor.setVisible(true);
				}
				else
				{
					f.enableOutputTermination.setSelected(false);
					f.resistor.setVisible(false);
				}
				f.setVisible(true);
			}		
		});
    }
    
    @Override
	public Dimension getPreferredSize() 
    {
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
