/*
 * Carries a failed request's message together with an int type taken from the constants below, so
 * an error handler can switch on getType instead of on exception classes.
 */
package cn.taldalix.xdroidmvp.net;

/**
 * A failed request, with the type the screens' handleError switches on.
 */
public class NetError extends Exception {

    /** The response could not be parsed. */
    public static final int ParseError = 0;
    /** No network connection. */
    public static final int NoConnectError = 1;
    /** The account was logged in elsewhere. */
    public static final int AuthError = 2;
    /** The response carried no data. */
    public static final int NoDataError = 3;
    /** The server refused the request; the message is the server's. */
    public static final int BusinessError = 4;
    /** Anything else. */
    public static final int OtherError = 5;

    /**
     * One of the constants above; the constructors store any int without checking it.
     */
    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        // A null cause gives a null message; otherwise the cause's message is reused and the cause
        // kept for its stack trace.
        super(cause == null ? null : cause.getMessage(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Same text as getMessage, so it is null when built from a null message or a null cause.
     */
    public String getDescription() {
        return getMessage();
    }
}
