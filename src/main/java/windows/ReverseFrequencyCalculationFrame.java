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

/**
 * Window for the frequency calculation: inputs on the left, results on the right, and a message
 * strip underneath. The constructor builds the whole component tree but does not make the frame
 * visible.
 */
public class ReverseFrequencyCalculationFrame extends JFrame
{

	/**
	 * JFrame is Serializable, so a fixed ID keeps the serialized form stable as fields change.
	 */
	private static final long serialVersionUID = 1L;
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
	 * The result arrays start at length zero rather than null, so reading their length before any
	 * calculation gives 0 instead of throwing.
	 */
	public int[] prescalerValue = new int[0];
	/**
	 * These five-element arrays match the five output rows on screen.
	 */
	public int[] BypassedOutputDiv = new int[5];
	boolean[] outUserControlStatus = new boolean[5];
	public boolean [] BypassedArray = new boolean[5];	
	public double[] LCMSolutions = new double[0];
	public double[] VCOSolutions = new double[0];
	public double[] PFDSolutions = new double[0];
	public long[] NSolutions = new long[0];
	public long[] RSolutions = new long[0];
	public double[] PrescalerSolutions = new double[0];
	public int[][] OutputDividerSolutions = new int[0][0];
	public int ErrorNumber;
	public double LCMSelected = 0;
	public double VCOSelected = 0;
	public double PFDSelected = 0;
	public long NSelected = 0;
	public long RSelected = 0;
	public double PrescalerSelected = 0;
	public int[] OutputDividerSelected = new int[5];
	public double lastReferenceFrequency = 1;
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
		// Every component is built here, so the frame is complete as soon as the constructor
		// returns.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		// This call builds every panel through the lazy getters, so it must come before anything
		// that expects the child components to exist.
		this.setContentPane(getJContentPane());
		this.setTitle("Frequency Calculation");
        // The relative path is resolved against the working directory, not the classpath, so the
        // icon only appears when the program starts from the folder that holds Images.
        ImageIcon tiImage = new ImageIcon("Images/icon.png");
        Image tiLogo = tiImage.getImage();
        this.setIconImage(tiLogo);
		this.setName("freqCalculationFrame");
		// Only the size from these bounds survives, because setLocation below replaces the origin.
		this.setBounds(new Rectangle(0, 0, 808, 369));
		// Center the frame on the screen
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// These must stay equal to the width and height given to setBounds, or the centring will
		// be off.
		int w = 808;
		int h = 369;
		// Integer division rounds down. For example, on a 1920x1080 screen x = (1920-808)/2 = 556
		// and y = (1080-369)/2 = 355. A screen narrower than 808 gives a negative x.
		int x = (int) (dim.width - w) / 2;
		int y = (int) (dim.height - h) / 2;
		this.setLocation(x, y);

	}

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane()
	{
		// Lazy getter: the pane is built on the first call and the same instance is returned after
		// that.
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			// Null layout means absolute positioning, so every child needs setBounds. Without it
			// the child is zero-sized and does not show.
			jContentPane.setLayout(null);
			// The dark background shows only in the gaps between the light panels, such as x 374
			// to 380, so it acts as a divider.
			jContentPane.setBackground(SystemColor.controlDkShadow);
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
		// Built once. The two labels are created first so they can be added to the panel in the
		// same pass.
		if (messagePanel == null)
		{
			messageResultLabel = new JLabel();
			// Starts at x 90, just right of "Message:" (which ends at x 70), and reaches x 781
			// inside the 790-wide panel.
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
			// This is an AWT Panel, not a JPanel, unlike the other two sections.
			messagePanel = new Panel();
			messagePanel.setLayout(null);
			// Placed at y 300, below the input and result panels, which both end at y 295.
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
		// Built once. The getters called in the add list below create their fields the first time
		// they run.
		if (inputsPanel == null)
		{
			Title1Label = new JLabel();
			Title1Label.setBounds(new Rectangle(16, 5, 187, 16));
			Title1Label.setFont(new Font("Dialog", Font.BOLD, 14));
			Title1Label.setText("Input Frequency values");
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
			// The rows for outputs 1 to 5 sit at y 112, 142, 172, 202 and 232, a 30-pixel step.
			// The result panel uses the same y values, so matching rows line up across both
			// panels.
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
			inputsPanel = new JPanel();
			inputsPanel.setLayout(null);
			// Together with the result panel at x 380, this leaves a 6-pixel gap where the content
			// pane background shows.
			inputsPanel.setBounds(new Rectangle(4, 5, 370, 290));
			inputsPanel.setBackground(SystemColor.control);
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
		// Built once, on the first call, in the same way as the input panel.
		if (outputsPanel == null)
		{
			vCOLabel = new JLabel();
			vCOLabel.setBounds(new Rectangle(16, 75, 83, 16));
			vCOLabel.setText("VCO Frequency:");
			vCOLabel.setFont(new Font("Dialog", Font.BOLD, 10));
			// The Bypass labels start hidden. They sit at x 365, to the right of each result row,
			// one pixel above the row's other labels.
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
			outputsPanel = new JPanel();
			outputsPanel.setLayout(null);
			// Both panels start at y 5 with the same 290 height, which keeps the rows aligned.
			// This panel ends at x 795, the right edge of the layout.
			outputsPanel.setBounds(new Rectangle(380, 5, 415, 290));
			outputsPanel.setBackground(SystemColor.control);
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

			
}
