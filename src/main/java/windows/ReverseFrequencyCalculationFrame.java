/*
 * Turns a reference frequency and up to five target outputs, each with a PPM window, into
 * candidate VCO, prescaler, N, R and output divider settings, and writes a chosen candidate into
 * the main window's register memory. Calculate reads the fields and runs
 * ReverseCalculation_NonBypassed, which calls LCM_PPM and bubbleSortIndex and leaves the parallel
 * solution arrays plus ErrorNumber. On codes 2 to 5 it asks CheckBypassSolutions which outputs the
 * reference reaches through an output divider alone, then runs the calculation again without them.
 * Filling the PFD combo box fires its listener, which copies one solution row into the Selected
 * fields and shows each output's frequency and error. Apply reads only those Selected fields,
 * outUserControlStatus and the bypass arrays, so it needs a successful Calculate and a selected
 * row first. The checkboxes, checkDisabled and the per-field key and focus listeners keep each
 * row's fields and the last1Frequency to last5Frequency backups in step.
 */
package windows;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import javax.swing.Icon;
import renlalin.ButtonsUpdate;

/**
 * Window for the reverse calculation: from a reference frequency, five target outputs and a
 * negative and positive ppm tolerance for each, it lists candidate PFD values and enables Apply
 * only on success. Apply writes the chosen N, R, prescaler and per-output divider settings into the
 * register memory of the main window. Indexes 0 to 4 of the per-output arrays are also register
 * numbers 0 to 4.
 * <p>
 * Inputs are on the left, results on the right, and a message strip underneath. Each of the five
 * output rows has a checkbox, a value field and a pair of negative and positive PPM fields that
 * are editable only while two or more outputs are selected. The fields are created lazily,
 * together with their key and focus listeners that validate and restore the entered values: a
 * frequency is accepted above 0 and up to 10000, a PPM value from 0 to 500000 inclusive. Row i of
 * each solution array describes one solution. The constructor builds the whole component tree but
 * does not make the frame visible.
 */
@SuppressWarnings("serial")
public class ReverseFrequencyCalculationFrame extends JFrame
{

	private static final long serialVersionUID = 1L;
	/**
	 * Each component field stays null until its get method runs for the first time, and that first
	 * run also attaches the listeners. The constructor builds the whole tree through
	 * getJContentPane, so every listener can refer to the other fields directly, because no event
	 * can fire before all of them exist.
	 */
	private JPanel jContentPane = null;
	private Panel messagePanel = null;
	private JLabel messageLabel = null;
	private JPanel inputsPanel = null;
	private JPanel outputsPanel = null;
	private JButton calculateButton = null;
	private JButton applyButton = null;
	private JTextField referenceFrequencyTextField = null;
	private JTextField output1InputTextField = null;
	private JTextField output2InputTextField = null;
	private JTextField output3InputTextField = null;
	private JTextField output4InputTextField = null;
	private JTextField output5InputTextField = null;
	private JComboBox pFDComboBox = null;
	private JLabel referenceFrequencyLabel = null;
	private JLabel outputFrequenciesLabel = null;
	private JTextField negPPM1InputTextField = null;
	private JTextField posPPM1InputTextField = null;
	private JCheckBox output1InputCheckBox = null;
	private JLabel negPPMLabel = null;
	private JLabel posPPMLabel = null;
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
	private JLabel out1Label = null;
	private JLabel out2Label = null;
	private JLabel out3Label = null;
	private JLabel out4Label = null;
	private JLabel out5Label = null;
	private JLabel messageResultLabel = null;
	private JLabel pFDSelectorLabel = null;
	private JLabel result1Label = null;
	private JTextField output1OutputTextField = null;
	private JLabel resultPPM1Label = null;
	private JTextField pPM1OutputTextField = null;
	private JLabel result2Label = null;
	private JLabel result3Label = null;
	private JLabel result4Label = null;
	private JLabel result5Label = null;
	private JTextField output2OutputTextField = null;
	private JTextField output3OutputTextField = null;
	private JTextField output4OutputTextField = null;
	private JTextField output5OutputTextField = null;
	private JLabel resultPPM2Label = null;
	private JLabel resultPPM3Label = null;
	private JLabel resultPPM4Label = null;
	private JLabel resultPPM5Label = null;
	private JTextField pPM2OutputTextField = null;
	private JTextField pPM3OutputTextField = null;
	private JTextField pPM4OutputTextField = null;
	private JTextField pPM5OutputTextField = null;
	private JLabel Title1Label = null;
	private JLabel Title2Label = null;
	private JLabel bypass1Label = null;
	private JLabel bypass2Label = null;
	private JLabel bypass3Label = null;
	private JLabel bypass4Label = null;
	private JLabel bypass5Label = null;
	public int firstEnabledOutput = 0;
	/**
	 * Holds the prescaler found for each LCM candidate, at the same index as that candidate in
	 * lcmValues. An entry of 0 marks a candidate that no prescaler band fits. The VCO search
	 * raises the entries in place as it steps down, so after a run they no longer hold the
	 * starting band.
	 */
	public int[] prescalerValue = new int[0];
	/**
	 * Output dividers selected for bypass by the CheckBypassSolutions method as integers: the
	 * divider applied when the matching BypassedArray entry is true. These five-element arrays
	 * match the five output rows on screen. Use the index related to the sought output.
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
	public boolean [] BypassedArray = new boolean[5];	
	/**
	 * These parallel arrays hold one entry per combo-box item, at the same index. They start
	 * empty, so they can be read before any calculation, and must be at least as long as the item
	 * count before a selection fires.
	 */
	public double[] LCMSolutions = new double[0];
	public double[] VCOSolutions = new double[0];
	public double[] PFDSolutions = new double[0];
	public long[] NSolutions = new long[0];
	public long[] RSolutions = new long[0];
	public double[] PrescalerSolutions = new double[0];
	/**
	 * Column c of each row is the divider for on-screen output c+1. Columns are restored after the
	 * swap that moves the exact output into column 0, so a maintainer can index by output without
	 * undoing that swap.
	 */
	public int[][] OutputDividerSolutions = new int[0][0];
	/**
	 * Holds the result code of the last ReverseCalculation_NonBypassed run: 0 on success, 1 to 5
	 * for the stage that failed. Calculate tries bypass solutions only for codes above 1, and
	 * InterpretErrorNumber turns the code into the message strip text.
	 */
	public int ErrorNumber;
	/**
	 * The combo box listener fills the Selected fields from the chosen row, and Apply writes only
	 * these fields. They keep the last choice until another selection fires, and Clear All does
	 * not reset them.
	 */
	public double LCMSelected = 0;
	public double VCOSelected = 0;
	public double PFDSelected = 0;
	public long NSelected = 0;
	public long RSelected = 0;
	public double PrescalerSelected = 0;
	/**
	 * For a bypassed output the listener overwrites the entry with BypassedOutputDiv, so Apply
	 * writes the divider that acts on the reference rather than the one from the solution row.
	 */
	public int[] OutputDividerSelected = new int[5];
	/**
	 * Holds the last accepted reference value. Enter or focus loss restores it when the field is
	 * empty, is not a number or lies outside the range above 0 and up to 10000. Clear All sets it
	 * back to 1.
	 */
	public double lastReferenceFrequency = 1;
	/**
	 * The last accepted values of output rows 1 to 5, which an invalid entry reverts to. Layout
	 * per row: [0] is the frequency, [1] the negative PPM and [2] the positive PPM. Defaults are
	 * frequency 1 and both PPMs 0. Index 0 is what the row's value field shows when it is checked;
	 * these keep their values while the fields are disabled or zeroed.
	 */
	public double[] last1Frequency = {1,0,0};
	public double[] last2Frequency = {1,0,0};
	public double[] last3Frequency = {1,0,0};
	public double[] last4Frequency = {1,0,0};
	public double[] last5Frequency = {1,0,0};	
	private JLabel vCOLabel = null;
	private JTextField vCOOutputTextField = null;
	private JButton clearAllButton = null;

