package windows;

import java.awt.ComponentOrientation;
import java.awt.Rectangle;
import java.awt.SystemColor;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Window with up to five output checkboxes, each with a value field and a pair of negative and
 * positive PPM fields that are editable only while two or more outputs are selected.
 */
public class ReverseFrequencyCalculationFrame extends JFrame {

	/**
	 * Index 0 is what output 1's value field shows when it is checked, index 1 the negative PPM
	 * and index 2 the positive PPM; these keep their values while the fields are disabled or
	 * zeroed.
	 */
	public double[] last1Frequency = {1.0, 0, 0};
	public double[] last2Frequency = {1.0, 0, 0};
    private JTextField output1InputTextField = null;
	private JTextField output2InputTextField = null;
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
	
	/**
	 * Builds the field on first call and reuses it after; checkDisabled assumes every checkbox and
	 * PPM field has already been built.
	 */
	private JTextField getNegPPM1InputTextField() {
		if (negPPM1InputTextField == null) {
			negPPM1InputTextField = new JTextField();
			negPPM1InputTextField.setBounds(new Rectangle(154, 111, 104, 20));
			// Right-to-left orientation puts the text against the right edge of the field.
			negPPM1InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// Stays disabled until a checkbox listener or checkDisabled enables it.
			negPPM1InputTextField.setEnabled(false);
			negPPM1InputTextField.setText("0");
			negPPM1InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					System.out.println("keyPressed()");
					if(e.getKeyChar() == '\n') {
						// Enter commits only a non-empty value from 0 to 500000 inclusive, so
						// 500000 is kept and 500001 is replaced by the last stored value.
						if(!"".equals(negPPM1InputTextField.getText()) && !(Double.parseDouble(negPPM1InputTextField.getText()) < 0) && !(Double.parseDouble(negPPM1InputTextField.getText()) > 500000)) {	
								last1Frequency[1] = Double.parseDouble(negPPM1InputTextField.getText());
						}
						else negPPM1InputTextField.setText(Double.toString(last1Frequency[1]));
					}
				}
				// Runs after the character is already in the field and strips it again, assuming
				// it was typed at the end.
				public void keyReleased(java.awt.event.KeyEvent e) {
					System.out.println("keyReleased()");
					int pointCounter = 0;
					boolean dotFlag = false;
					// Enter is left to keyPressed, which validates and commits.
					if(e.getKeyChar() == '\n') return;
					// The scan stops at the second dot, so dotFlag only tells whether two or more
					// dots are present.
					for(int i=0; i<negPPM1InputTextField.getText().length(); i++) {
						   if(negPPM1InputTextField.getText().toCharArray()[i] == '.') {
							   pointCounter++;
							   if(pointCounter == 2) {
								   dotFlag = true;
								   break;
							   }
						   }
					}
					if(!dotFlag) {
						// Matches printable ASCII except '.' (46) and the digits 48 to 57, so '-'
						// (45) is stripped too, which keeps values from going negative.
						if( ((e.getKeyChar() >= 32) && (e.getKeyChar() < 46)) || ((e.getKeyChar() > 46) && (e.getKeyChar() < 48)) || ((e.getKeyChar() > 57) && (e.getKeyChar() <= 126))) {
								if(!(e.getKeyChar()=='.')) {
									if(!(negPPM1InputTextField.getText().length() == 0)) {
										// Removes the last character and puts the selection start
										// back at the end.
										negPPM1InputTextField.setText(negPPM1InputTextField.getText().substring(0, negPPM1InputTextField.getText().length() - 1));
										negPPM1InputTextField.setSelectionStart(negPPM1InputTextField.getText().length());
									}
								}
							}
					}
					else {
						if( ((e.getKeyChar() >= 32) && (e.getKeyChar() < 46)) || ((e.getKeyChar() > 46) && (e.getKeyChar() < 48)) || ((e.getKeyChar() > 57) && (e.getKeyChar() <= 126))) {
							if(!(negPPM1InputTextField.getText().length() == 0)) {
								negPPM1InputTextField.setText(negPPM1InputTextField.getText().substring(0, negPPM1InputTextField.getText().length() - 1));
								negPPM1InputTextField.setSelectionStart(negPPM1InputTextField.getText().length());
							}
						}
					}
				}
			});
			negPPM1InputTextField.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField) e.getSource();
		            if (textField.isEditable() && textField.isEnabled()) {
		                // Moving the caret before selectAll selects the whole text, so the first
		                // key typed replaces it.
		                textField.setCaretPosition(textField.getText().length());
		                textField.selectAll();
				}
		          }
				public void focusLost(java.awt.event.FocusEvent e) {
					System.out.println("focusLost()");
					// Leaving the field applies the same 0 to 500000 rule as Enter.
					if(!"".equals(negPPM1InputTextField.getText()) && !(Double.parseDouble(negPPM1InputTextField.getText()) < 0) && !(Double.parseDouble(negPPM1InputTextField.getText()) > 500000)) {	
						last1Frequency[1] = Double.parseDouble(negPPM1InputTextField.getText());
				}
				else negPPM1InputTextField.setText(Double.toString(last1Frequency[1]));
				}
			});
		}
		return negPPM1InputTextField;
	}
	
	private JTextField getPosPPM1InputTextField() {
		if (posPPM1InputTextField == null) {
			posPPM1InputTextField = new JTextField();
			// Sits beside the negative field on the same row, 104 px further right.
			posPPM1InputTextField.setBounds(new Rectangle(262, 111, 104, 20));
			posPPM1InputTextField.setText("0");
			posPPM1InputTextField.setEnabled(false);
			posPPM1InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			posPPM1InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					System.out.println("keyPressed()");
					if(e.getKeyChar() == '\n') {
						if(!"".equals(posPPM1InputTextField.getText()) && !(Double.parseDouble(posPPM1InputTextField.getText()) < 0) && !(Double.parseDouble(posPPM1InputTextField.getText()) > 500000)) {	
								last1Frequency[2] = Double.parseDouble(posPPM1InputTextField.getText());
						}
						else posPPM1InputTextField.setText(Double.toString(last1Frequency[2]));
					}
				}
				public void keyReleased(java.awt.event.KeyEvent e) {
					System.out.println("keyReleased()");
					int pointCounter = 0;
					boolean dotFlag = false;
					if(e.getKeyChar() == '\n') return;
					for(int i=0; i<posPPM1InputTextField.getText().length(); i++) {
						   if(posPPM1InputTextField.getText().toCharArray()[i] == '.') {
							   pointCounter++;
							   if(pointCounter == 2) {
								   dotFlag = true;
								   break;
							   }
						   }
					}
					if(!dotFlag) {
						if( ((e.getKeyChar() >= 32) && (e.getKeyChar() < 46)) || ((e.getKeyChar() > 46) && (e.getKeyChar() < 48)) || ((e.getKeyChar() > 57) && (e.getKeyChar() <= 126))) {
								if(!(e.getKeyChar()=='.')) {
									if(!(posPPM1InputTextField.getText().length() == 0)) {
										posPPM1InputTextField.setText(posPPM1InputTextField.getText().substring(0, posPPM1InputTextField.getText().length() - 1));
										posPPM1InputTextField.setSelectionStart(posPPM1InputTextField.getText().length());
									}
								}
							}
					}
					else {
						if( ((e.getKeyChar() >= 32) && (e.getKeyChar() < 46)) || ((e.getKeyChar() > 46) && (e.getKeyChar() < 48)) || ((e.getKeyChar() > 57) && (e.getKeyChar() <= 126))) {
							if(!(posPPM1InputTextField.getText().length() == 0)) {
								posPPM1InputTextField.setText(posPPM1InputTextField.getText().substring(0, posPPM1InputTextField.getText().length() - 1));
								posPPM1InputTextField.setSelectionStart(posPPM1InputTextField.getText().length());
							}
						}
					}
				}
			});
			posPPM1InputTextField.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField) e.getSource();
		            if (textField.isEditable() && textField.isEnabled()) {
		                textField.setCaretPosition(textField.getText().length());
		                textField.selectAll();
		            }
		         }
				public void focusLost(java.awt.event.FocusEvent e) {
					System.out.println("focusLost()");
					if(!"".equals(posPPM1InputTextField.getText()) && !(Double.parseDouble(posPPM1InputTextField.getText()) < 0) && !(Double.parseDouble(posPPM1InputTextField.getText()) > 500000)) {	
						last1Frequency[2] = Double.parseDouble(posPPM1InputTextField.getText());
				}
				else posPPM1InputTextField.setText(Double.toString(last1Frequency[2]));
				}
			});
		}
		return posPPM1InputTextField;
	}
	
	/**
	 * Counts the selected outputs after the change; checkNumber ends as the highest one selected.
	 * With one selected and newStatus true, it returns that number so the caller disables its PPM
	 * fields. With one selected and newStatus false, it disables and zeroes the remaining output's
	 * PPM fields. With two selected and newStatus true, it enables the other output's PPM fields.
	 * Every other case returns 0 and touches no field.
	 */
	public int checkDisabled(boolean newStatus) {
		int checkCounter = 0;
		int checkNumber = 0;
			if(output1InputCheckBox.isSelected()) {checkCounter++; checkNumber = 1;}
			if(output2InputCheckBox.isSelected()) {checkCounter++; checkNumber = 2;}
			if(output3InputCheckBox.isSelected()) {checkCounter++; checkNumber = 3;}
			if(output4InputCheckBox.isSelected()) {checkCounter++; checkNumber = 4;}
			if(output5InputCheckBox.isSelected()) {checkCounter++; checkNumber = 5;}
		if(checkCounter == 1) {
			if(newStatus) {
				return checkNumber;
			}
			// Only one of these blocks can match, since exactly one box is selected here. For
			// example, unchecking 3 while 1 and 3 are selected leaves output 1 with disabled "0"
			// PPM fields.
			if(output1InputCheckBox.isSelected()) {
				negPPM1InputTextField.setEnabled(false);
				negPPM1InputTextField.setText("0");
				posPPM1InputTextField.setEnabled(false);
				posPPM1InputTextField.setText("0");
							}
			if(output2InputCheckBox.isSelected()) {
				negPPM2InputTextField.setEnabled(false);
				negPPM2InputTextField.setText("0");
				posPPM2InputTextField.setEnabled(false);
				posPPM2InputTextField.setText("0");
							}
			if(output3InputCheckBox.isSelected()) {
				negPPM3InputTextField.setEnabled(false);
				negPPM3InputTextField.setText("0");
				posPPM3InputTextField.setEnabled(false);
				posPPM3InputTextField.setText("0");
							}
			if(output4InputCheckBox.isSelected()) {
				negPPM4InputTextField.setEnabled(false);
				negPPM4InputTextField.setText("0");
				posPPM4InputTextField.setEnabled(false);
				posPPM4InputTextField.setText("0");
							}
			if(output5InputCheckBox.isSelected()) {
				negPPM5InputTextField.setEnabled(false);
				negPPM5InputTextField.setText("0");
				posPPM5InputTextField.setEnabled(false);
				posPPM5InputTextField.setText("0");
							}
							return 0;
		}
		else if(checkCounter == 2) {
			if(newStatus) {
				// The enabled state tells whether a field pair was locked as the lone output.
				// Pairs that are already enabled keep their text; locked ones restart at "0.0".
				if(output1InputCheckBox.isSelected() && !negPPM1InputTextField.isEnabled()) {
					negPPM1InputTextField.setEnabled(true);
					negPPM1InputTextField.setText("0.0");
					posPPM1InputTextField.setEnabled(true);
					posPPM1InputTextField.setText("0.0");
				}
				if(output2InputCheckBox.isSelected() && !negPPM2InputTextField.isEnabled()) {
					negPPM2InputTextField.setEnabled(true);
					negPPM2InputTextField.setText("0.0");
					posPPM2InputTextField.setEnabled(true);
					posPPM2InputTextField.setText("0.0");
				}
				if(output3InputCheckBox.isSelected() && !negPPM3InputTextField.isEnabled()) {
					negPPM3InputTextField.setEnabled(true);
					negPPM3InputTextField.setText("0.0");
					posPPM3InputTextField.setEnabled(true);
					posPPM3InputTextField.setText("0.0");
				}
				if(output4InputCheckBox.isSelected() && !negPPM4InputTextField.isEnabled()) {
					negPPM4InputTextField.setEnabled(true);
					negPPM4InputTextField.setText("0.0");
					posPPM4InputTextField.setEnabled(true);
					posPPM4InputTextField.setText("0.0");
				}
				if(output5InputCheckBox.isSelected() && !negPPM5InputTextField.isEnabled()) {
					negPPM5InputTextField.setEnabled(true);
					negPPM5InputTextField.setText("0.0");
					posPPM5InputTextField.setEnabled(true);
					posPPM5InputTextField.setText("0.0");
				}
			}
		}
		return 0;
	}
	
	/**
	 * The action fires after the box toggles, so isSelected already gives the new state.
	 */
	private JCheckBox getOutput1InputCheckBox() {
			if (output1InputCheckBox == null) {
				output1InputCheckBox = new JCheckBox();
				output1InputCheckBox.setBounds(new Rectangle(24, 111, 21, 21));
				output1InputCheckBox.setSelected(false);
				output1InputCheckBox.setBackground(SystemColor.control);
				output1InputCheckBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						System.out.println("actionPerformed()");
						if(output1InputCheckBox.isSelected()) {
							output1InputTextField.setEnabled(true);
							output1InputTextField.setText(Double.toString(last1Frequency[0]));
							// 1 is returned only when this box is the only one selected, which
							// means it has no editable PPM range. Any other result enables the
							// fields and restores the stored values.
							if(checkDisabled(output1InputCheckBox.isSelected()) == 1) {
								negPPM1InputTextField.setEnabled(false);
								negPPM1InputTextField.setText("0");
								posPPM1InputTextField.setEnabled(false);
								posPPM1InputTextField.setText("0");
							}
							else {
								negPPM1InputTextField.setEnabled(true);
								negPPM1InputTextField.setText(Double.toString(last1Frequency[1]));
								posPPM1InputTextField.setEnabled(true);
								posPPM1InputTextField.setText(Double.toString(last1Frequency[2]));
							}
						}
						else {
							// This must run before this output's own fields are cleared, so the
							// count already excludes this box and the remaining lone output gets
							// locked.
							checkDisabled(output1InputCheckBox.isSelected());
							output1InputTextField.setEnabled(false);
							// Only the display is zeroed; last1Frequency keeps its values, so
							// checking the box again shows them.
							output1InputTextField.setText("0");
							negPPM1InputTextField.setEnabled(false);
							negPPM1InputTextField.setText("0");
							posPPM1InputTextField.setEnabled(false);
							posPPM1InputTextField.setText("0");
						}
					}
				});
			}
			return output1InputCheckBox;
		}
	
	private JCheckBox getOutput2InputCheckBox() {
		if (output2InputCheckBox == null) {
			output2InputCheckBox = new JCheckBox();
			output2InputCheckBox.setBounds(new Rectangle(24, 141, 21, 21));
			output2InputCheckBox.setSelected(false);
			output2InputCheckBox.setBackground(SystemColor.control);
			output2InputCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					System.out.println("actionPerformed()");
					if(output2InputCheckBox.isSelected()) {
						output2InputTextField.setEnabled(true);
						output2InputTextField.setText(Double.toString(last2Frequency[0]));
						// Same rule as output 1: a result of 2 means output 2 is the only one
						// selected.
						if(checkDisabled(output2InputCheckBox.isSelected()) == 2) {
							negPPM2InputTextField.setEnabled(false);
							negPPM2InputTextField.setText("0");
							posPPM2InputTextField.setEnabled(false);
							posPPM2InputTextField.setText("0");
						}
						else {
							negPPM2InputTextField.setEnabled(true);
							negPPM2InputTextField.setText(Double.toString(last1Frequency[1]));
							posPPM2InputTextField.setEnabled(true);
							posPPM2InputTextField.setText(Double.toString(last1Frequency[2]));
						}
					}
					else {
						checkDisabled(output2InputCheckBox.isSelected());
						output2InputTextField.setEnabled(false);
						output2InputTextField.setText("0");
						negPPM2InputTextField.setEnabled(false);
						negPPM2InputTextField.setText("0");
						posPPM2InputTextField.setEnabled(false);
						posPPM2InputTextField.setText("0");
					}
				}
			});
		}
		return output2InputCheckBox;
	}
}
