// Stand-in for the host platform's class.
package emds.epi.decl.server.message;

import javax.xml.namespace.QName;

public class MessageStore {
    public MessageStreamBuilder getMessageBuilder(QName name, Object template, Class<MessageStreamBuilder> type, boolean optimizeForMassData) {
        return new MessageStreamBuilder();
    }
}
