package menubar;

import renlalin.HeraFunctions;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

public class DownloadFirmware {

	final int EEPROMADDRES=0xA0;
	public final int DEVICETYPE=3;


/**
 * Writes the file byte by byte to EEPROM addresses 0, 1, 2 and so on, then rereads the file and
 * compares each address. A write error, the verify loop's success and a failed read close the
 * frame.
 */
public  DownloadFirmware(File inputfile) {

	 HeraFunctions.Hera_SetI2DeviceAddres(EEPROMADDRES,DEVICETYPE);

	FileInputStream in= getReader(inputfile);
	long dato=0;
	int dataBuffer=0;
	int i=0;
	int filesize= (int) inputfile.length();
	JFrame frame= new JFrame("Download Firmware to EVM");
    Container contentPane = frame.getContentPane();
    Border border;
    JProgressBar progressBar = new JProgressBar();
    progressBar.setValue(0);
    progressBar.setStringPainted(true);
    border = BorderFactory.createTitledBorder("Writing firmware to EEPROM");
    progressBar.setBorder(border);
    contentPane.add(progressBar, BorderLayout.NORTH);    
    frame.setSize(300, 80);
    Rectangle progressRect;
    frame.setVisible(true);
   //escribe
    
		do
		{
 try {
	dato=in.read();
	dataBuffer=(int) dato;
	// The end of the file is not written: verification starts again at EEPROM address 0.
	if(dato==-1)
 		{
		i=0;
		break;
		}
	HeraFunctions.Hera_SetI2DeviceAddres(EEPROMADDRES,DEVICETYPE);
	// A return of 1 means the write failed: the download ends there, with no verification.
	if(HeraFunctions.Hera_WriteI2C(i, 1, dataBuffer)==1)
	 {
		 JOptionPane.showMessageDialog(HeraMenuBar.menuItem,"Error while writing firmware to EEPROM","EEPROM",JOptionPane.INFORMATION_MESSAGE);
		 frame.dispose();
		 return;
	 }
    // Percent of bytes done: a 2000-byte file at i=500 shows 25. An empty file ends above, before
    // this division.
    progressBar.setValue(i*100/filesize) ;  
    progressRect  = progressBar.getBounds();
	progressRect.x = 0;
	progressRect.y = 0;
	// Forces the repaint now instead of waiting for a queued one.
	progressBar.paintImmediately(progressRect);
	progressBar.setStringPainted(true);
	
	if(i<20)
	{
		System.out.println("Adress  :"+i);
		System.out.println("EEPROM  :"+HeraFunctions.Hera_ReadI2C(i, 1,0));
		System.out.println("Firmware:"+dato);
	}
	i++;
	
	} catch (IOException e) {
		JOptionPane.showMessageDialog(HeraMenuBar.menuItem,"Error couldnt find file","EEPROM",JOptionPane.INFORMATION_MESSAGE);
		}
		}while(true);
	//verifica
	in=getReader(inputfile);
	do {
		
		try {
			dato=in.read();			
			HeraFunctions.Hera_SetI2DeviceAddres(EEPROMADDRES,DEVICETYPE);
			if(HeraFunctions.Hera_ReadI2C(i, 1,0)==-1)
			{
				JOptionPane.showMessageDialog(HeraMenuBar.menuItem,"Error while verifying firmware from EEPROM","EEPROM",JOptionPane.INFORMATION_MESSAGE);
				frame.dispose();
				break;
			}
			if(dato==-1)
				{
			frame.dispose();
			JOptionPane.showMessageDialog(HeraMenuBar.menuItem,"Succesfully finished processing","EEPROM",JOptionPane.INFORMATION_MESSAGE);
					break;
				}
			HeraFunctions.Hera_SetI2DeviceAddres(EEPROMADDRES,DEVICETYPE);
			// The end-of-file case has already left the loop, so any difference here is a byte
			// mismatch.
			if(HeraFunctions.Hera_ReadI2C(i, 1,0)!=dato)
			{
				System.out.println("No jalo en:"+i);
				System.out.println("EEPROM    :"+HeraFunctions.Hera_ReadI2C(i, 1,0));
				System.out.println("Firmware  :"+dato);
				JOptionPane.showMessageDialog(HeraMenuBar.menuItem,"Error in Firmware","EEPROM",JOptionPane.INFORMATION_MESSAGE);
				break;
			}
			border = BorderFactory.createTitledBorder("Verifying firmware from EEPROM");
		    progressBar.setBorder(border);
		    progressBar.setValue(i*100/filesize) ;    
		    progressRect  = progressBar.getBounds();
			progressRect.x = 0;
			progressRect.y = 0;
			progressBar.paintImmediately(progressRect);
			progressBar.setStringPainted(true);
			
			i++;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}while(true);

	
	}

private static FileInputStream getReader(File in) {
	FileInputStream in2 = null;
	try {
	in2 = new FileInputStream(in);
		} catch (FileNotFoundException e) {
	System.out.println("The file doesn't exist.");
	System.exit(0);
		}
	return in2;
	}


}
