package com.norvavo.android.model;

/**
 * A packet row: its row id is the packet id sent to the server, and session holds the owning
 * session (its row id when stored; its key and test cycle id when read for sending).
 */
public class PacketModel extends BaseModel {

    public SessionModel session;

    @Override
    public Type getModelType() {
        return Type.PACKET;
    }
}
