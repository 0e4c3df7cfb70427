// Stand-in for the host platform's class.
package emds.epi.decl.exceptions;

public class TechnicalException extends EpiBaseException {
    public TechnicalException(String message, boolean recoverable) {
        this(message, null, recoverable);
    }

    public TechnicalException(String message, Throwable cause, boolean recoverable) {
        super(message, cause);
    }
}
