/*
 * Shows the prescaler window. On each click it sets the divider selector from bits 5 and 6 of
 * register 6, then makes the window visible.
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
import windows.PrescalerFrame;

/**
 * The button that opens the frame PrescalerFrame.
 *
 */public class PrescalerButton extends JButton
{
	private static final long serialVersionUID = 1L;
	int width=88;
	int length=47;
	public PrescalerFrame f;
	public float OutputPB;
	
    public PrescalerButton() 
    {
    	this.setMargin(new Insets(1, 1, 1, 1));
        this.setText("Prescaler");
        	
        // The frame is built once with the button and reused, so each click overwrites its
        // selection.
        f= new PrescalerFrame();
        this.setLayout(null);
        this.setBorder(BorderFactory.createLineBorder(Color.black));
        	
        this.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent evt)
        	{
				long tempLong;
				int pre=0;
				
				tempLong=CDCExx005MainWindow.memory.readRegister(6);
				// The field does not equal the index: 0 maps to 3 and 3 maps to 0, while 1 and 2
				// keep their value, so a register value of 0x60 selects index 0.
				switch((int) ((tempLong&0x60L)>>5))
				{
    				case 0:	pre=3;
    						break;
    						
    				case 1:	pre=1;
    						break;
    						
    				case 2: pre=2;
		   					break;
		   					
    				case 3:	pre=0;
		   					break;
				}
				f.prescalerDivider.setSelectedIndex(pre);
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
