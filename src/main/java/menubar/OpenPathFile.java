package menubar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the four recent paths that SavePathFile wrote back into the File menu.
 */
public class OpenPathFile {

	public OpenPathFile (File file) {
		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			String line;
			for (int i = 0; i < 4 && (line = in.readLine()) != null; i++) {
				HeraMenuBar.pathItem[i].setText(line);
			}
			in.close();
		}
		catch (IOException e) {
			System.out.println("I/O Error");
		}
	}
}
