/*
 * Shows the phase frequency detector and charge pump window. On each click it loads the enable,
 * width and current controls from registers 21 and 6, then makes the window visible.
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
import windows.PFDChargePumpFrame;

/**
 * The button that opens the frame PFDChargePumpFrame.
 *
 */public class PFDChargePumpButton extends JButton
{
	private static final long serialVersionUID = 1L;
	int width=70;
	int length=76;
	public PFDChargePumpFrame f;
	
	public float IDInputPCP=0;
	public float FDInputPCP=0;
	
    public PFDChargePumpButton() 
    {
    	// The wide insets and the HTML label with line breaks set the text on three centred lines.
    	this.setMargin(new Insets(20, 20, 20, 20));
        String buttontext = "<html><P ALIGN=center> PFD<br>and<br>Charge Pump</html>";  
        this.setText(buttontext);
        	
        f= new PFDChargePumpFrame();
        this.setLayout(null);
        this.setBorder(BorderFactory.createLineBorder(Color.black));
        	
        this.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent evt) 
			{
				long tempLong;
				
				// The sense is inverted: a set bit 7 clears the enable check box, and a clear bit
				// ticks it.
				if (CDCExx005MainWindow.memory.readBitRegister(21,7)==true)
				{f.enablePFDChargePump.setSelected(false);}
				else {f.enablePFDChargePump.setSelected(true);}
				
				// A set bit 6 selects wide and a clear bit selects narrow; only one of the two
				// buttons is set on each click.
				if (CDCExx005MainWindow.memory.readBitRegister(21,6)==true)
				{	
					f.wide.setSelected(true);
				}
				else{	
					f.narrow.setSelected(true);
				}
				
				tempLong=CDCExx005MainWindow.memory.readRegister(6);
				// Bits 20 to 23 give the current index directly, from 0 to 15.
				f.pumpCurrent.setSelectedIndex((int) ((tempLong&0xF00000L)>>20));
				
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
