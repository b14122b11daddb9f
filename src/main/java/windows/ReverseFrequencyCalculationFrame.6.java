package windows;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class ReverseFrequencyCalculationFrame extends javax.swing.JFrame{

		private JTextField referenceFrequencyTextField = null;
		private JTextField output1InputTextField = null;
		private JTextField output2InputTextField = null;
		private JTextField output3InputTextField = null;
		private JTextField output4InputTextField = null;
		private JTextField output5InputTextField = null;
		private JComboBox pFDComboBox = null;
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
		 * Per-output bypass state: the divider applied when the matching BypassedArray entry is
		 * true.
		 */
		public int[] BypassedOutputDiv=new int[5];
		boolean outUserControlStatus[] = new boolean[5];
		public boolean BypassedArray[] = new boolean[5];
		/**
		 * These parallel arrays hold one entry per combo-box item, at the same index. They start
		 * empty and must be at least as long as the item count before a selection fires.
		 */
		public double LCMSolutions[] = new double[0];
		public double VCOSolutions[] = new double[0];
		public long NSolutions[] = new long[0];
		public long RSolutions[] = new long[0];
		public double PrescalerSolutions[] = new double[0];
		/**
		 * Each row must have at least five columns, one divider per output.
		 */
		public int OutputDividerSolutions[][] = new int[0][0];
		public double LCMSelected = 0;
		public double VCOSelected = 0;
		public long NSelected = 0;
		public long RSelected = 0;
		public double PrescalerSelected = 0;
		/**
		 * Holds the dividers of the selected solution, with bypassed outputs replaced by their
		 * bypass divider.
		 */
		public int OutputDividerSelected[] = new int[5];
		private JTextField vCOOutputTextField = null;
		
		/**
		 * Creates the combo box on the first call only, so the listener is attached once. Later
		 * calls return the same instance.
		 */
		private JComboBox getPFDComboBox() {
			if(pFDComboBox == null) {
				pFDComboBox = new JComboBox();
				pFDComboBox.setBounds(new Rectangle(16, 49, 389, 20));
				// Starts disabled, so a selection cannot be made until this is enabled.
				pFDComboBox.setEnabled(false);
				// Applies the selected solution to the outputs; bypassed outputs use the
				// reference frequency divided by their own divider instead.
				pFDComboBox.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						System.out.println("actionPerformed()");
						// The PPM error is shown in scientific notation with four decimals.
						// Frequencies are shown as fixed-point with four decimals.
						NumberFormat formatter = new DecimalFormat("#0.0000E0");
						NumberFormat outputFormatter = new DecimalFormat("#0.0000");
						
						// getSelectedIndex() is -1 when nothing is selected, for example while the
						// combo box is being emptied, so nothing is read or updated then. Any
						// other index must be valid in every solution array.
						if( pFDComboBox.getSelectedIndex() > -1) {
							// These selected values are kept in public fields, separate from the
							// combo box, so they stay readable after the event has been handled.
							LCMSelected = LCMSolutions[pFDComboBox.getSelectedIndex()];
							VCOSelected = VCOSolutions[pFDComboBox.getSelectedIndex()];
							RSelected = RSolutions[pFDComboBox.getSelectedIndex()];
							NSelected = NSolutions[pFDComboBox.getSelectedIndex()];
							PrescalerSelected = PrescalerSolutions[pFDComboBox.getSelectedIndex()];
							OutputDividerSelected[0] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][0];
							OutputDividerSelected[1] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][1];
							OutputDividerSelected[2] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][2];
							OutputDividerSelected[3] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][3];
							OutputDividerSelected[4] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][4];
							vCOOutputTextField.setText(VCOSelected + " PPM");
							// Outputs that are neither under user control nor bypassed keep
							// whatever text they already had.
							if(outUserControlStatus[0] && (!BypassedArray[0])){
								// Output frequency = reference * N / (R * divider). For example,
								// 25 MHz * 40 / (1 * 10) = 100 MHz. R * divider is multiplied as a
								// long before the cast to double.
								output1OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][0])))+ " MHz");
								// Error in PPM = 1e6 * (actual - requested) / requested. For
								// example, 100.0001 MHz against 100 MHz gives 1.0000E0 PPM. A
								// requested value of 0 gives Infinity or NaN. Non-numeric text
								// throws NumberFormatException out of the listener.
								pPM1OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][0])))-
										Double.parseDouble(output1InputTextField.getText()))/Double.parseDouble(output1InputTextField.getText())))+ " PPM");
								bypass1Label.setVisible(false);
							}
							if(outUserControlStatus[1] && (!BypassedArray[1])){
								output2OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][1])))+ " MHz");
								pPM2OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][1])))-
										Double.parseDouble(output2InputTextField.getText()))/Double.parseDouble(output2InputTextField.getText())))+ " PPM");
								bypass2Label.setVisible(false);
							}
							if(outUserControlStatus[2] && (!BypassedArray[2])){
								output3OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][2])))+ " MHz");
								pPM3OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][2])))-
										Double.parseDouble(output3InputTextField.getText()))/Double.parseDouble(output3InputTextField.getText())))+ " PPM");
								bypass3Label.setVisible(false);
							}
							if(outUserControlStatus[3] && (!BypassedArray[3])){
								output4OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][3])))+ " MHz");
								pPM4OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][3])))-
										Double.parseDouble(output4InputTextField.getText()))/Double.parseDouble(output4InputTextField.getText())))+ " PPM");
								bypass4Label.setVisible(false);
							}
							if(outUserControlStatus[4] && (!BypassedArray[4])){
								output5OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][4])))+ " MHz");
								pPM5OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][4])))-
										Double.parseDouble(output5InputTextField.getText()))/Double.parseDouble(output5InputTextField.getText())))+ " PPM");
								bypass5Label.setVisible(false);
							}
							// The bypass blocks run after the normal blocks, so a bypassed output
							// always shows reference / BypassedOutputDiv. Its
							// OutputDividerSelected entry is overwritten with the bypass divider,
							// replacing the value copied from the selected solution above.
							if(BypassedArray[0])
							{
								// Bypassed output = reference / divider, e.g. 25 MHz / 5 = 5 MHz.
								// A zero divider yields Infinity rather than an exception, because
								// the division is done in double.
								output1OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[0]))+" MHz");
								pPM1OutputTextField.setText(formatter.format(1000000.00*((Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[0])-Double.parseDouble(output1InputTextField.getText()))/Double.parseDouble(output1InputTextField.getText())))+ " PPM");
								bypass1Label.setVisible(true);
								OutputDividerSelected[0]=BypassedOutputDiv[0];
							}
							if(BypassedArray[1])
							{
								output2OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[1]))+" MHz");
								pPM2OutputTextField.setText(formatter.format(1000000.00*((Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[1])-Double.parseDouble(output2InputTextField.getText()))/Double.parseDouble(output2InputTextField.getText())))+ " PPM");
								bypass2Label.setVisible(true);
								OutputDividerSelected[1]=BypassedOutputDiv[1];
							}
							if(BypassedArray[2])
							{
								output3OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[2]))+" MHz");
								pPM3OutputTextField.setText(formatter.format(1000000.00*((Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[2])-Double.parseDouble(output3InputTextField.getText()))/Double.parseDouble(output3InputTextField.getText())))+ " PPM");
								bypass3Label.setVisible(true);
								OutputDividerSelected[2]=BypassedOutputDiv[2];
							}
							if(BypassedArray[3])
							{
								output4OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[3]))+" MHz");
								pPM4OutputTextField.setText(formatter.format(1000000.00*((Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[3])-Double.parseDouble(output4InputTextField.getText()))/Double.parseDouble(output4InputTextField.getText())))+ " PPM");
								bypass4Label.setVisible(true);
								OutputDividerSelected[3]=BypassedOutputDiv[3];
							}
							if(BypassedArray[4])
							{
								output5OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[4]))+" MHz");
								pPM5OutputTextField.setText(formatter.format(1000000.00*((Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[4])-Double.parseDouble(output5InputTextField.getText()))/Double.parseDouble(output5InputTextField.getText())))+ " PPM");
								bypass5Label.setVisible(true);
								OutputDividerSelected[4]=BypassedOutputDiv[4];
							}
						}
						
					}
				});
			}
			return pFDComboBox;
		}
	}
