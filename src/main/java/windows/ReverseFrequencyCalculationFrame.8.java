package windows;
import java.awt.ComponentOrientation;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Frame whose rows 2 to 5 each hold a frequency with a negative and a positive PPM field. Each
 * row's last accepted values are kept in its lastNFrequency array.
 */
public class ReverseFrequencyCalculationFrame extends JFrame {

	private JCheckBox output3InputCheckBox = null;
	private JCheckBox output4InputCheckBox = null;
	private JCheckBox output5InputCheckBox = null;

	private JTextField output3InputTextField = null;
	private JTextField output4InputTextField = null;
	private JTextField output5InputTextField = null;
	
	/**
	 * Layout per row: [0] is the frequency, [1] the negative PPM and [2] the positive PPM.
	 * Defaults are frequency 1 and both PPMs 0.
	 */
	public double last2Frequency[] = {1, 0, 0};

	public double last3Frequency[] = {1, 0, 0};

	public double last4Frequency[] = {1, 0, 0};
	public double last5Frequency[] = {1, 0, 0};
	
	private JTextField negPPM2InputTextField = null;
	private JTextField negPPM3InputTextField = null;
	private JTextField negPPM4InputTextField = null;
	private JTextField negPPM5InputTextField = null;

	private JTextField posPPM3InputTextField = null;
	private JTextField posPPM4InputTextField = null;
	private JTextField posPPM5InputTextField = null;
	
	/**
	 * Created on first call and cached. Checking the box enables the row-3 frequency field with
	 * its last value. Unchecking disables and zeroes all three row-3 fields.
	 */
	private JCheckBox getOutput3InputCheckBox() {
		if (output3InputCheckBox == null) {
			output3InputCheckBox = new JCheckBox();
			output3InputCheckBox.setBounds(new Rectangle(24, 171, 21, 21));
			output3InputCheckBox.setSelected(false);
			output3InputCheckBox.setBackground(SystemColor.control);
			output3InputCheckBox
					.addActionListener(new ActionListener() { 
						public void actionPerformed(
								ActionEvent e) {
							System.out.println("actionPerformed()");
							if (output3InputCheckBox.isSelected()) {
								output3InputTextField.setEnabled(true);
								output3InputTextField.setText(Double.toString(last3Frequency[0]));
								// checkDisabled is called with the new checkbox state. A result of
								// 3 keeps this row's PPM fields off and zeroed even though its
								// frequency is enabled.
								if((boolean)(checkDisabled(output3InputCheckBox.isSelected())==3)){
									negPPM3InputTextField.setEnabled(false);
									negPPM3InputTextField.setText("0");
									posPPM3InputTextField.setEnabled(false);
									posPPM3InputTextField.setText("0");
								} else {
									negPPM3InputTextField.setEnabled(true);
									// Unchecking never clears last3Frequency, so checking the box
									// again restores the values entered before.
									negPPM3InputTextField.setText(Double.toString(last3Frequency[1]));
									posPPM3InputTextField.setEnabled(true);
									posPPM3InputTextField.setText(Double.toString(last3Frequency[2]));
								}
							} else {
								// Still called on uncheck for its side effects; the result is
								// ignored here.
								checkDisabled(output3InputCheckBox.isSelected());
								output3InputTextField.setEnabled(false);
								output3InputTextField.setText("0");
								negPPM3InputTextField.setEnabled(false);
								negPPM3InputTextField.setText("0");
								posPPM3InputTextField.setEnabled(false);
								posPPM3InputTextField.setText("0");
							}
						}
					});
		}
		return output3InputCheckBox;
	}

