package com.hp.lft.sdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.ModifiableSDKConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Talks to the runtime engine over TCP, one JSON object a line: a request
 * {"testObject": {...}, "method": name, "args": [...]} is answered by {"result": value} or {"error": message}.
 */
public class CommunicationClient {

	/**
	 * Gson instances can be shared between threads.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * Set by init; send and cleanup need a successful init first.
	 */
	private Socket socket;
	private BufferedReader reader;
	private Writer writer;

	/**
	 * Connects to the engine at the configured address; throws when nothing answers there.
	 */
	public void init(ModifiableSDKConfiguration configuration) throws GeneralLeanFtException {
		URI address = configuration.getServerAddress();
		try {
			socket = new Socket(address.getHost(), address.getPort());
			// Both directions use UTF-8, so the client and the engine agree on the encoding.
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new GeneralLeanFtException(String.format("Failed to connect to the runtime engine at %s", address), e);
		}
	}

	/**
	 * Close errors are ignored; closing the socket also closes its streams. The socket is null
	 * before init.
	 */
	public void cleanup() {
		try {
			socket.close();
		} catch (IOException ignore) {
		}
	}

	/**
	 * Sends one request and returns the reply's result. An error reply is thrown with its message.
	 */
	public synchronized JsonElement send(Map<String, Object> testObject, String method, Object[] args) throws GeneralLeanFtException {
		Map<String, Object> request = new LinkedHashMap<String, Object>();
		request.put("testObject", testObject);
		request.put("method", method);
		request.put("args", args);
		JsonObject reply;
		// The write, flush and read all happen under this method's lock, so each reply pairs with
		// its own request.
		try {
			writer.write(GSON.toJson(request) + "\n");
			// Flush before reading, or the request may stay buffered while readLine waits forever.
			writer.flush();
			String line = reader.readLine();
			// End of stream means the engine closed the connection; it is reported like any I/O
			// failure.
			if (line == null) {
				throw new IOException("the connection was closed");
			}
			// Malformed JSON throws Gson's unchecked JsonSyntaxException, which is not wrapped.
			reply = GSON.fromJson(line, JsonObject.class);
		} catch (IOException e) {
			throw new GeneralLeanFtException(String.format("Failed to run %s on the runtime engine", method), e);
		}
		// An error reply wins even if a result is present too.
		if (reply.has("error")) {
			throw new GeneralLeanFtException(reply.get("error").getAsString());
		}
		// Null when the reply has no "result", as for actions with no value.
		return reply.get("result");
	}
}
