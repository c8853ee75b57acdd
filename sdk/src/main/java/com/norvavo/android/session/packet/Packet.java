/*
 * Contract for a named stored unit that can be read, sized and deleted.
 */
package com.norvavo.android.session.packet;

public interface Packet {



    boolean delete();

    public String read();

    String name();

    boolean exists();

    long size();
}
