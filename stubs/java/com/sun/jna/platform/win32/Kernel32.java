package com.sun.jna.platform.win32;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for jna-platform's Kernel32 on this Linux machine, on the test classpath only, since JNA
 * cannot call Windows' kernel32 here. A named event is set by creating a file of the event's name in
 * the system temp folder.
 */
public interface Kernel32 {

	Kernel32 INSTANCE = new Kernel32() {
		// Ignores bInitialState; real CreateEvent starts signaled when true.
		public WinNT.HANDLE CreateEvent(WinBase.SECURITY_ATTRIBUTES lpEventAttributes, boolean bManualReset, boolean bInitialState, String lpName) {
			return new WinNT.HANDLE(new File(System.getProperty("java.io.tmpdir"), lpName));
		}

		public boolean SetEvent(WinNT.HANDLE hEvent) {
			try {
				hEvent.file.createNewFile();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		public boolean CloseHandle(WinNT.HANDLE hObject) {
			// Closing the last handle ends the event, so its file goes too.
			hObject.file.delete();
			return true;
		}
	};

	WinNT.HANDLE CreateEvent(WinBase.SECURITY_ATTRIBUTES lpEventAttributes, boolean bManualReset, boolean bInitialState, String lpName);

	boolean SetEvent(WinNT.HANDLE hEvent);

	boolean CloseHandle(WinNT.HANDLE hObject);
}
