package windows;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import renlalin.ButtonsUpdate;

/**
 * Test helper: the main window as main() builds it (without its modal start dialog), and the
 * dialogs the handlers open.
 */
public final class Gui {

	public static CDCExx005MainWindow window;
	private static Thread running;

	private Gui() {
	}

	/** Builds the main window once per test JVM, in target/test-run with the board stand-in. */
	public static synchronized void start() throws Exception {
		if (window == null) {
			window = new CDCExx005MainWindow();
			CDCExx005MainWindow.MainFrame.setVisible(true);
			CDCExx005MainWindow.auxoutbutton.dontSetOn = false;
			new ButtonsUpdate();
		}
	}

	/** The menu item of the main window's menu bar with this text. */
	public static javax.swing.JMenuItem item(String text) {
		javax.swing.JMenuBar bar = CDCExx005MainWindow.MainFrame.getJMenuBar();
		for (int m = 0; m < bar.getMenuCount(); m++) {
			for (Component c : bar.getMenu(m).getMenuComponents()) {
				if (c instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) c).getText().startsWith(text)) {
					return (javax.swing.JMenuItem) c;
				}
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/** A private component of a window, by its field name. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object window, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field field = window.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(window);
	}

	/** The window of this type that a click has shown. */
	public static <T extends Window> T shown(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " is showing");
	}

	/** Retries the assertion for up to three seconds: the update thread redraws every pass. */
	public static void eventually(Runnable assertion) throws InterruptedException {
		long end = System.currentTimeMillis() + 3000;
		while (true) {
			try {
				assertion.run();
				return;
			} catch (AssertionError e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(50);
			}
		}
	}

	/** Runs a handler on its own thread, as a click does, so that its modal dialogs can be answered. */
	public static void run(Runnable action) {
		// A dialog that a failed test left open would be taken for this handler's.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				w.setVisible(false);
			}
		}
		running = new Thread(action);
		running.start();
	}

	/** The dialog holding this kind of component that is open now, or null. */
	private static JDialog open(Class<?> content) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && find((Container) w, content) != null) {
				return (JDialog) w;
			}
		}
		return null;
	}

	private static JDialog showing(Class<?> content) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			JDialog dialog = open(content);
			if (dialog != null) {
				return dialog;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog opened");
	}

	/** Answers the option dialog that is open and returns its message once the handler ends. */
	public static String answer(int option) throws InterruptedException {
		JDialog dialog = showing(JOptionPane.class);
		JOptionPane pane = (JOptionPane) find(dialog, JOptionPane.class);
		String text = String.valueOf(pane.getMessage());
		javax.swing.SwingUtilities.invokeLater(() -> pane.setValue(option));
		long end = System.currentTimeMillis() + 10000;
		while (dialog.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		running.join(10000);
		return text;
	}

	/** Clicks the button and returns the message of the dialog it shows. */
	public static String message(AbstractButton button) throws InterruptedException {
		run(button::doClick);
		return answer(JOptionPane.OK_OPTION);
	}

	/** Clicks the button and answers its file dialog with the file. */
	public static void choose(AbstractButton button, File file) throws InterruptedException {
		run(button::doClick);
		JFileChooser chooser = (JFileChooser) find(showing(JFileChooser.class), JFileChooser.class);
		chooser.setSelectedFile(file);
		chooser.approveSelection();
		// The handler ends, or asks a question that answer() takes.
		long end = System.currentTimeMillis() + 10000;
		while (running.isAlive() && System.currentTimeMillis() < end && open(JOptionPane.class) == null) {
			Thread.sleep(50);
		}
	}

	private static Component find(Container c, Class<?> type) {
		if (type.isInstance(c)) {
			return c;
		}
		for (Component child : c.getComponents()) {
			if (child instanceof Container) {
				Component hit = find((Container) child, type);
				if (hit != null) {
					return hit;
				}
			}
		}
		return null;
	}
}