	/**
	 * Same behaviour as getOutput3InputCheckBox for row 4, one row (30 px) lower.
	 */
	private JCheckBox getOutput4InputCheckBox() {
		if (output4InputCheckBox == null) {
			output4InputCheckBox = new JCheckBox();
			output4InputCheckBox.setBounds(new Rectangle(24, 201, 21, 21));
			output4InputCheckBox.setSelected(false);
			output4InputCheckBox.setBackground(SystemColor.control);
			output4InputCheckBox
					.addActionListener(new ActionListener() {
						public void actionPerformed(
								ActionEvent e) {
							System.out.println("actionPerformed()");
							if (output4InputCheckBox.isSelected()) {
								output4InputTextField.setEnabled(true);
								output4InputTextField.setText(Double.toString(last4Frequency[0]));
								// A result of 4 keeps row 4's PPM fields off and zeroed.
								if((boolean)(checkDisabled(output4InputCheckBox.isSelected())==4)){
									negPPM4InputTextField.setEnabled(false);
									negPPM4InputTextField.setText("0");
									posPPM4InputTextField.setEnabled(false);
									posPPM4InputTextField.setText("0");
								} else {
									negPPM4InputTextField.setEnabled(true);
									negPPM4InputTextField.setText(Double.toString(last4Frequency[1]));
									posPPM4InputTextField.setEnabled(true);
									posPPM4InputTextField.setText(Double.toString(last4Frequency[2]));
								}
							} else {
								checkDisabled(output4InputCheckBox.isSelected());
								output4InputTextField.setEnabled(false);
								output4InputTextField.setText("0");
								negPPM4InputTextField.setEnabled(false);
								negPPM4InputTextField.setText("0");
								posPPM4InputTextField.setEnabled(false);
								posPPM4InputTextField.setText("0");
							}
						}
					});
		}
		return output4InputCheckBox;
	}

	/**
	 * Same behaviour as getOutput3InputCheckBox for row 5, at y 231.
	 */
	private JCheckBox getOutput5InputCheckBox() {
		if (output5InputCheckBox == null) {
			output5InputCheckBox = new JCheckBox();
			output5InputCheckBox.setBounds(new Rectangle(24, 231, 21, 21));
			output5InputCheckBox.setSelected(false);
			output5InputCheckBox.setBackground(SystemColor.control);
			output5InputCheckBox
					.addActionListener(new ActionListener() { 
						public void actionPerformed(
								ActionEvent e) {
							System.out.println("actionPerformed()");
							if (output5InputCheckBox.isSelected()) {
								output5InputTextField.setEnabled(true);
								output5InputTextField.setText(Double.toString(last5Frequency[0]));
								// A result of 5 keeps row 5's PPM fields off and zeroed.
								if((boolean)(checkDisabled(output5InputCheckBox.isSelected())==5)){
									negPPM5InputTextField.setEnabled(false);
									negPPM5InputTextField.setText("0");
									posPPM5InputTextField.setEnabled(false);
									posPPM5InputTextField.setText("0");
								} else {
									negPPM5InputTextField.setEnabled(true);
									negPPM5InputTextField.setText(Double.toString(last5Frequency[1]));
									posPPM5InputTextField.setEnabled(true);
									posPPM5InputTextField.setText(Double.toString(last5Frequency[2]));
								}
							} else {
								checkDisabled(output5InputCheckBox.isSelected());
								output5InputTextField.setEnabled(false);
								output5InputTextField.setText("0");
								negPPM5InputTextField.setEnabled(false);
								negPPM5InputTextField.setText("0");
								posPPM5InputTextField.setEnabled(false);
								posPPM5InputTextField.setText("0");
							}
						}
					});
		}
		return output5InputCheckBox;
	}


