/*
 * Exports registers 0–7 as an Intel HEX file that holds one data record and one end-of-file
 * record. It zero-pads each register to eight hex digits, adds up its four bytes for the checksum,
 * and finishes the record with the two's-complement checksum byte. It moves the path to the top of
 * the recent-files menu and puts the absolute path in the title.
 */
package menubar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import windows.CDCExx005MainWindow;

public class SaveAsHexFile {

	public SaveAsHexFile (File file) {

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

		// openWriter exits the JVM on failure, so out is never null past this point.
		PrintWriter out = openWriter(file);

		long sum = 0;

		// The record header gives a byte count of 0x20 (32 bytes, that is 8 registers of 4 bytes),
		// a load address of 0000 and record type 00.
		out.print(":20000000");
		for (int i = 0; i < 8; i++) {
			// Each register is left-padded to eight lowercase hex digits, e.g. 0x1a3 is written as
			// "000001a3", so the record length matches the declared byte count.
			String string = Integer.toHexString(CDCExx005MainWindow.memory.readRegister(i)) + "";
			int temp = string.length();
			for (int j = 0; j < 8-temp; j++) {
				string = "0"+string;
			}
			out.print(string);

			// The trailing & 0xff removes the sign extension of >> on negative ints, so each term
			// is a byte from 0 to 255.
			sum = sum + ((CDCExx005MainWindow.memory.readRegister(i) & 0xff000000) >> 24 & 0xff)
			+ ((CDCExx005MainWindow.memory.readRegister(i) & 0x00ff0000) >> 16 & 0xff)
			+ ((CDCExx005MainWindow.memory.readRegister(i) & 0x0000ff00) >> 8 & 0xff)
			+ ((CDCExx005MainWindow.memory.readRegister(i) & 0x000000ff) & 0xff);

			System.out.println("register" + i + ":" + Integer.toHexString(CDCExx005MainWindow.memory.readRegister(i)));
			System.out.println("register" + i + "1:" + Integer.toHexString(((CDCExx005MainWindow.memory.readRegister(i)
					& 0xff000000) >> 24) & 0xff));
			System.out.println("register" + i + "2:" + Integer.toHexString(((CDCExx005MainWindow.memory.readRegister(i)
					& 0x00ff0000) >> 16) & 0xff));
			System.out.println("register" + i + "3:" + Integer.toHexString(((CDCExx005MainWindow.memory.readRegister(i)
					& 0x0000ff00) >> 8) & 0xff));
			System.out.println("register" + i + "4:" + Integer.toHexString((CDCExx005MainWindow.memory.readRegister(i)
					& 0x000000ff) & 0xff));
		}

		// Only the byte count is added, since the address and type bytes are all zero; e.g. a
		// total of 0x1234 gives (-0x1234) & 0xff = 0xcc.
		sum = sum + 0x20;
		long sum2 = (-sum) & 0xff;
		String text = Long.toHexString(sum2) + "";
		// A checksum below 0x10 is padded so that it always takes two hex digits.
		if (text.length() < 2) {
			out.print("0");
		}
		out.println(text);
		out.println(":00000001FF");
		out.close();
	}

	private static PrintWriter openWriter(File file) {

		try {
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)), true);
			return out;
		}
		catch (IOException e) {
			System.out.println("I/O Error");
			System.exit(0);
		}
		return null;
	}
}
