package windows;

import renlalin.ButtonsUpdate;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Window that writes the chosen N, R, prescaler and per-output divider settings into the register
 * memory of the main window when Apply is pressed. Indexes 0 to 4 of the per-output arrays are
 * also register numbers 0 to 4.
 */
public class ReverseFrequencyCalculationFrame extends JFrame  {
	private JButton applyButton = null;
	private JTextField referenceFrequencyTextField = null;
	public int BypassedOutputDiv[] = new int[5];
	boolean outUserControlStatus[] = new boolean[5];
	
	public long NSelected=0;
	public long RSelected=0;
	public double PrescalerSelected=0;
	
	public int OutputDividerSelected[] = new int[5]; 

	/**
	 * This method initializes applyButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getApplyButton() {
		// Built once. Later calls return the same button.
		if (applyButton == null) {
			applyButton = new JButton();
			applyButton.setBounds(new Rectangle(320, 261, 90, 20));
			applyButton.setEnabled(false);
			applyButton.setText("Apply");
			applyButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.out.println("actionPerformed()"); 
					CDCExx005MainWindow.primaryInput.setText(referenceFrequencyTextField.getText());
					
					
					CDCExx005MainWindow.memory.writeBitRegister(2, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(3, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(4, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					
					int tempLong=0;
					int FirstDivider=0;
					int SmartMuxDivider=0;
					int InputDivider=0;
					boolean Found=false;
					// Splits R into InputDivider (1..256) times j (1..16), trying the largest
					// InputDivider first. A j above 8 is written as 2 times j/2. For example,
					// R=4096 gives 256 x 16, so FirstDivider=2 and SmartMuxDivider=8. If no split
					// is found, FirstDivider stays 0 and bit 0 of registers 0 and 1 is left
					// unchanged.
					A:for(int i=256;i>0;i--){
						for(int j=16;j>0;j--){
							if((RSelected/i)==j && RSelected%i==0){
								if(j>8){
									if(j*i!=RSelected)
										continue;
									else{
										FirstDivider=2;
										SmartMuxDivider=j/2;
										InputDivider=i;
										Found=true;
										break A;
									}
								}else{
									if(j*i!=RSelected)
										continue;
									else{
										FirstDivider=1;
										SmartMuxDivider=j;
										InputDivider=i;
										Found=true;
										break A;
									}
								}
							}
						}
					}
					if(FirstDivider==1){
						CDCExx005MainWindow.memory.writeBitRegister(0, 0, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
						CDCExx005MainWindow.memory.writeBitRegister(1, 0, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					}else if(FirstDivider==2){
						CDCExx005MainWindow.memory.writeBitRegister(0, 0, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
						CDCExx005MainWindow.memory.writeBitRegister(1, 0, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					}
					
					tempLong = CDCExx005MainWindow.memory.readRegister(2);
					tempLong &= ~(3<<4);
					// The low two bits of SmartMuxDivider-1 go to bits 4-5 of register 2. Bits 2-3
					// are moved to bit 4 of register 3 below. For SmartMuxDivider=8 the value 7
					// gives 3 here and 16 there.
					tempLong |= ((SmartMuxDivider-1)&3)<<4;
					CDCExx005MainWindow.memory.writeRegister(2, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					tempLong = CDCExx005MainWindow.memory.readRegister(3);
					tempLong &=~(1<<4);
					tempLong |= ((SmartMuxDivider-1)&12)<<2;
					CDCExx005MainWindow.memory.writeRegister(3,tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					
					tempLong = CDCExx005MainWindow.memory.readRegister(5);
					tempLong &=~(255<<18);
					// The 8-bit field in bits 18-25 holds InputDivider-1, so 1..256 is stored as
					// 0..255.
					tempLong |=(InputDivider-1)<<18;
					CDCExx005MainWindow.memory.writeRegister(5,tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					int feedbackDivider = 0;
					int bypassDivider = 0;

					int fbDividerValues[] = {8,12,16,20,24,32,36,40,48,56,60,64,72,80,84,96,100,108,112,120,128,140,144,160,168,180,192,200,216,224,240,252,256,280,288,300,320,336,360,384,392,400,420,432,448,480,500,504,512,560,576,588,600,640,672,700,720,768,784,800,840,896,960,980,1024,1120,1280};
					int bypassDividerValues[] = {1,2,5,8,10,16,20};

					Found = false;
					// Factors N as a feedback value times a bypass value, with the largest
					// feedback value first. For example, N=2560 gives 1280 x 2. If nothing
					// matches, both stay 0 and the bypass code falls to the default of 0.
					A:for(int i=fbDividerValues.length-1;i>=0;i--){
						for(int j=bypassDividerValues.length-1;j>=0;j--){
							if((NSelected/fbDividerValues[i])==bypassDividerValues[j] && NSelected%fbDividerValues[i]==0){
									feedbackDivider=fbDividerValues[i];
									bypassDivider=bypassDividerValues[j];
									Found=true;
									break A;
							}
						}
					}
					
					tempLong = CDCExx005MainWindow.memory.readRegister(6);
					// 0xe7f80 clears bits 7-14 (feedback code) and bits 17-19 (bypass code).
					tempLong &=~0xe7f80;

					// The register code is looked up by matching the text entries of the feedback
					// divider window. If no entry matches, bits 7-14 stay zero.
					for(int i=0;i<CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues.length;i++){
						System.out.println("Aqui:"+feedbackDivider );
						System.out.println("Indice:"+CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]);
						if(feedbackDivider==Integer.parseInt(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i])){
							tempLong |= (CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues[i])<<7;
							break;
						}
					}
					

					switch (bypassDivider){
					case 1:{
						tempLong |= 7<<17;
						break;
					}
					case 2:{
						tempLong |= 0<<17;
						break;
					}
					case 5:{
						tempLong |= 1<<17;
						break;
					}
					case 8:{
						tempLong |= 2<<17;
						break;
					}
					case 10:{
						tempLong |= 3<<17;
						break;
					}
					case 16:{
						tempLong |= 4<<17;
						break;
					}
					case 20:{
						tempLong |= 5<<17;
						break;
					}

					default:
						tempLong |= 0<<17;
					}
					CDCExx005MainWindow.memory.writeRegister(6, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
						
					// Register 6 is read again so the prescaler bits are merged into the value
					// just written.
					tempLong = CDCExx005MainWindow.memory.readRegister(6);
					tempLong &=~(3<<5);
					int pre = 0;
					// Prescaler 2, 3, 4 and 5 map to codes 3, 1, 2 and 0 in bits 5-6. Any other
					// value also gives 0.
					switch((int)PrescalerSelected-2){
						case 0:{
							pre = 3;
							break;
						}
						case 1:{
							pre = 1;
							break;
						}
						case 2:{
							pre = 2;
							break;
						}
						case 3:{
							pre = 0;
							break;
						}
					}
					tempLong |= pre<<5;
							CDCExx005MainWindow.memory.writeRegister(6, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							
							// Only user-controlled outputs get a divider code. Bits 17-23 are
							// cleared and bit 24 is set. An unlisted divider leaves the code at
							// zero.
							for(int i=0;i<OutputDividerSelected.length;i++){
								if(outUserControlStatus[i]){
									tempLong = CDCExx005MainWindow.memory.readRegister(i);
									tempLong &= ~(127<<17);
									tempLong |=1<<24;
									switch(OutputDividerSelected[i]){
									case 1:{
										// 1<<22 and 4<<21 are codes 32 and 64 in the field
										// starting at bit 17.
										tempLong |= 1<<22;
										break;
									}
									case 2:{
										tempLong |= 4<<21;
										break;
									}
									case 3:{
										tempLong |= 65<<17;
										break;
									}
									case 4:{
										tempLong |= 66<<17;
										break;
									}
									case 5:{
										tempLong |= 67<<17;
										break;
									}
									case 6:{
										tempLong |= 1<<17;
										break;
									}
									case 8:{
										tempLong |= 2<<17;
										break;
									}
									case 10:{
										tempLong |= 3<<17;
										break;
									}
									case 12:{
										tempLong |= 5<<17;
										break;
									}
									case 16:{
										tempLong |= 6<<17;
										break;
									}
									case 18:{
										tempLong |= 9<<17;
										break;
									}
									case 20:{
										tempLong |= 7<<17;
										break;
									}
									case 24:{
										tempLong |= 10<<17;
										break;
									}
									case 28:{
										tempLong |= 24<<17;
										break;
									}
									case 30:{
										tempLong |= 17<<17;
										break;
									}
									case 32:{
										tempLong |= 14<<17;
										break;
									}
									case 36:{
										tempLong |= 21<<17;
										break;
									}
									case 40:{
										tempLong |= 15<<17;
										break;
									}
									case 42:{
										tempLong |= 25<<17;
										break;
									}
									case 48:{
										tempLong |= 22<<17;
										break;
									}
									case 50:{
										tempLong |= 19<<17;
										break;
									}
									case 56:{
										tempLong |= 26<<17;
										break;
									}
									case 60:{
										tempLong |= 23<<17;
										break;
									}
									case 64:{
										tempLong |= 30<<17;
										break;
									}
									case 70:{
										tempLong |= 27<<17;
										break;
									}
									case 80:{
										tempLong |= 31<<17;
										break;
									}
									
								}
									CDCExx005MainWindow.memory.writeRegister(i, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
								}
							}
							
							for(int j=0;j<BypassedOutputDiv.length;j++){
								tempLong = CDCExx005MainWindow.memory.readRegister(j);
								tempLong &= ~(3<<8);
								// A zero entry sets bits 8-9 to 3. Any other value leaves them
								// cleared.
								if(BypassedOutputDiv[j]==0){
									tempLong |= 3<<8;
								}
								CDCExx005MainWindow.memory.writeRegister(j, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							}
							
							// Outputs not under user control get bit 24 cleared and code 52 in
							// bits 25-31.
							for(int j=0;j<outUserControlStatus.length;j++){
								if(!outUserControlStatus[j]){
									tempLong = CDCExx005MainWindow.memory.readRegister(j);
									tempLong &= ~(1<<24);
									CDCExx005MainWindow.memory.writeRegister(j, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
									tempLong = CDCExx005MainWindow.memory.readRegister(j);
									tempLong &= ~(127<<25);
									tempLong |= 52<<25;
									CDCExx005MainWindow.memory.writeRegister(j, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
									CDCExx005MainWindow.outputbufferbutton[j].width=52;
									CDCExx005MainWindow.outputbufferbutton[j].setIcon(new ImageIcon("Images/OutputBuffer"+j+"Unpressed.png"));
									CDCExx005MainWindow.outputbufferbutton[j].setRolloverIcon(new ImageIcon("Images/OutputBuffer"+j+"Scrolled.png"));
									CDCExx005MainWindow.outputbufferbutton[j].setPressedIcon(new ImageIcon("Images/OutputBuffer"+j+"Pressed.png"));
									CDCExx005MainWindow.enableOutputLabel[j].setVisible(true);
								}else{
									// This is a mask test, not an equality test. A field holding
									// 117 also passes, because it contains every bit of 52.
									if((CDCExx005MainWindow.memory.readRegister(j)&(52<<25))== (52<<25))
									{
									tempLong = CDCExx005MainWindow.memory.readRegister(j);
									tempLong &= ~(127<<25);
									tempLong |= 117<<25;
									CDCExx005MainWindow.memory.writeRegister(j, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
									CDCExx005MainWindow.outputbufferbutton[j].width=52;
									CDCExx005MainWindow.outputbufferbutton[j].setIcon(new ImageIcon("Images/OutputBuffer"+j+"Unpressed.png"));
									CDCExx005MainWindow.outputbufferbutton[j].setRolloverIcon(new ImageIcon("Images/OutputBuffer"+j+"Scrolled.png"));
									CDCExx005MainWindow.outputbufferbutton[j].setPressedIcon(new ImageIcon("Images/OutputBuffer"+j+"Pressed.png"));
									CDCExx005MainWindow.enableOutputLabel[j].setVisible(false);
									}
								}
								
							}
						

							for(int i=0;i<BypassedOutputDiv.length;i++)
							{
								int bypassedAux=0;
								if(BypassedOutputDiv[i] == 0){
									bypassedAux=4;
								}
								else
								{
									bypassedAux=1;
								}
								Icon imageButton = new ImageIcon("Images/OutputMux"+bypassedAux+"Unpressed.png");
								Icon imageRolloverButton = new ImageIcon("Images/OutputMux"+bypassedAux+"Scrolled.png");
								Icon imagePressedButton = new ImageIcon("Images/OutputMux"+bypassedAux+"Pressed.png");
								CDCExx005MainWindow.outputmuxbutton[i].setIcon(imageButton);
								CDCExx005MainWindow.outputmuxbutton[i].setRolloverIcon(imageRolloverButton);
								CDCExx005MainWindow.outputmuxbutton[i].setPressedIcon(imagePressedButton);
								CDCExx005MainWindow.menubar_2.spidebuginterfaceframe.refreshRegister(i);
								
							}
							// After this loop, every output has 52 or 117 in bits 25-31. Any other
							// value is replaced by 117.
							for(int i=0;i<5;i++)
							{
								if(((CDCExx005MainWindow.memory.readRegister(i)&(127<<25))>>25)!=52){
									tempLong = CDCExx005MainWindow.memory.readRegister(i);
									tempLong &= ~(127<<25);
									tempLong |= (117<<25);
									CDCExx005MainWindow.memory.writeRegister(i, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
								}
								
								
								
							}
							CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
							// The instance is not kept. Only the work of its constructor is used.
							new ButtonsUpdate();
							
								
				}
				});}
			return applyButton;
		}

}
