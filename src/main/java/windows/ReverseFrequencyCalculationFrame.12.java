package windows;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ReverseFrequencyCalculationFrame extends JFrame{

	private JButton applyButton = null;

	private JTextField referenceFrequencyTextField = null;

	private JTextField output1InputTextField = null;
	private JTextField output2InputTextField = null;
	private JTextField output3InputTextField = null;
	private JTextField output4InputTextField = null;
	private JTextField output5InputTextField = null;

	private JComboBox pFDComboBox = null;

	private JTextField negPPM1InputTextField = null;

	private JTextField posPPM1InputTextField = null;

	private JCheckBox output1InputCheckBox = null;
	private JCheckBox output2InputCheckBox = null;
	private JCheckBox output3InputCheckBox = null;
	private JCheckBox output4InputCheckBox = null;
	private JCheckBox output5InputCheckBox = null;

	private JTextField negPPM2InputTextField = null;
	private JTextField negPPM3InputTextField = null;
	private JTextField negPPM4InputTextField = null;
	private JTextField negPPM5InputTextField = null;
	private JTextField posPPM2InputTextField = null;
	private JTextField posPPM3InputTextField = null;
	private JTextField posPPM4InputTextField = null;
	private JTextField posPPM5InputTextField = null;

	private JLabel messageResultLabel = null;

	private JTextField output1OutputTextField = null;
	private JTextField pPM1OutputTextField = null;
	private JTextField output2OutputTextField = null;
	private JTextField output3OutputTextField = null;
	private JTextField output4OutputTextField = null;
	private JTextField output5OutputTextField = null;
	private JTextField pPM2OutputTextField = null;
	private JTextField pPM3OutputTextField = null;
	private JTextField pPM4OutputTextField = null;
	private JTextField pPM5OutputTextField = null;

	private JLabel bypass1Label = null;
	private JLabel bypass2Label = null;
	private JLabel bypass3Label = null;
	private JLabel bypass4Label = null;
	private JLabel bypass5Label = null;
	/**
	 * Output dividers selected for bypass by the CheckBypassSolutions method as integers.
	 * Use the index related to the sought output.
	 */
	public int[] BypassedOutputDiv = new int[5];
	/**
	 * Vector for verifying output control status
	 * intend to identify if the user wants to control the bypass option on each output divider
	 * Use the index related to the sought output.
	 */
	boolean[] outUserControlStatus = new boolean[5];
	/**
	 * Vector for verifying bypass solutions
	 * intend to know if by using only the output divider will be possible to reach the desired frequency
	 * Use the index related to the sought output.
	 */
	public boolean[] BypassedArray = new boolean[5];
	public double lastReferenceFrequency = 1;

	public double[] last1Frequency = {1.0,0.0,0.0};

	public double[] last2Frequency = {1.0,0.0,0.0};

	public double[] last3Frequency = {1.0,0.0,0.0};

	public double[] last4Frequency = {1.0,0.0,0.0};

	public double[] last5Frequency =  {1.0,0.0,0.0};


	private JTextField vCOOutputTextField = null;


	private JButton clearAllButton = null;


	/**
	 * This method check which output dividers are solution to generate the desired frequency on the output
	 * only using the output divider to reach it.
	 *
	 * @param inputFrequency The clock input calculated.
	 * @param OutputValues Desired output frequencies
	 * @param NegativePPMs Negative PPMs in part per million given by the user.
	 * @param PositivePPMs Positive PPMs in part per million given by the user.
	 */
	public void CheckBypassSolutions(double inputFrequency, double[] OutputValues, double[] NegativePPMs, double[] PositivePPMs){

		// Available output divider values
		int[] outputDividerValues = {1, 2, 3, 4, 5, 6, 8, 10, 12, 16, 18, 20, 24, 28, 30, 32, 36, 40, 42, 48, 50, 56,
				60, 64, 70, 80};

		// Rebuilt from the check boxes on every call, so index i must match output i, and no more
		// than five outputs can be passed.
		outUserControlStatus = new boolean[]{output1InputCheckBox.isSelected(), output2InputCheckBox.isSelected(),
				output3InputCheckBox.isSelected(), output4InputCheckBox.isSelected(), output5InputCheckBox.isSelected()};

		double[] MinOutputValues = new double[OutputValues.length];
		double[] MaxOutputValues = new double[OutputValues.length];

		for(int i = 0; i < OutputValues.length; i++){
			// "Min" is the larger divider, because the negative tolerance shrinks the denominator,
			// and "Max" is the smaller one. For example, an input of 1000 and an output of 100
			// with 2000 ppm each way give Min = 1000 / 99.8 ≈ 10.02 and Max = 1000 / 100.2 ≈ 9.98.
			MinOutputValues[i] = inputFrequency / (OutputValues[i] - OutputValues[i] * NegativePPMs[i] / 1E06);
			MaxOutputValues[i] = inputFrequency / (OutputValues[i] + OutputValues[i] * (PositivePPMs[i] / 1E06));

			// An exact integer divider is accepted only for outputs the user has enabled, and only
			// if it is in the available list. Otherwise nothing is set for that output.
			if(outUserControlStatus[i] && MinOutputValues[i] == MaxOutputValues[i]
					&& MinOutputValues[i] - (int) MinOutputValues[i] == 0.0){
				// Exact integer divider: accept it if it is an available divider value
				for(int j = 0; j < outputDividerValues.length; j++){
					if(MinOutputValues[i] == outputDividerValues[j]){
						BypassedOutputDiv[i] = (int) MinOutputValues[i];
						BypassedArray[i] = true;
						break;
					}
				}
			}else if(Math.floor(MinOutputValues[i]) != Math.floor(MaxOutputValues[i])){
				double MaxPossibleDivider = 0.0;
				double MinPossibleDivider = 0.0;
				if(Math.floor(MinOutputValues[i]) < Math.floor(MaxOutputValues[i])){
					MaxPossibleDivider = Math.floor(MaxOutputValues[i]);
					MinPossibleDivider = Math.floor(MinOutputValues[i]);
				}else{
					MaxPossibleDivider = Math.floor(MinOutputValues[i]);
					MinPossibleDivider = Math.floor(MaxOutputValues[i]);
				}
				// Search downwards in the range for the largest available divider value
				while(MaxPossibleDivider > MinPossibleDivider && !BypassedArray[i]){
					for(int j = 0; j < outputDividerValues.length; j++){
						if(MaxPossibleDivider == outputDividerValues[j]){
							BypassedOutputDiv[i] = (int) MaxPossibleDivider;
							BypassedArray[i] = true;
							break;
						}
					}
					if(!BypassedArray[i]){
						MaxPossibleDivider -= 1.0;
					}
				}
			}
		}
	}

	/**Alerts the occurrence of message messageResultLabel according to the provided index.
	 * <dl class="INT_number">
	 * <li>0 The solution was generated. [Green Message]</li>
	 * <li>1 At least one Output must be Enabled and one Output PPM must be zero. [Red Message]</li>
	 * <li>2 There is no Least Common Multiple able to generate all the Outputs. [Red Message]</li>
	 * <li>3 There is no Prescaler value able to generate all the Outputs. [Red Message]</li>
	 * <li>4 There is no VCO value able to generate all the Outputs. [Red Message]</li>
	 * <li>5 There is no N and R values able to generate all the Outputs. [Red Message]</li>
	 * </dl>
	 *
	 * @param ErrorNum Integer number to recognize the sought error message.
	 */
	public void InterpretErrorNumber(int ErrorNum){

		// Numbers outside 0 to 5 leave the label unchanged.
		switch(ErrorNum){
			case (0):
				messageResultLabel.setForeground(new Color(0,153,0));
				messageResultLabel.setText("Solution Generation Succeed." + " \n");
				break;
			case (1):
				messageResultLabel.setForeground(Color.red);
				messageResultLabel.setText("Error >>" + 
						"    At least one Output must be Enabled and one Output PPM must be zero." + " \n");
				break;
			case (2):
				messageResultLabel.setForeground(Color.red);
				messageResultLabel.setText("Error >>" + 
						"    There is no Least Common Multiple able to generate all the Outputs." + " \n");
				break;
			case (3):
				messageResultLabel.setForeground(Color.red);
				messageResultLabel.setText("Error >>" + 
						"    There is no Prescaler value able to generate all the Outputs." + " \n");
				break;
			case (4):
				messageResultLabel.setForeground(Color.red);
				messageResultLabel.setText("Error >>" + 
						"    There is no VCO value able to generate all the Outputs." + " \n");
				break;
			case (5):
				messageResultLabel.setForeground(Color.red);
				messageResultLabel.setText("Error >>" + 
						"    There is no N and R values able to generate all the Outputs." + " \n");
				break;
		}
	}
	/**
	 * Sorts the given values in place in descending order with a bubble sort and returns the original
	 * (zero-based) indices of the values in that order.
	 * <p>
	 * For example, for the values [1, 3, 2] the values become [3, 2, 1] and the returned indices are [1, 2, 0].
	 *
	 * @param sortThis Vector to be sorted.
	 * @return An integer vector with the original index of each value in descending order.
	 */
	public static int[] bubbleSortIndex(double[] sortThis){

		int[] positions = new int[sortThis.length];

		for(int i = 0; i< sortThis.length;i++){
			positions[i] = i;
		}

		double temp1;
		int temp2;
		boolean swap;
		do{
			swap = false;
			for(int i = 0; i < sortThis.length -1; i++){
				// A strict comparison means equal values never swap, so ties keep their original
				// order. The input array is reordered in place, and an empty array returns an
				// empty result.
				if(sortThis[i] < sortThis[i+1]){
					temp1 = sortThis[i];
					sortThis[i] = sortThis[i+1];
					sortThis[i+1] = temp1;
					temp2 = positions[i];
					positions[i] = positions[i+1];
					positions[i+1] = temp2;
					swap = true;
				}
			}
		}while(swap == true);

		return positions;
	}


	public ArrayList<Double> LCM_PPM(double[] outpufFreq, double[] MinPPM, double[] MaxPPM,
			double maxValue){

		double MinLCM[] = new double[outpufFreq.length];
		double MaxLCM[] = new double[outpufFreq.length];

		for(int i = 0; i < outpufFreq.length ; i++){

			// Lower and upper bounds of each frequency within its ppm tolerance.
			MinLCM[i] = (outpufFreq[i] - ((outpufFreq[i])*(MinPPM[i])/1000000));
			MaxLCM[i] = (outpufFreq[i] + ((outpufFreq[i])*(MaxPPM[i])/1000000));


		}

		// Needs at least one frequency, because an empty array gives a negative array size here.
		double[] MinBase = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency
		double[] MaxBase = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency
		double[] Base = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency

		for(int i = 0; i < outpufFreq.length - 1 ; i++){
			MinBase[i] = MinLCM[i+1] / MinLCM[0];
			MaxBase[i] = MaxLCM[i+1] / MaxLCM[0];
			if(MaxBase[i] < 1){
				// When frequency i+1 is below the first one, its starting multiplier is how many
				// times it fits into the first frequency. For example, with 100 and 50 at 0 ppm,
				// Base is 2 and 2 * 50 matches the candidate 100.
				Base[i] = (int) (1 / MinBase[i]);
			}else{
				Base[i] = 1;
			}

		}

		double[] MinCoef = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency
		double[] MaxCoef = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency
		double auxiliar = outpufFreq[0], LCMCheck = 0;
		int counter = 1;
		ArrayList<Double> LCMResult = new ArrayList<Double>();
		ArrayList<Double> LCMUnique = new ArrayList<Double>();
		boolean LCMTrue = true;
		// Candidates are the multiples of the first frequency up to maxValue, so outpufFreq[0]
		// must be positive. At zero, auxiliar never grows and the loop never ends.
		while(auxiliar <= maxValue){

			for(int i = 0; i < outpufFreq.length-1; i++){
				// The coefficients use the multiplier for the current candidate, and Base is only
				// advanced afterwards for counter+1, so these two steps must stay in this order.
				MinCoef[i] = ((Base[i]*10000)*(MinLCM[i+1]*10000))/100000000;
				MaxCoef[i] = ((Base[i]*10000)*(MaxLCM[i+1]*10000))/100000000;
				if(Base[i] > 1){
					Base[i] = (int) ((counter+1) / MinBase[i]);

				}else if(MinBase[i]*(Base[i]+1) > (counter+1)){
					Base[i] = Base[i];

				}else{
					Base[i] = (int) Math.abs((MinBase[i] / (counter+1)) + Base[i] + 1);
				}

			}
			for(int i=0; i < MinCoef.length; i++){

				// A candidate is accepted only if it lies inside the tolerance window of every
				// other frequency scaled by its multiplier.
				if(MinCoef[i] > auxiliar || auxiliar > MaxCoef[i]){
					LCMTrue = false;
				}

			}
			if(LCMTrue == true){
				LCMResult.add(auxiliar);
				// The LCM found is only added to the unique list if no LCM found before divides it
				if(LCMResult.size() != 1){
					LCMCheck = 1;
					for(int i = 0; i < LCMResult.size()-1;i++){
						// A zero remainder against any earlier accepted candidate makes the
						// product zero, so a multiple of an earlier result is not kept as unique.
						LCMCheck = LCMCheck*(LCMResult.get(LCMResult.size()-1) % LCMResult.get(i));
					}
					if(LCMCheck != 0){
						LCMUnique.add(auxiliar);
					}
				}else{
					LCMUnique.add(auxiliar);
				}
			}
			LCMTrue = true;
			counter++;
			auxiliar = ((auxiliar*1000000 + outpufFreq[0]*1000000)/1000000);
		}

		return LCMUnique;
	}



	/**
	 * This method returns the textFields vCOOutputTextField and if it is a null pointer,
	 * define their locations and ranges.
	 *
	 * @return  vCOOutputTextField The text field that shows the VCO value.
	 */
	private JTextField getVCOOutputTextField() {

		// Created once and then reused, so the bounds and read-only state are set only on the
		// first call.
		if (vCOOutputTextField == null) {
			vCOOutputTextField = new JTextField();
			vCOOutputTextField.setBounds(new Rectangle(100, 74, 114, 20));
			vCOOutputTextField.setEnabled(false);
			vCOOutputTextField.setEditable(false);
			vCOOutputTextField.setBackground(Color.white);
		}
		return vCOOutputTextField;
	}
	/**
	 * This method initialize clearAllButton and if it is a null pointer,
	 * set the properties.
	 *
	 * @return clearAllButton
	 */
	private JButton getClearAllButton() {
		if (clearAllButton == null) {
			clearAllButton = new JButton();
			clearAllButton.setBounds(new Rectangle(168, 261, 90, 20));
			clearAllButton.setText("Clear All");
			clearAllButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.out.println("actionPerformed()");

					// Disabling the applyButton
					applyButton.setEnabled(false);
					// Reseting the message            
					messageResultLabel.setText("");
					// Reference frequency
					referenceFrequencyTextField.setText("1");
					// Output check boxes
					output1InputCheckBox.setSelected(false);
					output2InputCheckBox.setSelected(false);
					output3InputCheckBox.setSelected(false);
					output4InputCheckBox.setSelected(false);
					output5InputCheckBox.setSelected(false);
					// Reseting last Frequency
					lastReferenceFrequency = 1;
					last1Frequency = new double[]{1.0,0.0,0.0};
					last2Frequency = new double[]{1.0,0.0,0.0};
					last3Frequency = new double[]{1.0,0.0,0.0};
					last4Frequency = new double[]{1.0,0.0,0.0};
					last5Frequency =  new double[]{1.0,0.0,0.0};
					// In the Solution ComboBox
					pFDComboBox.removeAllItems();
					pFDComboBox.setEnabled(false);
					vCOOutputTextField.setText("");
					output1OutputTextField.setText("");
					
					// Reset Bypass label visibility
					bypass1Label.setVisible(false);
					bypass2Label.setVisible(false);
					bypass3Label.setVisible(false);
					bypass4Label.setVisible(false);
					bypass5Label.setVisible(false);
					// Frequencies fields
					output1InputTextField.setEnabled(false);
					output2InputTextField.setEnabled(false);
					output3InputTextField.setEnabled(false);
					output4InputTextField.setEnabled(false);
					output5InputTextField.setEnabled(false);
					output1InputTextField.setText("0");
					output2InputTextField.setText("0");
					output3InputTextField.setText("0");
					output4InputTextField.setText("0");
					output5InputTextField.setText("0");
					// Negative PPM
					negPPM1InputTextField.setEnabled(false);
					negPPM2InputTextField.setEnabled(false);
					negPPM3InputTextField.setEnabled(false);
					negPPM4InputTextField.setEnabled(false);
					negPPM5InputTextField.setEnabled(false);
					negPPM1InputTextField.setText("0");
					negPPM2InputTextField.setText("0");
					negPPM3InputTextField.setText("0");
					negPPM4InputTextField.setText("0");
					negPPM5InputTextField.setText("0");
					// Positive PPM
					posPPM1InputTextField.setEnabled(false);
					posPPM2InputTextField.setEnabled(false);
					posPPM3InputTextField.setEnabled(false);
					posPPM4InputTextField.setEnabled(false);
					posPPM5InputTextField.setEnabled(false);
					posPPM1InputTextField.setText("0");
					posPPM2InputTextField.setText("0");
					posPPM3InputTextField.setText("0");
					posPPM4InputTextField.setText("0");
					posPPM5InputTextField.setText("0");
					// Outputs Fields
					output2OutputTextField.setText("");
					output3OutputTextField.setText("");
					output4OutputTextField.setText("");
					output5OutputTextField.setText("");
					// PPM Fields
					pPM1OutputTextField.setText("");
					pPM2OutputTextField.setText("");
					pPM3OutputTextField.setText("");
					pPM4OutputTextField.setText("");
					pPM5OutputTextField.setText("");
				}
			});
		}
		return clearAllButton;
	}

}
