package windows;

import renlalin.MyPanel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AboutHeraFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	MyPanel mainPanel = new MyPanel(80, 350);

	JLabel controlGUILabel = new JLabel("CDCE62005 EVM Software v1.4.6");
	JLabel copyrightLabel = new JLabel("Copyright (C) 2012");

	JButton ok = new JButton("Ok");

	public AboutHeraFrame() {

		setTitle("About CDCE62005 Control GUI");

		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		setIconImage(tiLogo);

		//set up window in proper location
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// For centring, w and h are the window width and height; e.g. on a 1920×1080 screen x =
		// (1920−350)/2 = 785 and y = 500.
		int w = 350;
		int h = 80;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		// This is replaced by DISPOSE_ON_CLOSE further down, so closing the window disposes of it
		// rather than hiding it.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		// With a null layout, every child needs setBounds, offset by the panel's insets.
		mainPanel.setLayout(null);
		Insets insets = mainPanel.getInsets();

		mainPanel.add(controlGUILabel);
		controlGUILabel.setBounds(30 + insets.left, 20 + insets.top, 190,
				25);

		mainPanel.add(copyrightLabel);
		copyrightLabel.setBounds(30 + insets.left, 40 + insets.top, 165,
				25);

		mainPanel.add(ok);
		ok.setBounds(250 + insets.left, 20 + insets.top, 80, 25);
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {

				AboutHeraFrame.this.dispose();
			}
		});

		add(mainPanel);

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
	}
}
