/*
 * Moves PLL loop-filter settings between the device register map and a one-setting-per-line text
 * file, and checks through a VBScript whether a named Windows process is running. SaveTPSFile
 * reads registers 7, 6 and 0 and several main-window controls, then writes key=value lines in a
 * fixed order ending in END. OpenTPSFFile reads that order back by line position, updates the
 * controls and rebuilds register 7. Both work on the static CDCExx005MainWindow state, and the bit
 * positions and inversions they use for C1, C2, R2, R3 and C3 mirror each other. AdjustNotation
 * rescales suffixed numbers as text.
 */
package menubar;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import windows.CDCExx005MainWindow;

public class LFTSave_Load {

	/**
	 * Writes a WMI query script to a temp .vbs file, runs it with cscript and returns true only
	 * when the first echoed line equals process exactly; no output, another first line or any
	 * exception gives false.
	 */
	public boolean isRunning(String process) {
		boolean found = false;
		try {
			// Create temp file.
			File temp = File.createTempFile("realhowto", ".vbs");

			// Delete temp file when program exits.
			temp.deleteOnExit();

			// Escape the name for the WQL string inside the VBScript string literal
			String escapedProcess = process == null ? null
					: process.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\"\"");

			// Write to temp file
			FileWriter out = new FileWriter(temp);
			// The script echoes the Name of each matching process on its own line, so a running
			// process yields at least one line holding its name.
			String vbs = "Set WshShell = WScript.CreateObject(\"WScript.Shell\")\n"
					+ "Set locator = CreateObject(\"WbemScripting.SWbemLocator\")\n"
					+ "Set service = locator.ConnectServer()\n"
					+ "Set processes = service.ExecQuery _\n"
					+ " (\"select * from Win32_Process where name='"
					+ escapedProcess
					+ "'\")\n"
					+ "For Each process in processes\n"
					+ "wscript.echo process.Name \n" + "Next\n"
					+ "Set WSHShell = Nothing\n";
			out.write(vbs);
			out.close();

			// Run the script with cscript
			Process p = Runtime.getRuntime().exec(
					"cscript //NoLogo " + temp.getPath());

			// Get process input stream and put it to buffered reader
			BufferedReader input = new BufferedReader(new InputStreamReader(
					p.getInputStream()));

			// Only the first line is read; //NoLogo keeps cscript's banner out, so that line is
			// the first echoed name, compared case-sensitively.
			String line = input.readLine();
			if ((line != null) && (line.equals(process))) {
				found = true;
			}
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	return found;
	}

		/**
		 * Returns a PrintWriter that flushes on each println; an IOException ends the whole
		 * program through System.exit(0), so callers never get null back.
		 */
		private PrintWriter openWriter(File out) {
		try {
		PrintWriter out2=new PrintWriter(new BufferedWriter(new FileWriter(out)),true);
		 return out2;
		} catch (IOException e) {
		System.out.println("I/O Error");
		System.exit(0);
		}
		return null;
		}


		
		
	/**
	 * A missing file ends the program here instead of returning null.
	 */
	private BufferedReader getReader(File in) {
		BufferedReader in2 = null;
		try {
		in2 = new BufferedReader(new FileReader(in));
			} catch (FileNotFoundException e) {
		System.out.println("The file doesn't exist.");
		System.exit(0);
			}
		return in2;
		}

