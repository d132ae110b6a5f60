package com.sun.jna.platform.win32;

/**
 * Stand-in for jna-platform's WinNT on this Linux machine, on the test classpath only: a HANDLE
 * carries the name of the event it stands for.
 */
public interface WinNT {

	class HANDLE {
		final String name;

		HANDLE(String name) {
			this.name = name;
		}
	}
}
