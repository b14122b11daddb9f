package menubar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the four recent paths of the File menu, one a line, in the order OpenPathFile reads them.
 */
public class SavePathFile {

	public SavePathFile (File file) {
		try {
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)), true);
			for (int i = 0; i < 4; i++) {
				out.println(HeraMenuBar.pathItem[i].getText());
			}
			out.close();
		}
		catch (IOException e) {
			System.out.println("I/O Error");
		}
	}
}
