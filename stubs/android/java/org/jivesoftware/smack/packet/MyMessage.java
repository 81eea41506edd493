// Stand-in for the app's Smack 3.2.1 add-on (org.jivesoftware.smack.packet): a chat message with an extra field.
package org.jivesoftware.smack.packet;

/**
 * A Message that also carries one short text field (e.g. the length of a voice message). The
 * field travels as the packet property "field", which Smack writes and parses by itself.
 */
public class MyMessage extends Message {
    public static final String FIELD = "field";

    public MyMessage() {
    }

    /** A copy of a parsed message: addresses, type, thread, bodies, subjects, properties, extensions. */
    public MyMessage(Message source) {
        setPacketID(source.getPacketID());
        setFrom(source.getFrom());
        setTo(source.getTo());
        setType(source.getType());
        setThread(source.getThread());
        setLanguage(source.getLanguage());
        setError(source.getError());
        for (Message.Body body : source.getBodies()) {
            addBody(body.getLanguage(), body.getMessage());
        }
        for (Message.Subject subject : source.getSubjects()) {
            addSubject(subject.getLanguage(), subject.getSubject());
        }
        for (String name : source.getPropertyNames()) {
            setProperty(name, source.getProperty(name));
        }
        for (PacketExtension extension : source.getExtensions()) {
            addExtension(extension);
        }
    }

    public String getField() {
        Object value = getProperty(FIELD);
        return value == null ? null : value.toString();
    }

    public void setField(String field) {
        if (field == null) {
            deleteProperty(FIELD);
        } else {
            setProperty(FIELD, field);
        }
    }
}
