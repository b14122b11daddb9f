/*
 * A bordered "Write All Registers" button whose size is fixed by the caller at construction.
 */
package buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class WriteAllRegistersButton extends JButton{

	private static final long serialVersionUID = 1L;

	//Size of the Button
	int length = 0;
	int width = 0;

	/**
	 * The second argument becomes the horizontal preferred size and the first the vertical,
	 * because getPreferredSize passes length before width.
	 */
	public WriteAllRegistersButton(int width, int lenght){

		this.setMargin(new Insets(1,1,1,1));
		this.setText("Write All Registers");
		this.setLayout(null);
		this.width = width;
		this.length = lenght;
		this.setBorder(BorderFactory.createLineBorder(Color.black));
		this.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent evt){

			}
		});
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(length, width);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

	}

	public int getLength(){return length;}

	/**
	 * Returns the width argument given to the constructor, not the laid-out width.
	 */
	@Override
	public int getWidth(){return width;}

}
