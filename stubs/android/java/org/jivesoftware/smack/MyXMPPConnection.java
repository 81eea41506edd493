// Stand-in for the app's Smack 3.2.1 add-on (org.jivesoftware.smack): a connection that delivers MyMessage.
package org.jivesoftware.smack;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MyMessage;
import org.jivesoftware.smack.packet.Packet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An XMPPConnection whose packet listeners receive every incoming Message as a MyMessage, so a
 * listener may cast it and read the extra field, and which takes connection listeners before it
 * connects (the app adds its listener first, then connects).
 */
public class MyXMPPConnection extends XMPPConnection {
    private final Map<PacketListener, PacketListener> wrappers = new ConcurrentHashMap<>();

    public MyXMPPConnection(ConnectionConfiguration config) {
        super(config);
    }

    @Override
    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    @Override
    public void addPacketListener(final PacketListener listener, PacketFilter filter) {
        if (listener == null) {
            throw new NullPointerException("Packet listener is null.");
        }
        PacketListener wrapper = new PacketListener() {
            @Override
            public void processPacket(Packet packet) {
                if (packet instanceof Message && !(packet instanceof MyMessage)) {
                    packet = new MyMessage((Message) packet);
                }
                listener.processPacket(packet);
            }
        };
        PacketListener old = wrappers.put(listener, wrapper);
        if (old != null) {
            super.removePacketListener(old);
        }
        super.addPacketListener(wrapper, filter);
    }

    @Override
    public void removePacketListener(PacketListener listener) {
        PacketListener wrapper = wrappers.remove(listener);
        super.removePacketListener(wrapper != null ? wrapper : listener);
    }
}
