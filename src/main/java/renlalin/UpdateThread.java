/*
 * Polls the attached board about every half second and mirrors its state into the main window and
 * the SPI debug frame. The loop in run hands each pass to the Swing event thread with
 * invokeAndWait, so the next sleep starts only after the pass has finished. A pass first decides
 * from three popup frames whether to run at all. It then may reload nine registers into the shared
 * memory model, checks port and SPI reads for -1, and sets LEDs and control enablement. Last, it
 * redraws the mux, buffer, divider and label widgets from values read back out of that memory
 * model. All shared state lives in static fields of CDCExx005MainWindow and
 * SPIDebugInterfaceFrame, which this code reads and writes directly.
 */
package renlalin;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import windows.CDCExx005MainWindow;
import windows.SPIDebugInterfaceFrame;

/**
 * This background thread has the event thread reload device state and repaint the main window and
 * the SPI debug frame about every half second.
 */
public class UpdateThread extends Thread {
    
    /**
     * The loop has no exit condition, so run does not return on its own. An exception from one
     * pass is printed and the loop goes on to the next pass.
     */
    public void run(){
         while (true) {
            try {               
                // The pass runs on the event thread, the one thread that may change the windows.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        // Catching here keeps an exception from refresh on the event thread, so
                        // invokeAndWait returns normally after printing it.
                        try {
                            refresh();
                        }catch(Exception ex){ ex.printStackTrace(); }
                    }
                });
                  
            }catch(Exception ex){ ex.printStackTrace(); }
            
            // The 500 ms wait counts from the end of a pass, so the real period is half a second
            // plus however long refresh took. An interrupt during the sleep is swallowed and
            // polling continues.
            try {
                sleep(500); 
            } catch (InterruptedException e) {}
        }
    }
    
    /**
     * Touches Swing components throughout, so it must run on the event thread, as run arranges.
     * Any exception from the hardware calls or the memory model propagates to the caller.
     */
    public void refresh() throws Exception{
        
        Icon imageButton;
        Icon imageRolloverButton;
        Icon imagePressedButton;
        
        // port, mux and tempLong are scratch values reused by several sections below.
        short port;
        // The mask 0x0300 shifted right by 8 can only give 0 to 3, and the switch has a case for
        // each, so mux is always reassigned before use.
        int mux=0;       
        long tempLong;
        
        // Records the result of the presence check so the power, LED and PLL section runs only
        // when a device answered.
        boolean DeviceFound=false;
        
            // TimerActivated is a shared static flag. It is true only when none of the three
            // frames f is visible, and while it is false the whole pass below is skipped and the
            // widgets keep their last state.
            if ((!(CDCExx005MainWindow.smartmuxbutton.f.isVisible())) && (!(CDCExx005MainWindow.inputdividerbutton.f.isVisible())) &&
                    (!CDCExx005MainWindow.feedbackdividerbutton.f.isVisible())){
                CDCExx005MainWindow.TimerActivated=true;//smartmux and dividers not visible: run the refresh
             }
            else{
                CDCExx005MainWindow.TimerActivated=false;//smartmux or dividers are visible: stop the refresh
            }
            
            if(CDCExx005MainWindow.TimerActivated){
                
                /*HERA Change auto update*/
                if (CDCExx005MainWindow.enableAutoUpdate.isSelected()){
                    // Copies SPI dwords 0 through 8 into memory registers 0 through 8. The later
                    // sections read these registers, so with auto update off they show whatever
                    // the memory model already held.
                    for (int i=0;i<9;i++){
                        CDCExx005MainWindow.memory.writeRegister(i, HeraFunctions.Hera_Read_SPI_DWORD(i,0), true);
                    }
                    
                    // The buttons are enabled or disabled here first, but the device-absent branch
                    // below disables them again whatever this step chose.
                    CDCExx005MainWindow.readButton.setEnabled(false);
                    CDCExx005MainWindow.writeButton.setEnabled(false);
                }
                else{
                    CDCExx005MainWindow.readButton.setEnabled(true);
                    CDCExx005MainWindow.writeButton.setEnabled(true);
                }
                /*===============*/
                
                /*Hera Read Port*/
                CDCExx005MainWindow.memory.writePort(0,HeraFunctions.Hera_ReadPort(0,0));
                /*==============*/

		/*Check the device presence*/
                if (HeraFunctions.Hera_ReadPort(0,0)!=-1){
                    DeviceFound=true;
                    CDCExx005MainWindow.usbStatus.LEDStatus(true); 
                    CDCExx005MainWindow.enableAutoUpdate.setEnabled(true);
                    CDCExx005MainWindow.enablePower.setEnabled(true);
                    SPIDebugInterfaceFrame.powerEnable.setEnabled(true);
                    SPIDebugInterfaceFrame.modeSelectSPI.setEnabled(true);
                    SPIDebugInterfaceFrame.referenceSelect.setEnabled(true);
                    SPIDebugInterfaceFrame.powerDown.setEnabled(true);
                    SPIDebugInterfaceFrame.sync.setEnabled(true);
                    SPIDebugInterfaceFrame.y0.setEnabled(true);
                    SPIDebugInterfaceFrame.y1.setEnabled(true);
                    SPIDebugInterfaceFrame.y2.setEnabled(true);
                    SPIDebugInterfaceFrame.y3.setEnabled(true);
                    SPIDebugInterfaceFrame.y4.setEnabled(true);
                }
                else{
                    // Besides disabling controls, this branch switches the power,
                    // device-communication and USB LEDs off and unticks both power checkboxes, so
                    // no stale "on" state stays on screen.
                    DeviceFound=false;
                    CDCExx005MainWindow.enableAutoUpdate.setEnabled(false);
                    CDCExx005MainWindow.readButton.setEnabled(false);
                    CDCExx005MainWindow.writeButton.setEnabled(false);
                    CDCExx005MainWindow.onBoardPower.LEDStatus(false);
                    CDCExx005MainWindow.usbStatus.LEDStatus(false);
                    SPIDebugInterfaceFrame.onBoardPower.LEDStatus(false);
                    SPIDebugInterfaceFrame.devCommLed.LEDStatus(false);
                    CDCExx005MainWindow.enablePower.setEnabled(false);
                    SPIDebugInterfaceFrame.powerEnable.setEnabled(false);
                    CDCExx005MainWindow.enablePower.setSelected(false);
                    SPIDebugInterfaceFrame.powerEnable.setSelected(false);
                    SPIDebugInterfaceFrame.modeSelectSPI.setEnabled(false);
                    SPIDebugInterfaceFrame.referenceSelect.setEnabled(false);
                    SPIDebugInterfaceFrame.powerDown.setEnabled(false);
                    SPIDebugInterfaceFrame.sync.setEnabled(false);
                    SPIDebugInterfaceFrame.y0.setEnabled(false);
                    SPIDebugInterfaceFrame.y1.setEnabled(false);
                    SPIDebugInterfaceFrame.y2.setEnabled(false);
                    SPIDebugInterfaceFrame.y3.setEnabled(false);
                    SPIDebugInterfaceFrame.y4.setEnabled(false);                    
                }
                
		/*Check the SPI Communication*/
                if (HeraFunctions.Hera_Read_SPI_DWORD(0,0)!=-1){
                    CDCExx005MainWindow.spiBusStatus.LEDStatus(true);
                }
                else{
                    CDCExx005MainWindow.spiBusStatus.LEDStatus(false);
                    
                    /*Reopen the USB device and write the default port values to the EVM*/
                    if(HeraFunctions.Hera_OpenUsbDevice()!=1){
                        CDCExx005MainWindow.memory.writePortToEVM(0,0xDD);
                        CDCExx005MainWindow.memory.writePortToEVM(1,0xFF);
                        CDCExx005MainWindow.memory.writePortToEVM(2,0xDF);
                        CDCExx005MainWindow.memory.writePortToEVM(3,0xF9);
                    }
                    /*===================================================*/
                }
                
                /*HERA Check on board power*/
                if (DeviceFound){
                    // Bit 0 of port 0, refreshed earlier in this pass, drives both power LEDs and
                    // both power checkboxes together.
                    if (CDCExx005MainWindow.memory.readBitPort(0, 0)){
                        CDCExx005MainWindow.onBoardPower.LEDStatus(true);
                        SPIDebugInterfaceFrame.onBoardPower.LEDStatus(true);
                        CDCExx005MainWindow.enablePower.setSelected(true);
                        SPIDebugInterfaceFrame.powerEnable.setSelected(true);
                    }
                    else{
                        CDCExx005MainWindow.onBoardPower.LEDStatus(false);
                        SPIDebugInterfaceFrame.onBoardPower.LEDStatus(false);
                        CDCExx005MainWindow.enablePower.setSelected(false);
                        SPIDebugInterfaceFrame.powerEnable.setSelected(false);
                    }


                    /*Port 5 bit 0 set: LED OFF, cleared: LED ON*/
                    if (CDCExx005MainWindow.memory.readBitPort(5, 0)){
                        SPIDebugInterfaceFrame.devCommLed.LEDStatus(false);
                    }
                    else{
                        SPIDebugInterfaceFrame.devCommLed.LEDStatus(true);
                    }   


                    // Bit 8 of register 6 sets both PLL lock LEDs and writes the opposite value to
                    // bit 0 of port 6: locked writes false, unlocked writes true.
                    if (CDCExx005MainWindow.memory.readBitRegister(6, 8)){
			SPIDebugInterfaceFrame.pllLock.LEDStatus(true);
			CDCExx005MainWindow.pllLock.LEDStatus(true);
			CDCExx005MainWindow.memory.writeBitPort(6, 0, false);	
                    }
                    else{
			SPIDebugInterfaceFrame.pllLock.LEDStatus(false);
			CDCExx005MainWindow.pllLock.LEDStatus(false);
			CDCExx005MainWindow.memory.writeBitPort(6, 0, true);	
		
                    }

		
                    // Inverted like port 5: a set bit 0 of port 7 turns cdModeLed off.
                    if (CDCExx005MainWindow.memory.readBitPort(7, 0)){
			SPIDebugInterfaceFrame.cdModeLed.LEDStatus(false);
                    }
                    else{
			SPIDebugInterfaceFrame.cdModeLed.LEDStatus(true);
                    }
		}
		/*=====================*/
                
                
                //Refresh Arrows + muxes + dividers
                if (CDCExx005MainWindow.memory.readBitRegister(25,8)==true){
                    CDCExx005MainWindow.arrowLabel1.setVisible(true);
                    CDCExx005MainWindow.arrowLabel2.setVisible(false);
                    CDCExx005MainWindow.arrowLabel3.setVisible(false);
                }
                else if (CDCExx005MainWindow.memory.readBitRegister(26,8)==true){
                    CDCExx005MainWindow.arrowLabel1.setVisible(false);
                    CDCExx005MainWindow.arrowLabel2.setVisible(true);
                    CDCExx005MainWindow.arrowLabel3.setVisible(false);
                }
                else if (CDCExx005MainWindow.memory.readBitRegister(27,8)==true){
                    CDCExx005MainWindow.arrowLabel1.setVisible(false);
                    CDCExx005MainWindow.arrowLabel2.setVisible(false);
                    CDCExx005MainWindow.arrowLabel3.setVisible(true);
                }
                else {
                    CDCExx005MainWindow.arrowLabel1.setVisible(false);
                    CDCExx005MainWindow.arrowLabel2.setVisible(false);
                    CDCExx005MainWindow.arrowLabel3.setVisible(false);
                }
 
                // Registers 0 to 4 each drive one output mux button from bits 9 and 8. The mapping
                // is 0 to 0, 1 to 2, 2 to 1 and 3 to 3, and image numbers are mux+1. For example,
                // a register value of 0x0100 gives port 1, then mux 2, so the OutputMux3 images
                // are used.
                for (int i=0;i<5;i++){
                    tempLong=CDCExx005MainWindow.memory.readRegister(i);
                    port=(short)((tempLong & 0x0300)>>8);
                    
                    switch (port){	
                        case 0:
                            mux=0;
                            break;
                        case 1:
                            mux=2;
                            break;
                        case 2:
                            mux=1;
                            break;
                        case 3:
                            mux=3;
                    }

                    // The icons are loaded by relative file name, so they resolve against the
                    // process working directory.
                    imageButton = new ImageIcon(("Images/OutputMux"+(mux+1)+"Unpressed.png"));
                    imageRolloverButton = new ImageIcon(("Images/OutputMux"+(mux+1)+"Scrolled.png"));
                    imagePressedButton = new ImageIcon(("Images/OutputMux"+(mux+1)+"Pressed.png"));
                
                    
                    CDCExx005MainWindow.outputmuxbutton[i].setIcon(imageButton);
                    CDCExx005MainWindow.outputmuxbutton[i].setRolloverIcon(imageRolloverButton);
                    CDCExx005MainWindow.outputmuxbutton[i].setPressedIcon(imagePressedButton);
                    
                }
                
                // Buffer i counts as LVCMOS only when bit i is clear in both register 26 and
                // register 27. Otherwise the wider 52-pixel buffer images are used. The loop bound
                // comes from the button array's length, so that length also sets which register
                // bits are read.
                for (int i=0;i<CDCExx005MainWindow.outputbufferbutton.length;i++){
                    if ((!CDCExx005MainWindow.memory.readBitRegister(26,i))&&(!CDCExx005MainWindow.memory.readBitRegister(27,i))){ //LVCMOS
                        CDCExx005MainWindow.outputbufferbutton[i].width=26;
                        
                        imageButton = new ImageIcon(("Images/OutputLVCMOS"+(i)+"Unpressed.png"));
                        imageRolloverButton = new ImageIcon(("Images/OutputLVCMOS"+(i)+"Scrolled.png"));
                        imagePressedButton = new ImageIcon(("Images/OutputLVCMOS"+(i)+"Pressed.png"));
                    }
                    
                    else { // LVPECL or LVDS
                        CDCExx005MainWindow.outputbufferbutton[i].width=52;
                        imageButton = new ImageIcon(("Images/OutputBuffer"+(i)+"Unpressed.png"));
                        imageRolloverButton = new ImageIcon(("Images/OutputBuffer"+(i)+"Scrolled.png"));
                        imagePressedButton = new ImageIcon(("Images/OutputBuffer"+(i)+"Pressed.png"));
                    }
                    
                    CDCExx005MainWindow.outputbufferbutton[i].setIcon(imageButton);
                    CDCExx005MainWindow.outputbufferbutton[i].setRolloverIcon(imageRolloverButton);
                    CDCExx005MainWindow.outputbufferbutton[i].setPressedIcon(imagePressedButton);    
                }
               
                /*Refresh enable/Power-down Labels*/
                for (int i=0;i<CDCExx005MainWindow.enableOutputLabel.length;i++){
                    // Label i is shown when bit 1 of port i is set; port index and label index are
                    // the same.
                    if (CDCExx005MainWindow.memory.readBitPort(i,1)){
                        CDCExx005MainWindow.enableOutputLabel[i].setVisible(true);
                    }
                    else{
                        CDCExx005MainWindow.enableOutputLabel[i].setVisible(false);
                    }
                }
                /*======================================*/
                
                /*Refresh simple dividers*/
                tempLong=CDCExx005MainWindow.memory.readRegister(0);
                
                // Bits 5 and 4 of register 0 select the text. The value 0 shows "HiZ", 2 shows "/
                // 1" and 1 shows "/ 2". For example, 0x0020 gives 2, so the text is "/ 1". The
                // value 3 matches no check, so the button keeps its previous text.
                if((int)((tempLong & 0x0030)>>4)==0){
                    CDCExx005MainWindow.simpledividerbutton1.setText("HiZ");
                }
                if((int)((tempLong & 0x0030)>>4)==2){
                    CDCExx005MainWindow.simpledividerbutton1.setText("/ 1");
                }
                if((int)((tempLong & 0x0030)>>4)==1){
                    CDCExx005MainWindow.simpledividerbutton1.setText("/ 2");
                }
                
                // Register 1 drives the second divider button with the same bit field and the same
                // mapping as register 0.
                tempLong=CDCExx005MainWindow.memory.readRegister(1);
                
                if ((int)((tempLong & 0x0030)>>4) == 0){
                    CDCExx005MainWindow.simpledividerbutton2.setText("HiZ");
                }
                if ((int)((tempLong & 0x0030)>>4) == 2){
                    CDCExx005MainWindow.simpledividerbutton2.setText("/ 1");
                }
                if ((int)((tempLong & 0x0030)>>4) == 1){
                    CDCExx005MainWindow.simpledividerbutton2.setText("/ 2");
                }
                //============================
                
                //Refresh AUX MUX
                if (CDCExx005MainWindow.memory.readBitRegister(25,6)){
                    imageButton = new ImageIcon("Images/AUXMux2Unpressed.png");
                    imageRolloverButton = new ImageIcon("Images/AUXMux2Scrolled.png");
                    imagePressedButton = new ImageIcon("Images/AUXMux2Pressed.png");
                
                }
                else{
                    imageButton = new ImageIcon("Images/AUXMux1Unpressed.png");
                    imageRolloverButton = new ImageIcon("Images/AUXMux1Scrolled.png");
                    imagePressedButton = new ImageIcon("Images/AUXMux1Pressed.png");
                }
                
                CDCExx005MainWindow.auxmuxbutton.setIcon(imageButton);
                CDCExx005MainWindow.auxmuxbutton.setRolloverIcon(imageRolloverButton);
                CDCExx005MainWindow.auxmuxbutton.setPressedIcon(imagePressedButton); 
                
                //Refresh VCO Mux
                if (CDCExx005MainWindow.memory.readBitRegister(0,6)){
                    imageButton = new ImageIcon("Images/VCO2Unpressed.png");
                    imageRolloverButton = new ImageIcon("Images/VCO2Scrolled.png");
                    imagePressedButton = new ImageIcon("Images/VCO2Pressed.png");
                
                }
                else{
                    imageButton = new ImageIcon("Images/VCO1Unpressed.png");
                    imageRolloverButton = new ImageIcon("Images/VCO1Scrolled.png");
                    imagePressedButton = new ImageIcon("Images/VCO1Pressed.png");
                }
                
                CDCExx005MainWindow.vcobutton.setIcon(imageButton);
                CDCExx005MainWindow.vcobutton.setRolloverIcon(imageRolloverButton);
                CDCExx005MainWindow.vcobutton.setPressedIcon(imagePressedButton); 
                
                /*Refresh All small Buttons*/
                new ButtonsUpdate();
                
                /*Hera Update Registers of debug Interface */
                if (HeraFunctions.Hera_ReadPort(0,0)!=-1){
                    CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(8);
                }
                /*===========*/
		
            }
    }
}
