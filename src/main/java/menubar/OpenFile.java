package menubar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JOptionPane;

import windows.CDCExx005MainWindow;

public class OpenFile {

	public OpenFile (File file) {
		
		// getReader has already shown an error dialog when it returns null, so a missing file
		// leaves the title, the recent list and all settings unchanged.
		BufferedReader in = getReader(file);
		if (in == null) {
			return;
		}

		if (!file.getName().equals("LastUsed.ini")) {
			CDCExx005MainWindow.MainFrame.setTitle("CDCE62005 Control GUI v1.4.6 - " + file.getName());
		}
		
		String line = "";
		String[] data;
		int address;
		long value;
		int lineNo = 0;
		
		// The recent list keeps the newest path at index 0; e.g. if the path is found at index 2,
		// [A,B,P,C] becomes [P,A,B,C], and if it is not found, every entry shifts down and the one
		// at index 3 is dropped.
		if (!file.getName().equals("LastUsed.ini")) {

			for (int i = 0; i < 4; i++) {
				if (file.getPath().equals(HeraMenuBar.pathItem[i].getText())) {
					for (int j = i; j > 0; j--) {
						HeraMenuBar.pathItem[j].setText(HeraMenuBar.pathItem[j - 1].getText());
					}
					HeraMenuBar.pathItem[0].setText(file.getPath());
					break;
				}
				// This is reached only when no match was found at index 0–3, because a match at
				// index 3 breaks out first.
				if (i == 3) {
					for (int j = 3; j > 0; j--) {
						HeraMenuBar.pathItem[j].setText(HeraMenuBar.pathItem[j - 1].getText());
					}
					HeraMenuBar.pathItem[0].setText(file.getPath());
				}
			}
		}

		for (;;) {

			lineNo++;

			try {
				line = in.readLine();
			}
			catch (IOException e) {
				System.out.println("I/O Error");
				// A read error ends the whole JVM, not just this load.
				System.exit(0);
			}

			// End of file is the only normal exit from the loop; a failure while closing is
			// ignored.
			if (line == null) {
				try {
					in.close();
				}
				catch (IOException e) {
				}
				return;
			}

			// The hex value is parsed as a long and then cast to int, so values up to ffffffff are
			// accepted without overflow; the auto-update checkbox decides what writeRegister does
			// with it.
			if ((lineNo > 1) & (lineNo < 11)) {
				data = line.split("\t");
				// Header and blank lines have no tab and are skipped, but a non-numeric first
				// column throws NumberFormatException out of the constructor.
				if (data.length > 1) {
					address = Integer.parseInt(data[0]);
					value = Long.parseLong(data[1], 16);
					CDCExx005MainWindow.memory.writeRegister(address, (int)value, CDCExx005MainWindow.enableAutoUpdate.isSelected());
				}
			}

			if ((lineNo > 12) & (lineNo < 17)) {
				data = line.split("\t");
				if (data.length > 1) {
					address = Integer.parseInt(data[0]);
					value = Long.parseLong(data[1], 16);
					CDCExx005MainWindow.memory.writePortToEVM(address, (int)value);
				}
			}

			if (lineNo == 19) {
				data = line.split("\t");
				if (data.length > 1) {
					CDCExx005MainWindow.primaryInput.setText(data[1]);
				}
			}

			if (lineNo == 20) {
				data = line.split("\t");
				if (data.length > 1) {
					CDCExx005MainWindow.secondaryInput.setText(data[1]);
				}
			}

			if (lineNo == 21) {
				data = line.split("\t");
				if (data.length > 1) {
					CDCExx005MainWindow.auxInput.setText(data[1]);
				}
			}

			if (lineNo == 24) {
				data = line.split("\t");
				if (data.length > 1) {
					CDCExx005MainWindow.loopfilterbutton.f.c4.setText(data[1]);
				}
			}


			if (lineNo == 25) {
				data = line.split("\t");
				if (data.length > 1) {
					CDCExx005MainWindow.loopfilterbutton.f.r4.setText(data[1]);
				}
			}		


			if (lineNo == 26) {
				data = line.split("\t");
				if (data.length > 1) {
					CDCExx005MainWindow.loopfilterbutton.f.c5.setText(data[1]);
				}
			}				
		}
	}

	private static BufferedReader getReader(File file) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(file));
		}
		catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(CDCExx005MainWindow.MainFrame, "The file " + file.getPath() + " doesn't exist.", "Open", JOptionPane.ERROR_MESSAGE);
		}
		return in;
	}
}
