// Stand-in for the host platform's class.
package emds.epi.decl.modell;

public enum ServiceExchangePattern {
    REQUEST_RESPONSE
}
