/*
 * Checks the board side of the main window through HeraFunctions' port, SPI and I2C reads: power
 * and status LEDs, control lines, whole-cache read and write, the SPI debug and register bits
 * windows, register files, EEPROM commands and firmware download. Each test reloads LastUsed.ini
 * with auto update off, and the board is read back directly instead of through the cache. The last
 * test fixes Memory's numbering, which the bit indexes in every other test rely on: register data
 * bit n is word bit n + 4, and port bits count from 0.
 */
package windows;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static windows.CDCExx005MainWindow.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import menubar.OpenFile;
import renlalin.HeraFunctions;
import renlalin.Memory;

/** The status panel, the SPI debug and register bits windows, EEPROM and firmware: the board through its stand-in. */
class BoardTest {

	/**
	 * A fresh temporary directory for each test holds the saved register files and the firmware
	 * images.
	 */
	@TempDir
	Path dir;

	static SPIDebugInterfaceFrame spi;

	@BeforeAll
	static void start() throws Exception {
		Gui.start();
		// The SPI debug window belongs to the menu bar and is fetched once for the class.
		spi = menuBar.spidebuginterfaceframe;
	}

	@BeforeEach
	void lastUsedSettings() {
		if (enableAutoUpdate.isSelected()) {
			// doClick is used rather than setSelected, so the toggle's listener runs and the Read
			// and Write buttons are enabled again.
			enableAutoUpdate.doClick();
		}
		new OpenFile(new File("LastUsed.ini"));
	}

	/**
	 * Reads the word held on the board, bypassing the cache.
	 */
	private static int board(int register) {
		return HeraFunctions.Hera_Read_SPI_DWORD(register, 0);
	}

	private static int port(int number) {
		return HeraFunctions.Hera_ReadPort(number, 0);
	}

	@Test
	void enableEvmPowerDrivesThePortAndTheBoardAnswers() throws Exception {
		// The loaded settings have power on. Turning it off drives the low two bits of port 0 to
		// 2, and turning it on drives them to 1 and sets port 3 bits 6 to 7; the LEDs in both
		// windows follow.
		Gui.eventually(() -> assertTrue(enablePower.isSelected()));
		enablePower.doClick();
		assertEquals(2, port(0) & 3);
		Gui.eventually(() -> {
			assertFalse(onBoardPower.on);
			assertFalse(enablePower.isSelected());
			assertFalse(SPIDebugInterfaceFrame.onBoardPower.on);
		});
		enablePower.doClick();
		assertEquals(1, port(0) & 3);
		assertEquals(0xC0, port(3) & 0xC0);
		Gui.eventually(() -> {
			assertTrue(onBoardPower.on);
			assertTrue(enablePower.isSelected());
		});
	}

	@Test
	void autoUpdateReadsTheBoardEveryPass() throws Exception {
		enableAutoUpdate.doClick();
		assertFalse(readButton.isEnabled());
		assertFalse(writeButton.isEnabled());
		// In each board write in these tests, the low four bits select the register, so this word
		// lands in register 5. It reaches the cache only because auto update reads the board every
		// pass.
		HeraFunctions.Hera_Write_SPI_DWORD(0x12345675);
		Gui.eventually(() -> assertEquals(0x12345675, memory.readRegister(5)));
		enableAutoUpdate.doClick();
		Gui.eventually(() -> assertTrue(readButton.isEnabled()));
	}

	@Test
	void writeAndReadMoveTheWholeCache() {
		memory.writeRegister(3, 0xeb860373, false);
		// Write copies registers 0 to 8 to the board. A later board-side write to register 4
		// leaves the cached word alone until Read is pressed.
		writeButton.doClick();
		for (int i = 0; i < 9; i++) {
			assertEquals(memory.readRegister(i), board(i));
		}
		HeraFunctions.Hera_Write_SPI_DWORD(0x01860004);
		assertEquals(0x01860314, memory.readRegister(4));
		readButton.doClick();
		assertEquals(0x01860004, memory.readRegister(4));
	}

