/*
 * Recomputes the frequency of every block in the main window's clock-path diagram from the
 * register memory and the three input text fields, then refreshes the matching labels. All state
 * is shared through static fields of CDCExx005MainWindow. Values flow in a fixed order: input
 * buffers, simple dividers, smart MUX, input divider, then prescaler and feedback divider, VCO,
 * five output MUXes, output dividers and output buffers, and finally the aux output path. Each
 * stage reads the Output field the previous stage just wrote, so reordering the steps would feed
 * stale values forward. A few register bits are also written back along the way, so running an
 * update can change memory as well as the display.
 */
package renlalin;

import java.awt.Color;
import java.text.DecimalFormat;

import windows.CDCExx005MainWindow;

/**
 * Updates all blocks and necessary labels
 * from the current register values.
 */
public class ButtonsUpdate{

	/**
	 * Constructing the object runs the whole refresh. The instance keeps no fields, so each new
	 * ButtonsUpdate() is one complete pass over all blocks.
	 */
	public ButtonsUpdate(){

		// The pattern keeps at most three decimals and drops trailing zeros. For example 25.0
		// prints as "25" and 2500/3 prints as "833.333".
		DecimalFormat df = new DecimalFormat("0.###");
		
		// Output register that feeds the Aux Out divider
		int index;

		// Update the Input Buffer Blocks from the input fields
		CDCExx005MainWindow.inputbufferbuttonPRI.InputIBB  = Float.parseFloat(CDCExx005MainWindow.primaryInput.getText()); 
		// Float.parseFloat on the line above throws NumberFormatException for text that is not a
		// number. That ends the whole refresh before any block or label below is touched. The
		// buffer itself passes its input through unchanged.
		CDCExx005MainWindow.inputbufferbuttonPRI.OutputIBB = CDCExx005MainWindow.inputbufferbuttonPRI.InputIBB;

		// The secondary buffer works like the primary one and later feeds Simple Divider Block 2
		// and every output MUX.
		CDCExx005MainWindow.inputbufferbuttonSEC.InputIBB  = Float.parseFloat(CDCExx005MainWindow.secondaryInput.getText()); 
		CDCExx005MainWindow.inputbufferbuttonSEC.OutputIBB = CDCExx005MainWindow.inputbufferbuttonSEC.InputIBB;
	
		// The aux input bypasses the dividers and reaches the smart MUX directly.
		CDCExx005MainWindow.auxinputbutton.InputAIB  	   = Float.parseFloat(CDCExx005MainWindow.auxInput.getText()); 
		CDCExx005MainWindow.auxinputbutton.OutputAIB       = CDCExx005MainWindow.auxinputbutton.InputAIB;
		
		// Update the Simple Divider Block 1
		if(!CDCExx005MainWindow.memory.readBitRegister(0, 0) && !CDCExx005MainWindow.memory.readBitRegister(1, 0) ){
			// The two bits read for this divider select its mode: both clear gives "HiZ", only the
			// second set gives "/ 1", and only the first set gives "/ 2".
			CDCExx005MainWindow.simpledividerbutton1.setText("HiZ");
		}
		else if(!CDCExx005MainWindow.memory.readBitRegister(0, 0) && CDCExx005MainWindow.memory.readBitRegister(1, 0)){
			CDCExx005MainWindow.simpledividerbutton1.setText("/ 1");
		}
		else if(CDCExx005MainWindow.memory.readBitRegister(0, 0) && !CDCExx005MainWindow.memory.readBitRegister(1, 0)){
			// When both bits are set, none of these branches runs. The button then keeps the text
			// it had before, and the output below follows that old text.
			CDCExx005MainWindow.simpledividerbutton1.setText("/ 2");
		}
		
		// The division applied next is chosen from the button text, not from the bits directly, so
		// the text set above is what drives the frequency.
		CDCExx005MainWindow.simpledividerbutton1.InputSDB = CDCExx005MainWindow.inputbufferbuttonPRI.OutputIBB;
		
		// Example: a 25 MHz primary input with "/ 2" gives 12.5. With "HiZ", or any text other
		// than the two divide settings, the output is 0.
		if(CDCExx005MainWindow.simpledividerbutton1.getText() == "/ 1"){
			CDCExx005MainWindow.simpledividerbutton1.OutputSDB = CDCExx005MainWindow.simpledividerbutton1.InputSDB;
		}
		else if(CDCExx005MainWindow.simpledividerbutton1.getText() == "/ 2"){
			// The input is a float, so the halving keeps fractions; for example 25 becomes 12.5,
			// not 12.
			CDCExx005MainWindow.simpledividerbutton1.OutputSDB = CDCExx005MainWindow.simpledividerbutton1.InputSDB/2;
		}
		else{
			CDCExx005MainWindow.simpledividerbutton1.OutputSDB = 0;
		}
		
		// Update the Simple Divider Block 2
		if(!CDCExx005MainWindow.memory.readBitRegister(0, 1) && !CDCExx005MainWindow.memory.readBitRegister(1, 1)){
			// Divider 2 reads the same pair of bit positions as divider 1 but uses the next
			// register index, and it applies the same three-way mapping.
			CDCExx005MainWindow.simpledividerbutton2.setText("HiZ");

		}
		else if(!CDCExx005MainWindow.memory.readBitRegister(0, 1) && CDCExx005MainWindow.memory.readBitRegister(1, 1)){
			CDCExx005MainWindow.simpledividerbutton2.setText("/ 1");
		}
		else if(CDCExx005MainWindow.memory.readBitRegister(0, 1) && !CDCExx005MainWindow.memory.readBitRegister(1, 1)){
			CDCExx005MainWindow.simpledividerbutton2.setText("/ 2");
		}
		
		// Divider 2 always takes the secondary buffer output, just as divider 1 takes the primary.
		CDCExx005MainWindow.simpledividerbutton2.InputSDB = CDCExx005MainWindow.inputbufferbuttonSEC.OutputIBB;

		// This uses the same text-driven choice as divider 1: "/ 1" passes through, "/ 2" halves,
		// and anything else yields 0.
		if(CDCExx005MainWindow.simpledividerbutton2.getText() == "/ 1"){
			CDCExx005MainWindow.simpledividerbutton2.OutputSDB = CDCExx005MainWindow.simpledividerbutton2.InputSDB;
		}
		else if(CDCExx005MainWindow.simpledividerbutton2.getText() == "/ 2"){
			CDCExx005MainWindow.simpledividerbutton2.OutputSDB = CDCExx005MainWindow.simpledividerbutton2.InputSDB/2;
		}
		else{
			CDCExx005MainWindow.simpledividerbutton2.OutputSDB = 0;
		}	

		// Update the SmartMUX Block
		CDCExx005MainWindow.smartmuxbutton.f.referenceDividerSetting.setSelectedIndex(((CDCExx005MainWindow.memory.readRegister(3) & 0x10) >> 2) + ((CDCExx005MainWindow.memory.readRegister(2) & 0x30) >> 4) );
			
		// smartMUX inputs come from the simple divider outputs and the aux input
		CDCExx005MainWindow.smartmuxbutton.PriInputSMB = CDCExx005MainWindow.simpledividerbutton1.OutputSDB;
		// The three inputs are copied in before the source choice below, so the smart MUX always
		// divides the dividers' current outputs.
		CDCExx005MainWindow.smartmuxbutton.SecInputSMB = CDCExx005MainWindow.simpledividerbutton2.OutputSDB;
		CDCExx005MainWindow.smartmuxbutton.AuxInputSMB = CDCExx005MainWindow.auxinputbutton.OutputAIB;

		// With power enabled, the source comes from three register flags, checked in order: the
		// first flag that is set wins. Without power enabled, the source comes from the
		// smartMUXSetting combo box. In both cases the result is 0 when nothing matches.
		if(CDCExx005MainWindow.enablePower.isSelected()){
			if(CDCExx005MainWindow.memory.readBitRegister(25, 8)){
				// The divisor is a 3-bit value plus 1. Bits 0x30 of register 2 supply the value 0
				// to 3, and bit 0x10 of register 3, shifted to 4, supplies the top bit. The |
				// combines them the same way as the + used for the combo index above, because the
				// bits never overlap. Example: field 2 with the register 3 bit set gives 2|4 = 6,
				// so the input is divided by 7.
				CDCExx005MainWindow.smartmuxbutton.OutputSMB =  CDCExx005MainWindow.smartmuxbutton.PriInputSMB/(((( CDCExx005MainWindow.memory.readRegister(2) & 0x30) >> 4 ) | ( ( CDCExx005MainWindow.memory.readRegister(3) & 0x10) >> 2 )) + 1 );
			}
			else if(CDCExx005MainWindow.memory.readBitRegister(26, 8)){
				CDCExx005MainWindow.smartmuxbutton.OutputSMB =  CDCExx005MainWindow.smartmuxbutton.SecInputSMB/(((( CDCExx005MainWindow.memory.readRegister(2) & 0x30) >> 4 ) | ( ( CDCExx005MainWindow.memory.readRegister(3) & 0x10) >> 2 )) + 1 );
			}
			else if(CDCExx005MainWindow.memory.readBitRegister(27, 8)){
				// The aux source skips the reference divider and passes through unchanged.
				CDCExx005MainWindow.smartmuxbutton.OutputSMB =  CDCExx005MainWindow.smartmuxbutton.AuxInputSMB;
			}
			else{
				// A 0 here carries through the input divider, prescaler and feedback path, and
				// also into every output MUX that selects the smart MUX.
				CDCExx005MainWindow.smartmuxbutton.OutputSMB = 0;
			}
		}
		else{
			// Without power enabled, the text of the selected combo item picks the source instead
			// of the register flags, and it uses the same divisor expression.
			if(CDCExx005MainWindow.smartmuxbutton.f.smartMUXSetting.getSelectedItem() == "PRI SEL"){
				CDCExx005MainWindow.smartmuxbutton.OutputSMB =  CDCExx005MainWindow.smartmuxbutton.PriInputSMB/(((( CDCExx005MainWindow.memory.readRegister(2) & 0x30) >> 4 ) | ( ( CDCExx005MainWindow.memory.readRegister(3) & 0x10) >> 2 )) + 1 );
			}
			else if(CDCExx005MainWindow.smartmuxbutton.f.smartMUXSetting.getSelectedItem() == "SEC SEL"){
				CDCExx005MainWindow.smartmuxbutton.OutputSMB =  CDCExx005MainWindow.smartmuxbutton.SecInputSMB/(((( CDCExx005MainWindow.memory.readRegister(2) & 0x30) >> 4 ) | ( ( CDCExx005MainWindow.memory.readRegister(3) & 0x10) >> 2 )) + 1 );
			}
			else if(CDCExx005MainWindow.smartmuxbutton.f.smartMUXSetting.getSelectedItem() == "AUX SEL"){
				// Aux is passed through undivided in this branch as well.
				CDCExx005MainWindow.smartmuxbutton.OutputSMB =  CDCExx005MainWindow.smartmuxbutton.AuxInputSMB;
			}
			else{
				CDCExx005MainWindow.smartmuxbutton.OutputSMB = 0;
			}
		}

		// The label shows the smart MUX result, for example "12.5 MHz".
		CDCExx005MainWindow.smartmuxlabel.setText(df.format(CDCExx005MainWindow.smartmuxbutton.OutputSMB) + " MHz");
		
		// Update the Input divider block
		CDCExx005MainWindow.inputdividerbutton.f.dividerSlider.setValue(1 + ((CDCExx005MainWindow.memory.readRegister(5) & 0x3FC0000) >> 18 ));
		
		// Input to the block will always be the output of the smartmux block
		CDCExx005MainWindow.inputdividerbutton.InputIDB  = CDCExx005MainWindow.smartmuxbutton.OutputSMB;
		// The divisor is 1 plus the 8-bit field at bits 18 to 25 of register 5 (mask 0x3FC0000),
		// so it ranges from 1 to 256 and can never be zero. The slider above is set to the same
		// value. Example: field 3 divides 25 MHz by 4, giving 6.25.
		CDCExx005MainWindow.inputdividerbutton.OutputIDB = CDCExx005MainWindow.inputdividerbutton.InputIDB/(1 + ((CDCExx005MainWindow.memory.readRegister(5) & 0x3FC0000) >> 18 ));
		
		// Update the Feedback divider block
		for(int i=0 ; i < CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues.length ; i++){
			// The 8-bit field at bits 7 to 14 of register 6 (mask 0x7F80) is looked up in
			// fbDividerRegisterValues. The position of that entry is the index used in the
			// parallel fbDividerValues table.
			if( (CDCExx005MainWindow.memory.readRegister(6) & 0x7F80) >> 7 == CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues[i]){
				// Only the first matching position is used. If no entry matches, the fbDivider
				// selection keeps its previous index.
				CDCExx005MainWindow.feedbackdividerbutton.f.fbDivider.setSelectedIndex(i);
				break;
			}
		}
		
		// The 3-bit field at bits 17 to 19 of register 6 (mask 0xE0000) ranges from 0 to 7, but
		// the bypass combo gets at most index 6. Values 6 and 7 therefore both select index 6.
		if((CDCExx005MainWindow.memory.readRegister(6) & 0xE0000) >> 17 == 7 ){
			CDCExx005MainWindow.feedbackdividerbutton.f.bypassDivider.setSelectedIndex(6);
		}
		else{
			// Field values 0 to 5 map directly onto combo indices 0 to 5.
			CDCExx005MainWindow.feedbackdividerbutton.f.bypassDivider.setSelectedIndex((CDCExx005MainWindow.memory.readRegister(6) & 0xE0000) >> 17);
		}
		
		// Update the PLL block, the PFD/Charge Pump block and the VCO block
		CDCExx005MainWindow.pfdchargepumpbutton.IDInputPCP = CDCExx005MainWindow.inputdividerbutton.OutputIDB;

		// The prescaler output is the PFD input multiplied by the feedback divider value, and by a
		// further factor when the 3-bit field is not 7. Field 7 uses the divider value alone.
		if((CDCExx005MainWindow.memory.readRegister(6) & 0xE0000) >> 17 == 7){
			for(int i=0 ; i < CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues.length ; i++){
				if( CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues[i] == (CDCExx005MainWindow.memory.readRegister(6) & 0x7F80) >> 7){
					// The fbDividerValues entries are strings, so each one is parsed here. A
					// non-numeric entry would throw NumberFormatException and stop the refresh.
					CDCExx005MainWindow.prescalerbutton.OutputPB = CDCExx005MainWindow.pfdchargepumpbutton.IDInputPCP * Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]);
					break;
				}
			}
		}
		else{
			// Field values 0 to 5 add an extra factor of 2, 5, 8, 10, 16 or 20. Example: 10 MHz at
			// the PFD, a divider entry of "25" and field 0 give 10 × 25 × 2 = 500 MHz.
			for(int i=0 ; i < CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues.length ; i++){
				if( CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues[i] == (CDCExx005MainWindow.memory.readRegister(6) & 0x7F80) >> 7){
					switch((CDCExx005MainWindow.memory.readRegister(6) & 0xE0000) >> 17){
						case 0: CDCExx005MainWindow.prescalerbutton.OutputPB = CDCExx005MainWindow.pfdchargepumpbutton.IDInputPCP * (Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 2);
						break;

						case 1: CDCExx005MainWindow.prescalerbutton.OutputPB = CDCExx005MainWindow.pfdchargepumpbutton.IDInputPCP * (Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 5);
						break;

						case 2: CDCExx005MainWindow.prescalerbutton.OutputPB = CDCExx005MainWindow.pfdchargepumpbutton.IDInputPCP * (Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 8);
						break;

						case 3: CDCExx005MainWindow.prescalerbutton.OutputPB = CDCExx005MainWindow.pfdchargepumpbutton.IDInputPCP * (Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 10);
						break;

						case 4: CDCExx005MainWindow.prescalerbutton.OutputPB = CDCExx005MainWindow.pfdchargepumpbutton.IDInputPCP * (Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 16);
						break;

						case 5: CDCExx005MainWindow.prescalerbutton.OutputPB = CDCExx005MainWindow.pfdchargepumpbutton.IDInputPCP * (Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 20);
						break;

						// Field 6 has no case, so OutputPB keeps whatever value it held from an
						// earlier refresh. The same happens when the field value matches no table
						// entry.
						default:
					}

					// This break ends the table search once the matching entry has been handled.
					break;
				}
			}
		}
		
		// The feedback divider starts from the prescaler result computed just above, so this step
		// must come after the prescaler.
		CDCExx005MainWindow.feedbackdividerbutton.InputFDB     = CDCExx005MainWindow.prescalerbutton.OutputPB;
		
		// This is the inverse of the prescaler step: it divides by the same product that was
		// multiplied in. Whenever a table entry matches and the field has a case, OutputFDB comes
		// back to the PFD input. Example: 500 / (25 × 2) = 10.
		if((CDCExx005MainWindow.memory.readRegister(6) & 0xE0000) >> 17 == 7){
			for(int i=0 ; i < CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues.length ; i++){
				if( CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues[i] == (CDCExx005MainWindow.memory.readRegister(6) & 0x7F80) >> 7){
					CDCExx005MainWindow.feedbackdividerbutton.OutputFDB = CDCExx005MainWindow.feedbackdividerbutton.InputFDB/Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]);
					break;
				}
			}
		}
		else{
			for(int i=0 ; i < CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues.length ; i++){
				if( CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues[i] == (CDCExx005MainWindow.memory.readRegister(6) & 0x7F80) >> 7){
					switch((CDCExx005MainWindow.memory.readRegister(6) & 0xE0000) >> 17){
						// The factors 2, 5, 8, 10, 16 and 20 must stay in line with the prescaler
						// switch above. If they drift apart, the two PFD inputs no longer agree.
						case 0: CDCExx005MainWindow.feedbackdividerbutton.OutputFDB = CDCExx005MainWindow.feedbackdividerbutton.InputFDB/(Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 2);
						break;

						case 1: CDCExx005MainWindow.feedbackdividerbutton.OutputFDB = CDCExx005MainWindow.feedbackdividerbutton.InputFDB/(Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 5);
						break;

						case 2: CDCExx005MainWindow.feedbackdividerbutton.OutputFDB = CDCExx005MainWindow.feedbackdividerbutton.InputFDB/(Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 8);
						break;

						case 3: CDCExx005MainWindow.feedbackdividerbutton.OutputFDB = CDCExx005MainWindow.feedbackdividerbutton.InputFDB/(Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 10);
						break;

						case 4: CDCExx005MainWindow.feedbackdividerbutton.OutputFDB = CDCExx005MainWindow.feedbackdividerbutton.InputFDB/(Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 16);
						break;

						case 5: CDCExx005MainWindow.feedbackdividerbutton.OutputFDB = CDCExx005MainWindow.feedbackdividerbutton.InputFDB/(Float.parseFloat(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]) * 20);
						break;

						// As with the prescaler, field 6 leaves OutputFDB at its earlier value.
						default:
					}

					break;
				}
			}
		}
		
	    // The PFD block receives the feedback result as its second input, next to IDInputPCP from
	    // the input divider.
	    CDCExx005MainWindow.pfdchargepumpbutton.FDInputPCP    = CDCExx005MainWindow.feedbackdividerbutton.OutputFDB;

		// The two labels show both PFD inputs; with a consistent setting they print the same
		// frequency.
		CDCExx005MainWindow.pfdlabel1.setText(df.format(CDCExx005MainWindow.pfdchargepumpbutton.IDInputPCP)+ " MHz");
		CDCExx005MainWindow.pfdlabel2.setText(df.format(CDCExx005MainWindow.pfdchargepumpbutton.FDInputPCP)+ " MHz");

		// The 2-bit field at bits 5 and 6 of register 6 (mask 0x60) sets the VCO factor: 0→5, 1→3,
		// 2→4, 3→2. The mask limits the field to 0 to 3, so the default case is never reached.
		// Example: 500 MHz with field 3 gives 1000 MHz.
		switch((CDCExx005MainWindow.memory.readRegister(6) & 0x60) >> 5){
			case 0: CDCExx005MainWindow.vcobutton.OutputVCOB = CDCExx005MainWindow.prescalerbutton.OutputPB * 5;
			break;

			case 1: CDCExx005MainWindow.vcobutton.OutputVCOB = CDCExx005MainWindow.prescalerbutton.OutputPB * 3;
			break;

			case 2: CDCExx005MainWindow.vcobutton.OutputVCOB = CDCExx005MainWindow.prescalerbutton.OutputPB * 4;
			break;

			case 3: CDCExx005MainWindow.vcobutton.OutputVCOB = CDCExx005MainWindow.prescalerbutton.OutputPB * 2;
			break;

			default:
		}
		
		// The VCO label is only rewritten when auto VCO is selected; otherwise it keeps its old
		// text and colour.
		if(CDCExx005MainWindow.vcobutton.f.enableAutoVCO.isSelected()){
			// Values from 1750 to 2356 inclusive are shown as a black number. Anything outside
			// that range is shown in red as a bound instead of a number; for example 1000 shows "<
			// 1750MHz".
			if(CDCExx005MainWindow.vcobutton.OutputVCOB < 1750){
				CDCExx005MainWindow.vco.setForeground(Color.red);
				CDCExx005MainWindow.vco.setText("< 1750MHz");
			}
			else if(CDCExx005MainWindow.vcobutton.OutputVCOB > 2356){
				CDCExx005MainWindow.vco.setForeground(Color.red);
				CDCExx005MainWindow.vco.setText("> 2356MHz");
			}
			else{
				CDCExx005MainWindow.vco.setForeground(Color.black);
				CDCExx005MainWindow.vco.setText(df.format(CDCExx005MainWindow.vcobutton.OutputVCOB) + " MHz");
			}
			
			// This write-back happens only while enablepowerflag is false. The (0, 6) bit is
			// cleared below 2005 and set at 2005 or above, and the current enableAutoUpdate state
			// is passed along with it. Example: 1900 clears the bit and 2100 sets it.
			if(CDCExx005MainWindow.enablepowerflag == false){
				// Check every time the VCO block is updated whether the VCO Range needs to be changed.
				if(CDCExx005MainWindow.vcobutton.OutputVCOB < 2005 ){
					CDCExx005MainWindow.memory.writeBitRegister(0, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
				else{
					CDCExx005MainWindow.memory.writeBitRegister(0, 6, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
			}
		}
		// The prescaler label is updated whether or not auto VCO is selected.
		CDCExx005MainWindow.prescalerlabel.setText(df.format(CDCExx005MainWindow.prescalerbutton.OutputPB) + " MHz");

		// Update the Output MUX Blocks
		
		// Make Input Connections for the Output MUX Blocks
		for(int i=0; i < 5; i++){
			// All five output MUXes receive the same four candidates. The VCO candidate is the
			// prescaler output, not OutputVCOB.
			CDCExx005MainWindow.outputmuxbutton[i].PriInputOMB      = CDCExx005MainWindow.inputbufferbuttonPRI.OutputIBB;
			CDCExx005MainWindow.outputmuxbutton[i].SecInputOMB      = CDCExx005MainWindow.inputbufferbuttonSEC.OutputIBB;
			CDCExx005MainWindow.outputmuxbutton[i].SmartMuxInputOMB = CDCExx005MainWindow.smartmuxbutton.OutputSMB;
			CDCExx005MainWindow.outputmuxbutton[i].VcoInputOMB      = CDCExx005MainWindow.prescalerbutton.OutputPB;
		}
				
		for(int i=0; i < 5; i++){
			// Output i reads register i. Its 2-bit field at bits 8 and 9 (mask 0x300) selects 0
			// primary, 1 smart MUX, 2 secondary, or 3 the prescaler candidate. The mask covers all
			// four values.
			switch(((CDCExx005MainWindow.memory.readRegister(i) & 0x300) >> 8)){
				case 0: CDCExx005MainWindow.outputmuxbutton[i].OutputOMB = CDCExx005MainWindow.outputmuxbutton[i].PriInputOMB;
				break;

				case 1: CDCExx005MainWindow.outputmuxbutton[i].OutputOMB = CDCExx005MainWindow.outputmuxbutton[i].SmartMuxInputOMB;
				break;

				case 2: CDCExx005MainWindow.outputmuxbutton[i].OutputOMB = CDCExx005MainWindow.outputmuxbutton[i].SecInputOMB;
				break;

				case 3: CDCExx005MainWindow.outputmuxbutton[i].OutputOMB = CDCExx005MainWindow.outputmuxbutton[i].VcoInputOMB;
				break;

				default:
			}
		}

		// Update the Output MUX Labels
		for(int i=0; i<5;i++){
			// When bit 24 (0x01000000) is clear, the label says "Disabled". Otherwise the 7-bit
			// field at bits 17 to 23 (mask 0xFE0000, range 0 to 127) picks the divisor text shown
			// after the undivided MUX frequency.
			if((CDCExx005MainWindow.memory.readRegister(i) & 0x01000000) == 0){
				CDCExx005MainWindow.outmuxlabel[i].setText("Disabled");
			}
			else{
				switch(((CDCExx005MainWindow.memory.readRegister(i) & 0xFE0000) >> 17)){
					// For fields 0 to 31 the divisor follows the rule 2 × (field / 4 + 1) × (field
					// % 4 + 2). For example field 5 gives 2 × 2 × 3 = 12, and field 31 gives 2 × 8
					// × 5 = 80. A 500 MHz MUX output with field 3 shows "500 MHz / 10".
					case 0: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 4");
					break;

					case 1: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 6");
					break;

					case 2: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 8");
					break;

					case 3: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 10");
					break;

					case 4: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 8");
					break;

					case 5: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 12");
					break;

					case 6: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 16");
					break;

					case 7: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 20");
					break;

					case 8: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 12");
					break;

					case 9: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 18");
					break;

					case 10: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 24");
					break;

					case 11: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 30");
					break;

					case 12: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 16");
					break;

					case 13: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 24");
					break;

					case 14: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 32");
					break;

					case 15: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 40");
					break;

					case 16: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 20");
					break;

					case 17: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 30");
					break;

					case 18: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 40");
					break;

					case 19: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 50");
					break;

					case 20: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 24");
					break;

					case 21: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 36");
					break;

					case 22: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 48");
					break;

					case 23: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 60");
					break;

					case 24: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 28");
					break;

					case 25: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 42");
					break;

					case 26: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 56");
					break;

					case 27: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 70");
					break;

					case 28: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 32");
					break;

					case 29: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 48");
					break;

					case 30: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 64");
					break;

					case 31: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 80");
					break;

					// Field 32 shows the frequency as divided by 1.
					case 32: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 1");
					break;

					// Fields 64 to 67 show divisors 2 to 5.
					case 64: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 2");
					break;

					case 65: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 3");
					break;

					case 66: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 4");
					break;

					case 67: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 5");
					break;

					// Field values without a case, 33 to 63 and 68 to 127, leave the label text
					// from the previous refresh.
					default:
				}
			}
		}
		
		// Make Input Connections for the Output Divider Blocks
		for(int i=0; i < 5; i++){
			// Each output divider takes the undivided frequency from its own output MUX.
			CDCExx005MainWindow.outputdividerbutton[i].InputODB = CDCExx005MainWindow.outputmuxbutton[i].OutputOMB;
		}		
		
		// Update the Output Divider Blocks
		for(int i=0; i<5;i++){
			if((CDCExx005MainWindow.memory.readRegister(i) & 0x01000000) == 0){
				// With bit 24 clear, the frequency passes through undivided, even though the MUX
				// label above reads "Disabled".
				CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB;
			}
			else{
				switch(((CDCExx005MainWindow.memory.readRegister(i) & 0xFE0000) >> 17)){
					// This uses the same field and the same divisors as the label switch above.
					// The two tables must stay case-for-case identical, or the label and the
					// computed frequency will disagree.
					case 0: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/4;
					break;

					case 1: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/6;
					break;

					case 2: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/8;
					break;

					case 3: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/10;
					break;

					case 4: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/8;
					break;

					case 5: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/12;
					break;

					case 6: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/16;
					break;

					case 7: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/20;
					break;

					case 8: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/12;
					break;

					case 9: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/18;
					break;

					case 10: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/24;
					break;

					case 11: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/30;
					break;

					case 12: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/16;
					break;

					case 13: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/24;
					break;

					case 14: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/32;
					break;

					case 15: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/40;
					break;

					case 16: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/20;
					break;

					case 17: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/30;
					break;

					case 18: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/40;
					break;

					case 19: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/50;
					break;

					case 20: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/24;
					break;

					case 21: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/36;
					break;

					case 22: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/48;
					break;

					case 23: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/60;
					break;

					case 24: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/28;
					break;

					case 25: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/42;
					break;

					case 26: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/56;
					break;

					case 27: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/70;
					break;

					case 28: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/32;
					break;

					case 29: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/48;
					break;

					case 30: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/64;
					break;

					case 31: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/80;
					break;

					case 32: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/1;
					break;

					case 64: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/2;
					break;

					case 65: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/3;
					break;

					case 66: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/4;
					break;

					case 67: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/5;
					break;

					// As with the labels, field values that have no case keep the divider's
					// previous OutputODB.
					default:
		    	}
			}
		}
// ************ Separating above and below. Above for OMB and ODB and below for I/O buffer types ************		
		
		// Check for Disabled Blocks and Block Output Values
		for(int i=0;i<5;i++){
			// The top seven bits (mask 0xFE000000) are shifted with the signed >>. When bit 31 is
			// clear the result lies in 0 to 63; when it is set the result lies in -64 to -1. The
			// value 52 hides both polarity labels and shows "Disabled".
			if(((CDCExx005MainWindow.memory.readRegister(i) & 0xFE000000) >> 25) == 52){
				CDCExx005MainWindow.positivelabel[i].setVisible(false);
				CDCExx005MainWindow.negativelabel[i].setVisible(false);
				CDCExx005MainWindow.odivlabel[i].setText("Disabled");
			}
			else if((((CDCExx005MainWindow.memory.readBitRegister(26, i)?0:1) & (CDCExx005MainWindow.memory.readBitRegister(27, i)?0:1)) != 0)){
				// This branch runs when both the (26, i) and (27, i) bits read false. The label
				// shows the output divider frequency, for example "LVCMOS 50 MHz".
				CDCExx005MainWindow.odivlabel[i].setText("LVCMOS " + df.format(CDCExx005MainWindow.outputdividerbutton[i].OutputODB) + " MHz");
				
				// The 2-bit field at bits 26 and 27 sets the positive-pin text. All four values
				// have a case, so the default is never reached.
				switch(((CDCExx005MainWindow.memory.readRegister(i) & 0xC000000) >> 26)){
					case 0: CDCExx005MainWindow.positivelabel[i].setText("Non-Inverting");
					break;

					case 1: CDCExx005MainWindow.positivelabel[i].setText("Inverting");
					break;

					case 2: CDCExx005MainWindow.positivelabel[i].setText("Hi-Z");
					break;

					case 3: CDCExx005MainWindow.positivelabel[i].setText("Low");
					break;

					default:
				}
				
				// The 2-bit field at bits 28 and 29 sets the negative-pin text in the same way.
				switch(((CDCExx005MainWindow.memory.readRegister(i) & 0x30000000) >> 28)){
					case 0: CDCExx005MainWindow.negativelabel[i].setText("Non-Inverting");
					break;

					case 1: CDCExx005MainWindow.negativelabel[i].setText("Inverting");
					break;

					case 2: CDCExx005MainWindow.negativelabel[i].setText("Hi-Z");
					break;

					case 3: CDCExx005MainWindow.negativelabel[i].setText("Low");
					break;

					default:
				}
				
				// The polarity labels are shown only in this branch; the other two branches hide
				// them.
				CDCExx005MainWindow.positivelabel[i].setVisible(true);
				CDCExx005MainWindow.negativelabel[i].setVisible(true);
				
			}
			else{
				// Signed shift of the top register bits gives negative values here
				switch(((CDCExx005MainWindow.memory.readRegister(i) & 0xFE000000) >> 25)){
					// The cases are negative because of the signed shift. -64 and -63 are the two
					// LVPECL labels, -12 and -11 share the LVDS label, and any other value keeps
					// the previous text.
					case -64: CDCExx005MainWindow.odivlabel[i].setText("LVPECL " + df.format(CDCExx005MainWindow.outputdividerbutton[i].OutputODB) + " MHz");
					break;

					case -63: CDCExx005MainWindow.odivlabel[i].setText("LVPECL HS " + df.format(CDCExx005MainWindow.outputdividerbutton[i].OutputODB) + " MHz");
					break;

					case -12: 
					case -11: CDCExx005MainWindow.odivlabel[i].setText("LVDS " + df.format(CDCExx005MainWindow.outputdividerbutton[i].OutputODB) + " MHz");
					break;

					default:
				}

				CDCExx005MainWindow.positivelabel[i].setVisible(false);
				CDCExx005MainWindow.negativelabel[i].setVisible(false);
			}	
		}
		
		CDCExx005MainWindow.evmStatusPanel.repaint();
		CDCExx005MainWindow.calibratePanel.repaint();
		
		// Make Input Connections for the Output Buffer Blocks
		for(int i=0; i < 5; i++){
			// Each output buffer takes the output divider result of the same index.
			CDCExx005MainWindow.outputbufferbutton[i].InputOBB = CDCExx005MainWindow.outputdividerbutton[i].OutputODB;
		}
		
		// Update Output Buffer Blocks
		
		for(int i=0; i < 5; i++){
			// The output buffers do not change the frequency.
			CDCExx005MainWindow.outputbufferbutton[i].OutputOBB = CDCExx005MainWindow.outputbufferbutton[i].InputOBB;
		}

		// Make input to the Aux Mux
		boolean isEnabled;
		// The aux path follows output 3 when the (25, 6) bit is set and output 2 otherwise. The
		// enable state comes from the (20, index) bit of the chosen output.
		if (CDCExx005MainWindow.memory.readBitRegister(25, 6)){
			index = 3;
			if (CDCExx005MainWindow.memory.readBitRegister(20, 3)){
				isEnabled = true;
			}
			else{
				isEnabled = false;
			}
		}
		else{
			index = 2;
			if (CDCExx005MainWindow.memory.readBitRegister(20, 2)){
				isEnabled = true;
			}
			else{
				isEnabled = false;
			}
		}
		
		
		// When enabled, the (24, 6) bit is set unless auxoutbutton.dontSetOn is true, and a
		// divisor is then chosen. When disabled, the bit is cleared.
		if(isEnabled){
			if(!CDCExx005MainWindow.auxoutbutton.dontSetOn){
				CDCExx005MainWindow.memory.writeBitRegister(24, 6, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
			}

			// Update the Aux Out Div Block
			switch(((CDCExx005MainWindow.memory.readRegister(index) & 0xFE0000) >> 17)){
					// The aux divisor uses the chosen output's InputODB, which is the MUX
					// frequency before the output divider, and the same 7-bit field. The aux table
					// matches the output divider table for fields 1 to 31, while field 0 here uses
					// 8 rather than 4. Example: 500 MHz with field 3 gives 50 and " /10".
					case 0: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/8;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /8");
					break;

					case 1: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/6;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /6");
					break;

					case 2: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/8;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /8");
					break;

					case 3: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/10;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /10");
					break;

					case 4: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/8;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /8");
					break;

					case 5: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/12;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /12");
					break;

					case 6: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/16;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /16");
					break;

					case 7: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/20;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /20");
					break;

					case 8: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/12;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /12");
					break;

					case 9: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/18;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /18");
					break;

					case 10: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/24;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /24");
					break;

					case 11: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/30;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /30");
					break;

					case 12: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/16;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /16");
					break;

					case 13: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/24;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /24");
					break;

					case 14: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/32;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /32");
					break;

					case 15: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/40;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /40");
					break;

					case 16: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/20;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /20");
					break;

					case 17: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/30;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /30");
					break;

					case 18: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/40;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /40");
					break;

					case 19: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/50;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /50");
					break;

					case 20: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/24;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /24");
					break;

					case 21: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/36;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /36");
					break;

					case 22: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/48;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /48");
					break;

					case 23: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/60;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /60");
					break;

					case 24: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/28;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /28");
					break;

					case 25: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/42;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /42");
					break;

					case 26: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/56;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /56");
					break;

					case 27: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/70;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /70");
					break;

					case 28: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/32;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /32");
					break;

					case 29: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/48;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /48");
					break;

					case 30: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/64;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /64");
					break;

					case 31: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/80;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /80");
					break;

					// Field 32 clears the (24, 6) bit instead of choosing a divisor. In that case
					// ODInputAMB and the divisor label keep their previous values.
					case 32: CDCExx005MainWindow.memory.writeBitRegister(24, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					break;

					// Fields 64 to 67 give divisors 4, 6, 8 and 10 here, twice the 2 to 5 used by
					// the output dividers.
					case 64: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/4;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /4");
					break;

					case 65: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/6;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /6");
					break;

					case 66: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/8;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /8");
					break;

					case 67: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[index].InputODB/10;
					CDCExx005MainWindow.auxoutdivlabel.setText(" /10");
					break;

					// Fields without a case leave ODInputAMB and the aux divisor label unchanged.
					default:
			}
		}
		else{
			// When the aux path is disabled, ODInputAMB is not recomputed, so it still holds the
			// value from the last enabled refresh.
			CDCExx005MainWindow.memory.writeBitRegister(24, 6, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
		}
		
		// The aux MUX and aux out blocks pass the value along unchanged, so all three fields end
		// up equal to ODInputAMB.
		CDCExx005MainWindow.auxmuxbutton.OutputAMB = CDCExx005MainWindow.auxmuxbutton.ODInputAMB;
		CDCExx005MainWindow.auxoutbutton.InputAOB = CDCExx005MainWindow.auxmuxbutton.OutputAMB;
		CDCExx005MainWindow.auxoutbutton.OutputAOB = CDCExx005MainWindow.auxoutbutton.InputAOB;
		
		// Update the Aux Out Label Block
		if(CDCExx005MainWindow.memory.readBitRegister(24, 6)){
			// This check reads the (24, 6) bit after the writes made earlier in this pass. When
			// enabled, the frequency and divisor labels are shown, for example "50 MHz" with "
			// /10".
			CDCExx005MainWindow.auxoutlabel.setText("Enabled");
			CDCExx005MainWindow.auxoutfrelabel.setText(df.format(CDCExx005MainWindow.auxmuxbutton.OutputAMB) + " MHz");
			CDCExx005MainWindow.auxoutfrelabel.setVisible(true);
			CDCExx005MainWindow.auxoutdivlabel.setVisible(true);
		}
		else{
			// When the bit is clear, the frequency and divisor labels are hidden but keep their
			// last text.
			CDCExx005MainWindow.auxoutlabel.setText("Disabled");
			CDCExx005MainWindow.auxoutfrelabel.setVisible(false);
			CDCExx005MainWindow.auxoutdivlabel.setVisible(false);
		}
	}
}