	 /**
	  * The line order is fixed because OpenTPSFFile reads by position: header, EXTLFC, C1, C2, R2,
	  * R3, C3, C2ext, R2ext, C1ext, FREF, ICP, then the rest.
	  */
	 public void SaveTPSFile(File outfile){
		 long tempLong=0;
		 PrintWriter out=openWriter(outfile);
		 tempLong=(CDCExx005MainWindow.memory.readRegister(7));
		 out.println("Texas Instruments PLL Loop Filter Simulator Ver. 1.0.3");
	
	// Bit 6 of register 26 selects external components; then C1, C2 and R2 are written as 0 and
	// the three ext values come from text fields.
	if(CDCExx005MainWindow.memory.readBitRegister(26,6))
		{
		out.println("EXTLFC=1");
		out.println("C1=0");
		out.println("C2=0");
		out.println("R2=0");
		// R3 is the 2-bit field at bits 23-24, inverted: a field of 01 gives ~1&3 = 2.
		out.println("R3="+(~((tempLong&(0x1800000))>>23)&(0x3)));
		// In this mode C3 is the 4-bit field at bits 19-22 minus one, so field 5 writes C3=4, and
		// a zero field writes 0 rather than -1.
		if(((tempLong&(0x780000))>>19)!=0)
		out.println("C3="+(((tempLong&(0x780000))>>19)-1));
		else
		out.println("C3=0");
		out.println("C2ext="+CDCExx005MainWindow.loopfilterbutton.f.c4.getText());
		out.println("R2ext="+CDCExx005MainWindow.loopfilterbutton.f.r4.getText());
		out.println("C1ext="+CDCExx005MainWindow.loopfilterbutton.f.c5.getText());
		}
	else
		{
		out.println("EXTLFC=0");
		// C1 is bits 14-18 and C2 is bits 4-8, written as stored.
		if(((tempLong&(0x7c000))>>14)!=0)
		out.println("C1="+((tempLong&(0x7c000))>>14));
		else
		out.println("C1=0");
		
		if(((tempLong&(0x1f0))>>4)!=0)
		out.println("C2="+((tempLong&(0x1f0))>>4));
		else
		out.println("C2=0");
		
		// R2 is the 5-bit field at bits 9-13, inverted: field 3 gives ~3&0x1f = 28.
		if((~((tempLong&(0x3e00))>>9)&(0x1f))!=0)
		out.println("R2="+(~((tempLong&(0x3e00))>>9)&(0x1f)));
		else
		out.println("R2=0");
		
		out.println("R3="+(~((tempLong&(0x1800000))>>23)&(0x3)));
		if(((tempLong&(0x780000))>>19)!=0)
		out.println("C3="+((tempLong&(0x780000))>>19));
		else
		out.println("C3=0");
		
		// Without external components the ext values are fixed at 1.0.
		out.println("C2ext=1.0");
		out.println("R2ext=1.0");
		out.println("C1ext=1.0");
		}

		out.println("FREF="+CDCExx005MainWindow.primaryInput.getText()+"M");
		tempLong=CDCExx005MainWindow.memory.readRegister(6);
		// ICP is the 4-bit field at bits 20-23 of register 6.
		out.println("ICP="+((tempLong&(0xF00000))>>20));
		
		if(CDCExx005MainWindow.vcobutton.f.vco1.isSelected())
			out.println("KVCO=40M");
		else
			out.println("KVCO=50M");
		
		out.println("LOOPBW=70k");
		out.println("PM=60");
		out.println("ATTEN=41.6874");
		out.println("3Rd Order BW=823.4573k");

		int primerDivider=0;
		// RDIVIDER starts at 1 for the button text HiZ or / 1 and at 2 for / 2, compared with ==,
		// and at 0 otherwise. It is then multiplied by the predivider and the input divider, so /
		// 2, predivider 2 and slider 5 give 20.
		if((CDCExx005MainWindow.simpledividerbutton1.getText()=="HiZ")||(CDCExx005MainWindow.simpledividerbutton1.getText()=="/ 1"))
		primerDivider=1;
		else if(CDCExx005MainWindow.simpledividerbutton1.getText()=="/ 2")
		primerDivider=2;

		primerDivider=primerDivider*Integer.parseInt(CDCExx005MainWindow.smartmuxbutton.f.referenceDividerSetting.getSelectedItem().toString());//PREDIVIDER
		primerDivider=primerDivider*(CDCExx005MainWindow.inputdividerbutton.f.dividerSlider.getValue());//INPUT DIVIDER
		out.println("RDIVIDER="+primerDivider);

		
		primerDivider=Integer.parseInt(CDCExx005MainWindow.feedbackdividerbutton.f.fbDivider.getSelectedItem().toString());//FB DIVIDER

		// Bypass selection index 6 leaves the post divider out; otherwise feedback divider 20 and
		// post divider 4 give NDIVIDER=80.
		if(CDCExx005MainWindow.feedbackdividerbutton.f.bypassDivider.getSelectedIndex()!=6)
		primerDivider=primerDivider*Integer.parseInt(CDCExx005MainWindow.feedbackdividerbutton.f.bypassDivider.getSelectedItem().toString());//POST DIVIDER

		out.println("NDIVIDER="+primerDivider);
		
		tempLong=CDCExx005MainWindow.memory.readRegister(6);
		// Bits 5-6 of register 6 give four codes, and each is mapped to a PDIVIDER value, so the
		// default never prints.
		switch((int)((tempLong&(0x60))>>5))
		{
			case 0:
				out.println("PDIVIDER=5");
				break;
			case 1:
				out.println("PDIVIDER=3");
				break;
			case 2:
				out.println("PDIVIDER=4");
				break;
			case 3:
				out.println("PDIVIDER=2");
				break;
			default:
				break;
		}
		
		
		String[] numberString={"1","2","3","4","5","6","8","10","12","16","18","20","24","28","30","32","36","40","42","48","50","56","60","64","70","80"};
		tempLong=CDCExx005MainWindow.memory.readRegister(0);

		// The 7-bit field at bits 17-23 of register 0 picks a numberString index: code 0b0000101
		// prints numberString[8], which is 12, and codes not listed print 1.
		switch((int)((tempLong&(0x0FE0000))>>17))
		{
		  case 0b0000000:		out.println("MDIVIDER="+numberString[3]);break;	   
		  case 0b0000001:		out.println("MDIVIDER="+numberString[5]);break;
		  case 0b0000010:		out.println("MDIVIDER="+numberString[6]);break;
		  case 0b0000011:		out.println("MDIVIDER="+numberString[7]);break;
		  case 0b0000100:		out.println("MDIVIDER="+numberString[6]);break;
		  case 0b0000101:		out.println("MDIVIDER="+numberString[8]);break;
		  case 0b0000110:		out.println("MDIVIDER="+numberString[9]);break;
		  case 0b0000111:		out.println("MDIVIDER="+numberString[11]);break;		   
		  case 0b0001000:		out.println("MDIVIDER="+numberString[8]);break;
		  case 0b0001001:		out.println("MDIVIDER="+numberString[10]);break;		   
		  case 0b0001010:		out.println("MDIVIDER="+numberString[12]);break;
		  case 0b0001011:		out.println("MDIVIDER="+numberString[14]);break;		   
		  case 0b0001100:		out.println("MDIVIDER="+numberString[9]);break;
		  case 0b0001101:		out.println("MDIVIDER="+numberString[12]);break;
		  case 0b0001110:		out.println("MDIVIDER="+numberString[15]);break;
		  case 0b0001111:		out.println("MDIVIDER="+numberString[17]);break;		   
		  case 0b0010000:		out.println("MDIVIDER="+numberString[11]);break;
		  case 0b0010001:		out.println("MDIVIDER="+numberString[14]);break;
		  case 0b0010010:		out.println("MDIVIDER="+numberString[17]);break;
		  case 0b0010011:		out.println("MDIVIDER="+numberString[20]);break;		   
		  case 0b0010100:		out.println("MDIVIDER="+numberString[12]);break;
		  case 0b0010101:		out.println("MDIVIDER="+numberString[16]);break;
		  case 0b0010110:		out.println("MDIVIDER="+numberString[19]);break;
		  case 0b0010111:		out.println("MDIVIDER="+numberString[22]);break;		   
		  case 0b0011000:		out.println("MDIVIDER="+numberString[13]);break;
		  case 0b0011001:		out.println("MDIVIDER="+numberString[18]);break;
		  case 0b0011010:		out.println("MDIVIDER="+numberString[21]);break;
		  case 0b0011011:		out.println("MDIVIDER="+numberString[24]);break;		   
		  case 0b0011100:		out.println("MDIVIDER="+numberString[15]);break;
		  case 0b0011101:		out.println("MDIVIDER="+numberString[19]);break;
		  case 0b0011110:		out.println("MDIVIDER="+numberString[23]);break;
		  case 0b0011111:		out.println("MDIVIDER="+numberString[25]);break;		   
		  case 0b0100000:		out.println("MDIVIDER="+numberString[0]);break;
		  case 0b1000000:		out.println("MDIVIDER="+numberString[1]);break;
		  case 0b1000001:		out.println("MDIVIDER="+numberString[2]);break;
		  case 0b1000010:		out.println("MDIVIDER="+numberString[3]);break;
		  case 0b1000011:		out.println("MDIVIDER="+numberString[4]);break;
		  default:out.println("MDIVIDER="+numberString[0]);break;
		}
		// The remaining lines are fixed values, with END last.
		out.println("STARTFREQ=10");
		out.println("STOPFREQ=1G");
		out.println("CPTOL=0");
		out.println("KVTOL=0");
		out.println("C1TOL=0");
		out.println("C2TOL=0");
		out.println("C3TOL=0");
		out.println("R2TOL=0");
		out.println("R3TOL=0");
		out.println("Gamma=1");
		out.println("T31=0.47");
		out.println("Ao=1");
		out.println("END");
		
		out.close();
		}
	 
	 

