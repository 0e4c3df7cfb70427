// Stand-in for the host platform's class.
package emds.epi.decl.exceptions;

public class EpiBaseException extends Exception {
    public EpiBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
