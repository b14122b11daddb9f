package windows;

import java.awt.ComponentOrientation;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Frame holding four numeric PPM input fields. Each field accepts a value from 0 to 500000
 * inclusive and writes it to one slot of its lastNFrequency array: the negative fields use index 1
 * and the positive fields use index 2.
 */
public class ReverseFrequencyCalculationFrame extends JFrame {

	private JTextField negPPM4InputTextField = null;
	private JTextField negPPM5InputTextField = null;
	private JTextField posPPM2InputTextField = null;
	private JTextField posPPM3InputTextField = null;

	// Index 1 holds the value of the negative PPM field, index 2 the value of the positive PPM field.
	public double[] last2Frequency = new double[] {1, 0, 0};
	public double[] last3Frequency = new double[] {1, 0, 0};
	public double[] last4Frequency = new double[] {1, 0, 0};
	public double[] last5Frequency = new double[] {1, 0, 0};

	/**
	 * Creates the field on first call and returns the same instance afterwards, so the listeners
	 * are attached only once. Text edits reach last4Frequency[1] only through Enter or focus loss.
	 */
	private JTextField getNegPPM4InputTextField() {
		if (negPPM4InputTextField == null) {
			negPPM4InputTextField = new JTextField();
			negPPM4InputTextField.setBounds(new Rectangle(154, 201, 104, 20));
			negPPM4InputTextField.setText("0");
			// The field starts disabled. Until it is enabled, focusGained skips the select-all
			// step.
			negPPM4InputTextField.setEnabled(false);
			negPPM4InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			negPPM4InputTextField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					// Key char 10 is the newline that Enter produces. Enter commits the typed
					// value here, so keyReleased ignores it.
					if (e.getKeyChar() == 10) {
						// Rejects empty text and values outside 0..500000. Both ends are
						// inclusive, so 0 and 500000 are stored.
						if ("".equals(negPPM4InputTextField.getText()) ||
								Double.parseDouble(negPPM4InputTextField.getText()) < 0 ||
								Double.parseDouble(negPPM4InputTextField.getText()) > 500000) {
							// On rejection the last stored value is shown again through
							// Double.toString. For example, entering 600000 before anything is
							// stored shows "0.0", not the initial "0".
							negPPM4InputTextField.setText(Double.toString(last4Frequency[1]));
						} else {
							last4Frequency[1] = Double.parseDouble(negPPM4InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					// Counts dots only to choose a branch. dotFlag becomes true once the text
					// holds at least two dots.
					if (e.getKeyChar() != 10) {
						for (int i = 0; i < negPPM4InputTextField.getText().length(); i++) {
							if (negPPM4InputTextField.getText().toCharArray()[i] == '.'){
								if (++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if (!dotFlag) {
							// Matches printable ASCII keys (0x20 to 0x7E) other than '.' (0x2E)
							// and the digits (0x30 to 0x39). The minus sign 0x2D falls in this
							// set, so a leading '-' is removed as it is typed. Control keys such
							// as Backspace are below 0x20 and pass through.
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < 0x2E) ||
									(e.getKeyChar() > 0x2E && e.getKeyChar() < 0x30) ||
									(e.getKeyChar() > 0x39 && e.getKeyChar() <= 0x7E)) &&
									(e.getKeyChar() != 0x2E && negPPM4InputTextField.getText().length() != 0)) {
								// Drops the last character of the text, not the character at the
								// caret. For example, typing "12a" leaves "12". The empty-text
								// check above keeps substring from going below length 0.
								negPPM4InputTextField.setText(negPPM4InputTextField.getText().substring(0, negPPM4InputTextField.getText().length() - 1));
								// Moves the caret back to the end after the text is shortened.
								negPPM4InputTextField.setSelectionStart(negPPM4InputTextField.getText().length());
							}
						} else {
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < 0x2E) ||
									(e.getKeyChar() > 0x2E && e.getKeyChar() < 0x30) ||
									(e.getKeyChar() > 0x39 && e.getKeyChar() <= 0x7E)) &&
									negPPM4InputTextField.getText().length() != 0) {
								negPPM4InputTextField.setText(negPPM4InputTextField.getText().substring(0, negPPM4InputTextField.getText().length() - 1));
								negPPM4InputTextField.setSelectionStart(negPPM4InputTextField.getText().length());
							}
						}

						return;
					}
				}
			});
			negPPM4InputTextField.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField) e.getSource();
					// Selecting all lets the next keystroke replace the whole value. This applies
					// only to a field that is enabled and editable.
					if (textField.isEditable() && textField.isEnabled()) {
						textField.setCaretPosition(textField.getText().length());
						textField.selectAll();
					}
				}
				public void focusLost(FocusEvent e) {
					System.out.println("focusLost()");
					// Uses the same check as Enter, so leaving the field also commits a valid
					// value or restores the previous one.
					if ("".equals(negPPM4InputTextField.getText()) ||
							Double.parseDouble(negPPM4InputTextField.getText()) < 0 ||
							Double.parseDouble(negPPM4InputTextField.getText()) > 500000) {
						negPPM4InputTextField.setText(Double.toString(last4Frequency[1]));
					} else {
						last4Frequency[1] = Double.parseDouble(negPPM4InputTextField.getText());
					}
				}
			});
		}
		return negPPM4InputTextField;
	}

	/**
	 * Same behaviour as the negPPM4 field, but bound to last5Frequency[1].
	 */
	private JTextField getNegPPM5InputTextField() {
		if (negPPM5InputTextField == null) {
			negPPM5InputTextField = new JTextField();
			negPPM5InputTextField.setBounds(new Rectangle(154, 231, 104, 20));
			negPPM5InputTextField.setText("0");
			negPPM5InputTextField.setEnabled(false);
			negPPM5InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			negPPM5InputTextField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					// Enter commits to last5Frequency[1]. Values outside 0..500000 or empty text
					// restore the stored value.
					if (e.getKeyChar() == 10) {
						if ("".equals(negPPM5InputTextField.getText()) ||
								Double.parseDouble(negPPM5InputTextField.getText()) < 0 ||
								Double.parseDouble(negPPM5InputTextField.getText()) > 500000) {
							negPPM5InputTextField.setText(Double.toString(last5Frequency[1]));
						} else {
							last5Frequency[1] = Double.parseDouble(negPPM5InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar() != 10) {
						for (int i = 0; i < negPPM5InputTextField.getText().length(); i++) {
							if (negPPM5InputTextField.getText().toCharArray()[i] == '.'){
								if (++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if (!dotFlag) {
							// Removes the last character after any printable key that is not a
							// digit or '.'.
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < 0x2E) ||
									(e.getKeyChar() > 0x2E && e.getKeyChar() < 0x30) ||
									(e.getKeyChar() > 0x39 && e.getKeyChar() <= 0x7E)) &&
									(e.getKeyChar() != 0x2E && negPPM5InputTextField.getText().length() != 0)) {
								negPPM5InputTextField.setText(negPPM5InputTextField.getText().substring(0, negPPM5InputTextField.getText().length() - 1));
								negPPM5InputTextField.setSelectionStart(negPPM5InputTextField.getText().length());
							}
						} else {
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < 0x2E) ||
									(e.getKeyChar() > 0x2E && e.getKeyChar() < 0x30) ||
									(e.getKeyChar() > 0x39 && e.getKeyChar() <= 0x7E)) &&
									negPPM5InputTextField.getText().length() != 0) {
								negPPM5InputTextField.setText(negPPM5InputTextField.getText().substring(0, negPPM5InputTextField.getText().length() - 1));
								negPPM5InputTextField.setSelectionStart(negPPM5InputTextField.getText().length());
							}
						}

						return;
					}
				}
			});
			negPPM5InputTextField.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField) e.getSource();
					if (textField.isEditable() && textField.isEnabled()) {
						textField.setCaretPosition(textField.getText().length());
						textField.selectAll();
					}
				}
				public void focusLost(FocusEvent e) {
					System.out.println("focusLost()");
					// Commits on focus loss with the same 0..500000 check.
					if ("".equals(negPPM5InputTextField.getText()) ||
							Double.parseDouble(negPPM5InputTextField.getText()) < 0 ||
							Double.parseDouble(negPPM5InputTextField.getText()) > 500000) {
						negPPM5InputTextField.setText(Double.toString(last5Frequency[1]));
					} else {
						last5Frequency[1] = Double.parseDouble(negPPM5InputTextField.getText());
					}
				}
			});
		}
		return negPPM5InputTextField;
	}

	/**
	 * Positive-side field bound to last2Frequency[2]. It is created once and starts disabled with
	 * text "0".
	 */
	private JTextField getPosPPM2InputTextField() {
		if (posPPM2InputTextField == null) {
			posPPM2InputTextField = new JTextField();
			posPPM2InputTextField.setBounds(new Rectangle(262, 141, 104, 20));
			posPPM2InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			posPPM2InputTextField.setEnabled(false);
			posPPM2InputTextField.setText("0");
			posPPM2InputTextField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					// Enter commits to last2Frequency[2]. Empty text or values outside 0..500000
					// restore the stored value.
					if (e.getKeyChar() == 10) {
						if ("".equals(posPPM2InputTextField.getText()) ||
								Double.parseDouble(posPPM2InputTextField.getText()) < 0 ||
								Double.parseDouble(posPPM2InputTextField.getText()) > 500000) {
							posPPM2InputTextField.setText(Double.toString(last2Frequency[2]));
						} else {
							last2Frequency[2] = Double.parseDouble(posPPM2InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar() != 10) {
						for (int i = 0; i < posPPM2InputTextField.getText().length(); i++) {
							if (posPPM2InputTextField.getText().toCharArray()[i] == '.'){
								if (++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if (!dotFlag) {
							// Removes the last character after any printable key that is not a
							// digit or '.'.
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < 0x2E) ||
									(e.getKeyChar() > 0x2E && e.getKeyChar() < 0x30) ||
									(e.getKeyChar() > 0x39 && e.getKeyChar() <= 0x7E)) &&
									(e.getKeyChar() != 0x2E && posPPM2InputTextField.getText().length() != 0)) {
								posPPM2InputTextField.setText(posPPM2InputTextField.getText().substring(0, posPPM2InputTextField.getText().length() - 1));
								posPPM2InputTextField.setSelectionStart(posPPM2InputTextField.getText().length());
							}
						} else {
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < 0x2E) ||
									(e.getKeyChar() > 0x2E && e.getKeyChar() < 0x30) ||
									(e.getKeyChar() > 0x39 && e.getKeyChar() <= 0x7E)) &&
									posPPM2InputTextField.getText().length() != 0) {
								posPPM2InputTextField.setText(posPPM2InputTextField.getText().substring(0, posPPM2InputTextField.getText().length() - 1));
								posPPM2InputTextField.setSelectionStart(posPPM2InputTextField.getText().length());
							}
						}

						return;
					}
				}
			});
			posPPM2InputTextField.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField) e.getSource();
					if (textField.isEditable() && textField.isEnabled()) {
						textField.setCaretPosition(textField.getText().length());
						textField.selectAll();
					}
				}
				public void focusLost(FocusEvent e) {
					System.out.println("focusLost()");
					// Commits on focus loss with the same 0..500000 check.
					if ("".equals(posPPM2InputTextField.getText()) ||
							Double.parseDouble(posPPM2InputTextField.getText()) < 0 ||
							Double.parseDouble(posPPM2InputTextField.getText()) > 500000) {
						posPPM2InputTextField.setText(Double.toString(last2Frequency[2]));
					} else {
						last2Frequency[2] = Double.parseDouble(posPPM2InputTextField.getText());
					}
				}
			});
		}
		return posPPM2InputTextField;
	}

	/**
	 * Positive-side field bound to last3Frequency[2]. It is created once and starts disabled with
	 * text "0".
	 */
	private JTextField getPosPPM3InputTextField() {
		if (posPPM3InputTextField == null) {
			posPPM3InputTextField = new JTextField();
			posPPM3InputTextField.setBounds(new Rectangle(262, 171, 104, 20));
			posPPM3InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			posPPM3InputTextField.setEnabled(false);
			posPPM3InputTextField.setText("0");
			posPPM3InputTextField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					// Enter commits to last3Frequency[2]. Empty text or values outside 0..500000
					// restore the stored value.
					if (e.getKeyChar() == 10) {
						if ("".equals(posPPM3InputTextField.getText()) ||
								Double.parseDouble(posPPM3InputTextField.getText()) < 0 ||
								Double.parseDouble(posPPM3InputTextField.getText()) > 500000) {
							posPPM3InputTextField.setText(Double.toString(last3Frequency[2]));
						} else {
							last3Frequency[2] = Double.parseDouble(posPPM3InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar() != 10) {
						for (int i = 0; i < posPPM3InputTextField.getText().length(); i++) {
							if (posPPM3InputTextField.getText().toCharArray()[i] == '.'){
								if (++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if (!dotFlag) {
							// Removes the last character after any printable key that is not a
							// digit or '.'.
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < 0x2E) ||
									(e.getKeyChar() > 0x2E && e.getKeyChar() < 0x30) ||
									(e.getKeyChar() > 0x39 && e.getKeyChar() <= 0x7E)) &&
									(e.getKeyChar() != 0x2E && posPPM3InputTextField.getText().length() != 0)) {
								posPPM3InputTextField.setText(posPPM3InputTextField.getText().substring(0, posPPM3InputTextField.getText().length() - 1));
								posPPM3InputTextField.setSelectionStart(posPPM3InputTextField.getText().length());
							}
						} else {
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < 0x2E) ||
									(e.getKeyChar() > 0x2E && e.getKeyChar() < 0x30) ||
									(e.getKeyChar() > 0x39 && e.getKeyChar() <= 0x7E)) &&
									posPPM3InputTextField.getText().length() != 0) {
								posPPM3InputTextField.setText(posPPM3InputTextField.getText().substring(0, posPPM3InputTextField.getText().length() - 1));
								posPPM3InputTextField.setSelectionStart(posPPM3InputTextField.getText().length());
							}
						}

						return;
					}
				}
			});
			posPPM3InputTextField.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
					JTextField textField = (JTextField) e.getSource();
					if (textField.isEditable() && textField.isEnabled()) {
						textField.setCaretPosition(textField.getText().length());
						textField.selectAll();
					}
				}
				public void focusLost(FocusEvent e) {
					System.out.println("focusLost()");
					// Commits on focus loss with the same 0..500000 check.
					if ("".equals(posPPM3InputTextField.getText()) ||
							Double.parseDouble(posPPM3InputTextField.getText()) < 0 ||
							Double.parseDouble(posPPM3InputTextField.getText()) > 500000) {
						posPPM3InputTextField.setText(Double.toString(last3Frequency[2]));
					} else {
						last3Frequency[2] = Double.parseDouble(posPPM3InputTextField.getText());
					}
				}
			});
		}
		return posPPM3InputTextField;
	}

}
