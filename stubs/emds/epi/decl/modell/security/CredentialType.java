// Stand-in for the host platform's class.
package emds.epi.decl.modell.security;

public enum CredentialType {
    TECHNICAL_LOGIN
}
