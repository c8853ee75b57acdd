/*
 * Exposes a ConstrainedBuffer of strings as a Packet: read joins its entries into one
 * comma-separated string, name comes from the buffer's storage file, and delete removes that
 * storage.
 */
package com.norvavo.android.session.packet;

import com.norvavo.android.util.ConstrainedBuffer;

import java.io.IOException;

public class ConstraintBufferPacket implements Packet {


    private ConstrainedBuffer<String> constrainedBuffer;

    public ConstraintBufferPacket(ConstrainedBuffer<String> constrainedBuffer) {
        this.constrainedBuffer = constrainedBuffer;
    }

    @Override
    public boolean delete() {
        try {
            // An IOException from deleting storage is reported as false rather than thrown.
            constrainedBuffer.deleteStorage();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    @Override
    public String read() {
        StringBuffer stringBuffer = new StringBuffer();
        boolean first = true;

        for (int i = 0; i < constrainedBuffer.size(); i++) {
            try {
                String entry = constrainedBuffer.get(i);
                // first turns false only after an append, so an entry that throws is skipped
                // without leaving a stray comma; entries a and b give a,b.
                stringBuffer.append(first ? "" : ",").append(entry);
                first = false;
            } catch (IOException e) {

            } catch (ClassNotFoundException e) {

            }
        }

        return stringBuffer.toString();
    }

    @Override
    public String name() {
        return constrainedBuffer.getStorageFile().getName();
    }

    @Override
    public boolean exists() {
        return true;
    }

    @Override
    public long size() {
        return constrainedBuffer.size();
    }
}
