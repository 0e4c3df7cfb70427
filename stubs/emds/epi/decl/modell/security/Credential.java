// Stand-in for the host platform's class.
package emds.epi.decl.modell.security;

public class Credential {
    private final CredentialType type;
    private final PasswordAuthentication authentication;

    public Credential(CredentialType type, PasswordAuthentication authentication) {
        this.type = type;
        this.authentication = authentication;
    }

    public CredentialType getType() {
        return type;
    }

    public PasswordAuthentication getAuthentication() {
        return authentication;
    }
}
