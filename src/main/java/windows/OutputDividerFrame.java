package windows;

import renlalin.ButtonsUpdate;
import renlalin.MyPanel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Dialog for one output divider: enable (bit 24), divider code (bits 17-23) and phase code (bits
 * 10-16) of register dividerNo; the other bits are kept.
 */
public class OutputDividerFrame extends JFrame{
	
	private static final long serialVersionUID = 1L;
	
	MyPanel mainPanel = new MyPanel(160,320);
	
	public JCheckBox enableOutputDivider = new JCheckBox("Enable Output Divider");
	
	JLabel divideByLabel = new JLabel("Divide By");
	String[] numberString={"1","2","3","4","5","6","8","10","12","16","18","20","24","28","30","32","36","40","42","48","50","56","60","64","70","80"};
	// The register code of each divideBy item, at the same index
	int[] dividerCode={32,64,65,66,67,1,2,3,5,6,9,7,10,24,17,14,21,15,25,22,19,26,23,30,27,31};
	public JComboBox divideBy = new JComboBox(numberString);
	
	/**
	 * One row per divideBy item: the divider value, then the code of each phase step. Step k is k
	 * input clock cycles and has code k.
	 */
	public int[][] phaseMatrix = new int[numberString.length][];
	
	JLabel outputPhaseAdjustLabel = new JLabel("Output Phase Adjust");
	public JComboBox outputPhaseAdjust = new JComboBox();
	
	JButton ok = new JButton("Ok");
	JButton cancel = new JButton("Cancel");
	
	int dividerNo;
	
	//constructor
	public OutputDividerFrame(int output) {
		setTitle("Output Divider " + output);
		dividerNo = output;

		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);
		
		//Centres the window on screen,units in pixels
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = 320;
		int h = 160;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		
		for (int i = 0; i < numberString.length; i++) {
			int divider = Integer.parseInt(numberString[i]);
			phaseMatrix[i] = new int[divider + 1];
			phaseMatrix[i][0] = divider;
			for (int k = 0; k < divider; k++) {
				phaseMatrix[i][k + 1] = k;
			}
		}
		
		mainPanel.setLayout(null);
		Insets insets = mainPanel.getInsets();
		
		mainPanel.add(enableOutputDivider);
		enableOutputDivider.setBounds(20+insets.left,15+insets.top,180,25);
		
		mainPanel.add(divideByLabel);
		divideByLabel.setBounds(20+insets.left,45+insets.top,150,25);
		mainPanel.add(divideBy);
		divideBy.setBounds(20+insets.left,65+insets.top,80,25);
		// The phase steps follow the chosen divider.
		divideBy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				outputPhaseAdjust.removeAllItems();
				for (int k = 1; k < phaseMatrix[divideBy.getSelectedIndex()].length; k++) {
					outputPhaseAdjust.addItem("" + (k - 1));
				}
			}
		});
		divideBy.setSelectedIndex(0);
		
		mainPanel.add(outputPhaseAdjustLabel);
		outputPhaseAdjustLabel.setBounds(20+insets.left,95+insets.top,180,25);
		mainPanel.add(outputPhaseAdjust);
		outputPhaseAdjust.setBounds(20+insets.left,115+insets.top,80,25);
		
		mainPanel.add(ok);
		ok.setBounds(220+insets.left, 20+insets.top, 80, 25);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				int tempLong = CDCExx005MainWindow.memory.readRegister(dividerNo);
				// Clears bits 10 to 24 before the new fields are ORed in.
				tempLong &= ~0x1FFFC00;
				if (enableOutputDivider.isSelected()) {
					tempLong |= 0x1000000;
				}
				tempLong |= dividerCode[divideBy.getSelectedIndex()] << 17;
				tempLong |= phaseMatrix[divideBy.getSelectedIndex()][outputPhaseAdjust.getSelectedIndex() + 1] << 10;
				CDCExx005MainWindow.memory.writeRegister(dividerNo, tempLong, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				//refresh tool debug interface window
				CDCExx005MainWindow.menuBar.spidebuginterfaceframe.refreshRegister(dividerNo);
				dispose();
				CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
				new ButtonsUpdate();
			}
		});
		
		mainPanel.add(cancel);
		cancel.setBounds(220+insets.left, 55+insets.top, 80, 25);
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();	
			}
		});
		
		// Closing from the title bar runs the same path as Cancel.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				cancel.doClick();
			}
		});		

		add(mainPanel);
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		pack();
	}

}