	@Test
	void statusLedsFollowTheBoardAndTheLockBit() throws Exception {
		Gui.eventually(() -> {
			assertTrue(usbStatus.on);
			assertTrue(spiBusStatus.on);
			assertTrue(pllLock.on);
			// Locked: port 0 bit 6 low.
			assertEquals(0, port(0) & 0x40);
		});
		// Clearing data bit 6 of register 8 turns the lock LED off in both windows and drives port
		// 0 bit 6 high.
		memory.writeBitRegister(6, 8, false, false);
		Gui.eventually(() -> {
			assertFalse(pllLock.on);
			assertFalse(SPIDebugInterfaceFrame.pllLock.on);
			assertEquals(0x40, port(0) & 0x40);
		});
		// Port 0 bit 5 low lights the DEV COMM LED.
		memory.writeBitPort(5, 0, false);
		// DEV COMM shows only in the SPI debug window.
		Gui.eventually(() -> assertTrue(SPIDebugInterfaceFrame.devCommLed.on));
		memory.writeBitPort(5, 0, true);
		Gui.eventually(() -> assertFalse(SPIDebugInterfaceFrame.devCommLed.on));
	}

	@Test
	void spiDebugWindowEditsReadsAndWritesRegisters() throws Exception {
		Gui.item("SPI Debug...").doClick();
		assertTrue(spi.isVisible());
		assertEquals("81860302", SPIDebugInterfaceFrame.register[2].getText());
		assertTrue(SPIDebugInterfaceFrame.powerEnable.isSelected());

		// Posting the action event writes the edited text into the cache. writeBits then sends
		// that register to the board, and readBits pulls the board word back into the field.
		SPIDebugInterfaceFrame.register[2].setText("81860332");
		SPIDebugInterfaceFrame.register[2].postActionEvent();
		assertEquals(0x81860332, memory.readRegister(2));
		spi.writeBits[2].doClick();
		assertEquals(0x81860332, board(2));

		HeraFunctions.Hera_Write_SPI_DWORD(0x00000022);
		spi.readBits[2].doClick();
		assertEquals("00000022", SPIDebugInterfaceFrame.register[2].getText());

		// The all-registers buttons do the same for every register at once.
		spi.writeAllSPIButton.doClick();
		assertEquals(0x20009d98, board(8));
		HeraFunctions.Hera_Write_SPI_DWORD(0x20009d08);
		spi.readAllSPIButton.doClick();
		assertEquals("20009d08", SPIDebugInterfaceFrame.register[8].getText());

		// A field left without a hex number stops no other: it shows its register again.
		SPIDebugInterfaceFrame.register[1].setText("");
		SPIDebugInterfaceFrame.register[2].setText("81860342");
		SPIDebugInterfaceFrame.register[2].postActionEvent();
		assertEquals(0x81860342, memory.readRegister(2));
		assertEquals("81840301", SPIDebugInterfaceFrame.register[1].getText());
		spi.setVisible(false);
	}

	@Test
	void spiDebugSavesAndLoadsRegisterFiles() throws Exception {
		memory.writeRegister(7, 0x0bcdef07, false);
		// Gui.choose picks the file name in the dialog, and the save appends ".ini". The ninth
		// line holds register 7 as its index, a tab and hex with no leading zeros.
		Gui.choose(spi.saveToFileButton, dir.resolve("regs").toFile());
		File file = dir.resolve("regs.ini").toFile();
		assertEquals("7\tbcdef07", Files.readAllLines(file.toPath()).get(8));
		memory.writeRegister(7, 0, false);
		Gui.choose(spi.loadFromFileButton, file);
		assertEquals(0x0bcdef07, memory.readRegister(7));
	}

