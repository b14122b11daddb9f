/*
 * Shows the settings window for one numbered output divider and loads its controls from register
 * dividerNo on each click. The enable check box comes from bit 24. The divider choice comes from a
 * table keyed by the seven-bit field in bits 17 to 23. The phase choice comes from a lookup in the
 * frame's phaseMatrix that depends on the divider just selected. Order matters here: the phase
 * search reads the divideBy selection, so it must run after the switch.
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
import windows.OutputDividerFrame;

/**
 * The button that opens the frame OutputDividerFrame.
 *
 */public class OutputdividerButton extends JButton
{
	private static final long serialVersionUID = 1L;
	int width=146;
	int length=35;
	public OutputDividerFrame f;
	int dividerNo;
	public float InputODB=0;
	public float OutputODB=0;
	
    /**
     * The number labels the button, addresses the register and is passed to the frame, which is
     * built once here and reused by every click.
     */
    public OutputdividerButton(int number) 
    {
    	this.setMargin(new Insets(1, 1, 1, 1));
        this.setText("Output Divider "+number);
            	
        dividerNo=number;
            	
        f= new OutputDividerFrame(number);
        this.setLayout(null);
        this.setBorder(BorderFactory.createLineBorder(Color.black));
       	
        this.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent evt) 
			{
				long tempLong;
        		
        		tempLong=CDCExx005MainWindow.memory.readRegister(dividerNo);
    			
        		if((tempLong & 0x1000000L)!=0)
        		{f.enableOutputDivider.setSelected(true);}
        		else {f.enableOutputDivider.setSelected(false);}
        		
        		// Codes not in the table leave the previous divideBy selection, and several codes
        		// share an index: 0x05 and 0x08 both select index 8, and 0x00 and 0x42 both select
        		// index 3. For example, a field of 0x01 selects index 5.
        		switch((int) ((tempLong & 0xFE0000L)>>17))
    			{
        			// maps the divider register value to its index in the divideBy box
        			case 0x00: f.divideBy.setSelectedIndex(3);
        					   break;
        			case 0x01: f.divideBy.setSelectedIndex(5);
   					   		   break;
        			case 0x05: f.divideBy.setSelectedIndex(8);
   					   		   break;
        			case 0x08: f.divideBy.setSelectedIndex(8);
   					   		   break;
       			
        			case 0x02: f.divideBy.setSelectedIndex(6);
   					   		   break;
       			
        			case 0x04: f.divideBy.setSelectedIndex(6);
   					   		   break;
       			
        			case 0x09: f.divideBy.setSelectedIndex(10);
   					   		   break;
       			
        			case 0x0C: f.divideBy.setSelectedIndex(9);
   					   		   break;
        			
        			case 0x0D: f.divideBy.setSelectedIndex(12);
   					   		   break;
       			
        			case 0x10: f.divideBy.setSelectedIndex(11);
   					   		   break;
        			
        			case 0x03: f.divideBy.setSelectedIndex(7);
   					   		   break;
       			
        			case 0x0A: f.divideBy.setSelectedIndex(12);
   					   		   break;
       			
        			case 0x0E: f.divideBy.setSelectedIndex(15);
   					   		   break;
       			
        			case 0x11: f.divideBy.setSelectedIndex(14);
   					   		   break;
        			
        			case 0x14: f.divideBy.setSelectedIndex(12);
   					   		   break;
        			 
        			case 0x06: f.divideBy.setSelectedIndex(9);
				   		   	   break;
				 
        			case 0x0B: f.divideBy.setSelectedIndex(14);
				   		   	   break;
				
        			case 0x12: f.divideBy.setSelectedIndex(17);
				   		   	   break;
            	
        			case 0x15: f.divideBy.setSelectedIndex(16);
			   		   	   	   break;
        	
        			case 0x18: f.divideBy.setSelectedIndex(13);
				   		   	   break;
        	
        			case 0x07: f.divideBy.setSelectedIndex(11);
				   		   	   break;
           	
         			case 0x0F: f.divideBy.setSelectedIndex(17);
				   		   	   break;  
           	
         			case 0x19: f.divideBy.setSelectedIndex(18);
				   		   	   break;
           	
         			case 0x13: f.divideBy.setSelectedIndex(20);
				   		   	   break;
            	
        			case 0x16: f.divideBy.setSelectedIndex(19);
				   		   	   break;
            	
        			case 0x1A: f.divideBy.setSelectedIndex(21);
				   		   	   break; 
				
        			case 0x1D: f.divideBy.setSelectedIndex(19);
   					   		   break;
        			
        			case 0x17: f.divideBy.setSelectedIndex(22);
	   		   	   		   	   break;
	    			
        			case 0x1B: f.divideBy.setSelectedIndex(24);
   					   		   break;
        			
        			case 0x1E: f.divideBy.setSelectedIndex(23);
	   		   	   		   	   break;
	    			
        			case 0x1C: f.divideBy.setSelectedIndex(15);
   					   		   break; 
        			
        			case 0x1F: f.divideBy.setSelectedIndex(25);
	   		   	   		   	   break;
        			
        			// Codes from 0x20 upward select the first five entries, indexes 0 to 4.
        			case 0x20: f.divideBy.setSelectedIndex(0);
        					   break;
        			
        			case 0x40: f.divideBy.setSelectedIndex(1);
    					   	   break; 
			
        			case 0x41: f.divideBy.setSelectedIndex(2);
        			   		   break; 
        	
        			case 0x42: f.divideBy.setSelectedIndex(3);
 					   		   break;      				
        	
        			case 0x43: f.divideBy.setSelectedIndex(4);
 					   		   break;      				
    			}
        				
        		
        		// This section selects the output phase adjust value based on the divider and the register value
        		for (int i=0; i<f.phaseMatrix.length; i++)
            	{
            		// The selected item is cast to String and parsed as an int, so the divideBy
            		// entries must be numeric strings or this throws; only the first row whose
            		// column 0 equals the divider is searched.
            		if (	f.phaseMatrix[i][0]==Integer.parseInt((String) f.divideBy.getSelectedItem()) )
            		{
            			// Column 0 holds the divider value, so the search starts at column 1, and
            			// column j maps to phase index j-1.
            			for (int j=1; j<f.phaseMatrix[i].length; j++)
            			{
            				// The phase field is bits 10 to 16 of the same register, from 0 to
            				// 127; if no column in the row matches, the phase selection is left as
            				// it was. For example, a field of 5 in a row holding the divider, then
            				// 0, then 5 matches at column 2 and selects index 1.
            				if (f.phaseMatrix[i][j]== ((tempLong & 0x1FC00L)>> 10))
            				{
            					f.outputPhaseAdjust.setSelectedIndex(j-1);
            					break;
            				}            				
            			}
            			// This leaves the outer loop after the first matching divider row, whether
            			// or not a phase matched.
            			break;
            		}        		
            	}
        		
        		f.setVisible(true);
			}
		});
    }
    
    @Override
    public Dimension getPreferredSize() 
    {
		// The length is used as the preferred width and the width as the preferred height, giving
		// a request 35 wide and 146 high.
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
