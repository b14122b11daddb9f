/*
 * STAND-IN for the evaluation board and its USB adapter, which we do not have.
 * Built into libCDCE62005.so for renlalin.HeraFunctions. It implements only the natives the
 * program calls and answers from the state a board keeps: the nine register words of the chip,
 * the chip's EEPROM copy of them with its lock, four 8-bit ports and the adapter's I2C EEPROM.
 */
#include <jni.h>
#include <string.h>

#define REGISTERS 9
#define I2C_EEPROM_ADDRESS 0xA0
/* A 16 KiB EEPROM: like the real part it takes the low 14 address bits, so addresses wrap. */
#define I2C_EEPROM_SIZE 16384

static jint reg[REGISTERS] = {0, 1, 2, 3, 4, 5, 6, 7, 8};
static jint eeprom[REGISTERS];
static int eepromLocked = 0;
/* Pulled up at power-on: power enable (port 0 bit 1, active low) is off. */
static jint port[4] = {0xFF, 0xFF, 0xFF, 0xFF};
static jint i2cDevice = 0;
static unsigned char i2cEeprom[I2C_EEPROM_SIZE];

/* The low 4 bits address the word: 0-8 are registers, 15 carries the EEPROM commands. */
JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1Write_1SPI_1DWORD(JNIEnv *env, jclass cls, jint data)
{
	int address = data & 0xF;
	if (address < REGISTERS) {
		reg[address] = data;
		return 0;
	}
	if (data == 0x1F || data == 0xA03F) {
		if (eepromLocked)
			return 1;
		memcpy(eeprom, reg, sizeof reg);
		eepromLocked = (data == 0xA03F);
		return 0;
	}
	if (data == 0x4607F) {
		eepromLocked = 0;
		return 0;
	}
	return 1;
}

JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1Read_1SPI_1DWORD(JNIEnv *env, jclass cls, jint address, jint unused)
{
	if (address < 0 || address >= REGISTERS)
		return -1;
	return reg[address];
}

/* Port 0 bit 0, on-board power good, follows the inverse of bit 1, power enable. */
JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1ReadPort(JNIEnv *env, jclass cls, jint number, jint unused)
{
	if (number < 0 || number > 3)
		return -1;
	if (number == 0)
		return (port[0] & ~1) | (((port[0] >> 1) & 1) ^ 1);
	return port[number];
}

JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1WritePort(JNIEnv *env, jclass cls, jint number, jint value)
{
	if (number < 0 || number > 3)
		return -1;
	port[number] = value & 0xFF;
	return 0;
}

JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1OpenUsbDevice(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1SetI2DeviceAddres(JNIEnv *env, jclass cls, jint device, jint type)
{
	i2cDevice = device;
	return 0;
}

/* One byte per address; 1 where no EEPROM answers. */
JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1WriteI2C(JNIEnv *env, jclass cls, jint address, jint count, jint value)
{
	if (i2cDevice != I2C_EEPROM_ADDRESS)
		return 1;
	i2cEeprom[address & (I2C_EEPROM_SIZE - 1)] = (unsigned char) value;
	return 0;
}

JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1ReadI2C(JNIEnv *env, jclass cls, jint address, jint count, jint unused)
{
	if (i2cDevice != I2C_EEPROM_ADDRESS)
		return -1;
	return i2cEeprom[address & (I2C_EEPROM_SIZE - 1)];
}
