/*
 * Builds a bordered button labelled Read All Registers whose preferred size comes from the two
 * values given to its constructor.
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

public class ReadAllRegistersButton extends JButton
{
	private static final long serialVersionUID = 1L;
	int length=0;
	int width=0;
	
	/**
	 * Arguments are taken as width then length, but the preferred size is built as length wide and
	 * width high, so (30, 150) requests 150 wide by 30 high.
	 */
	public ReadAllRegistersButton(int width, int lenght)
   {
    	this.setMargin(new Insets(1, 1, 1, 1));
        this.setText("Read All Registers");
            	
        this.setLayout(null);
        
        this.width=width;
        this.length=lenght;
        
        this.setBorder(BorderFactory.createLineBorder( Color.black));
        
	   	this.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent evt) 
			{
				
			}

		});
	}
    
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
