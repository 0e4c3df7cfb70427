// Stand-in for the host platform's class.
package emds.epi.decl.server.security;

import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.ProcessScenarioReader;
import emds.epi.decl.modell.security.AuthenticationType;
import emds.epi.decl.modell.security.Credential;
import emds.epi.decl.modell.security.PasswordAuthentication;

public class SecurityService {
    private final ProcessScenarioReader scenario;

    public SecurityService(ProcessScenarioReader scenario) {
        this.scenario = scenario;
    }

    public Credential lookupCredential(NamedReference<Credential> alias) throws TechnicalException {
        Credential credential = alias == null ? null : scenario.getEntry(Credential.class, alias.getName());
        if (credential == null) {
            throw new TechnicalException("No credential for " + (alias == null ? null : alias.getName()), false);
        }
        return credential;
    }

    public PasswordAuthentication getAuthenticationData(AuthenticationType type, NamedReference<Credential> alias) throws TechnicalException {
        return lookupCredential(alias).getAuthentication();
    }
}
