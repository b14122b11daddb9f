/*
 * Shows the loop filter settings window and first loads its controls from the register image held
 * in CDCExx005MainWindow.memory. One LoopFilterFrame is built with the button and reused. Each
 * click overwrites the frame's controls from bit 6 of register 26 and the fields of register 7,
 * then makes the frame visible.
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
import windows.LoopFilterFrame;

/**
 * The button that opens the frame LoopFilterFrame.
 *
 */public class LoopFilterButton extends JButton
{
	private static final long serialVersionUID = 1L;
	int width=70;
	int length=76;
	public LoopFilterFrame f;
    public LoopFilterButton ()
    {
    	this.setMargin(new Insets(1, 1, 1, 1));
        this.setText("Loop Filter");
        	
        f= new LoopFilterFrame();
        this.setLayout(null);
        this.setBorder(BorderFactory.createLineBorder(Color.black));
        	
        this.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt) 
			{
				long tempLong;
				
				// The check box is set from the register first, because the visibility branch
				// below reads the check box rather than the bit.
				if(CDCExx005MainWindow.memory.readBitRegister(26, 6)==true)
				{f.externalComponents.setSelected(true);}
				else{f.externalComponents.setSelected(false);}
				
				if(f.externalComponents.isSelected())
				{
					f.c4.setVisible(true);
					f.r4.setVisible(true);
					f.c5.setVisible(true);
					f.InternalImage.setVisible(false);
					f.ExternalImage.setVisible(true);
				}
				else
				{
					f.c4.setVisible(false);
					f.r4.setVisible(false);
					f.c5.setVisible(false);
					f.InternalImage.setVisible(true);
					f.ExternalImage.setVisible(false);
				}
				
				tempLong=CDCExx005MainWindow.memory.readRegister(7);
				// Bits 14 to 18 give an index from 0 to 31; c2 uses bits 4 to 8 and c3 uses bits
				// 19 to 22.
				f.c1.setSelectedIndex((int) ((tempLong&0x7c000L)>>14));
				f.c2.setSelectedIndex((int) ((tempLong&0x1F0L)>>4));
				// The field is inverted before masking, so the index is 31 minus the stored value:
				// a field of 3 in bits 9 to 13 selects index 28.
				f.r2.setSelectedIndex((int) ((~(tempLong&0x3E00L)>>9)&0x1FL));
				// The same inversion applies to bits 23 and 24, giving 3 minus the field.
				f.r3.setSelectedIndex((int) ((~(tempLong&0x1800000L)>>23)&0x3L));
				f.c3.setSelectedIndex((int) ((tempLong&0x780000L)>>19)); 
				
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
