/*
 * Starts the LFTRuntime.exe runtime when no process of that name is running, and later asks the
 * copy it started to exit. launchIfNeeded lists processes with tasklist, stops if UFT or Sprinter
 * is running, finds the install folder with REG QUERY, starts the executable and keeps the Process
 * and its first listed id in static fields. closeServer reads those fields, so it does nothing
 * unless launchIfNeeded started the runtime in this JVM. It signals a named event, waits up to 10
 * seconds on a worker thread and destroys the process if no exit was seen. isServerReady
 * separately checks readiness by initialising a communication client.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.ModifiableSDKConfiguration;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.WinNT;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class ServerLauncher {
	
	private static final String RUNTIME_FILE_NAME = "LFTRuntime.exe";
	private static final String UFT_PROCESS_NAME = "UFT.exe";
	private static final String SPRINTER_PROCESS_NAME = "SprinterRTE.exe";
	
	/**
	 * Stays null unless launchIfNeeded started the process itself, so closeServer never touches a
	 * runtime someone else started.
	 */
	private static Process ftServer = null;
	/**
	 * Read from tasklist right after launch; closeServer appends it to the event name, so id 5188
	 * gives "LeanFTRuntimeExitRequest5188".
	 */
	private static int launchedFtServerProcId;
	private static List<Integer> lftRuntimeProcessIds;

	/**
	 * Returns ALREADY_UP or FAILED_CONFLICTING_PROCESS_RUNNING without starting anything, throws
	 * if the path lookup or the start fails, and otherwise reports whether tasklist lists the
	 * runtime after the start.
	 */
	public static ServerLaunchResult launchIfNeeded() throws GeneralLeanFtException, InterruptedException {

		// check if the server is running
		lftRuntimeProcessIds = getProcessIdsByName(RUNTIME_FILE_NAME);
		if (!lftRuntimeProcessIds.isEmpty()) {
			return ServerLaunchResult.ALREADY_UP;
		}
		
		// check for conflicting processes (UFT or Sprinter)
		if (checkIfConflictingProcessesAreRunning()) {
			return ServerLaunchResult.FAILED_CONFLICTING_PROCESS_RUNNING;
		}

		String appPath = getEngineFilePath();

		try {
			ProcessBuilder procBuilder = new ProcessBuilder(appPath);
			ftServer = procBuilder.start(); 
		} catch (IOException e) {
			throw new GeneralLeanFtException(String.format("Failed to launch the LeanFT Runtime %s", appPath));
		}

		// Runs straight after start() with no wait, so the result depends on the new process
		// already showing up in tasklist.
		lftRuntimeProcessIds = getProcessIdsByName(RUNTIME_FILE_NAME);
		if (lftRuntimeProcessIds.isEmpty()) {
			return ServerLaunchResult.FAILED;
		}
		
		// Set the procId to the first found.
		launchedFtServerProcId = lftRuntimeProcessIds.get(0);

		return ServerLaunchResult.SUCCESS;

	}
	
	public static void closeServer() {
		
		if (ftServer == null) {
			return; 
		}
		
		// If the server is already terminated, there's nothing to do.
		List<Integer> currentLftRuntimeProcessIds = getProcessIdsByName(RUNTIME_FILE_NAME);
		if(currentLftRuntimeProcessIds.isEmpty()) {
			return;
		}
		
		String namedEvent = "LeanFTRuntimeExitRequest" + launchedFtServerProcId;
		// A manual-reset event that starts unsignalled; if one with this name already exists, the
		// handle refers to that event.
		WinNT.HANDLE hEvent = Kernel32.INSTANCE.CreateEvent(null, true, false, namedEvent);
		Kernel32.INSTANCE.SetEvent(hEvent);
		
		// waitFor runs on its own thread so that join can put a time limit on the wait.
		WaitForProcessWorker worker = new WaitForProcessWorker(ftServer);

		worker.start();
		
		try {
			worker.join(10000);
		} catch (InterruptedException e) {
			// The interrupt flag is restored for the caller; the finally block still runs before
			// the return.
			worker.interrupt();
			Thread.currentThread().interrupt();
			return;
		} finally {
			// exitCode stays null when waitFor did not return within the 10 seconds or was
			// interrupted, and the process is then force-killed.
			if (worker.exitCode == null) {
				ftServer.destroy();
			}
			Kernel32.INSTANCE.CloseHandle(hEvent);
		}
	}
	

	private static class WaitForProcessWorker extends Thread {

		private final Process process;
		/**
		 * An Integer rather than an int, so null can mean that no exit was seen.
		 */
		private Integer exitCode;
		
		private WaitForProcessWorker(Process process) {
			this.process = process;
		}
		
		public void run() {
			try {
				exitCode = process.waitFor();
			} catch (InterruptedException ignore) {
			}
		}
	}

	/**
	 * Builds <LOCAL_MLROOT>\bin\LFTRuntime.exe and throws if the registry value is missing or
	 * empty, if the folder is missing or if the file is missing.
	 */
	private static String getEngineFilePath() throws GeneralLeanFtException {
		
		String regLocalMachineSoftware = "HKEY_LOCAL_MACHINE\\SOFTWARE";
		// os.arch describes the JVM, so a 64-bit JVM (for example "amd64") reads the 32-bit
		// registry view under Wow6432Node.
		if(System.getProperty("os.arch").contains("64")) {
			regLocalMachineSoftware = regLocalMachineSoftware + "\\Wow6432Node";
		}
		String regKey = regLocalMachineSoftware + "\\Mercury Interactive\\LeanFT\\CurrentVersion";
		String productPath = Registry.getRegistryValue(regKey, "LOCAL_MLROOT");
		if (StringUtils.isNullOrEmpty(productPath)) {
			throw new GeneralLeanFtException("Failed to locate the LeanFT installation on this machine");
		}

		if (!Io.directoryExists(productPath)) {
			throw new GeneralLeanFtException(String.format("Failed to locate the LeanFT installation on this machine. Folder %s does not exist", productPath));
		}

		String engineFilePath = Io.pathCombine(productPath, Io.pathCombine("bin", RUNTIME_FILE_NAME));
		
		if (!Io.fileExists(engineFilePath)) {
			throw new GeneralLeanFtException(String.format("Failed to locate the LeanFT engine %s on this machine.", engineFilePath));
		}

		return engineFilePath;
	}
	
	/**
	 * Ready means that init succeeded with a default configuration; an exception from init or from
	 * cleanup gives false.
	 */
	public static boolean isServerReady() {
		CommunicationClient communicationClient = ServiceRegistry.getDefaultContainer().getCommunicationClient();
		boolean isServerReady = false;
		try {
			communicationClient.init(new ModifiableSDKConfiguration());
			isServerReady = true;
			communicationClient.cleanup();
		} catch (Exception e) {	
			isServerReady = false;
		}
		return isServerReady;
		
	}
	
	/**
	 * Keeps rows that start with the name (a case-sensitive prefix match) and takes the second
	 * whitespace-separated field as the id. Any error stops parsing and returns the ids found so
	 * far, which is an empty list if tasklist cannot run.
	 */
	private static List<Integer> getProcessIdsByName(String processName) {
		int processId = -1;
		List<Integer> processIds = new ArrayList<Integer>();
		Process p = null;
		
		try {
			p = Runtime.getRuntime().exec("tasklist"); 
			BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream())); 
			String line;
			while ((line = input.readLine()) != null) {
				//Parse the details for the Process Name. e.g: LFTRuntime.exe       5188 Console                    0     42,660 K
				if (line.startsWith(processName)) {
					String[] fields = line.split("\\s+");
					processId = Integer.parseInt(fields[1]);
					processIds.add(processId);
				}
			}
			input.close();
		} catch (Exception err) {
		} finally {
			// Closing the child's streams also releases the reader's stream on a read or parse error.
			if (p != null) {
				try {
					p.getOutputStream().close();
					p.getInputStream().close();
					p.getErrorStream().close();
				} catch (IOException ignore) {
				}
			}
		}

		return processIds;
		
	}
	
	/**
	 * The Sprinter lookup runs only when no UFT row is found.
	 */
	private static boolean checkIfConflictingProcessesAreRunning() {
		// check for UFT or Sprinter
		List<Integer> uftProcessIds = getProcessIdsByName(UFT_PROCESS_NAME);
		if (!uftProcessIds.isEmpty()) {
			return true;
		}
		
		List<Integer> sprinterProcessIds = getProcessIdsByName(SPRINTER_PROCESS_NAME);
		if (!sprinterProcessIds.isEmpty()) {
			return true;
		}
		
		return false;
	}
	
	private static class Io{
		public static String pathCombine(String path1, String path2) {
			File file1 = new File(path1);
			File file2 = new File(file1, path2);
			return file2.getPath();
		}
		
		public static boolean fileExists(String path) {
			File file = new File(path);
			return file.exists();
		}

		/**
		 * Uses exists(), so an existing file at the path also counts.
		 */
		public static boolean directoryExists(String path) {
			File directory = new File(path);
			return directory.exists();
		}
		
	}

	
	private static class Registry{
		/**
		 * Returns null for empty output or any exception; otherwise returns the last field, trying
		 * tab, four-space and three-space separators in that order.
		 */
		public static String getRegistryValue(String regKey, String regValue) {

			String result = null;

			try {

				String command = "REG QUERY \"" + regKey + "\" /v \"" + regValue + "\"";
				Process process = Runtime.getRuntime().exec(command);
				// Output is read on its own thread so that the child does not block on a full pipe
				// while waitFor is waiting.
				StreamReader sReader = new StreamReader(process.getInputStream());
				sReader.start();
				process.waitFor();
				// Joining after waitFor makes sure all output has been read before getResult is
				// called.
				sReader.join();
				result = sReader.getResult();

				if (StringUtils.isNullOrEmpty(result))
					return null;

				result = result.trim();

			
				// Parse the response of the command; the value is the last field of the output.
				String value = null;

				// The output may be separated by tabs.
				if (!StringUtils.isNullOrEmpty((value = parseRegQueryResult(result, "\t")))) {
					return value;
				}

				// The output may be separated by 4 spaces.
				if (!StringUtils.isNullOrEmpty((value = parseRegQueryResult(result, "    ")))) {
					return value;
				}	

				// The output may be separated by 3 spaces.
				if (!StringUtils.isNullOrEmpty((value = parseRegQueryResult(result, "   ")))) {
					return value;
				}	

			} catch (Exception e) {
				return null;
			}

			return null;

		}
		
		/**
		 * The separator is used as a regex, and tabs and spaces match themselves. For
		 * "LOCAL_MLROOT    REG_SZ    X" split on four spaces, the last piece is "X".
		 */
		private static String parseRegQueryResult(String output, String outputSeparator) {
			if (output.contains(outputSeparator)) {
				String[] parsed = output.split(outputSeparator);
				return parsed[parsed.length-1];
			}
			return null;
		}

		/**
		 * Writes each byte as one char, so multi-byte text is not decoded.
		 */
		private static class StreamReader extends Thread{
			
			private InputStream inputStream;
			private StringWriter stringWriter;
			
			public StreamReader(InputStream is) {
				stringWriter = new StringWriter();
				inputStream = is;
			}

			public void run() {
				try {
					int c;
					while ((c = inputStream.read()) != -1)
						stringWriter.write(c);
				} catch (IOException e) {
				}
			}

			public String getResult() {
				return stringWriter.toString();
			}
			
		}

	}

}
