// Stand-in for the host platform's class of this name: not the real one.
package emds.epi.decl.modell.security;

public enum CredentialType {
    TECHNICAL_LOGIN
}
