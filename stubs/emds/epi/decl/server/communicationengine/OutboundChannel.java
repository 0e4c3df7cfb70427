// Stand-in for the host platform's class.
package emds.epi.decl.server.communicationengine;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.server.communicationengine.data.AdapterState;

import java.util.Map;

import javax.xml.namespace.QName;

public interface OutboundChannel {
    void setName(QName name);

    QName getName();

    void init(Channel config) throws EpiBaseException;

    void start() throws EpiBaseException;

    void stop() throws EpiBaseException;

    void reConfigure(Channel config) throws EpiBaseException;

    void resetAdapterState();

    AdapterState getState();

    Map<String, Object> serveMethod(Map<String, Object> props, boolean optimizeForMassData) throws EpiBaseException;

    boolean supportsGlobalTransaction();
}
