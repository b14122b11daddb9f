package windows;
import java.awt.ComponentOrientation;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JTextField;

// Lazily created text fields for the reference frequency and the three output frequencies,
// together with their key and focus listeners that validate and restore the entered values.
public class ReverseFrequencyCalculationFrame extends JFrame {

	private JTextField referenceFrequencyTextField = null;
	private JTextField output1InputTextField = null;
	private JTextField output2InputTextField = null;
	private JTextField output3InputTextField = null;
	/**
	 * Last accepted reference value, written back into the field whenever Enter or focus loss
	 * finds the text empty, not above 0, or above 10000.
	 */
	public double lastReferenceFrequency = 1;
	/**
	 * Only index 0 is read and written by the listeners in this class; indexes 1 and 2 keep their
	 * initial 0 here.
	 */
	public double last1Frequency[] = new double[]{1,0,0};
	public double last2Frequency[] = new double[]{1,0,0};
	public double last3Frequency[] = new double[]{1,0,0};


	/**
	 * Builds the field and attaches its listeners only on the first call. Later calls return the
	 * same instance, so the listeners are never added twice.
	 */
	private JTextField getReferenceFrequencyTextField() {
		if (referenceFrequencyTextField == null) {
			referenceFrequencyTextField = new JTextField();
			referenceFrequencyTextField.setBounds(new Rectangle(16, 62, 161, 20));
			referenceFrequencyTextField.setToolTipText("The Reference Frequency must be a value between 1 and 9999.");
			referenceFrequencyTextField.setText("1");
			referenceFrequencyTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {    
					System.out.println("keyPressed()");					
					if (e.getKeyChar()== '\n') {
						// Accepts any value above 0 and up to 10000, so "0.5" and "10000" are kept
						// although the tooltip names 1 to 9999. The empty check comes first so
						// that parseDouble never sees "". Text parseDouble cannot read, such as a
						// lone ".", throws NumberFormatException here instead of being restored.
						if (("".equals(referenceFrequencyTextField.getText())) ||
						    (Double.parseDouble(referenceFrequencyTextField.getText()) <= 0) ||
							(Double.parseDouble(referenceFrequencyTextField.getText()) > 10000))
							referenceFrequencyTextField.setText(Double.toString(lastReferenceFrequency));
						else {
							lastReferenceFrequency = Double.parseDouble(referenceFrequencyTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
				    System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar()!= '\n') {
						// Counts the dots in the current text; dotFlag becomes true once a second
						// dot is found, and the loop stops there.
						for (int i = 0; i < referenceFrequencyTextField.getText().length(); i++) {
							if (referenceFrequencyTextField.getText().toCharArray()[i]=='.') {
								++pointCounter;
								if (pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if (!dotFlag) {
							// Matches printable ASCII from space to '~' except digits and '.'.
							// Control keys such as Backspace fall below 32 and are never matched.
							// Characters above '~' are not matched either.
							if (((e.getKeyChar() >= 32 && e.getKeyChar() < '.') ||
	        						(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
	        						(e.getKeyChar() > '9' && e.getKeyChar() <= '~')) &&
			        						(e.getKeyChar() !='.'))
								if (referenceFrequencyTextField.getText().length()!= 0) {
									// Removes the last character on the assumption that the
									// rejected key was appended at the end. Typing "12a" with the
									// caret at the end leaves "12". With the caret elsewhere, a
									// different character is removed.
									referenceFrequencyTextField.setText(referenceFrequencyTextField.getText().substring(0, referenceFrequencyTextField.getText().length()-1));	
									// Moves the caret back to the end after the text is replaced.
									referenceFrequencyTextField.setSelectionStart(referenceFrequencyTextField.getText().length());
								}
						} else { // dotFlag
							// Uses the same character ranges as the branch above, so a rejected
							// key is handled alike whether or not the text holds two dots.
							if (((e.getKeyChar() >= 32 && e.getKeyChar() < '.') ||
			        				(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
			        				(e.getKeyChar() > '9' && e.getKeyChar() <= '~'))){
								if (referenceFrequencyTextField.getText().length()!= 0) {
									referenceFrequencyTextField.setText(referenceFrequencyTextField.getText().substring(0, referenceFrequencyTextField.getText().length()-1));
									referenceFrequencyTextField.setSelectionStart(referenceFrequencyTextField.getText().length());
								}      							
							}	
						}
					}
				}
			} );
			referenceFrequencyTextField.addFocusListener(new FocusAdapter() {
				// This method is called when the textComponent is focused on
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField)e.getSource();
					// Returns early for read-only or disabled fields. The output fields are
					// created disabled, so they get no selection while they stay that way.
					if (!textField.isEditable())
						return;
					if (!textField.isEnabled())
						return;
					// Moving the caret first and then selecting everything means the next key
					// typed replaces the whole value.
					textField.setCaretPosition(textField.getText().length());
					textField.selectAll();
				}
				// This method is called when the textComponent focus is lost.
				public void focusLost(FocusEvent e) {
				    System.out.println("focusLost()");
					// Applies the same acceptance rule as Enter, so leaving the field either
					// stores the value or reverts the text to the last accepted one.
					if (("".equals(referenceFrequencyTextField.getText())) ||
							    (Double.parseDouble(referenceFrequencyTextField.getText()) <= 0) ||
								(Double.parseDouble(referenceFrequencyTextField.getText()) > 10000))
							referenceFrequencyTextField.setText(Double.toString(lastReferenceFrequency));
					else {
						lastReferenceFrequency = Double.parseDouble(referenceFrequencyTextField.getText());
					}
				}
			});
		}
		return referenceFrequencyTextField;
	}


	private JTextField getOutput1InputTextField() {
		if (output1InputTextField == null) {
			output1InputTextField = new JTextField();
			output1InputTextField.setBounds(new Rectangle(46, 111, 104, 20));
			// Right-to-left orientation puts the text against the right edge. Appended keys still
			// land at the end of the string, which the last-character removal on key release
			// relies on.
			output1InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// Created disabled with the text "0", while last1Frequency[0] starts at 1, so a
			// rejected entry shows "1.0", not the initial "0".
			output1InputTextField.setEnabled(false);
			output1InputTextField.setEditable(true);
			output1InputTextField.setText("0");
			output1InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {    
					System.out.println("keyPressed()");					
					if (e.getKeyChar()== '\n') {
						// Same range rule as the reference field, stored in last1Frequency[0].
						if (("".equals(output1InputTextField.getText())) ||
						    (Double.parseDouble(output1InputTextField.getText()) <= 0) ||
							(Double.parseDouble(output1InputTextField.getText()) > 10000))
							output1InputTextField.setText(Double.toString(last1Frequency[0]));
						else {
							last1Frequency[0] = Double.parseDouble(output1InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
				    System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar()!= '\n') {
						for (int i = 0; i < output1InputTextField.getText().length(); i++) {
							if (output1InputTextField.getText().toCharArray()[i]=='.') {
								++pointCounter;
								if (pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if (!dotFlag) {
							if (((e.getKeyChar() >= 32 && e.getKeyChar() < '.') ||
	        						(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
	        						(e.getKeyChar() > '9' && e.getKeyChar() <= '~')) &&
			        						(e.getKeyChar() !='.'))
								if (output1InputTextField.getText().length()!= 0) {
									output1InputTextField.setText(output1InputTextField.getText().substring(0, output1InputTextField.getText().length()-1));	
									output1InputTextField.setSelectionStart(output1InputTextField.getText().length());
								}
						} else { // dotFlag
							if (((e.getKeyChar() >= 32 && e.getKeyChar() < '.') ||
			        				(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
			        				(e.getKeyChar() > '9' && e.getKeyChar() <= '~'))){
								if (output1InputTextField.getText().length()!= 0) {
									output1InputTextField.setText(output1InputTextField.getText().substring(0, output1InputTextField.getText().length()-1));
									output1InputTextField.setSelectionStart(output1InputTextField.getText().length());
								}      							
							}	
						}
					}
				}
			} );
			output1InputTextField.addFocusListener(new FocusAdapter() {
				// This method is called when the textComponent is focused on
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField)e.getSource();
					if (!textField.isEditable())
						return;
					if (!textField.isEnabled())
						return;
					textField.setCaretPosition(textField.getText().length());
					textField.selectAll();
				}
				// This method is called when the textComponent focus is lost.
				public void focusLost(FocusEvent e) {
				    System.out.println("focusLost()");
					if (("".equals(output1InputTextField.getText())) ||
							    (Double.parseDouble(output1InputTextField.getText()) <= 0) ||
								(Double.parseDouble(output1InputTextField.getText()) > 10000))
						output1InputTextField.setText(Double.toString(last1Frequency[0]));
					else {
						last1Frequency[0] = Double.parseDouble(output1InputTextField.getText());
					}
				}
			});
		}
		return output1InputTextField;
	}


	private JTextField getOutput2InputTextField() {
		if (output2InputTextField == null) {
			output2InputTextField = new JTextField();
			output2InputTextField.setBounds(new Rectangle(46, 141, 104, 20));
			output2InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// Unlike output 1, editability is left at the JTextField default here.
			output2InputTextField.setEnabled(false);
			output2InputTextField.setText("0");
			output2InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {    
					System.out.println("keyPressed()");					
					if (e.getKeyChar()== '\n') {
						// Same range rule as the reference field, stored in last2Frequency[0].
						if (("".equals(output2InputTextField.getText())) ||
						    (Double.parseDouble(output2InputTextField.getText()) <= 0) ||
							(Double.parseDouble(output2InputTextField.getText()) > 10000))
							output2InputTextField.setText(Double.toString(last2Frequency[0]));
						else {
							last2Frequency[0] = Double.parseDouble(output2InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
				    System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar()!= '\n') {
						for (int i = 0; i < output2InputTextField.getText().length(); i++) {
							if (output2InputTextField.getText().toCharArray()[i]=='.') {
								++pointCounter;
								if (pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if (!dotFlag) {
							if (((e.getKeyChar() >= 32 && e.getKeyChar() < '.') ||
	        						(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
	        						(e.getKeyChar() > '9' && e.getKeyChar() <= '~')) &&
			        						(e.getKeyChar() !='.'))
								if (output2InputTextField.getText().length()!= 0) {
									output2InputTextField.setText(output2InputTextField.getText().substring(0, output2InputTextField.getText().length()-1));	
									output2InputTextField.setSelectionStart(output2InputTextField.getText().length());
								}
						} else { // dotFlag
							if (((e.getKeyChar() >= 32 && e.getKeyChar() < '.') ||
			        				(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
			        				(e.getKeyChar() > '9' && e.getKeyChar() <= '~'))){
								if (output2InputTextField.getText().length()!= 0) {
									output2InputTextField.setText(output2InputTextField.getText().substring(0, output2InputTextField.getText().length()-1));
									output2InputTextField.setSelectionStart(output2InputTextField.getText().length());
								}      							
							}	
						}
					}
				}
			} );
			output2InputTextField.addFocusListener(new FocusAdapter() {
				// This method is called when the textComponent is focused on
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField)e.getSource();
					if (!textField.isEditable())
						return;
					if (!textField.isEnabled())
						return;
					textField.setCaretPosition(textField.getText().length());
					textField.selectAll();
				}
				// This method is called when the textComponent focus is lost.
				public void focusLost(FocusEvent e) {
				    System.out.println("focusLost()");
					if (("".equals(output2InputTextField.getText())) ||
							    (Double.parseDouble(output2InputTextField.getText()) <= 0) ||
								(Double.parseDouble(output2InputTextField.getText()) > 10000))
						output2InputTextField.setText(Double.toString(last2Frequency[0]));
					else {
						last2Frequency[0] = Double.parseDouble(output2InputTextField.getText());
					}
				}
			});
		}
		return output2InputTextField;
	}


	private JTextField getOutput3InputTextField() {
		if (output3InputTextField == null) {
			output3InputTextField = new JTextField();
			output3InputTextField.setBounds(new Rectangle(46, 171, 104, 20));
			output3InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			output3InputTextField.setEnabled(false);
			output3InputTextField.setText("0");
			output3InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {    
					System.out.println("keyPressed()");					
					if (e.getKeyChar()== '\n') {
						// Same range rule as the reference field, stored in last3Frequency[0].
						if (("".equals(output3InputTextField.getText())) ||
						    (Double.parseDouble(output3InputTextField.getText()) <= 0) ||
							(Double.parseDouble(output3InputTextField.getText()) > 10000))
							output3InputTextField.setText(Double.toString(last3Frequency[0]));
						else {
							last3Frequency[0] = Double.parseDouble(output3InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
				    System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar()!= '\n') {
						for (int i = 0; i < output3InputTextField.getText().length(); i++) {
							if (output3InputTextField.getText().toCharArray()[i]=='.') {
								++pointCounter;
								if (pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if (!dotFlag) {
							if (((e.getKeyChar() >= 32 && e.getKeyChar() < '.') ||
	        						(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
	        						(e.getKeyChar() > '9' && e.getKeyChar() <= '~')) &&
			        						(e.getKeyChar() !='.'))
								if (output3InputTextField.getText().length()!= 0) {
									output3InputTextField.setText(output3InputTextField.getText().substring(0, output3InputTextField.getText().length()-1));	
									output3InputTextField.setSelectionStart(output3InputTextField.getText().length());
								}
						} else { // dotFlag
							if (((e.getKeyChar() >= 32 && e.getKeyChar() < '.') ||
			        				(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
			        				(e.getKeyChar() > '9' && e.getKeyChar() <= '~'))){
								if (output3InputTextField.getText().length()!= 0) {
									output3InputTextField.setText(output3InputTextField.getText().substring(0, output3InputTextField.getText().length()-1));
									output3InputTextField.setSelectionStart(output3InputTextField.getText().length());
								}      							
							}	
						}
					}
				}
			} );
			output3InputTextField.addFocusListener(new FocusAdapter() {
				// This method is called when the textComponent is focused on
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField)e.getSource();
					if (!textField.isEditable())
						return;
					if (!textField.isEnabled())
						return;
					textField.setCaretPosition(textField.getText().length());
					textField.selectAll();
				}
				// This method is called when the textComponent focus is lost.
				public void focusLost(FocusEvent e) {
				    System.out.println("focusLost()");
					if (("".equals(output3InputTextField.getText())) ||
							    (Double.parseDouble(output3InputTextField.getText()) <= 0) ||
								(Double.parseDouble(output3InputTextField.getText()) > 10000))
						output3InputTextField.setText(Double.toString(last3Frequency[0]));
					else {
						last3Frequency[0] = Double.parseDouble(output3InputTextField.getText());
					}
				}
			});
		}
		return output3InputTextField;
	}


}
