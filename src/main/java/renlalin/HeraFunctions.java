/*
 * Gives Java static entry points into the CDCE62005 native library, which is loaded once when the
 * class is initialized. Every method here is a native declaration with no Java body. The meaning
 * of each argument and return code is therefore set entirely on the native side.
 */
package renlalin;

/**
 * The native methods bind by JNI name to renlalin.HeraFunctions, so renaming the package, the
 * class or any method breaks linking.
 */
public class HeraFunctions {
	
	static {
		// Resolves the platform file name for CDCE62005 on java.library.path. If the library can't
		// be found, initialization fails with UnsatisfiedLinkError, and later uses of the class
		// throw NoClassDefFoundError.
		System.loadLibrary("CDCE62005");
	}
	
	/**
	 * Java long parameters and results are 64-bit and arrive on the native side as jlong.
	 */
	public static native long pOpenOneDevice(long proc,long Dev, String DrvName);
	public static native boolean Hera_ForceInstall(String str);
	public static native boolean Hera_Install_ti_driver(String str);
	public static native boolean Hera_Install(String str);
	public static native long OpenUsbDevice(long handle, String str);
	public static native boolean GetUsbDeviceFileName(long val,String drvName);
	public static native long open_usb_dev();
	public static native long open_file(String s);
	
	/**
	 * Java int values are 32-bit jint in the native signatures, and the short in
	 * Hera_Write_Word_ToBuffer is a signed 16-bit jshort.
	 */
	public static native int Hera_OpenUsbDevice();
	public static native int Hera_CloseUsbDevice();
	public static native int Hera_SetI2CHWAddress(int HWAddr);
	public static native int Hera_SetI2DeviceAddres(int handle, int address);
	public static native int Hera_WriteI2C(int handle, int addr, int value);
	public static native int Hera_ReadI2C(int handle, int addr, int value);
	public static native int Hera_WritePort(int mask, int value);
	public static native int Hera_ReadPort(int mask, int value);
	public static native int Hera_WriteI2CWord(int handle, int addr, int value1);
	public static native int Hera_ReadI2CWord(int handle, int addr, int value1);
	public static native int Hera_Write_Word_ToBuffer(int index, short value);
	public static native int Hera_Read_Word_FromBuffer(int size,int a , long b);
	public static native int Hera_Write_I2C_FromBuffer(int size ,char buf);
	public static native int Hera_Read_I2C_ToBuffer(int size ,char buf);
	public static native int Hera_Write_SPI_DWORD(int data);
	public static native int Hera_Read_SPI_DWORD(int a, int b);
										
}