	 public void OpenTPSFFile(File infile){
			BufferedReader in=getReader(infile);
			String line="";

			int lineNo=-1;
			int i=-1;
			int tempLong=0;
			tempLong=(CDCExx005MainWindow.memory.readRegister(7));
			// Keeps bits 0-3 and 25-31 of register 7 and clears bits 4-24, which the C1, C2, R2,
			// R3 and C3 lines then rebuild by OR.
			tempLong=tempLong&0xfe00000f;
			/**************************************************************************************
			 * LOOP FILTER SETTINGS
			 **************************************************************************************/	
				try {
				do {
									lineNo++;
								line=in.readLine();
								// i is the index after '=', or 0 when there is none, so it is
								// never -1 and a line without '=' is parsed whole. A file shorter
								// than twelve lines makes line null, and indexOf then throws
								// NullPointerException.
								i=line.indexOf('=')+1;
								
								// EXTLFC goes straight to bit 6 of register 26, which the C3 step
								// reads back; values other than 0 and 1 change nothing.
								if((lineNo==1)&&(i!=-1))
								{
									if(Integer.parseInt(line.substring(i,line.length()))==0)
									{
										CDCExx005MainWindow.loopfilterbutton.f.externalComponents.setSelected(false);
										CDCExx005MainWindow.memory.writeBitRegister(26, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
									}
									if(Integer.parseInt(line.substring(i,line.length()))==1)
									{
										CDCExx005MainWindow.loopfilterbutton.f.externalComponents.setSelected(true);
										CDCExx005MainWindow.memory.writeBitRegister(26, 6, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
									}
								}
								if((lineNo==2)&&(i!=-1))
								{
									CDCExx005MainWindow.loopfilterbutton.f.c1.setSelectedIndex(Integer.parseInt(line.substring(i,line.length())));
									// C1 goes into bits 14-18 and C2 into bits 4-8, the positions
									// SaveTPSFile reads.
									tempLong=tempLong|(Integer.parseInt(line.substring(i,line.length()))<<14);
								}
								if((lineNo==3)&&(i!=-1))
								{
									CDCExx005MainWindow.loopfilterbutton.f.c2.setSelectedIndex(Integer.parseInt(line.substring(i,line.length())));
									tempLong=tempLong|(Integer.parseInt(line.substring(i,line.length()))<<4);									
								}
								if((lineNo==4)&&(i!=-1))
								{
									CDCExx005MainWindow.loopfilterbutton.f.r2.setSelectedIndex(Integer.parseInt(line.substring(i,line.length())));
									// R2 is inverted back into bits 9-13: R2=28 stores ~28&0x1f =
									// 3, the field SaveTPSFile read.
									tempLong=tempLong|(((~Integer.parseInt(line.substring(i,line.length())))&(0x1f))<<9);
								}
								if((lineNo==5)&&(i!=-1))
								{
									CDCExx005MainWindow.loopfilterbutton.f.r3.setSelectedIndex(Integer.parseInt(line.substring(i,line.length())));
									// R3 is inverted back into bits 23-24 in the same way.
									tempLong=tempLong|(((~Integer.parseInt(line.substring(i,line.length())))&(0x03))<<23);
								}
								if((lineNo==6)&&(i!=-1))
								{
									// With external components on, SaveTPSFile writes C3 as the
									// field value minus one, so the one is added back here.
									int c3=Integer.parseInt(line.substring(i,line.length()))+(CDCExx005MainWindow.memory.readBitRegister(26, 6)?1:0);
									CDCExx005MainWindow.loopfilterbutton.f.c3.setSelectedIndex(c3);
									tempLong=tempLong|(c3<<19);
								}
								if((lineNo==7)&&(i!=-1))
								{
									CDCExx005MainWindow.loopfilterbutton.f.c4.setText(line.substring(i,line.length()));
								}
								if((lineNo==8)&&(i!=-1))
								{
									CDCExx005MainWindow.loopfilterbutton.f.r4.setText(line.substring(i,line.length()));
								}
								if((lineNo==9)&&(i!=-1))
								{
									CDCExx005MainWindow.loopfilterbutton.f.c5.setText(line.substring(i,line.length()));
								}
						}while ((lineNo!=11)||(i==-1));	
						CDCExx005MainWindow.pfdchargepumpbutton.f.pumpCurrent.setSelectedIndex(Integer.parseInt(line.substring(i,line.length())));
						in.close();
						// Register 7 is written once, after all its fields are rebuilt, passing
						// the auto-update checkbox state as the other writes do.
						CDCExx005MainWindow.memory.writeRegister(7, tempLong,CDCExx005MainWindow.enableAutoUpdate.isSelected());
				} catch (IOException e) {
					System.out.println("I/O Error");
					System.exit(0);
					}
		}
	 


	/**
	 * Scales a number by the power of ten its last-character suffix names: G=9, M=6, k=3, h=2,
	 * d=-1, c=-2, m=-3, u=-6, n=-9, p=-12, f=-15; the result keeps its dot, so "1.5k" gives
	 * "1500." and "5m" gives ".005". Digits and dots ending in a digit come back unchanged; other
	 * input without one of these suffixes returns "". Empty input throws from charAt.
	 */
	public String AdjustNotation(String Number){
		
		 boolean isNumber=true;
		 // pointPosition stays equal to the length when no dot is found, which later marks the
		 // no-dot case.
		 int pointPosition=Number.length();
		 int notationFix=0;
		 String returnedValue="";
		 String returnedValue_aux="";
		 
		 
		 // The last character is skipped so that a suffix does not clear isNumber; the last dot
		 // seen sets pointPosition.
		 for(int i=0;i<Number.length()-1;i++)
			 {
			 if((Number.charAt(i)<'0')||(Number.charAt(i)>'9'))
				 if(Number.charAt(i)!='.')
						isNumber=false;							 
			 if(Number.charAt(i)=='.')
					pointPosition=i;							 		
			 } 
		 // This branch is reached when the last character is not a suffix and everything before it
		 // is digits and dots, so 1.5 returns 1.5 and 1.x returns an empty string.
		 if((Number.charAt(Number.length()-1)!='G')
			 &&(Number.charAt(Number.length()-1)!='M')
			 &&(Number.charAt(Number.length()-1)!='k')
			 &&(Number.charAt(Number.length()-1)!='h')
			 &&(Number.charAt(Number.length()-1)!='d')
			 &&(Number.charAt(Number.length()-1)!='c')
			 &&(Number.charAt(Number.length()-1)!='m')
			 &&(Number.charAt(Number.length()-1)!='u')
			 &&(Number.charAt(Number.length()-1)!='n')
			 &&(Number.charAt(Number.length()-1)!='p')
			 &&(Number.charAt(Number.length()-1)!='f')
			 &&isNumber)
				 {
				 	if((Number.charAt(Number.length()-1)>='0')&&(Number.charAt(Number.length()-1)<='9'))
				 	return Number;
					else
					return "";
				 }
		

		 // Any other last character, as in 12x, leaves notationFix at 0.
		 switch(Number.charAt(Number.length()-1))
			 {
			 case 'G':notationFix=9;	break;
			 case 'M':notationFix=6;	break;
			 case 'k':notationFix=3;	break;
			 case 'h':notationFix=2;	break;
			 case 'd':notationFix=-1;break;
			 case 'c':notationFix=-2;break;
			 case 'm':notationFix=-3;break;
			 case 'u':notationFix=-6;break;
			 case 'n':notationFix=-9;break;
			 case 'p':notationFix=-12;break;
			 case 'f':notationFix=-15;break;
			 default : notationFix=0;break;
			 }
		// The suffix is dropped, and a number without a dot gets one at its end.
		returnedValue_aux=Number.substring(0,Number.length()-1);
		// A dot found earlier keeps its index here, since only the last character was removed.
		if(pointPosition==Number.length())
			{
			pointPosition=returnedValue_aux.length();
			returnedValue_aux=returnedValue_aux+".";
			}

		 // Each step moves the dot one place: left for a negative power, with a leading 0 where
		 // no digit is left before it, and right for a positive one, with a trailing 0 where no
		 // digit is left after it.
		 for(int i=0;i<Math.abs(notationFix);i++)
		 	{
			if(notationFix<0)
			 {
			 if(pointPosition==0)
				 { 
				 returnedValue_aux="0"+returnedValue_aux;
				 pointPosition=1;
				 }
			 returnedValue_aux=returnedValue_aux.substring(0,pointPosition-1)
				 +"."
				 +returnedValue_aux.substring(pointPosition-1,pointPosition)
				 +returnedValue_aux.substring(pointPosition+1);
			 pointPosition--;
			 }
			else if(notationFix>0)
			 {
			 if(pointPosition==returnedValue_aux.length()-1)
				 { 
				 returnedValue_aux=returnedValue_aux+"0";
				 }
			 returnedValue_aux=returnedValue_aux.substring(0,pointPosition)
				 +returnedValue_aux.substring(pointPosition+1,pointPosition+2)
				 +"."
				 +returnedValue_aux.substring(pointPosition+2);
			 pointPosition++;
			 }
			// returnedValue is set only inside the loop, so when notationFix is 0 the method
			// returns an empty string: 12x gives "".
			returnedValue=returnedValue_aux;
			}
		 return returnedValue;
	}
	 
}
