/*
 * Builds a dialog-style frame of drop-down lists for the device's external control pins and
 * CD-mode pins, laid out at absolute positions in two titled panels. Each list starts on an empty
 * entry. Ok, Cancel and the window's close button all route to dispose(), with closing handled by
 * a listener that clicks Cancel.
 */
package windows;

import renlalin.MyPanel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class ExternalControlPinsFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	MyPanel mainPanel = new MyPanel(295, 360);
	
	MyPanel externalControlPinsPanel = new MyPanel(275, 165);
	MyPanel cdModePinsPanel = new MyPanel(225, 165);
	
	JLabel powerDownLabel = new JLabel("Power Down");
	JLabel resetHoldLabel = new JLabel("/RESET or /HOLD");
	JLabel resetPinModeLabel = new JLabel("Reset Pin Mode");
	JLabel referenceSelectLabel = new JLabel("Reference Select");
	JLabel modeSelectLabel = new JLabel("Mode Select Output");
	JLabel cd1Label = new JLabel("CD1");
	JLabel cd2Label = new JLabel("CD2");
	JLabel cd3Label = new JLabel("CD3");
	JLabel auxSelLabel = new JLabel("AUX_SEL");
	
	/**
	 * Each option array starts with an empty string, and a new JComboBox selects index 0, so every
	 * list first shows a blank choice.
	 */
	String[] power = { "", "Power Down", "Normal" };
	/**
	 * Five combo boxes are built from this one array; each JComboBox gets its own model, so their
	 * selections stay independent.
	 */
	String[] loHiSring = { "", "Low", "High" };
	String[] reHoSring = { "", "RESET", "/HOLD" };
	String[] sePrSring = { "", "Secondary", "Primary" };
	String[] modes = { "", "CD MODE", "SPI MODE" };
	
	JComboBox powerDown = new JComboBox(power);
	JComboBox resetHold = new JComboBox(loHiSring);
	JComboBox resetPinMode = new JComboBox(reHoSring);
	JComboBox referenceSelect = new JComboBox(sePrSring);
	JComboBox modeSelect = new JComboBox(modes);
	JComboBox cd1 = new JComboBox(loHiSring);
	JComboBox cd2 = new JComboBox(loHiSring);
	JComboBox cd3 = new JComboBox(loHiSring);
	JComboBox auxSel = new JComboBox(loHiSring);
	
	JButton ok = new JButton("Ok");
	JButton cancel = new JButton("Cancel");
	
	public ExternalControlPinsFrame() {
					
		setTitle("External Control Pins");
		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);
				
		//set up window in proper location
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring uses w = 360 and h = 295; e.g. on 1920×1080, x = 780 and y = 392.
		int w = 360;
		int h = 295;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		// This is replaced by DO_NOTHING_ON_CLOSE before pack, so it has no effect.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);	
		
		// Both sub-panels also use null layouts, so every component below is placed by setBounds
		// plus the insets of its own parent.
		mainPanel.setLayout(null);
		Insets insetsMain = mainPanel.getInsets();
		
		externalControlPinsPanel.setLayout(null);
		Insets controlPinsInsets = externalControlPinsPanel.getInsets();
		Border controlPinsBorder = BorderFactory.createTitledBorder("External Control Pins");
		externalControlPinsPanel.setBorder(controlPinsBorder);
		mainPanel.add(externalControlPinsPanel);
		// setBounds takes x, y, width and height, so this panel is 165 wide and 275 tall and ends
		// at y = 285.
		externalControlPinsPanel.setBounds(10 + insetsMain.left, 10 + insetsMain.top, 165, 275);
		
		externalControlPinsPanel.add(powerDownLabel);
		// Each row is a label at offset y with its combo box 20 pixels lower, and rows are 50
		// pixels apart (20, 70, 120, 170, 220).
		powerDownLabel.setBounds(10 + controlPinsInsets.left, 20 + controlPinsInsets.top, 130, 25);
		
		externalControlPinsPanel.add(powerDown);
		powerDown.setBounds(10 + controlPinsInsets.left, 40 + controlPinsInsets.top, 130, 25);
		powerDown.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				
			}
		});
		
		externalControlPinsPanel.add(resetHoldLabel);
		resetHoldLabel.setBounds(10 + controlPinsInsets.left, 70 + controlPinsInsets.top, 130, 25);
		
		externalControlPinsPanel.add(resetHold);
		resetHold.setBounds(10 + controlPinsInsets.left, 90 + controlPinsInsets.top, 130, 25);
		resetHold.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				
			}
		});
		
		externalControlPinsPanel.add(resetPinModeLabel);
		resetPinModeLabel.setBounds(10 + controlPinsInsets.left, 120 + controlPinsInsets.top, 130, 25);

		externalControlPinsPanel.add(resetPinMode);
		resetPinMode.setBounds(10 + controlPinsInsets.left, 140 + controlPinsInsets.top, 130, 25);
		resetPinMode.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

			}
		});
		
		externalControlPinsPanel.add(referenceSelectLabel);
		referenceSelectLabel.setBounds(10 + controlPinsInsets.left, 170 + controlPinsInsets.top, 130, 25);
		
		externalControlPinsPanel.add(referenceSelect);
		referenceSelect.setBounds(10 + controlPinsInsets.left, 190 + controlPinsInsets.top, 130, 25);
		referenceSelect.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				
			}
		});
		
		externalControlPinsPanel.add(modeSelectLabel);
		modeSelectLabel.setBounds(10 + controlPinsInsets.left, 220 + controlPinsInsets.top, 130, 25);

		externalControlPinsPanel.add(modeSelect);
		modeSelect.setBounds(10 + controlPinsInsets.left, 240 + controlPinsInsets.top, 130, 25);
		modeSelect.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				
			}
		});
		
		cdModePinsPanel.setLayout(null);
		Insets cdModeInsets = cdModePinsPanel.getInsets();
		Border cdModeBorder = BorderFactory.createTitledBorder("CD MODE PINS");
		cdModePinsPanel.setBorder(cdModeBorder);
		mainPanel.add(cdModePinsPanel);
		// The CD panel starts at y = 60, below the Ok/Cancel row (y = 20, height 25); being 225
		// tall, it also ends at y = 285, level with the left panel.
		cdModePinsPanel.setBounds(185 + insetsMain.left, 60 + insetsMain.top, 165, 225);
		
		cdModePinsPanel.add(cd1Label);
		cd1Label.setBounds(10 + cdModeInsets.left, 20 + cdModeInsets.top, 130, 25);
		
		cdModePinsPanel.add(cd1);
		cd1.setBounds(10 + cdModeInsets.left, 40 + cdModeInsets.top, 130, 25);
		cd1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				
			}
		});
		
		cdModePinsPanel.add(cd2Label);
		cd2Label.setBounds(10 + cdModeInsets.left, 70 + cdModeInsets.top, 130, 25);
		
		cdModePinsPanel.add(cd2);
		cd2.setBounds(10 + cdModeInsets.left, 90 + cdModeInsets.top, 130, 25);
		cd2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				
			}
		});
		
		cdModePinsPanel.add(cd3Label);
		cd3Label.setBounds(10 + cdModeInsets.left, 120 + cdModeInsets.top, 130, 25);
		
		cdModePinsPanel.add(cd3);
		cd3.setBounds(10 + cdModeInsets.left, 140 + cdModeInsets.top, 130, 25);
		cd3.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				
			}
		});
		
		cdModePinsPanel.add(auxSelLabel);
		auxSelLabel.setBounds(10 + cdModeInsets.left, 170 + cdModeInsets.top, 130, 25);
		
		cdModePinsPanel.add(auxSel);
		auxSel.setBounds(10 + cdModeInsets.left, 190 + cdModeInsets.top, 130, 25);
		auxSel.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				
			}
		});
		
		mainPanel.add(ok);
		// The Ok button spans x = 185 to 265 and Cancel spans 270 to 350, above the CD panel,
		// which is 165 wide.
		ok.setBounds(185 + insetsMain.left, 20 + insetsMain.top, 80, 25);
		ok.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				// Ok and Cancel both just dispose of the frame; neither reads the combo selections
				// here.
				ExternalControlPinsFrame.this.dispose();
			}
		});
		
		mainPanel.add(cancel);
		cancel.setBounds(270 + insetsMain.left, 20 + insetsMain.top, 80, 25);
		cancel.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				ExternalControlPinsFrame.this.dispose();
			}
		});
		
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {

				// doClick runs Cancel's action listeners, so closing the window behaves exactly
				// like pressing Cancel.
				cancel.doClick();
			}
		});
		
		add(mainPanel);
		// With DO_NOTHING_ON_CLOSE, the windowClosing listener above is the only thing that closes
		// the frame.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// pack sizes the frame from mainPanel's preferred size, since the null layout gives the
		// children no preferred size of their own.
		pack();
	}
}
