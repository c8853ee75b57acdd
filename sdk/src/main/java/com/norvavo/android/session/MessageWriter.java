/*
 * Appends messages to packet files in one storage directory, writing a comma after each message.
 * write opens a packet named messages_ plus a random string on demand, and before each write it
 * rotates a packet that has reached the size limit, returning the closed file to the caller;
 * closeCurrent closes and returns the last packet. write and closeCurrent share one lock, and the
 * packet file, writer and size are reset together whenever a packet closes.
 */
package com.norvavo.android.session;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Strings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageWriter {
	private static final String TAG = MessageWriter.class.getSimpleName();
	// Max size per packet, uncompressed: 800K
	private static final long MAXIMUM_PACKET_SIZE = 819200;
	private ExecutorService executorService;
	
	private File currentPacketFile    = null;
	private OutputStreamWriter currentPacketWriter = null;
	private long currentPacketSize    = 0;

    private File storageDirectory = null;

	private final Object lock = new Object();
	
	public MessageWriter(File storageDirectory) {
        this.storageDirectory = storageDirectory;
	    LibLog.v(TAG, "Set directory to " + this.storageDirectory);
		executorService = Executors.newSingleThreadExecutor();
	}

	private boolean isOpen() {
		// A deleted or read-only packet file counts as not open, so the next write starts a new
		// packet.
		return (storageDirectory != null && currentPacketFile != null && currentPacketFile.canWrite());
	}

	/**
	 * Closes any current packet first, so at most one packet is open; returns null if no directory
	 * is set or the file cannot be created.
	 */
	File openNew() {
		if (currentPacketFile != null) {
		    closeCurrent();
		}

        if (storageDirectory == null) {
            return null;
        }

        File packetFile = new File(storageDirectory, "messages_" + Strings.randomString());
		try {
			if (!packetFile.createNewFile()) {
				LibLog.w(TAG, "Failed to 'touch' the new packet file " + packetFile);
				return null;
			}
			// Append mode is off, so the new packet starts empty.
			currentPacketWriter = new FileWriter(packetFile, false);
			currentPacketFile   = packetFile;
			currentPacketSize   = 0;
			
			return currentPacketFile;
		} catch (IOException e) {
			LibLog.e(TAG, "Could not open messages file for writing.");
			return null;
		}
	}

	public File closeCurrent() {
		synchronized (lock) {
			if (currentPacketFile == null) {
				return null;
			}

			try {
				if (currentPacketWriter != null) {
                    try {
                        // Flush happens first and close runs in finally even if flushing throws;
                        // either failure is only logged, and the fields are still reset.
                        currentPacketWriter.flush();
                    } finally {
                        currentPacketWriter.close();
                    }
                }
			} catch (IOException e) {
				LibLog.w(TAG, "Could not correctly close FileWriter for packet " + currentPacketFile);
			}
			File ret = currentPacketFile;
			currentPacketFile = null;
			currentPacketWriter = null;
			currentPacketSize = 0;
			LibLog.v(TAG, "Closed packet " + ret.getName());
			
			return ret;
		}
	}

	private File rotateFile() {
		if (!isOpen()) {
			return null;
		}
		
		File ret = null;
		// Rotation is checked before writing, so a packet can pass the limit by one message: at
		// 819000 bytes a 1000-byte message still goes in, giving 820001, and the next write
		// rotates.
		if (currentPacketSize >= MAXIMUM_PACKET_SIZE)
		{
			LibLog.v(TAG, "Rotating packet " + currentPacketFile);
			
			ret = closeCurrent();
			openNew();
		}
		return ret;
	}

	public File write(String message) {
		synchronized (lock) {
			File ret = rotateFile();
			writeMessage(message);
			return ret;
		}
	}

	private long writeMessage(String message) {
		// Opens a packet on the first write, or when the openNew call during rotation failed; -1
		// means nothing was written.
		if (!isOpen()) {
			File openedFile = openNew();
			if (openedFile == null) {
				LibLog.e(TAG, "Couldn't open new file to write message to");
				return -1;
			}
		}
		try {
			currentPacketWriter.write(message);
			currentPacketWriter.write(",");
			currentPacketWriter.flush();


			// Counts the message's bytes in the default charset plus one for the comma; a
			// 10-character ASCII message adds 11.
			long size = (message.getBytes().length + 1);
			currentPacketSize += size;
			LibLog.v(TAG, "Written " + size + " byte(s) to " + currentPacketFile);
			
			return currentPacketSize;
		} catch (IOException e) {
			LibLog.e(TAG, "Could not write message to packet " + currentPacketFile);
			return -1;
		}
	}
}
