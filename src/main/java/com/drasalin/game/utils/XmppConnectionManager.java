package com.drasalin.game.utils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.MyXMPPConnection;
import org.jivesoftware.smack.SASLAuthentication;

/**
 * Makes the chat service's XMPP connection. Host, port and service name come from the Java system
 * properties xmpp.host (default 127.0.0.1), xmpp.port (5222) and xmpp.service (localhost). The
 * three-part configuration does no DNS lookup. The link is plain (no TLS, no compression) with
 * SASL PLAIN. Smack reconnects after a connection lost on error; MsfService's listener then sets
 * its message listener and presence again. Presence is not sent at login: MsfService sends it once
 * its listener is in place, so offline messages reach that listener.
 */
public class XmppConnectionManager {

    private static XmppConnectionManager instance;

    private XmppConnectionManager() {
    }

    public static synchronized XmppConnectionManager getInstance() {
        if (instance == null) {
            instance = new XmppConnectionManager();
        }
        return instance;
    }

    /**
     * A new, not yet connected connection; the caller connects and logs in.
     */
    public MyXMPPConnection init() {
        // The server offers PLAIN and SCRAM; Smack 3 has no SCRAM, so PLAIN goes first.
        SASLAuthentication.supportSASLMechanism("PLAIN", 0);
        ConnectionConfiguration config = new ConnectionConfiguration(getHost(), getPort(), getServiceName());
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setSASLAuthenticationEnabled(true);
        config.setCompressionEnabled(false);
        config.setReconnectionAllowed(true);
        config.setSendPresence(false);
        return new MyXMPPConnection(config);
    }

    static String getHost() {
        return System.getProperty("xmpp.host", "127.0.0.1");
    }

    static int getPort() {
        try {
            return Integer.parseInt(System.getProperty("xmpp.port", "5222"));
        } catch (NumberFormatException e) {
            return 5222;
        }
    }

    static String getServiceName() {
        return System.getProperty("xmpp.service", "localhost");
    }
}