	/**
	 * Created on first call. The field starts disabled with "0" and accepts only digits and '.'.
	 * Values from 0 to 500000 go into last2Frequency[1].
	 */
	private JTextField getNegPPM2InputTextField() {
		if (negPPM2InputTextField == null) {
			negPPM2InputTextField = new JTextField();
			negPPM2InputTextField.setBounds(new Rectangle(154, 141, 104, 20));
			// Right-to-left orientation right-aligns the number in the field.
			negPPM2InputTextField
					.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			negPPM2InputTextField.setEnabled(false);
			negPPM2InputTextField.setText("0");
			negPPM2InputTextField
					.addKeyListener(new KeyAdapter() {

						public void keyPressed(KeyEvent e) {
							System.out.println("keyPressed()");
							if(e.getKeyChar()=='\n'){
								// On Enter, an empty value or one outside 0 to 500000 inclusive
								// reverts to the last accepted value. Otherwise the value is
								// stored in last2Frequency[1].
								if("".equals(negPPM2InputTextField.getText()) || (Double.parseDouble(negPPM2InputTextField.getText())<0) || (Double.parseDouble(negPPM2InputTextField.getText())> 500000)){
									negPPM2InputTextField.setText(Double.toString(last2Frequency[1]));
								} else {
									last2Frequency[1] = Double.parseDouble(negPPM2InputTextField.getText());
								}
							}
						}
					
						public void keyReleased(KeyEvent e) {
							System.out.println("keyReleased()");
							boolean dotFlag = false;
							int pointCounter = 0;
							if (e.getKeyChar() != '\n') {
								// Stops at the second '.', setting dotFlag. A single dot is
								// allowed.
								for (int i = 0; i < negPPM2InputTextField.getText().length(); i++) {
									if (negPPM2InputTextField.getText().toCharArray()[i] == '.') {
										if (++pointCounter == 2) {
											dotFlag = true;
											break;
										}
									}
								}
								if (!dotFlag) {
									// Matches printable ASCII other than '.' and '0'-'9': the VK_
									// constants used here equal the codes of ' ', '.', '0' and
									// '9'. For example, typing "12a" leaves "12".
									if ((e.getKeyChar() >= KeyEvent.VK_SPACE
											&& e.getKeyChar() < KeyEvent.VK_PERIOD || e
											.getKeyChar() > KeyEvent.VK_PERIOD
											&& e.getKeyChar() < KeyEvent.VK_0 || e
											.getKeyChar() > KeyEvent.VK_9
											&& e.getKeyChar() <= '~')
											&& e.getKeyChar() != KeyEvent.VK_PERIOD
											&& negPPM2InputTextField.getText()
													.length() != 0) {
										// keyReleased runs after the character is already in the
										// text, so the last character is dropped. This assumes the
										// caret was at the end.
										negPPM2InputTextField.setText(negPPM2InputTextField.getText().substring(
												0,
												negPPM2InputTextField.getText().length() - 1));
										// Puts the selection start back at the end after the text
										// is replaced.
										negPPM2InputTextField.setSelectionStart(negPPM2InputTextField.getText().length());
									}

								} else {
									if ((e.getKeyChar() >= KeyEvent.VK_SPACE
											&& e.getKeyChar() < KeyEvent.VK_PERIOD || e
											.getKeyChar() > KeyEvent.VK_PERIOD
											&& e.getKeyChar() < KeyEvent.VK_0 || e
											.getKeyChar() > KeyEvent.VK_9
											&& e.getKeyChar() <= '~')
											&& negPPM2InputTextField.getText()
													.length() != 0) {
										negPPM2InputTextField.setText(negPPM2InputTextField.getText().substring(
												0,
												negPPM2InputTextField.getText().length() - 1));
										negPPM2InputTextField.setSelectionStart(negPPM2InputTextField.getText().length());
									}
								}
							}
						}
					});
			negPPM2InputTextField
					.addFocusListener(new FocusAdapter() { 
						public void focusGained(FocusEvent e) {
							System.out.println("focusGained()");
							JTextField textField = ((JTextField) e.getSource());
							if (textField.isEditable() && textField.isEnabled()) {
								// Moving the caret to the end before selectAll leaves the whole
								// value selected, so the next keystroke replaces it. This is
								// skipped for disabled fields.
								textField.setCaretPosition(textField.getText().length());
								textField.selectAll();
							}
						}
					
						public void focusLost(FocusEvent e) {
							System.out.println("focusLost()");
							// Losing focus applies the same check as Enter, so a value is
							// committed or reverted either way.
							if("".equals(negPPM2InputTextField.getText()) || (Double.parseDouble(negPPM2InputTextField.getText())<0) || (Double.parseDouble(negPPM2InputTextField.getText())> 500000)){
								negPPM2InputTextField.setText(Double.toString(last2Frequency[1]));
							} else {
								last2Frequency[1] = Double.parseDouble(negPPM2InputTextField.getText());
							}
						}
					});
		}
		return negPPM2InputTextField;
	}

