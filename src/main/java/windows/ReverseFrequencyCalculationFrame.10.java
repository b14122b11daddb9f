package windows;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class ReverseFrequencyCalculationFrame extends JFrame {
	public double[] last4Frequency = {1,0,0}; // [2]：正PPM输入框上次的有效值
	/**
	 * Index 2 holds the last accepted value of the positive PPM field of output 5, restored when
	 * that field is left empty, negative or above 500000.
	 */
	public double[] last5Frequency = {1,0,0};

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
	 * Created on first call and reused afterwards, so the listeners are attached once; the rows of
	 * fields sit 30 pixels apart (201 for output 4, 231 for output 5).
	 */
	private JTextField getPosPPM4InputTextField() {
		if (posPPM4InputTextField == null) {
			posPPM4InputTextField = new JTextField();
			posPPM4InputTextField.setBounds(new Rectangle(262, 201, 104, 20));
			posPPM4InputTextField.setText("0");
			posPPM4InputTextField.setEnabled(false);
			// With right-to-left orientation the leading edge is the right edge, so the number is
			// shown right-aligned.
			posPPM4InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			posPPM4InputTextField.addKeyListener(new KeyAdapter() { // 键盘监听
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					// Key char 10 is the line feed that Enter produces, so Enter runs the same
					// check as leaving the field.
					if (e.getKeyChar() == 10) { // 按下回车，相当于focusLost()
						// Accepts only text in the range 0 to 500000 inclusive; for example
						// "600000" or "-3" is replaced by the last accepted value, which is "0.0"
						// if nothing has been accepted yet.
						if(!"".equals(posPPM4InputTextField.getText()) && !(Double.parseDouble(posPPM4InputTextField.getText())<0)
								&& !(Double.parseDouble(posPPM4InputTextField.getText())>500000)) {
							// Only accepted values reach index 2, so it always holds something in
							// 0 to 500000 that can be restored later.
							last4Frequency[2] = Double.parseDouble(posPPM4InputTextField.getText());
						} else { // 如果为空、为负或超出范围，恢复上次的有效值
							posPPM4InputTextField.setText(Double.toString(last4Frequency[2]));
						}
					}
				}
				
				public void keyReleased(KeyEvent e) {
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar() == 10) { // 按下回车，相当于focusLost()
					} else if(e.getKeyChar() == '.') { // 按下“.”不改变TextField内的值
					} else { // 如果按下非数字
						for(int i=0; i<posPPM4InputTextField.getText().length();i++) { 
							if(posPPM4InputTextField.getText().toCharArray()[i] == '.') {
								// Counting stops at the second '.', so dotFlag is true whenever
								// the text holds two or more dots.
								if(++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if(dotFlag == false) { // 如果“.”的个数没有超过1个
							// Only printable ASCII other than '.' and the digits is stripped;
							// control keys such as Backspace (8) or Enter (10) fall outside these
							// ranges and leave the text as it is.
							if(e.getKeyChar() >= 0x0020 && e.getKeyChar() < 0x002E || e.getKeyChar() > 0x002E && e.getKeyChar() < 0x0030
									|| e.getKeyChar() > 0x0039 && e.getKeyChar() <= 0x007E) {
								// With empty text there is nothing to remove, and substring(0, -1)
								// would throw.
								if(posPPM4InputTextField.getText().length()==0) { // 第一位按下非数字不处理
								} else { // 其他位按下非数字删除非数字字符
									// The key has already been inserted when it is released, so
									// the last character is taken off and the caret is moved back
									// to the end.
									posPPM4InputTextField.setText(posPPM4InputTextField.getText().substring(0,posPPM4InputTextField.getText().length()-1));
									posPPM4InputTextField.setSelectionStart(posPPM4InputTextField.getText().length());
								}
							}
						} else { // 如果“.”的个数超过1个
							if(e.getKeyChar() >= 0x0020 && e.getKeyChar() < 0x002E || e.getKeyChar() > 0x002E && e.getKeyChar() < 0x0030
									|| e.getKeyChar() > 0x0039 && e.getKeyChar() <= 0x007E) {
								if(posPPM4InputTextField.getText().length()==0) { // 第一位按下非数字不处理
								} else { // 其他位按下非数字删除非数字字符
									posPPM4InputTextField.setText(posPPM4InputTextField.getText().substring(0,posPPM4InputTextField.getText().length()-1));
									posPPM4InputTextField.setSelectionStart(posPPM4InputTextField.getText().length());
								}
							}
						}
					}
				}
			});
			
			posPPM4InputTextField.addFocusListener(new FocusAdapter() { // 焦点监听
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
			        JTextField textField = (JTextField)e.getSource();
			        // The fields start disabled, and nothing is selected until they are enabled.
			        if(textField.isEditable() && textField.isEnabled()) { // 必须文本框可编辑、可使用，否则不起作用
			        	// With the caret at the end first, selectAll leaves the caret after the
			        	// text, so typing replaces the whole value.
			        	textField.setCaretPosition(textField.getText().length()); // 获得焦点后，光标位于文本尾部
			        	textField.selectAll(); // 获得焦点将已有值全部选中
			        }
				}
				
				public void focusLost(FocusEvent e) {
					System.out.println("focusLost()");
					// Enter and leaving the field share this rule; both places must change
					// together to keep the same range.
					if(!"".equals(posPPM4InputTextField.getText()) && !(Double.parseDouble(posPPM4InputTextField.getText())<0)
							&& !(Double.parseDouble(posPPM4InputTextField.getText())>500000)) {
						last4Frequency[2] = Double.parseDouble(posPPM4InputTextField.getText());
					} else { // 如果为空、为负或超出范围，恢复上次的有效值
						posPPM4InputTextField.setText(Double.toString(last4Frequency[2]));
					}
				}
			});
		}
		return posPPM4InputTextField;
	}

	/**
	 * Same as output 4, one row lower, writing to last5Frequency instead of last4Frequency.
	 */
	private JTextField getPosPPM5InputTextField() {
		if (posPPM5InputTextField == null) {
			posPPM5InputTextField = new JTextField();
			posPPM5InputTextField.setBounds(new Rectangle(262, 231, 104, 20));
			posPPM5InputTextField.setText("0");
			posPPM5InputTextField.setEnabled(false);
			posPPM5InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			posPPM5InputTextField.addKeyListener(new KeyAdapter() { // 键盘监听
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					if (e.getKeyChar() == 10) { // 按下回车，相当于focusLost()
						if(!"".equals(posPPM5InputTextField.getText()) && !(Double.parseDouble(posPPM5InputTextField.getText())<0)
								&& !(Double.parseDouble(posPPM5InputTextField.getText())>500000)) {
							last5Frequency[2] = Double.parseDouble(posPPM5InputTextField.getText());
						} else { // 如果为空、为负或超出范围，恢复上次的有效值
							posPPM5InputTextField.setText(Double.toString(last5Frequency[2]));
						}
					}
				}
				
				public void keyReleased(KeyEvent e) {
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar() == 10) { // 按下回车，相当于focusLost()
					} else if(e.getKeyChar() == '.') { // 按下“.”不改变TextField内的值
					} else { // 如果按下非数字
						for(int i=0; i<posPPM5InputTextField.getText().length();i++) { 
							if(posPPM5InputTextField.getText().toCharArray()[i] == '.') {
								if(++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if(dotFlag == false) { // 如果“.”的个数没有超过1个
							if(e.getKeyChar() >= 0x0020 && e.getKeyChar() < 0x002E || e.getKeyChar() > 0x002E && e.getKeyChar() < 0x0030
									|| e.getKeyChar() > 0x0039 && e.getKeyChar() <= 0x007E) {
								if(posPPM5InputTextField.getText().length()==0) { // 第一位按下非数字不处理
								} else { // 其他位按下非数字删除非数字字符
									posPPM5InputTextField.setText(posPPM5InputTextField.getText().substring(0,posPPM5InputTextField.getText().length()-1));
									posPPM5InputTextField.setSelectionStart(posPPM5InputTextField.getText().length());
								}
							}
						} else { // 如果“.”的个数超过1个
							if(e.getKeyChar() >= 0x0020 && e.getKeyChar() < 0x002E || e.getKeyChar() > 0x002E && e.getKeyChar() < 0x0030
									|| e.getKeyChar() > 0x0039 && e.getKeyChar() <= 0x007E) {
								if(posPPM5InputTextField.getText().length()==0) { // 第一位按下非数字不处理
								} else { // 其他位按下非数字删除非数字字符
									posPPM5InputTextField.setText(posPPM5InputTextField.getText().substring(0,posPPM5InputTextField.getText().length()-1));
									posPPM5InputTextField.setSelectionStart(posPPM5InputTextField.getText().length());
								}
							}
						}
					}
				}
			});
			
			posPPM5InputTextField.addFocusListener(new FocusAdapter() { // 焦点监听
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
			        JTextField textField = (JTextField)e.getSource();
			        if(textField.isEditable() && textField.isEnabled()) { // 必须文本框可编辑、可使用，否则不起作用
			        	textField.setCaretPosition(textField.getText().length()); // 获得焦点后，光标位于文本尾部
			        	textField.selectAll(); // 获得焦点将已有值全部选中
			        }
				}
				
				public void focusLost(FocusEvent e) {
					System.out.println("focusLost()");
					if(!"".equals(posPPM5InputTextField.getText()) && !(Double.parseDouble(posPPM5InputTextField.getText())<0)
							&& !(Double.parseDouble(posPPM5InputTextField.getText())>500000)) {
						last5Frequency[2] = Double.parseDouble(posPPM5InputTextField.getText());
					} else { // 如果为空、为负或超出范围，恢复上次的有效值
						posPPM5InputTextField.setText(Double.toString(last5Frequency[2]));
					}
				}
			});
		}
		return posPPM5InputTextField;
	}

	private JTextField getOutput1OutputTextField() {
		if (output1OutputTextField == null) {
			output1OutputTextField = new JTextField();
			output1OutputTextField.setBounds(new Rectangle(95, 111, 118, 20));
			output1OutputTextField.setEditable(false);
			// The white background keeps the read-only result fields looking like the input fields
			// although they are disabled.
			output1OutputTextField.setBackground(Color.white);
			output1OutputTextField.setEnabled(false);
		}
		return output1OutputTextField;
	}

	private JTextField getPPM1OutputTextField() {
		if (pPM1OutputTextField == null) {
			pPM1OutputTextField = new JTextField();
			pPM1OutputTextField.setBounds(new Rectangle(246, 111, 118, 20));
			pPM1OutputTextField.setEnabled(false);
			pPM1OutputTextField.setBackground(Color.white);
			pPM1OutputTextField.setEditable(false);
		}
		return pPM1OutputTextField;
	}

	private JTextField getOutput2OutputTextField() {
		if (output2OutputTextField == null) {
			output2OutputTextField = new JTextField();
			output2OutputTextField.setBounds(new Rectangle(95, 141, 118, 20));
			output2OutputTextField.setEditable(false);
			output2OutputTextField.setBackground(Color.white);
			output2OutputTextField.setEnabled(false);
		}
		return output2OutputTextField;
	}

	private JTextField getOutput3OutputTextField() {
		if (output3OutputTextField == null) {
			output3OutputTextField = new JTextField();
			output3OutputTextField.setBounds(new Rectangle(95, 171, 118, 20));
			output3OutputTextField.setEditable(false);
			output3OutputTextField.setBackground(Color.white);
			output3OutputTextField.setEnabled(false);
		}
		return output3OutputTextField;
	}

	private JTextField getOutput4OutputTextField() {
		if (output4OutputTextField == null) {
			output4OutputTextField = new JTextField();
			output4OutputTextField.setBounds(new Rectangle(95, 201, 118, 20));
			output4OutputTextField.setEnabled(false);
			output4OutputTextField.setBackground(Color.white);
			output4OutputTextField.setEditable(false);
		}
		return output4OutputTextField;
	}

	private JTextField getOutput5OutputTextField() {
		if (output5OutputTextField == null) {
			output5OutputTextField = new JTextField();
			output5OutputTextField.setBounds(new Rectangle(95, 231, 118, 20));
			output5OutputTextField.setEnabled(false);
			output5OutputTextField.setBackground(Color.white);
			output5OutputTextField.setEditable(false);
		}
		return output5OutputTextField;
	}

	private JTextField getPPM2OutputTextField() {
		if (pPM2OutputTextField == null) {
			pPM2OutputTextField = new JTextField();
			pPM2OutputTextField.setBounds(new Rectangle(246, 141, 118, 20));
			pPM2OutputTextField.setEnabled(false);
			pPM2OutputTextField.setBackground(Color.white);
			pPM2OutputTextField.setEditable(false);
		}
		return pPM2OutputTextField;
	}

	private JTextField getPPM3OutputTextField() {
		if (pPM3OutputTextField == null) {
			pPM3OutputTextField = new JTextField();
			pPM3OutputTextField.setBounds(new Rectangle(246, 171, 118, 20));
			pPM3OutputTextField.setEnabled(false);
			pPM3OutputTextField.setBackground(Color.white);
			pPM3OutputTextField.setEditable(false);
		}
		return pPM3OutputTextField;
	}

	private JTextField getPPM4OutputTextField() {
		if (pPM4OutputTextField == null) {
			pPM4OutputTextField = new JTextField();
			pPM4OutputTextField.setBounds(new Rectangle(246, 201, 118, 20));
			pPM4OutputTextField.setEnabled(false);
			pPM4OutputTextField.setBackground(Color.white);
			pPM4OutputTextField.setEditable(false);
		}
		return pPM4OutputTextField;
	}

	private JTextField getPPM5OutputTextField() {
		if (pPM5OutputTextField == null) {
			pPM5OutputTextField = new JTextField();
			pPM5OutputTextField.setBounds(new Rectangle(246, 231, 118, 20));
			pPM5OutputTextField.setEnabled(false);
			pPM5OutputTextField.setBackground(Color.white);
			pPM5OutputTextField.setEditable(false);
		}
		return pPM5OutputTextField;
	}

	/**
	 * 判断PPM值是否为零，并输出zeroPPM。zeroPPM[i]为true时表示是为零的PPM。
	 * @return 各路输出的PPM是否为零
	 */
	public boolean[] decidePPM() {
		// Index i stands for output i+1; outputs whose checkbox is not ticked stay false.
		boolean[] zeroPPM = new boolean[5];
		
		// The checkbox test comes first, so the texts of an unticked output are never parsed; for
		// a ticked one, "0" and "0.0" both count as zero, while "0.5" does not.
		if(output1InputCheckBox.isSelected() && Double.parseDouble(negPPM1InputTextField.getText())==0.
				&& Double.parseDouble(posPPM1InputTextField.getText())==0.)
			zeroPPM[0] = true;

		if(output2InputCheckBox.isSelected() && Double.parseDouble(negPPM2InputTextField.getText())==0.
				&& Double.parseDouble(posPPM2InputTextField.getText())==0.)
			zeroPPM[1] = true;
		
		if(output3InputCheckBox.isSelected() && Double.parseDouble(negPPM3InputTextField.getText())==0.
				&& Double.parseDouble(posPPM3InputTextField.getText())==0.)
			zeroPPM[2] = true;
		
		// The checkboxes and PPM fields must already exist, and each ticked output's texts must
		// parse as numbers, or parseDouble throws.
		if(output4InputCheckBox.isSelected() && Double.parseDouble(negPPM4InputTextField.getText())==0.
				&& Double.parseDouble(posPPM4InputTextField.getText())==0.)
			zeroPPM[3] = true;
		
		if(output5InputCheckBox.isSelected() && Double.parseDouble(negPPM5InputTextField.getText())==0.
				&& Double.parseDouble(posPPM5InputTextField.getText())==0.)
			zeroPPM[4] = true;
		
		return zeroPPM;
	}

}
