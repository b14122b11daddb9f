package windows;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Window for the reverse calculation: from a reference frequency, five target outputs and a
 * negative and positive ppm tolerance for each, it lists candidate PFD values and enables Apply
 * only on success.
 */
public class ReverseFrequencyCalculationFrame extends JFrame {

	private JButton calculateButton = null;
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
	private JTextField negPPM2InputTextField = null;
	private JTextField negPPM3InputTextField = null;
	private JTextField negPPM4InputTextField = null;
	private JTextField negPPM5InputTextField = null;
	private JTextField posPPM2InputTextField = null;
	private JTextField posPPM3InputTextField = null;
	private JTextField posPPM4InputTextField = null;
	private JTextField posPPM5InputTextField = null;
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
	/**
	 * Index 0 to 4 matches outputs 1 to 5. PFDSolutions starts empty so the list can be read
	 * before any calculation.
	 */
	public int[] BypassedOutputDiv = new int[5];
	public boolean[] BypassedArray = new boolean[5];
	public double[] PFDSolutions = new double[0];
	public int ErrorNumber;
	private JTextField vCOOutputTextField = null;

	/**
	 * Builds the button once and reuses it on later calls.
	 */
	private JButton getCalculateButton() {
		if(calculateButton == null) {
			calculateButton = new JButton();
			calculateButton.setBounds(new Rectangle(275, 261, 90, 20));
			calculateButton.setText("Calculate");
			calculateButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					System.out.println("actionPerformed()");

					// Reset BypassedOutputDiv
					BypassedOutputDiv = new int[5];
					
					// Pull in data from boxes
					double refFrequency = Double.parseDouble(referenceFrequencyTextField.getText());
					
					// Every field is parsed before anything is cleared, so one empty or
					// non-numeric entry throws NumberFormatException and leaves the previous
					// results on screen.
					double[] OutputValuesArray = {Double.parseDouble(output1InputTextField.getText()), Double.parseDouble(output2InputTextField.getText()), 
							Double.parseDouble(output3InputTextField.getText()), Double.parseDouble(output4InputTextField.getText()), Double.parseDouble(output5InputTextField.getText())};
					
					double[] NegativePPMArray= {Double.parseDouble(negPPM1InputTextField.getText()), Double.parseDouble(negPPM2InputTextField.getText()), 
							Double.parseDouble(negPPM3InputTextField.getText()), Double.parseDouble(negPPM4InputTextField.getText()), Double.parseDouble(negPPM5InputTextField.getText())};
					
					double[] PositivePPMArray= {Double.parseDouble(posPPM1InputTextField.getText()), Double.parseDouble(posPPM2InputTextField.getText()), 
							Double.parseDouble(posPPM3InputTextField.getText()), Double.parseDouble(posPPM4InputTextField.getText()), Double.parseDouble(posPPM5InputTextField.getText())};

					// Clear previous results
					BypassedArray = new boolean[5];
					// Results are cleared before computing so a failed run never shows solutions
					// from an earlier run.
					pFDComboBox.removeAllItems();
					pFDComboBox.setEnabled(false);
					
					output1OutputTextField.setText("");
					output1OutputTextField.setEnabled(false);
					output2OutputTextField.setText("");
					output2OutputTextField.setEnabled(false);
					output3OutputTextField.setText("");
					output3OutputTextField.setEnabled(false);
					output4OutputTextField.setText("");
					output4OutputTextField.setEnabled(false);
					output5OutputTextField.setText("");
					output5OutputTextField.setEnabled(false);
					
					pPM1OutputTextField.setText("");
					pPM1OutputTextField.setEnabled(false);
					pPM2OutputTextField.setText("");
					pPM2OutputTextField.setEnabled(false);
					pPM3OutputTextField.setText("");
					pPM3OutputTextField.setEnabled(false);
					pPM4OutputTextField.setText("");
					pPM4OutputTextField.setEnabled(false);
					pPM5OutputTextField.setText("");
					pPM5OutputTextField.setEnabled(false);
					
					vCOOutputTextField.setText("");
					vCOOutputTextField.setEnabled(false);
					
					applyButton.setEnabled(false);
					
					// The first pass always runs with a fresh, all-false BypassedArray, so no
					// output counts as bypassed yet.
					ReverseCalculation_NonBypassed(refFrequency, OutputValuesArray, NegativePPMArray, PositivePPMArray, BypassedArray);

					// Check for bypassed outputs
					if (ErrorNumber > 1) {
						CheckBypassSolutions(refFrequency, OutputValuesArray, NegativePPMArray, PositivePPMArray);
						
						// The second pass runs only when the search marked at least one output;
						// otherwise the first pass's ErrorNumber stands.
						if (BypassedArray[0] || BypassedArray[1] || BypassedArray[2] || BypassedArray[3] || BypassedArray[4]) {
							// Recalculate with the bypassed outputs
							ReverseCalculation_NonBypassed(refFrequency, OutputValuesArray, NegativePPMArray, PositivePPMArray, BypassedArray);
						}
					}

					InterpretErrorNumber(ErrorNumber);
					
					// Only code 0 fills the PFD list and enables Apply.
					if (ErrorNumber == 0) {
						pFDComboBox.removeAllItems();
						
						if (PFDSolutions.length > 0) {
							pFDComboBox.setEnabled(true);
						}
						
						for (int i=0; i < PFDSolutions.length; i++){
							// Entries are numbered from 1, e.g. "(1) PFD = 25.0 MHz".
							pFDComboBox.addItem("(" + (i+1) + ") PFD = "+ PFDSolutions[i] + " MHz");
						}
						pFDComboBox.setSelectedIndex(0);
						
						applyButton.setEnabled(true);
					} else {
						// Cleared again because the calculation passes ran after the first
						// clearing, and anything they wrote must not remain after a failure.
						pFDComboBox.removeAllItems();
						pFDComboBox.setEnabled(false);
						
						output1OutputTextField.setText("");
						output1OutputTextField.setEnabled(false);
						output2OutputTextField.setText("");
						output2OutputTextField.setEnabled(false);
						output3OutputTextField.setText("");
						output3OutputTextField.setEnabled(false);
						output4OutputTextField.setText("");
						output4OutputTextField.setEnabled(false);
						output5OutputTextField.setText("");
						output5OutputTextField.setEnabled(false);
						
						pPM1OutputTextField.setText("");
						pPM1OutputTextField.setEnabled(false);
						pPM2OutputTextField.setText("");
						pPM2OutputTextField.setEnabled(false);
						pPM3OutputTextField.setText("");
						pPM3OutputTextField.setEnabled(false);
						pPM4OutputTextField.setText("");
						pPM4OutputTextField.setEnabled(false);
						pPM5OutputTextField.setText("");
						pPM5OutputTextField.setEnabled(false);
						
						vCOOutputTextField.setText("");
						vCOOutputTextField.setEnabled(false);
						
						applyButton.setEnabled(false);
					}
				}
			});
		}
		return calculateButton;
	}

}