	@Test
	void controlLinesWriteTheirPortBits() {
		// The y2 checkbox mirrors port 1 bit 2. For the other lines, setSelected fixes the
		// starting state so that the direction of each doClick is known.
		SPIDebugInterfaceFrame.y2.doClick();
		assertEquals(SPIDebugInterfaceFrame.y2.isSelected(), (port(1) & 4) != 0);
		SPIDebugInterfaceFrame.referenceSelect.setSelected(false);
		SPIDebugInterfaceFrame.referenceSelect.doClick();
		assertEquals(0x10, port(3) & 0x10);
		// SYNC, Power Down and Power Enable are active low.
		SPIDebugInterfaceFrame.sync.setSelected(false);
		SPIDebugInterfaceFrame.sync.doClick();
		assertEquals(0, port(3) & 0x40);
		SPIDebugInterfaceFrame.powerDown.setSelected(true);
		SPIDebugInterfaceFrame.powerDown.doClick();
		assertEquals(0x80, port(3) & 0x80);
		SPIDebugInterfaceFrame.powerEnable.setSelected(true);
		SPIDebugInterfaceFrame.powerEnable.doClick();
		// Unticking Power Enable raises port 0 bit 1 and also unticks the main window's power
		// checkbox.
		assertEquals(2, port(0) & 2);
		assertFalse(enablePower.isSelected());
		SPIDebugInterfaceFrame.powerEnable.doClick();
		assertEquals(0, port(0) & 2);
	}

	@Test
	void registerBitsWindowReadsAndWritesBits() throws Exception {
		spi.bits[5].doClick();
		RegisterFrame bits = spi.registerframe[5];
		assertTrue(bits.isVisible());
		assertEquals("PRI_TERMSEL", bits.bit[8].getText());
		assertTrue(bits.bit[7].isSelected()); // 0x101c0be5: data bit 7 is word bit 11
		// bit[3] is word bit 7, so clearing it takes 0xe5 to 0x65. After the cache is reset,
		// readBits ticks it again.
		bits.bit[3].doClick();
		assertEquals(0x101c0b65, memory.readRegister(5));
		bits.writeBits.doClick();
		assertEquals(0x101c0b65, board(5));
		memory.writeRegister(5, 0x101c0be5, false);
		bits.readBits.doClick();
		assertTrue(bits.bit[3].isSelected());
		assertEquals("101c0be5", SPIDebugInterfaceFrame.register[5].getText());
		bits.setVisible(false);
	}

	@Test
	void multipleReadWriteRepeatsAtTheInterval() throws Exception {
		memory.writeRegister(4, 0x01860374, false);
		// The register 4 window opens a multiple read/write frame preloaded with the cached word.
		// Three writes 20 ms apart leave three table rows, and the third row, column 1, holds the
		// written word.
		spi.registerframe[4].multipleRW.doClick();
		MultipleReadWriteRegisterFrame multi = spi.registerframe[4].multipleRWFrame;
		assertEquals("01860374", multi.registerValueTextField.getText());
		multi.actionQuantityTextField.setText("3");
		multi.timeQuantityTextField.setText("20");
		multi.wrButton.doClick();
		Gui.eventually(() -> assertEquals("3", multi.iterationNoLabel.getText()));
		assertEquals(3, multi.model.getRowCount());
		assertEquals("01860374", multi.model.getValueAt(2, 1));
		assertEquals(0x01860374, board(4));
		assertTrue(multi.readButton.isEnabled());

		multi.actionQuantityTextField.setText("1000");
		multi.readButton.doClick();
		Gui.eventually(() -> assertTrue(multi.stopButton.isEnabled()));
		// After Stop, the row count must not grow over 100 ms.
		multi.stopButton.doClick();
		int rows = multi.model.getRowCount();
		Thread.sleep(100);
		assertEquals(rows, multi.model.getRowCount());

		// A second press before the first tick replaces the first run.
		multi.actionQuantityTextField.setText("2");
		multi.timeQuantityTextField.setText("300");
		multi.readButton.doClick();
		multi.readButton.doClick();
		Gui.eventually(() -> assertEquals("2", multi.iterationNoLabel.getText()));
		// After 700 ms, more than two 300 ms intervals, the counter still reads 2.
		Thread.sleep(700);
		assertEquals("2", multi.iterationNoLabel.getText());
		multi.dispose();
	}

