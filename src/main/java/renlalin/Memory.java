package renlalin;

/**
 * The register and port cache between the windows and the EVM. A register word keeps its address
 * in bits 0-3, and data bit B of the register is word bit B+4. Writes reach the board only when
 * asked to.
 */
public class Memory {

	// Registers 0 to 8 of the device
	public int[] register = new int[9];
	// The four 8-bit ports of the EVM
	public int[] port = new int[4];
	// The settings file the window shows
	public String filePath;

	public int readRegister(int i) {
		return register[i];
	}

	public void writeRegister(int i, int value, boolean toEVM) {
		register[i] = value;
		if (toEVM) {
			HeraFunctions.Hera_Write_SPI_DWORD(value);
		}
	}

	// Leaves the cache as it is
	public int readRegisterFromEVM(int i) {
		return HeraFunctions.Hera_Read_SPI_DWORD(i, 0);
	}

	public boolean readBitRegister(int bit, int reg) {
		return (register[reg] & (1 << (bit + 4))) != 0;
	}

	public void writeBitRegister(int bit, int reg, boolean value, boolean toEVM) {
		if (value) {
			writeRegister(reg, register[reg] | (1 << (bit + 4)), toEVM);
		} else {
			writeRegister(reg, register[reg] & ~(1 << (bit + 4)), toEVM);
		}
	}

	public boolean readBitRegisterFromEVM(int bit, int reg) {
		return (readRegisterFromEVM(reg) & (1 << (bit + 4))) != 0;
	}

	public boolean readBitPort(int bit, int port) {
		return (this.port[port] & (1 << bit)) != 0;
	}

	public void writeBitPort(int bit, int port, boolean value) {
		if (value) {
			writePortToEVM(port, this.port[port] | (1 << bit));
		} else {
			writePortToEVM(port, this.port[port] & ~(1 << bit));
		}
	}

	public void writePort(int port, int value) {
		this.port[port] = value;
	}

	public void writePortToEVM(int port, int value) {
		writePort(port, value);
		HeraFunctions.Hera_WritePort(port, value);
	}
}
