/*
 * Writes the current settings as a tab-separated text file in four sections: register values, port
 * values, the three input fields and the C4, R4 and C5 loop-filter fields. Each section has a
 * header line and ends with a blank line, which fixes the line positions that OpenFile reads back.
 * If opening or writing fails, an error dialog is shown. Only after a successful write does the
 * path move to the top of the recent-files menu and appear in the window title.
 */
package menubar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JOptionPane;

import windows.CDCExx005MainWindow;

public class SaveFile {

	public SaveFile (File file) {
		
		// openWriter shows the error dialog itself, so null only needs an early return here.
		PrintWriter out = openWriter(file);
		if (out == null) {
			return;
		}

		out.println("REGISTERS");
		
		for (int i = 0; i < CDCExx005MainWindow.memory.register.length; i++) {
			// The index is written in decimal and the value in unpadded hex, which match parseInt
			// and parseLong(…, 16) in OpenFile.
			out.println(Integer.toString(i) + "\t" + Integer.toHexString(CDCExx005MainWindow.memory.register[i]));
		}

		out.println("");
		
		out.println("PORTS");
		
		for (int i = 0; i < CDCExx005MainWindow.memory.port.length; i++) {
			out.println(Integer.toString(i) + "\t" + Integer.toHexString(CDCExx005MainWindow.memory.port[i]));
		}
		
		out.println("");
		
		out.println("INPUTS");
		// Only the second tab-separated column is read back; the PRI/SEC/AUX labels are for
		// humans.
		out.println("PRI" + "\t" + CDCExx005MainWindow.primaryInput.getText());
		out.println("SEC" + "\t" + CDCExx005MainWindow.secondaryInput.getText());
		out.println("AUX" + "\t" + CDCExx005MainWindow.auxInput.getText());
		
		out.println("");
		
		out.println("EXTERNAL COMPONENTS");
		out.println("C4" + "\t" + CDCExx005MainWindow.loopfilterbutton.f.c4.getText());
		out.println("R4" + "\t" + CDCExx005MainWindow.loopfilterbutton.f.r4.getText());
		out.println("C5" + "\t" + CDCExx005MainWindow.loopfilterbutton.f.c5.getText());
		
		// Closing flushes the buffered output first, so write errors surface in checkError.
		out.close();
		// A failed write is reported, and the file then counts as not saved.
		if (out.checkError()) {
			error(file);
			return;
		}

		// The recent list uses the same shift-to-front rule as OpenFile: a matched entry moves to
		// index 0, otherwise index 3 is dropped.
		for (int i = 0; i < 4; i++) {
			if (file.getPath().equals(HeraMenuBar.pathItem[i].getText())) {
				for (int j = i; j > 0; j--) {
					HeraMenuBar.pathItem[j].setText(HeraMenuBar.pathItem[j - 1].getText());
				}
				HeraMenuBar.pathItem[0].setText(file.getPath());
				break;
			}
			if (i == 3) {
				for (int j = 3; j > 0; j--) {
					HeraMenuBar.pathItem[j].setText(HeraMenuBar.pathItem[j - 1].getText());
				}
				HeraMenuBar.pathItem[0].setText(file.getPath());
			}
		}
		
		CDCExx005MainWindow.MainFrame.setTitle("CDCE62005 Control GUI v1.4.6 - " + file.getAbsolutePath());
	}

	private static PrintWriter openWriter(File file) {

		try {
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)), true);
			return out;
		}
		catch (IOException e) {
			error(file);
		}
		return null;
	}

	/**
	 * The dialog is anchored to the main frame, so it is centred over the application.
	 */
	private static void error(File file) {
		JOptionPane.showMessageDialog(CDCExx005MainWindow.MainFrame, "Error while writing " + file.getPath(), "Save", JOptionPane.ERROR_MESSAGE);
	}
}