	@Test
	void eepromCommandsAndTheLock() throws Exception {
		// The menu items and the SPI debug buttons share one lock state. After Write EEPROM
		// Locked, both kinds of write fail until Unlock is used.
		assertEquals("EEPROM Unlocked", Gui.message(Gui.item("Unlock EEPROM")));
		assertEquals("EEPROM Written Unlocked", Gui.message(Gui.item("Write EEPROM Unlocked")));
		assertEquals("EEPROM Written Locked", Gui.message(Gui.item("Write EEPROM Locked")));
		assertEquals("Error while writing EEPROM", Gui.message(Gui.item("Write EEPROM Unlocked")));
		assertEquals("Error while writing EEPROM", Gui.message(spi.writeToEEPROMLockedButton));
		assertEquals("EEPROM Unlocked", Gui.message(spi.unlockEEPROMButton));
		assertEquals("EEPROM Written Unlocked", Gui.message(spi.writeToEEPROMUnlockedButton));
	}

	@Test
	void firmwareIsWrittenByteByByteAndVerified() throws Exception {
		// Byte i is i × 7 cut to 8 bits. After the download and OK on the success dialog, I2C
		// device 0xA0 is selected and each address from 0 to 299 is read one byte at a time.
		byte[] firmware = new byte[300];
		for (int i = 0; i < firmware.length; i++) {
			firmware[i] = (byte) (i * 7);
		}
		File bin = dir.resolve("fw.bin").toFile();
		Files.write(bin.toPath(), firmware);
		Gui.choose(Gui.item("Download firmware to EVM"), bin);
		assertEquals("Succesfully finished processing", Gui.answer(JOptionPane.OK_OPTION));
		HeraFunctions.Hera_SetI2DeviceAddres(0xA0, 3);
		byte[] eeprom = new byte[firmware.length];
		for (int i = 0; i < eeprom.length; i++) {
			eeprom[i] = (byte) HeraFunctions.Hera_ReadI2C(i, 1, 0);
		}
		assertArrayEquals(firmware, eeprom);
	}

	@Test
	void firmwareLargerThanTheEepromFailsTheVerify() throws Exception {
		// The image is 8 bytes longer than 16384.
		byte[] firmware = new byte[16384 + 8];
		for (int i = 0; i < firmware.length; i++) {
			firmware[i] = (byte) (i / 100);
		}
		File bin = dir.resolve("big.bin").toFile();
		Files.write(bin.toPath(), firmware);
		Gui.choose(Gui.item("Download firmware to EVM"), bin);
		assertEquals("Error in Firmware", Gui.answer(JOptionPane.OK_OPTION));
		// The progress window stays open on a failed verify.
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w instanceof JFrame && "Download Firmware to EVM".equals(((JFrame) w).getTitle()) && w.isShowing()) {
				w.dispose();
				return;
			}
		}
		throw new AssertionError("no progress window");
	}

	@Test
	void memoryNumbersDataBitsFromWordBit4AndPortBitsFrom0() {
		// A fresh Memory is used here. Data bit 0 is word bit 4 (0x10) and data bit 27 is word bit
		// 31, giving 0x80000010. Port bits 7 and 0 give 0x81, which also reaches board port 3, and
		// a true last argument sends the word to the board: 0x16 has word bit 4 set, so data bit 0
		// reads true from the EVM.
		Memory m = new Memory();
		m.writeBitRegister(0, 2, true, false);
		m.writeBitRegister(27, 2, true, false);
		assertEquals(0x80000010, m.readRegister(2));
		assertTrue(m.readBitRegister(27, 2));
		assertFalse(m.readBitRegister(26, 2));
		m.writeBitPort(7, 3, true);
		m.writeBitPort(0, 3, true);
		assertEquals(0x81, m.port[3]);
		assertEquals(0x81, port(3));
		assertTrue(m.readBitPort(7, 3));
		m.writeRegister(6, 0x00000016, true);
		assertEquals(0x16, board(6));
		assertTrue(m.readBitRegisterFromEVM(0, 6));
		m.writePort(2, 0x55);
		assertEquals(0x55, m.port[2]);
	}
}