	/**
	 * Same input rules as getNegPPM2InputTextField, one row lower, storing into last3Frequency[1].
	 */
	private JTextField getNegPPM3InputTextField() {
		if (negPPM3InputTextField == null) {
			negPPM3InputTextField = new JTextField();
			negPPM3InputTextField.setBounds(new Rectangle(154, 171, 104, 20));
			negPPM3InputTextField
					.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			negPPM3InputTextField.setEnabled(false);
			negPPM3InputTextField.setText("0");
			negPPM3InputTextField
					.addKeyListener(new KeyAdapter() {

						public void keyPressed(KeyEvent e) {
							System.out.println("keyPressed()");
							if(e.getKeyChar()=='\n'){
								if("".equals(negPPM3InputTextField.getText()) || (Double.parseDouble(negPPM3InputTextField.getText())<0) || (Double.parseDouble(negPPM3InputTextField.getText())> 500000)){
									negPPM3InputTextField.setText(Double.toString(last3Frequency[1]));
								} else {
									last3Frequency[1] = Double.parseDouble(negPPM3InputTextField.getText());
								}
							}
						}
					
						public void keyReleased(KeyEvent e) {
							System.out.println("keyReleased()");
							boolean dotFlag = false;
							int pointCounter = 0;
							if (e.getKeyChar() != '\n') {
								for (int i = 0; i < negPPM3InputTextField.getText().length(); i++) {
									if (negPPM3InputTextField.getText().toCharArray()[i] == '.') {
										if (++pointCounter == 2) {
											dotFlag = true;
											break;
										}
									}
								}
								if (!dotFlag) {
									if ((e.getKeyChar() >= KeyEvent.VK_SPACE
											&& e.getKeyChar() < KeyEvent.VK_PERIOD || e
											.getKeyChar() > KeyEvent.VK_PERIOD
											&& e.getKeyChar() < KeyEvent.VK_0 || e
											.getKeyChar() > KeyEvent.VK_9
											&& e.getKeyChar() <= '~')
											&& e.getKeyChar() != KeyEvent.VK_PERIOD
											&& negPPM3InputTextField.getText()
													.length() != 0) {
										negPPM3InputTextField.setText(negPPM3InputTextField.getText().substring(
												0,
												negPPM3InputTextField.getText().length() - 1));
										negPPM3InputTextField.setSelectionStart(negPPM3InputTextField.getText().length());
									}

								} else {
									if ((e.getKeyChar() >= KeyEvent.VK_SPACE
											&& e.getKeyChar() < KeyEvent.VK_PERIOD || e
											.getKeyChar() > KeyEvent.VK_PERIOD
											&& e.getKeyChar() < KeyEvent.VK_0 || e
											.getKeyChar() > KeyEvent.VK_9
											&& e.getKeyChar() <= '~')
											&& negPPM3InputTextField.getText()
													.length() != 0) {
										negPPM3InputTextField.setText(negPPM3InputTextField.getText().substring(
												0,
												negPPM3InputTextField.getText().length() - 1));
										negPPM3InputTextField.setSelectionStart(negPPM3InputTextField.getText().length());
									}
								}
							}
						}
					});
			negPPM3InputTextField
					.addFocusListener(new FocusAdapter() { 
						public void focusGained(FocusEvent e) {
							System.out.println("focusGained()");
							JTextField textField = ((JTextField) e.getSource());
							if (textField.isEditable() && textField.isEnabled()) {
								textField.setCaretPosition(textField.getText().length());
								textField.selectAll();
							}
						}
					
						public void focusLost(FocusEvent e) {
							System.out.println("focusLost()");
							if("".equals(negPPM3InputTextField.getText()) || (Double.parseDouble(negPPM3InputTextField.getText())<0) || (Double.parseDouble(negPPM3InputTextField.getText())> 500000)){
								negPPM3InputTextField.setText(Double.toString(last3Frequency[1]));
							} else {
								last3Frequency[1] = Double.parseDouble(negPPM3InputTextField.getText());
							}
						}
					});
		}
		return negPPM3InputTextField;
	}

}