	/**
	 * This is the default constructor
	 */
	public ReverseFrequencyCalculationFrame()
	{
		super();
		// initialize installs the content pane through getJContentPane, which builds every panel,
		// field and listener in turn. All component fields are therefore non-null once the
		// constructor returns.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		// Installing the content pane is what triggers the lazy creation of the whole component
		// tree, so it has to come before anything that expects the fields to exist.
		this.setContentPane(getJContentPane());
		this.setTitle("Frequency Calculation");
        // The icon path is relative to the working directory. ImageIcon does not throw for a
        // missing file; the frame then simply has no usable icon image.
        ImageIcon tiImage = new ImageIcon("Images/icon.png");
        Image tiLogo = tiImage.getImage();
        this.setIconImage(tiLogo);
		this.setName("freqCalculationFrame");
		// The size is fixed because every child is placed with absolute bounds under null layouts.
		// The panels reach x 795 and y 330, so the frame has to stay at least that large or the
		// controls get cut off.
		this.setBounds(new Rectangle(0, 0, 808, 369));
		// Center the frame on the screen
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// These repeat the width and height given to setBounds, so change both places together. On
		// a 1920 by 1080 screen the integer division places the frame at 556, 355.
		int w = 808;
		int h = 369;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);

	}

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane()
	{
		// Every get method follows this build-once pattern. Repeat calls return the same instance,
		// so a component is never added twice and its listeners are never attached twice.
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			// With a null layout each child's setBounds is its final place; no layout manager
			// resizes or moves anything when the frame changes size.
			jContentPane.setLayout(null);
			jContentPane.setBackground(SystemColor.controlDkShadow);
			// The three panels do not overlap: the inputs panel on the left, the results on the
			// right and the message strip across the bottom at y 300.
			jContentPane.add(getMessagePanel(), null);
			jContentPane.add(getInputsPanel(), null);
			jContentPane.add(getOutputsPanel(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes messagePanel	
	 * 	
	 * @return java.awt.Panel	
	 */
	private Panel getMessagePanel()
	{
		if (messagePanel == null)
		{
			// InterpretErrorNumber rewrites this label's text and colour after each Calculate, and
			// Clear All empties it. The red set here is only the colour shown before the first
			// message.
			messageResultLabel = new JLabel();
			messageResultLabel.setBounds(new Rectangle(90, 5, 691, 16));
			messageResultLabel.setForeground(new Color(204, 0, 0));
			messageResultLabel.setText("");
			messageResultLabel.setFont(new Font("Dialog", Font.BOLD, 12));
			messageResultLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			messageLabel = new JLabel();
			messageLabel.setText("Message:");
			messageLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			messageLabel.setForeground(SystemColor.controlDkShadow);
			messageLabel.setFont(new Font("Dialog", Font.BOLD, 12));
			messageLabel.setBounds(new Rectangle(10, 5, 60, 16));
			// This strip is an AWT Panel rather than a JPanel. It spans 790 pixels, the same width
			// as the two panels above it combined.
			messagePanel = new Panel();
			messagePanel.setLayout(null);
			messagePanel.setBounds(new Rectangle(4, 300, 790, 30));
			messagePanel.setBackground(SystemColor.control);
			messagePanel.add(messageLabel, null);
			messagePanel.add(messageResultLabel, null);
		}
		return messagePanel;
	}

	/**
	 * This method initializes inputsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInputsPanel()
	{
		if (inputsPanel == null)
		{
			Title1Label = new JLabel();
			Title1Label.setBounds(new Rectangle(16, 5, 187, 16));
			Title1Label.setFont(new Font("Dialog", Font.BOLD, 14));
			Title1Label.setText("Input Frequency values");
			// The row labels sit at y 112 to 232 in steps of 30, the same rows as the checkbox,
			// value field and PPM fields of outputs 1 to 5.
			out5Label = new JLabel();
			out5Label.setBounds(new Rectangle(6, 232, 19, 16));
			out5Label.setFont(new Font("Dialog", Font.BOLD, 10));
			out5Label.setText("5.");
			out4Label = new JLabel();
			out4Label.setBounds(new Rectangle(6, 202, 19, 16));
			out4Label.setFont(new Font("Dialog", Font.BOLD, 10));
			out4Label.setText("4.");
			out3Label = new JLabel();
			out3Label.setBounds(new Rectangle(6, 172, 19, 16));
			out3Label.setFont(new Font("Dialog", Font.BOLD, 10));
			out3Label.setText("3.");
			out2Label = new JLabel();
			out2Label.setBounds(new Rectangle(6, 142, 19, 16));
			out2Label.setFont(new Font("Dialog", Font.BOLD, 10));
			out2Label.setText("2.");
			out1Label = new JLabel();
			out1Label.setBounds(new Rectangle(6, 112, 19, 16));
			out1Label.setFont(new Font("Dialog", Font.BOLD, 10));
			out1Label.setText("1.");
			posPPMLabel = new JLabel();
			posPPMLabel.setBounds(new Rectangle(268, 91, 56, 16));
			posPPMLabel.setFont(new Font("Dialog", Font.BOLD, 10));
			posPPMLabel.setText("PPM ( + )");
			negPPMLabel = new JLabel();
			negPPMLabel.setBounds(new Rectangle(160, 91, 54, 16));
			negPPMLabel.setFont(new Font("Dialog", Font.BOLD, 10));
			negPPMLabel.setText("PPM ( - )");
			outputFrequenciesLabel = new JLabel();
			outputFrequenciesLabel.setText("Output Frequency (MHz)");
			outputFrequenciesLabel.setBounds(new Rectangle(16, 91, 128, 16));
			outputFrequenciesLabel.setFont(new Font("Dialog", Font.BOLD, 10));
			referenceFrequencyLabel = new JLabel();
			referenceFrequencyLabel.setBounds(new Rectangle(16, 45, 164, 16));
			referenceFrequencyLabel.setFont(new Font("Dialog", Font.BOLD, 10));
			referenceFrequencyLabel.setText("Reference Frequency (MHz)");
			// The inputs panel takes the left 370 pixels of the frame, and its children use
			// coordinates relative to it.
			inputsPanel = new JPanel();
			inputsPanel.setLayout(null);
			inputsPanel.setBounds(new Rectangle(4, 5, 370, 290));
			inputsPanel.setBackground(SystemColor.control);
			// Each add call runs a get method, and that is where the component's listeners are
			// attached. The checkbox handlers touch the value and PPM fields of their row, and
			// this list builds all of them before the frame can deliver any event.
			inputsPanel.add(getCalculateButton(), null);
			inputsPanel.add(getReferenceFrequencyTextField(), null);
			inputsPanel.add(getOutput1InputTextField(), null);
			inputsPanel.add(getOutput2InputTextField(), null);
			inputsPanel.add(getOutput3InputTextField(), null);
			inputsPanel.add(getOutput4InputTextField(), null);
			inputsPanel.add(getOutput5InputTextField(), null);
			inputsPanel.add(referenceFrequencyLabel, null);
			inputsPanel.add(outputFrequenciesLabel, null);
			inputsPanel.add(getNegPPM1InputTextField(), null);
			inputsPanel.add(getPosPPM1InputTextField(), null);
			inputsPanel.add(getOutput1InputCheckBox(), null);
			inputsPanel.add(negPPMLabel, null);
			inputsPanel.add(posPPMLabel, null);
			inputsPanel.add(getOutput2InputCheckBox(), null);
			inputsPanel.add(getOutput3InputCheckBox(), null);
			inputsPanel.add(getOutput4InputCheckBox(), null);
			inputsPanel.add(getOutput5InputCheckBox(), null);
			inputsPanel.add(getNegPPM2InputTextField(), null);
			inputsPanel.add(getNegPPM3InputTextField(), null);
			inputsPanel.add(getNegPPM4InputTextField(), null);
			inputsPanel.add(getNegPPM5InputTextField(), null);
			inputsPanel.add(getPosPPM2InputTextField(), null);
			inputsPanel.add(getPosPPM3InputTextField(), null);
			inputsPanel.add(getPosPPM4InputTextField(), null);
			inputsPanel.add(getPosPPM5InputTextField(), null);
			inputsPanel.add(out1Label, null);
			inputsPanel.add(out2Label, null);
			inputsPanel.add(out3Label, null);
			inputsPanel.add(out4Label, null);
			inputsPanel.add(out5Label, null);
			inputsPanel.add(Title1Label, null);
			inputsPanel.add(getClearAllButton(), null);
		}
		return inputsPanel;
	}

	/**
	 * This method initializes outputsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getOutputsPanel()
	{
		if (outputsPanel == null)
		{
			vCOLabel = new JLabel();
			vCOLabel.setBounds(new Rectangle(16, 75, 83, 16));
			vCOLabel.setText("VCO Frequency:");
			vCOLabel.setFont(new Font("Dialog", Font.BOLD, 10));
			// The Bypass labels start hidden. The combo box listener shows a label for each output
			// with its BypassedArray entry set, and hides it for outputs computed through N and R.
			bypass5Label = new JLabel();
			bypass5Label.setBounds(new Rectangle(365, 231, 47, 16));
			bypass5Label.setText("Bypass");
			bypass5Label.setForeground(new Color(51, 153, 255));
			bypass5Label.setVisible(false);
			bypass4Label = new JLabel();
			bypass4Label.setBounds(new Rectangle(365, 201, 47, 16));
			bypass4Label.setText("Bypass");
			bypass4Label.setForeground(new Color(51, 153, 255));
			bypass4Label.setVisible(false);
			bypass3Label = new JLabel();
			bypass3Label.setBounds(new Rectangle(365, 171, 47, 16));
			bypass3Label.setText("Bypass");
			bypass3Label.setForeground(new Color(51, 153, 255));
			bypass3Label.setVisible(false);
			bypass2Label = new JLabel();
			bypass2Label.setBounds(new Rectangle(365, 141, 47, 16));
			bypass2Label.setText("Bypass");
			bypass2Label.setForeground(new Color(51, 153, 255));
			bypass2Label.setVisible(false);
			bypass1Label = new JLabel();
			bypass1Label.setBounds(new Rectangle(365, 111, 47, 16));
			bypass1Label.setForeground(new Color(51, 153, 255));
			bypass1Label.setText("Bypass");
			bypass1Label.setVisible(false);
			Title2Label = new JLabel();
			Title2Label.setBounds(new Rectangle(16, 5, 141, 16));
			Title2Label.setText("Result Frequencies");
			Title2Label.setFont(new Font("Dialog", Font.BOLD, 14));
			resultPPM5Label = new JLabel();
			resultPPM5Label.setBounds(new Rectangle(215, 232, 31, 16));
			resultPPM5Label.setText("PPM:");
			resultPPM5Label.setFont(new Font("Dialog", Font.BOLD, 10));
			resultPPM4Label = new JLabel();
			resultPPM4Label.setBounds(new Rectangle(215, 202, 31, 16));
			resultPPM4Label.setText("PPM:");
			resultPPM4Label.setFont(new Font("Dialog", Font.BOLD, 10));
			resultPPM3Label = new JLabel();
			resultPPM3Label.setBounds(new Rectangle(215, 172, 31, 16));
			resultPPM3Label.setText("PPM:");
			resultPPM3Label.setFont(new Font("Dialog", Font.BOLD, 10));
			resultPPM2Label = new JLabel();
			resultPPM2Label.setBounds(new Rectangle(215, 142, 31, 16));
			resultPPM2Label.setText("PPM:");
			resultPPM2Label.setFont(new Font("Dialog", Font.BOLD, 10));
			result5Label = new JLabel();
			result5Label.setBounds(new Rectangle(3, 232, 92, 16));
			result5Label.setText("5. Out Freq. (MHz):");
			result5Label.setFont(new Font("Dialog", Font.BOLD, 10));
			result4Label = new JLabel();
			result4Label.setBounds(new Rectangle(3, 202, 92, 16));
			result4Label.setText("4. Out Freq. (MHz):");
			result4Label.setFont(new Font("Dialog", Font.BOLD, 10));
			result3Label = new JLabel();
			result3Label.setBounds(new Rectangle(3, 172, 92, 16));
			result3Label.setText("3. Out Freq. (MHz):");
			result3Label.setFont(new Font("Dialog", Font.BOLD, 10));
			result2Label = new JLabel();
			result2Label.setBounds(new Rectangle(3, 142, 92, 16));
			result2Label.setText("2. Out Freq. (MHz):");
			result2Label.setFont(new Font("Dialog", Font.BOLD, 10));
			resultPPM1Label = new JLabel();
			resultPPM1Label.setBounds(new Rectangle(215, 112, 31, 16));
			resultPPM1Label.setText("PPM:");
			resultPPM1Label.setFont(new Font("Dialog", Font.BOLD, 10));
			result1Label = new JLabel();
			result1Label.setBounds(new Rectangle(3, 112, 92, 16));
			result1Label.setText("1. Out Freq. (MHz):");
			result1Label.setFont(new Font("Dialog", Font.BOLD, 10));
			pFDSelectorLabel = new JLabel();
			pFDSelectorLabel.setBounds(new Rectangle(16, 30, 74, 16));
			pFDSelectorLabel.setText("PFD Selector");
			pFDSelectorLabel.setFont(new Font("Dialog", Font.BOLD, 10));
			// The results panel starts at x 380 and is 415 pixels wide. The result rows line up
			// with the input rows on the left at y 111 to 231.
			outputsPanel = new JPanel();
			outputsPanel.setLayout(null);
			outputsPanel.setBounds(new Rectangle(380, 5, 415, 290));
			outputsPanel.setBackground(SystemColor.control);
			// The Apply button is created here, but the Calculate listener enables and disables
			// it, so both panels must exist before Calculate can be pressed. The constructor
			// guarantees this.
			outputsPanel.add(getApplyButton(), null);
			outputsPanel.add(getPFDComboBox(), null);
			outputsPanel.add(pFDSelectorLabel, null);
			outputsPanel.add(result1Label, null);
			outputsPanel.add(getOutput1OutputTextField(), null);
			outputsPanel.add(resultPPM1Label, null);
			outputsPanel.add(getPPM1OutputTextField(), null);
			outputsPanel.add(result2Label, null);
			outputsPanel.add(result3Label, null);
			outputsPanel.add(result4Label, null);
			outputsPanel.add(result5Label, null);
			outputsPanel.add(getOutput2OutputTextField(), null);
			outputsPanel.add(getOutput3OutputTextField(), null);
			outputsPanel.add(getOutput4OutputTextField(), null);
			outputsPanel.add(getOutput5OutputTextField(), null);
			outputsPanel.add(resultPPM2Label, null);
			outputsPanel.add(resultPPM3Label, null);
			outputsPanel.add(resultPPM4Label, null);
			outputsPanel.add(resultPPM5Label, null);
			outputsPanel.add(getPPM2OutputTextField(), null);
			outputsPanel.add(getPPM3OutputTextField(), null);
			outputsPanel.add(getPPM4OutputTextField(), null);
			outputsPanel.add(getPPM5OutputTextField(), null);
			outputsPanel.add(Title2Label, null);
			outputsPanel.add(bypass1Label, null);
			outputsPanel.add(bypass2Label, null);
			outputsPanel.add(bypass3Label, null);
			outputsPanel.add(bypass4Label, null);
			outputsPanel.add(bypass5Label, null);
			outputsPanel.add(vCOLabel, null);
			outputsPanel.add(getVCOOutputTextField(), null);
		}
		return outputsPanel;
	}

			

	private JButton getCalculateButton() {
		if(calculateButton == null) {
			// The Calculate handler clears all earlier results, runs the reverse calculation (and
			// the bypass retry if it is needed), reports the outcome and either lists the
			// solutions or leaves the result side empty.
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
					
					// Every field must hold text that parseDouble accepts here; unchecked rows
					// hold "0". Whether an output takes part is decided later from its checkbox,
					// not from this value.
					double[] OutputValuesArray = {Double.parseDouble(output1InputTextField.getText()), Double.parseDouble(output2InputTextField.getText()), 
							Double.parseDouble(output3InputTextField.getText()), Double.parseDouble(output4InputTextField.getText()), Double.parseDouble(output5InputTextField.getText())};
					
					// When only one row is checked its PPM fields show "0". That is what makes it
					// the exact output the LCM search needs.
					double[] NegativePPMArray= {Double.parseDouble(negPPM1InputTextField.getText()), Double.parseDouble(negPPM2InputTextField.getText()), 
							Double.parseDouble(negPPM3InputTextField.getText()), Double.parseDouble(negPPM4InputTextField.getText()), Double.parseDouble(negPPM5InputTextField.getText())};
					
					// The PPM values are passed as entered. The field listeners have already
					// limited them to the range 0 to 500000.
					double[] PositivePPMArray= {Double.parseDouble(posPPM1InputTextField.getText()), Double.parseDouble(posPPM2InputTextField.getText()), 
							Double.parseDouble(posPPM3InputTextField.getText()), Double.parseDouble(posPPM4InputTextField.getText()), Double.parseDouble(posPPM5InputTextField.getText())};

					// Clear previous results
					BypassedArray = new boolean[5];
					// Emptying the combo box fires its listener with no selection. The index guard
					// there keeps it from reading the solution arrays while they are being
					// replaced.
					pFDComboBox.removeAllItems();
					pFDComboBox.setEnabled(false);
					
					// The results are cleared before the run, so a failed calculation never leaves
					// figures from an earlier solution on screen.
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
					
					// The VCO field is cleared too. Only the listener writes to it again, after a
					// successful run.
					vCOOutputTextField.setText("");
					vCOOutputTextField.setEnabled(false);
					
					// Apply stays disabled for the whole run and is enabled again only in the
					// success branch below.
					applyButton.setEnabled(false);
					
					// The first pass treats every checked output as derived from the VCO.
					// BypassedArray is all false at this point because it was just recreated.
					ReverseCalculation_NonBypassed(refFrequency, OutputValuesArray, NegativePPMArray, PositivePPMArray, BypassedArray);

					// Check for bypassed outputs
					if (ErrorNumber > 1) {
						// Codes 2 to 5 mean the LCM, prescaler, VCO or N/R stage failed; code 1
						// (no exact output) skips the bypass check. CheckBypassSolutions fills
						// BypassedArray and BypassedOutputDiv for outputs that the reference
						// reaches through an output divider alone.
						CheckBypassSolutions(refFrequency, OutputValuesArray, NegativePPMArray, PositivePPMArray);
						
						// The second pass leaves the bypassed outputs out of the LCM and divider
						// search. If every checked output was bypassed, or the only exact one was,
						// that pass ends with ErrorNumber 1 and the whole run fails.
						if (BypassedArray[0] || BypassedArray[1] || BypassedArray[2] || BypassedArray[3] || BypassedArray[4]) {
							// Recalculate with the bypassed outputs
							ReverseCalculation_NonBypassed(refFrequency, OutputValuesArray, NegativePPMArray, PositivePPMArray, BypassedArray);
						}
					}

					// The message reflects the final pass only. A code from the first pass that
					// the retry replaced is never shown.
					InterpretErrorNumber(ErrorNumber);
					
					// Success means the solution arrays were rebuilt in this run and all of them
					// have one row per PFD value.
					if (ErrorNumber == 0) {
						pFDComboBox.removeAllItems();
						
						// The guard covers an empty result list. After a success PFDSolutions
						// holds at least one value, so the box is enabled.
						if (PFDSolutions.length > 0) {
							pFDComboBox.setEnabled(true);
						}
						
						// Items are numbered from 1 and follow PFDSolutions, which is sorted from
						// the highest PFD down. Combo index i is therefore row i of every solution
						// array.
						for (int i=0; i < PFDSolutions.length; i++){
							// Adding the first item to an empty model selects it and fires the
							// listener, which fills the Selected fields and result fields from row
							// 0 before Apply is enabled.
							pFDComboBox.addItem("(" + (i+1) + ") PFD = "+ PFDSolutions[i] + " MHz");
						}
						pFDComboBox.setSelectedIndex(0);
						
						// Apply is enabled only here, after row 0 has filled the Selected fields
						// through the listener.
						applyButton.setEnabled(true);
					} else {
						// On any error the result side is left empty and disabled, and only the
						// message strip says which stage failed.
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
						
						// Apply stays disabled, so the register writes can only use values from a
						// run that succeeded.
						applyButton.setEnabled(false);
					}
				}
			});
		}
		return calculateButton;
	}


	/**
	 * This method initializes applyButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getApplyButton() {
		if (applyButton == null) {
			// The Apply handler writes the selected solution into registers 0 to 6 of the main
			// window's memory and updates that window's output buffer and mux buttons to match.
			applyButton = new JButton();
			applyButton.setBounds(new Rectangle(320, 261, 90, 20));
			// Apply starts disabled and is enabled only after Calculate succeeds, because it reads
			// the Selected fields that the combo box listener fills.
			applyButton.setEnabled(false);
			applyButton.setText("Apply");
			applyButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.out.println("actionPerformed()"); 
					// The reference field text is copied as it stands into the main window's
					// primary input field, before any register is written.
					CDCExx005MainWindow.primaryInput.setText(referenceFrequencyTextField.getText());
					
					
					// Bit 5 is set in register 2 and cleared in registers 3 and 4. Every memory
					// write in this handler passes the state of the main window's auto-update
					// checkbox, read again at each call.
					CDCExx005MainWindow.memory.writeBitRegister(2, 5, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(3, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					CDCExx005MainWindow.memory.writeBitRegister(4, 5, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					
					// tempLong is an int despite its name, so every shift and mask below is a
					// 32-bit int operation on the register value.
					int tempLong=0;
					int FirstDivider=0;
					int SmartMuxDivider=0;
					int InputDivider=0;
					boolean Found=false;
					// Splits R into InputDivider (1..256) times j (1..16), trying the largest
					// InputDivider first. A j above 8 must be even, and is written as 2 times
					// j/2. For example,
					// R=4096 gives 256 x 16, so FirstDivider=2 and SmartMuxDivider=8. If no split
					// is found, FirstDivider stays 0 and bit 0 of registers 0 and 1 is left
					// unchanged.
					A:for(int i=256;i>0;i--){
						for(int j=16;j>0;j--){
							// RSelected is a long, so RSelected/i is integer division, and the
							// remainder test makes i an exact factor of R.
							if((RSelected/i)==j && RSelected%i==0){
								if(j>8){
									if(j*i!=RSelected || j%2!=0)
										continue;
									else{
										FirstDivider=2;
										SmartMuxDivider=j/2;
										InputDivider=i;
										Found=true;
										break A;
									}
								}else{
									if(j*i!=RSelected)
										continue;
									else{
										FirstDivider=1;
										SmartMuxDivider=j;
										InputDivider=i;
										Found=true;
										break A;
									}
								}
							}
						}
					}
					// Bit 0 of registers 0 and 1 is written as a pair, one set and the other
					// cleared, to record whether the split used the extra divide by 2. When no
					// split was found, neither branch runs.
					if(FirstDivider==1){
						CDCExx005MainWindow.memory.writeBitRegister(0, 0, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
						CDCExx005MainWindow.memory.writeBitRegister(1, 0, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					}else if(FirstDivider==2){
						CDCExx005MainWindow.memory.writeBitRegister(0, 0, true, CDCExx005MainWindow.enableAutoUpdate.isSelected());
						CDCExx005MainWindow.memory.writeBitRegister(1, 0, false, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					}
					
					// Bits 4 and 5 of register 2 take the low two bits of SmartMuxDivider minus 1.
					// SmartMuxDivider 8 gives 7 & 3 = 3.
					tempLong = CDCExx005MainWindow.memory.readRegister(2);
					tempLong &= ~(3<<4);
					tempLong |= ((SmartMuxDivider-1)&3)<<4;
					CDCExx005MainWindow.memory.writeRegister(2, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					tempLong = CDCExx005MainWindow.memory.readRegister(3);
					tempLong &=~(1<<4);
					tempLong |= ((SmartMuxDivider-1)&12)<<2;
					CDCExx005MainWindow.memory.writeRegister(3,tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					
					// Bits 18 to 25 of register 5 hold InputDivider minus 1, so 1 to 256 is stored
					// as 0 to 255. R = 4096 gives 255 here.
					tempLong = CDCExx005MainWindow.memory.readRegister(5);
					tempLong &=~(255<<18);
					tempLong |=(InputDivider-1)<<18;
					CDCExx005MainWindow.memory.writeRegister(5,tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
					
					// N is split again, this time into a feedback divider and a bypass divider,
					// using value lists local to this handler.
					int feedbackDivider = 0;
					int bypassDivider = 0;

					// N has to be the product of one of these feedback values and one of the
					// bypass values. The search below tries the largest feedback value first. For
					// N = 96 the values 1280 down to 100 all give 0 in integer division, so it
					// stops at 96 with bypass 1.
					int fbDividerValues[] = {8,12,16,20,24,32,36,40,48,56,60,64,72,80,84,96,100,108,112,120,128,140,144,160,168,180,192,200,216,224,240,252,256,280,288,300,320,336,360,384,392,400,420,432,448,480,500,504,512,560,576,588,600,640,672,700,720,768,784,800,840,896,960,980,1024,1120,1280};
					int bypassDividerValues[] = {1,2,5,8,10,16,20};

					Found = false;
					// If no pair matches, feedbackDivider and bypassDivider stay 0: the lookup
					// below then adds nothing to register 6 and the switch takes its default.
					A:for(int i=fbDividerValues.length-1;i>=0;i--){
						for(int j=bypassDividerValues.length-1;j>=0;j--){
							// Both tests are long integer arithmetic: the quotient has to be
							// exactly one of the bypass values and the remainder zero.
							if((NSelected/fbDividerValues[i])==bypassDividerValues[j] && NSelected%fbDividerValues[i]==0){
									feedbackDivider=fbDividerValues[i];
									bypassDivider=bypassDividerValues[j];
									Found=true;
									break A;
							}
						}
					}
					
					// The mask 0xe7f80 clears bits 7 to 14 and bits 17 to 19 of register 6, the
					// two fields written next.
					tempLong = CDCExx005MainWindow.memory.readRegister(6);
					tempLong &=~0xe7f80;

					// The feedback divider's register code comes from the main window's feedback
					// divider dialog, whose values are kept as strings. The first entry equal to
					// feedbackDivider supplies a code that is placed from bit 7 up.
					for(int i=0;i<CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues.length;i++){
						System.out.println("Aqui:"+feedbackDivider );
						System.out.println("Indice:"+CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i]);
						if(feedbackDivider==Integer.parseInt(CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerValues[i])){
							tempLong |= (CDCExx005MainWindow.feedbackdividerbutton.f.fbDividerRegisterValues[i])<<7;
							break;
						}
					}
					

					// The bypass divider becomes a code in bits 17 to 19. A divider of 2 and any
					// unmatched value both leave the field at 0.
					switch (bypassDivider){
					case 1:{
						tempLong |= 7<<17;
						break;
					}
					case 2:{
						tempLong |= 0<<17;
						break;
					}
					case 5:{
						tempLong |= 1<<17;
						break;
					}
					case 8:{
						tempLong |= 2<<17;
						break;
					}
					case 10:{
						tempLong |= 3<<17;
						break;
					}
					case 16:{
						tempLong |= 4<<17;
						break;
					}
					case 20:{
						tempLong |= 5<<17;
						break;
					}

					default:
						tempLong |= 0<<17;
					}
					// Register 6 is written with the feedback and bypass fields before the
					// prescaler field is merged in.
					CDCExx005MainWindow.memory.writeRegister(6, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
						
					// Register 6 is read back after the write, so the prescaler field in bits 5
					// and 6 is merged into the value just stored.
					tempLong = CDCExx005MainWindow.memory.readRegister(6);
					tempLong &=~(3<<5);
					int pre = 0;
					// For a found solution PrescalerSelected is 2 to 5, so the switch index is 0
					// to 3. Any other value leaves pre at 0, which is also the code written for
					// prescaler 5.
					switch((int)PrescalerSelected-2){
						case 0:{
							pre = 3;
							break;
						}
						case 1:{
							pre = 1;
							break;
						}
						case 2:{
							pre = 2;
							break;
						}
						case 3:{
							pre = 0;
							break;
						}
					}
					tempLong |= pre<<5;
							CDCExx005MainWindow.memory.writeRegister(6, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							
							// The loop covers registers 0 to 4, one per output, and only checked
							// outputs get a divider. Bits 17 to 23 are cleared, bit 24 is set and
							// the switch adds the code for OutputDividerSelected[i]. A divider
							// missing from the switch leaves bits 17 to 23 at zero.
							for(int i=0;i<OutputDividerSelected.length;i++){
								if(outUserControlStatus[i]){
									tempLong = CDCExx005MainWindow.memory.readRegister(i);
									tempLong &= ~(127<<17);
									tempLong |=1<<24;
									switch(OutputDividerSelected[i]){
									case 1:{
										tempLong |= 1<<22;
										break;
									}
									case 2:{
										tempLong |= 4<<21;
										break;
									}
									case 3:{
										tempLong |= 65<<17;
										break;
									}
									case 4:{
										tempLong |= 66<<17;
										break;
									}
									case 5:{
										tempLong |= 67<<17;
										break;
									}
									case 6:{
										tempLong |= 1<<17;
										break;
									}
									case 8:{
										tempLong |= 2<<17;
										break;
									}
									case 10:{
										tempLong |= 3<<17;
										break;
									}
									case 12:{
										tempLong |= 5<<17;
										break;
									}
									case 16:{
										tempLong |= 6<<17;
										break;
									}
									case 18:{
										tempLong |= 9<<17;
										break;
									}
									case 20:{
										tempLong |= 7<<17;
										break;
									}
									case 24:{
										tempLong |= 10<<17;
										break;
									}
									case 28:{
										tempLong |= 24<<17;
										break;
									}
									case 30:{
										tempLong |= 17<<17;
										break;
									}
									case 32:{
										tempLong |= 14<<17;
										break;
									}
									case 36:{
										tempLong |= 21<<17;
										break;
									}
									case 40:{
										tempLong |= 15<<17;
										break;
									}
									case 42:{
										tempLong |= 25<<17;
										break;
									}
									case 48:{
										tempLong |= 22<<17;
										break;
									}
									case 50:{
										tempLong |= 19<<17;
										break;
									}
									case 56:{
										tempLong |= 26<<17;
										break;
									}
									case 60:{
										tempLong |= 23<<17;
										break;
									}
									case 64:{
										tempLong |= 30<<17;
										break;
									}
									case 70:{
										tempLong |= 27<<17;
										break;
									}
									case 80:{
										tempLong |= 31<<17;
										break;
									}
									
								}
									// Each checked output's register is written once with its
									// divider field, even when the switch matched nothing.
									CDCExx005MainWindow.memory.writeRegister(i, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
								}
							}
							
							// Bits 8 and 9 of each of the five registers become 3 for an output
							// with no bypass divider and 0 for a bypassed one. Unchecked outputs
							// have BypassedOutputDiv 0, so they get 3 as well.
							for(int j=0;j<BypassedOutputDiv.length;j++){
								tempLong = CDCExx005MainWindow.memory.readRegister(j);
								tempLong &= ~(3<<8);
								// BypassedOutputDiv is recreated at each Calculate and filled only
								// by CheckBypassSolutions. After a first-pass success it is all
								// zeros, so every output gets 3.
								if(BypassedOutputDiv[j]==0){
									tempLong |= 3<<8;
								}
								CDCExx005MainWindow.memory.writeRegister(j, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
							}
							
							// For an unchecked output, bit 24 is cleared and bits 25 to 31 are set
							// to 52. The main window's buffer button images and enable label are
							// then updated to match.
							for(int j=0;j<outUserControlStatus.length;j++){
								if(!outUserControlStatus[j]){
									tempLong = CDCExx005MainWindow.memory.readRegister(j);
									tempLong &= ~(1<<24);
									CDCExx005MainWindow.memory.writeRegister(j, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
									tempLong = CDCExx005MainWindow.memory.readRegister(j);
									// 127<<25 reaches bit 31, so the mask is a negative int. The
									// AND still clears exactly bits 25 to 31.
									tempLong &= ~(127<<25);
									tempLong |= 52<<25;
									CDCExx005MainWindow.memory.writeRegister(j, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
									CDCExx005MainWindow.outputbufferbutton[j].width=52;
									CDCExx005MainWindow.outputbufferbutton[j].setIcon(new ImageIcon("Images/OutputBuffer"+j+"Unpressed.png"));
									CDCExx005MainWindow.outputbufferbutton[j].setRolloverIcon(new ImageIcon("Images/OutputBuffer"+j+"Scrolled.png"));
									CDCExx005MainWindow.outputbufferbutton[j].setPressedIcon(new ImageIcon("Images/OutputBuffer"+j+"Pressed.png"));
									CDCExx005MainWindow.enableOutputLabel[j].setVisible(true);
								}else{
									// The test passes when every bit of 52 is set in bits 25 to
									// 31, which is true for 52 and also for 117. Such a checked
									// output is set to 117 and its enable label is hidden.
									if((CDCExx005MainWindow.memory.readRegister(j)&(52<<25))== (52<<25))
									{
									tempLong = CDCExx005MainWindow.memory.readRegister(j);
									tempLong &= ~(127<<25);
									tempLong |= 117<<25;
									CDCExx005MainWindow.memory.writeRegister(j, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
									CDCExx005MainWindow.outputbufferbutton[j].width=52;
									CDCExx005MainWindow.outputbufferbutton[j].setIcon(new ImageIcon("Images/OutputBuffer"+j+"Unpressed.png"));
									CDCExx005MainWindow.outputbufferbutton[j].setRolloverIcon(new ImageIcon("Images/OutputBuffer"+j+"Scrolled.png"));
									CDCExx005MainWindow.outputbufferbutton[j].setPressedIcon(new ImageIcon("Images/OutputBuffer"+j+"Pressed.png"));
									CDCExx005MainWindow.enableOutputLabel[j].setVisible(false);
									}
								}
								
							}
						

							// Each output's mux button shows image set 4 when it is not bypassed
							// and set 1 when it is. The main window's SPI debug view is then asked
							// to refresh that register.
							for(int i=0;i<BypassedOutputDiv.length;i++)
							{
								int bypassedAux=0;
								if(BypassedOutputDiv[i] == 0){
									bypassedAux=4;
								}
								else
								{
									bypassedAux=1;
								}
								Icon imageButton = new ImageIcon("Images/OutputMux"+bypassedAux+"Unpressed.png");
								Icon imageRolloverButton = new ImageIcon("Images/OutputMux"+bypassedAux+"Scrolled.png");
								Icon imagePressedButton = new ImageIcon("Images/OutputMux"+bypassedAux+"Pressed.png");
								CDCExx005MainWindow.outputmuxbutton[i].setIcon(imageButton);
								CDCExx005MainWindow.outputmuxbutton[i].setRolloverIcon(imageRolloverButton);
								CDCExx005MainWindow.outputmuxbutton[i].setPressedIcon(imagePressedButton);
								CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(i);
								
							}
							// In the last pass, any output register whose bits 25 to 31 are not
							// exactly 52 is set to 117. After this, each of the five registers
							// holds one of those two values in that field.
							for(int i=0;i<5;i++)
							{
								// A field value of 64 or more reads back negative after >>25
								// because bit 31 is set. It still differs from 52, so it is
								// rewritten to 117.
								if(((CDCExx005MainWindow.memory.readRegister(i)&(127<<25))>>25)!=52){
									tempLong = CDCExx005MainWindow.memory.readRegister(i);
									tempLong &= ~(127<<25);
									tempLong |= (117<<25);
									CDCExx005MainWindow.memory.writeRegister(i, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
								}
								
								
								
							}
							// The main window's aux output button flag is cleared and a
							// ButtonsUpdate is constructed as the last step, after every register
							// has been written.
							CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
							new ButtonsUpdate();
							
								
				}
				});}
			return applyButton;
		}


	/**
	 * The number a field's text holds, or -1 for text that is no number, such as a lone dot or two
	 * dots, which every field's range check rejects.
	 */
	private static double parseValue(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private JTextField getReferenceFrequencyTextField() {
		if (referenceFrequencyTextField == null) {
			// The reference field holds the input frequency that Calculate divides by R. It is the
			// only input field that is enabled from the start.
			referenceFrequencyTextField = new JTextField();
			referenceFrequencyTextField.setBounds(new Rectangle(16, 62, 161, 20));
			referenceFrequencyTextField.setToolTipText("The Reference Frequency must be a value between 1 and 9999.");
			// The field starts at "1", which matches the starting value of lastReferenceFrequency.
			referenceFrequencyTextField.setText("1");
			// keyPressed acts on Enter only. keyReleased checks the key just typed and, if that
			// key is not allowed, strips the last character of the text.
			referenceFrequencyTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {    
					System.out.println("keyPressed()");					
					// getKeyChar returns '\n' for Enter, so this validation runs once for each
					// press of Enter.
					if (e.getKeyChar()== '\n') {
						// Accepts any value above 0 and up to 10000, so "0.5" and "10000" are kept
						// although the tooltip names 1 to 9999. Text that is no number, such as
						// "" or a lone ".", is restored like a value out of range.
						if (("".equals(referenceFrequencyTextField.getText())) ||
						    (parseValue(referenceFrequencyTextField.getText()) <= 0) ||
							(parseValue(referenceFrequencyTextField.getText()) > 10000))
							referenceFrequencyTextField.setText(Double.toString(lastReferenceFrequency));
						else {
							// This line is reached only when the text parsed as a number in range,
							// so parseDouble cannot throw here.
							lastReferenceFrequency = Double.parseDouble(referenceFrequencyTextField.getText());
						}
					}
				}
				// Enter is left to keyPressed. For any other key the handler counts dots in the
				// current text before it decides what to strip.
				public void keyReleased(KeyEvent e) {
				    System.out.println("keyReleased()");
					// dotFlag becomes true once the text holds two dots; the scan stops at the
					// second one.
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar()!= '\n') {
						for (int i = 0; i < referenceFrequencyTextField.getText().length(); i++) {
							if (referenceFrequencyTextField.getText().toCharArray()[i]=='.') {
								++pointCounter;
								if (pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						// With at most one dot, a digit or a '.' stays. Any other printable ASCII
						// character is stripped: codes 32 to 45 (the minus sign included), '/' and
						// 58 to 126.
						if (!dotFlag) {
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < '.') ||
	        						(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
	        						(e.getKeyChar() > '9' && e.getKeyChar() <= '~')) &&
			        						(e.getKeyChar() !='.'))
								if (referenceFrequencyTextField.getText().length()!= 0) {
									// The last character is removed and the selection start is
									// moved to the new end. An empty field is left alone, so
									// substring never runs on an empty string.
									referenceFrequencyTextField.setText(referenceFrequencyTextField.getText().substring(0, referenceFrequencyTextField.getText().length()-1));	
									referenceFrequencyTextField.setSelectionStart(referenceFrequencyTextField.getText().length());
								}
						} else { // dotFlag
							// With two dots in the text, the ranges take in '.' too, so a second
							// dot typed is taken off again like any other rejected key.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= '.') ||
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
			// The focus listener selects the whole value on entry and, on exit, commits or
			// restores the value with the same rule as Enter.
			referenceFrequencyTextField.addFocusListener(new FocusAdapter() {
				// This method is called when the textComponent is focused on
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
					// The caret goes to the end first and then everything is selected, so the next
					// key typed replaces the whole value. Disabled or read-only fields are left as
					// they are.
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
					// This is the same test as for Enter, so clicking away from the field commits
					// the value or restores the last one just like pressing Enter.
					if (("".equals(referenceFrequencyTextField.getText())) ||
							    (parseValue(referenceFrequencyTextField.getText()) <= 0) ||
								(parseValue(referenceFrequencyTextField.getText()) > 10000))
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
			// The field for output 1's target frequency. Its last accepted value lives in
			// last1Frequency[0], which keeps that value while the row is unchecked.
			output1InputTextField = new JTextField();
			output1InputTextField.setBounds(new Rectangle(46, 111, 104, 20));
			// Right-to-left orientation puts the text at the right edge of the field.
			output1InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// The field starts disabled at "0". Checking row 1 enables it and loads
			// last1Frequency[0].
			output1InputTextField.setEnabled(false);
			output1InputTextField.setEditable(true);
			output1InputTextField.setText("0");
			output1InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {    
					System.out.println("keyPressed()");					
					if (e.getKeyChar()== '\n') {
						// A frequency is accepted above 0 and up to 10000. Anything else,
						// including text that is not a number (which parseValue turns into -1),
						// puts last1Frequency[0] back.
						if (("".equals(output1InputTextField.getText())) ||
						    (parseValue(output1InputTextField.getText()) <= 0) ||
							(parseValue(output1InputTextField.getText()) > 10000))
							output1InputTextField.setText(Double.toString(last1Frequency[0]));
						else {
							// The accepted value becomes the restore point for later invalid
							// entries and for checking the row again.
							last1Frequency[0] = Double.parseDouble(output1InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
				    System.out.println("keyReleased()");
					// dotFlag and pointCounter are fresh for each key event and describe the text
					// as it is after the key took effect.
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
						// A single dot is allowed, so a '.' typed here stays. Only characters
						// outside digits and '.' are stripped.
						if (!dotFlag) {
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < '.') ||
	        						(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
	        						(e.getKeyChar() > '9' && e.getKeyChar() <= '~')) &&
			        						(e.getKeyChar() !='.'))
								if (output1InputTextField.getText().length()!= 0) {
									output1InputTextField.setText(output1InputTextField.getText().substring(0, output1InputTextField.getText().length()-1));	
									output1InputTextField.setSelectionStart(output1InputTextField.getText().length());
								}
						} else { // dotFlag
							// With two dots already in the text, '.' falls inside the first range,
							// so typing another dot strips the last character again.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= '.') ||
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
			// The focus handling matches the reference field, but an invalid value falls back to
			// last1Frequency[0].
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
					// Leaving the field runs the frequency check, so a disabled row's "0" is never
					// checked here, because a disabled field does not get the focus.
					if (("".equals(output1InputTextField.getText())) ||
							    (parseValue(output1InputTextField.getText()) <= 0) ||
								(parseValue(output1InputTextField.getText()) > 10000))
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
			// Output 2's target frequency field, backed by last2Frequency[0] and placed 30 pixels
			// below row 1.
			output2InputTextField = new JTextField();
			output2InputTextField.setBounds(new Rectangle(46, 141, 104, 20));
			output2InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// The field starts disabled at "0" until row 2's checkbox enables it.
			output2InputTextField.setEnabled(false);
			output2InputTextField.setText("0");
			// The key handling is the same as for output 1: Enter validates and other keys are
			// filtered on release.
			output2InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {    
					System.out.println("keyPressed()");					
					if (e.getKeyChar()== '\n') {
						// The range is above 0 up to 10000; an empty field, text that is not a
						// number or an out-of-range value restores last2Frequency[0].
						if (("".equals(output2InputTextField.getText())) ||
						    (parseValue(output2InputTextField.getText()) <= 0) ||
							(parseValue(output2InputTextField.getText()) > 10000))
							output2InputTextField.setText(Double.toString(last2Frequency[0]));
						else {
							// The stored value is what the row 2 checkbox loads back into the
							// field when the row is checked again.
							last2Frequency[0] = Double.parseDouble(output2InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
				    System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar()!= '\n') {
						// The dots are counted on the text after the key, so the typed dot itself
						// is included in the count.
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
							// With no second dot, this test strips any printable non-digit except
							// '.'.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < '.') ||
	        						(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
	        						(e.getKeyChar() > '9' && e.getKeyChar() <= '~')) &&
			        						(e.getKeyChar() !='.'))
								if (output2InputTextField.getText().length()!= 0) {
									output2InputTextField.setText(output2InputTextField.getText().substring(0, output2InputTextField.getText().length()-1));	
									output2InputTextField.setSelectionStart(output2InputTextField.getText().length());
								}
						} else { // dotFlag
							// Once two dots are present, '.' is rejected as well, so the text
							// cannot keep a third dot typed at the end.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= '.') ||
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
			// The focus handlers for output 2 follow the same select-on-entry and validate-on-exit
			// pattern.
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
					// A focus loss with an invalid entry restores last2Frequency[0] rather than
					// clearing the field.
					if (("".equals(output2InputTextField.getText())) ||
							    (parseValue(output2InputTextField.getText()) <= 0) ||
								(parseValue(output2InputTextField.getText()) > 10000))
						output2InputTextField.setText(Double.toString(last2Frequency[0]));
					else {
						// A valid value is committed on focus loss, so Calculate sees the typed
						// value even when Enter was never pressed.
						last2Frequency[0] = Double.parseDouble(output2InputTextField.getText());
					}
				}
			});
		}
		return output2InputTextField;
	}


	private JTextField getOutput3InputTextField() {
		if (output3InputTextField == null) {
			// Output 3's target frequency field, backed by last3Frequency[0].
			output3InputTextField = new JTextField();
			output3InputTextField.setBounds(new Rectangle(46, 171, 104, 20));
			output3InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// The field starts disabled with "0". Calculate still parses it, so it must hold a
			// number even while the row is unchecked.
			output3InputTextField.setEnabled(false);
			output3InputTextField.setText("0");
			output3InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {    
					System.out.println("keyPressed()");					
					if (e.getKeyChar()== '\n') {
						// The rule is the same as for the other frequency fields: greater than 0
						// and not more than 10000.
						if (("".equals(output3InputTextField.getText())) ||
						    (parseValue(output3InputTextField.getText()) <= 0) ||
							(parseValue(output3InputTextField.getText()) > 10000))
							output3InputTextField.setText(Double.toString(last3Frequency[0]));
						else {
							// last3Frequency[0] is updated only from text that has passed the
							// range check.
							last3Frequency[0] = Double.parseDouble(output3InputTextField.getText());
						}
					}
				}
				public void keyReleased(KeyEvent e) {
				    System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar()!= '\n') {
						// The count stops at the second dot; the handler only needs to know
						// whether two or more are present.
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
							// The filtering for output 3 matches output 1, keyed to this field's
							// text.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < '.') ||
	        						(e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
	        						(e.getKeyChar() > '9' && e.getKeyChar() <= '~')) &&
			        						(e.getKeyChar() !='.'))
								if (output3InputTextField.getText().length()!= 0) {
									output3InputTextField.setText(output3InputTextField.getText().substring(0, output3InputTextField.getText().length()-1));	
									output3InputTextField.setSelectionStart(output3InputTextField.getText().length());
								}
						} else { // dotFlag
							// With the text at two dots, any further '.' is treated like a
							// rejected character.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= '.') ||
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
			// The focus listener for output 3 selects the whole value on entry and checks it on
			// exit.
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
					// An invalid value here restores last3Frequency[0], keeping the field numeric
					// for Calculate.
					if (("".equals(output3InputTextField.getText())) ||
							    (parseValue(output3InputTextField.getText()) <= 0) ||
								(parseValue(output3InputTextField.getText()) > 10000))
						output3InputTextField.setText(Double.toString(last3Frequency[0]));
					else {
						// The committed value survives an uncheck, because unchecking sets only
						// the text to "0".
						last3Frequency[0] = Double.parseDouble(output3InputTextField.getText());
					}
				}
			});
		}
		return output3InputTextField;
	}



	private JTextField getOutput4InputTextField()
	{
		if (output4InputTextField == null)
		{
			// Output 4's target frequency field, backed by last4Frequency[0].
			output4InputTextField = new JTextField();
			output4InputTextField.setBounds(new Rectangle(46, 201, 104, 20));
			output4InputTextField.setText("0");
			// The field starts disabled at "0". Row 4's checkbox enables it and fills in the saved
			// value.
			output4InputTextField.setEnabled(false);
			output4InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			output4InputTextField.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyPressed(KeyEvent e)
				{
					System.out.println("keyPressed()");
					// VK_ENTER equals '\n', so this test matches the Enter checks of the other
					// fields.
					if (e.getKeyChar() == KeyEvent.VK_ENTER)
					{
						// A value is accepted above 0 and up to 10000; otherwise last4Frequency[0]
						// is restored.
						if ("".equals(output4InputTextField.getText()) ||
								parseValue(output4InputTextField.getText()) <= 0 ||
								parseValue(output4InputTextField.getText()) > 10000)
						{
							output4InputTextField.setText(Double.toString(last4Frequency[0]));
						}
						else
						{
							// Only text that parsed and passed the range test is stored.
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
					// Enter is ignored on release because keyPressed has already validated the
					// text.
					if (e.getKeyChar() == KeyEvent.VK_ENTER)
					{
						return;
					}
					else
					{
						// The scan sets dotFlag as soon as a second dot is seen.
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
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < '.') ||
								 (e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
								 (e.getKeyChar() > '9' && e.getKeyChar() <= 0x7E)) &&
								e.getKeyChar() != '.' && output4InputTextField.getText().length() != 0)
							{
								output4InputTextField.setText(output4InputTextField.getText().substring(0, output4InputTextField.getText().length() - 1));
								output4InputTextField.setSelectionStart(output4InputTextField.getText().length());
							}
						}
						else if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= '.') ||
								  (e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
								  (e.getKeyChar() > '9' && e.getKeyChar() <= 0x7E)) &&
								 output4InputTextField.getText().length() != 0)
						{
							// In the two-dot case any printable non-digit, '.' included, takes the
							// last character off.
							output4InputTextField.setText(output4InputTextField.getText().substring(0, output4InputTextField.getText().length() - 1));
							output4InputTextField.setSelectionStart(output4InputTextField.getText().length());
						}
						// Both branches fall through to this return; the handler itself leaves
						// nothing to do after filtering.
						return;
					}
				}
			});
			// The focus listener for output 4 behaves as for the other frequency fields.
			output4InputTextField.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
					System.out.println("focusGained()");
					JTextField textField = (JTextField)e.getSource();
					// Selection happens only on an editable, enabled field, so a disabled row is
					// never highlighted.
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
					// Losing focus applies the same range rule as Enter and restores
					// last4Frequency[0] on failure.
					if ("".equals(output4InputTextField.getText()) ||
						parseValue(output4InputTextField.getText()) <= 0 ||
						parseValue(output4InputTextField.getText()) > 10000)
					{
						output4InputTextField.setText(Double.toString(last4Frequency[0]));
					}
					else
					{
						// The stored value is loaded again by the row 4 checkbox when the row is
						// checked again.
						last4Frequency[0] = Double.parseDouble(output4InputTextField.getText());
					}
				}
			});
		}
		return output4InputTextField;
	}

	private JTextField getOutput5InputTextField()
	{
		if (output5InputTextField == null)
		{
			// Output 5's target frequency field, backed by last5Frequency[0].
			output5InputTextField = new JTextField();
			output5InputTextField.setBounds(new Rectangle(46, 231, 104, 20));
			output5InputTextField.setText("0");
			// The field starts disabled at "0" until row 5 is checked.
			output5InputTextField.setEnabled(false);
			output5InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			output5InputTextField.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyPressed(KeyEvent e)
				{
					System.out.println("keyPressed()");
					// The Enter press validates the current text against the frequency range.
					if (e.getKeyChar() == KeyEvent.VK_ENTER)
					{
						// An empty field, text that is not a number, a value of 0 or less, or a
						// value above 10000 restores last5Frequency[0].
						if ("".equals(output5InputTextField.getText()) ||
								parseValue(output5InputTextField.getText()) <= 0 ||
								parseValue(output5InputTextField.getText()) > 10000)
						{
							output5InputTextField.setText(Double.toString(last5Frequency[0]));
						}
						else
						{
							// The committed value is the restore point for output 5.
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
					// Enter returns at once; only other keys go through the dot and character
					// filter.
					if (e.getKeyChar() == KeyEvent.VK_ENTER)
					{
						return;
					}
					else
					{
						// The dots in the current text decide which of the two filter rules below
						// applies.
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
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < '.') ||
								 (e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
								 (e.getKeyChar() > '9' && e.getKeyChar() <= 0x7E)) &&
								e.getKeyChar() != '.' && output5InputTextField.getText().length() != 0)
							{
								output5InputTextField.setText(output5InputTextField.getText().substring(0, output5InputTextField.getText().length() - 1));
								output5InputTextField.setSelectionStart(output5InputTextField.getText().length());
							}
						}
						else if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= '.') ||
								  (e.getKeyChar() > '.' && e.getKeyChar() < '0') ||
								  (e.getKeyChar() > '9' && e.getKeyChar() <= 0x7E)) &&
								output5InputTextField.getText().length() != 0)
						{
							// With two dots present, a typed '.' is removed like any other
							// rejected character.
							output5InputTextField.setText(output5InputTextField.getText().substring(0, output5InputTextField.getText().length() - 1));
							output5InputTextField.setSelectionStart(output5InputTextField.getText().length());
						}
						// The handler ends here for every non-Enter key, whether or not it
						// stripped anything.
						return;
					}
				}
			});
			// The focus handling for output 5 mirrors the other frequency fields.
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
					// Leaving the field validates it and falls back to last5Frequency[0] on bad
					// input.
					if ("".equals(output5InputTextField.getText()) ||
						parseValue(output5InputTextField.getText()) <= 0 ||
						parseValue(output5InputTextField.getText()) > 10000)
					{
						output5InputTextField.setText(Double.toString(last5Frequency[0]));
					}
					else
					{
						// The committed value is kept for when row 5 is checked again after an
						// uncheck.
						last5Frequency[0] = Double.parseDouble(output5InputTextField.getText());
					}
				}
			});
		}
		return output5InputTextField;
	}

		private JComboBox getPFDComboBox() {
			if(pFDComboBox == null) {
				// The combo box lists one item per solution, and its index is the row read from
				// every solution array.
				pFDComboBox = new JComboBox();
				pFDComboBox.setBounds(new Rectangle(16, 49, 389, 20));
				// The box starts disabled and is enabled only when Calculate produced at least one
				// solution.
				pFDComboBox.setEnabled(false);
				// Applies the selected solution to the outputs; bypassed outputs use the
				// reference frequency divided by their own divider instead.
				pFDComboBox.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						System.out.println("actionPerformed()");
						// PPM errors are shown in scientific notation with four decimals, and
						// frequencies with four fixed decimals.
						NumberFormat formatter = new DecimalFormat("#0.0000E0");
						NumberFormat outputFormatter = new DecimalFormat("#0.0000");
						
						// Index -1 arrives while the model is being emptied. Any other index has
						// to be below the length of every solution array, which holds because the
						// items were added from PFDSolutions.
						if( pFDComboBox.getSelectedIndex() > -1) {
							// The whole row is copied into the Selected fields first, because
							// Apply reads those fields and not the arrays.
							LCMSelected = LCMSolutions[pFDComboBox.getSelectedIndex()];
							VCOSelected = VCOSolutions[pFDComboBox.getSelectedIndex()];
							RSelected = RSolutions[pFDComboBox.getSelectedIndex()];
							NSelected = NSolutions[pFDComboBox.getSelectedIndex()];
							// PrescalerSelected is 2 to 5 for any row the calculation produced.
							PrescalerSelected = PrescalerSolutions[pFDComboBox.getSelectedIndex()];
							OutputDividerSelected[0] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][0];
							OutputDividerSelected[1] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][1];
							OutputDividerSelected[2] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][2];
							OutputDividerSelected[3] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][3];
							OutputDividerSelected[4] = OutputDividerSolutions[pFDComboBox.getSelectedIndex()][4];
							// The VCO value is shown as the raw double with " MHz" appended, not
							// through the formatters.
							vCOOutputTextField.setText(VCOSelected + " MHz");
							// For a checked output that is not bypassed, frequency = reference × N
							// / (R × divider) and error = 10^6 × (result − target) / target. A
							// reference of 25 with N 40, R 1 and divider 10 gives 100 MHz, which
							// is 0 PPM against a target of 100.
							if(outUserControlStatus[0] && (!BypassedArray[0])){
								output1OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][0])))+ " MHz");
								pPM1OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][0])))-
										Double.parseDouble(output1InputTextField.getText()))/Double.parseDouble(output1InputTextField.getText())))+ " PPM");
								// The Bypass label is hidden for an output computed through N and
								// R, in case an earlier selection or run showed it.
								bypass1Label.setVisible(false);
							}
							// Output 2 uses column 1 of the selected row with the same formula as
							// output 1.
							if(outUserControlStatus[1] && (!BypassedArray[1])){
								output2OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][1])))+ " MHz");
								pPM2OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][1])))-
										Double.parseDouble(output2InputTextField.getText()))/Double.parseDouble(output2InputTextField.getText())))+ " PPM");
								bypass2Label.setVisible(false);
							}
							// Output 3 uses column 2 of the same row. An unchecked output keeps
							// the empty text that Calculate set.
							if(outUserControlStatus[2] && (!BypassedArray[2])){
								output3OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][2])))+ " MHz");
								pPM3OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][2])))-
										Double.parseDouble(output3InputTextField.getText()))/Double.parseDouble(output3InputTextField.getText())))+ " PPM");
								bypass3Label.setVisible(false);
							}
							// Output 4 reads column 3. Its error is relative to the value in
							// output 4's input field.
							if(outUserControlStatus[3] && (!BypassedArray[3])){
								output4OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][3])))+ " MHz");
								pPM4OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][3])))-
										Double.parseDouble(output4InputTextField.getText()))/Double.parseDouble(output4InputTextField.getText())))+ " PPM");
								bypass4Label.setVisible(false);
							}
							// Output 5 reads column 4, the last column of each
							// OutputDividerSolutions row.
							if(outUserControlStatus[4] && (!BypassedArray[4])){
								output5OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][4])))+ " MHz");
								pPM5OutputTextField.setText(formatter.format(1000000.00*(((Double.parseDouble(referenceFrequencyTextField.getText())*
										(double) NSolutions[pFDComboBox.getSelectedIndex()]/((double) (RSolutions[pFDComboBox.getSelectedIndex()]*OutputDividerSolutions[pFDComboBox.getSelectedIndex()][4])))-
										Double.parseDouble(output5InputTextField.getText()))/Double.parseDouble(output5InputTextField.getText())))+ " PPM");
								bypass5Label.setVisible(false);
							}
							// For a bypassed output the frequency is reference /
							// BypassedOutputDiv; a reference of 100 and divider 4 give 25 MHz. The
							// block above was skipped for this output, so only this one writes its
							// fields.
							if(BypassedArray[0])
							{
								output1OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[0]))+" MHz");
								pPM1OutputTextField.setText(formatter.format(1000000.00*((Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[0])-Double.parseDouble(output1InputTextField.getText()))/Double.parseDouble(output1InputTextField.getText())))+ " PPM");
								bypass1Label.setVisible(true);
								// The bypass divider replaces the row's divider for this output,
								// so Apply writes the divider that divides the reference directly.
								OutputDividerSelected[0]=BypassedOutputDiv[0];
							}
							// Output 2's bypass case has the same structure, using
							// BypassedOutputDiv[1].
							if(BypassedArray[1])
							{
								output2OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[1]))+" MHz");
								pPM2OutputTextField.setText(formatter.format(1000000.00*((Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[1])-Double.parseDouble(output2InputTextField.getText()))/Double.parseDouble(output2InputTextField.getText())))+ " PPM");
								bypass2Label.setVisible(true);
								OutputDividerSelected[1]=BypassedOutputDiv[1];
							}
							// Output 3's bypass case shows the Bypass label and stores
							// BypassedOutputDiv[2] for Apply.
							if(BypassedArray[2])
							{
								output3OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[2]))+" MHz");
								pPM3OutputTextField.setText(formatter.format(1000000.00*((Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[2])-Double.parseDouble(output3InputTextField.getText()))/Double.parseDouble(output3InputTextField.getText())))+ " PPM");
								bypass3Label.setVisible(true);
								OutputDividerSelected[2]=BypassedOutputDiv[2];
							}
							// Output 4's bypass result is computed from the reference alone,
							// independent of the selected row's N and R.
							if(BypassedArray[3])
							{
								output4OutputTextField.setText(outputFormatter.format(Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[3]))+" MHz");
								pPM4OutputTextField.setText(formatter.format(1000000.00*((Double.parseDouble(referenceFrequencyTextField.getText())/
										(double) (BypassedOutputDiv[3])-Double.parseDouble(output4InputTextField.getText()))/Double.parseDouble(output4InputTextField.getText())))+ " PPM");
								bypass4Label.setVisible(true);
								OutputDividerSelected[3]=BypassedOutputDiv[3];
							}
							// Output 5's bypass case is the last one; after it every checked
							// output has either N/R figures or bypass figures.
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

	private JTextField getNegPPM1InputTextField() {
		if (negPPM1InputTextField == null) {
			// The negative PPM field for output 1, backed by last1Frequency[1].
			negPPM1InputTextField = new JTextField();
			negPPM1InputTextField.setBounds(new Rectangle(154, 111, 104, 20));
			negPPM1InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			negPPM1InputTextField.setEnabled(false);
			// The field starts disabled at "0". It becomes editable only while two or more rows
			// are checked.
			negPPM1InputTextField.setText("0");
			// The key listener validates on Enter and filters the other keys on release, like the
			// frequency fields but with the PPM range.
			negPPM1InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					System.out.println("keyPressed()");
					if(e.getKeyChar() == '\n') {
						// The PPM rule accepts 0 up to 500000 inclusive, so 0 is valid here,
						// unlike in the frequency fields. Text that is not a number gives -1 and
						// is rejected.
						if(!"".equals(negPPM1InputTextField.getText()) && !(parseValue(negPPM1InputTextField.getText()) < 0) && !(parseValue(negPPM1InputTextField.getText()) > 500000)) {	
								// The stored value is what the row 1 checkbox puts back when the
								// PPM fields are enabled again.
								last1Frequency[1] = Double.parseDouble(negPPM1InputTextField.getText());
						}
						else negPPM1InputTextField.setText(Double.toString(last1Frequency[1]));
					}
				}
				public void keyReleased(java.awt.event.KeyEvent e) {
					System.out.println("keyReleased()");
					int pointCounter = 0;
					boolean dotFlag = false;
					// Enter returns at once because keyPressed has already validated the text.
					if(e.getKeyChar() == '\n') return;
					// The dots are counted on the text after the key, including a dot just typed.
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
						// The VK constants used here equal the character codes: space 32, period
						// 46, '0' 48 and '9' 57. The ranges therefore cover every printable ASCII
						// character except digits and '.', the minus sign included.
						if( ((e.getKeyChar() >= KeyEvent.VK_SPACE) && (e.getKeyChar() < KeyEvent.VK_PERIOD)) || ((e.getKeyChar() > KeyEvent.VK_PERIOD) && (e.getKeyChar() < KeyEvent.VK_0)) || ((e.getKeyChar() > KeyEvent.VK_9) && (e.getKeyChar() <= 126))) {
								if(!(e.getKeyChar()=='.')) {
									if(!(negPPM1InputTextField.getText().length() == 0)) {
										negPPM1InputTextField.setText(negPPM1InputTextField.getText().substring(0, negPPM1InputTextField.getText().length() - 1));
										negPPM1InputTextField.setSelectionStart(negPPM1InputTextField.getText().length());
									}
								}
							}
					}
					else {
						// With two dots already present, the first range ends at '.', so a further
						// dot is stripped too.
						if( ((e.getKeyChar() >= KeyEvent.VK_SPACE) && (e.getKeyChar() <= KeyEvent.VK_PERIOD)) || ((e.getKeyChar() > KeyEvent.VK_PERIOD) && (e.getKeyChar() < KeyEvent.VK_0)) || ((e.getKeyChar() > KeyEvent.VK_9) && (e.getKeyChar() <= 126))) {
							if(!(negPPM1InputTextField.getText().length() == 0)) {
								negPPM1InputTextField.setText(negPPM1InputTextField.getText().substring(0, negPPM1InputTextField.getText().length() - 1));
								negPPM1InputTextField.setSelectionStart(negPPM1InputTextField.getText().length());
							}
						}
					}
				}
			});
			// The focus listener selects the value on entry and runs the PPM check when the field
			// is left.
			negPPM1InputTextField.addFocusListener(new java.awt.event.FocusAdapter() {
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
					// A focus loss with text that is empty, negative, above 500000 or not a number
					// restores last1Frequency[1].
					if(!"".equals(negPPM1InputTextField.getText()) && !(parseValue(negPPM1InputTextField.getText()) < 0) && !(parseValue(negPPM1InputTextField.getText()) > 500000)) {	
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
			// The positive PPM field for output 1, backed by last1Frequency[2].
			posPPM1InputTextField = new JTextField();
			posPPM1InputTextField.setBounds(new Rectangle(262, 111, 104, 20));
			posPPM1InputTextField.setText("0");
			posPPM1InputTextField.setEnabled(false);
			posPPM1InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// The listeners for the positive PPM field repeat the negative PPM field's logic for
			// index 2 of last1Frequency.
			posPPM1InputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					System.out.println("keyPressed()");
					if(e.getKeyChar() == '\n') {
						// An accepted value lies between 0 and 500000 inclusive; anything else
						// restores last1Frequency[2].
						if(!"".equals(posPPM1InputTextField.getText()) && !(parseValue(posPPM1InputTextField.getText()) < 0) && !(parseValue(posPPM1InputTextField.getText()) > 500000)) {	
								last1Frequency[2] = Double.parseDouble(posPPM1InputTextField.getText());
						}
						else posPPM1InputTextField.setText(Double.toString(last1Frequency[2]));
					}
				}
				public void keyReleased(java.awt.event.KeyEvent e) {
					System.out.println("keyReleased()");
					int pointCounter = 0;
					boolean dotFlag = false;
					// Enter is handled in keyPressed, so the release of Enter does nothing here.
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
						// With at most one dot, only characters other than digits and '.' are
						// stripped.
						if( ((e.getKeyChar() >= KeyEvent.VK_SPACE) && (e.getKeyChar() < KeyEvent.VK_PERIOD)) || ((e.getKeyChar() > KeyEvent.VK_PERIOD) && (e.getKeyChar() < KeyEvent.VK_0)) || ((e.getKeyChar() > KeyEvent.VK_9) && (e.getKeyChar() <= 126))) {
								if(!(e.getKeyChar()=='.')) {
									if(!(posPPM1InputTextField.getText().length() == 0)) {
										posPPM1InputTextField.setText(posPPM1InputTextField.getText().substring(0, posPPM1InputTextField.getText().length() - 1));
										posPPM1InputTextField.setSelectionStart(posPPM1InputTextField.getText().length());
									}
								}
							}
					}
					else {
						// With two or more dots, a '.' is stripped as well.
						if( ((e.getKeyChar() >= KeyEvent.VK_SPACE) && (e.getKeyChar() <= KeyEvent.VK_PERIOD)) || ((e.getKeyChar() > KeyEvent.VK_PERIOD) && (e.getKeyChar() < KeyEvent.VK_0)) || ((e.getKeyChar() > KeyEvent.VK_9) && (e.getKeyChar() <= 126))) {
							if(!(posPPM1InputTextField.getText().length() == 0)) {
								posPPM1InputTextField.setText(posPPM1InputTextField.getText().substring(0, posPPM1InputTextField.getText().length() - 1));
								posPPM1InputTextField.setSelectionStart(posPPM1InputTextField.getText().length());
							}
						}
					}
				}
			});
			// The focus handling for output 1's positive PPM matches its negative PPM field.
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
					// Leaving the field commits a valid value or puts the last one back.
					if(!"".equals(posPPM1InputTextField.getText()) && !(parseValue(posPPM1InputTextField.getText()) < 0) && !(parseValue(posPPM1InputTextField.getText()) > 500000)) {	
						last1Frequency[2] = Double.parseDouble(posPPM1InputTextField.getText());
				}
				else posPPM1InputTextField.setText(Double.toString(last1Frequency[2]));
				}
			});
		}
		return posPPM1InputTextField;
	}
	
	/**
	 * Called by a row checkbox handler after the box has changed; newStatus is that box's new
	 * state. When it returns a row number, the caller locks that row's PPM fields. A return of 0
	 * lets the caller enable them.
	 */
	public int checkDisabled(boolean newStatus) {
		int checkCounter = 0;
		int checkNumber = 0;
			// checkNumber ends as the highest checked row, which is the only one when checkCounter
			// is 1.
			if(output1InputCheckBox.isSelected()) {checkCounter++; checkNumber = 1;}
			if(output2InputCheckBox.isSelected()) {checkCounter++; checkNumber = 2;}
			if(output3InputCheckBox.isSelected()) {checkCounter++; checkNumber = 3;}
			if(output4InputCheckBox.isSelected()) {checkCounter++; checkNumber = 4;}
			if(output5InputCheckBox.isSelected()) {checkCounter++; checkNumber = 5;}
		// With exactly one row checked, that row has to be the exact output, so its PPM fields
		// must end up at zero and disabled.
		if(checkCounter == 1) {
			// After a check, the caller itself locks the row, so this returns the row number (for
			// example 3 when row 3 is the only one checked).
			if(newStatus) {
				return checkNumber;
			}
			// After an uncheck leaves one row, that row's PPM fields are zeroed and disabled here,
			// because its own checkbox did not fire.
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
			// When a check brings the count to 2, each checked row whose PPM fields are still
			// disabled is enabled at "0.0". This re-enables the row that was alone and locked.
			if(newStatus) {
				// The newly checked row is also disabled at this point and gets "0.0". Because 0
				// is returned, its own handler then overwrites the fields with its saved values.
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
		// With three or more rows, none, or two after an uncheck, nothing changes and 0 is
		// returned, so the caller enables its PPM fields.
		return 0;
	}
	
	private JCheckBox getOutput1InputCheckBox() {
			if (output1InputCheckBox == null) {
				// Row 1's checkbox switches the row's value and PPM fields on and off and keeps
				// the single-row rule through checkDisabled.
				output1InputCheckBox = new JCheckBox();
				output1InputCheckBox.setBounds(new Rectangle(24, 111, 21, 21));
				// Every row starts unchecked, so ReverseCalculation_NonBypassed sees no used
				// output until a box is ticked.
				output1InputCheckBox.setSelected(false);
				output1InputCheckBox.setBackground(SystemColor.control);
				output1InputCheckBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						System.out.println("actionPerformed()");
						// The action event comes after the selection has changed, so isSelected is
						// already the new state.
						if(output1InputCheckBox.isSelected()) {
							output1InputTextField.setEnabled(true);
							// Checking the row brings back the last accepted frequency rather than
							// a default.
							output1InputTextField.setText(Double.toString(last1Frequency[0]));
							// A return of 1 means row 1 is now the only checked row. Its PPM
							// fields are then held at "0", which makes it the exact output.
							if(checkDisabled(output1InputCheckBox.isSelected()) == 1) {
								negPPM1InputTextField.setEnabled(false);
								negPPM1InputTextField.setText("0");
								posPPM1InputTextField.setEnabled(false);
								posPPM1InputTextField.setText("0");
							}
							else {
								// With other rows checked, row 1's PPM fields become editable and
								// show the last values accepted for this row.
								negPPM1InputTextField.setEnabled(true);
								negPPM1InputTextField.setText(Double.toString(last1Frequency[1]));
								posPPM1InputTextField.setEnabled(true);
								posPPM1InputTextField.setText(Double.toString(last1Frequency[2]));
							}
						}
						else {
							// checkDisabled runs with false before row 1's fields are reset. The
							// box is already clear, so only the remaining rows are counted.
							checkDisabled(output1InputCheckBox.isSelected());
							output1InputTextField.setEnabled(false);
							// The text goes to "0" but last1Frequency keeps its values, so
							// checking the row again restores them.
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
					// Row 2's checkbox has the same logic with last2Frequency and return value 2.
					if(output2InputCheckBox.isSelected()) {
						output2InputTextField.setEnabled(true);
						// The value field is enabled before checkDisabled runs, so it is ready
						// whichever way the PPM fields go.
						output2InputTextField.setText(Double.toString(last2Frequency[0]));
						// A return of 2 means row 2 is the only checked row, so it must be exact
						// and its PPM fields stay at zero.
						if(checkDisabled(output2InputCheckBox.isSelected()) == 2) {
							negPPM2InputTextField.setEnabled(false);
							negPPM2InputTextField.setText("0");
							posPPM2InputTextField.setEnabled(false);
							posPPM2InputTextField.setText("0");
						}
						else {
							// Otherwise the saved tolerances in last2Frequency[1] and [2] are put
							// back into the enabled fields.
							negPPM2InputTextField.setEnabled(true);
							negPPM2InputTextField.setText(Double.toString(last2Frequency[1]));
							posPPM2InputTextField.setEnabled(true);
							posPPM2InputTextField.setText(Double.toString(last2Frequency[2]));
						}
					}
					else {
						// Unchecking row 2 can leave a single row, and checkDisabled then locks
						// that row's PPM fields.
						checkDisabled(output2InputCheckBox.isSelected());
						output2InputTextField.setEnabled(false);
						// A "0" in an unchecked row makes Calculate read 0 for it, and
						// CheckBypassSolutions picks no divider for a frequency of 0.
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
							// Row 3's checkbox behaves like the others, with last3Frequency and
							// return value 3.
							if (output3InputCheckBox.isSelected()) {
								output3InputTextField.setEnabled(true);
								output3InputTextField.setText(Double.toString(last3Frequency[0]));
								// Only a return of exactly 3 locks row 3. Any other result, 0
								// included, enables its PPM fields.
								if(checkDisabled(output3InputCheckBox.isSelected())==3){
									negPPM3InputTextField.setEnabled(false);
									negPPM3InputTextField.setText("0");
									posPPM3InputTextField.setEnabled(false);
									posPPM3InputTextField.setText("0");
								} else {
									// The enabled PPM fields show row 3's saved tolerances, not
									// the "0.0" that checkDisabled may have just written.
									negPPM3InputTextField.setEnabled(true);
									negPPM3InputTextField.setText(Double.toString(last3Frequency[1]));
									posPPM3InputTextField.setEnabled(true);
									posPPM3InputTextField.setText(Double.toString(last3Frequency[2]));
								}
							} else {
								// The remaining rows are handled first, then row 3's own fields
								// are disabled and zeroed.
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
							// Row 4's checkbox uses last4Frequency and expects 4 back when it is
							// the only checked row.
							if (output4InputCheckBox.isSelected()) {
								output4InputTextField.setEnabled(true);
								output4InputTextField.setText(Double.toString(last4Frequency[0]));
								// Row 4 becomes the exact output when no other row is checked.
								if(checkDisabled(output4InputCheckBox.isSelected())==4){
									negPPM4InputTextField.setEnabled(false);
									negPPM4InputTextField.setText("0");
									posPPM4InputTextField.setEnabled(false);
									posPPM4InputTextField.setText("0");
								} else {
									// With at least one other row checked, row 4 takes part with
									// the tolerance it had last.
									negPPM4InputTextField.setEnabled(true);
									negPPM4InputTextField.setText(Double.toString(last4Frequency[1]));
									posPPM4InputTextField.setEnabled(true);
									posPPM4InputTextField.setText(Double.toString(last4Frequency[2]));
								}
							} else {
								// Unchecking row 4 may promote a remaining single row to the exact
								// output through checkDisabled.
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
							// Row 5's checkbox completes the set, with last5Frequency and return
							// value 5.
							if (output5InputCheckBox.isSelected()) {
								output5InputTextField.setEnabled(true);
								output5InputTextField.setText(Double.toString(last5Frequency[0]));
								// A return of 5 means row 5 is alone and must have zero tolerance.
								if(checkDisabled(output5InputCheckBox.isSelected())==5){
									negPPM5InputTextField.setEnabled(false);
									negPPM5InputTextField.setText("0");
									posPPM5InputTextField.setEnabled(false);
									posPPM5InputTextField.setText("0");
								} else {
									// Otherwise row 5's saved tolerances are shown and editable.
									negPPM5InputTextField.setEnabled(true);
									negPPM5InputTextField.setText(Double.toString(last5Frequency[1]));
									posPPM5InputTextField.setEnabled(true);
									posPPM5InputTextField.setText(Double.toString(last5Frequency[2]));
								}
							} else {
								// The unchecked row's fields are reset after the others have been
								// re-evaluated.
								checkDisabled(output5InputCheckBox.isSelected());
								output5InputTextField.setEnabled(false);
								// Calculate reads this "0" as the output value, so row 5 then
								// takes no part in any search.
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


	private JTextField getNegPPM2InputTextField() {
		if (negPPM2InputTextField == null) {
			// The negative PPM field for output 2, backed by last2Frequency[1].
			negPPM2InputTextField = new JTextField();
			negPPM2InputTextField.setBounds(new Rectangle(154, 141, 104, 20));
			negPPM2InputTextField
					.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			negPPM2InputTextField.setEnabled(false);
			// The field starts disabled at "0" and is enabled by checkDisabled or by row 2's
			// checkbox.
			negPPM2InputTextField.setText("0");
			negPPM2InputTextField
					.addKeyListener(new KeyAdapter() {

						public void keyPressed(KeyEvent e) {
							System.out.println("keyPressed()");
							// Only Enter triggers the range check in keyPressed; other keys are
							// handled on release.
							if(e.getKeyChar()=='\n'){
								// The field is rejected when it is empty, below 0, above 500000 or
								// not a number, and last2Frequency[1] is then restored.
								if("".equals(negPPM2InputTextField.getText()) || (parseValue(negPPM2InputTextField.getText())<0) || (parseValue(negPPM2InputTextField.getText())> 500000)){
									negPPM2InputTextField.setText(Double.toString(last2Frequency[1]));
								} else {
									// A value that passes becomes row 2's saved negative
									// tolerance.
									last2Frequency[1] = Double.parseDouble(negPPM2InputTextField.getText());
								}
							}
						}
					
						public void keyReleased(KeyEvent e) {
							System.out.println("keyReleased()");
							boolean dotFlag = false;
							int pointCounter = 0;
							// All keys but Enter go through the dot count and the character
							// filter.
							if (e.getKeyChar() != '\n') {
								for (int i = 0; i < negPPM2InputTextField.getText().length(); i++) {
									if (negPPM2InputTextField.getText().toCharArray()[i] == '.') {
										// The pre-increment counts this dot and checks for the
										// second in one step.
										if (++pointCounter == 2) {
											dotFlag = true;
											break;
										}
									}
								}
								// With one dot at most, a '.' is kept. Letters, signs and other
								// symbols are taken off the end.
								if (!dotFlag) {
									if ((e.getKeyChar() >= KeyEvent.VK_SPACE
											&& e.getKeyChar() < KeyEvent.VK_PERIOD || e
											.getKeyChar() > KeyEvent.VK_PERIOD
											&& e.getKeyChar() < KeyEvent.VK_0 || e
											.getKeyChar() > KeyEvent.VK_9
											&& e.getKeyChar() <= '~')
											&& e.getKeyChar() != KeyEvent.VK_PERIOD
											&& negPPM2InputTextField.getText()
													.length() != 0) {
										negPPM2InputTextField.setText(negPPM2InputTextField.getText().substring(
												0,
												negPPM2InputTextField.getText().length() - 1));
										negPPM2InputTextField.setSelectionStart(negPPM2InputTextField.getText().length());
									}

								} else {
									// With two dots present, '.' also counts as rejected and is
									// stripped.
									if ((e.getKeyChar() >= KeyEvent.VK_SPACE
											&& e.getKeyChar() <= KeyEvent.VK_PERIOD || e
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
			// The focus listener for output 2's negative PPM follows the usual pattern.
			negPPM2InputTextField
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
							// Leaving the field applies the same 0 to 500000 rule as Enter.
							if("".equals(negPPM2InputTextField.getText()) || (parseValue(negPPM2InputTextField.getText())<0) || (parseValue(negPPM2InputTextField.getText())> 500000)){
								negPPM2InputTextField.setText(Double.toString(last2Frequency[1]));
							} else {
								last2Frequency[1] = Double.parseDouble(negPPM2InputTextField.getText());
							}
						}
					});
		}
		return negPPM2InputTextField;
	}

	private JTextField getNegPPM3InputTextField() {
		if (negPPM3InputTextField == null) {
			// The negative PPM field for output 3, backed by last3Frequency[1].
			negPPM3InputTextField = new JTextField();
			negPPM3InputTextField.setBounds(new Rectangle(154, 171, 104, 20));
			negPPM3InputTextField
					.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			negPPM3InputTextField.setEnabled(false);
			// The field starts disabled at "0", so Calculate reads 0 for it until row 3 is enabled
			// with a tolerance.
			negPPM3InputTextField.setText("0");
			negPPM3InputTextField
					.addKeyListener(new KeyAdapter() {

						public void keyPressed(KeyEvent e) {
							System.out.println("keyPressed()");
							if(e.getKeyChar()=='\n'){
								// The same range rule applies: 0 to 500000; any other text
								// restores last3Frequency[1].
								if("".equals(negPPM3InputTextField.getText()) || (parseValue(negPPM3InputTextField.getText())<0) || (parseValue(negPPM3InputTextField.getText())> 500000)){
									negPPM3InputTextField.setText(Double.toString(last3Frequency[1]));
								} else {
									// The committed value is restored when row 3's PPM fields are
									// enabled again.
									last3Frequency[1] = Double.parseDouble(negPPM3InputTextField.getText());
								}
							}
						}
					
						public void keyReleased(KeyEvent e) {
							System.out.println("keyReleased()");
							boolean dotFlag = false;
							int pointCounter = 0;
							// The release of Enter is ignored; every other key is filtered.
							if (e.getKeyChar() != '\n') {
								for (int i = 0; i < negPPM3InputTextField.getText().length(); i++) {
									if (negPPM3InputTextField.getText().toCharArray()[i] == '.') {
										if (++pointCounter == 2) {
											dotFlag = true;
											break;
										}
									}
								}
								// In the single-dot case the filter strips characters other than
								// digits and '.'.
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
									// In the two-dot case a '.' is stripped too, keeping the text
									// parseable as far as this filter can.
									if ((e.getKeyChar() >= KeyEvent.VK_SPACE
											&& e.getKeyChar() <= KeyEvent.VK_PERIOD || e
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
			// The focus handlers for output 3's negative PPM select the value on entry and check
			// it on exit.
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
							// An invalid value on focus loss brings back last3Frequency[1].
							if("".equals(negPPM3InputTextField.getText()) || (parseValue(negPPM3InputTextField.getText())<0) || (parseValue(negPPM3InputTextField.getText())> 500000)){
								negPPM3InputTextField.setText(Double.toString(last3Frequency[1]));
							} else {
								last3Frequency[1] = Double.parseDouble(negPPM3InputTextField.getText());
							}
						}
					});
		}
		return negPPM3InputTextField;
	}


	private JTextField getNegPPM4InputTextField() {
		if (negPPM4InputTextField == null) {
			// The negative PPM field for output 4, backed by last4Frequency[1].
			negPPM4InputTextField = new JTextField();
			negPPM4InputTextField.setBounds(new Rectangle(154, 201, 104, 20));
			negPPM4InputTextField.setText("0");
			// The field starts disabled until at least two rows are checked and row 4 is one of
			// them.
			negPPM4InputTextField.setEnabled(false);
			negPPM4InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			negPPM4InputTextField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					// VK_ENTER matches the '\n' character that Enter produces.
					if (e.getKeyChar() == KeyEvent.VK_ENTER) {
						// The field is rejected when it is empty, negative, above 500000 or not a
						// number.
						if ("".equals(negPPM4InputTextField.getText()) ||
								parseValue(negPPM4InputTextField.getText()) < 0 ||
								parseValue(negPPM4InputTextField.getText()) > 500000) {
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
					// Keys other than Enter go through the dot-aware filter.
					if (e.getKeyChar() != KeyEvent.VK_ENTER) {
						for (int i = 0; i < negPPM4InputTextField.getText().length(); i++) {
							if (negPPM4InputTextField.getText().toCharArray()[i] == '.'){
								if (++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						// With at most one dot, a typed character outside digits and '.' is
						// stripped.
						if (!dotFlag) {
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < KeyEvent.VK_PERIOD) ||
									(e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0) ||
									(e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x7E)) &&
									(e.getKeyChar() != KeyEvent.VK_PERIOD && negPPM4InputTextField.getText().length() != 0)) {
								negPPM4InputTextField.setText(negPPM4InputTextField.getText().substring(0, negPPM4InputTextField.getText().length() - 1));
								negPPM4InputTextField.setSelectionStart(negPPM4InputTextField.getText().length());
							}
						} else {
							// With two or more dots, '.' is stripped along with the other rejected
							// characters.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= KeyEvent.VK_PERIOD) ||
									(e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0) ||
									(e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x7E)) &&
									negPPM4InputTextField.getText().length() != 0) {
								negPPM4InputTextField.setText(negPPM4InputTextField.getText().substring(0, negPPM4InputTextField.getText().length() - 1));
								negPPM4InputTextField.setSelectionStart(negPPM4InputTextField.getText().length());
							}
						}

						// The handler returns after filtering whether or not it changed the text.
						return;
					}
				}
			});
			// The focus listener for output 4's negative PPM applies the same rule on exit.
			negPPM4InputTextField.addFocusListener(new FocusAdapter() {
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
					// An invalid value restores last4Frequency[1]; a valid one is stored.
					if ("".equals(negPPM4InputTextField.getText()) ||
							parseValue(negPPM4InputTextField.getText()) < 0 ||
							parseValue(negPPM4InputTextField.getText()) > 500000) {
						negPPM4InputTextField.setText(Double.toString(last4Frequency[1]));
					} else {
						last4Frequency[1] = Double.parseDouble(negPPM4InputTextField.getText());
					}
				}
			});
		}
		return negPPM4InputTextField;
	}

	private JTextField getNegPPM5InputTextField() {
		if (negPPM5InputTextField == null) {
			// The negative PPM field for output 5, backed by last5Frequency[1].
			negPPM5InputTextField = new JTextField();
			negPPM5InputTextField.setBounds(new Rectangle(154, 231, 104, 20));
			negPPM5InputTextField.setText("0");
			negPPM5InputTextField.setEnabled(false);
			negPPM5InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			negPPM5InputTextField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					// Enter triggers the PPM range check on the current text.
					if (e.getKeyChar() == KeyEvent.VK_ENTER) {
						// Empty text, a negative value, a value above 500000 or text that is not a
						// number restores last5Frequency[1].
						if ("".equals(negPPM5InputTextField.getText()) ||
								parseValue(negPPM5InputTextField.getText()) < 0 ||
								parseValue(negPPM5InputTextField.getText()) > 500000) {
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
					// Non-Enter keys are checked against the dot count and the character ranges.
					if (e.getKeyChar() != KeyEvent.VK_ENTER) {
						for (int i = 0; i < negPPM5InputTextField.getText().length(); i++) {
							if (negPPM5InputTextField.getText().toCharArray()[i] == '.'){
								if (++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						// A single dot is allowed. Letters, the minus sign and other symbols are
						// stripped.
						if (!dotFlag) {
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < KeyEvent.VK_PERIOD) ||
									(e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0) ||
									(e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x7E)) &&
									(e.getKeyChar() != KeyEvent.VK_PERIOD && negPPM5InputTextField.getText().length() != 0)) {
								negPPM5InputTextField.setText(negPPM5InputTextField.getText().substring(0, negPPM5InputTextField.getText().length() - 1));
								negPPM5InputTextField.setSelectionStart(negPPM5InputTextField.getText().length());
							}
						} else {
							// A second or further dot falls inside the rejected ranges in this
							// branch.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= KeyEvent.VK_PERIOD) ||
									(e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0) ||
									(e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x7E)) &&
									negPPM5InputTextField.getText().length() != 0) {
								negPPM5InputTextField.setText(negPPM5InputTextField.getText().substring(0, negPPM5InputTextField.getText().length() - 1));
								negPPM5InputTextField.setSelectionStart(negPPM5InputTextField.getText().length());
							}
						}

						return;
					}
				}
			});
			// The focus handling for output 5's negative PPM matches the other PPM fields.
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
					// Leaving the field commits a value from 0 to 500000 or restores the last one.
					if ("".equals(negPPM5InputTextField.getText()) ||
							parseValue(negPPM5InputTextField.getText()) < 0 ||
							parseValue(negPPM5InputTextField.getText()) > 500000) {
						negPPM5InputTextField.setText(Double.toString(last5Frequency[1]));
					} else {
						last5Frequency[1] = Double.parseDouble(negPPM5InputTextField.getText());
					}
				}
			});
		}
		return negPPM5InputTextField;
	}

	private JTextField getPosPPM2InputTextField() {
		if (posPPM2InputTextField == null) {
			// The positive PPM field for output 2, backed by last2Frequency[2].
			posPPM2InputTextField = new JTextField();
			posPPM2InputTextField.setBounds(new Rectangle(262, 141, 104, 20));
			posPPM2InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			posPPM2InputTextField.setEnabled(false);
			posPPM2InputTextField.setText("0");
			posPPM2InputTextField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					// Enter validates the text against the PPM range.
					if (e.getKeyChar() == KeyEvent.VK_ENTER) {
						// An invalid entry restores last2Frequency[2], the last accepted positive
						// tolerance.
						if ("".equals(posPPM2InputTextField.getText()) ||
								parseValue(posPPM2InputTextField.getText()) < 0 ||
								parseValue(posPPM2InputTextField.getText()) > 500000) {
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
					// Other keys are filtered by the same dot-aware rules as the other PPM fields.
					if (e.getKeyChar() != KeyEvent.VK_ENTER) {
						for (int i = 0; i < posPPM2InputTextField.getText().length(); i++) {
							if (posPPM2InputTextField.getText().toCharArray()[i] == '.'){
								if (++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						// With at most one dot, a '.' stays and other non-digits are stripped.
						if (!dotFlag) {
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < KeyEvent.VK_PERIOD) ||
									(e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0) ||
									(e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x7E)) &&
									(e.getKeyChar() != KeyEvent.VK_PERIOD && posPPM2InputTextField.getText().length() != 0)) {
								posPPM2InputTextField.setText(posPPM2InputTextField.getText().substring(0, posPPM2InputTextField.getText().length() - 1));
								posPPM2InputTextField.setSelectionStart(posPPM2InputTextField.getText().length());
							}
						} else {
							// With two dots present, '.' is stripped too.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= KeyEvent.VK_PERIOD) ||
									(e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0) ||
									(e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x7E)) &&
									posPPM2InputTextField.getText().length() != 0) {
								posPPM2InputTextField.setText(posPPM2InputTextField.getText().substring(0, posPPM2InputTextField.getText().length() - 1));
								posPPM2InputTextField.setSelectionStart(posPPM2InputTextField.getText().length());
							}
						}

						return;
					}
				}
			});
			// The focus listener for output 2's positive PPM selects the value on entry and checks
			// it on exit.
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
					// The exit check uses the same rule as Enter: 0 to 500000, a number, not
					// empty.
					if ("".equals(posPPM2InputTextField.getText()) ||
							parseValue(posPPM2InputTextField.getText()) < 0 ||
							parseValue(posPPM2InputTextField.getText()) > 500000) {
						posPPM2InputTextField.setText(Double.toString(last2Frequency[2]));
					} else {
						last2Frequency[2] = Double.parseDouble(posPPM2InputTextField.getText());
					}
				}
			});
		}
		return posPPM2InputTextField;
	}

	private JTextField getPosPPM3InputTextField() {
		if (posPPM3InputTextField == null) {
			// The positive PPM field for output 3, backed by last3Frequency[2].
			posPPM3InputTextField = new JTextField();
			posPPM3InputTextField.setBounds(new Rectangle(262, 171, 104, 20));
			posPPM3InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			posPPM3InputTextField.setEnabled(false);
			posPPM3InputTextField.setText("0");
			posPPM3InputTextField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					// Pressing Enter in this field commits or restores the value.
					if (e.getKeyChar() == KeyEvent.VK_ENTER) {
						// The range is 0 to 500000 inclusive; text that is not a number counts as
						// -1 and fails.
						if ("".equals(posPPM3InputTextField.getText()) ||
								parseValue(posPPM3InputTextField.getText()) < 0 ||
								parseValue(posPPM3InputTextField.getText()) > 500000) {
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
					// The release filter runs for every key but Enter.
					if (e.getKeyChar() != KeyEvent.VK_ENTER) {
						for (int i = 0; i < posPPM3InputTextField.getText().length(); i++) {
							if (posPPM3InputTextField.getText().toCharArray()[i] == '.'){
								if (++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						// One dot is allowed; other characters outside the digits are taken off
						// the end.
						if (!dotFlag) {
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < KeyEvent.VK_PERIOD) ||
									(e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0) ||
									(e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x7E)) &&
									(e.getKeyChar() != KeyEvent.VK_PERIOD && posPPM3InputTextField.getText().length() != 0)) {
								posPPM3InputTextField.setText(posPPM3InputTextField.getText().substring(0, posPPM3InputTextField.getText().length() - 1));
								posPPM3InputTextField.setSelectionStart(posPPM3InputTextField.getText().length());
							}
						} else {
							// Once two dots are in the text, any further '.' is taken off as well.
							if (((e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() <= KeyEvent.VK_PERIOD) ||
									(e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0) ||
									(e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x7E)) &&
									posPPM3InputTextField.getText().length() != 0) {
								posPPM3InputTextField.setText(posPPM3InputTextField.getText().substring(0, posPPM3InputTextField.getText().length() - 1));
								posPPM3InputTextField.setSelectionStart(posPPM3InputTextField.getText().length());
							}
						}

						return;
					}
				}
			});
			// The focus handling for output 3's positive PPM works like the other PPM fields.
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
					// Leaving the field restores last3Frequency[2] when the text fails the range
					// rule.
					if ("".equals(posPPM3InputTextField.getText()) ||
							parseValue(posPPM3InputTextField.getText()) < 0 ||
							parseValue(posPPM3InputTextField.getText()) > 500000) {
						posPPM3InputTextField.setText(Double.toString(last3Frequency[2]));
					} else {
						last3Frequency[2] = Double.parseDouble(posPPM3InputTextField.getText());
					}
				}
			});
		}
		return posPPM3InputTextField;
	}


	private JTextField getPosPPM4InputTextField() {
		if (posPPM4InputTextField == null) {
			// The positive PPM field for output 4, backed by last4Frequency[2].
			posPPM4InputTextField = new JTextField();
			posPPM4InputTextField.setBounds(new Rectangle(262, 201, 104, 20));
			posPPM4InputTextField.setText("0");
			posPPM4InputTextField.setEnabled(false);
			posPPM4InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			posPPM4InputTextField.addKeyListener(new KeyAdapter() { // key listener
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					if (e.getKeyChar() == KeyEvent.VK_ENTER) { // Enter: the same as focusLost()
						// The test is written as the negation of the reject conditions used by
						// other fields, so it accepts exactly the same values: 0 to 500000.
						if(!"".equals(posPPM4InputTextField.getText()) && !(parseValue(posPPM4InputTextField.getText())<0)
								&& !(parseValue(posPPM4InputTextField.getText())>500000)) {
							last4Frequency[2] = Double.parseDouble(posPPM4InputTextField.getText());
						} else { // empty, negative or out of range: restore the last valid value
							posPPM4InputTextField.setText(Double.toString(last4Frequency[2]));
						}
					}
				}
				
				public void keyReleased(KeyEvent e) {
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar() == KeyEvent.VK_ENTER) { // Enter: the same as focusLost()
					} else if(e.getKeyChar() == '.') { // '.' leaves the text as it is
					} else { // a key other than a digit
						// The scan runs only for keys other than Enter and '.', so in this field a
						// '.' is never stripped.
						for(int i=0; i<posPPM4InputTextField.getText().length();i++) { 
							if(posPPM4InputTextField.getText().toCharArray()[i] == '.') {
								if(++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if(dotFlag == false) { // at most one '.'
							// In both branches here the first range stops below '.', because '.'
							// was already filtered out above.
							if(e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < KeyEvent.VK_PERIOD || e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0
									|| e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x007E) {
								if(posPPM4InputTextField.getText().length()==0) { // nothing to take off an empty field
								} else { // otherwise the typed character is taken off
									posPPM4InputTextField.setText(posPPM4InputTextField.getText().substring(0,posPPM4InputTextField.getText().length()-1));
									posPPM4InputTextField.setSelectionStart(posPPM4InputTextField.getText().length());
								}
							}
						} else { // more than one '.'
							if(e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < KeyEvent.VK_PERIOD || e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0
									|| e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x007E) {
								if(posPPM4InputTextField.getText().length()==0) { // nothing to take off an empty field
								} else { // otherwise the typed character is taken off
									posPPM4InputTextField.setText(posPPM4InputTextField.getText().substring(0,posPPM4InputTextField.getText().length()-1));
									posPPM4InputTextField.setSelectionStart(posPPM4InputTextField.getText().length());
								}
							}
						}
					}
				}
			});
			
			// Focus behaviour for output 4's positive PPM matches the other fields.
			posPPM4InputTextField.addFocusListener(new FocusAdapter() { // focus listener
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
			        JTextField textField = (JTextField)e.getSource();
			        if(textField.isEditable() && textField.isEnabled()) { // only for an editable, enabled field
			        	textField.setCaretPosition(textField.getText().length()); // caret to the end of the text
			        	textField.selectAll(); // select the whole value
			        }
				}
				
				public void focusLost(FocusEvent e) {
					System.out.println("focusLost()");
					// The same acceptance test as Enter is used, so focus loss and Enter leave
					// identical results.
					if(!"".equals(posPPM4InputTextField.getText()) && !(parseValue(posPPM4InputTextField.getText())<0)
							&& !(parseValue(posPPM4InputTextField.getText())>500000)) {
						last4Frequency[2] = Double.parseDouble(posPPM4InputTextField.getText());
					} else { // empty, negative or out of range: restore the last valid value
						posPPM4InputTextField.setText(Double.toString(last4Frequency[2]));
					}
				}
			});
		}
		return posPPM4InputTextField;
	}

	private JTextField getPosPPM5InputTextField() {
		if (posPPM5InputTextField == null) {
			// The positive PPM field for output 5, backed by last5Frequency[2].
			posPPM5InputTextField = new JTextField();
			posPPM5InputTextField.setBounds(new Rectangle(262, 231, 104, 20));
			posPPM5InputTextField.setText("0");
			posPPM5InputTextField.setEnabled(false);
			posPPM5InputTextField.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			posPPM5InputTextField.addKeyListener(new KeyAdapter() { // key listener
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed()");
					if (e.getKeyChar() == KeyEvent.VK_ENTER) { // Enter: the same as focusLost()
						if(!"".equals(posPPM5InputTextField.getText()) && !(parseValue(posPPM5InputTextField.getText())<0)
								&& !(parseValue(posPPM5InputTextField.getText())>500000)) {
							last5Frequency[2] = Double.parseDouble(posPPM5InputTextField.getText());
						} else { // empty, negative or out of range: restore the last valid value
							posPPM5InputTextField.setText(Double.toString(last5Frequency[2]));
						}
					}
				}
				
				public void keyReleased(KeyEvent e) {
					System.out.println("keyReleased()");
					boolean dotFlag = false;
					int pointCounter = 0;
					if (e.getKeyChar() == KeyEvent.VK_ENTER) { // Enter: the same as focusLost()
					} else if(e.getKeyChar() == '.') { // '.' leaves the text as it is
					} else { // a key other than a digit
						// The dot count is reached only for keys other than Enter and '.'.
						for(int i=0; i<posPPM5InputTextField.getText().length();i++) { 
							if(posPPM5InputTextField.getText().toCharArray()[i] == '.') {
								if(++pointCounter == 2) {
									dotFlag = true;
									break;
								}
							}
						}
						if(dotFlag == false) { // at most one '.'
							// Any printable non-digit outside '.' is stripped when the field has
							// one dot at most.
							if(e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < KeyEvent.VK_PERIOD || e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0
									|| e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x007E) {
								if(posPPM5InputTextField.getText().length()==0) { // nothing to take off an empty field
								} else { // otherwise the typed character is taken off
									posPPM5InputTextField.setText(posPPM5InputTextField.getText().substring(0,posPPM5InputTextField.getText().length()-1));
									posPPM5InputTextField.setSelectionStart(posPPM5InputTextField.getText().length());
								}
							}
						} else { // more than one '.'
							if(e.getKeyChar() >= KeyEvent.VK_SPACE && e.getKeyChar() < KeyEvent.VK_PERIOD || e.getKeyChar() > KeyEvent.VK_PERIOD && e.getKeyChar() < KeyEvent.VK_0
									|| e.getKeyChar() > KeyEvent.VK_9 && e.getKeyChar() <= 0x007E) {
								if(posPPM5InputTextField.getText().length()==0) { // nothing to take off an empty field
								} else { // otherwise the typed character is taken off
									posPPM5InputTextField.setText(posPPM5InputTextField.getText().substring(0,posPPM5InputTextField.getText().length()-1));
									posPPM5InputTextField.setSelectionStart(posPPM5InputTextField.getText().length());
								}
							}
						}
					}
				}
			});
			
			// Focus handling for output 5's positive PPM completes the set of ten PPM fields.
			posPPM5InputTextField.addFocusListener(new FocusAdapter() { // focus listener
				public void focusGained(FocusEvent e) {
					System.out.println("focusGained()");
			        JTextField textField = (JTextField)e.getSource();
			        if(textField.isEditable() && textField.isEnabled()) { // only for an editable, enabled field
			        	textField.setCaretPosition(textField.getText().length()); // caret to the end of the text
			        	textField.selectAll(); // select the whole value
			        }
				}
				
				public void focusLost(FocusEvent e) {
					System.out.println("focusLost()");
					// A value from 0 to 500000 is stored; otherwise last5Frequency[2] is restored.
					if(!"".equals(posPPM5InputTextField.getText()) && !(parseValue(posPPM5InputTextField.getText())<0)
							&& !(parseValue(posPPM5InputTextField.getText())>500000)) {
						last5Frequency[2] = Double.parseDouble(posPPM5InputTextField.getText());
					} else { // empty, negative or out of range: restore the last valid value
						posPPM5InputTextField.setText(Double.toString(last5Frequency[2]));
					}
				}
			});
		}
		return posPPM5InputTextField;
	}

	private JTextField getOutput1OutputTextField() {
		if (output1OutputTextField == null) {
			// The result fields are read-only. Only the combo box listener, Calculate and Clear
			// All change their text.
			output1OutputTextField = new JTextField();
			output1OutputTextField.setBounds(new Rectangle(95, 111, 118, 20));
			// The field is not editable and starts disabled, so the user can neither type into it
			// nor give it the focus.
			output1OutputTextField.setEditable(false);
			output1OutputTextField.setBackground(Color.white);
			output1OutputTextField.setEnabled(false);
		}
		return output1OutputTextField;
	}

	private JTextField getPPM1OutputTextField() {
		if (pPM1OutputTextField == null) {
			// The PPM result field for output 1 shows the relative error of the selected solution
			// in parts per million.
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
			// The frequency result for output 2 sits 30 pixels below output 1, matching the input
			// row.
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
			// The frequency result for output 3. An unchecked output keeps it empty after
			// Calculate.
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
			// The frequency result for output 4 uses the same read-only set-up.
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
			// The frequency result for output 5 uses the same read-only set-up.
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
			// The PPM result for output 2, written by the combo box listener.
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
			// The PPM result for output 3.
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
			// The PPM result for output 4.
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
			// The PPM result for output 5.
			pPM5OutputTextField = new JTextField();
			pPM5OutputTextField.setBounds(new Rectangle(246, 231, 118, 20));
			pPM5OutputTextField.setEnabled(false);
			pPM5OutputTextField.setBackground(Color.white);
			pPM5OutputTextField.setEditable(false);
		}
		return pPM5OutputTextField;
	}

	/**
	 * Decides for each output whether its PPM tolerances are zero; zeroPPM[i] is true for an
	 * output whose PPM values are zero.
	 * @return whether each output's PPM is zero
	 */
	public boolean[] decidePPM() {
		// All entries start false, so unchecked rows stay false.
		boolean[] zeroPPM = new boolean[5];
		
		// && stops at the first false test, so the PPM texts are parsed only for checked rows. A
		// checked row must hold numeric PPM texts here.
		if(output1InputCheckBox.isSelected() && Double.parseDouble(negPPM1InputTextField.getText())==0.
				&& Double.parseDouble(posPPM1InputTextField.getText())==0.)
			zeroPPM[0] = true;

		if(output2InputCheckBox.isSelected() && Double.parseDouble(negPPM2InputTextField.getText())==0.
				&& Double.parseDouble(posPPM2InputTextField.getText())==0.)
			zeroPPM[1] = true;
		
		if(output3InputCheckBox.isSelected() && Double.parseDouble(negPPM3InputTextField.getText())==0.
				&& Double.parseDouble(posPPM3InputTextField.getText())==0.)
			zeroPPM[2] = true;
		
		if(output4InputCheckBox.isSelected() && Double.parseDouble(negPPM4InputTextField.getText())==0.
				&& Double.parseDouble(posPPM4InputTextField.getText())==0.)
			zeroPPM[3] = true;
		
		if(output5InputCheckBox.isSelected() && Double.parseDouble(negPPM5InputTextField.getText())==0.
				&& Double.parseDouble(posPPM5InputTextField.getText())==0.)
			zeroPPM[4] = true;
		
		return zeroPPM;
	}


	/*
	 * Reverse calculation for outputs that are not bypassed: chooses output dividers, prescalers
	 * and feedback settings from the given output frequencies and their tolerances.
	 */
	public void ReverseCalculation_NonBypassed(double inputFrequency, double [] OutputValues, double [] NegativePPMs, double [] PositivePPMs, boolean [] Bypassed)
	{
		// These are factors applied on top of each feedback value in the N/R search. The search
		// walks the whole feedBack_bypass_DividerValues list once for each of these seven factors.
		int [] FeedBackDivider										= {1, 2, 5, 8,10,16,20};
		// A computed output divider must equal one of these values exactly. CheckBypassSolutions
		// uses the same list.
		int [] outputDividerValues								= {1, 2, 3, 4, 5, 6, 8,10,12,16,
																   18,20,24,28,30,32,36,40,42,48,
																   50,56,60,64,70,80};
		// These are the candidate N values. Each accepted solution stores one of them as its N.
		int [] feedBack_bypass_DividerValues					= {8, 12, 16, 20, 24, 32, 36, 40, 48, 56, 
																	60, 64, 72, 80, 84, 96, 100, 108, 112, 120,
																	128, 140, 144, 160, 168, 180, 192, 200, 216, 224,  
																	240, 252, 256, 280, 288, 300, 320, 336, 360, 384, 392,
																	400, 420, 432, 448, 480, 500, 504, 512, 540,   
																	560, 576, 588, 600, 640, 672, 700, 720, 768, 784, 
																	800, 840, 864, 896, 900, 960, 980,1000,1008, 
																	1024,1080,1120,1152,1176,1200,1260,1280,1344,1400, 
																	1440,1500,1536,1568,1600,1680,1728,1792,1800,1920, 
																	1960,2000,2016,2048,2100,2160,2240,2304,2400, 
																	2500,2520,2560,2688,2800,2880,2940,3000,3072,3136,3200, 
																	3360,3456,3500,3584,3600,3840,3920,4000,4032, 
																	4096,4200,4320,4480,4608,4704,4800,4900,5000, 
																	5040,5120,5376,5600,5760,5880,6000,6144,6272,6400, 
																	6720,6912,7000,7168,7200,7680,7840,8000,8064, 
																	8192,8400,8640,8960,9216,9408,9600,9800,10000, 
																	10080,10240,10752,11200,11520,11760,12000,12288,12544,12800,
																	13440,14000,14336,14400,15360,15680,16000,16384,16800,17920, 
																	19200,19600,20480,22400,25600};

		// There is one row per output: [0] is 1 when the output takes part, [1] its frequency, [2]
		// and [3] its negative and positive PPM (-1 when it does not take part), and [4] is 1 on
		// the row that received output 0's data in the swap below.
		double[][] OutputFrequencySettings						= new double[5][5];
		int []	   DivArray										= new int   [5];

		// This buffer holds one row during the swap so that row 0 and row n can trade places.
		double []OutputFrequencySettingsBackup;
		
		// The checkbox state is captured for this run. Apply and the combo box listener later use
		// it, so both reflect the state at the last Calculate.
		outUserControlStatus								= new boolean[]{output1InputCheckBox.isSelected(),output2InputCheckBox.isSelected(),output3InputCheckBox.isSelected(),output4InputCheckBox.isSelected(),output5InputCheckBox.isSelected()};

		for (int n=0; n<5; n++)
		{
			//Check if output is used and is not bypassed
			OutputFrequencySettings[n][2]						= -1;
			// The -1 values mark a row as not taking part, so the zero-PPM tests below cannot
			// match it.
			OutputFrequencySettings[n][3]						= -1;
			// A bypassed output is treated like an unchecked one, so it adds no constraint to the
			// LCM or divider search.
			if (outUserControlStatus[n]==true && Bypassed[n]==false && OutputValues[n]!=0)
			{
				OutputFrequencySettings[n][0]					= 1;
				OutputFrequencySettings[n][1]					= OutputValues[n];
				OutputFrequencySettings[n][2]					= NegativePPMs[n];
				OutputFrequencySettings[n][3]					= PositivePPMs[n];
			}
		}
		
		
		// Move Expected Output if Available to Output 1
		if ((OutputFrequencySettings[0][2]==0 && OutputFrequencySettings[0][3]==0) || (OutputFrequencySettings[1][2]==0 && OutputFrequencySettings[1][3]==0) ||
			(OutputFrequencySettings[2][2]==0 && OutputFrequencySettings[2][3]==0) || (OutputFrequencySettings[3][2]==0 && OutputFrequencySettings[3][3]==0) ||
			(OutputFrequencySettings[4][2]==0 && OutputFrequencySettings[4][3]==0))
		{
			// This point is reached only when some taking-part output has both PPMs at zero. A run
			// with tolerant outputs only ends with ErrorNumber 1.
			double[] lcmValues;
			lcmValues										= new 			   double[0];
			// Only slots 0 to 3 are swapped; [4] stays with its row so that it can mark the swap.
			OutputFrequencySettingsBackup					= new 			   double[4];
			// When output 0 is unused or has a tolerance, the first exact output n is swapped into
			// row 0 and row n is marked. Afterwards row 0 holds an exact, taking-part output,
			// which the LCM search and the VCO check rely on.
			if (OutputFrequencySettings[0][2]!=0 || OutputFrequencySettings[0][3]!=0)
			{
				for (int n=1; n<5; n++)
				{
					// The search stops at the first exact output, so with outputs 2 and 4 both
					// exact only output 2 moves to row 0.
					if (OutputFrequencySettings[n][2]==0 && OutputFrequencySettings[n][3]==0)
					{
						OutputFrequencySettingsBackup[0]		= OutputFrequencySettings			   [n][0];
						OutputFrequencySettingsBackup[1]		= OutputFrequencySettings			   [n][1];
						OutputFrequencySettingsBackup[2]		= OutputFrequencySettings			   [n][2];
						OutputFrequencySettingsBackup[3]		= OutputFrequencySettings			   [n][3];
						
						OutputFrequencySettings				   [n][0] = OutputFrequencySettings		[0][0];
						OutputFrequencySettings				   [n][1] = OutputFrequencySettings		[0][1];
						OutputFrequencySettings				   [n][2] = OutputFrequencySettings		[0][2];
						OutputFrequencySettings				   [n][3] = OutputFrequencySettings		[0][3];
					
						OutputFrequencySettings				[0][0]    = OutputFrequencySettingsBackup [0];
						OutputFrequencySettings				[0][1]    = OutputFrequencySettingsBackup [1];
						OutputFrequencySettings				[0][2]    = OutputFrequencySettingsBackup [2];
						OutputFrequencySettings				[0][3]    = OutputFrequencySettingsBackup [3];
						
						// The mark sits on row n, which now holds output 0's data. The swap-back
						// after sorting uses it to put the divider columns back.
						OutputFrequencySettings				[n][4]   = 1;
						
						break;
					}
				}
			}
			
			// Rows with frequency 0 are the ones not taking part, so this counts the outputs that
			// go into LCM_PPM. There is at least one: the exact output in row 0.
			int counter											=0;
			for (int i=0; i<5; i++)
			{
				if (OutputFrequencySettings[i][1]!=0)
				{
					counter++;
				}
			}
			double [] 			outputFreqLCM	     			= new 			   double[counter];
			double [] 			minPPMLCM	 		 			= new 			   double[counter];
			double [] 			maxPPMLCM 			 			= new 			   double[counter];
			
			int counter1 										= 0;
			// Row order is kept while compacting, so the exact output is first, as LCM_PPM needs.
			for (int i=0; i<5; i++)
			{
				if (OutputFrequencySettings[i][1]!=0)
				{
					outputFreqLCM[counter1]						= OutputFrequencySettings[i][1];
					minPPMLCM [counter1]						= OutputFrequencySettings[i][2];
					maxPPMLCM [counter1]						= OutputFrequencySettings[i][3];
					counter1++;
				}
			}
									
			// 1178 caps the candidates at the top of the prescaler output range: 2356, the VCO
			// maximum tested below, divided by the smallest prescaler, 2.
			ArrayList<Double> LCMTempList 						= LCM_PPM(outputFreqLCM, minPPMLCM, maxPPMLCM, 1178);
							
			// An empty list means no candidate up to 1178 fits every output's window, which is
			// error 2.
			if (LCMTempList.size()!=0)
			{
				lcmValues										= new 			   double[LCMTempList.toArray().length];	
				
				for (int i=0; i<lcmValues.length; i++)
				{
					lcmValues[i]								= (double) LCMTempList.toArray()[i];
				}
				
				
				double [] BasePrescalerOutput;
				BasePrescalerOutput								= new             double[LCMTempList.size()];
				prescalerValue									= new                int[LCMTempList.size()];
				ArrayList<Boolean> invalidPrescalerList 		= new ArrayList<Boolean>();

				//Calculate Base Prescaler Output
				for (int i=0; i<LCMTempList.size(); i++)
				{
					// This is the largest multiple of the LCM not above 1178: 1100 for an LCM of
					// 100, 1000 for an LCM of 250.
					BasePrescalerOutput[i]= Math.floor(1178/lcmValues[i]) * lcmValues[i];
				}
	    			
				//Calculate Prescaler Value
				for (int i=0; i<LCMTempList.size(); i++)
				{
					// Each band is the VCO range 1750 to 2356 divided by the prescaler, for
					// example 583 to 785 for 3. The bands are tried from prescaler 2 upward, so
					// where they overlap the lower prescaler wins.
					if (BasePrescalerOutput[i]>=875 && BasePrescalerOutput[i]<=1178)
					{
						prescalerValue[i]		 = 2;
					}
					else if (BasePrescalerOutput[i]>=583 && BasePrescalerOutput[i]<=785)
					{
						prescalerValue[i]		 = 3;
					}
					else if (BasePrescalerOutput[i]>=437 && BasePrescalerOutput[i]<=589)
					{
						prescalerValue[i]		 = 4;
					}
					else if (BasePrescalerOutput[i]>=350 && BasePrescalerOutput[i]<=471)
					{
						prescalerValue[i]		 = 5;
					}
					else if (BasePrescalerOutput[i]-lcmValues[i]<=0)
					{
						// A value in no band that cannot drop by one LCM and stay above 0 has no
						// prescaler. For an LCM of 800 the base is 800, in the gap from 785 to
						// 875, and 800 − 800 = 0.
						invalidPrescalerList.add(true);
					}
					else
					{
						// Otherwise the base drops by one LCM and the same index is tested again
						// through i--. For an LCM of 400: 800 fits no band, and 400 falls in
						// prescaler 5's band.
						BasePrescalerOutput[i]	-= lcmValues[i];
						i--;
					}
				}
	
				// When every candidate failed, the result is error 3. Otherwise at least one
				// prescalerValue entry is non-zero.
				if (invalidPrescalerList.size()!=LCMTempList.size())
				{
					ArrayList<Double> PossibleVCOList    		    		= new ArrayList<Double>();
					ArrayList<Double> PossiblePrescalerList 	    		= new ArrayList<Double>();
					ArrayList<Double> PossibleLCMList					    = new ArrayList<Double>();
					
					ArrayList<Integer> PossibleOD1List					 	= new ArrayList<Integer>();
					ArrayList<Integer> PossibleOD2List					 	= new ArrayList<Integer>();
					ArrayList<Integer> PossibleOD3List					 	= new ArrayList<Integer>();
					ArrayList<Integer> PossibleOD4List					 	= new ArrayList<Integer>();
					ArrayList<Integer> PossibleOD5List					 	= new ArrayList<Integer>();					
					
					// MinPrescalerOutput is the lowest prescaler output the current prescaler
					// allows before it has to step up.
					double MinPrescalerOutput  		 		 = 0;
		    			
					// A flag is set for each output whose divider is acceptable. The flags are
					// cleared after every step.
					boolean[] validOutputDivider			 = new boolean[5];
					
					for (int q=0; q<prescalerValue.length; q++)
					{
						// Candidates with no band keep prescaler 0 and are skipped.
						if (prescalerValue[q]!=0)
						{
							// Integer division gives 875, 583, 437 and 350 for prescalers 2 to 5,
							// the lower edge of each band.
							MinPrescalerOutput				 = 1750/prescalerValue[q];
						
							// This is the most steps down by one LCM the loop may take, 11 for an
							// LCM of 100. The break below can end it earlier.
							int lcmMultiples		   		 = (int)(BasePrescalerOutput[q]/lcmValues[q]);
							
							// For one exact 100 MHz output the steps test 1100 down to 400.
							// Prescaler 2 keeps divider 10 (VCO 2000), 3 keeps 6 (1800), 4 keeps 5
							// and 5 keeps 4. Dividers 11, 9 and 7 are not listed, 8 with prescaler
							// 3 would give VCO 2400, and at 300 the prescaler would reach 6, so
							// the loop stops.
							for (int j=0; j<lcmMultiples; j++)
							{					
								//Test Output Divider
								for (int n=0; n<5; n++)
								{
									// Only outputs taking part get a computed divider. Any other
									// output passes the validity check unchanged.
									if (OutputFrequencySettings[n][0]==1)
									{						
										//If Expected Output Has No PPM Settings, Calculate Dividers Like Normal
										if (OutputFrequencySettings[n][2]==0 && OutputFrequencySettings[n][3]==0)
										{
											// For an exact output the divider is the prescaler
											// output over the frequency, truncated. 1000/100 = 10
											// passes the list check below, and 1100/100 = 11 does
											// not.
											DivArray[n]	 	 = (int)(BasePrescalerOutput[q]/OutputFrequencySettings[n][1]);
										}
										//If Expected Output Has PPM Settings, Calculate Sample for Min and Max Values to Pick Best Dividers Inside Tolerances
										else if (OutputFrequencySettings[n][2]!=0 || OutputFrequencySettings[n][3]!=0)
										{
											// No divider when the two quotients below share their
											// floor: 0 is no valid divider, so the combination fails.
											DivArray[n]		 = 0;
											//Calculate Min and Max Value of Expected Output
											double MinOutputValid	  = OutputFrequencySettings[n][1]-(OutputFrequencySettings[n][1]*OutputFrequencySettings[n][2])/1000000;
											// For example, a target of 33.33 with 1000 PPM on each
											// side gives a window of about 33.2967 to 33.3633.
											double MaxOutputValid	  = OutputFrequencySettings[n][1]+(OutputFrequencySettings[n][1]*OutputFrequencySettings[n][3])/1000000;
											// The floors differ only when some whole number k has
											// LCM/k inside the window. With LCM 100 and the window
											// above, 100/33.2967 ≈ 3.003 and 100/33.3633 ≈ 2.997,
											// so k = 3. When the floors match, DivArray stays 0
											// and the combination fails.
											if (Math.floor(lcmValues[q]/MinOutputValid)!=Math.floor(lcmValues[q]/MaxOutputValid))
											{
												//Min Value Above Max Value, Use Max Value
												if (lcmValues[q]/MinOutputValid<lcmValues[q]/MaxOutputValid)
												{
													if (Math.ceil(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MaxOutputValid)))-(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MaxOutputValid)))<1.0E-14)
													{
														DivArray[n] = (int) Math.ceil(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MaxOutputValid)));
													}
													else
													{
														DivArray[n] = (int) (BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MaxOutputValid)));
													}
												}
												//Min Value Below Max Value, Use Min Value
												if (lcmValues[q]/MinOutputValid>lcmValues[q]/MaxOutputValid)
												{
													// The target is LCM/k with k =
													// floor(LCM/MinOutputValid), and the divider is the
													// prescaler output over it. A quotient within 1e-14
													// below a whole number counts as that number, so
													// 29.999999999999996 becomes 30.
													if (Math.ceil(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MinOutputValid)))-(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MinOutputValid)))<1.0E-14)
													{
														DivArray[n] = (int) Math.ceil(BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MinOutputValid)));
													}
													else
													{
														// Otherwise the quotient is truncated. With target
														// 100/3 and prescaler output 1000 the divider is 30,
														// which is in the list.
														DivArray[n] = (int) (BasePrescalerOutput[q]/(lcmValues[q]/Math.floor(lcmValues[q]/MinOutputValid)));
													}
													}
												}
										}
										
										//Check If Generated Output Divider Is Valid or Not
										for (int i=0; i<outputDividerValues.length; i++)
										{
											// A divider has to match a listed value exactly.
											// Non-listed results such as 7, 9 or 11 leave the flag
											// false and reject this step.
											if (DivArray[n]==outputDividerValues[i])
											{
												validOutputDivider[n]	    = true;
												break;
											}
										}
	
									}								
									else
									{
										// Outputs not taking part are marked valid, so they never
										// block a combination.
										validOutputDivider[n]				= true;
									}
								}
								
								//Eliminate Non Recommended VCO Frequency
								if (validOutputDivider[0]==true &&
									validOutputDivider[1]==true &&
								    validOutputDivider[2]==true &&
								    validOutputDivider[3]==true &&
								    validOutputDivider[4]==true &&
								    OutputFrequencySettings[0][1]*DivArray[0]*prescalerValue[q]<=2356 && OutputFrequencySettings[0][1]*DivArray[0]*prescalerValue[q]>=1750)
								{
									// This point is reached when every output's divider is listed
									// and the VCO, taken from row 0 as frequency × divider ×
									// prescaler, lies from 1750 to 2356. For example 100 × 10 × 2
									// = 2000 passes and 100 × 8 × 3 = 2400 fails.
									PossibleLCMList.add(lcmValues[q]);
									PossiblePrescalerList.add((double)prescalerValue[q]);
									PossibleVCOList.add(OutputFrequencySettings[0][1]*DivArray[0]*prescalerValue[q]);
									
									PossibleOD1List.add(DivArray[0]);
									PossibleOD2List.add(DivArray[1]);
									PossibleOD3List.add(DivArray[2]);
									PossibleOD4List.add(DivArray[3]);
									PossibleOD5List.add(DivArray[4]);
								}
								
								// The next step tests one LCM lower, which raises the divider of
								// each exact output by LCM/frequency.
								BasePrescalerOutput[q]		 	   -= lcmValues[q];

								// The flags are cleared because the test above only ever sets them
								// to true.
								for (int i=0; i<validOutputDivider.length;i++)
								{
									validOutputDivider[i]	 										= false;
								}
		
								//If Prescaler Output Falls Below Its Minimum, Move To The Next Prescaler Value
								if (BasePrescalerOutput[q]<MinPrescalerOutput)
								{
									//Increasing Prescaler
									prescalerValue[q]++;
																			
									//Updating MinPrescalerOutput
									MinPrescalerOutput = 1750/prescalerValue[q];			
								}
	
								// When the prescaler passes 5, the last step is undone and this
								// candidate is left. The base goes back up by one LCM and the
								// prescaler back to 5.
								if (prescalerValue[q]==6)
								{
									//Changing Prescaler Value to Max Allowed One
									prescalerValue[q]--;
	
									//Updating BasePrescalerOutput
									BasePrescalerOutput[q]+=lcmValues[q];
	
									//Updating MinPrescalerOutput
									MinPrescalerOutput = 1750/prescalerValue[q];	
									
									break;
								}
							}
		
						}
					}
									
					//If Possible Combinations Exist, Choose The Best One and Continue
					if (PossiblePrescalerList.size()>0)
					{
						//Removing Duplicate Combinations for PFD Calculation
						for (int i=0; i<PossibleVCOList.size(); i++)
						{
							for (int j=0; j<PossibleVCOList.size(); j++)
							{
								if (i!=j)
			        	    	{
									if (PossibleVCOList.get(i)==PossibleVCOList.get(j))
				        	    	{
				        	    		if (PossiblePrescalerList.get(i)==PossiblePrescalerList.get(j))
				        	    		{
				        	    			if (PossibleOD1List.get(i)==PossibleOD1List.get(j))
				        	    			{
				        	    				if (PossibleOD2List.get(i)==PossibleOD2List.get(j))
				        	    				{
				        	    					if (PossibleOD3List.get(i)==PossibleOD3List.get(j))
				        	    					{
				        	    						if (PossibleOD4List.get(i)==PossibleOD4List.get(j))
				        	    						{
				        	    							if (PossibleOD5List.get(i)==PossibleOD5List.get(j))
				        	    							{				
					        	    							PossibleVCOList.remove(j);
					        	    							PossiblePrescalerList.remove(j);
					        	    							PossibleOD1List.remove(j);
					        	    							PossibleOD2List.remove(j);
					        	    							PossibleOD3List.remove(j);
					        	    							PossibleOD4List.remove(j);		
					        	    							PossibleOD5List.remove(j);	
					        	    							j--;
				        	    							}
				        	    						}
				        	    					}				        	    				
				        	    				}				    	    			
				         	    			}
				         	    		}
				         	    	}
			        	    	}
							}	
						}
						
						//Generate Right Feedback Divider & Reference Frequency
						double [] NRRatio						
						= new double [PossibleVCOList.size()];
						
						// The N, R and PFD lists grow together with the Final lists, one entry per
						// accepted pair, so index j matches across all of them.
						ArrayList<Long> PossibleNList		     = new ArrayList<Long>();
						ArrayList<Long> PossibleRList	         = new ArrayList<Long>();
						ArrayList<Double> PossiblePFDList	     = new ArrayList<Double>();
						
						ArrayList<Double> FinalVCOList 			 = new ArrayList<Double>();
						ArrayList<Double> FinalPrescalerList 	 = new ArrayList<Double>();
						ArrayList<Double> FinalLCMList    		 = new ArrayList<Double>();
						
						ArrayList<Integer> FinalOD1List			 = new ArrayList<Integer>();
						ArrayList<Integer> FinalOD2List			 = new ArrayList<Integer>();
						ArrayList<Integer> FinalOD3List			 = new ArrayList<Integer>();
						ArrayList<Integer> FinalOD4List			 = new ArrayList<Integer>();
						ArrayList<Integer> FinalOD5List			 = new ArrayList<Integer>();
						
						for (int i=0; i<NRRatio.length; i++)
						{
							NRRatio[i] = (inputFrequency/(PossibleVCOList.get(i)));
						}
									
						// Each possible VCO setting is tried against every N value and every
						// factor.
						for (int i=0; i<PossibleVCOList.size(); i++)
						{
							// Rcalc is recomputed for each N and factor; the starting 1 is never
							// used as a result.
							long Rcalc			    			 = 1;

							//Bypass Feedback Divider Case
							int FedbackDivIndex					 = 0;
							// The labelled loop lets the factor wrap below end every pass for this
							// VCO setting at once.
							feedbackdivider_bypass:
							
							for (int k=0; k<feedBack_bypass_DividerValues.length;k++)
							{
								// R is the reference × N × factor over the prescaler output,
								// rounded. For a reference of 25, VCO 2000 and prescaler 2 (output
								// 1000), N 40 at factor 1 gives R 1 and PFD 25, and N 80 gives R 2
								// and PFD 12.5. A small N can round R to 0, which the checks below
								// reject.
								Rcalc 							 = Math.round((inputFrequency *(feedBack_bypass_DividerValues[k]*FeedBackDivider[FedbackDivIndex]))/(PossibleVCOList.get(i)/PossiblePrescalerList.get(i)));
								
								// This is the frequency that N and R give back from the reference.
								// It is compared below with the prescaler output the dividers were
								// built for.
								double VCOFrequencyActual	 	 = inputFrequency * (feedBack_bypass_DividerValues[k]) / Rcalc;
								
								boolean Rvalid				 	 = false;
								
								// R counts as valid when it equals q × w × a with q 1 or 2, w 1 to
								// 8 and a 1 to 256, so R is at most 4096. A prime such as 257
								// fails. The search stops at the first product that matches.
								for (int q=1;q<=2;q++)
								{
									for (int w=1;w<=8;w++)
									{
										for (int a=1;a<=256;a++)
										{
											if (q*w*a==Rcalc)
							    			{
												Rvalid 				 = true;
							    				break;
							    			}	
										}
										
										if (Rvalid==true)
							    		{
							    			break;
							    		}
									}
									
									if (Rvalid==true)
						    		{
						    			break;
						    		}
								}
								
								//Eliminate Entries With Relative Frequency Difference > 1e-9 Than Needed or Invalid Input Divisions or Invalid R Dividers
								if (Math.abs(((VCOFrequencyActual-((PossibleVCOList.get(i))/(PossiblePrescalerList.get(i))))/((PossibleVCOList.get(i))/(PossiblePrescalerList.get(i)))))<=1.0E-09 && 
									inputFrequency/Rcalc>=0.04 && inputFrequency/Rcalc<=40 && Rvalid==true)
								{
									// A pair is accepted when the relative error is at most 1e-9,
									// the PFD (reference / R) is from 0.04 to 40 and R is valid.
									// The same VCO setting can therefore appear under several N
									// and R pairs.
									PossibleNList.add      ((long) feedBack_bypass_DividerValues[k] );
									PossibleRList.add 	   (	  Rcalc		  	      			 );
									PossiblePFDList.add	   	   (inputFrequency/Rcalc 			 );
									
									FinalVCOList.add 	   (PossibleVCOList    .get(i)	     );
									FinalPrescalerList.add (PossiblePrescalerList.get(i)	     );
									FinalLCMList.add 	   (PossibleLCMList    .get(i)		     );
									
									FinalOD1List.add       (PossibleOD1List    .get(i)		     );
									FinalOD2List.add       (PossibleOD2List    .get(i)		     );
									FinalOD3List.add       (PossibleOD3List    .get(i)		     );
									FinalOD4List.add       (PossibleOD4List    .get(i)		     );
									FinalOD5List.add       (PossibleOD5List    .get(i)		     );
								}
								
								// When k reaches the last list entry, the scan restarts at k 0
								// with the next factor. After factor index 6 (value 20), the
								// labelled break ends the scan for this VCO setting.
								if (feedBack_bypass_DividerValues[k]==feedBack_bypass_DividerValues[feedBack_bypass_DividerValues.length-1])
								{
									if(FedbackDivIndex == 6)
									{
										break feedbackdivider_bypass;
									}
									else
									{
										k=-1;
										FedbackDivIndex++;
									}
								}
							}
						}
							
						// An empty list here means no N and R pair met the error, PFD and R limits
						// for any VCO setting: error 5.
						if (FinalVCOList.size()!=0)
						{
							// The solution arrays are replaced only on success. After a failed run
							// they keep the previous solutions, but the combo box is not refilled.
							LCMSolutions							= new double[FinalLCMList     .size()];
							VCOSolutions							= new double[FinalVCOList     .size()];
							NSolutions								= new long  [PossibleNList    .size()];
							RSolutions								= new long  [PossibleRList    .size()];
							PrescalerSolutions						= new double[FinalPrescalerList.size()];
							OutputDividerSolutions					= new int  [FinalOD1List      .size()][5];

							// PFDSolutions is filled in acceptance order and then sorted in place
							// by the call below.
							PFDSolutions							= new double[PossiblePFDList.toArray().length];			
							for (int i=0; i<PFDSolutions.length; i++)
							{
								PFDSolutions[i]						= (double) PossiblePFDList.toArray()[i];
							}
							
							// bubbleSortIndex sorts PFDSolutions in place, highest first, and
							// returns where each value came from. The loop then pulls the other
							// lists into that order, so row i of every array describes the PFD at
							// PFDSolutions[i].
							int [] sortedIndex				   	    = bubbleSortIndex(PFDSolutions);
							
							for (int i=0; i<sortedIndex.length; i++)
							{
								LCMSolutions[i] 					= FinalLCMList     .get(sortedIndex[i]);
								VCOSolutions[i] 					= FinalVCOList	   .get(sortedIndex[i]);
								NSolutions  [i] 					= PossibleNList	   .get(sortedIndex[i]);
								RSolutions  [i] 					= PossibleRList	   .get(sortedIndex[i]);
								PrescalerSolutions  [i] 			= FinalPrescalerList.get(sortedIndex[i]);
								OutputDividerSolutions[i][0] 		= FinalOD1List     .get(sortedIndex[i]);
								OutputDividerSolutions[i][1] 		= FinalOD2List     .get(sortedIndex[i]);
								OutputDividerSolutions[i][2] 		= FinalOD3List     .get(sortedIndex[i]);
								OutputDividerSolutions[i][3] 		= FinalOD4List     .get(sortedIndex[i]);
								OutputDividerSolutions[i][4] 		= FinalOD5List     .get(sortedIndex[i]);
							}
							
							// BackupOutputDivider is scratch space for swapping two divider
							// columns.
							int BackupOutputDivider = 0;
							//Return Output Divider Back to Orginal Values of Expected Outputs
							for (int i=0;i<5;i++)
							{
								// The marked row i held output 0's data during the search, so
								// columns i and 0 of each solution are swapped. If output 3 was
								// the exact output, output 1's divider moves back from column 2 to
								// column 0 and output 3's from column 0 to column 2.
								if (OutputFrequencySettings[i][4]==1)
								{
									for (int j=0; j<PFDSolutions.length; j++)
									{
										BackupOutputDivider			  	 = OutputDividerSolutions[j][i];
										OutputDividerSolutions[j][i]  	 = OutputDividerSolutions[j][0];
										OutputDividerSolutions[j][0]  	 = BackupOutputDivider         ;
									}
								}
							}
							
							// Success leaves every solution array with one row per PFD value,
							// ready for the combo box.
							ErrorNumber = 0;
						}
						//No Possible Calculations Were Generated
						else
						{
							ErrorNumber = 5;
						}
					}	
					//No Possible Combinations Exists
					else
					{
						// No prescaler output step gave listed dividers for every output and an
						// in-range VCO: error 4.
						ErrorNumber = 4;
					}
				}
				//Could Not Calculate Valid Prescaler Value
				else
				{
					// No LCM candidate fitted any prescaler band: error 3.
					ErrorNumber = 3;
				}
			}
			//Could Not Find LCM 
			else
			{
				// LCM_PPM found no multiple up to 1178: error 2.
				ErrorNumber = 2;
			}
			
		}
		//No Used Output Without PPM Tolerance
		else
		{
			// No checked, non-bypassed output had both PPMs at zero: error 1. Calculate does not
			// try bypass for this code.
			ErrorNumber = 1;
		}
	}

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

		// The checkbox state is captured again, as in ReverseCalculation_NonBypassed, so both
		// methods see the same set of checked outputs.
		outUserControlStatus = new boolean[]{output1InputCheckBox.isSelected(), output2InputCheckBox.isSelected(),
				output3InputCheckBox.isSelected(), output4InputCheckBox.isSelected(), output5InputCheckBox.isSelected()};

		// Both arrays hold dividers, not frequencies: the reference over the edges of each
		// output's window.
		double[] MinOutputValues = new double[OutputValues.length];
		double[] MaxOutputValues = new double[OutputValues.length];

		for(int i = 0; i < OutputValues.length; i++){
			// MinOutputValues holds the reference over the lowest allowed frequency, which is the
			// largest allowed divider. A reference of 100, target 33 and 20000 PPM each side gives
			// about 3.092.
			MinOutputValues[i] = inputFrequency / (OutputValues[i] - OutputValues[i] * NegativePPMs[i] / 1E06);
			// MaxOutputValues holds the reference over the highest allowed frequency, the smallest
			// allowed divider: about 2.971 for the same example.
			MaxOutputValues[i] = inputFrequency / (OutputValues[i] + OutputValues[i] * (PositivePPMs[i] / 1E06));

			// With no tolerance both quotients are equal. A reference of 100 and target 25 give
			// exactly 4.0, which is listed, so the output is bypassed with divider 4.
			if(outUserControlStatus[i] && MinOutputValues[i] == MaxOutputValues[i]
					&& MinOutputValues[i] - (int) MinOutputValues[i] == 0.0){
				// Exact integer divider: accept it if it is an available divider value
				for(int j = 0; j < outputDividerValues.length; j++){
					// A whole quotient that is not in the list, such as 7, leaves the output not
					// bypassed.
					if(MinOutputValues[i] == outputDividerValues[j]){
						BypassedOutputDiv[i] = (int) MinOutputValues[i];
						BypassedArray[i] = true;
						break;
					}
				}
			}else if(Math.floor(MinOutputValues[i]) != Math.floor(MaxOutputValues[i])){
				double MaxPossibleDivider = 0.0;
				double MinPossibleDivider = 0.0;
				// The two floors are ordered so that the search runs from the larger one down.
				if(Math.floor(MinOutputValues[i]) < Math.floor(MaxOutputValues[i])){
					MaxPossibleDivider = Math.floor(MaxOutputValues[i]);
					MinPossibleDivider = Math.floor(MinOutputValues[i]);
				}else{
					MaxPossibleDivider = Math.floor(MinOutputValues[i]);
					MinPossibleDivider = Math.floor(MaxOutputValues[i]);
				}
				// Search downwards in the range for the largest available divider value
				while(MaxPossibleDivider > MinPossibleDivider && !BypassedArray[i]){
					// Whole numbers from the larger floor down, but excluding the smaller floor,
					// lie inside the window. In the 3.092 and 2.971 example, 3 is tried, found in
					// the list and kept.
					for(int j = 0; j < outputDividerValues.length; j++){
						if(MaxPossibleDivider == outputDividerValues[j]){
							BypassedOutputDiv[i] = (int) MaxPossibleDivider;
							BypassedArray[i] = true;
							break;
						}
					}
					// Each miss moves down by 1. Once only the smaller floor is left, the loop
					// stops without a divider.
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

		// Codes outside 0 to 5 match no case, so the label keeps its previous text and colour.
		switch(ErrorNum){
			case (0):
				// Success is shown in green and every error in red.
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

		// positions starts as 0, 1, 2 and so on and is swapped together with the values, so it
		// ends as the original index of each sorted value.
		int[] positions = new int[sortThis.length];

		for(int i = 0; i< sortThis.length;i++){
			positions[i] = i;
		}

		double temp1;
		int temp2;
		boolean swap;
		// Full passes repeat until one makes no swap. Equal values are never swapped, so ties keep
		// their original order.
		do{
			swap = false;
			for(int i = 0; i < sortThis.length -1; i++){
				// The test for less-than moves larger values to the front, which gives descending
				// order.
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


	/**
	 * Returns candidate common multiples no greater than maxValue. Each candidate is an exact
	 * multiple of outpufFreq[0]. For every other frequency, the multiple of it tracked in Base,
	 * spread over that frequency's PPM window, must contain the candidate. For 100 and 50 at zero
	 * PPM the result is [100]: 200 up to 1100 also match but are multiples of 100.
	 */
	public ArrayList<Double> LCM_PPM(double[] outpufFreq, double[] MinPPM, double[] MaxPPM,
			double maxValue){

		// MinLCM and MaxLCM are the window edges of each frequency; at zero PPM both equal the
		// frequency.
		double MinLCM[] = new double[outpufFreq.length];
		double MaxLCM[] = new double[outpufFreq.length];

		for(int i = 0; i < outpufFreq.length ; i++){

			// For example, 33.33 with 1000 PPM below gives 33.29667, and with 1000 PPM above gives
			// 33.36333.
			MinLCM[i] = (outpufFreq[i] - ((outpufFreq[i])*(MinPPM[i])/1000000));
			MaxLCM[i] = (outpufFreq[i] + ((outpufFreq[i])*(MaxPPM[i])/1000000));


		}

		// Each array has one slot per frequency after the first. With a single frequency they are
		// empty, so every multiple passes and only outpufFreq[0] itself is kept.
		double[] MinBase = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency
		double[] MaxBase = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency
		double[] Base = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency

		for(int i = 0; i < outpufFreq.length - 1 ; i++){
			// MinBase is each later frequency relative to the first, for example 0.5 for 50
			// against 100.
			MinBase[i] = MinLCM[i+1] / MinLCM[0];
			MaxBase[i] = MaxLCM[i+1] / MaxLCM[0];
			// When frequency i+1 is below the first, Base starts at how many times it fits into
			// the first (2 for 50 against 100); otherwise it starts at 1.
			if(MaxBase[i] < 1){
				Base[i] = (int) (1 / MinBase[i]);
			}else{
				Base[i] = 1;
			}

		}

		double[] MinCoef = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency
		double[] MaxCoef = new double[outpufFreq.length-1]; //Used to define the LCM multiples for each frequency
		// auxiliar is the current candidate, starting at the first frequency itself. counter is
		// its multiple number, starting at 1.
		double auxiliar = outpufFreq[0], LCMCheck = 0;
		int counter = 1;
		// LCMResult keeps every matching candidate so that later ones can be tested for
		// divisibility. LCMUnique keeps the ones returned.
		ArrayList<Double> LCMResult = new ArrayList<Double>();
		ArrayList<Double> LCMUnique = new ArrayList<Double>();
		boolean LCMTrue = true;
		// Candidates are tested up to maxValue inclusive; 1178 allows 11 candidates for a first
		// frequency of 100.
		while(auxiliar <= maxValue){

			for(int i = 0; i < outpufFreq.length-1; i++){
				// The factors of 10000 cancel out, so MinCoef is Base × MinLCM[i+1], the low edge
				// of that multiple's window, and MaxCoef the high edge.
				MinCoef[i] = ((Base[i]*10000)*(MinLCM[i+1]*10000))/100000000;
				MaxCoef[i] = ((Base[i]*10000)*(MaxLCM[i+1]*10000))/100000000;
				// Base is updated for the next candidate after this candidate's window has been
				// taken. Above 1 it becomes (counter+1)/MinBase truncated, which is 2/0.5 = 4 for
				// the second candidate of 100 and 50.
				if(Base[i] > 1){
					Base[i] = (int) ((counter+1) / MinBase[i]);

				}else if(MinBase[i]*(Base[i]+1) > (counter+1)){
					// When the current multiple still reaches past the next candidate, Base is
					// kept.
					Base[i] = Base[i];

				}else{
					// Otherwise Base moves up by at least one, since the absolute value adds Base
					// + 1 to a positive fraction.
					Base[i] = (int) Math.abs((MinBase[i] / (counter+1)) + Base[i] + 1);
				}

			}
			for(int i=0; i < MinCoef.length; i++){

				// A candidate outside any one window is rejected for all frequencies.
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
						// LCMCheck is the product of the newest value modulo each earlier match,
						// so a single exact division makes it 0.
						LCMCheck = LCMCheck*(LCMResult.get(LCMResult.size()-1) % LCMResult.get(i));
					}
					if(LCMCheck != 0){
						LCMUnique.add(auxiliar);
					}
				}else{
					LCMUnique.add(auxiliar);
				}
			}
			// The flag is reset here so that each candidate starts as accepted and only a window
			// miss clears it.
			LCMTrue = true;
			counter++;
			// The next candidate is one more multiple of outpufFreq[0]. The sum is formed at a
			// 10^6 scale and divided back down.
			auxiliar = ((auxiliar*1000000 + outpufFreq[0]*1000000)/1000000);
		}

		// The list may be empty. The caller reports that as error 2.
		return LCMUnique;
	}



	/**
	 * This method returns the textFields vCOOutputTextField and if it is a null pointer,
	 * define their locations and ranges.
	 *
	 * @return  vCOOutputTextField The text field that shows the VCO value.
	 */
	private JTextField getVCOOutputTextField() {

		if (vCOOutputTextField == null) {
			// The VCO result field shows the VCO of the selected solution and, like the other
			// result fields, is read-only.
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
			// Clear All resets every input and result field, the backups and the message, but
			// leaves the solution arrays and Selected fields as they are.
			clearAllButton = new JButton();
			clearAllButton.setBounds(new Rectangle(168, 261, 90, 20));
			// Apply is disabled first, so the stale Selected fields cannot be written once the
			// display is cleared.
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
					// setSelected does not fire the checkboxes' action listeners, so checkDisabled
					// does not run here; the fields are reset one by one below.
					output2InputCheckBox.setSelected(false);
					output3InputCheckBox.setSelected(false);
					output4InputCheckBox.setSelected(false);
					output5InputCheckBox.setSelected(false);
					// Reseting last Frequency
					lastReferenceFrequency = 1;
					// New arrays replace the old ones. The listeners read these fields at each
					// event, so they see the fresh defaults at once.
					last1Frequency = new double[]{1.0,0.0,0.0};
					last2Frequency = new double[]{1.0,0.0,0.0};
					last3Frequency = new double[]{1.0,0.0,0.0};
					last4Frequency = new double[]{1.0,0.0,0.0};
					last5Frequency =  new double[]{1.0,0.0,0.0};
					// In the Solution ComboBox
					pFDComboBox.removeAllItems();
					// Emptying the list fires the combo listener with index -1, which the guard
					// ignores.
					pFDComboBox.setEnabled(false);
					vCOOutputTextField.setText("");
					// Output 1's result is cleared here and outputs 2 to 5 further down. The
					// result fields keep their enabled state.
					output1OutputTextField.setText("");
					
					// Reset Bypass label visibility
					bypass1Label.setVisible(false);
					bypass2Label.setVisible(false);
					bypass3Label.setVisible(false);
					bypass4Label.setVisible(false);
					bypass5Label.setVisible(false);
					// Frequencies fields
					output1InputTextField.setEnabled(false);
					// Disabled value fields cannot take the focus, so their "0" is never checked
					// against the frequency range.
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
					// All negative PPM fields go back to disabled "0", the state of a row that is
					// not checked.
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
					// The positive PPM fields are reset the same way, so every row matches its
					// initial state.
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
					// The remaining frequency results are emptied; output 1's was cleared earlier.
					output3OutputTextField.setText("");
					output4OutputTextField.setText("");
					output5OutputTextField.setText("");
					// PPM Fields
					pPM1OutputTextField.setText("");
					// The PPM results are emptied last, leaving the result side blank until the
					// next Calculate.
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
