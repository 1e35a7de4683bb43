package app.result;

/**
 * The value handed to ResultListener.onResult. No caller reads anything from it.
 */
public class Result {
}
