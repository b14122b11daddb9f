package windows;
import java.awt.ComponentOrientation;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class ReverseFrequencyCalculationFrame extends JFrame
{
	private JTextField output4InputTextField = null;
	private JTextField output5InputTextField = null;

	/**
	 * Only index 0 is read or written in this class; it holds the last accepted value and is what
	 * an invalid entry reverts to.
	 */
	public double last4Frequency[] = {1.0, 0.0, 0.0};
	public double last5Frequency[] = {1.0, 0.0, 0.0};

	/**
	 * Builds the field on first call and returns the same instance afterwards. It starts disabled,
	 * so it takes no input until enabled elsewhere.
	 */
	private JTextField getOutput4InputTextField()
	{
		if (output4InputTextField == null)
		{
			output4InputTextField = new JTextField();
			output4InputTextField.setBounds(new Rectangle(46, 201, 104, 20));
			output4InputTextField.setText("0");
			output4InputTextField.setEnabled(false);
			// Right-to-left orientation right-aligns the number in the box.
			output4InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			output4InputTextField.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyPressed(KeyEvent e)
				{
					System.out.println("keyPressed()");
					if (e.getKeyChar() == KeyEvent.VK_ENTER)
					{
						// A value commits only when 0 < value <= 10000, so 10000 is kept and 0 or
						// 10000.5 is replaced by the stored value. The field's initial "0"
						// therefore turns into "1.0" on the first commit.
						if ("".equals(output4InputTextField.getText()) ||
								Double.parseDouble(output4InputTextField.getText()) <= 0 ||
								Double.parseDouble(output4InputTextField.getText()) > 10000)
						{
							output4InputTextField.setText(Double.toString(last4Frequency[0]));
						}
						else
						{
							last4Frequency[0] = Double.parseDouble(output4InputTextField.getText());
						}
					}
				}

				@Override
				public void keyReleased(KeyEvent e)
				{
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0; 
					if (e.getKeyChar() == KeyEvent.VK_ENTER)
					{
						// Enter is handled in keyPressed, so the release must not run the
						// character filter.
						return;
					}
					else
					{
						// Counting stops at the second '.', so dotFlag is true only when the text
						// holds two or more dots.
						for (int i = 0; i < output4InputTextField.getText().length(); i++)
						{
							if (output4InputTextField.getText().toCharArray()[i] == '.')
							{
								pointCounter++;
								if (pointCounter == 2)
								{
									dotFlag = true;
									break;
								}
							}
						}
						// drop the last character when a printable key other than a digit or dot was typed
						if (!dotFlag)
						{
							// By release time the typed character is already in the text, so it is
							// taken off the end. The ranges cover printable ASCII (0x20 to 0x7E)
							// except '.' and '0' to '9', so letters, spaces, '-' and '+' are
							// removed.
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < '.') ||
								 (e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
								 (e.getKeyChar() > '9' && e.getKeyChar() <= 0x7E)) &&
								e.getKeyChar() != '.' && output4InputTextField.getText().length() != 0)
							{
								output4InputTextField.setText(output4InputTextField.getText().substring(0, output4InputTextField.getText().length() - 1));
								// Keeps the caret at the end after the text is shortened, so the
								// next character is appended.
								output4InputTextField.setSelectionStart(output4InputTextField.getText().length());
							}
						}
						else if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < '.') ||
								  (e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
								  (e.getKeyChar() > '9' && e.getKeyChar() <= 0x7E)) &&
								 output4InputTextField.getText().length() != 0)
						{
							output4InputTextField.setText(output4InputTextField.getText().substring(0, output4InputTextField.getText().length() - 1));
							output4InputTextField.setSelectionStart(output4InputTextField.getText().length());
						}
						return;
					}
				}
			});
			output4InputTextField.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
					System.out.println("focusGained()");
					JTextField textField = (JTextField)e.getSource();
					// Nothing is selected while the field is disabled or read-only.
					if (textField.isEditable() && textField.isEnabled())
					{
						textField.setCaretPosition(textField.getText().length());
						// Selecting everything lets the next keystroke replace the whole value.
						textField.selectAll();
					}
				}

				@Override
				public void focusLost(FocusEvent e)
				{
					System.out.println("focusLost()");
					// Leaving the field applies the same range check and revert as pressing Enter.
					if ("".equals(output4InputTextField.getText()) ||
						Double.parseDouble(output4InputTextField.getText()) <= 0 ||
						Double.parseDouble(output4InputTextField.getText()) > 10000)
					{
						output4InputTextField.setText(Double.toString(last4Frequency[0]));
					}
					else
					{
						last4Frequency[0] = Double.parseDouble(output4InputTextField.getText());
					}
				}
			});
		}
		return output4InputTextField;
	}

	/**
	 * Same behaviour as the output 4 field, but one row lower and backed by last5Frequency.
	 */
	private JTextField getOutput5InputTextField()
	{
		if (output5InputTextField == null)
		{
			output5InputTextField = new JTextField();
			output5InputTextField.setBounds(new Rectangle(46, 231, 104, 20));
			output5InputTextField.setText("0");
			output5InputTextField.setEnabled(false);
			output5InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			output5InputTextField.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyPressed(KeyEvent e)
				{
					System.out.println("keyPressed()");
					if (e.getKeyChar() == KeyEvent.VK_ENTER)
					{
						if ("".equals(output5InputTextField.getText()) ||
								Double.parseDouble(output5InputTextField.getText()) <= 0 ||
								Double.parseDouble(output5InputTextField.getText()) > 10000)
						{
							output5InputTextField.setText(Double.toString(last5Frequency[0]));
						}
						else
						{
							last5Frequency[0] = Double.parseDouble(output5InputTextField.getText());
						}
					}
				}

				@Override
				public void keyReleased(KeyEvent e)
				{
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0; 
					if (e.getKeyChar() == KeyEvent.VK_ENTER)
					{
						return;
					}
					else
					{
						for (int i = 0; i < output5InputTextField.getText().length(); i++)
						{
							if (output5InputTextField.getText().toCharArray()[i] == '.')
							{
								pointCounter++;
								if (pointCounter == 2)
								{
									dotFlag = true;
									break;
								}
							}
						}
						// drop the last character when a printable key other than a digit or dot was typed
						if (!dotFlag)
						{
							if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < '.') ||
								 (e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
								 (e.getKeyChar() > '9' && e.getKeyChar() <= 0x7E)) &&
								e.getKeyChar() != '.' && output5InputTextField.getText().length() != 0)
							{
								output5InputTextField.setText(output5InputTextField.getText().substring(0, output5InputTextField.getText().length() - 1));
								output5InputTextField.setSelectionStart(output5InputTextField.getText().length());
							}
						}
						else if (((e.getKeyChar() >= 0x20 && e.getKeyChar() < '.') ||
								  (e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
								  (e.getKeyChar() > '9' && e.getKeyChar() <= 0x7E)) &&
								output5InputTextField.getText().length() != 0)
						{
							output5InputTextField.setText(output5InputTextField.getText().substring(0, output5InputTextField.getText().length() - 1));
							output5InputTextField.setSelectionStart(output5InputTextField.getText().length());
						}
						return;
					}
				}
			});
			output5InputTextField.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
					System.out.println("focusGained()");
					JTextField textField = (JTextField)e.getSource();
					if (textField.isEditable() && textField.isEnabled())
					{
						textField.setCaretPosition(textField.getText().length());
						textField.selectAll();
					}
				}

				@Override
				public void focusLost(FocusEvent e)
				{
					System.out.println("focusLost()");
					if ("".equals(output5InputTextField.getText()) ||
						Double.parseDouble(output5InputTextField.getText()) <= 0 ||
						Double.parseDouble(output5InputTextField.getText()) > 10000)
					{
						output5InputTextField.setText(Double.toString(last5Frequency[0]));
					}
					else
					{
						last5Frequency[0] = Double.parseDouble(output5InputTextField.getText());
					}
				}
			});
		}
		return output5InputTextField;
	}
}
