/*
 * Shows a window that reads, writes, or writes then reads one register a set number of times on a
 * Swing timer, and lists each value read in a table. Read, Write and W & R parse the count and
 * interval fields, reset the counter and table, set the mode in RW and replace any running timer
 * with a new one. Each tick checks the fields, disables the form, performs the write and/or read
 * through CDCExx005MainWindow.memory, bumps the counter and stops once it reaches the count. Stop
 * and closing the window both halt the timer and re-enable the form.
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

public class MultipleReadWriteRegisterFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	
	/**
	 * RW holds the mode chosen by the last button: 1 reads, 2 writes, 3 writes then reads; the
	 * tick handler branches on it.
	 */
	private int iterations = 0, iterationCount = 0, milliseconds = 0, registerNo = 0, RW = 0;
	
	private Timer timer;
	ActionListener taskPerformer = new ActionListener() {
	      @Override
	      public void actionPerformed(ActionEvent evt) {
	          String string = "";
	          if (CheckIfIsNumeric(actionQuantityTextField.getText()) && CheckIfIsNumeric(timeQuantityTextField.getText())) {
	        	  EnableForm(false);
	        	  
	        	// Writing Register Value ================================================================
		          if (RW == 2 || RW == 3) {
		        	  // The field is parsed as a long and then cast so that all eight-digit hex
		        	  // values fit; for example "FFFFFFFF" gives 4294967295L, which becomes the
		        	  // int -1.
		        	  CDCExx005MainWindow.memory.writeRegister(registerNo, (int)Long.parseLong(registerValueTextField.getText(), 16), true);
		          }
		          
		          // Reading Register Value ================================================================
		          if (RW == 1 || RW == 3) {
			          // toHexString prints the int as unsigned hex without leading zeros, so 0x1A
			          // gives "1a", which the loop below pads to "0000001A".
			          string = "" + Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(registerNo));
			          
			          // If hex value less than 0x10000000
			          int temp = string.length();
			          // The length is saved in temp first because string grows inside the loop.
			          for(int j=0; j<8-temp; j++) {
			        	  string = "0" + string;
			          }
			          
			          model.addRow(new String[] { Integer.toString(iterationCount), string.toUpperCase() });
	        	  }
	        	  
	        	  iterationCount++;
		          iterationNoLabel.setText(Integer.toString(iterationCount));
		          
		          // Because the test is >=, a count of 0 or less still runs one tick before
		          // stopping.
		          if (iterationCount >= iterations) {
		        	  timer.stop();
		        	  EnableForm(true);
		          }
	          }
	          else {
	        	  // The timer is stopped before the dialog opens, so the modal message cannot pile
	        	  // up on later ticks.
	        	  timer.stop();
	        	  JOptionPane.showMessageDialog(null, "Input data can only contain integer numbers.", "Error", JOptionPane.ERROR_MESSAGE);
	          }
	      }
	};
	
	// Components
	MyPanel mainPanel = new MyPanel(350, 315);
	
	JLabel actionQuantityLabel = new JLabel("Number of times:");
	JTextField actionQuantityTextField = new JTextField("10");
	
	JLabel timeQuantityLabel = new JLabel("Time Interval (ms):");
	JTextField timeQuantityTextField = new JTextField("500");
	
	JLabel registerValueLabel = new JLabel("Register Value:");
	JTextField registerValueTextField = new JTextField("00000000");
	
	JLabel resultsLabel = new JLabel("Results:");
	JLabel iterationLabel = new JLabel("Count:");
	JLabel iterationNoLabel = new JLabel("0", JTextField.RIGHT);
	
	DefaultTableModel model = new DefaultTableModel();
	/**
	 * Cells cannot be edited, so the table only shows results.
	 */
	JTable resultsTable = new JTable(model) {
		private static final long serialVersionUID = 1L;
		@Override
		public boolean isCellEditable(int rowIndex, int vColIndex) {
			return false;
		}
	};
	JScrollPane resultsPane = new JScrollPane(resultsTable);
	
	JButton readButton = new JButton("Read");
	JButton writeButton = new JButton("Write");
	JButton wrButton = new JButton("W & R");
	JButton stopButton = new JButton("Stop");
	
	/**
	 * Makes a new Multiple Read Write Register frame, where registerNumber is the number of register that will be read or/and write.
	 * 
	 * @param registerNumber
	 */
	public MultipleReadWriteRegisterFrame(int registerNumber) {
		registerNo = registerNumber;
		setTitle("Multiple Read/Write. Register " + registerNo);
		
		// Icon
		ImageIcon tiImage = new ImageIcon("Images/icon.png");
		Image tiLogo = tiImage.getImage();
		this.setIconImage(tiLogo);
		
		// Frame Location
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centering uses these fixed sizes rather than the size that pack() later gives the frame.
		int w = 315, h = 350;
		int x = (dim.width-w)/2, y = (dim.height-h)/2;
		setLocation(x, y);
		
		model.addColumn("Iteration No.");
		model.addColumn("Register Value");
		// Placeholder row. Read and W & R clear it on start; Write adds it back because write mode
		// never appends rows.
		model.addRow(new String[] { "", "Empty" });
		
		// With no layout manager, every component is placed with absolute bounds offset by the
		// panel insets.
		mainPanel.setLayout(null);
		Insets insetsMain = mainPanel.getInsets();
		
		mainPanel.add(actionQuantityLabel);
		actionQuantityLabel.setBounds(10 + insetsMain.left, 10 + insetsMain.top, 120, 25);
		mainPanel.add(timeQuantityLabel);
		timeQuantityLabel.setBounds(10 + insetsMain.left, 40 + insetsMain.top, 120, 25);
		mainPanel.add(registerValueLabel);
		registerValueLabel.setBounds(10 + insetsMain.left, 70 + insetsMain.top, 120, 25);
		mainPanel.add(actionQuantityTextField);
		actionQuantityTextField.setBounds(140 + insetsMain.left, 10 + insetsMain.top, 165, 25);
		mainPanel.add(timeQuantityTextField);
		timeQuantityTextField.setBounds(140 + insetsMain.left, 40 + insetsMain.top, 165, 25);
		// This field starts disabled, and EnableForm never changes it, so a write uses whatever
		// text the field holds.
		registerValueTextField.setEnabled(false);
		mainPanel.add(registerValueTextField);
		registerValueTextField.setBounds(140 + insetsMain.left, 70 + insetsMain.top, 165, 25);
		
		mainPanel.add(iterationLabel);
		iterationLabel.setBounds(230 + insetsMain.left, 100 + insetsMain.top, 50, 25);
		mainPanel.add(iterationNoLabel);
		iterationNoLabel.setBounds(275 + insetsMain.left, 100 + insetsMain.top, 25, 25);
		
		mainPanel.add(resultsLabel);
		resultsLabel.setBounds(10 + insetsMain.left, 100 + insetsMain.top, 100, 25);
		
		resultsTable.setFillsViewportHeight(true);
		mainPanel.add(resultsPane);
		resultsPane.setBounds(10 + insetsMain.left, 130 + insetsMain.top, 295, 160);
		
		mainPanel.add(readButton);
		readButton.setBounds(10 + insetsMain.left, 310 + insetsMain.top, 70, 25);
		readButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				iterations = Integer.parseInt(actionQuantityTextField.getText());
				milliseconds = Integer.parseInt(timeQuantityTextField.getText());
				// The counter and table are reset before the new timer starts. The first tick
				// comes after one full interval, because a Swing timer's initial delay defaults to
				// its delay.
				iterationCount = 0;
				model.setRowCount(0);
				RW = 1;
				
				// Each press stops the timer of an earlier press and makes a new one, so Stop and
				// the tick handler act on the one timer that runs.
				if (timer != null) {
					timer.stop();
				}
				timer = new Timer(milliseconds, taskPerformer);
				timer.start();
			}
		});
		
		mainPanel.add(writeButton);
		writeButton.setBounds(85 + insetsMain.left, 310 + insetsMain.top, 70, 25);
		writeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				iterations = Integer.parseInt(actionQuantityTextField.getText());
				milliseconds = Integer.parseInt(timeQuantityTextField.getText());
				iterationCount = 0;
				model.setRowCount(0);
				// A write run produces no rows, so the placeholder is put back to keep the table
				// from looking blank.
				model.addRow(new String[] { "", "Empty" });
				RW = 2;
				
				if (timer != null) {
					timer.stop();
				}
				timer = new Timer(milliseconds, taskPerformer);
				timer.start();
			}
		});
		
		mainPanel.add(wrButton);
		wrButton.setBounds(160 + insetsMain.left, 310 + insetsMain.top, 70, 25);
		wrButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				iterations = Integer.parseInt(actionQuantityTextField.getText());
				milliseconds = Integer.parseInt(timeQuantityTextField.getText());
				iterationCount = 0;
				model.setRowCount(0);
				RW = 3;
				
				if (timer != null) {
					timer.stop();
				}
				timer = new Timer(milliseconds, taskPerformer);
				timer.start();
			}
		});
		
		// Stop stays disabled until the first tick calls EnableForm(false).
		stopButton.setEnabled(false);
		mainPanel.add(stopButton);
		stopButton.setBounds(235 + insetsMain.left, 310 + insetsMain.top, 70, 25);
		stopButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Stop can only be clicked after a tick has disabled the form, so a timer exists
				// by then.
				timer.stop();
				EnableForm(true);
			}
		});
		
		add(mainPanel);
		
		// Close operation: closing the window ends a run as Stop does.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				// Without this stop, the timer would keep firing after the frame is disposed and
				// keep reaching the register memory.
				if (timer != null) {
					timer.stop();
				}
				EnableForm(true);
			}
		});
		
		pack();
	}
	
	/**
	 * This method enables/disables the input fields and the action buttons; the Stop button gets the opposite state.
	 * 
	 * @param isEnabled
	 */
	private void EnableForm(boolean isEnabled) {
		actionQuantityTextField.setEnabled(isEnabled);
		timeQuantityTextField.setEnabled(isEnabled);
		readButton.setEnabled(isEnabled);
		writeButton.setEnabled(isEnabled);
		wrButton.setEnabled(isEnabled);
		// Stop always gets the opposite state, so either the start controls or Stop is usable,
		// never both.
		stopButton.setEnabled(!isEnabled);
	}
	
	/**
	 * This method checks if input data is a number.
	 * 
	 * @param input
	 */
	private boolean CheckIfIsNumeric(String input) {
		// This accepts an optional sign and decimal digits only. Empty text, spaces, hex letters
		// and values outside the int range return false.
		try {
	        Integer.parseInt(input);
	        return true;
		} catch( NumberFormatException ex) {
	        return false;
	    }
	}
}
